/*
 * Wraps the item_live_avatar_rank layout: a FrameLayout root with a CircleImageView, an ImageView,
 * a TextView and a plain View. Both inflate overloads funnel into bind. bind finds the four
 * children in order, then builds the binding, or throws for the first ID not found. A built
 * binding always has all four views set.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;

public final class ItemLiveAvatarRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final TextView tvDistance;

  /**
   * Declared as a plain View, so any view type in the layout satisfies the lookup, and callers get
   * no subclass-specific methods.
   */
  @NonNull
  public final View viewBG;

  /**
   * Private; only bind constructs instances, after checking every view.
   */
  private ItemLiveAvatarRankBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView civAvatar, @NonNull ImageView ivCrown, @NonNull TextView tvDistance,
      @NonNull View viewBG) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.ivCrown = ivCrown;
    this.tvDistance = tvDistance;
    this.viewBG = viewBG;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveAvatarRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveAvatarRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the item root is returned. The parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_live_avatar_rank, parent, false);
    // When attachToParent is true, a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveAvatarRankBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves it naming the missing view.
      id = R.id.civAvatar;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.ivCrown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.viewBG;
      View viewBG = ViewBindings.findChildViewById(rootView, id);
      if (viewBG == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemLiveAvatarRankBinding((FrameLayout) rootView, civAvatar, ivCrown, tvDistance,
          viewBG);
    }
    // getResourceName expands id to a name such as <package>:id/ivCrown for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
