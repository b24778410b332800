/*
 * Describes one slide entry parsed from a Gson JsonObject in the same way as the other beans: a
 * key present and not JSON null overwrites the empty-string default of the field with that name.
 * An optional nested "video" object becomes one video entry in the list. Only getters for
 * albumtitle, albumetype and the list exist, so those fields can change only through the JSON
 * constructor.
 */
package com.android.ruitong.javaBean;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Slide implements Serializable{
	
	private static final long serialVersionUID = 4080274796838540724L;
	private String albumid = "";
	private String icon = "";
	private String id = "";
	private String todo = "";
	private String weburl = "";
	private String albumetype = "";
	private String albumtitle = "";
	/**
	 * Starts empty and gains at most one entry from the JSON constructor.
	 */
	private List<video> video = new ArrayList<video>();


	public Slide() {} 

	/**
	 * Keys are checked one at a time, so a missing or null key leaves only that field at "" and
	 * the rest are still read.
	 */
	public Slide(JsonObject json){
		if (json.has("albumid")) {
			if(!json.get("albumid").isJsonNull()){
				albumid = json.get("albumid").getAsString();
			}
		}
		if (json.has("albumetype")) {
			if(!json.get("albumetype").isJsonNull()){
				albumetype = json.get("albumetype").getAsString();
			}
		}
		if (json.has("icon")) {
			if(!json.get("icon").isJsonNull()){
				icon = json.get("icon").getAsString();
			}
		}
		if (json.has("id")) {
			if(!json.get("id").isJsonNull()){
				id = json.get("id").getAsString();
			}
		}
		if (json.has("todo")) {
			if(!json.get("todo").isJsonNull()){
				todo = json.get("todo").getAsString();
			}
		}
		if (json.has("weburl")) {
			if(!json.get("weburl").isJsonNull()){
				weburl = json.get("weburl").getAsString();
			}
		}
		if (json.has("albumtitle")) {
			if(!json.get("albumtitle").isJsonNull()){
				albumtitle = json.get("albumtitle").getAsString();
			}
		}
		if (json.has("video")) {
			if(!json.get("video").isJsonNull()){
				// A "video" value that is not an object makes getAsJsonObject throw, which fails
				// the whole Slide.
				JsonObject ks=json.get("video").getAsJsonObject();
				video.add(new com.android.ruitong.javaBean.video(ks));
			}
		}
		
		
	}
	public String geticon(){
		return icon;
	}
	/**
	 * Returns albumtitle, which stays "" when the JSON had no usable "albumtitle".
	 */
	public String gealbumtitle(){
		return albumtitle;
	}
	/**
	 * Returns the live list, not a copy.
	 */
	public List<video> getVideo(){
		return video;
	}
	public void seticon(String icon) {
		this.icon = icon;
	}
	public String getid() {
		return id;
	}

	public void setid(String id) {
		this.id = id;
	}

	public String gettodo() {
		return todo;
	}

	public void settodo(String todo) {
		this.todo = todo;
	}

	public String getweburl() {
		return weburl;
	}

	public void setweburl(String weburl) {
		this.weburl = weburl;
	}

	public String getIcon() {
		return icon;
	}

	public String getalbumetype() {
		return albumetype;
	}
	
	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getalbumid() {
		return albumid;
	}

	public void setalbumid(String albumid) {
		this.albumid = albumid;
	}

}
