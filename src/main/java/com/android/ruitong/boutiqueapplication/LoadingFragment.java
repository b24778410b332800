/*
 * Shows APK download rows in a ListView and refreshes them from an APK list supplied by the
 * server. updateApkInfo merges that list with the download manager's running and finished tasks by
 * download URL. It reuses a local task where the URLs match and builds a new task otherwise, then
 * gives the result to the adapter. updateLoadingItemView redraws one row in place during a
 * download, finding it by a view tag equal to the task URL, and pause requests go to
 * DownloadTaskManager. onCreateView, through initView, must run before the update methods, because
 * they use listView and loadingAdapter.
 */
package com.android.ruitong.boutiqueapplication;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ruitong.R;
import com.dalbedor.base.BaseFragment;
import com.dalbedor.utils.RandomUtils;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

public class LoadingFragment extends BaseFragment{

	private ListView listView;
	private LoadingAdapter loadingAdapter;
	List<DownloadTask> downLoadingList = new ArrayList<DownloadTask>();
	/**
	 * Every DownloadTask built here is saved under this directory; only the file name differs from
	 * task to task.
	 */
	private static final String SDCARD =  Environment.getExternalStorageDirectory().getPath()+"/Xionghaizi/ApkDownLoad";
	public static final String DOWNLOADING = "downLoading";
	private View rootView;
	public LoadingFragment() {
		super();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across calls, so rebuilding the fragment's view reuses the
		// same list and adapter.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_apkdownload_loading,
					null);

			initView(rootView);
		}
		// A view can have only one parent, so the cached view is detached from the container it
		// was last in; returning it still attached would make the framework's addView throw.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	public void initView( View view) {
		listView  = (ListView) view.findViewById(R.id.listView);
		loadingAdapter = new LoadingAdapter(getActivity(), 0, downLoadingList);
		listView.setAdapter(loadingAdapter);
	}

	/**
	 * 从服务器获取到的数据刷新本地的下载列表数据
	 * @param dataList	服务端返回的数据
	 */
	public void updateApkInfo(List<Apk> dataList) {
		// These are the local tasks to match against: running ones first, with finished ones
		// appended below.
		downLoadingList = DownloadTaskManager.getInstance(getActivity()).getDownloadingTask();
		//获取已完成的下载任务，添加进list列表
		List<DownloadTask> downLoadedList = DownloadTaskManager.getInstance(getActivity()).getFinishedDownloadTask();
		for (int i = 0; i < downLoadedList.size(); i++) {
			downLoadingList.add(downLoadedList.get(i));
		}

		List<DownloadTask> downloadTasks = new ArrayList<DownloadTask>();
		// Each server APK gives exactly one entry. The inner loop adds the first local task whose
		// URL equals the APK's download URL, or a new task on its last pass if nothing matched.
		// For example, with local tasks for URLs a and c and server APKs a and b, a reuses its
		// local task, now tagged with a's id, and b gets a new task. The output keeps the server
		// order.
		for (int i = 0; i < dataList.size(); i++) {
			if(downLoadingList.size() != 0){
				for (int j = 0; j < downLoadingList.size(); j++) {
					if (dataList.get(i).getDownloadUrl().equals(downLoadingList.get(j).getUrl())) {
						downLoadingList.get(j).setAppId(dataList.get(i).getId() + "");
						downloadTasks.add(downLoadingList.get(j));
						break;
					} else if (j == downLoadingList.size() - 1) {
						downloadTasks.add(changeToDownloadTaskFromApk(dataList.get(i)));

					}
				}

			}else {
				downloadTasks.add(changeToDownloadTaskFromApk(dataList.get(i)));
			}


		}
		// Only tasks that match the server list are shown; a local task whose URL no server APK
		// carries is left out.
		loadingAdapter.setDataList(downloadTasks);
		loadingAdapter.notifyDataSetChanged();
	}

	private DownloadTask changeToDownloadTaskFromApk(Apk apk) {
		// The saved file name is RandomUtils.getRandomLetters(10) plus ".apk", so it does not come
		// from the app name or the URL.
		DownloadTask downloadTask = new DownloadTask(apk.getDownloadUrl(),SDCARD, RandomUtils.getRandomLetters(10)+".apk", apk.getName(), apk.getAppIcon(), apk.getDescription());
		downloadTask.setDate(apk.getDate());
		downloadTask.setAppId(apk.getId()+"");
		downloadTask.setTotalSize(apk.getAppSize());
		downloadTask.setDownLoadCount(apk.getDownloadCount());
		downloadTask.setAppPackage(apk.getAppPackage());
		return downloadTask;
	}

	public void closePreOpenSwipLayout(int openIndex) {
		try{
			// getChildAt counts only the rows currently on screen, so openIndex must be a visible
			// child position; -1 means no row is open.
			if (openIndex != -1 && listView.getChildAt(openIndex) != null) {
				// This assumes the root view of each row is a SwipeLayout; a row of another type
				// fails the cast, which the catch below handles.
				SwipeLayout swipeLayouts = (SwipeLayout) listView.getChildAt(openIndex);
				swipeLayouts.close();
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	public void pauseAllLoadingTask() {
		loadingAdapter.pauseAllLoadingTask();
	}

	public void updateLoadingItemView(final DownloadTask task) {

		// Rows are looked up by their URL tag, so a task with a missing or empty URL cannot be
		// matched to a row.
		if (task != null && !task.getUrl().equals("")) {
			try {
				View contentView = listView.findViewWithTag(task.getUrl());
				// This is null when no row currently carries this tag, and nothing is updated
				// then.
				if (contentView != null) {
					// A new holder is filled on each call instead of reusing one stored on the
					// row.
					final ItemHolder holder = new ItemHolder();
					holder.layout_progress = (RelativeLayout) contentView.findViewById(R.id.layout_progress);
					holder.layout_detail = (LinearLayout) contentView.findViewById(R.id.layout_detail);
					holder.tv_status = (TextView) contentView.findViewById(R.id.tv_status);
					holder.tv_progerss = (TextView) contentView.findViewById(R.id.tv_progerss);
					holder.btn_down = (Button) contentView.findViewById(R.id.btn_down);
					holder.progressBar = (ProgressBar) contentView.findViewById(R.id.progressBar);
					holder.progressBar_loading = (ProgressBar) contentView.findViewById(R.id.progressBar_loading);
					// Only the downloading state is redrawn here; any other state leaves the row
					// as it is.
					switch (task.getDownloadState()) {
						case DOWNLOADING:
							holder.progressBar_loading.setVisibility(View.GONE);
							holder.layout_progress.setVisibility(View.VISIBLE);
							holder.layout_detail.setVisibility(View.GONE);

							holder.tv_progerss.setText(loadingAdapter.formatSize(task.getFinishedSize(),task.getTotalSize()));
							// A zero or negative percent keeps the progress the bar already shows.
							if (task.getPercent() > 0) {
								holder.progressBar.setProgress(task.getPercent());
							}
							holder.progressBar.setIndeterminate(false);
							holder.tv_status.setText(loadingAdapter.formatSpeed(task.getSpeed()));
							holder.btn_down.setText("暂停");
							holder.btn_down.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									// The small spinner is shown as feedback before the pause
									// request goes to the manager.
									holder.progressBar_loading.setVisibility(View.VISIBLE);
									DownloadTaskManager.getInstance(getActivity()).pauseDownload(task);
								}
							});
							break;
						default:
							break;
					}
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}

	}

	private class ItemHolder {
		RelativeLayout layout_progress;
		LinearLayout layout_detail;
		TextView tv_status;
		TextView tv_progerss;
		Button btn_down;
		ProgressBar progressBar;
		ProgressBar progressBar_loading;
	}



}
