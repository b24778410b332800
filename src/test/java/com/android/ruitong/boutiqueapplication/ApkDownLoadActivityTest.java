/*
 * Drives the download screen end to end under Robolectric, against a local content server started
 * once per class; its base URL is used for every server-side check, such as download counts and
 * served APK bytes. Each test opens the screen with open(), finds rows by title through row() and
 * acts through click(), which idles the main looper after each tap. Background download threads
 * are awaited with waitFor and waitForText, which poll while running the main looper. hold() parks
 * a download thread on a latch so an in-between state can be checked before the test releases it.
 * Before each test the download manager singleton is cleared by reflection, so no tasks carry over
 * from another test.
 */
package com.android.ruitong.boutiqueapplication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.ruitong.R;
import com.dalbedor.base.BaseFragmentActivity;
import com.daimajia.swipe.SwipeLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ApkDownLoadActivityTest {

	/**
	 * The two app titles the server lists. Rows are matched by comparing these with their tv_name
	 * text, so they must equal the served names exactly.
	 */
	private static final String COLORS = "颜色认知";
	private static final String NUMBERS = "数字认知";
	/**
	 * Set once by startServer, then read by serverCount and served to build request URLs.
	 */
	private static String base;

	/**
	 * Kept so a test can pause, stop and destroy the current screen before opening a new one.
	 */
	private ActivityController<ApkDownLoadActivity> controller;
	private ApkDownLoadActivity activity;

	@BeforeClass
	public static void startServer() {
		base = ContentServer.start();
	}

	@Before
	public void setUp() throws Exception {
		// what the app's start-up does before any list shows images
		if (!ImageLoader.getInstance().isInited()) {
			// The guard keeps later tests in the same process from initialising the shared
			// ImageLoader singleton a second time.
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
		}
		// each test is a fresh install: no tasks kept from another test
		resetManager();
	}

	@Test
	public void listsTheAppsWithTheirState() throws Exception {
		open();
		assertEquals(2, listView().getAdapter().getCount());
		View colors = row(COLORS);
		assertEquals("认识颜色的小游戏", text(colors, R.id.tv_content));
		assertEquals(serverCount(COLORS) + "次下载", text(colors, R.id.tv_down_count));
		// The served APK is 0.70 K (see the progress text in the next test), which is well under
		// 0.005 M and so shows as 0.00M at two decimals.
		assertEquals("0.00M", text(colors, R.id.tv_size));
		assertEquals("下载", text(colors, R.id.btn_down));
		assertEquals(View.GONE, colors.findViewById(R.id.layout_progress).getVisibility());
		assertEquals("下载", text(row(NUMBERS), R.id.btn_down));

		// a finished download is kept across visits and across app runs
		download(COLORS);
		// The screen is torn down and the manager dropped, so the reopened screen can only know
		// about the finished download from storage.
		controller.pause().stop().destroy();
		resetManager();
		open();
		assertEquals("已完成", text(row(COLORS), R.id.tv_status));
		assertEquals("下载", text(row(NUMBERS), R.id.btn_down));
	}

	@Test
	public void downloadShowsProgressAndCountsTheDownload() throws Exception {
		open();
		int count = serverCount(COLORS);
		DownloadTask task = task(COLORS);
		// The latch is registered before the click, so the thread stops at its first progress
		// report and the running state can be asserted without racing the download.
		CountDownLatch gate = holdAtFirstProgress(task);
		click(row(COLORS), R.id.btn_down);
		waitForText(COLORS, R.id.btn_down, "暂停");
		View row = row(COLORS);
		// The text is "downloaded / total", in K with two decimals and a trailing space. Nothing
		// is counted yet at the first report.
		assertEquals("0.00 K / 0.70 K ", text(row, R.id.tv_progerss));
		assertEquals("暂停", text(row, R.id.btn_down));
		assertEquals(View.VISIBLE, row.findViewById(R.id.layout_progress).getVisibility());

		// Opening the gate lets the held thread run to the end.
		gate.countDown();
		waitForText(COLORS, R.id.tv_status, "已完成");
		row = row(COLORS);
		assertEquals("0.70 K / 0.70 K ", text(row, R.id.tv_progerss));
		assertEquals("已完成", text(row, R.id.tv_status));
		assertEquals(100, ((ProgressBar) row.findViewById(R.id.progressBar)).getProgress());
		assertArrayEquals(served("colors.apk"), read(file(task)));
		// The server updates its count on its own time, so the check polls instead of asserting
		// once.
		waitFor(() -> serverCount(COLORS) == count + 1);
	}

	@Test
	public void pauseThenContinue() throws Exception {
		open();
		DownloadTask task = task(COLORS);
		CountDownLatch gate = holdAtFirstProgress(task);
		click(row(COLORS), R.id.btn_down);
		waitForText(COLORS, R.id.btn_down, "暂停");
		// The second tap on the same button, now reading 暂停, pauses the task while its thread is
		// still held. The gate is opened only after this tap.
		click(row(COLORS), R.id.btn_down); // 暂停
		gate.countDown();
		waitForText(COLORS, R.id.tv_status, "已暂停");
		assertEquals("继续", text(row(COLORS), R.id.btn_down));

		// The button now reads 继续 and resumes the task. The final byte comparison checks that the
		// resumed file matches the served APK.
		click(row(COLORS), R.id.btn_down);
		waitForText(COLORS, R.id.tv_status, "已完成");
		assertArrayEquals(served("colors.apk"), read(file(task)));
	}

	@Test
	public void retryAfterAFailedDownload() throws Exception {
		open();
		DownloadTask task = task(NUMBERS);
		// the place of the file is taken, so the download fails
		assertTrue(file(task).mkdirs());
		// The hold is at start, so the row can be checked before the thread runs on: the button
		// still says 下载 and the loading spinner is gone.
		CountDownLatch gate = hold(task, true);
		click(row(NUMBERS), R.id.btn_down);
		waitFor(() -> "下载".equals(text(row(NUMBERS), R.id.btn_down))
				&& row(NUMBERS).findViewById(R.id.progressBar_loading).getVisibility() == View.GONE);
		gate.countDown();
		waitForText(NUMBERS, R.id.tv_status, "下载失败");
		assertEquals("重试", text(row(NUMBERS), R.id.btn_down));

		// Removing the directory frees the path, so the retry can succeed.
		assertTrue(file(task).delete());
		click(row(NUMBERS), R.id.btn_down);
		waitForText(NUMBERS, R.id.tv_status, "已完成");
		assertArrayEquals(served("numbers.apk"), read(file(task)));
	}

	@Test
	public void finishedApkOffersInstallThenOpenWhenInstalled() throws Exception {
		open();
		DownloadTask task = download(COLORS);
		assertEquals("安装", text(row(COLORS), R.id.btn_down));
		click(row(COLORS), R.id.btn_down);
		// The tap on 安装 fires an ACTION_VIEW intent with the APK MIME type, whose data is the file
		// Uri of the finished download.
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(Uri.fromFile(file(task)), install.getData());

		// the user installs it; the screen then offers to open it
		installWithLauncher("sample.apps.colors");
		controller.pause().stop().destroy();
		open();
		assertEquals("打开", text(row(COLORS), R.id.btn_down));
		click(row(COLORS), R.id.btn_down);
		// The tap on 打开 resolves to the launcher entry that installWithLauncher registered for the
		// package.
		Intent launch = shadowOf(activity).getNextStartedActivity();
		assertEquals("sample.apps.colors", launch.getComponent().getPackageName());
	}

	@Test
	public void swipeARowToDownloadAgainOrToDelete() throws Exception {
		open();
		DownloadTask colors = download(COLORS);
		int count = serverCount(COLORS);
		// the downloaded file got broken: download it again
		try (FileOutputStream out = new FileOutputStream(file(colors))) {
			out.write("broken".getBytes("UTF-8"));
		}
		swipe(COLORS);
		click(row(COLORS), R.id.layout_resume);
		// Waits until the file has the served length and the task itself reports FINISHED, before
		// the row text is checked.
		waitFor(() -> file(colors).length() == served("colors.apk").length && colors.getDownloadState() == DownloadState.FINISHED);
		waitForText(COLORS, R.id.tv_status, "已完成");
		assertArrayEquals(served("colors.apk"), read(file(colors)));
		waitFor(() -> serverCount(COLORS) == count + 1);

		// delete the task and its file
		swipe(COLORS);
		click(row(COLORS), R.id.layout_delete);
		// The confirmation dialog's checkbox chooses whether the file is removed along with the
		// task.
		CheckBox deleteFile = (CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.cb_delete_file);
		deleteFile.setChecked(true);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_sure).performClick();
		idle();
		assertEquals("下载", text(row(COLORS), R.id.btn_down));
		assertFalse(file(colors).exists());
		// No finished task may remain in the manager after the delete.
		assertTrue(DownloadTaskManager.getInstance(activity).getFinishedDownloadTask().isEmpty());
		// and the row downloads anew
		download(COLORS);
		assertArrayEquals(served("colors.apk"), read(file(colors)));
		// The fresh COLORS task is deleted again, without ticking the checkbox, so the isEmpty
		// check for NUMBERS below sees only that row's task.
		swipe(COLORS);
		click(row(COLORS), R.id.layout_delete);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_sure).performClick();
		idle();

		// delete only the task: the file stays
		DownloadTask numbers = download(NUMBERS);
		swipe(NUMBERS);
		click(row(NUMBERS), R.id.layout_delete);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_sure).performClick();
		idle();
		assertEquals("下载", text(row(NUMBERS), R.id.btn_down));
		assertTrue(file(numbers).exists());
		assertTrue(DownloadTaskManager.getInstance(activity).getFinishedDownloadTask().isEmpty());
	}

	@Test
	public void aReusedRowDeletesTheTaskItShowsNow() throws Exception {
		open();
		DownloadTask colors = download(COLORS);
		// the list reuses the row of 颜色认知 for 数字认知
		View reused = listView().getAdapter().getView(position(NUMBERS), row(COLORS), listView());
		assertEquals(NUMBERS, text(reused, R.id.tv_name));
		click(reused, R.id.layout_delete);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_sure).performClick();
		idle();
		assertEquals(DownloadState.FINISHED, colors.getDownloadState());
		assertEquals("已完成", text(row(COLORS), R.id.tv_status));
	}

	@Test
	public void leavingTheScreenPausesRunningDownloads() throws Exception {
		open();
		DownloadTask task = task(COLORS);
		CountDownLatch gate = holdAtFirstProgress(task);
		click(row(COLORS), R.id.btn_down);
		waitForText(COLORS, R.id.btn_down, "暂停");
		// The back arrow finishes the screen while the download thread is still held. Once
		// released, the task must end up in PAUSE instead of finishing.
		click(activity.findViewById(R.id.iv_blak_play));
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
		gate.countDown();
		waitFor(() -> task.getDownloadState() == DownloadState.PAUSE);

		open();
		assertEquals("已暂停", text(row(COLORS), R.id.tv_status));
		assertEquals("继续", text(row(COLORS), R.id.btn_down));
	}

	/** The screen base this screen runs on starts also with a layout that has no top bar. */
	@Test
	public void aScreenWithoutTopBarStarts() {
		// BaseFragmentActivity is built on its own, with no subclass layout.
		assertFalse(Robolectric.buildActivity(BaseFragmentActivity.class).setup().get().isFinishing());
	}

	@Test
	public void loadingClosesWhenTheScreenIsRecreated() {
		ActivityController<BaseFragmentActivity> screen = Robolectric.buildActivity(BaseFragmentActivity.class).setup();
		// The test idles the looper 6 s after the recreate, which is longer than the 5 passed
		// here. It then checks that the loading dialog is closed and that no toast ever appeared.
		screen.get().ShowTimeOutLoading(null, 5, false, false);
		Dialog loading = ShadowDialog.getLatestDialog();
		screen.recreate();
		assertFalse(loading.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(null, ShadowToast.getLatestToast());
	}

	// ---- helpers ----

	private void open() {
		// setup() runs create, start and resume. The list is filled from the server in the
		// background, so open() waits until every adapter item has a laid-out child row.
		controller = Robolectric.buildActivity(ApkDownLoadActivity.class).setup();
		activity = controller.get();
		waitFor(() -> listView().getAdapter() != null && listView().getAdapter().getCount() > 0
				&& listView().getChildCount() == listView().getAdapter().getCount());
	}

	/** Downloads the app of that row to the end. */
	private DownloadTask download(String name) {
		// The task is taken from the adapter before the click, so the caller gets the same object
		// whose state and file the click changes.
		DownloadTask task = task(name);
		click(row(name), R.id.btn_down);
		waitForText(name, R.id.tv_status, "已完成");
		return task;
	}

	/** Holds the download thread at its first progress report until the latch is opened. */
	private CountDownLatch holdAtFirstProgress(DownloadTask task) {
		return hold(task, false);
	}

	/** Holds the download thread (at its start or at its first progress report) until the latch is opened. */
	private CountDownLatch hold(DownloadTask task, final boolean atStart) {
		// One count opens the latch. Each await is bounded to 10 s, so a test that never opens it
		// still lets the thread go on.
		final CountDownLatch gate = new CountDownLatch(1);
		// The listener is attached to this task through the manager. Its callbacks block the
		// thread that calls them, which the doc comment above names as the download thread.
		DownloadTaskManager.getInstance(activity).registerListener(task, new DownloadListener() {
			public void onDownloadStart() {
				if (atStart) {
					await();
				}
			}

			public void onDownloadProgress(long downloaded, long size, long speed) {
				if (!atStart) {
					await();
				}
			}

			private void await() {
				try {
					gate.await(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					// Restores the interrupt flag that await cleared, and lets the callback return
					// at once.
					Thread.currentThread().interrupt();
				}
			}

			public void onDownloadFinish(String localPath) {
			}

			public void onDownloadStop() {
			}

			public void onDownloadPause() {
			}

			public void onDownloadFail() {
			}
		});
		return gate;
	}

	private void installWithLauncher(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		// The package is made known to Robolectric's package manager, and the next call adds a
		// launcher activity that a MAIN/LAUNCHER intent for this package resolves to.
		shadowOf(activity.getPackageManager()).installPackage(info);
		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = packageName;
		launcher.activityInfo.name = packageName + ".MainActivity";
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(main, launcher);
	}

	/** The app starts anew: the manager reads its tasks back from storage. */
	private static void resetManager() throws Exception {
		// Sets the private static field named instance to null by reflection. A renamed field
		// fails with NoSuchFieldException, which setUp passes on.
		java.lang.reflect.Field instance = DownloadTaskManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	private ListView listView() {
		return (ListView) activity.findViewById(R.id.listView);
	}

	private int position(String name) {
		ListView list = listView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Searches adapter items by title and returns the first match, so two items with the
			// same title would always give the first.
			if (((DownloadTask) list.getAdapter().getItem(i)).getTitle().equals(name)) {
				return i;
			}
		}
		throw new AssertionError("no row " + name);
	}

	private DownloadTask task(String name) {
		return (DownloadTask) listView().getAdapter().getItem(position(name));
	}

	private View row(String name) {
		// getChildAt only covers laid-out rows, so the adapter position is offset by the first
		// visible one. The title check catches a row that is not laid out as expected.
		View row = listView().getChildAt(position(name) - listView().getFirstVisiblePosition());
		assertEquals(name, text(row, R.id.tv_name));
		return row;
	}

	private void swipe(String name) {
		SwipeLayout row = (SwipeLayout) row(name);
		// Opening the SwipeLayout reveals its hidden actions, layout_resume and layout_delete, so
		// they can be clicked.
		row.open();
		idle();
	}

	/** The text the user sees ("" when hidden). */
	private static String text(View row, int id) {
		TextView view = (TextView) row.findViewById(id);
		// isShown is false when the view or any ancestor is not visible, so hidden labels read as
		// "" rather than as stale text.
		return view.isShown() ? view.getText().toString() : "";
	}

	private void click(View row, int id) {
		click(row.findViewById(id));
	}

	private void click(View view) {
		// performClick returns true only when a click listener ran, so an unwired button fails
		// here.
		assertTrue(view.performClick());
		idle();
	}

	private static File file(DownloadTask task) {
		// The task's directory and file name together give the APK path on disk.
		return new File(task.getFilePath(), task.getFileName());
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits (bounded) for the background threads, running the main looper meanwhile. */
	private static void waitFor(BooleanSupplier condition) {
		// Up to 200 rounds of idle plus a 50 ms sleep, about 10 s in all. Posted UI updates from
		// background threads run during each idle.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			idle();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// One last idle before the final check, so a result that just arrived is applied.
		idle();
		assertTrue(condition.getAsBoolean());
	}

	private void waitForText(String name, int id, String expected) {
		waitFor(() -> expected.equals(text(row(name), id)));
		// Repeats the check as assertEquals so that a failure shows the expected and actual text.
		assertEquals(expected, text(row(name), id));
	}

	/** The app's download count as the server now lists it. */
	private static int serverCount(String name) {
		try {
			// The listing's "data" array is parsed element by element into Apk objects, and the
			// count of the first whose name matches is returned.
			String list = new String(readAll(new URL(base + "/oss/front/listAppInfos.action?appType=1").openStream()), "UTF-8");
			for (JsonElement e : JsonParser.parseString(list).getAsJsonObject().getAsJsonArray("data")) {
				Apk apk = new Apk(e.getAsJsonObject());
				if (apk.getName().equals(name)) {
					return apk.getDownloadCount();
				}
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		throw new AssertionError("not listed: " + name);
	}

	private static byte[] served(String apk) {
		try {
			return readAll(new URL(base + "/files/apk/" + apk).openStream());
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static byte[] read(File file) throws Exception {
		return readAll(new java.io.FileInputStream(file));
	}

	private static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Reads in 4096-byte chunks until read returns -1 at end of stream.
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
