/*
 * Callbacks for one download's lifecycle: start, progress, finish with a local path, stop, pause
 * and failure.
 */
package com.android.ruitong.boutiqueapplication;

public interface
DownloadListener {

  void onDownloadStart();

  void onDownloadProgress(long downloaded, long size, long speed);

  void onDownloadFinish(String localPath);

  void onDownloadStop();

  void onDownloadPause();

  void onDownloadFail();
}
