// Stand-in for Xiaomi's mediation ad SDK (an ad service): one banner, shown in the container that the
// config names at show time.
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.StandInAd;

public class MMBannerAd {
    private final MMAdConfig mConfig;
    private final String mPlacementId;
    private View mAdView;

    MMBannerAd(MMAdConfig config, String placementId) {
        mConfig = config;
        mPlacementId = placementId;
    }

    public void show(final AdBannerActionListener listener) {
        ViewGroup container = mConfig.getBannerContainer();
        if (container == null) {
            listener.onAdRenderFail(StandInAd.ERROR_RENDER, "no banner container");
            return;
        }
        mAdView = StandInAd.adView(container.getContext(), "横幅广告 " + mPlacementId,
                Color.rgb(46, 125, 50), "关闭", listener::onAdClicked, listener::onAdDismissed);
        container.addView(mAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mConfig.viewHeight));
        StandInAd.post(listener::onAdShow, 0);
    }

    public void destroy() {
        StandInAd.remove(mAdView);
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }
}
