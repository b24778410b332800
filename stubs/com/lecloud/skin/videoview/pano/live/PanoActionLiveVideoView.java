// Stand-in for the cloud video SDK's panoramic action live video view (the SDK and its renderer cannot be had here).
package com.lecloud.skin.videoview.pano.live;

import android.content.Context;

import com.lecloud.sdk.videoview.base.BaseMediaDataVideoView;
import com.lecloud.sdk.player.live.ActionLivePlayer;

public class PanoActionLiveVideoView extends BaseMediaDataVideoView {
    public PanoActionLiveVideoView(Context context) {
        super(context);
    }

    @Override
    protected void initPlayer() {
        player = new ActionLivePlayer(context);
    }
}
