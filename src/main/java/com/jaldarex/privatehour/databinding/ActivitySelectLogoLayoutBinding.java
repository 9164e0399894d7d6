/*
 * Exposes the back image, preview image, logo list and apply text of the
 * activity_select_logo_layout layout as fields under a LinearLayout root. Callers either inflate
 * through inflate, which hands the new tree to bind, or call bind on a tree they already have.
 * bind looks up the four children in the order back, preview, list, apply. It stops at the first
 * gap with an exception naming that view, and only a full set yields a binding.
 */
package com.jaldarex.privatehour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarex.privatehour.R;

/**
 * Binding for activity_select_logo_layout.
 */
public final class ActivitySelectLogoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelectLogoBack;

  @NonNull
  public final ImageView ivSelectLogoPreview;

  @NonNull
  public final RecyclerView rvSelectLogo;

  @NonNull
  public final TextView tvSelectLogoApply;

  /**
   * The constructor is private, and bind fills every parameter with a non-null view before calling
   * it.
   */
  private ActivitySelectLogoLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelectLogoBack, @NonNull ImageView ivSelectLogoPreview, @NonNull RecyclerView rvSelectLogo, @NonNull TextView tvSelectLogoApply) {
    this.rootView = rootView;
    this.ivSelectLogoBack = ivSelectLogoBack;
    this.ivSelectLogoPreview = ivSelectLogoPreview;
    this.rvSelectLogo = rvSelectLogo;
    this.tvSelectLogoApply = tvSelectLogoApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout itself, narrowing ViewBinding's View return type so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivitySelectLogoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLogoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_logo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLogoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivSelectLogoBack;
      ImageView ivSelectLogoBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectLogoBack == null) {
        break missingId;
      }

      // If both image lookups succeed but rvSelectLogo fails, id is R.id.rvSelectLogo at the
      // break, and that is the name reported.
      id = R.id.ivSelectLogoPreview;
      ImageView ivSelectLogoPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectLogoPreview == null) {
        break missingId;
      }

      id = R.id.rvSelectLogo;
      RecyclerView rvSelectLogo = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectLogo == null) {
        break missingId;
      }

      id = R.id.tvSelectLogoApply;
      TextView tvSelectLogoApply = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLogoApply == null) {
        break missingId;
      }

      return new ActivitySelectLogoLayoutBinding((LinearLayout) rootView, ivSelectLogoBack, ivSelectLogoPreview, rvSelectLogo, tvSelectLogoApply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
