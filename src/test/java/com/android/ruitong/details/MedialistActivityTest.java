/*
 * Opens MedialistActivity with the index, type and title extras that other screens send, and
 * checks what it loads from the content server started once per class. Type "2" shows a folder
 * whose items open further media lists without recording anything. Type "1" shows playable items,
 * and tapping one records it and starts PlayActivity. An empty list shows the 暂无数据 toast. open()
 * polls until items arrive or a toast appears, so the empty case ends early instead of waiting out
 * the limit.
 */
package com.android.ruitong.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.android.ruitong.MyApplication;
import com.android.ruitong.R;
import com.android.ruitong.collect.db.DBActivityUtils;
import com.android.ruitong.collect.db.HomeMusic;
import com.android.ruitong.vidio.PlayActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import contentserver.ContentServer;

/** A media list (MedialistActivity) against the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MedialistActivityTest {

	@BeforeClass
	public static void startServer() {
		ContentServer.start();
	}

	private static void idle() {
		// idleFor advances the main looper's clock by 100 ms, so delayed posts within that time
		// also run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private MedialistActivity open(String index, String type, String title) throws Exception {
		// The application is set up before the screen, as the app does at startup.
		MyApplication.init(RuntimeEnvironment.getApplication());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedialistActivity.class);
		intent.putExtra("index", index);
		intent.putExtra("type", type);
		intent.putExtra("title", title);
		MedialistActivity activity = Robolectric.buildActivity(MedialistActivity.class, intent).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.lv_grroup);
		// Up to 100 rounds of a 50 ms real sleep plus a looper idle. The loop stops when items
		// arrive or a toast appears.
		for (int i = 0; i < 100 && grid.getAdapter().getCount() == 0 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(50);
			idle();
		}
		idle();
		return activity;
	}

	private static GridView grid(MedialistActivity activity) {
		return (GridView) activity.findViewById(R.id.lv_grroup);
	}

	@Test
	public void folderOpensItsSubList() throws Exception {
		MedialistActivity group = open("201", "2", "精选专辑");
		assertEquals("精选专辑", ((TextView) group.findViewById(R.id.textView1)).getText().toString());
		// The folder holds three entries, and the third opens album 13 as a type "1" list.
		assertEquals(3, grid(group).getChildCount());

		grid(group).getChildAt(2).findViewById(R.id.imageView1).performClick();
		Intent next = shadowOf(group).getNextStartedActivity();
		assertEquals(MedialistActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("13", next.getStringExtra("index"));
		assertEquals("1", next.getStringExtra("type"));
		assertEquals("童话故事", next.getStringExtra("title"));
		// Opening a folder records nothing in play history.
		assertEquals(0, new DBActivityUtils(group).testQuery(null).size());
	}

	@Test
	public void mediaItemIsRecordedAndPlayed() throws Exception {
		MedialistActivity album = open("11", "1", "经典儿歌");
		assertEquals(4, grid(album).getChildCount());
		assertEquals("拔萝卜", ((TextView) grid(album).getChildAt(2).findViewById(R.id.textView1)).getText().toString());

		grid(album).getChildAt(2).findViewById(R.id.imageView1).performClick();
		// The tap writes one play record for the item, named 拔萝卜.
		List<HomeMusic.Data> record = new DBActivityUtils(album).testQuery(null);
		assertEquals(1, record.size());
		assertEquals("拔萝卜", record.get(0).name);
		Intent next = shadowOf(album).getNextStartedActivity();
		assertEquals(PlayActivity.class.getName(), next.getComponent().getClassName());
		Bundle data = next.getBundleExtra("data");
		assertEquals("vu103", data.getString("vuid"));
		// The index is the tapped position, 2, and all four items are passed so the player can
		// move between them.
		assertEquals(2, data.getInt("index"));
		assertEquals(4, ((List<?>) data.getSerializable("mData")).size());
	}

	@Test
	public void emptyListSaysNoData() throws Exception {
		MedialistActivity empty = open("15", "1", "新歌预告");
		assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
		assertEquals(0, grid(empty).getChildCount());
		// An empty list shows the toast, has no child rows and starts no other screen.
		assertNull(shadowOf(empty).getNextStartedActivity());
	}
}
