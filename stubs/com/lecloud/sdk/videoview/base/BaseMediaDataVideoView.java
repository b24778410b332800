// Stand-in for the cloud video SDK's base video view (the SDK and its renderer cannot be had here).
// It shows a black area, plays its player's clock, reports 208 once a source is set and playing and
// 202 at the end, and takes no touches, so they reach the activity.
package com.lecloud.sdk.videoview.base;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.lecloud.sdk.player.Player;
import com.lecloud.sdk.videoview.IMediaDataVideoView;
import com.lecloud.sdk.videoview.VideoViewListener;

public class BaseMediaDataVideoView extends FrameLayout implements IMediaDataVideoView {
    protected Context context;
    protected Player player;
    private VideoViewListener videoViewListener;
    private String customId;
    private boolean hasSource;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            player.start();
            notifyPlayerEvent(208, new Bundle());
        }
    };

    public BaseMediaDataVideoView(Context context) {
        super(context);
        this.context = context;
        setBackgroundColor(Color.BLACK);
        initPlayer();
        player.setOnCompletionListener(new Runnable() {
            @Override
            public void run() {
                notifyPlayerEvent(202, new Bundle());
            }
        });
    }

    protected void initPlayer() {
        player = new Player(context);
    }

    protected void notifyPlayerEvent(int event, Bundle bundle) {
        if (videoViewListener != null) {
            videoViewListener.onStateResult(event, bundle);
        }
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    /** Any source "prepares" at once: playback starts and 208 is reported from the looper. */
    private void prepare() {
        player.reset();
        hasSource = true;
        handler.removeCallbacks(prepared);
        handler.post(prepared);
    }

    @Override
    public void setDataSource(Bundle bundle) {
        prepare();
    }

    @Override
    public void setDataSource(String path) {
        prepare();
    }

    @Override
    public void resetPlayer() {
        handler.removeCallbacks(prepared);
        player.reset();
        hasSource = false;
    }

    @Override
    public void setVideoViewListener(VideoViewListener listener) {
        this.videoViewListener = listener;
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void seekTo(long position) {
        player.seekTo(position);
    }

    /** Resumes playback; reports no event. */
    @Override
    public void onStart() {
        if (hasSource) {
            player.start();
        }
    }

    @Override
    public void onPause() {
        player.pause();
    }

    /** Playback stays as it was; onStart() resumes it. */
    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(prepared);
        player.release();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void setCacheWatermark(int highWaterMark, int lowWaterMark) {
        player.setCacheWatermark(highWaterMark, lowWaterMark);
    }

    public void setCachePreSize(int preSize) {
        player.setCachePreSize(preSize);
    }

    public void setMaxDelayTime(int maxTime) {
        player.setMaxDelayTime(maxTime);
    }

    public void setCacheMaxSize(int maxSize) {
        player.setCacheMaxSize(maxSize);
    }
}
