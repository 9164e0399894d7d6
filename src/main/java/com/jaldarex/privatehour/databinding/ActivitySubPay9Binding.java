/*
 * Binds the views of the activity_sub_pay_9 layout to typed, final public fields so callers can
 * use them without repeated ID lookups. Callers get an instance from inflate, which inflates the
 * layout and passes the root to bind, or they call bind directly on a root that is already
 * inflated. bind looks up each required child by ID and builds the binding through the constructor
 * only when every lookup succeeds. Otherwise it throws, naming the ID that failed. An instance
 * holds view references only and keeps no other state.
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
 * Each public field is final and set once by the constructor, so the binding always points at the
 * views found when it was built. If the view tree is later inflated again, this binding does not
 * follow it.
 */
public final class ActivitySubPay9Binding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the inflated root to that class; getRoot hands it
   * back widened to View.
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

  @NonNull
  public final CustomConstraintLayout pwwx;

  @NonNull
  public final CustomConstraintLayout pwzfb;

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

  public ActivitySubPay9Binding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIv,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView dayTv,
      @NonNull ShapeTextView firstItemPromoteTv, @NonNull TextView firstItemPromoteTvValue,
      @NonNull ImageView handImageView, @NonNull AppCompatImageView imageBtnSweep,
      @NonNull ConstraintLayout itemLay1, @NonNull ConstraintLayout itemLay2,
      @NonNull LinearLayout llPw, @NonNull TextView memberName1Tv, @NonNull TextView memberName2Tv,
      @NonNull TextView memberPrice1Tv, @NonNull TextView memberPrice2Tv,
      @NonNull TextView memberPriceDay1Tv, @NonNull TextView memberTv,
      @NonNull FrameLayout openTvLayout, @NonNull VideoView playView,
      @NonNull CustomConstraintLayout pwwx, @NonNull CustomConstraintLayout pwzfb,
      @NonNull CheckBox radioButton1, @NonNull CheckBox radioButton2, @NonNull CheckBox radioButtonMember,
      @NonNull RecyclerView styleRecyclerView, @NonNull TextView tvYearDay,
      @NonNull TextView tvYearOneDayPrice) {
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

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same object bind received as rootView, typed as View to satisfy the ViewBinding
    // interface.
    return rootView;
  }

  @NonNull
  public static ActivitySubPay9Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing. With no parent, LayoutInflater has nothing to
    // build layout params from, so the layout_ attributes on the root element are not applied
    // until some parent later gives it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubPay9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build the root's layout params from it.
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent;
    // attaching is done on the next lines.
    View root = inflater.inflate(R.layout.activity_sub_pay_9, parent, false);
    // When attachToParent is true, parent must be non-null. With a null parent, addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation happens only in bind, so a layout missing any required ID fails here, at inflate
    // time, rather than on later field access.
    return bind(root);
  }

  @NonNull
  public static ActivitySubPay9Binding bind(@NonNull View rootView) {
    // Every required child is looked up in order; the first one missing is reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID that was
    // not found. The return at the end of the block is reached only when all lookups have
    // succeeded, so control reaches the throw below only on failure.
    missingId: {
      // The order of these blocks decides which ID the message names when several are missing.
      // Reordering them changes only the message, not whether bind succeeds.
      id = R.id.aaabbb;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. If
      // the layout gives this ID a different view class, that cast throws ClassCastException
      // instead of taking the missing-ID path.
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

      // featureRow is required but not kept, like aaabbb, iv_banner, memberProtocolTv, viewPay5
      // and others in this method whose locals never reach the constructor. Their lookups only
      // check presence, so deleting any of them from the layout makes bind throw even though no
      // field refers to it.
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

      // The layout ID ll_pw and the field llPw differ only in form. Renaming the ID in the layout
      // means changing R.id.ll_pw here, not the field name.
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
      // Read as a plain View, so any view class with this ID passes; only its absence fails the
      // bind.
      View viewPay5 = ViewBindings.findChildViewById(rootView, id);
      if (viewPay5 == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. The cast throws ClassCastException if the
      // layout's root element is not a RelativeLayout. The arguments must follow the constructor's
      // parameter order exactly.
      return new ActivitySubPay9Binding((RelativeLayout) rootView, closeIv, contentLayout, dayTv,
          firstItemPromoteTv, firstItemPromoteTvValue, handImageView, imageBtnSweep, itemLay1,
          itemLay2, llPw, memberName1Tv, memberName2Tv, memberPrice1Tv, memberPrice2Tv,
          memberPriceDay1Tv, memberTv, openTvLayout, playView, pwwx, pwzfb, radioButton1,
          radioButton2, radioButtonMember, styleRecyclerView, tvYearDay, tvYearOneDayPrice);
    }
    // getResourceName yields "package:type/entry", e.g. "com.jaldarex.privatehour:id/closeIv" when
    // closeIv is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it propagates out of bind, and out of inflate, to the
    // caller unless caught there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
