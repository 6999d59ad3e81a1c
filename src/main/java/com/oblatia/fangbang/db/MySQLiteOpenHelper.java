/*
 * Names the SQLite file and builds its schema on first creation: two tables, each with an
 * autoincrement _id plus two untyped columns.
 */
package com.oblatia.fangbang.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySQLiteOpenHelper extends SQLiteOpenHelper {
	private final static String DBNAME = "search_xiaoqu.db";
	/**
	 * Raising VERSION on an existing install calls onUpgrade, which leaves the existing tables
	 * unchanged.
	 */
	private final static int VERSION = 2;

	public MySQLiteOpenHelper(Context context) {
		super(context, DBNAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE tb_users(_id INTEGER PRIMARY KEY AUTOINCREMENT , history,time)");
		db.execSQL("CREATE TABLE tb_search_village(_id INTEGER PRIMARY KEY AUTOINCREMENT ,v_name,time)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
