/*
 * Click listener that first dismisses its dialog and then runs the optional callback. Either step
 * is skipped when its field is null, so a null dialog still lets the callback run.
 */
package app.login;

import android.app.Dialog;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 可选Callback点击
 */
public final class DialogCallbackAltClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Function0<Unit> callback;

    public DialogCallbackAltClickListener(Dialog dialog, Function0<Unit> listener) {
        this.dialog = dialog;
        this.callback = listener;
    }

    @Override
    public final void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The callback runs only after dismiss has been requested, so code in it starts with the
        // dialog already closing.
        if (callback != null) {
            callback.invoke();
        }
    }
}
