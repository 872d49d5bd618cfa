// Stand-in for the SDK core that loads this module (another artifact of the same SDK, not served).
package com.telbeno.sdk.entity;

public class MrError {
    private final int code;
    private final String msg;

    public MrError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
