/*
 * Checks that ServerFeedBack reads status, msg and datatype from a JSON envelope, and that a
 * single data object is returned as a one-element list.
 */
package com.android.ruitong.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerFeedBackTest {

	@Test
	public void readsEnvelopeAndWrapsSingleObject() {
		ServerFeedBack sfb = new ServerFeedBack(
				"{\"status\":1,\"msg\":\"ok\",\"datatype\":\"folder\",\"data\":{\"id\":\"7\"}}");
		assertEquals(1, sfb.getStatus());
		assertEquals("ok", sfb.getMsg());
		assertEquals("folder", sfb.getDatatype());
		assertEquals(1, sfb.getData().size());
		assertEquals("7", sfb.getData().get(0).getAsJsonObject().get("id").getAsString());
	}

	@Test
	public void noDataLeavesItEmpty() {
		ServerFeedBack sfb = new ServerFeedBack("{\"status\":0,\"msg\":\"密码错误\"}");
		assertEquals(0, sfb.getStatus());
		assertEquals("密码错误", sfb.getMsg());
		assertNull(sfb.getData());
	}
}
