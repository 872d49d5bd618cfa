// Stand-in for Tencent YSDK (not served by any registry here): an anti-addiction notice.
package com.tencent.ysdk.module.antiaddiction.model;

public class AntiAddictRet {
    public int ret;
    public int type;
    public int modal;
    public String title;
    public String content;
    public String url;
}
