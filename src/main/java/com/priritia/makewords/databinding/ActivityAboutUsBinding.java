/*
 * Gives typed fields for the views of the activity_about_us layout, so callers don't have to look
 * them up by id. A caller either calls inflate, which builds the view tree and passes its root to
 * bind, or passes a view it already inflated straight to bind. bind finds each required child by
 * id and creates the binding only when every one is found. If any is missing it throws an
 * exception naming the first absent id.
 */
package com.priritia.makewords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priritia.makewords.R;
import com.priritia.makewords.views.CommonTitleView;

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * This is the layout's top view. bind casts the root it is given to LinearLayout, so the
   * layout's root element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleView ctvTitle;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final TextView tv02;

  @NonNull
  public final TextView tv022;

  @NonNull
  public final TextView tv03;

  @NonNull
  public final TextView tv033;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvVersion;

  private ActivityAboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleView ctvTitle, @NonNull LinearLayout llContact, @NonNull TextView tv02,
      @NonNull TextView tv022, @NonNull TextView tv03, @NonNull TextView tv033,
      @NonNull TextView tvContactUs, @NonNull TextView tvCopyright, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ctvTitle = ctvTitle;
    this.llContact = llContact;
    this.tv02 = tv02;
    this.tv022 = tv022;
    this.tv03 = tv03;
    this.tv033 = tv033;
    this.tvContactUs = tvContactUs;
    this.tvCopyright = tvCopyright;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the view is not attached to anything. With no parent, any
   * layout params on the XML root are not applied.
   */
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand afterwards. The
    // parent is therefore used only to build layout params. If attachToParent is true while parent
    // is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id that
    // failed. Only a run that finds every view reaches the return inside the block.
    missingId: {
      id = R.id.ctv_title;
      CommonTitleView ctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitle == null) {
        break missingId;
      }

      id = R.id.ll_contact;
      LinearLayout llContact = ViewBindings.findChildViewById(rootView, id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.tv_02;
      TextView tv02 = ViewBindings.findChildViewById(rootView, id);
      if (tv02 == null) {
        break missingId;
      }

      id = R.id.tv_022;
      TextView tv022 = ViewBindings.findChildViewById(rootView, id);
      if (tv022 == null) {
        break missingId;
      }

      id = R.id.tv_03;
      TextView tv03 = ViewBindings.findChildViewById(rootView, id);
      if (tv03 == null) {
        break missingId;
      }

      id = R.id.tv_033;
      TextView tv033 = ViewBindings.findChildViewById(rootView, id);
      if (tv033 == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast succeeds only when the root is a LinearLayout. Any other root type throws a
      // ClassCastException here, after all nine lookups have succeeded.
      return new ActivityAboutUsBinding((LinearLayout) rootView, ctvTitle, llContact, tv02, tv022,
          tv03, tv033, tvContactUs, tvCopyright, tvVersion);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // tv_version gives a name ending in "id/tv_version", which is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
