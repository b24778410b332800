// Stand-in for the cloud video SDK's combined ad info (the SDK and its ad service cannot be had here).
package com.lecloud.sdk.api.ad.entity;

import org.json.JSONObject;

public class AdCombineInfo {
    private final JSONObject json;

    public AdCombineInfo(JSONObject json) {
        this.json = json;
    }
}
