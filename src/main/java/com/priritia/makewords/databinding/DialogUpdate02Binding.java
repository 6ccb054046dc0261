/*
 * Binds the dialog_update02 layout, a ConstraintLayout root with six TextViews and one plain View,
 * into final public fields. Either inflate overload builds the tree and passes its root to bind.
 * bind looks up the seven ids in order, from tv_cancel to tv_view01, and stops at the first
 * missing one with a NullPointerException, so every field of a returned binding is set.
 */
package com.priritia.makewords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priritia.makewords.R;

public final class DialogUpdate02Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent01;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvHide01;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvSure;

  /**
   * Typed as plain View rather than TextView; bind stores whatever view carries the tv_view01 id
   * without narrowing it to TextView.
   */
  @NonNull
  public final View tvView01;

  /**
   * Private and does no checking of its own: only bind calls it, and only after each lookup has
   * returned non-null.
   */
  private DialogUpdate02Binding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvContent01, @NonNull TextView tvContentTitle, @NonNull TextView tvHide01,
      @NonNull TextView tvRemind, @NonNull TextView tvSure, @NonNull View tvView01) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContent01 = tvContent01;
    this.tvContentTitle = tvContentTitle;
    this.tvHide01 = tvHide01;
    this.tvRemind = tvRemind;
    this.tvSure = tvSure;
    this.tvView01 = tvView01;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build params from,
   * and the root is left unattached for the caller to place.
   */
  @NonNull
  public static DialogUpdate02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to inflate only for layout params, and attaching is done by hand afterwards,
   * so the value returned is the layout's own root and not parent. Attaching with a null parent
   * would fail at addView.
   */
  @NonNull
  public static DialogUpdate02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_update02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdate02Binding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content01;
      TextView tvContent01 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent01 == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_hide01;
      TextView tvHide01 = ViewBindings.findChildViewById(rootView, id);
      if (tvHide01 == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_view01;
      View tvView01 = ViewBindings.findChildViewById(rootView, id);
      if (tvView01 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogUpdate02Binding((ConstraintLayout) rootView, tvCancel, tvContent01,
          tvContentTitle, tvHide01, tvRemind, tvSure, tvView01);
    }
    // A missing tv_sure, for example, gives "Missing required view with ID:
    // com.priritia.makewords:id/tv_sure".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
