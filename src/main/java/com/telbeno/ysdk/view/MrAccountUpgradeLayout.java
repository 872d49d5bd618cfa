/*
 * Builds the first page of the account-upgrade dialog and sets it as the dialog's content. The
 * upgrade button moves to the dialog's account-selection page and the cancel button calls the
 * dialog's cancel callback, so the dialog drives every page change.
 */
package com.telbeno.ysdk.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.telbeno.sdk.utils.ResourceUtil;
import com.telbeno.ysdk.dialog.YsdkAccountUpgradeDialog;

/**
 * The first page of the account upgrade: upgrade or cancel.
 */
public class MrAccountUpgradeLayout {
    private final Activity act;
    private final YsdkAccountUpgradeDialog dialog;

    public MrAccountUpgradeLayout(Activity act, YsdkAccountUpgradeDialog dialog) {
        this.act = act;
        this.dialog = dialog;
    }

    /**
     * Each call inflates a fresh view and replaces whatever content the dialog showed before.
     */
    public void init() {
        View view = LayoutInflater.from(act).inflate(ResourceUtil.getLayoutIdentifier(act, "mr_ysdk_account_upgrade"), null);
        view.findViewById(ResourceUtil.getIdIdentifier(act, "mr_upgrade_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.showSelAccountLayout();
            }
        });
        view.findViewById(ResourceUtil.getIdIdentifier(act, "mr_cancel_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.callbackOnCancel();
            }
        });
        dialog.setContentView(view);
    }
}
