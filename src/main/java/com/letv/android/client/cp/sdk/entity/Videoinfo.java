/*
 * Describes one video: publishing, payment and playback details as strings, two owner codes as
 * ints, and nested source lists, poster and marker data built by other entity types. fromJson
 * fills every field from one JSON object and hands the nested parts to those types' own parsers.
 * writeToParcel and the Parcel constructor move the same 25 fields in one fixed order, so the two
 * must always change together.
 */
package com.letv.android.client.cp.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONObject;

/**
 * 实体--fullvideos--videoinfo
 *
 */
public class Videoinfo implements Parcelable{
	/**
	 * 发布服务器（上传视频的时间）
	 */
	private String addtime;

	/**
	 * 片头地址
	 */
	private String ark;

	/**
	 * 业务类型（0：vod；1：overseas；2：tv reality；3：vod sports；4：sport overseas）
	 * 非负整数
	 */
	private String businessline; 

	/**
	 * 集数，非负整数
	 * 1,2,3...
	 */
	private String chapter; 

	/**
	 * 电影类型
	 * 0综合电影,1喜剧片,2爱情片,3动作片,4科幻片,5惊悚/恐怖片,6剧情片,7战争片,8文艺片,9纪录片,15 其他片
	 */
	private String cid;

	/**
	 * 默认清晰度
	 * 320或350：流畅；1000：标清；1300：高清；720p；1080p
	 */
	private String defaultvtype;

	/**
	 * 时长（秒）；非负整数
	 */
	private String duration;

	/**
	 * 上游媒体 id
	 */
	private String frommid;

	/**
	 * 是否可下载的0:不可下载；1：可下载
	 */
	private String isdownload;

	/**
	 * 是否需要认证0:不需要认；1：需要认证
	 */
	private String isdrm;

	/**
	 * medialist；视频源信息，有序，第一项为原始码流
	 */
	private List<Medialist> medialist;

	/**
	 * md5
	 */
	private String mmsid;

	/**
	 * 1:自有视频；2:跨屏视频；3:PPS视频
	 */
	private int mowner;

	/**
	 * 影片名称
	 */
	private String name;

	/**
	 * 是否付费（0：免费 ；1：付费）
	 */
	private String p1;

	/**
	 * 是否VIP 0：否；1：是
	 */
	private String p2;

	/**
	 * 付费位置 0：未付费部分 ；1：付费部分
	 */
	private String p3;

	/**
	 * 片尾地址
	 */
	private String pa;

	/**
	 * 海报信息
	 */
	private Pic pic;

	/**
	 * 片源id
	 */
	private String pid;

	/**
	 * 水印信息/角标信息
	 */
	private List<Show> show;

	/**
	 * 瞄点
	 */
	private List<Skip> skip;

	/**
	 * 播放地址
	 */
	private String url;

	/**
	 * 体育视频使用,
	 * 视频全网唯一id
	 */
	private String vid;

	/**
	 * 1:自有视频；2:跨屏视频；3:PPS视频
	 */
	private int vowner;

	public Videoinfo() {
	}
	/**
	 * Each read must match writeToParcel field for field, including the readInt calls for mowner
	 * and vowner. A new field has to be added at the same position in both methods, or every later
	 * field is read from the wrong bytes.
	 */
	protected Videoinfo(Parcel in) {
		addtime = in.readString();
		ark = in.readString();
		businessline = in.readString(); 
		chapter = in.readString(); 
		cid = in.readString();
		defaultvtype = in.readString();
		duration = in.readString();
		frommid = in.readString();
		isdownload = in.readString();
		isdrm = in.readString();
		// createTypedArrayList returns null when writeTypedList was given a null list, so a null
		// medialist, show or skip comes back as null rather than as an empty list.
		medialist = in.createTypedArrayList(Medialist.CREATOR);
		mmsid = in.readString();
		mowner = in.readInt();
		name = in.readString();
		p1 = in.readString();
		p2 = in.readString();
		p3 = in.readString();
		pa = in.readString();
		// writeParcelable stores Pic's class name ahead of its data; the Pic class loader lets
		// readParcelable resolve that name here, and a null pic reads back as null.
		pic = in.readParcelable(Pic.class.getClassLoader());
		pid = in.readString();
		show = in.createTypedArrayList(Show.CREATOR);
		skip = in.createTypedArrayList(Skip.CREATOR);
		url = in.readString();
		vid = in.readString();
		vowner = in.readInt();
	}

	  public static final Parcelable.Creator<Videoinfo> CREATOR = new Parcelable.Creator<Videoinfo>() {
          public Videoinfo createFromParcel(Parcel in) {
              return new Videoinfo(in);
          }

          public Videoinfo[] newArray(int size) {
              return new Videoinfo[size];
          }
      };
	/**
	 * 发布服务器（上传视频的时间）
	 * @return
	 */
	public String getAddtime() {
		return addtime;
	}

	/**
	 * 片头地址
	 * @return
	 */
	public String getArk() {
		return ark;
	}

	/**
	 * 业务类型（0：vod；1：overseas；2：tv reality；3：vod sports；4：sport overseas）非负整数
	 * @return
	 */
	public String getBusinessline() {
		return businessline;
	}

	/**
	 * 集数，非负整数 1,2,3...
	 * @return
	 */
	public String getChapter() {
		return chapter;
	}

	/**
	 * 电影类型 0综合电影,1喜剧片,2爱情片,3动作片,4科幻片,5惊悚/恐怖片,6剧情片,7战争片,8文艺片,9纪录片,15 其他片
	 * @return
	 */
	public String getCid() {
		return cid;
	}

	/**
	 * 默认清晰度 320或350：流畅；1000：标清；1300：高清；720p；1080p
	 * @return
	 */
	public String getDefaultvtype() {
		return defaultvtype;
	}

	/**
	 * 时长（秒）；非负整数
	 * @return
	 */
	public String getDuration() {
		return duration;
	}

	/**
	 * 上游媒体 id
	 * @return
	 */
	public String getFrommid() {
		return frommid;
	}

	/**
	 * 是否可下载的0:不可下载；1：可下载
	 * @return
	 */
	public String getIsdownload() {
		return isdownload;
	}

	/**
	 * 是否需要认证0:不需要认；1：需要认证
	 * @return
	 */
	public String getIsdrm() {
		return isdrm;
	}

	/**
	 * medialist；视频源信息，有序，第一项为原始码流
	 * @return
	 */
	public List<Medialist> getMedialist() {
		return medialist;
	}

	/**
	 * md5
	 * @return
	 */
	public String getMmsid() {
		return mmsid;
	}

	/**
	 * 1:自有视频；2:跨屏视频；3:PPS视频
	 * @return
	 */
	public int getMowner() {
		return mowner;
	}

	/**
	 * 影片名称
	 * @return
	 */
	public String getName() {
		return name;
	}

	/**
	 * 是否付费（0：免费 ；1：付费）
	 * @return
	 */
	public String getP1() {
		return p1;
	}

	/**
	 * 是否VIP 0：否；1：是
	 * @return
	 */
	public String getP2() {
		return p2;
	}

	/**
	 * 付费位置 0：未付费部分 ；1：付费部分
	 * @return
	 */
	public String getP3() {
		return p3;
	}

	/**
	 * 片尾地址
	 * @return
	 */
	public String getPa() {
		return pa;
	}

	/**
	 * 海报信息
	 * @return
	 */
	public Pic getPic() {
		return pic;
	}

	/**
	 * 片源id
	 * @return
	 */
	public String getPid() {
		return pid;
	}

	/**
	 * 水印信息/角标信息
	 * @return
	 */
	public List<Show> getShow() {
		return show;
	}

	/**
	 * 瞄点
	 * @return
	 */
	public List<Skip> getSkip() {
		return skip;
	}

	/**
	 * 播放地址
	 * @return
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * 体育视频使用, 视频全网唯一id
	 * @return
	 */
	public String getVid() {
		return vid;
	}

	/**
	 * 1:自有视频；2:跨屏视频；3:PPS视频
	 * @return
	 */
	public int getVowner() {
		return vowner;
	}

	/**
	 * String fields missing from obj become empty strings, while mowner and vowner use optInt, so
	 * a missing or non-numeric value becomes 0. obj itself must not be null, because every line
	 * dereferences it.
	 */
	public static Videoinfo fromJson(JSONObject obj) {
		Videoinfo info = new Videoinfo();
		info.addtime = obj.optString("addtime");
		info.ark = obj.optString("ark");
		info.businessline = obj.optString("businessline");
		info.chapter = obj.optString("chapter");
		info.cid = obj.optString("cid");
		info.defaultvtype = obj.optString("defaultvtype");
		info.duration = obj.optString("duration");
		info.frommid = obj.optString("frommid");
		info.isdownload = obj.optString("isdownload");
		info.isdrm = obj.optString("isdrm");
		// optJSONArray gives null when the key is absent or not an array, and that null is what
		// fromJsonArry receives; show and skip below are handled the same way.
		info.medialist = Medialist.fromJsonArry(obj.optJSONArray("medialist"));
		info.mmsid = obj.optString("mmsid");
		// optInt also converts numeric strings, so both "2" and 2 give 2.
		info.mowner = obj.optInt("mowner");
		info.name = obj.optString("name");
		info.p1 = obj.optString("p1");
		info.p2 = obj.optString("p2");
		info.p3 = obj.optString("p3");
		info.pa = obj.optString("pa");
		// optJSONObject gives null when pic is absent or not an object, and that null is what
		// Pic.fromJson receives.
		info.pic = Pic.fromJson(obj.optJSONObject("pic"));
		info.pid = obj.optString("pid");
		info.show = Show.fromJsonArry(obj.optJSONArray("show"));
		info.skip = Skip.fromJsonArry(obj.optJSONArray("skip"));
		info.url = obj.optString("url");
		info.vid = obj.optString("vid");
		info.vowner = obj.optInt("vowner");
		return info;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(addtime);
		dest.writeString(ark);
		dest.writeString(businessline);
		dest.writeString(chapter);
		dest.writeString(cid);
		dest.writeString(defaultvtype);
		dest.writeString(duration);
		dest.writeString(frommid);
		dest.writeString(isdownload);
		dest.writeString(isdrm);
		// writeTypedList writes the element count and then each element through its own
		// writeToParcel; the constructor's createTypedArrayList undoes this with the matching
		// CREATOR.
		dest.writeTypedList(medialist);
		dest.writeString(mmsid);
		dest.writeInt(mowner);
		dest.writeString(name);
		dest.writeString(p1);
		dest.writeString(p2);
		dest.writeString(p3);
		dest.writeString(pa);
		dest.writeParcelable(pic, flags);
		dest.writeString(pid);
		dest.writeTypedList(show);
		dest.writeTypedList(skip);
		dest.writeString(url);
		dest.writeString(vid);
		dest.writeInt(vowner);
	}
}
