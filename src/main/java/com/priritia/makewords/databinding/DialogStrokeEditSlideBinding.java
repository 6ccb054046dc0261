/*
 * Binds the views of the dialog_stroke_edit_slide layout into one object of typed, final fields,
 * so callers can reach each view without their own lookups. Callers start at one of the two
 * inflate methods, which build the view tree and pass its root to bind, or they call bind directly
 * on a tree they already have. bind looks up seventeen views by id. It stops at the first absent
 * one with a NullPointerException naming it; otherwise it hands all of them, with the root, to the
 * private constructor. Because every field is final, a built binding never changes which views it
 * points to.
 */
package com.priritia.makewords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priritia.makewords.R;

public final class DialogStrokeEditSlideBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed only through getRoot, typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field below is final and set once by the constructor from a lookup in bind
   * that returned non-null, so no field of a built binding is null.
   */
  @NonNull
  public final Button btnVisible;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMoveDown;

  @NonNull
  public final ImageView ivMoveLeft;

  @NonNull
  public final ImageView ivMoveRight;

  @NonNull
  public final ImageView ivMoveTop;

  @NonNull
  public final ImageView ivRotateClockwise;

  @NonNull
  public final ImageView ivRotateOuterClockwise;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final LinearLayout llOperation;

  @NonNull
  public final RelativeLayout rlContentView;

  @NonNull
  public final RelativeLayout rlEditTitle;

  @NonNull
  public final RecyclerView rvStrokeList;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewLeft;

  /**
   * Private so that every instance comes from bind, which has already checked each argument; the
   * constructor only stores the arguments and checks nothing itself.
   */
  private DialogStrokeEditSlideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnVisible, @NonNull ImageView ivBack, @NonNull ImageView ivMoveDown,
      @NonNull ImageView ivMoveLeft, @NonNull ImageView ivMoveRight, @NonNull ImageView ivMoveTop,
      @NonNull ImageView ivRotateClockwise, @NonNull ImageView ivRotateOuterClockwise,
      @NonNull ImageView ivStatus, @NonNull LinearLayout llEmptyView,
      @NonNull LinearLayout llOperation, @NonNull RelativeLayout rlContentView,
      @NonNull RelativeLayout rlEditTitle, @NonNull RecyclerView rvStrokeList,
      @NonNull TextView tvStatus, @NonNull View viewDivider, @NonNull View viewLeft) {
    this.rootView = rootView;
    this.btnVisible = btnVisible;
    this.ivBack = ivBack;
    this.ivMoveDown = ivMoveDown;
    this.ivMoveLeft = ivMoveLeft;
    this.ivMoveRight = ivMoveRight;
    this.ivMoveTop = ivMoveTop;
    this.ivRotateClockwise = ivRotateClockwise;
    this.ivRotateOuterClockwise = ivRotateOuterClockwise;
    this.ivStatus = ivStatus;
    this.llEmptyView = llEmptyView;
    this.llOperation = llOperation;
    this.rlContentView = rlContentView;
    this.rlEditTitle = rlEditTitle;
    this.rvStrokeList = rvStrokeList;
    this.tvStatus = tvStatus;
    this.viewDivider = viewDivider;
    this.viewLeft = viewLeft;
  }

  /**
   * Returns the same object bind received, typed as ConstraintLayout rather than View so callers
   * can use it as one without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attaching. The root's own
   * layout_ attributes then have no parent to build params from, and the caller must add the root
   * to a container itself.
   */
  @NonNull
  public static DialogStrokeEditSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot always false, because inflating with attach true would return
   * parent instead of the layout's own root, which bind needs. parent is still passed so the root
   * gets layout params built for that parent type. attachToParent true requires a non-null parent,
   * since parent.addView is then called directly.
   */
  @NonNull
  public static DialogStrokeEditSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_stroke_edit_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view below rootView in the fixed order shown. Only the first absent one is
   * reported: if btn_visible and iv_back are both missing, the message names
   * "com.priritia.makewords:id/btn_visible".
   */
  @NonNull
  public static DialogStrokeEditSlideBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_visible;
      Button btnVisible = ViewBindings.findChildViewById(rootView, id);
      if (btnVisible == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_move_down;
      ImageView ivMoveDown = ViewBindings.findChildViewById(rootView, id);
      if (ivMoveDown == null) {
        break missingId;
      }

      id = R.id.iv_move_left;
      ImageView ivMoveLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivMoveLeft == null) {
        break missingId;
      }

      id = R.id.iv_move_right;
      ImageView ivMoveRight = ViewBindings.findChildViewById(rootView, id);
      if (ivMoveRight == null) {
        break missingId;
      }

      id = R.id.iv_move_top;
      ImageView ivMoveTop = ViewBindings.findChildViewById(rootView, id);
      if (ivMoveTop == null) {
        break missingId;
      }

      id = R.id.iv_rotate_clockwise;
      ImageView ivRotateClockwise = ViewBindings.findChildViewById(rootView, id);
      if (ivRotateClockwise == null) {
        break missingId;
      }

      id = R.id.iv_rotate_outer_clockwise;
      ImageView ivRotateOuterClockwise = ViewBindings.findChildViewById(rootView, id);
      if (ivRotateOuterClockwise == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ll_empty_view;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.ll_operation;
      LinearLayout llOperation = ViewBindings.findChildViewById(rootView, id);
      if (llOperation == null) {
        break missingId;
      }

      id = R.id.rl_content_view;
      RelativeLayout rlContentView = ViewBindings.findChildViewById(rootView, id);
      if (rlContentView == null) {
        break missingId;
      }

      id = R.id.rl_edit_title;
      RelativeLayout rlEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlEditTitle == null) {
        break missingId;
      }

      id = R.id.rv_stroke_list;
      RecyclerView rvStrokeList = ViewBindings.findChildViewById(rootView, id);
      if (rvStrokeList == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast requires the layout root to be
      // a ConstraintLayout and throws ClassCastException otherwise.
      return new DialogStrokeEditSlideBinding((ConstraintLayout) rootView, btnVisible, ivBack,
          ivMoveDown, ivMoveLeft, ivMoveRight, ivMoveTop, ivRotateClockwise, ivRotateOuterClockwise,
          ivStatus, llEmptyView, llOperation, rlContentView, rlEditTitle, rvStrokeList, tvStatus,
          viewDivider, viewLeft);
    }
    // id still holds the value assigned just before the break, so getResourceName turns the
    // failing id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
