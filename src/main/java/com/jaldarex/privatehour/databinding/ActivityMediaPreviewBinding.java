/*
 * Maps the back button, preview image, name text and video TextureView of the
 * activity_media_preview layout to fields under a FrameLayout root. A caller either inflates
 * through inflate or passes an existing root to bind. bind fetches the four children in a fixed
 * order and constructs the binding when every one of them is present. Any missing view makes bind
 * throw before construction, so the fields are always populated on a returned instance.
 */
package com.jaldarex.privatehour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarex.privatehour.R;

/**
 * Binding for activity_media_preview: the image, the video surface, back and the file name.
 */
public final class ActivityMediaPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextureView tvSurface;

  private ActivityMediaPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivPreview, @NonNull TextView tvName, @NonNull TextureView tvSurface) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivPreview = ivPreview;
    this.tvName = tvName;
    this.tvSurface = tvSurface;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_media_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The result type comes from the assignment, so if R.id.tvSurface matched a view that is not
      // a TextureView, the assignment would throw ClassCastException instead of reaching the
      // break.
      id = R.id.tvSurface;
      TextureView tvSurface = ViewBindings.findChildViewById(rootView, id);
      if (tvSurface == null) {
        break missingId;
      }

      return new ActivityMediaPreviewBinding((FrameLayout) rootView, ivBack, ivPreview, tvName, tvSurface);
    }
    // This is reached only through a break, and id is whichever of the four lookups returned null;
    // for example, it is R.id.ivPreview when ivBack was found but ivPreview was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
