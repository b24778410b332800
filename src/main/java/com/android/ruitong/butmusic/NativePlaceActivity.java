/*
 * Shows the native-place screen and, once a Bluetooth device connects through the Bluz device
 * layer, builds a BluzManager whose ready callback fetches the music folder list and logs its
 * size. The connection listener is registered in setUp and cleared in onDestroy. The manager is
 * created on connect and released and nulled on disconnect, so it is only non-null between those
 * two events.
 */
package com.android.ruitong.butmusic;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.util.Log;

import com.actions.ibluz.factory.BluzDeviceFactory;
import com.actions.ibluz.factory.IBluzDevice;
import com.actions.ibluz.manager.BluzManager;
import com.actions.ibluz.manager.BluzManagerData;
import com.actions.ibluz.manager.IGlobalManager;
import com.android.ruitong.R;

import java.util.List;

public class NativePlaceActivity extends Activity {

    /**
     * Obtained from the factory in setUp, which runs from onCreate, so onDestroy can dereference
     * it without a check.
     */
    private IBluzDevice  mBluzConnector = null;
    /**
     * Set only while a device is connected; onDestroy checks it for null before releasing it.
     */
    private IGlobalManager  mBluzManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_place);
        setUp();
    }


    protected void setUp() {
        mBluzConnector = BluzDeviceFactory.getDevice(this);
        mBluzConnector.setOnConnectionListener(mOnConnectionListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBluzConnector.setOnConnectionListener(null);
        if (mBluzManager != null) {
            mBluzManager.release();
        }
    }

    private IBluzDevice.OnConnectionListener mOnConnectionListener = new IBluzDevice.OnConnectionListener() {

        @Override
        public void onConnected(BluetoothDevice device) {
            mBluzManager = new BluzManager(getApplicationContext(), mBluzConnector,
                    new BluzManagerData.OnManagerReadyListener() {

                        @Override
                        public void onReady() {
                            Log.e("LANYA","BluzManager接口调用");
                            // Queried inside onReady, after the manager reports itself ready,
                            // rather than right after it is constructed.
                            List<BluzManagerData.FolderEntry> folders = mBluzManager.getMusicFolderList();
                                Log.e("LANYA","BluzManager接口调用"+folders.size());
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
