/*
 * Wraps R.layout.header_material_dsc, whose root is a LinearLayout holding one TextView. inflate
 * builds the tree, attaches it only if asked, and passes the root to bind. bind finds
 * tv_mt_pic_dsc and returns the binding, or throws if it is missing.
 */
package com.priritia.makewords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priritia.makewords.R;

public final class HeaderMaterialDscBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMtPicDsc;

  /**
   * Only bind calls this, after tvMtPicDsc has been checked for null.
   */
  private HeaderMaterialDscBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMtPicDsc) {
    this.rootView = rootView;
    this.tvMtPicDsc = tvMtPicDsc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMaterialDscBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMaterialDscBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root stays the layout's own view; parent, if given, supplies
    // layout params. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.header_material_dsc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMaterialDscBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A single lookup, so a break leaves id as R.id.tv_mt_pic_dsc for the message below.
    missingId: {
      id = R.id.tv_mt_pic_dsc;
      TextView tvMtPicDsc = ViewBindings.findChildViewById(rootView, id);
      if (tvMtPicDsc == null) {
        break missingId;
      }

      // The root must be a LinearLayout, not a ConstraintLayout as in the other layouts here, or
      // this cast throws ClassCastException.
      return new HeaderMaterialDscBinding((LinearLayout) rootView, tvMtPicDsc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
