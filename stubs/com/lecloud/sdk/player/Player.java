// Stand-in for the cloud video SDK's player (the SDK and its renderer cannot be had here). It decodes
// nothing: it keeps a playback clock (position, duration, playing or paused) and reports the end.
package com.lecloud.sdk.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lecloud.sdk.api.md.IMediaData;
import com.lecloud.sdk.api.stats.report.StatsReporter;

public class Player {
    /** Nothing is decoded, so every source plays as a clip of this length (ms). */
    public static final long CLIP_DURATION = 60000;

    protected Context context;
    protected IMediaData mediaData;
    protected final Stats statsData = new Stats();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            position = CLIP_DURATION;
            playing = false;
            if (onCompletion != null) {
                onCompletion.run();
            }
        }
    };
    private Runnable onCompletion;
    private long position;
    private long startedAt;
    private boolean playing;

    public Player(Context context) {
        this.context = context;
        initMediaData();
        setStatsData(context);
    }

    /** Subclasses set their media data here; the stand-in requests none. */
    protected void initMediaData() {
    }

    protected void setStatsData(Context context) {
    }

    public void setOnCompletionListener(Runnable onCompletion) {
        this.onCompletion = onCompletion;
    }

    public void start() {
        if (!playing) {
            if (position >= CLIP_DURATION) {
                position = 0;
            }
            playing = true;
            startedAt = SystemClock.uptimeMillis();
            handler.postDelayed(end, CLIP_DURATION - position);
        }
    }

    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(end);
        }
    }

    public void seekTo(long msec) {
        boolean wasPlaying = playing;
        pause();
        position = Math.max(0, Math.min(msec, CLIP_DURATION));
        if (wasPlaying) {
            start();
        }
    }

    public long getCurrentPosition() {
        return playing ? Math.min(CLIP_DURATION, position + SystemClock.uptimeMillis() - startedAt) : position;
    }

    public long getDuration() {
        return CLIP_DURATION;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Stops and goes back to the start. */
    public void reset() {
        pause();
        position = 0;
    }

    public void release() {
        reset();
    }

    // Buffering settings: nothing is buffered in the stand-in.
    public void setCacheWatermark(int highWaterMark, int lowWaterMark) {
    }

    public void setCachePreSize(int preSize) {
    }

    public void setMaxDelayTime(int maxTime) {
    }

    public void setCacheMaxSize(int maxSize) {
    }

    /** Holds the stats reporter a player is given; the stand-in reports nothing. */
    public static class Stats {
        private StatsReporter reporter;

        public void a(StatsReporter reporter) {
            this.reporter = reporter;
        }
    }
}
