/*
 * Binds the dialog_feedback_problem_selection layout: a LinearLayout root holding an ImageView, a
 * TextView and a RecyclerView. inflate hands the new root to bind. bind resolves the three ids in
 * field order and builds the binding only when all are present. The root is exposed both as the
 * public field root and through getRoot.
 */
package com.jaldarex.privatehour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldarex.privatehour.R;

public final class DialogFeedbackProblemSelectionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final RecyclerView problemTypeList;

    public DialogFeedbackProblemSelectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImage, @NonNull TextView confirmText, @NonNull RecyclerView problemTypeList) {
        this.root = rootView;
        this.closeImage = closeImage;
        this.confirmText = confirmText;
        this.problemTypeList = problemTypeList;
    }

    /**
     * Narrows the return type to LinearLayout, so callers get the root without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogFeedbackProblemSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFeedbackProblemSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false here so the parent only lends layout parameters. addView below then
        // requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_feedback_problem_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFeedbackProblemSelectionBinding bind(@NonNull View rootView) {
        // The first missing view is reported by its resource name.
        int id;
        missingId: {
            id = R.id.closeImage;
            // findChildViewById searches the root's children rather than the root itself, and
            // returns null when the root is not a ViewGroup. In that case this first lookup
            // already fails.
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.confirmText;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            id = R.id.problemTypeList;
            RecyclerView problemTypeList = ViewBindings.findChildViewById(rootView, id);
            if (problemTypeList == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new DialogFeedbackProblemSelectionBinding((LinearLayout) rootView, closeImage, confirmText, problemTypeList);
        }
        // If both confirmText and problemTypeList are missing, only confirmText is named, since it
        // is tried first and id is left at its value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
