// Stand-in for Xiaomi's mediation ad SDK (an ad service): the parameters of one ad request and where
// the ad shows.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int splashAdTimeOut;
    public int adCount = 1;

    private Activity mSplashActivity;
    private ViewGroup mSplashContainer;
    private Activity mBannerActivity;
    private ViewGroup mBannerContainer;
    private Activity mInsertActivity;
    private Activity mRewardVideoActivity;

    public void setSplashActivity(Activity activity) {
        mSplashActivity = activity;
    }

    public void setSplashContainer(ViewGroup container) {
        mSplashContainer = container;
    }

    public ViewGroup getSplashContainer() {
        return mSplashContainer;
    }

    public void setBannerActivity(Activity activity) {
        mBannerActivity = activity;
    }

    public void setBannerContainer(ViewGroup container) {
        mBannerContainer = container;
    }

    public ViewGroup getBannerContainer() {
        return mBannerContainer;
    }

    public void setInsertActivity(Activity activity) {
        mInsertActivity = activity;
    }

    public Activity getInsertActivity() {
        return mInsertActivity;
    }

    public void setRewardVideoActivity(Activity activity) {
        mRewardVideoActivity = activity;
    }
}
