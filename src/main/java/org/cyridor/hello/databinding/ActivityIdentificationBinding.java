/*
 * Gives typed access to the views of an identification screen laid out under a RelativeLayout
 * root, mostly card images, tip texts, bar layouts and a scroll view. Callers get an instance from
 * either inflate overload, which inflates activity_identification and hands the tree to bind, or
 * they call bind on a view they already hold. bind looks up each child by ID in a fixed order and
 * stops at the first absent one with an exception naming it. A returned instance therefore has
 * every field set, and the root is never searched for but taken by casting.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;

public final class ActivityIdentificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView activityIdentificationBack;

  @NonNull
  public final TextView activityIdentificationCenter;

  @NonNull
  public final JMRoundedImageView activityIdentificationCurrCardBack;

  @NonNull
  public final JMRoundedImageView activityIdentificationCurrCardFront;

  @NonNull
  public final TextView activityIdentificationCurrCardTipBack;

  @NonNull
  public final TextView activityIdentificationCurrCardTipFront;

  @NonNull
  public final TextView activityIdentificationCurrPageTip;

  /**
   * Typed as plain View, so callers get only View methods from it without a cast.
   */
  @NonNull
  public final View activityIdentificationCurrPageView;

  @NonNull
  public final ConstraintLayout activityIdentificationLayoutBar;

  @NonNull
  public final ConstraintLayout activityIdentificationLayoutTip;

  @NonNull
  public final TextView activityIdentificationSubmit;

  @NonNull
  public final ScrollView activityScrollview;

  /**
   * Same object as rootView, filled by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final RelativeLayout identityRoot;

  /**
   * Private so that instances come only from bind, after every argument has been found.
   */
  private ActivityIdentificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView activityIdentificationBack, @NonNull TextView activityIdentificationCenter,
      @NonNull JMRoundedImageView activityIdentificationCurrCardBack,
      @NonNull JMRoundedImageView activityIdentificationCurrCardFront,
      @NonNull TextView activityIdentificationCurrCardTipBack,
      @NonNull TextView activityIdentificationCurrCardTipFront,
      @NonNull TextView activityIdentificationCurrPageTip,
      @NonNull View activityIdentificationCurrPageView,
      @NonNull ConstraintLayout activityIdentificationLayoutBar,
      @NonNull ConstraintLayout activityIdentificationLayoutTip,
      @NonNull TextView activityIdentificationSubmit, @NonNull ScrollView activityScrollview,
      @NonNull RelativeLayout identityRoot) {
    this.rootView = rootView;
    this.activityIdentificationBack = activityIdentificationBack;
    this.activityIdentificationCenter = activityIdentificationCenter;
    this.activityIdentificationCurrCardBack = activityIdentificationCurrCardBack;
    this.activityIdentificationCurrCardFront = activityIdentificationCurrCardFront;
    this.activityIdentificationCurrCardTipBack = activityIdentificationCurrCardTipBack;
    this.activityIdentificationCurrCardTipFront = activityIdentificationCurrCardTipFront;
    this.activityIdentificationCurrPageTip = activityIdentificationCurrPageTip;
    this.activityIdentificationCurrPageView = activityIdentificationCurrPageView;
    this.activityIdentificationLayoutBar = activityIdentificationLayoutBar;
    this.activityIdentificationLayoutTip = activityIdentificationLayoutTip;
    this.activityIdentificationSubmit = activityIdentificationSubmit;
    this.activityScrollview = activityScrollview;
    this.identityRoot = identityRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its XML layout_ attributes; whoever
    // attaches the view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent resolve the root's layout params without adding it; adding is done
    // explicitly below. A true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_identification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentificationBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its ID for the error message.
    int id;
    // Each lookup assigns id first and breaks out of this block on null; only a run in which all
    // twelve lookups succeed reaches the return inside it, and every break lands at the message
    // code after the block.
    missingId: {
      id = R.id.activity_identification_back;
      // findChildViewById searches the children of rootView and their descendants, never rootView
      // itself, and returns null when rootView is not a ViewGroup; in that case this first lookup
      // fails and the message names activity_identification_back.
      ImageView activityIdentificationBack = ViewBindings.findChildViewById(rootView, id);
      if (activityIdentificationBack == null) {
        break missingId;
      }

      id = R.id.activity_identification_center;
      // A view that has this ID but another type fails with ClassCastException on assignment here,
      // not with the missing-view message.
      TextView activityIdentificationCenter = ViewBindings.findChildViewById(rootView, id);
      if (activityIdentificationCenter == null) {
        break missingId;
      }

      id = R.id.activity_identification_curr_card_back;
      JMRoundedImageView activityIdentificationCurrCardBack = ViewBindings.findChildViewById(rootView, id);
      if (activityIdentificationCurrCardBack == null) {
        break missingId;
      }

      id = R.id.activity_identification_curr_card_front;
      JMRoundedImageView activityIdentificationCurrCardFront = ViewBindings.findChildViewById(rootView, id);
      if (activityIdentificationCurrCardFront == null) {
        break missingId;
      }

      id = R.id.activity_identification_curr_card_tip_back;
      TextView activityIdentificationCurrCardTipBack = ViewBindings.findChildViewById(rootView, id);
      if (activityIdentificationCurrCardTipBack == null) {
        break missingId;
      }

      id = R.id.activity_identification_curr_card_tip_front;
      TextView activityIdentificationCurrCardTipFront = ViewBindings.findChildViewById(rootView, id);
      if (activityIdentificationCurrCardTipFront == null) {
        break missingId;
      }

      id = R.id.activity_identification_curr_page_tip;
      TextView activityIdentificationCurrPageTip = ViewBindings.findChildViewById(rootView, id);
      if (activityIdentificationCurrPageTip == null) {
        break missingId;
      }

      id = R.id.activity_identification_curr_page_view;
      View activityIdentificationCurrPageView = ViewBindings.findChildViewById(rootView, id);
      if (activityIdentificationCurrPageView == null) {
        break missingId;
      }

      id = R.id.activity_identification_layout_bar;
      ConstraintLayout activityIdentificationLayoutBar = ViewBindings.findChildViewById(rootView, id);
      if (activityIdentificationLayoutBar == null) {
        break missingId;
      }

      id = R.id.activity_identification_layout_tip;
      ConstraintLayout activityIdentificationLayoutTip = ViewBindings.findChildViewById(rootView, id);
      if (activityIdentificationLayoutTip == null) {
        break missingId;
      }

      id = R.id.activity_identification_submit;
      TextView activityIdentificationSubmit = ViewBindings.findChildViewById(rootView, id);
      if (activityIdentificationSubmit == null) {
        break missingId;
      }

      id = R.id.activity_scrollview;
      ScrollView activityScrollview = ViewBindings.findChildViewById(rootView, id);
      if (activityScrollview == null) {
        break missingId;
      }

      // No lookup is done for the root, so a root that is not a RelativeLayout throws
      // ClassCastException here, only after all child lookups have passed.
      RelativeLayout identityRoot = (RelativeLayout) rootView;

      // The root is cast again for rootView, so rootView and identityRoot hold the same object.
      return new ActivityIdentificationBinding((RelativeLayout) rootView,
          activityIdentificationBack, activityIdentificationCenter,
          activityIdentificationCurrCardBack, activityIdentificationCurrCardFront,
          activityIdentificationCurrCardTipBack, activityIdentificationCurrCardTipFront,
          activityIdentificationCurrPageTip, activityIdentificationCurrPageView,
          activityIdentificationLayoutBar, activityIdentificationLayoutTip,
          activityIdentificationSubmit, activityScrollview, identityRoot);
    }
    // Reached only through a break. getResourceName turns the last assigned id into a full name of
    // the form package:id/entry, for example ending in id/activity_scrollview when only the scroll
    // view is missing. The local shares its name with the label above; Java keeps labels apart
    // from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
