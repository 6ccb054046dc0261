/*
 * Collects the four views of R.layout.fragment_words_side_type into final fields: a horizontal
 * scroll view, a radio group, a divider view and a ViewPager2. inflate creates the tree
 * unattached, optionally adds it to a parent, and passes the root to bind. bind checks each id in
 * turn and builds the binding only when all four are present.
 */
package com.priritia.makewords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.priritia.makewords.R;

public final class FragmentWordsSideTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView hsvTitle;

  @NonNull
  public final RadioGroup rgSideCount;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ViewPager2 vpContainer;

  /**
   * Private constructor; bind is the only caller, and it passes only non-null views.
   */
  private FragmentWordsSideTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView hsvTitle, @NonNull RadioGroup rgSideCount,
      @NonNull View viewDivider, @NonNull ViewPager2 vpContainer) {
    this.rootView = rootView;
    this.hsvTitle = hsvTitle;
    this.rgSideCount = rgSideCount;
    this.viewDivider = viewDivider;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordsSideTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordsSideTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own top view, with layout params
    // taken from parent if there is one. The later addView needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_words_side_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordsSideTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run as hsv_title, rg_side_count, view_divider, then vp_container. The first null
    // stops the search, so if rg_side_count and vp_container are both absent, the message names
    // rg_side_count and vp_container is never tried.
    missingId: {
      id = R.id.hsv_title;
      HorizontalScrollView hsvTitle = ViewBindings.findChildViewById(rootView, id);
      if (hsvTitle == null) {
        break missingId;
      }

      id = R.id.rg_side_count;
      RadioGroup rgSideCount = ViewBindings.findChildViewById(rootView, id);
      if (rgSideCount == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager2 vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // Casting requires a ConstraintLayout root; another root type throws ClassCastException.
      return new FragmentWordsSideTypeBinding((ConstraintLayout) rootView, hsvTitle, rgSideCount,
          viewDivider, vpContainer);
    }
    // id still holds the id of the failed lookup, and getResourceName expands it to its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
