/*
 * Binds the view_live_gift_left layout, a LinearLayout root with a VipFrameLayout, a
 * CircleImageView and three TextViews for count, gift and name. A caller gets an instance through
 * inflate or bind, and bind either fills all five fields or throws before any binding object
 * exists.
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
import org.cyridor.hello.view.customview.VipFrameLayout;

public final class ViewLiveGiftLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found separately from ivHead; bind does not check whether ivHead sits inside flHead.
   */
  @NonNull
  public final VipFrameLayout flHead;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvName;

  private ViewLiveGiftLeftBinding(@NonNull LinearLayout rootView, @NonNull VipFrameLayout flHead,
      @NonNull CircleImageView ivHead, @NonNull TextView tvCount, @NonNull TextView tvGift,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flHead = flHead;
    this.ivHead = ivHead;
    this.tvCount = tvCount;
    this.tvGift = tvGift;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveGiftLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveGiftLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_live_gift_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveGiftLeftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups use the R.id names exactly as written, camelCase flHead and tvGift alongside
      // snake_case iv_head, tv_count and tv_name, and run in the order flHead, iv_head, tv_count,
      // tvGift, tv_name.
      id = R.id.flHead;
      VipFrameLayout flHead = ViewBindings.findChildViewById(rootView, id);
      if (flHead == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvGift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The LinearLayout cast matches the return type of getRoot and runs only after all five
      // lookups succeed.
      return new ViewLiveGiftLeftBinding((LinearLayout) rootView, flHead, ivHead, tvCount, tvGift,
          tvName);
    }
    // The message uses the full resource name, ending in id/tv_count when tv_count is the first
    // view not found; an id with no name raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
