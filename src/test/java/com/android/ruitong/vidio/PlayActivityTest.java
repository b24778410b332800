/*
 * Exercises the video player screen under Robolectric with a three-item list served by a local
 * content server, opening the player through a bundle shaped like the one the lists send. The
 * tests cover pause and play, seeking, the bounds of previous and next, the cycle of loop modes
 * and what the end of a clip does in each, the playlist popup, favouriting behind login, sharing,
 * handing off to the music service, and touch gestures. Time moves only by idling the main looper,
 * so each action is followed by an idle long enough for its posted work. Every test starts with
 * the login flag cleared and the shared music service fetched.
 */
package com.android.ruitong.vidio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.ruitong.MyApplication;
import com.android.ruitong.R;
import com.android.ruitong.TestSongs;
import com.android.ruitong.intent.ServerHelper;
import com.android.ruitong.javaBean.Hotdata2;
import com.android.ruitong.musicplayer.MusicPlayerActivity;
import com.android.ruitong.musicplayers.MusicPlayService;
import com.android.ruitong.utils.Constant;
import com.lecloud.sdk.videoview.IMediaDataVideoView;

import contentserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
    /** The video stand-in plays every source as a clip of this length. */
    private static final long CLIP = 60000;
    /**
     * Rebuilt for each test. Index 0, 1 and 2 hold the titles 小星星, 两只老虎 and 拔萝卜, in that order,
     * and the assertions below depend on that order.
     */
    private ArrayList<Hotdata2> songs;
    /**
     * The app-wide music service: opening a video must stop its audio, and listening must hand the
     * list back to it.
     */
    private MusicPlayService service;
    private PlayActivity activity;

    @Before
    public void setUp() {
        songs = TestSongs.list(ContentServer.start());
        // The favourite test sets this static flag to true, so it is cleared here to keep that
        // state from carrying into later tests.
        Constant.ISLOGIN = false;
        service = MyApplication.getmService();
    }

    /** Opens the player as the play record and the lists do. */
    private void open(int index) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("playMode", 10000);
        bundle.putString("uuid", "YOUR_LECLOUD_UUID");
        // The vuid comes from the item's first video, so the player opens on that item's clip.
        bundle.putString("vuid", songs.get(index).getVideo().get(0).getvideo_unique());
        bundle.putString("pu", "YOUR_LECLOUD_PU");
        bundle.putInt("index", index);
        bundle.putBoolean("pano", false);
        bundle.putBoolean("hasSkin", false);
        // The whole list travels with the intent; index picks the item, and previous, next and
        // random play move within this list.
        bundle.putSerializable("mData", songs);
        intent.putExtra("data", bundle);
        activity = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        // 1100 ms lets the clip start and run past one second, which is why a player that has just
        // opened shows 00:01.
        idle(1100);
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private IMediaDataVideoView video() {
        // The player puts its video view as the first child of this container, and the cast relies
        // on that.
        return (IMediaDataVideoView) ((ViewGroup) activity.findViewById(R.id.videoContainer)).getChildAt(0);
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.tv_bj_name)).getText().toString();
    }

    private int image(int id) {
        // Reads the drawable resource the icon was last set from, so icon state can be compared
        // with R.drawable ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // 200 ms lets the work the click posts, including starting a new clip, run before the next
        // assertion.
        idle(200);
    }

    /** Runs the clip to its end and a little past it. */
    private void endOfVideo() {
        // Jumps to one second before the end in a single idle; for example, at position 1100 this
        // idles 57900 ms. It then steps 100 ms at a time until the position stops advancing, which
        // marks the end, and idles 300 ms more so the completion handling runs.
        idle(CLIP - video().getCurrentPosition() - 1000);
        for (long last = -1; video().getCurrentPosition() > last; ) {
            last = video().getCurrentPosition();
            idle(100);
        }
        idle(300);
    }

    /** Random play picks this item next. */
    private void randomPicks(final int item) {
        // Only nextInt(int) is overridden, so this forces the pick only because random play draws
        // its next index that way from this field.
        activity.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return item;
            }
        };
    }

    @Test
    public void opensTheVideoOfAListItem() {
        // Audio is started on the shared service first, so the test can show that opening a video
        // stops it.
        service.setCurrentListItme(0);
        service.setSongs(songs);
        service.playMusic(songs.get(0).getaudio());
        idle(100);
        assertTrue(service.isPlay());

        open(1);
        assertFalse(service.isPlay());
        assertEquals("两只老虎", title());
        assertTrue(video().isPlaying());
        assertEquals(View.GONE, activity.findViewById(R.id.progssss).getVisibility());
        // After the 1100 ms idle in open, the time reads 00:01, and the 60000 ms clip shows as
        // 01:00 in total.
        assertEquals("00:01", ((TextView) activity.findViewById(R.id.full_play_time)).getText().toString());
        assertEquals("01:00", ((TextView) activity.findViewById(R.id.full_play_alltime)).getText().toString());
    }

    @Test
    public void playAndPause() {
        open(0);
        click(R.id.btn_start_play);
        assertFalse(video().isPlaying());
        assertEquals(R.drawable.video_paly, image(R.id.btn_start_play));
        click(R.id.btn_start_play);
        assertTrue(video().isPlaying());
        assertEquals(R.drawable.video_pasue, image(R.id.btn_start_play));
        // the time and the seek bar move on after play again
        idle(3000);
        // open played 1100 ms, the first click idled 200 ms while paused, the second idled 200 ms
        // while playing, and 3000 ms more passed here, so the clip is at about 4300 ms and shows
        // 00:04.
        assertEquals("00:04", ((TextView) activity.findViewById(R.id.full_play_time)).getText().toString());
        assertTrue(((SeekBar) activity.findViewById(R.id.seekbar_video)).getProgress() >= 4000);
    }

    @Test
    public void seekMovesTheVideo() {
        open(0);
        SeekBar seekBar = activity.findViewById(R.id.seekbar_video);
        // Calls the listener directly, as if the user had dragged to 30000 ms; after one more
        // second of play the position is about 31000.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 30000, true);
        idle(1000);
        assertEquals(31000, video().getCurrentPosition(), 100);
        assertTrue(seekBar.getProgress() >= 30000);
    }

    @Test
    public void previousAndNextStopAtTheEnds() {
        open(0);
        // Index 0 is the first item, so previous leaves the title unchanged.
        click(R.id.btn_pre);
        assertEquals("小星星", title());
        click(R.id.btn_next);
        click(R.id.btn_next);
        assertEquals("拔萝卜", title());
        // Index 2 is the last item, so next is ignored there.
        click(R.id.btn_next);
        assertEquals("拔萝卜", title());
        click(R.id.btn_pre);
        assertEquals("两只老虎", title());
        // The newly chosen item's clip needs a moment before it reports playing.
        idle(500);
        assertTrue(video().isPlaying());
    }

    @Test
    public void loopModeCyclesAndTheEndOfAVideoFollowsIt() {
        open(0);
        // In the default mode the end of a clip moves on to the next item, here from 0 to 1.
        endOfVideo();
        assertEquals("两只老虎", title());

        // Each tap moves the mode one step, from list loop to single loop to random and back to
        // list loop, and each step has its own toast and icon.
        click(R.id.iv_circulateplay);
        assertEquals("单曲循环", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.danquxunhuan, image(R.id.iv_circulateplay));
        endOfVideo();
        assertEquals("两只老虎", title());
        assertTrue(video().isPlaying());

        click(R.id.iv_circulateplay);
        assertEquals("随机播放", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.sijibofang, image(R.id.iv_circulateplay));
        // With the draw forced to 2, the end of the clip jumps from item 1 to the last item.
        randomPicks(2);
        endOfVideo();
        assertEquals("拔萝卜", title());
        // the item picked at random is the current one: sharing follows it
        click(R.id.tv_shark);
        // Sharing starts a chooser whose wrapped send intent carries the current title as its
        // subject.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(title(), send.getStringExtra(Intent.EXTRA_SUBJECT));

        click(R.id.iv_circulateplay);
        assertEquals("列表循环", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.liebiaoxunhuan, image(R.id.iv_circulateplay));
    }

    @Test
    public void randomPlayCanPickTheFirstItem() {
        open(1);
        // Two taps from the default mode reach random play.
        click(R.id.iv_circulateplay);
        click(R.id.iv_circulateplay);
        // A draw of 0 must land on item 0, so the first title has to be reachable by random play.
        randomPicks(0);
        endOfVideo();
        assertEquals("小星星", title());
    }

    @Test
    public void pickFromTheListPopup() {
        open(0);
        click(R.id.tv_list);
        // The application shadow records the latest popup shown, which is how the list popup is
        // found.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = popup.getContentView().findViewById(R.id.lv_pop);
        assertEquals(3, list.getAdapter().getCount());
        // Builds the row for position 2 straight from the adapter. Clicking its icon must pick
        // that item, close the popup and play the item.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("拔萝卜", ((TextView) row.findViewById(R.id.tv_pop_item)).getText().toString());
        row.findViewById(R.id.iv_pop_item).performClick();
        idle(500);
        assertFalse(popup.isShowing());
        assertEquals("拔萝卜", title());
        assertTrue(video().isPlaying());
    }

    @Test
    public void favouriteNeedsLogin() throws Exception {
        open(1);
        // The user is logged out, so the favourite tap shows only a toast.
        click(R.id.iv_collect);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        String mobile = "13800000002";
        ServerHelper server = ServerHelper.getInstance();
        // Registers a fresh account with the code the content server issued for this number, then
        // logs in; the login must return status 1.
        server.generatecodeEntry(mobile, "");
        server.appregisterEntry(mobile, "tester", "pw1234", "pw1234", ContentServer.smsCode(mobile));
        assertEquals(1, server.apploginEntry(mobile, "pw1234").getStatus());
        // The player's login check follows this flag, so the flag is set after the server login.
        Constant.ISLOGIN = true;
        click(R.id.iv_collect);
        // The favourite request needs real time to complete, so each of up to 100 rounds sleeps 50
        // ms and idles 100 ms until item 1 is marked "1".
        for (int i = 0; i < 100 && !songs.get(1).getfavorite().equals("1"); i++) {
            Thread.sleep(50);
            idle(100);
        }
        assertEquals("1", songs.get(1).getfavorite());
        assertEquals(R.drawable.video_collect2, image(R.id.iv_collect));
    }

    @Test
    public void shareHandsTheVideoToTheChooser() {
        open(0);
        // Next moves from item 0 to item 1, so the share must carry item 1's title and a link
        // ending in its id.
        click(R.id.btn_next);
        click(R.id.tv_shark);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("两只老虎", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("share?id=102"));
    }

    @Test
    public void listenHandsTheListToTheMusicPlayer() {
        // A blank audio address on item 2 makes listening show a toast and keep the player open.
        songs.get(2).setaudio(" ");
        open(2);
        click(R.id.tv_quting);
        assertEquals("无音频", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Item 1 has audio. Listening must start it on the service at index 1, put the list in
        // Constant.playData, open the music player with the same index and list, and close the
        // video player.
        click(R.id.btn_pre);
        click(R.id.tv_quting);
        assertEquals(1, service.getIndex());
        assertEquals("两只老虎", service.getSongName());
        assertTrue(service.isPlay());
        assertEquals(songs, Constant.playData);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("index", -1));
        assertEquals(songs, next.getSerializableExtra("mData"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapShowsAndHidesTheControls() {
        open(0);
        View controls = activity.findViewById(R.id.media_controller);
        // The controls are showing after open, so the first tap hides them and the second tap
        // shows them again.
        tap();
        assertEquals(View.GONE, controls.getVisibility());
        tap();
        assertEquals(View.VISIBLE, controls.getVisibility());
        // Controls that are left alone hide again within 4500 ms.
        idle(4500);
        assertEquals(View.GONE, controls.getVisibility());
    }

    @Test
    public void aSwipeAtTheLeftEdgeSetsTheBrightnessByItsLength() {
        open(0);
        // Brightness starts at 100, so the expected value is a plain sum.
        Settings.System.putInt(activity.getContentResolver(), "screen_brightness", 100);
        Display display = activity.getWindowManager().getDefaultDisplay();
        // The change scales with the shorter screen side. A 50 px upward swipe adds 50 / side *
        // 255; on a 320 px side that is about 39.8, giving 139 after the int cast.
        float side = Math.min(display.getWidth(), display.getHeight());
        long now = SystemClock.uptimeMillis();
        // The swipe starts at x = 5, by the left edge, and moves up from y 300 to 250 in steps of
        // 10 px.
        activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 300, 0));
        for (int y = 290; y >= 250; y -= 10) {
            activity.onTouchEvent(MotionEvent.obtain(now, now + 300 - y, MotionEvent.ACTION_MOVE, 5, y, 0));
        }
        assertEquals((int) (100 + 50 / side * 255),
                Settings.System.getInt(activity.getContentResolver(), "screen_brightness", -1));
    }

    private void tap() {
        long now = SystemClock.uptimeMillis();
        // Taps at half the screen width, away from the left edge where swipes set brightness.
        float x = activity.getResources().getDisplayMetrics().widthPixels / 2f;
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 300, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 300, 0);
        activity.onTouchEvent(down);
        activity.onTouchEvent(up);
        // 400 ms lets the visibility change from the tap run before the caller checks it.
        idle(400);
    }
}
