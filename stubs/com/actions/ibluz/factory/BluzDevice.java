// Stand-in for the Bluetooth speaker SDK's device link (com.actions.ibluz), which cannot be had.
// A plain device: discovery reports the devices Android's BluetoothAdapter knows (bonded devices),
// connect() takes that device as the connected speaker, and the link drops when Android reports
// the device disconnected or Bluetooth turning off. All callbacks come on the main thread.
package com.actions.ibluz.factory;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class BluzDevice implements IBluzDevice {

    /** Connection states handed to OnDiscoveryListener.onConnectionStateChanged. */
    static final int STATE_CONNECTED = 14;
    static final int STATE_DISCONNECTED = 3;

    final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnConnectionListener> links = new ArrayList<OnConnectionListener>();
    private OnConnectionListener connectionListener;
    private OnDiscoveryListener discoveryListener;
    private BluetoothDevice connected;

    BluzDevice(Context context) {
        this.context = context;
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (connected == null) {
                    return;
                }
                if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(intent.getAction())) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (device != null && device.getAddress().equals(connected.getAddress())) {
                        disconnect();
                    }
                } else {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    if (state == BluetoothAdapter.STATE_TURNING_OFF || state == BluetoothAdapter.STATE_OFF) {
                        disconnect();
                    }
                }
            }
        }, filter);
    }

    /** For the managers of this SDK: told when the link comes up or drops. */
    public void addLinkListener(OnConnectionListener listener) {
        links.add(listener);
    }

    public void removeLinkListener(OnConnectionListener listener) {
        links.remove(listener);
    }

    @Override
    public void setOnConnectionListener(OnConnectionListener listener) {
        connectionListener = listener;
    }

    @Override
    public void setOnDiscoveryListener(OnDiscoveryListener listener) {
        discoveryListener = listener;
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return connected;
    }

    @Override
    public BluetoothDevice getConnectedA2dpDevice() {
        return connected;
    }

    @Override
    public boolean isEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    @Override
    public void startDiscovery() {
        final List<BluetoothDevice> found = new ArrayList<BluetoothDevice>();
        if (isEnabled()) {
            Set<BluetoothDevice> bonded = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
            if (bonded != null) {
                found.addAll(bonded);
            }
        }
        handler.post(new Runnable() {
            public void run() {
                if (discoveryListener != null) {
                    discoveryListener.onDiscoveryStarted();
                }
            }
        });
        for (final BluetoothDevice device : found) {
            handler.post(new Runnable() {
                public void run() {
                    if (discoveryListener != null) {
                        discoveryListener.onFound(device);
                    }
                }
            });
        }
        handler.post(new Runnable() {
            public void run() {
                if (discoveryListener != null) {
                    discoveryListener.onDiscoveryFinished();
                }
            }
        });
    }

    @Override
    public void connect(final BluetoothDevice device) {
        handler.post(new Runnable() {
            public void run() {
                if (device == null || !isEnabled()) {
                    return;
                }
                if (connected != null) {
                    if (connected.getAddress().equals(device.getAddress())) {
                        return;
                    }
                    disconnect();
                }
                connected = device;
                if (discoveryListener != null) {
                    discoveryListener.onConnectionStateChanged(device, STATE_CONNECTED);
                }
                if (connectionListener != null) {
                    connectionListener.onConnected(device);
                }
                for (OnConnectionListener link : new ArrayList<OnConnectionListener>(links)) {
                    link.onConnected(device);
                }
            }
        });
    }

    private void disconnect() {
        BluetoothDevice device = connected;
        connected = null;
        if (discoveryListener != null) {
            discoveryListener.onConnectionStateChanged(device, STATE_DISCONNECTED);
        }
        if (connectionListener != null) {
            connectionListener.onDisconnected(device);
        }
        for (OnConnectionListener link : new ArrayList<OnConnectionListener>(links)) {
            link.onDisconnected(device);
        }
    }
}
