/*
 * Extends the live-config request so its URL query also carries p, read from the businessline
 * param, and customerId; a null map from the base class is returned as is.
 */
package com.letv.android.client.cp.sdk.api.md.request;

import com.lecloud.sdk.api.md.request.ActionLiveConfigRequest;

import java.util.Map;

public final class CpAltUrlParameterRequest extends ActionLiveConfigRequest {
    @Override
    public final Map<String, String> buildUrlParameter() {
        Map<String, String> map = super.buildUrlParameter();
        if (map != null) {
            map.put("p", this.params.getString("businessline"));
            map.put("customerId", this.params.getString("customerId"));
        }
        return map;
    }
}
