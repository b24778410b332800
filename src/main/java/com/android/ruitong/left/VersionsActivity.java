/*
 * Shows the static layout activity_versions and has no other behaviour.
 */
package com.android.ruitong.left;

import android.app.Activity;
import android.os.Bundle;

import com.android.ruitong.R;

public class VersionsActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_versions);
		
		
	}
}
