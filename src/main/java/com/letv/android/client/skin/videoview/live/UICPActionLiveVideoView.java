/*
 * A skinned action-live video view that changes nothing but the player it builds, which becomes a
 * CPActionLivePlayer.
 */
package com.letv.android.client.skin.videoview.live;

import android.content.Context;

import com.lecloud.skin.videoview.live.UIActionLiveVideoView;
import com.letv.android.client.cp.sdk.player.live.CPActionLivePlayer;

public class UICPActionLiveVideoView extends UIActionLiveVideoView{

    public UICPActionLiveVideoView(Context context) {
        super(context);
    }

    @Override
    protected void initPlayer() {
        player = new CPActionLivePlayer(context);
    }
}
