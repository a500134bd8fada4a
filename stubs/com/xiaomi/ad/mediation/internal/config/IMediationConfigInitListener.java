// Stand-in for Xiaomi's mediation ad SDK (an ad service): the answer to its start.
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int code);
}
