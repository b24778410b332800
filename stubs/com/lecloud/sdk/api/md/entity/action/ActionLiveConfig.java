// Stand-in for the cloud video SDK's action live config result (the SDK and its cloud service cannot be had here).
package com.lecloud.sdk.api.md.entity.action;

public class ActionLiveConfig {
    private int personNumStatus;

    public int getPersonNumStatus() {
        return personNumStatus;
    }
}
