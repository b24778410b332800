// Stand-in for the cloud video SDK's log helper (the SDK cannot be had here): writes to the Android log.
package com.lecloud.sdk.http.logutils;

import android.util.Log;

public class LeLog {
    public static void dPrint(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void ePrint(String tag, String msg) {
        Log.e(tag, msg);
    }
}
