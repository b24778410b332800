/*
 * Fetches ad info through the ad SDK proxy as a background task. doInBackground reads the request
 * values from the ILeTvAdContext, so setAdContext must be called first. It then registers any
 * service listener on the proxy, calls getAD and returns the resulting AdInfo. The two describe
 * helpers only build debug log text for the parameters and the result.
 */
package com.lecloud.sdk.api.ad.request;

import com.lecloud.sdk.api.ad.ILeTvAdContext;
import com.lecloud.sdk.api.ad.util.AdDeviceInfo;
import com.lecloud.sdk.http.logutils.LeLog;
import com.letv.ads.AdSDKManagerProxy;
import com.letv.ads.bean.AdElementMime;
import com.letv.ads.bean.AdInfo;
import com.letv.ads.client.IAdServiceListener;

import java.util.HashMap;

public final class AdElementRequest extends AdBaseRequest {
    private final String tag = "LeTvAdElementRequest";
    private ILeTvAdContext adContext;
    private IAdServiceListener adServiceListener;

    /**
     * Builds a log line from the ac value, the list size and each media file URL, and returns the
     * text "null" when the info or its ad list is missing.
     */
    private static String describeAdInfo(AdInfo adInfo) {
        if ((adInfo != null) && (adInfo.adLists != null)) {
            StringBuilder sb = new StringBuilder("");
            sb.append("ac=").append(adInfo.ac).append(";adListSize=").append(adInfo.adLists.size()).append(";urls=");
            for (AdElementMime mime : adInfo.adLists) {
                sb.append(mime.mediaFileUrl).append("; ");
            }
            return sb.toString();
        }
        return "null";
    }

    /**
     * Lists every key=value pair, separated by spaces, after a label; a null map gives a fixed
     * label instead.
     */
    private static String describeParams(HashMap<String, String> params) {
        StringBuilder sb;
        if (params != null) {
            sb = new StringBuilder("广告请求参数:");
            for (String key : params.keySet()) {
                sb.append(key).append("=").append(params.get(key)).append(" ");
            }
        } else {
            sb = new StringBuilder("上传参数为空");
        }
        return sb.toString();
    }

    public final void setAdContext(ILeTvAdContext adContext) {
        this.adContext = adContext;
    }

    /**
     * Null is ignored, so once a listener is set this method cannot clear it.
     */
    public final void setAdServiceListener(IAdServiceListener listener) {
        if (listener != null) {
            this.adServiceListener = listener;
        }
    }

    protected final Object doInBackground(Object... args) {
        HashMap params = new HashMap();
        params.put("adZoneType", "5");
        params.put("adInfoType", "1");
        params.put("arkId", this.adContext.getArkId());
        params.put("ext", this.adContext.getExt());
        params.put("sid", this.adContext.getSid());
        // A missing or empty uuid is sent as "-", and spaces in a real one become underscores,
        // e.g. "ab cd" is sent as "ab_cd".
        String uuid = AdDeviceInfo.getUuid(this.adContext.getContext());
        if ((uuid != null) && (uuid.length() > 0)) {
            uuid = uuid.replace(" ", "_");
        } else {
            uuid = "-";
        }
        params.put("uuid", uuid);
        params.put("vlen", this.adContext.getVlen());
        params.put("vid", this.adContext.getVid());
        // the ad SDK counts request types from 0, the context from 1
        int adReqType;
        // Context types 1 to 4 become 0 to 3; any other value, 0 included, falls back to 0, the
        // same as type 1.
        switch (this.adContext.getAdReqType()) {
            case 1:
                adReqType = 0;
                break;
            case 2:
                adReqType = 1;
                break;
            case 3:
                adReqType = 2;
                break;
            case 4:
                adReqType = 3;
                break;
            default:
                adReqType = 0;
                break;
        }
        params.put("adReqType", String.valueOf(adReqType));
        // The listener is set on the proxy instance before getAD runs; with no listener, whatever
        // the proxy already holds is left as it is.
        if (this.adServiceListener != null) {
            AdSDKManagerProxy.getInstance(this.adContext.getContext()).setIAdServiceListener(this.adServiceListener);
        }
        LeLog.dPrint("LeTvAdElementRequest", "广告请求开始 " + describeParams(params));
        AdInfo adInfo = AdSDKManagerProxy.getInstance(this.adContext.getContext()).getAD(mContext, params);
        LeLog.dPrint("LeTvAdElementRequest", "广告请求结果 " + describeAdInfo(adInfo));
        return adInfo;
    }
}
