// Stand-in for Xiaomi's mediation ad SDK (an ad service): the reward video loader.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

public class MMAdRewardVideo {
    private final String mPlacementId;

    public MMAdRewardVideo(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void onCreate() {
        // Nothing to prepare in the stand-in.
    }

    /**
     * Builds the ad locally with no network request, unlike the real SDK, which fetches ads from
     * its service.
     */
    public void load(MMAdConfig config, final RewardVideoAdListener listener) {
        final MMAdError error = StandInAd.checkRequest(mPlacementId);
        StandInAd.post(() -> {
            if (error != null) {
                listener.onRewardVideoAdLoadError(error);
            } else {
                listener.onRewardVideoAdLoaded(new MMRewardVideoAd(mPlacementId));
            }
        }, 0);
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
