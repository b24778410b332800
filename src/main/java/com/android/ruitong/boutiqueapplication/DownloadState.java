/*
 * Lifecycle states of a download task: initializing, downloading, failed, finished or paused.
 */
package com.android.ruitong.boutiqueapplication;

public enum DownloadState {
  INITIALIZE, DOWNLOADING, FAILED, FINISHED, PAUSE
}
