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
 * Binding for activity_select_logo_layout. Short field names as the callers use them: c = back, d = preview, e = icon grid, f = apply.
 */
public final class ActivitySelectLogoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView c;

  @NonNull
  public final ImageView d;

  @NonNull
  public final RecyclerView e;

  @NonNull
  public final TextView f;

  private ActivitySelectLogoLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView c, @NonNull ImageView d, @NonNull RecyclerView e, @NonNull TextView f) {
    this.rootView = rootView;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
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
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.ivSelectLogoPreview;
      ImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.rvSelectLogo;
      RecyclerView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.tvSelectLogoApply;
      TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      return new ActivitySelectLogoLayoutBinding((LinearLayout) rootView, c, d, e, f);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
