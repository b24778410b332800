// Stand-in for the cloud video SDK's logo/watermark picture setting (the SDK cannot be had here).
package com.lecloud.sdk.api.md.entity.action;

import android.os.Parcel;
import android.os.Parcelable;

public class WaterConfig implements Parcelable {
    private final String pic;
    private final String url;
    private final String pos;

    public WaterConfig(String pic, String url, String pos) {
        this.pic = pic;
        this.url = url;
        this.pos = pos;
    }

    public static final Creator<WaterConfig> CREATOR = new Creator<WaterConfig>() {
        @Override
        public WaterConfig createFromParcel(Parcel in) {
            return new WaterConfig(in.readString(), in.readString(), in.readString());
        }

        @Override
        public WaterConfig[] newArray(int size) {
            return new WaterConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pic);
        dest.writeString(url);
        dest.writeString(pos);
    }
}
