// Stand-in for Xiaomi's mediation ad SDK (an ad service): one interstitial, shown over the activity
// that the config names at show time.
package com.xiaomi.ad.mediation.interstitialad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.StandInAd;

public class MMInterstitialAd {
    private final MMAdConfig mConfig;
    private final String mPlacementId;
    private View mAdView;

    MMInterstitialAd(MMAdConfig config, String placementId) {
        mConfig = config;
        mPlacementId = placementId;
    }

    public void show(final AdInsertActionListener listener) {
        Activity activity = mConfig.getInsertActivity();
        if (activity == null || activity.isFinishing()) {
            listener.onAdRenderFail(StandInAd.ERROR_RENDER, "no activity to show in");
            return;
        }
        mAdView = StandInAd.adView(activity, "插屏广告 " + mPlacementId,
                Color.rgb(230, 81, 0), "关闭", listener::onAdClicked, listener::onAdDismissed);
        StandInAd.showOver(activity, mAdView);
        StandInAd.post(listener::onAdShow, 0);
    }

    public void onDestroy() {
        StandInAd.remove(mAdView);
    }

    public interface AdInsertActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }
}
