/*
 * Tests TencentSdk under Robolectric. Before each test, setUp resets the static MrServer fields
 * and the YSDK login and payment state, builds a fresh activity and initialises a new SDK, so
 * every test starts logged out, unpaid and with no pay-mode meta-data. Callbacks are Rec objects
 * that record each success and failure. Assertions read back the request MrServer.received holds
 * per URL, messages under the YSDK log tag, toasts and the latest dialog. Tests cover login
 * through the dialog, the bind and upgrade dialogs, update checks, both pay modes, YSDK notices,
 * anti-addiction and teardown.
 */
package com.telbeno.ysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.telbeno.common.CommonMrSdk;
import com.telbeno.common.entity.request.ThirdRequestLoginData;
import com.telbeno.common.entity.request.ThirdRequestPayData;
import com.telbeno.common.entity.request.tencent.TencentRequestPayResultData;
import com.telbeno.common.entity.response.ThirdResponseLoginData;
import com.telbeno.common.entity.response.ThirdResponsePayData;
import com.telbeno.common.model.MrThirdPayModel;
import com.telbeno.common.present.pay.MrThirdPayPresent;
import com.telbeno.sdk.callback.MrCallback;
import com.telbeno.sdk.entity.MrError;
import com.telbeno.sdk.entity.MrInitEntity;
import com.telbeno.sdk.entity.MrPayEntity;
import com.telbeno.sdk.entity.MrRoleEntity;
import com.telbeno.sdk.entity.response.ResponseLoginData;
import com.telbeno.sdk.handler.DataCacheHandler;
import com.telbeno.sdk.handler.DialogManager;
import com.telbeno.sdk.handler.MrUserInfoDbHelper;
import com.telbeno.sdk.server.MrServer;
import com.telbeno.sdk.utils.MrLogger;
import com.telbeno.sdk.utils.MrRequestMap;
import com.telbeno.sdk.utils.ResourceUtil;
import com.telbeno.ysdk.dialog.TencentLoginDialog;
import com.telbeno.ysdk.dialog.YsdkAccountUpgradeDialog;
import com.telbeno.ysdk.listener.YSDKLoginCallback;
import com.telbeno.ysdk.listener.YSDKPayListener;
import com.tencent.tmgp.yybtestsdk.R;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.share.ShareApi;
import com.tencent.ysdk.module.share.impl.ShareRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric lets dialogs, toasts, logs and the package manager work inside the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class TencentSdkTest {

    /**
     * Records each result a callback receives instead of asserting inside it, so a test can later
     * count calls and tell "never answered" apart from "answered twice".
     */
    static class Rec<T> implements MrCallback<T> {
        final List<T> ok = new ArrayList<>();
        final List<MrError> failed = new ArrayList<>();

        @Override
        public void onSuccess(T data) {
            // Every success is kept in order, so index 0 is the first answer.
            ok.add(data);
        }

        @Override
        public void onFail(MrError error) {
            failed.add(error);
        }
    }

    private Activity activity;
    private TencentSdk sdk;
    /**
     * The game's logout callback, wired in setUp through CommonLogoutCallback; tests count its
     * successes to see that a logout reached the game.
     */
    private final Rec<Void> gameLogout = new Rec<>();
    private final Rec<Void> initCallback = new Rec<>();
    /**
     * Tests share this across several loginWithUI calls, so login.ok keeps growing within one
     * test.
     */
    private final Rec<ResponseLoginData> login = new Rec<>();

    /**
     * Static server and YSDK state is reset first because it would otherwise carry over from the
     * previous test; only then are the activity and SDK built.
     */
    @Before
    public void setUp() {
        // With version 0, the server online, needUpBind "2" and a phone set, the tests expect a
        // login that opens no bind or upgrade dialog.
        MrServer.minVersion = 0;
        MrServer.online = true;
        MrServer.needUpBind = "2";
        MrServer.phone = "13800000000";
        // Cleared so that sent(url) sees only requests made in this test.
        MrServer.received.clear();
        // Starts unpaid and logged out, so a payment fails and a login begins with no stored
        // record unless a test changes this.
        YSDKApi.setPaid(false);
        YSDKApi.logout();
        // Keeps the login dialog's title hidden; the login test switches it on to check that it is
        // shown.
        DataCacheHandler.setMaoerLogoOpen(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before init, so a logout from any later notice reaches gameLogout.
        DataCacheHandler.setLogoutListener(new CommonMrSdk.CommonLogoutCallback(gameLogout));
        init(null);
    }

    /**
     * Replaces the app's meta-data with a bundle that holds YSDK_PAY_MODE only when payMode is
     * non-null, then builds and initialises a new SDK and registers it as the core's API. A test
     * can call this again to change the mode.
     */
    private void init(String payMode) {
        ApplicationInfo info = shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo;
        // A new Bundle also drops any key an earlier call set, such as YSDK_CLOSE_TOKEN_LOGIN.
        info.metaData = new Bundle();
        if (payMode != null) {
            info.metaData.putString("YSDK_PAY_MODE", payMode);
        }
        sdk = new TencentSdk();
        CommonMrSdk.getInstance().setSdkApi(sdk);
        sdk.init(activity, new MrInitEntity(), initCallback);
    }

    /**
     * Finds a view in a dialog by its id resource name through ResourceUtil, so tests need no
     * generated ids for the SDK's layouts.
     */
    private View view(Dialog dialog, String name) {
        return dialog.findViewById(ResourceUtil.getIdIdentifier(activity, name));
    }

    /**
     * Joins every message logged under the tag, one per line; tests match substrings, so a later
     * check also sees entries from earlier steps of the same test.
     */
    private String log(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    /**
     * Returns null when no request has reached the URL, which the unpaid-payment check relies on.
     */
    private MrRequestMap sent(String url) {
        return MrServer.received.get(url);
    }

    /**
     * Opens the login dialog and clicks the named button on the latest dialog, which is the one
     * loginWithUI just showed.
     */
    private void loginBy(String button) {
        sdk.loginWithUI(activity, login);
        view(ShadowDialog.getLatestDialog(), button).performClick();
    }

    /**
     * Reads YSDK's stored login record into a fresh UserLoginRet; tests use its ret and flag to
     * tell logged in from logged out.
     */
    private UserLoginRet record() {
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        return ret;
    }

    /**
     * Pays 6 the same way the example does: if payRequest returns false, the core's third-party
     * pay model places the order. The returned Rec holds the outcome.
     */
    private Rec<Void> pay() {
        Rec<Void> paid = new Rec<>();
        MrPayEntity entity = new MrPayEntity("6", "60钻石");
        if (!sdk.payRequest(activity, entity, paid)) {
            new MrThirdPayModel(new MrThirdPayPresent(activity, entity, paid), new ThirdRequestPayData(activity, entity)).executeTask();
        }
        return paid;
    }

    /**
     * Installs a SecurityManager that allows every permission check but turns System.exit into a
     * SecurityException with the message "exit", so a test can see that the process would end
     * without the JVM stopping.
     */
    private void expectExit(Runnable run) {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            run.run();
            // Reached only when run returns without trying to exit.
            fail("the process was not ended");
        } catch (SecurityException e) {
            assertEquals("exit", e.getMessage());
        } finally {
            // Removed in finally, so later tests run without the exit trap even when an assertion
            // here fails.
            System.setSecurityManager(null);
        }
    }

    /**
     * Init must answer exactly once and register the user, crash, anti-addiction and
     * register-window listeners and the share callback; later tests fetch these listeners from
     * YSDKApi to drive notices by hand.
     */
    @Test
    public void initRegistersTheListenersAndAnswers() {
        assertEquals(1, initCallback.ok.size());
        assertTrue(log("YSDK").contains("init true"));
        assertTrue(YSDKApi.getUserListener() != null && YSDKApi.getBuglyListener() != null);
        assertTrue(YSDKApi.getAntiAddictListener() != null && YSDKApi.getAntiRegisterWindowCloseListener() != null);
        assertTrue(ShareApi.getInstance().getShareCallBack() != null);
    }

    /**
     * Runs three logins: WeChat through the dialog; a second call that reuses the stored record
     * without opening a dialog; and, after a logout with the logo flag on, QQ with the dialog
     * title visible.
     */
    @Test
    public void loginWithUiSignsInThroughTheDialogOrTheStoredRecord() {
        loginBy("wechat_btn");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TencentLoginDialog);
        // The button dismisses the dialog before calling YSDK login, so the dialog is no longer
        // showing.
        assertFalse(dialog.isShowing());
        assertEquals(View.INVISIBLE, view(dialog, "mr_ysdk_login_title").getVisibility());
        assertEquals("wx", sent(ThirdRequestLoginData.login_url).get("login_type"));
        // openkey carries the access token from the YSDK record, as RequestLoginData builds it.
        assertEquals(record().getAccessToken(), sent(ThirdRequestLoginData.login_url).get("openkey"));
        assertTrue(log("YSDK").contains("setAntiAddictGameStart"));
        assertEquals(1, login.ok.size());
        // The uid is kept so it can be compared with the later login that reuses the record.
        String uid = login.ok.get(0).getUid();
        assertFalse(uid.isEmpty() || login.ok.get(0).getToken().isEmpty());

        sdk.loginWithUI(activity, login);
        // Same dialog object, so no new dialog was created while a login record existed.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(uid, login.ok.get(1).getUid());

        YSDKApi.logout();
        DataCacheHandler.setMaoerLogoOpen(true);
        loginBy("qq_btn");
        assertEquals(View.VISIBLE, view(ShadowDialog.getLatestDialog(), "mr_ysdk_login_title").getVisibility());
        assertEquals("qq", sent(ThirdRequestLoginData.login_url).get("login_type"));
        // One success per login, so three in total.
        assertEquals(3, login.ok.size());
    }

    /**
     * Drives OnLoginNotify directly. Before any loginWithUI, flag 1004 shows no toast; after
     * loginWithUI it shows a toast and opens a new dialog. An unknown flag shows the generic
     * failure toast, and none of these sends a request. Flag 3103 with loginType 2 still sends a
     * login with the given open id, but anti-addiction is not started.
     */
    @Test
    public void loginNoticeFlagsToastAndReopenTheDialogOr3103GoesOn() {
        UserLoginRet ret = new UserLoginRet();
        ret.flag = 1004;
        YSDKApi.getUserListener().OnLoginNotify(ret);
        assertNull(ShadowToast.getTextOfLatestToast());

        sdk.loginWithUI(activity, login);
        Dialog first = ShadowDialog.getLatestDialog();
        YSDKApi.getUserListener().OnLoginNotify(ret);
        assertEquals("手机未安装手Q，请安装后重试", ShadowToast.getTextOfLatestToast());
        // A different dialog object means the login dialog was opened again instead of the old one
        // being reshown.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ret.flag = 9999;
        YSDKApi.getUserListener().OnLoginNotify(ret);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        // Failed notices never reach the server.
        assertTrue(MrServer.received.isEmpty());

        ret.flag = 3103;
        ret.open_id = "openid_3103";
        ret.loginType = 2;
        YSDKApi.getUserListener().OnLoginNotify(ret);
        assertEquals("openid_3103", sent(ThirdRequestLoginData.login_url).get("openid"));
        assertFalse(log("YSDK").contains("setAntiAddictGameStart"));
        // Only the 3103 notice reaches the game, as its single success.
        assertEquals(1, login.ok.size());
    }

    /**
     * With a phone set, showing queued dialogs leaves the login dialog as the latest, so nothing
     * was queued. With an empty phone, the next login queues a bind dialog whose second form child
     * is hidden. A third login leaves that same dialog as the latest, so no new prompt is made.
     */
    @Test
    public void bindPromptIsQueuedOnlyWithoutPhoneAndWhenDue() {
        loginBy("wechat_btn");
        DialogManager.getInstance().showDialogs();
        Dialog loginDialog = ShadowDialog.getLatestDialog();
        assertTrue(loginDialog instanceof TencentLoginDialog);
        assertTrue(DataCacheHandler.isLoginOpen());

        MrServer.phone = "";
        sdk.loginWithUI(activity, login);
        DialogManager.getInstance().showDialogs();
        Dialog bind = ShadowDialog.getLatestDialog();
        assertNotSame(loginDialog, bind);
        // The form is the first child of the window's content frame.
        LinearLayout form = (LinearLayout) ((ViewGroup) bind.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(View.GONE, form.getChildAt(1).getVisibility());

        sdk.loginWithUI(activity, login);
        DialogManager.getInstance().showDialogs();
        assertSame(bind, ShadowDialog.getLatestDialog());
        assertEquals(3, login.ok.size());
    }

    /**
     * minVersion 2 takes the forced-update path: the game gets neither success nor failure, and a
     * non-cancelable notice with the update text is the latest dialog, ahead of the upgrade that
     * needUpBind "1" would ask for.
     */
    @Test
    public void forcedUpdateShowsTheQueuedDialogsAndNeverReportsSuccess() {
        MrServer.minVersion = 2;
        MrServer.needUpBind = "1";
        loginBy("wechat_btn");
        assertTrue(login.ok.isEmpty() && login.failed.isEmpty());
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("发现新版本，请更新后再进入游戏。", shadowOf(notice).getMessage().toString());
        // A non-cancelable dialog cannot be dismissed with Back, so the update cannot be skipped.
        assertFalse(shadowOf(notice).isCancelable());
    }

    /**
     * With the server offline, the step after a server login fails. A non-cancelable network-error
     * dialog appears, the game hears nothing, and the dialog's button must both try to end the
     * process and finish the activity.
     */
    @Test
    public void failedUpdateCheckShowsADialogWhoseButtonEndsTheGame() throws Exception {
        MrServer.online = false;
        new YSDKLoginCallback(activity, login).onSuccess(new ThirdResponseLoginData(new JSONObject("{\"need_up_bind\":\"2\"}")));
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("网络异常，请检查网络再次尝试。", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(login.ok.isEmpty() && login.failed.isEmpty());
        expectExit(new Runnable() {
            @Override
            public void run() {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                // Runs any work the click posted to the main looper, so an exit made there is also
                // caught.
                shadowOf(Looper.getMainLooper()).idle();
            }
        });
        assertTrue(activity.isFinishing());
    }

    /**
     * The game hears exactly one success, even after a second success and a later failure arrive
     * on the same callback. After that, with a YSDK record present but the server offline,
     * loginWithUI fails with code -1.
     */
    @Test
    public void loginAnswersTheGameOnceAndAFailedServerLoginReachesOnFail() throws Exception {
        YSDKLoginCallback callback = new YSDKLoginCallback(activity, login);
        ThirdResponseLoginData data = new ThirdResponseLoginData(new JSONObject("{\"uid\":\"1\",\"need_up_bind\":\"2\",\"phone\":\"1\"}"));
        callback.onSuccess(data);
        callback.onSuccess(data);
        callback.onFail(new MrError(1, "x"));
        assertEquals(1, login.ok.size());
        assertTrue(login.failed.isEmpty());

        YSDKApi.login(ePlatform.WX);
        MrServer.online = false;
        sdk.loginWithUI(activity, login);
        assertEquals(1, login.failed.size());
        assertEquals(-1, login.failed.get(0).getCode());
    }

    /**
     * Saves two accounts, one with an empty uid. needUpBind "1" queues the upgrade dialog, which
     * ignores Back. Confirming the empty-uid account shows a toast instead of moving on; going
     * back and picking the second account sends its uid as uids, and close hides the dialog.
     */
    @Test
    public void accountUpgradeGoesFromTheUpgradePageToSuccess() {
        MrUserInfoDbHelper db = new MrUserInfoDbHelper(activity);
        db.saveAccount("", "无号", "");
        db.saveAccount("20001", "老账号", "");
        MrServer.needUpBind = "1";
        loginBy("wechat_btn");
        DialogManager.getInstance().showDialogs();
        YsdkAccountUpgradeDialog dialog = (YsdkAccountUpgradeDialog) ShadowDialog.getLatestDialog();
        // Back must leave the dialog showing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        view(dialog, "mr_upgrade_btn").performClick();
        LinearLayout accounts = (LinearLayout) view(dialog, "mr_account_list");
        // One button per saved account, in the order getAccounts returns them.
        assertEquals(2, accounts.getChildCount());
        accounts.getChildAt(0).performClick();
        view(dialog, "mr_confirm_btn").performClick();
        assertEquals("请选择要升级的账号", ShadowToast.getTextOfLatestToast());
        // Back rebuilds the selection page, so the list is looked up again below.
        view(dialog, "mr_back_btn").performClick();
        ((LinearLayout) view(dialog, "mr_account_list")).getChildAt(1).performClick();
        view(dialog, "mr_confirm_btn").performClick();
        // uid 20001 of the second account is the value sent.
        assertEquals("20001", sent(com.telbeno.ysdk.entity.RequestUpBindData.up_bind_url).get("uids"));
        view(dialog, "mr_close_btn").performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Guest login and the phone switch use the current YSDK session: the guest login sends
     * login_type "guest", and the switch returns the same uid. After logOut the record flag is
     * 3100, and a switch shows the not-logged-in toast without adding a success.
     */
    @Test
    public void guestLoginSwitchAndLogOutGoThroughYsdk() {
        sdk.loginWithUI(activity, login);
        sdk.loginByGuest(activity, null);
        assertEquals("guest", sent(ThirdRequestLoginData.login_url).get("login_type"));
        sdk.switchUidByPhone(activity, null);
        assertEquals(2, login.ok.size());
        assertEquals(login.ok.get(0).getUid(), login.ok.get(1).getUid());

        Rec<Void> loggedOut = new Rec<>();
        sdk.logOut(activity, loggedOut);
        assertEquals(1, loggedOut.ok.size());
        assertEquals(3100, record().flag);
        sdk.switchUidByPhone(activity, null);
        assertEquals("您尚未登录或者之前的登录已过期，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(2, login.ok.size());
    }

    /**
     * A null, empty or unparsable mode makes payRequest return false; only "2" makes it return
     * true once logged in.
     */
    @Test
    public void payModeFallsBackToOneUnlessMetadataSaysTwo() {
        for (String mode : new String[]{null, "", "abc"}) {
            init(mode);
            assertFalse(sdk.payRequest(activity, new MrPayEntity("6", "x"), new Rec<Void>()));
        }
        init("2");
        sdk.loginWithUI(activity, login);
        YSDKApi.login(ePlatform.WX);
        // Mode 2 with a login record handles the order inside the SDK.
        assertTrue(sdk.payRequest(activity, new MrPayEntity("6", "x"), new Rec<Void>()));
    }

    /**
     * In mode 1, an unpaid recharge logs the price, fails, and sends no pay result. Once paid, the
     * pay-result request carries the amount, open id, access token, pay token, pf pair and login
     * type from the login record. A pay listener given the amount "6.5" fails.
     */
    @Test
    public void payModeOneRechargesThePriceAndSendsThePayResultWhenPaid() {
        loginBy("wechat_btn");
        Rec<Void> unpaid = pay();
        assertTrue(log("YSDK").contains("recharge 1 6"));
        assertEquals(1, unpaid.failed.size());
        assertNull(sent(TencentRequestPayResultData.pay_result_url));

        YSDKApi.setPaid(true);
        Rec<Void> paid = pay();
        assertEquals(1, paid.ok.size());
        MrRequestMap result = sent(TencentRequestPayResultData.pay_result_url);
        UserLoginRet ret = record();
        assertEquals("6", result.get("amt"));
        assertEquals(ret.open_id, result.get("openid"));
        assertEquals(ret.getAccessToken(), result.get("openkey"));
        assertEquals(ret.getPayToken(), result.get("pay_token"));
        // The three values are joined so that one assertion checks pf, pfkey and login type in
        // order.
        assertEquals(ret.pf + ret.pf_key + "wx", result.get("pf") + result.get("pfkey") + result.get("login_type"));
        Rec<Void> badValue = new Rec<Void>();
        new YSDKPayListener(1, "6.5", activity, badValue, ret).OnPayNotify(new PayRet());
        assertEquals(1, badValue.failed.size());
    }

    /**
     * In mode 2, a QQ login's order carries login_type "qq" and the pay token as openkey, while a
     * guest order carries neither. The pay result says "qq" in both cases.
     */
    @Test
    public void payParametersFollowThePlatform() {
        init("2");
        sdk.loginWithUI(activity, login);
        YSDKApi.setPaid(true);
        String[][] expected = {{"QQ", "qq", "qq"}, {"Guest", null, "qq"}};
        for (String[] platform : expected) {
            YSDKApi.login(ePlatform.valueOf(platform[0]));
            UserLoginRet ret = record();
            pay();
            MrRequestMap order = sent(ThirdRequestPayData.order_url);
            assertEquals("tencent", order.get("channel"));
            assertEquals(platform[1], order.get("login_type"));
            // A null expectation means the key must be absent from the order.
            assertEquals(platform[1] == null ? null : ret.getPayToken(), order.get("openkey"));
            new YSDKPayListener(1, "6", activity, new Rec<Void>(), ret).OnPayNotify(new PayRet());
            assertEquals(platform[2], sent(TencentRequestPayResultData.pay_result_url).get("login_type"));
        }
    }

    /**
     * Mode 2 orders with the access token, then buys using the goodsTokenUrl read from the order's
     * ext; since the player is unpaid, that fails. An ext that is not JSON, or that has no URL,
     * fails with code -1.
     */
    @Test
    public void payModeTwoBuysTheOrdersGoodsOrFailsOnABadExt() throws Exception {
        init("2");
        loginBy("wechat_btn");
        Rec<Void> paid = pay();
        assertEquals(record().getAccessToken(), sent(ThirdRequestPayData.order_url).get("openkey"));
        String url = new JSONObject(CommonMrSdk.getInstance().getThirdResponsePayData().getExt()).getString("goodsTokenUrl");
        assertTrue(log("YSDK").contains("buyGoods 1 " + url));
        assertEquals(1, paid.failed.size());

        for (String ext : new String[]{"not json", "{}"}) {
            CommonMrSdk.getInstance().setThirdResponsePayData(new ThirdResponsePayData(new JSONObject().put("ext", ext)));
            Rec<Void> bad = new Rec<>();
            sdk.pay(activity, null, bad);
            assertEquals(-1, bad.failed.get(0).getCode());
        }
    }

    /**
     * Flag 4001 only fails the payment. Flag 3100 also shows the expired-login toast, logs YSDK
     * out and tells the game's logout callback once. Each notice fails the payment, so there are
     * two failures.
     */
    @Test
    public void payNoticeWithExpiredLoginLogsOutAndTellsTheGame() {
        PayRet ret = new PayRet();
        ret.ret = 1;
        ret.flag = 4001;
        Rec<Void> paid = new Rec<>();
        new YSDKPayListener(1, "6", activity, paid, record()).OnPayNotify(ret);
        assertTrue(gameLogout.ok.isEmpty());
        ret.flag = 3100;
        new YSDKPayListener(1, "6", activity, paid, record()).OnPayNotify(ret);
        assertEquals("登陆态过期，请重新登陆", ShadowToast.getTextOfLatestToast());
        assertTrue(log("YSDK").contains("logout"));
        assertEquals(1, gameLogout.ok.size());
        assertEquals(2, paid.failed.size());
    }

    /**
     * The fifth and seventh fields are empty and are reported as 0, while the sixth, 3, is passed
     * through as given.
     */
    @Test
    public void roleDataIsReportedWithEmptyLevelsAsZero() {
        sdk.sendRoleData(activity, new MrRoleEntity("1", "一区", "1001", "玩家", "", "3", ""));
        assertTrue(log("YSDK").contains("reportGameRoleInfo 1 一区 1001 玩家 0 3 0"));
    }

    /**
     * Each flag follows a fresh QQ login. Game logouts go 0, 1, 2, 3, so 3302 tells nobody; 3303
     * tells the game but keeps the record; 3301 and 1 tell the game and clear the record.
     */
    @Test
    public void wakeupFlagsLogOutAndTellTheGame() {
        int[] flags = {3302, 3303, 3301, 1};
        int[] logouts = {0, 1, 2, 3};
        boolean[] recordKept = {true, true, false, false};
        for (int i = 0; i < flags.length; i++) {
            YSDKApi.login(ePlatform.QQ);
            WakeupRet ret = new WakeupRet();
            ret.flag = flags[i];
            YSDKApi.getUserListener().OnWakeupNotify(ret);
            assertEquals(logouts[i], gameLogout.ok.size());
            // A ret of 0 means a login record is still stored.
            assertEquals(recordKept[i], record().ret == 0);
        }
    }

    /**
     * A relation notice with no persons logs that it is bad. With persons, the first nickname is
     * logged, and a second person with no fields does not stop this. Share success, error and
     * cancel each log their own text.
     */
    @Test
    public void relationAndShareNoticesAreLogged() {
        UserRelationRet ret = new UserRelationRet();
        YSDKApi.getUserListener().OnRelationNotify(ret);
        assertTrue(log(MrLogger.TAG).contains("relationRet.persons is bad"));
        PersonInfo person = new PersonInfo();
        person.nickName = "小明";
        ret.persons = new Vector<>();
        ret.persons.add(person);
        ret.persons.add(new PersonInfo());
        YSDKApi.getUserListener().OnRelationNotify(ret);
        assertTrue(log(MrLogger.TAG).contains("nick_name: 小明"));

        ShareRet share = new ShareRet();
        share.shareType = ShareRet.ShareType.WX;
        share.retMsg = "失败原因";
        ShareApi.getInstance().getShareCallBack().onSuccess(share);
        ShareApi.getInstance().getShareCallBack().onError(share);
        ShareApi.getInstance().getShareCallBack().onCancel(share);
        String log = log(MrLogger.TAG);
        assertTrue(log.contains("分享成功！  分享路径：WX") && log.contains("失败原因") && log.contains("分享用户取消"));
    }

    /**
     * ret 1 shows nothing. ret 0 with type 1 shows an alert with the content, and a time notice
     * while it shows is not reported again. Type 2 with modal shows a new alert whose button logs
     * out. Type 3 opens a web popup for the url, and closing it logs out again; closing the
     * register window logs out a third time.
     */
    @Test
    public void antiAddictionShowsOneNoticeAtATimeAndLogsOutWhenModal() {
        AntiAddictRet ret = new AntiAddictRet();
        ret.ret = 1;
        ret.type = 1;
        YSDKApi.getAntiAddictListener().onLoginLimitNotify(ret);
        assertNull(ShadowDialog.getLatestDialog());

        ret.ret = 0;
        ret.content = "play-time reminder";
        YSDKApi.getAntiAddictListener().onLoginLimitNotify(ret);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(ret.content, shadowOf(alert).getMessage().toString());
        YSDKApi.getAntiAddictListener().onTimeLimitNotify(ret);
        // Counts reports by splitting the log on the marker; for example, "a
        // reportAntiAddictExecute b" splits into 2 pieces, which is 1 report.
        assertEquals(1, log("YSDK").split("reportAntiAddictExecute").length - 1);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ret.type = 2;
        ret.modal = 1;
        YSDKApi.getAntiAddictListener().onTimeLimitNotify(ret);
        assertNotSame(alert, ShadowDialog.getLatestDialog());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, gameLogout.ok.size());

        ret.type = 3;
        ret.url = "file:///android_asset/notice.html";
        YSDKApi.getAntiAddictListener().onTimeLimitNotify(ret);
        YSDKApi.getAntiAddictListener().onTimeLimitNotify(ret);
        // By now the log holds three reports in total.
        assertEquals(3, log("YSDK").split("reportAntiAddictExecute").length - 1);
        // The popup is found through the application's shadow, which tracks popup windows.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        WebView web = popup.getContentView().findViewById(R.id.pop_window_webview);
        assertEquals(ret.url, shadowOf(web).getLastLoadedUrl());
        popup.getContentView().findViewById(R.id.pop_window_close).performClick();
        assertFalse(popup.isShowing());
        assertEquals(2, gameLogout.ok.size());

        YSDKApi.getAntiRegisterWindowCloseListener().onWindowClose();
        assertEquals(3, gameLogout.ok.size());
    }

    /**
     * The crash extra message contains today's local date as yyyy-MM-dd, and the extra data is
     * null.
     */
    @Test
    public void buglyMessageCarriesTheLocalTimeAndNoData() {
        String message = YSDKApi.getBuglyListener().OnCrashExtMessageNotify();
        assertTrue(message.contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        assertNull(YSDKApi.getBuglyListener().OnCrashExtDataNotify());
    }

    /**
     * onActivityResult is passed on to YSDK with its codes. onDestroy ends the process: with
     * default meta-data the login record stays (ret 0), while with YSDK_CLOSE_TOKEN_LOGIN set to
     * true it logs out first, which leaves ret 1.
     */
    @Test
    public void activityResultReachesYsdkAndDestroyLogsOutBeforeTheExit() {
        sdk.onActivityResult(7, 8, null);
        assertTrue(log("YSDK").contains("onActivityResult 7 8"));
        YSDKApi.login(ePlatform.WX);
        expectExit(new Runnable() {
            @Override
            public void run() {
                sdk.onDestroy(activity);
            }
        });
        assertEquals(0, record().ret);
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putBoolean("YSDK_CLOSE_TOKEN_LOGIN", true);
        expectExit(new Runnable() {
            @Override
            public void run() {
                sdk.onDestroy(activity);
            }
        });
        assertEquals(1, record().ret);
    }
}
