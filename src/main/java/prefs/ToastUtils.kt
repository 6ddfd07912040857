/*
 * Every overload ends in show(Context?, String?), which shows a short toast using the application
 * context. The success, warning and error variants look identical.
 */
package prefs

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * Toast 提示
 */
object ToastUtils {

    @JvmStatic
    fun show(context: Context?, msg: String?) {
        // A null context shows nothing, including the null context of a fragment that is not
        // attached.
        context ?: return
        Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(fragment: Fragment?, msg: String?) = show(fragment?.context, msg)

    @JvmStatic
    fun showToast(context: Context?, msg: String?) = show(context, msg)

    @JvmStatic
    fun showToast(fragment: Fragment?, msg: String?) = show(fragment?.context, msg)

    /**
     * Dialog fragments use their own context the same way plain fragments do.
     */
    @JvmStatic
    fun showToast(dialog: DialogFragment?, msg: String?) = show(dialog?.context, msg)

    @JvmStatic
    fun showShort(context: Context?, msg: String?) = show(context, msg)

    @JvmStatic
    fun showSuccess(fragment: Fragment?, msg: String?) = show(fragment, msg)

    @JvmStatic
    fun showWarning(fragment: Fragment?, msg: String?) = show(fragment, msg)

    @JvmStatic
    fun showError(fragment: Fragment?, msg: String?) = show(fragment, msg)

    @JvmStatic
    fun showError(context: Context?, msg: String?) = show(context, msg)
}

/**
 * Kotlin shorthand for use inside a fragment. It uses the fragment's context, so nothing shows
 * while the fragment is detached.
 */
fun Fragment.showToast(msg: String?) = ToastUtils.show(this, msg)
