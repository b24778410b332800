/*
 * Models the player settings block of a response: loading and buffer pictures, a Logo, an Onoff
 * switch set, a watermark list and several plain strings. fromJson builds the nested Logo, Onoff
 * and Watermark objects from their keys, and CPVideo.parseCover later reads logo, loadingpic and
 * watermark from the result. The Parcel constructor must read the fields in the order
 * writeToParcel writes them, with the two nested parcelables and the list at the same positions.
 */
package com.letv.android.client.cp.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * data>playerinfo
 */
public class Playerinfo implements Parcelable {

    private String bufferpic;
    private String loadingpic;
    private Logo logo;
    private String nskin;
    private Onoff onoff;
    private String pet;
    private String picstartscale;
    private String picstarturl;
    private String pu;
    private String skinnable;
    private List<Watermark> watermark;

    public Playerinfo() {
    }

    protected Playerinfo(Parcel in) {
        bufferpic = in.readString();
        loadingpic = in.readString();
        // Nested parcelables are read with their own class loader so the matching CREATOR can be
        // found.
        logo = in.readParcelable(Logo.class.getClassLoader());
        nskin = in.readString();
        onoff = in.readParcelable(Onoff.class.getClassLoader());
        pet = in.readString();
        picstartscale = in.readString();
        picstarturl = in.readString();
        pu = in.readString();
        skinnable = in.readString();
        // readList fills an existing list, so one is created first. After unparcelling, the
        // watermark list is therefore non-null.
        watermark = new ArrayList<Watermark>();
        in.readList(watermark, Watermark.class.getClassLoader());
    }

    public static final Creator<Playerinfo> CREATOR = new Creator<Playerinfo>() {
        @Override
        public Playerinfo createFromParcel(Parcel in) {
            return new Playerinfo(in);
        }

        @Override
        public Playerinfo[] newArray(int size) {
            return new Playerinfo[size];
        }
    };

    public String getBufferpic() {
        return bufferpic;
    }

    public String getLoadingpic() {
        return loadingpic;
    }

    public Logo getLogo() {
        return logo;
    }

    public String getNskin() {
        return nskin;
    }

    public Onoff getOnoff() {
        return onoff;
    }

    public String getPet() {
        return pet;
    }

    public String getPicstartscale() {
        return picstartscale;
    }

    public String getPicstarturl() {
        return picstarturl;
    }

    public String getPu() {
        return pu;
    }

    public String getSkinnable() {
        return skinnable;
    }

    public List<Watermark> getWatermark() {
        return watermark;
    }

    public static Playerinfo fromJson(JSONObject json) {
        Playerinfo playerinfo = new Playerinfo();
        playerinfo.bufferpic = json.optString("bufferpic");
        // A missing key becomes an empty string. parseCover tests loadingpic with
        // TextUtils.isEmpty, so an absent loading picture adds no loading config.
        playerinfo.loadingpic = json.optString("loadingpic");

        // Logo.fromJson and Onoff.fromJson read from their argument directly, so the logo and
        // onoff objects are expected to be present in the input.
        playerinfo.logo = Logo.fromJson(json.optJSONObject("logo"));
        playerinfo.nskin = json.optString("nskin");
        playerinfo.onoff = Onoff.fromJson(json.optJSONObject("onoff"));
        playerinfo.pet = json.optString("pet");
        playerinfo.picstartscale = json.optString("picstartscale");
        playerinfo.picstarturl = json.optString("picstarturl");
        playerinfo.pu = json.optString("pu");
        playerinfo.skinnable = json.optString("skinnable");
        // A missing watermark array is passed to Watermark.fromJsonArry as null.
        playerinfo.watermark = Watermark.fromJsonArry(json.optJSONArray("watermark"));
        return playerinfo;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bufferpic);
        dest.writeString(this.loadingpic);
        dest.writeParcelable(this.logo, flags);
        dest.writeString(this.nskin);
        dest.writeParcelable(this.onoff, flags);
        dest.writeString(this.pet);
        dest.writeString(this.picstartscale);
        dest.writeString(this.picstarturl);
        dest.writeString(this.pu);
        dest.writeString(this.skinnable);
        // Written with writeList, so each Watermark is flattened by the generic list writer and
        // read back by readList in the Parcel constructor.
        dest.writeList(this.watermark);
    }
}
