// Stand-in for Tencent YSDK (not served by any registry here): the registration window's closing.
package com.tencent.ysdk.module.antiaddiction.listener;

public interface AntiRegisterWindowCloseListener {
    void onWindowClose();
}
