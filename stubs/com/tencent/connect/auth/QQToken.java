/*
 * Stand-in for the QQ connect SDK (com.tencent.connect.auth.QQToken): the openid and access token of
 * a QQ session.
 */
package com.tencent.connect.auth;

public class QQToken {
    private String openId;
    private String accessToken;

    public QQToken(String appId) {
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * expiresIn is ignored here, so a token never expires, unlike in the QQ SDK.
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null;
    }
}
