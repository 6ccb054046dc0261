/*
 * Wraps the inflated effect-setting layout so callers reach its radio group, radio buttons, seek
 * bars and row containers through typed fields instead of id lookups. An instance comes from
 * either inflate overload, which inflate the layout and pass its root to bind, or from calling
 * bind on a view that already exists. bind checks that every required child is present before the
 * private constructor stores them, so the fields are final and non-null once the object exists.
 */
package com.priritia.makewords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priritia.makewords.R;

public final class FragmentEffectSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as LinearLayout because bind casts the incoming root view to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmboss;

  @NonNull
  public final LinearLayout llShadowX;

  @NonNull
  public final LinearLayout llShadowY;

  @NonNull
  public final RadioButton rbEmboss;

  @NonNull
  public final RadioButton rbNonEffect;

  @NonNull
  public final RadioButton rbShadow;

  @NonNull
  public final RadioGroup rgSetting;

  @NonNull
  public final SeekBar sbEmboss;

  @NonNull
  public final SeekBar sbHorizontal;

  @NonNull
  public final SeekBar sbVertical;

  private FragmentEffectSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmboss, @NonNull LinearLayout llShadowX,
      @NonNull LinearLayout llShadowY, @NonNull RadioButton rbEmboss,
      @NonNull RadioButton rbNonEffect, @NonNull RadioButton rbShadow,
      @NonNull RadioGroup rgSetting, @NonNull SeekBar sbEmboss, @NonNull SeekBar sbHorizontal,
      @NonNull SeekBar sbVertical) {
    // Only bind calls this, and only after all ten lookups succeeded, so none of the stored
    // references can be null.
    this.rootView = rootView;
    this.llEmboss = llEmboss;
    this.llShadowX = llShadowX;
    this.llShadowY = llShadowY;
    this.rbEmboss = rbEmboss;
    this.rbNonEffect = rbNonEffect;
    this.rbShadow = rbShadow;
    this.rgSetting = rgSetting;
    this.sbEmboss = sbEmboss;
    this.sbHorizontal = sbHorizontal;
    this.sbVertical = sbVertical;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEffectSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout attributes of the root element are not turned into layout
    // params, and the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEffectSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for that container.
    // Attaching is always deferred and done by addView below, because inflating with attach set to
    // true would return the parent rather than the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_effect_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEffectSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block is left at the first null lookup with id still holding that lookup's id.
    // Later lookups are not tried, so only the first missing view in this order is reported.
    missingId: {
      id = R.id.ll_emboss;
      LinearLayout llEmboss = ViewBindings.findChildViewById(rootView, id);
      if (llEmboss == null) {
        break missingId;
      }

      id = R.id.ll_shadow_x;
      LinearLayout llShadowX = ViewBindings.findChildViewById(rootView, id);
      if (llShadowX == null) {
        break missingId;
      }

      id = R.id.ll_shadow_y;
      LinearLayout llShadowY = ViewBindings.findChildViewById(rootView, id);
      if (llShadowY == null) {
        break missingId;
      }

      id = R.id.rb_emboss;
      RadioButton rbEmboss = ViewBindings.findChildViewById(rootView, id);
      if (rbEmboss == null) {
        break missingId;
      }

      id = R.id.rb_non_effect;
      RadioButton rbNonEffect = ViewBindings.findChildViewById(rootView, id);
      if (rbNonEffect == null) {
        break missingId;
      }

      id = R.id.rb_shadow;
      RadioButton rbShadow = ViewBindings.findChildViewById(rootView, id);
      if (rbShadow == null) {
        break missingId;
      }

      id = R.id.rg_setting;
      RadioGroup rgSetting = ViewBindings.findChildViewById(rootView, id);
      if (rgSetting == null) {
        break missingId;
      }

      id = R.id.sb_emboss;
      SeekBar sbEmboss = ViewBindings.findChildViewById(rootView, id);
      if (sbEmboss == null) {
        break missingId;
      }

      id = R.id.sb_horizontal;
      SeekBar sbHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (sbHorizontal == null) {
        break missingId;
      }

      id = R.id.sb_vertical;
      SeekBar sbVertical = ViewBindings.findChildViewById(rootView, id);
      if (sbVertical == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout. Any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new FragmentEffectSettingBinding((LinearLayout) rootView, llEmboss, llShadowX,
          llShadowY, rbEmboss, rbNonEffect, rbShadow, rgSetting, sbEmboss, sbHorizontal,
          sbVertical);
    }
    // getResourceName turns the integer id back into its full resource name. For example, a
    // missing horizontal slider is reported with a name ending in id/sb_horizontal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
