/*
 * Checks the screen that starts a video either by id (uuid, vuid and pu) or by a playback path,
 * and checks that the player accepts what it starts. Each test builds the screen fresh without a
 * skin, switches mode by clicking the two mode views, and reads the started intent from the
 * activity's shadow. Two tests then build the player from that intent and idle the main looper
 * until the video is playing.
 */
package com.android.ruitong.vidio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.ruitong.R;
import com.lecloud.sdk.videoview.IMediaDataVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VodActivityTest {
    private VodActivity activity;

    @Before
    public void setUp() {
        // opened from the album list as it does it
        activity = Robolectric.buildActivity(VodActivity.class,
                new Intent().putExtra("hasSkin", false)).setup().get();
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** Opens the player with what the screen started and lets the video start. */
    private PlayActivity play(Intent intent) {
        // 500 ms of looper time is enough for the player to report playing here.
        PlayActivity player = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        idle(500);
        return player;
    }

    private static IMediaDataVideoView video(PlayActivity player) {
        return (IMediaDataVideoView) ((ViewGroup) player.findViewById(R.id.videoContainer)).getChildAt(0);
    }

    @Test
    public void idAndPathModes() {
        // Without a skin the title shows the no-skin string, and the player later shows the same
        // string as the video name.
        assertEquals(activity.getString(R.string.vod_noSkin), ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, visibility(R.id.vod_playPath));
        // Path mode shows only the path field and hides the uuid, vuid and pu inputs; id mode
        // reverses this.
        activity.findViewById(R.id.vodPath).performClick();
        assertEquals(View.VISIBLE, visibility(R.id.vod_playPath));
        assertEquals(View.GONE, visibility(R.id.vod_uuid));
        assertEquals(View.GONE, visibility(R.id.vod_vuid));
        assertEquals(View.GONE, visibility(R.id.vodPu_content));
        activity.findViewById(R.id.vodId).performClick();
        assertEquals(View.GONE, visibility(R.id.vod_playPath));
        assertEquals(View.VISIBLE, visibility(R.id.vod_uuid));
        assertEquals(View.VISIBLE, visibility(R.id.vodPu_content));
    }

    @Test
    public void emptyPathIsRefused() {
        activity.findViewById(R.id.vodPath).performClick();
        ((EditText) activity.findViewById(R.id.vodPath_content)).setText("  ");
        // A path of only spaces counts as empty, so a toast appears and no activity is started.
        activity.findViewById(R.id.startVod).performClick();
        assertEquals(activity.getString(R.string.no_play_path), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void startOpensThePlayerById() {
        // The fields are not touched, so id mode starts the player with the screen's prefilled
        // vuid and a pu of "0".
        activity.findViewById(R.id.startVod).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), next.getComponent().getClassName());
        Bundle data = next.getBundleExtra("data");
        assertEquals("4c38928e7d", data.getString("vuid"));
        assertEquals("0", data.getString("pu"));

        PlayActivity player = play(next);
        assertEquals(activity.getString(R.string.vod_noSkin),
                ((TextView) player.findViewById(R.id.tv_bj_name)).getText().toString());
        assertTrue(video(player).isPlaying());
        // Opened by id with no song list behind it, the player's listen button shows only the
        // toast.
        player.findViewById(R.id.tv_quting).performClick();
        assertEquals("无音频", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startOpensThePlayerByPath() {
        activity.findViewById(R.id.vodPath).performClick();
        // Path mode with the prefilled path puts the path in the bundle under "path" instead of a
        // vuid.
        activity.findViewById(R.id.startVod).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://cache.utovr.com/201601131107187320.mp4", next.getBundleExtra("data").getString("path"));
        assertTrue(video(play(next)).isPlaying());
    }

    @Test
    public void backCloses() {
        // The back view must finish the screen.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
