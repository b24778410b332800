/*
 * Connects a Bluetooth speaker through the application's IBluz connector, then checks that
 * MusicPlayActivity shows the speaker's current track, advances the seek bar and time label while
 * playing, freezes them on pause and resumes them on play. It also checks that the times start
 * moving again after the screen is stopped and restarted, and that a track picked from the list
 * popup replaces the shown one. After the activity is destroyed, later track changes on the
 * speaker no longer reach its views.
 */
package com.android.ruitong.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.actions.ibluz.factory.IBluzDevice;
import com.android.ruitong.MyApplication;
import com.android.ruitong.R;
import com.android.ruitong.musicplayer.DateUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayActivityTest {

	/**
	 * Resource id the view's drawable was inflated from, to compare with R.drawable values.
	 */
	private static int icon(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsTheSpeakersTrackPausesAndPlaysATrackFromItsList() {
		Application app = RuntimeEnvironment.getApplication();
		// The permission and an enabled adapter are needed before the connector can reach the
		// device; idling then delivers the connection callbacks.
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		BluetoothDevice speaker = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:05");
		IBluzDevice connector = MyApplication.getBluzConnector(app);
		connector.connect(speaker);
		shadowOf(Looper.getMainLooper()).idle();

		ActivityController<MusicPlayActivity> controller = Robolectric.buildActivity(MusicPlayActivity.class).setup();
		MusicPlayActivity activity = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		TextView name = (TextView) activity.findViewById(R.id.tv_name);
		SeekBar seek = (SeekBar) activity.findViewById(R.id.seekbar_video);
		ImageView play = (ImageView) activity.findViewById(R.id.iv_play);
		assertEquals("小兔子乖乖", name.getText().toString());
		// 185000 ms is 185 s, shown as 00:03:05.
		assertEquals(185000, seek.getMax());
		assertEquals("00:03:05", ((TextView) activity.findViewById(R.id.tv_stoptime)).getText().toString());
		int start = seek.getProgress();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// After 5 s of looper time the bar must have moved at least 4.7 s, allowing up to 300 ms
		// of tick slack; the start label is that progress in whole seconds.
		assertTrue(seek.getProgress() >= start + 4700);
		assertEquals(DateUtils.changSecondsToTime(seek.getProgress() / 1000),
				((TextView) activity.findViewById(R.id.tv_starttime)).getText().toString());
		assertEquals(R.drawable.zanding, icon(play));

		play.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(R.drawable.bofang, icon(play));
		int stopped = seek.getProgress();
		// While paused, 3 s of looper time must leave the progress exactly where it stopped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(stopped, seek.getProgress());
		// the same button plays on from there
		play.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(R.drawable.zanding, icon(play));
		// 2 s of play must add at least 1700 ms.
		assertTrue(seek.getProgress() >= stopped + 1700);

		// the times move on again after the screen has been left and come back to
		controller.pause().stop();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Restarting the screen must restart the progress updates: 2 s later the bar has moved at
		// least 1700 ms.
		controller.restart().start().resume();
		int back = seek.getProgress();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(seek.getProgress() >= back + 1700);

		activity.findViewById(R.id.iv_list).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lv_musiclist);
		// Lays out the list rows so that getChildAt returns views; the speaker offers five tracks.
		shadowOf(list).populateItems();
		assertEquals(5, list.getCount());
		assertEquals("龟兔赛跑", ((TextView) list.getChildAt(2).findViewById(R.id.tv_tiles)).getText().toString());
		shadowOf(list).performItemClick(2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals("龟兔赛跑", name.getText().toString());
		// Selecting index 2 changes title and length (211000 ms) and leaves the player playing.
		assertEquals(211000, seek.getMax());
		assertEquals(R.drawable.zanding, icon(play));

		// once closed, the screen is no longer told of the speaker's tracks
		controller.pause().stop().destroy();
		// Changes the speaker's track behind the destroyed screen; the title must keep the
		// previous name.
		BluetoothHelper.getInstance(activity).select(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals("龟兔赛跑", name.getText().toString());
	}
}
