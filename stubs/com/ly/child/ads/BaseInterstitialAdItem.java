// Stand-in for the host framework that loads the plug-in: the base of its interstitial ads.
package com.ly.child.ads;

public abstract class BaseInterstitialAdItem extends BaseAdItem {

    public BaseInterstitialAdItem(AdParam adParam) {
        super(adParam);
    }
}
