// Stand-in for Xiaomi's mediation ad SDK (an ad service): one feed ad. registerView wires clicks on
// the given views and reports the ad as shown.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.StandInAd;

import java.util.List;

public class MMFeedAd {
    private final String mTitle;
    private final String mDescription;
    private final MMAdImage mIcon;
    private final List<MMAdImage> mImageList;
    private final int mPatternType;
    private final int mInteractionType;
    private final String mAdLogo;
    private View mVideoView;
    private List<View> mClickViews;

    public MMFeedAd(String title, String description, MMAdImage icon, List<MMAdImage> imageList,
                    int patternType, int interactionType, String adLogo) {
        mTitle = title;
        mDescription = description;
        mIcon = icon;
        mImageList = imageList;
        mPatternType = patternType;
        mInteractionType = interactionType;
        mAdLogo = adLogo;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public MMAdImage getIcon() {
        return mIcon;
    }

    public List<MMAdImage> getImageList() {
        return mImageList;
    }

    public int getPatternType() {
        return mPatternType;
    }

    public int getInteractionType() {
        return mInteractionType;
    }

    /**
     * The URL of the ad mark's image.
     */
    public String getAdLogo() {
        return mAdLogo;
    }

    /**
     * The video of a video ad (pattern type 5), else null.
     */
    public View getVideoView(Context context) {
        if (mPatternType == 5 && mVideoView == null) {
            mVideoView = StandInAd.adView(context, "视频 " + mTitle, Color.rgb(55, 71, 79), null, () -> { }, null);
        }
        return mVideoView;
    }

    public void registerView(Context context, View container, View adView, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams adLogoParams,
                             final FeedAdInteractionListener listener, Object videoListener) {
        mClickViews = clickViews;
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClicked(this));
            }
        }
        StandInAd.post(() -> listener.onAdShown(this), 0);
    }

    public void resume() {
        // Nothing is paused in the stand-in.
    }

    public void destroy() {
        if (mClickViews != null) {
            for (View view : mClickViews) {
                view.setOnClickListener(null);
            }
        }
    }

    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }
}
