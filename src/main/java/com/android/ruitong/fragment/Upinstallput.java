/*
 * Sends one custom command to the device each time it connects. setUp must be called first to
 * register the connection listener on the shared connector. Each connection then builds a
 * BluzManager whose ready callback sends the key built from 4 and 164 with arguments 1 and 1. A
 * disconnect releases that manager and clears it.
 */
package com.android.ruitong.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;

import com.actions.ibluz.factory.IBluzDevice;
import com.actions.ibluz.manager.BluzManager;
import com.actions.ibluz.manager.BluzManagerData;
import com.actions.ibluz.manager.IGlobalManager;
import com.android.ruitong.MyApplication;

public class Upinstallput {
	private IBluzDevice mBluzDevice = null;
	private IGlobalManager mBluzManager = null;
	Activity activity = null;
	public Upinstallput(Activity activity) {
		super();
		this.activity = activity;
	}

	public void setUp() {
		mBluzDevice = MyApplication.getBluzConnector(activity);
		mBluzDevice.setOnConnectionListener(mOnConnectionListener);
	}


	public void testCustomCommand() {
		int keySend = BluzManager.buildKey(4, 164);
		mBluzManager.sendCustomCommand(keySend, 1, 1, null);
	}

	public IBluzDevice.OnConnectionListener mOnConnectionListener = new IBluzDevice.OnConnectionListener() {
		@Override
		public void onConnected(BluetoothDevice device) {
			// A new manager is built on every connection; the previous one has already been
			// released by onDisconnected.
			mBluzManager = new BluzManager(activity, mBluzDevice, new BluzManagerData.OnManagerReadyListener() {
				@Override
				public void onReady() {
					testCustomCommand();
				}
			});
		}

		@Override
		public void onDisconnected(BluetoothDevice device) {
			mBluzManager.release();
			mBluzManager = null;
		}
	};
}
