/*
 * Builds the upBind request: the base parameters plus the given uids string, sent to a fixed
 * relative path.
 */
package com.telbeno.ysdk.entity;

import android.content.Context;

import com.telbeno.sdk.entity.request.RequestData;
import com.telbeno.sdk.utils.MrRequestMap;

public class RequestUpBindData extends RequestData {

    public static final String LOGIN_DOMAIN = "/api/sdk/";
    /**
     * Holds only a path and query string; no host is part of it.
     */
    public static final String up_bind_url= LOGIN_DOMAIN + "?ct=user&ac=upBind";

    public RequestUpBindData(Context cxt, String uids) {
        super(cxt);
        this.uids = uids;
    }

    private String uids;


    @Override
    public MrRequestMap buildRequestParams() {
        MrRequestMap params = super.buildRequestParams();
        params.put("uids", uids);
        return params;
    }

    @Override
    public String getRequestUrl() {
        return up_bind_url;
    }
}
