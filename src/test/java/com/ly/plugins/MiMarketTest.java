/*
 * Checks the market, account and pay agents from the host's side. Each test gets a fresh
 * OrderServer on a free port, with the app id and key in the settings. Login and pay outcomes are
 * steered through MiCommplatform's next-code setters and read back from the recorded results and
 * the PayResponse detail. The tests cover init replayed once the SDK can start, login and logout
 * state, paying with login first, order errors, the exit dialog and jumps to the store apps.
 */
package com.ly.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;

import com.ly.child.ActivityRequestCode;
import com.ly.child.pay.PayRequest;
import com.ly.child.pay.PayResponse;
import com.ly.plugins.market.MiAccountAgent;
import com.ly.plugins.market.MiMarketAgent;
import com.ly.plugins.market.MiPayAgent;
import com.sun.net.httpserver.HttpServer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import orderserver.OrderServer;

public class MiMarketTest extends PluginTestBase {
    private OrderServer orderServer;
    private MiMarketAgent market;
    private MiAccountAgent account;

    @Before
    public void startChannel() throws Exception {
        // JUnit runs PluginTestBase's @Before first, so this works on the fresh host. Port 0 makes
        // the server take a free port, and the order URL is built from the port it actually got.
        orderServer = new OrderServer(0);
        orderServer.start();
        settings.setProperty("Mi_orderUrl", "http://127.0.0.1:" + orderServer.getPort() + "/api/pay/mi");
        settings.setProperty("Mi_appId", "2882303761500000000");
        settings.setProperty("Mi_appKey", "5000000000000");
        market = listen(MiMarketAgent.getInstance());
        account = listen(MiAccountAgent.getInstance());
    }

    @After
    public void stopOrderServer() {
        orderServer.stop();
    }

    private void startSdkAndLogin() {
        // With Platform_AutoLogin false, login happens only through the explicit login call;
        // clearing results keeps the start-up results out of each test's asserts.
        settings.setProperty("Platform_AutoLogin", "false");
        market.applicationOnCreate(activity.getApplication());
        idle();
        market.init(activity);
        account.login(activity);
        idle();
        results.clear();
    }

    /**
     * Pays for one item at the given price and waits for payFinish, which arrives from another
     * thread. The PayResponse is read from lastDetail, so payFinish must be the last result
     * reported before the return.
     */
    private PayResponse pay(String price) throws InterruptedException {
        results.clear();
        listen(MiPayAgent.getInstance()).pay(activity, new PayRequest("gem_60", "60 宝石", "一袋宝石", price, 1, null, null));
        waitFor("payFinish");
        return (PayResponse) lastDetail;
    }

    @Test
    public void earlyInitIsReplayedWhenTheSdkStartsThenLogsIn() {
        // Without Mi_appKey, applicationOnCreate and init report nothing, even after idle.
        settings.remove("Mi_appKey");
        market.applicationOnCreate(activity.getApplication());
        market.init(activity);
        idle();
        assertEquals(Collections.emptyList(), results);

        settings.setProperty("Mi_appKey", "5000000000000");
        listen(MiPayAgent.getInstance());
        // With the key back, a second applicationOnCreate records three initSuccess, as many as
        // the agents listened to including the pay agent just added. loginSuccess follows without
        // any login call, since Platform_AutoLogin is not set.
        market.applicationOnCreate(activity.getApplication());
        idle();
        assertEquals(Arrays.asList("initSuccess", "initSuccess", "initSuccess", "loginSuccess"), results);
        assertSame(MiPayAgent.getInstance(), market.getMarketPay());
    }

    @Test
    public void loginStoresTheSessionOrReportsTheFailure() {
        startSdkAndLogin();
        assertTrue(account.isLogined());
        assertNotNull(account.session);

        List<String> answers = new ArrayList<>();
        // Login code -12 makes the callback get false, -12 and the SDK's message; a loginFail
        // result is also recorded, with that message as its detail.
        MiCommplatform.getInstance().setNextLoginCode(-12);
        account.login(activity, (success, code, message) -> answers.add(success + " " + code + " " + message));
        idle();
        assertEquals(Collections.singletonList("false -12 取消登录"), answers);
        assertEquals(Collections.singletonList("loginFail"), results);
        assertEquals("取消登录", lastDetail);
    }

    @Test
    public void logoutForgetsTheSession() {
        startSdkAndLogin();
        account.loginout(activity);
        assertEquals(Collections.singletonList("logout"), results);
        // Logout clears both the login flag and the session, and exit is offered no longer.
        assertFalse(account.isLogined());
        assertNull(account.session);
        assertFalse(market.hasExitAppInterface());
    }

    @Test
    public void payLogsInFirstThenOrdersAndMeetsTheSdkAnswer() throws Exception {
        // There is no login call here, so pay logs in first. With login code -102 the login fails
        // and the payment ends fail SDKPayFail with a null order number.
        settings.setProperty("Platform_AutoLogin", "false");
        market.applicationOnCreate(activity.getApplication());
        idle();
        MiCommplatform.getInstance().setNextLoginCode(-102);
        PayResponse noLogin = pay("6");
        assertEquals("fail SDKPayFail null", noLogin.getResult() + " " + noLogin.getError() + " " + noLogin.getOrderNum());

        // This payment logs in, gets an order number and ends fail SDKPayFail with sdk code
        // CODE_UNPAID, since no pay code was set for it.
        PayResponse unpaid = pay("6.9");
        assertTrue(account.isLogined());
        assertEquals("fail SDKPayFail " + MiCommplatform.CODE_UNPAID, unpaid.getResult() + " " + unpaid.getError() + " " + unpaid.getSdkCode());
        assertNotNull(unpaid.getOrderNum());

        // Pay code 0 gives success. -18004 gives cancel with that sdk code, and the order number
        // is still set.
        MiCommplatform.getInstance().setNextPayCode(0);
        assertEquals("success", pay("6").getResult());
        MiCommplatform.getInstance().setNextPayCode(-18004);
        PayResponse cancel = pay("6");
        assertEquals("cancel -18004", cancel.getResult() + " " + cancel.getSdkCode());
        assertNotNull(cancel.getOrderNum());
    }

    @Test
    public void orderFailuresAreToldApart() throws Exception {
        startSdkAndLogin();
        // Price 0 is refused with OrderNumFail_ParamError.
        assertEquals("OrderNumFail_ParamError", pay("0").getError());

        HttpServer gateway = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // This gateway answers every request with 504 and no body (length -1), which comes back as
        // OrderNumTimeout. Once it is stopped, its port refuses connections, giving
        // OrderNumNetError. The order URL changed in the settings between payments is the one the
        // next payment uses.
        gateway.createContext("/", exchange -> {
            exchange.sendResponseHeaders(504, -1);
            exchange.close();
        });
        gateway.start();
        settings.setProperty("Mi_orderUrl", "http://127.0.0.1:" + gateway.getAddress().getPort() + "/api/pay/mi");
        assertEquals("OrderNumTimeout", pay("6").getError());
        gateway.stop(0);
        assertEquals("OrderNumNetError", pay("6").getError());
    }

    @Test
    public void exitIsOfferedWhileLoggedInAndConfirmedByTheExitButton() {
        // Exit is not offered before login. The negative button records nothing, and the positive
        // button records confirmExitApp.
        assertFalse(market.hasExitAppInterface());
        startSdkAndLogin();
        assertTrue(market.hasExitAppInterface());
        market.openExitInterface(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Collections.emptyList(), results);
        market.openExitInterface(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Collections.singletonList("confirmExitApp"), results);
    }

    @Test
    public void storeJumpsOpenTheInstalledStoreOnly() {
        // Without the store installed, the jump returns false and shows the toast. After both
        // packages are installed through the shadow package manager, both jumps succeed, and
        // autoInstall true adds autoinstall=1 to the game-center URI.
        assertFalse(market.jumpToAppStore(activity, "com.ly.game", false));
        assertEquals("您的手机没有安装小米应用商店", ShadowToast.getTextOfLatestToast());
        for (String store : new String[]{"com.xiaomi.market", "com.xiaomi.gamecenter"}) {
            PackageInfo packageInfo = new PackageInfo();
            packageInfo.packageName = store;
            shadowOf(activity.getPackageManager()).installPackage(packageInfo);
        }

        assertTrue(market.jumpToAppStore(activity, "com.ly.game", false));
        assertStarted("com.xiaomi.market market://details?id=com.ly.game");
        assertTrue(market.jumpToGameCenter(activity, "com.ly.game", true));
        assertStarted("com.xiaomi.gamecenter migamecenter://details?pkgname=com.ly.game&autoinstall=1");
    }

    private void assertStarted(String packageAndUri) {
        // Takes the next activity started for result and consumes it, so each call checks a new
        // start. It compares the package and data URI, then checks that the request code is
        // JumpMarketCenter.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(packageAndUri, started.intent.getPackage() + " " + started.intent.getDataString());
        assertEquals(ActivityRequestCode.JumpMarketCenter, started.requestCode);
    }
}
