/*
 * Supplies defaults for the ad HTTP requests: empty client, header and URL parameter maps, an
 * empty path, and parsing that returns the raw data unchanged. buildUrl builds an http URL from
 * the stored host and the path from getPath, so subclasses mostly override getPath,
 * buildUrlParameter and parseData.
 */
package com.lecloud.sdk.api.ad.request;

import android.net.Uri;
import android.text.TextUtils;

import com.lecloud.sdk.http.request.HttpRequest;

import java.util.HashMap;
import java.util.Map;

public class AdBaseRequest extends HttpRequest {
    private String host;

    public Map<String, String> buildHttpClientParameter() {
        return new HashMap();
    }

    public Map<String, String> buildHttpHeadParameter() {
        return new HashMap();
    }

    public Uri.Builder buildUrl() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("http");
        // A null or empty host falls back to the default authority, which is written back to the
        // field so later builds use it too.
        if (TextUtils.isEmpty(this.host)) {
            this.host = "ad-server.example";
        }
        builder.authority(this.host);
        String path = getPath();
        if (path != null) {
            builder.path("/" + path);
        }
        return builder;
    }

    public Map<String, String> buildUrlParameter() {
        return new HashMap();
    }

    public String getPath() {
        return "";
    }

    public Object parseData(Object data) {
        return data;
    }

    public final void setHost(String host) {
        this.host = host;
    }
}
