/*
 * Binds activity_test, whose root is a TestRelativeLayout and whose one required child is an
 * ImageView with id iv_delete. bind checks that child and casts the root to the custom layout
 * type, so getRoot returns it typed.
 */
package com.priritia.makewords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priritia.makewords.R;
import com.priritia.makewords.test.TestRelativeLayout;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final TestRelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  private ActivityTestBinding(@NonNull TestRelativeLayout rootView, @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public TestRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup happens, so any NullPointerException thrown by bind names iv_delete.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // The XML root must be a TestRelativeLayout or a subclass; otherwise ClassCastException is
      // thrown after the child has already been found.
      return new ActivityTestBinding((TestRelativeLayout) rootView, ivDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
