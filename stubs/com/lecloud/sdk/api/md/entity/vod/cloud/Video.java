// Stand-in for the cloud video SDK's on-demand video result (the SDK and its cloud service cannot be had here).
package com.lecloud.sdk.api.md.entity.vod.cloud;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Video implements Parcelable {
    private int code;
    private String message;
    private String timestamp;
    private String uu;
    private String vu;
    private Data data;

    public Data getData() {
        return data;
    }

    public void setUu(String uu) {
        this.uu = uu;
    }

    public void setVu(String vu) {
        this.vu = vu;
    }

    public int getCode() {
        return code;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public boolean isError() {
        return code != 0;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeString(timestamp);
        dest.writeString(uu);
        dest.writeString(vu);
    }

    public static class Data {
        private VideoInfo videoInfo;
        private UserInfo userInfo;

        public VideoInfo getVideoInfo() {
            return videoInfo;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }
    }

    public static class VideoInfo {
        private List<MediaEntity> media;
        private String videoId;

        public List<MediaEntity> getMedia() {
            return media;
        }

        public String getVideoId() {
            return videoId;
        }
    }

    public static class UserInfo {
        private String userId;

        public String getUserId() {
            return userId;
        }
    }
}
