/*
 * Turns a Gson JsonArray into a list of strings, reading each element with getAsString and
 * removing every double quote character from it. Any exception stops the loop but keeps the words
 * added before it. For example, ["a","b",{}] yields [a, b].
 */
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
    public HotWord(JsonArray array) {
        try {
            Log.e("HotWord","热门推荐的数据");
            for (int i = 0; i<array.size();i++){
                String word = array.get(i).getAsString();
                // Quote characters are removed from the stored word.
                word = word.replaceAll("\"","");
                hotWord.add(word);
                Log.e("HotWord",word);
            }
        }catch (Exception e){
        }
    }

    public List<String> getHotWord() {
        return hotWord;
    }
}
