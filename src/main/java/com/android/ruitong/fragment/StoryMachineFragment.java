/*
 * Shows whether the story device is linked over Bluetooth, searches for it, connects to it, and
 * lets the user set a timer on it. A tap on the connect button checks the adapter; startDiscovery
 * then starts a search and opens a progress dialog with a 10-second timeout. onFound records named
 * devices in mDeviceEntries and connects any entry whose name matches the expected one. The
 * connection and discovery callbacks, the adapter-state receiver and refresh all switch the same
 * two layouts (yilianjie when connected, weilianjie when not) and set isConnected, which decides
 * whether the button starts a new search. The timer dialog sends a custom command through a
 * BluzManager, and a background image is fetched on a worker thread.
 */
package com.android.ruitong.fragment;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.actions.ibluz.factory.BluzDeviceFactory;
import com.actions.ibluz.factory.IBluzDevice;
import com.actions.ibluz.manager.BluzManager;
import com.actions.ibluz.manager.BluzManagerData;
import com.actions.ibluz.manager.IGlobalManager;
import com.android.ruitong.MainActivity;
import com.android.ruitong.MyApplication;
import com.android.ruitong.R;
import com.android.ruitong.ScreenUtils;
import com.android.ruitong.intent.ServerHelper;
import com.android.ruitong.popup.CustomDialogss;
import com.android.ruitong.popup.MFinishProjectPopupWindows;
import com.android.ruitong.utils.CustomDialog;
import com.dalbedor.base.BaseFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The views, the dialog and the flags below are shared by the UI thread's click handlers and the
 * connector callbacks, which all rewrite the same connected/not-connected layout pair.
 */
public class StoryMachineFragment extends BaseFragment {
    private BluetoothSocket clientSocket;
    private static final int MAX_RETRY_TIMES = 5;
    private MFinishProjectPopupWindows mFinishProjectPopupWindow;
    private LinearLayout ll_xhzzx;
    private RelativeLayout weilianjie;
    private FrameLayout weilianjies;
    private RelativeLayout yilianjie;
    private MainActivity mActivity;
    View rootView = null;
    /**
     * Set true in onConnected and false in onDisconnected; while it is true, onFound neither
     * records devices nor starts any connection.
     */
    private boolean isBack = false;
    private int mConnectRetryTimes;

    /**
     * Devices seen during this fragment's life, matched by address in findEntry. The list is
     * created in InitViews and never cleared, so entries build up across searches.
     */
    private List<DeviceEntry> mDeviceEntries;
    private IBluzDevice mBluzConnector;
    private AlertDialog mAlertDialog = null;
    /**
     * Cleared by startDiscovery and set by every onFound call, whether or not that call records
     * the device.
     */
    private boolean mDiscoveryStarted;
    private long refreshTime = 0;
    /**
     * Read by the connect button: a search starts only while this is false.
     */
    private Boolean isConnected = false;
    private String title = "";
    CustomDialog customDialog = null;

    private ImageView mButLianJie;
    BluetoothAdapter mBluetoothAdapter;

    private ImageView progssss;
    private AnimationDrawable anim;

    DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.a1_00000)
            .showImageOnFail(R.drawable.rentoua).bitmapConfig(Bitmap.Config.RGB_565).build();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreations, so InitView and InitViews (receiver
        // registration, listener wiring, image download) run only on the first call; a later call
        // sets again the discovery listener and the receiver that onDestroyView released.
        if (rootView == null) {
            // A cached rootView may still be attached to the container of an earlier view
            // creation, so it is detached below before returning; Android refuses to add a child
            // that already has a parent.
            rootView = inflater.inflate(R.layout.main_tab3_fragment, null);
            try {
                InitView(rootView);
                InitViews(rootView);
            } catch (Exception e) {
            }
        } else {
            mBluzConnector.setOnDiscoveryListener(mOnDiscoveryListener);
            getActivity().registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Fires 10 seconds after startDg. If the dialog is still up by then, it is treated as a
     * timeout; the error toast is skipped only when stateConnected was set by a state-14 callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (customDialog != null) {
                if (customDialog.isShowing()) {
                    customDialog.dismiss();
                    if (stateConnected == false) {
                        Toast.makeText(getActivity(), "连接出错，请重试...", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    };
    /**
     * Written only by onConnectionStateChanged: true for state 14, false for any other state. The
     * timeout handler reads it to decide whether to show the error toast.
     */
    private boolean stateConnected = false;

    /**
     * Each call creates a new dialog; an older dialog that is still on screen is dismissed first.
     */
    private void startDg(String texts) {
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
        // The new dialog becomes the one that the callbacks dismiss and that onFound relabels.
        customDialog = new CustomDialog(getActivity(), texts);
        customDialog.show();
        // Queues the timeout message in place of an earlier search's, so each search gets its 10 s.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 10 * 1000);
    }

    // 检测联接故事机
    private IBluzDevice.OnConnectionListener mOnConnectionListener = new IBluzDevice.OnConnectionListener() {
        @Override
        public void onConnected(BluetoothDevice connectedDevice) {
            // From here on onFound stops recording devices and making connect calls, until
            // onDisconnected clears the flag.
            isBack = true;
            Log.e("LANYA", "+++++++++++++++++++链接");
            yilianjie.setVisibility(View.VISIBLE);
            Log.e("WQNMLGB", "11111111111111111111");
            weilianjie.setVisibility(View.GONE);
            if (customDialog != null) {
                customDialog.dismiss();
            }
            isConnected = true;
            // 获取连接的设备
            BluetoothDevice device = mBluzConnector.getConnectedDevice();
            String address = device.getAddress();

            Log.e("LANYA", "返回的数据X" + device.toString());
            Log.e("LANYA", "返回的数据Xaddress" + device.toString());
        }

        @Override
        public void onDisconnected(BluetoothDevice device) {
            Log.e("LANYA", "断开连接");
            yilianjie.setVisibility(View.GONE);
            weilianjie.setVisibility(View.VISIBLE);
            isConnected = false;
            isBack = false;
        }
    };
    private IBluzDevice.OnDiscoveryListener mOnDiscoveryListener = new IBluzDevice.OnDiscoveryListener() {

        @Override
        public void onConnectionStateChanged(BluetoothDevice device, int state) {
            if (device != null) {
                // findEntry matches by address, so a device reported again updates its existing
                // entry instead of adding a second one.
                DeviceEntry entry = findEntry(device);
                if (entry == null) {
                    entry = new DeviceEntry(device, state);
                    mDeviceEntries.add(entry);
                }
                Log.e("WQNMLGB", "onConnectionStateChanged:" + state + "@" + device.getName());

                try {
                    // State 14 is handled as connected: the connected layout is shown, isConnected
                    // and stateConnected are set, and the search dialog is closed, so the
                    // 10-second handler later finds nothing showing.
                    if (state == 14) {
                        stateConnected = true;
                        yilianjie.setVisibility(View.VISIBLE);
                        Log.e("WQNMLGB", "222222222222222222DDDDDDDD" + state);
                        weilianjie.setVisibility(View.GONE);
                        isConnected = true;
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }

                    } else if (state == 3) {
                        yilianjie.setVisibility(View.GONE);
                        Log.e("WQNMLGB", "222222222222222222DDDDDDDD" + state);
                        stateConnected = false;
                        weilianjie.setVisibility(View.VISIBLE);
                    } else {
                        stateConnected = false;
                    }
                } catch (Exception e) {
                    if (customDialog != null) {
                        customDialog.dismiss();
                    }
                }
                // The stored value is remapped before saving: 4 becomes 3 and 14 becomes 1, and
                // any other value is stored as it arrived. For example, state 14 shows the
                // connected layout and stores 1 in the entry.
                if (state == 4) {
                    state = 3;
                } else if (state == 14) {
                    state = 1;
                }
                entry.state = state;
            }

        }

        @Override
        public void onDiscoveryStarted() {
            Log.e("LANYA", "搜索开始");
        }

        @Override
        public void onDiscoveryFinished() {
            Log.e("LANYA", "搜索结束");
            try {
                // Once the search ends, the connector's current device decides the layout. A match
                // on the expected name counts as connected. A null device or a null name throws,
                // and the catch then shows the not-connected layout.
                BluetoothDevice device = mBluzConnector.getConnectedDevice();

                String address = device.getAddress();
                String names = device.getName();
                if (names.equals("xionghaizi_S1")) {
                    yilianjie.setVisibility(View.VISIBLE);
                    Log.e("WQNMLGB", "33333333333333333");
                    weilianjie.setVisibility(View.GONE);
                    customDialog.dismiss();
                    isConnected = true;
                } else {
                    yilianjie.setVisibility(View.GONE);
                    weilianjie.setVisibility(View.VISIBLE);
                    isConnected = false;

                }
            } catch (Exception e) {

                yilianjie.setVisibility(View.GONE);
                weilianjie.setVisibility(View.VISIBLE);
                isConnected = false;
            }
        }

        @Override
        public void onFound(BluetoothDevice device) {
            Log.e("LANYA", "找到设备" + device.getName());
            if (!isBack) {
                // A found device is recorded only if its address is new and it reports a name.
                // Repeat reports from the same scan are therefore ignored.
                if (device == null || (findEntry(device) == null && device.getName() != null)) {

                    // 开始连接设备
                    Log.e("LANYA", "开始解析");
                    mDeviceEntries.add(new DeviceEntry(device, 13));
                    // Each entry is checked, not just the one just added, so a matching device
                    // seen earlier gets another connect call every time a new named device turns
                    // up.
                    for (int i = 0; i < mDeviceEntries.size(); i++) {
                        Log.e("LANYA", "开始解析:--" + mDeviceEntries.get(i).device.getName());
                        // Entries added by onConnectionStateChanged may have no name, so the
                        // name is compared from the constant's side.
                        if ("xionghaizi_S1".equals(mDeviceEntries.get(i).device.getName())) {
                            mBluzConnector.connect(mDeviceEntries.get(i).device);
                            Log.e("LANYA", "尝试连接");
                            // Relabels the dialog opened by startDg so the user sees that a
                            // connection is being attempted.
                            customDialog.initText("开始链接小书童故事机...");
                        }
                    }
                }
            }

            mDiscoveryStarted = true;
        }
    };
    private ImageView backgroundView;
    private WebSettings settings;
    private android.view.ViewGroup.LayoutParams params;

    private void InitView(View rootView) {
        // The view with id webviews is cast to an ImageView and receives the downloaded picture as
        // its background.
        backgroundView = (ImageView) rootView.findViewById(R.id.webviews);
        loadBackground(ServerHelper.local("https://api.storybox.example/html/half.jpg?"));

    }

    /**
     * The download blocks, so it runs on a new thread, and Android does not allow network access
     * on the main thread. The result is posted back because views may only be changed on the UI
     * thread. A failed download passes null, which leaves the view with no background.
     */
    private void loadBackground(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Drawable drawable = loadImageFromNetwork(url);
                backgroundView.post(new Runnable() {
                    public void run() {
                        try {
                            backgroundView.setBackgroundDrawable(drawable); // 设置ImageView对象要显示的图像
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Blocks until the stream has been read. Any IOException is logged and yields null, which
     * callers must accept.
     */
    private Drawable loadImageFromNetwork(String imageUrl) {
        Drawable drawable = null;
        try {
            drawable = Drawable.createFromStream(new URL(imageUrl).openStream(), "image.jpg");
        } catch (IOException e) {
            Log.d("test", e.getMessage());
        }
        if (drawable == null) {
            Log.d("test", "null drawable");
        } else {
            Log.d("test", "not null drawable");
        }

        return drawable;
    }

    CustomDialogss.Builder builder;

    /**
     * Each call builds a new dialog. Because index is a field and is not reset here, confirming
     * without tapping a row sends the option picked last time; for example, after row 2 was once
     * chosen, it sends arguments (1,30).
     */
    public void showAlertDialog() {
        // timerOptions labels the options; index, set by the item listener, picks the command arguments
        // when the confirm button is pressed.
        builder = new CustomDialogss.Builder(getActivity(), timerOptions, mOnItemClickListener);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The connector and the manager are looked up when confirm is pressed. The manager
                // is created once and reused on later confirms, and its onReady does nothing, so
                // the command is sent right after construction without waiting for that callback.
                mBluzConnector = MyApplication.getBluzConnector(getActivity());

                if (mBluzManager == null) {
                    mBluzManager = new BluzManager(getActivity(), mBluzConnector,
                            new BluzManagerData.OnManagerReadyListener() {
                                @Override
                                public void onReady() {
                                }
                            });
                }
                Log.e("BluzTransceiver", "BluzTransceiver" + index);
                // Every option sends the same key built from 4 and 164. Only the two trailing
                // arguments change: (0,5) for index 0 (off), then (1,15), (1,30) and (1,45), the
                // minutes the rows show (as BluetoothHelpers.setTime sends them).
                int keySend = BluzManager.buildKey(4, 164);

                if (index == 0) {
                    mBluzManager.sendCustomCommand(keySend, 0, 5, null);
                } else if (index == 1) {
                    mBluzManager.sendCustomCommand(keySend, 1, 15, null);
                } else if (index == 2) {
                    mBluzManager.sendCustomCommand(keySend, 1, 30, null);
                } else if (index == 3) {
                    mBluzManager.sendCustomCommand(keySend, 1, 45, null);
                }
                // The dialog closes after confirm for any index; an index outside 0–3 sends
                // nothing.
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    // 按钮视图
    private void InitViews(View rootView) {
        // The connector comes from MyApplication, so the same instance and its listeners are
        // shared with other code that calls getBluzConnector.
        mBluzConnector = MyApplication.getBluzConnector(getActivity());
        // getDefaultAdapter returns null on hardware without Bluetooth, and the connect button
        // checks for that.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        mButLianJie = (ImageView) rootView.findViewById(R.id.but_lianjie);
        weilianjie = (RelativeLayout) rootView.findViewById(R.id.weilianjie);
        weilianjies = (FrameLayout) rootView.findViewById(R.id.weilianjies);

        yilianjie = (RelativeLayout) rootView.findViewById(R.id.lianjiechenggong);
        rootView.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialog();
            }
        });

        progssss = (ImageView) rootView.findViewById(R.id.progssss);
        // The background of progssss must be an AnimationDrawable, or this cast throws. The
        // animation starts at once and is not stopped anywhere here.
        anim = (AnimationDrawable) progssss.getBackground();
        anim.start();

        mButLianJie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button has four outcomes: no adapter shows a toast; a disabled adapter asks
                // the system to enable it; an enabled adapter with no connection shows the
                // not-connected layout and starts a search; an existing connection does nothing.
                if (mBluetoothAdapter == null) {
                    Toast.makeText(getActivity(), "本机没有找到蓝牙硬件或驱动！", Toast.LENGTH_SHORT).show();
                } else {
                    if (!mBluetoothAdapter.isEnabled()) {
                        openSetting();

                    } else {
                        if (!isConnected) {
                            yilianjie.setVisibility(View.GONE);
                            weilianjie.setVisibility(View.VISIBLE);
                            startDiscovery();
                        }
                    }
                }

            }
        });
        // 设置参数
        mDeviceEntries = new ArrayList<DeviceEntry>();
        mBluzConnector.setOnConnectionListener(mOnConnectionListener);
        mBluzConnector.setOnDiscoveryListener(mOnDiscoveryListener);

        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // onDestroyView unregisters it, and onCreateView registers it again for a cached rootView.
        getActivity().registerReceiver(receiver, filter);

        params = weilianjies.getLayoutParams();
        // The frame's height tracks the screen width at a fixed ratio. For example, a 1080 px wide
        // screen gives 1080 × 0.746 = 805.68, which is cut to 805 px.
        params.height = (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.746);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        weilianjies.setLayoutParams(params);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields 1, which matches none of the four adapter STATE_ constants,
            // so it falls through to the default toast.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 1);
            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                    yilianjie.setVisibility(View.GONE);
                    weilianjie.setVisibility(View.VISIBLE);
                    isConnected = false;
                    Toast.makeText(getActivity(), "蓝牙已关闭", Toast.LENGTH_SHORT).show();
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    Toast.makeText(getActivity(), "正在关闭蓝牙", Toast.LENGTH_SHORT).show();
                    break;
                case BluetoothAdapter.STATE_ON:
                    Toast.makeText(getActivity(), "蓝牙已打开", Toast.LENGTH_SHORT).show();
                    Log.e("LANYA", "打开蓝牙");
                    // 获取连接的设备
                    try {
                        // Once the adapter is on, a search starts by itself only if no A2DP device
                        // is connected; any exception from the connector is ignored.
                        BluetoothDevice device = mBluzConnector.getConnectedA2dpDevice();

                        if (device == null) {
                            startDiscovery();
                        }
                    } catch (Exception e) {
                    }

                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                    Toast.makeText(getActivity(), "正在打开蓝牙", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(getActivity(), "未知状态", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    // 开启蓝牙设置界面
    private void openSetting() {
        // This opens the system prompt to turn Bluetooth on. If the user agrees, the resulting
        // STATE_ON broadcast reaches the receiver, which starts a search when no A2DP device is
        // connected.
        Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(mIntent, 1);

    }

    /**
     * Compares addresses rather than object identity, so two different BluetoothDevice objects for
     * the same hardware match. Returns null when nothing matches, and device must not be null.
     */
    private synchronized DeviceEntry findEntry(BluetoothDevice device) {
        Log.e("LANYA", "findEntry");
        DeviceEntry entry = null;
        for (DeviceEntry item : mDeviceEntries) {
            if (item.device.getAddress().equals(device.getAddress())) {
                entry = item;
                break;
            }
        }
        return entry;
    }

    private String[] timerOptions = {"不开启", "15分钟", "30分钟", "45分钟"};
    private int index = 0;
    private IGlobalManager mBluzManager = null;
    // 选择监听
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            builder.setindex(position);
            index = position;
        }
    };

    /**
     * Pairs a device with the last state stored for it: 13 when onFound records it, or the
     * remapped value from onConnectionStateChanged.
     */
    public static class DeviceEntry {
        public BluetoothDevice device;
        public int state;

        public DeviceEntry(BluetoothDevice device, int state) {
            this.device = device;
            this.state = state;
        }

    }

    private void dismissDialogShowSetting() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissDialogShowSetting();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("TAG", "onResume");
        // Runs on every resume, so the layout reflects any connection made or lost while the
        // fragment was hidden, for example after the enable-Bluetooth prompt.
        refresh(false);
    }

    public void refresh(boolean fDiscovering) {

        // Nothing is checked while the connector reports Bluetooth disabled. A null connected
        // device throws into the catch, which clears isConnected but leaves both the layout and
        // the dialog as they were.
        if (mBluzConnector.isEnabled()) {
            // 获取连接的设备
            try {
                BluetoothDevice device = mBluzConnector.getConnectedDevice();

                String address = device.getAddress();
                String names = device.getName();
                if (names.equals("xionghaizi_S1")) {
                    yilianjie.setVisibility(View.VISIBLE);
                    Log.e("WQNMLGB", "000000000000000000");
                    weilianjie.setVisibility(View.GONE);
                    if (customDialog != null) {
                        customDialog.dismiss();
                    }
                    isConnected = true;
                } else {
                    yilianjie.setVisibility(View.GONE);
                    Log.e("WQNMLGB", "444444444444444444");
                    weilianjie.setVisibility(View.VISIBLE);
                    isConnected = false;
                    if (customDialog != null) {
                        customDialog.dismiss();
                    }
                }
            } catch (Exception e) {
                isConnected = false;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("LANYA", "onDestroyView");
        // Only the discovery listener and the receiver are released; the connection listener
        // stays attached to the shared connector.
        mBluzConnector.setOnDiscoveryListener(null);
        getActivity().unregisterReceiver(receiver);
    }

    private int getEntryState(BluetoothDevice device, int defState) {
        Log.e("LANYA", "getEntryState");
        int result = defState;
        for (DeviceEntry entry : mDeviceEntries) {
            if (entry.device.equals(device)) {
                result = entry.state;
                break;
            }
        }
        return result;
    }

    private void startDiscovery() {
        Log.e("LANYA", "开始搜索");
        // Clears the search state, starts the scan, then shows the dialog; startDg also re-arms
        // the 10-second timeout.
        mDiscoveryStarted = false;
        mConnectRetryTimes = 0;
        mBluzConnector.startDiscovery();
        startDg("开始搜索蓝牙设备..");
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.popupwindow_cancelrl:
                    mFinishProjectPopupWindow.dismiss();
                    break;
            }

        }
    };

    /**
     * Returns the existing connector, normally the one set from MyApplication in InitViews. Only
     * when none exists yet does it create one through BluzDeviceFactory and keep it.
     */
    public IBluzDevice getBluzConnector() {
        if (mBluzConnector == null) {
            mBluzConnector = BluzDeviceFactory.getDevice(getActivity());
        }
        return mBluzConnector;
    }

}
