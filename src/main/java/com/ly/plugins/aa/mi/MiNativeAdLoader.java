/*
 * Runs one feed-ad request through the mediation SDK for the loader's placement and converts every
 * returned SDK ad into a MiNativeAd before passing the list to onLoadSuccess. A null or empty
 * result and an SDK load error both go to onLoadFail with plugin code 3001.
 */
package com.ly.plugins.aa.mi;

import android.content.Context;
import android.util.Log;

import com.ly.child.ads.AdError;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.BaseNativeAd;
import com.ly.child.ads.NativeAdLoader;
import com.ly.plugins.aa.MiAdsAgent;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

public class MiNativeAdLoader extends NativeAdLoader {

    public static final String TAG = MiAdsAgent.TAG;

    public MiNativeAdLoader(AdParam adParam) {
        super(adParam);
    }

    @Override
    public void load(Context context, int loadCount) {
        // Every load call builds a new feed loader on the application context, and onCreate is
        // called before load.
        MMAdFeed adFeed = new MMAdFeed(context.getApplicationContext(), getAdPlacementId());
        adFeed.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        // The request asks for a single ad with 240 by 240 images.
        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;
        adConfig.adCount = 1;
        MiNativeAdLoader adLoader = this;
        adFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                Log.d(TAG, "MiNativeAdLoader onFeedAdLoaded: size = " + (list == null ? null : list.size()));

                // A null list and an empty list both count as failure, reported with code 3001 and
                // a fixed message rather than an empty success list.
                if (list == null || list.size() == 0) {
                    AdError error = new AdError(3001,
                            "加载原生广告成功，但返回数量为空");
                    adLoader.onLoadFail(error);
                    return;
                }

                List<BaseNativeAd> adList = new ArrayList<>();
                for (MMFeedAd ad : list) {
                    MiNativeAd nativeAd = new MiNativeAd(ad);
                    adList.add(nativeAd);
                }

                adLoader.onLoadSuccess(adList);
            }

            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                Log.d(TAG, "MiNativeAdLoader onFeedAdLoadError, code =" + mmAdError.errorCode
                        + ", externalErrorCode = " + mmAdError.externalErrorCode
                        + ", message =" + mmAdError.errorMessage);
                // The SDK's code and message are carried alongside the plugin code 3001, so the
                // failure handler sees both.
                AdError error = new AdError(3001);
                error.setSdkCode(mmAdError.errorCode);
                error.setSdkMsg(mmAdError.errorMessage);
                adLoader.onLoadFail(error);
            }
        });
    }

}
