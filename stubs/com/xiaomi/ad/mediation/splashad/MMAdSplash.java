// Stand-in for Xiaomi's mediation ad SDK (an ad service): the splash ad, drawn into the container
// that the config names. It ends on skip, or is dismissed once its time is up.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

public class MMAdSplash {
    private final String mPlacementId;

    public MMAdSplash(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void onCreate() {
        // Nothing to prepare in the stand-in.
    }

    public void load(final MMAdConfig config, final SplashAdInteractionListener listener) {
        final MMAdError error = StandInAd.checkRequest(mPlacementId);
        StandInAd.post(() -> {
            if (error != null) {
                listener.onError(error);
                return;
            }
            ViewGroup container = config.getSplashContainer();
            final View ad = StandInAd.adView(container.getContext(), "开屏广告 " + mPlacementId,
                    Color.rgb(21, 101, 192), "跳过", listener::onAdClicked, listener::onAdSkip);
            container.addView(ad, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdShow();
            StandInAd.post(() -> {
                if (StandInAd.remove(ad)) {
                    listener.onAdDismissed();
                }
            }, StandInAd.PLAY_MS);
        }, 0);
    }

    public interface SplashAdInteractionListener {
        void onAdSkip();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
