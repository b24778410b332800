/*
 * Extends the live-info request so its query also carries p, from the businessline param, and
 * customerId; a null map from the base class passes through unchanged.
 */
package com.letv.android.client.cp.sdk.api.md.request;

import com.lecloud.sdk.api.md.request.LiveInfoRequest;

import java.util.Map;

public final class CpExtraUrlParameterRequest extends LiveInfoRequest {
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
