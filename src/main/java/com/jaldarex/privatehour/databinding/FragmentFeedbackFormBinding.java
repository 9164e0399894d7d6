/*
 * Binds the fragment_feedback_form layout: a ScrollView root with three EditTexts, a TextView, a
 * RecyclerView and two views kept as plain View. inflate passes the new root to bind. bind looks
 * up the seven ids, stops at the first that is missing, and otherwise passes the views to the
 * constructor. Its lookups run in a different order from the constructor's parameters. That order
 * decides which id is reported when several are absent.
 */
package com.jaldarex.privatehour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldarex.privatehour.R;

public final class FragmentFeedbackFormBinding implements ViewBinding {
    @NonNull
    public final ScrollView root;

    /**
     * Typed as plain View, so bind accepts any view class at formToolbar. Callers must cast to
     * reach subtype methods.
     */
    @NonNull
    public final View formToolbar;

    @NonNull
    public final TextView problemTypeTv;

    @NonNull
    public final EditText contentEt;

    @NonNull
    public final RecyclerView evidenceRv;

    @NonNull
    public final EditText nameEt;

    @NonNull
    public final EditText phoneEt;

    /**
     * Also a plain View, so any clickable view class at submitBtn satisfies bind.
     */
    @NonNull
    public final View submitBtn;

    public FragmentFeedbackFormBinding(@NonNull ScrollView rootView, @NonNull View formToolbar, @NonNull TextView problemTypeTv, @NonNull EditText contentEt, @NonNull RecyclerView evidenceRv, @NonNull EditText nameEt, @NonNull EditText phoneEt, @NonNull View submitBtn) {
        this.root = rootView;
        this.formToolbar = formToolbar;
        this.problemTypeTv = problemTypeTv;
        this.contentEt = contentEt;
        this.evidenceRv = evidenceRv;
        this.nameEt = nameEt;
        this.phoneEt = phoneEt;
        this.submitBtn = submitBtn;
    }

    /**
     * Narrows the return type to ScrollView so the root needs no cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static FragmentFeedbackFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedbackFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here. Attaching happens through
        // addView below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_feedback_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFeedbackFormBinding bind(@NonNull View rootView) {
        // The first missing view is reported by its resource name.
        int id;
        // Lookups start at contentEt and end at submitBtn, not in constructor order. A layout
        // lacking both formToolbar and problemTypeTv therefore reports formToolbar, which is tried
        // third, while problemTypeTv is tried sixth.
        missingId: {
            id = R.id.contentEt;
            // The assignment casts to EditText. A view of another class at contentEt throws
            // ClassCastException here.
            EditText contentEt = ViewBindings.findChildViewById(rootView, id);
            if (contentEt == null) {
                break missingId;
            }

            id = R.id.evidenceRv;
            RecyclerView evidenceRv = ViewBindings.findChildViewById(rootView, id);
            if (evidenceRv == null) {
                break missingId;
            }

            id = R.id.formToolbar;
            View formToolbar = ViewBindings.findChildViewById(rootView, id);
            if (formToolbar == null) {
                break missingId;
            }

            id = R.id.nameEt;
            EditText nameEt = ViewBindings.findChildViewById(rootView, id);
            if (nameEt == null) {
                break missingId;
            }

            id = R.id.phoneEt;
            EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
            if (phoneEt == null) {
                break missingId;
            }

            id = R.id.problemTypeTv;
            TextView problemTypeTv = ViewBindings.findChildViewById(rootView, id);
            if (problemTypeTv == null) {
                break missingId;
            }

            id = R.id.submitBtn;
            View submitBtn = ViewBindings.findChildViewById(rootView, id);
            if (submitBtn == null) {
                break missingId;
            }

            // Rearranges the found views into the constructor's parameter order. The root must be
            // a ScrollView, or the cast throws ClassCastException.
            return new FragmentFeedbackFormBinding((ScrollView) rootView, formToolbar, problemTypeTv, contentEt, evidenceRv, nameEt, phoneEt, submitBtn);
        }
        // id still equals the last id tried, which is the missing one. For a missing phoneEt the
        // message ends in id/phoneEt.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
