package com.android.ruitong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.android.ruitong.utils.CacheUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartUpActivityTest {

	@Before
	public void setUp() throws Exception {
		TestUsers.setUp();
	}

	@Test
	public void splashShowsTheServerImageThenGuideOnFirstRunAndMainAfterIt() throws Exception {
		StartUpActivity splash = showSplash();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
		guide.findViewById(R.id.guide_start).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		// Tapping start on the guide stores the flag that makes the next splash skip the guide.
		assertTrue(CacheUtils.getBoolean(guide, StartUpActivity.IS_START_MAIN));

		assertEquals(MainActivity.class.getName(),
				shadowOf(showSplash()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anEmptyStartupListGoesStraightOn() throws Exception {
		JsonElement startup = TestUsers.catalogue().get("startup");
		// Replaced with an empty array for this test and put back in finally, because the
		// catalogue object is shared across tests.
		TestUsers.catalogue().add("startup", new JsonArray());
		try {
			StartUpActivity splash = Robolectric.buildActivity(StartUpActivity.class).setup().get();
			// With no image to wait for, the test polls until the splash starts its next screen.
			TestUsers.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
			assertEquals(GuideActivity.class.getName(),
					shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		} finally {
			TestUsers.catalogue().add("startup", startup);
		}
	}

	/** The splash shows the server's image and moves on 4 s later. */
	private static StartUpActivity showSplash() throws Exception {
		StartUpActivity splash = Robolectric.buildActivity(StartUpActivity.class).setup().get();
		ImageView image = splash.findViewById(R.id.start_image);
		TestUsers.waitFor(() -> image.getDrawable() != null);
		// Nothing may start while the image is shown; idling four seconds of looper time then
		// fires the delayed move.
		assertNull(shadowOf(splash).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		return splash;
	}
}
