/*
 * Loads and shows one Xiaomi full-screen video interstitial. It follows the same load-then-show
 * sequence as the plain interstitial, but the SDK returns a single ad rather than a list. show
 * first registers an interaction listener and then calls showAd itself. A completed video is
 * reported as a reward. A skipped video is only logged, so close still comes from onAdClosed.
 */
package com.ly.plugins.aa.mi;

import android.app.Activity;
import android.util.Log;

import com.ly.child.ads.AdError;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.BaseInterstitialAdItem;
import com.ly.plugins.aa.MiAdsAgent;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class InterstitialVideoAdItem extends BaseInterstitialAdItem {
    public static final String TAG = MiAdsAgent.TAG;

    private MMAdFullScreenInterstitial mMMAdInterstitial;
    private MMFullScreenInterstitialAd mInterstitialAd;
    private MMAdConfig mMMAdConfig;


    public InterstitialVideoAdItem(AdParam adParam) {
        super(adParam);
    }


    @Override
    public void load(Activity activity) {
        try {

            //创建一个广告容器，传入广告位id
            mMMAdInterstitial = new MMAdFullScreenInterstitial(activity.getApplication(), getAdPlacementId());
            mMMAdInterstitial.onCreate();
            //创建一个广告参数
            mMMAdConfig = new MMAdConfig();
            //设置广告请求参数
            mMMAdConfig.supportDeeplink = true;//deeplink
            // Requests a full-screen portrait size, with both the image and the view at 1080x1920.
            mMMAdConfig.imageHeight = 1920;
            mMMAdConfig.imageWidth = 1080;
            mMMAdConfig.viewWidth = 1080;
            mMMAdConfig.viewHeight = 1920;
            mMMAdConfig.setInsertActivity(activity);
            // Holds this item for the anonymous listener, where this would refer to the listener.
            final InterstitialVideoAdItem adItem = this;
            mMMAdInterstitial.load(mMMAdConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {

                @Override
                public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    // A null ad is treated as a load failure with 3001, in the same way the
                    // list-based items treat an empty list.
                    if (mmFullScreenInterstitialAd == null) {
                        Log.d(TAG, "InterstitialVideoAd onLoadSuccess, 但返回广告为空");
                        AdError error = new AdError(3001);
                        error.setSdkMsg("返回全屏视频插屏广告为空");
                        adItem.onLoadFail(error);
                        return;
                    }
                    Log.d(TAG, "InterstitialVideoAd onLoadSuccess");
                    // The ad is stored only after the null check, so show finds either a real ad
                    // or null.
                    mInterstitialAd = mmFullScreenInterstitialAd;
                    adItem.onLoadSuccess();
                }

                @Override
                public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                    Log.d(TAG, "InterstitialVideoAd onInsertAdLoadError, code =" + error.errorCode + ", externalErrorCode = " + error.externalErrorCode + ", message =" + error.errorMessage);
                    AdError adError = new AdError(3001);
                    adError.setSdkCode(error.errorCode);
                    adError.setSdkMsg(error.errorMessage);
                    adItem.onLoadFail(adError);
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown directly during setup become 1001. Errors the SDK reports
            // later come through the error callback as 3001.
            e.printStackTrace();
            destroy();
            onLoadFail(new AdError(1001));
        }
    }


    @Override
    public void show(Activity activity) {

        // With no stored config or ad, show fails with 3003 "no ad". The destroy call does nothing
        // when no ad is stored.
        if (mMMAdConfig == null || mInterstitialAd == null) {
            destroy();
            onShowFailed(new AdError(3003, "no ad"));
        } else {
            try {
                // 设置广告展示参数
                mMMAdConfig.setInsertActivity(activity);
                final InterstitialVideoAdItem adItem = this;
                // The listener is registered before showAd so that events from this show reach
                // this item.
                mInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShown(MMFullScreenInterstitialAd ad) {
                        Log.d(TAG, "InterstitialVideoAd onAdShow");
                        adItem.onShowSuccess();
                    }

                    @Override
                    public void onAdClicked(MMFullScreenInterstitialAd ad) {
                        Log.d(TAG, "InterstitialVideoAd onAdClicked");
                        adItem.onClicked();
                    }

                    @Override
                    public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                        Log.d(TAG, "InterstitialVideoAd onAdVideoComplete");
                        // Finishing the video fires onReward even though this is an interstitial
                        // item.
                        adItem.onReward();
                    }

                    @Override
                    public void onAdClosed(MMFullScreenInterstitialAd ad) {
                        Log.d(TAG, "InterstitialVideoAd onAdDismissed");
                        // The ad is released before close is reported, so a later show on this
                        // item reports "no ad".
                        adItem.destroy();
                        adItem.onClosed();
                    }

                    @Override
                    public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                        // Skipping gives no reward and no close; the item waits for onAdClosed to
                        // report the close.
                        Log.d(TAG, "InterstitialVideoAd onAdVideoSkipped");
                    }

                    @Override
                    public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message) {
                        Log.d(TAG, "InterstitialVideoAd onAdRenderFail: code = " + code + ", msg = " + message);
                        AdError error = new AdError(3003);
                        error.setMsg("插屏视频广告展示失败，渲染失败");
                        error.setSdkCode(code);
                        error.setSdkMsg(message);
                        // A render failure is reported as 3003 with the SDK's code and message,
                        // and the ad is kept.
                        adItem.onShowFailed(error);
                    }
                });
                // The ad is shown on the activity passed to show, not on the one used at load
                // time.
                mInterstitialAd.showAd(activity);
            } catch (Exception e) {
                e.printStackTrace();
                // An exception during registration or showAd releases the ad and reports a bare
                // 3003.
                destroy();
                onShowFailed(new AdError(3003));
            }
        }
    }

    @Override
    public void destroy() {
        // Clearing the field before onDestroy makes repeated destroy calls, for example after
        // onAdClosed, do nothing. SDK exceptions are printed and ignored.
        if (mInterstitialAd != null) {
            MMFullScreenInterstitialAd interstitialAd = mInterstitialAd;
            mInterstitialAd = null;
            try {
                interstitialAd.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
