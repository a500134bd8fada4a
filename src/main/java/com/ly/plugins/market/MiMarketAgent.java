/*
 * Acts as the Mi channel's main market agent. It starts the Mi SDK when the application is
 * created, finishes plugin initialisation once both the SDK and an activity are ready, and hands
 * out the pay agent. init and applicationOnCreate may finish in either order, so init parks its
 * activity in a weak reference until the SDK callback replays it. It also shows the SDK exit
 * dialog and opens the Mi app store or game centre pages through view intents aimed at those
 * packages.
 */
package com.ly.plugins.market;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.ly.child.ActivityRequestCode;
import com.ly.child.BaseMarketAgent;
import com.ly.child.BasePayAgent;
import com.ly.child.PluginUtil;
import com.ly.utils.AppInfoUtil;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.lang.ref.WeakReference;
import java.util.List;

/***
 * 功能描述：渠道的主agent，主要实现一些渠道特有的接口。
 * 如：需要一些打开渠道某个界面接口、跳转渠道大厅的接口、渠道是否有推荐界面入口的接口、sdk特有的获取id列表的方法等。
 */
public class MiMarketAgent extends BaseMarketAgent {
    public static final String TAG = "MiMarketTag";
    private static MiMarketAgent mInstance = null;
    /**
     * Activity waiting for SDK init; weak so a pending init does not keep a destroyed activity
     * alive; cleared once replayed.
     */
    private WeakReference<Activity> mInitActivity = null;
    /**
     * Set only by the SDK init callback; decides whether init runs now or is deferred.
     */
    private boolean mIsSdkInited = false;

    public static MiMarketAgent getInstance(){
        if (mInstance == null) {
            mInstance = new MiMarketAgent();
        }
        return mInstance;
    }

    @Override
    public BasePayAgent getMarketPay() {
        return MiPayAgent.getInstance();
    }

    @Override
    public void init(Activity activity) {
        if (mIsSdkInited) {
            onInitSuccess();
            MiAccountAgent.getInstance().init(activity);
            MiPayAgent.getInstance().init(activity);
            // Auto login is on unless the Platform_AutoLogin property is set false.
            if (AppInfoUtil.getPropertyBoolean("Platform_AutoLogin", true)) {
                MiAccountAgent.getInstance().login(activity);
            }
        } else {
            // SDK not ready yet: only the latest activity is kept, to be replayed by
            // finishInitProcess.
            mInitActivity = new WeakReference<>(activity);
        }
    }

    @Override
    public void applicationOnCreate(Application application) {
        String appId = AppInfoUtil.getProperty("Mi_appId");
        String appKey = AppInfoUtil.getProperty("Mi_appKey");
        // Without both credentials the SDK is never initialised, so mIsSdkInited stays false and
        // init only records its activity.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            return;
        }

        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(appId);
        appInfo.setAppKey(appKey);
        MiCommplatform.Init(application, appInfo, new OnInitProcessListener() {

            @Override
            public void onMiSplashEnd() {

            }

            @Override
            public void finishInitProcess(List<String> module, int code) {
                Log.i(TAG, "Mi sdk init success");
                // The flag is set whatever code the callback reports, and before the replay so the
                // recursive init takes the ready branch.
                mIsSdkInited = true;
                if (mInitActivity != null) {
                    Activity initActivity = mInitActivity.get();
                    // Cleared before calling init so the replay happens once; get() may yield null
                    // if the activity was collected.
                    mInitActivity = null;
                    init(initActivity);
                }
            }
        });
    }

    @Override
    public String getMarketName() {
        return "mi";
    }

    @Override
    public boolean hasExitAppInterface() {
        // The exit dialog is offered only while the Mi account is logged in.
        return MiAccountAgent.getInstance().isLogined();
    }

    @Override
    public void openExitInterface(Activity activity) {
        MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {

            @Override
            public void onExit(int code) {
                Log.e("TAG","mi exit code = :"+code);
                // Only code 10001 confirms the exit; any other code leaves the app running.
                if(code == 10001){
                    onConfirmExitApp();
                }
            }
        });
    }

    @Override
    public boolean checkJumpToAppStore() {
        return AppInfoUtil.checkAppInstalled("com.xiaomi.market");
    }

    @Override
    public boolean checkJumpToGameCenter() {
        return AppInfoUtil.checkAppInstalled("com.xiaomi.gamecenter");
    }

    @Override
    public boolean jumpToAppStore(Activity activity, String packageName, boolean autoInstall) {
        if (!checkJumpToAppStore()) {
            PluginUtil.showToast("您的手机没有安装小米应用商店");
            return false;
        }

        try {
            Uri uri = new Uri.Builder()
                    .scheme("market")
                    .authority("details")
                    .appendQueryParameter("id", packageName)
                    .build();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.xiaomi.market");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivityForResult(intent, ActivityRequestCode.JumpMarketCenter);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean jumpToGameCenter(Activity activity, String packageName, boolean autoInstall) {
        if (!checkJumpToGameCenter()) {
            PluginUtil.showToast("您的手机没有安装小米游戏中心");
            return false;
        }

        try {
            Uri uri = new Uri.Builder()
                    .scheme("migamecenter")
                    .authority("details")
                    .appendQueryParameter("pkgname", packageName)
                    .appendQueryParameter("autoinstall", autoInstall ? "1" : "0")
                    .build();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.xiaomi.gamecenter");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivityForResult(intent, ActivityRequestCode.JumpMarketCenter);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
