package com.android.ruitong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.ruitong.boutiqueapplication.ApkDownLoadActivity;
import com.android.ruitong.collects.PlayMusicRecord;
import com.android.ruitong.javaBean.Hotdata2;
import com.android.ruitong.login.CollectActivity;
import com.android.ruitong.login.LogInActivity;
import com.android.ruitong.musicplayer.MusicPlayerActivity;
import com.android.ruitong.play.MusicPlayActivity;
import com.android.ruitong.search.SearchActivity;
import com.android.ruitong.utils.BluzUtils;
import com.android.ruitong.utils.CacheUtils;
import com.android.ruitong.utils.Constant;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Rebuilt by open(), and once directly in the prompt test; the helpers read it, so open() must
	 * run before them.
	 */
	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		TestUsers.setUp();
		// Static app state outlives a test here, so the login flag, play list and BluzUtils flag
		// are reset by hand.
		Constant.ISLOGIN = false;
		Constant.playData = new ArrayList<Hotdata2>();
		BluzUtils.equals = false;
		// Bluetooth starts disabled; only the speaker test enables the adapter.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
	}

	private void open() throws Exception {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Waits until a dialog exists, giving up after 10 s, so open() only suits catalogues that
		// make the app prompt; the prompt test builds the activity directly where no dialog is
		// expected.
		TestUsers.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
	}

	@Test
	public void eachTabShowsItsPageAndHighlightsItsButton() throws Exception {
		open();
		// Each row holds the tab's clickable area, its label, and a view from that tab's page that
		// must be shown after the click.
		int[][] tabs = { { R.id.rl_want_know, R.id.tv_i_want_know, R.id.tv_shuaxin },
				{ R.id.rl_me, R.id.tv_me, R.id.but_lianjie }, { R.id.rl_mefor, R.id.tv_mefor, R.id.more_collect },
				{ R.id.rl_know, R.id.tv_know, R.id.fancyCoverFlow } };
		// The pressed colour is read from resources, so the check follows the app's colour value
		// instead of a literal.
		int press = activity.getResources().getColor(R.color.bottomtab_press);
		for (int[] tab : tabs) {
			activity.findViewById(tab[0]).performClick();
			// Runs work the click posted to the main looper before the label colours are read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(press, ((TextView) activity.findViewById(tab[1])).getCurrentTextColor());
			assertTrue(shownView(tab[2]));
			// Comparing row references rather than ids skips the current tab; every other label
			// must not carry the pressed colour.
			for (int[] other : tabs) {
				if (other != tab) {
					assertFalse(press == ((TextView) activity.findViewById(other[1])).getCurrentTextColor());
				}
			}
		}
	}

	@Test
	public void moreTabEntriesOpenTheirScreens() throws Exception {
		open();
		activity.findViewById(R.id.rl_mefor).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// With ISLOGIN false from setUp, the collect entry shows the login toast instead of
		// opening a screen.
		activity.findViewById(R.id.more_collect).performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// Once logged in, each entry starts its screen; entries and screens are matched by index,
		// and each nextScreen() consumes exactly one started intent, so the order must match.
		Constant.ISLOGIN = true;
		int[] entries = { R.id.more_collect, R.id.more_record, R.id.more_download, R.id.more_system };
		Class<?>[] screens = { CollectActivity.class, PlayMusicRecord.class, ApkDownLoadActivity.class,
				SystemActivity.class };
		for (int i = 0; i < entries.length; i++) {
			activity.findViewById(entries[i]).performClick();
			assertEquals(screens[i].getName(), nextScreen());
		}
	}

	@Test
	public void searchBarOpensSearch() throws Exception {
		open();
		activity.findViewById(R.id.activity_main_input_edittext2).performClick();
		assertEquals(SearchActivity.class.getName(), nextScreen());
	}

	@Test
	public void avatarMenuShowsNameAndOpensEachScreen() throws Exception {
		open();
		// A null entry only opens the menu and returns the logged-out label, checking the name
		// area before anything is tapped.
		assertEquals("登陆/注册", openMenuAndClick(null));
		openMenuAndClick("我的收藏");
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// While logged out, only the collect entry is blocked; the other entries start their
		// screens.
		openMenuAndClick("播放记录");
		assertEquals(PlayMusicRecord.class.getName(), nextScreen());
		openMenuAndClick("应用下载");
		assertEquals(ApkDownLoadActivity.class.getName(), nextScreen());
		openMenuAndClick("设置");
		assertEquals(SystemActivity.class.getName(), nextScreen());
		openMenuAndClick("登陆/注册");
		assertEquals(LogInActivity.class.getName(), nextScreen());

		// After login the menu shows the name saved under "mynames", and tapping that name opens
		// ParticularsActivity instead of the login screen.
		Constant.ISLOGIN = true;
		CacheUtils.setString(activity, "mynames", "宝宝");
		openMenuAndClick("我的收藏");
		assertEquals(CollectActivity.class.getName(), nextScreen());
		openMenuAndClick("宝宝");
		assertEquals(ParticularsActivity.class.getName(), nextScreen());
	}

	@Test
	public void playButtonFetchesARandomListWhenThereIsNoneThenReusesIt() throws Exception {
		open();
		// playData is empty from setUp, so the first click has to fetch a list, and the test polls
		// until the player intent is recorded.
		activity.findViewById(R.id.tv_yin).performClick();
		TestUsers.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent player = shadowOf(activity).getNextStartedActivity();
		assertEquals(MusicPlayerActivity.class.getName(), player.getComponent().getClassName());
		// Both the intent extra and Constant.playData hold eight entries, showing that the fetched
		// list is kept for the next click.
		assertEquals(8, ((List<?>) player.getSerializableExtra("mData")).size());
		assertEquals(8, Constant.playData.size());

		// Shrinking the stored list to two songs makes the second click reuse it; no fetch
		// happens, so no wait is needed before reading the intent.
		Constant.playData = new ArrayList<Hotdata2>(Constant.playData.subList(0, 2));
		// Moves the service on by one song, which is why the index extra below is expected to be
		// 1.
		MyApplication.getmService().nextMusic();
		activity.findViewById(R.id.tv_yin).performClick();
		player = shadowOf(activity).getNextStartedActivity();
		assertEquals(2, ((List<?>) player.getSerializableExtra("mData")).size());
		// the player reopens at the song playing: share acts on it
		assertEquals(1, player.getIntExtra("index", -1));
		// A player built from the recorded intent checks that the index extra is honoured: sharing
		// must name the title of song 1.
		MusicPlayerActivity reopened = Robolectric.buildActivity(MusicPlayerActivity.class, player).setup().get();
		reopened.findViewById(R.id.iv_fenxiang).performClick();
		// The share click starts a chooser, and the actual send intent is carried in its
		// EXTRA_INTENT.
		Intent send = shadowOf(reopened).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Constant.playData.get(1).gettitle(), send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void playButtonOpensTheSpeakerPlayerWhenTheSpeakerIsConnected() throws Exception {
		// The permission, an enabled adapter, a bonded named device and a connect call through the
		// app's connector set up a connected speaker before the screen opens.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
		ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
		adapter.setEnabled(true);
		BluetoothDevice speaker = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:02");
		((ShadowBluetoothDevice) shadowOf(speaker)).setName("xionghaizi_S1");
		adapter.setBondedDevices(Collections.singleton(speaker));
		MyApplication.getBluzConnector(RuntimeEnvironment.getApplication()).connect(speaker);
		open();
		MyApplication.getmService().playMusic(TestSongs.song(ContentServer.start(), "101", "小星星").getaudio());
		activity.findViewById(R.id.tv_yin).performClick();
		// Advances the looper clock 300 ms so that work the click posted with a delay runs before
		// the next screen is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(MusicPlayActivity.class.getName(), nextScreen());
		// local playback pauses, so only the speaker plays
		assertFalse(MyApplication.getmService().isPlay());
	}

	@Test
	public void newVersionPromptsOnceADayAndUpdateOpensTheDownloadPage() throws Exception {
		open();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		// The negative button opens the download page here: an ACTION_VIEW intent carrying the
		// catalogue's download address.
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent download = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://download.example/download.php", download.getDataString());

		// Clearing the recorded dialog and building a second MainActivity must show no prompt,
		// because the first showing is remembered for the day.
		ShadowAlertDialog.reset();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Sleeping and idling gives any prompt time to arrive; waitFor cannot prove that something
		// never appears.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void updatePromptComparesTheVersionNumberByNumber() throws Exception {
		JsonObject version = TestUsers.catalogue().getAsJsonObject("version");
		String was = version.get("android").getAsString();
		try {
			// Each value must raise the prompt, since open() waits for a dialog. Compared number
			// by number, 2.10 is above 2.3 (10 > 3) although "2.10" sorts below "2.3" as text, and
			// 2.3.1 adds a part after 2.3.
			for (String newer : new String[] { "2.10", "2.3.1" }) {
				version.addProperty("android", newer);
				// Clearing "initimes" forgets the earlier prompt, so each round may show it again.
				CacheUtils.setString(RuntimeEnvironment.getApplication(), "initimes", "");
				ShadowAlertDialog.reset();
				open();
			}
			// An equal version, 2.3, must not prompt; the activity is built without open(), which
			// would time out waiting for a dialog.
			version.addProperty("android", "2.3");
			CacheUtils.setString(RuntimeEnvironment.getApplication(), "initimes", "");
			ShadowAlertDialog.reset();
			Robolectric.buildActivity(MainActivity.class).setup();
			Thread.sleep(1000);
			shadowOf(Looper.getMainLooper()).idle();
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		} finally {
			version.addProperty("android", was);
		}
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() throws Exception {
		open();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press only shows the exit toast and keeps the activity; a second press
		// within two seconds finishes it, and here both presses run back to back.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(activity.isFinishing());
	}

	/**
	 * Shown means the view and all its ancestors are visible (View.isShown); a missing id counts
	 * as not shown.
	 */
	private boolean shownView(int id) {
		View view = activity.findViewById(id);
		return view != null && view.isShown();
	}

	/**
	 * Takes and removes the next recorded start, so consecutive calls see successive screens; it
	 * throws NullPointerException if nothing was started.
	 */
	private String nextScreen() {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/** Opens the side menu from the avatar and taps the entry with this text; returns the name shown. */
	private String openMenuAndClick(String entry) {
		activity.findViewById(R.id.iv_myicons).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Searching the whole decor view finds the menu wherever it is attached in the window.
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		// If the text is not shown, name is null and the getText call below throws.
		TextView name = findText(decor, entry == null ? "登陆/注册" : entry);
		if (entry != null) {
			name.performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		return name.getText().toString();
	}

	/**
	 * A depth-first search that returns the first shown TextView whose text equals the string
	 * exactly; hidden matches are skipped, and null means none was found.
	 */
	private static TextView findText(View view, String text) {
		if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
