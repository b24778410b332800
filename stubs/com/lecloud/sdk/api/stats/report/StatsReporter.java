// Stand-in for the cloud video SDK's play statistics reporter (the SDK and its stats service cannot be had here): it reports nothing.
package com.lecloud.sdk.api.stats.report;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class StatsReporter {
    protected Context context;
    private String customerId;

    public StatsReporter(Context context) {
        this.context = context;
    }

    protected Map<String, String> buildCommonParams() {
        return new HashMap<String, String>();
    }

    protected Map<String, String> buildPlayParams(Bundle bundle) {
        return new HashMap<String, String>();
    }

    protected Map<String, String> buildActionParams(Bundle bundle) {
        return new HashMap<String, String>();
    }

    protected Map<String, String> buildEventParams(Bundle bundle) {
        return new HashMap<String, String>();
    }

    public String getCustomerId() {
        return customerId;
    }
}
