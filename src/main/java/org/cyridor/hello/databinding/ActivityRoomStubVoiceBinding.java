/*
 * Binds activity_room_stub_voice, a RelativeLayout root carrying call controls: microphone,
 * speaker and disconnect buttons, a Chronometer, a user icon and name, and an inner
 * RelativeLayout. bind first takes bottomCall from the root itself, then finds seven children in
 * order. The first absent child aborts with a NullPointerException naming it. Both inflate
 * overloads end in bind, and they differ only in whether a parent is involved.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;

/**
 * A view binding class for the layout file {@code activity_room_stub_voice.xml}.
 */
@SuppressWarnings({"all", "checkstyle:JavadocVariable"})
public final class ActivityRoomStubVoiceBinding implements ViewBinding {


  @NonNull
  private final RelativeLayout rootView;


  // Same object as rootView, assigned by a cast in bind rather than found by id.
  @NonNull
  public final RelativeLayout bottomCall;


  @NonNull
  public final CircleImageView disconnectButton;


  @NonNull
  public final CircleImageView microphoneButton;


  // Found by id room_root_layout, so, unlike bottomCall, its absence makes bind fail.
  @NonNull
  public final RelativeLayout roomRootLayout;


  @NonNull
  public final CircleImageView speakerButton;


  // The binding only holds this reference; nothing here sets its base or starts it.
  @NonNull
  public final Chronometer timer;


  @NonNull
  public final CircleImageView voiceUserIcon;


  @NonNull
  public final TextView voiceUserName;

  private ActivityRoomStubVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomCall, @NonNull CircleImageView disconnectButton,
      @NonNull CircleImageView microphoneButton, @NonNull RelativeLayout roomRootLayout,
      @NonNull CircleImageView speakerButton, @NonNull Chronometer timer,
      @NonNull CircleImageView voiceUserIcon, @NonNull TextView voiceUserName) {
    this.rootView = rootView;
    this.bottomCall = bottomCall;
    this.disconnectButton = disconnectButton;
    this.microphoneButton = microphoneButton;
    this.roomRootLayout = roomRootLayout;
    this.speakerButton = speakerButton;
    this.timer = timer;
    this.voiceUserIcon = voiceUserIcon;
    this.voiceUserName = voiceUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }






  @NonNull
  public static ActivityRoomStubVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }


  @NonNull
  public static ActivityRoomStubVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, then attached by addView only when asked;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_room_stub_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @NonNull
  public static ActivityRoomStubVoiceBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      // This line comes before any assignment to id, which Java accepts because every break out of
      // the block follows one. A root that is not a RelativeLayout throws ClassCastException here,
      // before any lookup runs.
      RelativeLayout bottomCall = (RelativeLayout) rootView;

      id = R.id.disconnect_button;
      CircleImageView disconnectButton = ViewBindings.findChildViewById(rootView, id);
      if (disconnectButton == null) {
        break missingId;
      }

      id = R.id.microphone_button;
      CircleImageView microphoneButton = ViewBindings.findChildViewById(rootView, id);
      if (microphoneButton == null) {
        break missingId;
      }

      id = R.id.room_root_layout;
      RelativeLayout roomRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomRootLayout == null) {
        break missingId;
      }

      id = R.id.speaker_button;
      CircleImageView speakerButton = ViewBindings.findChildViewById(rootView, id);
      if (speakerButton == null) {
        break missingId;
      }

      // A view with id timer that is not a Chronometer fails with ClassCastException at this
      // assignment, not with the missing-view exception.
      id = R.id.timer;
      Chronometer timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.voice_user_icon;
      CircleImageView voiceUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceUserIcon == null) {
        break missingId;
      }

      id = R.id.voice_user_name;
      TextView voiceUserName = ViewBindings.findChildViewById(rootView, id);
      if (voiceUserName == null) {
        break missingId;
      }

      return new ActivityRoomStubVoiceBinding((RelativeLayout) rootView, bottomCall,
          disconnectButton, microphoneButton, roomRootLayout, speakerButton, timer, voiceUserIcon,
          voiceUserName);
    }
    // Only the breaks reach this line, and each follows an assignment to id, so id always names
    // the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
