/*
 * Loads live stream info and scheduler node lists. requestLive records the start time and sends a
 * LiveInfoRequest with the current params; its callback stores the LiveInfo and reports event
 * 6001. requestGSLB separately queries a given scheduler URL and reports event 6002 with a
 * NodeInfoList or an error. Once live info is stored, findUrlByRate builds a play URL for a chosen
 * rate from its streams.
 */
package com.lecloud.sdk.api.md.mediadata;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lecloud.sdk.api.md.ILiveMediaData;
import com.lecloud.sdk.api.md.entity.live.LiveInfo;
import com.lecloud.sdk.api.md.entity.live.NodeInfoList;
import com.lecloud.sdk.api.md.entity.live.Stream;
import com.lecloud.sdk.api.md.request.GslbRequest;
import com.lecloud.sdk.api.md.request.LiveInfoRequest;
import com.lecloud.sdk.http.logutils.LeLog;
import com.lecloud.sdk.http.request.HttpRequest;

import java.util.HashMap;
import java.util.List;

public class LiveMediaData extends BaseMediaData implements ILiveMediaData {
    private HttpRequest.OnResultListener liveInfoListener;
    /**
     * Written by the action subclass from its action info; this class only exposes it.
     */
    protected String activityBeginTime;
    /**
     * Holds the last live response, even one with no streams; cancel clears it, after which
     * findUrlByRate and the id getters return null.
     */
    protected LiveInfo liveInfo;

    public LiveMediaData(Context context) {
        super(context);
    }

    public void cancel() {
        super.cancel();
        this.liveInfo = null;
    }

    protected void fetchLiveInfo() {
        logRequestParams();
        LiveInfoRequest liveRequest = new LiveInfoRequest();
        liveRequest.setParams(mediaDataParams);
        liveRequest.setContext(context);
        liveRequest.setOnResultListener(getLiveInfoListener());
        liveRequest.executeOnPoolExecutor();
    }

    /**
     * Appends a fixed query to the URL of the first stream whose rate type equals rate. Returns
     * null when no live info is held, it has no streams or none matches; setMediaDataParams must
     * have run, since the HLS check reads the params bundle.
     */
    public String findUrlByRate(String rate) {
        HashMap<String, String> parameter = new HashMap<String, String>();
        parameter.put("tag", "live");
        parameter.put("platid", "10");
        parameter.put("splatid", "1080");
        parameter.put("format", "1");
        parameter.put("expect", "3");
        parameter.put("scheme", "rtmp");
        parameter.put("ext", "m3u8");
        // A builder with only query parameters renders as "?tag=live&..." in HashMap order.
        // Dropping the first character and putting "&" in front gives a string like
        // "&tag=live&platid=10&..." that is appended to the stream URL.
        Uri.Builder urlBuilder = new Uri.Builder();
        for (String key : parameter.keySet()) {
            urlBuilder.appendQueryParameter(key, parameter.get(key));
        }
        String query = "&" + urlBuilder.build().toString().substring(1);
        if (liveInfo != null && liveInfo.getStreams() != null && liveInfo.getStreams().size() > 0) {
            for (Stream stream : liveInfo.getStreams()) {
                if (stream.getRateType().equals(rate)) {
                    String streamUrl = stream.getStreamUrl();
                    // When the live info picks HLS for the usehls param (default false), every
                    // "rtmp" in the query becomes "hls"; here that is only the scheme value, so
                    // scheme=rtmp turns into scheme=hls.
                    if (liveInfo.playTypeHls(mediaDataParams.getBoolean("usehls", false))) {
                        query = query.replace("rtmp", "hls");
                    }
                    return streamUrl + query;
                }
            }
        }
        return null;
    }

    public String getUserId() {
        return liveInfo != null ? liveInfo.getCustomerId() : null;
    }

    public String getVideoId() {
        return liveInfo != null ? liveInfo.getLiveId() : null;
    }

    public String getmActivityBeginTime() {
        return activityBeginTime;
    }

    /**
     * Created once and reused by every LiveInfoRequest from this object.
     */
    protected final HttpRequest.OnResultListener getLiveInfoListener() {
        if (liveInfoListener == null) {
            liveInfoListener = new HttpRequest.OnResultListener() {
                @Override
                public final void OnRequestResult(HttpRequest request, Object o) {
                    if (!isCancelled()) {
                        // The elapsed time is recorded and the active flag cleared before the
                        // result is checked, so both happen on success and on failure.
                        recordMzUseTime();
                        setActive(false);
                        Bundle bundle = new Bundle();
                        bundle.putInt("http_code", request.getStatusCode());
                        if (o != null) {
                            liveInfo = (LiveInfo) o;
                            List<Stream> streams = liveInfo.getStreams();
                            // A response with no streams counts as an error, status 600003, even
                            // without an error code; the stats code, error code and message are
                            // added only when the message is non-empty.
                            if (streams == null || streams.size() == 0) {
                                String errCode = liveInfo.getErrCode();
                                String errMsg = liveInfo.getErrMsg();
                                bundle.putInt("status_code", 600003);
                                if (!TextUtils.isEmpty(errMsg)) {
                                    bundle.putInt("stats_code", 50);
                                    bundle.putString("error_code", errCode);
                                    bundle.putString("error_msg", errMsg);
                                }
                                logResult("请求直播媒资error", request.getStatusCode(), errCode, errMsg);
                            } else {
                                bundle.putInt("status_code", 600001);
                                bundle.putParcelable("data", liveInfo);
                            }
                        } else {
                            // A null result gives status 600004 with only the HTTP code.
                            bundle.putInt("status_code", 600004);
                        }
                        if (mediaDataListener != null) {
                            mediaDataListener.onMediaDataEvent(6001, bundle);
                        }
                    }
                }
            };
        }
        return liveInfoListener;
    }

    public void requestGSLB(String gslbUrl) {
        if (!isCancelled()) {
            markGslbStart();
            // Marks the object active again, since an earlier live response may have cleared the
            // flag; the callback clears it once the reply arrives.
            setActive(true);
            LeLog.dPrint("LiveMediaData", "开始访问调度服务器" + gslbUrl);
            GslbRequest gslbRequest = new GslbRequest();
            gslbRequest.setGslbUrl(gslbUrl);
            gslbRequest.setContext(context);
            gslbRequest.setOnResultListener(new HttpRequest.OnResultListener() {
                @Override
                public final void OnRequestResult(HttpRequest request, Object o) {
                    if (!isCancelled()) {
                        recordGslbUseTime();
                        setActive(false);
                        Bundle bundle = new Bundle();
                        bundle.putInt("http_code", request.getStatusCode());
                        if (o != null) {
                            NodeInfoList list = (NodeInfoList) o;
                            // A list flagged as an error gives status 600003 with stats code 473
                            // and the list's error code and info; code "444" also gets its own
                            // error log line.
                            if (list.isError()) {
                                if ("444".equals(list.getErcode())) {
                                    LeLog.ePrint("LiveMediaData", "CDN过载保护 ,直播无法播放");
                                }
                                bundle.putInt("status_code", 600003);
                                bundle.putInt("stats_code", 473);
                                bundle.putString("error_code", list.getErcode());
                                bundle.putString("error_msg", list.getErrinfo());
                                logResult("请求调度error", request.getStatusCode(), list.getErcode(), list.getErrinfo());
                            } else {
                                bundle.putInt("status_code", 600001);
                                bundle.putParcelable("data", list);
                            }
                        } else {
                            logResult("请求调度error", request.getStatusCode(), null, null);
                            bundle.putInt("status_code", 600004);
                        }
                        if (mediaDataListener != null) {
                            mediaDataListener.onMediaDataEvent(6002, bundle);
                        }
                    }
                }
            });
            gslbRequest.executeOnPoolExecutor();
        }
    }

    public void requestLive() {
        if (!isCancelled()) {
            markRequestStart();
            fetchLiveInfo();
        }
    }

    public void requestLive(String liveId) {
        // Writes the id into the shared params bundle, so setMediaDataParams must have supplied a
        // bundle first; the id stays there for later requests.
        mediaDataParams.putString("liveid", liveId);
        requestLive();
    }
}
