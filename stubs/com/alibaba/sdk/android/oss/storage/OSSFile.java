// Stands in for the storage service's object (OSS): sends a local file by HTTP PUT to
// <ruitong.server>/oss/<bucket>/<key> on the content server stand-in, which then serves it there and at
// <ruitong.server>/<key>.
package com.alibaba.sdk.android.oss.storage;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class OSSFile {

	private final OSSBucket bucket;
	private final String key;
	private String path;
	private String contentType;

	public OSSFile(OSSBucket bucket, String key) {
		this.bucket = bucket;
		this.key = key.startsWith("/") ? key.substring(1) : key;
	}

	public void setUploadFilePath(String path, String contentType) {
		this.path = path;
		this.contentType = contentType;
	}

	/** Uploads the file and returns when the storage has it. */
	public void upload() throws OSSException {
		String server = System.getProperty("ruitong.server");
		if (server == null) {
			throw new OSSException("no storage to upload to: ruitong.server is not set", null);
		}
		try {
			byte[] body = Files.readAllBytes(new File(path).toPath());
			StringBuilder target = new StringBuilder(server).append("/oss/")
					.append(URLEncoder.encode(bucket.name, StandardCharsets.UTF_8.name()));
			for (String part : key.split("/")) {
				target.append('/').append(URLEncoder.encode(part, StandardCharsets.UTF_8.name()).replace("+", "%20"));
			}
			HttpURLConnection c = (HttpURLConnection) new URL(target.toString()).openConnection();
			c.setRequestMethod("PUT");
			c.setDoOutput(true);
			c.setConnectTimeout(15000);
			c.setReadTimeout(15000);
			c.setRequestProperty("Content-Type", contentType == null || contentType.indexOf('/') < 0
					? "application/octet-stream" : contentType);
			c.setFixedLengthStreamingMode(body.length);
			try (OutputStream out = c.getOutputStream()) {
				out.write(body);
			}
			int code = c.getResponseCode();
			c.disconnect();
			if (code != 200) {
				throw new OSSException("storage answered HTTP " + code + " for " + key, null);
			}
		} catch (OSSException e) {
			throw e;
		} catch (Exception e) {
			throw new OSSException("upload of " + key + " failed", e);
		}
	}

	/** Uploads on a thread of its own and tells the callback how it ended. */
	public void uploadInBackground(final SaveCallback callback) {
		new Thread(new Runnable() {
			public void run() {
				try {
					upload();
					int size = (int) new File(path).length();
					callback.onProgress(key, size, size);
					callback.onSuccess(key);
				} catch (OSSException e) {
					callback.onFailure(key, e);
				}
			}
		}, "oss-upload").start();
	}
}
