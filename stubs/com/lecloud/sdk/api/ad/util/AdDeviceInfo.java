// Stand-in for the cloud video SDK's ad device info (the SDK and its ad service cannot be had here).
package com.lecloud.sdk.api.ad.util;

import android.content.Context;

import com.lecloud.sdk.http.httputils.DataUtils;

public class AdDeviceInfo {
    public static String getUuid(Context context) {
        return DataUtils.getUUID(context);
    }
}
