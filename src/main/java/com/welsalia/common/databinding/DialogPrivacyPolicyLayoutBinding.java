/*
 * Exposes the privacy dialog's message text, disagree text and submit button, for code outside the
 * binding to fill in and wire up. All inflate overloads end in inflateInternal with
 * dialog_privacy_policy_layout, and bind casts the binding for a view already inflated from that
 * layout.
 */
package com.welsalia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bririvik.touping.R;

public abstract class DialogPrivacyPolicyLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvMessage;

    @NonNull
    public final android.widget.TextView tvDisagree;

    @NonNull
    public final android.widget.Button btnSubmit;

    /**
     * The subclass passes bindings slots 1, 2 and 3, in the order tvMessage, tvDisagree,
     * btnSubmit.
     */
    protected DialogPrivacyPolicyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView tvMessage,
            android.widget.TextView tvDisagree,
            android.widget.Button btnSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMessage = tvMessage;
        this.tvDisagree = tvDisagree;
        this.btnSubmit = btnSubmit;
    }

    @NonNull
    public static DialogPrivacyPolicyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPrivacyPolicyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogPrivacyPolicyLayoutBinding>inflateInternal(inflater, R.layout.dialog_privacy_policy_layout, root, attachToRoot, component);
    }

    @NonNull
    public static DialogPrivacyPolicyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload, with a null parent and no attach.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DialogPrivacyPolicyLayoutBinding bind(@NonNull View view) {
        // Looks the binding up under the dialog_privacy_policy_layout id, so the view must have
        // been inflated from that layout.
        return (DialogPrivacyPolicyLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_privacy_policy_layout);
    }
}
