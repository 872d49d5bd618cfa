/*
 * Builds the confirmation page for one chosen account. It shows the account's name and uid, and
 * its confirm button sends an up-bind request carrying that uid through CommonMrSdk. On success
 * the dialog moves to its success page; on failure the error message is shown as a toast and the
 * page stays. The back button returns to account selection, which inflates that page again.
 */
package com.telbeno.ysdk.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telbeno.common.CommonMrSdk;
import com.telbeno.sdk.callback.MrCallback;
import com.telbeno.sdk.entity.MrError;
import com.telbeno.sdk.handler.MrUserInfoDbHelper;
import com.telbeno.sdk.utils.ResourceUtil;
import com.telbeno.sdk.utils.ToastUtil;
import com.telbeno.ysdk.dialog.YsdkAccountUpgradeDialog;
import com.telbeno.ysdk.entity.RequestUpBindData;

import org.json.JSONObject;

/**
 * Confirms the chosen account and sends its up-bind to the server.
 */
public class MrYsdkBindPhoneLayout {
    private final Activity act;
    private final YsdkAccountUpgradeDialog dialog;
    /**
     * This is the account whose uid is sent; it stays fixed for the life of this page.
     */
    private final MrUserInfoDbHelper.AccountInfoEntity account;

    public MrYsdkBindPhoneLayout(Activity act, YsdkAccountUpgradeDialog dialog, MrUserInfoDbHelper.AccountInfoEntity account) {
        this.act = act;
        this.dialog = dialog;
        this.account = account;
    }

    public void init() {
        View view = LayoutInflater.from(act).inflate(ResourceUtil.getLayoutIdentifier(act, "mr_ysdk_bind_phone"), null);
        TextView accountText = view.findViewById(ResourceUtil.getIdIdentifier(act, "mr_account_text"));
        accountText.setText(account.getName() + "（" + account.getUid() + "）");
        view.findViewById(ResourceUtil.getIdIdentifier(act, "mr_confirm_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends its own request with the account's uid, and the page changes only
                // when the callback answers.
                CommonMrSdk.getInstance().request(new RequestUpBindData(act, account.getUid()), new MrCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        dialog.showAccountUpgradeSuccessLayout();
                    }

                    @Override
                    public void onFail(MrError error) {
                        // After a failure the dialog stays on this page, so the user can confirm
                        // again or go back.
                        ToastUtil.showRawMsg(act, error.getMsg());
                    }
                });
            }
        });
        view.findViewById(ResourceUtil.getIdIdentifier(act, "mr_back_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back rebuilds the selection page from the stored accounts instead of restoring
                // the earlier view.
                dialog.showSelAccountLayout();
            }
        });
        dialog.setContentView(view);
    }
}
