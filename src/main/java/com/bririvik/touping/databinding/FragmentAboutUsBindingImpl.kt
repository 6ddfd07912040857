/*
 * Binds an about-us layout whose two clickable frames open the user agreement and privacy policy
 * web pages for the fragment given to setPage. setPage sets bit 0x1 and requests a rebind.
 * executeBindings then loads the current page into two cached listener objects and attaches them
 * to mboundView1 and mboundView2. Each listener object is created once and reused on every rebind,
 * and it holds only the latest page. No observables are registered, so field changes never trigger
 * a rebind.
 */
package com.bririvik.touping.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import ui.binding.BindingAdapters
import com.bririvik.touping.BR
import com.welsalia.common.module.web.WebPageFragment
import com.bririvik.touping.module.mine.aboutus.AboutUsFragment
import config.AppUrls

class FragmentAboutUsBindingImpl : FragmentAboutUsBinding {
    /**
     * Cached between passes, so each rebind updates one listener instance instead of allocating a
     * new one.
     */
    private var mPageOnClickUserAgreementAndroidViewViewOnClickListener: OnClickListenerImpl? = null
    private var mPageOnClickPolicyAndroidViewViewOnClickListener: OnClickListenerImpl1? = null
    /**
     * 0x1 means the page changed and 0x2 means a full rebind. The initial -1 is overwritten by
     * invalidateAll in the constructor.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: FrameLayout
    private val mboundView1: FrameLayout
    private val mboundView2: FrameLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds))

    /**
     * The 0 passed to super means no observable fields, which is why onFieldChange always returns
     * false.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(bindingComponent, root, 0) {
        mboundView0 = bindings[0] as FrameLayout
        mboundView0.setTag(null)
        mboundView1 = bindings[1] as FrameLayout
        mboundView1.setTag(null)
        mboundView2 = bindings[2] as FrameLayout
        mboundView2.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x2 is inside the 0x3 mask, so a full rebind re-attaches both listeners.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Only the page variable belongs to this layout; any other id returns false and changes
     * nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.page == variableId) {
            setPage(variable as AboutUsFragment?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setPage(Page: AboutUsFragment?) {
        mPage = Page
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.page)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        var Page: AboutUsFragment?
        var PageOnClickUserAgreementAndroidViewViewOnClickListenerValue: OnClickListenerImpl? = null
        var PageOnClickPolicyAndroidViewViewOnClickListenerValue: OnClickListenerImpl1? = null
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        Page = mPage
        // With a null page neither cached listener is touched and both Value variables stay null,
        // so the pass below hands null to setDebouncedListener for both frames.
        if (dirtyFlags and 0x3L != 0L && Page != null) {
            var PageOnClickUserAgreementAndroidViewViewOnClickListener = mPageOnClickUserAgreementAndroidViewViewOnClickListener
            if (PageOnClickUserAgreementAndroidViewViewOnClickListener == null) {
                PageOnClickUserAgreementAndroidViewViewOnClickListener = OnClickListenerImpl()
                mPageOnClickUserAgreementAndroidViewViewOnClickListener = PageOnClickUserAgreementAndroidViewViewOnClickListener
            }
            // setValue returns the listener itself for a non-null page, so the cached instance is
            // the one that gets attached.
            PageOnClickUserAgreementAndroidViewViewOnClickListenerValue = PageOnClickUserAgreementAndroidViewViewOnClickListener.setValue(Page)
            var PageOnClickPolicyAndroidViewViewOnClickListener = mPageOnClickPolicyAndroidViewViewOnClickListener
            if (PageOnClickPolicyAndroidViewViewOnClickListener == null) {
                PageOnClickPolicyAndroidViewViewOnClickListener = OnClickListenerImpl1()
                mPageOnClickPolicyAndroidViewViewOnClickListener = PageOnClickPolicyAndroidViewViewOnClickListener
            }
            PageOnClickPolicyAndroidViewViewOnClickListenerValue = PageOnClickPolicyAndroidViewViewOnClickListener.setValue(Page)
        }
        // batch finished
        if (dirtyFlags and 0x3L != 0L) {
            BindingAdapters.setDebouncedListener(mboundView1, PageOnClickUserAgreementAndroidViewViewOnClickListenerValue, null)
            BindingAdapters.setDebouncedListener(mboundView2, PageOnClickPolicyAndroidViewViewOnClickListenerValue, null)
        }
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    // Listener Stub Implementations
    class OnClickListenerImpl : View.OnClickListener {
        private var value: AboutUsFragment? = null
        /**
         * Returns null for a null page, so the view is given no listener rather than one without a
         * target.
         */
        fun setValue(value: AboutUsFragment?): OnClickListenerImpl? {
            this.value = value
            return if (value == null) {
                null
            } else this
        }

        override fun onClick(arg0: View) {
            // The binding attaches this listener only after setValue with a non-null page.
            val page = value!!
            // opens the user agreement page
            WebPageFragment.start(page, AppUrls.userUrl, "用户协议")
        }
    }

    class OnClickListenerImpl1 : View.OnClickListener {
        private var value: AboutUsFragment? = null
        fun setValue(value: AboutUsFragment?): OnClickListenerImpl1? {
            this.value = value
            return if (value == null) {
                null
            } else this
        }

        override fun onClick(arg0: View) {
            // Same rule as the user agreement listener: the binding attaches it only with a
            // non-null page.
            val page = value!!
            // opens the privacy policy page
            WebPageFragment.start(page, AppUrls.privacyUrl, "隐私政策")
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * There are no included layouts and no id-only views, so bindings holds just the three
         * bound frames.
         */
        private val sViewsWithIds: SparseIntArray? = null
    }

}
