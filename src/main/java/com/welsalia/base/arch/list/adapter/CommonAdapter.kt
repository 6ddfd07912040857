/*
 * Binds each row of a data binding layout. onCreateViewHolder inflates layoutId and keeps the
 * binding in the holder. onBindViewHolder fills the item variable and attaches listener objects
 * that carry the adapter, the holder and the item.
 */
package com.welsalia.base.arch.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ads.BindingRootClickListener
import ads.BindingRootLongClickListener
import ads.ItemClickListener
import ads.ItemLongClickListener

/**
 * 数据绑定列表适配器：每行布局 [layoutId]，数据设到变量 [itemVariableId]，
 * 行内点击监听设到变量 [clickVariableId]，行根视图的点击与长按也转给监听
 */
open class CommonAdapter<T>(
    private val itemVariableId: Int,
    private val layoutId: Int,
    private val clickVariableId: Int
) : BaseAdapter<ViewDataBinding, T, BaseViewHolder<ViewDataBinding>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewDataBinding> {
        val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)
        return BaseViewHolder(binding, binding.root)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ViewDataBinding>, position: Int) {
        val item = getItem(position)
        // Never null here, because onCreateViewHolder always passes the inflated binding.
        val binding = holder.binding!!
        binding.setVariable(itemVariableId, item)
        @Suppress("UNCHECKED_CAST")
        val adapter = this as BaseAdapter<ViewDataBinding, Any, BaseViewHolder<ViewDataBinding>>
        binding.setVariable(clickVariableId, BindingRootClickListener(adapter, holder, item))
        binding.root.setOnClickListener(ItemClickListener(adapter, item, holder))
        binding.root.setOnLongClickListener(ItemLongClickListener(adapter, item, holder))
        // Applies the new variables now rather than on the next frame, so a recycled row does not
        // briefly show its previous item.
        binding.executePendingBindings()
    }
}
