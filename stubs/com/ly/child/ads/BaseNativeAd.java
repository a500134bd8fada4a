// Stand-in for the host framework that loads the plug-in: the base of its native ads. The host binds
// its own views; the image media are built here from the ad's image URLs.
package com.ly.child.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

public abstract class BaseNativeAd {
    protected ViewGroup mAdContainer;
    protected ViewGroup mLogoContainer;
    protected ImageView mIconImageView;
    protected ViewGroup mMediaContainer;
    protected List<View> mClickableViews;
    protected View mAdView;
    protected View mMediaView;
    protected View mVideoView;

    public void bindViews(ViewGroup adContainer, ViewGroup logoContainer, ImageView iconImageView,
                          ViewGroup mediaContainer, List<View> clickableViews) {
        mAdContainer = adContainer;
        mLogoContainer = logoContainer;
        mIconImageView = iconImageView;
        mMediaContainer = mediaContainer;
        mClickableViews = clickableViews;
    }

    public abstract int getNativeAdType();

    public abstract int getVideoWidth();

    public abstract int getVideoHeight();

    public abstract String getTitle();

    public abstract String getDesc();

    public abstract String getIconUrl();

    public abstract int getMediaType();

    public abstract String getImageUrl();

    public abstract int getImageWidth();

    public abstract int getImageHeight();

    public abstract List<String> getImageUrlList();

    public abstract View render(Context context);

    public abstract void resume();

    protected View createSingleImageMedia(Context context) {
        ImageView imageView = new ImageView(context);
        mMediaContainer.addView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Glide.with(context).load(getImageUrl()).into(imageView);
        return imageView;
    }

    protected View createGroupImageMedia(Context context) {
        LinearLayout group = new LinearLayout(context);
        for (String url : getImageUrlList()) {
            ImageView imageView = new ImageView(context);
            group.addView(imageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            Glide.with(context).load(url).into(imageView);
        }
        mMediaContainer.addView(group, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return group;
    }

    public void destroy() {
        if (mMediaContainer != null) {
            mMediaContainer.removeAllViews();
        }
        mAdView = null;
        mMediaView = null;
        mVideoView = null;
    }
}
