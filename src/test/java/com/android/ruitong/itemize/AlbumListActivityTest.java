/*
 * Robolectric tests for AlbumListActivity opened on category 1 against the local content server.
 * They check the sideways strip of sub-albums, switching sub-albums, the expand toggle of the
 * grid, and what a tile click starts. The media load off the main thread, so waitForMedia mixes
 * real sleeps with advancing the main looper until the grid and its first tile view both agree.
 * tap sends a raw down and up pair to the strip, because it is driven by touch instead of item
 * clicks. One test changes the shared catalogue JSON and restores it in a finally block.
 */
package com.android.ruitong.itemize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ruitong.R;
import com.android.ruitong.TestUsers;
import com.android.ruitong.details.MedialistActivity;
import com.android.ruitong.javaBean.Hotdata2;
import com.android.ruitong.utils.HorizontalListView;
import com.android.ruitong.vidio.PlayActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class AlbumListActivityTest {
	private AlbumListActivity activity;

	@BeforeClass
	public static void startServer() {
		ContentServer.start();
	}

	/**
	 * Runs before each test and builds a fresh activity for category 1. The test only starts once
	 * the first sub-album's four tiles, headed by 小星星, are shown.
	 */
	@Before
	public void openCategory() {
		Intent intent = new Intent().putExtra("index", "1").putExtra("title", "儿歌");
		activity = Robolectric.buildActivity(AlbumListActivity.class, intent).setup().get();
		waitForMedia(4, "小星星");
	}

	@Test
	public void showsTheSubAlbumsAndTheFirstOnesMedia() {
		assertEquals("儿歌", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
		HorizontalListView strip = (HorizontalListView) activity.findViewById(R.id.horizon_listviews);
		// The strip has three cells, and the middle one's label is 欢乐儿歌.
		assertEquals(3, strip.getChildCount());
		assertEquals("欢乐儿歌", ((TextView) strip.getChildAt(1).findViewById(R.id.but_list)).getText().toString());
	}

	@Test
	public void switchingASubAlbumReloadsItsMedia() {
		GridView grid = (GridView) activity.findViewById(R.id.horizon_listview);
		// An item click on the second grid cell loads two tiles headed by 数鸭子. Tapping the first
		// strip cell then brings back the original four.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		waitForMedia(2, "数鸭子");

		HorizontalListView strip = (HorizontalListView) activity.findViewById(R.id.horizon_listviews);
		tap(strip.getChildAt(0));
		waitForMedia(4, "小星星");
	}

	@Test
	public void theToggleExpandsAndCollapsesTheGrid() {
		ImageView toggle = (ImageView) activity.findViewById(R.id.imageView1);
		GridView grid = (GridView) activity.findViewById(R.id.horizon_listview);
		// Collapsed at first, so none of the grid's item icons are shown.
		assertEquals(0, shownIcons(grid));

		toggle.performClick();
		// Settling after each click lets the grid update before the drawable and the icon count
		// are checked.
		settle();
		assertEquals(R.drawable.xiangshang, shadowOf(toggle.getDrawable()).getCreatedFromResId());
		assertEquals(3, shownIcons(grid));

		toggle.performClick();
		settle();
		assertEquals(R.drawable.xiala, shadowOf(toggle.getDrawable()).getCreatedFromResId());
		assertEquals(0, shownIcons(grid));
	}

	/**
	 * Counts children whose iv_item isShown, which needs the view and all its ancestors to be
	 * visible. A collapsed grid therefore counts 0.
	 */
	private static int shownIcons(GridView grid) {
		int shown = 0;
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (grid.getChildAt(i).findViewById(R.id.iv_item).isShown()) {
				shown++;
			}
		}
		return shown;
	}

	@Test
	public void aMediaTilePlaysAndAFolderTileOpensItsAlbums() {
		// The second tile's image starts PlayActivity. Its bundle carries that tile's vuid, its
		// index 1, and the whole list of four tiles.
		details().getChildAt(1).findViewById(R.id.imageView1).performClick();
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
		Bundle data = play.getBundleExtra("data");
		assertEquals("vu102", data.getString("vuid"));
		assertEquals(1, data.getInt("index"));
		assertEquals(4, ((List<?>) data.getSerializable("mData")).size());

		HorizontalListView strip = (HorizontalListView) activity.findViewById(R.id.horizon_listviews);
		// The third strip cell holds a folder tile first. Clicking it opens MedialistActivity with
		// that folder's index and type instead of playing.
		tap(strip.getChildAt(2));
		waitForMedia(2, "经典儿歌");
		details().getChildAt(0).findViewById(R.id.imageView1).performClick();
		Intent folder = shadowOf(activity).getNextStartedActivity();
		assertEquals(MedialistActivity.class.getName(), folder.getComponent().getClassName());
		assertEquals("11", folder.getStringExtra("index"));
		assertEquals("1", folder.getStringExtra("type"));
	}

	@Test
	public void aMediaTileWithoutAVideoOnlyToasts() throws Exception {
		// The catalogue object is shared, so removing the second song's video affects every later
		// test until it is put back.
		JsonObject song = TestUsers.catalogue().getAsJsonArray("songs").get(1).getAsJsonObject();
		JsonElement video = song.remove("video");
		try {
			// Rebuilds the activity so it loads the altered catalogue, since the one from @Before
			// already holds the old data.
			openCategory();
			details().getChildAt(1).findViewById(R.id.imageView1).performClick();
			assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(activity).getNextStartedActivity());
		} finally {
			// Puts the removed video back even if an assertion failed, so the catalogue is whole
			// for the other tests.
			song.add("video", video);
		}
	}

	@Test
	public void aTapOnATilesTitlePlaysThatTile() {
		// An item click on the tile itself gives the same PlayActivity start as clicking its
		// image.
		details().performItemClick(details().getChildAt(1), 1, 1);
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("vu102", play.getBundleExtra("data").getString("vuid"));
		assertEquals(1, play.getBundleExtra("data").getInt("index"));
	}

	/** A finger tap in the middle of a cell of the sideways strip. */
	private static void tap(View cell) {
		HorizontalListView strip = (HorizontalListView) cell.getParent();
		// The midpoint of the cell in strip coordinates. For example, a cell spanning 100 to 300
		// and 80 high gives x = 200, y = 40.
		float x = (cell.getLeft() + cell.getRight()) / 2f, y = cell.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// Down and up at the same point 50 ms apart, with no move between them, so the strip gets
		// a tap rather than a drag.
		strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	private GridView details() {
		return (GridView) activity.findViewById(R.id.lv_details);
	}

	/** Waits up to 10 s for the media grid to hold count tiles, the first titled first. */
	private void waitForMedia(int count, String first) {
		AdapterView<?> grid = details();
		// Up to 500 rounds of 20 ms of real sleep, about 10 s. The sleep lets other threads
		// progress, and settle runs the main looper's due work.
		for (int i = 0; i < 500 && !shows(grid, count, first); i++) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			settle();
		}
		// A final check after the loop, so a timeout fails with the message instead of passing
		// silently.
		assertTrue("media of the sub-album not shown", shows(grid, count, first));
	}

	private static boolean shows(AdapterView<?> grid, int count, String first) {
		// The adapter's count and first item must match, and at least one child view must exist
		// whose first text matches too. A grid still showing old views fails.
		return grid.getAdapter().getCount() == count && grid.getChildCount() > 0
				&& first.equals(((Hotdata2) grid.getAdapter().getItem(0)).gettitle())
				&& first.equals(((TextView) grid.getChildAt(0).findViewById(R.id.textView1)).getText().toString());
	}

	private static void settle() {
		// Moves the main looper's clock 50 ms forward and runs the tasks that fall due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}
}
