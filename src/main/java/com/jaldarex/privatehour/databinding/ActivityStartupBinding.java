/*
 * Binds the ProgressBar and splash container of the activity_startup layout, both held inside a
 * FrameLayout root. inflate creates the views and forwards the root to bind. bind finds
 * progressView and then splashContainer, and returns a binding only if both exist. A missing view
 * ends bind with a NullPointerException that names the absent id.
 */
package com.jaldarex.privatehour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarex.privatehour.R;

/**
 * Binding for activity_startup: the start progress bar and the container the splash ad is shown in.
 */
public final class ActivityStartupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressView;

  /**
   * The container is held as a FrameLayout, so content can be added to it through the binding
   * without a cast.
   */
  @NonNull
  public final FrameLayout splashContainer;

  private ActivityStartupBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressView,
      @NonNull FrameLayout splashContainer) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.splashContainer = splashContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes yield no LayoutParams until the root
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_startup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.splashContainer;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      return new ActivityStartupBinding((FrameLayout) rootView, progressView, splashContainer);
    }
    // Example: a layout that has progressView but lacks splashContainer reaches this point with id
    // equal to R.id.splashContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
