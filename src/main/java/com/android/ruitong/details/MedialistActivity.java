/*
 * Loads and shows a grid of media items for the id in the "index" extra, with the "title" extra as
 * the screen title. The "type" extra chooses the server call. A worker thread fetches and parses
 * the reply and stores the list and the reply's data type in fields, then signals the handler. The
 * handler shows "暂无数据" when the list is empty and passes both values to the adapter. A thrown
 * exception during the request also triggers that refresh.
 */
package com.android.ruitong.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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

public class MedialistActivity extends Activity {
	private ImageView iv_finsih;
	private MyGridView lv_grroup;
	private MedialistBeanAdapter medialistBeanAdapter;
	String id = "";
	TextView textView1;
	List<Hotdata2> medialistBean = new ArrayList<Hotdata2>();
	String type = "";
	String title = "";
	private String datatype = "";
	/**
	 * datatype is given to the adapter before the list, so the type is already set when
	 * notifyDataSetChanged redraws. An empty list is still passed on, which clears the grid.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (medialistBean.size() <= 0) {
				Toast.makeText(getApplicationContext(), "暂无数据", Toast.LENGTH_SHORT).show();
			}

			medialistBeanAdapter.setdatatype(datatype);
			medialistBeanAdapter.setDataList(medialistBean);
			medialistBeanAdapter.notifyDataSetChanged();
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_details);
		Log.e("arrayListVoice", "1111-----" + "2222");
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		this.id = bundle.getString("index");
		// type is read outside the try block. If the extra is absent, type is null and type.equals
		// in requestNetwork throws inside the worker; the catch then sends the refresh and the
		// empty-data toast appears.
		type = bundle.getString("type");
		try {
			title = bundle.getString("title");
			Log.e("arrayListVoice", id + "-----" + type);
			textView1 = (TextView) findViewById(R.id.textView1);
			textView1.setText(title);
		} catch (Exception e) {
		}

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
		iv_finsih = (ImageView) findViewById(R.id.iv_finsih);
		iv_finsih.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void requestNetwork() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					ServerFeedBack feedBack;
					// Example: type "2" with index "15" calls indexmedia_albumEntry("15"), while
					// type "1" or any other value calls medialistEntry("15").
					if (type.equals("2")) {
						feedBack = ServerHelper.getInstance().indexmedia_albumEntry(id);
					} else {
						feedBack = ServerHelper.getInstance().medialistEntry(id);
					}
					// A non-SUCCESE status sends no message, so the grid stays empty and no toast
					// appears. A thrown exception, by contrast, does show the toast.
					if (feedBack.getStatus() == ServerHelper.StatusType.SUCCESE) {
						// Both fields are written before the message is sent, so the handler reads
						// a data type and list taken from the same reply.
						datatype = feedBack.getDatatype();
						medialistBean = FeedBackAnalyzeHelper.getInstance().getMedialistBean(feedBack);
						handler.sendEmptyMessage(0);
					}
				} catch (Exception e) {
					// The grid is refreshed as for an empty reply, which shows "暂无数据".
					handler.sendEmptyMessage(0);
				}
			}
		}).start();
	}

}
