// Stand-in for the host framework that loads the plug-in: the outcome of one payment.
package com.ly.child.pay;

public class PayResponse {
    private String mResult;
    private String mError;
    private String mErrorMsg;
    private String mOrderNum;
    private int mSdkCode;

    public void setResultSuccess() {
        mResult = "success";
    }

    public void setResultFail() {
        mResult = "fail";
    }

    public void setResultCancel() {
        mResult = "cancel";
    }

    public void setError_SDKPayFail() {
        mError = "SDKPayFail";
    }

    public void setError_OrderNumFail_ParamError() {
        mError = "OrderNumFail_ParamError";
    }

    public void setError_OrderNumTimeout() {
        mError = "OrderNumTimeout";
    }

    public void setError_OrderNumNetError() {
        mError = "OrderNumNetError";
    }

    public void setErrorMsg(String errorMsg) {
        mErrorMsg = errorMsg;
    }

    public void setOrderNum(String orderNum) {
        mOrderNum = orderNum;
    }

    public void setSdkCode(int sdkCode) {
        mSdkCode = sdkCode;
    }

    public String getResult() {
        return mResult;
    }

    public String getError() {
        return mError;
    }

    public String getOrderNum() {
        return mOrderNum;
    }

    public int getSdkCode() {
        return mSdkCode;
    }

    @Override
    public String toString() {
        return "PayResponse{result=" + mResult + ", error=" + mError + ", errorMsg=" + mErrorMsg
                + ", orderNum=" + mOrderNum + ", sdkCode=" + mSdkCode + "}";
    }
}
