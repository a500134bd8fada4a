// Stand-in for Xiaomi's mediation ad SDK (an ad service): its start. It answers on the main thread,
// success for an app id unless a test's own call makes the next start fail; its loaders serve ads
// only after a success.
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
    private static int sNextInitError;

    /** A test's own call: the next start fails with this code, as one that can't reach the service. */
    public static void setNextInitError(int errorCode) {
        sNextInitError = errorCode;
    }

    public static void setDebugLog(boolean debugLog) {
        sDebugLog = debugLog;
    }

    public static void setStaging(boolean staging) {
        sStaging = staging;
    }

    public static void init(Context context, final String appId, final String appName, final MIMOAdSdkConfig config,
                            final IMediationConfigInitListener listener) {
        final int error = TextUtils.isEmpty(appId) ? StandInAd.ERROR_NOT_STARTED : sNextInitError;
        sNextInitError = 0;
        StandInAd.post(() -> {
            if (error != 0) {
                listener.onFailed(error);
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
