/*
 * Binds R.layout.item_edit_material_choose to its single ImageView. The inflate overloads build
 * the tree and forward its root to bind. bind looks up iv_edit_bg and returns the binding, or
 * throws if it is absent.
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

public final class ItemEditMaterialChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEditBg;

  /**
   * Only bind constructs instances, and only once ivEditBg has been found.
   */
  private ItemEditMaterialChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEditBg) {
    this.rootView = rootView;
    this.ivEditBg = ivEditBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditMaterialChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditMaterialChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, with layout params from
    // parent if one is given. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_edit_material_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditMaterialChooseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The only lookup is iv_edit_bg, so a break always leaves id as R.id.iv_edit_bg.
    missingId: {
      id = R.id.iv_edit_bg;
      ImageView ivEditBg = ViewBindings.findChildViewById(rootView, id);
      if (ivEditBg == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemEditMaterialChooseBinding((ConstraintLayout) rootView, ivEditBg);
    }
    // Expands the numeric id into its full resource name so the exception shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
