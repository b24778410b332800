// Stand-in for the cloud video SDK's player cover setting (logo, loading picture, watermarks) (the SDK cannot be had here).
package com.lecloud.sdk.api.md.entity.action;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CoverConfig implements Parcelable {
    private WaterConfig logoConfig;
    private WaterConfig loadingConfig;
    private List<WaterConfig> waterMarks;

    public CoverConfig() {
    }

    protected CoverConfig(Parcel in) {
        logoConfig = in.readParcelable(WaterConfig.class.getClassLoader());
        loadingConfig = in.readParcelable(WaterConfig.class.getClassLoader());
        waterMarks = in.createTypedArrayList(WaterConfig.CREATOR);
    }

    public static final Creator<CoverConfig> CREATOR = new Creator<CoverConfig>() {
        @Override
        public CoverConfig createFromParcel(Parcel in) {
            return new CoverConfig(in);
        }

        @Override
        public CoverConfig[] newArray(int size) {
            return new CoverConfig[size];
        }
    };

    /** The stand-in's live config carries no pictures, so the cover is empty. */
    public static CoverConfig fromActionLiveConfig(ActionLiveConfig config) {
        return new CoverConfig();
    }

    public void setLogoConfig(WaterConfig logoConfig) {
        this.logoConfig = logoConfig;
    }

    public void setLoadingConfig(WaterConfig loadingConfig) {
        this.loadingConfig = loadingConfig;
    }

    public void setWaterMarks(List<WaterConfig> waterMarks) {
        this.waterMarks = waterMarks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(logoConfig, flags);
        dest.writeParcelable(loadingConfig, flags);
        dest.writeTypedList(waterMarks);
    }
}
