// Stand-in for the SDK core that loads this module (another artifact of the same SDK, not served).
package com.telbeno.common.entity.pojo;

import com.telbeno.sdk.utils.MrRequestMap;

/**
 * The values of a Tencent pay result, kept as the request parameters that carry them.
 */
public class TencentPayInfo {
    private final MrRequestMap params = new MrRequestMap();

    public void setAmt(int amt) {
        params.put("amt", String.valueOf(amt));
    }

    public void setOpenid(String openid) {
        params.put("openid", openid);
    }

    public void setOpenKey(String openKey) {
        params.put("openkey", openKey);
    }

    public void setPayToken(String payToken) {
        params.put("pay_token", payToken);
    }

    public void setPf(String pf) {
        params.put("pf", pf);
    }

    public void setPfkey(String pfkey) {
        params.put("pfkey", pfkey);
    }

    public void setLoginType(String loginType) {
        params.put("login_type", loginType);
    }

    public MrRequestMap getParams() {
        return params;
    }
}
