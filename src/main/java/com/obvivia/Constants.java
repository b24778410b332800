/*
 * Holds upload settings as static fields: fixed endpoint, server and bucket names, and mutable
 * fields that OSSHelper overwrites before each upload.
 */
package com.obvivia;

import com.alibaba.sdk.android.oss.OSSService;

/**
 * Constants 静态常量
 */

public final class Constants {
	private Constants() {
	}

	public static class Config {
		public static final String EndPoint = "oss-cn-qingdao.aliyuncs.com";
		public static final String ServerAddress_img = "https://api.sample-host.example/aliyun_sts_php_sdk_2.1.6/aliyun.php";
		public static final String BucketName_img = "sample-img";
		public static final String ServerAddress_app = "https://api.sample-host.example/aliyun_sts_php_sdk_2.1.6/aliyun.php";
		public static final String BucketName_app = "sample-app";
		/**
		 * Must be assigned before any OSSHelper upload, because the helper uses it without a null
		 * check.
		 */
		public static OSSService ossService = null;	
		public static String ossUserId = "";
		public static String ossServerAddress = "";
		/**
		 * Starts as the image bucket; each upload call replaces it with the bucket that call is
		 * given.
		 */
		public static String BucketName = BucketName_img;
		
	}
}
