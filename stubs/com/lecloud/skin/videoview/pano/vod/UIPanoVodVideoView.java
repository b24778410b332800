// Stand-in for the cloud video SDK's skinned panoramic on-demand video view (the SDK and its renderer cannot be had here).
package com.lecloud.skin.videoview.pano.vod;

import android.content.Context;

public class UIPanoVodVideoView extends PanoVodVideoView {
    public UIPanoVodVideoView(Context context) {
        super(context);
    }
}
