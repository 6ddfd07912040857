/*
 * Runnable whose type selects one of two actions. Type 0 takes the HttpLogActivity's binding and
 * calls OooO0oo on its sticky view with the list's last position. Any other type sends the text
 * through the comment holder's controller. target and data must have the classes the chosen branch
 * casts them to, or run throws ClassCastException.
 */
package app.ui.click;

import com.welsalia.base.arch.BaseActivity;
import com.welsalia.common.databinding.ActivityHttpLogBinding;
import com.welsalia.common.module.mine.httplog.HttpLogActivity;

import java.util.List;

import comment.CommentController;

public final class ActivityTaskRunnable implements Runnable {

    public final int type;
    public final Object target;
    public final Object data;

    public ActivityTaskRunnable(Object target, Object data, int type) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                // With an empty list, the position passed on is -1.
                BaseActivity activity = (HttpLogActivity) target;
                List<?> list = (List<?>) data;
                ((ActivityHttpLogBinding) activity.OooOO0o()).sticky.OooO0oo(list.size() - 1, false, false);
                return;
            }
            // Reached by every type other than 0, not only by 1.
            default: {
                CommentController.CommentHolder holder = (CommentController.CommentHolder) target;
                String text = (String) data;
                CommentController controller = holder.controller;
                controller.sendText(text);
                return;
            }
        }
    }
}
