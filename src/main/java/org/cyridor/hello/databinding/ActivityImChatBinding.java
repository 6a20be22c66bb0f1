/*
 * Gives typed access to a chat screen's views under a ConstraintLayout root: a top bar, a message
 * list, text and audio input controls, a send button, two guidelines and a nested attachment
 * panel. The inflate overloads inflate activity_im_chat and pass the tree to bind. bind resolves
 * fourteen child IDs in a fixed order and fails on the first absent one with an exception naming
 * it. The hidden attachment panel is not exposed as a raw view but as a
 * MultimediaAttachmentListBinding built during the same bind, so its inner views are reached
 * through that object.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.imchat.chatdetail.widget.RecordButton;
import org.cyridor.hello.imchat.chatdetail.widget.StateButton;

public final class ActivityImChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityImChatBack;

  @NonNull
  public final ConstraintLayout activityImChatBottomLayout;

  @NonNull
  public final RecordButton activityImChatBtnAudioMsg;

  @NonNull
  public final StateButton activityImChatBtnSend;

  @NonNull
  public final TextView activityImChatCenter;

  @NonNull
  public final EditText activityImChatEtTextMsg;

  /**
   * Holds a nested binding object rather than a View; code that needs the panel itself goes
   * through that object.
   */
  @NonNull
  public final MultimediaAttachmentListBinding activityImChatHiddenLayoutMore;

  @NonNull
  public final ImageView activityImChatIvTextAudioSwitcher;

  @NonNull
  public final ImageView activityImChatIvTriggerMore;

  @NonNull
  public final ConstraintLayout activityImChatLayoutBar;

  @NonNull
  public final RecyclerView activityImChatMsgRv;

  @NonNull
  public final ImageView activityImChatRight;

  /**
   * The two guidelines are required like any other child, so bind fails if either ID is absent
   * from the layout.
   */
  @NonNull
  public final Guideline activityImChatVLeftGuideline;

  @NonNull
  public final Guideline activityImChatVRightGuideline;

  /**
   * Private so that instances come only from bind, after every argument has been found or built.
   */
  private ActivityImChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityImChatBack,
      @NonNull ConstraintLayout activityImChatBottomLayout,
      @NonNull RecordButton activityImChatBtnAudioMsg, @NonNull StateButton activityImChatBtnSend,
      @NonNull TextView activityImChatCenter, @NonNull EditText activityImChatEtTextMsg,
      @NonNull MultimediaAttachmentListBinding activityImChatHiddenLayoutMore,
      @NonNull ImageView activityImChatIvTextAudioSwitcher,
      @NonNull ImageView activityImChatIvTriggerMore,
      @NonNull ConstraintLayout activityImChatLayoutBar,
      @NonNull RecyclerView activityImChatMsgRv, @NonNull ImageView activityImChatRight,
      @NonNull Guideline activityImChatVLeftGuideline,
      @NonNull Guideline activityImChatVRightGuideline) {
    this.rootView = rootView;
    this.activityImChatBack = activityImChatBack;
    this.activityImChatBottomLayout = activityImChatBottomLayout;
    this.activityImChatBtnAudioMsg = activityImChatBtnAudioMsg;
    this.activityImChatBtnSend = activityImChatBtnSend;
    this.activityImChatCenter = activityImChatCenter;
    this.activityImChatEtTextMsg = activityImChatEtTextMsg;
    this.activityImChatHiddenLayoutMore = activityImChatHiddenLayoutMore;
    this.activityImChatIvTextAudioSwitcher = activityImChatIvTextAudioSwitcher;
    this.activityImChatIvTriggerMore = activityImChatIvTriggerMore;
    this.activityImChatLayoutBar = activityImChatLayoutBar;
    this.activityImChatMsgRv = activityImChatMsgRv;
    this.activityImChatRight = activityImChatRight;
    this.activityImChatVLeftGuideline = activityImChatVLeftGuideline;
    this.activityImChatVRightGuideline = activityImChatVRightGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its XML layout_ attributes; whoever
    // attaches it later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent resolve layout params without adding the root; attaching is
    // explicit below, and a true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_im_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImChatBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its ID for the error message.
    int id;
    // Each lookup sets id before searching and breaks out on null, so the code after this block
    // always reports the ID that failed; the return inside is reached only when all fourteen
    // lookups succeed.
    missingId: {
      id = R.id.activity_im_chat_back;
      // findChildViewById searches below rootView, never rootView itself, and returns null when
      // rootView is not a ViewGroup; in that case this first lookup fails and the message names
      // activity_im_chat_back.
      ImageView activityImChatBack = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatBack == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_bottom_layout;
      ConstraintLayout activityImChatBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatBottomLayout == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_btn_audio_msg;
      RecordButton activityImChatBtnAudioMsg = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatBtnAudioMsg == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_btn_send;
      // StateButton and RecordButton are app view classes; a view with this ID but of another
      // class throws ClassCastException on assignment instead of the missing-view message.
      StateButton activityImChatBtnSend = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatBtnSend == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_center;
      TextView activityImChatCenter = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatCenter == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_et_text_msg;
      EditText activityImChatEtTextMsg = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatEtTextMsg == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_hidden_layout_more;
      // Fetched as a plain View because it is only checked for presence here and then handed whole
      // to the nested bind.
      View activityImChatHiddenLayoutMore = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatHiddenLayoutMore == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything this nested bind throws leaves this method
      // unchanged and the later IDs are never checked.
      MultimediaAttachmentListBinding binding_activityImChatHiddenLayoutMore = MultimediaAttachmentListBinding.bind(activityImChatHiddenLayoutMore);

      id = R.id.activity_im_chat_iv_text_audio_switcher;
      ImageView activityImChatIvTextAudioSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatIvTextAudioSwitcher == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_iv_trigger_more;
      ImageView activityImChatIvTriggerMore = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatIvTriggerMore == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_layout_bar;
      ConstraintLayout activityImChatLayoutBar = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatLayoutBar == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_msg_rv;
      RecyclerView activityImChatMsgRv = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatMsgRv == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_right;
      ImageView activityImChatRight = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatRight == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_v_left_guideline;
      Guideline activityImChatVLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatVLeftGuideline == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_v_right_guideline;
      Guideline activityImChatVRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatVRightGuideline == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here. The nested binding,
      // not the raw panel view, is what gets stored.
      return new ActivityImChatBinding((ConstraintLayout) rootView, activityImChatBack,
          activityImChatBottomLayout, activityImChatBtnAudioMsg, activityImChatBtnSend,
          activityImChatCenter, activityImChatEtTextMsg, binding_activityImChatHiddenLayoutMore,
          activityImChatIvTextAudioSwitcher, activityImChatIvTriggerMore, activityImChatLayoutBar,
          activityImChatMsgRv, activityImChatRight, activityImChatVLeftGuideline,
          activityImChatVRightGuideline);
    }
    // Reached only through a break. getResourceName gives the full name package:id/entry, for
    // example one ending in id/activity_im_chat_btn_send when only the send button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
