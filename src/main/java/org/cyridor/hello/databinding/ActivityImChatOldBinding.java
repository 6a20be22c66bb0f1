/*
 * Binds the chat screen layout: a top bar with back, title and right images, a message
 * RecyclerView, the text input with send button, text/audio switch and record button, an
 * attachment area with a nested attachment-list binding, and a PhotoView, all under a FrameLayout
 * root. inflate creates the layout and passes its root to bind, which looks up the fourteen
 * children in field order and throws on the first missing one. The resulting instance holds final
 * references, so it stays tied to that one view tree.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.photoview.PhotoView;

import org.cyridor.hello.R;
import org.cyridor.hello.imchat.chatdetail.widget.RecordButton;
import org.cyridor.hello.imchat.chatdetail.widget.StateButton;

public final class ActivityImChatOldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView activityImChatBack;

  @NonNull
  public final TextView activityImChatCenter;

  @NonNull
  public final RelativeLayout activityImChatLayoutBar;

  @NonNull
  public final ImageView activityImChatRight;

  @NonNull
  public final RelativeLayout attachmentLayout;

  @NonNull
  public final ImageView attachmentTrigger;

  @NonNull
  public final RecordButton audioMsgTrigger;

  @NonNull
  public final RecyclerView imChatRecyclerview;

  /**
   * Holds a binding object, not a View: the included attachment list is reached through that
   * binding's own fields.
   */
  @NonNull
  public final MultimediaAttachmentListBinding multimediaAttachmentList;

  @NonNull
  public final PhotoView photoGalleryView;

  @NonNull
  public final LinearLayout recyclerviewAndBottomLayout;

  @NonNull
  public final StateButton sendBtn;

  @NonNull
  public final ImageView textAudioSwitcher;

  @NonNull
  public final EditText textMsgInput;

  private ActivityImChatOldBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView activityImChatBack, @NonNull TextView activityImChatCenter,
      @NonNull RelativeLayout activityImChatLayoutBar, @NonNull ImageView activityImChatRight,
      @NonNull RelativeLayout attachmentLayout, @NonNull ImageView attachmentTrigger,
      @NonNull RecordButton audioMsgTrigger, @NonNull RecyclerView imChatRecyclerview,
      @NonNull MultimediaAttachmentListBinding multimediaAttachmentList,
      @NonNull PhotoView photoGalleryView, @NonNull LinearLayout recyclerviewAndBottomLayout,
      @NonNull StateButton sendBtn, @NonNull ImageView textAudioSwitcher,
      @NonNull EditText textMsgInput) {
    this.rootView = rootView;
    this.activityImChatBack = activityImChatBack;
    this.activityImChatCenter = activityImChatCenter;
    this.activityImChatLayoutBar = activityImChatLayoutBar;
    this.activityImChatRight = activityImChatRight;
    this.attachmentLayout = attachmentLayout;
    this.attachmentTrigger = attachmentTrigger;
    this.audioMsgTrigger = audioMsgTrigger;
    this.imChatRecyclerview = imChatRecyclerview;
    this.multimediaAttachmentList = multimediaAttachmentList;
    this.photoGalleryView = photoGalleryView;
    this.recyclerviewAndBottomLayout = recyclerviewAndBottomLayout;
    this.sendBtn = sendBtn;
    this.textAudioSwitcher = textAudioSwitcher;
    this.textMsgInput = textMsgInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImChatOldBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params, and the view
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImChatOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the FrameLayout root that bind casts; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_im_chat_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImChatOldBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is then reported by resource name.
    int id;
    missingId: {
      // id is overwritten before each of the fourteen lookups, so a break leaves it at the one
      // that failed; if everything through attachment_trigger exists but audio_msg_trigger does
      // not, the message names audio_msg_trigger and nothing after it is searched.
      id = R.id.activity_im_chat_back;
      ImageView activityImChatBack = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatBack == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_center;
      TextView activityImChatCenter = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatCenter == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_layout_bar;
      RelativeLayout activityImChatLayoutBar = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatLayoutBar == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_right;
      ImageView activityImChatRight = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatRight == null) {
        break missingId;
      }

      id = R.id.attachment_layout;
      RelativeLayout attachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLayout == null) {
        break missingId;
      }

      id = R.id.attachment_trigger;
      ImageView attachmentTrigger = ViewBindings.findChildViewById(rootView, id);
      if (attachmentTrigger == null) {
        break missingId;
      }

      id = R.id.audio_msg_trigger;
      RecordButton audioMsgTrigger = ViewBindings.findChildViewById(rootView, id);
      if (audioMsgTrigger == null) {
        break missingId;
      }

      id = R.id.im_chat_recyclerview;
      RecyclerView imChatRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (imChatRecyclerview == null) {
        break missingId;
      }

      id = R.id.multimedia_attachment_list;
      // Looked up as a plain View and null-checked first, so a missing include is reported by this
      // method as multimedia_attachment_list; only a view that was found is handed to the nested
      // bind.
      View multimediaAttachmentList = ViewBindings.findChildViewById(rootView, id);
      if (multimediaAttachmentList == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind is not caught here and leaves this method
      // unchanged, skipping the missing-ID message below.
      MultimediaAttachmentListBinding binding_multimediaAttachmentList = MultimediaAttachmentListBinding.bind(multimediaAttachmentList);

      id = R.id.photo_gallery_view;
      PhotoView photoGalleryView = ViewBindings.findChildViewById(rootView, id);
      if (photoGalleryView == null) {
        break missingId;
      }

      id = R.id.recyclerview_and_bottom_layout;
      LinearLayout recyclerviewAndBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewAndBottomLayout == null) {
        break missingId;
      }

      id = R.id.send_btn;
      StateButton sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.text_audio_switcher;
      ImageView textAudioSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (textAudioSwitcher == null) {
        break missingId;
      }

      id = R.id.text_msg_input;
      EditText textMsgInput = ViewBindings.findChildViewById(rootView, id);
      if (textMsgInput == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after every lookup has succeeded, so a root of another
      // type shows up as ClassCastException, never as a missing-ID error.
      return new ActivityImChatOldBinding((FrameLayout) rootView, activityImChatBack,
          activityImChatCenter, activityImChatLayoutBar, activityImChatRight, attachmentLayout,
          attachmentTrigger, audioMsgTrigger, imChatRecyclerview, binding_multimediaAttachmentList,
          photoGalleryView, recyclerviewAndBottomLayout, sendBtn, textAudioSwitcher, textMsgInput);
    }
    // Reached only by a break; getResourceName converts the stored integer ID into its full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
