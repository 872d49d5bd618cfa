// Stand-in for the SDK core that loads this module (another artifact of the same SDK, not served).
package com.telbeno.sdk.present.forceupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import com.telbeno.common.CommonMrSdk;
import com.telbeno.sdk.callback.MrCallback;
import com.telbeno.sdk.entity.MrError;
import com.telbeno.sdk.entity.request.RequestData;
import com.telbeno.sdk.handler.DialogManager;
import com.telbeno.sdk.utils.MrRequestMap;

import org.json.JSONObject;

/**
 * Asks the server whether this version of the game must be updated first.
 */
public class MrIsForceUpdatePresenter {
    public static final String update_url = "/api/sdk/?ct=sdk&ac=isForceUpdate";

    private final Activity act;
    private final MrCallback<Boolean> callback;

    public MrIsForceUpdatePresenter(Activity act, MrCallback<Boolean> callback) {
        this.act = act;
        this.callback = callback;
    }

    public void doIsNeedUpdate() {
        RequestData data = new RequestData(act) {
            @Override
            public MrRequestMap buildRequestParams() {
                MrRequestMap params = super.buildRequestParams();
                try {
                    params.put("version_code", String.valueOf(
                            act.getPackageManager().getPackageInfo(act.getPackageName(), 0).getLongVersionCode()));
                } catch (PackageManager.NameNotFoundException e) {
                    params.put("version_code", "0");
                }
                return params;
            }

            @Override
            public String getRequestUrl() {
                return update_url;
            }
        };
        CommonMrSdk.getInstance().request(data, new MrCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject answer) {
                boolean force = answer.optBoolean("force");
                if (force) {
                    AlertDialog dialog = new AlertDialog.Builder(act)
                            .setTitle("提示")
                            .setMessage("发现新版本，请更新后再进入游戏。")
                            .setCancelable(false)
                            .create();
                    DialogManager.getInstance().addDialog(dialog);
                }
                callback.onSuccess(force);
            }

            @Override
            public void onFail(MrError error) {
                callback.onFail(error);
            }
        });
    }
}
