/*
 * Shows a list of app download tasks, one swipeable row per task, with controls that follow each
 * task's download state. Tasks are handed in through setDataList, which registers an inner
 * listener for every unfinished task with the shared DownloadTaskManager singleton. That listener
 * updates the task's state, sizes and speed as callbacks arrive, then posts a UI refresh through
 * the hosting activity. getView draws each row from those task fields, and its buttons send start,
 * pause, continue, restart and delete requests back to the manager. Reused rows read their current
 * position from a per-row holder, so actions always target the task shown now.
 */
package com.android.ruitong.boutiqueapplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ruitong.R;
import com.android.ruitong.intent.ServerHelper;
import com.daimajia.swipe.SwipeLayout;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LoadingAdapter extends ArrayAdapter<DownloadTask> {
	private Activity currentActivity = null;
	private LayoutInflater mInflater = null;
	private List<DownloadTask> taskList=new ArrayList<DownloadTask>();
	/**
	 * Position of the row whose swipe menu is currently open, or -1 when none has been opened yet;
	 * it lets a new swipe close the previous one.
	 */
	public int openSwiplayoutIndex=-1;
	
	protected DisplayImageOptions options;// DisplayImageOptions是用于设置图片显示的类

	
	//删除某项的下载任务
	
	int deleteTaskIndex=-1;
	/**
	 * Runs when the delete dialog answers: the task is removed from the manager but stays in the
	 * list, reset to INITIALIZE with zero progress so the row redraws as not downloaded. The file
	 * is deleted only when isDelete is true. A fresh listener is attached so later downloads still
	 * update this row, and the index is reset so a repeated callback does nothing.
	 */
	DeleteDownLoadTaskDialog.DeleteDownLoadTaskCallBack deleteCallBack=new DeleteDownLoadTaskDialog.DeleteDownLoadTaskCallBack() {
		
		@Override
		public void onDelete(boolean isDelete) {
			if (deleteTaskIndex!=-1) {
				DownloadTaskManager.getInstance(currentActivity).deleteDownloadTask(taskList.get(deleteTaskIndex));
				DownloadTaskManager.getInstance(currentActivity).removeListener(taskList.get(deleteTaskIndex));
				if (isDelete) {
					DownloadTaskManager.getInstance(currentActivity).deleteDownloadTaskFile(taskList.get(deleteTaskIndex));
				}
				removeListener(taskList.get(deleteTaskIndex));
				taskList.get(deleteTaskIndex).setFinishedSize(0);
				Log.e("luxian", taskList.get(deleteTaskIndex).getDownLoadCount()+"");
				taskList.get(deleteTaskIndex).setDownloadState(DownloadState.INITIALIZE);
				addListener(taskList.get(deleteTaskIndex));
				notifyDataSetChanged();
				deleteTaskIndex=-1;
			}
		}
	};
	

	public LoadingAdapter(final Activity activity, int resource, List<DownloadTask> objects) {
		super(activity, resource, objects);
		currentActivity = activity;
		mInflater = (LayoutInflater) currentActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setDataList(objects);
		options = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading(true).cacheInMemory(true)
		.showImageOnLoading(R.drawable.vist_my_space_bg)
		// 设置图片下载期间显示的图片
		.showImageOnFail(R.drawable.vist_my_space_bg)
		// 设置图片加载或解码过程中发生错误显示的图片
		.showImageForEmptyUri(R.drawable.vist_my_space_bg)
		.cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
		.build();
	}
	
	
	/**
	 * Swaps out each task's listener and attaches a fresh one, except for FINISHED tasks, which
	 * get none. A task still marked DOWNLOADING when the list is set is relabelled FAILED, so its
	 * row offers a retry button instead of a pause button.
	 */
	public void setDataList(List<DownloadTask> list){
		for (DownloadTask task : list) {
			removeListener(task);
			
			if (task.getDownloadState().equals(DownloadState.FINISHED)) {
				
			}else {
				if (task.getDownloadState().equals(DownloadState.DOWNLOADING)) {
					task.setDownloadState(DownloadState.FAILED);
				}
				addListener(task);
			}
		}
		this.taskList=list;
	}
	
	@Override
	public int getCount() {
		return taskList.size();
	}

	@Override
	public DownloadTask getItem(int key) {
		return taskList.get(key);
	}

	@Override
	public long getItemId(int key) {
		return key;
	}
	
	
	

	

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {
		// Uses the view-holder pattern: views are looked up and click handlers attached only when
		// a row is first inflated. Reused rows take their holder from the view's tag.
		final DownloadTask task = taskList.get(index);
		final ItemHolder clickHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.item_apkdownload_loading, null);

			clickHolder = new ItemHolder();

			clickHolder.layout_item = (RelativeLayout) convertView
					.findViewById(R.id.layout_item);
			clickHolder.layout_progress = (RelativeLayout) convertView
					.findViewById(R.id.layout_progress);
			clickHolder.layout_detail = (LinearLayout) convertView
					.findViewById(R.id.layout_detail);
			clickHolder.iv_icon = (RoundedImageView) convertView
					.findViewById(R.id.iv_icon);
			clickHolder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_name);
			clickHolder.tv_content= (TextView) convertView
					.findViewById(R.id.tv_content);
			
			clickHolder.tv_down_count = (TextView) convertView
					.findViewById(R.id.tv_down_count);
			clickHolder.tv_size = (TextView) convertView
					.findViewById(R.id.tv_size);
			clickHolder.tv_status = (TextView) convertView
					.findViewById(R.id.tv_status);
			clickHolder.tv_progerss = (TextView) convertView
					.findViewById(R.id.tv_progerss);
			clickHolder.btn_down = (Button) convertView
					.findViewById(R.id.btn_down);
			clickHolder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progressBar);
			clickHolder.progressBar.setMax(100);
			clickHolder.progressBar_loading=(ProgressBar) convertView.findViewById(R.id.progressBar_loading);
			clickHolder.swipeLayout=	(SwipeLayout) convertView.findViewById(R.id.swipeLayout);
			clickHolder.layout_resume=(RelativeLayout) convertView.findViewById(R.id.layout_resume);
			clickHolder.layout_delete=(RelativeLayout) convertView.findViewById(R.id.layout_delete);
			
			clickHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
			clickHolder.swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);
			clickHolder.iv_new = (ImageView) convertView.findViewById(R.id.iv_new);

			// Keeps at most one row open: starting to open a different row asks the activity to
			// close the one recorded in openSwiplayoutIndex, and a finished open records this
			// row's position.
			clickHolder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener(){

				@Override
				public void onOpen(SwipeLayout layout) {
					openSwiplayoutIndex=clickHolder.index;
				}

				@Override
				public void onStartOpen(SwipeLayout layout) {
					if(openSwiplayoutIndex!=clickHolder.index){
						((ApkDownLoadActivity)currentActivity).closePreOpenSwipLayout(openSwiplayoutIndex);
					}
					
				}

				@Override
				public void onClose(SwipeLayout layout) {
					
				}

				@Override
				public void onStartClose(SwipeLayout layout) {
					
				}

				@Override
				public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
					
				}

				@Override
				public void onHandRelease(SwipeLayout layout, float xvel,
						float yvel) {
					
				}
				
			});
			
			
			
			
			// Restart from scratch: the old task and its file are dropped, progress is zeroed, and
			// both the adapter listener and a notification listener are attached before the
			// download starts again. The row acts on the task it shows now, as rows are reused.
			clickHolder.layout_resume.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					DownloadTask task=taskList.get(clickHolder.index);
					clickHolder.swipeLayout.close();
					clickHolder.progressBar_loading.setVisibility(View.VISIBLE);
					DownloadTaskManager.getInstance(currentActivity).deleteDownloadTask(task);
					DownloadTaskManager.getInstance(currentActivity).removeListener(task);

						DownloadTaskManager.getInstance(currentActivity).deleteDownloadTaskFile(task);
					
					removeListener(task);
					task.setFinishedSize(0);
					task.setDownloadState(DownloadState.INITIALIZE);
					addListener(task);
					DownloadTaskManager.getInstance(currentActivity).registerListener(task, new DownloadNotificationListener(currentActivity, task));
					addAppDownloadCount(task.getAppId());//增加统计
					DownloadTaskManager.getInstance(currentActivity).startDownload(task);
				}
			});
			
			
			// Only records which row to delete and opens the confirmation dialog; the work happens
			// in deleteCallBack once the user answers.
			clickHolder.layout_delete.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					clickHolder.swipeLayout.close();
					deleteTaskIndex=clickHolder.index;
					DeleteDownLoadTaskDialog dialog=new DeleteDownLoadTaskDialog(currentActivity);
					dialog.setDeleteCallBack(deleteCallBack);
					dialog.show();
				}
				
			});
			
			
			
			
			
			
			

			convertView.setTag(clickHolder);
		} else {
			clickHolder = (ItemHolder) convertView.getTag();
		}
		// Must be updated on every bind, because the swipe, resume and delete handlers above were
		// attached once and read this index at click time.
		clickHolder.index=index;
		
		// 新游角标目前始终隐藏
		try {
			Long.parseLong(task.getAppId());  
			//如果这里不抛出异常，那么字符串则全部为数字
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String dateStr = task.getDate();
			dateStr = dateStr.replace("T", " ");
			Date date  = format.parse(dateStr);
			long time = date.getTime();
				clickHolder.iv_new.setVisibility(View.GONE);
		} catch (Exception e1) {
			e1.printStackTrace();
			clickHolder.iv_new.setVisibility(View.GONE);
		}

		

		clickHolder.layout_item.setTag(task.getUrl());

		// An empty thumbnail skips loading entirely. Plus signs are encoded as %2B so the image
		// URL keeps them instead of treating them as spaces.
		if (!"".equals(task.getThumbnail())) {
			String url=task.getThumbnail();
			url=url.replace("+", "%2B");// 对图片路径的的+号进行转码
			ImageLoader.getInstance().displayImage(
					url, clickHolder.iv_icon, options);
		}
		clickHolder.tv_name.setText(task.getTitle());
		clickHolder.tv_content.setText(task.getDescription());
		
		// The small spinner shown after a button click is hidden on every bind, so it stays
		// visible only until the next state change redraws the row.
		clickHolder.progressBar_loading.setVisibility(View.GONE);
		switch (task.getDownloadState()) {
		// 正在下载
		case DOWNLOADING:
			clickHolder.layout_progress.setVisibility(View.VISIBLE);
			clickHolder.layout_detail.setVisibility(View.GONE);

			// For example, 512000 bytes done of 3145728 shows "500.00 K / 3.00 M ".
			clickHolder.tv_progerss.setText(formatSize(task.getFinishedSize(),task.getTotalSize()));
			// A zero percent leaves the bar where it was rather than resetting it.
			if(task.getPercent()>0){
				clickHolder.progressBar.setProgress(task.getPercent());
			}
			clickHolder.progressBar.setIndeterminate(false);

			clickHolder.tv_status.setText(formatSpeed(task.getSpeed()));
			clickHolder.btn_down.setText("暂停");

			clickHolder.btn_down.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						if(clickHolder.swipeLayout.isShown()){
							clickHolder.swipeLayout.close();
						}
						clickHolder.progressBar_loading.setVisibility(View.VISIBLE);
						DownloadTaskManager.getInstance(currentActivity).pauseDownload(task);
					} catch (Exception e) {
					}

				}
			});
			break;

			// 下载暂停
		case PAUSE:
			clickHolder.layout_progress.setVisibility(View.VISIBLE);
			clickHolder.layout_detail.setVisibility(View.GONE);

			clickHolder.tv_progerss.setText(formatSize(task.getFinishedSize(),task.getTotalSize()));
			// 进度%
			int percent = (int) (task.getFinishedSize() * 100 / task.getTotalSize());
			if (percent>0) {
				clickHolder.progressBar.setProgress(percent);
				clickHolder.progressBar.setIndeterminate(false);
			}else {
				clickHolder.progressBar.setIndeterminate(true);

			}
			clickHolder.tv_status.setText("已暂停");
			clickHolder.btn_down.setText("继续");

			// Continuing is requested from the manager; the row changes only when the listener
			// reports the new state.
			clickHolder.btn_down.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					try {
						if(clickHolder.swipeLayout.isShown()){
							clickHolder.swipeLayout.close();
						}
						clickHolder.progressBar_loading.setVisibility(View.VISIBLE);
						DownloadTaskManager.getInstance(currentActivity).continueDownload(task);
					} catch (Exception e) {
					}

				}

			});

			break;

			// 下载失败
		case FAILED:
			clickHolder.layout_progress.setVisibility(View.VISIBLE);
			clickHolder.layout_detail.setVisibility(View.GONE);

			clickHolder.tv_progerss.setText(formatSize(task.getFinishedSize(),task.getTotalSize()));
			// A failed download always shows an indeterminate bar, whatever progress was made;
			// retry uses the same continueDownload call as a paused task.
			clickHolder.progressBar.setIndeterminate(true);

			clickHolder.tv_status.setText("下载失败");
			clickHolder.btn_down.setText("重试");

			clickHolder.btn_down.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					try {
						if(clickHolder.swipeLayout.isShown()){
							clickHolder.swipeLayout.close();
						}
						clickHolder.progressBar_loading.setVisibility(View.VISIBLE);
						DownloadTaskManager.getInstance(currentActivity).continueDownload(task);
					} catch (Exception e) {
					}

				}

			});

			break;

			// 下载完成
		case FINISHED:
			clickHolder.layout_progress.setVisibility(View.VISIBLE);
			clickHolder.layout_detail.setVisibility(View.GONE);

			clickHolder.tv_progerss.setText(formatSize(task.getFinishedSize(),task.getTotalSize()));
			// 进度%
			clickHolder.progressBar.setProgress(clickHolder.progressBar.getMax());
			clickHolder.progressBar.setIndeterminate(false);

			clickHolder.tv_status.setText("已完成");

			clickHolder.btn_down.setText("安装");
			Log.e("CHENKANG",task.getFileName());
			try {
				final PackageManager pm=currentActivity.getPackageManager();  
				
				
				// The package name is read from the downloaded archive. If the archive cannot be
				// parsed, the exception is swallowed and the button keeps the "安装" label and does
				// nothing.
				clickHolder.btn_down.setOnClickListener(null);
				PackageInfo info=  pm.getPackageArchiveInfo(task.getFilePath()+"/"+task.getFileName(), PackageManager.GET_ACTIVITIES);
				String packageName=info.applicationInfo.packageName;
				
				// If the archive's package is already installed, the button launches it as "打开";
				// otherwise it hands the file to the installer through onDownloadFinishedClick.
				if(isInstalled(currentActivity, packageName)){
					clickHolder.btn_down.setText("打开");
					clickHolder.btn_down.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							openApk(currentActivity, task);
						}

					});
				}else {
					clickHolder.btn_down.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if(clickHolder.swipeLayout.isShown()){
								clickHolder.swipeLayout.close();
							}
							onDownloadFinishedClick(task);
						}

					});
				}
			} catch (Exception e) {
			}
			
			break;

			// 未下载
		default:
			// Not yet downloaded or reset: shows the download count and the total size in
			// megabytes, e.g. 5242880 bytes prints "5.00M".
			clickHolder.layout_progress.setVisibility(View.GONE);
			clickHolder.layout_detail.setVisibility(View.VISIBLE);

			clickHolder.tv_down_count.setText(task.getDownLoadCount()+"次下载");
			clickHolder.tv_size
			.setText(String.format("%1$.2fM", task.getTotalSize()*1.0f/1024/1024));
			clickHolder.btn_down.setText("下载");
			clickHolder.btn_down.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					try {
						if(clickHolder.swipeLayout.isShown()){
							clickHolder.swipeLayout.close();
						}
						Log.e("TAG","1");
						clickHolder.progressBar_loading.setVisibility(View.VISIBLE);
						Log.e("TAG","2");
						// The download counter is bumped on a background thread before the
						// download is started.
						addAppDownloadCount(task.getAppId());//增加统计
						Log.e("TAG","3");
						DownloadTaskManager.getInstance(currentActivity).startDownload(task);
						Log.e("TAG","4"+task);
					} catch (Exception e) {
					}

				}

			});
			break;
		}
		return convertView;
	}
	
	
	
	
	/**
	 * Each side is formatted on its own: values under 1 MB are shown in K, others in M, both with
	 * two decimals and a "/" between them.
	 */
	public String formatSize(long downSize, long allSize) {
		StringBuilder downBuilder = new StringBuilder(50);
		float down1MSize = downSize * 1.0f / 1024 / 1024;
		
		if (down1MSize < 1.0f) {
			//小于1M
			downBuilder.append(String.format("%1$.2f K / ", downSize * 1.0f / 1024));
		}else {
			downBuilder.append(String.format("%1$.2f M / ", down1MSize));
		}
		
		float all1MSize = allSize * 1.0f / 1024 / 1024;
		
		if (all1MSize < 1.0f) {
			//小于1M
			downBuilder.append(String.format("%1$.2f K ",  allSize * 1.0f / 1024));
		}else {
			downBuilder.append(String.format("%1$.2f M ", all1MSize));
		}
		
		return downBuilder.toString();
	}
	
	/**
	 * Chooses the unit by size, e.g. 800 gives "800.00 B/s", 2048 gives "2.00 K/s" and 3145728
	 * gives "3.00 M/s".
	 */
	public String formatSpeed(long size) {
		StringBuilder downBuilder = new StringBuilder(50);
		float down1MSize = size * 1.0f / 1024 / 1024;
		
		if (down1MSize < 1.0f) {
			//小于1M
			float kSize=size * 1.0f / 1024;
			//小于1K
			if (kSize<1.0f) {
				downBuilder.append(String.format("%1$.2f B/s", size * 1.0f));
			}else {
				downBuilder.append(String.format("%1$.2f K/s",kSize));
			}
			
		}else {
			downBuilder.append(String.format("%1$.2f M/s", down1MSize));
		}
		return downBuilder.toString();
	}
	
	
	
	
	/**
	 * Does nothing when DownloadOpenFile gives no intent for the file.
	 */
	public void onDownloadFinishedClick(DownloadTask downloadTask){
		Intent intent=DownloadOpenFile.openFile(downloadTask.getFilePath()+"/"+downloadTask.getFileName());
		if (intent!=null) {
			currentActivity.startActivity(intent);
		}
	}
	
	/**
	 * One listener per task: each callback updates its task's fields first, then redraws on the UI
	 * thread through runOnUiThread.
	 */
	class MyDownloadListener implements DownloadListener{
		private DownloadTask task; 
		
		public MyDownloadListener(DownloadTask downloadTask) {
			task = downloadTask;
		}
		
		@Override
		public void onDownloadFinish(String localPath) {
			// Finishing also fills in the sizes and sets percent to 100, so the FINISHED row reads
			// as complete without waiting for one last progress event.
			task.setDownloadState(DownloadState.FINISHED);
			task.setFinishedSize(task.getTotalSize());
			task.setPercent(100);
			currentActivity.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					LoadingAdapter.this.notifyDataSetChanged();
				}
			});
			
		}

		@Override
		public void onDownloadStart() {
			// A starting task is set to INITIALIZE, so its row shows the not-downloaded layout
			// until the first progress event arrives.
			task.setDownloadState(DownloadState.INITIALIZE);
			currentActivity.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					LoadingAdapter.this.notifyDataSetChanged();
				}
			});
		}

		@Override
		public void onDownloadPause() {
			task.setDownloadState(DownloadState.PAUSE);

			currentActivity.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					LoadingAdapter.this.notifyDataSetChanged();
				}
			});
		}

		@Override
		public void onDownloadStop() {
			// A stop is shown the same way as a pause, so the row offers "继续".
			task.setDownloadState(DownloadState.PAUSE);

			currentActivity.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					LoadingAdapter.this.notifyDataSetChanged();
				}
			});
		}

		@Override
		public void onDownloadFail() {
			task.setDownloadState(DownloadState.FAILED);

			currentActivity.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					LoadingAdapter.this.notifyDataSetChanged();
				}
			});
			
		}

		@Override
		public void onDownloadProgress(long down, long all, long speed) {
			task.setDownloadState(DownloadState.DOWNLOADING);
			task.setFinishedSize(down);
			task.setTotalSize(all);
			// Percent uses long math, e.g. 1536 of 3072 gives 50. Unlike the other callbacks,
			// progress asks the activity to redraw just this task's row rather than notifying the
			// whole adapter.
			task.setPercent((int) (down * 100 / all));
			task.setSpeed(speed);
			
			currentActivity.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					((ApkDownLoadActivity)currentActivity).updateLoadingItemView(task);
				}
			});
		}

	}
	
	/**
	 * Caches one row's views and its current position; it is stored as the row view's tag.
	 */
	private static class ItemHolder {
		RelativeLayout layout_item;
		RelativeLayout layout_progress;
		LinearLayout layout_detail;
		RoundedImageView iv_icon;
		TextView tv_name;
		TextView tv_content;
		TextView tv_down_count;
		TextView tv_size;
		TextView tv_status;
		TextView tv_progerss;
		Button btn_down;
		ProgressBar progressBar,progressBar_loading;
		SwipeLayout swipeLayout;
		RelativeLayout layout_resume,layout_delete;
		ImageView iv_new;
		int index;// the position the row shows now
	}
	
	
	//打开对应的apk
		private void openApk(final Context context,DownloadTask task) {
			PackageManager pm=context.getPackageManager();  
			// Reads the package name from the downloaded archive and launches it; an unreadable
			// archive or a package with no launch intent does nothing.
			PackageInfo info=  pm.getPackageArchiveInfo(task.getFilePath()+"/"+task.getFileName(), PackageManager.GET_ACTIVITIES);
			
			if (info!=null) {
				Intent intent = pm.getLaunchIntentForPackage(info.applicationInfo.packageName);   
				if (intent!=null) {
					context.startActivity(intent);
				}
			}
			
		}
		
		//是否安装了对应应用
		 private boolean isInstalled(Context context, String packageName){
		        // Linear scan over every installed package, comparing names without regard to
		        // case.
		        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
		        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
		            for(int i = 0; i < pinfo.size(); i++){
		            	
		            	PackageInfo pi=pinfo.get(i);
		            	
		            	if (pi.packageName.equalsIgnoreCase(packageName)) {
					        	return true;
						}
		            }
		        return false;
		    }

		 /**
		  * Registers a new MyDownloadListener for the task with the shared manager; callers remove
		  * the old one first, as setDataList and the delete and resume paths do.
		  */
		 public void addListener(DownloadTask task) {
			 DownloadTaskManager.getInstance(currentActivity).registerListener(task, new MyDownloadListener(task));
		 }
		 
		 public void removeListener(DownloadTask task) {
			 DownloadTaskManager.getInstance(currentActivity).removeListener(task);
		 }
		
		/**
		 * Only tasks in the DOWNLOADING state are paused; the rows update when their listeners
		 * report the pause.
		 */
		public void pauseAllLoadingTask() {
			for (int i = 0; i < taskList.size(); i++) {
				if (taskList.get(i).getDownloadState().equals(DownloadState.DOWNLOADING)) {
					//暂停正在下载的下载
					DownloadTaskManager.getInstance(currentActivity).pauseDownload(taskList.get(i));
					
				}
			}
		}
		
		private void addAppDownloadCount(final String appId){
			// An empty app id is skipped. Otherwise the server call runs on a new thread so the
			// click does not wait, and any error is only printed.
			if (!"".equals(appId)) {
				new Thread(new Runnable(){
					@Override
					public void run() {
						try {
							ServerHelper.getInstance().addAppDownloadCount(appId);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
			}
		}
}
