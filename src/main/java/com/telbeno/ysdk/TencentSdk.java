/*
 * Adapts the YSDK platform to the common SdkApi contract used by the rest of the program. init
 * reads a pay mode from app metadata, starts YSDK, and registers the user, crash-report,
 * anti-addiction and share listeners. Login either reuses a stored login record or shows a login
 * dialog, while the inner user listener screens later login notifications and passes accepted ones
 * to LoginUtils together with the callback saved by loginWithUI. The latest login result is kept
 * in userLoginRet and shared by the login, payRequest and pay paths. init must run first, because
 * it sets the activity and payMode that the other methods read.
 */
package com.telbeno.ysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.telbeno.common.CommonMrSdk;
import com.telbeno.common.api.SdkApi;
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
import com.telbeno.sdk.utils.MetadataHelper;
import com.telbeno.sdk.utils.MrLogger;
import com.telbeno.sdk.utils.ToastUtil;
import com.telbeno.ysdk.entity.RequestPayData;
import com.telbeno.ysdk.listener.YSDKAntiAddictListener;
import com.telbeno.ysdk.listener.YSDKAntiRegisterWindowCloseListener;
import com.telbeno.ysdk.listener.YSDKBuglyListener;
import com.telbeno.ysdk.listener.YSDKPayListener;
import com.telbeno.ysdk.utils.LoginUtils;
import com.telbeno.ysdk.utils.YsdkMetadataHelper;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.share.ShareApi;
import com.tencent.ysdk.module.share.ShareCallBack;
import com.tencent.ysdk.module.share.impl.ShareRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import org.json.JSONObject;
import org.json.JSONTokener;

public class TencentSdk extends SdkApi {

    /**
     * Set only by init. The listeners use it for toasts and dialogs, and payRequest uses it
     * instead of its own activity argument.
     */
    private Activity activity;

    /**
     * Latest login result. loginWithUI sets it from the stored record and OnLoginNotify replaces
     * it. It is passed to the pay listeners and RequestPayData, and stays null until one of those
     * two paths runs.
     */
    private UserLoginRet userLoginRet;
    private UserListener userListener;
    private AntiAddictListener antiAddictListener;
    private BuglyListener buglyListener;
    private AntiRegisterWindowCloseListener antiRegisterWindowCloseListener;
    /**
     * Saved by loginWithUI. OnLoginNotify returns early while it is null, so login notifications
     * that arrive before loginWithUI are ignored.
     */
    private MrCallback<ResponseLoginData> loginCallback;
    /**
     * Defaults to 1 and is overridden by the YSDK_PAY_MODE metadata in init. In pay, any value
     * other than 2 takes the recharge branch.
     */
    private int payMode;//支付方式 1:ysdk, 2:第三方支付

    @Override
    public void init(Activity activity, MrInitEntity initEntity, MrCallback<Void> callback) {
        this.activity = activity;
        // Reset before the metadata is read, so missing, empty or non-numeric metadata leaves mode
        // 1. For example, "2" gives 2, while "abc" throws NumberFormatException, which the catch
        // swallows, so the mode stays 1.
        payMode = 1;
        try {
            String payModeValue = MetadataHelper.getMetadataByName(activity, "YSDK_PAY_MODE");
            if(!TextUtils.isEmpty(payModeValue)) {
                payMode = Integer.parseInt(payModeValue);
            }
        } catch (Exception e) {
        }
        YSDKApi.init(true);
        setListener();
        registerShare();
        // Success is reported without checking the YSDK setup, and a null callback is allowed.
        if(callback != null) {
            callback.onSuccess(null);
        }
    }

    @Override
    public void loginWithUI(Activity activity, MrCallback<ResponseLoginData> loginCallback) {
        MrLogger.d("ysdk loginWithUI");
        this.loginCallback = loginCallback;
        // A fresh object is filled by getLoginRecord. Only when both ret and flag are 0 does the
        // stored login go straight to startMrLogin with no UI; any other pair shows the login
        // dialog.
        userLoginRet = new UserLoginRet();
        YSDKApi.getLoginRecord(userLoginRet);
        if (userLoginRet.ret == 0 && userLoginRet.flag == 0) {
            LoginUtils.startMrLogin(loginCallback, userLoginRet, activity);
        } else {
            LoginUtils.showLoginDialog(activity);
        }
    }

    @Override
    public void loginByGuest(Activity activity, MrCallback<ResponseLoginData> callback) {
        // Completion is not reported here. Login outcomes go through
        // YSDKUserListener.OnLoginNotify, which answers the callback saved by loginWithUI rather
        // than this one.
        YSDKApi.login(ePlatform.Guest);
    }

    @Override
    public void switchUidByPhone(Activity activity, MrCallback<ResponseLoginData> callback) {
        // As with guest login, any resulting login notification is handled by OnLoginNotify, not
        // by the callback given here.
        YSDKApi.switchUser(true);
    }

    @Override
    public void logOut(Context context, MrCallback<Void> callback) {
        // Success is reported right after the logout call returns, without waiting for any
        // notification from YSDK.
        YSDKApi.logout();
        if(callback != null) {
            callback.onSuccess(null);
        }
    }

    /**
     * Tells the game side that the user is logged out, through the listener held by
     * DataCacheHandler, cast to CommonLogoutCallback. It returns quietly when either the listener
     * or its registered callback is null. OnWakeupNotify calls it.
     */
    private void callLogout() {
        CommonMrSdk.CommonLogoutCallback mrLogoutCallback = (CommonMrSdk.CommonLogoutCallback) DataCacheHandler.getLogoutListener();
        if(mrLogoutCallback == null) {
            return;
        }
        MrCallback<Void> logoutCallback = mrLogoutCallback.getRegCallback();
        if(logoutCallback == null) {
            return;
        }
        logoutCallback.onSuccess(null);
    }

    @Override
    public void pay(Activity activity, MrPayEntity payEntity, MrCallback<Void> callback) {
        // Order data prepared elsewhere in CommonMrSdk; both pay branches read from it.
        ThirdResponsePayData mrPayData = CommonMrSdk.getInstance().getThirdResponsePayData();
        // Mode 2 expects ext to be a JSON object holding goodsTokenUrl. For example,
        // {"goodsTokenUrl":"u"} yields "u". A parse error, or a top-level value that is not an
        // object (a ClassCastException), is caught and reported as onFail with code -1.
        if(payMode == 2) {
            String goodsTokenUrl = "";
            try {
                String ext = mrPayData.getExt();
                JSONTokener jsonTokener = new JSONTokener(ext);
                JSONObject jsonObject = (JSONObject)jsonTokener.nextValue();
                goodsTokenUrl = jsonObject.optString("goodsTokenUrl");
            } catch (Exception e) {
                if(callback != null) {
                    callback.onFail(new MrError(-1, "ysdk pay fail: " + e.getMessage()));
                }
                return;
            }
            // optString returns an empty string when the key is absent, so a missing goodsTokenUrl
            // fails here instead of reaching buyGoods.
            if(TextUtils.isEmpty(goodsTokenUrl)) {
                if(callback != null) {
                    callback.onFail(new MrError(-1, "ysdk pay fail: tokenUrl is null"));
                }
                return;
            }
            // The outcome is reported by YSDKPayListener, which receives the mode, the callback
            // and the current login result. This branch passes it an empty price.
            YSDKApi.buyGoods("1", goodsTokenUrl, null, "ysdkExt", new YSDKPayListener(payMode, "", activity, callback, userLoginRet));
        } else {
            // In the recharge branch, the price string from the order data goes both to YSDK and
            // to the listener.
            String price = mrPayData.getPrice();
            YSDKApi.recharge("1", price, false, null, "ysdkExt", new YSDKPayListener(payMode, price, activity, callback, userLoginRet));
        }
    }

    @Override
    public boolean payRequest(Activity activity, MrPayEntity payEntity, MrCallback<Void> callback) {
        // Returns true only in mode 2, after starting the third-party order task built from the
        // present, the request data and the stored login result. A false return leaves the request
        // to the caller.
        if(payMode == 2) {
            MrThirdPayPresent mrThirdPayPresent = new MrThirdPayPresent(this.activity, payEntity, callback);
            RequestPayData requestPayData = new RequestPayData(this.activity, payEntity, userLoginRet);
            MrThirdPayModel mrThirdPayModel = new MrThirdPayModel(mrThirdPayPresent, requestPayData);
            mrThirdPayModel.executeTask();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy(Activity activity) {
        // On API 26 and above, with the close-token-login metadata set, the YSDK session is ended
        // before the process stops. System.exit(0) then ends the whole process in every case.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(YsdkMetadataHelper.isCloseYsdkTokenLogin(activity)) {
                YSDKApi.logout();
            }
        }
        System.exit(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MrLogger.d("ysdk onActivityResult requestCode " + requestCode + " resultCode " + resultCode);
        // Forwards activity results so that YSDK receives the results it needs.
        YSDKApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void sendRoleData(Activity activity, MrRoleEntity roleData) {
        // Each numeric field becomes 0 when null or empty and is otherwise parsed, so "35" gives
        // 35L. A non-numeric value throws NumberFormatException to the caller, because nothing
        // here catches it.
        long roleLevel = 0;
        if(!TextUtils.isEmpty(roleData.getRoleLevel())) {
            roleLevel = Long.parseLong(roleData.getRoleLevel());
        }

        long vipLevel = 0;
        if(!TextUtils.isEmpty(roleData.getVipLevel())) {
            vipLevel = Long.parseLong(roleData.getVipLevel());
        }

        long fightVal = 0;
        if(!TextUtils.isEmpty(roleData.getFightValue())) {
            fightVal = Long.parseLong(roleData.getFightValue());
        }
        YSDKApi.reportGameRoleInfo(roleData.getServerId(), roleData.getServerName(), roleData.getRoleid(), roleData.getRoleName(), roleLevel, vipLevel, fightVal, null);
    }

    /**
     * Creates the four listeners, keeps them in fields and registers them with YSDK. The
     * anti-addiction listener takes activity, so init must assign activity before calling this.
     */
    private void setListener() {
        MrLogger.d("ysdk setListener");
        userListener = new YSDKUserListener();
        buglyListener = new YSDKBuglyListener();
        antiAddictListener = new YSDKAntiAddictListener(activity);
        antiRegisterWindowCloseListener = new YSDKAntiRegisterWindowCloseListener();
        YSDKApi.setUserListener(userListener);
        YSDKApi.setBuglyListener(buglyListener);
        YSDKApi.setAntiAddictListener(antiAddictListener);
        YSDKApi.setAntiRegisterWindowCloseListener(antiRegisterWindowCloseListener);
    }

    private void registerShare() {
        // All three share callbacks only log the share type, codes and pass-through info; nothing
        // is reported back to the game.
        ShareApi.getInstance().regShareCallBack(new ShareCallBack() {
            /**
             * 第三方分享成功
             * @param shareRet 返回码
             */
            @Override
            public void onSuccess(ShareRet shareRet) {
                MrLogger.d("分享成功！" + "  分享路径：" + shareRet.shareType.name() + " 透传信息：" + shareRet.extInfo);
            }

            /**
             * 第三方分享失败
             * @param shareRet 返回码
             */
            @Override
            public void onError(ShareRet shareRet) {
                MrLogger.d("分享失败" + "  分享路径：" + shareRet.shareType.name() + " 错误码：" + shareRet.retCode
                        + " 错误信息：" + shareRet.retMsg + " 透传信息：" + shareRet.extInfo);
            }

            /**
             * 第三方分享取消
             * @param shareRet 返回码
             */
            @Override
            public void onCancel(ShareRet shareRet) {
                MrLogger.d("分享用户取消！" + "  分享路径：" + shareRet.shareType.name()
                        + " 透传信息：" + shareRet.extInfo);
            }

        });

    }

    /**
     * Non-static inner class, so it reads and writes the outer activity, loginCallback and
     * userLoginRet directly.
     */
    class YSDKUserListener implements UserListener {

        @Override
        public void OnLoginNotify(UserLoginRet ret) {
            MrLogger.d("ysdk OnLoginNotify " + ret.toString());
            // Because of this early return, userLoginRet is also left unchanged when no login is
            // in progress.
            if(loginCallback == null) {
                return;
            }
            userLoginRet = ret;
            // Flags 0 and 3103 fall through to the login flow. Every other flag shows a toast,
            // with the default case using a generic message, reopens the login dialog and returns
            // without calling loginCallback, so that callback waits for a later accepted
            // notification.
            switch (ret.flag) {
                case 0:
                case 3103: {
                    // 这两种返回码继续走登录流程
                    break;
                }
                case 1001: {
                    ToastUtil.showRawMsg(activity, "用户取消授权，请重试");
                    LoginUtils.showLoginDialog(activity);
                    return;
                }
                case 1002: {
                    ToastUtil.showRawMsg(activity, "QQ登录失败，请重试");
                    LoginUtils.showLoginDialog(activity);
                    return;
                }
                case 1003: {
                    ToastUtil.showRawMsg(activity, "QQ登录异常，请重试");
                    LoginUtils.showLoginDialog(activity);
                    return;
                }
                case 1004: {
                    ToastUtil.showRawMsg(activity, "手机未安装手Q，请安装后重试");
                    LoginUtils.showLoginDialog(activity);
                    return;
                }
                case 1005: {
                    ToastUtil.showRawMsg(activity, "手机手Q版本太低，请升级后重试");
                    LoginUtils.showLoginDialog(activity);
                    return;
                }
                case 2000: {
                    ToastUtil.showRawMsg(activity, "手机未安装微信，请安装后重试");
                    LoginUtils.showLoginDialog(activity);
                    return;
                }
                case 2001: {
                    ToastUtil.showRawMsg(activity, "手机微信版本太低，请升级后重试");
                    LoginUtils.showLoginDialog(activity);
                    return;
                }
                case 2002: {
                    ToastUtil.showRawMsg(activity, "用户取消授权，请重试");
                    LoginUtils.showLoginDialog(activity);
                    return;
                }
                case 2003: {
                    ToastUtil.showRawMsg(activity, "用户拒绝了授权，请重试");
                    LoginUtils.showLoginDialog(activity);
                    return;
                }
                case 2004: {
                    ToastUtil.showRawMsg(activity, "微信登录失败，请重试");
                    LoginUtils.showLoginDialog(activity);
                    return;
                }
                case 3100: {
                    ToastUtil.showRawMsg(activity, "您尚未登录或者之前的登录已过期，请重试");
                    LoginUtils.showLoginDialog(activity);
                    return;
                }
                case 3101: {
                    ToastUtil.showRawMsg(activity, "您的账号没有进行实名认证，请实名认证后重试");
                    LoginUtils.showLoginDialog(activity);
                    return;
                }
                case 3104: {
                    ToastUtil.showRawMsg(activity, "免登录校验失败，请重启重试");
                    LoginUtils.showLoginDialog(activity);
                    return;
                }
                case 3105: {
                    ToastUtil.showRawMsg(activity, "您已退出登录，请重新登录");
                    LoginUtils.showLoginDialog(activity);
                    return;
                }
                default: {
                    ToastUtil.showRawMsg(activity, "登录失败");
                    LoginUtils.showLoginDialog(activity);
                    return;
                }
            }
            // Anti-addiction game start is signalled for every accepted login except those whose
            // login type is 2.
            if (ret.getLoginType() != 2) {
                YSDKApi.setAntiAddictGameStart();
            }
            // The accepted result and the callback saved by loginWithUI go to LoginUtils, as in
            // the stored-record path of loginWithUI.
            LoginUtils.startMrLogin(loginCallback, ret, activity);
        }

        @Override
        public void OnWakeupNotify(WakeupRet ret) {
            // Flag 3302 does nothing. Flag 3303 only notifies the game through callLogout and
            // keeps the YSDK session. Flag 3301, and any other flag, logs out of YSDK first and
            // then notifies the game.
            if (3302 != ret.flag) {
                if (ret.flag == 3303) {
                    MrLogger.d("tencent diff account");
                    callLogout();
                } else if (ret.flag == 3301) {
                    MrLogger.d("tencent need login");
                    // 登出 YSDK 并通知游戏端登出
                    YSDKApi.logout();
                    callLogout();
                } else {
                    MrLogger.d("tencent logout");
                    // 登出 YSDK 并通知游戏端登出
                    YSDKApi.logout();
                    callLogout();
                }
            }
        }

        @Override
        public void OnRelationNotify(UserRelationRet ret) {
            // Builds a log text only; relation results are not passed on to the game.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("flag:");
            stringBuilder.append(ret.flag);
            stringBuilder.append("\n");
            stringBuilder.append("msg:");
            stringBuilder.append(ret.msg);
            stringBuilder.append("\n");
            stringBuilder.append("platform:");
            stringBuilder.append(ret.platform);
            stringBuilder.append("\n");
            // Only the first entry of persons is logged. A null or empty list logs a marker line
            // instead.
            if( ret.persons != null && ret.persons.size() > 0) {
                PersonInfo personInfo = (PersonInfo) ret.persons.firstElement();
                stringBuilder.append("UserInfoResponse json:");
                stringBuilder.append("\n");
                stringBuilder.append("nick_name: ");
                stringBuilder.append(personInfo.nickName);
                stringBuilder.append("\n");
                stringBuilder.append("open_id: ");
                stringBuilder.append(personInfo.openId);
                stringBuilder.append("\n");
                stringBuilder.append("userId: ");
                stringBuilder.append(personInfo.userId);
                stringBuilder.append("\n");
                stringBuilder.append("gender: ");
                stringBuilder.append(personInfo.gender);
                stringBuilder.append("\n");
                stringBuilder.append("picture_small: ");
                stringBuilder.append(personInfo.pictureSmall);
                stringBuilder.append("\n");
                stringBuilder.append("picture_middle: ");
                stringBuilder.append(personInfo.pictureMiddle);
                stringBuilder.append("\n");
                stringBuilder.append("picture_large: ");
                stringBuilder.append(personInfo.pictureLarge);
                stringBuilder.append("\n");
                stringBuilder.append("province: ");
                stringBuilder.append(personInfo.province);
                stringBuilder.append("\n");
                stringBuilder.append("city: ");
                stringBuilder.append(personInfo.city);
                stringBuilder.append("\n");
                stringBuilder.append("country: ");
                stringBuilder.append(personInfo.country);
                stringBuilder.append("\n");
            } else {
                stringBuilder.append("relationRet.persons is bad");
            }
            MrLogger.d("tencent OnRelationNotify" + stringBuilder);
        }

    }



}
