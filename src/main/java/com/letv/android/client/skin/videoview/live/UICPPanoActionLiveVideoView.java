/*
 * A skinned panoramic action-live video view that differs from its parent only by creating a
 * CPActionLivePlayer as its player.
 */
package com.letv.android.client.skin.videoview.live;

import android.content.Context;

import com.lecloud.skin.videoview.pano.live.UIPanoActionLiveVideoView;
import com.letv.android.client.cp.sdk.player.live.CPActionLivePlayer;

public class UICPPanoActionLiveVideoView extends UIPanoActionLiveVideoView{

    public UICPPanoActionLiveVideoView(Context context) {
        super(context);
    }

    @Override
    protected void initPlayer() {
        player = new CPActionLivePlayer(context);
    }

}
