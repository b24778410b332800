// Stand-in for the cloud video SDK's ActionLiveConfigRequest (the SDK and its cloud service cannot be had here).
package com.lecloud.sdk.api.md.request;

import android.os.Bundle;

import com.lecloud.sdk.http.request.HttpRequest;

public class ActionLiveConfigRequest extends HttpRequest {
    protected Bundle params;
    protected String activityId;

    public void setParams(Bundle params) {
        this.params = params;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
