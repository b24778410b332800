/*
 * Overrides only the live-info step of LiveMediaData so that it sends a
 * CpExtraUrlParameterRequest, which adds p and customerId to the query; the result reaches the
 * base class through getLiveInfoListener.
 */
package com.letv.android.client.cp.sdk.api.md.vod;

import android.content.Context;

import com.lecloud.sdk.api.md.mediadata.LiveMediaData;
import com.letv.android.client.cp.sdk.api.md.request.CpExtraUrlParameterRequest;

public final class CpPlaylistMediaDataFetcher extends LiveMediaData {
    public CpPlaylistMediaDataFetcher(Context context) {
        super(context);
    }

    @Override
    public final void fetchLiveInfo() {
        // Unlike CpMediaDataFetcher.fetchLiveInfo, this sends without calling logRequestParams
        // first.
        CpExtraUrlParameterRequest request = new CpExtraUrlParameterRequest();
        request.setParams(this.mediaDataParams);
        request.setContext(this.context);
        request.setOnResultListener(getLiveInfoListener());
        request.executeOnPoolExecutor();
    }
}
