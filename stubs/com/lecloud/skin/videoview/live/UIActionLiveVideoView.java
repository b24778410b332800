// Stand-in for the cloud video SDK's skinned action live video view (the SDK and its renderer cannot be had here).
package com.lecloud.skin.videoview.live;

import android.content.Context;

import com.lecloud.sdk.videoview.base.BaseMediaDataVideoView;
import com.lecloud.sdk.player.live.ActionLivePlayer;

public class UIActionLiveVideoView extends BaseMediaDataVideoView {
    public UIActionLiveVideoView(Context context) {
        super(context);
    }

    @Override
    protected void initPlayer() {
        player = new ActionLivePlayer(context);
    }
}
