/*
 * Holds typed references to the views of the R.layout.fragment_personal layout so callers need not
 * look them up again. Both inflate overloads build the view tree and hand its root to bind. bind
 * finds the eleven child views by id and passes them, with the root, to the private constructor.
 * Every field is final, so a binding never changes after it is built.
 */
package com.priritia.makewords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priritia.makewords.R;

public final class FragmentPersonalBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and reached only through getRoot, typed as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOpLogin;

  @NonNull
  public final ImageView ivIcLauncher;

  @NonNull
  public final LinearLayout llAboutUs;

  @NonNull
  public final LinearLayout llEvaluate;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llMyOpus;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvVipInfo;

  @NonNull
  public final View viewTitleBg;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view, so none of
   * the stored references is null.
   */
  private FragmentPersonalBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOpLogin,
      @NonNull ImageView ivIcLauncher, @NonNull LinearLayout llAboutUs,
      @NonNull LinearLayout llEvaluate, @NonNull LinearLayout llFeedback,
      @NonNull LinearLayout llMyOpus, @NonNull LinearLayout llSetting,
      @NonNull LinearLayout llShare, @NonNull TextView tvLogin, @NonNull TextView tvVipInfo,
      @NonNull View viewTitleBg) {
    this.rootView = rootView;
    this.btnOpLogin = btnOpLogin;
    this.ivIcLauncher = ivIcLauncher;
    this.llAboutUs = llAboutUs;
    this.llEvaluate = llEvaluate;
    this.llFeedback = llFeedback;
    this.llMyOpus = llMyOpus;
    this.llSetting = llSetting;
    this.llShare = llShare;
    this.tvLogin = tvLogin;
    this.tvVipInfo = tvVipInfo;
    this.viewTitleBg = viewTitleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take the root's layout params from
    // parent and still return the layout's own top view. Attaching inside inflate would return
    // parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_personal, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump to the single error path below while id still
    // holds the id that was not found. Lookups run in a fixed order, so the first missing view is
    // the one reported. For example, if ll_setting and tv_login are both absent, only ll_setting
    // is named.
    missingId: {
      id = R.id.btn_op_login;
      Button btnOpLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnOpLogin == null) {
        break missingId;
      }

      id = R.id.iv_ic_launcher;
      ImageView ivIcLauncher = ViewBindings.findChildViewById(rootView, id);
      if (ivIcLauncher == null) {
        break missingId;
      }

      id = R.id.ll_about_us;
      LinearLayout llAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (llAboutUs == null) {
        break missingId;
      }

      id = R.id.ll_evaluate;
      LinearLayout llEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (llEvaluate == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_my_opus;
      LinearLayout llMyOpus = ViewBindings.findChildViewById(rootView, id);
      if (llMyOpus == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_vip_info;
      TextView tvVipInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVipInfo == null) {
        break missingId;
      }

      id = R.id.view_title_bg;
      View viewTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBg == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPersonalBinding((ConstraintLayout) rootView, btnOpLogin, ivIcLauncher,
          llAboutUs, llEvaluate, llFeedback, llMyOpus, llSetting, llShare, tvLogin, tvVipInfo,
          viewTitleBg);
    }
    // This point is reached only through a break, so id names the missing view. getResourceName
    // turns it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
