/*
 * Loads and shows one Xiaomi interstitial ad. load builds the SDK container on the Application and
 * a config that carries the activity, then keeps the first ad the SDK returns. show points the
 * config at the current activity and shows the stored ad, turning SDK callbacks into the base
 * item's show, click, close and failure events. An exception thrown directly inside load or show
 * leads to destroy and a failure report. A show without a loaded ad fails with 3003 "no ad".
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
import com.xiaomi.ad.mediation.interstitialad.MMAdInterstitial;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

import java.util.List;

public class InterstitialAdItem extends BaseInterstitialAdItem {
    public static final String TAG = MiAdsAgent.TAG;

    private MMAdInterstitial mMMAdInterstitial;
    private MMInterstitialAd mInterstitialAd;
    private MMAdConfig mMMAdConfig;


    public InterstitialAdItem(AdParam adParam) {
        super(adParam);
    }

    @Override
    public void load(Activity activity) {
        try {

            //创建一个广告容器，传入广告位id
            mMMAdInterstitial = new MMAdInterstitial(activity.getApplication(), getAdPlacementId());
            mMMAdInterstitial.onCreate();
            //创建一个广告参数
            mMMAdConfig = new MMAdConfig();
            //设置广告请求参数
            mMMAdConfig.supportDeeplink = true;//deeplink
            // Requests a portrait 1080x1920 image, with a 450x300 view.
            mMMAdConfig.imageHeight = 1920;
            mMMAdConfig.imageWidth = 1080;
            mMMAdConfig.viewWidth = 450;
            mMMAdConfig.viewHeight = 300;
            mMMAdConfig.setInsertActivity(activity);
            // Holds this item for the anonymous listener, where this would refer to the listener.
            final InterstitialAdItem adItem = this;
            mMMAdInterstitial.load(mMMAdConfig, new MMAdInterstitial.InsertAdListener() {
                @Override
                public void onInsertAdLoaded(List<MMInterstitialAd> list) {
                    // A null or empty list is treated as a load failure with code 3001.
                    if (list == null || list.size() == 0) {
                        Log.d(TAG, "InterstitialAd onLoadSuccess, 但返回广告为空");
                        AdError error = new AdError(3001);
                        error.setSdkMsg("返回插屏广告list为空");
                        adItem.onLoadFail(error);
                        return;
                    }
                    Log.d(TAG, "InterstitialAd onLoadSuccess: size = " + list.size());
                    // Only the first returned ad is kept.
                    mInterstitialAd = list.get(0);
                    adItem.onLoadSuccess();

                }

                @Override
                public void onInsertAdLoadError(MMAdError error) {
                    Log.d(TAG, "InterstitialAd onInsertAdLoadError, code =" + error.errorCode + ", externalErrorCode = " + error.externalErrorCode + ", message =" + error.errorMessage);
                    AdError adError = new AdError(3001);
                    adError.setSdkCode(error.errorCode);
                    adError.setSdkMsg(error.errorMessage);
                    adItem.onLoadFail(adError);
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building or starting the request land here, as 1001.
            // Errors the SDK reports later arrive through onInsertAdLoadError as 3001.
            e.printStackTrace();
            destroy();
            onLoadFail(new AdError(1001));
        }
    }


    @Override
    public void show(Activity activity) {

        // This covers show before loading finished, after a failed load, or after destroy. destroy
        // is harmless here because it returns at once when no ad is stored.
        if (mMMAdConfig == null || mInterstitialAd == null) {
            destroy();
            onShowFailed(new AdError(3003, "no ad"));
        } else {
            // The config built in load is pointed at the activity passed to show, which may differ
            // from the one used at load time.
            try {
                // 设置广告展示参数
                mMMAdConfig.setInsertActivity(activity);
                final InterstitialAdItem adItem = this;
                mInterstitialAd.show(new MMInterstitialAd.AdInsertActionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "InterstitialAd onAdShow");
                        adItem.onShowSuccess();
                    }

                    @Override
                    public void onAdClicked() {
                        Log.d(TAG, "InterstitialAd onAdClicked");
                        adItem.onClicked();
                    }

                    @Override
                    public void onAdDismissed() {
                        Log.d(TAG, "InterstitialAd onAdDismissed");
                        // After destroy clears mInterstitialAd, a later show reports "no ad", so
                        // each loaded ad can be shown only once.
                        adItem.destroy();
                        adItem.onClosed();
                    }

                    @Override
                    public void onAdRenderFail(int code, String message) {
                        // A render failure is reported as 3003 together with the SDK's code and
                        // message, and the ad is not destroyed here.
                        Log.d(TAG, "InterstitiaAd onAdRenderFail: code = " + code + ", msg = " + message);
                        AdError error = new AdError(3003);
                        error.setMsg("插屏广告展示失败，渲染失败");
                        error.setSdkCode(code);
                        error.setSdkMsg(message);
                        adItem.onShowFailed(error);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // An exception thrown by the SDK's show is reported as a bare 3003 after releasing
                // the ad.
                destroy();
                onShowFailed(new AdError(3003));
            }
        }
    }


    @Override
    public void destroy() {
        // Clearing the field first makes repeated destroy calls do nothing. An exception from the
        // SDK's onDestroy is printed and ignored.
        if (mInterstitialAd != null) {
            MMInterstitialAd interstitialAd = mInterstitialAd;
            mInterstitialAd = null;
            try {
                interstitialAd.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
