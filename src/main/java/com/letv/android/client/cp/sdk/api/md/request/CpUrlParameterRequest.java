/*
 * Extends the action-info request so its query also carries p, read from businessline, and
 * customerId; a null map from the base class is returned untouched.
 */
package com.letv.android.client.cp.sdk.api.md.request;

import com.lecloud.sdk.api.md.request.ActionInfoRequest;

import java.util.Map;

public final class CpUrlParameterRequest extends ActionInfoRequest {
    @Override
    public final Map<String, String> buildUrlParameter() {
        Map<String, String> result = super.buildUrlParameter();
        if (result != null) {
            result.put("p", this.params.getString("businessline"));
            result.put("customerId", this.params.getString("customerId"));
        }
        return result;
    }
}
