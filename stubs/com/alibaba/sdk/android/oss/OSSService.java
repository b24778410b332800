// Stands in for the storage service's client (OSS): uploads go to the content server stand-in, whose
// address is the system property ruitong.server; there is no other storage to reach here.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;

public class OSSService {

	public OSSBucket getOssBucket(String bucketName) {
		return new OSSBucket(bucketName);
	}

	public OSSFile getOssFile(OSSBucket bucket, String key) {
		return new OSSFile(bucket, key);
	}
}
