// Stand-in for Xiaomi's game-center SDK (sign-in, billing, exit dialog): the answer of the exit dialog.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
