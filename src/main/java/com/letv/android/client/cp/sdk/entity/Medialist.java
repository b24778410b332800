/*
 * Describes one media rendition of a video: its vtype, definition label, sizes, gbr and a list of
 * Urllist entries. fromJsonArry builds the list that CPVideo searches in getUrl and turns into the
 * vtype-to-definition map in getVtypes. Parcelling writes the strings and the URL list in a fixed
 * order that the Parcel constructor repeats.
 */
package com.letv.android.client.cp.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Medialist implements Parcelable {

    private String definition;
    private String gbr;
    private List<Urllist> urllist;
    private String vheight;
    private String vtype;
    private String vwidth;

    public Medialist() {
    }

    protected Medialist(Parcel in) {
        definition = in.readString();
        gbr = in.readString();
        // A new list is created first because readList adds items into an existing list rather
        // than returning one.
        urllist = new ArrayList<Urllist>();
        in.readList(urllist, Urllist.class.getClassLoader());
        vheight = in.readString();
        vtype = in.readString();
        vwidth = in.readString();
    }

    public static final Creator<Medialist> CREATOR = new Creator<Medialist>() {
        @Override
        public Medialist createFromParcel(Parcel in) {
            return new Medialist(in);
        }

        @Override
        public Medialist[] newArray(int size) {
            return new Medialist[size];
        }
    };

    public String getDefinition() {
        return definition;
    }

    public String getGbr() {
        return gbr;
    }

    public List<Urllist> getUrllist() {
        return urllist;
    }

    public String getVheight() {
        return vheight;
    }

    public String getVtype() {
        return vtype;
    }

    public String getVwidth() {
        return vwidth;
    }

    public static Medialist fromJson(JSONObject json) {
        Medialist medialist = new Medialist();
        medialist.definition = json.optString("definition");
        medialist.gbr = json.optString("gbr");
        // optJSONArray returns null for a missing key, and that value is passed straight to
        // Urllist.fromJsonArry.
        medialist.urllist = Urllist.fromJsonArry(json.optJSONArray("urllist"));
        medialist.vheight = json.optString("vheight");
        // optString turns a missing vtype into the empty string, so for JSON-parsed entries the
        // equals call in getUrl always has a receiver.
        medialist.vtype = json.optString("vtype");
        medialist.vwidth = json.optString("vwidth");
        return medialist;
    }

    public static List<Medialist> fromJsonArry(JSONArray json) {
        List<Medialist> medialists = new ArrayList<>();
        // A missing array yields an empty list, never null.
        if (json == null)
            return medialists;

        for (int i = 0; i < json.length(); i++) {
            try {
                // getJSONObject throws for an element that is not an object. That element is
                // logged and skipped, so [{...}, 5, {...}] gives two entries.
                Medialist medialist = fromJson(json.getJSONObject(i));
                medialists.add(medialist);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return medialists;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.definition);
        dest.writeString(this.gbr);
        dest.writeList(this.urllist);
        dest.writeString(this.vheight);
        dest.writeString(this.vtype);
        dest.writeString(this.vwidth);
    }
}
