package adapters

import com.welsalia.base.arch.list.adapter.CommonAdapter

/**
 * 创建数据绑定列表适配器
 *
 * @param itemVariableId 行数据的绑定变量
 * @param layoutId 行布局
 * @param clickVariableId 行内点击监听的绑定变量
 */
fun <T> createCommonAdapter(itemVariableId: Int, layoutId: Int, clickVariableId: Int): CommonAdapter<T> =
    CommonAdapter(itemVariableId, layoutId, clickVariableId)

/** 分页列表的适配器 */
fun <T> createPageAdapter(itemVariableId: Int, layoutId: Int, clickVariableId: Int): CommonAdapter<T> =
    CommonAdapter(itemVariableId, layoutId, clickVariableId)
