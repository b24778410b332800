// Stand-in for the cloud video SDK's video view listener (the SDK cannot be had here).
package com.lecloud.sdk.videoview;

import android.os.Bundle;

import java.util.LinkedHashMap;

public interface VideoViewListener {
    /** Player events: 208 playing after a source was set, 202 played to the end. */
    void onStateResult(int event, Bundle bundle);

    String onGetVideoRateList(LinkedHashMap<String, String> rateList);
}
