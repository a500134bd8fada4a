/*
 * Exposes only interstitial ads backed by Xiaomi's full-screen video format, under its own agent
 * name. Agent init succeeds at once. SDK init is delegated to the MiAdsAgent singleton, so this
 * agent shares that agent's app id, init status and waiting listeners.
 */
package com.ly.plugins.aa;

import android.app.Activity;

import com.ly.child.BaseAdAgent;
import com.ly.child.ads.AdError;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.AdSourceParam;
import com.ly.child.ads.BaseInterstitialAdItem;
import com.ly.plugins.aa.mi.InterstitialVideoAdItem;

public class MiVAdsAgent extends BaseAdAgent {
    public static final String TAG = MiAdsAgent.TAG;
    public static final String AGENTNAME = "MiAdV";


    private static MiVAdsAgent mInstance;

    public static MiVAdsAgent getInstance() {
        if (mInstance == null) {
            mInstance = new MiVAdsAgent();
        }
        return mInstance;
    }

    @Override
    public String getAdAgentName() {
        return AGENTNAME;
    }

    @Override
    public void init(Activity activity) {
        onInitSuccess();
    }

    @Override
    public void loadAdSource(Activity activity, AdSourceParam adSourceParam) {
        // A failed shared init is reported as AdError 1001.
        MiAdsAgent.getInstance().initSdk(activity, adSourceParam, new MiAdsAgent.SdkInitListener() {
            @Override
            public void onSdkInitSuccess() {
                onAdSourceLoadSuccess();
            }

            @Override
            public void onSdkInitFailed() {
                onAdSourceLoadFail(new AdError(1001));
            }
        });
    }

    @Override
    public BaseInterstitialAdItem createInterstitialAd(AdParam adParam) {
        // Unlike MiAdsAgent, interstitial requests here get the full-screen video item, not the
        // plain interstitial item.
        return new InterstitialVideoAdItem(adParam);
    }

}
