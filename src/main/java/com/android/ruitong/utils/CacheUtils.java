package com.android.ruitong.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sp的工具类
 */
public class CacheUtils {
	/**
	 * One shared "config" preferences file is opened lazily by whichever getter or setter runs
	 * first, and every later call reuses it.
	 */
	private static SharedPreferences sp;

	/**
	 * 从sp中获取boolean的键值对
	 * 
	 * @param contex
	 * @param key
	 * @return
	 */
	public static boolean getBoolean(Context contex, String key) {

		if (sp == null) {
			sp = contex.getSharedPreferences("config", Context.MODE_PRIVATE);
		}
		// A missing key reads as false.
		return sp.getBoolean(key, false);

	}

	/**
	 * 保存boolean的值到sp中
	 * 
	 * @param contex
	 * @param key
	 * @param values
	 */
	public static void setBoolean(Context contex, String key, boolean values) {
		if (sp == null) {
			sp = contex.getSharedPreferences("config", Context.MODE_PRIVATE);
		}
		// commit writes synchronously on the calling thread, so the value is on disk when this
		// returns.
		sp.edit().putBoolean(key, values).commit();
	}

	/**
	 * 保存intger的值到sp中
	 * 
	 * @param contex
	 * @param key
	 * @param values
	 */
	public static void setInt(Context contex, String key, int values) {
		if (sp == null) {
			sp = contex.getSharedPreferences("config", Context.MODE_PRIVATE);
		}
		sp.edit().putInt(key, values).commit();
	}

	/**
	 * 获取intger的值从sp中
	 * 
	 * @param contex
	 * @param key
	 */
	public static int getInt(Context contex, String key) {
		if (sp == null) {
			sp = contex.getSharedPreferences("config", Context.MODE_PRIVATE);
		}
		// A missing key reads as 0, so a stored 0 and an absent key look the same.
		return sp.getInt(key, 0);
	}

	/**
	 * 保存String的值到sp中
	 * 
	 * @param contex
	 * @param key
	 * @param values
	 */
	public static void setString(Context contex, String key, String values) {
		if (sp == null) {
			sp = contex.getSharedPreferences("config", Context.MODE_PRIVATE);
		}
		sp.edit().putString(key, values).commit();
	}

	/**
	 * 从sp中获取String的键值对
	 * 
	 * @param contex
	 * @param key
	 * @return
	 */
	public static String getString(Context contex, String key) {

		if (sp == null) {
			sp = contex.getSharedPreferences("config", Context.MODE_PRIVATE);
		}
		// A missing key reads as an empty string rather than null.
		return sp.getString(key, "");

	}

}
