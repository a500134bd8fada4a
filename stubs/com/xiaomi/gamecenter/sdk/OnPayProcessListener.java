// Stand-in for Xiaomi's game-center SDK (sign-in, billing, exit dialog): the answer to a payment.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
