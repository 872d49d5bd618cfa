// Stand-in for the SDK core that loads this module (another artifact of the same SDK, not served).
package com.telbeno.common.entity.request;

import android.content.Context;

import com.telbeno.sdk.entity.MrPayEntity;
import com.telbeno.sdk.entity.request.RequestData;
import com.telbeno.sdk.utils.MrRequestMap;

/**
 * The order of a third-party payment.
 */
public class ThirdRequestPayData extends RequestData {
    public static final String order_url = "/api/sdk/?ct=third&ac=order";

    private final MrPayEntity entity;

    public ThirdRequestPayData(Context cxt, MrPayEntity entity) {
        super(cxt);
        this.entity = entity;
    }

    @Override
    public MrRequestMap buildRequestParams() {
        MrRequestMap params = super.buildRequestParams();
        params.put("price", entity.getPrice());
        params.put("product_name", entity.getProductName());
        return params;
    }

    @Override
    public String getRequestUrl() {
        return order_url;
    }
}
