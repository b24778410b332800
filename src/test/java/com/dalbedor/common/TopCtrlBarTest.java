/*
 * Checks that a tap on each side of the top bar reaches the callback set for that side. The left
 * tap is counted once. After the right icon is hidden with GONE, a tap on the right area must not
 * reach its callback, so the right count stays at 0.
 */
package com.dalbedor.common;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.example.comproject.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopCtrlBarTest {

	private final int[] taps = new int[2];

	@Test
	public void barTapsReachTheirCallbacks() {
		TopCtrlBar bar = new TopCtrlBar(RuntimeEnvironment.getApplication());
		bar.setLBarClickCallBack(() -> taps[0]++);
		bar.setRBarClickCallBack(() -> taps[1]++);
		bar.SetLText("返回");
		bar.findViewById(R.id.layout_lBar).performClick();
		bar.SetRIconVisibility(View.GONE);
		bar.findViewById(R.id.layout_rBar).performClick();
		assertEquals(1, taps[0]);
		assertEquals(0, taps[1]);
	}
}
