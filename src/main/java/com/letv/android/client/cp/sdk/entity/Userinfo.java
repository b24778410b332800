/*
 * Carries a single user id string, parsed from a JSON object and passed on as a Parcelable that
 * writes and reads just that one string.
 */
package com.letv.android.client.cp.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 实体--fullvideos--userinfo
 *
 */
public class Userinfo implements Parcelable{
	/**
	 * 用户id
	 */
	private String userid;

	public Userinfo() {
	}
	protected Userinfo(Parcel in) {
		userid = in.readString();
	}

	  public static final Parcelable.Creator<Userinfo> CREATOR = new Parcelable.Creator<Userinfo>() {
          public Userinfo createFromParcel(Parcel in) {
              return new Userinfo(in);
          }

          public Userinfo[] newArray(int size) {
              return new Userinfo[size];
          }
      };
	/**
	 * 用户id
	 * @return
	 */
	public String getUserId() {
		return userid;
	}

	/**
	 * Package-private, so only classes in this entity package can build one from JSON; a missing
	 * userid key gives an empty string.
	 */
	static Userinfo fromJson(JSONObject obj) {
		Userinfo info = new Userinfo();
		info.userid = obj.optString("userid");
		return info;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userid);
	}
}
