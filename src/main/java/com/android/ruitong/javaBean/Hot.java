/*
 * Parses one home page section: its hottitle, hotid and hottype strings, and the items in
 * "hotdata". hottype picks the item class: "1" gives Hotdata1, "2" gives Hotdata2 and "3" gives
 * Hotdata3. Only the matching list is filled, and the other lists stay empty. The constructor
 * never fills the Hotdata list; only sethotdata sets it.
 */
package com.android.ruitong.javaBean;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据
 */
public class Hot implements Serializable {

    private static final long serialVersionUID = 8201881364752298234L;
    private String hottitle = "";
    private String hottype = "";
    private String hotid = "";
    /**
     * Stays empty unless sethotdata replaces it.
     */
    private List<Hotdata> hotdata = new ArrayList<Hotdata>();
    private List<Hotdata2> hotdata2 = new ArrayList<Hotdata2>();
    private List<Hotdata1> hotdata1 = new ArrayList<Hotdata1>();
    private List<Hotdata3> hotdata3= new ArrayList<Hotdata3>();

    public Hot() {
    }

    public Hot(JsonObject demoJsonObj) {

        if (demoJsonObj.has("hottitle")
                && !demoJsonObj.get("hottitle").isJsonNull()) {
            hottitle = demoJsonObj.get("hottitle").getAsString();
        }
        if (demoJsonObj.has("hotid")
                && !demoJsonObj.get("hotid").isJsonNull()) {
            hotid = demoJsonObj.get("hotid").getAsString();
        }
        // "hotdata" is parsed only inside this branch, so a section without a hottype keeps every
        // item list empty even when "hotdata" is present.
        if (demoJsonObj.has("hottype")
                && !demoJsonObj.get("hottype").isJsonNull()) {
            hottype = demoJsonObj.get("hottype").getAsString();

            // the hotdata entries are parsed according to hottype
            if (demoJsonObj.has("hotdata")
                    && !demoJsonObj.get("hotdata").isJsonNull()) {
                // The match is exact string equality. A JSON number 2 reads as "2" through
                // getAsString and selects Hotdata2. A value such as "4" or " 2" leaves every list
                // empty.
                if (hottype.equals("3")) {
                    JsonArray array = demoJsonObj.get("hotdata")
                            .getAsJsonArray();
                    for (int i = 0; i < array.size(); i++) {
                        JsonObject itemJson = array.get(i)
                                .getAsJsonObject();
                        hotdata3.add(new Hotdata3(itemJson));
                    }
                }else if (hottype.equals("2")){
                    JsonArray array = demoJsonObj.get("hotdata")
                            .getAsJsonArray();
                    for (int i = 0; i < array.size(); i++) {
                        JsonObject itemJson = array.get(i)
                                .getAsJsonObject();
                        hotdata2.add(new Hotdata2(itemJson));
                    }
                }else if (hottype.equals("1")){
                    JsonArray array = demoJsonObj.get("hotdata")
                            .getAsJsonArray();
                    for (int i = 0; i < array.size(); i++) {
                        JsonObject itemJson = array.get(i)
                                .getAsJsonObject();
                        Log.e("tianbadongbachua", "===============");
                        hotdata1.add(new Hotdata1(itemJson));
                    }
                }
            }
        }
    }

    public List<Hotdata> gethotdata() {
        return hotdata;
    }

    public List<Hotdata2> gethotdata2() {
        return hotdata2;
    }
    /**
     * Returns the items parsed when hottype is "3"; for any other type the list is empty.
     */
    public List<Hotdata3> gehotdata3() {
        return hotdata3;
    }

    public List<Hotdata1> gethotdata1() {
        return hotdata1;
    }

    /**
     * The only setter for an item list; it replaces the Hotdata list that the constructor leaves
     * empty.
     */
    public void sethotdata(List<Hotdata> hotdata) {
        this.hotdata = hotdata;
    }

    public String gethottitle() {
        return hottitle;
    }

    public String gethotid() {
        return hotid;
    }

    public void sethottitle(String hottitle) {
        this.hottitle = hottitle;
    }

    public String gethottype() {
        return hottype;
    }

    public void sethottype(String hottype) {
        this.hottype = hottype;
    }
}
