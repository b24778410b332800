/*
 * Holds a media item record. Hot fills lists of it for hottype "2", HomePageBean fills it from
 * "slide", and the album screen uses it as its media list. The JSON constructor copies keys of the
 * same names into string fields, and a missing or null key leaves an empty string. A "video"
 * object becomes a one-element video list. The five-argument constructor builds an item from
 * values the caller supplies instead. Most fields are public, so callers can read them directly as
 * well as through the getters.
 */
package com.android.ruitong.javaBean;

import android.util.Log;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据
 */
public class Hotdata2 implements Serializable {

    public static final long serialVersionUID = -5452596256465740029L;

    public String albumid = "";
    public String albumtype = "";
    /**
     * The only private string field; it is read through gealbumtitle and has no setter.
     */
    private String albumtitle = "";

    public String audio = "";
    public String icon = "";
    public String id = "";
    public String description = "";
    public String todo = "";
    public String weburl = "";
    public String title = "";
    public String favorite = "";

    public List<String> readedBabyList = new ArrayList<String>();
    public List<video> video = new ArrayList<video>();

    public Hotdata2() {

    }

    public Hotdata2(JsonObject demoJsonObj) {
        if (demoJsonObj.has("icon")
                && !demoJsonObj.get("icon").isJsonNull()) {
            icon = demoJsonObj.get("icon").getAsString();
        }
        if (demoJsonObj.has("todo")
                && !demoJsonObj.get("todo").isJsonNull()) {
            todo = demoJsonObj.get("todo").getAsString();
        }
        if (demoJsonObj.has("weburl")
                && !demoJsonObj.get("weburl").isJsonNull()) {
            weburl = demoJsonObj.get("weburl").getAsString();
        }
        if (demoJsonObj.has("albumid")
                && !demoJsonObj.get("albumid").isJsonNull()) {
            albumid = demoJsonObj.get("albumid").getAsString();
        }
        if (demoJsonObj.has("albumtype")
                && !demoJsonObj.get("albumtype").isJsonNull()) {
            // Stored as a string and read through getalbumetype.
            albumtype = demoJsonObj.get("albumtype").getAsString();
            Log.e("arrayListVoice","++++++++++++++++"+albumtype);
        }
        if (demoJsonObj.has("audio")
                && !demoJsonObj.get("audio").isJsonNull()) {
            audio = demoJsonObj.get("audio").getAsString();
        }
        if (demoJsonObj.has("title")
                && !demoJsonObj.get("title").isJsonNull()) {
            title = demoJsonObj.get("title").getAsString();
        }
        if (demoJsonObj.has("id")
                && !demoJsonObj.get("id").isJsonNull()) {
            id = demoJsonObj.get("id").getAsString();
        }
        if (demoJsonObj.has("description")
                && !demoJsonObj.get("description").isJsonNull()) {
            description = demoJsonObj.get("description").getAsString();
        }if (demoJsonObj.has("favorite")
                && !demoJsonObj.get("favorite").isJsonNull()) {
            favorite = demoJsonObj.get("favorite").getAsString();
        }
        // Only a JSON object is accepted here. It becomes the single entry of the video list, and
        // an array or primitive makes getAsJsonObject throw.
        if (demoJsonObj.has("video")
                && !demoJsonObj.get("video").isJsonNull()) {
            JsonObject videoJson = demoJsonObj.get("video").getAsJsonObject();
            video.add(new video(videoJson));
        }if (demoJsonObj.has("albumtitle")
                && !demoJsonObj.get("albumtitle").isJsonNull()) {
            albumtitle = demoJsonObj.get("albumtitle").getAsString();
        }
    }


    public Hotdata2(String uid, String vid, String title, String icon, String audio) {
        this.title = title;
        this.icon = icon;
        this.audio = audio;
        video.add(new video(uid, vid));
    }

    public List<video> getVideo() {
        return video;
    }

    public String gealbumtitle() {
        return albumtitle;
    }
    /**
     * This overload replaces the video list, while setid(String) sets the id.
     */
    public void setid(List<video> video) {
        this.video = video;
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

    /**
     * getIcon and setIcon use the same field as geticon and seticon.
     */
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
        return albumtype;
    }

    public void setalbumid(String albumid) {
        this.albumid = albumid;
    }

    /**
     * The constructors leave this list empty; only setReadedBabyList changes it.
     */
    public List<String> getReadedBabyList() {
        return readedBabyList;
    }

    public void setReadedBabyList(List<String> readedBabyList) {
        this.readedBabyList = readedBabyList;
    }


}
