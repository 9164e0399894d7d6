/*
 * Binds the back image, PIN entry view and hint text of the activity_player_encrypt layout, which
 * sit in a LinearLayout root. inflate produces the tree and calls bind, which locates the three
 * children in order and creates the binding once all of them are found. Any absent child makes
 * bind throw a NullPointerException that carries that child's resource name.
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
import com.jaldarex.privatehour.widget.PinCodeView;

/**
 * Binding for activity_player_encrypt: back, the hint and the PIN boxes.
 */
public final class ActivityPlayerEncryptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * PinCodeView is a project widget; the binding only holds the reference and does not configure
   * it.
   */
  @NonNull
  public final PinCodeView pinCodeView;

  @NonNull
  public final TextView tvHint;

  /**
   * The constructor is private, so the static factories are the entry points and callers cannot
   * pair views taken from different trees.
   */
  private ActivityPlayerEncryptBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull PinCodeView pinCodeView, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.pinCodeView = pinCodeView;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerEncryptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerEncryptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.activity_player_encrypt is resolved against the inflater's context, so a themed
    // context changes the styling of the views bound below.
    View root = inflater.inflate(R.layout.activity_player_encrypt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerEncryptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pinCodeView;
      PinCodeView pinCodeView = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeView == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new ActivityPlayerEncryptBinding((LinearLayout) rootView, ivBack, pinCodeView, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
