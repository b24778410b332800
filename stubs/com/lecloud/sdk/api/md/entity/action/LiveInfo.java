// Stand-in for the cloud video SDK's live entry of an action (the SDK and its cloud service cannot be had here).
package com.lecloud.sdk.api.md.entity.action;

public class LiveInfo {
    private boolean hls;

    public boolean playTypeHls() {
        return hls;
    }
}
