/*
 * Gives typed access to the views of activity_code_book. inflate builds the view tree and hands
 * its root to bind. bind looks up each required child by id and either returns a binding holding
 * all of them or throws, naming the first id it could not find.
 */
package com.jaldarex.privatehour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarex.privatehour.R;

/**
 * Binding for activity_code_book: the account and password inputs, save and the saved entries.
 */
public final class ActivityCodeBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llEntries;

  @NonNull
  public final TextView tvSave;

  private ActivityCodeBookBinding(@NonNull LinearLayout rootView, @NonNull EditText etAccount, @NonNull EditText etPassword, @NonNull ImageView ivBack, @NonNull LinearLayout llEntries, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.ivBack = ivBack;
    this.llEntries = llEntries;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeBookBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_* attributes from the XML are not applied until
    // some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root itself; attaching, when
    // asked for, is done afterwards by hand.
    View root = inflater.inflate(R.layout.activity_code_book, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeBookBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so after a break it names the view that was absent.
    int id;
    missingId: {
      id = R.id.etAccount;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llEntries;
      LinearLayout llEntries = ViewBindings.findChildViewById(rootView, id);
      if (llEntries == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // This is reached only when all five children exist; the cast throws if the layout root is
      // not a LinearLayout.
      return new ActivityCodeBookBinding((LinearLayout) rootView, etAccount, etPassword, ivBack, llEntries, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
