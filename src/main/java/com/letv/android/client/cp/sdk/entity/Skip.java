/*
 * Holds an f and t string pair, built the same way as Show. fromJsonArry builds a list from an
 * array and drops elements that are not objects. The Parcel constructor reads f then t, which is
 * the order writeToParcel writes them.
 */
package com.letv.android.client.cp.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Skip implements Parcelable {

    private String f;
    private String t;

    public Skip() {
    }

    protected Skip(Parcel in) {
        f = in.readString();
        t = in.readString();
    }

    public static final Creator<Skip> CREATOR = new Creator<Skip>() {
        @Override
        public Skip createFromParcel(Parcel in) {
            return new Skip(in);
        }

        @Override
        public Skip[] newArray(int size) {
            return new Skip[size];
        }
    };

    public String getF() {
        return f;
    }

    public String getT() {
        return t;
    }

    public static Skip fromJson(JSONObject json) {
        Skip skip = new Skip();
        // A missing f or t key becomes an empty string rather than null.
        skip.f = json.optString("f");
        skip.t = json.optString("t");
        return skip;
    }


    public static List<Skip> fromJsonArry(JSONArray json) {
        List<Skip> skips = new ArrayList<>();
        // No array means an empty list, so callers can iterate without a null check.
        if (json == null)
            return skips;

        for (int i = 0; i < json.length(); i++) {
            try {
                // An element such as a number or string makes getJSONObject throw. It is logged
                // and left out, so the list can be shorter than the array: [{}, 3] gives one Skip.
                Skip skip = fromJson(json.getJSONObject(i));
                skips.add(skip);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return skips;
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
