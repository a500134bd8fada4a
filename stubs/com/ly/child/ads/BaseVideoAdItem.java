// Stand-in for the host framework that loads the plug-in: the base of its reward video ads.
package com.ly.child.ads;

public abstract class BaseVideoAdItem extends BaseAdItem {

    public BaseVideoAdItem(AdParam adParam) {
        super(adParam);
    }
}
