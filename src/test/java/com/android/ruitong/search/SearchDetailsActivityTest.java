/*
 * Drives the search results screen under Robolectric against a local content server that is
 * started once for the class. One word that matches four items must fill the grid, stay on screen
 * as the title, and let a tile start the video player with that item's id and position. A word
 * with no match must end in a toast. The results need real time as well as main-looper time to
 * arrive, so each test alternates a real sleep with advancing the looper until the expected state
 * shows or 500 rounds pass.
 */
package com.android.ruitong.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.android.ruitong.R;
import com.android.ruitong.vidio.PlayActivity;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class SearchDetailsActivityTest {

	@BeforeClass
	public static void startServer() {
		ContentServer.start();
	}

	@Test
	public void listsTheMatchesKeepsTheWordAndATilePlays() {
		SearchDetailsActivity activity = search("小");
		GridView grid = (GridView) activity.findViewById(R.id.lv_grroup);
		// Each round is 20 ms of real sleep plus 50 ms of looper time, and the loop stops as soon
		// as four tiles are laid out; if they never appear, the assertions below fail instead of
		// the loop hanging.
		for (int i = 0; i < 500 && grid.getChildCount() < 4; i++) {
			sleep();
			settle();
		}
		assertEquals("小", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(4, grid.getChildCount());
		assertEquals("小星星", ((TextView) grid.getChildAt(0).findViewById(R.id.textView1)).getText().toString());
		// The word just searched must come back as the first row of this helper's query, so the
		// search is recorded as well as run.
		assertEquals("小", new SEDBActivityUtils(activity).testQuery(null).get(0).name);

		// The second tile is clicked, so the started player must get index 1 and that tile's vuid.
		grid.getChildAt(1).findViewById(R.id.imageView1).performClick();
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
		Bundle data = play.getBundleExtra("data");
		assertEquals("vu104", data.getString("vuid"));
		assertEquals(1, data.getInt("index"));
	}

	@Test
	public void anUnknownWordSaysNoData() {
		search("恐龙");
		for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
			sleep();
			settle();
		}
		assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
	}

	private static SearchDetailsActivity search(String word) {
		Intent intent = new Intent().putExtra("search", word);
		return Robolectric.buildActivity(SearchDetailsActivity.class, intent).setup().get();
	}

	private static void sleep() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	private static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}
}
