// Stand-in for the host framework that loads the plug-in: the root of its agents and ad items. It
// hands each result that the plug-in reports to the listener that the host sets.
package com.ly.child;

public abstract class BaseResultSource {

    public interface ResultListener {
        void onResult(Object source, String result, Object detail);
    }

    private ResultListener mResultListener;

    public void setResultListener(ResultListener listener) {
        mResultListener = listener;
    }

    protected void report(String result, Object detail) {
        if (mResultListener != null) {
            mResultListener.onResult(this, result, detail);
        }
    }
}
