/*
 * Signs up and logs in a fresh user against the local ContentServer, stores two favourites on the
 * server, then checks that CollectActivity lists them in the order they were added. It also checks
 * that tapping a cell's picture starts PlayActivity for that song. Polling joins real sleeps with
 * main-looper idling, because the favourites arrive from the server off the main thread.
 */
package com.android.ruitong.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.android.ruitong.R;
import com.android.ruitong.intent.ServerHelper;
import com.android.ruitong.vidio.PlayActivity;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

	@BeforeClass
	public static void startServer() {
		// Started once for the class: every server call below and the activity's own fetch go to
		// this server.
		ContentServer.start();
	}

	@Test
	public void listsTheLoggedInUsersFavouritesAndOpensThem() throws Exception {
		ServerHelper server = ServerHelper.getInstance();
		String mobile = "13900000801";
		// The code passed to the register step is read back from the server with
		// ContentServer.smsCode, so it always matches the one just issued; a login status of 1
		// confirms the account before favourites are added.
		server.generatecodeEntry(mobile, "");
		server.appregisterEntry(mobile, "宝宝", "secret", "secret", ContentServer.smsCode(mobile));
		assertEquals(1, server.apploginEntry(mobile, "secret").getStatus());
		server.favoriteEntry("106");
		server.favoriteEntry("103");

		CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.lv_grroup);
		// Up to 500 rounds, each a 20 ms real sleep for the background fetch and 50 ms of
		// main-looper time for the posted UI update; it stops as soon as both cells exist.
		for (int i = 0; i < 500 && grid.getChildCount() < 2; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertEquals(2, grid.getChildCount());
		assertEquals("找朋友", ((TextView) grid.getChildAt(0).findViewById(R.id.textView1)).getText().toString());
		assertEquals("拔萝卜", ((TextView) grid.getChildAt(1).findViewById(R.id.textView1)).getText().toString());

		// Index 1 holds the favourite added second (103), so the started intent must carry vuid
		// "vu103" in its "data" bundle.
		grid.getChildAt(1).findViewById(R.id.imageView1).performClick();
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("vu103", play.getBundleExtra("data").getString("vuid"));
	}
}
