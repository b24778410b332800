package com.android.ruitong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import contentserver.ContentServer;

/**
 * The start command (README): starts the content server stand-in, then the app from its launcher
 * activity, lets the splash pass to the main screen, prints each screen reached and saves a PNG of
 * it under target/screens. Not a test: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		System.out.println("content server: " + ContentServer.start());
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		int screen = 0;
		// At most 5 screens, so activities that start each other cannot loop forever; stops when
		// nothing further is started.
		while (intent != null && screen < 5) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			// 3 rounds, about 3 s of simulated time, let the screen load before the snapshot; the
			// 10 rounds after give timers up to 10 s to fire.
			settle(activity, 3);
			save(activity, ++screen);
			if (activity instanceof GuideActivity) {
				// The guide moves on only from its start button, so it is clicked.
				activity.findViewById(R.id.guide_start).performClick();
			}
			settle(activity, 10);
			intent = shadowOf(activity).getNextStartedActivity();
			// Main is the last screen; whatever it starts is not followed.
			if (activity instanceof MainActivity) {
				break;
			}
		}
		ContentServer.stop();
	}

	/** Lets background loads finish and the splash timer pass. */
	private static void settle(Activity activity, int rounds) throws InterruptedException {
		for (int i = 0; i < rounds; i++) {
			// A real sleep lets background threads post their results before the looper advances
			// one simulated second.
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			if (shadowOf(activity).peekNextStartedActivity() != null) {
				break;
			}
		}
	}

	private static void save(Activity activity, int screen) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Fixed 480x800 so every snapshot has the same size whatever display is emulated.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// Files are numbered in visit order, e.g. 2-GuideActivity.png for a guide reached second.
		File file = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen " + screen + ": " + activity.getClass().getName() + " -> " + file);
	}
}
