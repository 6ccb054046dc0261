/*
 * Ties the views of the activity_answer layout to four public fields plus a ConstraintLayout root.
 * inflate builds the layout and hands its root to bind. bind looks up each child by id in a fixed
 * order and throws if one is absent, so a binding is returned only when all of them exist.
 */
package com.priritia.makewords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priritia.makewords.R;
import com.priritia.makewords.views.CommonTitleView;

public final class ActivityAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleView ctvTitle;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvQuestion;

  /**
   * Held as a plain View, so the layout may use any view type for this id.
   */
  @NonNull
  public final View viewDivider;

  private ActivityAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleView ctvTitle, @NonNull TextView tvAnswer, @NonNull TextView tvQuestion,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ctvTitle = ctvTitle;
    this.tvAnswer = tvAnswer;
    this.tvQuestion = tvQuestion;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating. The parent only shapes layout params, and it
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in the order title, answer, question, divider. Whichever fails first decides the
    // id in the error.
    missingId: {
      id = R.id.ctv_title;
      CommonTitleView ctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitle == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ActivityAnswerBinding((ConstraintLayout) rootView, ctvTitle, tvAnswer, tvQuestion,
          viewDivider);
    }
    // The numeric id is turned into its resource name so the exception says which view the layout
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
