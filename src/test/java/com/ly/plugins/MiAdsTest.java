/*
 * Checks the ad agents from the host's side. It covers one SDK start shared by agents with the
 * same app id, the result sequence of each ad kind through load, show, click and close, the
 * failures for empty placements, and how native ads are bound, rendered and typed. Ads are driven
 * by clicking the views tagged StandInAd.TAG_AD and TAG_CLOSE, found in the activity's content
 * frame or in the splash dialog. Each expected list is compared with the strings that
 * PluginTestBase's listener records, and each test begins with fresh agents and an empty results
 * list.
 */
package com.ly.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ly.child.PluginUtil;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.AdSourceParam;
import com.ly.child.ads.BaseAdItem;
import com.ly.child.ads.BaseNativeAd;
import com.ly.child.ads.NativeAdLoader;
import com.ly.plugins.aa.MiAdsAgent;
import com.ly.plugins.aa.MiNativeAdsAgent;
import com.ly.plugins.aa.MiVAdsAgent;
import com.ly.plugins.aa.mi.MiNativeAd;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.StandInAd;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MiAdsTest extends PluginTestBase {

    /**
     * The agent is started without a listener, so its adSourceLoadSuccess is not recorded and
     * tests see only their ad items' results. idle lets the asynchronous start finish before any
     * item is created.
     */
    private MiAdsAgent startSdk() {
        MiAdsAgent ads = MiAdsAgent.getInstance();
        ads.loadAdSource(activity, new AdSourceParam("app-ads"));
        idle();
        return ads;
    }

    /**
     * Banner and interstitial views are looked up here by tag; a lookup that finds nothing makes
     * the test fail.
     */
    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /** Loads and shows the item, taps the ad, lets a video play and closes the ad. */
    private void playThrough(BaseAdItem item) {
        listen(item).load(activity);
        idle();
        item.show(activity);
        idle();
        content().findViewWithTag(StandInAd.TAG_AD).performClick();
        // Running the delayed tasks after the click is what lets the video items report reward
        // before the close click.
        runDelayed();
        content().findViewWithTag(StandInAd.TAG_CLOSE).performClick();
    }

    @Test
    public void agentsWithOneAppIdShareOneSdkStart() {
        MiAdsAgent ads = listen(MiAdsAgent.getInstance());
        ads.init(activity);
        ads.loadAdSource(activity, new AdSourceParam("app-shared"));
        listen(MiNativeAdsAgent.getInstance()).loadAdSource(activity, new AdSourceParam("app-shared"));
        // Only initSuccess is present before idle, because the two source loads with the same id
        // report later; after idle both report success from the one start.
        assertEquals(Collections.singletonList("initSuccess"), results);
        idle();
        assertEquals(Arrays.asList("initSuccess", "adSourceLoadSuccess", "adSourceLoadSuccess"), results);

        // results already holds three entries, so index 3 is this agent's answer. It arrives
        // without idle because the start for app-shared has already finished.
        listen(MiVAdsAgent.getInstance()).loadAdSource(activity, new AdSourceParam("app-shared"));
        assertEquals("adSourceLoadSuccess", results.get(3));
        // An empty app id fails at once with code 1001, again without idle.
        MiVAdsAgent.getInstance().loadAdSource(activity, new AdSourceParam(""));
        assertEquals("adSourceLoadFail 1001", results.get(4));
        // A failed start is tried again by the next load with the same id.
        MiMoNewSdk.setNextInitError(-300);
        MiVAdsAgent.getInstance().loadAdSource(activity, new AdSourceParam("app-retry"));
        idle();
        MiVAdsAgent.getInstance().loadAdSource(activity, new AdSourceParam("app-retry"));
        idle();
        assertEquals(Arrays.asList("adSourceLoadFail 1001", "adSourceLoadSuccess"), results.subList(5, 7));
        assertTrue(ads.getOptionalPermissionList().contains(Manifest.permission.READ_PHONE_STATE));
    }

    @Test
    public void splashShowsInTheHostSurfaceUntilSkipped() {
        BaseAdItem splash = listen(startSdk().createSplashAd(new AdParam("splash-1")));
        splash.load(activity);
        splash.show(activity);
        idle();
        View surface = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        surface.findViewWithTag(StandInAd.TAG_AD).performClick();
        surface.findViewWithTag(StandInAd.TAG_CLOSE).performClick();
        runDelayed();
        assertEquals(Arrays.asList("loadSuccess", "showSuccess", "clicked", "closed"), results);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bannerIsPlacedByOrientationAndRemovedOnDismiss() {
        MiAdsAgent ads = startSdk();
        playThrough(ads.createBannerAd(new AdParam("banner-1")));
        assertEquals(Arrays.asList("loadSuccess", "showSuccess", "clicked", "closed"), results);
        // Zero children after the close shows the banner took its container out of the content
        // frame.
        assertEquals(0, content().getChildCount());

        // "+land" switches the configuration to landscape. The parent of the TAG_AD view is the
        // banner's container, and its width must equal dp2px(360).
        RuntimeEnvironment.setQualifiers("+land");
        BaseAdItem banner = ads.createBannerAd(new AdParam("banner-1"));
        banner.load(activity);
        idle();
        banner.show(activity);
        View container = (View) content().findViewWithTag(StandInAd.TAG_AD).getParent();
        assertEquals(PluginUtil.dp2px(360), container.getLayoutParams().width);
    }

    @Test
    public void interstitialShowsClicksAndCloses() {
        playThrough(startSdk().createInterstitialAd(new AdParam("interstitial-1")));
        assertEquals(Arrays.asList("loadSuccess", "showSuccess", "clicked", "closed"), results);
    }

    @Test
    public void videoInterstitialRewardsAWatchedVideo() {
        startSdk();
        // The video interstitial uses the start made by MiAdsAgent in startSdk; reward is recorded
        // between clicked and closed.
        playThrough(MiVAdsAgent.getInstance().createInterstitialAd(new AdParam("video-interstitial-1")));
        assertEquals(Arrays.asList("loadSuccess", "showSuccess", "clicked", "reward", "closed"), results);
    }

    @Test
    public void rewardVideoRewardsOncePerWatchedVideo() {
        playThrough(startSdk().createVideoAd(new AdParam("reward-1")));
        assertEquals(Arrays.asList("loadSuccess", "showSuccess", "clicked", "reward", "closed"), results);
    }

    @Test
    public void adsFailWithoutPlacementOrLoadedAd() {
        // Every empty placement fails its load with code 3001 and no message, one entry per item,
        // so four in all.
        MiAdsAgent ads = startSdk();
        List<BaseAdItem> items = Arrays.asList(ads.createBannerAd(new AdParam("")), ads.createInterstitialAd(new AdParam("")),
                MiVAdsAgent.getInstance().createInterstitialAd(new AdParam("")), ads.createVideoAd(new AdParam("")));
        for (BaseAdItem item : items) {
            listen(item).load(activity);
            idle();
        }
        assertEquals(Collections.nCopies(4, "loadFail 3001"), results);

        results.clear();
        // The banner is left out here. The other three report showFailed 3003 "no ad" at once,
        // without idle, because no ad was loaded.
        for (BaseAdItem item : items.subList(1, 4)) {
            item.show(activity);
        }
        assertEquals(Collections.nCopies(3, "showFailed 3003 no ad"), results);

        results.clear();
        // A splash shown without a load reports 3003 with no message. The dialog check needs a
        // dialog to have been created and then dismissed.
        BaseAdItem splash = listen(ads.createSplashAd(new AdParam("")));
        splash.show(activity);
        idle();
        assertEquals(Collections.singletonList("showFailed 3003"), results);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void nativeAdRendersIntoTheBoundViews() {
        startSdk();
        NativeAdLoader loader = listen(MiNativeAdsAgent.getInstance().createNativeAdLoader(new AdParam("native-1")));
        // Three ads are asked for but only one comes back, as the single element of the
        // nativeAdsLoaded detail list.
        loader.load(activity, 3);
        idle();
        assertEquals(Collections.singletonList("nativeAdsLoaded"), results);
        List<?> nativeAds = (List<?>) lastDetail;
        assertEquals(1, nativeAds.size());
        BaseNativeAd ad = (BaseNativeAd) nativeAds.get(0);
        assertEquals("native-1 广告 1", ad.getTitle());
        assertEquals(2, ad.getNativeAdType());
        assertEquals(1, ad.getMediaType());

        FrameLayout container = new FrameLayout(activity);
        FrameLayout logo = new FrameLayout(activity);
        // The logo frame is given WRAP_CONTENT height, and after render the view the plug-in puts
        // into it must keep that height.
        container.addView(logo, new FrameLayout.LayoutParams(60, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView icon = new ImageView(activity);
        FrameLayout media = new FrameLayout(activity);
        ad.bindViews(container, logo, icon, media, Collections.singletonList(container));
        // assertSame shows render returns the very container passed to bindViews.
        assertSame(container, ad.render(activity));
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, logo.getChildAt(0).getLayoutParams().height);
        assertTrue(media.getChildAt(0) instanceof ImageView);
        ad.resume();
        // destroy must empty the media frame that render filled with an ImageView.
        ad.destroy();
        assertEquals(0, media.getChildCount());
    }

    @Test
    public void nativeAdMapsTypesAndMediaOfTheFeedAd() {
        // The feed ads are built directly, with no SDK start, varying the image list and the fifth
        // and sixth constructor arguments. Traced through the asserts: two images with 0, 2 give
        // native type 1 and media type 2; one image with 5, 4 gives 4 and 3; one image with 0, 7
        // gives 0 and 1; no image with 0, 0 gives media type 0 and nothing in the media frame.
        MMAdImage image = new MMAdImage("file:///none.png", 240, 240);
        MiNativeAd group = new MiNativeAd(new MMFeedAd("t", "d", null, Arrays.asList(image, image), 0, 2, null));
        MiNativeAd video = new MiNativeAd(new MMFeedAd("t", "d", null, Collections.singletonList(image), 5, 4, null));
        MiNativeAd other = new MiNativeAd(new MMFeedAd("t", "d", null, Collections.singletonList(image), 0, 7, null));
        MiNativeAd bare = new MiNativeAd(new MMFeedAd("t", "d", null, Collections.emptyList(), 0, 0, null));
        FrameLayout bareMedia = new FrameLayout(activity);
        // bindViews accepts null logo, icon and click list here, and only the media frame is
        // checked.
        bare.bindViews(new FrameLayout(activity), null, null, bareMedia, null);
        bare.render(activity);
        assertEquals(Arrays.asList(0, 0), Arrays.asList(bare.getMediaType(), bareMedia.getChildCount()));
        assertEquals(Arrays.asList(1, 2, 4, 3, 0, 1), Arrays.asList(group.getNativeAdType(), group.getMediaType(),
                video.getNativeAdType(), video.getMediaType(), other.getNativeAdType(), other.getMediaType()));

        FrameLayout media = new FrameLayout(activity);
        // Media type 2 renders as a LinearLayout with one child per image, here two. Media type 3
        // renders a view tagged TAG_AD.
        group.bindViews(new FrameLayout(activity), null, null, media, null);
        group.render(activity);
        assertEquals(2, ((LinearLayout) media.getChildAt(0)).getChildCount());
        FrameLayout videoMedia = new FrameLayout(activity);
        video.bindViews(new FrameLayout(activity), null, null, videoMedia, null);
        video.render(activity);
        assertEquals(StandInAd.TAG_AD, videoMedia.getChildAt(0).getTag());
    }
}
