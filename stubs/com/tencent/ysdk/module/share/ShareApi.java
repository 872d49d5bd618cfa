// Stand-in for Tencent YSDK (not served by any registry here): keeps the share callback.
package com.tencent.ysdk.module.share;

public class ShareApi {
    private static final ShareApi instance = new ShareApi();
    private ShareCallBack shareCallBack;

    public static ShareApi getInstance() {
        return instance;
    }

    public void regShareCallBack(ShareCallBack callBack) {
        shareCallBack = callBack;
    }

    public ShareCallBack getShareCallBack() {
        return shareCallBack;
    }
}
