// Stand-in for the SDK core that loads this module (another artifact of the same SDK, not served).
package com.telbeno.common.entity.response;

import com.telbeno.sdk.entity.response.ResponseLoginData;

import org.json.JSONObject;

public class ThirdResponseLoginData extends ResponseLoginData {
    private final String needUpBind;
    private final String phone;

    public ThirdResponseLoginData(JSONObject data) {
        super(data);
        needUpBind = data.optString("need_up_bind");
        phone = data.optString("phone");
    }

    /**
     * "1": the account is to be upgraded; "2": a normal login.
     */
    public String getNeedUpBindUpBind() {
        return needUpBind;
    }

    public String getPhone() {
        return phone;
    }
}
