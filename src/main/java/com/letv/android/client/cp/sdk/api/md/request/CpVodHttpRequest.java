/*
 * Builds the VOD play-info request: an http URL to the SAAS host at /v1/mms/play, with query
 * parameters taken from the params Bundle, the nonce sent as ran, and a two-stage hash signature.
 * The JSON response is parsed into a CPVideo. setParams must be called before the parameters are
 * built, since buildUrlParameter reads the Bundle directly.
 */
package com.letv.android.client.cp.sdk.api.md.request;

import android.net.Uri;
import android.os.Bundle;

import com.lecloud.sdk.api.host.HostProvider;
import com.lecloud.sdk.config.LeCloudPlayerConfig;
import com.lecloud.sdk.http.request.HttpRequest;
import com.lecloud.sdk.utils.HashUtils;
import com.letv.android.client.cp.sdk.api.md.entity.vod.cp.CPVideo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CpVodHttpRequest extends HttpRequest {
    protected Bundle params;
    private String nonce;

    public final void setParams(Bundle params) {
        this.params = params;
    }

    public final void setNonce(String nonce) {
        this.nonce = nonce;
    }

    @Override
    public final Map<String, String> buildHttpClientParameter() {
        // The request adds no client settings of its own.
        return new HashMap();
    }

    @Override
    public final Map<String, String> buildHttpHeadParameter() {
        // No extra headers are sent.
        return new HashMap();
    }

    @Override
    public final Uri.Builder buildUrl() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("http");
        builder.authority(new HostProvider().getHost("SAAS"));
        builder.path(new StringBuilder("/").append("v1/mms/play").toString());
        return builder;
    }

    @Override
    public final Map<String, String> buildUrlParameter() {
        Map<String, String> param = new HashMap();
        param.put("p", this.params.getString("businessline"));
        param.put("cf", LeCloudPlayerConfig.getInstance().getCf());
        param.put("uu", this.params.getString("uuid"));
        param.put("vu", this.params.getString("vuid"));
        param.put("format", "json");
        param.put("pageurl", this.mContext.getPackageName());
        param.put("pver", "SaasVod_v0.0.1");
        param.put("ran", this.nonce);
        // The signature hashes cf, the secret constant and vuid, then hashes that digest with the
        // nonce and uuid. Because the same nonce is sent as ran, the server can check the sign
        // against it.
        param.put("sign", HashUtils.hash(new StringBuilder(String.valueOf(HashUtils.hash(new StringBuilder(String.valueOf(LeCloudPlayerConfig.getInstance().getCf())).append("YOUR_SIGN_SECRET").append(this.params.getString("vuid")).toString()))).append(this.nonce).append(this.params.getString("uuid")).toString()));
        param.put("ver", "1.0");
        param.put("pu", "6");
        param.put("pet", "0");
        return param;
    }

    @Override
    public final Object parseData(Object object) {
        // Stays null when parsing fails, which callers treat as no result.
        Object cpVideo = null;
        try {
            // A null response becomes the text "null" through String.valueOf, which is not a JSON
            // object and so also ends as null.
            cpVideo = CPVideo.fromJson(new JSONObject(String.valueOf(object)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cpVideo;
    }
}
