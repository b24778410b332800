/*
 * Describes one app download: source URL, target directory and file name, display text, and the
 * progress and state that DownloadTaskManager updates from its download thread. The manager stores
 * tasks as JSON through Gson, so every field is written and read back through that serialization.
 * equals and hashCode are not overridden, so the manager's lists and maps find a task by identity;
 * callers must use the instances the manager hands out.
 */
package com.android.ruitong.boutiqueapplication;

/**
 * 一个应用的下载任务：地址、保存位置、显示信息和下载进度（由DownloadTaskManager保存）
 */
public class DownloadTask {

	private String url = "";
	private String filePath = "";
	private String fileName = "";
	private String title = "";
	private String thumbnail = "";
	private String description = "";
	private String date = "";
	private String appId = "";
	private String appPackage = "";
	/**
	 * The sizes and the state are volatile because the download thread writes them while other
	 * threads read them for display; a total of 0 means not yet known.
	 */
	private volatile long totalSize;
	private volatile long finishedSize;
	private int percent;
	private long speed;
	private int downLoadCount;
	/**
	 * New tasks start as INITIALIZE until the manager moves them on.
	 */
	private volatile DownloadState downloadState = DownloadState.INITIALIZE;

	/**
	 * @param url		下载地址
	 * @param filePath	保存的目录
	 * @param fileName	保存的文件名
	 */
	public DownloadTask(String url, String filePath, String fileName, String title, String thumbnail, String description) {
		this.url = url;
		this.filePath = filePath;
		this.fileName = fileName;
		this.title = title;
		this.thumbnail = thumbnail;
		this.description = description;
	}

	public String getUrl() {
		return url;
	}

	public String getFilePath() {
		return filePath;
	}

	public String getFileName() {
		return fileName;
	}

	public String getTitle() {
		return title;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getDescription() {
		return description;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppPackage(String appPackage) {
		this.appPackage = appPackage;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	public long getFinishedSize() {
		return finishedSize;
	}

	public void setFinishedSize(long finishedSize) {
		this.finishedSize = finishedSize;
	}

	public int getPercent() {
		return percent;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}

	public long getSpeed() {
		return speed;
	}

	public void setSpeed(long speed) {
		this.speed = speed;
	}

	public int getDownLoadCount() {
		return downLoadCount;
	}

	public void setDownLoadCount(int downLoadCount) {
		this.downLoadCount = downLoadCount;
	}

	public DownloadState getDownloadState() {
		return downloadState;
	}

	public void setDownloadState(DownloadState downloadState) {
		this.downloadState = downloadState;
	}

	@Override
	public String toString() {
		// Example: title A, url u, directory d and file f.apk with 100 of 400 bytes done prints
		// DownloadTask [title=A, url=u, file=d/f.apk, state=DOWNLOADING, 100/400].
		return "DownloadTask [title=" + title + ", url=" + url + ", file=" + filePath + "/" + fileName
				+ ", state=" + downloadState + ", " + finishedSize + "/" + totalSize + "]";
	}
}
