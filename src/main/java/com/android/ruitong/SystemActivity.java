/*
 * Settings screen with two toggles whose checked states persist through CacheUtils under the keys
 * "but1" and "but2", a row that opens the about screen, and a back image that closes the activity.
 * Each toggle is restored from its stored value when the screen opens and saved on every click.
 */
package com.android.ruitong;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.android.ruitong.login.AboutUsActivity;
import com.android.ruitong.utils.CacheUtils;

public class SystemActivity extends Activity {

	private LinearLayout dl_gy;
	private ToggleButton remindToggle;
	private ToggleButton autoPlayToggle;
	private ImageView sz_fh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system);

		dl_gy = (LinearLayout) findViewById(R.id.dl_gy);
		remindToggle = (ToggleButton) findViewById(R.id.sz_hd);
		autoPlayToggle = (ToggleButton) findViewById(R.id.sz_sp);

	
		boolean remindOn = CacheUtils.getBoolean(getApplicationContext(),
				"but1");
		// Only a stored true changes the toggle; otherwise it keeps the state set in the layout.
		if (remindOn) {// 单选框或多选框是否勾选了,一般可用作保存开关设置,条目状态等

			remindToggle.setChecked(true);

		}

		// A click listener rather than a change listener, so the setChecked call made while
		// restoring does not write the value back.
		remindToggle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// isChecked()是否勾选
				CacheUtils.setBoolean(getApplicationContext(), "but1",
						remindToggle.isChecked());// 保存勾选状态,下次打开此页面的时候可以读取此值（展现出上一次的状态）
			}
		});
		
		boolean autoPlayOn = CacheUtils.getBoolean(getApplicationContext(),
				"but2");
		if (autoPlayOn) {// 单选框或多选框是否勾选了,一般可用作保存开关设置,条目状态等

			autoPlayToggle.setChecked(true);

		}

		// Saves the state the click has just produced, so the stored value always matches what the
		// user sees.
		autoPlayToggle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// isChecked()是否勾选
				CacheUtils.setBoolean(getApplicationContext(), "but2",
						autoPlayToggle.isChecked());// 保存勾选状态,下次打开此页面的时候可以读取此值（展现出上一次的状态）
			}
		});
		
		dl_gy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The about screen receives its page address as the intent's data URI rather than
				// as an extra.
				Intent intentm = new Intent(SystemActivity.this,
						AboutUsActivity.class);
				Uri uri2 = Uri
						.parse("http://langlang.baiduux.com/h5/7af49302-0226-9d48-e1b6-a377905d03f6.html");
				intentm.setData(uri2);
				startActivity(intentm);
			}
		});
		sz_fh = (ImageView)findViewById(R.id.sz_fh);
		// Closing returns to the screen that opened the settings.
		sz_fh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
