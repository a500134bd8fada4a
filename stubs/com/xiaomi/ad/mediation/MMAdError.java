// Stand-in for Xiaomi's mediation ad SDK (an ad service): an SDK error.
package com.xiaomi.ad.mediation;

public class MMAdError {
    public int errorCode;
    public String externalErrorCode;
    public String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.externalErrorCode = String.valueOf(errorCode);
        this.errorMessage = errorMessage;
    }
}
