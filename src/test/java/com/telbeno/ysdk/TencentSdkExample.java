/*
 * Runs one whole client session under Robolectric without making any assertions. It sets the
 * game's logout listener, registers a TencentSdk as the core's API, initialises it, logs in by
 * clicking the WeChat button in the login dialog, reports role data and pays, printing each
 * callback's outcome. Queued dialogs are shown only after the login succeeds. For payment it first
 * asks the SDK itself; when payRequest returns false, the core's third-party pay model places the
 * order instead.
 */
package com.telbeno.ysdk;

import android.app.Activity;

import com.telbeno.common.CommonMrSdk;
import com.telbeno.common.entity.request.ThirdRequestPayData;
import com.telbeno.common.model.MrThirdPayModel;
import com.telbeno.common.present.pay.MrThirdPayPresent;
import com.telbeno.sdk.callback.MrCallback;
import com.telbeno.sdk.entity.MrError;
import com.telbeno.sdk.entity.MrInitEntity;
import com.telbeno.sdk.entity.MrPayEntity;
import com.telbeno.sdk.entity.MrRoleEntity;
import com.telbeno.sdk.entity.response.ResponseLoginData;
import com.telbeno.sdk.handler.DataCacheHandler;
import com.telbeno.sdk.handler.DialogManager;
import com.telbeno.sdk.utils.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The example: plays the SDK core and the game around TencentSdk. Run it with
 * mvn -B -ntp test -Dtest=TencentSdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class TencentSdkExample {

    /**
     * Returns a callback that only prints the label with either success or the error's code and
     * message, so the example shows each outcome without checking it.
     */
    private static <T> MrCallback<T> print(final String what) {
        return new MrCallback<T>() {
            @Override
            public void onSuccess(T data) {
                System.out.println(what + ": onSuccess");
            }

            @Override
            public void onFail(MrError error) {
                System.out.println(what + ": onFail " + error.getCode() + " " + error.getMsg());
            }
        };
    }

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before the SDK exists, so a logout raised by any later step reaches the printed game
        // callback.
        DataCacheHandler.setLogoutListener(new CommonMrSdk.CommonLogoutCallback(TencentSdkExample.<Void>print("game logout")));
        TencentSdk sdk = new TencentSdk();
        // Registered before init, so the core already points at this instance while it
        // initialises.
        CommonMrSdk.getInstance().setSdkApi(sdk);
        sdk.init(activity, new MrInitEntity(), TencentSdkExample.<Void>print("init"));

        sdk.loginWithUI(activity, new MrCallback<ResponseLoginData>() {
            @Override
            public void onSuccess(ResponseLoginData data) {
                System.out.println("login: uid " + data.getUid() + " token " + data.getToken());
                // Dialogs the login queued are shown only from the success path.
                DialogManager.getInstance().showDialogs();
            }

            @Override
            public void onFail(MrError error) {
                System.out.println("login: onFail " + error.getCode() + " " + error.getMsg());
            }
        });
        // The latest dialog is the login dialog that loginWithUI just opened; clicking its WeChat
        // button starts the WX sign-in, which ends in the callback above.
        ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getIdIdentifier(activity, "wechat_btn")).performClick();

        sdk.sendRoleData(activity, new MrRoleEntity("1", "一区", "1001", "玩家", "10", "", "2000"));

        MrPayEntity payEntity = new MrPayEntity("6", "60钻石");
        MrCallback<Void> payCallback = print("pay");
        // A false result means the SDK did not handle the order itself, so the example runs the
        // core's order request directly.
        if (!sdk.payRequest(activity, payEntity, payCallback)) {
            new MrThirdPayModel(new MrThirdPayPresent(activity, payEntity, payCallback),
                    new ThirdRequestPayData(activity, payEntity)).executeTask();
        }
    }
}
