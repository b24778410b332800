// Stand-in for the cloud video SDK's HTTP request base (the SDK and its cloud service cannot be had here).
// A request runs doInBackground() on a pool thread and hands its result to the listener on the main
// thread. The cloud service is not there, so a request sends nothing and gets no response (null).
package com.lecloud.sdk.http.request;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class HttpRequest {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "HttpRequest");
        thread.setDaemon(true);
        return thread;
    });

    public interface OnResultListener {
        void OnRequestResult(HttpRequest request, Object result);
    }

    protected Context mContext;
    private OnResultListener onResultListener;
    private int statusCode;

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setOnResultListener(OnResultListener listener) {
        this.onResultListener = listener;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Map<String, String> buildHttpClientParameter() {
        return new HashMap<String, String>();
    }

    public Map<String, String> buildHttpHeadParameter() {
        return new HashMap<String, String>();
    }

    public Uri.Builder buildUrl() {
        return new Uri.Builder();
    }

    public Map<String, String> buildUrlParameter() {
        return new HashMap<String, String>();
    }

    public Object parseData(Object data) {
        return data;
    }

    /** No cloud service: no response. */
    protected Object doInBackground(Object... params) {
        return null;
    }

    public void executeOnPoolExecutor() {
        POOL.execute(() -> {
            Object result = doInBackground();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (onResultListener != null) {
                    onResultListener.OnRequestResult(this, result);
                }
            });
        });
    }
}
