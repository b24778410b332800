/*
 * Robolectric tests that run StoryMachineFragment inside a bare FragmentActivity with shadowed
 * Bluetooth. They check each branch of the connect button, which panel shows when connected or
 * not, the state-change toasts, the sleep-timer dialog, and how the fragment behaves when detached
 * and reattached. Each test first sets up the shadow adapter (supported flag, enabled flag, bonded
 * devices), then calls open, then clicks or sends broadcasts. It idles the main looper so posted
 * work runs before it asserts. The helpers share the activity and root fields that open sets, so
 * open must run before click or connectedPanel.
 */
package com.android.ruitong.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import com.android.ruitong.MyApplication;
import com.android.ruitong.R;

import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class StoryMachineFragmentTest {

	private FragmentActivity activity;
	private View root;

	/**
	 * Runs once before any test in the class, so every test here can reach the content server.
	 */
	@BeforeClass
	public static void startServer() {
		ContentServer.start();
	}

	/**
	 * Grants the runtime Bluetooth connect and scan permissions to the shadow application before
	 * each test, so checks for them succeed.
	 */
	@Before
	public void grantBluetooth() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
	}

	private void open() {
		// setup() takes the activity through create, start and resume, so the fragment is added to
		// a visible activity.
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, new StoryMachineFragment()).commit();
		// Commits the transaction right away instead of leaving it queued, and idling then runs
		// whatever the fragment posted while its view was created.
		activity.getSupportFragmentManager().executePendingTransactions();
		shadowOf(Looper.getMainLooper()).idle();
		// Holds the window's root view, not the fragment's, so lookups still find the fragment's
		// views after its view is recreated.
		root = activity.findViewById(R.id.weilianjies).getRootView();
	}

	private ShadowBluetoothAdapter adapter() {
		return shadowOf(BluetoothAdapter.getDefaultAdapter());
	}

	/**
	 * Every test device is built this way. Its name, not its address, is what tells the story
	 * machine apart from the other bonded devices.
	 */
	private BluetoothDevice device(String address, String name) {
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
		((ShadowBluetoothDevice) shadowOf(device)).setName(name);
		return device;
	}

	/**
	 * Idling after the click lets any handler work posted by the click finish before the caller
	 * asserts.
	 */
	private void click(int id) {
		root.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * True only when the connected panel is visible and the not-connected panel is gone. One
	 * without the other counts as not connected.
	 */
	private boolean connectedPanel() {
		return root.findViewById(R.id.lianjiechenggong).getVisibility() == View.VISIBLE
				&& root.findViewById(R.id.weilianjie).getVisibility() == View.GONE;
	}

	@Test
	public void connectWithoutBluetoothHardwareToasts() {
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		open();
		click(R.id.but_lianjie);
		assertEquals("本机没有找到蓝牙硬件或驱动！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void connectWithBluetoothOffAsksToTurnItOn() {
		// With the adapter off, the click must start the system request to enable Bluetooth
		// instead of searching.
		adapter().setEnabled(false);
		open();
		click(R.id.but_lianjie);
		Intent request = shadowOf(activity).getNextStartedActivity();
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.getAction());
	}

	@Test
	public void connectSearchesAndConnectsTheStoryMachineThenShowsDisconnect() {
		adapter().setEnabled(true);
		// Two bonded devices, so the search has to choose the one named xionghaizi_S1 and skip the
		// headphones.
		Set<BluetoothDevice> bonded = new HashSet<BluetoothDevice>();
		bonded.add(device("00:11:22:33:44:01", "Headphones"));
		BluetoothDevice speaker = device("00:11:22:33:44:02", "xionghaizi_S1");
		bonded.add(speaker);
		adapter().setBondedDevices(bonded);
		open();
		assertFalse(connectedPanel());

		// Clicks without idling, so the loading dialog can be checked with its first text before
		// the looper runs the search.
		root.findViewById(R.id.but_lianjie).performClick();
		Dialog searching = ShadowDialog.getLatestDialog();
		assertTrue(searching.isShowing());
		// The loading dialog's text view id comes from the com.example.comproject R class, not
		// from this app's R.
		TextView text = (TextView) searching.findViewById(com.example.comproject.R.id.tv_text_loadingDlg);
		assertEquals("开始搜索蓝牙设备..", text.getText().toString());

		// A single idle runs the search and the connect. Afterwards the text has moved on, the
		// dialog is closed, the panels have switched and the connector reports the speaker.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("开始链接小书童故事机...", text.getText().toString());
		assertTrue(connectedPanel());
		assertFalse(searching.isShowing());
		assertEquals(speaker, MyApplication.getBluzConnector(activity).getConnectedDevice());

		// An ACL disconnect for the connected speaker must switch the panels back to not
		// connected.
		Intent gone = new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		gone.putExtra(BluetoothDevice.EXTRA_DEVICE, speaker);
		activity.sendBroadcast(gone);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, root.findViewById(R.id.weilianjie).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.lianjiechenggong).getVisibility());
	}

	@Test
	public void searchWithoutTheStoryMachineTimesOut() {
		adapter().setEnabled(true);
		Set<BluetoothDevice> bonded = new HashSet<BluetoothDevice>();
		bonded.add(device("00:11:22:33:44:04", "Headphones"));
		adapter().setBondedDevices(bonded);
		open();
		click(R.id.but_lianjie);
		Dialog searching = ShadowDialog.getLatestDialog();
		assertTrue(searching.isShowing());
		// Only headphones are bonded, so nothing matches. Moving the clock 10 seconds forward lets
		// any delayed timeout fire, which closes the dialog and shows the error toast.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertFalse(searching.isShowing());
		assertEquals("连接出错，请重试...", ShadowToast.getTextOfLatestToast());
		assertFalse(connectedPanel());
	}

	@Test
	public void bluetoothTurningOnAndOffIsToasted() {
		adapter().setEnabled(true);
		open();
		// The expected and states arrays are paired by index, so each broadcast's toast is checked
		// before the next one is sent.
		String[] expected = {"正在打开蓝牙", "蓝牙已打开", "正在关闭蓝牙", "蓝牙已关闭"};
		int[] states = {BluetoothAdapter.STATE_TURNING_ON, BluetoothAdapter.STATE_ON,
				BluetoothAdapter.STATE_TURNING_OFF, BluetoothAdapter.STATE_OFF};
		for (int i = 0; i < states.length; i++) {
			Intent changed = new Intent(BluetoothAdapter.ACTION_STATE_CHANGED);
			changed.putExtra(BluetoothAdapter.EXTRA_STATE, states[i]);
			activity.sendBroadcast(changed);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(expected[i], ShadowToast.getTextOfLatestToast());
		}
		assertEquals(View.VISIBLE, root.findViewById(R.id.weilianjie).getVisibility());
	}

	@Test
	public void sleepTimerSendsTheChosenMinutes() {
		adapter().setEnabled(true);
		Set<BluetoothDevice> bonded = new HashSet<BluetoothDevice>();
		bonded.add(device("00:11:22:33:44:03", "xionghaizi_S1"));
		adapter().setBondedDevices(bonded);
		open();
		click(R.id.but_lianjie);
		assertTrue(connectedPanel());

		click(R.id.button1);
		Dialog timer = ShadowDialog.getLatestDialog();
		ListView rows = (ListView) timer.findViewById(R.id.lv_dialog);
		// populateItems makes the ListView build its row views, which otherwise would not exist
		// without a layout pass. It is run again after the item click so the rows show the new
		// selection.
		shadowOf(rows).populateItems();
		assertEquals(4, rows.getCount());
		assertEquals("30分钟", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_tiles)).getText().toString());
		shadowOf(rows).performItemClick(2);
		shadowOf(rows).populateItems();
		assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(R.id.imageView1).getVisibility());
		assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.imageView1).getVisibility());

		// The log is cleared so only what the positive button logs is counted.
		ShadowLog.clear();
		timer.findViewById(R.id.positiveButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(timer.isShowing());
		List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("BluzManager");
		assertEquals(1, sent.size());
		// The key is 4 << 16 = 262144, ORed with 164, giving 262308. arg2 is the 30 minutes of the
		// chosen row.
		assertEquals("sendCustomCommand key=" + ((4 << 16) | 164) + " arg1=1 arg2=30", sent.get(0).msg);
	}

	@Test
	public void aRecreatedViewSearchesAgainAndHearsBluetoothOnlyWhileItIsThere() {
		adapter().setEnabled(true);
		adapter().setBondedDevices(Collections.singleton(device("00:11:22:33:44:05", "xionghaizi_S1")));
		open();
		Fragment tab = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
		// Detaching destroys the fragment's view. A state-change broadcast sent now must not raise
		// the toast count.
		activity.getSupportFragmentManager().beginTransaction().detach(tab).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		Intent on = new Intent(BluetoothAdapter.ACTION_STATE_CHANGED);
		on.putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_ON);
		int toasts = ShadowToast.shownToastCount();
		activity.sendBroadcast(on);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(toasts, ShadowToast.shownToastCount());

		// Reattaching recreates the view. The same broadcast must then toast again, and a new
		// search must still connect.
		activity.getSupportFragmentManager().beginTransaction().attach(tab).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		activity.sendBroadcast(on);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("正在打开蓝牙", ShadowToast.getTextOfLatestToast());
		click(R.id.but_lianjie);
		assertTrue(connectedPanel());
	}

	@Test
	public void aNamelessDeviceSeenBeforeDoesNotStopTheSearch() {
		adapter().setEnabled(true);
		adapter().setBondedDevices(Collections.singleton(device("00:11:22:33:44:06", "xionghaizi_S1")));
		open();
		// No name is set on this device, so it is a bonded-looking device without a name, unlike
		// the ones built by device().
		BluetoothDevice nameless = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:07");
		MyApplication.getBluzConnector(activity).connect(nameless);
		Intent gone = new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		gone.putExtra(BluetoothDevice.EXTRA_DEVICE, nameless);
		// Idles before the disconnect broadcast so the connect's posted work has finished first.
		shadowOf(Looper.getMainLooper()).idle();
		activity.sendBroadcast(gone);
		shadowOf(Looper.getMainLooper()).idle();
		click(R.id.but_lianjie);
		assertTrue(connectedPanel());
	}

	@Test
	public void anotherConnectedDeviceShowsNotConnected() {
		adapter().setEnabled(true);
		// The connector is taken from the application and connected to a non-story device before
		// the fragment exists. The fragment must still open showing not connected.
		MyApplication.getBluzConnector(RuntimeEnvironment.getApplication()).connect(device("00:11:22:33:44:08", "Headphones"));
		shadowOf(Looper.getMainLooper()).idle();
		open();
		assertEquals(View.VISIBLE, root.findViewById(R.id.weilianjie).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.lianjiechenggong).getVisibility());
	}
}
