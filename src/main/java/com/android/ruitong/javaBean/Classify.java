/*
 * Holds a category's id, title, icon and keyword as strings. The constructor fills them from a
 * Gson JsonObject, and the getters expose them.
 */
package com.android.ruitong.javaBean;

import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * 分类
 */
public class Classify implements Serializable {

    /**
     * A fixed ID keeps serialized copies readable while the fields stay the same, instead of
     * relying on one computed from the class shape.
     */
    private static final long serialVersionUID = -3022117316582416181L;

    private String id = "";
    private String title = "";
    private String icon = "";
    private String keyword = "";

    /**
     * Absent or JSON-null keys leave the empty-string defaults, so callers get "" rather than null
     * for any of the four fields.
     */
    public Classify(JsonObject demoJsonObj) {
        if (demoJsonObj.has("id")
                && !demoJsonObj.get("id").isJsonNull()) {
            id = demoJsonObj.get("id").getAsString();
        }
        if (demoJsonObj.has("title")
                && !demoJsonObj.get("title").isJsonNull()) {
            title = demoJsonObj.get("title").getAsString();
        }
        if (demoJsonObj.has("icon")
                && !demoJsonObj.get("icon").isJsonNull()) {
            icon = demoJsonObj.get("icon").getAsString();
        }
        if (demoJsonObj.has("keyword")
                && !demoJsonObj.get("keyword").isJsonNull()) {
            keyword = demoJsonObj.get("keyword").getAsString();
        }
    }

    public String getid() {
        return id;
    }

    public String gettitle() {
        return title;
    }

    public String geticon() {
        return icon;
    }

    public String getkeyword() {
        return keyword;
    }
}
