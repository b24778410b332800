/*
 * Shows the activity_xiong_kids_story layout and makes this activity the click listener of its
 * shezhi view.
 */
package com.android.ruitong.story;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.ruitong.R;

public class XiongKidsStoryActivity extends Activity implements View.OnClickListener {
	private TextView mSheZhi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiong_kids_story);
		// The cast needs the shezhi view in this layout to be a TextView, or onCreate fails with
		// ClassCastException.
		mSheZhi = (TextView) findViewById(R.id.shezhi);
		mSheZhi.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
}
