/*
 * Runs a Mi channel payment: it makes sure the Mi account is logged in, asks the order server for
 * a prepaid order, then hands the order to the SDK payment screen and reports one PayResponse
 * through onPayFinish. If the user is not logged in, pay first triggers login and calls itself
 * again on success, so the order steps run only with a session. The order request is asynchronous
 * and its callback drives the SDK call, so results arrive on later callbacks rather than when pay
 * returns.
 */
package com.ly.plugins.market;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;

import com.ly.child.BasePayAgent;
import com.ly.child.pay.PayRequest;
import com.ly.child.pay.PayResponse;
import com.ly.utils.AppInfoUtil;
import com.ly.utils.HttpClient;
import com.ly.utils.HttpResponse;
import com.ly.utils.JsonModel;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class MiPayAgent extends BasePayAgent {

    private static MiPayAgent mInstance = null;
    public static final String PAYTYPE = "mi";
    public static final int PAYATTR = 2;

    public static MiPayAgent getInstance() {
        if (mInstance == null) {
            mInstance = new MiPayAgent();
        }
        return mInstance;
    }

    @Override
    public void init(Activity activity) {
        onInitSuccess();
    }

    @Override
    public String getPayType() {
        return PAYTYPE;
    }

    @Override
    public int getPayAttribute() {
        return PAYATTR;
    }

    @Override
    public void pay(final Activity activity, final PayRequest payRequest) {
        // On failed login the request ends with an SDK pay failure and a re-login message; on
        // success pay runs again from the top.
        if( ! MiAccountAgent.getInstance().isLogined() ){
            MiAccountAgent.getInstance().login(activity, new MiLoginCallback() {

                @Override
                public void onLoginFinish(boolean success, int code, String message) {
                    PayResponse payResponse =new PayResponse();
                    if(!success){
                        payResponse.setResultFail();
                        payResponse.setError_SDKPayFail();
                        payResponse.setErrorMsg("支付失败，请重新登录！");
                        onPayFinish(payRequest, payResponse);
                    }else{
                        pay(activity, payRequest);
                    }
                }
            });
            return;
        }

        // Stays null if building the JSON throws, which the empty check below turns into a plain
        // failure with no error kind.
        String orderParams = null;
        try {
            // Request fields are added to the common request object from JsonModel; every value
            // comes straight from payRequest.
            JSONObject orderParamsJson = JsonModel.genRequestJsonObject();
            orderParamsJson.put("productId", payRequest.getProductId());
            orderParamsJson.put("productName", payRequest.getProductName());
            orderParamsJson.put("productDesc", payRequest.getProductDesc());
            orderParamsJson.put("price", payRequest.getPrice());
            orderParamsJson.put("count", payRequest.getCount());
            orderParamsJson.put("userCallbackUrl", payRequest.getUserCallbackUrl());
            orderParamsJson.put("userData", payRequest.getUserData());
            orderParams = orderParamsJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final PayResponse payResponse = new PayResponse();
        if (TextUtils.isEmpty(orderParams)) {
            payResponse.setResultFail();
            onPayFinish(payRequest, payResponse);
            return;
        }

        // Progress dialog shown while the order request runs; it is dismissed first thing in the
        // response callback, on every status.
        final ProgressDialog dialog = ProgressDialog.show(activity, "提示", "正在获取预支付订单...");
        // The Mi_orderUrl setting, when given, takes the place of both fixed addresses.
        String orderUrl = AppInfoUtil.getProperty("Mi_orderUrl");
        // Without the setting, debug builds use the fixed debug address and other builds the fixed
        // release address.
        if (TextUtils.isEmpty(orderUrl) && AppInfoUtil.isDebug()) {
            orderUrl = "http://203.0.113.10:8087/api/pay/mi";
        } else if (TextUtils.isEmpty(orderUrl)) {
            orderUrl = "https://pay.example/api/pay/mi";
        }
        HttpClient httpClient = new HttpClient();
        httpClient.postAsync(orderUrl, orderParams, new HttpClient.HttpCallback() {
            @Override
            public void onRequestFinish(HttpResponse response) {
                dialog.dismiss();
                // 获取订单号
                if (response.getCode() == 200) {
                    try {
                        JsonModel jsonModel = JsonModel.parseJson(response.getBody());
                        if (jsonModel.isSuccess()) {
                            JSONObject dataJson = jsonModel.getData();
                            // getString throws if either key is missing, which lands in the catch
                            // below as a parameter error.
                            String orderNum = dataJson.getString("orderNum");
                            payResponse.setOrderNum(orderNum);
                            String miOrderNum = dataJson.getString("miOrderNum");

                            // 支付操作
                            MiBuyInfo miBuy = new MiBuyInfo();
                            // The server's miOrderNum becomes the SDK order id and its own
                            // orderNum rides along as user info, while orderNum is also stored on
                            // the response.
                            miBuy.setCpOrderId(miOrderNum);
                            miBuy.setCpUserInfo(orderNum);
                            // Price is parsed as a float and truncated toward zero: "6.99" gives
                            // 6, "0.5" gives 0; a non-numeric price throws into the catch.
                            miBuy.setAmount((int) Float.parseFloat(payRequest.getPrice()));
                            MiCommplatform.getInstance().miUniPay(activity, miBuy, new OnPayProcessListener() {

                                @Override
                                public void finishPayProcess(int code) {
                                    // Code 0 is success and -18004 cancellation; every other code
                                    // is an SDK pay failure.
                                    if (code == 0) {
                                        payResponse.setResultSuccess();
                                    } else {
                                        if (code == -18004) {
                                            // 取消支付
                                            payResponse.setResultCancel();
                                        } else {
                                            // 支付失败
                                            payResponse.setResultFail();
                                            payResponse.setError_SDKPayFail();
                                        }
                                    }
                                    // The raw SDK code is recorded for every outcome before the
                                    // result is reported.
                                    payResponse.setSdkCode(code);
                                    onPayFinish(payRequest, payResponse);
                                }
                            });
                        } else {
                            payResponse.setResultFail();
                            payResponse.setError_OrderNumFail_ParamError();
                            onPayFinish(payRequest, payResponse);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        payResponse.setResultFail();
                        payResponse.setError_OrderNumFail_ParamError();
                        onPayFinish(payRequest, payResponse);
                    }
                } else if (response.getCode() == 408 || response.getCode() == 504) {
                    payResponse.setResultFail();
                    payResponse.setError_OrderNumTimeout();
                    onPayFinish(payRequest, payResponse);
                } else {
                    payResponse.setResultFail();
                    payResponse.setError_OrderNumNetError();
                    onPayFinish(payRequest, payResponse);
                }
            }
        });
    }
}
