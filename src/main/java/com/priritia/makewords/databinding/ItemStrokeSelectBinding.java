/*
 * Binds the item_stroke_select layout, a ConstraintLayout root with one ImageView, to a final
 * field. The inflate overloads build the tree and pass it to bind. bind resolves iv_stroke and
 * either wraps it with the root or throws a NullPointerException naming the missing id.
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

public final class ItemStrokeSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStroke;

  private ItemStrokeSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStroke) {
    this.rootView = rootView;
    this.ivStroke = ivStroke;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStrokeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStrokeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the root is added only below, when attachToParent is
    // true and parent is therefore required.
    View root = inflater.inflate(R.layout.item_stroke_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStrokeSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_stroke;
      // The search is scoped to rootView, so another layout that uses the same id does not
      // interfere.
      ImageView ivStroke = ViewBindings.findChildViewById(rootView, id);
      if (ivStroke == null) {
        break missingId;
      }

      return new ItemStrokeSelectBinding((ConstraintLayout) rootView, ivStroke);
    }
    // Only a failed lookup gets here, with id set to R.id.iv_stroke.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
