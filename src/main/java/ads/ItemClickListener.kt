/*
 * Forwards a click to the adapter's drop listener; unlike the binding-root variant it passes the
 * clicked view in both view slots, so holder.binding is never read.
 */
package ads

import android.view.View
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.list.adapter.BaseAdapter
import com.welsalia.base.arch.list.adapter.BaseViewHolder

class ItemClickListener(
    private val adapter: BaseAdapter<out ViewBinding, out Any, out BaseViewHolder<out ViewBinding>>,
    private val item: Any?,
    val holder: BaseViewHolder<out ViewBinding>,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Does nothing when no drop listener is set, and the position is read when the click
        // happens.
        adapter.dropListener?.onDrop(
            v,
            v,
            item,
            holder.adapterPosition,
        )
    }
}
