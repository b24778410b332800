// Stand-in for the Bluetooth speaker SDK's device factory (com.actions.ibluz), which cannot be had.
package com.actions.ibluz.factory;

import android.content.Context;

public class BluzDeviceFactory {

    private static BluzDevice device;

    /** The phone has one Bluetooth link to the speaker, so every caller in the app gets the same device. */
    public static synchronized IBluzDevice getDevice(Context context) {
        Context app = context.getApplicationContext();
        if (device == null || device.context != app) {
            device = new BluzDevice(app);
        }
        return device;
    }
}
