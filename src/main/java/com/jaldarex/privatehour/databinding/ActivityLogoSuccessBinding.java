/*
 * Gives the activity_logo_success screen typed access to its single done text, which sits under a
 * LinearLayout root. inflate creates the view tree and passes it to bind, and bind finds the text
 * and throws if it is absent. As a result the field is set whenever an instance exists.
 */
package com.jaldarex.privatehour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarex.privatehour.R;

/**
 * Binding for activity_logo_success.
 */
public final class ActivityLogoSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLogoSuccessDone;

  /**
   * Only bind calls this constructor, and only after its lookup has succeeded.
   */
  private ActivityLogoSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLogoSuccessDone) {
    this.rootView = rootView;
    this.tvLogoSuccessDone = tvLogoSuccessDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_logo_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvLogoSuccessDone;
      TextView tvLogoSuccessDone = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoSuccessDone == null) {
        break missingId;
      }

      // With a single required view, any failure reported below names tvLogoSuccessDone; a root
      // that is not a LinearLayout throws ClassCastException here instead.
      return new ActivityLogoSuccessBinding((LinearLayout) rootView, tvLogoSuccessDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
