/*
 * Base for a bottom tab bar on a StableFragmentTabHost. Subclasses supply the container id, the
 * fragment classes and optional icon and title resources, matched by index. createTabView builds
 * each tab's view, and tabChangeListener calls updateTabIcon on every switch. selectedTab is the
 * listener's record of the last highlighted tab.
 */
package tab

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.TabHost
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentManager

import com.welsalia.base.R
import com.welsalia.base.widget.tab.SimpleMenuItem
import com.welsalia.base.widget.tab.StableFragmentTabHost

abstract class TabController(
    var mTabHost: StableFragmentTabHost,
    var mFragmentManager: FragmentManager,
    var mContext: Context,
    var initialTab: Int
) {
    /**
     * This must match the host's real starting tab. Otherwise the first switch clears the tint on
     * the wrong icon.
     */
    var selectedTab = initialTab

    /** 标签内容容器 id */
    abstract val tabContainerId: Int

    /** 各标签的 Fragment */
    abstract val tabClasses: Array<Class<*>>

    /** 各标签的图标，与 tabClasses 一一对应 */
    open val tabIcons: Array<Int>? = null

    /** 各标签的标题，与 tabClasses 一一对应 */
    open val tabTitles: Array<Int>? = null

    /** 选中标签图标的着色 */
    open val tabTextColor: Int = 0
    //标签切换监听器
    var tabChangeListener: TabHost.OnTabChangeListener = TabChangeListener(this)

    //更新标签图标
    fun updateTabIcon(tabIndex: Int, isSelected: Boolean) {
        val tabWidget = mTabHost.tabWidget
        val child = tabWidget.getChildTabViewAt(tabIndex)
        val menuItem = child.findViewById<SimpleMenuItem>(R.id.ivTabIcon)
        // Uses the item's first compound drawable, so the tab view needs a drawable in that slot.
        val icon = menuItem.compoundDrawables[0]
        // 创建新的 Drawable，以避免状态共享问题
        val mutableIcon = icon.mutate()
        // 设置颜色
        val color = if (isSelected) ColorStateList.valueOf(tabTextColor) else null
        DrawableCompat.setTintList(mutableIcon, color)
    }

    //获取当前标签索引
    fun getCurrentTab(): Int {
        return mTabHost.currentTab
    }

    fun createTabView(@StringRes labelRes: Int?, @DrawableRes iconRes: Int?): View {
        // Inflated with a null parent, so the layout root's layout_* attributes are ignored until
        // the host adds the view.
        val tabLayout = LayoutInflater.from(mContext).inflate(R.layout.adhz_widget_bottom_tab, null)
        // A null label or icon is set to GONE rather than left empty, so it takes no space in the
        // tab.
        if (labelRes != null) {
            val tvTabText = tabLayout.findViewById<TextView>(R.id.tvTabText)
            tvTabText.setText(labelRes)
        } else {
            val tvTabText = tabLayout.findViewById<TextView>(R.id.tvTabText)
            tvTabText.visibility = View.GONE
        }
        if (iconRes != null) {
            val ivIcon = tabLayout.findViewById<SimpleMenuItem>(R.id.ivTabIcon)
            ivIcon.setIcon(ContextCompat.getDrawable(mContext, iconRes))
        } else {
            val ivIcon = tabLayout.findViewById<SimpleMenuItem>(R.id.ivTabIcon)
            ivIcon.visibility = View.GONE
        }
        return tabLayout
    }

}
