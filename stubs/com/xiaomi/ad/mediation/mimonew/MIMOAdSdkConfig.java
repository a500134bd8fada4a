// Stand-in for Xiaomi's mediation ad SDK (an ad service): how it is started.
package com.xiaomi.ad.mediation.mimonew;

public class MIMOAdSdkConfig {
    final boolean mDebug;
    final boolean mStaging;

    private MIMOAdSdkConfig(Builder builder) {
        mDebug = builder.mDebug;
        mStaging = builder.mStaging;
    }

    public static class Builder {
        private boolean mDebug;
        private boolean mStaging;

        public Builder setDebug(boolean debug) {
            mDebug = debug;
            return this;
        }

        public Builder setStaging(boolean staging) {
            mStaging = staging;
            return this;
        }

        public MIMOAdSdkConfig build() {
            return new MIMOAdSdkConfig(this);
        }
    }
}
