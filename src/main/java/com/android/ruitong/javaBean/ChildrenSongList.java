/*
 * Holds one entry's id, title and icon. They are copied from a Gson JsonObject into Serializable
 * string fields and read back through getters.
 */
package com.android.ruitong.javaBean;

import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * 子专辑
 */
public class ChildrenSongList implements Serializable {

    private static final long serialVersionUID = 4430127734650291377L;

    private String id = "";
    private String title = "";
    private String icon = "";

    /**
     * A key is read only when it is present and not JSON null; otherwise the field keeps "".
     * Numbers come back in their string form.
     */
    public ChildrenSongList(JsonObject demoJsonObj) {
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
    }

    public String getid() {
        return id;
    }

    public String gettitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
