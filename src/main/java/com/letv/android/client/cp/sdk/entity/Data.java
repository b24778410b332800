/*
 * Groups the three nested parts of a response's data object: video info, player info and user
 * info. fromJson parses each part from its own key, and parcelling moves them in one fixed order.
 */
package com.letv.android.client.cp.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Data implements Parcelable {

    private Videoinfo videoinfo;
    private Playerinfo playerinfo;
    private Userinfo userinfo;

    public Data() {
    }

    /**
     * Reads the three parts in the same order writeToParcel writes them: video info, then player
     * info, then user info.
     */
    protected Data(Parcel in) {
        videoinfo = in.readParcelable(Videoinfo.class.getClassLoader());
        playerinfo = in.readParcelable(Playerinfo.class.getClassLoader());
        userinfo = in.readParcelable(Userinfo.class.getClassLoader());
    }

    public static final Creator<Data> CREATOR = new Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel in) {
            return new Data(in);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };

    public static Data fromJson(JSONObject json) {
        // A null input yields a null Data rather than an empty one, so callers must check the
        // result.
        Data data = null;
        if (json == null) {
            return data;
        }

        data = new Data();
        // optJSONObject returns null for a key that is missing or not an object, and that value is
        // handed to the child parser unchanged.
        data.videoinfo = Videoinfo.fromJson(json.optJSONObject("videoinfo"));
        data.playerinfo = Playerinfo.fromJson(json.optJSONObject("playerinfo"));
        data.userinfo = Userinfo.fromJson(json.optJSONObject("userinfo"));
        return data;
    }

    public Videoinfo getVideoInfo() {
        return videoinfo;
    }

    public Playerinfo getPlayerInfo() {
        return playerinfo;
    }

    public Userinfo getUserInfo() {
        return userinfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.videoinfo, flags);
        dest.writeParcelable(this.playerinfo, flags);
        dest.writeParcelable(this.userinfo, flags);
    }
}
