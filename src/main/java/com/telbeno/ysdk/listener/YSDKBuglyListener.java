/*
 * Supplies extra data for YSDK's Bugly crash reports: a text line with the current local time, and
 * no binary data.
 */
package com.telbeno.ysdk.listener;

import com.tencent.ysdk.module.bugly.BuglyListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class YSDKBuglyListener implements BuglyListener {
    @Override
    public String OnCrashExtMessageNotify() {

        Date now = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return "new Upload extra crashing message for bugly"
                + " on " + formatter.format(now);
    }

    @Override
    public byte[] OnCrashExtDataNotify() {
        // Returns null, so no extra bytes are supplied.
        return null;
    }
}
