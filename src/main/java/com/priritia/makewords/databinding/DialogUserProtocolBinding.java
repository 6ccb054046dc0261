/*
 * Binds the dialog_user_protocol layout, a LinearLayout root with two Buttons and a TextView, into
 * final public fields for the caller. inflate builds the tree and hands its root to bind. bind
 * checks the ids tv_exit, tv_protocol and tv_sure in that order and throws a NullPointerException
 * naming the first one that is absent.
 */
package com.priritia.makewords.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priritia.makewords.R;

public final class DialogUserProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a Button, as is tvSure; bind assigns the tv_exit and tv_sure lookups straight to
   * Button variables.
   */
  @NonNull
  public final Button tvExit;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final Button tvSure;

  private DialogUserProtocolBinding(@NonNull LinearLayout rootView, @NonNull Button tvExit,
      @NonNull TextView tvProtocol, @NonNull Button tvSure) {
    this.rootView = rootView;
    this.tvExit = tvExit;
    this.tvProtocol = tvProtocol;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by parent.addView after inflating, so bind always receives the inflated
   * root; attachToParent true requires a non-null parent.
   */
  @NonNull
  public static DialogUserProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_user_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserProtocolBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.tv_exit;
      Button tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      Button tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // All three lookups succeeded by this point. A root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new DialogUserProtocolBinding((LinearLayout) rootView, tvExit, tvProtocol, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
