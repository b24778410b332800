/*
 * Keeps one application context for the download code, taken from the first caller of getInstance;
 * contexts passed by later callers are not used.
 */
package com.android.ruitong.boutiqueapplication;

import android.content.Context;

/**
 * 下载模块使用的应用Context（在精品资源界面打开时取得）
 */
public class Res {

	private static Res instance;

	private final Context context;

	private Res(Context context) {
		this.context = context;
	}

	public static synchronized Res getInstance(Context context) {
		if (instance == null) {
			instance = new Res(context.getApplicationContext());
		}
		return instance;
	}
}
