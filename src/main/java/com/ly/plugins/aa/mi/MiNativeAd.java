/*
 * Wraps one mediation-SDK feed ad so the plugin's base native ad can read its title, description,
 * icon, images and media kind, and render it into containers held by the base class. Each getter
 * reads the wrapped ad on every call, and getMediaType falls back on the image getters when the
 * SDK pattern type is unknown. render loads the logo and icon with Glide, builds the media view
 * that getMediaType selects, and then registers the root container with the SDK. The getters and
 * render use the wrapped ad without a null check, so they must run before destroy, which clears
 * it.
 */
package com.ly.plugins.aa.mi;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ly.child.ads.BaseNativeAd;
import com.ly.plugins.aa.MiAdsAgent;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

public class MiNativeAd extends BaseNativeAd {

    public static final String TAG = MiAdsAgent.TAG;

    /**
     * The SDK ad that every getter and render read; set once by the constructor and nulled only in
     * destroy.
     */
    private MMFeedAd mMMFeedAd;

    public MiNativeAd(MMFeedAd feedAd) {
        this.mMMFeedAd = feedAd;
    }

    // Maps the SDK interaction type to the plugin's native ad type
    @Override
    public int getNativeAdType() {
        // The mapping swaps SDK types 1 and 2 (1 gives 2, 2 gives 1) and passes 3 and 4 through
        // unchanged; 0 and any unknown value give 0.
        int adType = mMMFeedAd.getInteractionType();
        switch (adType) {
            case 0:
            default:
                return 0;
            case 1:
                return 2;
            case 2:
                return 1;
            case 3:
                return 3;
            case 4:
                return 4;
        }
    }

    /**
     * Video size is not taken from the SDK ad, so width and height both report 0.
     */
    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public String getTitle() {
        return mMMFeedAd.getTitle();
    }

    @Override
    public String getDesc() {
        return mMMFeedAd.getDescription();
    }

    @Override
    public String getIconUrl() {
        // getIcon is read twice; a missing icon object gives null, and render then skips the icon
        // load.
        if (mMMFeedAd.getIcon() != null) {
            return mMMFeedAd.getIcon().getUrl();
        }
        return null;
    }

    // Returns 1 for a single image, 2 for an image group, 3 for a video, 0 for none
    @Override
    public int getMediaType() {
        // Pattern types 1, 2 and 3 all count as a single image, 4 as an image group and 5 as a
        // video.
        int patternType = mMMFeedAd.getPatternType();
        switch (patternType) {
            case 1:
            case 2:
            case 3:
                return 1;
            case 4:
                return 2;
            case 5:
                return 3;
            default:
                // Unknown pattern types are judged from the images: with two or more images the
                // result is 2, with one image whose URL is non-empty it is 1, and with no images,
                // or a lone image with an empty URL, it is 0.
                List<String> imageUrlList = getImageUrlList();
                if (imageUrlList != null && imageUrlList.size() > 1) {
                    return 2;
                } else if (!TextUtils.isEmpty(getImageUrl())) {
                    return 1;
                } else {
                    return 0;
                }
        }
    }

    @Override
    public String getImageUrl() {
        // Only the first image is read, and a missing list or entry gives null instead of a URL.
        List<MMAdImage> images = mMMFeedAd.getImageList();
        MMAdImage image = images == null || images.isEmpty() ? null : images.get(0);
        if (image != null) {
            return image.getUrl();
        }
        return null;
    }

    @Override
    public int getImageWidth() {
        // Reports the first image's width, and getImageHeight its height, with 0 when the list is
        // null or empty, matching the image that getImageUrl picks.
        List<MMAdImage> images = mMMFeedAd.getImageList();
        MMAdImage image = images == null || images.isEmpty() ? null : images.get(0);
        if (image != null) {
            return image.getWidth();
        }
        return 0;
    }

    @Override
    public int getImageHeight() {
        List<MMAdImage> images = mMMFeedAd.getImageList();
        MMAdImage image = images == null || images.isEmpty() ? null : images.get(0);
        if (image != null) {
            return image.getHeight();
        }
        return 0;
    }

    @Override
    public List<String> getImageUrlList() {
        // Returns URLs in the SDK's order, and null rather than an empty list when there are no
        // images; getMediaType checks for that null.
        if (mMMFeedAd.getImageList() != null && mMMFeedAd.getImageList().size() > 0) {
            List<String> list = new ArrayList<>();
            for (MMAdImage image : mMMFeedAd.getImageList()) {
                list.add(image.getUrl());
            }
            return list;
        }
        return null;
    }

    @Override
    public View render(Context context) {

        // The base class's ad container is what gets registered with the SDK and what render
        // returns.
        mAdView = mAdContainer;

        // A logo is added only when the base class supplies a logo container and the SDK ad has a
        // logo.
        if (mLogoContainer != null && mMMFeedAd.getAdLogo() != null) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ViewGroup.LayoutParams layoutParams = mLogoContainer.getLayoutParams();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // The logo fills the container, except that a container whose height wraps its content
            // gives the logo a wrap-content height too.
            if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            }
            mLogoContainer.addView(imageView, lp);
            Glide.with(context).load(mMMFeedAd.getAdLogo()).into(imageView);
        }

        if (mIconImageView != null && getIconUrl() != null) {
            Glide.with(context).load(getIconUrl()).into(mIconImageView);
        }

        // Media type 0 adds no media view; types 1 and 2 use the base class's image helpers.
        if (mMediaContainer != null) {
            switch (getMediaType()) {
                case 1:
                    mMediaView = createSingleImageMedia(context);
                    break;
                case 2:
                    mMediaView = createGroupImageMedia(context);
                    break;
                case 3:
                    mVideoView =  mMMFeedAd.getVideoView(context);
                    mMediaView = mVideoView;
                    // The video view is added only while it has no parent, because Android throws
                    // when adding a view that is already attached elsewhere.
                    if (mVideoView != null && mVideoView.getParent() == null) {
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
                        mMediaContainer.addView(mVideoView, lp);
                    }
                    break;
            }
        }

        // The root view is passed twice, with the base class's clickable views; the listener only
        // logs, so shown, click and error events are not forwarded to the base class.
        mMMFeedAd.registerView(context, mAdView, mAdView, mClickableViews, null, null,
                new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdShown(MMFeedAd mmFeedAd) {
                        Log.d(TAG, "MiNativeAd onAdShow");
                    }

                    @Override
                    public void onAdClicked(MMFeedAd mmFeedAd) {
                        Log.d(TAG, "MiNativeAd onAdClicked");
                    }

                    @Override
                    public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                        Log.d(TAG, "MiNativeAd onAdError, code =" + mmAdError.errorCode
                        + ", externalErrorCode = " + mmAdError.externalErrorCode
                        + ", message =" + mmAdError.errorMessage);
                    }
                }, null);

        return mAdView;
    }

    @Override
    public void resume() {
        if (mMMFeedAd != null) {
            mMMFeedAd.resume();
        }
    }

    @Override
    public void destroy() {
        // The base class is cleaned up first; the field is cleared before the SDK destroy call, so
        // a repeated destroy skips the SDK call.
        super.destroy();
        if (mMMFeedAd != null) {
            MMFeedAd mmFeedAd = mMMFeedAd;
            mMMFeedAd = null;
            mmFeedAd.destroy();
        }
    }
}
