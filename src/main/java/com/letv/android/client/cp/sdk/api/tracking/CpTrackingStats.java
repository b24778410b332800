/*
 * Extends the stats reporter so reports carry the customer as ch, with a bcloud_ prefix, and as
 * custid; the constructor starts the IRMonitor SDK with the device UUID. Common and event params
 * get both keys as map entries. Play and action params instead get them appended inside their ep
 * query string, and only when ep is non-empty. If the base builder returns null, or a per-report
 * bundle is null, the map is returned unchanged.
 */
package com.letv.android.client.cp.sdk.api.tracking;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.iresearch.mapptracker.IRMonitor;

import com.lecloud.sdk.api.stats.report.StatsReporter;
import com.lecloud.sdk.http.httputils.DataUtils;

import java.util.Map;

public final class CpTrackingStats extends StatsReporter {
    public CpTrackingStats(Context context) {
        super(context);

        // IRMonitor is initialised again every time a CpTrackingStats is constructed.
        IRMonitor.getInstance().init(context, "YOUR_IRESEARCH_APP_KEY", DataUtils.getUUID(context));
    }

    @Override
    protected final Map<String, String> buildCommonParams() {
        Map<String, String> param = super.buildCommonParams();
        if (param != null) {
            param.put("ch", "bcloud_" + getCustomerId());
            param.put("custid", getCustomerId());
        }
        return param;
    }

    @Override
    protected final Map<String, String> buildPlayParams(Bundle bundle) {
        Map<String, String> param = super.buildPlayParams(bundle);
        if (param != null && bundle != null && !TextUtils.isEmpty(param.get("ep"))) {
            Uri.Builder builder = Uri.parse("?" + param.get("ep")).buildUpon();
            builder.appendQueryParameter("ch", "bcloud_" + getCustomerId());
            builder.appendQueryParameter("custid", getCustomerId());
            // ep is a query string, so it is parsed after a "?" and substring(1) drops that "?"
            // again, so ep keeps its original form. Example: "a=1" becomes
            // "a=1&ch=bcloud_X&custid=X".
            param.put("ep", builder.toString().substring(1));
        }
        return param;
    }

    @Override
    protected final Map<String, String> buildActionParams(Bundle bundle) {
        Map<String, String> param = super.buildActionParams(bundle);
        if (param != null && bundle != null && !TextUtils.isEmpty(param.get("ep"))) {
            // Uses the same ep rewrite as buildPlayParams, for example "a=1" becomes
            // "a=1&ch=bcloud_X&custid=X".
            Uri.Builder builder = Uri.parse("?" + param.get("ep")).buildUpon();
            builder.appendQueryParameter("ch", "bcloud_" + getCustomerId());
            builder.appendQueryParameter("custid", getCustomerId());
            param.put("ep", builder.toString().substring(1));
        }
        return param;
    }

    @Override
    protected final Map<String, String> buildEventParams(Bundle bundle) {
        Map<String, String> param = super.buildEventParams(bundle);
        if (param != null && bundle != null) {
            // Events get ch and custid as map entries, not inside ep.
            param.put("ch", "bcloud_" + getCustomerId());
            param.put("custid", getCustomerId());
        }
        return param;
    }

}
