// Stand-in for the SDK core that loads this module (another artifact of the same SDK, not served).
package com.telbeno.common;

import android.app.Activity;

import com.telbeno.common.api.SdkApi;
import com.telbeno.common.entity.response.ThirdResponseLoginData;
import com.telbeno.common.entity.response.ThirdResponsePayData;
import com.telbeno.sdk.callback.MrCallback;
import com.telbeno.sdk.entity.MrError;
import com.telbeno.sdk.entity.request.RequestData;
import com.telbeno.sdk.server.MrServer;

import org.json.JSONObject;

public class CommonMrSdk {
    private static final CommonMrSdk instance = new CommonMrSdk();

    private SdkApi sdkApi;
    private ThirdResponsePayData thirdResponsePayData;

    public static CommonMrSdk getInstance() {
        return instance;
    }

    public SdkApi getSdkApi() {
        return sdkApi;
    }

    public void setSdkApi(SdkApi sdkApi) {
        this.sdkApi = sdkApi;
    }

    public ThirdResponsePayData getThirdResponsePayData() {
        return thirdResponsePayData;
    }

    public void setThirdResponsePayData(ThirdResponsePayData thirdResponsePayData) {
        this.thirdResponsePayData = thirdResponsePayData;
    }

    /**
     * Sends a request to the server and answers with the data of its answer, or with the server's
     * code and message.
     */
    public void request(RequestData data, MrCallback<JSONObject> callback) {
        JSONObject answer = MrServer.answer(data.getRequestUrl(), data.buildRequestParams());
        if (answer == null) {
            callback.onFail(new MrError(-1, "网络异常"));
        } else if (answer.optInt("code") != 0) {
            callback.onFail(new MrError(answer.optInt("code"), answer.optString("msg")));
        } else {
            callback.onSuccess(answer.optJSONObject("data"));
        }
    }

    public void thirdLoginRequest(Activity act, final MrCallback<ThirdResponseLoginData> callback, RequestData data) {
        request(data, new MrCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject answer) {
                callback.onSuccess(new ThirdResponseLoginData(answer));
            }

            @Override
            public void onFail(MrError error) {
                callback.onFail(error);
            }
        });
    }

    public void thirdPayResultRequest(Activity act, final MrCallback<Void> callback, RequestData data) {
        request(data, new MrCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject answer) {
                callback.onSuccess(null);
            }

            @Override
            public void onFail(MrError error) {
                callback.onFail(error);
            }
        });
    }

    /**
     * Wraps the game's logout callback.
     */
    public static class CommonLogoutCallback implements MrCallback<Void> {
        private final MrCallback<Void> regCallback;

        public CommonLogoutCallback(MrCallback<Void> regCallback) {
            this.regCallback = regCallback;
        }

        public MrCallback<Void> getRegCallback() {
            return regCallback;
        }

        @Override
        public void onSuccess(Void data) {
            regCallback.onSuccess(data);
        }

        @Override
        public void onFail(MrError error) {
            regCallback.onFail(error);
        }
    }
}
