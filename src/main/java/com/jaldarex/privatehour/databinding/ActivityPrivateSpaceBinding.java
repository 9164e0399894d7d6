/*
 * Gives typed access to the list and enter text of the activity_private_space layout, which sit
 * under a FrameLayout root. inflate creates the tree, and bind resolves rvPrivateSpace and then
 * tvPrivateSpaceEnter. Both views must exist for the binding to be made, and a missing one stops
 * bind with an exception that names it.
 */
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
 * Binding for activity_private_space.
 */
public final class ActivityPrivateSpaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The binding sets no adapter or layout manager on this list; it only keeps the reference.
   */
  @NonNull
  public final RecyclerView rvPrivateSpace;

  @NonNull
  public final TextView tvPrivateSpaceEnter;

  private ActivityPrivateSpaceBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvPrivateSpace, @NonNull TextView tvPrivateSpaceEnter) {
    this.rootView = rootView;
    this.rvPrivateSpace = rvPrivateSpace;
    this.tvPrivateSpaceEnter = tvPrivateSpaceEnter;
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
    // Passing attachToParent as true needs a non-null parent, because addView is called on it
    // directly.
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
      RecyclerView rvPrivateSpace = ViewBindings.findChildViewById(rootView, id);
      if (rvPrivateSpace == null) {
        break missingId;
      }

      id = R.id.tvPrivateSpaceEnter;
      TextView tvPrivateSpaceEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateSpaceEnter == null) {
        break missingId;
      }

      // Example: with both views present and a FrameLayout root, this returns a binding whose
      // getRoot() is the same object that was passed in.
      return new ActivityPrivateSpaceBinding((FrameLayout) rootView, rvPrivateSpace, tvPrivateSpaceEnter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
