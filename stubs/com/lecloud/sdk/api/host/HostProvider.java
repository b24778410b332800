// Stand-in for the cloud video SDK's host lookup (the SDK and its cloud service cannot be had here).
package com.lecloud.sdk.api.host;

public class HostProvider {
    /** The stand-in knows no hosts: requests reach no service. */
    public String getHost(String name) {
        return null;
    }
}
