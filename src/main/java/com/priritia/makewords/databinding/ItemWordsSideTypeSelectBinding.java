/*
 * Binds the item_words_side_type_select layout, a ConstraintLayout root holding an ImageView and a
 * TextView, to final fields. Callers inflate through one of the inflate overloads or pass an
 * existing root to bind. bind looks up iv_stroke and then tv_remark, and builds the instance only
 * when both exist. Otherwise it throws a NullPointerException naming the first one missing.
 */
package com.priritia.makewords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priritia.makewords.R;

public final class ItemWordsSideTypeSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStroke;

  @NonNull
  public final TextView tvRemark;

  private ItemWordsSideTypeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStroke, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.ivStroke = ivStroke;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordsSideTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attach: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordsSideTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params here; the root is added below only on
    // request, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_words_side_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordsSideTypeSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_stroke;
      // The iv_stroke id also appears in another bound layout; each lookup is confined to this
      // rootView, so the two do not clash.
      ImageView ivStroke = ViewBindings.findChildViewById(rootView, id);
      if (ivStroke == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      // Reached only if iv_stroke was found; a missing tv_remark sets id before the break.
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      return new ItemWordsSideTypeSelectBinding((ConstraintLayout) rootView, ivStroke, tvRemark);
    }
    // id is the id of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
