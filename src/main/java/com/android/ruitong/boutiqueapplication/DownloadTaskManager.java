/*
 * Runs app downloads, one Worker thread per task, and tells each task's listeners about start,
 * progress, pause, failure and completion. The running workers, the listener lists and the two
 * task lists are guarded by the manager's own lock. Listeners are always called outside that lock
 * on copies, so a callback may register or remove listeners. Both lists are written to
 * SharedPreferences as JSON whenever a task is added, removed or ends, and are reloaded when the
 * single instance is created. A paused or failed task resumes from its saved finished size through
 * a Range request.
 */
package com.android.ruitong.boutiqueapplication;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalbedor.Constants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载任务管理：每个任务在自己的后台线程下载（可暂停、断点续传），通知任务的各个监听者；
 * 未完成和已完成的任务保存在SharedPreferences中（JSON）
 */
public class DownloadTaskManager {

	private static final String PREFS = "download_tasks";
	private static final String KEY_DOWNLOADING = "downloading";
	private static final String KEY_FINISHED = "finished";
	/** 两次进度通知的最短间隔（毫秒） */
	private static final long PROGRESS_INTERVAL = 500;

	private static DownloadTaskManager instance;

	private final SharedPreferences prefs;
	private final Gson gson = new Gson();
	/**
	 * Loaded from preferences in the constructor, so tasks from a previous run come back as new
	 * objects that match only themselves in these lists and maps.
	 */
	private final List<DownloadTask> downloadingTasks;
	private final List<DownloadTask> finishedTasks;
	/**
	 * Keyed by task identity; listeners stay registered after a download ends until removeListener
	 * is called.
	 */
	private final Map<DownloadTask, List<DownloadListener>> listeners = new HashMap<DownloadTask, List<DownloadListener>>();
	/**
	 * Holds a Worker only while its thread runs and has not been cancelled; start checks this map
	 * so a task never gets a second thread.
	 */
	private final Map<DownloadTask, Worker> workers = new HashMap<DownloadTask, Worker>();

	private DownloadTaskManager(Context context) {
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		downloadingTasks = load(KEY_DOWNLOADING);
		finishedTasks = load(KEY_FINISHED);
	}

	public static synchronized DownloadTaskManager getInstance(Context context) {
		if (instance == null) {
			// Only the application context is kept, so the singleton holds no activity.
			instance = new DownloadTaskManager(context.getApplicationContext());
		}
		return instance;
	}

	/** 未完成的任务（副本） */
	public synchronized List<DownloadTask> getDownloadingTask() {
		return new ArrayList<DownloadTask>(downloadingTasks);
	}

	/** 已完成的任务（副本） */
	public synchronized List<DownloadTask> getFinishedDownloadTask() {
		return new ArrayList<DownloadTask>(finishedTasks);
	}

	public synchronized void registerListener(DownloadTask task, DownloadListener listener) {
		List<DownloadListener> list = listeners.get(task);
		if (list == null) {
			list = new ArrayList<DownloadListener>();
			listeners.put(task, list);
		}
		list.add(listener);
	}

	/** 去掉任务的所有监听者 */
	public synchronized void removeListener(DownloadTask task) {
		listeners.remove(task);
	}

	/** 从头下载 */
	public void startDownload(DownloadTask task) {
		// With a finished size of 0 the worker sends no Range header and truncates the file to
		// empty.
		task.setFinishedSize(0);
		start(task);
	}

	/** 从已下载的大小处继续下载（暂停后继续，失败后重试） */
	public void continueDownload(DownloadTask task) {
		// Keeps the finished size, so the worker asks the server for the rest with a Range header.
		start(task);
	}

	/** 暂停：下载线程停下后通知onDownloadPause；任务没有在下载时立即通知 */
	public void pauseDownload(DownloadTask task) {
		synchronized (this) {
			Worker worker = workers.get(task);
			if (worker != null) {
				// The flag is checked before each read, so the worker stops at its next loop pass
				// and reports the pause itself.
				worker.paused = true;
				return;
			}
		}
		// With no worker, the state change and the callbacks happen right here on the caller's
		// thread.
		task.setDownloadState(DownloadState.PAUSE);
		save();
		for (DownloadListener l : listenersOf(task)) {
			l.onDownloadPause();
		}
	}

	/** 删除任务记录，正在下载的停止下载（不再通知） */
	public synchronized void deleteDownloadTask(DownloadTask task) {
		// The worker is removed under the lock, and its thread checks cancelled under the same
		// lock when it ends, so it sees the cancel and skips all state updates and callbacks.
		Worker worker = workers.remove(task);
		if (worker != null) {
			worker.cancelled = true;
		}
		downloadingTasks.remove(task);
		finishedTasks.remove(task);
		save();
	}

	/** 删除任务下载的文件 */
	public void deleteDownloadTaskFile(DownloadTask task) {
		// Removes only the file; the task record stays until deleteDownloadTask.
		new File(task.getFilePath(), task.getFileName()).delete();
	}

	private void start(DownloadTask task) {
		Worker worker;
		synchronized (this) {
			// A task whose worker is still running is left alone, so repeated calls never spawn a
			// second thread.
			if (workers.containsKey(task)) {
				return;
			}
			// A finished task that is started again moves back to the unfinished list.
			finishedTasks.remove(task);
			if (!downloadingTasks.contains(task)) {
				downloadingTasks.add(task);
			}
			save();
			worker = new Worker(task);
			workers.put(task, worker);
		}
		worker.start();
	}

	private synchronized List<DownloadListener> listenersOf(DownloadTask task) {
		List<DownloadListener> list = listeners.get(task);
		// Returns a copy, so callers can iterate while listeners are added or removed.
		return list == null ? new ArrayList<DownloadListener>() : new ArrayList<DownloadListener>(list);
	}

	private List<DownloadTask> load(String key) {
		// A missing key reads as an empty JSON array, which gives an empty list.
		List<DownloadTask> list = gson.fromJson(prefs.getString(key, "[]"), new TypeToken<List<DownloadTask>>() {
		}.getType());
		// Gson yields null for a stored JSON null, and an empty list is used then.
		return list == null ? new ArrayList<DownloadTask>() : list;
	}

	private synchronized void save() {
		// apply writes in the background, so the lists in memory are current and the stored copy
		// may lag briefly.
		prefs.edit().putString(KEY_DOWNLOADING, gson.toJson(downloadingTasks))
				.putString(KEY_FINISHED, gson.toJson(finishedTasks)).apply();
	}

	/** 一个任务的下载线程 */
	private class Worker extends Thread {
		private final DownloadTask task;
		/**
		 * Both flags are volatile because other threads set them while this thread reads them in
		 * its loop.
		 */
		volatile boolean paused;
		volatile boolean cancelled;

		Worker(DownloadTask task) {
			super("download " + task.getFileName());
			this.task = task;
		}

		@Override
		public void run() {
			for (DownloadListener l : listenersOf(task)) {
				l.onDownloadStart();
			}
			File file = new File(task.getFilePath(), task.getFileName());
			HttpURLConnection conn = null;
			RandomAccessFile out = null;
			boolean failed = false;
			boolean stopped = false;
			try {
				file.getParentFile().mkdirs();
				// The resume point is the number of bytes already saved for this task.
				long done = task.getFinishedSize();
				conn = (HttpURLConnection) new URL(task.getUrl()).openConnection();
				conn.setConnectTimeout(Constants.Net.NTE_CONNECT_TIMEOUT);
				conn.setReadTimeout(Constants.Net.NTE_READ_TIMEOUT);
				if (done > 0) {
					// Example: with 1000 bytes saved the header is bytes=1000-, which asks for
					// everything from byte 1000 on.
					conn.setRequestProperty("Range", "bytes=" + done + "-");
				}
				int code = conn.getResponseCode();
				// 200 means the server sent the whole file, so writing restarts at 0; 206 keeps
				// the resume point; any other code fails the task.
				if (code == HttpURLConnection.HTTP_OK) {
					done = 0; // 服务端不支持断点续传，从头下载
				} else if (code != HttpURLConnection.HTTP_PARTIAL) {
					throw new IOException("HTTP " + code);
				}
				long length = conn.getContentLengthLong();
				// Example: resuming at 1000 with a content length of 4000 gives a total of 5000;
				// an unknown length of -1 falls back to the total saved earlier.
				long total = length < 0 ? task.getTotalSize() : done + length;
				out = new RandomAccessFile(file, "rw");
				// Truncating to the resume point drops any bytes written past it, and seeking
				// there appends the new data; with done at 0 the file is emptied.
				out.setLength(done);
				out.seek(done);
				InputStream in = conn.getInputStream();
				// 连接上就报告已下载的大小
				progress(done, total, 0);
				byte[] buffer = new byte[Constants.Net.NTE_READ_BUFFER_SIZE];
				long lastTime = System.currentTimeMillis();
				long lastDone = done;
				int len;
				while (!paused && !cancelled && (len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					done += len;
					long now = System.currentTimeMillis();
					// Progress goes out at most every 500 ms, plus once when the byte count
					// reaches the total.
					if (now - lastTime >= PROGRESS_INTERVAL || done == total) {
						// Speed is the bytes since the last report per second: 65536 bytes in 500
						// ms gives 131072. Math.max keeps the divisor at least 1.
						progress(done, total, (done - lastDone) * 1000 / Math.max(1, now - lastTime));
						lastTime = now;
						lastDone = done;
					}
				}
				in.close();
				// 读完最后一块后才暂停的，算下载完成
				stopped = paused && (done < total || total <= 0);
				if (!cancelled) {
					task.setFinishedSize(done);
					// On completion the total becomes the number of bytes actually received, which
					// corrects a wrong or unknown length.
					task.setTotalSize(stopped ? total : done);
				}
			} catch (Exception e) {
				// Any failure, including a bad HTTP code, lands here. The finished size keeps the
				// value of the last progress report, and a retry truncates the file to it.
				e.printStackTrace();
				failed = true;
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (conn != null) {
					conn.disconnect();
				}
			}
			synchronized (DownloadTaskManager.this) {
				// A cancelled task was already removed by deleteDownloadTask, so nothing is saved
				// or reported.
				if (cancelled) {
					return;
				}
				workers.remove(task);
				// Failure and pause keep the task in the unfinished list; only a completed
				// download moves to the finished list.
				if (failed) {
					task.setDownloadState(DownloadState.FAILED);
				} else if (stopped) {
					task.setDownloadState(DownloadState.PAUSE);
				} else {
					task.setDownloadState(DownloadState.FINISHED);
					downloadingTasks.remove(task);
					finishedTasks.add(task);
				}
				save();
			}
			// These callbacks run on this worker thread, not the main thread.
			for (DownloadListener l : listenersOf(task)) {
				if (failed) {
					l.onDownloadFail();
				} else if (stopped) {
					l.onDownloadPause();
				} else {
					l.onDownloadFinish(file.getPath());
				}
			}
		}

		/**
		 * Stores the figures in the task and marks it DOWNLOADING before notifying, so listeners
		 * that read the task see the same values; these updates are not saved to preferences.
		 */
		private void progress(long done, long total, long speed) {
			task.setFinishedSize(done);
			task.setTotalSize(total);
			task.setDownloadState(DownloadState.DOWNLOADING);
			for (DownloadListener l : listenersOf(task)) {
				l.onDownloadProgress(done, total, speed);
			}
		}
	}
}
