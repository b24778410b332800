// Stand-in for the Bluetooth speaker SDK's device link (com.actions.ibluz), which cannot be had.
// Only the members the app calls; see BluzDevice for what the stand-in does.
package com.actions.ibluz.factory;

import android.bluetooth.BluetoothDevice;

public interface IBluzDevice {

    void setOnConnectionListener(OnConnectionListener listener);

    void setOnDiscoveryListener(OnDiscoveryListener listener);

    /** The connected speaker, or null. */
    BluetoothDevice getConnectedDevice();

    BluetoothDevice getConnectedA2dpDevice();

    void connect(BluetoothDevice device);

    void startDiscovery();

    /** Whether the phone's Bluetooth is on. */
    boolean isEnabled();

    interface OnConnectionListener {
        void onConnected(BluetoothDevice device);

        void onDisconnected(BluetoothDevice device);
    }

    interface OnDiscoveryListener {
        void onConnectionStateChanged(BluetoothDevice device, int state);

        void onDiscoveryStarted();

        void onDiscoveryFinished();

        void onFound(BluetoothDevice device);
    }
}
