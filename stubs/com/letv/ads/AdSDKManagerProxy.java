// Stand-in for the cloud video SDK's ad client (the ad service cannot be had here): it has no ads.
package com.letv.ads;

import android.content.Context;

import com.letv.ads.bean.AdInfo;
import com.letv.ads.client.IAdServiceListener;

import java.util.HashMap;

public class AdSDKManagerProxy {
    private static AdSDKManagerProxy instance;
    private IAdServiceListener adServiceListener;

    public static synchronized AdSDKManagerProxy getInstance(Context context) {
        if (instance == null) {
            instance = new AdSDKManagerProxy();
        }
        return instance;
    }

    public void setIAdServiceListener(IAdServiceListener listener) {
        this.adServiceListener = listener;
    }

    /** No ad service: no ad. */
    public AdInfo getAD(Context context, HashMap params) {
        return null;
    }
}
