/*
 * Wraps the radio_other_text_item layout, which holds two TextViews, a CircleImageView, an
 * ImageView and an ImageTextButton under a RelativeLayout root. The inflate methods build the tree
 * and pass its root to bind. bind finds every child by resource id and builds the binding only
 * when all of them are present. Callers then use the public final fields in place of repeated
 * findViewById calls.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;
import org.cyridor.hello.view.customview.ImageTextButton;

public final class RadioOtherTextItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView radioItemTextContentTv;

  @NonNull
  public final CircleImageView radioItemTextIconIv;

  @NonNull
  public final ImageView radioItemTextLikeIv;

  @NonNull
  public final TextView radioItemTextNickTv;

  @NonNull
  public final ImageTextButton radioItemTextShareIv;

  /**
   * Private, so instances come only from bind, and only once all five children have been found
   * non-null.
   */
  private RadioOtherTextItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView radioItemTextContentTv, @NonNull CircleImageView radioItemTextIconIv,
      @NonNull ImageView radioItemTextLikeIv, @NonNull TextView radioItemTextNickTv,
      @NonNull ImageTextButton radioItemTextShareIv) {
    this.rootView = rootView;
    this.radioItemTextContentTv = radioItemTextContentTv;
    this.radioItemTextIconIv = radioItemTextIconIv;
    this.radioItemTextLikeIv = radioItemTextLikeIv;
    this.radioItemTextNickTv = radioItemTextNickTv;
    this.radioItemTextShareIv = radioItemTextShareIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioOtherTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioOtherTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with false so that it returns the layout's own root and not parent; parent
    // only supplies the layout params. The manual addView then attaches the root when asked, and
    // that path needs a non-null parent.
    View root = inflater.inflate(R.layout.radio_other_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioOtherTextItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    // The lookups run in field order: content, icon, like, nick, share. If two views are missing,
    // for example like and share, the loop breaks at like, and only like is named in the
    // exception.
    missingId: {
      id = R.id.radio_item_text_content_tv;
      TextView radioItemTextContentTv = ViewBindings.findChildViewById(rootView, id);
      if (radioItemTextContentTv == null) {
        break missingId;
      }

      id = R.id.radio_item_text_icon_iv;
      CircleImageView radioItemTextIconIv = ViewBindings.findChildViewById(rootView, id);
      if (radioItemTextIconIv == null) {
        break missingId;
      }

      id = R.id.radio_item_text_like_iv;
      ImageView radioItemTextLikeIv = ViewBindings.findChildViewById(rootView, id);
      if (radioItemTextLikeIv == null) {
        break missingId;
      }

      id = R.id.radio_item_text_nick_tv;
      TextView radioItemTextNickTv = ViewBindings.findChildViewById(rootView, id);
      if (radioItemTextNickTv == null) {
        break missingId;
      }

      id = R.id.radio_item_text_share_iv;
      ImageTextButton radioItemTextShareIv = ViewBindings.findChildViewById(rootView, id);
      if (radioItemTextShareIv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup has passed. A layout with
      // another root type fails here with ClassCastException, not with the missing-view exception.
      return new RadioOtherTextItemBinding((RelativeLayout) rootView, radioItemTextContentTv,
          radioItemTextIconIv, radioItemTextLikeIv, radioItemTextNickTv, radioItemTextShareIv);
    }
    // The int id left by the break is turned into its resource name, so the message reads as the
    // missing view's full name. The failure is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
