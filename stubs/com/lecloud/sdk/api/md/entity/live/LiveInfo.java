// Stand-in for the cloud video SDK's live info result (the SDK and its cloud service cannot be had here).
package com.lecloud.sdk.api.md.entity.live;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LiveInfo implements Parcelable {
    private List<Stream> streams;
    private String errCode;
    private String errMsg;
    private String customerId;
    private String liveId;

    public List<Stream> getStreams() {
        return streams;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getLiveId() {
        return liveId;
    }

    /** The caller's choice stands: the stand-in's live info names no play type. */
    public boolean playTypeHls(boolean useHls) {
        return useHls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errCode);
        dest.writeString(errMsg);
        dest.writeString(customerId);
        dest.writeString(liveId);
    }
}
