/*
 * Provides a tab that connects to a Bluetooth device through the ibluz library. The layout is
 * inflated once, the button and connect icon get click handlers, and initLink gets the device
 * connector from MyApplication and registers the connection and discovery listeners. Tapping the
 * connect icon while nothing is connected does one of three things: warns that the phone has no
 * Bluetooth, asks the system to enable Bluetooth, or shows the searching panel and starts
 * discovery. On connection a BluzManager is created for the device, and on disconnection it is
 * released.
 */
package com.android.ruitong.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.actions.ibluz.factory.IBluzDevice;
import com.actions.ibluz.manager.BluzManager;
import com.actions.ibluz.manager.BluzManagerData;
import com.actions.ibluz.manager.IGlobalManager;
import com.android.ruitong.MyApplication;
import com.android.ruitong.R;
import com.dalbedor.base.BaseFragment;

public class CopyOfStoryMachineFragment extends BaseFragment implements View.OnClickListener {
	View rootView = null;
	private RelativeLayout mWeiLianJie;// 蓝牙搜索中
	private RelativeLayout mYiLianJie;// 蓝牙已连接
	private ImageView mButLianJie;
	private ImageView mDongHua;
	Button button1;
	private LinearLayout ll_xhzzx;
	private FrameLayout weilianjies;
	private ViewGroup.LayoutParams params;

	private BluetoothAdapter mBluetoothAdapter;
	/**
	 * Request code sent with the system enable-Bluetooth prompt in openSetting.
	 */
	private static final int REQUEST_ENABLE_BT = 1;

	private IBluzDevice mBluzDevice = null;
	private IGlobalManager mBluzManager = null;

	/**
	 * onConnected builds a manager for the newly connected device, and onDisconnected releases and
	 * clears it. mBluzManager is therefore non-null only between those two callbacks.
	 */
	private IBluzDevice.OnConnectionListener mOnConnectionListener = new IBluzDevice.OnConnectionListener() {
		@Override
		public void onConnected(BluetoothDevice device) {
			mBluzManager = new BluzManager(getActivity(), mBluzDevice, new BluzManagerData.OnManagerReadyListener() {
				@Override
				public void onReady() {
				}
			});
		}

		@Override
		public void onDisconnected(BluetoothDevice device) {
			mBluzManager.release();
			mBluzManager = null;
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// As in the other tabs, the layout is inflated and wired once and then reused. It is
		// detached from any old parent before being returned.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.main_tab3_fragment, null);
			try {
				InitViews(rootView);
			} catch (Exception e) {
			}
		}
		ViewGroup p = (ViewGroup) rootView.getParent();
		if (p != null) {
			p.removeView(rootView);
		}
		return rootView;
	}

	private void InitViews(View root) {
		mButLianJie = ((ImageView) root.findViewById(R.id.but_lianjie));
		mWeiLianJie = ((RelativeLayout) root.findViewById(R.id.weilianjie));
		mYiLianJie = ((RelativeLayout) root.findViewById(R.id.lianjiechenggong));

		button1 = (Button) root.findViewById(R.id.button1);
		button1.setOnClickListener(this);

		mButLianJie.setOnClickListener(this);
		mDongHua = ((ImageView) root.findViewById(R.id.progssss));

		// initLink runs last. onClick relies on mBluzDevice and mBluetoothAdapter, and they are
		// only set there.
		initLink();
	}

	/**
	 * 故事机链接设置
	 */
	private void initLink() {
		// getDefaultAdapter returns null on hardware without Bluetooth; onClick checks for that
		// before using the adapter.
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		mBluzDevice = MyApplication.getBluzConnector(getActivity());
		mBluzDevice.setOnConnectionListener(mOnConnectionListener);
		mBluzDevice.setOnDiscoveryListener(mOnDiscoveryListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.but_lianjie:
			// Taps while a device is already connected do nothing. Example: adapter present but
			// disabled leads to the enable prompt; adapter enabled hides the connected panel,
			// shows the searching panel and starts discovery.
			if (mBluzDevice.getConnectedDevice() == null) {
				if (mBluetoothAdapter == null) {
					Toast.makeText(getActivity(), "本机没有找到蓝牙硬件或驱动！", Toast.LENGTH_SHORT).show();// 无法连接蓝牙
				} else if (!mBluetoothAdapter.isEnabled()) {
					openSetting();// 蓝牙未开启
				} else {
					mYiLianJie.setVisibility(View.GONE);
					mWeiLianJie.setVisibility(View.VISIBLE);
					startDiscovery();
				}
			}
			break;

		default:
			break;
		}
	}

	private void startDiscovery() {
		mBluzDevice.startDiscovery();
	}

	/***
	 * 打开蓝牙
	 */
	private void openSetting() {
		Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
		startActivityForResult(mIntent, REQUEST_ENABLE_BT);
	}

	/**
	 * This listener is declared below initLink, but as an instance field it is initialised when
	 * the fragment is constructed, before onCreateView. initLink therefore registers a non-null
	 * listener.
	 */
	private IBluzDevice.OnDiscoveryListener mOnDiscoveryListener = new IBluzDevice.OnDiscoveryListener() {
		@Override
		public void onConnectionStateChanged(BluetoothDevice device, int state) {
		}

		@Override
		public void onDiscoveryStarted() {

		}

		@Override
		public void onDiscoveryFinished() {

		}

		@Override
		public void onFound(BluetoothDevice device) {

		}
	};

}
