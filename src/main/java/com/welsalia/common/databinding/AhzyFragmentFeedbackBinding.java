/*
 * Ties the LinearLayout root of ahzy_fragment_feedback to its two text fields and its submit
 * button, without any data binding or refresh logic. inflate always inflates detached, then adds
 * the root to parent itself when asked, and finishes with bind. bind casts the root and looks up
 * each child by id once, so the fields stay fixed after construction.
 */
package com.welsalia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welsalia.common.R;

/**
 * View binding of ahzy_fragment_feedback: the feedback text, the contact and the submit button.
 */
public final class AhzyFragmentFeedbackBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final EditText etContact;

    @NonNull
    public final Button btnSubmit;

    private AhzyFragmentFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
            @NonNull EditText etContact, @NonNull Button btnSubmit) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.etContact = etContact;
        this.btnSubmit = btnSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AhzyFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false means the inflater only borrows the parent's layout parameters; the addView below
        // does the attaching, so the root is added exactly once.
        View root = inflater.inflate(R.layout.ahzy_fragment_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AhzyFragmentFeedbackBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout, or the cast throws ClassCastException. The children are
        // looked up with findViewById on that root.
        return new AhzyFragmentFeedbackBinding((LinearLayout) rootView, rootView.findViewById(R.id.etContent),
                rootView.findViewById(R.id.etContact), rootView.findViewById(R.id.btnSubmit));
    }
}
