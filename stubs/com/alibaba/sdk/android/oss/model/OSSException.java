// Stands in for the storage service's error (OSS): an upload that did not reach the storage.
package com.alibaba.sdk.android.oss.model;

public class OSSException extends Exception {

	public OSSException(String message, Throwable cause) {
		super(message, cause);
	}
}
