/*
 * Binds the main-screen layout to eighteen typed, non-null child fields plus its ConstraintLayout
 * root, so screen code can use the banner, the three card views, the image views and the text
 * views directly. The flow matches the other bindings: inflate builds the view tree from the
 * layout resource and optionally adds it to a parent, then bind looks up every child by id and
 * constructs the object. Lookups run in a fixed order and stop at the first one that returns null.
 * That id is then turned into a resource name for the exception, so a layout that lacks any listed
 * view fails at bind time rather than later at first use.
 */
package com.priritia.makewords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priritia.makewords.R;
import com.priritia.makewords.views.CommonTitleView;
import com.zhouwei.mzbanner.MZBannerView;

public final class FragmentMainBinding implements ViewBinding {
  /**
   * getRoot exposes this. Its type follows from the cast in bind, so the layout root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MZBannerView banner;

  @NonNull
  public final TextView bihuazaozi;

  /**
   * Holds the project's own title view type, located by id like the platform widgets.
   */
  @NonNull
  public final CommonTitleView ctvTitle;

  @NonNull
  public final CardView cvBhzz;

  @NonNull
  public final CardView cvSfzb;

  @NonNull
  public final CardView cvZpmh;

  @NonNull
  public final TextView enhanceTitle;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivExColor;

  @NonNull
  public final ImageView ivExDongman;

  @NonNull
  public final ImageView ivExEnhance;

  @NonNull
  public final TextView titleColorPaint;

  @NonNull
  public final TextView titleDongman;

  @NonNull
  public final TextView titleEnhanceDes;

  @NonNull
  public final TextView tvColorDes;

  @NonNull
  public final TextView tvDongmanDes;

  @NonNull
  public final TextView tvEnhanceDes;

  @NonNull
  public final TextView tvTitle;

  private FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull MZBannerView banner,
      @NonNull TextView bihuazaozi, @NonNull CommonTitleView ctvTitle, @NonNull CardView cvBhzz,
      @NonNull CardView cvSfzb, @NonNull CardView cvZpmh, @NonNull TextView enhanceTitle,
      @NonNull ImageView ivAdd, @NonNull ImageView ivExColor, @NonNull ImageView ivExDongman,
      @NonNull ImageView ivExEnhance, @NonNull TextView titleColorPaint,
      @NonNull TextView titleDongman, @NonNull TextView titleEnhanceDes, @NonNull TextView tvColorDes,
      @NonNull TextView tvDongmanDes, @NonNull TextView tvEnhanceDes, @NonNull TextView tvTitle) {
    // Called only from bind after all eighteen children were found, which is what lets every field
    // carry @NonNull.
    this.rootView = rootView;
    this.banner = banner;
    this.bihuazaozi = bihuazaozi;
    this.ctvTitle = ctvTitle;
    this.cvBhzz = cvBhzz;
    this.cvSfzb = cvSfzb;
    this.cvZpmh = cvZpmh;
    this.enhanceTitle = enhanceTitle;
    this.ivAdd = ivAdd;
    this.ivExColor = ivExColor;
    this.ivExDongman = ivExDongman;
    this.ivExEnhance = ivExEnhance;
    this.titleColorPaint = titleColorPaint;
    this.titleDongman = titleDongman;
    this.titleEnhanceDes = titleEnhanceDes;
    this.tvColorDes = tvColorDes;
    this.tvDongmanDes = tvDongmanDes;
    this.tvEnhanceDes = tvEnhanceDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, and attaching is done separately with addView. This keeps the
    // inflated layout root, not the parent, as the view handed to bind and stored as rootView.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is written before each lookup, so when a lookup returns null and the block is left, id
    // names exactly that view. Views later in the list are not checked, so a layout missing
    // several views reports only the earliest one in this sequence.
    missingId: {
      id = R.id.banner;
      // findChildViewById returns whatever type the variable declares. If the view with this id is
      // not an MZBannerView, the assignment throws ClassCastException instead of breaking to the
      // missing-id path.
      MZBannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bihuazaozi;
      TextView bihuazaozi = ViewBindings.findChildViewById(rootView, id);
      if (bihuazaozi == null) {
        break missingId;
      }

      id = R.id.ctv_title;
      CommonTitleView ctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitle == null) {
        break missingId;
      }

      id = R.id.cv_bhzz;
      CardView cvBhzz = ViewBindings.findChildViewById(rootView, id);
      if (cvBhzz == null) {
        break missingId;
      }

      id = R.id.cv_sfzb;
      CardView cvSfzb = ViewBindings.findChildViewById(rootView, id);
      if (cvSfzb == null) {
        break missingId;
      }

      id = R.id.cv_zpmh;
      CardView cvZpmh = ViewBindings.findChildViewById(rootView, id);
      if (cvZpmh == null) {
        break missingId;
      }

      id = R.id.enhanceTitle;
      TextView enhanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (enhanceTitle == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_ex_color;
      ImageView ivExColor = ViewBindings.findChildViewById(rootView, id);
      if (ivExColor == null) {
        break missingId;
      }

      id = R.id.iv_ex_dongman;
      ImageView ivExDongman = ViewBindings.findChildViewById(rootView, id);
      if (ivExDongman == null) {
        break missingId;
      }

      id = R.id.iv_ex_enhance;
      ImageView ivExEnhance = ViewBindings.findChildViewById(rootView, id);
      if (ivExEnhance == null) {
        break missingId;
      }

      id = R.id.title_color_paint;
      TextView titleColorPaint = ViewBindings.findChildViewById(rootView, id);
      if (titleColorPaint == null) {
        break missingId;
      }

      id = R.id.title_dongman;
      TextView titleDongman = ViewBindings.findChildViewById(rootView, id);
      if (titleDongman == null) {
        break missingId;
      }

      id = R.id.title_enhance_des;
      TextView titleEnhanceDes = ViewBindings.findChildViewById(rootView, id);
      if (titleEnhanceDes == null) {
        break missingId;
      }

      id = R.id.tv_color_des;
      TextView tvColorDes = ViewBindings.findChildViewById(rootView, id);
      if (tvColorDes == null) {
        break missingId;
      }

      id = R.id.tv_dongman_des;
      TextView tvDongmanDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDongmanDes == null) {
        break missingId;
      }

      id = R.id.tv_enhance_des;
      TextView tvEnhanceDes = ViewBindings.findChildViewById(rootView, id);
      if (tvEnhanceDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast to ConstraintLayout fails
      // with ClassCastException if the layout's root element is of another type.
      return new FragmentMainBinding((ConstraintLayout) rootView, banner, bihuazaozi, ctvTitle,
          cvBhzz, cvSfzb, cvZpmh, enhanceTitle, ivAdd, ivExColor, ivExDongman, ivExEnhance,
          titleColorPaint, titleDongman, titleEnhanceDes, tvColorDes, tvDongmanDes, tvEnhanceDes,
          tvTitle);
    }
    // The resource name read here identifies the missing view in the message, for example one
    // ending in id/tv_title if only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
