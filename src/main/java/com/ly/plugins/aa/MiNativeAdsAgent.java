/*
 * Exposes only native ads from the Xiaomi SDK, under its own agent name. Agent init succeeds at
 * once. loadAdSource hands SDK init to the MiAdsAgent singleton, so a source whose app id is
 * already initialised, or still initialising, there is answered from that shared state rather than
 * starting the SDK again.
 */
package com.ly.plugins.aa;

import android.app.Activity;

import com.ly.child.BaseAdAgent;
import com.ly.child.ads.AdError;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.AdSourceParam;
import com.ly.child.ads.NativeAdLoader;
import com.ly.plugins.aa.mi.MiNativeAdLoader;

public class MiNativeAdsAgent extends BaseAdAgent {
    public static final String TAG = MiAdsAgent.TAG;
    public static final String AGENTNAME = "MiNative";


    private static MiNativeAdsAgent mInstance;

    public static MiNativeAdsAgent getInstance() {
        if (mInstance == null) {
            mInstance = new MiNativeAdsAgent();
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
        // A failed shared init becomes AdError 1001, the same code MiAdsAgent uses.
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
    public NativeAdLoader createNativeAdLoader(AdParam adParam) {
        // Native loading reuses the same loader class as MiAdsAgent.
        return new MiNativeAdLoader(adParam);
    }

}
