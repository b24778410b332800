/*
 * Shows a grid of media items for one entry. The entry's id comes from the launching intent's
 * "index" extra and the screen title from its "hottitle" extra. onCreate binds the views, attaches
 * an empty adapter to the grid, then starts a background thread that fetches and parses the list.
 * The thread hands the result back by replacing the medialistBean field and sending an empty
 * message; the handler then pushes that field into the adapter.
 */
package com.android.ruitong.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ruitong.Adapter.MedialistBeanAdapter;
import com.android.ruitong.R;
import com.android.ruitong.intent.FeedBackAnalyzeHelper;
import com.android.ruitong.intent.ServerFeedBack;
import com.android.ruitong.intent.ServerHelper;
import com.android.ruitong.javaBean.Hotdata2;
import com.android.ruitong.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class HomeDetailsActivity extends Activity {
	private ImageView iv_finsih;
	private MyGridView lv_grroup;
	private MedialistBeanAdapter medialistBeanAdapter;
	String id = "";
	TextView textView1;
	List<Hotdata2> medialistBean = new ArrayList<Hotdata2>();
	private String hottitle = "";
	/**
	 * The callback has no branches: every message, whatever its code, reloads the adapter from
	 * medialistBean and redraws the grid.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			medialistBeanAdapter.setDataList(medialistBean);
			medialistBeanAdapter.notifyDataSetChanged();
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_details);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		this.id = bundle.getString("index");
		// Reading and showing the title are wrapped, so a failure there is ignored and the back
		// button, views and request are still set up.
		try {
			hottitle = bundle.getString("hottitle");
			textView1 = (TextView) findViewById(R.id.textView1);
			textView1.setText(hottitle);
		} catch (Exception e) {
		}
		iv_finsih = (ImageView) findViewById(R.id.iv_finsih);
		iv_finsih.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// initView must run before initData, because initData sets the adapter on lv_grroup, which
		// is only assigned in initView.
		initView();
		initData();
	}

	private void initData() {
		medialistBeanAdapter = new MedialistBeanAdapter(this);
		lv_grroup.setAdapter(medialistBeanAdapter);
		requestNetwork();
	}

	private void initView() {
		lv_grroup = (MyGridView) findViewById(R.id.lv_grroup);
	}

	private void requestNetwork() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// The server call blocks, so it runs on a worker thread. Only a SUCCESE status
					// sends the refresh message, so an error status or a thrown exception leaves
					// the grid empty.
					ServerFeedBack feedBack = ServerHelper.getInstance().indexmedialistEntry(id);

					if (feedBack.getStatus() == ServerHelper.StatusType.SUCCESE) {
						medialistBean = FeedBackAnalyzeHelper.getInstance().getMedialistBean(feedBack);
						handler.sendEmptyMessage(0);
					}
				} catch (Exception e) {
				}
			}
		}).start();
	}

}
