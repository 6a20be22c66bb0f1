/*
 * Wraps the item_list_info layout: a LinearLayout root with a CircleImageView and two
 * AlwaysMarqueeTextViews. The inflate overloads produce the view tree and pass it to bind. bind
 * checks each of the three children in turn and throws a NullPointerException naming the first one
 * it cannot find, so a built binding has no null fields.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.AlwaysMarqueeTextView;
import org.cyridor.hello.view.customview.CircleImageView;

public final class ItemListInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView headImage;

  /**
   * Both text fields are the custom AlwaysMarqueeTextView type, so the layout must declare that
   * class for these IDs or the typed lookup will not match.
   */
  @NonNull
  public final AlwaysMarqueeTextView nicknameText;

  @NonNull
  public final AlwaysMarqueeTextView userTypeText;

  /**
   * Private; bind is the only caller.
   */
  private ItemListInfoBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView headImage,
      @NonNull AlwaysMarqueeTextView nicknameText, @NonNull AlwaysMarqueeTextView userTypeText) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.nicknameText = nicknameText;
    this.userTypeText = userTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the item root is returned, and attaching happens below only when
    // asked.
    View root = inflater.inflate(R.layout.item_list_info, parent, false);
    // Calls addView on parent, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.head_image;
      CircleImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      AlwaysMarqueeTextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      // The ID name is mixed case (userType_text) and must match the layout's ID exactly.
      id = R.id.userType_text;
      AlwaysMarqueeTextView userTypeText = ViewBindings.findChildViewById(rootView, id);
      if (userTypeText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemListInfoBinding((LinearLayout) rootView, headImage, nicknameText,
          userTypeText);
    }
    // id holds whichever of the three IDs failed, and it is expanded to its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
