/*
 * Binds the item_road_rank_point layout, a RelativeLayout root holding one TextView with id
 * tv_rank. inflate builds the tree and calls bind, which checks for tv_rank and then wraps the
 * root and that view in a holder.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ItemRoadRankPointBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvRank;

  private ItemRoadRankPointBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoadRankPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoadRankPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only shapes the root's layout params; when attachToParent is true it must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.item_road_rank_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoadRankPointBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_rank;
      // Returns null when no view under rootView has this id, which takes the break to the throw
      // below.
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // The root cast runs after the lookup, so a missing tv_rank is reported before a wrong root
      // type would be.
      return new ItemRoadRankPointBinding((RelativeLayout) rootView, tvRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
