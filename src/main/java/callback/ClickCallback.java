/*
 * Click listener that carries a fixed position and passes it, with the clicked view, to a Listener
 * on every click, so one object can serve several views.
 */
package callback;

import android.view.View;

/**
 * 带指针的点击监听
 */
public final class ClickCallback implements View.OnClickListener {
    public final int position;
    public final Listener callback;

    public ClickCallback(Listener callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Sends the fixed position with the clicked view; a null callback throws
        // NullPointerException here.
        callback._internalCallbackOnClick(position, v);
    }
    
    /**
     * The binding classes pass themselves as the Listener and switch on the position to tell their
     * views apart.
     */
    public interface Listener {
        /**
         * 点击时执行
         *
         * @param position 指针
         * @param view     点击的View
         */
        void _internalCallbackOnClick(int position, View view);
    }
}
