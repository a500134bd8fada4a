/*
 * Wraps the Mi game SDK login as this plugin's account agent, kept as one lazily created shared
 * instance. login hands the SDK a listener that, on code 0, stores the session id and reports
 * success to the base class before the optional caller callback. Any other code is mapped to a
 * message and reported as a failure the same way. loginout only clears the stored session and
 * reports logout.
 */
package com.ly.plugins.market;

import android.app.Activity;
import android.util.Log;

import com.ly.child.BaseAccountAgent;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class MiAccountAgent extends BaseAccountAgent {
    private static final String TAG = MiMarketAgent.TAG;
    private static MiAccountAgent mInstance = null;
    public String session; //当前登录的session信息

    /**
     * Created on first call; later calls return the same agent, so session is shared by every
     * caller.
     */
    public static MiAccountAgent getInstance() {
        if (mInstance == null) {
            mInstance = new MiAccountAgent();
        }
        return mInstance;
    }

    @Override
    public void init(Activity activity) {
        onInitSuccess();
    }

    @Override
    public void login(Activity activity) {
        // Login with no caller callback; only the base-class success or failure hooks hear the
        // outcome.
        this.login(activity, null);
    }

    public void login(Activity activity, final MiLoginCallback loginCallback) {
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {

            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                Log.d(TAG, "mi login: code = " + code);
                if (code == 0) {
                    // Session is only written here and cleared by loginout.
                    session = accountInfo.getSessionId();
                    onLoginSuccess(null);
                    if (loginCallback != null) {
                        loginCallback.onLoginFinish(true, code, "登录成功");
                    }
                } else {
                    // Codes other than the three checked below keep this generic failure message;
                    // -102 maps to the same text.
                    String codeMessage = "登录失败";
                    if (code == -102) {
                        // 登录失败
                        codeMessage = "登录失败";
                    } else if (code == -12) {
                        // 取消登录
                        codeMessage = "取消登录";
                    } else if (code == -18006) {
                        codeMessage = "登录操作正在进行中";
                    }
                    onLoginFail(codeMessage);
                    if (loginCallback != null) {
                        loginCallback.onLoginFinish(false, code, codeMessage);
                    }
                }
            }
        });
    }

    @Override
    public void loginout(Activity activity) {
        session = null;
        onLogout();
    }

    @Override
    public String getAccountPlatform() {
        return "mi";
    }
}
