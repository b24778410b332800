/*
 * Lists the user's favourites in a grid. onCreate attaches an empty MedialistBeanAdapter, then a
 * worker thread asks ServerHelper for the favourite list. On a success status it parses the reply
 * into medialistBean and sends a message to handler, which hands the list to the adapter on the
 * main thread and refreshes the grid.
 */
package com.android.ruitong.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.android.ruitong.Adapter.MedialistBeanAdapter;
import com.android.ruitong.R;
import com.android.ruitong.intent.FeedBackAnalyzeHelper;
import com.android.ruitong.intent.ServerFeedBack;
import com.android.ruitong.intent.ServerHelper;
import com.android.ruitong.javaBean.Hotdata2;
import com.android.ruitong.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends Activity {
	private MyGridView lv_grroup;
	private ImageView login_fh;

	/**
	 * Replaced by the worker thread and read by handler; the message is sent only after the
	 * assignment, so handler sees the new list.
	 */
	private List<Hotdata2> medialistBean = new ArrayList<Hotdata2>();
	private MedialistBeanAdapter mMedialistBeanAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect);
		lv_grroup = (MyGridView) findViewById(com.android.ruitong.R.id.lv_grroup);
		login_fh = (ImageView) findViewById(R.id.login_fh);
		login_fh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initData();
	}

	/**
	 * Created as a field while the activity is built on the main thread, so handleMessage runs
	 * there and may touch the adapter. The message's what value is ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mMedialistBeanAdapter.setDataList(medialistBean);
			mMedialistBeanAdapter.notifyDataSetChanged();
		}
	};

	/**
	 * The adapter must exist before requestNetwork starts, since handler calls it when the reply
	 * arrives.
	 */
	private void initData() {
		mMedialistBeanAdapter = new MedialistBeanAdapter(this);
		lv_grroup.setAdapter(mMedialistBeanAdapter);
		requestNetwork();

	}

	/**
	 * The network call runs off the main thread; any exception, or a status other than SUCCESE,
	 * sends no message, so the grid stays empty.
	 */
	private void requestNetwork() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					ServerFeedBack feedBack = ServerHelper.getInstance()
							.favoritelistEntry();
					if (feedBack.getStatus() == ServerHelper.StatusType.SUCCESE) {

						medialistBean = FeedBackAnalyzeHelper.getInstance()
								.getMedialistBean(feedBack);
						// Only signals the main thread; the data travels through the medialistBean
						// field, not the message.
						handler.sendEmptyMessage(0);
					}
				} catch (Exception e) {

				}
			}
		}).start();

	}


}
