/*
 * Holds the player's on/off switches as thirteen raw strings, copied from same-named keys of a
 * JSON object and carried through a Parcel. No value is interpreted here; each getter returns the
 * string exactly as received.
 */
package com.letv.android.client.cp.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Onoff implements Parcelable {

    /**
     * Every switch stays a raw string; nothing in this class converts any of them to a boolean.
     */
    private String autohide;
    private String autoute;
    private String definition;
    private String extend;
    private String feedback;
    private String infotip;
    private String listbtn;
    private String nextbtn;
    private String rotation;
    private String setbtn;
    private String share;
    private String skipad;
    private String testspeed;

    public Onoff() {
    }

    /**
     * Reads the thirteen strings in the exact order writeToParcel writes them. A new switch must
     * be added at the same position in both methods, or every later field shifts.
     */
    protected Onoff(Parcel in) {
        autohide = in.readString();
        autoute = in.readString();
        definition = in.readString();
        extend = in.readString();
        feedback = in.readString();
        infotip = in.readString();
        listbtn = in.readString();
        nextbtn = in.readString();
        rotation = in.readString();
        setbtn = in.readString();
        share = in.readString();
        skipad = in.readString();
        testspeed = in.readString();
    }

    /**
     * Lets a Parcel rebuild Onoff instances and arrays of them.
     */
    public static final Creator<Onoff> CREATOR = new Creator<Onoff>() {
        @Override
        public Onoff createFromParcel(Parcel in) {
            return new Onoff(in);
        }

        @Override
        public Onoff[] newArray(int size) {
            return new Onoff[size];
        }
    };

    public String getAutohide() {
        return autohide;
    }

    public String getAutoute() {
        return autoute;
    }

    public String getDefinition() {
        return definition;
    }

    public String getExtend() {
        return extend;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getInfotip() {
        return infotip;
    }

    public String getListbtn() {
        return listbtn;
    }

    public String getNextbtn() {
        return nextbtn;
    }

    public String getRotation() {
        return rotation;
    }

    public String getSetbtn() {
        return setbtn;
    }

    public String getShare() {
        return share;
    }

    public String getSkipad() {
        return skipad;
    }

    public String getTestspeed() {
        return testspeed;
    }


    /**
     * Requires a non-null object. A missing key becomes the empty string, not null, so after JSON
     * parsing every getter returns a non-null value. For example, {"share":"1"} gives share "1"
     * and twelve empty strings.
     */
    public static Onoff fromJson(JSONObject json) {
        Onoff onoff = new Onoff();
        onoff.autohide = json.optString("autohide");
        onoff.autoute = json.optString("autoute");
        onoff.definition = json.optString("definition");
        onoff.extend = json.optString("extend");
        onoff.feedback = json.optString("feedback");
        onoff.infotip = json.optString("infotip");
        onoff.listbtn = json.optString("listbtn");
        onoff.nextbtn = json.optString("nextbtn");
        onoff.rotation = json.optString("rotation");
        onoff.setbtn = json.optString("setbtn");
        onoff.share = json.optString("share");
        onoff.skipad = json.optString("skipad");
        onoff.testspeed = json.optString("testspeed");
        return onoff;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order mirrors the Parcel constructor field for field.
        dest.writeString(this.autohide);
        dest.writeString(this.autoute);
        dest.writeString(this.definition);
        dest.writeString(this.extend);
        dest.writeString(this.feedback);
        dest.writeString(this.infotip);
        dest.writeString(this.listbtn);
        dest.writeString(this.nextbtn);
        dest.writeString(this.rotation);
        dest.writeString(this.setbtn);
        dest.writeString(this.share);
        dest.writeString(this.skipad);
        dest.writeString(this.testspeed);
    }
}
