/*
 * On a click, dismisses the given dialog and then invokes the callback. A null dialog or a null
 * callback just skips that step without failing.
 */
package app.login;

import android.app.Dialog;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 可选Callback点击
 */
public final class DialogCallbackClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Function0<Unit> callback;

    public DialogCallbackClickListener(Dialog dialog, Function0<Unit> listener) {
        this.dialog = dialog;
        this.callback = listener;
    }

    @Override
    public final void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (callback != null) {
            callback.invoke();
        }
    }
}
