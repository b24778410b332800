// Stand-in for the cloud video SDK's player configuration (the SDK cannot be had here).
package com.lecloud.sdk.config;

public class LeCloudPlayerConfig {
    private static final LeCloudPlayerConfig INSTANCE = new LeCloudPlayerConfig();
    private String cf;

    public static LeCloudPlayerConfig getInstance() {
        return INSTANCE;
    }

    /** Client platform code; the app sets none. */
    public String getCf() {
        return cf;
    }
}
