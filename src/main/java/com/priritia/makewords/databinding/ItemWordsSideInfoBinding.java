/*
 * Binds the item_words_side_info layout, a ConstraintLayout root with a single ImageView, to a
 * final field. The inflate overloads create the tree and hand it to bind. bind finds iv_word_side
 * under the root and either returns an instance holding both views or throws a
 * NullPointerException that names the missing id.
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

public final class ItemWordsSideInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWordSide;

  private ItemWordsSideInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivWordSide) {
    this.rootView = rootView;
    this.ivWordSide = ivWordSide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordsSideInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordsSideInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params only; the root joins parent below when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_words_side_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordsSideInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_word_side;
      // The lookup searches below rootView, so the id must belong to a descendant in this layout.
      ImageView ivWordSide = ViewBindings.findChildViewById(rootView, id);
      if (ivWordSide == null) {
        break missingId;
      }

      return new ItemWordsSideInfoBinding((ConstraintLayout) rootView, ivWordSide);
    }
    // A break leaves id at R.id.iv_word_side, which is then resolved to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
