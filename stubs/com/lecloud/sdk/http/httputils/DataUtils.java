// Stand-in for the cloud video SDK's device-data helper (the SDK cannot be had here).
package com.lecloud.sdk.http.httputils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DataUtils {
    /** A random id made on first use and kept in the app's preferences. */
    public static String getUUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("video_sdk", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
