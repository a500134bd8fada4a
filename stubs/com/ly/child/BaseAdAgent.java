// Stand-in for the host framework that loads the plug-in: the base of its ad agents.
package com.ly.child;

import android.app.Activity;

import com.ly.child.ads.AdError;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.AdSourceParam;
import com.ly.child.ads.BaseBannerAdItem;
import com.ly.child.ads.BaseInterstitialAdItem;
import com.ly.child.ads.BaseSplashAdItem;
import com.ly.child.ads.BaseVideoAdItem;
import com.ly.child.ads.NativeAdLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdAgent extends BaseAgent {

    public abstract String getAdAgentName();

    public List<String> getOptionalPermissionList() {
        return new ArrayList<>();
    }

    public abstract void loadAdSource(Activity activity, AdSourceParam adSourceParam);

    protected void onAdSourceLoadSuccess() {
        report("adSourceLoadSuccess", null);
    }

    protected void onAdSourceLoadFail(AdError error) {
        report("adSourceLoadFail", error);
    }

    // An agent that has no ad of a kind leaves its create method as it is here.
    public BaseSplashAdItem createSplashAd(AdParam adParam) {
        return null;
    }

    public BaseBannerAdItem createBannerAd(AdParam adParam) {
        return null;
    }

    public BaseInterstitialAdItem createInterstitialAd(AdParam adParam) {
        return null;
    }

    public BaseVideoAdItem createVideoAd(AdParam adParam) {
        return null;
    }

    public NativeAdLoader createNativeAdLoader(AdParam adParam) {
        return null;
    }
}
