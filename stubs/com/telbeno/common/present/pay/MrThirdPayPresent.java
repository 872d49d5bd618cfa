// Stand-in for the SDK core that loads this module (another artifact of the same SDK, not served).
package com.telbeno.common.present.pay;

import android.app.Activity;

import com.telbeno.common.CommonMrSdk;
import com.telbeno.common.entity.response.ThirdResponsePayData;
import com.telbeno.sdk.callback.MrCallback;
import com.telbeno.sdk.entity.MrError;
import com.telbeno.sdk.entity.MrPayEntity;

/**
 * Keeps the order and has the channel pay it.
 */
public class MrThirdPayPresent {
    private final Activity activity;
    private final MrPayEntity payEntity;
    private final MrCallback<Void> callback;

    public MrThirdPayPresent(Activity activity, MrPayEntity payEntity, MrCallback<Void> callback) {
        this.activity = activity;
        this.payEntity = payEntity;
        this.callback = callback;
    }

    public void onOrder(ThirdResponsePayData payData) {
        CommonMrSdk.getInstance().setThirdResponsePayData(payData);
        CommonMrSdk.getInstance().getSdkApi().pay(activity, payEntity, callback);
    }

    public void onError(MrError error) {
        callback.onFail(error);
    }
}
