// Stand-in for the cloud video SDK's skinned panoramic live video view (the SDK and its renderer cannot be had here).
package com.lecloud.skin.videoview.pano.live;

import android.content.Context;

public class UIPanoLiveVideoView extends PanoLiveVideoView {
    public UIPanoLiveVideoView(Context context) {
        super(context);
    }
}
