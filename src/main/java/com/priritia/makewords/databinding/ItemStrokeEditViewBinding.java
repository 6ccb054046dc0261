/*
 * Binds the children of the item_stroke_edit_view layout, whose root is a ConstraintLayout, to
 * typed final fields: one CheckBox, three ImageViews, two LinearLayouts and one TextView. The
 * inflate overloads create the tree and hand it to bind. bind looks up all seven children in order
 * and throws on the first one absent. Only when every lookup succeeds does it call the private
 * constructor, so every field of a returned instance refers to a real view.
 */
package com.priritia.makewords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priritia.makewords.R;

public final class ItemStrokeEditViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbEdit;

  @NonNull
  public final ImageView ivItemDelete;

  @NonNull
  public final ImageView ivStroke;

  @NonNull
  public final ImageView ivVisibility;

  @NonNull
  public final LinearLayout llEffect;

  @NonNull
  public final LinearLayout llMaterial;

  @NonNull
  public final TextView tvStrokeNo;

  private ItemStrokeEditViewBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbEdit,
      @NonNull ImageView ivItemDelete, @NonNull ImageView ivStroke, @NonNull ImageView ivVisibility,
      @NonNull LinearLayout llEffect, @NonNull LinearLayout llMaterial,
      @NonNull TextView tvStrokeNo) {
    this.rootView = rootView;
    this.cbEdit = cbEdit;
    this.ivItemDelete = ivItemDelete;
    this.ivStroke = ivStroke;
    this.ivVisibility = ivVisibility;
    this.llEffect = llEffect;
    this.llMaterial = llMaterial;
    this.tvStrokeNo = tvStrokeNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStrokeEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStrokeEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false for attach gives the root layout params suited to that
    // parent; it is added below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_stroke_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStrokeEditViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cb_edit;
      // The view type comes from the variable being assigned, so a child with this id that is not
      // a CheckBox fails with ClassCastException, not the NullPointerException below.
      CheckBox cbEdit = ViewBindings.findChildViewById(rootView, id);
      if (cbEdit == null) {
        break missingId;
      }

      id = R.id.iv_item_delete;
      ImageView ivItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDelete == null) {
        break missingId;
      }

      id = R.id.iv_stroke;
      ImageView ivStroke = ViewBindings.findChildViewById(rootView, id);
      if (ivStroke == null) {
        break missingId;
      }

      id = R.id.iv_visibility;
      ImageView ivVisibility = ViewBindings.findChildViewById(rootView, id);
      if (ivVisibility == null) {
        break missingId;
      }

      // Both LinearLayout children are looked up and checked for absence in the same way as the
      // views before them.
      id = R.id.ll_effect;
      LinearLayout llEffect = ViewBindings.findChildViewById(rootView, id);
      if (llEffect == null) {
        break missingId;
      }

      id = R.id.ll_material;
      LinearLayout llMaterial = ViewBindings.findChildViewById(rootView, id);
      if (llMaterial == null) {
        break missingId;
      }

      id = R.id.tv_stroke_no;
      TextView tvStrokeNo = ViewBindings.findChildViewById(rootView, id);
      if (tvStrokeNo == null) {
        break missingId;
      }

      return new ItemStrokeEditViewBinding((ConstraintLayout) rootView, cbEdit, ivItemDelete,
          ivStroke, ivVisibility, llEffect, llMaterial, tvStrokeNo);
    }
    // After a break, id holds the first missing id, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
