/*
 * Opens a link to the speaker through the device factory and, once it connects, builds the global
 * manager that setTime sends custom commands through. getInstance creates the single instance and
 * calls setUp, which registers mOnConnectionListener; onConnected then fills the static
 * mBluzManager, so setTime can only send after a connection has been made.
 */
package com.android.ruitong.play;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;

import com.actions.ibluz.factory.BluzDeviceFactory;
import com.actions.ibluz.factory.IBluzDevice;
import com.actions.ibluz.manager.BluzManager;
import com.actions.ibluz.manager.BluzManagerData;
import com.actions.ibluz.manager.IGlobalManager;

/**
 * 蓝牙音箱播放的自定义逻辑
 */

public class BluetoothHelpers {
    private static BluetoothHelpers instance;
    /**
     * Only the first call uses its activity argument; it is kept in mactivity and used later when
     * onConnected builds the manager.
     */
    public static BluetoothHelpers getInstance(Activity activity) {
        if (instance == null) {
            instance = new BluetoothHelpers();
            mactivity=activity;
            initData(activity);
        }
        return instance;
    }

    static  Activity mactivity=null;
    static  IBluzDevice mBluzDevice=null;


    public static void initData(Activity activity){
        setUp(activity);
    }

    /**
     * 函数描述：建立链接
     */

    public static void setUp(Activity activity) {

        // 通过Bluzfactory获取BluzLinker对象
        mBluzDevice = BluzDeviceFactory.getDevice(activity);
        // 设置当BluzLinker连接成功后的回调函数
            mBluzDevice.setOnConnectionListener(mOnConnectionListener);
    }

    /**
     * 当BluzLinker连接成功后的回调函数，做一些获取manager的操作
     */
    // 用户主动断开 或者蓝牙断开都会调用该方法
    public static IBluzDevice.OnConnectionListener mOnConnectionListener
            = new IBluzDevice.OnConnectionListener() {

        @Override
        public void onConnected(BluetoothDevice device) {
            // 创建一个Manager由于数据交换
            mBluzManager = new BluzManager(mactivity
                    , mBluzDevice, new BluzManagerData.OnManagerReadyListener() {
                @Override
                public void onReady() {
                }
            });
        }

        // Nothing is cleared here, so mBluzManager keeps the manager from the last connection.
        @Override
        public void onDisconnected(BluetoothDevice device) {

        }

    };


    static IGlobalManager mBluzManager=null;
    /**
     * Builds one command key and maps time to two arguments: 0 sends 0 and 0, 1 sends 1 and 15, 2
     * sends 1 and 30, 3 sends 1 and 45; any other value sends nothing.
     */
    public void setTime(int time){
        int key = BluzManager.buildKey(4, 164);
        if (time==0){
            mBluzManager.sendCustomCommand(key, 0, 0, null);
        }else if (time==1){
            mBluzManager.sendCustomCommand(key, 1, 15, null);
        }else if (time==2){
            mBluzManager.sendCustomCommand(key, 1, 30, null);
        }else if (time==3){
            mBluzManager.sendCustomCommand(key, 1, 45, null);
        }

    }
}
