/*
 * Holds an f and t string pair. fromJson reads one pair from an object, and fromJsonArry turns an
 * array into a list, logging and skipping any element that is not an object. Parcelling writes f
 * then t, matching the Parcel constructor.
 */
package com.letv.android.client.cp.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Show implements Parcelable {

    private String f;
    private String t;

    public Show() {
    }

    protected Show(Parcel in) {
        f = in.readString();
        t = in.readString();
    }

    public static final Creator<Show> CREATOR = new Creator<Show>() {
        @Override
        public Show createFromParcel(Parcel in) {
            return new Show(in);
        }

        @Override
        public Show[] newArray(int size) {
            return new Show[size];
        }
    };

    public String getF() {
        return f;
    }

    public String getT() {
        return t;
    }

    public static Show fromJson(JSONObject json) {
        Show show = new Show();
        // optString turns missing keys into empty strings, so neither field is null after parsing.
        show.f = json.optString("f");
        show.t = json.optString("t");
        return show;
    }

    public static List<Show> fromJsonArry(JSONArray json) {
        List<Show> shows = new ArrayList<>();
        // A null array gives an empty list, never null.
        if (json == null)
            return shows;

        for (int i = 0; i < json.length(); i++) {
            try {
                // For example, [{"f":"1","t":"2"}, "x"] yields one Show: the string element makes
                // getJSONObject throw, and it is skipped after the stack trace is printed.
                Show show = fromJson(json.getJSONObject(i));
                shows.add(show);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return shows;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.f);
        dest.writeString(this.t);
    }
}
