/*
 * Gives typed access to activity_encryption_introduction: ivBack and tvStart inside a LinearLayout
 * root. inflate builds the tree and passes its root to bind, which resolves both children or
 * throws, naming the one it could not find.
 */
package com.jaldarex.privatehour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarex.privatehour.R;

/**
 * Binding for activity_encryption_introduction: back and the button that leads to the icon choice.
 */
public final class ActivityEncryptionIntroductionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvStart;

  private ActivityEncryptionIntroductionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEncryptionIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout parameters from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEncryptionIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_encryption_introduction, parent, false);
    // The view is inflated with attach false and added here by hand, so bind always gets the
    // layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEncryptionIntroductionBinding bind(@NonNull View rootView) {
    int id;
    // If ivBack is absent, tvStart is never looked up, so the error names only the first missing
    // view.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout root is not a LinearLayout.
      return new ActivityEncryptionIntroductionBinding((LinearLayout) rootView, ivBack, tvStart);
    }
    // The failure is reported as a NullPointerException that carries the resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
