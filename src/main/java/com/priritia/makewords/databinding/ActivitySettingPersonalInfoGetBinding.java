/*
 * Binds the activity_setting_personal_info_get layout, whose ConstraintLayout root holds a title
 * view and a RecyclerView, to typed fields. The inflate overloads build the tree and pass it to
 * bind. bind looks up both children by id and throws a NullPointerException naming the first one
 * that is absent.
 */
package com.priritia.makewords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priritia.makewords.R;
import com.priritia.makewords.views.CommonTitleView;

public final class ActivitySettingPersonalInfoGetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleView ctvTitle;

  @NonNull
  public final RecyclerView rvList;

  private ActivitySettingPersonalInfoGetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleView ctvTitle, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.ctvTitle = ctvTitle;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPersonalInfoGetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPersonalInfoGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so the parent only supplies layout params and
    // the returned root is the layout root itself.
    View root = inflater.inflate(R.layout.activity_setting_personal_info_get, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPersonalInfoGetBinding bind(@NonNull View rootView) {
    int id;
    // ctv_title is checked before rv_list, so if both are missing the error names ctv_title.
    missingId: {
      id = R.id.ctv_title;
      CommonTitleView ctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitle == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Both children are non-null at this point. The root must itself be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new ActivitySettingPersonalInfoGetBinding((ConstraintLayout) rootView, ctvTitle,
          rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
