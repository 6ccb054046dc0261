/*
 * Binds the four text views of the item_setting_personal_info_get layout, whose root is a
 * LinearLayout, to final fields so callers reach them without their own id lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind finds each child by id and stops at the
 * first one that is absent. If all are present, it wraps the root and the four children in one
 * instance whose fields never change.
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

public final class ItemSettingPersonalInfoGetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHandle;

  @NonNull
  public final TextView tvInfoType;

  @NonNull
  public final TextView tvScenes;

  @NonNull
  public final TextView tvTarget;

  private ItemSettingPersonalInfoGetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHandle, @NonNull TextView tvInfoType, @NonNull TextView tvScenes,
      @NonNull TextView tvTarget) {
    this.rootView = rootView;
    this.tvHandle = tvHandle;
    this.tvInfoType = tvInfoType;
    this.tvScenes = tvScenes;
    this.tvTarget = tvTarget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingPersonalInfoGetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingPersonalInfoGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater build layout params for the parent
    // without adding the root; the add happens below only when asked, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_setting_personal_info_get, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingPersonalInfoGetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_handle;
      TextView tvHandle = ViewBindings.findChildViewById(rootView, id);
      if (tvHandle == null) {
        break missingId;
      }

      id = R.id.tv_info_type;
      TextView tvInfoType = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoType == null) {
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

      return new ItemSettingPersonalInfoGetBinding((LinearLayout) rootView, tvHandle, tvInfoType,
          tvScenes, tvTarget);
    }
    // Only a break reaches here, so id still holds the id of the missing view, and the message
    // names that resource rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
