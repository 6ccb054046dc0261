/*
 * Maps the activity_buy_pro layout onto typed fields: a title view, a RecyclerView and three
 * TextViews under a LinearLayout root. inflate creates the view tree and passes it to bind. bind
 * checks each id in turn and either returns the complete binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.priritia.makewords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priritia.makewords.R;
import com.priritia.makewords.views.CommonTitleView;

public final class ActivityBuyProBinding implements ViewBinding {
  /**
   * Set from the root passed to bind through a LinearLayout cast, so that layout root type is
   * required.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleView ctvTitle;

  /**
   * Only the view is bound here. Its adapter and layout manager must still be set by whoever uses
   * this binding.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayProtocol;

  private ActivityBuyProBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleView ctvTitle, @NonNull RecyclerView rvList, @NonNull TextView tvCoupon,
      @NonNull TextView tvPay, @NonNull TextView tvPayProtocol) {
    this.rootView = rootView;
    this.ctvTitle = ctvTitle;
    this.rvList = rvList;
    this.tvCoupon = tvCoupon;
    this.tvPay = tvPay;
    this.tvPayProtocol = tvPayProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, then adds the root itself when asked. Passing true with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_buy_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyProBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this block leaves id set to the lookup that failed. The code after the block
    // then reports it.
    missingId: {
      id = R.id.ctv_title;
      CommonTitleView ctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitle == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_protocol;
      TextView tvPayProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvPayProtocol == null) {
        break missingId;
      }

      // Reached only after all five lookups return views. The root cast throws a
      // ClassCastException if the layout root is not a LinearLayout.
      return new ActivityBuyProBinding((LinearLayout) rootView, ctvTitle, rvList, tvCoupon, tvPay,
          tvPayProtocol);
    }
    // The resource name (package, type and entry) makes the error message readable instead of
    // showing a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
