/*
 * Shows a horizontally scrolling row of text tabs with a movable indicator view and keeps it in
 * step with a ViewPager. The segment owns a TabContainer, whose TabAdapter holds TabItem data (a
 * title plus its text width at the normal and selected sizes) and TabItemView views.
 * setupWithViewPager builds the items from the pager's page titles and registers a listener; while
 * a page scrolls, that listener calls applyScrollOffset to blend width, color, size and indicator
 * position between two tabs. selectTab applies the final look and scrolls the row.
 * TabContainer.onLayout writes each tab's left and width into its TabItem, and both selectTab and
 * applyScrollOffset read those values to place the indicator.
 */
package com.welsalia.base.widget.itab;

import app.widget.LineIndicatorDrawable;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.R;

import java.lang.ref.WeakReference;
import java.util.List;

import tab.BaseTabAdapter;
import util.ColorEvaluator;
import util.DensityUtils;
import util.ViewUtils;

public class IQMUITabSegment extends HorizontalScrollView {
    /**
     * Sentinel for "nothing selected yet": selectTab handles its first real selection differently
     * while selectedIndex holds it, and TabContainer.onLayout falls back to tab 0.
     */
    private static final int DEFAULT_INDEX = Integer.MIN_VALUE;
    /**
     * Sizes go to TextView.setTextSize and to TabItem, which converts them with spToPx;
     * applyScrollOffset interpolates between this and tabSelectTextSize.
     */
    public int tabTextSize =  14;
    public int tabSelectTextSize =  16;
    /**
     * Read in two places: TabItemView converts it with dpToPx for the text's bottom margin, and
     * TabContainer.onLayout subtracts it directly from the indicator's bottom edge.
     */
    public int indicatorBottom =  0;
    /**
     * Used instead of normalColor and selectedColor by getNormalColor and getSelectedColor while
     * darkModel is true.
     */
    public int normalDarkColor =  0xFFFFFFFF;
    public int selectedDarkColor =  0xFFFFFFFF;
    /**
     * When normalColor equals selectedColor, selectTab and applyScrollOffset skip every text color
     * change, dark mode included, because they compare only these two fields.
     */
    public int normalColor =  0xFF999999;
    public int selectedColor =  0xFF333333;
    /**
     * Becomes the indicator's layout height when setIndicatorDrawable creates it, and onMeasure
     * measures the indicator with exactly that height.
     */
    public int indicatorHeight; 
    public Drawable indicatorDrawable; 
    /**
     * Stays null until setScrollMode is called. In that state onMeasure passes the children a
     * width spec of 0 (unspecified), so each tab takes its own width.
     */
    public ScrollMode scrollMode; 
    /**
     * Pixel gap added after each visible tab in both onMeasure and onLayout; the default is 16dp.
     */
    public int itemSpaceInScrollMode; 
    public TabContainer tabContainer;

    public ViewPager viewPager;
    public TabSegmentScrollListener pageListener;
    public TabIndicatorPageListenerWrapper pageWrapper;

    public View indicator;

    public IQMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.QMUITabSegmentStyle);
        indicatorHeight = DensityUtils.dpToPx(context, 2);
        itemSpaceInScrollMode = DensityUtils.dpToPx(context, 16);

        // The container holds the tab views and, once created, the indicator. Its MATCH_PARENT
        // width together with setFillViewport(true) makes it fill at least the visible width.
        tabContainer = new TabContainer(context, attrs);
        ViewGroup.LayoutParams containerLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(tabContainer, containerLp);

        // Saving is turned off for this view and from its parent, so the state overrides below
        // only pass calls through to super.
        setSaveEnabled(false);
        setSaveFromParentEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setClipToPadding(false);
        setFillViewport(true);

    }

    /**
     * Recolors only a LineIndicatorDrawable indicator, using its base color in dark mode and its
     * tint color otherwise. Existing tab text keeps its color until the next select, scroll or
     * bind, which read the new flag through getNormalColor and getSelectedColor.
     */
    public void setDarkModel(boolean darkModel) {
        this.darkModel = darkModel;
        
        if (indicatorDrawable!=null&&indicatorDrawable instanceof LineIndicatorDrawable){
            LineIndicatorDrawable indicatorDrawable1 = (LineIndicatorDrawable) indicatorDrawable;
            if (darkModel){
                indicatorDrawable1.paint.setColor(indicatorDrawable1.getBaseColor());
            }else {
                indicatorDrawable1.paint.setColor(indicatorDrawable1.getTintColor());
            }
        }
        requestLayout();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        
        super.onRestoreInstanceState(state);
        
    }

    @Override
    public Parcelable onSaveInstanceState() {
        
        return super.onSaveInstanceState();
        
    }

    @Override
    public void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Store this view hierarchy's frozen state into the given container.
        
        super.dispatchSaveInstanceState(container);
        
    }

    @Override
    public void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        
        super.dispatchRestoreInstanceState(container);
        
    }

    /**
     * Starts at DEFAULT_INDEX. selectTab sets it, and onLayout and the indicator placement read
     * it.
     */
    public int selectedIndex = DEFAULT_INDEX;

    public boolean darkModel;

    /**
     * Set the selected text color; it also colors the indicator when {@link #setIndicatorDrawable(Drawable)} is given no drawable
     */
    public void setSelectedColor(int color) {
        this.selectedColor = color;
    }

    /**
     * Set the indicator drawable
     */
    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        // The indicator view is created only once. Later calls store the new drawable, but the
        // existing view keeps the background it was given first.
        this.indicatorDrawable = indicatorDrawable;

        if (indicator == null) {
            indicator = new View(getContext());
            indicator.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, indicatorHeight));
            if (this.indicatorDrawable != null) {
                ViewUtils.setBackgroundDrawable(indicator, this.indicatorDrawable);
            }else {
                indicator.setBackgroundColor(selectedColor);
            }

            // A tab selected before this has no indicator yet; onLayout places it under that tab.
            tabContainer.addView(indicator);
        }
    }


    /**
     * With this method, you could set the scroll mode
     * {@link ScrollMode#Scroll} will allow you to add item more than the space
     * {@link ScrollMode#Fixed} will measure each item with same width so there will never be a scroll.
     *
     * @see #setItemSpaceInScrollMode(int)
     */
    public void setScrollMode(ScrollMode scrollMode) {
        // Switching to Fixed sets the spacing to 0, and switching back to Scroll does not restore
        // it; call setItemSpaceInScrollMode after this to change the gap.
        if (this.scrollMode != scrollMode) {
            if (scrollMode == ScrollMode.Fixed) { 
                itemSpaceInScrollMode = 0;
            }
            this.scrollMode = scrollMode;
            // The tabs are measured again with the new mode and spacing.
            tabContainer.requestLayout();
        }
    }

    /**
     * The space between tab items is 16dp by default; {@link ScrollMode#Fixed} resets it to 0
     */
    public void setItemSpaceInScrollMode(int itemSpaceInScrollMode) {
        // Requests no layout, so the new gap takes effect at the next measure pass.
        this.itemSpaceInScrollMode = itemSpaceInScrollMode;
    }

    
    /**
     * Binds the row to a pager. Listener wiring runs first so that later page scrolls drive
     * applyScrollOffset; the tab items are then rebuilt and the pager's current page is selected.
     */
    public void setupWithViewPager(@NonNull ViewPager viewPager) {
        // One listener is reused; the wrapper of an earlier call comes off its pager first.
        if (this.viewPager != null && pageWrapper != null) {
            this.viewPager.removeOnPageChangeListener(pageWrapper);
        }
        this.viewPager = viewPager;
        if (pageListener == null) {
            pageListener = new TabSegmentScrollListener(this);
        }
        // Each call makes a new wrapper around the same listener, which is why the previous
        // wrapper has to be removed first.
        pageWrapper = new TabIndicatorPageListenerWrapper(pageListener);
        this.viewPager.addOnPageChangeListener(pageWrapper);

        final PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            final int adapterCount = adapter.getCount();

            // Items are rebuilt from the page titles. Each TabItem measures its title with the
            // current tabTextSize and tabSelectTextSize, so the sizes should be set before this
            // call.
            getAdapter().tabItems.clear();
            getAdapter().resizeViews(getAdapter().tabViews.size()); 

            for (int i = 0; i < adapterCount; i++) { 

                final IQMUITabSegment.TabItem item = new IQMUITabSegment.TabItem(getContext(), adapter.getPageTitle(i), tabTextSize, tabSelectTextSize);

                getAdapter().tabItems.add(item);
            }
            if (this.viewPager != null && adapterCount > 0) {
                final int curItem = this.viewPager.getCurrentItem();
                // Selects the pager's current page without animation, unless it is already
                // selected or there are fewer items than its index.
                if (curItem != selectedIndex) {
                    if (curItem < adapterCount) {
                        selectTab(curItem, false);
                    }
                }
            }

        }
    }

    /**
     * Moves the selected look from the old tab to the new one. It returns early when there are no
     * tabs, when the index is past the end, when the tab is already selected, or when the index is
     * the sentinel.
     */
    public final void selectTab(int index, boolean animate) {

        if (getAdapter().getCount() == 0)
            return;
        if (getAdapter().getCount() <= index)
            return;
        if (selectedIndex == index) {
            return;
        }

        if (index == DEFAULT_INDEX) {
            return;
        }

        BaseTabAdapter<TabItem, TabItemView> adapter = IQMUITabSegment.this.getAdapter();
        List<TabItemView> tabViews = adapter.tabViews;


        // On the first selection the items are measured, the indicator is set under the new tab,
        // and selectedIndex is set to index. Old and new then point to the same tab, so the
        // selected style is applied once and the block that restores the old tab is skipped.
        boolean isInit = selectedIndex == DEFAULT_INDEX;
        if (isInit) {
            tabContainer.adapter.measureItems();
            TabItem tabItem = adapter.getItem(index);
            if (indicator != null) {
                indicator.setX(tabItem.left + ((tabItem.width / 2) - (indicator.getWidth() / 2)));
            }
            selectedIndex = index;
        }

        boolean needChangeColor = normalColor != selectedColor;

        TabItem oldSelectItem = adapter.getItem(selectedIndex);
        TabItemView oldSelectItemView = tabViews.get(selectedIndex);

        TabItem selectItem = adapter.getItem(index);
        TabItemView selectItemView = tabViews.get(index);

        TextView oldSelectTextView = oldSelectItemView.getTextView();
        TextView selectTextView = selectItemView.getTextView();


        if (needChangeColor) {
            int selectedColor = getSelectedColor(selectItem);
            selectTextView.setTextColor(selectedColor);
        }

        selectTextView.setTextSize(tabSelectTextSize);
        selectTextView.setTypeface(null, Typeface.BOLD);
        // Resetting to WRAP_CONTENT undoes the fixed pixel width applyScrollOffset sets during a
        // drag.
        selectItemView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;

        if (!isInit) {
            // If the row has scrolled past the left edge of the previous tab (or of this tab when
            // index is 0), it scrolls back so that edge is at the left, keeping one neighbour
            // visible.
            if ((index == 0 && getScrollX() > selectItemView.getLeft())
                    ||
                    (index != 0 && getScrollX() > tabViews.get(index - 1).getLeft())) {
                smoothScrollTo(index != 0 ?
                        tabViews.get(index - 1).getLeft() :
                        selectItemView.getLeft(), 0);
            } else {
                // Visible content width. If the selected tab ends beyond it, the row scrolls so
                // the next tab's right edge (or this tab's, for the last tab) lines up with the
                // right side. Example: width 1080, no padding, scrollX 0, next tab right 1300
                // gives smoothScrollBy(220).
                int left = getWidth() - getPaddingRight() - getPaddingLeft();
                if (getScrollX() + left < selectItemView.getRight()) {
                    int target;
                    if (index < getTabCount() - 1) {
                        target = tabViews.get(index + 1).getRight();
                    } else {
                        target = selectItemView.getRight();
                    }
                    smoothScrollBy(target - left - getScrollX(), 0);
                }
            }

            // The old tab gets back its normal color, size, typeface and wrapping width.
            if (needChangeColor) {
                int normalColor = getNormalColor(oldSelectItem);
                oldSelectTextView.setTextColor(normalColor);
            }
            oldSelectTextView.setTextSize(tabTextSize);
            oldSelectTextView.setTypeface(null, Typeface.NORMAL);
            oldSelectItemView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // Centers the indicator under the tab: x = left + width/2 - indicatorWidth/2, for example
        // 100 + 40 - 20 = 120. left and width come from the last onLayout, so they are 0 before
        // the first layout.
        if (indicator != null) {
            indicator.setX(selectItem.left + ((selectItem.width / 2) - (indicator.getWidth() / 2)));
        }

        selectedIndex = index;
        oldSelectTextView.requestLayout();
        selectTextView.requestLayout();
    }


    private TabAdapter getAdapter() {
        return tabContainer.adapter;
    }

    public int getTabCount() {
        return getAdapter().getCount();
    }


    public int getSelectedIndex() {
        return selectedIndex;
    }


    public enum ScrollMode { 
        Scroll, Fixed
    }

    /**
     * The segment is held weakly, so the listener registered on the pager does not keep it
     * reachable; callbacks that arrive after it is gone are dropped.
     */
    public static class TabSegmentScrollListener implements TabIndicatorPageListenerWrapper.PageScrollCallback {
        public final WeakReference<IQMUITabSegment> segmentRef;

        public TabSegmentScrollListener(IQMUITabSegment tabSegment) {
            segmentRef = new WeakReference<>(tabSegment);
        }

        @Override
        public void onPageScrolled(int position, int positionOffsetPixels, float positionOffset) { 
            final IQMUITabSegment segment = segmentRef.get();
            if (segment != null) {
                applyScrollOffset(segment, position, positionOffsetPixels, positionOffset);
            }
        }

    }

    public class InnerTextView extends AppCompatTextView {
        public InnerTextView(Context context) {
            super(context);
        }

        @Override
        public void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
        }

        @Override
        public void requestLayout() {
            super.requestLayout();
        }
    }

    /**
     * One tab: a single-line text view centered in the tab and ellipsized in the middle. Its
     * bottom margin is read from indicatorBottom only when the tab is constructed.
     */
    public class TabItemView extends RelativeLayout {

        public TabItemView(Context context) {
            super(context);
            textView = new InnerTextView(getContext());
            textView.setSingleLine(true);
            textView.setGravity(Gravity.CENTER);
            textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            textView.setId(R.id.qmui_tab_segment_item_id);
            LayoutParams textViewLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textViewLp.addRule(CENTER_IN_PARENT, TRUE);
            textViewLp.addRule(CENTER_HORIZONTAL, TRUE);
            textViewLp.setMargins(0,0,0,DensityUtils.dpToPx(getContext(),indicatorBottom));
            addView(textView, textViewLp);
            setOnClickListener(new TabItemClickListener(this));
        }

        @Override
        public void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
        }

        public InnerTextView textView;

        public TextView getTextView() {
            return textView;
        }
    }

    /**
     * Lays out the adapter's tab views from left to right. The indicator is also a child but is
     * not in tabViews, so it is measured and placed separately.
     */
    public final class TabContainer extends ViewGroup {

        public TabAdapter adapter;

        public TabContainer(Context context, AttributeSet attrs) {
            super(context, attrs);
            adapter = new TabAdapter(this);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int wm = MeasureSpec.getSize(widthMeasureSpec);
            int wmMode = MeasureSpec.getMode(widthMeasureSpec);
            int hm = MeasureSpec.getSize(heightMeasureSpec);
            List<TabItemView> tabViews = adapter.tabViews;
            int count = tabViews.size();
            int visibilityChildCount = 0;
            for (int i = 0; i < count; i++) {
                View child = tabViews.get(i);
                if (child.getVisibility() == VISIBLE) {
                    visibilityChildCount++;
                }
            }
            // With no visible tabs, the container simply takes the sizes from the specs.
            if (count == 0 || visibilityChildCount == 0) {
                setMeasuredDimension(wm, hm);
                return;
            }

            int expectMaxWidth = getMeasuredWidth(); 
            int usedW = 0;

            int contentH = hm - getPaddingTop() - getPaddingBottom();
            int specW = 0;
            int specH;
            int childW;
            for (int i = 0; i < count; i++) {
                View child = tabViews.get(i);
                if (child.getVisibility() == View.VISIBLE) {
                    // Each visible tab gets exactly the content height. Scroll mode lets a tab use
                    // up to the full width; Fixed mode gives each tab wm / count, and count
                    // includes hidden tabs. Example: 1080 px and 4 tabs gives 270 px each.
                    specH = MeasureSpec.makeMeasureSpec(contentH, MeasureSpec.EXACTLY);
                    if (scrollMode == ScrollMode.Scroll) {
                        specW = MeasureSpec.makeMeasureSpec(wm, MeasureSpec.AT_MOST);
                    } else if (scrollMode == ScrollMode.Fixed) {
                        specW = MeasureSpec.makeMeasureSpec(wm / count, MeasureSpec.EXACTLY);
                    }
                    child.measure(specW, specH);
                    childW = child.getMeasuredWidth() + (itemSpaceInScrollMode); 
                    usedW += childW;
                }
            }


            // One gap is removed because none follows the last tab. Example: widths 100, 120 and
            // 90 with a gap of 48 give 454 - 48 = 310 plus padding.
            int selfWidth = getPaddingStart() + getPaddingEnd() + usedW - (itemSpaceInScrollMode); 
            if(indicator != null) {
                ViewGroup.LayoutParams lp = indicator.getLayoutParams(); 
                // The indicator may be at most as wide as the row and is exactly its layout
                // height.
                int indicatorWm = MeasureSpec.makeMeasureSpec(selfWidth, MeasureSpec.AT_MOST);
                int indicatorHm = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
                indicator.measure(indicatorWm, indicatorHm);
            }
            setMeasuredDimension(selfWidth, hm);
        }

        /**
         * Item i is assumed to describe view i. Each visible tab's position is written back into
         * its TabItem, and hidden tabs keep their old values.
         */
        @Override
        public void onLayout(boolean changed, int l, int t, int r, int b) {
            List<TabItemView> tabViews = adapter.tabViews;
            int count = tabViews.size();
            int visibilityChildCount = 0;
            for (int i = 0; i < count; i++) {
                View child = tabViews.get(i);
                if (child.getVisibility() == View.VISIBLE) {
                    visibilityChildCount++;
                }
            }
            if (count == 0 || visibilityChildCount == 0) {
                return;
            }
            int freeSpaceStart = getPaddingLeft();
            int freeSpaceTop = getPaddingTop();
            int freeSpaceBottom = b - t - getPaddingBottom();
            
            for (int i = 0; i < count; i++) {
                final TabItemView child = tabViews.get(i);
                if (child.getVisibility() == View.VISIBLE) {
                    int childMw = child.getMeasuredWidth();
                    child.layout(freeSpaceStart, freeSpaceTop, freeSpaceStart + childMw, freeSpaceBottom); 

                    TabItem tabItem = adapter.getItem(i);
                    int oriLeft = tabItem.left;
                    int oriWidth = tabItem.width;

                    if (oriLeft != freeSpaceStart || oriWidth != childMw) {
                        tabItem.left = freeSpaceStart;
                        tabItem.width = childMw;
                    }
                    freeSpaceStart += childMw + (itemSpaceInScrollMode); // make space for another tab
                }
            }


            // Before any selection, the indicator goes under tab 0.
            int currentIndex = selectedIndex == DEFAULT_INDEX ? 0 : selectedIndex;
            TabItem currentItem = adapter.getItem(currentIndex);


            // The indicator is laid out only when more than one tab is visible and its top is
            // still 0, meaning it has not been placed yet. After that, only setX moves it, from
            // selectTab, applyScrollOffset or this method.
            if (indicator != null && visibilityChildCount > 1 && indicator.getTop() == 0) {
                indicator.setVisibility(View.VISIBLE);

                

                // The line's height is lineThickness and its bottom is indicatorBottom above b.
                // Its width is lineLength widened by 10 px on each side.
                indicator.layout(-10,
                        b - LineIndicatorDrawable.lineThickness - indicatorBottom
                        ,
                        LineIndicatorDrawable.lineLength+10,
                        b - indicatorBottom
                );

                indicator.setX(currentItem.left + ((currentItem.width / 2) - (indicator.getWidth() / 2)));
                
            }
        }
    }

    public void setNormalDarkColor(int normalDarkColor) {
        this.normalDarkColor = normalDarkColor;

    }

    /**
     * The item argument is ignored; the color depends only on darkModel.
     */
    public final int getNormalColor(TabItem item) {

        return (darkModel) ? this.normalDarkColor : this.normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedDarkColor(int selectedDarkColor) {
        this.selectedDarkColor = selectedDarkColor;
    }

    public final int getSelectedColor(TabItem item) {
        return (darkModel) ? this.selectedDarkColor : this.selectedColor;
    }

    public void setTabTextSize(int tabTextSize) {
        this.tabTextSize = tabTextSize;
    }

    public void setTabSelectTextSize(int tabSelectTextSize) {
        this.tabSelectTextSize = tabSelectTextSize;
    }

    /**
     * Affects tab views created afterwards, and affects the indicator only until onLayout has
     * placed it.
     */
    public void setIndicatorBottom(int indicatorBottom) {
        this.indicatorBottom = indicatorBottom;

        
    }

    /**
     * Static access to the private adapter, for code outside the segment.
     */
    public static TabAdapter adapterOf(IQMUITabSegment tabSegment) {
        return tabSegment.getAdapter();
    }

    /**
     * bind gives every tab its title, the normal color and the normal size; selectTab applies the
     * selected look afterwards.
     */
    public class TabAdapter extends BaseTabAdapter<TabItem, TabItemView> {

        public TabAdapter(ViewGroup lastContainer) {
            super(lastContainer);
        }

        @Override
        protected TabItemView createView(ViewGroup parentView) {
            return new TabItemView(getContext());
        }

        @Override
        protected void bind(TabItem item, TabItemView view, int position) {
            TextView textView = view.getTextView();
            textView.setText(item.title);
            textView.setTextColor(getNormalColor(item));
            textView.setTextSize(tabTextSize);
        }

    }

    /**
     * Pixel widths of the title at both text sizes. Example: 56 px at 14sp and 64 px at 16sp give
     * a widthDiff of 8, which applyScrollOffset uses to resize tabs.
     */
    public static class TabItem {
        public CharSequence title;

        public float normalWidth;
        public float selectedWidth;
        public float widthDiff;

        public int width = 0;
        public int left = 0;
        public Paint paint;

        public TabItem(Context context, CharSequence title, int size, int selectSize) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.title = title;
            paint.setTextSize(DensityUtils.spToPx(context, size));
            // A missing title measures as empty text, a styled one as its plain text.
            String text = title == null ? "" : title.toString();
            normalWidth = paint.measureText(text);

            paint.setTextSize(DensityUtils.spToPx(context, selectSize));
            selectedWidth =
                    paint.measureText(text);
            widthDiff = selectedWidth - normalWidth;
        }
    }

    /**
     * As offset goes from 0 to 1, tab scrollPos moves from the selected look to the normal one and
     * tab offsetPx does the reverse. An offset of 0 or either index equal to the sentinel leaves
     * everything unchanged.
     */
    public static void applyScrollOffset(IQMUITabSegment tabSegment, int scrollPos, int offsetPx, float offset) {
        if (offset == 0 || scrollPos == Integer.MIN_VALUE || offsetPx == Integer.MIN_VALUE) {
            return;
        }
        BaseTabAdapter<TabItem, TabItemView> adapter = tabSegment.getAdapter();
        List<TabItemView> views = adapter.tabViews;
        if (views.size() < scrollPos || views.size() < offsetPx) {
            return;
        }
        TabItem scrollItem = adapter.getItem(scrollPos);
        TabItem offsetItem = adapter.getItem(offsetPx);

        TextView scrollTV = views.get(scrollPos).getTextView();
        TextView offsetTV = views.get(offsetPx).getTextView();

        TabItemView scrollTvv = views.get(scrollPos);
        TabItemView offsetTvv = views.get(offsetPx);

        // Widths are set straight from the measured text widths. Example: selectedWidth 64,
        // widthDiff 8 and offset 0.25 give 62.
        scrollTvv.getLayoutParams().width = (int) (scrollItem.selectedWidth - scrollItem.widthDiff * offset);
        offsetTvv.getLayoutParams().width = (int) (offsetItem.normalWidth + offsetItem.widthDiff * offset);

        if (tabSegment.normalColor != tabSegment.selectedColor) {
            // The scroll tab's color goes from selected toward normal with offset as the fraction,
            // and the other tab's color goes the opposite way.
            int scrollColor = ColorEvaluator.evaluate(tabSegment.getSelectedColor(scrollItem),
                    tabSegment.getNormalColor(scrollItem), offset);
            int offsetColor = ColorEvaluator.evaluate(tabSegment.getNormalColor(offsetItem),
                    tabSegment.getSelectedColor(offsetItem), offset);
            scrollTV.setTextColor(scrollColor);
            offsetTV.setTextColor(offsetColor);
        }

        // Linear size blend. With 16 and 14 and offset 0.5, both tabs get 15.
        float scrollSize = tabSegment.tabSelectTextSize
                - (tabSegment.tabSelectTextSize - tabSegment.tabTextSize) * offset;
        float offsetSize = tabSegment.tabTextSize
                + (tabSegment.tabSelectTextSize - tabSegment.tabTextSize) * offset;

        scrollTV.setTextSize(scrollSize);
        offsetTV.setTextSize(offsetSize);

        // With the default sizes of 14 and 16, no size passes the bold threshold of 18, so both
        // tabs are set to a normal typeface during a drag.
        tabSegment.updateTextBold(scrollTV, scrollSize);
        tabSegment.updateTextBold(offsetTV, offsetSize);

        if (tabSegment.indicator != null && views.size()>1) {

            // Left and width are interpolated between the two tabs and then centered. Example:
            // left 0 and width 100 toward left 148 and width 120 at 0.5 give left 74 and width
            // 110; with a 40 px indicator, x = 74 + 55 - 20 = 109.
            int scrollLeft = (int) (scrollItem.left + (offsetItem.left - scrollItem.left) * offset);
            int Width = (int) (scrollItem.width + (offsetItem.width - scrollItem.width) * offset);

            tabSegment.indicator.
                    setX(scrollLeft + (Width / 2) - (tabSegment.indicator.getWidth() / 2));

        }
        // The parent needs a new layout pass for the changed tab widths to take effect.
        scrollTvv.getParent().requestLayout();
    }

    /**
     * Uses bold above size 18 and normal otherwise. It returns early when the text view already
     * has the platform's default typeface of that style, so no new typeface is set.
     */
    public final void updateTextBold(TextView tv, float size) {
        int needStyle = Typeface.NORMAL;
        if (size > 18) {
            if (tv.getTypeface() != null && tv.getTypeface() == Typeface.DEFAULT_BOLD) {
                return;
            }
            needStyle = Typeface.BOLD;
        } else {
            if (tv.getTypeface() != null && tv.getTypeface() == Typeface.DEFAULT) {
                return;
            }
        }
        tv.setTypeface(null, needStyle);
    }
}
