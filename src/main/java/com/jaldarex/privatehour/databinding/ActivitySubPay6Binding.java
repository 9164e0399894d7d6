/*
 * Binds one inflated screen layout to typed, final references of its views, so calling code
 * reaches them without its own lookups. The inflate overloads build the view tree from
 * R.layout.activity_sub_pay_6 and hand its root to bind, which searches that tree for every
 * required ID in a fixed order and passes the found views to the constructor. If any required view
 * is absent, bind throws instead of returning, so an instance only exists when all of its fields
 * point at real views. A few IDs are checked in bind but are not kept in fields.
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
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

/**
 * Holds no state beyond the view references set once in the constructor, so an instance stays tied
 * to the single view tree it was built from; inflating again gives a new instance with new views.
 */
public final class ActivitySubPay6Binding implements ViewBinding {
  /**
   * Top of the bound tree and the value getRoot returns; bind casts the passed-in root to
   * RelativeLayout, so the layout's outermost element must be one or bind fails with
   * ClassCastException.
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
  public final CustomConstraintLayout itemLay1;

  @NonNull
  public final CustomConstraintLayout itemLay2;

  @NonNull
  public final ImageView ivPwWx;

  @NonNull
  public final ImageView ivPwZfb;

  @NonNull
  public final LinearLayout llPaymentMethods;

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
  public final TextView memberProtocolTv;

  @NonNull
  public final TextView memberTv;

  @NonNull
  public final FrameLayout openTvLayout;

  @NonNull
  public final ImageView pagePicIv;

  @NonNull
  public final ImageView picBeautyIv;

  @NonNull
  public final VideoView playView;

  @NonNull
  public final ShapeLinearLayout pwwx;

  @NonNull
  public final ShapeLinearLayout pwzfb;

  @NonNull
  public final CheckBox radioButton1;

  @NonNull
  public final CheckBox radioButton2;

  @NonNull
  public final CheckBox radioButtonMember;

  @NonNull
  public final ImageView styleImage1;

  @NonNull
  public final RecyclerView styleRecyclerView;

  @NonNull
  public final TextView tvYearDay;

  @NonNull
  public final TextView tvYearOneDayPrice;

  public ActivitySubPay6Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull ConstraintLayout contentLayout, @NonNull TextView dayTv,
      @NonNull ShapeTextView firstItemPromoteTv, @NonNull TextView firstItemPromoteTvValue,
      @NonNull ImageView handImageView, @NonNull AppCompatImageView imageBtnSweep,
      @NonNull CustomConstraintLayout itemLay1, @NonNull CustomConstraintLayout itemLay2,
      @NonNull ImageView ivPwWx, @NonNull ImageView ivPwZfb,
      @NonNull LinearLayout llPaymentMethods,
      @NonNull TextView memberName1Tv, @NonNull TextView memberName2Tv,
      @NonNull TextView memberPrice1Tv, @NonNull TextView memberPrice2Tv,
      @NonNull TextView memberPriceDay1Tv, @NonNull TextView memberProtocolTv,
      @NonNull TextView memberTv, @NonNull FrameLayout openTvLayout, @NonNull ImageView pagePicIv,
      @NonNull ImageView picBeautyIv, @NonNull VideoView playView, @NonNull ShapeLinearLayout pwwx,
      @NonNull ShapeLinearLayout pwzfb, @NonNull CheckBox radioButton1,
      @NonNull CheckBox radioButton2, @NonNull CheckBox radioButtonMember,
      @NonNull ImageView styleImage1, @NonNull RecyclerView styleRecyclerView,
      @NonNull TextView tvYearDay, @NonNull TextView tvYearOneDayPrice) {
    // Parameters, fields and the argument list at the end of bind follow the same order; many
    // neighbours share a type (several TextView and ImageView), so a swapped position still
    // compiles but binds the wrong view, and any added view must go in at the same place in all
    // three.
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
    this.ivPwWx = ivPwWx;
    this.ivPwZfb = ivPwZfb;
    this.llPaymentMethods = llPaymentMethods;
    this.memberName1Tv = memberName1Tv;
    this.memberName2Tv = memberName2Tv;
    this.memberPrice1Tv = memberPrice1Tv;
    this.memberPrice2Tv = memberPrice2Tv;
    this.memberPriceDay1Tv = memberPriceDay1Tv;
    this.memberProtocolTv = memberProtocolTv;
    this.memberTv = memberTv;
    this.openTvLayout = openTvLayout;
    this.pagePicIv = pagePicIv;
    this.picBeautyIv = picBeautyIv;
    this.playView = playView;
    this.pwwx = pwwx;
    this.pwzfb = pwzfb;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButtonMember = radioButtonMember;
    this.styleImage1 = styleImage1;
    this.styleRecyclerView = styleRecyclerView;
    this.tvYearDay = tvYearDay;
    this.tvYearOneDayPrice = tvYearOneDayPrice;
  }

  /**
   * Returns the RelativeLayout held in rootView, typed as View to meet the ViewBinding interface;
   * callers attach or display this view to show the screen.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root is detached and its XML layout
   * parameters are not resolved against any container.
   */
  @NonNull
  public static ActivitySubPay6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubPay6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but false for attaching, so the root gets layout parameters matching the
    // parent's type without being added yet; adding happens below only when asked.
    View root = inflater.inflate(R.layout.activity_sub_pay_6, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws a
    // NullPointerException after the tree has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so the same required-view check runs whether the caller
    // inflates or binds an existing view.
    return bind(root);
  }

  /**
   * Accepts any view, either freshly inflated or already present, and returns a binding only when
   * every listed ID resolves under it; the lookups run top to bottom and stop at the first one
   * that is missing.
   */
  @NonNull
  public static ActivitySubPay6Binding bind(@NonNull View rootView) {
    // Some views are only required to be present and are not kept in fields.
    int id;
    // Each step sets id before searching, so when a break leaves this labeled block, id still
    // holds the ID that failed; for example, if aaabbb is found but closeIv is not, the break at
    // closeIv leaves id equal to R.id.closeIv and the message names that view.
    missingId: {
      // Found only to prove it exists: the local is discarded afterwards, yet removing this view
      // from the layout still makes bind throw.
      id = R.id.aaabbb;
      // findChildViewById is generic, so the result is cast to the declared local type on
      // assignment; a view of another class under this ID fails with ClassCastException here, not
      // with the missing-view error.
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
      CustomConstraintLayout itemLay1 = ViewBindings.findChildViewById(rootView, id);
      if (itemLay1 == null) {
        break missingId;
      }

      id = R.id.itemLay2;
      CustomConstraintLayout itemLay2 = ViewBindings.findChildViewById(rootView, id);
      if (itemLay2 == null) {
        break missingId;
      }

      // Required and cast to TextView but not stored; the view under this ID must be a TextView or
      // a subclass for the assignment to succeed.
      id = R.id.iv_a;
      TextView ivA = ViewBindings.findChildViewById(rootView, id);
      if (ivA == null) {
        break missingId;
      }

      id = R.id.ivPwWx;
      ImageView ivPwWx = ViewBindings.findChildViewById(rootView, id);
      if (ivPwWx == null) {
        break missingId;
      }

      id = R.id.ivPwZfb;
      ImageView ivPwZfb = ViewBindings.findChildViewById(rootView, id);
      if (ivPwZfb == null) {
        break missingId;
      }

      // This and the next two container lookups are required but not kept; code that needs them
      // later must look them up again through getRoot.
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

      // From here on most found views are passed to the constructor, apart from viewPay5 at the
      // end.
      id = R.id.llPaymentMethods;
      LinearLayout llPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentMethods == null) {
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

      // The VideoView is only located; this class sets no video source and starts no playback.
      id = R.id.playView;
      VideoView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.pwwx;
      ShapeLinearLayout pwwx = ViewBindings.findChildViewById(rootView, id);
      if (pwwx == null) {
        break missingId;
      }

      id = R.id.pwzfb;
      ShapeLinearLayout pwzfb = ViewBindings.findChildViewById(rootView, id);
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

      // The RecyclerView is bound without an adapter or layout manager, so callers set those
      // before it shows items.
      id = R.id.styleRecyclerView;
      RecyclerView styleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (styleRecyclerView == null) {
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

      // Checked as a plain View, so only its presence counts, not its class; it is the last
      // lookup, and only when it succeeds is the binding built.
      id = R.id.viewPay5;
      View viewPay5 = ViewBindings.findChildViewById(rootView, id);
      if (viewPay5 == null) {
        break missingId;
      }

      // The cast to RelativeLayout is the one type check on the root itself; it runs only after
      // all child lookups have succeeded.
      return new ActivitySubPay6Binding((RelativeLayout) rootView, closeIv, contentLayout,
          dayTv, firstItemPromoteTv, firstItemPromoteTvValue, handImageView, imageBtnSweep,
          itemLay1, itemLay2, ivPwWx, ivPwZfb,
          llPaymentMethods, memberName1Tv, memberName2Tv, memberPrice1Tv, memberPrice2Tv,
          memberPriceDay1Tv, memberProtocolTv, memberTv, openTvLayout, pagePicIv, picBeautyIv,
          playView, pwwx, pwzfb, radioButton1, radioButton2, radioButtonMember, styleImage1,
          styleRecyclerView, tvYearDay, tvYearOneDayPrice);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName turns the
    // numeric ID into its full package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly filled binding and need
    // no null checks on any field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
