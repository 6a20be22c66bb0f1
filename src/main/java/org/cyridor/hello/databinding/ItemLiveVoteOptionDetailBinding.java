/*
 * Maps the nine child views of the item_live_vote_option_detail layout onto public final fields:
 * two FrameLayouts and seven TextViews under a LinearLayout root. Callers create the row with an
 * inflate method, which inflates the resource and then calls bind. They can also call bind
 * directly on a root inflated elsewhere. bind resolves every id before any instance exists, so a
 * half-filled binding is never returned; the first absent id ends the attempt with a
 * NullPointerException.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ItemLiveVoteOptionDetailBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as LinearLayout rather than
   * as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAgree;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreePeople;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvParticipant;

  @NonNull
  public final TextView tvUncommitted;

  @NonNull
  public final TextView tvVoteStatus;

  /**
   * Only bind calls this, after each of the nine lookups has succeeded, so no argument can be null
   * here.
   */
  private ItemLiveVoteOptionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flAgree, @NonNull FrameLayout flProgress, @NonNull TextView tvAgree,
      @NonNull TextView tvAgreePeople, @NonNull TextView tvContent, @NonNull TextView tvLabel,
      @NonNull TextView tvParticipant, @NonNull TextView tvUncommitted,
      @NonNull TextView tvVoteStatus) {
    this.rootView = rootView;
    this.flAgree = flAgree;
    this.flProgress = flProgress;
    this.tvAgree = tvAgree;
    this.tvAgreePeople = tvAgreePeople;
    this.tvContent = tvContent;
    this.tvLabel = tvLabel;
    this.tvParticipant = tvParticipant;
    this.tvUncommitted = tvUncommitted;
    this.tvVoteStatus = tvVoteStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveVoteOptionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no layout params from a parent until it is
    // added to one later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveVoteOptionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_vote_option_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveVoteOptionDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups stop at the first failure. If flProgress is absent, tvAgree through tvVoteStatus are
    // never searched, and the message names flProgress even when later ids are also missing.
    missingId: {
      id = R.id.flAgree;
      FrameLayout flAgree = ViewBindings.findChildViewById(rootView, id);
      if (flAgree == null) {
        break missingId;
      }

      id = R.id.flProgress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvAgreePeople;
      TextView tvAgreePeople = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreePeople == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvParticipant;
      TextView tvParticipant = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipant == null) {
        break missingId;
      }

      id = R.id.tvUncommitted;
      TextView tvUncommitted = ViewBindings.findChildViewById(rootView, id);
      if (tvUncommitted == null) {
        break missingId;
      }

      id = R.id.tvVoteStatus;
      TextView tvVoteStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteStatus == null) {
        break missingId;
      }

      // Reached only when all nine views were found. The cast needs the layout's root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ItemLiveVoteOptionDetailBinding((LinearLayout) rootView, flAgree, flProgress,
          tvAgree, tvAgreePeople, tvContent, tvLabel, tvParticipant, tvUncommitted, tvVoteStatus);
    }
    // getResourceName gives the full resource name of the saved id, which is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
