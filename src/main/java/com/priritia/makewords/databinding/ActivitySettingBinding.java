/*
 * Wraps the activity_setting layout so callers reach its buttons, switches, rows and text views
 * through typed final fields instead of repeated id lookups. Either inflate overload builds the
 * view tree and hands its root to bind. bind finds each required child by id, casts the root to
 * LinearLayout and stores everything in one instance. bind can also be called alone on a tree
 * inflated elsewhere, and it throws a NullPointerException naming the first required id it cannot
 * find.
 */
package com.priritia.makewords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priritia.makewords.R;
import com.priritia.makewords.views.CommonTitleView;

/**
 * Every view field is set once in the private constructor, and only bind calls that constructor,
 * so any existing binding holds all fourteen child views and none is null.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout rather than the
   * plain View the interface declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBuyPro;

  @NonNull
  public final Button btnLogoff;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final CommonTitleView ctvTitle;

  @NonNull
  public final LinearLayout llBuyPro;

  @NonNull
  public final LinearLayout llCheckUpdate;

  @NonNull
  public final LinearLayout llOpenSourceProtocol;

  @NonNull
  public final LinearLayout llPersonalInfoList;

  @NonNull
  public final LinearLayout llSdkList;

  @NonNull
  public final LinearLayout llUserProtocol;

  @NonNull
  public final Switch swBgTrans;

  @NonNull
  public final Switch swOpenShadowEffect;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TextView tvVersion;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuyPro,
      @NonNull Button btnLogoff, @NonNull Button btnLogout, @NonNull CommonTitleView ctvTitle,
      @NonNull LinearLayout llBuyPro, @NonNull LinearLayout llCheckUpdate,
      @NonNull LinearLayout llOpenSourceProtocol, @NonNull LinearLayout llPersonalInfoList,
      @NonNull LinearLayout llSdkList, @NonNull LinearLayout llUserProtocol,
      @NonNull Switch swBgTrans, @NonNull Switch swOpenShadowEffect, @NonNull TextView tvUserLevel,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnBuyPro = btnBuyPro;
    this.btnLogoff = btnLogoff;
    this.btnLogout = btnLogout;
    this.ctvTitle = ctvTitle;
    this.llBuyPro = llBuyPro;
    this.llCheckUpdate = llCheckUpdate;
    this.llOpenSourceProtocol = llOpenSourceProtocol;
    this.llPersonalInfoList = llPersonalInfoList;
    this.llSdkList = llSdkList;
    this.llUserProtocol = llUserProtocol;
    this.swBgTrans = swBgTrans;
    this.swOpenShadowEffect = swOpenShadowEffect;
    this.tvUserLevel = tvUserLevel;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // XML layout attributes are not applied; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that its layout params are applied, but attachment is left false
    // here and done by hand below. This way the inflater returns the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing id still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so when a lookup fails it is the id of the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, and the return
    // inside runs only when all fourteen are found. Lookups go in a fixed order, so only the first
    // missing id is reported; with btn_logoff and tv_version both absent, the message names
    // btn_logoff.
    missingId: {
      id = R.id.btn_buy_pro;
      Button btnBuyPro = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyPro == null) {
        break missingId;
      }

      id = R.id.btn_logoff;
      Button btnLogoff = ViewBindings.findChildViewById(rootView, id);
      if (btnLogoff == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.ctv_title;
      CommonTitleView ctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitle == null) {
        break missingId;
      }

      id = R.id.ll_buy_pro;
      LinearLayout llBuyPro = ViewBindings.findChildViewById(rootView, id);
      if (llBuyPro == null) {
        break missingId;
      }

      id = R.id.ll_check_update;
      LinearLayout llCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llCheckUpdate == null) {
        break missingId;
      }

      id = R.id.ll_open_source_protocol;
      LinearLayout llOpenSourceProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llOpenSourceProtocol == null) {
        break missingId;
      }

      id = R.id.ll_personal_info_list;
      LinearLayout llPersonalInfoList = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalInfoList == null) {
        break missingId;
      }

      id = R.id.ll_sdk_list;
      LinearLayout llSdkList = ViewBindings.findChildViewById(rootView, id);
      if (llSdkList == null) {
        break missingId;
      }

      id = R.id.ll_user_protocol;
      LinearLayout llUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llUserProtocol == null) {
        break missingId;
      }

      id = R.id.sw_bg_trans;
      Switch swBgTrans = ViewBindings.findChildViewById(rootView, id);
      if (swBgTrans == null) {
        break missingId;
      }

      id = R.id.sw_open_shadow_effect;
      Switch swOpenShadowEffect = ViewBindings.findChildViewById(rootView, id);
      if (swOpenShadowEffect == null) {
        break missingId;
      }

      id = R.id.tv_user_level;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a LinearLayout fails
      // here with ClassCastException.
      return new ActivitySettingBinding((LinearLayout) rootView, btnBuyPro, btnLogoff, btnLogout,
          ctvTitle, llBuyPro, llCheckUpdate, llOpenSourceProtocol, llPersonalInfoList, llSdkList,
          llUserProtocol, swBgTrans, swOpenShadowEffect, tvUserLevel, tvVersion);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
