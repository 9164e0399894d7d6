/*
 * Inflates the same activity_sub_pay layout as the page-7 binding but keeps a different set of
 * views: two CheckBoxes and two CustomConstraintLayout items. inflate always routes through bind.
 * bind makes four lookups in field order and stops at the first one that returns null, so a
 * binding it returns has every field filled.
 */
package com.jaldarex.privatehour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarex.privatehour.R;
import com.jaldarex.privatehour.widget.CustomConstraintLayout;

/**
 * Holds the views of R.layout.activity_sub_pay that the default pay page reads (the rest is looked up by id).
 */
public final class ActivitySubPayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final CustomConstraintLayout firstSkuLayout;

  @NonNull
  public final CheckBox radioButtonMember;

  @NonNull
  public final CustomConstraintLayout secondSkuLayout;

  /**
   * Public, so a caller can build a binding from views it already holds. Nothing here checks that
   * those views share a root.
   */
  public ActivitySubPayBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox agreementCheckBox, @NonNull CustomConstraintLayout firstSkuLayout, @NonNull CheckBox radioButtonMember, @NonNull CustomConstraintLayout secondSkuLayout) {
    this.rootView = rootView;
    this.agreementCheckBox = agreementCheckBox;
    this.firstSkuLayout = firstSkuLayout;
    this.radioButtonMember = radioButtonMember;
    this.secondSkuLayout = secondSkuLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the parent only supplies layout parameters. addView below then
    // needs a non-null parent whenever attachToParent is true.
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
  public static ActivitySubPayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radioButtonMember;
      CheckBox agreementCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      // The field names do not follow the ids: itemLay1 fills firstSkuLayout and itemLay2 fills
      // secondSkuLayout.
      id = R.id.itemLay1;
      // Assigning the generic result to CustomConstraintLayout inserts a cast. A view of another
      // class at itemLay1 therefore throws ClassCastException here instead of the missing-view
      // exception.
      CustomConstraintLayout firstSkuLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstSkuLayout == null) {
        break missingId;
      }

      id = R.id.radioButtonMember;
      CheckBox radioButtonMember = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonMember == null) {
        break missingId;
      }

      id = R.id.itemLay2;
      CustomConstraintLayout secondSkuLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondSkuLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ActivitySubPayBinding((RelativeLayout) rootView, agreementCheckBox, firstSkuLayout, radioButtonMember, secondSkuLayout);
    }
    // id is the lookup that failed. A layout that holds every other view but lacks itemLay2 yields
    // a message ending in id/itemLay2, the form of getResourceName being package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
