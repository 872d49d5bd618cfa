/*
 * Shows a full-screen translucent login chooser with a WeChat button and a QQ button, built once
 * in the constructor from resources looked up by name. Each button click goes through onClick to
 * the listener the caller set for that button. If no listener is set, the click does nothing. The
 * title's visibility is decided once, at construction, from a cached flag.
 */
package com.telbeno.ysdk.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.telbeno.sdk.dialog.MrBaseDialog;
import com.telbeno.sdk.handler.DataCacheHandler;
import com.telbeno.sdk.utils.ResourceUtil;

/**
 * Both listeners are read at click time, so they may be set before or after the dialog is shown.
 */
public class TencentLoginDialog extends MrBaseDialog implements View.OnClickListener{
    private WechatClickListener wechatClickListener;
    private QQClickListener qqClickListener;
    private LinearLayout wechat_btn;
    private LinearLayout qq_btn;
    private View title;

    public interface WechatClickListener{
        void click(View v);
    }

    public interface QQClickListener{
        void click(View v);
    }

    public void setOnWechatClickListener(WechatClickListener wechatClickListener){
        this.wechatClickListener=wechatClickListener;
    }
    public void setOnQQClickListener(QQClickListener qqClickListener){
        this.qqClickListener=qqClickListener;
    }

    public TencentLoginDialog(Activity act) {
        super(act,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // The layout and view ids are resolved by resource name, so those names must exist in the
        // packaged resources for the lookups below to find views.
        int layoutId = ResourceUtil.getLayoutIdentifier(getContext(),
                "mr_dialog_tencent_login");
        View view = LayoutInflater.from(act).inflate(layoutId,null);
        int wechat_btnId=ResourceUtil.getIdIdentifier(getContext(), "wechat_btn");
        int qq_btnId=ResourceUtil.getIdIdentifier(getContext(), "qq_btn");
        int titleId=ResourceUtil.getIdIdentifier(getContext(), "mr_ysdk_login_title");
        wechat_btn = view.findViewById(wechat_btnId);
        qq_btn = view.findViewById(qq_btnId);
        title = view.findViewById(titleId);

        wechat_btn.setOnClickListener(this);
        qq_btn.setOnClickListener(this);

        if(DataCacheHandler.isMaoerLogoOpen()) {
            title.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the title's space, so the buttons do not shift when the title is
            // hidden.
            title.setVisibility(View.INVISIBLE);
        }
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        // Compares the clicked view by identity with the two stored buttons, so only these two
        // views reach a listener.
        if(v==wechat_btn){
            if(wechatClickListener!=null)
                wechatClickListener.click(v);
        }else if(v==qq_btn){
            if(qqClickListener!=null)
                qqClickListener.click(v);
        }

    }
}
