// Stand-in for the cloud video SDK's panoramic live video view (the SDK and its renderer cannot be had here).
package com.lecloud.skin.videoview.pano.live;

import android.content.Context;

import com.lecloud.sdk.videoview.base.BaseMediaDataVideoView;
import com.lecloud.sdk.player.live.LivePlayer;

public class PanoLiveVideoView extends BaseMediaDataVideoView {
    public PanoLiveVideoView(Context context) {
        super(context);
    }

    @Override
    protected void initPlayer() {
        player = new LivePlayer(context);
    }
}
