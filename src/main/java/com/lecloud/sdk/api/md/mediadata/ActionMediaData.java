/*
 * Runs a two-stage fetch of action metadata on top of the live media loading. requestAction sends
 * an ActionInfoRequest with the current params. A response with no error code triggers an
 * ActionLiveConfigRequest for its activity id, and that result is merged into the stored
 * ActionInfo. Both stages report to the media data listener with event 6003: either an error
 * bundle from the first stage or the ActionInfo from the second. requestLive then uses one live
 * entry of that ActionInfo to set the HLS choice before handing off to the live request.
 */
package com.lecloud.sdk.api.md.mediadata;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lecloud.sdk.api.md.IActionMediaData;
import com.lecloud.sdk.api.md.entity.action.ActionInfo;
import com.lecloud.sdk.api.md.entity.action.ActionLiveConfig;
import com.lecloud.sdk.api.md.entity.action.CoverConfig;
import com.lecloud.sdk.api.md.entity.action.LiveInfo;
import com.lecloud.sdk.api.md.request.ActionInfoRequest;
import com.lecloud.sdk.api.md.request.ActionLiveConfigRequest;
import com.lecloud.sdk.http.logutils.LeLog;
import com.lecloud.sdk.http.request.HttpRequest;

public class ActionMediaData extends LiveMediaData implements IActionMediaData {
    /**
     * Set by the action response or by resetActionInfo, and read by fetchLiveConfig and
     * requestLive.
     */
    protected ActionInfo actionInfo;
    private HttpRequest.OnResultListener actionListener;
    private HttpRequest.OnResultListener liveConfigListener;
    /**
     * The HLS choice copied from the matched live entry in requestLive; it keeps its previous
     * value when no entry matches.
     */
    private boolean hlsEnabled;

    public ActionMediaData(Context context) {
        super(context);
    }

    protected void fetchActionInfo() {
        logRequestParams();
        ActionInfoRequest infoRequest = new ActionInfoRequest();
        infoRequest.setParams(mediaDataParams);
        infoRequest.setContext(context);
        infoRequest.setOnResultListener(getActionListener());
        infoRequest.executeOnPoolExecutor();
    }

    protected void fetchLiveConfig() {
        ActionLiveConfigRequest liveConfigRequest = new ActionLiveConfigRequest();
        // Relies on actionInfo, which the action listener stores just before it calls this method.
        liveConfigRequest.setActivityId(actionInfo.getActivityId());
        liveConfigRequest.setContext(context);
        liveConfigRequest.setOnResultListener(getLiveConfigListener());
        liveConfigRequest.executeOnPoolExecutor();
    }

    public boolean getPlayTypeHls() {
        return hlsEnabled;
    }

    public void requestAction() {
        if (!isCancelled()) {
            fetchActionInfo();
        }
    }

    /**
     * Created once and reused, so every ActionInfoRequest from this object shares the same
     * callback.
     */
    protected final HttpRequest.OnResultListener getActionListener() {
        if (actionListener == null) {
            actionListener = new HttpRequest.OnResultListener() {
                @Override
                public final void OnRequestResult(HttpRequest request, Object o) {
                    if (!isCancelled()) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("http_code", request.getStatusCode());
                        if (o != null) {
                            actionInfo = (ActionInfo) o;
                            activityBeginTime = actionInfo.getmActivityBeginTime();
                            // An empty error code continues to the live config request. The method
                            // returns without notifying the listener, so the object stays active
                            // until the second response arrives.
                            if (TextUtils.isEmpty(actionInfo.getErrCode())) {
                                fetchLiveConfig();
                                return;
                            }
                            // Error bundle: status 600003 with stats code 60 and the server's
                            // error code and message. A null result instead gives status 600004
                            // with only the HTTP code.
                            bundle.putInt("status_code", 600003);
                            bundle.putInt("stats_code", 60);
                            bundle.putString("error_code", actionInfo.getErrCode());
                            bundle.putString("error_msg", actionInfo.getErrMsg());
                            logResult("Action MediaData", request.getStatusCode(), actionInfo.getErrCode(), actionInfo.getErrMsg());
                        } else {
                            logResult("Action MediaData", request.getStatusCode(), null, null);
                            bundle.putInt("status_code", 600004);
                        }
                        setActive(false);
                        if (mediaDataListener != null) {
                            mediaDataListener.onMediaDataEvent(6003, bundle);
                        }
                    }
                }
            };
        }
        return actionListener;
    }

    protected final HttpRequest.OnResultListener getLiveConfigListener() {
        if (liveConfigListener == null) {
            liveConfigListener = new HttpRequest.OnResultListener() {
                @Override
                public final void OnRequestResult(HttpRequest request, Object o) {
                    boolean showOnlinePeople = true;
                    if (!isCancelled()) {
                        setActive(false);
                        // A null or wrongly typed result skips the merge, yet the listener still
                        // gets status 600001 with the ActionInfo from the first stage.
                        if (o != null && (o instanceof ActionLiveConfig)) {
                            ActionLiveConfig config = (ActionLiveConfig) o;
                            CoverConfig coverConfig = CoverConfig.fromActionLiveConfig(config);
                            actionInfo.setCoverConfig(coverConfig);
                            // Online-people display stays on only for person-number status 1; for
                            // example, 0 or 2 turns it off.
                            if (config.getPersonNumStatus() != 1) {
                                showOnlinePeople = false;
                            }
                            actionInfo.setShowOnlinePeople(showOnlinePeople);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("status_code", 600001);
                        bundle.putParcelable("data", actionInfo);
                        if (mediaDataListener != null) {
                            mediaDataListener.onMediaDataEvent(6003, bundle);
                        }
                    }
                }
            };
        }
        return liveConfigListener;
    }

    public void requestLive(String liveId) {
        if (actionInfo != null) {
            LiveInfo liveInfoById = actionInfo.getLiveInfoById(liveId);
            // An unknown liveId leaves the usehls param and hlsEnabled unchanged, and the request
            // still goes ahead with that id.
            if (liveInfoById != null) {
                mediaDataParams.putBoolean("usehls", liveInfoById.playTypeHls());
                hlsEnabled = liveInfoById.playTypeHls();
            }
        } else {
            // Without action info, the switch goes ahead on the given liveId alone and is logged
            // as an error.
            LeLog.ePrint("ActionliveMediaData", "切换机位播放 没有活动信息，属于错误操作，接下来按照 所选择的liveId 进行请求播放");
        }
        super.requestLive(liveId);
    }

    /**
     * Replaces the stored info, null included, without sending any request; the log line records
     * whether it was null.
     */
    public void resetActionInfo(ActionInfo actionInfo) {
        this.actionInfo = actionInfo;
        LeLog.dPrint("ActionliveMediaData", "clone媒资 重新设置ActionInfo is null " + (actionInfo == null));
    }
}
