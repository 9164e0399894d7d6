/*
 * Binds four children of R.layout.activity_sub_pay_5, together with its RelativeLayout root: a
 * project CustomConstraintLayout, a FrameLayout, a VideoView and a CheckBox. inflate produces the
 * view tree and hands it to bind. bind resolves itemLay2, openTvLayout, playView and radioButton2
 * in that order and constructs the binding only when all four exist. The first missing child ends
 * bind with a NullPointerException naming it, and the public constructor lets an instance be built
 * from views already in hand without any lookup.
 */
package com.jaldarex.privatehour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarex.privatehour.R;
import com.jaldarex.privatehour.widget.CustomConstraintLayout;

/**
 * Holds the views of R.layout.activity_sub_pay_5 that pay page 5 reads (the rest is looked up by id).
 */
public final class ActivitySubPay5Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomConstraintLayout itemLay2;

  @NonNull
  public final FrameLayout openTvLayout;

  /**
   * The binding sets no video source on this view and does not start playback.
   */
  @NonNull
  public final VideoView playView;

  @NonNull
  public final CheckBox radioButton2;

  public ActivitySubPay5Binding(@NonNull RelativeLayout rootView, @NonNull CustomConstraintLayout itemLay2, @NonNull FrameLayout openTvLayout, @NonNull VideoView playView, @NonNull CheckBox radioButton2) {
    this.rootView = rootView;
    this.itemLay2 = itemLay2;
    this.openTvLayout = openTvLayout;
    this.playView = playView;
    this.radioButton2 = radioButton2;
  }

  /**
   * getRoot is typed as View here, while rootView gives the RelativeLayout without a cast.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubPay5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubPay5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sub_pay_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first required view that cannot be found.
   */
  @NonNull
  public static ActivitySubPay5Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemLay2;
      // Type checks happen at each assignment, so a view with id itemLay2 that is not a
      // CustomConstraintLayout throws ClassCastException instead of reaching the break.
      CustomConstraintLayout itemLay2 = ViewBindings.findChildViewById(rootView, id);
      if (itemLay2 == null) {
        break missingId;
      }

      id = R.id.openTvLayout;
      FrameLayout openTvLayout = ViewBindings.findChildViewById(rootView, id);
      if (openTvLayout == null) {
        break missingId;
      }

      id = R.id.playView;
      VideoView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      CheckBox radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      return new ActivitySubPay5Binding((RelativeLayout) rootView, itemLay2, openTvLayout, playView, radioButton2);
    }
    // Example: with itemLay2, openTvLayout and playView found but radioButton2 absent, id is
    // R.id.radioButton2 and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
