/*
 * Binds the dialog_refund_confirm layout. inflate inflates it and hands the root to bind, which
 * requires five child IDs to be present before wrapping the root. The binding stores only the root
 * ShapeConstraintLayout, so the checked children get no fields.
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

public final class DialogRefundConfirmBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  /**
   * Stores only the root. Callers building this directly bypass the presence checks in bind.
   */
  public DialogRefundConfirmBinding(@NonNull ShapeConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRefundConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRefundConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for the root's layout params only. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_refund_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRefundConfirmBinding bind(@NonNull View rootView) {
    // Every required child is looked up in order; the first one missing is reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so if contentTextView and titleTextView are both absent, the
      // message names contentTextView because it is checked first.
      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.continueRefundButton;
      TextView continueRefundButton = ViewBindings.findChildViewById(rootView, id);
      if (continueRefundButton == null) {
        break missingId;
      }

      id = R.id.feedbackButton;
      TextView feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.horizontalLine;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a ShapeConstraintLayout.
      return new DialogRefundConfirmBinding((ShapeConstraintLayout) rootView);
    }
    // id still holds the ID whose lookup failed when break left the block. getResourceName turns
    // it into its resource name, so the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
