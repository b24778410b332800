// Stand-in for the Bluetooth speaker itself (behind the com.actions.ibluz SDK, which cannot be
// had): its own short play list, the track it is on, its play state and position. A track that
// ends moves on to the next one, wrapping round. The speaker starts on its first track, playing.
package com.actions.ibluz.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.actions.ibluz.factory.IBluzDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Speaker {

    static final int STATE_PLAYING = 1;
    static final int STATE_PAUSED = 2;

    private static final Map<IBluzDevice, Speaker> SPEAKERS = new HashMap<IBluzDevice, Speaker>();

    private static final String[] NAMES = {"小兔子乖乖", "三只小猪", "龟兔赛跑", "小蝌蚪找妈妈", "丑小鸭"};
    private static final int[] DURATIONS = {185000, 242000, 211000, 268000, 297000};

    interface Watcher {
        void onStateChanged(int state);

        void onEntryChanged(String name);
    }

    static synchronized Speaker of(IBluzDevice device) {
        Speaker speaker = SPEAKERS.get(device);
        if (speaker == null) {
            speaker = new Speaker();
            SPEAKERS.put(device, speaker);
        }
        return speaker;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Watcher> watchers = new ArrayList<Watcher>();
    private int current;
    private boolean playing;
    /** Position in ms at startedAt (playing) or where it stopped (paused). */
    private int position;
    private long startedAt;

    private final Runnable trackEnd = new Runnable() {
        public void run() {
            select((current + 1) % NAMES.length);
        }
    };

    private Speaker() {
        play(0);
    }

    void addWatcher(Watcher watcher) {
        watchers.add(watcher);
    }

    void removeWatcher(Watcher watcher) {
        watchers.remove(watcher);
    }

    int size() {
        return NAMES.length;
    }

    String currentName() {
        return NAMES[current];
    }

    int state() {
        return playing ? STATE_PLAYING : STATE_PAUSED;
    }

    int duration() {
        return DURATIONS[current];
    }

    int position() {
        if (!playing) {
            return position;
        }
        long now = position + SystemClock.uptimeMillis() - startedAt;
        return (int) Math.min(now, DURATIONS[current]);
    }

    List<BluzManagerData.PListEntry> page(int start, int count) {
        List<BluzManagerData.PListEntry> entries = new ArrayList<BluzManagerData.PListEntry>();
        for (int i = Math.max(0, start); i < NAMES.length && i < start + count; i++) {
            BluzManagerData.PListEntry entry = new BluzManagerData.PListEntry();
            entry.name = NAMES[i];
            entry.index = i;
            entries.add(entry);
        }
        return entries;
    }

    void pause() {
        if (!playing) {
            return;
        }
        position = position();
        playing = false;
        handler.removeCallbacks(trackEnd);
        for (Watcher watcher : new ArrayList<Watcher>(watchers)) {
            watcher.onStateChanged(STATE_PAUSED);
        }
    }

    /** Plays on from where pause left the track. */
    void resume() {
        if (playing) {
            return;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(trackEnd, DURATIONS[current] - position);
        for (Watcher watcher : new ArrayList<Watcher>(watchers)) {
            watcher.onStateChanged(STATE_PLAYING);
        }
    }

    /** An index the play list does not have is ignored. */
    void select(int index) {
        if (index < 0 || index >= NAMES.length) {
            return;
        }
        play(index);
        for (Watcher watcher : new ArrayList<Watcher>(watchers)) {
            watcher.onEntryChanged(NAMES[current]);
            watcher.onStateChanged(STATE_PLAYING);
        }
    }

    private void play(int index) {
        current = index;
        position = 0;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(trackEnd);
        handler.postDelayed(trackEnd, DURATIONS[index]);
    }
}
