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
     * Log text only. Returns "null" when the info or its list is missing, otherwise ac, the list
     * size and each media file URL.
     */
    private static String describeAdInfo(AdInfo paramAdInfo) {
        if ((paramAdInfo != null) && (paramAdInfo.adLists != null)) {
            StringBuilder localStringBuilder = new StringBuilder("");
            localStringBuilder.append("ac=").append(paramAdInfo.ac).append(";adListSize=").append(paramAdInfo.adLists.size()).append(";urls=");
            for (AdElementMime localAdElementMime : paramAdInfo.adLists) {
                localStringBuilder.append(localAdElementMime.mediaFileUrl).append("; ");
            }
            return localStringBuilder.toString();
        }
        return "null";
    }

    /**
     * Log text only. A null map gives the "empty parameters" message instead of the key=value
     * pairs.
     */
    private static String describeParams(HashMap<String, String> paramHashMap) {
        StringBuilder localStringBuilder;
        if (paramHashMap != null) {
            localStringBuilder = new StringBuilder("广告请求参数:");
            for (String str : paramHashMap.keySet()) {
                localStringBuilder.append(str).append("=").append((String) paramHashMap.get(str)).append(" ");
            }
        } else {
            localStringBuilder = new StringBuilder("上传参数为空");
        }
        return localStringBuilder.toString();
    }

    public final void setAdContext(ILeTvAdContext paramAdContext) {
        this.adContext = paramAdContext;
    }

    /**
     * A null listener is ignored, so a listener that was set earlier stays in place.
     */
    public final void setAdServiceListener(IAdServiceListener paramListener) {
        if (paramListener != null) {
            this.adServiceListener = paramListener;
        }
    }

    /**
     * Runs the ad lookup synchronously on the background thread and returns the AdInfo, which may
     * be null. adContext must be set first or this throws NullPointerException.
     */
    protected final Object doInBackground(Object... paramVarArgs) {
        HashMap localHashMap = new HashMap();
        localHashMap.put("adZoneType", "5");
        localHashMap.put("adInfoType", "1");
        localHashMap.put("arkId", this.adContext.getArkId());
        localHashMap.put("ext", this.adContext.getExt());
        localHashMap.put("sid", this.adContext.getSid());
        String str = AdDeviceInfo.getUuid(this.adContext.getContext());
        // Spaces in the UUID become underscores, and a missing UUID is sent as "-". For example,
        // "a b" is sent as "a_b".
        if ((str != null) && (str.length() > 0)) {
            str = str.replace(" ", "_");
        } else {
            str = "-";
        }
        localHashMap.put("uuid", str);
        localHashMap.put("vlen", this.adContext.getVlen());
        localHashMap.put("vid", this.adContext.getVid());
        // the ad SDK counts request types from 0, the context from 1
        int i;
        switch (this.adContext.getAdReqType()) {
            case 1:
                i = 0;
                break;
            case 2:
                i = 1;
                break;
            case 3:
                i = 2;
                break;
            case 4:
                i = 3;
                break;
            // Any unknown context type falls back to 0, the same as type 1.
            default:
                i = 0;
                break;
        }
        localHashMap.put("adReqType", String.valueOf(i));
        // The listener is registered on the shared proxy before getAD, so it applies to this
        // request.
        if (this.adServiceListener != null) {
            AdSDKManagerProxy.getInstance(this.adContext.getContext()).setIAdServiceListener(this.adServiceListener);
        }
        LeLog.dPrint("LeTvAdElementRequest", "广告请求开始 " + describeParams(localHashMap));
        AdInfo localAdInfo = AdSDKManagerProxy.getInstance(this.adContext.getContext()).getAD(mContext, localHashMap);
        LeLog.dPrint("LeTvAdElementRequest", "广告请求结果 " + describeAdInfo(localAdInfo));
        return localAdInfo;
    }
}
