/*
 * Shows the guide layout. Tapping the start button stores IS_START_MAIN as true, opens
 * MainActivity and finishes this activity, so Back does not return to the guide.
 */
package com.android.ruitong;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.ruitong.utils.CacheUtils;

/**
 * 新手引导页：首次启动时显示，进入后记下已做过引导，以后启动直接进入主页面
 */
public class GuideActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		findViewById(R.id.guide_start).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CacheUtils.setBoolean(GuideActivity.this, StartUpActivity.IS_START_MAIN, true);
				startActivity(new Intent(getApplicationContext(), MainActivity.class));
				finish();
			}
		});
	}
}
