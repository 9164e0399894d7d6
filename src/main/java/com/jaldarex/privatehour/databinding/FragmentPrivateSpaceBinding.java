/*
 * Binds the fragment_private_space layout, whose only required child is the btnPay text view.
 * inflate always inflates without attaching, adds the root to the parent by hand when asked, and
 * passes it to bind. bind either wraps the LinearLayout root with the button or throws naming the
 * missing id.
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
 * Binding for fragment_private_space: the pay button of the private-space page.
 */
public final class FragmentPrivateSpaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPay;

  private FragmentPrivateSpaceBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPay) {
    this.rootView = rootView;
    this.btnPay = btnPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivateSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivateSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_private_space, parent, false);
    // Needs a non-null parent; with null, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivateSpaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnPay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if fragment_private_space has a root other
      // than LinearLayout.
      return new FragmentPrivateSpaceBinding((LinearLayout) rootView, btnPay);
    }
    // btnPay is the only id looked up, so it is the only name this message can carry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
