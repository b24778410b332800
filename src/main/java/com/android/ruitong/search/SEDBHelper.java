/*
 * Opens bookRecord.db at the version the caller passes and creates the search table the first time
 * the file is opened.
 */
package com.android.ruitong.search;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/***
 * 搜索记录数据表
 * 
 */
public class SEDBHelper extends SQLiteOpenHelper {

	public SEDBHelper(Context context, int version) {
		// 上下文, 数据库名称, 游标工厂（一般null）, 数据库版本
		super(context, "bookRecord.db", null, version);
	}

	// 创建表
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Autoincrement keeps _id values unique even after deletes; name has no unique constraint,
		// so duplicates are kept out only by callers.
		String sql = "create table search" + "(_id Integer primary key autoincrement,"
				+ "name varchar)";
		db.execSQL(sql);
	}

	/**
	 * Empty, so raising the version keeps the existing table and rows as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
