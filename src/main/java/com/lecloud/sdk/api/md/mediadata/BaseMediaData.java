/*
 * Holds the state shared by the media data loaders: the params bundle, the listener, an
 * active/cancelled pair and two timing pairs. Subclasses mark when a request starts and record the
 * elapsed time when its response arrives. They also clear the active flag and check isCancelled
 * before sending or delivering anything. logResult and logRequestParams provide the shared log
 * output.
 */
package com.lecloud.sdk.api.md.mediadata;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lecloud.sdk.api.md.IMediaData;
import com.lecloud.sdk.http.logutils.LeLog;
import com.lecloud.sdk.listener.MediaDataListener;

import java.net.HttpURLConnection;

public class BaseMediaData implements IMediaData {
    /**
     * True from construction and after each setMediaDataParams until a response callback sets it
     * false; requestGSLB sets it true again.
     */
    private boolean active;
    /**
     * Only cancel writes this field and nothing resets it, so a cancelled object stays cancelled
     * and subclasses skip both requests and callbacks.
     */
    private boolean cancelled;
    protected Context context;
    private long gslbStartTime;
    private long gslbUseTime;
    protected Bundle mediaDataParams = null;
    protected MediaDataListener mediaDataListener;
    private long mzUseTime;
    private long requestStartTime;

    public BaseMediaData(Context context) {
        this.active = true;
        this.context = context;
    }

    protected static void logResult(String prefix, int statusCode, int code, String message) {
        logResult(prefix, statusCode, String.valueOf(code), message);
    }

    protected static void logResult(String prefix, int statusCode, String code, String message) {
        StringBuilder result = new StringBuilder(prefix == null ? "" : prefix).append(" http request result:");
        result.append("httpCode:").append(statusCode);
        if (!TextUtils.isEmpty(code)) {
            result.append(" code:").append(code);
        }
        if (!TextUtils.isEmpty(message)) {
            result.append(" msg:" + message);
        }
        // Any HTTP status above 200 is logged as an error; anything else, including 0, goes to the
        // debug log. For example, 404 is logged as an error and 200 as debug.
        if (statusCode > HttpURLConnection.HTTP_OK) {
            LeLog.ePrint("MediaData", result.toString());
        } else {
            LeLog.dPrint("MediaData", result.toString());
        }
    }

    public void cancel() {
        this.cancelled = true;
    }

    public String findUrlByRate(String rate) {
        return null;
    }

    public long getGslbUseTime() {
        return this.gslbUseTime;
    }

    public String getUserId() {
        return null;
    }

    public String getVideoId() {
        return null;
    }

    public boolean isActive() {
        // Cancellation takes priority over the active flag: once cancelled, this returns false.
        return this.cancelled ? false : this.active;
    }

    protected final boolean isCancelled() {
        return this.cancelled;
    }

    public void requestAction() {
    }

    public void setMediaDataListener(MediaDataListener mediaDataListener) {
        this.mediaDataListener = mediaDataListener;
    }

    public void setMediaDataParams(Bundle bundle) {
        this.active = true;
        this.mediaDataParams = bundle;
    }

    protected final void setActive(boolean active) {
        this.active = active;
    }

    protected final void markRequestStart() {
        this.requestStartTime = System.currentTimeMillis();
    }

    /**
     * Milliseconds since the last markRequestStart; a retry that marks again restarts the
     * measurement.
     */
    protected final void recordMzUseTime() {
        this.mzUseTime = System.currentTimeMillis() - this.requestStartTime;
    }

    protected final void markGslbStart() {
        this.gslbStartTime = System.currentTimeMillis();
    }

    /**
     * Milliseconds since markGslbStart; getGslbUseTime returns 0 until this has run.
     */
    protected final void recordGslbUseTime() {
        this.gslbUseTime = System.currentTimeMillis() - this.gslbStartTime;
    }

    protected final void logRequestParams() {
        if (this.mediaDataParams != null) {
            StringBuilder sb = new StringBuilder("媒资请求参数:");
            for (String key : this.mediaDataParams.keySet()) {
                sb.append(key).append("=").append(this.mediaDataParams.get(key)).append(" ");
            }
            LeLog.dPrint("MediaData", sb.toString());
        }
    }

    public long getMzUseTime() {
        return this.mzUseTime;
    }

    public Bundle getMediaDataParams() {
        return this.mediaDataParams;
    }
}
