/*
 * Binds R.layout.item_banner_image, a ConstraintLayout holding one CustomRoundAngleImageView.
 * inflate builds the tree, optionally attaches it to a parent, and passes the root to bind. bind
 * finds iv_banner_image and returns the binding, or throws if it is missing.
 */
package com.priritia.makewords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priritia.makewords.R;
import com.priritia.makewords.views.CustomRoundAngleImageView;

public final class ItemBannerImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomRoundAngleImageView ivBannerImage;

  /**
   * Private so that bind, which rejects a null image view, is the only way to get an instance.
   */
  private ItemBannerImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRoundAngleImageView ivBannerImage) {
    this.rootView = rootView;
    this.ivBannerImage = ivBannerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own top view instead of parent, which is what bind
    // expects. attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_banner_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_banner_image;
      // findChildViewById is generic, so assigning its result to a CustomRoundAngleImageView
      // inserts a cast. A view with this id of another class throws ClassCastException rather than
      // being treated as missing.
      CustomRoundAngleImageView ivBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemBannerImageBinding((ConstraintLayout) rootView, ivBannerImage);
    }
    // With one lookup, id here is always R.id.iv_banner_image, expanded to its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
