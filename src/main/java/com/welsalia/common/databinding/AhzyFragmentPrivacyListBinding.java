/*
 * Ties the LinearLayout root of ahzy_fragment_privacy_list to its three rows and the
 * recommendation Switch, without any data binding. inflate always inflates detached, adds the root
 * to parent only when attachToParent is true, and then uses bind. bind casts the root and finds
 * each child by id once, storing the results in final fields that keep the same views for the
 * binding's life.
 */
package com.welsalia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welsalia.common.R;

/**
 * View binding of ahzy_fragment_privacy_list: the agreement and privacy policy rows and the
 * personalized recommendation switch row.
 */
public final class AhzyFragmentPrivacyListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so only View methods, such as setting a click listener, are available
     * without a cast.
     */
    @NonNull
    public final View rowUserAgreement;

    @NonNull
    public final View rowPrivacyPolicy;

    @NonNull
    public final View rowPersonalizedRecommendation;

    /**
     * The Switch itself, separate from its row, so its checked state can be read or set directly.
     */
    @NonNull
    public final Switch switchPersonalizedRecommendation;

    private AhzyFragmentPrivacyListBinding(@NonNull LinearLayout rootView, @NonNull View rowUserAgreement,
            @NonNull View rowPrivacyPolicy, @NonNull View rowPersonalizedRecommendation,
            @NonNull Switch switchPersonalizedRecommendation) {
        this.rootView = rootView;
        this.rowUserAgreement = rowUserAgreement;
        this.rowPrivacyPolicy = rowPrivacyPolicy;
        this.rowPersonalizedRecommendation = rowPersonalizedRecommendation;
        this.switchPersonalizedRecommendation = switchPersonalizedRecommendation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AhzyFragmentPrivacyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the inflater use the parent's layout parameters without attaching;
        // the addView below attaches at most once.
        View root = inflater.inflate(R.layout.ahzy_fragment_privacy_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AhzyFragmentPrivacyListBinding bind(@NonNull View rootView) {
        // The cast to LinearLayout throws ClassCastException if rootView is of another type; each
        // row is looked up by its id under that root.
        return new AhzyFragmentPrivacyListBinding((LinearLayout) rootView, rootView.findViewById(R.id.rowUserAgreement),
                rootView.findViewById(R.id.rowPrivacyPolicy), rootView.findViewById(R.id.rowPersonalizedRecommendation),
                rootView.findViewById(R.id.switchPersonalizedRecommendation));
    }
}
