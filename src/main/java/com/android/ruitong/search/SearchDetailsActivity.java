/*
 * Results screen for one search term: it reads the term from the launching Intent's "search"
 * extra, records it in local history, shows it as the title and loads matching media from the
 * server. The request runs on a background thread, stores the parsed list in medialistBean and
 * signals the handler, which fills the grid adapter on the main thread and shows a toast when the
 * list is empty.
 */
package com.android.ruitong.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.ruitong.Adapter.MedialistBeanAdapter;
import com.android.ruitong.R;
import com.android.ruitong.intent.FeedBackAnalyzeHelper;
import com.android.ruitong.intent.ServerFeedBack;
import com.android.ruitong.intent.ServerHelper;
import com.android.ruitong.javaBean.Hotdata2;
import com.android.ruitong.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/***
 * 搜索详情页面
 */
public class SearchDetailsActivity extends Activity {
	private MyGridView lv_grroup;
	private String search = "";
	private SEDBActivityUtils db;
	private ImageView iv_fanui;
	private TextView tv_title;

	private MedialistBeanAdapter mMedialistBeanAdapter;

	// 网络通信
	private List<Hotdata2> medialistBean = new ArrayList<>();
	private String noResultText = "没有搜索到任何内容";
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// This runs after success and after an exception; on failure the list keeps its
				// earlier contents, initially empty, so the toast shows.
				if (medialistBean.size() <= 0) {
					Toast.makeText(getApplicationContext(), "暂无数据", Toast.LENGTH_SHORT)
							.show();
				}
				mMedialistBeanAdapter.setDataList(medialistBean);
				mMedialistBeanAdapter.notifyDataSetChanged();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_details);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Callers must supply a non-null "search" string; without extras or that key the value is
		// null and the check below throws.
		search = bundle.getString("search");

		// 存入数据
		if (!search.equals("")) {
			db = new SEDBActivityUtils(this);
			// Opens the database at version 1, creating the search table on first run.
			db.testCreateDB(null);
			// Skipped when the exact term is already stored, so history holds each term once.
			db.testInsert(null, search);
		}

		lv_grroup = (MyGridView) findViewById(R.id.lv_grroup);
		iv_fanui = (ImageView) findViewById(R.id.iv_fanui);
		iv_fanui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(search);

		// Must run after lv_grroup is found, since initData sets the adapter on it.
		initData();

	}

	/***
	 * 初始化数据
	 */
	private void initData() {
		mMedialistBeanAdapter = new MedialistBeanAdapter(this);
		lv_grroup.setAdapter(mMedialistBeanAdapter);
		requestNetwork();
	}

	/***
	 * 网络请求
	 */
	private void requestNetwork() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// An empty term is still sent to the server; it is only kept out of history.
					ServerFeedBack feedBack = ServerHelper.getInstance().searchEntry(search);
					// A non-success status sends nothing, so the grid stays empty and no toast
					// appears.
					if (feedBack.getStatus() == ServerHelper.StatusType.SUCCESE) {
						medialistBean = FeedBackAnalyzeHelper.getInstance().getMedialistBean(
								feedBack);
						handler.sendEmptyMessage(0x00);
					}
				} catch (Exception e) {
					// The handler still runs after a failure and, with no data, shows the toast.
					handler.sendEmptyMessage(0x00);

				}

			}
		}).start();

	}

}
