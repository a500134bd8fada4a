// Stand-in for the host framework that loads the plug-in: the base of a channel's account agent.
// The player counts as logged in from a login success until a logout.
package com.ly.child;

import android.app.Activity;

public abstract class BaseAccountAgent extends BaseAgent {
    private boolean mLogined;

    public abstract void login(Activity activity);

    public abstract void loginout(Activity activity);

    public abstract String getAccountPlatform();

    public boolean isLogined() {
        return mLogined;
    }

    protected void onLoginSuccess(String userInfo) {
        mLogined = true;
        report("loginSuccess", userInfo);
    }

    protected void onLoginFail(String message) {
        report("loginFail", message);
    }

    protected void onLogout() {
        mLogined = false;
        report("logout", null);
    }
}
