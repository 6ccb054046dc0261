/*
 * Wraps the activity_custom_stroke_edit layout in typed fields. These include the project's
 * ColorFilterView, CommonTitleView and MovePathRelativeLayout, two SeekBars, a Button and two
 * TextViews. A caller reaches them through inflate, which inflates the layout and then calls bind,
 * or through bind directly on an existing view. bind resolves the ids in a fixed order and throws
 * on the first one that is missing, so every field of a returned binding is non-null.
 */
package com.priritia.makewords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priritia.makewords.R;
import com.priritia.makewords.views.ColorFilterView;
import com.priritia.makewords.views.CommonTitleView;
import com.priritia.makewords.views.MovePathRelativeLayout;

public final class ActivityCustomStrokeEditBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. A layout with a different root type fails at
   * that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final CommonTitleView ctvTitle;

  /**
   * Declared as ColorFilterView, so whatever the layout puts under the imageview id must be that
   * type for the assignment to work at runtime.
   */
  @NonNull
  public final ColorFilterView imageview;

  @NonNull
  public final MovePathRelativeLayout mprl;

  @NonNull
  public final SeekBar sbEraser;

  /**
   * This field and its id are both spelled seekbarLum, unlike the snake_case ids used for the
   * other views.
   */
  @NonNull
  public final SeekBar seekbarLum;

  @NonNull
  public final TextView tvReturn;

  @NonNull
  public final TextView tvReverse;

  private ActivityCustomStrokeEditBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFinish, @NonNull CommonTitleView ctvTitle,
      @NonNull ColorFilterView imageview, @NonNull MovePathRelativeLayout mprl,
      @NonNull SeekBar sbEraser, @NonNull SeekBar seekbarLum, @NonNull TextView tvReturn,
      @NonNull TextView tvReverse) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.ctvTitle = ctvTitle;
    this.imageview = imageview;
    this.mprl = mprl;
    this.sbEraser = sbEraser;
    this.seekbarLum = seekbarLum;
    this.tvReturn = tvReturn;
    this.tvReverse = tvReverse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomStrokeEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomStrokeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. The view is added to it
    // afterwards, and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_custom_stroke_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomStrokeEditBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups run from btn_finish through tv_reverse. A break at any step keeps that step's id for
    // the error message below.
    missingId: {
      id = R.id.btn_finish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.ctv_title;
      CommonTitleView ctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitle == null) {
        break missingId;
      }

      id = R.id.imageview;
      ColorFilterView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.mprl;
      MovePathRelativeLayout mprl = ViewBindings.findChildViewById(rootView, id);
      if (mprl == null) {
        break missingId;
      }

      id = R.id.sb_eraser;
      SeekBar sbEraser = ViewBindings.findChildViewById(rootView, id);
      if (sbEraser == null) {
        break missingId;
      }

      // Looked up by R.id.seekbarLum exactly as spelled. Renaming the id in the layout needs a
      // matching change here.
      id = R.id.seekbarLum;
      SeekBar seekbarLum = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLum == null) {
        break missingId;
      }

      id = R.id.tv_return;
      TextView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      id = R.id.tv_reverse;
      TextView tvReverse = ViewBindings.findChildViewById(rootView, id);
      if (tvReverse == null) {
        break missingId;
      }

      // Reached only when all eight child lookups succeed. The LinearLayout cast is the last step
      // that can fail.
      return new ActivityCustomStrokeEditBinding((LinearLayout) rootView, btnFinish, ctvTitle,
          imageview, mprl, sbEraser, seekbarLum, tvReturn, tvReverse);
    }
    // The integer id is converted to its resource name so the NullPointerException message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
