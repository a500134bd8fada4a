/*
 * Connects the Xiaomi mediation SDK to the BaseAdAgent plugin contract. Agent init reports success
 * at once, and the SDK itself is started only when an ad source is loaded, because the app id
 * comes with the AdSourceParam. The native and video-interstitial agents call initSdk through
 * getInstance, so all three share one init state: the app id, a status code and a list of waiting
 * listeners. The first request for an app id starts the SDK. Later requests for that id either get
 * the stored answer or wait in the list until the SDK callback answers every waiting listener and
 * then clears the list.
 */
package com.ly.plugins.aa;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import com.ly.child.BaseAdAgent;
import com.ly.child.ads.AdError;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.AdSourceParam;
import com.ly.child.ads.BaseBannerAdItem;
import com.ly.child.ads.BaseInterstitialAdItem;
import com.ly.child.ads.BaseSplashAdItem;
import com.ly.child.ads.BaseVideoAdItem;
import com.ly.child.ads.NativeAdLoader;
import com.ly.plugins.aa.mi.BannerAdItem;
import com.ly.plugins.aa.mi.InterstitialAdItem;
import com.ly.plugins.aa.mi.MiNativeAdLoader;
import com.ly.plugins.aa.mi.RewardVideoAdItem;
import com.ly.plugins.aa.mi.SplashAdItem;
import com.ly.utils.AppInfoUtil;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.ArrayList;
import java.util.List;

public class MiAdsAgent extends BaseAdAgent {
    public static final String TAG = "MiAdsTag";
    public static final String AGENTNAME = "MiAd";
    /**
     * Listeners waiting for the SDK init answer. The list is not keyed by app id, so an SDK
     * callback notifies every listener in it.
     */
    private List<SdkInitListener> mSdkInitListenerList = new ArrayList<>();
    /**
     * App id of the last init started. A request with the same id reuses that init instead of
     * starting another. A failed init forgets the id, so the next request starts the SDK again.
     */
    private String mCurrentInitedSdkAppid;
    /**
     * SDK init result for mCurrentInitedSdkAppid: 2 success, 3 failure, 0 not answered yet.
     */
    private int mSdkInitStatus;

    @Override
    public String getAdAgentName() {
        return AGENTNAME;
    }

    /**
     * 声明需要的但不是必须的权限
     */
    @Override
    public List<String> getOptionalPermissionList() {
        // Double-brace initialisation builds a fresh anonymous ArrayList subclass on each call.
        return new ArrayList<String>() {{
            add(Manifest.permission.READ_PHONE_STATE);
        }};
    }

    private static MiAdsAgent mInstance;

    /**
     * Lazily created singleton. MiNativeAdsAgent and MiVAdsAgent reach initSdk through this
     * instance, so they share its init fields.
     */
    public static MiAdsAgent getInstance() {
        if (mInstance == null) {
            mInstance = new MiAdsAgent();
        }
        return mInstance;
    }

    @Override
    public void init(Activity activity) {
        // The agent is ready without touching the SDK. The real SDK init is deferred to
        // loadAdSource, where the app id becomes known.
        onInitSuccess();
    }

    @Override
    public void loadAdSource(final Activity activity, AdSourceParam adSourceParam) {
        // SDK init failure reaches the framework as AdError 1001, without any SDK code.
        initSdk(activity, adSourceParam, new SdkInitListener() {
            @Override
            public void onSdkInitSuccess() {
                onAdSourceLoadSuccess();
            }

            @Override
            public void onSdkInitFailed() {
                onAdSourceLoadFail(new AdError(1001));
            }
        });
    }


    /**
     * Answers the listener at once when the outcome is already known; otherwise it queues the
     * listener until the SDK callback. A null or empty app id fails immediately and leaves the
     * stored id and status untouched.
     */
    protected void initSdk(final Activity activity, final AdSourceParam adSourceParam, final SdkInitListener listener) {

        //获取媒体id
        final String appid = adSourceParam.getAppId();
        if (TextUtils.isEmpty(appid)) {
            //媒体id为空
            listener.onSdkInitFailed();
            return;
        }
        // Example with two sources sharing app id A. The first call stores A with status 0 and
        // starts init. A second call before the callback lands in the else branch and is queued.
        // After onSuccess the status is 2, so a third call is answered immediately.
        if (!TextUtils.isEmpty(mCurrentInitedSdkAppid) && appid.equals(mCurrentInitedSdkAppid)) {
            //这三个平台都是一个sdk，切换广告源 or share源时，会有2条广告位是同一个平台的情况，当前的sdk已经初始化过了的情况，就不要再初始化了
            if (mSdkInitStatus == 2) {
                listener.onSdkInitSuccess();
            } else if (mSdkInitStatus == 3) {
                listener.onSdkInitFailed();
            } else {
                mSdkInitListenerList.add(listener);
            }
            return;
        }
        if (appid.equals(mCurrentInitedSdkAppid)) {
            //相同的sdk初始化过了，不再初始化
            listener.onSdkInitFailed();
            return;
        }
        // The id is stored and the status reset before init is called. A request that arrives for
        // the same id before the SDK answers then joins the wait list instead of starting a second
        // init.
        mCurrentInitedSdkAppid = appid;
        mSdkInitStatus = 0;


        // Debug builds turn on verbose SDK logging and the staging environment, both globally here
        // and again in the config passed to init.
        if (AppInfoUtil.isDebug()) {
            MiMoNewSdk.setDebugLog(true); //debug模式
            MiMoNewSdk.setStaging(true); //灰度环境，用于预览模拟投放效果
        }

        //add listener
        mSdkInitListenerList.add(listener);

        //init
        MiMoNewSdk.init(activity, appid, AppInfoUtil.getAppName(), new MIMOAdSdkConfig.Builder()
                        .setDebug(AppInfoUtil.isDebug()) //debug模式
                        .setStaging(AppInfoUtil.isDebug()) //灰度环境，用于预览模拟投放效果
                        .build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        //初始化成功，通知加载我们的广告源
                        mSdkInitStatus = 2;
                        // The status is set before the loop. A listener that calls initSdk again
                        // for the same id therefore gets an immediate answer, rather than being
                        // added to the list while it is being iterated.
                        for (SdkInitListener waitingListener : mSdkInitListenerList) {
                            waitingListener.onSdkInitSuccess();
                        }
                        mSdkInitListenerList.clear();
                    }

                    @Override
                    public void onFailed(int code) {
                        //初始化失败，通知加载我们的广告源失败
                        mSdkInitStatus = 3;
                        // Dropping the id means the next request with this app id starts a fresh
                        // init instead of reusing the failure.
                        mCurrentInitedSdkAppid = null;
                        for (SdkInitListener waitingListener : mSdkInitListenerList) {
                            waitingListener.onSdkInitFailed();
                        }
                        mSdkInitListenerList.clear();
                    }
                });
    }

    @Override
    public BaseSplashAdItem createSplashAd(AdParam adParam) {
        // Each ad format maps to its own item class. Video requests get a rewarded-video item.
        return new SplashAdItem(adParam);
    }

    @Override
    public BaseBannerAdItem createBannerAd(AdParam adParam) {
        return new BannerAdItem(adParam);
    }

    @Override
    public BaseInterstitialAdItem createInterstitialAd(AdParam adParam) {
        return new InterstitialAdItem(adParam);
    }

    @Override
    public BaseVideoAdItem createVideoAd(AdParam adParam) {
        return new RewardVideoAdItem(adParam);
    }

    @Override
    public NativeAdLoader createNativeAdLoader(AdParam adParam) {
        return new MiNativeAdLoader(adParam);
    }


    /**
     * Callback for initSdk: exactly one of the two methods is called for a given request.
     */
    public interface SdkInitListener {
        void onSdkInitSuccess();

        void onSdkInitFailed();
    }
}
