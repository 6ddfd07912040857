/*
 * Shows the title and description text of the welcome view model and wires the enter view to a
 * listener that leaves the welcome screen. Setters and LiveData callbacks OR bits into mDirtyFlags
 * and request a rebind. executeBindings takes and clears the bits under the lock, re-registers the
 * two LiveData slots (title in slot 0, description in slot 1) and updates only the views whose
 * mask matches.
 */
package com.bririvik.touping.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.bririvik.touping.BR;
import com.bririvik.touping.module.main.MainActivity;
import com.bririvik.touping.module.splash.welcome.WelcomeFragment;
import com.bririvik.touping.module.splash.welcome.WelcomeViewModel;

public class FragmentWelcomeBindingImpl extends FragmentWelcomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    @Nullable
    private OnClickListenerImpl mPageOnClickEnter;
    // 0x1 viewModel.titleLiveData, 0x2 viewModel.descriptionLiveData, 0x4 page, 0x8 viewModel, 0x10 all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentWelcomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, all found through layout tags because sViewsWithIds is null; the ViewPager
        // is slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentWelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData slots registered in executeBindings.
        super(bindingComponent, root, 2, (androidx.viewpager.widget.ViewPager) bindings[1]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone matches every mask in executeBindings, so the first pass sets every view.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.page == variableId) {
            setPage((WelcomeFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((WelcomeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPage(@Nullable WelcomeFragment page) {
        this.mPage = page;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable WelcomeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 is in both 0x19 and 0x1a, so a new view model refreshes title and
            // description and moves both registrations, while the enter listener is left
            // untouched.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 0 is the title; any other slot counts as the description, which is correct only
            // because slots 0 and 1 are the only ones registered.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WelcomeFragment page = mPage;
        WelcomeViewModel viewModel = mViewModel;
        String title = null;
        String description = null;
        // 0x19 = title 0x1 | viewModel 0x8 | all 0x10. Slot 0 is re-registered even with null, so
        // the title of an earlier view model stops triggering rebinds.
        if ((dirtyFlags & 0x19L) != 0) {
            MutableLiveData<String> titleLiveData = viewModel != null ? viewModel.getTitleLiveData() : null;
            updateLiveDataRegistration(0, titleLiveData);
            title = titleLiveData != null ? titleLiveData.getValue() : null;
        }
        // 0x1a = description 0x2 | viewModel 0x8 | all 0x10, handled the same way as the title
        // with slot 1.
        if ((dirtyFlags & 0x1aL) != 0) {
            MutableLiveData<String> descriptionLiveData = viewModel != null ? viewModel.getDescriptionLiveData() : null;
            updateLiveDataRegistration(1, descriptionLiveData);
            description = descriptionLiveData != null ? descriptionLiveData.getValue() : null;
        }
        OnClickListenerImpl pageOnClickEnter = null;
        // 0x14 = page 0x4 | all 0x10. With no page the listener stays null and the enter view's
        // listener is removed.
        if ((dirtyFlags & 0x14L) != 0 && page != null) {
            pageOnClickEnter = (mPageOnClickEnter == null
                    ? (mPageOnClickEnter = new OnClickListenerImpl()) : mPageOnClickEnter).setValue(page);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, title);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, description);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // A plain setOnClickListener, so every tap calls onClick, including quick repeated
            // taps.
            this.mboundView4.setOnClickListener(pageOnClickEnter);
        }
    }

    /**
     * The guide's "enter" button: opens the main screen and closes the guide.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * Never null when onClick runs, because setValue returns null for a null page and only
         * non-null results are attached.
         */
        private WelcomeFragment value;

        public OnClickListenerImpl setValue(WelcomeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The main screen is started first and the host activity finished after;
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // at that moment.
            MainActivity.start(this.value);
            this.value.requireActivity().finish();
        }
    }
}
