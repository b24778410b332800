/*
 * Opens AboutUsActivity with a page address as the intent data, checks that its WebView loaded
 * exactly that address, and checks that the back button finishes the activity.
 */
package com.android.ruitong.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.android.ruitong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

	@Test
	public void showsThePageAndClosesWithItsBackButton() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class)
				.setData(Uri.parse("http://127.0.0.1/about.html"));
		AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();
		WebView page = activity.findViewById(R.id.webviews);
		// The shadow WebView records the last address passed to it, which shows the activity loads
		// the address from the intent data.
		assertEquals("http://127.0.0.1/about.html", shadowOf(page).getLastLoadedUrl());
		// Clicking sz_fh must put the activity into finishing.
		activity.findViewById(R.id.sz_fh).performClick();
		assertTrue(activity.isFinishing());
	}
}
