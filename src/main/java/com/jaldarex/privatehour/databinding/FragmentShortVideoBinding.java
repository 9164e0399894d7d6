/*
 * Binds the fragment_short_video layout: two step TextViews, the llGunList LinearLayout and the
 * RecommendRecyclerView, under a LinearLayout root. inflate inflates detached, attaches to the
 * parent only on request, then calls bind. bind looks up the four children in a fixed order and
 * throws NullPointerException naming the first absent id.
 */
package com.jaldarex.privatehour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarex.privatehour.R;

/**
 * Binding for fragment_short_video: the moving strip, the two step buttons and the recommend grid.
 */
public final class FragmentShortVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnStepOne;

  @NonNull
  public final TextView btnStepTwo;

  @NonNull
  public final LinearLayout llGunList;

  /**
   * The field keeps the capitalised name of its id R.id.RecommendRecyclerView, so callers write
   * binding.RecommendRecyclerView.
   */
  @NonNull
  public final RecyclerView RecommendRecyclerView;

  private FragmentShortVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnStepOne, @NonNull TextView btnStepTwo, @NonNull LinearLayout llGunList, @NonNull RecyclerView RecommendRecyclerView) {
    this.rootView = rootView;
    this.btnStepOne = btnStepOne;
    this.btnStepTwo = btnStepTwo;
    this.llGunList = llGunList;
    this.RecommendRecyclerView = RecommendRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the layout root, not the parent; bind needs that
    // root to find children and cast it.
    View root = inflater.inflate(R.layout.fragment_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id on the view that was missing.
    // Only a full run reaches the return.
    missingId: {
      id = R.id.btnStepOne;
      TextView btnStepOne = ViewBindings.findChildViewById(rootView, id);
      if (btnStepOne == null) {
        break missingId;
      }

      id = R.id.btnStepTwo;
      TextView btnStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnStepTwo == null) {
        break missingId;
      }

      id = R.id.llGunList;
      // The lookup is cast to LinearLayout; a different view class under this id throws
      // ClassCastException here.
      LinearLayout llGunList = ViewBindings.findChildViewById(rootView, id);
      if (llGunList == null) {
        break missingId;
      }

      id = R.id.RecommendRecyclerView;
      RecyclerView RecommendRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (RecommendRecyclerView == null) {
        break missingId;
      }

      return new FragmentShortVideoBinding((LinearLayout) rootView, btnStepOne, btnStepTwo, llGunList, RecommendRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
