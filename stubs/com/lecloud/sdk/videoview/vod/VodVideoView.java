// Stand-in for the cloud video SDK's on-demand video view (the SDK and its renderer cannot be had here).
package com.lecloud.sdk.videoview.vod;

import android.content.Context;

import com.lecloud.sdk.videoview.base.BaseMediaDataVideoView;
import com.lecloud.sdk.player.vod.VodPlayer;

public class VodVideoView extends BaseMediaDataVideoView {
    public VodVideoView(Context context) {
        super(context);
    }

    @Override
    protected void initPlayer() {
        player = new VodPlayer(context);
    }
}
