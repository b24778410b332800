/*
 * A panoramic action-live video view whose only change is to build a CPActionLivePlayer as its
 * player instead of the base class's player.
 */
package com.letv.android.client.cp.sdk.videoview.live;

import android.content.Context;

import com.lecloud.skin.videoview.pano.live.PanoActionLiveVideoView;
import com.letv.android.client.cp.sdk.player.live.CPActionLivePlayer;

/**
 *
 * 全景模式下直播动作模式
 * */
public class CPPanoActionLiveVideoView extends PanoActionLiveVideoView {

    public CPPanoActionLiveVideoView(Context context) {
        super(context);
    }

    @Override
    protected void initPlayer() {
        player = new CPActionLivePlayer(context);
    }
}
