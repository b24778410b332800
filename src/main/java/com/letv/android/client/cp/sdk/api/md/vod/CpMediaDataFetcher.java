/*
 * Runs the action media-data flow with CP requests. Each fetch step builds the matching Cp
 * request, gives it the shared mediaDataParams and context, attaches the base-class listener for
 * that step and runs it on the pool executor. Results come back through those listeners, not as
 * return values.
 */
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
    protected final void fetchActionInfo() {
        // logRequestParams runs before the action-info request. fetchLiveConfig skips it and
        // relies on actionInfo already being loaded.
        logRequestParams();
        CpUrlParameterRequest request = new CpUrlParameterRequest();
        request.setParams(this.mediaDataParams);
        request.setContext(this.context);
        request.setOnResultListener(getActionListener());
        request.executeOnPoolExecutor();
    }

    @Override
    protected final void fetchLiveConfig() {
        CpAltUrlParameterRequest request = new CpAltUrlParameterRequest();
        request.setParams(this.mediaDataParams);
        // If actionInfo is still null, the config request goes out without an activity id instead
        // of failing.
        if (this.actionInfo != null) {
            request.setActivityId(this.actionInfo.getActivityId());
        }
        request.setContext(this.context);
        request.setOnResultListener(getLiveConfigListener());
        request.executeOnPoolExecutor();
    }

    @Override
    protected final void fetchLiveInfo() {
        // As in fetchActionInfo, the request parameters are logged before the live-info request is
        // sent.
        logRequestParams();
        CpExtraUrlParameterRequest request = new CpExtraUrlParameterRequest();
        request.setParams(this.mediaDataParams);
        request.setContext(this.context);
        request.setOnResultListener(getLiveInfoListener());
        request.executeOnPoolExecutor();
    }
}
