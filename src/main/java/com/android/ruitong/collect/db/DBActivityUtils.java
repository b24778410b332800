/*
 * Wraps the record table of the lookRecord.db database with create, upgrade, insert, delete-all
 * and query helpers. Each method builds its own DBHelper, opens the database, does one operation
 * and closes it, so no connection is held between calls. testInsert reads every row through
 * testQuery first and skips the insert when a row with the same name is already present.
 */
package com.android.ruitong.collect.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DBActivityUtils {
	
	private Context context;
	/**
	 * Set by the duplicate scan in testInsert and reset to false at the start of each call, so a
	 * match from an earlier call cannot block a later insert.
	 */
	private boolean nameExists = false;
	
	public DBActivityUtils(Context context) {
		super();
		this.context = context;
	}
	
	public void testCreateDB(View view) {
		int version = 1;
		DBHelper dbHelper = new DBHelper(context, version);
		// 创建或打开一个数据库。 当磁盘空间满时，可能调用失败。
		SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
		sqLiteDatabase.close();
	}
	
	
	/**
	 * DB更新
	 * @param version 版本升级
	 */
	public void testUpdateDB(View view,int version) {
		// Opening with a version higher than the stored one makes SQLiteOpenHelper call
		// DBHelper.onUpgrade before it returns the database.
		DBHelper dbHelper = new DBHelper(context, version);
		// 创建或打开一个数据库。 当磁盘空间满时，可能调用失败。
		SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
		sqLiteDatabase.close();
	}
	
	/**
	 * 记录数据的插入，同名记录已存在时不插入
	 */
	public void testInsert(View view,String uid,String vid,String name,String img,String audio) {
		nameExists = false;
		// Compares names in memory against every stored row; with rows named A and B, inserting B
		// sets nameExists and writes nothing, while inserting C adds a row.
		List<HomeMusic.Data> testQueryList = testQuery(null);
		if(testQueryList.size()>0){
			for(int i  = 0; i < testQueryList.size();i++){
				if(testQueryList.get(i).name.equals(name)){
					nameExists = true;
				}
			}
		}
		
		if(!nameExists){
			int version = 1;
			DBHelper dbHelper = new DBHelper(context, version);
			// 创建或打开一个数据库。 当磁盘空间满时，可能调用失败。
			SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
			ContentValues values = new ContentValues();

			values.put("uid", uid);
			values.put("vid", vid);
			values.put("name",name);
			values.put("img", img);
			values.put("audio", audio);
			// The _id column is filled by autoincrement and balance is left null, since neither is
			// put into the values.
			sqLiteDatabase.insert("record", null, values);
			
			sqLiteDatabase.close();
		}
		
		
		
	}
	
	/**
	 * DB删除
	 */
	public void testDelete(View view) {
		int version = 1;
		DBHelper dbHelper = new DBHelper(context, version);
		SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
		// 删除数据
		sqLiteDatabase.execSQL("delete from record");

		sqLiteDatabase.close();
	}
	
	
	/**
	 * DB数据的查询
	 */
	public List<HomeMusic.Data> testQuery(View view) {
		int version = 1;
		DBHelper dbHelper = new DBHelper(context, version);
		SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
		// query(table, columns, selection, selectionArgs, groupBy, having,orderBy
		Cursor cursor = sqLiteDatabase.query("record", null, null, null,
				null, null, null);
		
		HomeMusic homeMusic = new HomeMusic();
		List<HomeMusic.Data> data = new ArrayList<HomeMusic.Data>();
		
		// No orderBy is given, so rows come back in SQLite's order; an empty table yields an empty
		// list, not null.
		while (cursor.moveToNext()) {
			String uid = cursor.getString(cursor.getColumnIndex("uid"));
			String vid = cursor.getString(cursor.getColumnIndex("vid"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String img = cursor.getString(cursor.getColumnIndex("img"));
			String audio = cursor.getString(cursor.getColumnIndex("audio"));
			// count, description and id are set to "7" and posimg is left empty because the table
			// stores none of them; the inner Data needs the outer HomeMusic instance to be
			// created.
			data.add(homeMusic.new Data("7", "7", "7", img,name, "",uid,vid,audio));
		}
		
		cursor.close();
		sqLiteDatabase.close();
		return data;
	}
}
