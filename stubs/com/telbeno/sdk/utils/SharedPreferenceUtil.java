// Stand-in for the SDK core that loads this module (another artifact of the same SDK, not served).
package com.telbeno.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {
    private static final long BIND_WARN_INTERVAL = 24L * 60 * 60 * 1000;

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("mr_sdk", Context.MODE_PRIVATE);
    }

    /**
     * The bind prompt is due when it was never shown or was last shown a day or more ago.
     */
    public static boolean isBindWarn(Context context) {
        long time = preferences(context).getLong("bind_warn_popup_time", 0);
        return time == 0 || System.currentTimeMillis() - time >= BIND_WARN_INTERVAL;
    }

    public static void setBindWarnPopupTime(Context context, long time) {
        preferences(context).edit().putLong("bind_warn_popup_time", time).apply();
    }
}
