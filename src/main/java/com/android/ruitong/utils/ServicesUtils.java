/*
 * Starts MusicPlayService and binds to it once per process, exposing the bound service through
 * getmService. Because the service is started as well as bound, it keeps running after the binding
 * ends. Binding completes asynchronously, so getmService returns null until onServiceConnected has
 * run.
 */
package com.android.ruitong.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.ruitong.musicplayers.MusicPlayService;

public class ServicesUtils {
	private Context context = null;
	private static ServicesUtils instance = null;
	
	MusicPlayService mService;
	public MusicPlayService getmService() {
		return mService;
	}


	public void setmService(MusicPlayService mService) {
		this.mService = mService;
	}

	//创建一个Service 连接
		private ServiceConnection mConnection = new ServiceConnection() {

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}

			@Override
			public void onServiceConnected(ComponentName className,
					IBinder service) {
				// The cast to LocalBinder works only while the service runs in this process; the
				// service then gets the context stored by the constructor.
				mService = ((MusicPlayService.LocalBinder)service).getService();
				System.out.println("1null?"+(mService ==null));
				mService.setContext(context);
			}
		};
		
	public ServicesUtils(Context context) {
		this.context=context;
		Intent intent = new Intent(context, MusicPlayService.class);
			//先启动service，后绑定service
		this.context.startService(intent);
			//用intent绑定mConnection连接
		this.context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);

	}
	
	/**
	 * The first caller's context is kept for the life of the process, and later contexts are
	 * ignored.
	 */
	public static ServicesUtils getInstance(Context context){
		if(instance == null){
			instance = new ServicesUtils(context);
		}
		return instance;
	}

}
