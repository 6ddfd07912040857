/*
 * Forwards a click inside a list row to the adapter's drop listener, passing the row's root view
 * as well as the clicked view.
 */
package ads

import android.view.View
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.list.adapter.BaseAdapter
import com.welsalia.base.arch.list.adapter.BaseViewHolder

class BindingRootClickListener(
    private val adapter: BaseAdapter<out ViewBinding, out Any, out BaseViewHolder<out ViewBinding>>,
    val holder: BaseViewHolder<out ViewBinding>,
    private val item: Any?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Does nothing when no drop listener is set, and the position is read at click time.
        adapter.dropListener?.onDrop(
            holder.binding!!.root,
            v,
            item,
            holder.adapterPosition,
        )
    }
}
