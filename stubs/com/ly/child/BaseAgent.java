// Stand-in for the host framework that loads the plug-in: what every agent shares, its init state.
package com.ly.child;

import android.app.Activity;

public abstract class BaseAgent extends BaseResultSource {
    private int mInitStatus;

    public abstract void init(Activity activity);

    /**
     * 2 success, 3 failure, anything else not known yet.
     */
    public int getInitStatus() {
        return mInitStatus;
    }

    protected void onInitSuccess() {
        mInitStatus = 2;
        report("initSuccess", null);
    }
}
