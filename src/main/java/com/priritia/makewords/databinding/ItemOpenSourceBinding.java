/*
 * Binds R.layout.item_open_source, a LinearLayout root with one TextView. inflate builds the tree,
 * attaches it only on request, and passes the root to bind. bind finds tv_protocol_name and
 * returns an immutable binding, or throws if it is missing.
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

public final class ItemOpenSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvProtocolName;

  /**
   * Called only from bind, after tvProtocolName has been checked for null.
   */
  private ItemOpenSourceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvProtocolName) {
    this.rootView = rootView;
    this.tvProtocolName = tvProtocolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root; parent only supplies
    // layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_open_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenSourceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only one id is looked up, so a break leaves id as R.id.tv_protocol_name.
    missingId: {
      id = R.id.tv_protocol_name;
      TextView tvProtocolName = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolName == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; another root type throws ClassCastException.
      return new ItemOpenSourceBinding((LinearLayout) rootView, tvProtocolName);
    }
    // Turns the numeric id into its package:type/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
