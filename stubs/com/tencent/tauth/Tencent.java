/*
 * Stand-in for the QQ connect SDK (com.tencent.tauth.Tencent): QQ sign-in. There is no QQ app or
 * account here, so a login always ends as one the user backed out of: the listener's onCancel,
 * posted on the main thread. No session is ever opened.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public QQToken getQQToken() {
        return token;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    /** The QQ app answers a login through the activity result; the stand-in never starts it, so no result is its own. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** Returns 0: the request was taken; its answer comes through the listener. */
    public int login(Activity activity, String scope, IUiListener listener) {
        // The QQ SDK opens a QQ or web sign-in at this point and can answer onComplete; this code
        // never opens one.
        new Handler(Looper.getMainLooper()).post(listener::onCancel);
        return 0;
    }

    /** A session comes only from a completed login, and none completes here. */
    public boolean isSessionValid() {
        return token.isSessionValid();
    }
}
