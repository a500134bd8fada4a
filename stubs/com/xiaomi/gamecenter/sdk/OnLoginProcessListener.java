// Stand-in for Xiaomi's game-center SDK (sign-in, billing, exit dialog): the answer to a login.
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {
    void finishLoginProcess(int code, MiAccountInfo accountInfo);
}
