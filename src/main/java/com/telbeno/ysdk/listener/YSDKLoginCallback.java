/*
 * Handles the result of a YSDK login on the game's behalf. A success first runs a force-update
 * check, and the rest happens in that check's callbacks. If no update is forced, an upgrade or
 * bind-phone dialog may be queued, and the login is forwarded once. If an update is forced, only
 * the queued dialogs are shown. A failed check blocks the game with an alert that exits the
 * process, and a login failure is forwarded once.
 */
package com.telbeno.ysdk.listener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.telbeno.common.entity.response.ThirdResponseLoginData;
import com.telbeno.sdk.callback.MrCallback;
import com.telbeno.sdk.dialog.MrBindDialog;
import com.telbeno.sdk.entity.MrError;
import com.telbeno.sdk.entity.response.ResponseLoginData;
import com.telbeno.sdk.handler.DataCacheHandler;
import com.telbeno.sdk.handler.DialogManager;
import com.telbeno.sdk.present.forceupdate.MrIsForceUpdatePresenter;
import com.telbeno.sdk.utils.MrAppUtil;
import com.telbeno.sdk.utils.MrLogger;
import com.telbeno.sdk.utils.SharedPreferenceUtil;
import com.telbeno.ysdk.dialog.YsdkAccountUpgradeDialog;

public class YSDKLoginCallback implements MrCallback<ThirdResponseLoginData> {

    private final Activity act;
    /**
     * Not final because it is cleared after its first use, which makes every later result a logged
     * no-op.
     */
    private MrCallback<ResponseLoginData> loginDataMrCallback;

    public YSDKLoginCallback(Activity act,MrCallback<ResponseLoginData> loginDataMrCallback){
        this.loginDataMrCallback = loginDataMrCallback;
        this.act = act;
    }
    @Override
    public void onSuccess(final ThirdResponseLoginData responseLoginData) {
        /**
         * 判断强制更新
         */
        MrIsForceUpdatePresenter presenter=new MrIsForceUpdatePresenter(act, new MrCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean shouldForceUpdate) {
                if (!shouldForceUpdate) {//非强制更新
                    // Only the strings 1 and 2 pick a branch; 1 queues the account-upgrade dialog,
                    // and any other value queues nothing.
                    if(responseLoginData.getNeedUpBindUpBind().equals("1")) {
                        YsdkAccountUpgradeDialog ysdkAccountUpgradeDialog = new YsdkAccountUpgradeDialog(act);
                        DialogManager.getInstance().addDialog(ysdkAccountUpgradeDialog);
                    } else if(responseLoginData.getNeedUpBindUpBind().equals("2")) {
                        // For value 2 the login-open flag is set before the bind reminder is
                        // considered.
                        DataCacheHandler.setIsLoginOpen();
                        //未绑定手机时提醒绑定
                        String phone = responseLoginData.getPhone();

                        // The reminder needs both an empty phone and SharedPreferenceUtil's check
                        // to pass. When shown, it hides the password field and records the current
                        // time.
                        if (TextUtils.isEmpty(phone) && SharedPreferenceUtil.isBindWarn(act)) {
                            MrBindDialog bindDialog = new MrBindDialog(act, null);
                            bindDialog.setEditPasswordGone();
                            SharedPreferenceUtil.setBindWarnPopupTime(act, System.currentTimeMillis());
                            DialogManager.getInstance().addDialog(bindDialog);
                        }
                    }


                    // Forwarded once and then cleared, so a repeated success or failure is logged
                    // and dropped rather than reported twice.
                    if (loginDataMrCallback == null) {
                        MrLogger.d("ysdk还未调用登陆，就进行回调了");
                        return;
                    }
                    loginDataMrCallback.onSuccess(responseLoginData);
                    loginDataMrCallback = null;
                } else {//强制更新

                    // Under a forced update, the login is not forwarded; only the queued dialogs
                    // are shown.
                    DialogManager.getInstance().showDialogs();
                }
            }

            @Override
            public void onFail(MrError error) {
                // A failed update check leaves the game unable to go on. The alert cannot be
                // cancelled by touch or back, and its only button exits the game process.
                AlertDialog.Builder builder = new AlertDialog.Builder(act);
                builder.setMessage("网络异常，请检查网络再次尝试。");
                builder.setTitle("提示");
                builder.setPositiveButton("确认", new AlertDialog.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        MrAppUtil.exitGameProcess(act);
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            }
        });
        // Starts the check; all of the logic above runs later in its callbacks.
        presenter.doIsNeedUpdate();
    }

    @Override
    public void onFail(MrError error) {
        // Same one-shot rule as on success: the first failure is forwarded and the callback
        // cleared.
        if (loginDataMrCallback == null) {
            MrLogger.d("ysdk还未调用登陆，就进行回调了");
            return;
        }
        loginDataMrCallback.onFail(error);
        loginDataMrCallback = null;
    }
}
