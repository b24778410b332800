// Stand-in for the cloud video SDK's panoramic on-demand video view (the SDK and its renderer cannot be had here).
package com.lecloud.skin.videoview.pano.vod;

import android.content.Context;

import com.lecloud.sdk.videoview.vod.VodVideoView;

public class PanoVodVideoView extends VodVideoView {
    public PanoVodVideoView(Context context) {
        super(context);
    }
}
