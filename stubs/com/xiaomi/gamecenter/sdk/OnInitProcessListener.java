// Stand-in for Xiaomi's game-center SDK (sign-in, billing, exit dialog): the answer to its start.
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void onMiSplashEnd();

    void finishInitProcess(List<String> module, int code);
}
