/*
 * Wraps R.layout.activity_sub_pay_3 and binds its RelativeLayout root together with a CheckBox and
 * two title texts. inflate produces the tree and passes it to bind, which resolves radioButton2,
 * tvAnnualTitle and tvWeekTitle in that order before calling the constructor. The constructor and
 * rootView are public, so a caller can also assemble an instance from views it already holds and
 * skip the lookups.
 */
package com.jaldarex.privatehour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarex.privatehour.R;

/**
 * Holds the views of R.layout.activity_sub_pay_3 that pay page 3 reads (the rest is looked up by id).
 */
public final class ActivitySubPay3Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox radioButton2;

  @NonNull
  public final TextView tvAnnualTitle;

  @NonNull
  public final TextView tvWeekTitle;

  public ActivitySubPay3Binding(@NonNull RelativeLayout rootView, @NonNull CheckBox radioButton2, @NonNull TextView tvAnnualTitle, @NonNull TextView tvWeekTitle) {
    this.rootView = rootView;
    this.radioButton2 = radioButton2;
    this.tvAnnualTitle = tvAnnualTitle;
    this.tvWeekTitle = tvWeekTitle;
  }

  /**
   * getRoot is declared as returning View, so a caller that wants the RelativeLayout type reads
   * rootView instead.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubPay3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubPay3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sub_pay_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first required view that cannot be found.
   */
  @NonNull
  public static ActivitySubPay3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radioButton2;
      CheckBox radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.tvAnnualTitle;
      TextView tvAnnualTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnualTitle == null) {
        break missingId;
      }

      id = R.id.tvWeekTitle;
      TextView tvWeekTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTitle == null) {
        break missingId;
      }

      return new ActivitySubPay3Binding((RelativeLayout) rootView, radioButton2, tvAnnualTitle, tvWeekTitle);
    }
    // If every view but tvWeekTitle is found, id is R.id.tvWeekTitle here and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
