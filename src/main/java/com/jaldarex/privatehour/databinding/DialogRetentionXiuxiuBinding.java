/*
 * Binds the dialog_retention_xiuxiu layout: a LinearLayout root and five TextViews that the dialog
 * fills and listens on. Either inflate overload inflates the layout and passes the root to bind.
 * bind resolves the five ids in field order and builds the binding only when every one is found.
 * The fields are final and set once, so a binding stays tied to the view tree it was built from.
 */
package com.jaldarex.privatehour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarex.privatehour.R;

/**
 * Holds the views of R.layout.dialog_retention_xiuxiu that the retention dialog reads.
 */
public final class DialogRetentionXiuxiuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextView tvDailyPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Public and unchecked: it stores whatever views it is given. Only bind guarantees they are
   * non-null and descend from rootView.
   */
  public DialogRetentionXiuxiuBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose, @NonNull TextView btnContinue, @NonNull TextView tvDailyPrice, @NonNull TextView tvName, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.tvDailyPrice = tvDailyPrice;
    this.tvName = tvName;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRetentionXiuxiuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRetentionXiuxiuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets a given parent supply layout parameters without adding the
    // view yet. addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_retention_xiuxiu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first required view that cannot be found.
   */
  @NonNull
  public static DialogRetentionXiuxiuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      // The generic lookup is cast to TextView on assignment. If the view at btnClose is not a
      // TextView, bind throws ClassCastException rather than the missing-view exception.
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.tvDailyPrice;
      TextView tvDailyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyPrice == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new DialogRetentionXiuxiuBinding((LinearLayout) rootView, btnClose, btnContinue, tvDailyPrice, tvName, tvTotalPrice);
    }
    // id holds the failed lookup. With btnClose and tvTotalPrice both absent, the message names
    // only btnClose, because it is tried first and the block exits there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
