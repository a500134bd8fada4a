// Stand-in for the host framework that loads the plug-in: its full-screen splash surface. It fails
// the splash when no ad shows in time, and closes when the player leaves it.
package com.ly.child.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SplashBridge {
    private static final long TIMEOUT_MS = 6000;

    private final Activity mActivity;
    private final FrameLayout mRootView;
    private final Dialog mDialog;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTimeout;

    SplashBridge(Activity activity, final SplashCallback callback) {
        mActivity = activity;
        mRootView = new FrameLayout(activity);
        mDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mDialog.setContentView(mRootView);
        mDialog.setOnCancelListener(dialog -> callback.onClose());
        mTimeout = callback::onFail;
    }

    void open() {
        mDialog.show();
        mHandler.postDelayed(mTimeout, TIMEOUT_MS);
    }

    public Activity getActivity() {
        return mActivity;
    }

    public ViewGroup getRootView() {
        return mRootView;
    }

    public void clearTimeout() {
        mHandler.removeCallbacks(mTimeout);
    }

    public void close() {
        clearTimeout();
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
