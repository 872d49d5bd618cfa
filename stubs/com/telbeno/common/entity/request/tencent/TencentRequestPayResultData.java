// Stand-in for the SDK core that loads this module (another artifact of the same SDK, not served).
package com.telbeno.common.entity.request.tencent;

import android.content.Context;

import com.telbeno.common.entity.pojo.TencentPayInfo;
import com.telbeno.sdk.entity.request.RequestData;
import com.telbeno.sdk.utils.MrRequestMap;

/**
 * Tells the server that a Tencent payment was made.
 */
public class TencentRequestPayResultData extends RequestData {
    public static final String pay_result_url = "/api/sdk/?ct=tencent&ac=payResult";

    private final TencentPayInfo payInfo;

    public TencentRequestPayResultData(Context cxt, TencentPayInfo payInfo) {
        super(cxt);
        this.payInfo = payInfo;
    }

    @Override
    public MrRequestMap buildRequestParams() {
        MrRequestMap params = super.buildRequestParams();
        params.putAll(payInfo.getParams());
        return params;
    }

    @Override
    public String getRequestUrl() {
        return pay_result_url;
    }
}
