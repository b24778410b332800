// Stand-in for the cloud video SDK's on-demand video holder interface (the SDK cannot be had here).
package com.letv.android.client.cp.sdk.api.md.entity.vod;

import com.lecloud.sdk.api.md.entity.action.CoverConfig;
import com.lecloud.sdk.api.md.entity.vod.cloud.Video;
import com.letv.android.client.cp.sdk.api.md.entity.vod.cp.CPVideo;

import java.util.LinkedHashMap;

public interface CPVideoHolder {
    Video getCloudVideo();

    CPVideo getSaasVideo();

    String getTitle();

    String getVideoId();

    String getPid();

    String getCid();

    String getBusinessline();

    String getVideoDuration();

    boolean isDownload();

    String getAutoPlay();

    String getUrl(String vtype);

    String getDefaultVtype();

    boolean isPano();

    String getUserId();

    String getArk();

    CoverConfig getCoverConfig();

    String getUU();

    String getVU();

    LinkedHashMap<String, String> getVtypes();
}
