/*
 * Binds the tips_view_1 layout, exposing its LinearLayout root and one ImageView found under the
 * id ivIsee. Both inflate overloads lead to bind, which does the lookup and builds the binding.
 * The other TipsView bindings look up the same id name, each in its own layout.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class TipsView1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIsee;

  private TipsView1Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivIsee) {
    this.rootView = rootView;
    this.ivIsee = ivIsee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsView1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipsView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; the add below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tips_view_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsView1Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ivIsee;
      ImageView ivIsee = ViewBindings.findChildViewById(rootView, id);
      if (ivIsee == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new TipsView1Binding((LinearLayout) rootView, ivIsee);
    }
    // Reached only through the break; the ivIsee id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
