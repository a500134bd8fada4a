/*
 * Loads one Xiaomi banner ad and shows it inside a FrameLayout that the base class attaches to the
 * screen. load must run before show. load creates the MMAdBanner and the MMAdConfig and keeps the
 * first ad from the SDK's list. show then puts the container and activity into that same config
 * and shows the stored ad. SDK callbacks become the base item's load, show, click and close
 * events, and a dismissal destroys the ad before close is reported.
 */
package com.ly.plugins.aa.mi;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.ly.child.PluginUtil;
import com.ly.child.ads.AdError;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.BaseBannerAdItem;
import com.ly.plugins.aa.MiAdsAgent;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

public class BannerAdItem extends BaseBannerAdItem {
    public static final String TAG = MiAdsAgent.TAG;

    private MMAdBanner mMMAdBanner;
    private MMBannerAd mBannerAd;
    /**
     * Built in load and reused in show, which adds the banner container and activity to it.
     */
    private MMAdConfig mMMAdConfig;


    public BannerAdItem(AdParam adParam) {
        super(adParam);
    }


    @Override
    public void load(Activity activity) {
        mMMAdBanner = new MMAdBanner(activity, getAdPlacementId());
        // onCreate is called on the new banner loader before any load request.
        mMMAdBanner.onCreate();
        mMMAdConfig = new MMAdConfig();
        // 设置广告参数
        mMMAdConfig.supportDeeplink = true;//deeplink
        // The requested image is 640x320 (2:1), while the view size is 600x90.
        mMMAdConfig.imageWidth = 640;
        mMMAdConfig.imageHeight = 320;
        mMMAdConfig.viewWidth = 600;
        mMMAdConfig.viewHeight = 90;
        // Holds this item for the anonymous listener, where this would refer to the listener.
        final BannerAdItem adItem = this;
        mMMAdBanner.load(mMMAdConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                // A null or empty list counts as a load failure. It uses the same 3001 code as an
                // SDK error but carries only a message.
                if (list == null || list.size() == 0) {
                    Log.d(TAG, "BannerAd onLoadSuccess, 但返回广告为空");
                    AdError error = new AdError(3001);
                    error.setSdkMsg("返回Banner广告list为空");
                    adItem.onLoadFail(error);
                    return;
                }
                Log.d(TAG, "BannerAd onLoadSuccess: size = " + list.size());
                // Only the first ad is kept; any further ads in the list are ignored.
                mBannerAd = list.get(0);
                adItem.onLoadSuccess();
            }

            @Override
            public void onBannerAdLoadError(MMAdError error) {
                Log.d(TAG, "BannerAd onBannerAdLoadError, code =" + error.errorCode + ", externalErrorCode = " + error.externalErrorCode + ", message =" + error.errorMessage);
                AdError adError = new AdError(3001);
                adError.setSdkCode(error.errorCode);
                adError.setSdkMsg(error.errorMessage);
                adItem.onLoadFail(adError);
            }
        });

    }

    @Override
    public void show(Activity activity) {
        // 横屏时固定宽度，竖屏时与父布局同宽
        FrameLayout frameLayout = new FrameLayout(activity);
        if (PluginUtil.isScreenLandScape(activity)) {
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(PluginUtil.dp2px(360), FrameLayout.LayoutParams.WRAP_CONTENT));
        } else {
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        // The container is attached through the base class before the SDK receives it. destroy
        // detaches it again with removeBannerAdView.
        showBannerAdView(activity, frameLayout);
        // 设置广告展示参数
        mMMAdConfig.setBannerContainer(frameLayout); //bannerView 的容器
        mMMAdConfig.setBannerActivity(activity);
        final BannerAdItem adItem = this;
        mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "BannerAd onAdShow");
                adItem.onShowSuccess();
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "BannerAd onAdClicked");
                adItem.onClicked();
            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG, "BannerAd onAdDismissed");
                // Resources are released before listeners hear about the close.
                adItem.destroy();
                adItem.onClosed();
            }

            @Override
            public void onAdRenderFail(int code, String message) {
                AdError error = new AdError(3003);
                error.setMsg("Banner广告展示失败，渲染失败");
                error.setSdkCode(code);
                error.setSdkMsg(message);
                adItem.onShowFailed(error);
            }
        });

    }


    @Override
    public void destroy() {
        // Clearing the field before the SDK call makes a second destroy, for example from the
        // framework after onAdDismissed, do nothing. An exception from the SDK's destroy is
        // printed and ignored, after the view has already been removed.
        if (mBannerAd != null) {
            MMBannerAd bannerAd = mBannerAd;
            mBannerAd = null;
            removeBannerAdView();
            try {
                bannerAd.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
