/*
 * Holds one process-wide BluzManager and a static flag that records whether the device last
 * reported mode 1. getInstance must run first: it stores the Activity and builds the manager,
 * whose ready callback then registers a global UI listener that updates the flag on each mode
 * change. Later calls reuse the same static manager and ignore any new arguments.
 */
package com.android.ruitong.utils;

import android.app.Activity;
import android.util.Log;

import com.actions.ibluz.factory.IBluzDevice;
import com.actions.ibluz.manager.BluzManager;
import com.actions.ibluz.manager.BluzManagerData;

public class BluzUtils {
	/** BluzManager */
	public static BluzManager mBluzManager = null;
	private static BluzUtils instance = null;
	private static Activity mactivity = null;
	
	/**
	 * Becomes true only when onModeChanged reports mode 1; each other listed mode sets it back to
	 * false.
	 */
	public static boolean equals = false;

	/**
	 * 获取单例，首次调用时初始化BluzManager。
	 */
	public static BluzUtils getInstance(Activity activity,
			IBluzDevice mBluzConnector) {
		// Only the first call stores the activity and connector; later calls return the existing
		// instance even when given a different activity.
		if (instance == null) {
			instance = new BluzUtils();
			mactivity = activity;
			BluzUtils.getBluzManager(mBluzConnector);
		}
		return instance;
	}
	
	/**
	 * 初始化BluzManager Activity context、蓝牙的manager。返回BluzManager。
	 */
	public static BluzManager getBluzManager(IBluzDevice mBluzConnector) {
		// Built once, with the activity stored by getInstance; before getInstance has run, that
		// stored activity is still null.
		if (mBluzManager == null) {
			mBluzManager = new BluzManager(mactivity, mBluzConnector,
					mOnManagerReadyListener);
			return mBluzManager;
		} else {
			return mBluzManager;
		}
	}
	/**
	 * 返回BluzManager。
	 */
	public static BluzManager getBluzManagers() {
			return mBluzManager;
	}
	
	/**
	 * 获取当前模式名称
	 */
	public static String getBluzManageName(){
		return null;
	};

	/**
	 * BluzManager启动完成时回调，注册全局UI变化监听。
	 */
	public static BluzManagerData.OnManagerReadyListener mOnManagerReadyListener = new BluzManagerData.OnManagerReadyListener() {
		@Override
		public void onReady() {
			mBluzManager
					.setOnGlobalUIChangedListener(new BluzManagerData.OnGlobalUIChangedListener() {
						// 音量
						@Override
						public void onVolumeChanged(final int volume,
								final boolean muted) {
						}

						// 模式
						@Override
						public void onModeChanged(int mode) {
							// Modes not listed, such as 5 or 11, leave equals unchanged: after
							// mode 1 and then mode 5, it stays true.
							switch (mode) {
							case 0:
								equals = false;
								break;
							case 1:
								Log.e("LANYA", "切换模式");
								equals = true;
								break;

							case 2:

								equals = false;
								break;

							case 3:

								equals = false;
								break;

							case 4:

								equals = false;
								break;

							case 8:

								equals = false;
								break;

							case 9:

								equals = false;
								break;

							case 10:

								equals = false;
								break;
							}
						}

						// EQ
						@Override
						public void onEQChanged(int eqMode) {
						}

						// 电量
						@Override
						public void onBatteryChanged(final int battery,
								final boolean charging) {
						}

					});
		}
	};

}
