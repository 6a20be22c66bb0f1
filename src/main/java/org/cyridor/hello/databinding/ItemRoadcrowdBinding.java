/*
 * Wraps the item_roadcrowd layout: a ConstraintLayout root holding a like icon, a player container
 * FrameLayout, a PrepareView and four text views. Both inflate overloads end in bind, and callers
 * with an already inflated root can call bind directly. bind looks up each child by id in a fixed
 * order and throws on the first one that is absent, so every public field of a returned instance
 * is non-null. The instance keeps references to the views in the hierarchy and holds no other
 * state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dueeeke.videocontroller.component.PrepareView;

import org.cyridor.hello.R;

public final class ItemRoadcrowdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as the root, because bind casts rootView itself instead of searching
   * for a child with this id.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutItem;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final PrepareView prepareView;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTime;

  private ItemRoadcrowdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutItem, @NonNull ImageView ivLike,
      @NonNull FrameLayout playerContainer, @NonNull PrepareView prepareView,
      @NonNull TextView tvFrom, @NonNull TextView tvRank, @NonNull TextView tvSpeed,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.constraintLayoutItem = constraintLayoutItem;
    this.ivLike = ivLike;
    this.playerContainer = playerContainer;
    this.prepareView = prepareView;
    this.tvFrom = tvFrom;
    this.tvRank = tvRank;
    this.tvSpeed = tvSpeed;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoadcrowdBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, so the root is neither
    // attached nor given layout params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoadcrowdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout params here and attaching is
    // done separately below; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_roadcrowd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing child throws after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemRoadcrowdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, and a null result breaks out of this labeled
    // block, so id names the first missing view when the throw below is reached. Example: if
    // iv_like is found but player_container is not, id equals R.id.player_container and the
    // message names that resource.
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails here
      // with ClassCastException rather than with the missing-view message.
      ConstraintLayout constraintLayoutItem = (ConstraintLayout) rootView;

      id = R.id.iv_like;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id.
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.prepare_view;
      PrepareView prepareView = ViewBindings.findChildViewById(rootView, id);
      if (prepareView == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new ItemRoadcrowdBinding((ConstraintLayout) rootView, constraintLayoutItem, ivLike,
          playerContainer, prepareView, tvFrom, tvRank, tvSpeed, tvTime);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
