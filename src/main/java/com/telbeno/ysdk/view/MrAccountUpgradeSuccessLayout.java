/*
 * Builds the last page of the account-upgrade dialog and sets it as the dialog's content. Its
 * close button only calls the dialog's cancel callback, the same exit the other pages' cancel
 * buttons use.
 */
package com.telbeno.ysdk.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.telbeno.sdk.utils.ResourceUtil;
import com.telbeno.ysdk.dialog.YsdkAccountUpgradeDialog;

/**
 * The last page of the account upgrade: it is done.
 */
public class MrAccountUpgradeSuccessLayout {
    private final Activity act;
    private final YsdkAccountUpgradeDialog dialog;

    public MrAccountUpgradeSuccessLayout(Activity act, YsdkAccountUpgradeDialog dialog) {
        this.act = act;
        this.dialog = dialog;
    }

    public void init() {
        View view = LayoutInflater.from(act).inflate(ResourceUtil.getLayoutIdentifier(act, "mr_ysdk_upgrade_success"), null);
        view.findViewById(ResourceUtil.getIdIdentifier(act, "mr_close_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No separate success callback fires here; closing goes through the cancel path.
                dialog.callbackOnCancel();
            }
        });
        dialog.setContentView(view);
    }
}
