// Stand-in for the host framework that loads the plug-in: the parameters of one ad source.
package com.ly.child.ads;

public class AdSourceParam {
    private final String mAppId;

    public AdSourceParam(String appId) {
        mAppId = appId;
    }

    public String getAppId() {
        return mAppId;
    }
}
