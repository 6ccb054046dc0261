/*
 * Binds the dialog_vip_src_use_remind layout, a ConstraintLayout root holding two Buttons, a
 * CheckBox, two TextViews and a plain View, into final public fields. Callers go through an
 * inflate overload or call bind on an existing tree. bind checks the six ids in order, from
 * btn_buy_pro to tv_view01, and throws a NullPointerException naming the first absent one, so it
 * never returns a partial binding.
 */
package com.priritia.makewords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priritia.makewords.R;

public final class DialogVipSrcUseRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBuyPro;

  @NonNull
  public final Button btnCancel;

  /**
   * Only the view reference is stored here; the box's checked state lives in the CheckBox itself
   * and is not copied into this binding.
   */
  @NonNull
  public final CheckBox cbNotRemindAgain;

  @NonNull
  public final TextView tvContent01;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final View tvView01;

  /**
   * Private, so instances come only from bind, which has already shown that each argument is
   * non-null.
   */
  private DialogVipSrcUseRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBuyPro, @NonNull Button btnCancel, @NonNull CheckBox cbNotRemindAgain,
      @NonNull TextView tvContent01, @NonNull TextView tvRemind, @NonNull View tvView01) {
    this.rootView = rootView;
    this.btnBuyPro = btnBuyPro;
    this.btnCancel = btnCancel;
    this.cbNotRemindAgain = cbNotRemindAgain;
    this.tvContent01 = tvContent01;
    this.tvRemind = tvRemind;
    this.tvView01 = tvView01;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipSrcUseRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach off so that the layout root, not parent, is returned, then attaches by
   * hand when attachToParent is true; that case needs a non-null parent.
   */
  @NonNull
  public static DialogVipSrcUseRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_src_use_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipSrcUseRemindBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_buy_pro;
      Button btnBuyPro = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyPro == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cb_not_remind_again;
      CheckBox cbNotRemindAgain = ViewBindings.findChildViewById(rootView, id);
      if (cbNotRemindAgain == null) {
        break missingId;
      }

      id = R.id.tv_content01;
      TextView tvContent01 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent01 == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tv_view01;
      View tvView01 = ViewBindings.findChildViewById(rootView, id);
      if (tvView01 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown here.
      return new DialogVipSrcUseRemindBinding((ConstraintLayout) rootView, btnBuyPro, btnCancel,
          cbNotRemindAgain, tvContent01, tvRemind, tvView01);
    }
    // For example, if cb_not_remind_again is absent, id still equals R.id.cb_not_remind_again and
    // the message ends with com.priritia.makewords:id/cb_not_remind_again.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
