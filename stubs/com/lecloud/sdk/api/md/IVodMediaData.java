// Stand-in for the cloud video SDK's on-demand media-data interface (the SDK cannot be had here).
package com.lecloud.sdk.api.md;

public interface IVodMediaData {
    void requestVod();
}
