/*
 * Asks the adapter's drag predicate whether a long-pressed view may drag, passing the pressed view
 * as both the root and the target view.
 */
package ads

import android.view.View
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.list.adapter.BaseAdapter
import com.welsalia.base.arch.list.adapter.BaseViewHolder

class ItemLongClickListener(
    private val adapter: BaseAdapter<out ViewBinding, out Any, out BaseViewHolder<out ViewBinding>>,
    private val item: Any?,
    val holder: BaseViewHolder<out ViewBinding>
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // A missing predicate gives false, leaving the press unconsumed, and holder.binding is
        // never read here.
        return adapter.dragPredicate?.canDrop(
            v,
            v,
            item,
            holder.adapterPosition,
        ) ?: false
    }
}
