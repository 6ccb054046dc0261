/*
 * Binds R.layout.item_edit_bg_choose, whose root holds two ImageViews, one for the background
 * image and one for a flag. inflate creates the tree, attaches it only on request, and passes the
 * root to bind. bind resolves both ids in order and builds the binding only if both views exist.
 */
package com.priritia.makewords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priritia.makewords.R;

public final class ItemEditBgChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEditBg;

  @NonNull
  public final ImageView ivVipFlag;

  /**
   * bind calls this only after both image views have been found, so neither field is null.
   */
  private ItemEditBgChooseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEditBg,
      @NonNull ImageView ivVipFlag) {
    this.rootView = rootView;
    this.ivEditBg = ivEditBg;
    this.ivVipFlag = ivVipFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditBgChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditBgChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so root is the layout's own view. If attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_edit_bg_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditBgChooseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // iv_edit_bg is checked before iv_vip_flag. If both are missing, the break on the first leaves
    // id as R.id.iv_edit_bg, so only that id appears in the message.
    missingId: {
      id = R.id.iv_edit_bg;
      ImageView ivEditBg = ViewBindings.findChildViewById(rootView, id);
      if (ivEditBg == null) {
        break missingId;
      }

      id = R.id.iv_vip_flag;
      ImageView ivVipFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFlag == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemEditBgChooseBinding((ConstraintLayout) rootView, ivEditBg, ivVipFlag);
    }
    // getResourceName turns the failed id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
