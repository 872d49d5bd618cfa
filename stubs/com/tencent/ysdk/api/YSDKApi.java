// Stand-in for Tencent YSDK (not served by any registry here). It is not YSDK: it keeps the
// listeners that the module registers, signs in at once on the platform asked for and answers
// billing unpaid unless a test's own call has set it to paid. Everything else is logged.
package com.tencent.ysdk.api;

import android.content.Intent;
import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.HashMap;
import java.util.UUID;

/**
 * Imitates the YSDK entry points without contacting any Tencent service. login invents a login
 * record for the platform asked for, with random tokens, and hands a copy to the registered
 * UserListener at once. getLoginRecord copies that record out and logout clears it. Both billing
 * calls answer their listener synchronously, unpaid unless setPaid(true) was called. The real YSDK
 * instead starts a QQ or WeChat authorization or a payment screen and reports through the
 * listeners later. Register a UserListener before login or switchUser, because they call it
 * without a null check.
 */
public class YSDKApi {
    public static final String TAG = "YSDK";

    private static UserListener userListener;
    private static BuglyListener buglyListener;
    private static AntiAddictListener antiAddictListener;
    private static AntiRegisterWindowCloseListener antiRegisterWindowCloseListener;
    private static UserLoginRet loginRecord;
    private static boolean paid;

    public static void init(boolean debug) {
        Log.d(TAG, "init " + debug);
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static UserListener getUserListener() {
        return userListener;
    }

    public static void setBuglyListener(BuglyListener listener) {
        buglyListener = listener;
    }

    public static BuglyListener getBuglyListener() {
        return buglyListener;
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        antiAddictListener = listener;
    }

    public static AntiAddictListener getAntiAddictListener() {
        return antiAddictListener;
    }

    public static void setAntiRegisterWindowCloseListener(AntiRegisterWindowCloseListener listener) {
        antiRegisterWindowCloseListener = listener;
    }

    public static AntiRegisterWindowCloseListener getAntiRegisterWindowCloseListener() {
        return antiRegisterWindowCloseListener;
    }

    /**
     * Billing answers unpaid until a test's own call sets this.
     */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static void login(ePlatform platform) {
        Log.d(TAG, "login " + platform);
        UserLoginRet ret = new UserLoginRet();
        ret.platform = platform.val();
        ret.open_id = "openid_" + platform.name();
        ret.pf = "pf_" + platform.name();
        ret.pf_key = UUID.randomUUID().toString();
        ret.accessToken = UUID.randomUUID().toString();
        ret.payToken = UUID.randomUUID().toString();
        ret.loginType = 1;
        loginRecord = ret;
        UserLoginRet notice = new UserLoginRet();
        getLoginRecord(notice);
        userListener.OnLoginNotify(notice);
    }

    public static int getLoginRecord(UserLoginRet ret) {
        if (loginRecord == null) {
            ret.ret = 1;
            ret.flag = 3100;
            return ret.flag;
        }
        ret.ret = loginRecord.ret;
        ret.flag = loginRecord.flag;
        ret.platform = loginRecord.platform;
        ret.open_id = loginRecord.open_id;
        ret.pf = loginRecord.pf;
        ret.pf_key = loginRecord.pf_key;
        ret.accessToken = loginRecord.accessToken;
        ret.payToken = loginRecord.payToken;
        ret.loginType = loginRecord.loginType;
        return ret.flag;
    }

    public static void logout() {
        Log.d(TAG, "logout");
        loginRecord = null;
    }

    public static void switchUser(boolean useLaunchUser) {
        Log.d(TAG, "switchUser " + useLaunchUser);
        UserLoginRet ret = new UserLoginRet();
        getLoginRecord(ret);
        userListener.OnLoginNotify(ret);
    }

    public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] resData,
                                String ysdkExt, PayListener listener) {
        Log.d(TAG, "recharge " + zoneId + " " + saveValue);
        listener.OnPayNotify(payRet(Integer.parseInt(saveValue)));
    }

    public static void buyGoods(String zoneId, String goodsTokenUrl, byte[] resData, String ysdkExt,
                                PayListener listener) {
        Log.d(TAG, "buyGoods " + zoneId + " " + goodsTokenUrl);
        listener.OnPayNotify(payRet(0));
    }

    private static PayRet payRet(int saveNum) {
        PayRet ret = new PayRet();
        ret.payState = paid ? 0 : 1;
        ret.realSaveNum = paid ? saveNum : 0;
        return ret;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public static void reportGameRoleInfo(String zoneId, String zoneName, String roleId, String roleName,
                                          long roleLevel, long vipLevel, long fight,
                                          HashMap<String, String> params) {
        Log.d(TAG, "reportGameRoleInfo " + zoneId + " " + zoneName + " " + roleId + " " + roleName
                + " " + roleLevel + " " + vipLevel + " " + fight);
    }

    public static void setAntiAddictGameStart() {
        Log.d(TAG, "setAntiAddictGameStart");
    }

    public static void reportAntiAddictExecute(AntiAddictRet ret, long time) {
        Log.d(TAG, "reportAntiAddictExecute type " + ret.type + " " + time);
    }
}
