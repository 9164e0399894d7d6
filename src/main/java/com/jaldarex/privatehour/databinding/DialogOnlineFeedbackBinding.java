/*
 * Binds the dialog_online_feedback layout. inflate inflates it and passes the root to bind, which
 * checks that each required child ID is present before wrapping the root. Only the root
 * ShapeConstraintLayout is stored; the checked children get no fields here.
 */
package com.jaldarex.privatehour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarex.privatehour.R;
import com.hjq.shape.layout.ShapeConstraintLayout;

public final class DialogOnlineFeedbackBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  /**
   * Keeps just the root. The children checked in bind are not passed in, so building this directly
   * skips those checks.
   */
  public DialogOnlineFeedbackBinding(@NonNull ShapeConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnlineFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnlineFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root, and attaching happens on the next
    // lines. If attachToParent is true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_online_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnlineFeedbackBinding bind(@NonNull View rootView) {
    // Every required child is looked up in order; the first one missing is reported by name.
    int id;
    // A failed lookup breaks out with id still holding the missing ID. The return inside the block
    // is reached only when all five lookups succeed.
    missingId: {
      id = R.id.btnSatisfied;
      TextView btnSatisfied = ViewBindings.findChildViewById(rootView, id);
      if (btnSatisfied == null) {
        break missingId;
      }

      id = R.id.btnUnsatisfied;
      TextView btnUnsatisfied = ViewBindings.findChildViewById(rootView, id);
      if (btnUnsatisfied == null) {
        break missingId;
      }

      id = R.id.descTextView;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.horizontalLine;
      // horizontalLine is read as a plain View, so any view class with this ID passes. The
      // TextView lookups instead throw ClassCastException if their ID names a view that is not a
      // TextView.
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ShapeConstraintLayout.
      return new DialogOnlineFeedbackBinding((ShapeConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
