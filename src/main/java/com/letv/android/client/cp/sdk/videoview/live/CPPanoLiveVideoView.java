/*
 * A panoramic live video view that only swaps in a CPLivePlayer as the player it creates during
 * initialisation.
 */
package com.letv.android.client.cp.sdk.videoview.live;

import android.content.Context;

import com.lecloud.skin.videoview.pano.live.PanoLiveVideoView;
import com.letv.android.client.cp.sdk.player.live.CPLivePlayer;

public class CPPanoLiveVideoView extends PanoLiveVideoView{

    public CPPanoLiveVideoView(Context context) {
        super(context);
    }
    @Override
    protected void initPlayer() {
        player = new CPLivePlayer(context);
    }

}
