/*
 * Builds the parameters for a Tencent pay request. It takes the base parameters and adds the
 * channel and the openid. It adds an openkey and a login type chosen by the login platform. It
 * then adds the pf fields from the YSDK login result.
 */
package com.telbeno.ysdk.entity;

import android.content.Context;

import com.telbeno.common.entity.request.ThirdRequestPayData;
import com.telbeno.sdk.entity.MrPayEntity;
import com.telbeno.sdk.utils.MrRequestMap;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserLoginRet;

public class RequestPayData extends ThirdRequestPayData {

    private UserLoginRet userLoginRet;

    public RequestPayData(Context cxt, MrPayEntity entity,UserLoginRet userLoginRet){
        super(cxt,entity);
        this.userLoginRet = userLoginRet;


    }

    @Override
    public MrRequestMap buildRequestParams() {

        // Starts from the ThirdRequestPayData parameters; keys put below replace any of the same
        // name there.
        MrRequestMap params = super.buildRequestParams();

        params.put("channel","tencent");
        params.put("openid", userLoginRet.open_id);

        // QQ sends the pay token as openkey and WeChat the access token; any other platform value
        // adds neither openkey nor login_type.
        if (userLoginRet.platform == ePlatform.QQ.val()) {
            params.put("openkey", userLoginRet.getPayToken());
            params.put("login_type", "qq");
        } else if (userLoginRet.platform == ePlatform.WX.val()) {
            params.put("openkey", userLoginRet.getAccessToken());
            params.put("login_type", "wx");
        }
        params.put("pf",userLoginRet.pf);
        params.put("pfkey",userLoginRet.pf_key);

        return params;
    }
}
