// Stand-in for Tencent YSDK (not served by any registry here): the login platforms.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    None(0), WX(1), QQ(2), Guest(3);

    private final int value;

    ePlatform(int value) {
        this.value = value;
    }

    public int val() {
        return value;
    }
}
