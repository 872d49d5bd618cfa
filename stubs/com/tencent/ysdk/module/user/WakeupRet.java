// Stand-in for Tencent YSDK (not served by any registry here): a wake-up notice.
package com.tencent.ysdk.module.user;

public class WakeupRet {
    public int flag;
}
