/*
 * Binds the layout_chat_speak_bottom_click view tree, exposing a plain View, two TextViews, and
 * the root RelativeLayout under two names. inflate creates the tree, and bind resolves the three
 * child ids in order and throws with the first missing id's name, so a returned binding has every
 * field set.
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

public final class LayoutChatSpeakBottomClickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView stubDriverSpeakModeRecordCounterTip;

  /**
   * Same object as rootView: bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout stubDriverSpeakModeRecordMain;

  private LayoutChatSpeakBottomClickBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomView, @NonNull TextView infoText,
      @NonNull TextView stubDriverSpeakModeRecordCounterTip,
      @NonNull RelativeLayout stubDriverSpeakModeRecordMain) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.infoText = infoText;
    this.stubDriverSpeakModeRecordCounterTip = stubDriverSpeakModeRecordCounterTip;
    this.stubDriverSpeakModeRecordMain = stubDriverSpeakModeRecordMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatSpeakBottomClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatSpeakBottomClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false only supplies layout params; the view is attached below
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_chat_speak_bottom_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatSpeakBottomClickBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bottom_view is typed as a plain View, so a view of any class with that id satisfies the
      // lookup.
      View bottomView = ViewBindings.findChildViewById(rootView, R.id.bottom_view);
      if (bottomView == null) {
        id = R.id.bottom_view;
        break missingId;
      }

      TextView infoText = ViewBindings.findChildViewById(rootView, R.id.info_text);
      if (infoText == null) {
        id = R.id.info_text;
        break missingId;
      }

      TextView stubDriverSpeakModeRecordCounterTip = ViewBindings.findChildViewById(rootView, R.id.stub_driver_speak_mode_record_counter_tip);
      if (stubDriverSpeakModeRecordCounterTip == null) {
        id = R.id.stub_driver_speak_mode_record_counter_tip;
        break missingId;
      }

      // This field is not searched for; it is the root cast, so a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout stubDriverSpeakModeRecordMain = (RelativeLayout) rootView;

      return new LayoutChatSpeakBottomClickBinding((RelativeLayout) rootView, bottomView, infoText,
          stubDriverSpeakModeRecordCounterTip, stubDriverSpeakModeRecordMain);
    }
    // Example: if bottom_view was found but info_text was not, id holds R.id.info_text and the
    // thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
