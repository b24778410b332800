// Stand-in for the cloud video SDK's media-data interface IActionMediaData (the SDK cannot be had here).
package com.lecloud.sdk.api.md;

public interface IActionMediaData {
}
