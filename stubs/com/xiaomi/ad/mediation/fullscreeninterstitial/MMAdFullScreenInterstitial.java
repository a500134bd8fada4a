// Stand-in for Xiaomi's mediation ad SDK (an ad service): the full-screen video interstitial loader.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

public class MMAdFullScreenInterstitial {
    private final String mPlacementId;

    public MMAdFullScreenInterstitial(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void onCreate() {
        // Nothing to prepare in the stand-in.
    }

    /**
     * Builds the ad locally with no network request, unlike the real SDK, which fetches ads from
     * its service.
     */
    public void load(MMAdConfig config, final FullScreenInterstitialAdListener listener) {
        final MMAdError error = StandInAd.checkRequest(mPlacementId);
        StandInAd.post(() -> {
            if (error != null) {
                listener.onFullScreenInterstitialAdLoadError(error);
            } else {
                listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(mPlacementId));
            }
        }, 0);
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
