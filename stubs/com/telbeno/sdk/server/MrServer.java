// Stand-in for the SDK core that loads this module (another artifact of the same SDK, not served).
package com.telbeno.sdk.server;

import com.telbeno.common.entity.request.ThirdRequestLoginData;
import com.telbeno.common.entity.request.ThirdRequestPayData;
import com.telbeno.common.entity.request.tencent.TencentRequestPayResultData;
import com.telbeno.sdk.present.forceupdate.MrIsForceUpdatePresenter;
import com.telbeno.sdk.utils.MrRequestMap;
import com.telbeno.ysdk.entity.RequestUpBindData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The SDK's server, answering in this process by the request's URL. No HTTP.
 */
public class MrServer {
    /** The lowest version code that may play without updating. */
    public static int minVersion = 0;
    /** Whether the server answers at all. */
    public static boolean online = true;
    /** What a login answers as need_up_bind and phone. */
    public static String needUpBind = "2";
    public static String phone = "";
    /** The last parameters received, by URL. */
    public static final Map<String, MrRequestMap> received = new HashMap<>();

    private static final Map<String, String> uids = new HashMap<>();

    /**
     * @return the answer, {"code", "msg", "data"}, or null when the server does not answer
     */
    public static JSONObject answer(String url, MrRequestMap params) {
        if (!online) {
            return null;
        }
        received.put(url, params);
        try {
            JSONObject data = new JSONObject();
            if (ThirdRequestLoginData.login_url.equals(url)) {
                String openid = params.get("openid");
                if (openid == null || openid.isEmpty()) {
                    return fail(1001, "openid为空");
                }
                if (!uids.containsKey(openid)) {
                    uids.put(openid, String.valueOf(10000 + uids.size()));
                }
                data.put("uid", uids.get(openid));
                data.put("token", UUID.randomUUID().toString());
                data.put("need_up_bind", needUpBind);
                data.put("phone", phone);
            } else if (ThirdRequestPayData.order_url.equals(url)) {
                String orderId = UUID.randomUUID().toString();
                data.put("order_id", orderId);
                data.put("price", params.get("price"));
                data.put("ext", new JSONObject().put("goodsTokenUrl", "/goods/token?order_id=" + orderId).toString());
            } else if (TencentRequestPayResultData.pay_result_url.equals(url)) {
                String openid = params.get("openid");
                if (Integer.parseInt(params.get("amt")) <= 0 || openid == null || openid.isEmpty()) {
                    return fail(1002, "支付参数错误");
                }
            } else if (RequestUpBindData.up_bind_url.equals(url)) {
                String uid = params.get("uids");
                if (uid == null || uid.isEmpty()) {
                    return fail(1003, "请选择要升级的账号");
                }
            } else if (MrIsForceUpdatePresenter.update_url.equals(url)) {
                data.put("force", Long.parseLong(params.get("version_code")) < minVersion);
            } else {
                return fail(404, "未知请求");
            }
            return new JSONObject().put("code", 0).put("msg", "成功").put("data", data);
        } catch (JSONException e) {
            return null;
        }
    }

    private static JSONObject fail(int code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg);
    }
}
