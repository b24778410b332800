/*
 * Keeps app-wide mutable state in public static fields that any class reads and writes directly,
 * with no synchronisation.
 */
package com.android.ruitong.utils;

import com.android.ruitong.javaBean.Hotdata2;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局变量配置类
 */

public class Constant {

	public static int ADAPTER_INT = 1;// 适配器

	public static int storyIndex = 0;// storyGridview点击下标

	public static String VDurl = "http://media.example/a.mp3";

	public static String ID = "";// 头像ID

	public static String NAME = "";// 头像NAME

	public static boolean ISPLAY = false;// true为播放 false 暂停

	public static boolean ISLOGIN = false;// true为有登录 ||false为没登录

	/**
	 * One shared list instance, so any code holding this reference sees every change made
	 * elsewhere.
	 */
	public static List<Hotdata2> playData = new ArrayList<Hotdata2>();// 当前播放列

	public static boolean ISMYAMIN = false;// 当前是否在宝物窝也主页

	public static void setBoole(boolean boole) {
		ISMYAMIN = boole;
	}

}
