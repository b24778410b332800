/*
 * Holds a watermark image URL and its position as strings. It is parsed one object at a time by
 * fromJson or from an array by fromJsonArry. It is parcelled by writing url then position, the
 * order the Parcel constructor reads them back.
 */
package com.letv.android.client.cp.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实体--watermark
 *
 */
public class Watermark implements Parcelable{
	/**
	 * 水印URL地址
	 */
	private String url;
	/**
	 * 水印位置
	 */
	private String position;

	public Watermark() {
	}
	protected Watermark(Parcel in) {
		url = in.readString();
		position = in.readString();
	}

	  public static final Parcelable.Creator<Watermark> CREATOR = new Parcelable.Creator<Watermark>() {
          public Watermark createFromParcel(Parcel in) {
              return new Watermark(in);
          }

          public Watermark[] newArray(int size) {
              return new Watermark[size];
          }
      };
	  
	/**
	 * 水印位置
	 * @return
	 */
	public String getPosition() {
		return position;
	}

	/**
	 * 水印URL地址
	 * @return
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * optString turns missing keys into empty strings rather than null.
	 */
	public static Watermark fromJson(JSONObject obj) {
		Watermark info = new Watermark();
		info.url = obj.optString("url");
		info.position = obj.optString("position");
		return info;
	}

	/**
	 * A null array gives an empty list. An element that getJSONObject cannot return as an object
	 * throws; the exception is printed and that element is skipped, so later elements are still
	 * parsed. For example, [{"position":"1"}, "x"] yields one Watermark with an empty url.
	 */
	public static List<Watermark> fromJsonArry(JSONArray json) {
		List<Watermark> list = new ArrayList<Watermark>();
		if (json != null) {
			for (int i = 0; i < json.length(); i++) {
				try {
					Watermark info = fromJson(json.getJSONObject(i));
					if (info != null) {
						list.add(info);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(url);
		dest.writeString(position);
	}
}
