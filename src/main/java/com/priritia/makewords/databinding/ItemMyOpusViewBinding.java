/*
 * Gives typed access to the four views of R.layout.item_my_opus_view: a delete control, a seal
 * image, and two text views. inflate creates the tree unattached, adds it to a parent only if
 * asked, and hands the root to bind. bind checks each id in order and builds the binding only when
 * all four are found.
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

public final class ItemMyOpusViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite its name, this field is typed as a TextView, matching the type bind assigns from the
   * lookup.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final ImageView ivSeal;

  @NonNull
  public final TextView tvMain;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; bind passes only views it has checked for null.
   */
  private ItemMyOpusViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDelete,
      @NonNull ImageView ivSeal, @NonNull TextView tvMain, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.ivSeal = ivSeal;
    this.tvMain = tvMain;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOpusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOpusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own top view, so bind searches the right tree.
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_my_opus_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOpusViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Ids are checked as btn_delete, iv_seal, tv_main, tv_time. The first missing one ends the
    // search, so with tv_main and tv_time both absent, only tv_main is reported.
    missingId: {
      id = R.id.btn_delete;
      // The generic lookup casts to TextView on assignment, so a view with this id of an unrelated
      // class throws ClassCastException.
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.iv_seal;
      ImageView ivSeal = ViewBindings.findChildViewById(rootView, id);
      if (ivSeal == null) {
        break missingId;
      }

      id = R.id.tv_main;
      TextView tvMain = ViewBindings.findChildViewById(rootView, id);
      if (tvMain == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemMyOpusViewBinding((ConstraintLayout) rootView, btnDelete, ivSeal, tvMain,
          tvTime);
    }
    // id holds the failed lookup's id, and getResourceName turns it into a readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
