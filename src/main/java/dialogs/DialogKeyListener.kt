/*
 * Consumes every key event the dialog receives, Back included, because returning true marks each
 * event as handled.
 */
package dialogs

import android.content.DialogInterface
import android.view.KeyEvent
import com.bririvik.touping.module.base.MYBaseDialogFragment

/**
 * 拦截对话框的所有按键事件
 */
class DialogKeyListener(val fragment: MYBaseDialogFragment<*>) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }
}
