/*
 * Passes ViewPager page changes on to a tab strip: scroll progress goes to the callback, and page
 * selection goes to the segment the callback refers to.
 */
package com.welsalia.base.widget.itab;

import androidx.viewpager.widget.ViewPager;

/**
 * Page listener of the tab strip: passes swipe progress to the callback (with the index of the tab
 * being approached) and selects the tab of the settled page.
 */
public class TabIndicatorPageListenerWrapper implements ViewPager.OnPageChangeListener {
    private final PageScrollCallback callback;

    public TabIndicatorPageListenerWrapper(PageScrollCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager gives the left page and an offset from 0 to 1, so the target is always
        // position + 1. Halfway from page 2 to page 3 gives (2, 3, 0.5).
        callback.onPageScrolled(position, position + 1, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // With any other callback type, or a null from segmentRef, no tab is selected.
        if (callback instanceof IQMUITabSegment.TabSegmentScrollListener) {
            IQMUITabSegment segment = ((IQMUITabSegment.TabSegmentScrollListener) callback).segmentRef.get();
            if (segment != null) {
                segment.selectTab(position, true);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public interface PageScrollCallback {
        void onPageScrolled(int position, int targetIndex, float offset);
    }
}
