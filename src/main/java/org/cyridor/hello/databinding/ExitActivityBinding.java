/*
 * Binds the exit_activity layout: a RelativeLayout root with two TextViews found by ID. inflate
 * builds the tree and passes it to bind. bind returns a binding only when both views are present;
 * otherwise it throws a NullPointerException with the missing ID's resource name.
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

public final class ExitActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView exitConfirm;

  @NonNull
  public final TextView exitTip;

  private ExitActivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView exitConfirm,
      @NonNull TextView exitTip) {
    this.rootView = rootView;
    this.exitConfirm = exitConfirm;
    this.exitTip = exitTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root rather than parent. With a null
    // parent, attachToParent must be false, or addView throws.
    View root = inflater.inflate(R.layout.exit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in order: if exit_confirm is missing, the method stops here and exit_tip is never
      // looked up.
      id = R.id.exit_confirm;
      TextView exitConfirm = ViewBindings.findChildViewById(rootView, id);
      if (exitConfirm == null) {
        break missingId;
      }

      id = R.id.exit_tip;
      TextView exitTip = ViewBindings.findChildViewById(rootView, id);
      if (exitTip == null) {
        break missingId;
      }

      return new ExitActivityBinding((RelativeLayout) rootView, exitConfirm, exitTip);
    }
    // getResourceName turns the ID into its name, such as org.cyridor.hello:id/exit_tip, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
