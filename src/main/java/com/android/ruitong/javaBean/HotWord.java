package com.android.ruitong.javaBean;

import android.util.Log;

import com.google.gson.JsonArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotWord implements  Serializable {
    private static final long serialVersionUID = 8201881364752298234L;

    private List<String> hotWord = new ArrayList<String>();

    public HotWord(){

    }
    /**
     * Copies each array element as a string. On the first element that is not a primitive,
     * getAsString throws and parsing stops; the elements read before it are kept.
     */
    public HotWord(JsonArray asJsonArray) {
        try {
            Log.e("HotWord","热门推荐的数据");
            for (int i = 0; i<asJsonArray.size();i++){
                String string = asJsonArray.get(i).getAsString();
                // Quote characters are removed from the stored word.
                string = string.replaceAll("\"","");
                hotWord.add(string);
                Log.e("HotWord",string);
            }
        }catch (Exception e){
        }
    }

    public List<String> getHotWord() {
        return hotWord;
    }
}
