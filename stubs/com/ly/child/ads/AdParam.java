// Stand-in for the host framework that loads the plug-in: the parameters of one ad placement.
package com.ly.child.ads;

public class AdParam {
    private final String mAdPlacementId;

    public AdParam(String adPlacementId) {
        mAdPlacementId = adPlacementId;
    }

    public String getAdPlacementId() {
        return mAdPlacementId;
    }
}
