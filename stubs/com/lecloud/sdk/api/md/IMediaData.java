// Stand-in for the cloud video SDK's media-data interface IMediaData (the SDK cannot be had here).
package com.lecloud.sdk.api.md;

public interface IMediaData {
}
