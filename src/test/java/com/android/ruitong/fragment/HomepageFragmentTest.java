/*
 * Hosts HomepageFragment in a bare FragmentActivity and checks every part of the home tab it fills
 * from the content server: the slide carousel, the category grid and a sections list of three row
 * types. Type 1 rows are album grids, type 2 rows show four songs with a "more" link, and type 3
 * rows hold a banner pager that turns every 4 s. The tests tap each kind of item and read the
 * intent it starts, often checking the play record it writes too. One test edits the shared
 * catalogue JSON in place to serve a page with no slides or banners, and restores it afterwards.
 * Another checks that timed turning happens once per tick and stops when the fragment is removed.
 */
package com.android.ruitong.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.ruitong.MyApplication;
import com.android.ruitong.R;
import com.android.ruitong.TestUsers;
import com.android.ruitong.collect.db.DBActivityUtils;
import com.android.ruitong.collect.db.HomeMusic;
import com.android.ruitong.details.HomeDetailsActivity;
import com.android.ruitong.details.MedialistActivity;
import com.android.ruitong.itemize.AlbumListActivity;
import com.android.ruitong.javaBean.Hotdata2;
import com.android.ruitong.login.AboutUsActivity;
import com.android.ruitong.lunbo.FancyCoverFlow;
import com.android.ruitong.vidio.PlayActivity;
import com.android.ruitong.view.ScrollViewPagers;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import contentserver.ContentServer;

/** The Home tab against the content server stand-in, hosted as MainActivity hosts it. */
@RunWith(RobolectricTestRunner.class)
public class HomepageFragmentTest {

	/**
	 * Base URL from ContentServer.start(); expected page and audio URLs are built on it.
	 */
	private static String server;
	private FragmentActivity activity;
	private View root;

	@BeforeClass
	public static void startServer() {
		server = ContentServer.start();
	}

	@Before
	public void showHomeTab() throws Exception {
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// The application is set up with this activity before the fragment loads.
		MyApplication.init(activity);
		HomepageFragment fragment = new HomepageFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		idle();
		root = fragment.getView();
		ListView sections = (ListView) root.findViewById(R.id.lv_grroup);
		// Polls up to 100 times, with a 50 ms real sleep and 500 ms of looper time each round,
		// until the sections list has rows.
		for (int i = 0; i < 100 && sections.getChildCount() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		}
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private FancyCoverFlow slides() {
		return (FancyCoverFlow) root.findViewById(R.id.fancyCoverFlow);
	}

	private View section(int row) {
		return ((ListView) root.findViewById(R.id.lv_grroup)).getChildAt(row);
	}

	private View cell(int row, int index) {
		return ((GridView) section(row).findViewById(R.id.lv_remen)).getChildAt(index);
	}

	/** Taps the carousel item next to the shown one that holds slide n (the carousel may have turned). */
	private void tapSlide(int n) {
		FancyCoverFlow flow = slides();
		int position = flow.getSelectedItemPosition();
		// Slides repeat every 3 positions, so this moves forward 0 to 2 steps to the nearest
		// position whose remainder is n; the +3 keeps the left side non-negative. For example,
		// remainder 2 and n = 0 gives (0 - 2 + 3) % 3 = 1 step.
		position += (n - position % 3 + 3) % 3;
		flow.performItemClick(flow.getSelectedView(), position, position);
	}

	private Intent next() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void showsSlidesCategoriesAndSections() {
		FancyCoverFlow flow = slides();
		// The carousel reports Integer.MAX_VALUE items, so positions are mapped back to slides by
		// remainder, as tapSlide does.
		assertEquals(Integer.MAX_VALUE, flow.getCount());
		// the carousel stays in the middle of its range (1073741820 and on), so it can turn both ways
		assertTrue(flow.getSelectedItemPosition() >= 1073741820);
		assertTrue(flow.getChildCount() > 1);

		GridView categories = (GridView) root.findViewById(R.id.lv_grroups);
		assertEquals(2, categories.getChildCount());
		assertEquals("儿歌", ((TextView) categories.getChildAt(0).findViewById(R.id.tv_mmjf)).getText().toString());
		assertEquals("故事", ((TextView) categories.getChildAt(1).findViewById(R.id.tv_mmjf)).getText().toString());

		assertEquals(3, ((ListView) root.findViewById(R.id.lv_grroup)).getChildCount());
		// type 1: titled, three albums, no "more"
		assertEquals("热门推荐", ((TextView) section(0).findViewById(R.id.tv_tvtile)).getText().toString());
		assertEquals(3, ((GridView) section(0).findViewById(R.id.lv_remen)).getChildCount());
		assertEquals("经典儿歌", ((TextView) cell(0, 0).findViewById(R.id.tv_tile)).getText().toString());
		assertEquals(View.GONE, section(0).findViewById(R.id.tv_gengduo).getVisibility());
		// type 2: titled, four songs shown, a "more" link
		assertEquals("精选儿歌", ((TextView) section(1).findViewById(R.id.tv_tvtile)).getText().toString());
		assertEquals(4, ((GridView) section(1).findViewById(R.id.lv_remen)).getChildCount());
		assertEquals("小星星", ((TextView) cell(1, 0).findViewById(R.id.tv_tile)).getText().toString());
		assertEquals(View.VISIBLE, section(1).findViewById(R.id.tv_gengduo).getVisibility());
		// type 3: the banner pager instead of the grid, turning every 4 s
		assertEquals(View.GONE, section(2).findViewById(R.id.index_home).getVisibility());
		assertEquals(View.VISIBLE, section(2).findViewById(R.id.ll_image).getVisibility());
		ScrollViewPagers banners = (ScrollViewPagers) section(2).findViewById(R.id.iv_home);
		int page = banners.getCurrentItem();
		// Four seconds of looper time move the banner exactly one page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(page + 1, banners.getCurrentItem());
	}

	@Test
	public void bannerAndSlidesTurnOncePerTickAndStopWhenThePageGoes() throws Exception {
		ListView sections = (ListView) root.findViewById(R.id.lv_grroup);
		ScrollViewPagers banners = (ScrollViewPagers) section(2).findViewById(R.id.iv_home);
		// the banner row is bound again, as when it scrolls back into view
		sections.getAdapter().getView(2, section(2), sections);
		sections.getAdapter().getView(2, section(2), sections);
		int page = banners.getCurrentItem();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
		assertEquals(page + 1, banners.getCurrentItem());

		Fragment home = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
		// The fragment is removed and its transaction run at once. A real 4.5 s sleep plus 4 s of
		// looper time then must leave both the banner and the carousel where they were.
		activity.getSupportFragmentManager().beginTransaction().remove(home).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		idle();
		page = banners.getCurrentItem();
		int slide = slides().getSelectedItemPosition();
		Thread.sleep(4500);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(page, banners.getCurrentItem());
		assertEquals(slide, slides().getSelectedItemPosition());
	}

	@Test
	public void aPageWithoutSlidesOrBannersShowsTheRest() throws Exception {
		// The catalogue JSON from TestUsers is changed in place for this test. The finally block
		// puts the original slide and hotdata values back, so later tests see the full page.
		JsonObject catalogue = TestUsers.catalogue();
		JsonObject bannerRow = catalogue.getAsJsonArray("hot").get(2).getAsJsonObject();
		JsonElement slide = catalogue.get("slide"), banners = bannerRow.get("hotdata");
		catalogue.add("slide", new JsonArray());
		bannerRow.add("hotdata", new JsonArray());
		try {
			// Builds a new activity and fragment, which load the emptied catalogue.
			showHomeTab();
			assertEquals(0, slides().getCount());
			assertEquals(3, ((ListView) root.findViewById(R.id.lv_grroup)).getChildCount());
			section(2).findViewById(R.id.ll_image).performClick();
			// With no banners, a tap on the banner area starts no screen.
			assertEquals(null, next());
		} finally {
			catalogue.add("slide", slide);
			bannerRow.add("hotdata", banners);
		}
	}

	@Test
	public void slideOpensItsAlbumVideoOrPage() {
		tapSlide(0); // todo 3
		Intent album = next();
		assertEquals(MedialistActivity.class.getName(), album.getComponent().getClassName());
		assertEquals("11", album.getStringExtra("index"));
		assertEquals("1", album.getStringExtra("type"));
		assertEquals("经典儿歌", album.getStringExtra("title"));

		tapSlide(1); // todo 4
		Intent video = next();
		assertEquals(PlayActivity.class.getName(), video.getComponent().getClassName());
		Bundle data = video.getBundleExtra("data");
		assertEquals(10000, data.getInt("playMode"));
		assertEquals("vu101", data.getString("vuid"));
		assertEquals(1, data.getInt("index"));
		assertEquals(3, ((List<?>) data.getSerializable("mData")).size());

		tapSlide(2); // todo 2
		Intent page = next();
		assertEquals(AboutUsActivity.class.getName(), page.getComponent().getClassName());
		// The page slide opens its URL on the server inside AboutUsActivity, titled by the slide.
		assertEquals(server + "/files/page/spring.html", page.getDataString());
		assertEquals("春天来了", page.getStringExtra("title"));
	}

	@Test
	public void categoryOpensItsAlbumList() {
		GridView categories = (GridView) root.findViewById(R.id.lv_grroups);
		categories.getChildAt(1).findViewById(R.id.layout_msg).performClick();
		Intent intent = next();
		assertEquals(AlbumListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("2", intent.getStringExtra("index"));
		assertEquals("故事", intent.getStringExtra("title"));
	}

	@Test
	public void typeOneCellOpensItsMediaList() {
		cell(0, 2).findViewById(R.id.iv_item).performClick();
		Intent intent = next();
		assertEquals(MedialistActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("201", intent.getStringExtra("index"));
		assertEquals("2", intent.getStringExtra("type"));
		assertEquals("精选专辑", intent.getStringExtra("title"));
	}

	@Test
	public void typeTwoCellRecordsAndPlaysTheSong() {
		// Cell 1 of the type-two section is the second song, 两只老虎.
		cell(1, 1).findViewById(R.id.iv_item).performClick();

		List<HomeMusic.Data> record = new DBActivityUtils(activity).testQuery(null);
		assertEquals(1, record.size());
		assertEquals("两只老虎", record.get(0).name);
		assertEquals("vu102", record.get(0).vid);
		// The record stores the song's full audio URL on the server.
		assertEquals(server + "/files/audio/102.wav", record.get(0).audio);

		Intent intent = next();
		assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
		Bundle data = intent.getBundleExtra("data");
		assertEquals("vu102", data.getString("vuid"));
		assertEquals(1, data.getInt("index"));
		@SuppressWarnings("unchecked")
		List<Hotdata2> list = (List<Hotdata2>) data.getSerializable("mData");
		// All four shown songs are passed, with index 1 pointing at the tapped one.
		assertEquals(4, list.size());
		assertEquals("两只老虎", list.get(1).gettitle());
	}

	@Test
	public void moreOpensTheSectionsFullList() throws Exception {
		section(1).findViewById(R.id.tv_gengduo).performClick();
		Intent intent = next();
		assertEquals(HomeDetailsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("302", intent.getStringExtra("index"));
		assertEquals("精选儿歌", intent.getStringExtra("hottitle"));

		HomeDetailsActivity details = Robolectric.buildActivity(HomeDetailsActivity.class, intent).setup().get();
		GridView grid = (GridView) details.findViewById(R.id.lv_grroup);
		// HomeDetailsActivity loads in the background, so the test polls until its grid has items.
		for (int i = 0; i < 100 && grid.getAdapter().getCount() == 0; i++) {
			Thread.sleep(50);
			idle();
		}
		idle();
		assertEquals("精选儿歌", ((TextView) details.findViewById(R.id.textView1)).getText().toString());
		// The full list holds six songs, more than the four the section shows.
		assertEquals(6, grid.getChildCount());
		assertEquals("小燕子", ((TextView) grid.getChildAt(5).findViewById(R.id.textView1)).getText().toString());
	}

	@Test
	public void bannerOpensItsLink() {
		ScrollViewPagers pager = (ScrollViewPagers) section(2).findViewById(R.id.iv_home);
		View shown = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The shown page is the child whose left edge equals the pager's current scroll.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				shown = pager.getChildAt(i);
			}
		}
		shown.performClick();
		Intent browser = next();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// A banner itself opens its link with a plain ACTION_VIEW intent, outside the app.
		assertEquals(server + "/files/page/summer.html", browser.getDataString());

		// the area around the banner opens the first banner's page inside the app
		section(2).findViewById(R.id.ll_image).performClick();
		Intent page = next();
		assertEquals(AboutUsActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(server + "/files/page/summer.html", page.getDataString());
		assertEquals("活动", page.getStringExtra("title"));
	}
}
