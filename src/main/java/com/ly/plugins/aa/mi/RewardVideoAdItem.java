/*
 * Loads and plays a mediation-SDK reward video for the item's placement and relays SDK events to
 * the base video item's callbacks. load builds the SDK loader and a portrait config and keeps the
 * returned ad. show needs both the config and an ad from a successful load, rebinds the config to
 * the showing activity, attaches the interaction listener and starts playback. destroy only drops
 * the loaded ad, so after a close, error or failure, show reports "no ad" until load succeeds
 * again. Setup exceptions in load give code 1001, SDK load failures 3001, and every show failure
 * 3003.
 */
package com.ly.plugins.aa.mi;

import android.app.Activity;
import android.util.Log;

import com.ly.child.ads.AdError;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.BaseVideoAdItem;
import com.ly.plugins.aa.MiAdsAgent;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class RewardVideoAdItem extends BaseVideoAdItem {
    public static final String TAG = MiAdsAgent.TAG;

    private MMAdRewardVideo mMMAdRewardVideo;
    /**
     * Set only when the SDK returns a non-null ad; show treats null here as not loaded.
     */
    private MMRewardVideoAd mRewardVideoAd;

    /**
     * Kept from load because show sets the playing activity on the same config again.
     */
    private MMAdConfig mMMAdConfig;

    public RewardVideoAdItem(AdParam adParam) {
        super(adParam);
    }

    @Override
    public void load(final Activity activity) {
        try {
            // Any exception while building or starting the request drops any earlier ad and
            // reports code 1001.
            mMMAdRewardVideo = new MMAdRewardVideo(activity.getApplication(), getAdPlacementId());
            mMMAdRewardVideo.onCreate();
            mMMAdConfig = new MMAdConfig();
            // The config asks for a portrait 1080 by 1920 layout with deep links allowed.
            mMMAdConfig.supportDeeplink = true;
            mMMAdConfig.imageHeight = 1920;
            mMMAdConfig.imageWidth = 1080;
            mMMAdConfig.viewWidth = 1080;
            mMMAdConfig.viewHeight = 1920;
            RewardVideoAdItem adItem = this;
            mMMAdConfig.setRewardVideoActivity(activity);
            mMMAdRewardVideo.load(mMMAdConfig, new MMAdRewardVideo.RewardVideoAdListener() {
                public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                    // A null ad is treated as a load failure with code 3001 and a message, but no
                    // SDK code.
                    if (mmRewardVideoAd == null) {
                        Log.d(TAG, "RewardVideoAd onLoadSuccess, 但返回广告为空");
                        AdError error = new AdError(3001);
                        error.setSdkMsg("返回激励视频广告为空");
                        adItem.onLoadFail(error);
                    } else {
                        Log.d(TAG, "RewardVideoAd onLoadSuccess");
                        mRewardVideoAd = mmRewardVideoAd;
                        adItem.onLoadSuccess();
                    }
                }

                @Override
                public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                    Log.d(TAG, "RewardVideoAd onRewardVideoAdLoadError, code =" + mmAdError.errorCode
                            + ", externalErrorCode = " + mmAdError.externalErrorCode
                            + ", message =" + mmAdError.errorMessage);
                    AdError error = new AdError(3001);
                    error.setSdkCode(mmAdError.errorCode);
                    error.setSdkMsg(mmAdError.errorMessage);
                    adItem.onLoadFail(error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            destroy();
            onLoadFail(new AdError(1001));
        }
    }

    @Override
    public void show(final Activity activity) {
        // Calling show before a successful load, or after destroy, fails at once with code 3003.
        if (mMMAdConfig == null || mRewardVideoAd == null) {
            destroy();
            onShowFailed(new AdError(3003, "no ad"));
            return;
        }
        try {
            mMMAdConfig.setRewardVideoActivity(activity);
            RewardVideoAdItem adItem = this;
            // The listener is attached before showAd, so events from the start of playback reach
            // the base item.
            mRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                    Log.d(TAG, "RewardVideoAd onAdShow");
                    adItem.onShowSuccess();
                }

                @Override
                public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                    Log.d(TAG, "RewardVideoAd onAdClicked");
                    adItem.onClicked();
                }

                @Override
                public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                    Log.d(TAG, "RewardVideoAd onAdError: "
                            + mmAdError.errorCode
                            + ", externalErrorCode = " + mmAdError.externalErrorCode
                            + ", errorMessage = " + mmAdError.errorMessage);
                    AdError error = new AdError(3003);
                    error.setSdkCode(mmAdError.errorCode);
                    error.setSdkMsg(mmAdError.errorMessage);
                    // The ad is dropped before the failure is reported, so a later show needs a
                    // new load.
                    adItem.destroy();
                    adItem.onShowFailed(error);
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                    // The reward comes from onAdReward alone, once per watched video.
                    Log.d(TAG, "RewardVideoAd onAdVideoComplete");
                }

                @Override
                public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                    Log.d(TAG, "RewardVideoAd onAdClosed");
                    // Closing also drops the ad before onClosed, so every played ad is shown only
                    // once.
                    adItem.destroy();
                    adItem.onClosed();
                }

                @Override
                public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                    Log.d(TAG, "RewardVideoAd onAdReward");
                    // onReward is the only path that grants the reward.
                    adItem.onReward();
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                    // A skip only logs; the item stays open until onAdClosed.
                    Log.d(TAG, "RewardVideoAd onAdVideoSkipped");
                }
            });
            mRewardVideoAd.showAd(activity);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while showing drops the ad and reports code 3003.
            destroy();
            onShowFailed(new AdError(3003));
        }
    }

    @Override
    public void destroy() {
        if (mRewardVideoAd != null) {
            mRewardVideoAd = null;
        }
    }
}
