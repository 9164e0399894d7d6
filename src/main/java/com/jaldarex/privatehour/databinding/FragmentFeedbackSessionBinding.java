/*
 * Binds the fragment_feedback_session layout: a LinearLayout root with an EditText, a RecyclerView
 * and four views kept as plain View. inflate passes the root to bind. bind looks up the six ids
 * alphabetically by id rather than in field order. It builds the binding only when all are found,
 * and otherwise throws naming the first missing id.
 */
package com.jaldarex.privatehour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldarex.privatehour.R;

public final class FragmentFeedbackSessionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * toolbar, send, more and vs are typed as plain View. bind accepts any view class at those
     * ids, and callers cast to use subtype methods.
     */
    @NonNull
    public final View toolbar;

    @NonNull
    public final View send;

    @NonNull
    public final EditText et;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final View more;

    @NonNull
    public final View vs;

    public FragmentFeedbackSessionBinding(@NonNull LinearLayout rootView, @NonNull View toolbar, @NonNull View send, @NonNull EditText et, @NonNull RecyclerView recyclerview, @NonNull View more, @NonNull View vs) {
        this.root = rootView;
        this.toolbar = toolbar;
        this.send = send;
        this.et = et;
        this.recyclerview = recyclerview;
        this.more = more;
        this.vs = vs;
    }

    /**
     * Returns LinearLayout so callers get the root without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentFeedbackSessionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedbackSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so a given parent only supplies layout parameters. addView needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_feedback_session, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFeedbackSessionBinding bind(@NonNull View rootView) {
        // The first missing view is reported by its resource name.
        int id;
        // The lookup order is et, more, recyclerview, send, toolbar, vs. If both send and more are
        // missing, more is reported because it is tried second.
        missingId: {
            id = R.id.et;
            // The assignment casts to EditText, so a view of another class at et throws
            // ClassCastException rather than the missing-view exception.
            EditText et = ViewBindings.findChildViewById(rootView, id);
            if (et == null) {
                break missingId;
            }

            id = R.id.more;
            View more = ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.send;
            View send = ViewBindings.findChildViewById(rootView, id);
            if (send == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.vs;
            View vs = ViewBindings.findChildViewById(rootView, id);
            if (vs == null) {
                break missingId;
            }

            // Reorders the views into constructor order. The root must be a LinearLayout, or the
            // cast throws ClassCastException.
            return new FragmentFeedbackSessionBinding((LinearLayout) rootView, toolbar, send, et, recyclerview, more, vs);
        }
        // id holds the failed lookup. A layout lacking only vs yields a message ending in id/vs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
