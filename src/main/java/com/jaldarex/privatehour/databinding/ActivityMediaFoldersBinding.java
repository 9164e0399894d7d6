/*
 * Wraps the activity_media_folders layout, whose FrameLayout root is the only view it binds. Both
 * inflate overloads end in bind, which does no child lookups and so cannot report a missing view.
 */
package com.jaldarex.privatehour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarex.privatehour.R;

/**
 * Binding for activity_media_folders: the container of the folders fragment (the root).
 */
public final class ActivityMediaFoldersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityMediaFoldersBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root by hand gives the same tree as
    // attaching directly, but it lets bind run on the root itself, because an attaching inflate
    // would return the parent instead.
    View root = inflater.inflate(R.layout.activity_media_folders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaFoldersBinding bind(@NonNull View rootView) {
    // The cast is the only check here: a root that is not a FrameLayout throws ClassCastException.
    return new ActivityMediaFoldersBinding((FrameLayout) rootView);
  }
}
