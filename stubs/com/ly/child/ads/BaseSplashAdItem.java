// Stand-in for the host framework that loads the plug-in: the base of its splash ads.
package com.ly.child.ads;

import android.app.Activity;

public abstract class BaseSplashAdItem extends BaseAdItem {

    public BaseSplashAdItem(AdParam adParam) {
        super(adParam);
    }

    protected void createSplashActivity(Activity activity, SplashCallback callback) {
        SplashBridge bridge = new SplashBridge(activity, callback);
        bridge.open();
        callback.onShow(bridge);
    }
}
