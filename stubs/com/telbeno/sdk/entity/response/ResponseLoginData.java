// Stand-in for the SDK core that loads this module (another artifact of the same SDK, not served).
package com.telbeno.sdk.entity.response;

import org.json.JSONObject;

public class ResponseLoginData {
    private final String uid;
    private final String token;

    public ResponseLoginData(JSONObject data) {
        uid = data.optString("uid");
        token = data.optString("token");
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
