package com.android.ruitong;

import com.android.ruitong.javaBean.Hotdata2;
import com.android.ruitong.javaBean.video;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

/**
 * Songs of the content server's catalogue as the app's lists hold them. Robolectric's media
 * player plays nothing: each song's audio address is made known to it as a 3 s track.
 */
public class TestSongs {
    /**
     * Length in milliseconds that every song's audio reports to the shadow player: 3000 ms, a 3 s
     * track.
     */
    public static final int DURATION = 3000;

    public static ArrayList<Hotdata2> list(String base) {
        ArrayList<Hotdata2> songs = new ArrayList<Hotdata2>();
        songs.add(song(base, "101", "小星星"));
        songs.add(song(base, "102", "两只老虎"));
        songs.add(song(base, "103", "拔萝卜"));
        return songs;
    }

    public static Hotdata2 song(String base, String id, String title) {
        Hotdata2 song = new Hotdata2();
        song.id = id;
        song.title = title;
        // The audio address is also the key under which the track length is registered below, so
        // the two must stay the same string.
        song.audio = base + "/files/audio/" + id + ".wav";
        song.icon = base + "/files/img/song-" + id + ".png";
        song.favorite = "0";
        song.video.add(new video(id, "vu" + id));
        // The shadow player has no media info for an address that was not registered, so without
        // this a player given the song cannot prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.audio),
                new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        return song;
    }
}
