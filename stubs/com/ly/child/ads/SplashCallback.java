// Stand-in for the host framework that loads the plug-in: what its splash surface tells the ad item.
package com.ly.child.ads;

public interface SplashCallback {
    void onShow(SplashBridge bridge);

    void onFail();

    void onClose();
}
