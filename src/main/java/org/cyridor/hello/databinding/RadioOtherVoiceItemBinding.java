/*
 * Wraps the radio_other_voice_item layout. Its root is a RelativeLayout holding two ImageViews, a
 * CircleImageView, a TextView and an ImageTextButton. Both inflate methods build the tree and hand
 * its root to bind. bind looks up each child by resource id and returns a binding only when every
 * lookup succeeds. The binding exposes the children as public final fields and the root through
 * getRoot.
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

public final class RadioOtherVoiceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView radioItemVoiceContentIv;

  @NonNull
  public final CircleImageView radioItemVoiceIconIv;

  @NonNull
  public final ImageView radioItemVoiceLikeIv;

  @NonNull
  public final TextView radioItemVoiceNickTv;

  @NonNull
  public final ImageTextButton radioItemVoiceShareIv;

  /**
   * Private, so instances exist only after bind has found all five children; none of the fields
   * can be null.
   */
  private RadioOtherVoiceItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView radioItemVoiceContentIv, @NonNull CircleImageView radioItemVoiceIconIv,
      @NonNull ImageView radioItemVoiceLikeIv, @NonNull TextView radioItemVoiceNickTv,
      @NonNull ImageTextButton radioItemVoiceShareIv) {
    this.rootView = rootView;
    this.radioItemVoiceContentIv = radioItemVoiceContentIv;
    this.radioItemVoiceIconIv = radioItemVoiceIconIv;
    this.radioItemVoiceLikeIv = radioItemVoiceLikeIv;
    this.radioItemVoiceNickTv = radioItemVoiceNickTv;
    this.radioItemVoiceShareIv = radioItemVoiceShareIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioOtherVoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioOtherVoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root, which bind needs, rather
    // than parent. parent still gives the root its layout params. Attaching happens in the next
    // step, and only a non-null parent can take it.
    View root = inflater.inflate(R.layout.radio_other_voice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioOtherVoiceItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    // The lookups go content, icon, like, nick, share, and each sets id first. The first view not
    // found stops the block, and any views after it are never searched. With only nick missing,
    // for example, the message names nick, after content, icon and like have already been found.
    missingId: {
      id = R.id.radio_item_voice_content_iv;
      ImageView radioItemVoiceContentIv = ViewBindings.findChildViewById(rootView, id);
      if (radioItemVoiceContentIv == null) {
        break missingId;
      }

      id = R.id.radio_item_voice_icon_iv;
      CircleImageView radioItemVoiceIconIv = ViewBindings.findChildViewById(rootView, id);
      if (radioItemVoiceIconIv == null) {
        break missingId;
      }

      id = R.id.radio_item_voice_like_iv;
      ImageView radioItemVoiceLikeIv = ViewBindings.findChildViewById(rootView, id);
      if (radioItemVoiceLikeIv == null) {
        break missingId;
      }

      id = R.id.radio_item_voice_nick_tv;
      TextView radioItemVoiceNickTv = ViewBindings.findChildViewById(rootView, id);
      if (radioItemVoiceNickTv == null) {
        break missingId;
      }

      id = R.id.radio_item_voice_share_iv;
      ImageTextButton radioItemVoiceShareIv = ViewBindings.findChildViewById(rootView, id);
      if (radioItemVoiceShareIv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or ClassCastException is thrown
      // once all five lookups have passed.
      return new RadioOtherVoiceItemBinding((RelativeLayout) rootView, radioItemVoiceContentIv,
          radioItemVoiceIconIv, radioItemVoiceLikeIv, radioItemVoiceNickTv, radioItemVoiceShareIv);
    }
    // The int id is resolved to its full resource name for the message, so the failure is reported
    // as a NullPointerException naming the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
