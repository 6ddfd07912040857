/*
 * Stand-in for the QQ connect SDK (com.tencent.connect.UserInfo): reads the signed-in user's QQ
 * profile. There is no QQ server here, so the request fails: onError, posted on the main thread
 * (without a session, the SDK's own "not logged in" error).
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        UiError error = token != null && token.isSessionValid()
                ? new UiError(-2, "network unavailable", "no QQ server")
                : new UiError(-1, "not logged in", "no QQ session");
        // Only onError ever runs here; the QQ SDK can also answer onComplete with the profile.
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(error));
    }
}
