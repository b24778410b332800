// Stand-in for the cloud video SDK's live player (the SDK cannot be had here).
package com.lecloud.sdk.player.live;

import android.content.Context;

import com.lecloud.sdk.player.Player;

public class LivePlayer extends Player {
    public LivePlayer(Context context) {
        super(context);
    }
}
