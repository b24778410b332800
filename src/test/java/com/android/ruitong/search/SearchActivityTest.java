/*
 * Opens SearchActivity with two stored history words and hot words fetched from ContentServer,
 * then checks what the lists show and that a typed word, a hot-word tag or a history row each open
 * SearchDetailsActivity with the right word. It also checks that a blank word does nothing, that
 * deleting a history row removes it from both the list and the database, and that a word added
 * while the screen is stopped shows up when it comes back. setUp waits with real sleeps and looper
 * idling until the hot-word tags have arrived.
 */
package com.android.ruitong.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.ruitong.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
	private ActivityController<SearchActivity> controller;
	private SearchActivity activity;

	@BeforeClass
	public static void startServer() {
		// Serves the hot words; one start serves the whole class.
		ContentServer.start();
	}

	@Before
	public void openWithHistory() {
		// History is written before the activity is built, so the first load shows both words in
		// the order they were inserted.
		SEDBActivityUtils db = new SEDBActivityUtils(RuntimeEnvironment.getApplication());
		db.testInsert(null, "儿歌");
		new SEDBActivityUtils(RuntimeEnvironment.getApplication()).testInsert(null, "故事");
		controller = Robolectric.buildActivity(SearchActivity.class).setup();
		activity = controller.get();
		ViewGroup tags = (ViewGroup) activity.findViewById(R.id.flowlayout);
		// Up to 500 rounds of a 20 ms real sleep and 50 ms of looper time, stopping once the first
		// tag appears; the final settle lets the remaining UI work run.
		for (int i = 0; i < 500 && tags.getChildCount() == 0; i++) {
			sleep();
			settle();
		}
		settle();
	}

	@Test
	public void showsHistoryAndHotWords() {
		assertEquals("儿歌", historyRow(0).getText().toString());
		assertEquals("故事", historyRow(1).getText().toString());
		ViewGroup tags = (ViewGroup) activity.findViewById(R.id.flowlayout);
		// The same six hot words fill both the tag layout and the grid.
		assertEquals(6, tags.getChildCount());
		assertEquals("小星星", ((TextView) tags.getChildAt(0)).getText().toString());
		assertEquals(6, ((GridView) activity.findViewById(R.id.gv_search)).getAdapter().getCount());
	}

	@Test
	public void aTypedWordATagOrAHistoryRowOpensTheResults() {
		EditText box = (EditText) activity.findViewById(R.id.activity_main_input_edittext2);
		// Surrounding spaces are trimmed, so the search is for "星星".
		box.setText("  星星 ");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("星星", nextSearch());

		ViewGroup tags = (ViewGroup) activity.findViewById(R.id.flowlayout);
		// Tag 1 is the second hot word.
		tags.getChildAt(1).performClick();
		assertEquals("两只老虎", nextSearch());

		ListView history = (ListView) activity.findViewById(R.id.lv_recored);
		history.performItemClick(history.getChildAt(1), 1, 1);
		assertEquals("故事", nextSearch());
	}

	@Test
	public void anEmptyWordDoesNothing() {
		EditText box = (EditText) activity.findViewById(R.id.activity_main_input_edittext2);
		box.setText("   ");
		// A word of spaces only, sent with Enter, starts nothing.
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void deletingAHistoryRowRemovesItAndTheRowBelowMovesUp() {
		ListView history = (ListView) activity.findViewById(R.id.lv_recored);
		// The delete icon on row 0 removes "儿歌" from the list and the database; "故事" moves up to
		// row 0 and still opens its search.
		history.getChildAt(0).findViewById(R.id.imageView1).performClick();
		settle();
		assertEquals(1, history.getAdapter().getCount());
		assertEquals("故事", historyRow(0).getText().toString());
		assertEquals(View.VISIBLE, historyRow(0).getVisibility());
		assertEquals(1, new SEDBActivityUtils(activity).testQuery(null).size());
		history.performItemClick(history.getChildAt(0), 0, 0);
		assertEquals("故事", nextSearch());
	}

	@Test
	public void aWordSearchedMeanwhileShowsOnReturn() {
		// The insert happens while the screen is stopped; returning must reload the history,
		// adding the word as row 2.
		controller.pause().stop();
		new SEDBActivityUtils(activity).testInsert(null, "小燕子");
		controller.restart().start().resume();
		settle();
		assertEquals("小燕子", historyRow(2).getText().toString());
	}

	/**
	 * Needs the list rows already laid out; a missing row gives a null child.
	 */
	private TextView historyRow(int position) {
		ListView history = (ListView) activity.findViewById(R.id.lv_recored);
		return (TextView) history.getChildAt(position).findViewById(R.id.tv_title);
	}

	/**
	 * Consumes the next started intent, checks that it targets SearchDetailsActivity and returns
	 * its "search" extra.
	 */
	private String nextSearch() {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SearchDetailsActivity.class.getName(), next.getComponent().getClassName());
		return next.getStringExtra("search");
	}

	/**
	 * Wraps the interruption in an unchecked exception so the polling loop in setUp needs no
	 * throws clause.
	 */
	private static void sleep() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 50 ms of main-looper time, enough for posted adapter and layout updates to run.
	 */
	private static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}
}
