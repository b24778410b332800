/*
 * Requests ad combine info from the m3u8api path of the ad host. It sends the ahl, vl and atl
 * values as URL parameters and parses the response text into an AdCombineInfo; setAhlParam and
 * setVlParam supply the first two before the URL is built.
 */
package com.lecloud.sdk.api.ad.request;

import com.lecloud.sdk.api.ad.entity.AdCombineInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdM3u8Request extends AdBaseRequest {
    private String ahlParam;
    private String vlParam;
    private String atlParam;

    /**
     * Returns null for null data or for text that is not valid JSON; the data is cast to String
     * before parsing.
     */
    private static AdCombineInfo parseCombineInfo(Object data) {
        AdCombineInfo combineInfo = null;
        if (data != null) {
            JSONObject json = null;
            try {
                json = new JSONObject((String) data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (json != null) {
                combineInfo = new AdCombineInfo(json);
            }
        }
        return combineInfo;
    }

    public final void setAhlParam(String ahl) {
        this.ahlParam = ahl;
    }

    public final void setVlParam(String vl) {
        this.vlParam = vl;
    }

    public final void clearAtlParam() {
        this.atlParam = null;
    }

    /**
     * The base buildUrl puts a slash in front of this, so the request path is "/m3u8api/".
     */
    public final String getPath() {
        return "m3u8api/";
    }

    public final Map<String, String> buildUrlParameter() {
        HashMap map = new HashMap();
        map.put("ahl", this.ahlParam);
        map.put("vl", this.vlParam);
        map.put("atl", this.atlParam);
        return map;
    }

    public final Object parseData(Object data) {
        return parseCombineInfo(data);
    }
}
