// Stand-in for Xiaomi's game-center SDK (sign-in, billing, exit dialog): a logged-in account.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
    private final String mSessionId;

    public MiAccountInfo(String sessionId) {
        mSessionId = sessionId;
    }

    public String getSessionId() {
        return mSessionId;
    }
}
