// Stand-in for the host framework that loads the plug-in: the base of a channel's main agent.
package com.ly.child;

import android.app.Activity;
import android.app.Application;

public abstract class BaseMarketAgent extends BaseAgent {

    public abstract BasePayAgent getMarketPay();

    public abstract void applicationOnCreate(Application application);

    public abstract String getMarketName();

    public abstract boolean hasExitAppInterface();

    public abstract void openExitInterface(Activity activity);

    public abstract boolean checkJumpToAppStore();

    public abstract boolean checkJumpToGameCenter();

    public abstract boolean jumpToAppStore(Activity activity, String packageName, boolean autoInstall);

    public abstract boolean jumpToGameCenter(Activity activity, String packageName, boolean autoInstall);

    protected void onConfirmExitApp() {
        report("confirmExitApp", null);
    }
}
