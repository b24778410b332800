// Stand-in for the cloud video SDK's skinned panoramic action live video view (the SDK and its renderer cannot be had here).
package com.lecloud.skin.videoview.pano.live;

import android.content.Context;

public class UIPanoActionLiveVideoView extends PanoActionLiveVideoView {
    public UIPanoActionLiveVideoView(Context context) {
        super(context);
    }
}
