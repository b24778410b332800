/*
 * Opens the lookRecord.db SQLite database at the version the caller passes and creates the record
 * table the first time the file is made.
 */
package com.android.ruitong.collect.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper{
	
	public DBHelper(Context context, int version) {
		   //上下文，name是数据库名字，CursorFactory游标工厂, version版本
		super(context, "lookRecord.db", null, version);
	}
	/**
	 * 只有在第一次创建数据库 的时候才会被调用
	 * 例如安装好应用程序后第一次打开数据库时调用
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// _id is the autoincrement primary key; every other column is nullable.
		db.execSQL("create table record(_id Integer primary key autoincrement,uid varchar,vid varchar,name varchar,img varchar,audio varchar,balance double)");
	}

	/**
	 * Left empty, so raising the version keeps the existing table and rows as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 参数version比之前大时自动调用onUpgrade
	}

}
