/*
 * Holds one item record whose string fields are copied from the JSON keys of the same names. A key
 * that is missing or holds JSON null leaves its field as an empty string. A "video" object, when
 * present, becomes a one-element video list. readedBabyList is never filled from JSON, only
 * through its setter.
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
public class Hotdata implements Serializable {

    private static final long serialVersionUID = 3683374563264135339L;

    private String albumid = "";

    private String audio = "";
    private String icon = "";
    private String id = "";
    private String todo = "";
    private String weburl = "";
    /**
     * Starts empty; only setReadedBabyList changes it.
     */
    private List<String> readedBabyList = new ArrayList<String>();
    private List<video> video = new ArrayList<video>();

    public Hotdata() {

    }

    public Hotdata(JsonObject demoJsonObj) {


        if (demoJsonObj.has("albumid")
                && !demoJsonObj.get("albumid").isJsonNull()) {
            albumid = demoJsonObj.get("albumid").getAsString();
        }
        if (demoJsonObj.has("audio")
                && !demoJsonObj.get("audio").isJsonNull()) {
            audio = demoJsonObj.get("audio").getAsString();
        }
        if (demoJsonObj.has("icon")
                && !demoJsonObj.get("icon").isJsonNull()) {
            icon = demoJsonObj.get("icon").getAsString();
        }
        // Logs the icon after it is read, including when it is still empty.
        Log.e("SHOUYEDEHAODUOSHUJU","***************************解析"+icon);
        if (demoJsonObj.has("id")
                && !demoJsonObj.get("id").isJsonNull()) {
            id = demoJsonObj.get("id").getAsString();
        }
        if (demoJsonObj.has("todo")
                && !demoJsonObj.get("todo").isJsonNull()) {
            todo = demoJsonObj.get("todo").getAsString();
        }
        if (demoJsonObj.has("weburl")
                && !demoJsonObj.get("weburl").isJsonNull()) {
            weburl = demoJsonObj.get("weburl").getAsString();
        }
        if (demoJsonObj.has("video")
                && !demoJsonObj.get("video").isJsonNull()) {
            // "video" must be a JSON object, not an array; getAsJsonObject throws otherwise, and
            // the exception leaves the constructor.
            JsonObject videoJson = demoJsonObj.get("video").getAsJsonObject();
            video.add(new video(videoJson));
        }
    }

    public List<video> getVideo() {
        return video;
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

    public void setalbumid(String albumid) {
        this.albumid = albumid;
    }
    public List<String> getReadedBabyList() {
        return readedBabyList;
    }

    public void setReadedBabyList(List<String> readedBabyList) {
        this.readedBabyList = readedBabyList;
    }

}
