/*
 * Hosts ClassifyFragment in a bare FragmentActivity and checks the three parts it loads from the
 * content server. These are the category grid, the ad grid and the hot-word tags, with a second
 * search grid holding the same six words. setUp waits until all of them are filled: 2 categories,
 * 3 ads and 6 tags. The tests then check that refresh swaps the tag adapter, that a category opens
 * its album list, and that each of the three ads opens its own kind of target. waitFor and settle
 * poll with real sleeps and looper idling, because the fragment's requests finish on background
 * threads.
 */
package com.android.ruitong.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.android.ruitong.FlowTagLayout;
import com.android.ruitong.R;
import com.android.ruitong.collect.db.DBActivityUtils;
import com.android.ruitong.details.MedialistActivity;
import com.android.ruitong.itemize.AlbumListActivity;
import com.android.ruitong.login.AboutUsActivity;
import com.android.ruitong.vidio.PlayActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ClassifyFragmentTest {
	private FragmentActivity activity;
	private View root;

	@BeforeClass
	public static void startServer() {
		ContentServer.start();
	}

	@Before
	public void showTab() {
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ClassifyFragment fragment = new ClassifyFragment();
		// The fragment is added to the activity's content view, and settle() runs the commit and
		// its view creation before the root is read.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		settle();
		root = fragment.getView();
		// The test waits for every part at once, since the requests for them can finish in any
		// order.
		waitFor(new Check() {
			public boolean done() {
				return grid(R.id.lv_grroup).getChildCount() == 2 && grid(R.id.lv_grroupss).getChildCount() == 3
						&& tags().getChildCount() == 6;
			}
		});
	}

	@Test
	public void showsCategoriesHotWordsAndAdsAndRefreshRebuildsTheWords() {
		View first = grid(R.id.lv_grroup).getChildAt(0);
		assertEquals("儿歌", ((TextView) first.findViewById(R.id.tv_mmjf)).getText().toString());
		assertEquals("唱唱跳跳", ((TextView) first.findViewById(R.id.tv_gushi)).getText().toString());
		assertEquals("小星星", ((TextView) tags().getChildAt(0)).getText().toString());
		assertEquals(6, grid(R.id.gv_search).getAdapter().getCount());

		// The adapter object is kept so the refresh can be checked by identity: the words count
		// the same 6 afterwards, so only a new adapter shows a rebuild.
		final ListAdapter before = tags().getAdapter();
		root.findViewById(R.id.tv_shuaxin).performClick();
		waitFor(new Check() {
			public boolean done() {
				return tags().getAdapter() != before;
			}
		});
		assertNotSame(before, tags().getAdapter());
		assertEquals(6, tags().getChildCount());
	}

	@Test
	public void aCategoryOpensItsAlbumList() {
		grid(R.id.lv_grroup).getChildAt(1).findViewById(R.id.layout_msg).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(AlbumListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("index"));
		assertEquals("故事", next.getStringExtra("title"));
	}

	@Test
	public void adsOpenTheirPageAlbumOrVideo() {
		// The three ads lead to three targets: ad 0 to a web page in AboutUsActivity, ad 1 to
		// album 13 and ad 2 to a video.
		ad(0).performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(AboutUsActivity.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getData().toString().endsWith("/files/page/summer.html"));
		assertEquals("夏日活动", page.getStringExtra("title"));

		ad(1).performClick();
		Intent album = shadowOf(activity).getNextStartedActivity();
		assertEquals(MedialistActivity.class.getName(), album.getComponent().getClassName());
		assertEquals("13", album.getStringExtra("index"));
		assertEquals("童话故事", album.getStringExtra("title"));

		ad(2).performClick();
		Intent video = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayActivity.class.getName(), video.getComponent().getClassName());
		Bundle data = video.getBundleExtra("data");
		assertEquals(10000, data.getInt("playMode"));
		assertEquals("vu105", data.getString("vuid"));
		// The video ad passes its own position 2 as index, with all three ad items as the list.
		assertEquals(2, data.getInt("index"));
		assertEquals(3, ((List<?>) data.getSerializable("mData")).size());
		List<?> records = new DBActivityUtils(activity).testQuery(null);
		// Opening the video ad also writes one play record.
		assertEquals(1, records.size());
	}

	private View ad(int position) {
		// Each ad cell's clickable image is ivtutut.
		return grid(R.id.lv_grroupss).getChildAt(position).findViewById(R.id.ivtutut);
	}

	private GridView grid(int id) {
		return (GridView) root.findViewById(id);
	}

	private FlowTagLayout tags() {
		return (FlowTagLayout) root.findViewById(R.id.flowlayout);
	}

	interface Check {
		boolean done();
	}

	/** Waits up to 10 s for the background requests, running the main looper in between. */
	static void waitFor(Check check) {
		// Up to 500 rounds of a 20 ms sleep, about 10 s of real time. Each round also advances the
		// looper clock by 50 ms through settle().
		for (int i = 0; i < 500 && !check.done(); i++) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			settle();
		}
		assertTrue("timed out", check.done());
	}

	static void settle() {
		// idleFor moves the looper clock 50 ms, so delayed posts in that span also run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}
}
