/*
 * Uploads local files to a bucket through the shared service in Constants.Config, either blocking
 * and returning a success flag or in the background with the result sent to the calling Activity
 * on its UI thread. Both upload paths first write the user id, bucket and server address into the
 * shared static config, so the last call decides what those fields hold. It also builds a
 * reordered hex string from a user id and a time.
 */
package com.obvivia;

import android.app.Activity;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;

public class OSSHelper {
	/**
	 * Implemented by an Activity that wants background upload results; an Activity without it gets
	 * no notification at all.
	 */
	public interface ossUpLoadInterface {
		void onUploadSuccess();
		void onUploadFailure();
	}
	
	private static OSSHelper instance = null;
	/**
	 * Creates the shared instance on the first call and returns that same instance on later calls.
	 */
	public static OSSHelper getInstance() {
		if (instance == null) {
			instance = new OSSHelper();
		}
		return instance;
	}

	String Ip = "203.0.113.10";
	String Port = "80";

	// Builds hex(userId) + "Lj" + hex(time) and swaps its first and last characters.
	public String passEnc(Long userId, Long time) {
		// Example: userId 1 and time 255 join to "1Ljff", which is returned as "fLjf1". The joined
		// string always has at least four characters, so the substrings stay in range; a null
		// argument fails when it is unboxed.
		String separator = "Lj";
		String joined = Long.toHexString(userId) + separator
				+ Long.toHexString(time.longValue());
		String first = joined.substring(0, 1);
		String last = joined.substring(joined.length() - 1);
		String middle = joined.substring(1, joined.length() - 1);

		return last + middle + first;
	}

	private String getUrl(String ip, String port, String type) {

		return String.format("http://%s:%s/oss/front/%s", ip, port, type);
	}

	// Pads a single-character user id with a leading zero.
	private String dealWithUserId(String userId) {
		// Example: "7" becomes "07", while null, empty and longer ids are returned unchanged.
		if (userId != null && !"".equals(userId) && userId.length() == 1)
			return "0" + userId;
		return userId;
	}

	public boolean ossUpLoadFile(String ossUserId, String BucketName, String ServerAddress,
			Activity act, String srcFile, String destFileName) {
		Constants.Config.ossUserId = dealWithUserId(ossUserId);
		Constants.Config.BucketName = BucketName;
		Constants.Config.ossServerAddress = ServerAddress;

		// The service is looked up outside the try, so it must already be set; a null service
		// throws instead of returning false.
		OSSBucket bucketObj = Constants.Config.ossService
				.getOssBucket(Constants.Config.BucketName);

		OSSFile file = Constants.Config.ossService.getOssFile(bucketObj,
				destFileName);
		boolean isSuc = false;
		try {
			file.setUploadFilePath(srcFile, "file");

			file.upload();
			// Reached only if upload() returns without throwing; any exception leaves the result
			// false.
			isSuc = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isSuc;
	}

	public void ossUpLoadFileInBackground(String ossUserId, String BucketName, String ServerAddress,
			final Activity act, String srcFile, String destFileName) {
		Constants.Config.ossUserId = dealWithUserId(ossUserId);
		Constants.Config.BucketName = BucketName;
		Constants.Config.ossServerAddress = ServerAddress;

		OSSBucket bucketObj = Constants.Config.ossService
				.getOssBucket(Constants.Config.BucketName);
		OSSFile file = Constants.Config.ossService.getOssFile(bucketObj,
				destFileName);

		try {
			file.setUploadFilePath(srcFile, "file");
			// Each callback moves to the Activity's UI thread before it notifies the Activity;
			// progress reports are ignored.
			SaveCallback saveCallback = new SaveCallback() {

				@Override
				public void onFailure(String objectKey, OSSException e) {
					act.runOnUiThread(new Runnable() {
						public void run() {
							if (act instanceof ossUpLoadInterface) {
								((ossUpLoadInterface)act).onUploadFailure();
							}
						}
					});
				}

				@Override
				public void onProgress(String objectKey, int byteCount, int totalSize) {

				}

				@Override
				public void onSuccess(String objectKey) {
					act.runOnUiThread(new Runnable() {
						public void run() {
							if (act instanceof ossUpLoadInterface) {
								((ossUpLoadInterface)act).onUploadSuccess();
							}
						}
					});
				}
			};
			// Returns at once; the result arrives later through the callback.
			file.uploadInBackground(saveCallback);
		} catch (Exception e) {
			e.printStackTrace();
			// Nothing was queued, so no callback will come: the failure is reported here.
			act.runOnUiThread(new Runnable() {
				public void run() {
					if (act instanceof ossUpLoadInterface) {
						((ossUpLoadInterface)act).onUploadFailure();
					}
				}
			});
		}
	}
}
