// Stands in for the storage service's upload callback (OSS): told the object key when an upload ends.
package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.model.OSSException;

public interface SaveCallback {

	void onSuccess(String objectKey);

	void onProgress(String objectKey, int byteCount, int totalSize);

	void onFailure(String objectKey, OSSException e);
}
