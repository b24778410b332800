// Stand-in for the cloud video SDK's mobile live player (the SDK cannot be had here).
package com.lecloud.sdk.player.live;

import android.content.Context;

public class MobileLivePlayer extends LivePlayer {
    public MobileLivePlayer(Context context) {
        super(context);
    }
}
