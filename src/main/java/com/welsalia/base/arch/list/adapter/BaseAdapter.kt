/*
 * Keeps a RecyclerView adapter's rows in its own list, next to the listener slots for row events.
 * Subclasses only create and bind holders, while the row count and getItem read from items.
 */
package com.welsalia.base.arch.list.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ads.DragPredicate
import ads.DropListener
import listeners.Listener

/**
 * 列表适配器基类：数据、子视图点击（dropListener）与长按（dragPredicate）
 */
abstract class BaseAdapter<VB : ViewBinding, T, VH : BaseViewHolder<VB>> : RecyclerView.Adapter<VH>() {

    /** 行内视图点击：(行根视图, 被点视图, 数据, 位置) */
    var dropListener: DropListener<Any?>? = null

    /** 行内视图长按 */
    var dragPredicate: DragPredicate<Any?>? = null

    /** 加载更多等事件 */
    var listener: Listener? = null

    val items: MutableList<T> = ArrayList()

    fun eventListener(): Listener? = listener

    @SuppressLint("NotifyDataSetChanged")
    open fun submitList(list: MutableList<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T = items[position]

    override fun getItemCount(): Int = items.size
}
