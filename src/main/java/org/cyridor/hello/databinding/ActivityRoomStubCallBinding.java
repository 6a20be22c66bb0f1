/*
 * Binds activity_room_stub_call, a RelativeLayout whose children include two CircleImageView
 * buttons with their captions, a placeholder view, a reason line, and a user icon and name. bind
 * checks eight children by id in turn and throws on the first missing one. The ninth field,
 * callWaiting, is not looked up but taken from the root itself. Both inflate overloads route
 * through bind, so the same checks apply however the view was created.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;

/**
 * A view binding class for the layout file {@code activity_room_stub_call.xml}.
 */
@SuppressWarnings({"all", "checkstyle:JavadocVariable"})
public final class ActivityRoomStubCallBinding implements ViewBinding {


  // rootView and callWaiting end up as the same RelativeLayout object, so changes made through
  // either reference affect the same view.
  @NonNull
  private final RelativeLayout rootView;


  @NonNull
  public final CircleImageView bottomCallCancelButton;


  @NonNull
  public final TextView bottomCallCancelButtonDes;


  @NonNull
  public final CircleImageView bottomCallOkButton;


  @NonNull
  public final TextView bottomCallOkButtonDes;


  // Plain View type, so the placeholder can be any view class in the layout.
  @NonNull
  public final View bottomCallPlaceholder;


  @NonNull
  public final TextView callReasonDes;


  @NonNull
  public final CircleImageView callUserIcon;


  @NonNull
  public final TextView callUserName;


  // Always the root view itself rather than a descendant, as the cast in bind shows.
  @NonNull
  public final RelativeLayout callWaiting;

  private ActivityRoomStubCallBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView bottomCallCancelButton,
      @NonNull TextView bottomCallCancelButtonDes, @NonNull CircleImageView bottomCallOkButton,
      @NonNull TextView bottomCallOkButtonDes, @NonNull View bottomCallPlaceholder,
      @NonNull TextView callReasonDes, @NonNull CircleImageView callUserIcon,
      @NonNull TextView callUserName, @NonNull RelativeLayout callWaiting) {
    this.rootView = rootView;
    this.bottomCallCancelButton = bottomCallCancelButton;
    this.bottomCallCancelButtonDes = bottomCallCancelButtonDes;
    this.bottomCallOkButton = bottomCallOkButton;
    this.bottomCallOkButtonDes = bottomCallOkButtonDes;
    this.bottomCallPlaceholder = bottomCallPlaceholder;
    this.callReasonDes = callReasonDes;
    this.callUserIcon = callUserIcon;
    this.callUserName = callUserName;
    this.callWaiting = callWaiting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }






  @NonNull
  public static ActivityRoomStubCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }


  @NonNull
  public static ActivityRoomStubCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent provide layout parameters without attaching the view; the explicit
    // addView does the attaching and throws NullPointerException if attachToParent is true but
    // parent is null.
    View root = inflater.inflate(R.layout.activity_room_stub_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @NonNull
  public static ActivityRoomStubCallBinding bind(@NonNull View rootView) {

    int id;
    // When a child is missing, break leaves id set to that child's id; e.g. a missing
    // call_user_icon skips the call_user_name lookup and the constructor and goes straight to the
    // throw.
    missingId: {
      id = R.id.bottom_call_cancel_button;
      CircleImageView bottomCallCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomCallCancelButton == null) {
        break missingId;
      }

      id = R.id.bottom_call_cancel_button_des;
      TextView bottomCallCancelButtonDes = ViewBindings.findChildViewById(rootView, id);
      if (bottomCallCancelButtonDes == null) {
        break missingId;
      }

      id = R.id.bottom_call_ok_button;
      CircleImageView bottomCallOkButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomCallOkButton == null) {
        break missingId;
      }

      id = R.id.bottom_call_ok_button_des;
      TextView bottomCallOkButtonDes = ViewBindings.findChildViewById(rootView, id);
      if (bottomCallOkButtonDes == null) {
        break missingId;
      }

      id = R.id.bottom_call_placeholder;
      View bottomCallPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomCallPlaceholder == null) {
        break missingId;
      }

      id = R.id.call_reason_des;
      TextView callReasonDes = ViewBindings.findChildViewById(rootView, id);
      if (callReasonDes == null) {
        break missingId;
      }

      id = R.id.call_user_icon;
      CircleImageView callUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (callUserIcon == null) {
        break missingId;
      }

      id = R.id.call_user_name;
      TextView callUserName = ViewBindings.findChildViewById(rootView, id);
      if (callUserName == null) {
        break missingId;
      }

      // callWaiting gets no lookup and no null check because it is the root cast to
      // RelativeLayout, so it cannot be missing; a root of another type throws ClassCastException
      // here.
      RelativeLayout callWaiting = (RelativeLayout) rootView;

      return new ActivityRoomStubCallBinding((RelativeLayout) rootView, bottomCallCancelButton,
          bottomCallCancelButtonDes, bottomCallOkButton, bottomCallOkButtonDes,
          bottomCallPlaceholder, callReasonDes, callUserIcon, callUserName, callWaiting);
    }
    // Reached only through a break; getResourceName turns the int id into a readable name such as
    // "org.cyridor.hello:id/call_user_name" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
