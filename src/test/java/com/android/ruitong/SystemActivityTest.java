/*
 * Tests the settings screen: toggle states persist across new instances, and the about entry opens
 * its page with a data Uri. The first test flips sz_sp, leaves via sz_fh, and checks that two
 * later instances read the saved state, while sz_hd stays unchecked.
 */
package com.android.ruitong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ToggleButton;

import com.android.ruitong.login.AboutUsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SystemActivityTest {

	@Before
	public void setUp() throws Exception {
		TestUsers.setUp();
	}

	@Test
	public void togglesAreKeptAcrossVisits() {
		ActivityController<SystemActivity> first = Robolectric.buildActivity(SystemActivity.class).setup();
		((ToggleButton) first.get().findViewById(R.id.sz_sp)).performClick();
		first.get().findViewById(R.id.sz_fh).performClick();
		assertTrue(first.get().isFinishing());
		// Completing the first instance's lifecycle lets any state it writes on pause, stop or
		// destroy be saved before the next instance reads it.
		first.pause().stop().destroy();

		SystemActivity again = Robolectric.buildActivity(SystemActivity.class).setup().get();
		assertFalse(((ToggleButton) again.findViewById(R.id.sz_hd)).isChecked());
		ToggleButton sp = again.findViewById(R.id.sz_sp);
		assertTrue(sp.isChecked());
		// Clicking again turns sz_sp off; a third instance must see that as well, so the state is
		// saved on every change, not only the first.
		sp.performClick();
		again.finish();

		SystemActivity third = Robolectric.buildActivity(SystemActivity.class).setup().get();
		assertFalse(((ToggleButton) third.findViewById(R.id.sz_sp)).isChecked());
	}

	@Test
	public void aboutOpensItsPage() {
		SystemActivity activity = Robolectric.buildActivity(SystemActivity.class).setup().get();
		activity.findViewById(R.id.dl_gy).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(AboutUsActivity.class.getName(), next.getComponent().getClassName());
		// The about page is opened with a data Uri, not just a component.
		assertNotNull(next.getData());
	}
}
