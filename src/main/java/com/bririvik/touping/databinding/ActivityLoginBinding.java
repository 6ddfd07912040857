/*
 * Base type for the login screen's binding. It holds the tvUser view, the bindable page and view
 * model fields, and static inflate and bind helpers that all resolve to the activity_login layout.
 * The setters are abstract and implemented by ActivityLoginBindingImpl, which rebinds when the
 * view model changes; the getters only return the fields. Overloads without a component argument
 * use DataBindingUtil's default component.
 */
package com.bririvik.touping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bririvik.touping.R;
import com.bririvik.touping.module.mine.login.LoginActivity;
import com.welsalia.common.module.wechatlogin.WeChatLoginViewModel;

/**
 * Login screen binding: the agreement text view tvUser (returned by LoginActivity.agreementTextView()) and
 * the page and its login view model.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvUser;

    /**
     * Read by the Impl's click callbacks when a click happens.
     */
    @Bindable
    public LoginActivity mPage;

    @Bindable
    public WeChatLoginViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the Impl passes 1.
     */
    public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvUser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvUser = tvUser;
    }

    public abstract void setPage(@Nullable LoginActivity page);

    @Nullable
    public LoginActivity getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable WeChatLoginViewModel viewModel);

    @Nullable
    public WeChatLoginViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller adds the root view itself.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }

    /**
     * Binds an already inflated view. The cast assumes the view came from activity_login.
     */
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLoginBinding) bind(component, view, R.layout.activity_login);
    }
}
