/*
 * Holds a logged-in user's uid, name and icon as strings. The constructor copies them from a Gson
 * JsonObject, and the getters return them.
 */
package com.android.ruitong.javaBean;

import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * 登录用户
 */
public class AppLogin implements Serializable {

    private static final long serialVersionUID = -811592304176125743L;

    private String uid = "";
    private String name = "";
    private String icon = "";

    public AppLogin(JsonObject demoJsonObj) {
        // A missing key or a JSON null keeps the empty-string default, so no getter returns null.
        // A value Gson cannot read as a string makes getAsString throw.
        if (demoJsonObj.has("uid")
                && !demoJsonObj.get("uid").isJsonNull()) {
            uid = demoJsonObj.get("uid").getAsString();
        }
        if (demoJsonObj.has("name")
                && !demoJsonObj.get("name").isJsonNull()) {
            name = demoJsonObj.get("name").getAsString();
        }
        if (demoJsonObj.has("icon")
                && !demoJsonObj.get("icon").isJsonNull()) {
            icon = demoJsonObj.get("icon").getAsString();
        }
    }

    public String getuid() {
        return uid;
    }

    public String getname() {
        return name;
    }

    public String geticon() {
        return icon;
    }
}
