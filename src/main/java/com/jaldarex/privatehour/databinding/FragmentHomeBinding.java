/*
 * Binds the fragment_home layout: a FrameLayout root and eighteen views, among them FrameLayout
 * containers, a RecyclerView and many TextViews. Unlike the other bindings, the constructor and
 * the root field are private. Instances therefore come only from bind, directly or through either
 * inflate overload. bind makes eighteen lookups in field order and constructs the binding only
 * when every one succeeds, so each public field of a returned binding is non-null.
 */
package com.jaldarex.privatehour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarex.privatehour.R;

/**
 * Binding for fragment_home: the home tiles, the VIP button, the native ad containers and the hot-video grid.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Private, unlike the other fields. getRoot is the only way out, and it returns FrameLayout
   * rather than View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout adYS;

  @NonNull
  public final FrameLayout flMainVipApply;

  @NonNull
  public final LinearLayout groupHotVideo;

  @NonNull
  public final ImageView IvVideoList;

  @NonNull
  public final ImageView ivAmateur;

  /**
   * The only AppCompat type here. The view at llAudio must be a LinearLayoutCompat or subclass, or
   * the cast in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat llAudio;

  /**
   * This field and the following ones down to replaceAppIconLayout are TextViews, except llHot,
   * which is a LinearLayout. Each assignment in bind casts, so a change of view class at any of
   * these ids surfaces as ClassCastException, not as a missing view.
   */
  @NonNull
  public final TextView llAudioHide;

  @NonNull
  public final TextView llCodeBook;

  @NonNull
  public final TextView llFileHid;

  @NonNull
  public final LinearLayout llHot;

  @NonNull
  public final TextView llMore;

  @NonNull
  public final TextView playerEncryptLayout;

  @NonNull
  public final TextView privacyFilmLayout;

  @NonNull
  public final TextView privacyGalleryLayout;

  @NonNull
  public final TextView replaceAppIconLayout;

  @NonNull
  public final RecyclerView rvHotVideoTab;

  /**
   * A plain View, so any view class at shapeBlurView satisfies bind.
   */
  @NonNull
  public final View shapeBlurView;

  /**
   * Private, so bind is the single place that builds instances. That keeps every field tied to
   * views found under the same root.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer, @NonNull FrameLayout adYS, @NonNull FrameLayout flMainVipApply, @NonNull LinearLayout groupHotVideo, @NonNull ImageView IvVideoList, @NonNull ImageView ivAmateur, @NonNull LinearLayoutCompat llAudio, @NonNull TextView llAudioHide, @NonNull TextView llCodeBook, @NonNull TextView llFileHid, @NonNull LinearLayout llHot, @NonNull TextView llMore, @NonNull TextView playerEncryptLayout, @NonNull TextView privacyFilmLayout, @NonNull TextView privacyGalleryLayout, @NonNull TextView replaceAppIconLayout, @NonNull RecyclerView rvHotVideoTab, @NonNull View shapeBlurView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adYS = adYS;
    this.flMainVipApply = flMainVipApply;
    this.groupHotVideo = groupHotVideo;
    this.IvVideoList = IvVideoList;
    this.ivAmateur = ivAmateur;
    this.llAudio = llAudio;
    this.llAudioHide = llAudioHide;
    this.llCodeBook = llCodeBook;
    this.llFileHid = llFileHid;
    this.llHot = llHot;
    this.llMore = llMore;
    this.playerEncryptLayout = playerEncryptLayout;
    this.privacyFilmLayout = privacyFilmLayout;
    this.privacyGalleryLayout = privacyGalleryLayout;
    this.replaceAppIconLayout = replaceAppIconLayout;
    this.rvHotVideoTab = rvHotVideoTab;
    this.shapeBlurView = shapeBlurView;
  }

  /**
   * Covariant return of the private root, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation so a given parent only supplies layout parameters. addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that after any break it names the view that failed.
    int id;
    missingId: {
      // Lookups follow field order. With several views missing, the earliest in that order is
      // reported: a layout lacking llHot and shapeBlurView gives a message ending in id/llHot.
      id = R.id.adContainer;
      // findChildViewById searches the root's children, not the root itself, and returns null for
      // a root that is not a ViewGroup. That would fail this first lookup.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adYS;
      FrameLayout adYS = ViewBindings.findChildViewById(rootView, id);
      if (adYS == null) {
        break missingId;
      }

      id = R.id.flMainVipApply;
      FrameLayout flMainVipApply = ViewBindings.findChildViewById(rootView, id);
      if (flMainVipApply == null) {
        break missingId;
      }

      id = R.id.groupHotVideo;
      LinearLayout groupHotVideo = ViewBindings.findChildViewById(rootView, id);
      if (groupHotVideo == null) {
        break missingId;
      }

      id = R.id.IvVideoList;
      ImageView IvVideoList = ViewBindings.findChildViewById(rootView, id);
      if (IvVideoList == null) {
        break missingId;
      }

      id = R.id.ivAmateur;
      ImageView ivAmateur = ViewBindings.findChildViewById(rootView, id);
      if (ivAmateur == null) {
        break missingId;
      }

      id = R.id.llAudio;
      LinearLayoutCompat llAudio = ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.llAudioHide;
      TextView llAudioHide = ViewBindings.findChildViewById(rootView, id);
      if (llAudioHide == null) {
        break missingId;
      }

      id = R.id.llCodeBook;
      TextView llCodeBook = ViewBindings.findChildViewById(rootView, id);
      if (llCodeBook == null) {
        break missingId;
      }

      id = R.id.llFileHid;
      TextView llFileHid = ViewBindings.findChildViewById(rootView, id);
      if (llFileHid == null) {
        break missingId;
      }

      id = R.id.llHot;
      LinearLayout llHot = ViewBindings.findChildViewById(rootView, id);
      if (llHot == null) {
        break missingId;
      }

      id = R.id.llMore;
      TextView llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.playerEncryptLayout;
      TextView playerEncryptLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerEncryptLayout == null) {
        break missingId;
      }

      id = R.id.privacyFilmLayout;
      TextView privacyFilmLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyFilmLayout == null) {
        break missingId;
      }

      id = R.id.privacyGalleryLayout;
      TextView privacyGalleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyGalleryLayout == null) {
        break missingId;
      }

      id = R.id.replaceAppIconLayout;
      TextView replaceAppIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (replaceAppIconLayout == null) {
        break missingId;
      }

      id = R.id.rvHotVideoTab;
      RecyclerView rvHotVideoTab = ViewBindings.findChildViewById(rootView, id);
      if (rvHotVideoTab == null) {
        break missingId;
      }

      id = R.id.shapeBlurView;
      View shapeBlurView = ViewBindings.findChildViewById(rootView, id);
      if (shapeBlurView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException. This line is the
      // constructor's only caller.
      return new FragmentHomeBinding((FrameLayout) rootView, adContainer, adYS, flMainVipApply, groupHotVideo, IvVideoList, ivAmateur, llAudio, llAudioHide, llCodeBook, llFileHid, llHot, llMore, playerEncryptLayout, privacyFilmLayout, privacyGalleryLayout, replaceAppIconLayout, rvHotVideoTab, shapeBlurView);
    }
    // Builds the message from the resource name of the failed id, in the form package:id/entry. A
    // layout lacking rvHotVideoTab alone ends in id/rvHotVideoTab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
