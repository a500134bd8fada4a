/*
 * JUnit runs these @Before steps ahead of a subclass's own, and it makes a new test object each
 * time. So every test starts with null agent singletons, a newly set-up activity, and empty
 * settings and results. Tests then change settings to steer the plug-in. Under Robolectric the
 * main looper is paused, so posted results arrive only when a test calls idle, runDelayed or
 * waitFor.
 */
package com.ly.plugins;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ly.child.BaseResultSource;
import com.ly.child.ads.AdError;
import com.ly.plugins.aa.MiAdsAgent;
import com.ly.plugins.aa.MiNativeAdsAgent;
import com.ly.plugins.aa.MiVAdsAgent;
import com.ly.plugins.market.MiAccountAgent;
import com.ly.plugins.market.MiMarketAgent;
import com.ly.plugins.market.MiPayAgent;
import com.ly.utils.AppInfoUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Plays the host: a fresh activity, the host's settings and the plug-in's agents as new singletons
 * for each test. Every result that the plug-in reports is recorded, an AdError with its code.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTestBase {
    protected Activity activity;
    protected final Properties settings = new Properties();
    protected final List<String> results = new ArrayList<>();
    protected Object lastDetail;

    @Before
    public void setUpHost() throws Exception {
        // Clears each agent class's static mInstance, passing null as the target because the field
        // is static. A class without that field makes getDeclaredField throw, and the test fails
        // in setup.
        for (Class<?> agent : new Class<?>[]{MiAdsAgent.class, MiNativeAdsAgent.class, MiVAdsAgent.class,
                MiMarketAgent.class, MiAccountAgent.class, MiPayAgent.class}) {
            Field instance = agent.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppInfoUtil.init(activity, settings);
    }

    protected <T extends BaseResultSource> T listen(T source) {
        source.setResultListener((from, result, detail) -> {
            // An AdError is folded into the string as its code, then its message if it has one.
            // For example, showFailed with AdError(3003, "no ad") records "showFailed 3003 no ad",
            // and loadFail with AdError(3001) records "loadFail 3001". Other details reach only
            // lastDetail.
            if (detail instanceof AdError) {
                AdError error = (AdError) detail;
                result += " " + error.getCode() + (error.getMsg() == null ? "" : " " + error.getMsg());
            }
            results.add(result);
            // lastDetail is overwritten by every result, including those with a null detail.
            lastDetail = detail;
        });
        return source;
    }

    /** Runs what is due on the main thread. */
    protected static void idle() {
        // Runs only tasks that are due now, without moving the clock; delayed tasks wait for
        // runDelayed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread's tasks, delayed ones too, as time passes. */
    protected static void runDelayed() {
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    /** Waits for a result that comes back from another thread. */
    protected void waitFor(String result) throws InterruptedException {
        // Polls up to 1500 times with 10 ms sleeps, about 15 seconds in all, draining the main
        // looper each round. On timeout it returns without error, leaving the caller's asserts to
        // fail.
        for (int i = 0; i < 1500 && !results.contains(result); i++) {
            idle();
            Thread.sleep(10);
        }
    }
}
