// Stand-in for the SDK core that loads this module (another artifact of the same SDK, not served).
package com.telbeno.common.model;

import com.telbeno.common.CommonMrSdk;
import com.telbeno.common.entity.request.ThirdRequestPayData;
import com.telbeno.common.entity.response.ThirdResponsePayData;
import com.telbeno.common.present.pay.MrThirdPayPresent;
import com.telbeno.sdk.callback.MrCallback;
import com.telbeno.sdk.entity.MrError;

import org.json.JSONObject;

/**
 * Sends the order and hands the answer to the present.
 */
public class MrThirdPayModel {
    private final MrThirdPayPresent present;
    private final ThirdRequestPayData requestData;

    public MrThirdPayModel(MrThirdPayPresent present, ThirdRequestPayData requestData) {
        this.present = present;
        this.requestData = requestData;
    }

    public void executeTask() {
        CommonMrSdk.getInstance().request(requestData, new MrCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                present.onOrder(new ThirdResponsePayData(data));
            }

            @Override
            public void onFail(MrError error) {
                present.onError(error);
            }
        });
    }
}
