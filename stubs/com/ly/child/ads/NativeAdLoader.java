// Stand-in for the host framework that loads the plug-in: the base of its native ad loaders.
package com.ly.child.ads;

import android.content.Context;

import com.ly.child.BaseResultSource;

import java.util.List;

public abstract class NativeAdLoader extends BaseResultSource {
    private final AdParam mAdParam;

    public NativeAdLoader(AdParam adParam) {
        mAdParam = adParam;
    }

    public String getAdPlacementId() {
        return mAdParam.getAdPlacementId();
    }

    public abstract void load(Context context, int loadCount);

    protected void onLoadSuccess(List<BaseNativeAd> nativeAds) {
        report("nativeAdsLoaded", nativeAds);
    }

    protected void onLoadFail(AdError error) {
        report("loadFail", error);
    }
}
