/*
 * Binds the fragment_feedback_history layout: a LinearLayout root with a RecyclerView and two
 * views kept as plain View. inflate hands the root to bind. bind tries the three ids and either
 * builds the binding with all of them or throws for the first one missing.
 */
package com.jaldarex.privatehour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldarex.privatehour.R;

public final class FragmentFeedbackHistoryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * Plain View, like newFeedbackBtn, so bind accepts any view class at these ids. Callers cast
     * when they need a subtype.
     */
    @NonNull
    public final View historyToolbar;

    @NonNull
    public final RecyclerView historyRv;

    @NonNull
    public final View newFeedbackBtn;

    public FragmentFeedbackHistoryBinding(@NonNull LinearLayout rootView, @NonNull View historyToolbar, @NonNull RecyclerView historyRv, @NonNull View newFeedbackBtn) {
        this.root = rootView;
        this.historyToolbar = historyToolbar;
        this.historyRv = historyRv;
        this.newFeedbackBtn = newFeedbackBtn;
    }

    /**
     * Returns LinearLayout instead of View, sparing callers a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false during inflation so a given parent only lends layout parameters.
        // addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_feedback_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFeedbackHistoryBinding bind(@NonNull View rootView) {
        // The first missing view is reported by its resource name.
        int id;
        // Lookups go historyRv, historyToolbar, newFeedbackBtn, unlike the field order. With the
        // toolbar and button both missing, the message names historyToolbar.
        missingId: {
            id = R.id.historyRv;
            RecyclerView historyRv = ViewBindings.findChildViewById(rootView, id);
            if (historyRv == null) {
                break missingId;
            }

            id = R.id.historyToolbar;
            View historyToolbar = ViewBindings.findChildViewById(rootView, id);
            if (historyToolbar == null) {
                break missingId;
            }

            id = R.id.newFeedbackBtn;
            View newFeedbackBtn = ViewBindings.findChildViewById(rootView, id);
            if (newFeedbackBtn == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new FragmentFeedbackHistoryBinding((LinearLayout) rootView, historyToolbar, historyRv, newFeedbackBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
