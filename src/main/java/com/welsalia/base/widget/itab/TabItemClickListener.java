/*
 * On a tab tap, finds the tab's index and moves the pager to it, or selects the tab directly when
 * there is no pager.
 */
package com.welsalia.base.widget.itab;

import android.view.View;

/**
 * A tap on a tab shows its page (or selects the tab when no pager is set).
 */
public class TabItemClickListener implements View.OnClickListener {
    private final IQMUITabSegment.TabItemView itemView;

    public TabItemClickListener(IQMUITabSegment.TabItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // Assumes the segment is the tab view's grandparent; any other ancestor throws
        // ClassCastException.
        IQMUITabSegment segment = (IQMUITabSegment) itemView.getParent().getParent();
        int index = segment.tabContainer.adapter.tabViews.indexOf(itemView);
        if (index < 0) {
            return;
        }
        if (segment.viewPager != null) {
            segment.viewPager.setCurrentItem(index);
        } else {
            segment.selectTab(index, true);
        }
    }
}
