// Stand-in for the cloud video SDK's GslbRequest (the SDK and its cloud service cannot be had here).
package com.lecloud.sdk.api.md.request;

import com.lecloud.sdk.http.request.HttpRequest;

public class GslbRequest extends HttpRequest {
    protected String gslbUrl;

    public void setGslbUrl(String gslbUrl) {
        this.gslbUrl = gslbUrl;
    }
}
