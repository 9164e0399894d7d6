/*
 * Gives typed access to activity_coupon: a back image and two text buttons. bind resolves them by
 * id in the order ivBack, tvCouponMore, tvCouponUse and throws for the first one that is absent,
 * so a binding never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarex.privatehour.R;

/**
 * Binding for activity_coupon: back and the two coupon buttons.
 */
public final class ActivityCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCouponMore;

  @NonNull
  public final TextView tvCouponUse;

  private ActivityCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvCouponMore, @NonNull TextView tvCouponUse) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvCouponMore = tvCouponMore;
    this.tvCouponUse = tvCouponUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor and falls through to the error, with id still set to the
    // failed lookup.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvCouponMore;
      TextView tvCouponMore = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponMore == null) {
        break missingId;
      }

      id = R.id.tvCouponUse;
      TextView tvCouponUse = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponUse == null) {
        break missingId;
      }

      // All three lookups succeeded; the root is cast without a prior check, and the cast throws
      // if the root is another type.
      return new ActivityCouponBinding((LinearLayout) rootView, ivBack, tvCouponMore, tvCouponUse);
    }
    // The message carries the full resource name of the missing id, in the form
    // package:id/tvCouponUse.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
