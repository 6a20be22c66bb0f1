/*
 * Wraps the radio_tip_item layout: inflate builds the tree, and bind finds the single TextView
 * under the RelativeLayout root, failing if it is absent.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class RadioTipItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView radioTipTv;

  private RadioTipItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView radioTipTv) {
    this.rootView = rootView;
    this.radioTipTv = radioTipTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioTipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioTipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root, not parent, for bind to use. The addView below
    // attaches it only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.radio_tip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioTipItemBinding bind(@NonNull View rootView) {
    // Assigned before the lookup, so that when radio_tip_tv is not found, the code after the block
    // can resolve this id to the name it reports.
    int id;
    missingId: {
      id = R.id.radio_tip_tv;
      TextView radioTipTv = ViewBindings.findChildViewById(rootView, id);
      if (radioTipTv == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root, or it throws ClassCastException.
      return new RadioTipItemBinding((RelativeLayout) rootView, radioTipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
