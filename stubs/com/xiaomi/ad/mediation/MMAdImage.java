// Stand-in for Xiaomi's mediation ad SDK (an ad service): one image of an ad.
package com.xiaomi.ad.mediation;

public class MMAdImage {
    private final String mUrl;
    private final int mWidth;
    private final int mHeight;

    public MMAdImage(String url, int width, int height) {
        mUrl = url;
        mWidth = width;
        mHeight = height;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
