package com.telbeno.ysdk.utils;

import android.content.Context;

import com.telbeno.sdk.utils.MetadataHelper;

public class YsdkMetadataHelper {

    /**
     * True when the app's meta-data YSDK_CLOSE_TOKEN_LOGIN is true.
     */
    public static boolean isCloseYsdkTokenLogin(Context context) {
        return "true".equals(MetadataHelper.getMetadataByName(context, "YSDK_CLOSE_TOKEN_LOGIN"));
    }
}
