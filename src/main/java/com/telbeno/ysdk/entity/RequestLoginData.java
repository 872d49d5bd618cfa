/*
 * Adds the fields of a YSDK login result to the base third-party login request: the channel, the
 * open id, the access token as openkey, a login type chosen from the platform, and the pf and
 * pfkey values. buildRequestParams starts from the base class's map and adds these keys to it.
 */
package com.telbeno.ysdk.entity;

import android.content.Context;

import com.telbeno.common.entity.request.ThirdRequestLoginData;
import com.telbeno.sdk.utils.MrRequestMap;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserLoginRet;

/**
 * Adds the Tencent login credentials to the third-party login request. userLoginRet must be
 * non-null.
 */
public class RequestLoginData extends ThirdRequestLoginData {

    private UserLoginRet userLoginRet;

    public RequestLoginData(Context cxt, UserLoginRet userLoginRet) {
        super(cxt);
        this.userLoginRet = userLoginRet;
    }

    @Override
    public MrRequestMap buildRequestParams() {

        MrRequestMap params = super.buildRequestParams();

        params.put("channel", "tencent");
        params.put("openid", userLoginRet.open_id);
        params.put("openkey", userLoginRet.getAccessToken());
        // The login type comes from the platform: QQ gives "qq", WX gives "wx", and any other
        // platform value gives "guest".
        if (userLoginRet.platform == ePlatform.QQ.val()) {
            params.put("login_type", "qq");
        } else if (userLoginRet.platform == ePlatform.WX.val()) {
            params.put("login_type", "wx");
        } else {
            params.put("login_type", "guest");
        }
        params.put("pf", userLoginRet.pf);
        params.put("pfkey", userLoginRet.pf_key);

        return params;
    }
}
