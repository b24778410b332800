/*
 * Builds a tab with a grid of categories, a grid of ad items, a grid of hot words and a flow of
 * tag chips taken from the first hot-word group. The layout is inflated once and cached. InitView
 * binds the views and starts three independent background requests: categories, ads and hot words.
 * Each request stores its parsed result in a field, then posts its own code to one handler, which
 * updates the matching adapter. The refresh icon reruns only the hot-word request.
 */
package com.android.ruitong.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.ruitong.Adapter.ClassifyListAdapter;
import com.android.ruitong.Adapter.MClassifyListAdapter;
import com.android.ruitong.Adapter.SearchAdapter;
import com.android.ruitong.FlowTagLayout;
import com.android.ruitong.OnTagClickListener;
import com.android.ruitong.R;
import com.android.ruitong.TagAdapter;
import com.android.ruitong.intent.FeedBackAnalyzeHelper;
import com.android.ruitong.intent.ServerFeedBack;
import com.android.ruitong.intent.ServerHelper;
import com.android.ruitong.javaBean.Classify;
import com.android.ruitong.javaBean.HotWord;
import com.android.ruitong.javaBean.Hotdata2;
import com.android.ruitong.view.MyGridView;
import com.dalbedor.base.BaseFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends BaseFragment implements View.OnClickListener {
	View rootView = null;
	private MyGridView lv_grroup;
	private MyGridView lv_grroupss;
	private ClassifyListAdapter classifyAdapter;
	private MClassifyListAdapter adAdapter;
	private ImageView iv_gg1;
	private ImageView iv_gg2;
	private ImageView tv_shuaxin;

	private FlowTagLayout flowlayout;
	private GridView mGvSearch;
	private SearchAdapter adapter;
	/**
	 * Request code for requestNetwork(int), and the only code that method acts on. The hot-word
	 * reply is reported to the handler as code 4, not 8.
	 */
	private int LISTENTRY = 8;
	private List<Classify> classifyList = new ArrayList<Classify>();
	private List<HotWord> hotWord = new ArrayList<HotWord>();
	List<Hotdata2> medialistBean = new ArrayList<Hotdata2>();
	// 关键词
	private TagAdapter<String> mColorTagAdapter;
	private RelativeLayout mGushiOne;
	private String[] colors = { "#7d6be6", "#41a4e7", "#4bc8b8", "#7d6be6", "#41a4e7", "#4bc8b8", "#7d6be6", "#41a4e7",
			"#4bc8b8" };

	/**
	 * Caches loaded bitmaps in memory and on disk, and decodes them as RGB_565, which takes two
	 * bytes per pixel instead of four.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated and set up only once per fragment instance. Later calls reuse it,
		// so the network requests started from InitView are not repeated when the fragment's view
		// is recreated.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.main_tab2_fragment, null);
			// An exception during setup is ignored, and the partly built view is still returned.
			try {
				InitView(rootView);
			} catch (Exception e) {
			}
		}
		// The cached view may still be attached to the previous container. It is detached first
		// because a View can have only one parent, and the caller will add it again.
		ViewGroup p = (ViewGroup) rootView.getParent();
		if (p != null) {
			p.removeView(rootView);
		}
		return rootView;
	}

	/**
	 * Codes: 0 means the category list arrived, 3 the ad items, and 4 the hot words. Code 4 also
	 * rebuilds the tag flow from the new data.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				classifyAdapter.setDataList(classifyList);
				classifyAdapter.notifyDataSetChanged();
				break;
			case 3:
				adAdapter.setDataList(medialistBean);
				adAdapter.notifyDataSetChanged();
				break;
			case 4:
				adapter.setDataList(hotWord);
				adapter.notifyDataSetChanged();
				// Each code-4 message, including one triggered by the refresh icon, creates a new
				// TagAdapter and fills it from hotWord.get(0).
				initChildViews();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Both adapters are attached before requestNetwork starts, because the handler's cases 0 and 3
	 * use classifyAdapter and adAdapter.
	 */
	private void initData() {
		classifyAdapter = new ClassifyListAdapter(getActivity());
		adAdapter = new MClassifyListAdapter(getActivity());
		lv_grroup.setAdapter(classifyAdapter);
		lv_grroupss.setAdapter(adAdapter);
		requestNetwork();
	}

	private void initGridView(View rootView) {
		mGvSearch = (GridView) rootView.findViewById(R.id.gv_search);
		// The adapter is built with the initial, empty hotWord list. The worker later replaces the
		// field with a new list, so the handler passes the new list in again through setDataList.
		adapter = new SearchAdapter(getActivity(), hotWord);
		mGvSearch.setAdapter(adapter);
		requestNetwork(LISTENTRY);
	}

	/**
	 * 数据请求
	 * 
	 * @param identifying
	 */
	private void requestNetwork(final int identifying) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// Any other code does nothing, so a call with a different value starts a
					// thread that ends at once.
					if (identifying == LISTENTRY) {
						ServerFeedBack feedBack = ServerHelper.getInstance().HotwordEntry();
						if (feedBack.getStatus() == ServerHelper.StatusType.SUCCESE) {

							hotWord = FeedBackAnalyzeHelper.getInstance().getHotWord(feedBack);
							handler.sendEmptyMessage(4);
						}
					}
				} catch (Exception e) {
				}
			}
		}).start();
	}

	/**
	 * Both grids must be found before initData, which attaches the adapters to them.
	 */
	private void InitView(View rootView) {
		lv_grroup = (MyGridView) rootView.findViewById(R.id.lv_grroup);
		lv_grroupss = (MyGridView) rootView.findViewById(R.id.lv_grroupss);
		initData();
		initGridView(rootView);
		tv_shuaxin = (ImageView) rootView.findViewById(R.id.tv_shuaxin);
		tv_shuaxin.setOnClickListener(this);
		requestAds();

	}

	private void initChildViews() {
		flowlayout = (FlowTagLayout) rootView.findViewById(R.id.flowlayout);

		mColorTagAdapter = new TagAdapter<String>(getActivity());
		flowlayout.setAdapter(mColorTagAdapter);

		flowlayout.setOnTagClickListener(new OnTagClickListener() {

			@Override
			public void onItemClick(FlowTagLayout parent, View view, int position) {

			}
		});
		initColorData();
	}

	/**
	 * 请求分类数据
	 */
	private void requestNetwork() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					ServerFeedBack feedBack = ServerHelper.getInstance().classifylistEntry();
					if (feedBack.getStatus() == ServerHelper.StatusType.SUCCESE) {
						classifyList = FeedBackAnalyzeHelper.getInstance().getClassifyList(feedBack);
						handler.sendEmptyMessage(0);
					}
				} catch (Exception e) {
				}
			}
		}).start();
	}

	private void initColorData() {
		List<String> dataSource = new ArrayList<String>();
		// Only the first HotWord group is used, and it must exist. Each of its entries becomes one
		// tag through toString.
		for (int i = 0; i < hotWord.get(0).getHotWord().size(); i++) {
			dataSource.add(hotWord.get(0).getHotWord().get(i).toString());
		}
		// The adapter is created anew in initChildViews, so tags from earlier refreshes are not
		// carried over.
		mColorTagAdapter.onlyAddAll(dataSource);
	}

	/**
	 * 广告
	 */
	private void requestAds() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					ServerFeedBack feedBack = ServerHelper.getInstance().classifyadEntry();
					if (feedBack.getStatus() == ServerHelper.StatusType.SUCCESE) {
						// The ad reply is parsed with the same getMedialistBean parser used for
						// media lists and is shown through adAdapter by code 3.
						medialistBean = FeedBackAnalyzeHelper.getInstance().getMedialistBean(feedBack);
						handler.sendEmptyMessage(3);
					}
				} catch (Exception e) {
				}
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_shuaxin: {
			// Only the hot words are fetched again; categories and ad items stay as first loaded.
			requestNetwork(LISTENTRY);
		}
			break;
		default:
			break;
		}

	}
}
