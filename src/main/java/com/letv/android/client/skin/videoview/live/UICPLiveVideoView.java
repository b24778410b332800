/*
 * A skinned live video view whose single override makes it create a CPLivePlayer as its player.
 */
package com.letv.android.client.skin.videoview.live;

import android.content.Context;

import com.lecloud.skin.videoview.live.UILiveVideoView;
import com.letv.android.client.cp.sdk.player.live.CPLivePlayer;

public class UICPLiveVideoView extends UILiveVideoView {

	public UICPLiveVideoView(Context context) {
		super(context);
	}

	@Override
	protected void initPlayer() {
		player = new CPLivePlayer(context);
	}
}
