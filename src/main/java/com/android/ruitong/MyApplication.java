package com.android.ruitong;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.oss.OSSService;
import com.actions.ibluz.factory.BluzDeviceFactory;
import com.actions.ibluz.factory.IBluzDevice;
import com.android.ruitong.musicplayers.MusicPlayService;
import com.android.ruitong.utils.ServicesUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.obvivia.Constants;

/**
 * 应用入口: sets up the image loader, the upload service, the music service and the Bluetooth connector that all
 * screens share.
 */
public class MyApplication extends Application {
	private static ServicesUtils servicesUtils;
	private static IBluzDevice mBluzConnector;

	@Override
	public void onCreate() {
		super.onCreate();
		init(this);
	}

	/** Initialises the image loader and the upload service, and starts and binds the music service; later calls do nothing new. */
	public static void init(Context context) {
		// Each step checks first, so calling init again keeps the existing upload service and
		// image loader.
		if (Constants.Config.ossService == null) {
			Constants.Config.ossService = new OSSService();
		}
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
		// Only the application context is handed over, so no Activity is passed to the shared
		// helper.
		servicesUtils = ServicesUtils.getInstance(context.getApplicationContext());
	}

	/** The bound music service; null until the binding has connected. */
	public static MusicPlayService getmService() {
		// init must have run first; before that servicesUtils is null.
		return servicesUtils.getmService();
	}

	/** The one Bluetooth connector of the app. */
	public static IBluzDevice getBluzConnector(Context context) {
		// Created on the first call from the application context and then kept, so every screen
		// gets the same connector.
		if (mBluzConnector == null) {
			mBluzConnector = BluzDeviceFactory.getDevice(context.getApplicationContext());
		}
		return mBluzConnector;
	}
}
