// Stand-in for Xiaomi's game-center SDK (sign-in, billing, exit dialog): the game's keys.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
    private String mAppId;
    private String mAppKey;

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public String getAppId() {
        return mAppId;
    }

    public void setAppKey(String appKey) {
        mAppKey = appKey;
    }

    public String getAppKey() {
        return mAppKey;
    }
}
