package com.jaldarex.privatehour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarex.privatehour.R;

/**
 * Binding for activity_private_space. Short field names as the callers use them: c = image carousel, d = enter button.
 */
public final class ActivityPrivateSpaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView c;

  @NonNull
  public final TextView d;

  private ActivityPrivateSpaceBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView c, @NonNull TextView d) {
    this.rootView = rootView;
    this.c = c;
    this.d = d;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_private_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateSpaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvPrivateSpace;
      RecyclerView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.tvPrivateSpaceEnter;
      TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      return new ActivityPrivateSpaceBinding((FrameLayout) rootView, c, d);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
