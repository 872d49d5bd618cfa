// Stand-in for Tencent YSDK (not served by any registry here): a login result.
package com.tencent.ysdk.module.user;

/**
 * Carries one login result; this stub's login fills every field except ret and flag.
 */
public class UserLoginRet {
    public int ret;
    public int flag;
    public int platform;
    public String open_id = "";
    public String pf = "";
    public String pf_key = "";
    public String accessToken = "";
    public String payToken = "";
    public int loginType;

    public String getAccessToken() {
        return accessToken;
    }

    public String getPayToken() {
        return payToken;
    }

    public int getLoginType() {
        return loginType;
    }

    @Override
    public String toString() {
        return "ret=" + ret + " flag=" + flag + " platform=" + platform + " open_id=" + open_id
                + " pf=" + pf + " loginType=" + loginType;
    }
}
