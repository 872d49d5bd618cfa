/*
 * Builds the account-selection page. It reads the accounts stored by MrUserInfoDbHelper, adds one
 * button per account to the mr_account_list container, and sets the page as the dialog's content.
 * Each button passes its own account to the dialog's confirmation page, and cancel ends the flow
 * through the dialog's cancel callback.
 */
package com.telbeno.ysdk.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telbeno.sdk.handler.MrUserInfoDbHelper;
import com.telbeno.sdk.utils.ResourceUtil;
import com.telbeno.ysdk.dialog.YsdkAccountUpgradeDialog;

/**
 * Lists the accounts saved on this device; picking one goes on to its confirmation.
 */
public class MrSelAccountLayout {
    private final Activity act;
    private final YsdkAccountUpgradeDialog dialog;

    public MrSelAccountLayout(Activity act, YsdkAccountUpgradeDialog dialog) {
        this.act = act;
        this.dialog = dialog;
    }

    public void init() {
        View view = LayoutInflater.from(act).inflate(ResourceUtil.getLayoutIdentifier(act, "mr_ysdk_sel_account"), null);
        LinearLayout accountList = view.findViewById(ResourceUtil.getIdIdentifier(act, "mr_account_list"));
        // An empty account list leaves the container with no buttons, so cancel is the only button
        // this code wires. The loop variable is final so that each listener keeps its own entry.
        for (final MrUserInfoDbHelper.AccountInfoEntity account : new MrUserInfoDbHelper(act).getAccounts()) {
            Button accountBtn = new Button(act);
            // The label is the name followed by the uid in full-width parentheses; for example,
            // name 老账号 and uid 20001 give 老账号（20001）.
            accountBtn.setText(account.getName() + "（" + account.getUid() + "）");
            accountBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.showBindPhoneLayout(account);
                }
            });
            accountList.addView(accountBtn);
        }
        view.findViewById(ResourceUtil.getIdIdentifier(act, "mr_cancel_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.callbackOnCancel();
            }
        });
        dialog.setContentView(view);
    }
}
