/*
 * Holds the player logo's picture, position and link strings, parsed from a JSON object and
 * carried through a Parcel. CPVideo turns them into a logo WaterConfig only when pic is non-empty.
 */
package com.letv.android.client.cp.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * data>playerinfo>logo
 */
public class Logo implements Parcelable {

    private String pic;
    private String pos;
    private String url;

    public Logo() {
    }

    /**
     * The field order pic, pos, url must match writeToParcel exactly.
     */
    protected Logo(Parcel in) {
        pic = in.readString();
        pos = in.readString();
        url = in.readString();
    }

    public static final Creator<Logo> CREATOR = new Creator<Logo>() {
        @Override
        public Logo createFromParcel(Parcel in) {
            return new Logo(in);
        }

        @Override
        public Logo[] newArray(int size) {
            return new Logo[size];
        }
    };

    public String getPic() {
        return pic;
    }

    public String getPos() {
        return pos;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Requires a non-null object. optString turns a missing key into an empty string, so no field
     * is null after parsing.
     */
    public static Logo fromJson(JSONObject json) {
        Logo logo = new Logo();
        logo.pic = json.optString("pic");
        logo.pos = json.optString("pos");
        logo.url = json.optString("url");
        return logo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pic);
        dest.writeString(this.pos);
        dest.writeString(this.url);
    }
}
