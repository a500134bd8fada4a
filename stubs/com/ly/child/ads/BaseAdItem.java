// Stand-in for the host framework that loads the plug-in: what its ad items share, the placement and
// the results of load and show.
package com.ly.child.ads;

import android.app.Activity;

import com.ly.child.BaseResultSource;

public abstract class BaseAdItem extends BaseResultSource {
    private final AdParam mAdParam;

    public BaseAdItem(AdParam adParam) {
        mAdParam = adParam;
    }

    public String getAdPlacementId() {
        return mAdParam.getAdPlacementId();
    }

    public abstract void load(Activity activity);

    public abstract void show(Activity activity);

    public abstract void destroy();

    protected void onLoadSuccess() {
        report("loadSuccess", null);
    }

    protected void onLoadFail(AdError error) {
        report("loadFail", error);
    }

    protected void onShowSuccess() {
        report("showSuccess", null);
    }

    protected void onShowFailed(AdError error) {
        report("showFailed", error);
    }

    protected void onClicked() {
        report("clicked", null);
    }

    protected void onReward() {
        report("reward", null);
    }

    protected void onClosed() {
        report("closed", null);
    }
}
