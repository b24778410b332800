/*
 * Search screen: it shows stored history from the local table, a search box, and hot-word tags
 * fetched from the server. Submitting non-empty text, tapping a history row or tapping a tag each
 * open SearchDetailsActivity with the term under the "search" key, and that screen saves the term.
 * History is reread in onResume, so terms searched there appear on return. Hot words are fetched
 * on a background thread into the hotWord field, then the handler refreshes the grid and rebuilds
 * the tags on the main thread; the refresh icon repeats the fetch.
 */
package com.android.ruitong.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ruitong.Adapter.SearchAdapter;
import com.android.ruitong.Adapter.SearchRecordAdapter;
import com.android.ruitong.R;
import com.android.ruitong.intent.FeedBackAnalyzeHelper;
import com.android.ruitong.intent.ServerFeedBack;
import com.android.ruitong.intent.ServerHelper;
import com.android.ruitong.javaBean.HotWord;
import com.android.ruitong.view.MyListView;
import com.android.ruitong.view.SearchEditText;
import com.android.ruitong.view.XCFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/***
 * 搜索界面
 */
public class SearchActivity extends Activity implements View.OnClickListener {
	private ImageView iv_icon, tv_shuaxin;
	private SearchEditText activity_main_input_edittext2;
	private MyListView lv_recored;
	SearchRecordAdapter mSearchRecordAdapter;
	/**
	 * Current history rows, replaced by a new list on create and on each resume; the row click
	 * listener indexes it by position, so it must be the list the adapter shows.
	 */
	private List<RecordData> datas = new ArrayList<>();

	// 猜你喜欢
	private XCFlowLayout flowlayout;
	private GridView mGvSearch;
	/**
	 * Tag text and border colours; initChildViews picks only indexes 1 to 8.
	 */
	private String[] colors = new String[] { "#7d6be6", "#41a4e7", "#4bc8b8", "#7d6be6",
			"#41a4e7", "#4bc8b8", "#7d6be6", "#41a4e7", "#4bc8b8" };
	private SearchAdapter adapter;

	// 网络通信
	private int LISTENTRY = 0;
	/**
	 * Replaced as a whole by the worker thread before it sends message 0.
	 */
	private List<HotWord> hotWord = new ArrayList<>();
	/**
	 * Built with no Looper argument, so it binds to the thread creating the activity, the main
	 * thread, and handleMessage runs there where views may be touched.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// The grid receives the whole list, while the flow layout uses only the first
				// HotWord's words.
				adapter.setDataList(hotWord);
				adapter.notifyDataSetChanged();
				initChildViews();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		mSearchRecordAdapter = new SearchRecordAdapter(this);
		datas = new ArrayList<>();
		// History is read before the adapter is attached, so the first layout already shows it.
		datas = new SEDBActivityUtils(getApplicationContext()).testQuery(null);

		iv_icon = (ImageView) findViewById(R.id.iv_icon);
		iv_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchActivity.this.finish();
			}
		});
		// 搜索框
		activity_main_input_edittext2 = (SearchEditText) findViewById(R.id.activity_main_input_edittext2);
		lv_recored = (MyListView) findViewById(R.id.lv_recored);
		tv_shuaxin = (ImageView) findViewById(R.id.tv_shuaxin);
		tv_shuaxin.setOnClickListener(this);

		lv_recored.setAdapter(mSearchRecordAdapter);
		mSearchRecordAdapter.setDataList(datas);
		mSearchRecordAdapter.notifyDataSetChanged();
		activity_main_input_edittext2
				.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
					@Override
					public void onSearchClick(View view) {
						String search = activity_main_input_edittext2.getText().toString()
								.trim();
						Log.e("SearchActivity", search);
						// Blank or whitespace-only input is ignored: nothing is opened and so
						// nothing is saved.
						if (!search.equals("")) {
							Intent mIntent = new Intent(getApplicationContext(),
									SearchDetailsActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("search", search);
							mIntent.putExtras(bundle);
							startActivity(mIntent);
						}

					}
				});

		lv_recored.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(SearchActivity.this, SearchDetailsActivity.class);
				Bundle bundle = new Bundle();
				// Position indexes datas directly, which matches because the adapter was given
				// this same list.
				bundle.putString("search", datas.get(position).name);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		initGridView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 返回时重新读取搜索记录，刚搜索的词也显示出来
		datas = new SEDBActivityUtils(getApplicationContext()).testQuery(null);
		// testQuery returns a new list object each time, so the adapter must be handed it again.
		mSearchRecordAdapter.setDataList(datas);
		mSearchRecordAdapter.notifyDataSetChanged();
	}

	/**
	 * 初始化GridView
	 */
	private void initGridView() {
		flowlayout = (XCFlowLayout) findViewById(R.id.flowlayout);
		mGvSearch = (GridView) findViewById(R.id.gv_search);
		adapter = new SearchAdapter(getApplicationContext(), hotWord);
		mGvSearch.setAdapter(adapter);
		requestNetwork(LISTENTRY);
	}

	/***
	 * 标签化数据
	 */
	private void initChildViews() {
		final ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = 20;
		lp.rightMargin = 20;
		lp.topMargin = 20;
		lp.bottomMargin = 20;
		// Earlier tags are cleared so a refresh replaces them rather than appending.
		flowlayout.removeAllViews();

		Random ran = new Random();
		if (hotWord.size() > 0) {
			// Tags come only from the first HotWord element; an empty hotWord list leaves the
			// layout empty.
			for (int i = 0; i < hotWord.get(0).getHotWord().size(); i++) {
				// nextInt(8) gives 0 to 7, so adding 1 picks indexes 1 to 8 of the nine colours;
				// for example 7 gives colors[8], "#4bc8b8", and index 0 is never chosen.
				String color = colors[ran.nextInt(8) + 1];
				final TextView view = new TextView(this);
				view.setText(hotWord.get(0).getHotWord().get(i).toString());
				view.setTextColor(Color.parseColor(color));
				view.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.rmtvbut_selector));
				GradientDrawable myGrad = (GradientDrawable) view.getBackground();
				// Draws a 1-pixel border in the same colour as the text.
				myGrad.setStroke(1, Color.parseColor(color));
				Log.e("TAG", color);

				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent mIntent = new Intent(SearchActivity.this,
								SearchDetailsActivity.class);
						Bundle bundle = new Bundle();
						// The label is read at click time; view is final so this listener can
						// capture it.
						bundle.putString("search", view.getText().toString());
						mIntent.putExtras(bundle);
						startActivity(mIntent);
					}
				});
				// The shared lp gives every tag the same 20-pixel margin on each side.
				flowlayout.addView(view, lp);
			}
		}

	}

	/***
	 * 网络请求
	 */
	private void requestNetwork(final int identifying) {
		// The fetch runs off the main thread; results reach the views only through handler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					if (identifying == LISTENTRY) {
						ServerFeedBack feedBack = ServerHelper.getInstance().HotwordEntry();
						// On any other status no message is sent, so the previous tags stay; a
						// thrown exception is caught and ignored with the same effect.
						if (feedBack.getStatus() == ServerHelper.StatusType.SUCCESE) {
							hotWord = FeedBackAnalyzeHelper.getInstance().getHotWord(feedBack);
							handler.sendEmptyMessage(0x00);
						}
					}
				} catch (Exception e) {

				}

			}
		}).start();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_shuaxin:
			// Each tap starts a new fetch thread.
			requestNetwork(LISTENTRY);
			break;
		}
	}
}
