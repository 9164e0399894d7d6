/*
 * Binds the background VideoView and loading ProgressBar of the activity_resource_load layout to
 * fields under a FrameLayout root. The inflate overloads feed the inflated root to bind, which
 * looks up videoView and then loadProgress and builds the binding only when both are found. The
 * binding stores references alone and neither starts playback nor moves the bar.
 */
package com.jaldarex.privatehour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarex.privatehour.R;

/**
 * Binding for activity_resource_load: the background video and the loading bar.
 */
public final class ActivityResourceLoadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final ProgressBar loadProgress;

  private ActivityResourceLoadBinding(@NonNull FrameLayout rootView, @NonNull VideoView videoView,
      @NonNull ProgressBar loadProgress) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.loadProgress = loadProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResourceLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResourceLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_resource_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResourceLoadBinding bind(@NonNull View rootView) {
    // id is declared outside the block so that the value from the last lookup attempt is still
    // readable after a break.
    int id;
    missingId: {
      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.loadProgress;
      ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }

      // Both views are found before the root is cast, so a missing view is reported even when the
      // root type is also wrong.
      return new ActivityResourceLoadBinding((FrameLayout) rootView, videoView, loadProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
