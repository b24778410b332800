package com.android.ruitong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.ruitong.intent.ServerHelper;
import com.android.ruitong.utils.CacheUtils;
import com.google.gson.JsonObject;

import contentserver.ContentServer;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

/** Test help for the account screens: the content server stand-in, users on it, and waiting for the app. */
public final class TestUsers {

	private static final Random RANDOM = new Random();

	private TestUsers() {
	}

	/** Starts the content server stand-in and drops the preferences CacheUtils kept from an earlier test. */
	public static void setUp() throws Exception {
		ContentServer.start();
		// CacheUtils keeps its preferences in a static field that outlives a test; setting it to
		// null makes it open them anew for the current test's application.
		Field sp = CacheUtils.class.getDeclaredField("sp");
		sp.setAccessible(true);
		sp.set(null, null);
	}

	/** The content server stand-in's catalogue, to change what it answers; a test puts back what it changes. */
	public static JsonObject catalogue() throws Exception {
		// The catalogue object is returned as the server holds it, so changes to it alter the
		// server's next answers until they are undone.
		Field api = ContentServer.class.getDeclaredField("api");
		api.setAccessible(true);
		Object a = api.get(null);
		Field catalogue = a.getClass().getDeclaredField("catalogue");
		catalogue.setAccessible(true);
		return (JsonObject) catalogue.get(a);
	}

	/** A mobile number no earlier test has used. */
	public static String newMobile() {
		// "139" plus eight zero-padded digits always gives 11 digits, e.g. 42 gives "13900000042";
		// a repeat is unlikely but not ruled out.
		return String.format("139%08d", RANDOM.nextInt(100000000));
	}

	/** Registers a user on the server the way the register screen does: code by SMS, then appregister. */
	public static void register(String mobile, String name, String password) throws Exception {
		// A status of 1 is the success the register screen expects from each call.
		assertEquals(1, ServerHelper.getInstance().generatecodeEntry(mobile, "").getStatus());
		assertEquals(1, ServerHelper.getInstance()
				.appregisterEntry(mobile, name, password, password, ContentServer.smsCode(mobile)).getStatus());
	}

	/** Runs the steps while the app's requests reach no server (a closed port), as with no network. */
	public static void withoutServer(Steps steps) throws Exception {
		Field instance = ServerHelper.class.getDeclaredField("instance");
		instance.setAccessible(true);
		Object before = instance.get(null);
		// The server's own address is kept so the property can be set back afterwards.
		String server = ContentServer.start();
		// The socket is closed as soon as its free port is read, so connections to that port are
		// refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty(ContentServer.PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
		}
		try {
			// A new ServerHelper is made only after the property points at the closed port; the
			// old one goes back in the finally block, even when a step fails.
			instance.set(null, new ServerHelper());
			steps.run();
		} finally {
			System.setProperty(ContentServer.PROPERTY, server);
			instance.set(null, before);
		}
	}

	public interface Steps {
		void run() throws Exception;
	}

	/** Runs the main looper until the condition holds (at most 10 s). */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Deadline of 10 s from now; the looper is still run once more before the timeout is
		// reported.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Runs what the background threads have posted to the main thread, so the condition
			// can see its effect.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/** Waits for the next toast after {@code shownBefore} toasts and returns its text. */
	public static String nextToast(int shownBefore) throws InterruptedException {
		// shownBefore must be read before the action that shows the toast, or an earlier toast can
		// be returned.
		waitFor(() -> ShadowToast.shownToastCount() > shownBefore);
		return ShadowToast.getTextOfLatestToast();
	}
}
