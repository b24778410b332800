/*
 * Checks the search-history store in SEDBActivityUtils: a word inserted twice is stored once, a
 * word deleted by value goes while the others stay, and a new word inserted right after a
 * duplicate is still saved. The first test uses separate instances for its inserts, so all of them
 * share the same stored rows.
 */
package com.android.ruitong.search;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SEDBActivityUtilsTest {

	@Test
	public void historyHoldsEachWordOnceAndDeletesOne() {
		new SEDBActivityUtils(RuntimeEnvironment.getApplication()).testInsert(null, "儿歌");
		new SEDBActivityUtils(RuntimeEnvironment.getApplication()).testInsert(null, "儿歌");
		new SEDBActivityUtils(RuntimeEnvironment.getApplication()).testInsert(null, "故事");
		SEDBActivityUtils db = new SEDBActivityUtils(RuntimeEnvironment.getApplication());
		// Three inserts, two of them the same word, leave two rows.
		assertEquals(2, db.testQuery(null).size());
		db.MtestDelete(null, "儿歌");
		List<RecordData> left = db.testQuery(null);
		assertEquals(1, left.size());
		// Deleting "儿歌" leaves only "故事".
		assertEquals("故事", left.get(0).name);
	}

	@Test
	public void aNewWordAfterAStoredOneIsSaved() {
		SEDBActivityUtils db = new SEDBActivityUtils(RuntimeEnvironment.getApplication());
		db.testInsert(null, "儿歌");
		db.testInsert(null, "儿歌");
		db.testInsert(null, "故事");
		assertEquals(2, db.testQuery(null).size());
	}
}
