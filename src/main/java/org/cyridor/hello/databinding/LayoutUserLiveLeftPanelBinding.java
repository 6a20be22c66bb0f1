/*
 * Holds typed references into the layout_user_live_left_panel layout. Its ConstraintLayout root
 * contains eight numbered containers (seven FrameLayouts and one LinearLayout), three image views
 * and seven text views, among them tvAltitude, tvBearing, tvSpeed and tvTemperature. inflate
 * builds the tree and hands it to bind, and bind may also be called on a tree inflated elsewhere.
 * bind looks up all eighteen IDs one after another in field order and calls the private
 * constructor only if none is missing, so an instance never has an unset field. The first missing
 * ID stops the search and is reported by resource name in a NullPointerException.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class LayoutUserLiveLeftPanelBinding implements ViewBinding {
  /**
   * Returned by getRoot(). It is set from the cast of bind's argument, so it is the very view
   * passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout0;

  @NonNull
  public final FrameLayout frameLayout1;

  /**
   * Typed LinearLayout despite its name. bind assigns the lookup to a LinearLayout variable, so
   * the field type, that variable and the layout element must change together.
   */
  @NonNull
  public final LinearLayout frameLayout2;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final FrameLayout frameLayout4;

  @NonNull
  public final FrameLayout frameLayout5;

  @NonNull
  public final FrameLayout frameLayout6;

  @NonNull
  public final FrameLayout frameLayout7;

  @NonNull
  public final ImageView iv7;

  @NonNull
  public final ImageView ivBearing;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tv71;

  @NonNull
  public final TextView tv72;

  @NonNull
  public final TextView tvAltitude;

  @NonNull
  public final TextView tvBearing;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTemperature;

  /**
   * Only bind calls this, with arguments in the same order as the field declarations. When adding
   * a view, keep the fields, these parameters and the call in bind aligned.
   */
  private LayoutUserLiveLeftPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout0, @NonNull FrameLayout frameLayout1,
      @NonNull LinearLayout frameLayout2, @NonNull FrameLayout frameLayout3,
      @NonNull FrameLayout frameLayout4, @NonNull FrameLayout frameLayout5,
      @NonNull FrameLayout frameLayout6, @NonNull FrameLayout frameLayout7,
      @NonNull ImageView iv7, @NonNull ImageView ivBearing, @NonNull ImageView ivWeather,
      @NonNull TextView textView6, @NonNull TextView tv71, @NonNull TextView tv72,
      @NonNull TextView tvAltitude, @NonNull TextView tvBearing, @NonNull TextView tvSpeed,
      @NonNull TextView tvTemperature) {
    this.rootView = rootView;
    this.frameLayout0 = frameLayout0;
    this.frameLayout1 = frameLayout1;
    this.frameLayout2 = frameLayout2;
    this.frameLayout3 = frameLayout3;
    this.frameLayout4 = frameLayout4;
    this.frameLayout5 = frameLayout5;
    this.frameLayout6 = frameLayout6;
    this.frameLayout7 = frameLayout7;
    this.iv7 = iv7;
    this.ivBearing = ivBearing;
    this.ivWeather = ivWeather;
    this.textView6 = textView6;
    this.tv71 = tv71;
    this.tv72 = tv72;
    this.tvAltitude = tvAltitude;
    this.tvBearing = tvBearing;
    this.tvSpeed = tvSpeed;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached variant: nothing is attached, and no parent shapes the root's layout params.
   */
  @NonNull
  public static LayoutUserLiveLeftPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserLiveLeftPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the panel's own root, which bind needs. Attaching
    // to parent is done manually below when requested.
    View root = inflater.inflate(R.layout.layout_user_live_left_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserLiveLeftPanelBinding bind(@NonNull View rootView) {
    int id;
    // Control leaves this block only by returning the binding or through a break. Every break
    // comes right after id was set to the lookup that failed.
    missingId: {
      id = R.id.frameLayout0;
      FrameLayout frameLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout0 == null) {
        break missingId;
      }

      id = R.id.frameLayout1;
      FrameLayout frameLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout1 == null) {
        break missingId;
      }

      // The lookup's result type comes from the variable, so this ID must belong to a
      // LinearLayout. A FrameLayout here would throw ClassCastException instead of reporting a
      // missing ID.
      id = R.id.frameLayout2;
      LinearLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.frameLayout3;
      FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = R.id.frameLayout4;
      FrameLayout frameLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout4 == null) {
        break missingId;
      }

      id = R.id.frameLayout5;
      FrameLayout frameLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout5 == null) {
        break missingId;
      }

      id = R.id.frameLayout6;
      FrameLayout frameLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout6 == null) {
        break missingId;
      }

      id = R.id.frameLayout7;
      FrameLayout frameLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout7 == null) {
        break missingId;
      }

      id = R.id.iv7;
      ImageView iv7 = ViewBindings.findChildViewById(rootView, id);
      if (iv7 == null) {
        break missingId;
      }

      id = R.id.ivBearing;
      ImageView ivBearing = ViewBindings.findChildViewById(rootView, id);
      if (ivBearing == null) {
        break missingId;
      }

      id = R.id.ivWeather;
      ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tv71;
      TextView tv71 = ViewBindings.findChildViewById(rootView, id);
      if (tv71 == null) {
        break missingId;
      }

      id = R.id.tv72;
      TextView tv72 = ViewBindings.findChildViewById(rootView, id);
      if (tv72 == null) {
        break missingId;
      }

      id = R.id.tvAltitude;
      TextView tvAltitude = ViewBindings.findChildViewById(rootView, id);
      if (tvAltitude == null) {
        break missingId;
      }

      id = R.id.tvBearing;
      TextView tvBearing = ViewBindings.findChildViewById(rootView, id);
      if (tvBearing == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // Last of the eighteen lookups; once it passes, every field argument below is non-null.
      id = R.id.tvTemperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      // The root cast is separate from the lookups. A root that is not a ConstraintLayout fails
      // with ClassCastException, not with the missing-ID message.
      return new LayoutUserLiveLeftPanelBinding((ConstraintLayout) rootView, frameLayout0,
          frameLayout1, frameLayout2, frameLayout3, frameLayout4, frameLayout5, frameLayout6,
          frameLayout7, iv7, ivBearing, ivWeather, textView6, tv71, tv72, tvAltitude, tvBearing,
          tvSpeed, tvTemperature);
    }
    // Example: a layout without ivBearing passes the first nine lookups, id is R.id.ivBearing, and
    // the message ends with its resource name, such as package:id/ivBearing. ivWeather and the
    // text views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
