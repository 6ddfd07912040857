package com.welsalia.base.arch.list.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * 持有一行视图绑定的 ViewHolder
 */
open class BaseViewHolder<VB : ViewBinding>(val binding: VB?, itemView: android.view.View) :
    RecyclerView.ViewHolder(itemView)
