/*
 * Carries five picture strings, each read from the JSON key of the same name. Parcel support
 * writes and reads them in one fixed order.
 */
package com.letv.android.client.cp.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Pic implements Parcelable {

    private String pic316x506;
    private String pic112x63;
    private String pic224x126;
    private String pic224x398;
    private String pic485x303;

    public Pic() {
    }

    /**
     * The read order must match writeToParcel field for field.
     */
    protected Pic(Parcel in) {
        pic316x506 = in.readString();
        pic112x63 = in.readString();
        pic224x126 = in.readString();
        pic224x398 = in.readString();
        pic485x303 = in.readString();
    }

    public static final Creator<Pic> CREATOR = new Creator<Pic>() {
        @Override
        public Pic createFromParcel(Parcel in) {
            return new Pic(in);
        }

        @Override
        public Pic[] newArray(int size) {
            return new Pic[size];
        }
    };

    public String getPic316x506() {
        return pic316x506;
    }

    public String getPic112x63() {
        return pic112x63;
    }

    public String getPic224x126() {
        return pic224x126;
    }

    public String getPic224x398() {
        return pic224x398;
    }

    public String getPic485x303() {
        return pic485x303;
    }

    /**
     * Requires a non-null object. optString turns an absent key into an empty string, so every
     * field is non-null after parsing.
     */
    public static Pic fromJson(JSONObject json) {
        Pic pic = new Pic();
        pic.pic316x506 = json.optString("pic316x506");
        pic.pic112x63 = json.optString("pic112x63");
        pic.pic224x126 = json.optString("pic224x126");
        pic.pic224x398 = json.optString("pic224x398");
        pic.pic485x303 = json.optString("pic485x303");
        return pic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor; reordering one side swaps the values between
        // fields.
        dest.writeString(this.pic316x506);
        dest.writeString(this.pic112x63);
        dest.writeString(this.pic224x126);
        dest.writeString(this.pic224x398);
        dest.writeString(this.pic485x303);
    }
}
