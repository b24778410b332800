/*
 * Loads video-on-demand media info. requestVod sends a VodInfoRequest with the params plus a "ran"
 * timestamp. The callback stores the Video, tags it with the uuid and vuid params and retries when
 * the timestamp is rejected. Otherwise it reports event 6000 with either the video or an error
 * bundle. findUrlByRate and the id getters read the stored Video.
 */
package com.lecloud.sdk.api.md.mediadata;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import com.lecloud.sdk.api.md.IVodMediaData;
import com.lecloud.sdk.api.md.entity.vod.cloud.MediaEntity;
import com.lecloud.sdk.api.md.entity.vod.cloud.Video;
import com.lecloud.sdk.api.md.request.VodInfoRequest;
import com.lecloud.sdk.http.logutils.LeLog;
import com.lecloud.sdk.http.request.HttpRequest;

import java.nio.charset.Charset;

public final class VodMediaData extends BaseMediaData implements IVodMediaData {
    private Video video;
    /**
     * Seconds since the epoch at construction, sent as "ran". After a rejection it holds the
     * server's timestamp, and setMediaDataParams does not reset it.
     */
    private String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
    /**
     * Retries used for the current params. Each new param set allows up to three requests in
     * total: after two rejections, the third result is reported whatever its code.
     */
    private int timestampRetryCount;

    public VodMediaData(Context context) {
        super(context);
    }

    /**
     * Returns the main URL of the first media entry whose vtype equals rate, Base64-decoded as
     * UTF-8 text, or null if none matches. Call only after a successful request has stored the
     * video.
     */
    public final String findUrlByRate(String rate) {
        for (MediaEntity entity : this.video.getData().getVideoInfo().getMedia()) {
            if (entity.getVtype().equals(rate)) {
                String main_url = entity.getMain_url();
                LeLog.ePrint("LeVodMediaData", "findUrlByRate, url=" + main_url);
                return new String(Base64.decode(main_url, Base64.DEFAULT), Charset.forName("UTF-8"));
            }
        }
        return null;
    }

    public final String getUserId() {
        // A null at any step of video, data or user info gives null.
        return (this.video == null || this.video.getData() == null || this.video.getData().getUserInfo() == null) ? null : video.getData().getUserInfo().getUserId();
    }

    public final String getVideoId() {
        return (this.video == null || this.video.getData() == null || this.video.getData().getVideoInfo() == null) ? null : video.getData().getVideoInfo().getVideoId();
    }

    public final void requestVod() {
        if (!isCancelled()) {
            logRequestParams();
            markRequestStart();
            VodInfoRequest vodRequest = new VodInfoRequest();
            // Stored in the params bundle itself, so the value stays in the caller's bundle and a
            // retry overwrites it with the server's timestamp.
            mediaDataParams.putString("ran", timestamp);
            vodRequest.setParams(mediaDataParams);
            vodRequest.setContext(context);
            vodRequest.setOnResultListener(new HttpRequest.OnResultListener() {
                @Override
                public final void OnRequestResult(HttpRequest request, Object o) {
                    if (!isCancelled()) {
                        recordMzUseTime();
                        setActive(false);
                        Bundle bundle = new Bundle();
                        bundle.putInt("http_code", request.getStatusCode());
                        if (o != null) {
                            video = (Video) o;
                            video.setUu(mediaDataParams.getString("uuid"));
                            video.setVu(mediaDataParams.getString("vuid"));
                            // timestamp rejected: retry with the server's timestamp, at most twice
                            if (10071 == video.getCode() && timestampRetryCount < 2) {
                                // The retry returns before any event is sent. requestVod marks a
                                // new start time, so the recorded time covers only the final
                                // attempt.
                                timestamp = video.getTimestamp();
                                timestampRetryCount++;
                                LeLog.ePrint("LeVodMediaData", "TIMESTEMP_ERROR,Retry...");
                                requestVod();
                                return;
                            }
                            // Error bundle: status 600003 and stats code 153, plus the numeric
                            // code as text and the server's message.
                            if (video.isError()) {
                                bundle.putInt("status_code", 600003);
                                bundle.putInt("stats_code", 153);
                                bundle.putString("error_code", new StringBuilder(String.valueOf(video.getCode())).toString());
                                bundle.putString("error_msg", video.getMessage());
                                logResult("gpc", request.getStatusCode(), video.getCode(), video.getMessage());
                            } else {
                                LeLog.ePrint("LeVodMediaData", "MEDIADATA_SUCCESS!!");
                                logResult("gpc", request.getStatusCode(), video.getCode(), video.getMessage());
                                bundle.putInt("status_code", 600001);
                                bundle.putParcelable("data", video);
                            }
                        } else {
                            logResult("gpc", request.getStatusCode(), null, null);
                            bundle.putInt("status_code", 600004);
                        }
                        if (mediaDataListener != null) {
                            mediaDataListener.onMediaDataEvent(6000, bundle);
                        }
                    }
                }
            });
            vodRequest.executeOnPoolExecutor();
        }
    }

    public final void setMediaDataParams(Bundle bundle) {
        // Resetting the count lets a new param set retry again; the last timestamp is kept.
        super.setMediaDataParams(bundle);
        this.timestampRetryCount = 0;
    }
}
