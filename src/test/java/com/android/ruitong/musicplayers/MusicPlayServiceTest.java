/*
 * Checks MusicPlayService on its own, using the application's instance and TestSongs built on a
 * fixed local address, with time moved by idling the main looper. It covers pausing before
 * anything has played, the state while a track is preparing, what follows the end of a track in
 * each mode, and a track that cannot be played.
 */
package com.android.ruitong.musicplayers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.ruitong.MyApplication;
import com.android.ruitong.TestSongs;
import com.android.ruitong.javaBean.Hotdata2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayServiceTest {
    private List<Hotdata2> songs;
    private MusicPlayService service;

    @Before
    public void setUp() {
        // No ContentServer is started in this class; the songs are built on this fixed address.
        songs = TestSongs.list("http://127.0.0.1:9");
        service = MyApplication.getmService();
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** As the video player and the home screen hand a list over: the index first, then the list. */
    private void play(int index) {
        service.setCurrentListItme(index);
        service.setSongs(songs);
        service.playMusic(songs.get(index).getaudio());
    }

    @Test
    public void pausingBeforeAnythingPlaysDoesNothing() {
        // Both pause calls must be harmless with nothing loaded: not playing, with zero duration
        // and position.
        service.pausePlays();
        service.pausePlay();
        assertFalse(service.isPlay());
        assertEquals(0, service.getDuration());
        assertEquals(0, service.getCurrent());
    }

    @Test
    public void keepsTheIndexAndCountsAsPlayingWhilePreparing() {
        // The service counts as playing and keeps index 2 as soon as it is asked, although the
        // duration stays 0 until preparing completes within the next 100 ms.
        play(2);
        assertEquals(2, service.getIndex());
        assertTrue(service.isPlay());
        assertEquals(0, service.getDuration());
        idle(100);
        assertEquals(TestSongs.DURATION, service.getDuration());
    }

    @Test
    public void theEndOfATrackFollowsTheMode() {
        play(2);
        // In the default mode, the end of the last song (index 2) wraps to index 0 and playback
        // goes on.
        idle(TestSongs.DURATION + 100);
        assertEquals(0, service.getIndex());
        assertTrue(service.isPlay());

        // Mode 2 repeats the same song, so after another full track the index is still 0.
        service.setMod(2);
        idle(TestSongs.DURATION);
        assertEquals(0, service.getIndex());

        // Mode 3 picks a song at each track end; each pick must be a valid index, and playback
        // must continue.
        service.setMod(3);
        for (int i = 0; i < 5; i++) {
            idle(TestSongs.DURATION);
            assertTrue(service.getIndex() >= 0 && service.getIndex() < songs.size());
            assertTrue(service.isPlay());
        }
    }

    @Test
    public void aTrackThatCannotPlayStops() {
        // This URL cannot be played, so the service stops playing but keeps index 1.
        songs.get(1).setaudio("http://127.0.0.1:9/missing.wav");
        play(1);
        assertFalse(service.isPlay());
        assertEquals(1, service.getIndex());
    }
}
