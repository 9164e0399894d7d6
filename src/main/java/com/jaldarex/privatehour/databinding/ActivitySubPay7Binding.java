/*
 * Inflates the activity_sub_pay layout, or wraps a root that is already inflated, and exposes one
 * FrameLayout and two CheckBoxes from it as final fields. Both inflate overloads end in bind. bind
 * looks up each id in turn and constructs the binding only once all three are found, so a binding
 * returned by bind or inflate has every field non-null.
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
 * Holds the views of R.layout.activity_sub_pay that pay page 7 reads (the rest is looked up by id).
 */
public final class ActivitySubPay7Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout openTvLayout;

  @NonNull
  public final CheckBox radioButton1;

  @NonNull
  public final CheckBox radioButton2;

  /**
   * Stores the views as given without checking them. Only bind ensures they are non-null and come
   * from one root.
   */
  public ActivitySubPay7Binding(@NonNull RelativeLayout rootView, @NonNull FrameLayout openTvLayout, @NonNull CheckBox radioButton1, @NonNull CheckBox radioButton2) {
    this.rootView = rootView;
    this.openTvLayout = openTvLayout;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubPay7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubPay7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so a given parent only supplies layout parameters.
    // Attaching happens through addView below, which needs a non-null parent whenever
    // attachToParent is true.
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
  public static ActivitySubPay7Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.openTvLayout;
      FrameLayout openTvLayout = ViewBindings.findChildViewById(rootView, id);
      if (openTvLayout == null) {
        break missingId;
      }

      id = R.id.radioButton1;
      CheckBox radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      CheckBox radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivitySubPay7Binding((RelativeLayout) rootView, openTvLayout, radioButton1, radioButton2);
    }
    // After a break, id still holds the id that failed. A layout that has the first two views but
    // lacks radioButton2 gives a message ending in id/radioButton2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
