/*
 * Turns a local file path into a VIEW intent carrying the file's MIME type, using the
 * package-archive type for apk and the platform's extension map for anything else.
 */
package com.android.ruitong.boutiqueapplication;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * 打开下载的文件：apk交给安装程序
 */
public class DownloadOpenFile {

	/**
	 * @return 打开文件的Intent；文件不存在或类型未知时为null
	 */
	public static Intent openFile(String filePath) {
		File file = new File(filePath);
		if (!file.exists()) {
			return null;
		}
		// The extension is the text after the last dot, lower-cased, so app.v2.APK gives apk; a
		// path with no dot yields the whole path.
		String end = filePath.substring(filePath.lastIndexOf('.') + 1).toLowerCase(Locale.US);
		String type = end.equals("apk") ? "application/vnd.android.package-archive"
				: MimeTypeMap.getSingleton().getMimeTypeFromExtension(end);
		if (type == null) {
			return null;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets the intent be started from a non-activity context such as an application
		// context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), type);
		return intent;
	}
}
