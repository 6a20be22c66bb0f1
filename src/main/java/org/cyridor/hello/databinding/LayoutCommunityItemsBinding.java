/*
 * Binds the layout_community_items view tree, exposing four JMRoundedImageView items and four
 * ConstraintLayout groups named community, help, landscape and league, plus the ConstraintLayout
 * root under two names. inflate builds the tree and passes it to bind, which resolves the eight
 * children in a fixed order and throws naming the first id not found, so each field of a returned
 * binding is non-null. The binding holds no other state, only references into the view tree it was
 * given.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;

public final class LayoutCommunityItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JMRoundedImageView communityItemCommunity;

  @NonNull
  public final ConstraintLayout communityItemGroupCommunity;

  @NonNull
  public final ConstraintLayout communityItemGroupHelp;

  @NonNull
  public final ConstraintLayout communityItemGroupLandscape;

  @NonNull
  public final ConstraintLayout communityItemGroupLeague;

  @NonNull
  public final JMRoundedImageView communityItemHelp;

  @NonNull
  public final JMRoundedImageView communityItemLandscape;

  @NonNull
  public final JMRoundedImageView communityItemLeague;

  /**
   * Same object as rootView: bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout lyCommunityOptions;

  /**
   * Private, so instances come only from bind, which has already resolved and checked every
   * argument.
   */
  private LayoutCommunityItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull JMRoundedImageView communityItemCommunity,
      @NonNull ConstraintLayout communityItemGroupCommunity,
      @NonNull ConstraintLayout communityItemGroupHelp,
      @NonNull ConstraintLayout communityItemGroupLandscape,
      @NonNull ConstraintLayout communityItemGroupLeague,
      @NonNull JMRoundedImageView communityItemHelp,
      @NonNull JMRoundedImageView communityItemLandscape,
      @NonNull JMRoundedImageView communityItemLeague,
      @NonNull ConstraintLayout lyCommunityOptions) {
    this.rootView = rootView;
    this.communityItemCommunity = communityItemCommunity;
    this.communityItemGroupCommunity = communityItemGroupCommunity;
    this.communityItemGroupHelp = communityItemGroupHelp;
    this.communityItemGroupLandscape = communityItemGroupLandscape;
    this.communityItemGroupLeague = communityItemGroupLeague;
    this.communityItemHelp = communityItemHelp;
    this.communityItemLandscape = communityItemLandscape;
    this.communityItemLeague = communityItemLeague;
    this.lyCommunityOptions = lyCommunityOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommunityItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommunityItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take its layout params from parent without
    // attaching; attaching happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_community_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommunityItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The result type comes from the variable, so a view with this id that is not a
      // JMRoundedImageView throws ClassCastException at the assignment rather than reaching the
      // null check.
      JMRoundedImageView communityItemCommunity = ViewBindings.findChildViewById(rootView, R.id.community_item_community);
      if (communityItemCommunity == null) {
        id = R.id.community_item_community;
        break missingId;
      }

      // The order is the community image, then all four groups, then the help, landscape and
      // league images; if both community_item_group_help and community_item_help are missing, the
      // group id is the one reported.
      ConstraintLayout communityItemGroupCommunity = ViewBindings.findChildViewById(rootView, R.id.community_item_group_community);
      if (communityItemGroupCommunity == null) {
        id = R.id.community_item_group_community;
        break missingId;
      }

      ConstraintLayout communityItemGroupHelp = ViewBindings.findChildViewById(rootView, R.id.community_item_group_help);
      if (communityItemGroupHelp == null) {
        id = R.id.community_item_group_help;
        break missingId;
      }

      ConstraintLayout communityItemGroupLandscape = ViewBindings.findChildViewById(rootView, R.id.community_item_group_landscape);
      if (communityItemGroupLandscape == null) {
        id = R.id.community_item_group_landscape;
        break missingId;
      }

      ConstraintLayout communityItemGroupLeague = ViewBindings.findChildViewById(rootView, R.id.community_item_group_league);
      if (communityItemGroupLeague == null) {
        id = R.id.community_item_group_league;
        break missingId;
      }

      JMRoundedImageView communityItemHelp = ViewBindings.findChildViewById(rootView, R.id.community_item_help);
      if (communityItemHelp == null) {
        id = R.id.community_item_help;
        break missingId;
      }

      JMRoundedImageView communityItemLandscape = ViewBindings.findChildViewById(rootView, R.id.community_item_landscape);
      if (communityItemLandscape == null) {
        id = R.id.community_item_landscape;
        break missingId;
      }

      JMRoundedImageView communityItemLeague = ViewBindings.findChildViewById(rootView, R.id.community_item_league);
      if (communityItemLeague == null) {
        id = R.id.community_item_league;
        break missingId;
      }

      // This field is the root itself, cast after all eight lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout lyCommunityOptions = (ConstraintLayout) rootView;

      return new LayoutCommunityItemsBinding((ConstraintLayout) rootView, communityItemCommunity,
          communityItemGroupCommunity, communityItemGroupHelp, communityItemGroupLandscape,
          communityItemGroupLeague, communityItemHelp, communityItemLandscape, communityItemLeague,
          lyCommunityOptions);
    }
    // Example: if only community_item_league is missing, the seven earlier lookups succeed, id is
    // R.id.community_item_league, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
