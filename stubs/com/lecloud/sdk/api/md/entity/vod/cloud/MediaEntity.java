// Stand-in for the cloud video SDK's on-demand media entry (the SDK and its cloud service cannot be had here).
package com.lecloud.sdk.api.md.entity.vod.cloud;

public class MediaEntity {
    private String vtype;
    private String mainUrl;

    public String getVtype() {
        return vtype;
    }

    /** Base64 of the play URL. */
    public String getMain_url() {
        return mainUrl;
    }
}
