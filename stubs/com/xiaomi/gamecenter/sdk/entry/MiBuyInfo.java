// Stand-in for Xiaomi's game-center SDK (sign-in, billing, exit dialog): what one payment is for.
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {
    private String mCpOrderId;
    private String mCpUserInfo;
    private int mAmount;

    public void setCpOrderId(String cpOrderId) {
        mCpOrderId = cpOrderId;
    }

    public void setCpUserInfo(String cpUserInfo) {
        mCpUserInfo = cpUserInfo;
    }

    public void setAmount(int amount) {
        mAmount = amount;
    }

    @Override
    public String toString() {
        return "MiBuyInfo{cpOrderId=" + mCpOrderId + ", cpUserInfo=" + mCpUserInfo + ", amount=" + mAmount + "}";
    }
}
