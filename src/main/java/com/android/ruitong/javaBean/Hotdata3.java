package com.android.ruitong.javaBean;

import android.util.Log;

import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * 数据
 */
public class Hotdata3 implements Serializable {

    public static final long serialVersionUID = -5452596256465740029L;

    public String icon = "";
    public String todo = "";
    public String weburl = "";

    public Hotdata3() {

    }

    public Hotdata3(JsonObject demoJsonObj) {
        if (demoJsonObj.has("icon")
                && !demoJsonObj.get("icon").isJsonNull()) {
            icon = demoJsonObj.get("icon").getAsString();
            // The icon is logged only when the key is present and not null.
            Log.e("PlayMusicRecord", icon);
        }
        if (demoJsonObj.has("todo")
                && !demoJsonObj.get("todo").isJsonNull()) {
            todo = demoJsonObj.get("todo").getAsString();
        }
        if (demoJsonObj.has("weburl")
                && !demoJsonObj.get("weburl").isJsonNull()) {
            weburl = demoJsonObj.get("weburl").getAsString();
        }
    }

    public String geticon() {
        return icon;
    }

    public void seticon(String icon) {
        this.icon = icon;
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
}
