// Stand-in for an app-usage tracking SDK (the SDK and its service cannot be had here): it tracks nothing.
package cn.com.iresearch.mapptracker;

import android.content.Context;

public class IRMonitor {
    private static final IRMonitor INSTANCE = new IRMonitor();

    public static IRMonitor getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, String uuid) {
    }

    public void onPause(Context context) {
    }

    public void onResume(Context context) {
    }
}
