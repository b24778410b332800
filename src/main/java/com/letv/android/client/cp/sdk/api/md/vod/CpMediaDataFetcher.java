package com.letv.android.client.cp.sdk.api.md.vod;

import android.content.Context;

import com.lecloud.sdk.api.md.mediadata.ActionMediaData;
import com.letv.android.client.cp.sdk.api.md.request.CpAltUrlParameterRequest;
import com.letv.android.client.cp.sdk.api.md.request.CpExtraUrlParameterRequest;
import com.letv.android.client.cp.sdk.api.md.request.CpUrlParameterRequest;

public final class CpMediaDataFetcher extends ActionMediaData {
    public CpMediaDataFetcher(Context context) {
        super(context);
    }

    @Override
    protected final void requestActionInfo() {
        // prepareRequest runs before the action-info request. requestActionLiveConfig skips it and
        // relies on actionInfo already being loaded.
        prepareRequest();
        CpUrlParameterRequest request = new CpUrlParameterRequest();
        request.setParams(this.mediaDataParams);
        request.setContext(this.context);
        request.setOnResultListener(getActionInfoListener());
        request.executeOnPoolExecutor();
    }

    @Override
    protected final void requestActionLiveConfig() {
        CpAltUrlParameterRequest request = new CpAltUrlParameterRequest();
        request.setParams(this.mediaDataParams);
        // Without actionInfo, the config request is sent with no activity id.
        if (this.actionInfo != null) {
            request.setActivityId(this.actionInfo.getActivityId());
        }
        request.setContext(this.context);
        request.setOnResultListener(getActionLiveConfigListener());
        request.executeOnPoolExecutor();
    }

    @Override
    protected final void requestLiveInfo() {
        prepareRequest();
        CpExtraUrlParameterRequest request = new CpExtraUrlParameterRequest();
        request.setParams(this.mediaDataParams);
        request.setContext(this.context);
        request.setOnResultListener(getLiveInfoListener());
        request.executeOnPoolExecutor();
    }
}
