/*
 * On click, flips OooO0OO on the section at the stored position and passes it to the adapter's
 * OooO0Oo and OooO00o(false, true). A null section does nothing.
 */
package app.ui.click

import android.view.View
import com.welsalia.common.module.mine.httplog.HttpLogActivityAdapter

class ToggleSectionClickListener (val adapter: HttpLogActivityAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.let {
            val section = it.OooO0OO(position)
            if (section != null) {
                section.OooO0OO = !section.OooO0OO
                it.OooO0Oo(section)
                it.OooO00o(false, true)
            }
        }
    }
}
