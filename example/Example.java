// The host's part, under Robolectric: loads the settings, starts the order server stand-in, takes the
// plug-in's agents through getInstance, runs each job once and prints every result that comes back.
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ly.child.BaseResultSource;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.AdSourceParam;
import com.ly.child.ads.BaseAdItem;
import com.ly.child.ads.BaseNativeAd;
import com.ly.child.ads.NativeAdLoader;
import com.ly.child.pay.PayRequest;
import com.ly.plugins.aa.MiAdsAgent;
import com.ly.plugins.aa.MiVAdsAgent;
import com.ly.plugins.market.MiAccountAgent;
import com.ly.plugins.market.MiMarketAgent;
import com.ly.plugins.market.MiPayAgent;
import com.ly.utils.AppInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;

import orderserver.OrderServer;

/**
 * RobolectricTestRunner supplies the Android classes and a paused main looper, which runs posted
 * work only when runMainThread drains it; run is the single test and does every step in order.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Starts false and is set to true by the first payFinish result, then stays true; the payment
     * wait loop reads it to stop early.
     */
    private final AtomicBoolean mPayFinished = new AtomicBoolean();
    private Activity mActivity;

    /**
     * Every source gets this listener through listen. It prints the simple class name of the
     * reporting source, the result and any detail, and it takes any List detail to be the loaded
     * native ads, handing each one to render.
     */
    private final BaseResultSource.ResultListener mPrinter = (source, result, detail) -> {
        System.out.println(source.getClass().getSimpleName() + " " + result + (detail == null ? "" : ": " + detail));
        if (detail instanceof List) {
            for (Object nativeAd : (List<?>) detail) {
                render((BaseNativeAd) nativeAd);
            }
        }
        // compareAndSet(false, x) writes only while the flag is still false, so a later result
        // that is not payFinish cannot reset it once it is true.
        mPayFinished.compareAndSet(false, "payFinish".equals(result));
    };

    @Test
    public void run() throws Exception {
        // The settings file is named by the example.input system property, with
        // example/example.properties as the default; it is read through a UTF-8 Reader, so
        // non-ASCII values need no escapes.
        Properties input = new Properties();
        try (Reader reader = new InputStreamReader(new FileInputStream(
                System.getProperty("example.input", "example/example.properties")), StandardCharsets.UTF_8)) {
            input.load(reader);
        }
        // The server port is read from Mi_orderUrl, so that URL must name its port; URI.getPort
        // gives -1 when it does not.
        OrderServer orderServer = new OrderServer(URI.create(input.getProperty("Mi_orderUrl")).getPort());
        orderServer.start();
        // setup() takes the activity through create, start and resume before any agent uses it.
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // AppInfoUtil gets the activity and the loaded settings before any agent is created or
        // started.
        AppInfoUtil.init(mActivity, input);

        // Channel start, account and pay init, auto-login
        MiMarketAgent market = listen(MiMarketAgent.getInstance());
        listen(MiAccountAgent.getInstance());
        listen(market.getMarketPay());
        market.applicationOnCreate(mActivity.getApplication());
        market.init(mActivity);
        // Results the plug-in posts to the main looper are delivered only here; without this drain
        // the init and auto-login results would never print.
        runMainThread();

        // Ad source, then one ad of each kind
        MiAdsAgent ads = listen(MiAdsAgent.getInstance());
        ads.init(mActivity);
        ads.loadAdSource(mActivity, new AdSourceParam(input.getProperty("Ad_appId")));
        runMainThread();
        // Each item is loaded, drained, shown and drained again before the next one, so show
        // always follows a finished load. No ad source is loaded on MiVAdsAgent itself; its item
        // is created after MiAdsAgent's source has loaded.
        for (BaseAdItem item : new BaseAdItem[]{
                ads.createSplashAd(new AdParam(input.getProperty("Ad_splashId"))),
                ads.createBannerAd(new AdParam(input.getProperty("Ad_bannerId"))),
                ads.createInterstitialAd(new AdParam(input.getProperty("Ad_interstitialId"))),
                MiVAdsAgent.getInstance().createInterstitialAd(new AdParam(input.getProperty("Ad_videoInterstitialId"))),
                ads.createVideoAd(new AdParam(input.getProperty("Ad_rewardVideoId")))}) {
            // listen returns the item itself, so the listener is in place before load can report
            // anything.
            listen(item).load(mActivity);
            runMainThread();
            item.show(mActivity);
            runMainThread();
        }
        NativeAdLoader nativeAdLoader = listen(ads.createNativeAdLoader(new AdParam(input.getProperty("Ad_nativeId"))));
        // The second argument is the number of native ads asked for; the loaded ads arrive as the
        // List detail that mPrinter renders.
        nativeAdLoader.load(mActivity, 1);
        runMainThread();

        // One payment, answered by the order server and then the billing stand-in
        market.getMarketPay().pay(mActivity, new PayRequest(input.getProperty("Product_id"),
                input.getProperty("Product_name"), input.getProperty("Product_desc"), input.getProperty("Product_price"),
                Integer.parseInt(input.getProperty("Product_count")), null, null));
        // The payment answer comes back from another thread, so this loop polls. Each round drains
        // the main looper and sleeps 10 ms, for at most 1500 rounds (about 15 seconds), and it
        // stops as soon as mPayFinished is set.
        for (int i = 0; i < 1500 && !mPayFinished.get(); i++) {
            runMainThread();
            Thread.sleep(10);
        }
        // The server is stopped only after the wait, because the payment flow asks it for an order
        // number.
        orderServer.stop();
    }

    /**
     * Gives the source the shared printer and returns it with its own static type, so a
     * getInstance or create call can be wrapped inline.
     */
    private <T extends BaseResultSource> T listen(T source) {
        source.setResultListener(mPrinter);
        return source;
    }

    private static void runMainThread() {
        // runToEndOfTasks also moves the looper's clock forward, so delayed tasks run too, not
        // only those already due.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    /** The host's own native ad layout: the plug-in fills it. */
    private void render(BaseNativeAd nativeAd) {
        // The container holds a 48×24 px logo frame and a media frame. A fresh ImageView serves as
        // the icon, and the container is the only view in the click list.
        FrameLayout container = new FrameLayout(mActivity);
        FrameLayout logo = new FrameLayout(mActivity);
        container.addView(logo, new FrameLayout.LayoutParams(48, 24));
        FrameLayout media = new FrameLayout(mActivity);
        container.addView(media);
        nativeAd.bindViews(container, logo, new ImageView(mActivity), media, Collections.singletonList(container));
        // The output shows whether render returned the same container given to bindViews, and how
        // many views the plug-in put into the media frame.
        System.out.println("  native ad \"" + nativeAd.getTitle() + "\" / \"" + nativeAd.getDesc() + "\", type "
                + nativeAd.getNativeAdType() + ", media type " + nativeAd.getMediaType() + ", images "
                + nativeAd.getImageUrlList() + ", rendered: " + (nativeAd.render(mActivity) == container)
                + ", media views " + media.getChildCount());
    }
}
