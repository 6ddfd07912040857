/*
 * Reacts to a tab switch by tinting the current tab's icon and clearing the previous one. It
 * records the current index in the controller's selectedTab for the next switch.
 */
package tab

import android.widget.TabHost

class TabChangeListener(
    val host: TabController
) : TabHost.OnTabChangeListener {
    override fun onTabChanged(tabId: String?) {
        val tabIcons = host.tabIcons
        if (tabIcons != null && tabIcons.isNotEmpty()) {
            // 获取当前选中的标签索引
            val currentTabIndex: Int = host.getCurrentTab()
            val prevTabIndex = host.selectedTab
            // 更新新选中的标签图标
            host.updateTabIcon(currentTabIndex, true)
            // 恢复之前选中的标签图标
            if (prevTabIndex != currentTabIndex) {
                host.updateTabIcon(prevTabIndex, false)
            }
        }
        // This runs even when there are no icons, so selectedTab always follows the host.
        host.selectedTab = host.getCurrentTab()
    }
}
