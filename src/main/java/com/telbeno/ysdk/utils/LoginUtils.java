package com.telbeno.ysdk.utils;

import android.app.Activity;
import android.view.View;

import com.telbeno.common.CommonMrSdk;
import com.telbeno.sdk.callback.MrCallback;
import com.telbeno.sdk.entity.response.ResponseLoginData;
import com.telbeno.sdk.utils.MrLogger;
import com.telbeno.ysdk.dialog.TencentLoginDialog;
import com.telbeno.ysdk.entity.RequestLoginData;
import com.telbeno.ysdk.listener.YSDKLoginCallback;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserLoginRet;

public class LoginUtils {

    /**
     * Shows the login dialog. Each button closes it and signs in to YSDK on its platform; the
     * result arrives through OnLoginNotify.
     */
    public static void showLoginDialog(Activity activity) {
        final TencentLoginDialog dialog = new TencentLoginDialog(activity);
        dialog.setOnWechatClickListener(new TencentLoginDialog.WechatClickListener() {
            @Override
            public void click(View v) {
                dialog.dismiss();
                YSDKApi.login(ePlatform.WX);
            }
        });
        dialog.setOnQQClickListener(new TencentLoginDialog.QQClickListener() {
            @Override
            public void click(View v) {
                dialog.dismiss();
                YSDKApi.login(ePlatform.QQ);
            }
        });
        dialog.show();
    }

    /**
     * Sends the YSDK login to the SDK's server. The answer goes through YSDKLoginCallback to the
     * game's callback.
     */
    public static void startMrLogin(MrCallback<ResponseLoginData> callback, UserLoginRet userLoginRet, Activity activity) {
        MrLogger.d("ysdk startMrLogin " + userLoginRet.toString());
        CommonMrSdk.getInstance().thirdLoginRequest(activity, new YSDKLoginCallback(activity, callback),
                new RequestLoginData(activity, userLoginRet));
    }
}
