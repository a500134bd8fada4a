// Stand-in for Xiaomi's mediation ad SDK (an ad service): the banner loader.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    private final String mPlacementId;

    public MMAdBanner(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void onCreate() {
        // Nothing to prepare in the stand-in.
    }

    /**
     * Builds one local banner with no network request; the real SDK fetches its ads from its
     * service.
     */
    public void load(final MMAdConfig config, final BannerAdListener listener) {
        final MMAdError error = StandInAd.checkRequest(mPlacementId);
        StandInAd.post(() -> {
            if (error != null) {
                listener.onBannerAdLoadError(error);
            } else {
                listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config, mPlacementId)));
            }
        }, 0);
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> list);

        void onBannerAdLoadError(MMAdError error);
    }
}
