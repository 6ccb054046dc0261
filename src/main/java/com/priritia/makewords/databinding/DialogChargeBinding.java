/*
 * Binds the dialog_charge layout: a ConstraintLayout root holding two nested ConstraintLayouts, an
 * EditText, an ImageView, fourteen TextViews and one plain View, all exposed as public final
 * fields. bind looks up all nineteen children in field order, stops at the first absent id and
 * throws a NullPointerException naming it. The root is cast and the private constructor called
 * only after every lookup succeeds, so a binding instance never has a null field.
 */
package com.priritia.makewords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priritia.makewords.R;

public final class DialogChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookups search the root's whole subtree except the root itself, so a view is found the
   * same way whether or not it sits inside one of these nested containers.
   */
  @NonNull
  public final ConstraintLayout clCouponView;

  @NonNull
  public final ConstraintLayout clPayView;

  /**
   * The view with id et_coupon must be an EditText or a subclass, or assigning the lookup result
   * in bind throws ClassCastException.
   */
  @NonNull
  public final EditText etCoupon;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvBackPay;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCancelCoupon;

  @NonNull
  public final TextView tvContent01;

  @NonNull
  public final TextView tvContentCouponTitle;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvFreeForever;

  @NonNull
  public final TextView tvHide01;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvRemindCoupon;

  @NonNull
  public final TextView tvSure;

  /**
   * Typed as plain View, so any view class under id tv_view01 fits, but using TextView methods on
   * it would need a cast.
   */
  @NonNull
  public final View tvView01;

  /**
   * Parameters follow the field order and match the single call in bind. Adding a view means
   * changing the fields, this signature and that call together.
   */
  private DialogChargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCouponView, @NonNull ConstraintLayout clPayView,
      @NonNull EditText etCoupon, @NonNull ImageView ivClear, @NonNull TextView tvBackPay,
      @NonNull TextView tvCancel, @NonNull TextView tvCancelCoupon, @NonNull TextView tvContent01,
      @NonNull TextView tvContentCouponTitle, @NonNull TextView tvContentTitle,
      @NonNull TextView tvCoupon, @NonNull TextView tvFreeForever, @NonNull TextView tvHide01,
      @NonNull TextView tvMoney, @NonNull TextView tvPay, @NonNull TextView tvRemind,
      @NonNull TextView tvRemindCoupon, @NonNull TextView tvSure, @NonNull View tvView01) {
    this.rootView = rootView;
    this.clCouponView = clCouponView;
    this.clPayView = clPayView;
    this.etCoupon = etCoupon;
    this.ivClear = ivClear;
    this.tvBackPay = tvBackPay;
    this.tvCancel = tvCancel;
    this.tvCancelCoupon = tvCancelCoupon;
    this.tvContent01 = tvContent01;
    this.tvContentCouponTitle = tvContentCouponTitle;
    this.tvContentTitle = tvContentTitle;
    this.tvCoupon = tvCoupon;
    this.tvFreeForever = tvFreeForever;
    this.tvHide01 = tvHide01;
    this.tvMoney = tvMoney;
    this.tvPay = tvPay;
    this.tvRemind = tvRemind;
    this.tvRemindCoupon = tvRemindCoupon;
    this.tvSure = tvSure;
    this.tvView01 = tvView01;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_charge, parent, false);
    // Skipping this when attachToParent is false lets the host add the root itself. Passing true
    // with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargeBinding bind(@NonNull View rootView) {
    int id;
    // If et_coupon is missing, the first two lookups succeed, id becomes R.id.et_coupon, the null
    // check breaks out and the message ends with that id's resource name. The later views are
    // never searched.
    missingId: {
      id = R.id.cl_coupon_view;
      ConstraintLayout clCouponView = ViewBindings.findChildViewById(rootView, id);
      if (clCouponView == null) {
        break missingId;
      }

      id = R.id.cl_pay_view;
      ConstraintLayout clPayView = ViewBindings.findChildViewById(rootView, id);
      if (clPayView == null) {
        break missingId;
      }

      id = R.id.et_coupon;
      EditText etCoupon = ViewBindings.findChildViewById(rootView, id);
      if (etCoupon == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tv_back_pay;
      TextView tvBackPay = ViewBindings.findChildViewById(rootView, id);
      if (tvBackPay == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cancel_coupon;
      TextView tvCancelCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelCoupon == null) {
        break missingId;
      }

      id = R.id.tv_content01;
      TextView tvContent01 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent01 == null) {
        break missingId;
      }

      id = R.id.tv_content_coupon_title;
      TextView tvContentCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_free_forever;
      TextView tvFreeForever = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeForever == null) {
        break missingId;
      }

      id = R.id.tv_hide01;
      TextView tvHide01 = ViewBindings.findChildViewById(rootView, id);
      if (tvHide01 == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tv_remind_coupon;
      TextView tvRemindCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindCoupon == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The last lookup fetches tv_view01 as a plain View, so this assignment cannot throw
      // ClassCastException whatever the view's class.
      id = R.id.tv_view01;
      View tvView01 = ViewBindings.findChildViewById(rootView, id);
      if (tvView01 == null) {
        break missingId;
      }

      // Arguments must follow the constructor order. Swapping two of the same type, such as two
      // TextViews, would still build but bind each field to the wrong view.
      return new DialogChargeBinding((ConstraintLayout) rootView, clCouponView, clPayView,
          etCoupon, ivClear, tvBackPay, tvCancel, tvCancelCoupon, tvContent01, tvContentCouponTitle,
          tvContentTitle, tvCoupon, tvFreeForever, tvHide01, tvMoney, tvPay, tvRemind,
          tvRemindCoupon, tvSure, tvView01);
    }
    // getResourceName gives the package, type and entry name of the id, so the message points at
    // the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
