package com.android.ruitong.javaBean;

import android.util.Log;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class StartUp  implements Serializable {

	private static final long serialVersionUID = -5452596256465740029L;
	private String todo = "";
	private String android ="";
	private String icon = "";

	public StartUp() {

	}

	

	/**
	 * A value that is an object or an array makes getAsString throw, so construction fails instead
	 * of that field being skipped.
	 */
	public StartUp(JsonObject json) {

		if (json.has("todo")) {
			if(!json.get("todo").isJsonNull()){
				todo = json.get("todo").getAsString();
			}
			}
		if (json.has("android")) {
			if(!json.get("android").isJsonNull()){
				android = json.get("android").getAsString();
			}
		}
		if (json.has("icon")) {
			if(!json.get("icon").isJsonNull()){
				icon = json.get("icon").getAsString();
				
				Log.e("TAG", icon);
			}
		}
		
	}
	public String getandroid(){
		return android;
	}
	
	public void setandroid(String android){
		this.android=android;
	}
	public String geticon() {
		return icon;

	}

	public void seticon(String icon) {
		this.icon = icon;
	}

	


	public String getIcon() {
		return icon;
	}

	
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String gettodo() {
		return todo;
	}

	public void settodo(String todo) {
		this.todo = todo;
	}
	
}
