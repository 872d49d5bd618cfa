// Stand-in for Tencent YSDK (not served by any registry here): the crash report's extras.
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {
    String OnCrashExtMessageNotify();

    byte[] OnCrashExtDataNotify();
}
