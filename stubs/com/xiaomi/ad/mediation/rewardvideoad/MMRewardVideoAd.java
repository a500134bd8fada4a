// Stand-in for Xiaomi's mediation ad SDK (an ad service): one reward video. Its video plays once it
// is shown and rewards when it ends; closing it before the end skips the video.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

public class MMRewardVideoAd {
    private final String mPlacementId;
    private RewardVideoAdInteractionListener mListener;
    private View mAdView;
    private boolean mVideoEnded;

    MMRewardVideoAd(String placementId) {
        mPlacementId = placementId;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        mListener = listener;
    }

    public void showAd(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            mListener.onAdError(this, new MMAdError(StandInAd.ERROR_RENDER, "no activity to show in"));
            return;
        }
        mAdView = StandInAd.adView(activity, "激励视频广告 " + mPlacementId, Color.rgb(183, 28, 28), "关闭",
                () -> mListener.onAdClicked(this), () -> {
                    if (!mVideoEnded) {
                        mVideoEnded = true;
                        mListener.onAdVideoSkipped(this);
                    }
                    mListener.onAdClosed(this);
                });
        StandInAd.showOver(activity, mAdView);
        mListener.onAdShown(this);
        StandInAd.post(() -> {
            if (!mVideoEnded && mAdView.getParent() != null) {
                mVideoEnded = true;
                mListener.onAdVideoComplete(this);
                mListener.onAdReward(this, new MMAdReward());
            }
        }, StandInAd.PLAY_MS);
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }
}
