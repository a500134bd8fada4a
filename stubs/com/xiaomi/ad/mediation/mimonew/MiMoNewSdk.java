// Stand-in for Xiaomi's mediation ad SDK (an ad service): its start. It answers on the main thread,
// success for an app id; its loaders serve ads only after that.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.ad.mediation.StandInAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    private static final String TAG = "MiMoNewSdk";
    private static boolean sDebugLog;
    private static boolean sStaging;
    private static String sAppId;

    public static void setDebugLog(boolean debugLog) {
        sDebugLog = debugLog;
    }

    public static void setStaging(boolean staging) {
        sStaging = staging;
    }

    public static void init(Context context, final String appId, final String appName, final MIMOAdSdkConfig config,
                            final IMediationConfigInitListener listener) {
        StandInAd.post(() -> {
            if (TextUtils.isEmpty(appId)) {
                listener.onFailed(StandInAd.ERROR_NOT_STARTED);
                return;
            }
            sAppId = appId;
            if (sDebugLog || config.mDebug) {
                Log.d(TAG, "started " + appId + " for " + appName
                        + (sStaging || config.mStaging ? " on staging" : ""));
            }
            listener.onSuccess();
        }, 0);
    }

    public static boolean isStarted() {
        return sAppId != null;
    }
}
