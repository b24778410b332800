/*
 * Wraps one parsed video-info response. fromJson copies code, message, timestamp and the nested
 * Data tree from a JSONObject, then parseCover derives a CoverConfig from the player info. The
 * holder getters read straight through the video info, player info or user info in data, so they
 * expect data and those children to be present. uu and vu are filled only through their setters
 * after parsing. All seven fields travel through Parcelable, and the Parcel constructor must read
 * them in exactly the order writeToParcel writes them.
 */
package com.letv.android.client.cp.sdk.api.md.entity.vod.cp;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lecloud.sdk.api.md.entity.action.CoverConfig;
import com.lecloud.sdk.api.md.entity.action.WaterConfig;
import com.lecloud.sdk.api.md.entity.vod.cloud.Video;
import com.letv.android.client.cp.sdk.api.md.entity.vod.CPVideoHolder;
import com.letv.android.client.cp.sdk.entity.Data;
import com.letv.android.client.cp.sdk.entity.Medialist;
import com.letv.android.client.cp.sdk.entity.Playerinfo;
import com.letv.android.client.cp.sdk.entity.Urllist;
import com.letv.android.client.cp.sdk.entity.Watermark;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class CPVideo implements Parcelable, CPVideoHolder {

    /**
     * Response status. optInt leaves it 0 when the key is missing, and isError treats 0 as
     * success.
     */
    protected int code;
    protected String message;
    protected Data data;
    protected int timestamp;
    /**
     * Stays null when the response has no data or no player info, because parseCover returns
     * before creating it.
     */
    private CoverConfig coverConfig;
    private String uu;
    private String vu;

    public CPVideo() {
    }

    /**
     * Reads the fields in the same order as writeToParcel: int, string, Data, int, CoverConfig,
     * uu, vu. Changing only one side shifts every later field.
     */
    protected CPVideo(Parcel in) {
        code = in.readInt();
        message = in.readString();
        data = in.readParcelable(Data.class.getClassLoader());
        timestamp = in.readInt();
        coverConfig = in.readParcelable(CoverConfig.class.getClassLoader());
        uu = in.readString();
        vu = in.readString();
    }

    /**
     * Lets a Parcel rebuild CPVideo instances and arrays of them, as the Parcelable contract
     * requires.
     */
    public static final Creator<CPVideo> CREATOR = new Creator<CPVideo>() {
        @Override
        public CPVideo createFromParcel(Parcel in) {
            return new CPVideo(in);
        }

        @Override
        public CPVideo[] newArray(int size) {
            return new CPVideo[size];
        }
    };

    /**
     * This object carries only the SaaS form, so the cloud form is always null and getSaasVideo
     * returns this same instance.
     */
    @Override
    public Video getCloudVideo() {
        return null;
    }

    @Override
    public CPVideo getSaasVideo() {
        return this;
    }

    public static CPVideo fromJson(JSONObject json) {
        CPVideo vr = new CPVideo();
        vr.code = json.optInt("code");
        vr.message = json.optString("message");
        // data is set only when the key holds a JSON object. Otherwise it stays null, and
        // parseCover then leaves coverConfig null as well.
        if (json.optJSONObject("data") != null) {
            vr.data = Data.fromJson(json.optJSONObject("data"));
        }
        vr.timestamp = json.optInt("timestamp");
        // Must run after data is assigned, because it reads the player info from data.
        parseCover(vr);
        return vr;
    }

    protected static void parseCover(CPVideo vr) {
        if (vr.getData() == null) {
            return;
        }
        Playerinfo playerinfo = vr.getData().getPlayerInfo();
        if (playerinfo == null) {
            return;
        }
        // The config is created before logo, loading picture or watermarks are checked, so any
        // present player info yields a non-null config even when all three are empty.
        vr.coverConfig = new CoverConfig();

        // A logo config is added only when pic is neither null nor empty. getLogo is dereferenced
        // without a check, so the player info is expected to carry a logo object.
        if (!TextUtils.isEmpty(playerinfo.getLogo().getPic())) {
            vr.coverConfig.setLogoConfig(new WaterConfig(playerinfo.getLogo().getPic(), playerinfo.getLogo().getUrl(), playerinfo.getLogo().getPos()));
        }

        if (!TextUtils.isEmpty(playerinfo.getLoadingpic())) {
            // The loading picture has no link or position, so both are passed as empty strings.
            vr.coverConfig.setLoadingConfig(new WaterConfig(playerinfo.getLoadingpic(), "", ""));
        }

        // Watermarks without a URL are dropped. For example, entries with URLs "a", "" and "b"
        // give a list of two. The list is set on the config even when it is empty.
        List<WaterConfig> waters = new ArrayList<>();
        for (Watermark wm : playerinfo.getWatermark()) {
            if (!TextUtils.isEmpty(wm.getUrl())) {
                waters.add(new WaterConfig(wm.getUrl(), "", wm.getPosition()));
            }
        }
        vr.coverConfig.setWaterMarks(waters);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public int getTimestamp() {
        return timestamp;
    }

    /**
     * Any non-zero code counts as an error, including negative values.
     */
    public boolean isError() {
        return code != 0;
    }

    @Override
    public String getTitle() {
        return data.getVideoInfo().getName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
        dest.writeParcelable(this.data, flags);
        dest.writeInt(this.timestamp);
        dest.writeParcelable(this.coverConfig, flags);
        dest.writeString(uu);
        dest.writeString(vu);
    }

    @Override
    public String getVideoId() {
        return getData().getVideoInfo().getVid();
    }

    @Override
    public String getPid() {
        return getData().getVideoInfo().getPid();
    }

    @Override
    public String getCid() {
        return getData().getVideoInfo().getCid();
    }

    @Override
    public String getBusinessline() {
        return getData().getVideoInfo().getBusinessline();
    }

    @Override
    public String getVideoDuration() {
        return getData().getVideoInfo().getDuration();
    }

    @Override
    public boolean isDownload() {
        // Only the exact string "1" means downloadable; "0", "" and null all give false.
        return "1".equals(
                getData().getVideoInfo().getIsdownload());
    }

    @Override
    public String getAutoPlay() {
        // Constant value: every video of this type reports autoplay as "1".
        return "1";
    }

    @Override
    public String getUrl(String vtype) {
        // Returns the first URL of the first media entry whose vtype matches and whose URL list is
        // non-empty. A matching entry with an empty list is skipped and the search continues.
        // Returns null when nothing matches.
        for (Medialist medialist : getData().getVideoInfo().getMedialist()) {
            if (medialist.getVtype().equals(vtype)) {
                if (medialist.getUrllist() != null && medialist.getUrllist().size() > 0) {
                    return medialist.getUrllist().get(0).getUrl();
                }
            }
        }
        return null;
    }

    @Override
    public String getDefaultVtype() {
        return getData().getVideoInfo().getDefaultvtype();
    }

    @Override
    public boolean isPano() {
        return "1".equals(
                getData().getVideoInfo().getPa());
    }

    @Override
    public String getUserId() {
        return getData().getUserInfo().getUserId();
    }

    @Override
    public String getArk() {
        return getData().getVideoInfo().getArk();
    }

    @Override
    public CoverConfig getCoverConfig() {
        return coverConfig;
    }

    public void setUu(String uu) {
        this.uu = uu;
    }

    public void setVu(String vu) {
        this.vu = vu;
    }

    @Override
    public String getUU() {
        return this.uu;
    }

    @Override
    public String getVU() {
        return this.vu;
    }

    @Override
    public LinkedHashMap<String, String> getVtypes() {
        // Keys keep media-list order. A repeated vtype keeps its first position but takes the
        // later definition, so entries (a,x), (b,y), (a,z) give {a=z, b=y}.
        LinkedHashMap<String, String> vtypes = new LinkedHashMap<>();
        for (Medialist medialist : getData().getVideoInfo().getMedialist()) {
            vtypes.put(medialist.getVtype(), medialist.getDefinition());
        }
        return vtypes;
    }
}
