/*
 * Wraps the notification-applet layout, a LinearLayout root holding five TextViews and a close
 * ImageView, each exposed as a final non-null field. Instances come from inflate, which creates
 * the views and forwards the root, or from bind on an existing view. bind resolves the six
 * children by ID in declaration order and constructs the binding only when all are present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing one.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class NotificationAppletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carDesc;

  @NonNull
  public final TextView cargoDesc;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView navigateTo;

  @NonNull
  public final TextView srcToDst;

  private NotificationAppletBinding(@NonNull LinearLayout rootView, @NonNull TextView carDesc,
      @NonNull TextView cargoDesc, @NonNull ImageView close, @NonNull TextView name,
      @NonNull TextView navigateTo, @NonNull TextView srcToDst) {
    this.rootView = rootView;
    this.carDesc = carDesc;
    this.cargoDesc = cargoDesc;
    this.close = close;
    this.name = name;
    this.navigateTo = navigateTo;
    this.srcToDst = srcToDst;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationAppletBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no parent to build params from, and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationAppletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_applet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationAppletBinding bind(@NonNull View rootView) {
    int id;
    // Example: if car_desc and cargo_desc resolve but close is absent, the break leaves id at
    // R.id.close, and the message ends with that ID's resource name.
    missingId: {
      id = R.id.car_desc;
      TextView carDesc = ViewBindings.findChildViewById(rootView, id);
      if (carDesc == null) {
        break missingId;
      }

      id = R.id.cargo_desc;
      TextView cargoDesc = ViewBindings.findChildViewById(rootView, id);
      if (cargoDesc == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.navigate_to;
      TextView navigateTo = ViewBindings.findChildViewById(rootView, id);
      if (navigateTo == null) {
        break missingId;
      }

      id = R.id.src_to_dst;
      TextView srcToDst = ViewBindings.findChildViewById(rootView, id);
      if (srcToDst == null) {
        break missingId;
      }

      return new NotificationAppletBinding((LinearLayout) rootView, carDesc, cargoDesc, close, name,
          navigateTo, srcToDst);
    }
    // getResourceName needs id to exist in the resources; here it always comes from the R.id
    // constants assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
