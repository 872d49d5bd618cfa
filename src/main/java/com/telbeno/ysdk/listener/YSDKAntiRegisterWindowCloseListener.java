/*
 * When the YSDK anti-addiction registration window closes, calls onSuccess(null) on the reg
 * callback of the stored logout listener. It does nothing if either the listener or the callback
 * is unset. It does not log out of YSDK itself.
 */
package com.telbeno.ysdk.listener;

import com.telbeno.common.CommonMrSdk;
import com.telbeno.sdk.callback.MrCallback;
import com.telbeno.sdk.handler.DataCacheHandler;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;

public class YSDKAntiRegisterWindowCloseListener implements AntiRegisterWindowCloseListener{
    @Override
    public void onWindowClose() {

        CommonMrSdk.CommonLogoutCallback callback = (CommonMrSdk.CommonLogoutCallback) DataCacheHandler.getLogoutListener();
        if(callback==null)
            return;

        MrCallback<Void> mrCallback = callback.getRegCallback();
        if(mrCallback == null)
            return;

        mrCallback.onSuccess(null);


    }
}
