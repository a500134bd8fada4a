/*
 * Defers the whole splash request to show: load reports success at once, and show asks the base
 * class for a splash activity. Inside onShow, the SDK splash is built on the bridge's activity and
 * loaded directly into the bridge's root view. Skip and dismiss both end as a close, while SDK
 * errors, setup exceptions and bridge failures end as show failure 3003. Every ending path calls
 * destroy first, which closes the bridge if one was received.
 */
package com.ly.plugins.aa.mi;

import android.app.Activity;
import android.util.Log;

import com.ly.child.ads.AdError;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.BaseSplashAdItem;
import com.ly.child.ads.SplashBridge;
import com.ly.child.ads.SplashCallback;
import com.ly.plugins.aa.MiAdsAgent;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class SplashAdItem extends BaseSplashAdItem {

    public static final String TAG = MiAdsAgent.TAG;

    /**
     * Splash loader and its config, created anew in each onShow.
     */
    private MMAdSplash mMMAdSplash;

    private MMAdConfig mMMAdConfig;

    /**
     * Received in onShow; stays null if the bridge reports onFail or onClose first, in which case
     * destroy does nothing.
     */
    private SplashBridge mSplashBridge;

    public SplashAdItem(AdParam adParam) {
        super(adParam);
    }

    @Override
    public void load(Activity activity) {
        // The splash ad is loaded only when it is shown
        onLoadSuccess();
    }

    @Override
    public void show(Activity activity) {
        SplashAdItem adItem = this;
        createSplashActivity(activity, new SplashCallback() {
            @Override
            public void onShow(SplashBridge bridge) {
                mSplashBridge = bridge;
                try {
                    mMMAdSplash = new MMAdSplash(bridge.getActivity(), getAdPlacementId());
                    mMMAdSplash.onCreate();
                    mMMAdConfig = new MMAdConfig();
                    mMMAdConfig.supportDeeplink = true;
                    mMMAdConfig.imageHeight = 1920;
                    mMMAdConfig.imageWidth = 1080;
                    mMMAdConfig.viewWidth = 1080;
                    mMMAdConfig.viewHeight = 1920;
                    // A splash timeout of 5000 is set, and the SDK renders into the bridge's
                    // activity and root view.
                    mMMAdConfig.splashAdTimeOut = 5000;
                    mMMAdConfig.setSplashActivity(bridge.getActivity());
                    mMMAdConfig.setSplashContainer(bridge.getRootView());
                    mMMAdSplash.load(mMMAdConfig, new MMAdSplash.SplashAdInteractionListener() {
                        @Override
                        public void onAdSkip() {
                            Log.d(TAG, "SplashAd onAdSkip");
                            adItem.destroy();
                            adItem.onClosed();
                        }

                        @Override
                        public void onError(MMAdError mmAdError) {
                            Log.d(TAG, "SplashAd onError: "
                                    + mmAdError.errorCode
                                    + ", externalErrorCode = " + mmAdError.externalErrorCode
                                    + ", errorMessage = " + mmAdError.errorMessage);
                            AdError error = new AdError(3003);
                            error.setSdkCode(mmAdError.errorCode);
                            error.setSdkMsg(mmAdError.errorMessage);
                            // The bridge is closed before the failure is reported to the base
                            // item.
                            adItem.destroy();
                            adItem.onShowFailed(error);
                        }

                        @Override
                        public void onAdShow() {
                            Log.d(TAG, "SplashAd onAdShow");
                            // Once the ad is visible, the bridge's own timeout is cleared so it no
                            // longer ends the splash.
                            if (mSplashBridge != null) {
                                mSplashBridge.clearTimeout();
                            }
                            adItem.onShowSuccess();
                        }

                        @Override
                        public void onAdClicked() {
                            Log.d(TAG, "SplashAd onAdClicked");
                            adItem.onClicked();
                        }

                        @Override
                        public void onAdDismissed() {
                            Log.d(TAG, "SplashAd onAdDismissed");
                            adItem.destroy();
                            adItem.onClosed();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // A setup exception closes the bridge and is reported as a show failure.
                    adItem.destroy();
                    adItem.onShowFailed(new AdError(3003));
                }
            }

            @Override
            public void onFail() {
                adItem.destroy();
                adItem.onShowFailed(new AdError(3003));
            }

            @Override
            public void onClose() {
                adItem.destroy();
                adItem.onClosed();
            }
        });
    }

    @Override
    public void destroy() {
        // Closing the bridge is the only cleanup; the SDK splash and config references are kept.
        if (mSplashBridge != null) {
            mSplashBridge.close();
        }
    }
}
