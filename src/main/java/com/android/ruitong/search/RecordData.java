/*
 * Plain holder for one search-history row; queries here fill only name.
 */
package com.android.ruitong.search;

/***
 * 保存搜索内容数据类
 */
public class RecordData {
	public String img, name, vid, uid;
}
