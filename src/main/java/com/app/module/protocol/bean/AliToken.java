/*
 * Pairs a token string with a long expireTime on top of BaseProtocol; both stay unset, as null and
 * 0, until their setters run.
 */
package com.app.module.protocol.bean;

import com.app.module.BaseProtocol;

public class AliToken extends BaseProtocol {
    private long expireTime;
    private String token;

    public long getExpireTime() {
        return expireTime;
    }

    public String getToken() {
        return token;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
