/*
 * Turns a YSDK pay result into a call on the game's pay callback. Any result other than ret 0 with
 * payState 0 fails the callback at once, and the branches after that only log, except flag 3100.
 * That flag logs the user out and notifies the logout listener. On success, payMode 1 parses
 * saveValue as an amount and sends a pay-result request built from the login's tokens. Any other
 * payMode reports success directly.
 */
package com.telbeno.ysdk.listener;

import android.app.Activity;

import com.telbeno.common.CommonMrSdk;
import com.telbeno.common.entity.pojo.TencentPayInfo;
import com.telbeno.common.entity.request.tencent.TencentRequestPayResultData;
import com.telbeno.sdk.callback.MrCallback;
import com.telbeno.sdk.entity.MrError;
import com.telbeno.sdk.handler.DataCacheHandler;
import com.telbeno.sdk.utils.MrLogger;
import com.telbeno.sdk.utils.ToastUtil;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;

public class YSDKPayListener implements PayListener {
    /**
     * Selects the success path: 1 means a pay-result request is sent through chargeToPay, and any
     * other value calls onSuccess at once.
     */
    private final int payMode;
    private final String saveValue;
    private final Activity activity;
    private final MrCallback<Void> payCallback;

    public YSDKPayListener(int payMode, String saveValue, Activity activity, MrCallback<Void> payCallback, UserLoginRet userLoginRet) {
        this.payMode = payMode;
        this.saveValue = saveValue;
        this.activity = activity;
        this.payCallback = payCallback;
        this.userLoginRet = userLoginRet;
    }

    private final UserLoginRet userLoginRet;



    @Override
    public void OnPayNotify(PayRet payRet) {
        MrLogger.d("ysdk充值结果ret:"+payRet.ret+" flag:"+payRet.payState);
        // Fails up front for any non-zero ret or payState. For example, ret 0 with payState 1
        // calls onFail here and then logs a cancel below.
        if(payRet.ret!=0 || payRet.payState!=0) {
            payCallback.onFail(new MrError(-1,"支付失败"));
        }

        if (payRet.ret == 0) {
            switch (payRet.payState) {
                case 0:{

                    if(payMode==1){
                        try{
                            // Parsing "60" gives 60. A non-numeric saveValue throws
                            // NumberFormatException, and that, like any exception from
                            // chargeToPay, ends in onFail.
                            chargeToPay(Integer.parseInt(saveValue));
                        }catch (Exception e){
                            payCallback.onFail(new MrError(-1,"支付失败"));
                        }
                    }else{
                        // Unlike the other calls, this one checks payCallback for null first.
                        if(payCallback!=null) payCallback.onSuccess(null);
                    }

                    MrLogger.d("支付成功:"+payRet.realSaveNum
                            +";使用渠道："+payRet.payChannel
                            +";发货状态："+payRet.provideState
                            +";业务类型："+payRet.extendInfo
                            +";建议查询余额："+payRet.toString());
                    break;
                }
                case 2: {
                    MrLogger.d("支付失败:"+payRet.toString());
                    break;
                }
                case 1:{
                    MrLogger.d("用户取消支付:"+payRet.toString());
                    break;
                }
                case -1:{
                    MrLogger.d("用户支付结果未知，建议查询余额:"+payRet.toString());
                    break;
                }
                default:break;

            }
        } else {
            // Reached only with non-zero ret, and onFail has already been called above; these
            // cases add logging, and flag 3100 also logs out.
            switch (payRet.flag) {
                case 4001:{
                    MrLogger.d("用户取消支付:"+payRet.toString());
                    break;
                }
                case 3100:{
                    // 登录态失效，登出并通知游戏
                    ToastUtil.showRawMsg(activity,"登陆态过期，请重新登陆");
                    // Logs out of YSDK, then notifies the stored logout listener if one is set;
                    // unlike the anti-addiction path, no cast or reg callback is involved here.
                    YSDKApi.logout();
                    MrCallback<Void> callback = DataCacheHandler.getLogoutListener();
                    if(callback!=null){
                        callback.onSuccess(null);
                    }
                    break;
                }
                case 4002:{
                    MrLogger.d("支付失败，参数错误:"+payRet.toString());
                    break;
                }
                default:{
                    MrLogger.d("支付异常:"+payRet.toString());
                    break;
                }

            }
        }

    }


    /**
     * Builds the pay info from the login result with value as the amount and sends it as a
     * pay-result request. Only the WX platform counts as wx; every other platform value is sent as
     * qq.
     */
    private void chargeToPay(int value){
        String type = userLoginRet.platform == ePlatform.WX.val() ? "wx" : "qq";
        MrLogger.d("ysdk chargeToPay UserLoginRet:"+userLoginRet.toString());
        TencentPayInfo payInfo = new TencentPayInfo();
        payInfo.setAmt(value);
        payInfo.setOpenid(userLoginRet.open_id);
        // Both tokens are set whatever the platform, with loginType telling them apart.
        payInfo.setOpenKey(userLoginRet.getAccessToken());
        payInfo.setPayToken(userLoginRet.getPayToken());
        payInfo.setPf(userLoginRet.pf);
        payInfo.setPfkey(userLoginRet.pf_key);
        payInfo.setLoginType(type);

        TencentRequestPayResultData data = new TencentRequestPayResultData(activity,payInfo);
        // The same payCallback is handed on, so the game's callback receives this request's
        // outcome rather than an onSuccess from this listener.
        CommonMrSdk.getInstance().thirdPayResultRequest(activity,payCallback,data);
    }
}
