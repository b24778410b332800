/*
 * Holds one content item read from a Gson JsonObject: each of ten string fields is copied from the
 * JSON key of the same name when that key exists and is not JSON null, and otherwise keeps its
 * empty-string default. A nested "video" object is wrapped in one video entry and appended to the
 * video list. Getters hand back the stored values and lists directly, and setters replace them.
 * Serializable lets whole items, including their video entries, be written with Java
 * serialization.
 */
package com.android.ruitong.javaBean;

import android.util.Log;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MHotdata2 implements Serializable{

	private static final long serialVersionUID = -5452596256465740029L;
	/**
	 * Every string field starts as "" rather than null, so getters return "" for keys that are
	 * absent or set to JSON null.
	 */
	private String albumid = "";
	private String albumetype = "";
	private String audio = "";
	private String icon = "";
	private String id = "";
	private String description = "";
	private String todo = "";
	private String weburl = "";
	private String title = "";
	private String favorite = "";
	/**
	 * The JSON constructor never fills this list; only setReadedBabyList replaces it.
	 */
	private List<String> readedBabyList = new ArrayList<String>();
	/**
	 * After JSON parsing this holds zero or one entry, because "video" is read as a single object,
	 * not as an array.
	 */
	private List<video> video = new ArrayList<video>();

	public List<video> getVideo() {
		return video;
	}

	/**
	 * This setid overload takes a list and replaces the video list; setid(String) sets the id.
	 */
	public void setid(List<video> video) {
		this.video = video;
	}

	public MHotdata2() {
	}

	/**
	 * A key is read only after has() and isJsonNull() both pass; numbers become their text, so 42
	 * is stored as "42", while an object or array value makes getAsString throw and aborts the
	 * whole constructor.
	 */
	public MHotdata2(JsonObject json) {

		if (json.has("icon")) {
			if (!json.get("icon").isJsonNull()) {
				icon = json.get("icon").getAsString();
			}
		}
		if (json.has("todo")) {
			if (!json.get("todo").isJsonNull()) {
				todo = json.get("todo").getAsString();
			}
		}
		if (json.has("weburl")) {
			if (!json.get("weburl").isJsonNull()) {
				weburl = json.get("weburl").getAsString();
			}
		}
		if (json.has("albumid")) {
			if (!json.get("albumid").isJsonNull()) {
				albumid = json.get("albumid").getAsString();
			}
		}
		if (json.has("albumetype")) {
			if (!json.get("albumetype").isJsonNull()) {
				albumetype = json.get("albumetype").getAsString();
				Log.e("arrayListVoice", "++++++++++++++++" + albumetype);
			}
		}
		if (json.has("audio")) {
			if (!json.get("audio").isJsonNull()) {
				audio = json.get("audio").getAsString();
			}
		}
		if (json.has("title")) {
			if (!json.get("title").isJsonNull()) {
				title = json.get("title").getAsString();
			}
		}
		if (json.has("id")) {
			if (!json.get("id").isJsonNull()) {
				id = json.get("id").getAsString();
			}
		}
		if (json.has("description")) {
			if (!json.get("description").isJsonNull()) {
				description = json.get("description").getAsString();
			}
		}
		if (json.has("favorite")) {
			if (!json.get("favorite").isJsonNull()) {
				favorite = json.get("favorite").getAsString();
			}
		}
		if (json.has("video")) {
			if (!json.get("video").isJsonNull()) {
				// getAsJsonObject throws if "video" holds a string or an array, so such input
				// fails construction instead of being skipped.
				JsonObject ks = json.get("video").getAsJsonObject();
				video.add(new com.android.ruitong.javaBean.video(ks));
			}
		}

	}

	public String getaudio() {
		return audio;
	}

	public void settitle(String title) {
		this.title = title;
	}

	public String gettitle() {
		return title;
	}

	public void setfavorite(String favorite) {
		this.favorite = favorite;
	}

	public String getfavorite() {
		return favorite;
	}

	public void setaudio(String audio) {
		this.audio = audio;
	}

	public String geticon() {
		return icon;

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

	public String getdescription() {
		return description;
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

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getalbumid() {
		return albumid;
	}

	public String getalbumetype() {
		return albumetype;
	}

	public void setalbumid(String albumid) {
		this.albumid = albumid;
	}

	/**
	 * Returns the live list, so additions by the caller change this object.
	 */
	public List<String> getReadedBabyList() {
		return readedBabyList;
	}

	public void setReadedBabyList(List<String> readedBabyList) {
		this.readedBabyList = readedBabyList;
	}
}
