// Stand-in for the SDK core that loads this module (another artifact of the same SDK, not served).
package com.telbeno.sdk.entity.request;

import android.content.Context;

import com.telbeno.sdk.utils.MrRequestMap;

/**
 * One request to the SDK's server: its URL and its parameters.
 */
public abstract class RequestData {
    private final Context cxt;

    public RequestData(Context cxt) {
        this.cxt = cxt;
    }

    /**
     * The parameters that every request carries.
     */
    public MrRequestMap buildRequestParams() {
        MrRequestMap params = new MrRequestMap();
        params.put("package_name", cxt.getPackageName());
        return params;
    }

    public abstract String getRequestUrl();
}
