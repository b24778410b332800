// Stand-in for the cloud video SDK's ad client's ad info (the ad service cannot be had here).
package com.letv.ads.bean;

import java.util.List;

public class AdInfo {
    public String ac;
    public List<AdElementMime> adLists;
}
