/*
 * Inflates R.layout.activity_contact_service and binds its views. inflate builds the view tree and
 * hands it to bind, which looks up six child views by id and fails fast with the resource name of
 * the first one not found. Only the root and three of those views are kept as fields; the other
 * three are checked for presence but not exposed. Instances never change after construction.
 */
package com.jaldarex.privatehour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarex.privatehour.R;
import com.hjq.shape.view.ShapeTextView;

public final class ActivityContactServiceBinding implements ViewBinding {
    /**
     * Root of the inflated tree, cast to ConstraintLayout in bind and returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout root;

    public final ImageView backArrow;

    public final ShapeTextView feedbackButton;

    public final ShapeTextView refundButton;

    public ActivityContactServiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backArrow,
            @NonNull ShapeTextView feedbackButton, @NonNull ShapeTextView refundButton) {
        this.root = rootView;
        this.backArrow = backArrow;
        this.feedbackButton = feedbackButton;
        this.refundButton = refundButton;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and is not attached
     * anywhere.
     */
    @NonNull
    public static ActivityContactServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false here lets the parent supply layout params while the root is added below
        // only on request. parent must be non-null when attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.activity_contact_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view throws with the root already attached to
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityContactServiceBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error below.
        int id;
        missingId: {
            id = R.id.backArrow;
            ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
            if (backArrow == null) {
                break missingId;
            }

            // contentTextView, helpTitleTextView and workTimeTextView must exist or bind fails,
            // even though the binding keeps no field for them.
            id = R.id.contentTextView;
            TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
            if (contentTextView == null) {
                break missingId;
            }

            id = R.id.feedbackButton;
            ShapeTextView feedbackButton = ViewBindings.findChildViewById(rootView, id);
            if (feedbackButton == null) {
                break missingId;
            }

            id = R.id.helpTitleTextView;
            TextView helpTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (helpTitleTextView == null) {
                break missingId;
            }

            id = R.id.refundButton;
            ShapeTextView refundButton = ViewBindings.findChildViewById(rootView, id);
            if (refundButton == null) {
                break missingId;
            }

            id = R.id.workTimeTextView;
            TextView workTimeTextView = ViewBindings.findChildViewById(rootView, id);
            if (workTimeTextView == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ActivityContactServiceBinding((ConstraintLayout) rootView, backArrow, feedbackButton,
                    refundButton);
        }
        // id still holds the last value assigned before the break. For example, if only the
        // feedbackButton lookup returns null, the message names feedbackButton, and refundButton
        // is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
