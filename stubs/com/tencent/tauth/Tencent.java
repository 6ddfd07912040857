/*
 * Stand-in for the QQ connect SDK (com.tencent.tauth.Tencent): QQ sign-in. There is no QQ app or
 * account here, so a login always ends as one the user backed out of: the listener's onCancel,
 * posted on the main thread. No session is ever opened.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Returns 0: the request was taken; its answer comes through the listener. */
    public int login(Activity activity, String scope, IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onCancel);
        return 0;
    }

    /** A session comes only from a completed login, and none completes here. */
    public boolean isSessionValid() {
        return false;
    }
}
