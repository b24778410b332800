/*
 * Pairs a video_id with a video_unique string, set either directly through the two-argument
 * constructor or read from a JsonObject. A JSON key that is missing or null leaves its field as
 * "".
 */
package com.android.ruitong.javaBean;

import android.util.Log;

import com.google.gson.JsonObject;

import java.io.Serializable;

public class video implements Serializable{
    
	private static final long serialVersionUID = -525835268969601065L;
	private String video_id = "";
	private String video_unique = "";
	
	
	public video() {
	}
	/**
	 * Stores both values as given, so null arguments are kept as null, unlike the JSON path.
	 */
	public video(String video_id,String video_unique){
		this.video_id=video_id;
		this.video_unique=video_unique;
	}
	/**
	 * Each key is read independently, so a reply with only "video_unique" still yields that value
	 * and an empty video_id.
	 */
	public video(JsonObject json) {
		if (json.has("video_id")) {
			if(!json.get("video_id").isJsonNull()){
				video_id = json.get("video_id").getAsString();
				Log.e("video","video_id"+ video_id);
			}
			
			}
		if (json.has("video_unique")) {
			if(!json.get("video_unique").isJsonNull()){
				video_unique = json.get("video_unique").getAsString();
				
			}
		}
		
	}
	public String getvideo_id() {
		return video_id;
	}
	
	public void setvideo_id(String video_id) {
		this.video_id = video_id;
	}
	public String getvideo_unique() {
		return video_unique;
	}
	public void setvideo_unique(String video_unique) {
		this.video_unique = video_unique;
	}
}
