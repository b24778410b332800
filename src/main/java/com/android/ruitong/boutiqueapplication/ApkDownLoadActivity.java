/*
 * Screen that loads the list of downloadable apps from the server and shows it in a
 * LoadingFragment. onCreate installs the fragment, then listAppInfos fetches the data on a worker
 * thread through requestAppInfos and posts a success or exception message to the base class
 * handler. On success, LoadingSucceseMethod passes the list to the fragment. The activity also
 * forwards swipe and download-progress events to the fragment, and in onDestroy it pauses all
 * running download tasks before shutting down.
 */
package com.android.ruitong.boutiqueapplication;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.android.ruitong.R;
import com.android.ruitong.intent.ServerHelper;
import com.dalbedor.base.BaseFragmentActivity;
import com.dalbedor.utils.HttpUtils;
import com.dalbedor.utils.StringUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApkDownLoadActivity extends BaseFragmentActivity implements
		TwoBranchView.twoBranchInterface {

	/**
	 * Replaced as a whole by the worker thread and read later on the UI side once the success
	 * message is handled.
	 */
	List<Apk> listApkInfos = new ArrayList<>();
	/**
	 * Host and port used to build every request URL in getUrl.
	 */
	String Ip = "203.0.113.10";
	String Port = "80";

	ImageView iv_blak_play;
	TwoBranchView twoBranchView;
	LoadingFragment loadingFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apk_download);
		SetTopBarTitle("精品资源");
		twoBranchView = (TwoBranchView) findViewById(R.id.twoBranchView);
		// The branch switcher starts hidden, so only the fragment set below is visible.
		twoBranchView.setVisibility(View.GONE);
		loadingFragment = new LoadingFragment();

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction
				.replace(R.id.layout_fragment, loadingFragment);
		fragmentTransaction.commit();

		iv_blak_play = (ImageView) findViewById(R.id.iv_blak_play);
		iv_blak_play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listAppInfos();
		Res.getInstance(ApkDownLoadActivity.this);
	}

	@Override
	public void onLeftBtnClick() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction
				.replace(R.id.layout_fragment, loadingFragment);
		fragmentTransaction.commit();

	}

	@Override
	public void onRightBtnClick() {
	}

	private void listAppInfos() {
		// The loading indicator stays up until the worker thread dismisses it in its finally
		// block, whether the request succeeded or failed.
		ShowTimeOutLoading(getString(R.string.opt_going), 20, false, false);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					listApkInfos = requestAppInfos();
					// Message codes are string hash codes, so the handler must compare them
					// against the same literal strings.
					baseHandler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
				} catch (Exception e) {
					Message msg = new Message();
					msg.what = "LOADING_EXCEPTION".hashCode();
					// The exception travels in obj so the handler can report it.
					msg.obj = e;
					baseHandler.sendMessage(msg);
				} finally {
					DismisLoading();
				}
			}
		}).start();
	}

	public List<Apk> requestAppInfos() throws Exception {

		List<Apk> list;
		// Built from the fixed host, port and action before the GET request, which sends
		// appType=1.
		String url = getUrl(Ip, Port, "listAppInfos.action");

		String resultString = null;
		Map<String, String> params = new HashMap<>();
		params.put("appType", "1");
		resultString = HttpUtils.getInstance().sentGet(url, params);

		// An empty response, or a response with a missing or null "data" field, returns an empty
		// list instead of failing.
		if (!StringUtils.isEmpty(resultString)) {
			try {
				Log.e("ApkDownLoad", "appType" + "======" + resultString);
				JsonParser jsonParser = new JsonParser();
				JsonObject rspJson = jsonParser.parse(resultString)
						.getAsJsonObject();
				if (rspJson.has("data") && !rspJson.get("data").isJsonNull()) {
					// 取出data数组
					JsonArray jsonArray = rspJson.get("data").getAsJsonArray();
					list = new ArrayList<Apk>();
					for (int i = 0; i < jsonArray.size(); i++) {
						JsonObject item = jsonArray.get(i).getAsJsonObject();
						// Each array element becomes one Apk, so {"data":[{…},{…}]} yields two
						// entries.
						list.add(new Apk(item));
					}
					return list;
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
		}
		list = new ArrayList<Apk>();
		return list;
	}

	private String getUrl(String ip, String port, String action) {
		return ServerHelper.local(String.format("http://%s:%s/oss/front/%s", ip, port, action));
	}

	@Override
	protected void LoadingSucceseMethod() {
		loadingFragment.updateApkInfo(listApkInfos);
		super.LoadingSucceseMethod();
	}

	public void closePreOpenSwipLayout(int openIndex) {
		// Forwards only while the left branch is selected.
		if (twoBranchView.isLeftSelected())
			loadingFragment.closePreOpenSwipLayout(openIndex);
	}

	public void updateLoadingItemView(DownloadTask task) {
		loadingFragment.updateLoadingItemView(task);
	}

	@Override
	protected void onDestroy() {
		ShowTimeOutLoading("正在暂停所有下载任务,请稍候...", 20, false, false);
		try {
			// A failure while pausing is printed, and the dialog is dismissed either way.
			loadingFragment.pauseAllLoadingTask();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DismisLoading();
		}

		try {
			for (int i = 0; i < listApkInfos.size(); i++) {
				long infoId = listApkInfos.get(i).getId();

				SimpleDateFormat format = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				// Replacing "T" turns a date like yyyy-MM-ddTHH:mm:ss into the space-separated
				// form the pattern expects; any parse failure ends the loop and is printed.
				Date result = format.parse(listApkInfos.get(i).getDate()
						.replace("T", " "));
				long createTime = result.getTime();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Called last, after the tasks are paused.
		super.onDestroy();
	}
}
