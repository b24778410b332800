/*
 * Holds one playable address for a video: a network type, a URL and a definition type, all kept as
 * strings. Instances are built from JSON, either one object through fromJson or a whole array
 * through fromJsonArry. They are passed on as Parcelables, and the Parcel constructor reads the
 * three fields in the order writeToParcel writes them.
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
 * 实体--urllist
 * 
 *
 */
public class Urllist implements Parcelable{
	/**
	 * 具体网络类型： 1:wifi；2:2g；3:3g；4:4g；5:5g；6:6g；
	 */
	private String cdntype;

	/**
	 * 播放地址
	 */
	private String url;

	/**
	 * 视频清晰度类型： 350：流畅；1000：标清；1300：高清；720p：超清(720p)；1080p：超清(1080p);2K：分辨率2K；
	 * 4K：分辨率4K；今后可根据不同类型扩充
	 */
	private String videotype;

	public Urllist() {
	}
	/**
	 * Reads cdntype, url, videotype in exactly the order writeToParcel writes them; reordering
	 * either side would put values into the wrong fields.
	 */
	protected Urllist(Parcel in) {
		cdntype = in.readString();
		url = in.readString();
		videotype = in.readString();
	}

	  public static final Parcelable.Creator<Urllist> CREATOR = new Parcelable.Creator<Urllist>() {
          public Urllist createFromParcel(Parcel in) {
              return new Urllist(in);
          }

          public Urllist[] newArray(int size) {
              return new Urllist[size];
          }
      };
	/**
	 * 具体网络类型： 1:wifi；2:2g；3:3g；4:4g；5:5g；6:6g；
	 * @return
	 */
	public String getCdntype() {
		return cdntype;
	}

	/**
	 * 播放地址
	 * @return
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * 视频清晰度类型： 350：流畅；1000：标清；1300：高清；720p：超清(720p)；1080p：超清(1080p);2K：分辨率2K；4K：分辨率4K；今后可根据不同类型扩充
	 * @return
	 */
	public String getVideotype() {
		return videotype;
	}

	/**
	 * optString turns missing keys into empty strings, so no field is null after parsing.
	 */
	public static Urllist fromJson(JSONObject obj) {
		Urllist info = new Urllist();
		info.cdntype = obj.optString("cdntype");
		info.url = obj.optString("url");
		info.videotype = obj.optString("videotype");
		return info;
	}

	/**
	 * A null array yields an empty list. An element that is not an object makes getJSONObject
	 * throw; the exception is printed and that element is skipped, so [{"url":"a"}, 5] gives one
	 * entry with url "a".
	 */
	public static List<Urllist> fromJsonArry(JSONArray json) {
		List<Urllist> list = new ArrayList<Urllist>();
		if (json != null) {
			for (int i = 0; i < json.length(); i++) {
				try {
					Urllist info = fromJson(json.getJSONObject(i));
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
		 dest.writeString(cdntype);
		 dest.writeString(url);
		 dest.writeString(videotype);
	}
}
