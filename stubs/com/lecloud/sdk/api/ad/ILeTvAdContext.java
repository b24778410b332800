// Stand-in for the cloud video SDK's ad request context (the SDK and its ad service cannot be had here).
package com.lecloud.sdk.api.ad;

import android.content.Context;

public interface ILeTvAdContext {
    String getArkId();

    String getExt();

    String getSid();

    Context getContext();

    String getVlen();

    String getVid();

    int getAdReqType();
}
