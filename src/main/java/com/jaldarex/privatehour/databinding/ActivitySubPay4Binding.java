/*
 * Binds two views of R.layout.activity_sub_pay, a FrameLayout and a CheckBox, to fields under a
 * RelativeLayout root. inflate inflates that layout and passes the root to bind. bind finds
 * openTvLayout and then radioButton2, and constructs the binding only when both are present. The
 * public constructor also lets a caller build an instance directly from views it already has.
 */
package com.jaldarex.privatehour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarex.privatehour.R;

/**
 * Holds the views of R.layout.activity_sub_pay that pay page 4 reads (the rest is looked up by id).
 */
public final class ActivitySubPay4Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout openTvLayout;

  @NonNull
  public final CheckBox radioButton2;

  /**
   * No lookups happen on this path, so nothing checks that the views share rootView as their
   * ancestor.
   */
  public ActivitySubPay4Binding(@NonNull RelativeLayout rootView, @NonNull FrameLayout openTvLayout, @NonNull CheckBox radioButton2) {
    this.rootView = rootView;
    this.openTvLayout = openTvLayout;
    this.radioButton2 = radioButton2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubPay4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubPay4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This loads R.layout.activity_sub_pay, and bind then requires the root to be a RelativeLayout
    // that holds both ids.
    View root = inflater.inflate(R.layout.activity_sub_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first required view that cannot be found.
   */
  @NonNull
  public static ActivitySubPay4Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.openTvLayout;
      FrameLayout openTvLayout = ViewBindings.findChildViewById(rootView, id);
      if (openTvLayout == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      CheckBox radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      // Both lookups have succeeded at this point, but a root other than a RelativeLayout still
      // throws ClassCastException at this cast.
      return new ActivitySubPay4Binding((RelativeLayout) rootView, openTvLayout, radioButton2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
