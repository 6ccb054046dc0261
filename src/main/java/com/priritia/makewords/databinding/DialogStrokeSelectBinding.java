/*
 * Binds the dialog_stroke_select layout, a LinearLayout root holding a TabLayout, a RelativeLayout
 * and a ViewPager, into final public fields. inflate builds the tree and passes its root to bind.
 * bind looks up the three views in order and either builds the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.priritia.makewords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.priritia.makewords.R;

public final class DialogStrokeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tbLayout;

  @NonNull
  public final RelativeLayout viewTop;

  @NonNull
  public final ViewPager vpContainer;

  private DialogStrokeSelectBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tbLayout,
      @NonNull RelativeLayout viewTop, @NonNull ViewPager vpContainer) {
    this.rootView = rootView;
    this.tbLayout = tbLayout;
    this.viewTop = viewTop;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStrokeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the layout's own root comes back, then adds it to parent only if
   * attachToParent is true; that case needs a non-null parent.
   */
  @NonNull
  public static DialogStrokeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_stroke_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStrokeSelectBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.tb_layout;
      TabLayout tbLayout = ViewBindings.findChildViewById(rootView, id);
      if (tbLayout == null) {
        break missingId;
      }

      id = R.id.view_top;
      RelativeLayout viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view. A root that is not a LinearLayout fails
      // the cast with ClassCastException.
      return new DialogStrokeSelectBinding((LinearLayout) rootView, tbLayout, viewTop, vpContainer);
    }
    // For example, a missing vp_container leaves id at R.id.vp_container, so the message ends with
    // com.priritia.makewords:id/vp_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
