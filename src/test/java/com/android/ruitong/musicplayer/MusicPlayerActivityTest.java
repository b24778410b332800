/*
 * Exercises MusicPlayerActivity together with the application's shared MusicPlayService: the
 * service is given a song list from TestSongs served by ContentServer, and the activity is then
 * opened with the same list in its extras. Time moves only when the main looper is idled, and the
 * choreographer is paused so that the endless disc animation cannot run on its own. The tests
 * cover play and pause, seeking, next and previous with wrap-around, the loop modes, the song-list
 * popup, favourites that need a login, sharing, jumping to the video player, closing, and the
 * loading dialog of the shared base screen.
 */
package com.android.ruitong.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.ruitong.MyApplication;
import com.android.ruitong.R;
import com.android.ruitong.TestSongs;
import com.android.ruitong.collect.db.DBActivityUtils;
import com.android.ruitong.intent.ServerHelper;
import com.android.ruitong.javaBean.Hotdata2;
import com.android.ruitong.musicplayers.MusicPlayService;
import com.android.ruitong.utils.Constant;
import com.android.ruitong.vidio.PlayActivity;
import com.dalbedor.base.BaseActivity;

import contentserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerActivityTest {
    /**
     * The favourite tests read flags back from this list, so it must be the same list handed to
     * the service and the activity.
     */
    private ArrayList<Hotdata2> songs;
    private MusicPlayService service;
    private MusicPlayerActivity activity;
    private ActivityController<MusicPlayerActivity> controller;

    @Before
    public void setUp() {
        // the spinning disc is an endless animation: frames run only as the test moves the clock
        ShadowChoreographer.setPaused(true);
        // start returns the address the test songs are built on.
        songs = TestSongs.list(ContentServer.start());
        // Kept false so that the first favourite click asks for a login.
        Constant.ISLOGIN = false;
        // The application's single service, so its state carries across the activity's lifetime
        // and is what the assertions read.
        service = MyApplication.getmService();
    }

    /** Opens the player as the video player's "去听听" does: the service is given the list first. */
    private void open(int index) {
        service.setCurrentListItme(index);
        service.setSongs(songs);
        // Playback starts before the screen exists; the activity then reads "VDurl", "index" and
        // "mData" from its extras.
        service.playMusic(songs.get(index).getaudio());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("VDurl", songs.get(index).getaudio());
        bundle.putInt("index", index);
        bundle.putSerializable("mData", songs);
        intent.putExtras(bundle);
        controller = Robolectric.buildActivity(MusicPlayerActivity.class, intent).setup();
        activity = controller.get();
        // 200 ms lets the track finish preparing and the first UI refresh run.
        idle(200);
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Gives the resource id the drawable was inflated from, so icons can be compared with
     * R.drawable values.
     */
    private int image(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each click is followed by 200 ms of looper time so the resulting UI updates have run.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle(200);
    }

    @Test
    public void playsTheListItWasHanded() {
        open(1);
        assertTrue(service.isPlay());
        assertEquals("两只老虎", text(R.id.tv_name));
        // zanding is the icon shown while playing; bofang is shown while paused.
        assertEquals(R.drawable.zanding, image(R.id.iv_play));
        assertEquals(TestSongs.DURATION, ((SeekBar) activity.findViewById(R.id.seekbar_video)).getMax());
        // The stop label is TestSongs.DURATION shown as minutes and seconds.
        assertEquals("00:03", text(R.id.tv_stoptime));
    }

    @Test
    public void playAndPause() {
        open(0);
        click(R.id.iv_play);
        assertFalse(service.isPlay());
        assertEquals(R.drawable.bofang, image(R.id.iv_play));
        assertFalse(Constant.ISMYAMIN);
        click(R.id.iv_play);
        assertTrue(service.isPlay());
        assertEquals(R.drawable.zanding, image(R.id.iv_play));
    }

    @Test
    public void seekMovesTheMusic() {
        open(0);
        service.pausePlay();
        SeekBar seekBar = activity.findViewById(R.id.seekbar_video);
        // Calls the listener directly with fromUser set to true, as a drag would, so the service
        // seeks to 2000 ms and the start label reads "00:02".
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 2000, true);
        idle(200);
        assertEquals(2000, service.getCurrent());
        assertEquals("00:02", text(R.id.tv_starttime));
    }

    @Test
    public void theDiscsAndTheAvatarAreSquare() {
        open(0);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        for (int id : new int[] {R.id.disc, R.id.discbg, R.id.avatar}) {
            ViewGroup.LayoutParams size = activity.findViewById(id).getLayoutParams();
            assertEquals(size.height, size.width);
            // Each size is worked out from the screen width but stays smaller than it.
            assertTrue(size.width < screenWidth);
        }
    }

    @Test
    public void nextAndPreviousMoveTheSongAndWhatFollowsIt() {
        // Marks the second song as a favourite, so its icon can be checked once playback reaches
        // it.
        songs.get(1).setfavorite("1");
        open(0);
        // Previous from index 0 wraps to the last of the three songs (index 2); two nexts then go
        // 2 → 0 → 1.
        click(R.id.iv_shangyiqu);
        assertEquals(2, service.getIndex());
        assertEquals("拔萝卜", text(R.id.tv_name));
        click(R.id.iv_xiayiqu);
        click(R.id.iv_xiayiqu);
        assertEquals(1, service.getIndex());
        assertEquals(R.drawable.zanding, image(R.id.iv_play));
        // the favourite icon follows the song
        assertEquals(R.drawable.video_collect2, image(R.id.iv_myshoucang));

        // "去看看" opens the video of the song now playing
        click(R.id.tv_qukankan);
        // The video intent carries the current index, 1, and that song's vuid.
        Intent next = shadowOf(activity).getNextStartedActivity();
        Bundle data = next.getBundleExtra("data");
        assertEquals(1, data.getInt("index"));
        assertEquals("vu102", data.getString("vuid"));
    }

    @Test
    public void loopModeCyclesListSingleShuffle() {
        open(0);
        // The mode button cycles list → single → shuffle → list, with a toast and an icon for each
        // mode.
        click(R.id.iv_yinliang);
        assertEquals("单曲循环", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.danquxunhuan, image(R.id.iv_yinliang));
        // In single mode, idling past the track's end restarts the same song, so the index stays
        // 0.
        idle(TestSongs.DURATION + 500);
        assertEquals(0, service.getIndex());
        click(R.id.iv_yinliang);
        assertEquals("随机播放", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.sijibofang, image(R.id.iv_yinliang));
        click(R.id.iv_yinliang);
        assertEquals("列表循环", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.liebiaoxunhuan, image(R.id.iv_yinliang));
        // Back in list mode, waits up to 50 × 100 ms for song 0 to end and the service to move on
        // to index 1.
        for (int i = 0; i < 50 && service.getIndex() == 0; i++) {
            idle(100);
        }
        idle(200);
        assertEquals(1, service.getIndex());
        assertEquals("两只老虎", text(R.id.tv_name));
    }

    @Test
    public void pickASongFromTheList() {
        open(0);
        click(R.id.iv_list);
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = popup.getContentView().findViewById(R.id.lv_musiclist);
        assertEquals(3, list.getAdapter().getCount());
        // Position 2 is the third song; picking it starts it at once and renames the screen.
        list.performItemClick(null, 2, 2);
        idle(200);
        assertEquals(2, service.getIndex());
        assertTrue(service.isPlay());
        assertEquals("拔萝卜", text(R.id.tv_name));
        popup.getContentView().findViewById(R.id.popupwindow_cancelrl).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void favouriteNeedsLogin() throws Exception {
        // ISLOGIN is false here, so the first tap only asks for a login.
        open(0);
        click(R.id.iv_myshoucang);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        String mobile = "13800000001";
        ServerHelper server = ServerHelper.getInstance();
        server.generatecodeEntry(mobile, "");
        server.appregisterEntry(mobile, "tester", "pw1234", "pw1234", ContentServer.smsCode(mobile));
        assertEquals(1, server.apploginEntry(mobile, "pw1234").getStatus());
        // The account is real on the server, but the activity reads this static flag to decide
        // whether the user is logged in.
        Constant.ISLOGIN = true;
        click(R.id.iv_myshoucang);
        // Each tap toggles the flag on song 0 through the server: "1" after the first, "0" after
        // the second, with the icon following.
        awaitFavorite("1");
        assertEquals(R.drawable.video_collect2, image(R.id.iv_myshoucang));
        click(R.id.iv_myshoucang);
        awaitFavorite("0");
        assertEquals(R.drawable.video_collect, image(R.id.iv_myshoucang));
    }

    /**
     * Up to 100 rounds of a 50 ms real sleep plus 100 ms of looper time, because the favourite
     * request runs off the main thread.
     */
    private void awaitFavorite(String favorite) throws InterruptedException {
        for (int i = 0; i < 100 && !songs.get(0).getfavorite().equals(favorite); i++) {
            Thread.sleep(50);
            idle(100);
        }
        assertEquals(favorite, songs.get(0).getfavorite());
    }

    @Test
    public void shareHandsTheSongToTheChooser() {
        open(0);
        // Next moves to index 1, so the shared subject and link belong to song 102, "两只老虎".
        click(R.id.iv_xiayiqu);
        click(R.id.iv_fenxiang);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("两只老虎", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("share?id=102"));
    }

    @Test
    public void watchTheVideoRecordsItAndOpensThePlayer() {
        // Opens at index 2; going to the video writes a watched row (name and vid) into the local
        // database, then starts PlayActivity with the same list and closes the player.
        open(2);
        click(R.id.tv_qukankan);
        List<com.android.ruitong.collect.db.HomeMusic.Data> rows =
                new DBActivityUtils(activity).testQuery(null);
        assertEquals(1, rows.size());
        assertEquals("拔萝卜", rows.get(0).name);
        assertEquals("vu103", rows.get(0).vid);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(songs, next.getBundleExtra("data").getSerializable("mData"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backCloses() {
        open(0);
        click(R.id.iv_blak);
        assertTrue(activity.isFinishing());
        // once closed, the screen no longer follows the song
        controller.pause().stop().destroy();
        service.nextMusic();
        idle(300);
        assertEquals("小星星", text(R.id.tv_name));
    }

    /** The screen base the player runs on also starts with a layout that has no top bar. */
    @Test
    public void aScreenWithoutTopBarStarts() {
        // Builds the base activity directly, without the player.
        assertFalse(Robolectric.buildActivity(BaseActivity.class).setup().get().isFinishing());
    }

    @Test
    public void loadingAfterATextUpdateTakesItsCancelFlags() {
        open(0);
        // A text update made before the dialog exists must not stop the next dialog from taking
        // its own cancel flags.
        activity.UpdatePrgDialogText("准备中");
        // With the first flag set, Back dismisses the dialog.
        activity.ShowTimeOutLoading("加载中", 5, true, false);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        loading.onBackPressed();
        assertFalse(loading.isShowing());
        // cancelled by a touch outside only: Back leaves it up
        activity.ShowTimeOutLoading("加载中", 5, false, true);
        loading = ShadowDialog.getLatestDialog();
        loading.onBackPressed();
        assertTrue(loading.isShowing());
    }

    @Test
    public void loadingClosesWhenTheScreenGoesWithoutItsAnimation() {
        open(0);
        // A null text is accepted; finishing without the exit animation and destroying the screen
        // must close the dialog.
        activity.ShowTimeOutLoading(null, 5, false, false);
        Dialog loading = ShadowDialog.getLatestDialog();
        activity.Superfinish();
        controller.pause().stop().destroy();
        assertFalse(loading.isShowing());
    }
}
