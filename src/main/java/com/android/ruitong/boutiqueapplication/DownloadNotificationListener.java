/*
 * Mirrors one download task in a single status bar notification whose id is the hash of the task's
 * URL, so each state change replaces the previous notification. Start and progress show an ongoing
 * bar, and finish offers a tap that opens the file when DownloadOpenFile can build an intent. Stop
 * removes the notification, while pause and failure leave a plain dismissible message. On Android
 * O and later a low-importance channel is created first.
 */
package com.android.ruitong.boutiqueapplication;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * 在状态栏显示一个下载任务的进度，下载完成后点击通知安装
 */
public class DownloadNotificationListener implements DownloadListener {

	private static final String CHANNEL = "download";

	private final Context context;
	private final DownloadTask task;
	private final NotificationManager manager;
	private final int id;

	public DownloadNotificationListener(Context context, DownloadTask task) {
		this.context = context.getApplicationContext();
		this.task = task;
		this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Two tasks with the same URL share this id and therefore one notification.
		this.id = task.getUrl().hashCode();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, "下载", NotificationManager.IMPORTANCE_LOW));
		}
	}

	private Notification.Builder builder(String text) {
		Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(context, CHANNEL)
				: new Notification.Builder(context);
		return builder.setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle(task.getTitle())
				.setContentText(text);
	}

	@Override
	public void onDownloadStart() {
		manager.notify(id, builder("开始下载").setOngoing(true).setProgress(100, 0, true).build());
	}

	@Override
	public void onDownloadProgress(long downloaded, long size, long speed) {
		// Example: 512 of 2048 bytes gives 25; an unknown size of 0 or less shows 0 with an
		// indeterminate bar instead of dividing by zero.
		int percent = size > 0 ? (int) (downloaded * 100 / size) : 0;
		manager.notify(id, builder("正在下载 " + percent + "%").setOngoing(true).setProgress(100, percent, size <= 0).build());
	}

	@Override
	public void onDownloadFinish(String localPath) {
		Notification.Builder builder = builder("下载完成，点击安装").setAutoCancel(true);
		Intent intent = DownloadOpenFile.openFile(localPath);
		if (intent != null) {
			// The request code reuses id, so the pending intents of different tasks do not replace
			// each other.
			builder.setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE));
		}
		manager.notify(id, builder.build());
	}

	@Override
	public void onDownloadStop() {
		manager.cancel(id);
	}

	@Override
	public void onDownloadPause() {
		manager.notify(id, builder("已暂停").build());
	}

	@Override
	public void onDownloadFail() {
		manager.notify(id, builder("下载失败").build());
	}
}
