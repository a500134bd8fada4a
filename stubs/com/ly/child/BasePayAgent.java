// Stand-in for the host framework that loads the plug-in: the base of a channel's pay agent.
package com.ly.child;

import android.app.Activity;

import com.ly.child.pay.PayRequest;
import com.ly.child.pay.PayResponse;

public abstract class BasePayAgent extends BaseAgent {

    public abstract String getPayType();

    public abstract int getPayAttribute();

    public abstract void pay(Activity activity, PayRequest payRequest);

    protected void onPayFinish(PayRequest payRequest, PayResponse payResponse) {
        report("payFinish", payResponse);
    }
}
