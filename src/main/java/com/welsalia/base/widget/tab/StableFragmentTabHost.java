/*
 * Switches tabs by swapping fragments in a container. doTabChanged detaches the previous tab's
 * fragment and attaches the new one, adding it under its tag the first time. The host stays
 * registered as TabHost's own listener and forwards every change to the caller's listener.
 * Fragment work runs when the host is attached to the window, and on tab changes only while it is
 * attached and mSetupFinished is true.
 */
package com.welsalia.base.widget.tab;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * TabHost whose tabs are fragments in a container view. Each tab's fragment is created once and
 * then only detached and attached again, so its state stays while switching tabs. Its fields are
 * public so a caller can register tabs itself.
 */
public class StableFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
    public final List<TabInfo> mTabs = new ArrayList<>();
    public Context mContext;
    public FragmentManager mFragmentManager;
    public int mContainerId;
    public boolean mAttached;
    /**
     * Read here but set from outside this class. Until it is true, tab changes only reach the
     * caller's listener.
     */
    public boolean mSetupFinished;
    private OnTabChangeListener mOnTabChangeListener;
    private TabInfo mLastTab;

    public StableFragmentTabHost(Context context) {
        super(context);
    }

    public StableFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup();
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
        // Registered on super directly, because this class's own setter only stores the caller's
        // listener.
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        mOnTabChangeListener = l;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        // Shows the current tab's fragment at once with commitNow. With no tabs the tag is null,
        // nothing matches, and no transaction is made.
        FragmentTransaction ft = doTabChanged(getCurrentTabTag(), null);
        if (ft != null) {
            ft.commitNow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Fragment work is skipped until the host is attached and set up, but the caller's
        // listener is told in every case.
        if (mAttached && mSetupFinished) {
            FragmentTransaction ft = doTabChanged(tabId, null);
            if (ft != null) {
                ft.commit();
            }
        }
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }

    private FragmentTransaction doTabChanged(String tag, FragmentTransaction ft) {
        TabInfo newTab = null;
        // There is no break, so with duplicate tags the last matching entry wins. An unknown tag
        // leaves newTab null.
        for (TabInfo tab : mTabs) {
            if (tab.tag.equals(tag)) {
                newTab = tab;
            }
        }
        // Returns the passed transaction unchanged, which is null for both callers, so they commit
        // only when something changed.
        if (mLastTab == newTab) {
            return ft;
        }
        if (ft == null) {
            ft = mFragmentManager.beginTransaction();
        }
        if (mLastTab != null && mLastTab.fragment != null) {
            ft.detach(mLastTab.fragment);
        }
        if (newTab != null) {
            // On a first visit the fragment is created by class name through the manager's
            // factory. It gets the tab's arguments before it is added under the tab tag.
            if (newTab.fragment == null) {
                newTab.fragment = mFragmentManager.getFragmentFactory()
                        .instantiate(mContext.getClassLoader(), newTab.clss.getName());
                newTab.fragment.setArguments(newTab.args);
                ft.add(mContainerId, newTab.fragment, newTab.tag);
            } else {
                ft.attach(newTab.fragment);
            }
        }
        mLastTab = newTab;
        return ft;
    }

    public static final class TabInfo {
        public final String tag;
        public final Class<?> clss;
        public final Bundle args;
        public Fragment fragment;

        public TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    /**
     * Gives TabHost an empty, zero-size view as each tab's content, since the visible content is
     * the fragment in the container.
     */
    public static class EmptyTabFactory implements TabContentFactory {
        private final Context mContext;

        public EmptyTabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }
}
