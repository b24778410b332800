// Stand-in for the cloud video SDK's live stream entry (the SDK and its cloud service cannot be had here).
package com.lecloud.sdk.api.md.entity.live;

public class Stream {
    private String rateType;
    private String streamUrl;

    public String getRateType() {
        return rateType;
    }

    public String getStreamUrl() {
        return streamUrl;
    }
}
