// Stand-in for the host framework that loads the plug-in: what the game asks to pay for.
package com.ly.child.pay;

public class PayRequest {
    private final String mProductId;
    private final String mProductName;
    private final String mProductDesc;
    private final String mPrice;
    private final int mCount;
    private final String mUserCallbackUrl;
    private final String mUserData;

    public PayRequest(String productId, String productName, String productDesc, String price, int count,
                      String userCallbackUrl, String userData) {
        mProductId = productId;
        mProductName = productName;
        mProductDesc = productDesc;
        mPrice = price;
        mCount = count;
        mUserCallbackUrl = userCallbackUrl;
        mUserData = userData;
    }

    public String getProductId() {
        return mProductId;
    }

    public String getProductName() {
        return mProductName;
    }

    public String getProductDesc() {
        return mProductDesc;
    }

    public String getPrice() {
        return mPrice;
    }

    public int getCount() {
        return mCount;
    }

    public String getUserCallbackUrl() {
        return mUserCallbackUrl;
    }

    public String getUserData() {
        return mUserData;
    }
}
