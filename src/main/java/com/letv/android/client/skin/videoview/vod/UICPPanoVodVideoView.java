/*
 * A skinned panoramic on-demand video view that only changes player creation, so playback goes
 * through a CPVodPlayer.
 */
package com.letv.android.client.skin.videoview.vod;

import android.content.Context;

import com.lecloud.skin.videoview.pano.vod.UIPanoVodVideoView;
import com.letv.android.client.cp.sdk.player.vod.CPVodPlayer;

public class UICPPanoVodVideoView extends UIPanoVodVideoView {

    public UICPPanoVodVideoView(Context context) {
        super(context);
    }

    @Override
    protected void initPlayer() {
        player = new CPVodPlayer(context);
    }

}
