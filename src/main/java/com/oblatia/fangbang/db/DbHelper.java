/*
 * Abstract base for table-specific data access, typed by the row object T. The constructor stores
 * the SQLiteOpenHelper and opens the shared db handle straight away, so subclass CRUD overrides
 * can use db at once. After disConnection, call getConnection again before any further query.
 */
package com.oblatia.fangbang.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

public abstract class DbHelper<T> {
	/**
	 * 数据库操作类
	 * */
	protected SQLiteOpenHelper mOpenHelper;
	protected SQLiteDatabase db;// 数据库链接对象的引用

	public DbHelper(SQLiteOpenHelper helper) {
		mOpenHelper = helper;
		getConnection();
	}

	/**
	 * 获得连接
	 * */
	public void getConnection() {
		// Reopens only when the handle is absent or closed; calling it on an open handle keeps the
		// same connection. getReadableDatabase normally returns a writable database, which is why
		// subclasses can insert and delete through it.
		if (db == null || !db.isOpen()) {
			db = mOpenHelper.getReadableDatabase();
		}
	}

	/**
	 * 让连接断开
	 * */
	public void disConnection() {
		if (db != null)
			db.close();
	}

	/** 添加 */
	public abstract long insert(T obj);

	/** 查询 */
	public abstract List<T> query();

	/** 查询 */
	public abstract T query(int id);

	/**
	 * 更新 方式1
	 * */
	public abstract int update(int id, ContentValues values);

	/**
	 * 更新
	 * */
	public abstract int update(T obj);

	/**
	 * 删除 方式1
	 * */
	public abstract int delete(int id);

	/**
	 * 删除 方式1
	 * */
	public abstract int delete(T obj);

	/**
	 * 删除表中的所有数据
	 * */
	public abstract int deleteAll();

}
