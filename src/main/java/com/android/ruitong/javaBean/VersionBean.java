/*
 * Wraps the single "android" string from a version reply; it stays "" when the key is missing or
 * JSON null.
 */
package com.android.ruitong.javaBean;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class VersionBean implements Serializable{
	
	private static final long serialVersionUID = 8201881364752298234L;
	private String android = "";

	public VersionBean() {

	}

	/**
	 * The has() check avoids reading a missing key, and isJsonNull keeps "" for an explicit null.
	 */
	public VersionBean(JsonObject json){
		if (json.has("android")) {
			if(!json.get("android").isJsonNull()){
				android = json.get("android").getAsString();
			}
		}
	}

	public String getandroid() {
		return android;
	}

	public void setandroid(String android) {
		this.android = android;
	}
	

}
