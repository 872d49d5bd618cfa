package com.telbeno.ysdk.dialog;

import android.app.Activity;

import com.telbeno.sdk.dialog.MrBaseDialog;
import com.telbeno.sdk.handler.MrUserInfoDbHelper;
import com.telbeno.ysdk.view.MrAccountUpgradeLayout;
import com.telbeno.ysdk.view.MrAccountUpgradeSuccessLayout;
import com.telbeno.ysdk.view.MrSelAccountLayout;
import com.telbeno.ysdk.view.MrYsdkBindPhoneLayout;

/**
 * Hosts the account-upgrade flow. Each show method builds its layout once, caches it, and calls
 * init() again on every later show; the bind-phone page is built for each chosen account.
 */
public class YsdkAccountUpgradeDialog extends MrBaseDialog {

    private Activity mAct;
    private MrAccountUpgradeLayout mrAccountUpgradeLayout;
    private MrSelAccountLayout mrSelAccountLayout;
    private MrYsdkBindPhoneLayout mrYsdkBindPhoneLayout;
    private MrAccountUpgradeSuccessLayout mrAccountUpgradeSuccessLayout;


    public YsdkAccountUpgradeDialog(Activity act) {
        super(act,  android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.mAct = act;
        showAccountUpgradeLayout();

    }

    public void showAccountUpgradeLayout(){
        if(mrAccountUpgradeLayout==null){
            mrAccountUpgradeLayout=new MrAccountUpgradeLayout(mAct,this);
        }
        mrAccountUpgradeLayout.init();

    }

    public void showSelAccountLayout(){
        if(mrSelAccountLayout==null){
            mrSelAccountLayout=new MrSelAccountLayout(mAct,this);
        }
        mrSelAccountLayout.init();

    }

    /**
     * The layout is built anew for each chosen account, so that a later choice is the one sent.
     */
    public void showBindPhoneLayout(MrUserInfoDbHelper.AccountInfoEntity accountInfoEntity){
        mrYsdkBindPhoneLayout=new MrYsdkBindPhoneLayout(mAct,this,accountInfoEntity);
        mrYsdkBindPhoneLayout.init();
    }

    public void showAccountUpgradeSuccessLayout(){
        if(mrAccountUpgradeSuccessLayout==null){
            mrAccountUpgradeSuccessLayout=new MrAccountUpgradeSuccessLayout(mAct,this);
        }
        mrAccountUpgradeSuccessLayout.init();
    }

    public void callbackOnCancel(){
        dismiss();
    }

    /**
     * Left empty so the back key cannot close the dialog. callbackOnCancel dismisses it instead.
     */
    @Override
    public void onBackPressed() {

    }

}
