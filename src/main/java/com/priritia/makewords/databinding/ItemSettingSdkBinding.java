/*
 * Binds the seven text views of the item_setting_sdk layout, under a LinearLayout root, to public
 * final fields. A caller either inflates the layout through one of the inflate overloads or passes
 * an existing root to bind. bind resolves every child by id in a fixed order before it creates the
 * instance. The first absent child ends the lookup with a NullPointerException naming it, so a
 * binding is never half filled.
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

public final class ItemSettingSdkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBelong;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvObtainType;

  @NonNull
  public final TextView tvPersonalInfo;

  @NonNull
  public final TextView tvPrivicyLink;

  @NonNull
  public final TextView tvScenes;

  @NonNull
  public final TextView tvTarget;

  private ItemSettingSdkBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBelong,
      @NonNull TextView tvName, @NonNull TextView tvObtainType, @NonNull TextView tvPersonalInfo,
      @NonNull TextView tvPrivicyLink, @NonNull TextView tvScenes, @NonNull TextView tvTarget) {
    this.rootView = rootView;
    this.tvBelong = tvBelong;
    this.tvName = tvName;
    this.tvObtainType = tvObtainType;
    this.tvPersonalInfo = tvPersonalInfo;
    this.tvPrivicyLink = tvPrivicyLink;
    this.tvScenes = tvScenes;
    this.tvTarget = tvTarget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingSdkBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and no attach, leaving the root detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, while the parent still shapes the root's
    // layout params; the manual addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_setting_sdk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingSdkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order. If tv_obtain_type were absent, tvBelong and tvName would be
      // found, id would be set to R.id.tv_obtain_type, and the break would skip the last four
      // lookups.
      id = R.id.tv_belong;
      TextView tvBelong = ViewBindings.findChildViewById(rootView, id);
      if (tvBelong == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_obtain_type;
      TextView tvObtainType = ViewBindings.findChildViewById(rootView, id);
      if (tvObtainType == null) {
        break missingId;
      }

      id = R.id.tv_personal_info;
      TextView tvPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfo == null) {
        break missingId;
      }

      id = R.id.tv_privicy_link;
      TextView tvPrivicyLink = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivicyLink == null) {
        break missingId;
      }

      id = R.id.tv_scenes;
      TextView tvScenes = ViewBindings.findChildViewById(rootView, id);
      if (tvScenes == null) {
        break missingId;
      }

      id = R.id.tv_target;
      TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      return new ItemSettingSdkBinding((LinearLayout) rootView, tvBelong, tvName, tvObtainType,
          tvPersonalInfo, tvPrivicyLink, tvScenes, tvTarget);
    }
    // id holds the last id tried, which after a break is the missing one; getResourceName turns it
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
