/*
 * Binds 23 named child views of the view_anchor_menu_more layout, whose root is a
 * ConstraintLayout, to final fields. Among them are five nested ConstraintLayouts, three
 * GridLayouts, a CircleImageView, a TextDrawable, two ImageViews and eleven TextViews. Both
 * inflate overloads pass the inflated root to bind. bind performs every lookup in turn under the
 * root and, only when all succeed, hands them to the private constructor. A single missing view
 * stops the process with a NullPointerException naming its id. getRoot returns the root typed as
 * ConstraintLayout so callers need no cast.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.view.customview.CircleImageView;

public final class ViewAnchorMenuMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  /**
   * A nested section looked up by id below the root, so it is never the root itself.
   */
  @NonNull
  public final ConstraintLayout fansInteraction;

  @NonNull
  public final TextView fansInteractionDescription;

  @NonNull
  public final GridLayout interactionGrid;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView likeNumber;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView numberOfNewFans;

  /**
   * Looked up under the root like the other sections, so outer_container names a descendant and is
   * a different object from getRoot().
   */
  @NonNull
  public final ConstraintLayout outerContainer;

  @NonNull
  public final TextDrawable quitLive;

  @NonNull
  public final TextView receivedGift;

  @NonNull
  public final TextView relationshipDetail;

  @NonNull
  public final ConstraintLayout shortcutAction;

  @NonNull
  public final TextView shortcutActionDescription;

  @NonNull
  public final GridLayout shortcutGrid;

  @NonNull
  public final TextView theNumberOfPeopleOfReward;

  @NonNull
  public final ConstraintLayout tools;

  @NonNull
  public final TextView toolsDescription;

  @NonNull
  public final GridLayout toolsGrid;

  @NonNull
  public final ImageView tvSetting;

  @NonNull
  public final ConstraintLayout userDetail;

  @NonNull
  public final TextView userDetailDescription;

  @NonNull
  public final TextView visitorNumber;

  /**
   * Private, so bind is the only way to build a binding, and bind calls this only after all 23
   * lookups return non-null views. No public field is therefore ever null.
   */
  private ViewAnchorMenuMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ConstraintLayout fansInteraction,
      @NonNull TextView fansInteractionDescription, @NonNull GridLayout interactionGrid,
      @NonNull ImageView ivClose, @NonNull TextView likeNumber, @NonNull TextView nickname,
      @NonNull TextView numberOfNewFans, @NonNull ConstraintLayout outerContainer,
      @NonNull TextDrawable quitLive, @NonNull TextView receivedGift,
      @NonNull TextView relationshipDetail, @NonNull ConstraintLayout shortcutAction,
      @NonNull TextView shortcutActionDescription, @NonNull GridLayout shortcutGrid,
      @NonNull TextView theNumberOfPeopleOfReward, @NonNull ConstraintLayout tools,
      @NonNull TextView toolsDescription, @NonNull GridLayout toolsGrid,
      @NonNull ImageView tvSetting, @NonNull ConstraintLayout userDetail,
      @NonNull TextView userDetailDescription, @NonNull TextView visitorNumber) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.fansInteraction = fansInteraction;
    this.fansInteractionDescription = fansInteractionDescription;
    this.interactionGrid = interactionGrid;
    this.ivClose = ivClose;
    this.likeNumber = likeNumber;
    this.nickname = nickname;
    this.numberOfNewFans = numberOfNewFans;
    this.outerContainer = outerContainer;
    this.quitLive = quitLive;
    this.receivedGift = receivedGift;
    this.relationshipDetail = relationshipDetail;
    this.shortcutAction = shortcutAction;
    this.shortcutActionDescription = shortcutActionDescription;
    this.shortcutGrid = shortcutGrid;
    this.theNumberOfPeopleOfReward = theNumberOfPeopleOfReward;
    this.tools = tools;
    this.toolsDescription = toolsDescription;
    this.toolsGrid = toolsGrid;
    this.tvSetting = tvSetting;
    this.userDetail = userDetail;
    this.userDetailDescription = userDetailDescription;
    this.visitorNumber = visitorNumber;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout; the object is the same root that
   * bind cast and stored.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnchorMenuMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnchorMenuMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the call returns the layout root that bind needs, not the
    // parent. A supplied parent still shapes the root's layout parameters. Attaching happens
    // afterwards, only when asked for, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_anchor_menu_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnchorMenuMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in alphabetical order of id name, from avatar to visitor_number. Only the first
    // missing id in that order is ever reported, even if several are absent.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.fans_interaction;
      ConstraintLayout fansInteraction = ViewBindings.findChildViewById(rootView, id);
      if (fansInteraction == null) {
        break missingId;
      }

      id = R.id.fans_interaction_description;
      TextView fansInteractionDescription = ViewBindings.findChildViewById(rootView, id);
      if (fansInteractionDescription == null) {
        break missingId;
      }

      id = R.id.interaction_grid;
      // GridLayout here is the platform android.widget class; an element of a different GridLayout
      // class with this id would throw ClassCastException on assignment.
      GridLayout interactionGrid = ViewBindings.findChildViewById(rootView, id);
      if (interactionGrid == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.like_number;
      TextView likeNumber = ViewBindings.findChildViewById(rootView, id);
      if (likeNumber == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.number_of_new_fans;
      TextView numberOfNewFans = ViewBindings.findChildViewById(rootView, id);
      if (numberOfNewFans == null) {
        break missingId;
      }

      id = R.id.outer_container;
      // Each lookup searches the root's whole subtree, so a view can be found however deeply it
      // sits inside the nested sections.
      ConstraintLayout outerContainer = ViewBindings.findChildViewById(rootView, id);
      if (outerContainer == null) {
        break missingId;
      }

      id = R.id.quit_live;
      // TextDrawable comes from the app's chat custom view package; the element with quit_live
      // must be that class or a subclass, since the lookup's result type is taken from this
      // declaration.
      TextDrawable quitLive = ViewBindings.findChildViewById(rootView, id);
      if (quitLive == null) {
        break missingId;
      }

      id = R.id.received_gift;
      TextView receivedGift = ViewBindings.findChildViewById(rootView, id);
      if (receivedGift == null) {
        break missingId;
      }

      id = R.id.relationship_detail;
      TextView relationshipDetail = ViewBindings.findChildViewById(rootView, id);
      if (relationshipDetail == null) {
        break missingId;
      }

      id = R.id.shortcut_action;
      ConstraintLayout shortcutAction = ViewBindings.findChildViewById(rootView, id);
      if (shortcutAction == null) {
        break missingId;
      }

      id = R.id.shortcut_action_description;
      TextView shortcutActionDescription = ViewBindings.findChildViewById(rootView, id);
      if (shortcutActionDescription == null) {
        break missingId;
      }

      id = R.id.shortcut_grid;
      GridLayout shortcutGrid = ViewBindings.findChildViewById(rootView, id);
      if (shortcutGrid == null) {
        break missingId;
      }

      id = R.id.the_number_of_people_of_reward;
      TextView theNumberOfPeopleOfReward = ViewBindings.findChildViewById(rootView, id);
      if (theNumberOfPeopleOfReward == null) {
        break missingId;
      }

      id = R.id.tools;
      ConstraintLayout tools = ViewBindings.findChildViewById(rootView, id);
      if (tools == null) {
        break missingId;
      }

      id = R.id.tools_description;
      TextView toolsDescription = ViewBindings.findChildViewById(rootView, id);
      if (toolsDescription == null) {
        break missingId;
      }

      id = R.id.tools_grid;
      GridLayout toolsGrid = ViewBindings.findChildViewById(rootView, id);
      if (toolsGrid == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      // Declared as ImageView, so the element with tv_setting must be an ImageView or a subclass;
      // a plain TextView there would throw ClassCastException.
      ImageView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.user_detail;
      ConstraintLayout userDetail = ViewBindings.findChildViewById(rootView, id);
      if (userDetail == null) {
        break missingId;
      }

      id = R.id.user_detail_description;
      TextView userDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (userDetailDescription == null) {
        break missingId;
      }

      id = R.id.visitor_number;
      // Last lookup: reaching the return below means all 23 views were found.
      TextView visitorNumber = ViewBindings.findChildViewById(rootView, id);
      if (visitorNumber == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Eleven of them are TextViews and
      // six are ConstraintLayouts, so swapping two of the same type would still compile and bind
      // the wrong views. The root cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ViewAnchorMenuMoreBinding((ConstraintLayout) rootView, avatar, fansInteraction,
          fansInteractionDescription, interactionGrid, ivClose, likeNumber, nickname,
          numberOfNewFans, outerContainer, quitLive, receivedGift, relationshipDetail,
          shortcutAction, shortcutActionDescription, shortcutGrid, theNumberOfPeopleOfReward, tools,
          toolsDescription, toolsGrid, tvSetting, userDetail, userDetailDescription, visitorNumber);
    }
    // Reached only through a break, so id is the first failing lookup. For example, if nickname
    // and tools are both missing, only nickname is reported, because the lookup stops before
    // reaching tools.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
