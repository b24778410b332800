/*
 * Checks that DBActivityUtils keeps one play record per name, and that testDelete empties the
 * table. Three inserts over two names leave two rows; the kept 小星星 row still holds the vid of its
 * first insert, v1.
 */
package com.android.ruitong.collect.db;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBActivityUtilsTest {

	@Test
	public void playRecordKeepsOneRowPerNameAndClears() {
		DBActivityUtils db = new DBActivityUtils(RuntimeEnvironment.getApplication());
		db.testInsert(null, "1", "v1", "小星星", "i1", "a1");
		db.testInsert(null, "2", "v2", "小星星", "i2", "a2");
		db.testInsert(null, "3", "v3", "两只老虎", "i3", "a3");
		List<HomeMusic.Data> rows = db.testQuery(null);
		assertEquals(2, rows.size());
		// Row order follows first insertion, so index 0 is 小星星 and index 1 is 两只老虎 with its audio
		// a3.
		assertEquals("v1", rows.get(0).vid);
		assertEquals("a3", rows.get(1).audio);
		db.testDelete(null);
		assertEquals(0, db.testQuery(null).size());
	}
}
