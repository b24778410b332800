// Stands in for the storage service's bucket (OSS): a named place that uploads are kept in.
package com.alibaba.sdk.android.oss.storage;

public class OSSBucket {

	final String name;

	public OSSBucket(String name) {
		this.name = name;
	}
}
