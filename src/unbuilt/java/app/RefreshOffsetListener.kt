/*
 * Enables the refresh layout only while the app bar is fully expanded. verticalOffset is 0 there
 * and negative while collapsing, so an offset of -40 disables it.
 */
package app

import com.welsalia.base.arch.BaseListWithHeaderFragment
import com.welsalia.base.databinding.FragmentBaseListWithHeaderBinding
import com.google.android.material.appbar.AppBarLayout

class RefreshOffsetListener(@JvmField val fragment: BaseListWithHeaderFragment) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        (fragment.requireBinding() as FragmentBaseListWithHeaderBinding).refreshLayoutView.isEnabled =
            verticalOffset >= 0
    }
}
