// Stand-in for the SDK core that loads this module (another artifact of the same SDK, not served).
package com.telbeno.common.entity.request;

import android.content.Context;

import com.telbeno.sdk.entity.request.RequestData;

/**
 * The login of a third-party account; the channel adds its credentials.
 */
public class ThirdRequestLoginData extends RequestData {
    public static final String login_url = "/api/sdk/?ct=third&ac=login";

    public ThirdRequestLoginData(Context cxt) {
        super(cxt);
    }

    @Override
    public String getRequestUrl() {
        return login_url;
    }
}
