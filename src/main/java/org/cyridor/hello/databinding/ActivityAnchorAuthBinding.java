/*
 * Binds the activity_anchor_auth layout: a ConstraintLayout root with sixteen named views,
 * including two EditTexts, four ImageViews, two RoundLinerLayouts and several text views. Either
 * inflate overload creates the tree and passes it to bind. bind looks up each view in a fixed
 * order and constructs the binding only when all are present; otherwise it throws
 * NullPointerException naming the first absent ID. Fields are final and assigned once, so a
 * binding stays tied to the tree it was built from.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.AutoSizeTextView;
import org.cyridor.hello.live.RoundLinerLayout;
import org.cyridor.hello.live.RoundTextView;

public final class ActivityAnchorAuthBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot with the narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView btnSubmit;

  @NonNull
  public final ImageView chatActivityLeftIv;

  @NonNull
  public final LinearLayout chatActivityLeftIvLayout;

  /**
   * Declared and looked up as a TextView, so it is used as a text view, not as an ImageView.
   */
  @NonNull
  public final TextView chatActivitySwitchChannelIv;

  @NonNull
  public final AutoSizeTextView chatActivityTitleIv;

  @NonNull
  public final ConstraintLayout clTitleView;

  @NonNull
  public final EditText edIdCode;

  @NonNull
  public final EditText edName;

  @NonNull
  public final ImageView ivCardBack;

  @NonNull
  public final ImageView ivCardBackTip;

  @NonNull
  public final ImageView ivCardFront;

  @NonNull
  public final ImageView ivCardFrontTip;

  @NonNull
  public final RoundLinerLayout rlCardBack;

  @NonNull
  public final RoundLinerLayout rlCardFront;

  @NonNull
  public final TextView tvCardBackTip;

  @NonNull
  public final TextView tvCardFrontTip;

  /**
   * Parameters follow the lookup order in bind. Several share a type, such as the four ImageViews
   * and the three plain TextViews, so swapping two of them would still compile but bind the wrong
   * views.
   */
  private ActivityAnchorAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView btnSubmit, @NonNull ImageView chatActivityLeftIv,
      @NonNull LinearLayout chatActivityLeftIvLayout,
      @NonNull TextView chatActivitySwitchChannelIv,
      @NonNull AutoSizeTextView chatActivityTitleIv,
      @NonNull ConstraintLayout clTitleView, @NonNull EditText edIdCode, @NonNull EditText edName,
      @NonNull ImageView ivCardBack, @NonNull ImageView ivCardBackTip,
      @NonNull ImageView ivCardFront, @NonNull ImageView ivCardFrontTip,
      @NonNull RoundLinerLayout rlCardBack, @NonNull RoundLinerLayout rlCardFront,
      @NonNull TextView tvCardBackTip, @NonNull TextView tvCardFrontTip) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.chatActivityLeftIv = chatActivityLeftIv;
    this.chatActivityLeftIvLayout = chatActivityLeftIvLayout;
    this.chatActivitySwitchChannelIv = chatActivitySwitchChannelIv;
    this.chatActivityTitleIv = chatActivityTitleIv;
    this.clTitleView = clTitleView;
    this.edIdCode = edIdCode;
    this.edName = edName;
    this.ivCardBack = ivCardBack;
    this.ivCardBackTip = ivCardBackTip;
    this.ivCardFront = ivCardFront;
    this.ivCardFrontTip = ivCardFrontTip;
    this.rlCardBack = rlCardBack;
    this.rlCardFront = rlCardFront;
    this.tvCardBackTip = tvCardBackTip;
    this.tvCardFrontTip = tvCardFrontTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnchorAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnchorAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the explicit addView below is the only attach. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_anchor_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnchorAuthBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from any lookup leaves the block and goes to the throw, with id left at that
    // lookup's ID. Example: if ed_name is absent, the seven earlier lookups succeed and the
    // exception names ed_name.
    missingId: {
      id = R.id.btn_submit;
      RoundTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.chat_activity_left_iv;
      ImageView chatActivityLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (chatActivityLeftIv == null) {
        break missingId;
      }

      id = R.id.chat_activity_left_iv_layout;
      LinearLayout chatActivityLeftIvLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatActivityLeftIvLayout == null) {
        break missingId;
      }

      id = R.id.chat_activity_switch_channel_iv;
      TextView chatActivitySwitchChannelIv = ViewBindings.findChildViewById(rootView, id);
      if (chatActivitySwitchChannelIv == null) {
        break missingId;
      }

      id = R.id.chat_activity_title_iv;
      // The lookup is generic, so a view with this ID that is not an AutoSizeTextView fails with
      // ClassCastException.
      AutoSizeTextView chatActivityTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (chatActivityTitleIv == null) {
        break missingId;
      }

      id = R.id.cl_title_view;
      ConstraintLayout clTitleView = ViewBindings.findChildViewById(rootView, id);
      if (clTitleView == null) {
        break missingId;
      }

      id = R.id.ed_id_code;
      EditText edIdCode = ViewBindings.findChildViewById(rootView, id);
      if (edIdCode == null) {
        break missingId;
      }

      id = R.id.ed_name;
      EditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.iv_card_back;
      ImageView ivCardBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBack == null) {
        break missingId;
      }

      id = R.id.iv_card_back_tip;
      ImageView ivCardBackTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBackTip == null) {
        break missingId;
      }

      id = R.id.iv_card_front;
      ImageView ivCardFront = ViewBindings.findChildViewById(rootView, id);
      if (ivCardFront == null) {
        break missingId;
      }

      id = R.id.iv_card_front_tip;
      ImageView ivCardFrontTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCardFrontTip == null) {
        break missingId;
      }

      id = R.id.rl_card_back;
      RoundLinerLayout rlCardBack = ViewBindings.findChildViewById(rootView, id);
      if (rlCardBack == null) {
        break missingId;
      }

      id = R.id.rl_card_front;
      RoundLinerLayout rlCardFront = ViewBindings.findChildViewById(rootView, id);
      if (rlCardFront == null) {
        break missingId;
      }

      id = R.id.tv_card_back_tip;
      TextView tvCardBackTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBackTip == null) {
        break missingId;
      }

      id = R.id.tv_card_front_tip;
      TextView tvCardFrontTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCardFrontTip == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The cast throws if the layout
      // root is not a ConstraintLayout.
      return new ActivityAnchorAuthBinding((ConstraintLayout) rootView, btnSubmit, chatActivityLeftIv,
          chatActivityLeftIvLayout, chatActivitySwitchChannelIv, chatActivityTitleIv,
          clTitleView, edIdCode, edName, ivCardBack, ivCardBackTip, ivCardFront, ivCardFrontTip,
          rlCardBack, rlCardFront, tvCardBackTip, tvCardFrontTip);
    }
    // Converts the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
