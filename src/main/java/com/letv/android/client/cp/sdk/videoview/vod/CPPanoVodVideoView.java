/*
 * A panoramic on-demand video view that only overrides player creation so it plays through a
 * CPVodPlayer.
 */
package com.letv.android.client.cp.sdk.videoview.vod;

import android.content.Context;

import com.lecloud.skin.videoview.pano.vod.PanoVodVideoView;
import com.letv.android.client.cp.sdk.player.vod.CPVodPlayer;

public class CPPanoVodVideoView extends PanoVodVideoView {

    public CPPanoVodVideoView(Context context) {
        super(context);
    }

    @Override
    protected void initPlayer() {
        player = new CPVodPlayer(context);
    }

}
