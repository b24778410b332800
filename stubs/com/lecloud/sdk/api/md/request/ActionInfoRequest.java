// Stand-in for the cloud video SDK's ActionInfoRequest (the SDK and its cloud service cannot be had here).
package com.lecloud.sdk.api.md.request;

import android.os.Bundle;

import com.lecloud.sdk.http.request.HttpRequest;

public class ActionInfoRequest extends HttpRequest {
    protected Bundle params;

    public void setParams(Bundle params) {
        this.params = params;
    }
}
