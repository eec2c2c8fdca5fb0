// Stand-in for Umeng U-Verify's token result (see com.umeng.umverify.UMVerifyHelper).
package com.umeng.umverify.model;

import com.google.gson.Gson;

/**
 * Keeps only code, msg and token, fewer fields than the SDK's result.
 */
public class UMTokenRet {
    private String code;
    private String msg;
    private String token;

    public UMTokenRet(String code, String msg, String token) {
        this.code = code;
        this.msg = msg;
        this.token = token;
    }

    public static UMTokenRet fromJson(String json) {
        return new Gson().fromJson(json, UMTokenRet.class);
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
