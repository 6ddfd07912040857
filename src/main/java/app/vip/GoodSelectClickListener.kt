/*
 * Handles a drop by making the dropped GoodInfoWrap the fragment's pre-selected good. The previous
 * good's select flag is cleared first, so only one item stays marked.
 */
package app.vip

import ads.DropListener
import android.view.View
import com.welsalia.common.data.bean.GoodInfoWrap
import com.welsalia.common.module.mine.vip.AhzyVipFragment

class GoodSelectClickListener (val fragment: AhzyVipFragment<*, *>) : DropListener<Any?> {
    override fun onDrop(
        itemView: View,
        view: View,
        t: Any?,
        position: Int
    ) {
        // A null or non-GoodInfoWrap item throws ClassCastException here.
        val value = t  as GoodInfoWrap
        fragment.viewModelAhzy.preSelectGoodInfo.value?.select?.set(false)
        fragment.viewModelAhzy.preSelectGoodInfo.value = value
        value.select.set(true)
    }
}
