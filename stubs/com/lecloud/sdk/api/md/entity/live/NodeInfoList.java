// Stand-in for the cloud video SDK's scheduling node list result (the SDK and its cloud service cannot be had here).
package com.lecloud.sdk.api.md.entity.live;

import android.os.Parcel;
import android.os.Parcelable;

public class NodeInfoList implements Parcelable {
    private String ercode;
    private String errinfo;

    public boolean isError() {
        return ercode != null;
    }

    public String getErcode() {
        return ercode;
    }

    public String getErrinfo() {
        return errinfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ercode);
        dest.writeString(errinfo);
    }
}
