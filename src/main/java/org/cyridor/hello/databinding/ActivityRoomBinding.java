/*
 * Binds activity_room, a FrameLayout root with two ViewStub placeholders. bind looks up both stubs
 * and throws a NullPointerException naming the first one that is absent.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

/**
 * A view binding class for the layout file {@code activity_room.xml}.
 */
@SuppressWarnings({"all", "checkstyle:JavadocVariable"})
public final class ActivityRoomBinding implements ViewBinding {


  @NonNull
  private final FrameLayout rootView;


  // ViewStub.inflate removes the stub from its parent, so bind must run before either stub is
  // inflated, or the lookup fails; this final field keeps referring to the stub object afterwards.
  @NonNull
  public final ViewStub roomOnCallStub;


  @NonNull
  public final ViewStub roomOnVoiceStub;

  private ActivityRoomBinding(@NonNull FrameLayout rootView, @NonNull ViewStub roomOnCallStub,
      @NonNull ViewStub roomOnVoiceStub) {
    this.rootView = rootView;
    this.roomOnCallStub = roomOnCallStub;
    this.roomOnVoiceStub = roomOnVoiceStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }






  @NonNull
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }


  @NonNull
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; addView below attaches it only when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @NonNull
  public static ActivityRoomBinding bind(@NonNull View rootView) {

    int id;
    // id records which stub was sought last, so the message names room_on_voice_stub only when
    // room_on_call_stub was present.
    missingId: {
      id = R.id.room_on_call_stub;
      ViewStub roomOnCallStub = ViewBindings.findChildViewById(rootView, id);
      if (roomOnCallStub == null) {
        break missingId;
      }

      id = R.id.room_on_voice_stub;
      ViewStub roomOnVoiceStub = ViewBindings.findChildViewById(rootView, id);
      if (roomOnVoiceStub == null) {
        break missingId;
      }

      // Reached only when both stubs were found; the cast requires the layout root to be a
      // FrameLayout.
      return new ActivityRoomBinding((FrameLayout) rootView, roomOnCallStub, roomOnVoiceStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
