// Stand-in for the cloud video SDK's media-data listener (the SDK cannot be had here).
package com.lecloud.sdk.listener;

import android.os.Bundle;

public interface MediaDataListener {
    void onMediaDataEvent(int event, Bundle bundle);
}
