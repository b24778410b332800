/*
 * Builds one app entry from a JSON object and reads each known field only when it is present and
 * not JSON null. Anything missing keeps its default, an empty string or zero. The getters then
 * expose the parsed values read-only.
 */
package com.android.ruitong.boutiqueapplication;

import com.google.gson.JsonObject;

/**
 * 精品资源列表中的一个应用（服务端listAppInfos返回的一项）
 */
public class Apk {

	/**
	 * Text fields start as empty strings and are only replaced by getAsString results, so no
	 * getter returns null.
	 */
	private long id;
	private String name = "";
	private String appPackage = "";
	private String date = "";
	private String description = "";
	private String appIcon = "";
	private String downloadUrl = "";
	private long appSize;
	private int downloadCount;

	public Apk(JsonObject json) {
		// The has and isJsonNull checks skip absent keys and explicit nulls, but a value of the
		// wrong type still makes the getAs call throw, for example an id given as the text abc.
		if (json.has("id") && !json.get("id").isJsonNull()) {
			id = json.get("id").getAsLong();
		}
		if (json.has("name") && !json.get("name").isJsonNull()) {
			name = json.get("name").getAsString();
		}
		if (json.has("appPackage") && !json.get("appPackage").isJsonNull()) {
			appPackage = json.get("appPackage").getAsString();
		}
		if (json.has("date") && !json.get("date").isJsonNull()) {
			date = json.get("date").getAsString();
		}
		if (json.has("description") && !json.get("description").isJsonNull()) {
			description = json.get("description").getAsString();
		}
		if (json.has("appIcon") && !json.get("appIcon").isJsonNull()) {
			appIcon = json.get("appIcon").getAsString();
		}
		if (json.has("downloadUrl") && !json.get("downloadUrl").isJsonNull()) {
			downloadUrl = json.get("downloadUrl").getAsString();
		}
		if (json.has("appSize") && !json.get("appSize").isJsonNull()) {
			appSize = json.get("appSize").getAsLong();
		}
		if (json.has("downloadCount") && !json.get("downloadCount").isJsonNull()) {
			downloadCount = json.get("downloadCount").getAsInt();
		}
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAppPackage() {
		return appPackage;
	}

	public String getDate() {
		return date;
	}

	public String getDescription() {
		return description;
	}

	public String getAppIcon() {
		return appIcon;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public long getAppSize() {
		return appSize;
	}

	public int getDownloadCount() {
		return downloadCount;
	}
}
