// Stand-in for the cloud video SDK's ad client's ad element (the ad service cannot be had here).
package com.letv.ads.bean;

public class AdElementMime {
    public String mediaFileUrl;
}
