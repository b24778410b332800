// Stand-in for the cloud video SDK's on-demand player (the SDK cannot be had here).
package com.lecloud.sdk.player.vod;

import android.content.Context;

import com.lecloud.sdk.player.Player;

public class VodPlayer extends Player {
    public VodPlayer(Context context) {
        super(context);
    }
}
