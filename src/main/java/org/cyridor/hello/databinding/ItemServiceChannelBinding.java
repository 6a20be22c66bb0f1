/*
 * Wraps the item_service_channel layout: a LinearLayout root with a button text view, a circular
 * logo image and a name text view. Both inflate overloads funnel into bind, which finds the three
 * children by id in a fixed order and throws on the first one that is absent. The root is also
 * exposed as servicrRoot, so a returned binding always has every field set.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;

public final class ItemServiceChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView serviceButton;

  @NonNull
  public final CircleImageView serviceLogoImage;

  @NonNull
  public final TextView serviceNameText;

  /**
   * The same object as the root view, taken by casting rootView rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout servicrRoot;

  private ItemServiceChannelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView serviceButton, @NonNull CircleImageView serviceLogoImage,
      @NonNull TextView serviceNameText, @NonNull LinearLayout servicrRoot) {
    this.rootView = rootView;
    this.serviceButton = serviceButton;
    this.serviceLogoImage = serviceLogoImage;
    this.serviceNameText = serviceNameText;
    this.servicrRoot = servicrRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; parent only supplies layout params, and attaching is done by
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_service_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceChannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run as service_button, service_logo_image, then service_name_text; a null result
    // leaves the block with id still holding that view's id for the message below.
    missingId: {
      id = R.id.service_button;
      TextView serviceButton = ViewBindings.findChildViewById(rootView, id);
      if (serviceButton == null) {
        break missingId;
      }

      id = R.id.service_logo_image;
      CircleImageView serviceLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceLogoImage == null) {
        break missingId;
      }

      id = R.id.service_name_text;
      TextView serviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (serviceNameText == null) {
        break missingId;
      }

      // The cast comes after all three lookups, so a missing child is reported before a wrong root
      // type, which throws ClassCastException.
      LinearLayout servicrRoot = (LinearLayout) rootView;

      return new ItemServiceChannelBinding((LinearLayout) rootView, serviceButton, serviceLogoImage,
          serviceNameText, servicrRoot);
    }
    // Only reached through a break, with id set to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
