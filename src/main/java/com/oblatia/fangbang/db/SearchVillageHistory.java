/*
 * Keeps village names that were searched in tb_search_village, each stored with the insertion time
 * in milliseconds. insertOrUpdate is the de-duplicating entry point: it checks for the name and
 * calls insert only when no row has it. query lists every stored name, and deleteAll empties the
 * table.
 */
package com.oblatia.fangbang.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class SearchVillageHistory extends DbHelper<String> {

	private static final String TABLE = "tb_search_village";
	private static final String _ID = "_id";
	private static final String NAME = "v_name";
	private static final String TIME = "time";

	public SearchVillageHistory(Context context) {
		super(new MySQLiteOpenHelper(context));
	}

	@Override
	public List<String> query() {
		// Reads all columns with no filter or ordering, so names come back in whatever row order
		// SQLite returns.
		Cursor cursor = db.query(TABLE, null, null, null, null, null, null);
		List<String> list = new ArrayList<>();
		while(cursor.moveToNext()){
			String v_name = cursor.getString(cursor.getColumnIndex(NAME));
			list.add(v_name);
		}
		if(cursor != null){
			cursor.close();
		}
		return list;
	}

	@Override
	public String query(int _id) {
		return null;
	}

	@Override
	public long insert(String name) {
		ContentValues cv = new ContentValues();
		cv.put(NAME,name);
		cv.put(TIME,System.currentTimeMillis());
		// Returns the new row id, or -1 when SQLite rejects the insert.
		return db.insert(TABLE,null,cv);
	}

	@Override
	public int update(int _id, ContentValues cv) {
		return 0;
	}

	@Override
	public int update(String name) {
		return 0;
	}

	@Override
	public int delete(int _id) {
		return 0;
	}

	@Override
	public int delete(String name) {
		return 0;
	}

	@Override
	public int deleteAll() {
		return db.delete(TABLE,null,null);
	}


	public void insertOrUpdate(String name){
		String querySql = "SELECT * FROM "+TABLE +" WHERE "+ NAME+" = ?";
		Cursor c = db.rawQuery(querySql,new String[]{name});
		// A name already present leaves its row and time untouched. For example, searching the
		// same village twice keeps one row.
		if(c.getCount()<1){
			insert(name);
		}
		if(c != null){
			c.close();
		}
	}
}
