/*
 * Wraps the view tree inflated from R.layout.activity_sub_pay_10 so callers reach its widgets
 * through typed final fields instead of repeated findViewById calls. Control always runs from
 * inflate into bind. inflate creates the tree, bind looks up each required child by ID in a fixed
 * order, and the constructor only stores what bind found. If any required ID is absent, bind
 * throws before any binding exists, so an instance built through bind never holds a null view.
 * Instances keep no state beyond these references, and the references never change once set.
 */
package com.jaldarex.privatehour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarex.privatehour.R;
import com.jaldarex.privatehour.widget.CustomConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

/**
 * Implements ViewBinding, whose only contract is getRoot. Every other field is set once in the
 * constructor and refers to a view that bind found under rootView.
 */
public final class ActivitySubPay10Binding implements ViewBinding {
  /**
   * Top of the inflated layout. bind casts the view it receives to RelativeLayout, so the layout's
   * root element must be one.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final ShapeTextView firstItemPromoteTv;

  @NonNull
  public final TextView firstItemPromoteTvValue;

  @NonNull
  public final ImageView handImageView;

  @NonNull
  public final AppCompatImageView imageBtnSweep;

  @NonNull
  public final ConstraintLayout itemLay1;

  @NonNull
  public final ConstraintLayout itemLay2;

  @NonNull
  public final LinearLayout llPw;

  @NonNull
  public final TextView memberName1Tv;

  @NonNull
  public final TextView memberName2Tv;

  @NonNull
  public final TextView memberPrice1Tv;

  @NonNull
  public final TextView memberPrice2Tv;

  @NonNull
  public final TextView memberPriceDay1Tv;

  @NonNull
  public final TextView memberTv;

  @NonNull
  public final FrameLayout openTvLayout;

  @NonNull
  public final VideoView playView;

  /**
   * pwwx and pwzfb share the CustomConstraintLayout type, so the views with these IDs must be that
   * class or a subclass, or the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CustomConstraintLayout pwwx;

  @NonNull
  public final CustomConstraintLayout pwzfb;

  /**
   * Typed as CheckBox, so each keeps its own checked state; nothing in this class links the three
   * to one another.
   */
  @NonNull
  public final CheckBox radioButton1;

  @NonNull
  public final CheckBox radioButton2;

  @NonNull
  public final CheckBox radioButtonMember;

  @NonNull
  public final RecyclerView styleRecyclerView;

  @NonNull
  public final TextView tvYearDay;

  @NonNull
  public final TextView tvYearOneDayPrice;

  /**
   * Stores references only and performs no lookups or checks, so calling it directly skips bind's
   * guarantee that every view is present. The parameter order matches both the field order and the
   * call in bind.
   */
  public ActivitySubPay10Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull ConstraintLayout contentLayout, @NonNull TextView dayTv,
      @NonNull ShapeTextView firstItemPromoteTv, @NonNull TextView firstItemPromoteTvValue,
      @NonNull ImageView handImageView, @NonNull AppCompatImageView imageBtnSweep,
      @NonNull ConstraintLayout itemLay1, @NonNull ConstraintLayout itemLay2,
      @NonNull LinearLayout llPw, @NonNull TextView memberName1Tv, @NonNull TextView memberName2Tv,
      @NonNull TextView memberPrice1Tv, @NonNull TextView memberPrice2Tv,
      @NonNull TextView memberPriceDay1Tv, @NonNull TextView memberTv,
      @NonNull FrameLayout openTvLayout, @NonNull VideoView playView,
      @NonNull CustomConstraintLayout pwwx, @NonNull CustomConstraintLayout pwzfb,
      @NonNull CheckBox radioButton1, @NonNull CheckBox radioButton2,
      @NonNull CheckBox radioButtonMember, @NonNull RecyclerView styleRecyclerView,
      @NonNull TextView tvYearDay, @NonNull TextView tvYearOneDayPrice) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.contentLayout = contentLayout;
    this.dayTv = dayTv;
    this.firstItemPromoteTv = firstItemPromoteTv;
    this.firstItemPromoteTvValue = firstItemPromoteTvValue;
    this.handImageView = handImageView;
    this.imageBtnSweep = imageBtnSweep;
    this.itemLay1 = itemLay1;
    this.itemLay2 = itemLay2;
    this.llPw = llPw;
    this.memberName1Tv = memberName1Tv;
    this.memberName2Tv = memberName2Tv;
    this.memberPrice1Tv = memberPrice1Tv;
    this.memberPrice2Tv = memberPrice2Tv;
    this.memberPriceDay1Tv = memberPriceDay1Tv;
    this.memberTv = memberTv;
    this.openTvLayout = openTvLayout;
    this.playView = playView;
    this.pwwx = pwwx;
    this.pwzfb = pwzfb;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButtonMember = radioButtonMember;
    this.styleRecyclerView = styleRecyclerView;
    this.tvYearDay = tvYearDay;
    this.tvYearOneDayPrice = tvYearOneDayPrice;
  }

  /**
   * Returns the same RelativeLayout passed to the constructor. With the single-argument inflate it
   * is unattached, so the caller must add it to a window or container itself.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived layout params and stays detached until the
   * caller attaches it.
   */
  @NonNull
  public static ActivitySubPay10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubPay10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params from it, but always passes false for
    // attaching. Attaching, when asked, happens on the next line, so root is always the layout's
    // own root and not the parent, which LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_sub_pay_10, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Looks up every required child of rootView in the order written and keeps each hit in a local.
   * The first lookup that returns null ends the search. Only when every lookup succeeds is the
   * binding constructed, so the error names exactly one ID, the earliest missing one, even when
   * several are absent.
   */
  @NonNull
  public static ActivitySubPay10Binding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is declared outside the labeled block so that
    // after a break it still names the view that was not found. Example: if dayTv is absent, id
    // equals R.id.dayTv when the break runs, and the exception reports that resource's name.
    int id;
    // A break out of this label skips the return at the end of the block and falls through to the
    // throw below. The block has no other way out except that return.
    missingId: {
      id = R.id.aaabbb;
      // findChildViewById searches the views under rootView and returns null when none has the ID.
      // Its result is cast to the local's declared type, so a view of an unrelated class throws
      // ClassCastException instead of being reported as missing. This view must exist for bind to
      // succeed, though no field keeps it. The same holds for every lookup whose local is not
      // passed to the constructor.
      ImageView aaabbb = ViewBindings.findChildViewById(rootView, id);
      if (aaabbb == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dayTv;
      TextView dayTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.featureRow;
      LinearLayout featureRow = ViewBindings.findChildViewById(rootView, id);
      if (featureRow == null) {
        break missingId;
      }

      id = R.id.firstItemPromoteTv;
      ShapeTextView firstItemPromoteTv = ViewBindings.findChildViewById(rootView, id);
      if (firstItemPromoteTv == null) {
        break missingId;
      }

      id = R.id.firstItemPromoteTvValue;
      TextView firstItemPromoteTvValue = ViewBindings.findChildViewById(rootView, id);
      if (firstItemPromoteTvValue == null) {
        break missingId;
      }

      id = R.id.handImageView;
      ImageView handImageView = ViewBindings.findChildViewById(rootView, id);
      if (handImageView == null) {
        break missingId;
      }

      id = R.id.imageBtnSweep;
      AppCompatImageView imageBtnSweep = ViewBindings.findChildViewById(rootView, id);
      if (imageBtnSweep == null) {
        break missingId;
      }

      id = R.id.itemLay1;
      ConstraintLayout itemLay1 = ViewBindings.findChildViewById(rootView, id);
      if (itemLay1 == null) {
        break missingId;
      }

      id = R.id.itemLay2;
      ConstraintLayout itemLay2 = ViewBindings.findChildViewById(rootView, id);
      if (itemLay2 == null) {
        break missingId;
      }

      id = R.id.iv_a;
      TextView ivA = ViewBindings.findChildViewById(rootView, id);
      if (ivA == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_pay9_left;
      ImageView ivPay9Left = ViewBindings.findChildViewById(rootView, id);
      if (ivPay9Left == null) {
        break missingId;
      }

      id = R.id.iv_select_pay_way;
      ImageView ivSelectPayWay = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPayWay == null) {
        break missingId;
      }

      id = R.id.iv_why;
      ImageView ivWhy = ViewBindings.findChildViewById(rootView, id);
      if (ivWhy == null) {
        break missingId;
      }

      id = R.id.iv_wx;
      ImageView ivWx = ViewBindings.findChildViewById(rootView, id);
      if (ivWx == null) {
        break missingId;
      }

      id = R.id.iv_zfb;
      ImageView ivZfb = ViewBindings.findChildViewById(rootView, id);
      if (ivZfb == null) {
        break missingId;
      }

      id = R.id.llItemLay2s;
      LinearLayout llItemLay2s = ViewBindings.findChildViewById(rootView, id);
      if (llItemLay2s == null) {
        break missingId;
      }

      id = R.id.llItemlay1s;
      LinearLayout llItemlay1s = ViewBindings.findChildViewById(rootView, id);
      if (llItemlay1s == null) {
        break missingId;
      }

      id = R.id.llMemberTv;
      LinearLayoutCompat llMemberTv = ViewBindings.findChildViewById(rootView, id);
      if (llMemberTv == null) {
        break missingId;
      }

      id = R.id.ll_pw;
      LinearLayout llPw = ViewBindings.findChildViewById(rootView, id);
      if (llPw == null) {
        break missingId;
      }

      id = R.id.memberName1Tv;
      TextView memberName1Tv = ViewBindings.findChildViewById(rootView, id);
      if (memberName1Tv == null) {
        break missingId;
      }

      id = R.id.memberName2Tv;
      TextView memberName2Tv = ViewBindings.findChildViewById(rootView, id);
      if (memberName2Tv == null) {
        break missingId;
      }

      id = R.id.memberPrice1Tv;
      TextView memberPrice1Tv = ViewBindings.findChildViewById(rootView, id);
      if (memberPrice1Tv == null) {
        break missingId;
      }

      id = R.id.memberPrice2Tv;
      TextView memberPrice2Tv = ViewBindings.findChildViewById(rootView, id);
      if (memberPrice2Tv == null) {
        break missingId;
      }

      id = R.id.memberPriceDay1Tv;
      TextView memberPriceDay1Tv = ViewBindings.findChildViewById(rootView, id);
      if (memberPriceDay1Tv == null) {
        break missingId;
      }

      id = R.id.memberProtocolTv;
      TextView memberProtocolTv = ViewBindings.findChildViewById(rootView, id);
      if (memberProtocolTv == null) {
        break missingId;
      }

      id = R.id.memberTv;
      TextView memberTv = ViewBindings.findChildViewById(rootView, id);
      if (memberTv == null) {
        break missingId;
      }

      id = R.id.openTvLayout;
      FrameLayout openTvLayout = ViewBindings.findChildViewById(rootView, id);
      if (openTvLayout == null) {
        break missingId;
      }

      id = R.id.pagePicIv;
      ImageView pagePicIv = ViewBindings.findChildViewById(rootView, id);
      if (pagePicIv == null) {
        break missingId;
      }

      id = R.id.picBeautyIv;
      ImageView picBeautyIv = ViewBindings.findChildViewById(rootView, id);
      if (picBeautyIv == null) {
        break missingId;
      }

      id = R.id.playView;
      VideoView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.pwwx;
      CustomConstraintLayout pwwx = ViewBindings.findChildViewById(rootView, id);
      if (pwwx == null) {
        break missingId;
      }

      id = R.id.pwzfb;
      CustomConstraintLayout pwzfb = ViewBindings.findChildViewById(rootView, id);
      if (pwzfb == null) {
        break missingId;
      }

      id = R.id.radioButton1;
      CheckBox radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      CheckBox radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioButtonMember;
      CheckBox radioButtonMember = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonMember == null) {
        break missingId;
      }

      id = R.id.styleImage1;
      ImageView styleImage1 = ViewBindings.findChildViewById(rootView, id);
      if (styleImage1 == null) {
        break missingId;
      }

      id = R.id.styleRecyclerView;
      RecyclerView styleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (styleRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      id = R.id.tvYearDay;
      TextView tvYearDay = ViewBindings.findChildViewById(rootView, id);
      if (tvYearDay == null) {
        break missingId;
      }

      id = R.id.tvYearOneDayPrice;
      TextView tvYearOneDayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearOneDayPrice == null) {
        break missingId;
      }

      id = R.id.tv_zfb;
      TextView tvZfb = ViewBindings.findChildViewById(rootView, id);
      if (tvZfb == null) {
        break missingId;
      }

      id = R.id.viewPay5;
      // Typed as plain View, so any view class is accepted at this ID; only its presence is
      // checked.
      View viewPay5 = ViewBindings.findChildViewById(rootView, id);
      if (viewPay5 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. A root of any other class throws
      // ClassCastException here, after all the lookups have already passed.
      return new ActivitySubPay10Binding((RelativeLayout) rootView, closeIv, contentLayout,
          dayTv, firstItemPromoteTv, firstItemPromoteTvValue, handImageView, imageBtnSweep,
          itemLay1, itemLay2, llPw, memberName1Tv, memberName2Tv, memberPrice1Tv, memberPrice2Tv,
          memberPriceDay1Tv, memberTv, openTvLayout, playView, pwwx, pwzfb, radioButton1,
          radioButton2, radioButtonMember, styleRecyclerView, tvYearDay, tvYearOneDayPrice);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so for a missing
    // closeIv the message ends in id/closeIv rather than a bare number. It throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view surfaces as this one exception type, and no partly built binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
