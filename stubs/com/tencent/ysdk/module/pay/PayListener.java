// Stand-in for Tencent YSDK (not served by any registry here): the billing answer.
package com.tencent.ysdk.module.pay;

public interface PayListener {
    void OnPayNotify(PayRet ret);
}
