// Stand-in for the cloud video SDK's ad client's service listener (the ad service cannot be had here).
package com.letv.ads.client;

public interface IAdServiceListener {
}
