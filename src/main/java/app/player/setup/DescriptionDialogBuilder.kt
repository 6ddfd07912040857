/*
 * Sets up a CommonDialog to show a plain text description. It passes Gravity.TOP to OooOOO0 and
 * 0.9f to OooOOOO. It then sets a white TextView holding the text as OooOo and an empty
 * two-argument lambda as OooOO0O.
 */
package app.player.setup

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.rainy.dialog.CommonDialog

class DescriptionDialogBuilder(
    private val fragmentActivity: FragmentActivity,
    private val description: String
) : (CommonDialog) -> Unit {

    override fun invoke(builder: CommonDialog) {
        builder.OooOOO0(Gravity.TOP)
        builder.OooOOOO(0.9f)

        val textView = TextView(fragmentActivity)
        textView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textView.setBackgroundColor(Color.WHITE)
        // setPadding takes raw pixels, so this 60 px inset looks smaller on denser screens.
        textView.setPadding(60, 60, 60, 60)
        textView.text = description
        textView.setTextColor(Color.BLACK)
        textView.textSize = 16f

        builder.OooOo = textView
        builder.OooOO0O = { _, _ -> }
    }
}
