/*
 * Reacts to YSDK anti-addiction notices that arrive with ret 0. Types 1 and 2 show an alert, and
 * type 3 shows a web page in a popup. A shared flag keeps a second notice from opening while one
 * is on screen, and only the notice's own button clears it. When modal is 1, closing a type 2 or
 * type 3 notice logs the user out of YSDK and reports it through the stored logout listener. Each
 * notice shown is reported back to YSDK with the current time.
 */
package com.telbeno.ysdk.listener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;

import com.telbeno.common.CommonMrSdk;
import com.telbeno.sdk.callback.MrCallback;
import com.telbeno.sdk.handler.DataCacheHandler;
import com.telbeno.sdk.utils.MrLogger;
import com.tencent.tmgp.yybtestsdk.R;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;

public class YSDKAntiAddictListener implements AntiAddictListener{

    private final Activity activity;

    public YSDKAntiAddictListener(Activity activity){
       this.activity = activity;
    }


    /**
     * 防沉迷提示是否正在展示，避免重复弹出
     */
    private boolean mAntiAddictExecuteState = false;

    @Override
    public void onLoginLimitNotify(AntiAddictRet antiAddictRet) {
        MrLogger.d("ysdk onLoginLimitNotify ret:"+antiAddictRet.ret+" type:"+antiAddictRet.type);
        // Only ret 0 is acted on; any other result is logged above and dropped.
        if (antiAddictRet.ret == 0) {
            executeInstruction(antiAddictRet);
        }
    }

    @Override
    public void onTimeLimitNotify(AntiAddictRet antiAddictRet) {
        MrLogger.d("ysdk onTimeLimitNotify ret:"+antiAddictRet.ret+" type:"+antiAddictRet.type);
        if (antiAddictRet.ret == 0) {
            executeInstruction(antiAddictRet);
        }
    }

    private void executeInstruction(final AntiAddictRet antiAddictRet) {
        // Copied to a final local so the button handlers, which run later, can still read it.
        final int modal = antiAddictRet.modal;
        // Any type other than 1, 2 or 3 shows nothing and is not reported.
        switch (antiAddictRet.type) {
            case 1:
                // While a notice is open, a new type 1, 2 or 3 notice is ignored entirely,
                // including its report to YSDK.
                if (!mAntiAddictExecuteState) {
                    mAntiAddictExecuteState = true;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(antiAddictRet.title);
                    builder.setMessage(antiAddictRet.content);
                    builder.setPositiveButton("知道了",new AlertDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            changeExecuteState(false);
                        }
                    });
                    // Not cancelable, so back cannot close the alert and leave the flag set; the
                    // button is the only way out.
                    builder.setCancelable(false);
                    builder.show();

                    // Reported right after showing, with the time in milliseconds, and only when a
                    // notice was actually shown.
                    YSDKApi.reportAntiAddictExecute(antiAddictRet, System.currentTimeMillis());
                }
                break;
            case 2:
                if (!mAntiAddictExecuteState) {
                    mAntiAddictExecuteState = true;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(antiAddictRet.title);
                    builder.setMessage(antiAddictRet.content);
                    builder.setPositiveButton("知道了",new AlertDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // With modal equal to 1 the button also logs the user out before the
                            // flag is cleared; otherwise it only clears the flag.
                            if (modal == 1) {
                                userLogout();
                            }
                            changeExecuteState(false);
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();

                    YSDKApi.reportAntiAddictExecute(antiAddictRet, System.currentTimeMillis());
                }
                break;
            case 3:
                // 网页弹窗
                if (!mAntiAddictExecuteState) {
                    mAntiAddictExecuteState = true;
                    View pop_window_web_layout_view = View.inflate(activity, R.layout.pop_window_web_layout, null);
                    WebView pop_window_webview = pop_window_web_layout_view.findViewById(R.id.pop_window_webview);
                    Button pop_window_close = pop_window_web_layout_view.findViewById(R.id.pop_window_close);
                    // A plain WebViewClient makes links load inside this WebView rather than being
                    // handed to another app.
                    pop_window_webview.getSettings().setJavaScriptEnabled(true);
                    pop_window_webview.setWebViewClient(new WebViewClient());
                    pop_window_webview.loadUrl(antiAddictRet.url);
                    // Size is a fixed 1000 by 1000 pixels whatever the screen size.
                    final PopupWindow popupWindow = new PopupWindow(pop_window_web_layout_view, 1000, 1000);
                    //设置可触
                    popupWindow.setTouchable(true);
                    //禁止在popupwindow之外的地方取消popupwindow
                    popupWindow.setOutsideTouchable(false);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    pop_window_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same modal rule as type 2: logout first, then dismiss and clear the
                            // flag.
                            if (modal == 1) {
                                userLogout();
                            }
                            popupWindow.dismiss();
                            changeExecuteState(false);
                        }
                    });
                    popupWindow.showAtLocation(pop_window_web_layout_view, Gravity.CENTER, 0, 0);
                    YSDKApi.reportAntiAddictExecute(antiAddictRet, System.currentTimeMillis());
                }
                break;
        }
    }

    private void changeExecuteState(boolean state) {
        mAntiAddictExecuteState = state;
    }

    /**
     * Logs out of YSDK first, then calls onSuccess(null) on the reg callback of the stored logout
     * listener. If the listener or its reg callback is missing, it returns after the YSDK logout.
     */
    private void userLogout() {
        YSDKApi.logout();
        // The stored logout listener is cast to CommonLogoutCallback, so it must be of that type
        // when this runs.
        CommonMrSdk.CommonLogoutCallback callback = (CommonMrSdk.CommonLogoutCallback) DataCacheHandler.getLogoutListener();
        if(callback==null)
            return;

        MrCallback<Void> mrCallback = callback.getRegCallback();
        if(mrCallback == null)
            return;

        mrCallback.onSuccess(null);

    }
}
