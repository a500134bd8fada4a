// Stand-in for the host framework that loads the plug-in: the base of its banners, which places the
// banner container at the bottom of the activity.
package com.ly.child.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BaseBannerAdItem extends BaseAdItem {
    private View mBannerView;

    public BaseBannerAdItem(AdParam adParam) {
        super(adParam);
    }

    protected void showBannerAdView(Activity activity, View bannerView) {
        removeBannerAdView();
        ViewGroup.LayoutParams lp = bannerView.getLayoutParams();
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(bannerView, new FrameLayout.LayoutParams(lp.width, lp.height,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mBannerView = bannerView;
    }

    protected void removeBannerAdView() {
        if (mBannerView != null && mBannerView.getParent() != null) {
            ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
        }
        mBannerView = null;
    }
}
