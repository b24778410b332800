package com.android.ruitong;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ruitong.intent.FeedBackAnalyzeHelper;
import com.android.ruitong.intent.ServerHelper;
import com.android.ruitong.javaBean.AppLogin;
import com.android.ruitong.utils.CacheUtils;
import com.dalbedor.base.BaseGetImageFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ParticularsActivityTest {

	/**
	 * The login record returned by the server; its icon is the baseline that the upload test
	 * compares against.
	 */
	private AppLogin user;

	/** A logged-in user, with the preferences LogInActivity keeps, and the image loader the app sets up. */
	@Before
	public void setUp() throws Exception {
		TestUsers.setUp();
		Application app = RuntimeEnvironment.getApplication();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
		// A random mobile number makes it unlikely that registration clashes with users created by
		// earlier tests.
		String mobile = TestUsers.newMobile();
		TestUsers.register(mobile, "小熊", "123456");
		user = FeedBackAnalyzeHelper.getInstance()
				.getAppLogin(ServerHelper.getInstance().apploginEntry(mobile, "123456")).get(0);
		CacheUtils.setBoolean(app, "idLog", true);
		CacheUtils.setString(app, "serverlogin", user.getuid());
		CacheUtils.setString(app, "mynames", user.getname());
		CacheUtils.setString(app, "myicon", user.geticon());
	}

	@Test
	public void showsNameAndAvatarAndTappingTheAvatarOffersPictures() throws Exception {
		ParticularsActivity activity = Robolectric.buildActivity(ParticularsActivity.class).setup().get();
		assertEquals("小熊", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
		ImageView avatar = activity.findViewById(R.id.avatar);
		// The avatar loads asynchronously, so the test polls until a drawable has been set.
		TestUsers.waitFor(() -> avatar.getDrawable() != null);

		avatar.performClick();
		// The picture sheet is a fragment placed in the decor_view container from the library's
		// resources.
		TestUsers.waitFor(() -> activity.getFragmentManager()
				.findFragmentById(com.example.comproject.R.id.decor_view) instanceof BaseGetImageFragment);
	}

	@Test
	public void aPickedPictureIsUploadedAndBecomesTheAvatar() throws Exception {
		ParticularsActivity activity = Robolectric.buildActivity(ParticularsActivity.class).setup().get();
		File picture = File.createTempFile("avatar", ".jpg");
		// Arbitrary short content; only its exact bytes matter, and they are compared below with
		// what the server returns.
		byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
		Files.write(picture.toPath(), bytes);

		// Hands the file to the screen as if it had been picked; the test then waits until the
		// cached "myicon" differs from the icon set at registration.
		activity.onGetImg(picture);
		TestUsers.waitFor(() -> !CacheUtils.getString(activity, "myicon").equals(user.geticon()));
		String icon = CacheUtils.getString(activity, "myicon");
		TestUsers.waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
		// Once the success toast has appeared, the latest dialog must no longer be showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// The new icon address ends in /avatar/ plus the uploaded file's name, and fetching it
		// returns exactly the bytes that were written.
		assertTrue(icon.endsWith("/avatar/" + picture.getName()));
		try (InputStream in = new URL(icon).openStream()) {
			assertArrayEquals(bytes, in.readAllBytes());
		}
		// Logging in again by uid shows that the server stored the new icon, not just the local
		// cache.
		AppLogin again = FeedBackAnalyzeHelper.getInstance()
				.getAppLogin(ServerHelper.getInstance().serverloginEntry(user.getuid())).get(0);
		assertEquals(icon, again.geticon());
		assertNotEquals(user.geticon(), icon);
		picture.delete();
	}

	/** Opens the picture sheet from the avatar and taps one of its options; returns the intent it started. */
	private Intent pick(Activity activity, int option) throws Exception {
		activity.findViewById(R.id.avatar).performClick();
		// The first lookup waits for the fragment to be attached; the second reads its view to tap
		// the option.
		TestUsers.waitFor(() -> activity.getFragmentManager().findFragmentById(com.example.comproject.R.id.decor_view) != null);
		activity.getFragmentManager().findFragmentById(com.example.comproject.R.id.decor_view)
				.getView().findViewById(option).performClick();
		// Robolectric records startActivityForResult calls; the intent is returned so that a test
		// can feed a result back for it with receiveResult.
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	@Test
	public void aPhotoTakenWhileTheScreenWasRecreatedGoesOnToTheCrop() throws Exception {
		ActivityController<ParticularsActivity> controller = Robolectric.buildActivity(ParticularsActivity.class).setup();
		Intent camera = pick(controller.get(), com.example.comproject.R.id.layout_photograph);
		// The result is delivered to the recreated instance, so the camera output location must
		// survive recreation for the crop to use it.
		controller.recreate();

		shadowOf(controller.get()).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
	}

	@Test
	public void aPictureThatCannotBeDecodedStillGoesToTheCrop() throws Exception {
		// as on a device: a file that is no image decodes to nothing
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		ParticularsActivity activity = Robolectric.buildActivity(ParticularsActivity.class).setup().get();
		Intent gallery = pick(activity, com.example.comproject.R.id.layout_gallery);
		File picture = File.createTempFile("picked", ".jpg");
		Files.write(picture.toPath(), "not a picture".getBytes());

		// The gallery result carries the picked file's Uri as its data; the crop must start on
		// that Uri even though the file does not decode.
		shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(Uri.fromFile(picture), crop.getData());
		picture.delete();
	}
}
