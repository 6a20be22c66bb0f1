/*
 * Binds the item_road_condition layout, a FrameLayout root with one cover ImageView and six
 * TextViews. inflate builds the tree and passes its root to bind. bind resolves ivCover, tvDate,
 * tvDelete, tvLocation, tvName, tvPlay and tvPost in that order and creates the holder only if all
 * seven exist. A missing view ends binding with a NullPointerException naming that id, and a root
 * of another class ends it with a ClassCastException.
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

public final class ItemRoadConditionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvPost;

  private ItemRoadConditionBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCover,
      @NonNull TextView tvDate, @NonNull TextView tvDelete, @NonNull TextView tvLocation,
      @NonNull TextView tvName, @NonNull TextView tvPlay, @NonNull TextView tvPost) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvDate = tvDate;
    this.tvDelete = tvDelete;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvPlay = tvPlay;
    this.tvPost = tvPost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root are not turned into layout params;
   * the caller attaches getRoot() itself.
   */
  @NonNull
  public static ItemRoadConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoadConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_road_condition, parent, false);
    // attachToParent set to true needs a non-null parent. addView runs before bind, so if bind
    // then fails, the new root is already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoadConditionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null result breaks out of this block with id left at the failed lookup, skipping the
    // constructor call.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tvPost;
      TextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      // Reached only with all seven views found; the FrameLayout cast happens last.
      return new ItemRoadConditionBinding((FrameLayout) rootView, ivCover, tvDate, tvDelete,
          tvLocation, tvName, tvPlay, tvPost);
    }
    // For example, with tvPlay absent, getResourceName turns R.id.tvPlay into its full resource
    // name, which is appended after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
