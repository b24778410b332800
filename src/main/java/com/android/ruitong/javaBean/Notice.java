/*
 * Holds an icon, title and weburl, copied from a Gson JsonObject into Serializable string fields
 * and returned by getters.
 */
package com.android.ruitong.javaBean;

import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * 轮播公告
 */
public class Notice implements Serializable {

    private static final long serialVersionUID = -1598466313170402286L;

    private String icon = "";
    private String title = "";
    private String weburl = "";

    /**
     * Missing or JSON-null keys keep the empty-string default. A value Gson cannot read as a
     * string makes getAsString throw.
     */
    public Notice(JsonObject demoJsonObj) {
        if (demoJsonObj.has("icon")
                && !demoJsonObj.get("icon").isJsonNull()) {
            icon = demoJsonObj.get("icon").getAsString();
        }
        if (demoJsonObj.has("title")
                && !demoJsonObj.get("title").isJsonNull()) {
            title = demoJsonObj.get("title").getAsString();
        }
        if (demoJsonObj.has("weburl")
                && !demoJsonObj.get("weburl").isJsonNull()) {
            weburl = demoJsonObj.get("weburl").getAsString();
        }
    }

    public String geticon() {
        return icon;
    }

    public String gettitle() {
        return title;
    }

    public String getweburl() {
        return weburl;
    }
}
