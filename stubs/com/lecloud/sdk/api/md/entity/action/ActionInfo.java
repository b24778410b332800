// Stand-in for the cloud video SDK's action (live event) info result (the SDK and its cloud service cannot be had here).
package com.lecloud.sdk.api.md.entity.action;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class ActionInfo implements Parcelable {
    private String activityId;
    private String activityBeginTime;
    private String errCode;
    private String errMsg;
    private CoverConfig coverConfig;
    private boolean showOnlinePeople;
    private final Map<String, LiveInfo> lives = new HashMap<String, LiveInfo>();

    public String getActivityId() {
        return activityId;
    }

    public String getmActivityBeginTime() {
        return activityBeginTime;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setCoverConfig(CoverConfig coverConfig) {
        this.coverConfig = coverConfig;
    }

    public void setShowOnlinePeople(boolean showOnlinePeople) {
        this.showOnlinePeople = showOnlinePeople;
    }

    public LiveInfo getLiveInfoById(String liveId) {
        return lives.get(liveId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityId);
        dest.writeString(activityBeginTime);
        dest.writeString(errCode);
        dest.writeString(errMsg);
        dest.writeParcelable(coverConfig, flags);
        dest.writeInt(showOnlinePeople ? 1 : 0);
    }
}
