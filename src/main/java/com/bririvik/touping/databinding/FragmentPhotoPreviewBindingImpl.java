/*
 * Binds the photo preview layout to PhotoPreviewViewModel with two bits: 0x1 when a model is set
 * and 0x2 for a full pass. Either bit makes executeBindings load the model's path into the image
 * through loadFilePathOrUriToImage. It also points a reused listener at the model, which the
 * debounce adapter attaches to the cast button. Nothing is observed, so the image changes only
 * when setViewModel or invalidateAll runs.
 */
package com.bririvik.touping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bririvik.touping.BR;
import com.bririvik.touping.module.main.home.photo.preview.PhotoPreviewViewModel;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import ui.binding.BindingAdapters;

/**
 * Views: 0 root, 1 picture (viewModel.path through loadFilePathOrUriToImage), 2 cast button
 * (viewModel.onClickCast).
 */
public class FragmentPhotoPreviewBindingImpl extends FragmentPhotoPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final QMUIRoundButton mboundView2;
    // listeners
    private OnClickListenerImpl mViewModelOnClickCastAndroidViewViewOnClickListener;

    public FragmentPhotoPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots by view position. This layout has no included layouts and
        // no views located only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentPhotoPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (QMUIRoundButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the image and the button are bound, with null, even
        // before a model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x2 is enough, since both checks in executeBindings test 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, so the generic setVariable path can report that the
        // variable is not part of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((PhotoPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PhotoPreviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is set under the lock so it cannot be lost while executeBindings is copying
            // and clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step lets a change that arrives mid-pass schedule
            // a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhotoPreviewViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelOnClickCastAndroidViewViewOnClickListener = null;
        String viewModelPath = null;

        // 0x3 = viewModel 0x1 | full 0x2
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model, both path and listener stay null. The image then receives a
                // null path and the button receives no listener.
                if (viewModel != null) {
                    // read viewModel.path
                    viewModelPath = viewModel.getPath();
                    if (mViewModelOnClickCastAndroidViewViewOnClickListener == null) {
                        mViewModelOnClickCastAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // The single listener object is reused across models. setValue repoints it and
                    // returns it for a non-null model.
                    viewModelOnClickCastAndroidViewViewOnClickListener = mViewModelOnClickCastAndroidViewViewOnClickListener.setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setViewModel(m) sets 0x1, and 0x1 & 0x3 is nonzero, so m's path is loaded
            // and the cast button is wired to m in the same pass.
            BindingAdapters.loadFilePathOrUriToImage(this.mboundView1, viewModelPath);
            BindingAdapters.setDebouncedListener(this.mboundView2, viewModelOnClickCastAndroidViewViewOnClickListener, null);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * The model that clicks are forwarded to. It is replaced in place on each rebind.
         */
        private PhotoPreviewViewModel value;
        public OnClickListenerImpl setValue(PhotoPreviewViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // The clicked view is handed to the model's onClickCast.
            this.value.onClickCast(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
