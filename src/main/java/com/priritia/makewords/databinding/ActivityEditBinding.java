/*
 * Exposes the views of the activity_edit layout as 25 typed public fields, among them several
 * ImageView buttons, two CheckBoxes, a constraint Group, six ref views and the project's
 * CanvasRelativeLayout and BgRelativeLayout. inflate builds the layout and passes its root to
 * bind. bind looks up each child by id in a fixed order and stops at the first one missing,
 * throwing with that id's name. The llRoot field is not looked up; it is the root view itself.
 * Every field of a returned binding is therefore non-null, and rootView and llRoot are the same
 * object.
 */
package com.priritia.makewords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priritia.makewords.R;
import com.priritia.makewords.views.BgRelativeLayout;
import com.priritia.makewords.views.CanvasRelativeLayout;
import com.priritia.makewords.views.CommonTitleView;

public final class ActivityEditBinding implements ViewBinding {
  /**
   * Cast from the view given to bind. It is also stored again as llRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAddStroke;

  @NonNull
  public final ImageView btnDownload;

  @NonNull
  public final ImageView btnRevoke;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final CheckBox cbAreaSelect;

  @NonNull
  public final CheckBox cbOptionMz;

  @NonNull
  public final CommonTitleView ctvTitle;

  @NonNull
  public final FrameLayout flOptView;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references as one unit. The
   * ids it references are set in the layout.
   */
  @NonNull
  public final Group groupRefer;

  @NonNull
  public final ImageView ivComeBack;

  @NonNull
  public final ImageView ivOpLocationRestore;

  @NonNull
  public final ImageView ivRuler;

  @NonNull
  public final ImageView ivShuiyin;

  @NonNull
  public final ImageView ivSlideSetting;

  @NonNull
  public final ImageView ivSwitchSelect;

  /**
   * The same object as rootView, because bind assigns the root to it without a lookup. Changes
   * made through either field affect the same view.
   */
  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * The six ref views are held as plain View. The layout may use any view type for these ids, and
   * callers get no narrower type.
   */
  @NonNull
  public final View refH01;

  @NonNull
  public final View refH02;

  @NonNull
  public final View refH03;

  @NonNull
  public final View refV01;

  @NonNull
  public final View refV02;

  @NonNull
  public final View refV03;

  @NonNull
  public final CanvasRelativeLayout rlCanvas;

  @NonNull
  public final BgRelativeLayout rlOptBg;

  /**
   * Takes the root first and then each child in the order bind passes them. Adding a view means
   * keeping the field, this parameter list and the call in bind in the same order.
   */
  private ActivityEditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnAddStroke,
      @NonNull ImageView btnDownload, @NonNull ImageView btnRevoke, @NonNull ImageView btnSetting,
      @NonNull CheckBox cbAreaSelect, @NonNull CheckBox cbOptionMz,
      @NonNull CommonTitleView ctvTitle, @NonNull FrameLayout flOptView, @NonNull Group groupRefer,
      @NonNull ImageView ivComeBack, @NonNull ImageView ivOpLocationRestore,
      @NonNull ImageView ivRuler, @NonNull ImageView ivShuiyin, @NonNull ImageView ivSlideSetting,
      @NonNull ImageView ivSwitchSelect, @NonNull ConstraintLayout llRoot,
      @NonNull LinearLayout llTitle, @NonNull View refH01, @NonNull View refH02,
      @NonNull View refH03, @NonNull View refV01, @NonNull View refV02, @NonNull View refV03,
      @NonNull CanvasRelativeLayout rlCanvas, @NonNull BgRelativeLayout rlOptBg) {
    this.rootView = rootView;
    this.btnAddStroke = btnAddStroke;
    this.btnDownload = btnDownload;
    this.btnRevoke = btnRevoke;
    this.btnSetting = btnSetting;
    this.cbAreaSelect = cbAreaSelect;
    this.cbOptionMz = cbOptionMz;
    this.ctvTitle = ctvTitle;
    this.flOptView = flOptView;
    this.groupRefer = groupRefer;
    this.ivComeBack = ivComeBack;
    this.ivOpLocationRestore = ivOpLocationRestore;
    this.ivRuler = ivRuler;
    this.ivShuiyin = ivShuiyin;
    this.ivSlideSetting = ivSlideSetting;
    this.ivSwitchSelect = ivSwitchSelect;
    this.llRoot = llRoot;
    this.llTitle = llTitle;
    this.refH01 = refH01;
    this.refH02 = refH02;
    this.refH03 = refH03;
    this.refV01 = refV01;
    this.refV02 = refV02;
    this.refV03 = refV03;
    this.rlCanvas = rlCanvas;
    this.rlOptBg = rlOptBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand afterwards. When attachToParent is
    // true the parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Child lookups run in this order: btn_add_stroke, btn_download, btn_revoke, btn_setting,
    // cb_area_select, cb_option_mz, ctv_title, fl_opt_view, group_refer, iv_come_back,
    // iv_op_location_restore, iv_ruler, iv_shuiyin, iv_slide_setting, iv_switch_select, then
    // ll_title, the six ref ids, rl_canvas and rl_opt_bg. The first id that cannot be found is the
    // one the exception reports.
    missingId: {
      id = R.id.btn_add_stroke;
      ImageView btnAddStroke = ViewBindings.findChildViewById(rootView, id);
      if (btnAddStroke == null) {
        break missingId;
      }

      id = R.id.btn_download;
      ImageView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_revoke;
      ImageView btnRevoke = ViewBindings.findChildViewById(rootView, id);
      if (btnRevoke == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.cb_area_select;
      CheckBox cbAreaSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbAreaSelect == null) {
        break missingId;
      }

      id = R.id.cb_option_mz;
      CheckBox cbOptionMz = ViewBindings.findChildViewById(rootView, id);
      if (cbOptionMz == null) {
        break missingId;
      }

      id = R.id.ctv_title;
      CommonTitleView ctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitle == null) {
        break missingId;
      }

      id = R.id.fl_opt_view;
      FrameLayout flOptView = ViewBindings.findChildViewById(rootView, id);
      if (flOptView == null) {
        break missingId;
      }

      id = R.id.group_refer;
      Group groupRefer = ViewBindings.findChildViewById(rootView, id);
      if (groupRefer == null) {
        break missingId;
      }

      id = R.id.iv_come_back;
      ImageView ivComeBack = ViewBindings.findChildViewById(rootView, id);
      if (ivComeBack == null) {
        break missingId;
      }

      id = R.id.iv_op_location_restore;
      ImageView ivOpLocationRestore = ViewBindings.findChildViewById(rootView, id);
      if (ivOpLocationRestore == null) {
        break missingId;
      }

      id = R.id.iv_ruler;
      ImageView ivRuler = ViewBindings.findChildViewById(rootView, id);
      if (ivRuler == null) {
        break missingId;
      }

      id = R.id.iv_shuiyin;
      ImageView ivShuiyin = ViewBindings.findChildViewById(rootView, id);
      if (ivShuiyin == null) {
        break missingId;
      }

      id = R.id.iv_slide_setting;
      ImageView ivSlideSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSlideSetting == null) {
        break missingId;
      }

      id = R.id.iv_switch_select;
      ImageView ivSwitchSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchSelect == null) {
        break missingId;
      }

      // Not searched for. The root is cast straight to ConstraintLayout, so this step can throw a
      // ClassCastException rather than breaking out of the block. Because the cast happens
      // mid-sequence, a non-ConstraintLayout root fails here before ll_title is checked.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // The h ids run 01 to 03, followed by the v ids 01 to 03. Each one is required, so dropping
      // any of them from the layout makes bind throw.
      id = R.id.ref_h_01;
      View refH01 = ViewBindings.findChildViewById(rootView, id);
      if (refH01 == null) {
        break missingId;
      }

      id = R.id.ref_h_02;
      View refH02 = ViewBindings.findChildViewById(rootView, id);
      if (refH02 == null) {
        break missingId;
      }

      id = R.id.ref_h_03;
      View refH03 = ViewBindings.findChildViewById(rootView, id);
      if (refH03 == null) {
        break missingId;
      }

      id = R.id.ref_v_01;
      View refV01 = ViewBindings.findChildViewById(rootView, id);
      if (refV01 == null) {
        break missingId;
      }

      id = R.id.ref_v_02;
      View refV02 = ViewBindings.findChildViewById(rootView, id);
      if (refV02 == null) {
        break missingId;
      }

      id = R.id.ref_v_03;
      View refV03 = ViewBindings.findChildViewById(rootView, id);
      if (refV03 == null) {
        break missingId;
      }

      id = R.id.rl_canvas;
      CanvasRelativeLayout rlCanvas = ViewBindings.findChildViewById(rootView, id);
      if (rlCanvas == null) {
        break missingId;
      }

      id = R.id.rl_opt_bg;
      BgRelativeLayout rlOptBg = ViewBindings.findChildViewById(rootView, id);
      if (rlOptBg == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed. rootView and llRoot receive the same cast root
      // object.
      return new ActivityEditBinding((ConstraintLayout) rootView, btnAddStroke, btnDownload,
          btnRevoke, btnSetting, cbAreaSelect, cbOptionMz, ctvTitle, flOptView, groupRefer,
          ivComeBack, ivOpLocationRestore, ivRuler, ivShuiyin, ivSlideSetting, ivSwitchSelect,
          llRoot, llTitle, refH01, refH02, refH03, refV01, refV02, refV03, rlCanvas, rlOptBg);
    }
    // Turns the failing numeric id into its full resource name for the exception message. For
    // example, a missing rl_opt_bg gives a name ending in "id/rl_opt_bg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
