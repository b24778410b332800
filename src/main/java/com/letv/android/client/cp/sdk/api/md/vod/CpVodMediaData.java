/*
 * Fetches VOD media data with CpVodHttpRequest and keeps the parsed CPVideo for URL, user and
 * video lookups. requestVod uses the current timestamp as the nonce. Its callback stores the
 * result and retries with the server's timestamp on code 10071; otherwise it reports one 6000
 * event whose status code marks success, server error or no result. setMediaDataParams resets
 * retryCount, while timestamp is set once at construction and changes only on a retry.
 */
package com.letv.android.client.cp.sdk.api.md.vod;

import android.content.Context;
import android.os.Bundle;

import com.lecloud.sdk.api.md.IVodMediaData;
import com.lecloud.sdk.api.md.mediadata.BaseMediaData;
import com.lecloud.sdk.http.request.HttpRequest;
import com.letv.android.client.cp.sdk.api.md.entity.vod.cp.CPVideo;
import com.letv.android.client.cp.sdk.api.md.request.CpVodHttpRequest;
import com.letv.android.client.cp.sdk.entity.Medialist;

public final class CpVodMediaData extends BaseMediaData implements IVodMediaData {
    protected CPVideo video;
    /**
     * Counts 10071 retries. It is capped at 2 until setMediaDataParams resets it.
     */
    protected int retryCount;
    /**
     * Unix seconds as a string, used as the request nonce; for example, 5000 ms gives "5".
     */
    protected String timestamp;

    public CpVodMediaData(Context context) {
        super(context);
        this.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
    }

    @Override
    public final String findUrlByRate(String rate) {
        // Returns the first URL of the first entry whose vtype equals rate, or null if none
        // matches. This needs a loaded video, because it reads video without checking it.
        for (Medialist medialist : this.video.getData().getVideoInfo().getMedialist()) {
            if (medialist.getVtype().equals(rate)) {
                return medialist.getUrllist().get(0).getUrl();
            }
        }
        return null;
    }

    @Override
    public final String getUserId() {
        // Returns null if the video, its data or its user info is missing.
        return (this.video == null || this.video.getData() == null || this.video.getData().getUserInfo() == null) ? null : this.video.getData().getUserInfo().getUserId();
    }

    @Override
    public final String getVideoId() {
        // Returns null if the video, its data or its video info is missing.
        return (this.video == null || this.video.getData() == null || this.video.getData().getVideoInfo() == null) ? null : this.video.getData().getVideoInfo().getVid();
    }

    @Override
    public final void requestVod() {
        CpVodHttpRequest request = new CpVodHttpRequest();
        request.setParams(this.mediaDataParams);
        request.setNonce(this.timestamp);
        request.setContext(this.context);
        markRequestStart();
        request.setOnResultListener(new HttpRequest.OnResultListener() {
            @Override
            public final void OnRequestResult(HttpRequest request, Object result) {
                // A cancelled load drops the response, so no event reaches the listener.
                if (!CpVodMediaData.this.isCancelled()) {
                    CpVodMediaData.this.recordMzUseTime();
                    CpVodMediaData.this.setActive(false);
                    Bundle data = new Bundle();
                    data.putInt("http_code", request.getStatusCode());
                    if (result != null) {
                        CpVodMediaData.this.video = (CPVideo) result;
                        CpVodMediaData.this.video.setUu(CpVodMediaData.this.mediaDataParams.getString("uuid"));
                        CpVodMediaData.this.video.setVu(CpVodMediaData.this.mediaDataParams.getString("vuid"));
                        // 10071: 时间戳失效，用服务器返回的时间戳重试，最多两次
                        if (10071 == CpVodMediaData.this.video.getCode() && CpVodMediaData.this.retryCount < 2) {
                            // The next requestVod reads this timestamp as its nonce. For example,
                            // a first 10071 at count 0 retries with count 1, a second retries with
                            // count 2, and a third falls through to the isError check.
                            CpVodMediaData.this.timestamp = String.valueOf(CpVodMediaData.this.video.getTimestamp());
                            CpVodMediaData.this.retryCount = CpVodMediaData.this.retryCount + 1;
                            CpVodMediaData.this.requestVod();
                            // The return skips the event, so only the final response is reported.
                            return;
                        } else if (CpVodMediaData.this.video.isError()) {
                            // A server error reports status 600003 together with the server code
                            // as a string and its message.
                            data.putInt("status_code", 600003);
                            data.putInt("stats_code", 153);
                            data.putString("error_code", new StringBuilder(String.valueOf(CpVodMediaData.this.video.getCode())).toString());
                            data.putString("error_msg", CpVodMediaData.this.video.getMessage());
                            CpVodMediaData.logResult("saas", request.getStatusCode(), CpVodMediaData.this.video.getCode(), CpVodMediaData.this.video.getMessage());
                        } else {
                            // On success, the CPVideo itself is sent as the data parcelable.
                            data.putInt("status_code", 600001);
                            data.putParcelable("data", CpVodMediaData.this.video);
                        }
                    } else {
                        CpVodMediaData.logResult("saas", request.getStatusCode(), null, null);
                        // No parsed result, for example invalid JSON, gives status 600004 with
                        // only http_code.
                        data.putInt("status_code", 600004);
                    }
                    if (CpVodMediaData.this.mediaDataListener != null) {
                        CpVodMediaData.this.mediaDataListener.onMediaDataEvent(6000, data);
                    }
                }
            }
        });
        request.executeOnPoolExecutor();
    }

    @Override
    public final void setMediaDataParams(Bundle bundle) {
        super.setMediaDataParams(bundle);
        // Each new parameter set starts again with the full two retries.
        this.retryCount = 0;
    }
}
