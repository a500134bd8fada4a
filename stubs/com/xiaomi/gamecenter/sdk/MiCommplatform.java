// Stand-in for Xiaomi's game-center SDK (sign-in, billing, exit dialog). It answers on the main
// thread. A login succeeds with a new account once the SDK is started; a payment answers unpaid.
// Only a test's own call to setNextLoginCode or setNextPayCode makes the next answer another code.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.UUID;

public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    public static final int CODE_NOT_STARTED = -1;
    public static final int CODE_UNPAID = -2;
    public static final int CODE_EXIT = 10001;
    public static final int CODE_STAY = 10002;

    private static MiCommplatform sInstance;
    private static MiAppInfo sAppInfo;
    private Integer mNextLoginCode;
    private Integer mNextPayCode;

    public static MiCommplatform getInstance() {
        if (sInstance == null) {
            sInstance = new MiCommplatform();
        }
        return sInstance;
    }

    public static void Init(Context context, final MiAppInfo appInfo, final OnInitProcessListener listener) {
        post(() -> {
            boolean keys = !TextUtils.isEmpty(appInfo.getAppId()) && !TextUtils.isEmpty(appInfo.getAppKey());
            sAppInfo = keys ? appInfo : null;
            listener.onMiSplashEnd();
            listener.finishInitProcess(new ArrayList<>(), keys ? 0 : CODE_NOT_STARTED);
        });
    }

    public void setNextLoginCode(int code) {
        mNextLoginCode = code;
    }

    public void setNextPayCode(int code) {
        mNextPayCode = code;
    }

    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        // Shows no sign-in screen, unlike the real SDK; the session id here is a random UUID.
        final int code = mNextLoginCode != null ? mNextLoginCode : sAppInfo != null ? 0 : CODE_NOT_STARTED;
        mNextLoginCode = null;
        post(() -> listener.finishLoginProcess(code,
                code == 0 ? new MiAccountInfo(UUID.randomUUID().toString()) : null));
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, final OnPayProcessListener listener) {
        // Shows no payment screen and charges nothing, unlike the real SDK's billing flow; the
        // answer defaults to CODE_UNPAID.
        final int code = mNextPayCode != null ? mNextPayCode : CODE_UNPAID;
        mNextPayCode = null;
        Log.d(TAG, "pay " + buyInfo + ": " + code);
        post(() -> listener.finishPayProcess(code));
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> listener.onExit(CODE_EXIT))
                .setNegativeButton("取消", (dialog, which) -> listener.onExit(CODE_STAY))
                .setCancelable(false)
                .show();
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
