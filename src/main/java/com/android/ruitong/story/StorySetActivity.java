/*
 * Shows the activity_story_set layout on creation and adds no behaviour beyond a plain Activity.
 */
package com.android.ruitong.story;

import android.app.Activity;
import android.os.Bundle;

import com.android.ruitong.R;

public class StorySetActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_story_set);
	}
}
