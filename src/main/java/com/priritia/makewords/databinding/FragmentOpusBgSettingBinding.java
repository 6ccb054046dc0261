/*
 * Gives typed access to the background-settings layout: a color picker, a custom-color container,
 * four radio buttons in a radio group, and a recycler view for a list. inflate creates the view
 * tree and delegates to bind. bind finds the eight children one by one and either builds the
 * binding from them or throws naming the first absent id. Because construction happens only after
 * every lookup succeeds, callers can use the fields without null checks.
 */
package com.priritia.makewords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priritia.colorpickerview.ColorPickerView;
import com.priritia.makewords.R;

public final class FragmentOpusBgSettingBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind casts the root to LinearLayout before storing
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorPickerView cpvColor;

  @NonNull
  public final LinearLayout llColorCustom;

  @NonNull
  public final RadioButton rbColor;

  @NonNull
  public final RadioButton rbFrame;

  @NonNull
  public final RadioButton rbPic;

  @NonNull
  public final RadioButton rbScene;

  @NonNull
  public final RadioGroup rgSetting;

  @NonNull
  public final RecyclerView rvBgList;

  private FragmentOpusBgSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ColorPickerView cpvColor, @NonNull LinearLayout llColorCustom,
      @NonNull RadioButton rbColor, @NonNull RadioButton rbFrame, @NonNull RadioButton rbPic,
      @NonNull RadioButton rbScene, @NonNull RadioGroup rgSetting, @NonNull RecyclerView rvBgList) {
    // Only bind calls this, after all eight lookups succeeded.
    this.rootView = rootView;
    this.cpvColor = cpvColor;
    this.llColorCustom = llColorCustom;
    this.rbColor = rbColor;
    this.rbFrame = rbFrame;
    this.rbPic = rbPic;
    this.rbScene = rbScene;
    this.rgSetting = rgSetting;
    this.rvBgList = rvBgList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpusBgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and its root-element layout
    // attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpusBgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, with addView below doing the attaching when asked, so bind
    // always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_opus_bg_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpusBgSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first lookup that returns null leaves this block while id still names that view. Later
    // views are not checked, and the exception after the block reports that first one.
    missingId: {
      id = R.id.cpv_color;
      // The result is cast to the declared ColorPickerView type, so a view of another class under
      // this id throws ClassCastException rather than the missing-view exception.
      ColorPickerView cpvColor = ViewBindings.findChildViewById(rootView, id);
      if (cpvColor == null) {
        break missingId;
      }

      id = R.id.ll_color_custom;
      LinearLayout llColorCustom = ViewBindings.findChildViewById(rootView, id);
      if (llColorCustom == null) {
        break missingId;
      }

      id = R.id.rb_color;
      RadioButton rbColor = ViewBindings.findChildViewById(rootView, id);
      if (rbColor == null) {
        break missingId;
      }

      id = R.id.rb_frame;
      RadioButton rbFrame = ViewBindings.findChildViewById(rootView, id);
      if (rbFrame == null) {
        break missingId;
      }

      id = R.id.rb_pic;
      RadioButton rbPic = ViewBindings.findChildViewById(rootView, id);
      if (rbPic == null) {
        break missingId;
      }

      id = R.id.rb_scene;
      RadioButton rbScene = ViewBindings.findChildViewById(rootView, id);
      if (rbScene == null) {
        break missingId;
      }

      id = R.id.rg_setting;
      RadioGroup rgSetting = ViewBindings.findChildViewById(rootView, id);
      if (rgSetting == null) {
        break missingId;
      }

      id = R.id.rv_bg_list;
      RecyclerView rvBgList = ViewBindings.findChildViewById(rootView, id);
      if (rvBgList == null) {
        break missingId;
      }

      // Reached only with all eight children found. A root element that is not a LinearLayout
      // makes this cast throw.
      return new FragmentOpusBgSettingBinding((LinearLayout) rootView, cpvColor, llColorCustom,
          rbColor, rbFrame, rbPic, rbScene, rgSetting, rvBgList);
    }
    // Converts the failing integer id into its resource name, for example one ending in
    // id/rv_bg_list when the last lookup is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
