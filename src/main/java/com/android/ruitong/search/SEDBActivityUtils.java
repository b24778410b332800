/*
 * Wraps the search-history table in simple calls: create or upgrade the database, insert a name
 * unless it is already stored, delete one name or every row, and list all stored names. Each
 * method builds its own SEDBHelper, opens the database, does its work and closes it, so no
 * connection is held between calls. testInsert calls testQuery first to find duplicates. None of
 * the methods read their View parameter.
 */
package com.android.ruitong.search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/***
 * 数据操作类
 */
public class SEDBActivityUtils {
	private Context context;
	/**
	 * Set only by testInsert's duplicate scan.
	 */
	private boolean nameExists = false;

	public SEDBActivityUtils(Context context) {
		super();
		this.context = context;
	}

	// 创建数据库
	public void testCreateDB(View view) {
		SEDBHelper helper = new SEDBHelper(context, 1);
		SQLiteDatabase db = helper.getReadableDatabase();
		db.close();
	}

	// 数据库更新
	public void testUpdateDB(View view, int version) {
		// A version higher than the file's triggers SEDBHelper.onUpgrade, which does nothing, so
		// the table is kept; a lower version makes SQLiteOpenHelper throw on open.
		SEDBHelper helper = new SEDBHelper(context, version);
		SQLiteDatabase db = helper.getReadableDatabase();
		db.close();
	}

	// 增加
	public void testInsert(View view, String name) {
		// Reads every stored name so a duplicate is not inserted. The match is exact and
		// case-sensitive. Reset on every call, so a match from an earlier insert cannot suppress
		// this one.
		nameExists = false;
		List<RecordData> list = testQuery(null);
		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).name.equals(name)) {
					nameExists = true;
				}
			}
		}
		if (!nameExists) {
			SEDBHelper helper = new SEDBHelper(context, 1);
			SQLiteDatabase db = helper.getReadableDatabase();
			ContentValues values = new ContentValues();
			values.put("name", name);
			db.insert("search", null, values);
			db.close();
		}
	}

	// 清空数据库
	public void testDelete(View view) {
		SEDBHelper helper = new SEDBHelper(context, 1);
		SQLiteDatabase db = helper.getReadableDatabase();
		// Removes every row but keeps the table; the autoincrement counter in sqlite_sequence is
		// not reset, so new ids continue from the old maximum.
		db.execSQL("delete from search");
		db.close();
	}

	// 删除记录
	public void MtestDelete(View view, String name) {
		SEDBHelper helper = new SEDBHelper(context, 1);
		SQLiteDatabase db = helper.getWritableDatabase();
		// The name is bound as an argument, so it is matched exactly with no SQL escaping; every
		// row with that name is removed.
		db.delete("search", "name=?", new String[] { name });
		db.close();
	}

	// 查询搜索记录
	public List<RecordData> testQuery(View view) {
		SEDBHelper helper = new SEDBHelper(context, 1);
		SQLiteDatabase db = helper.getReadableDatabase();
		// No selection or ordering is given, so every row is returned in whatever order SQLite
		// scans them.
		Cursor cursor = db.query("search", null, null, null, null, null, null);
		List<RecordData> datas = new ArrayList<>();
		while (cursor.moveToNext()) {
			// Only the name column is copied; img, vid and uid stay null.
			String name = cursor.getString(cursor.getColumnIndex("name"));
			RecordData data = new RecordData();
			data.name = name;
			datas.add(data);
		}
		cursor.close();
		db.close();
		return datas;
	}

}
