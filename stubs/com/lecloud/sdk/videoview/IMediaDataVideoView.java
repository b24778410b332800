// Stand-in for the cloud video SDK's video view interface (the SDK cannot be had here).
package com.lecloud.sdk.videoview;

import android.content.res.Configuration;
import android.os.Bundle;

public interface IMediaDataVideoView {
    void resetPlayer();

    void setDataSource(Bundle bundle);

    void setDataSource(String path);

    void setVideoViewListener(VideoViewListener listener);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void seekTo(long position);

    void onStart();

    void onPause();

    void onResume();

    void onDestroy();

    void onConfigurationChanged(Configuration newConfig);
}
