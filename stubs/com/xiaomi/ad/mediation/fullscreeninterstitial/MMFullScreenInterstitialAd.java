// Stand-in for Xiaomi's mediation ad SDK (an ad service): one full-screen video interstitial. Its
// video plays once it is shown; closing it before the end skips the video.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.xiaomi.ad.mediation.StandInAd;

public class MMFullScreenInterstitialAd {
    private final String mPlacementId;
    private FullScreenInterstitialAdInteractionListener mListener;
    private View mAdView;

    MMFullScreenInterstitialAd(String placementId) {
        mPlacementId = placementId;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        mListener = listener;
    }

    public void showAd(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            mListener.onAdRenderFail(this, StandInAd.ERROR_RENDER, "no activity to show in");
            return;
        }
        mAdView = StandInAd.showVideo(activity, "全屏视频广告 " + mPlacementId, Color.rgb(106, 27, 154),
                () -> mListener.onAdClicked(this), () -> mListener.onAdVideoSkipped(this),
                () -> mListener.onAdVideoComplete(this), () -> mListener.onAdClosed(this));
        mListener.onAdShown(this);
    }

    public void onDestroy() {
        StandInAd.remove(mAdView);
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);
    }
}
