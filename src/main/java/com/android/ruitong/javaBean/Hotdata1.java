/*
 * Holds an entry's id, title, icon and albumtype as strings. The constructor reads them from a
 * Gson JsonObject, and the getters hand them out unchanged.
 */
package com.android.ruitong.javaBean;

import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * 专辑
 */
public class Hotdata1 implements Serializable {

    /**
     * A fixed ID lets serialized copies be read back as long as the fields match, rather than
     * depending on a computed one.
     */
    private static final long serialVersionUID = 6214729071148313442L;

    private String id = "";
    private String title = "";
    private String icon = "";
    private String albumtype = "";

    /**
     * Each key is copied only when it exists and is not JSON null. Otherwise the field stays "",
     * so no getter returns null.
     */
    public Hotdata1(JsonObject demoJsonObj) {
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
        if (demoJsonObj.has("albumtype")
                && !demoJsonObj.get("albumtype").isJsonNull()) {
            albumtype = demoJsonObj.get("albumtype").getAsString();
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

    public String getalbumtype() {
        return albumtype;
    }
}
