/*
 * Builds the home page model from a Gson JsonObject. The "classify" array becomes Classify
 * objects, "hot" becomes Hot sections and "slide" becomes Hotdata2 items, kept in array order. A
 * key that is missing or holds JSON null leaves its list empty, and the no-argument constructor
 * leaves all three lists empty.
 */
package com.android.ruitong.javaBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomePageBean implements Serializable {

    private static final long serialVersionUID = 204503488525282663L;
    /**
     * The lists start empty, so the getters return null only if a setter has stored null.
     */
    private List<Classify> classify = new ArrayList<Classify>();
    private List<Hot> hot = new ArrayList<Hot>();
    private List<Hotdata2> slide = new ArrayList<Hotdata2>();

    public HomePageBean() {
    }

    public HomePageBean(JsonObject demoJsonObj) {
        // classify
        if (demoJsonObj.has("classify")
                && !demoJsonObj.get("classify").isJsonNull()) {
            // getAsJsonArray and getAsJsonObject throw when the value has a different JSON type,
            // and nothing here catches that, so a malformed entry ends the constructor with an
            // exception for the caller.
            JsonArray array = demoJsonObj.get("classify").getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                JsonObject itemJson = array.get(i).getAsJsonObject();
                classify.add(new Classify(itemJson));
            }
        }
        //hot
        if (demoJsonObj.has("hot")
                && !demoJsonObj.get("hot").isJsonNull()) {
            JsonArray array = demoJsonObj.get("hot").getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                JsonObject itemJson = array.get(i).getAsJsonObject();
                hot.add(new Hot(itemJson));
            }
        }
        //slide
        if (demoJsonObj.has("slide")
                && !demoJsonObj.get("slide").isJsonNull()) {
            JsonArray array = demoJsonObj.get("slide").getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                JsonObject itemJson = array.get(i).getAsJsonObject();
                slide.add(new Hotdata2(itemJson));
            }
        }
    }

    /**
     * getimg and setimg read and replace the classify list.
     */
    public List<Classify> getimg() {
        return classify;
    }

    public void setimg(List<Classify> classify) {
        this.classify = classify;
    }

    public List<Hot> getHot() {
        return hot;
    }

    public void setHot(List<Hot> hot) {
        this.hot = hot;
    }

    public List<Hotdata2> getslide() {
        return slide;
    }

    public void setslide(List<Hotdata2> slide) {
        this.slide = slide;
    }
}
