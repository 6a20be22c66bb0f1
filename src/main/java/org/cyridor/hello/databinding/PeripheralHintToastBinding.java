/*
 * Gives typed access to the views of the peripheral_hint_toast layout: its root LinearLayout, one
 * ImageView and two TextViews. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each child once and returns a binding only if all three are found, so callers can
 * use the fields without null checks. bind can also wrap a tree that was inflated somewhere else.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class PeripheralHintToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnPic;

  @NonNull
  public final TextView endText;

  @NonNull
  public final TextView startText;

  private PeripheralHintToastBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnPic,
      @NonNull TextView endText, @NonNull TextView startText) {
    this.rootView = rootView;
    this.btnPic = btnPic;
    this.endText = endText;
    this.startText = startText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeripheralHintToastBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container, and nothing attaches it, so
    // the caller must add the returned root to the UI.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeripheralHintToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so parent only supplies layout params, and the addView
    // below does any attaching. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.peripheral_hint_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeripheralHintToastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup. On a break it still holds the ID that failed, checked in the
    // order btn_pic, end_text, start_text.
    missingId: {
      id = R.id.btn_pic;
      ImageView btnPic = ViewBindings.findChildViewById(rootView, id);
      if (btnPic == null) {
        break missingId;
      }

      id = R.id.end_text;
      TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.start_text;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      return new PeripheralHintToastBinding((LinearLayout) rootView, btnPic, endText, startText);
    }
    // getResourceName returns the package:type/entry form. For example, a missing end_text gives
    // "Missing required view with ID: <package>:id/end_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
