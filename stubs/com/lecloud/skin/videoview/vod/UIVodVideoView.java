// Stand-in for the cloud video SDK's skinned on-demand video view (the SDK and its renderer cannot be had here).
package com.lecloud.skin.videoview.vod;

import android.content.Context;

import com.lecloud.sdk.videoview.vod.VodVideoView;

public class UIVodVideoView extends VodVideoView {
    public UIVodVideoView(Context context) {
        super(context);
    }
}
