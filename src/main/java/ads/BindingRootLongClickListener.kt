/*
 * Turns a long press inside a list row into a query to the adapter's drag predicate, passing the
 * row's root view and the pressed view.
 */
package ads

import android.view.View
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.list.adapter.BaseAdapter
import com.welsalia.base.arch.list.adapter.BaseViewHolder

class BindingRootLongClickListener(
    private val adapter: BaseAdapter<out ViewBinding, out Any, out BaseViewHolder<out ViewBinding>>,
    val holder: BaseViewHolder<out ViewBinding>,
    private val item: Any?
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // The predicate's answer is the consumed flag; with no predicate the result is false, so
        // the long press is left unconsumed.
        return adapter.dragPredicate?.canDrop(
            holder.binding!!.root,
            v,
            item,
            holder.adapterPosition,
        ) ?: false
    }
}
