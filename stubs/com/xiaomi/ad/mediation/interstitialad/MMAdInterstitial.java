// Stand-in for Xiaomi's mediation ad SDK (an ad service): the interstitial loader.
package com.xiaomi.ad.mediation.interstitialad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

import java.util.Collections;
import java.util.List;

public class MMAdInterstitial {
    private final String mPlacementId;

    public MMAdInterstitial(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void onCreate() {
        // Nothing to prepare in the stand-in.
    }

    /**
     * Builds one local interstitial with no network request, unlike the real SDK, which fetches
     * ads from its service.
     */
    public void load(final MMAdConfig config, final InsertAdListener listener) {
        final MMAdError error = StandInAd.checkRequest(mPlacementId);
        StandInAd.post(() -> {
            if (error != null) {
                listener.onInsertAdLoadError(error);
            } else {
                listener.onInsertAdLoaded(Collections.singletonList(new MMInterstitialAd(config, mPlacementId)));
            }
        }, 0);
    }

    public interface InsertAdListener {
        void onInsertAdLoaded(List<MMInterstitialAd> list);

        void onInsertAdLoadError(MMAdError error);
    }
}
