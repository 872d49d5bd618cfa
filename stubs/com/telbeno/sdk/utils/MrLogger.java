// Stand-in for the SDK core that loads this module (another artifact of the same SDK, not served).
package com.telbeno.sdk.utils;

import android.util.Log;

public class MrLogger {
    public static final String TAG = "MrSdk";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
