/*
 * Provides direct field access to the four TextViews of the item_live_vote_preview layout under
 * its FrameLayout root. inflate creates the tree and passes its root to bind. bind resolves
 * tvDate, tvName, tvParticipantCount and tvView in that order, then either builds the binding or
 * throws for the first view not found.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ItemLiveVotePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like the other view fields, set once by the constructor and non-null for the life of the
   * binding.
   */
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvParticipantCount;

  @NonNull
  public final TextView tvView;

  private ItemLiveVotePreviewBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDate,
      @NonNull TextView tvName, @NonNull TextView tvParticipantCount, @NonNull TextView tvView) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvParticipantCount = tvParticipantCount;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveVotePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveVotePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource is inflated against the parent so its layout params fit that parent, but it is
    // attached only through addView below. With a null parent and false, it is inflated
    // standalone.
    View root = inflater.inflate(R.layout.item_live_vote_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveVotePreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A failure here leaves id as R.id.tvParticipantCount, so the thrown message names that view
      // even though tvDate and tvName were already found.
      id = R.id.tvParticipantCount;
      TextView tvParticipantCount = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipantCount == null) {
        break missingId;
      }

      id = R.id.tvView;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      return new ItemLiveVotePreviewBinding((FrameLayout) rootView, tvDate, tvName,
          tvParticipantCount, tvView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
