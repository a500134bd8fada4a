// Stand-in for Xiaomi's mediation ad SDK (an ad service): the feed ad loader. It gives adCount ads,
// each built from the placement id and its place in the list, with placeholder images of the
// config's size.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Color;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.StandInAd;

import java.util.ArrayList;
import java.util.List;

public class MMAdFeed {
    /**
     * Pattern types in turn: single image, image group, video.
     */
    private static final int[] PATTERN_TYPES = {2, 4, 5};

    private final Context mContext;
    private final String mPlacementId;

    public MMAdFeed(Context context, String placementId) {
        mContext = context;
        mPlacementId = placementId;
    }

    public void onCreate() {
        // Nothing to prepare in the stand-in.
    }

    public void load(final MMAdConfig config, final FeedAdListener listener) {
        final MMAdError error = StandInAd.checkRequest(mPlacementId);
        StandInAd.post(() -> {
            if (error != null) {
                listener.onFeedAdLoadError(error);
                return;
            }
            List<MMFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < config.adCount; i++) {
                int patternType = PATTERN_TYPES[i % PATTERN_TYPES.length];
                List<MMAdImage> images = new ArrayList<>();
                for (int j = 0; j < (patternType == 4 ? 3 : 1); j++) {
                    images.add(image("image" + j, Color.rgb(0, 121, 107 + 40 * j), config.imageWidth, config.imageHeight));
                }
                ads.add(new MMFeedAd(mPlacementId + " 广告 " + (i + 1), "原生广告 " + mPlacementId,
                        image("icon", Color.rgb(255, 143, 0), 96, 96), images, patternType, 1 + i % 4,
                        image("logo", Color.GRAY, 48, 24).getUrl()));
            }
            listener.onFeedAdLoaded(ads);
        }, 0);
    }

    private MMAdImage image(String name, int color, int width, int height) {
        return new MMAdImage(StandInAd.placeholderImage(mContext, name, color, width, height), width, height);
    }

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> list);

        void onFeedAdLoadError(MMAdError error);
    }
}
