/*
 * Tests ServerHelper requests against the local content server, parsing the replies with
 * FeedBackAnalyzeHelper. They cover the homepage sections, search, login before and after
 * registration, and toggling favorites. The server is started once per class. register performs
 * the code-then-register sequence that login needs first. Each test that registers uses its own
 * mobile number.
 */
package com.android.ruitong.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.ruitong.javaBean.AppLogin;
import com.android.ruitong.javaBean.HomePageBean;
import com.android.ruitong.javaBean.Hotdata2;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ServerHelperTest {

	/**
	 * Both helpers are obtained as singletons and shared across all tests in the class.
	 */
	private final ServerHelper server = ServerHelper.getInstance();
	private final FeedBackAnalyzeHelper analyze = FeedBackAnalyzeHelper.getInstance();

	@BeforeClass
	public static void startServer() {
		ContentServer.start();
	}

	@Test
	public void homepageHasSlidesAndAllThreeSectionTypes() throws Exception {
		// The homepage parses into a list whose first element holds the slides, images and the hot
		// sections.
		HomePageBean home = analyze.getHomePage(server.homepageEntry()).get(0);
		assertFalse(home.getslide().isEmpty());
		assertFalse(home.getimg().isEmpty());
		// Hot sections are positional: index 0 holds hotdata1, index 1 hotdata2 and index 2
		// hotdata3. Each must be non-empty.
		assertFalse(home.getHot().get(0).gethotdata1().isEmpty());
		assertFalse(home.getHot().get(1).gethotdata2().isEmpty());
		assertFalse(home.getHot().get(2).gehotdata3().isEmpty());
	}

	@Test
	public void searchMatchesTitlesAndUnknownWordGivesNothing() throws Exception {
		// The word 星星 matches exactly one title, 小星星. A word that matches nothing gives an empty
		// list, not null.
		List<Hotdata2> found = analyze.getMedialistBean(server.searchEntry("星星"));
		assertEquals(1, found.size());
		assertEquals("小星星", found.get(0).gettitle());
		assertTrue(analyze.getMedialistBean(server.searchEntry("恐龙")).isEmpty());
	}

	@Test
	public void wrongPasswordFailsThenRegisteredUserLogsIn() throws Exception {
		// Login for a number that is not yet registered returns status 0 with the error message.
		ServerFeedBack wrong = server.apploginEntry("13900000001", "nopass");
		assertEquals(0, wrong.getStatus());
		assertEquals("手机号或密码错误", wrong.getMsg());
		register("13900000001", "secret");
		AppLogin user = analyze.getAppLogin(server.apploginEntry("13900000001", "secret")).get(0);
		// The name returned at login is the one passed in register, which is 宝宝.
		assertEquals("宝宝", user.getname());
		assertFalse(user.getuid().isEmpty());
	}

	@Test
	public void favoriteTogglesAndListFollowsInTheSession() throws Exception {
		register("13900000002", "secret");
		// Login comes first, since the favorite and list calls rely on the session it starts.
		assertEquals(1, server.apploginEntry("13900000002", "secret").getStatus());
		assertEquals("收藏成功", server.favoriteEntry("102").getMsg());
		List<Hotdata2> list = analyze.getMedialistBean(server.favoritelistEntry());
		assertEquals(1, list.size());
		assertEquals("102", list.get(0).getid());
		// A second favorite on the same id removes it, so the list becomes empty again.
		server.favoriteEntry("102");
		assertTrue(analyze.getMedialistBean(server.favoritelistEntry()).isEmpty());
	}

	private void register(String mobile, String password) throws Exception {
		// A verification code has to be generated for the number first. The code is then read back
		// from the content server and passed to registration, with the password given twice.
		assertEquals(1, server.generatecodeEntry(mobile, "").getStatus());
		ServerFeedBack ok = server.appregisterEntry(mobile, "宝宝", password, password,
				ContentServer.smsCode(mobile));
		assertEquals("注册成功", ok.getMsg());
	}
}
