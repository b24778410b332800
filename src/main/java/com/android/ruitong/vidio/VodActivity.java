/*
 * Collects the settings for on-demand playback and opens PlayActivity with them. Two toggle
 * buttons switch between id mode, which shows the uuid, vuid and pu fields, and path mode, which
 * shows the play-path field. Pressing start checks the path in path mode, then packs the chosen
 * fields, a one-entry Hotdata2 list and the pano and skin flags into a Bundle. That Bundle is sent
 * as the "data" extra. onCreate reads the skin flag before initView because the title text depends
 * on it.
 */
package com.android.ruitong.vidio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.ruitong.R;
import com.android.ruitong.javaBean.Hotdata2;

import java.io.Serializable;
import java.util.Collections;

public class VodActivity extends Activity implements View.OnClickListener {

	private Button mVodId, mVodPath;
	private Button mStartVod;
	private ImageView mBack;
	private TextView mTitle;

	private LinearLayout mUUid, mVUid, mPlayPath;
	private EditText mUUidContent, mVUidContent, mVodPathContent,mPUContent;
	/**
	 * Together with vuid, playPath and mPU, these defaults prefill the text fields in initView and
	 * are not read again afterwards.
	 */
	String uuid = "YOUR_UUID";
	String vuid = "4c38928e7d";
	private CheckBox checkBoxPano;

	private boolean isPlay = false;
	private boolean isHideMediaController = false;

	boolean hasSkin ;
	
	String playPath = "http://cache.utovr.com/201601131107187320.mp4";

	String mPU = "0";

	private GestureDetector detector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vod);
		// Defaults to false when the launching intent has no "hasSkin" extra, which picks the
		// no-skin title.
		hasSkin = getIntent().getBooleanExtra("hasSkin", false);
		initView();
		setOnClickListener();
		// The activity starts in id mode; startLecloudVod branches on this selected state, not on
		// field visibility.
		mVodId.setSelected(true);
		mVodPath.setSelected(false);
	}

	private void initView() {
		mVodId = (Button) findViewById(R.id.vodId);
		mVodPath = (Button) findViewById(R.id.vodPath);
		mStartVod = (Button) findViewById(R.id.startVod);
		mUUidContent = (EditText) findViewById(R.id.uuid_content);
		mUUidContent.setText(uuid);
		mVUidContent = (EditText) findViewById(R.id.vuid_content);
		mVUidContent.setText(vuid);
		mVodPathContent = (EditText) findViewById(R.id.vodPath_content);
		mVodPathContent.setText(playPath);
		mPUContent = (EditText) findViewById(R.id.vodPu_content);
		mPUContent.setText(mPU);

		mUUid = (LinearLayout) findViewById(R.id.vod_uuid);
		mVUid = (LinearLayout) findViewById(R.id.vod_vuid);
		mPlayPath = (LinearLayout) findViewById(R.id.vod_playPath);
		mBack = (ImageView) findViewById(R.id.back);
		mTitle = (TextView) findViewById(R.id.title);
		if(hasSkin){
			mTitle.setText(getResources().getString(R.string.vod_hasSkin));
		}else{
			mTitle.setText(getResources().getString(R.string.vod_noSkin));
		}
		checkBoxPano = (CheckBox) findViewById(R.id.pano);
	}

	private void setOnClickListener() {
		mVodId.setOnClickListener(this);
		mVodPath.setOnClickListener(this);
		mStartVod.setOnClickListener(this);
		mUUid.setOnClickListener(this);
		mVUid.setOnClickListener(this);
		mPlayPath.setOnClickListener(this);
		mBack.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}




	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each toggle sets one button selected and the other cleared, so exactly one mode stays
		// selected, and shows only that mode's fields.
		case R.id.vodId:
			mVodId.setSelected(true);
			mVodPath.setSelected(false);
			mPlayPath.setVisibility(View.GONE);
			mUUid.setVisibility(View.VISIBLE);
			mVUid.setVisibility(View.VISIBLE);
			mPUContent.setVisibility(View.VISIBLE);
			break;
		case R.id.vodPath:
			mVodId.setSelected(false);
			mVodPath.setSelected(true);
			mPlayPath.setVisibility(View.VISIBLE);
			mUUid.setVisibility(View.GONE);
			mVUid.setVisibility(View.GONE);
			mPUContent.setVisibility(View.GONE);
			break;
		// Only path mode is checked: an empty or whitespace-only path shows a toast and nothing is
		// launched, while id mode starts even with empty fields.
		case R.id.startVod:
			if (mVodPath.isSelected()
					&& TextUtils.isEmpty(mVodPathContent.getText().toString()
							.trim())) {
				Toast.makeText(VodActivity.this,
						getResources().getString(R.string.no_play_path),
						Toast.LENGTH_SHORT).show();
				break;
			}else{
				startLecloudVod();
			}
			break;
		case R.id.back:
			finish();
			break;
		default:
			break;
		}

	}



	private void startLecloudVod() {
		Intent intent = new Intent(VodActivity.this, PlayActivity.class);
		Bundle mBundle = new Bundle();
		// The receiving screen reads this as the play mode; the value is passed through unchanged.
		mBundle.putInt("playMode", 10000);
		// Id mode sends the uuid, vuid and pu with fixed checkCode, payname and userkey values,
		// while path mode sends only "path".
		if (mVodId.isSelected()) {
			mBundle.putString("uuid", mUUidContent.getText().toString().trim());
			mBundle.putString("vuid", mVUidContent.getText().toString().trim());
			mBundle.putString("checkCode", "");
			mBundle.putString("payname", "0");
			mBundle.putString("userkey", "YOUR_USER_KEY");
			mBundle.putString("pu", mPUContent.getText().toString().trim());
		} else {
			mBundle.putString("path", mVodPathContent.getText().toString()
					.trim());

		}
		// The player steps through a list ("mData" at "index", 0 by default): this video is a list of one.
		mBundle.putSerializable("mData", (Serializable) Collections.singletonList(new Hotdata2(mUUidContent.getText().toString().trim(),
				mVUidContent.getText().toString().trim(), mTitle.getText().toString(), "", "")));
		try {
			mBundle.putBoolean("pano", checkBoxPano.isChecked());
			mBundle.putBoolean("hasSkin", hasSkin);
			// All keys sit inside the nested "data" bundle rather than as top-level intent extras.
			intent.putExtra("data", mBundle);
		} catch (Exception e) {

		}
		// This activity is not finished, so going back from the player returns to this form with
		// its fields kept.
		startActivity(intent);
	}

}
