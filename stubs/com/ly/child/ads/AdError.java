// Stand-in for the host framework that loads the plug-in: an ad error, with the SDK's own code and message.
package com.ly.child.ads;

public class AdError {
    private final int mCode;
    private String mMsg;
    private int mSdkCode;
    private String mSdkMsg;

    public AdError(int code) {
        this(code, null);
    }

    public AdError(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public void setSdkCode(int sdkCode) {
        mSdkCode = sdkCode;
    }

    public void setSdkMsg(String sdkMsg) {
        mSdkMsg = sdkMsg;
    }

    @Override
    public String toString() {
        return "AdError{code=" + mCode + ", msg=" + mMsg + ", sdkCode=" + mSdkCode + ", sdkMsg=" + mSdkMsg + "}";
    }
}
