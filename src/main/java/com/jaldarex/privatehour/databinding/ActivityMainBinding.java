/*
 * Exposes the bottom navigation view and splash container of the activity_main layout as typed
 * fields under a FrameLayout root. Inflation goes through inflate, which forwards the new root to
 * bind. bind finds navView first and splashContainer second and builds the binding only when both
 * exist. A failed lookup ends bind with a NullPointerException naming the missing id, so a partly
 * filled instance is never returned.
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

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaldarex.privatehour.R;

/**
 * Binding for activity_main: the bottom navigation and the container the splash ad is shown in.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final FrameLayout splashContainer;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull BottomNavigationView navView,
      @NonNull FrameLayout splashContainer) {
    this.rootView = rootView;
    this.navView = navView;
    this.splashContainer = splashContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller is responsible for placing
    // getRoot() in a window or a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order only changes the error: if both views are missing, navView is reported because
      // its lookup runs first.
      id = R.id.navView;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.splashContainer;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, navView, splashContainer);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
