/*
 * Binds the item_navigation_list layout, a LinearLayout root holding an image and a text child, to
 * two typed fields. inflate builds the layout and passes it to bind. bind finds the two children
 * by ID and throws a NullPointerException naming whichever is missing first.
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

public final class ItemNavigationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView channelImage;

  @NonNull
  public final TextView channelText;

  private ItemNavigationListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView channelImage, @NonNull TextView channelText) {
    this.rootView = rootView;
    this.channelImage = channelImage;
    this.channelText = channelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavigationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavigationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the layout root comes back even when parent is given; the
    // manual add below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_navigation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavigationListBinding bind(@NonNull View rootView) {
    int id;
    // If channel_image is missing, the block is left at once and channel_text is never searched;
    // id then holds the channel_image ID for the exception message.
    missingId: {
      id = R.id.channel_image;
      ImageView channelImage = ViewBindings.findChildViewById(rootView, id);
      if (channelImage == null) {
        break missingId;
      }

      id = R.id.channel_text;
      TextView channelText = ViewBindings.findChildViewById(rootView, id);
      if (channelText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ItemNavigationListBinding((LinearLayout) rootView, channelImage, channelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
