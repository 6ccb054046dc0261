/*
 * Binds activity_src_handler, a layout whose binding exposes only its LinearLayout root, so bind
 * does no child lookups.
 */
package com.priritia.makewords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priritia.makewords.R;

public final class ActivitySrcHandlerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivitySrcHandlerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySrcHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySrcHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_src_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySrcHandlerBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only validation. A null root throws
    // NullPointerException with the message rootView here rather than failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    return new ActivitySrcHandlerBinding((LinearLayout) rootView);
  }
}
