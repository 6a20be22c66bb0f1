/*
 * Binds a car selection screen with two spinners, one for brand and one for type, and a submit
 * button under a LinearLayout root. inflate builds the tree from the screen's layout and hands the
 * root to bind. bind looks up car_brand, car_type and submit_carinfo in that order. It builds the
 * holder only if all three are found, and otherwise throws with the first missing id.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ActivityChooseCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner carBrand;

  @NonNull
  public final Spinner carType;

  @NonNull
  public final Button submitCarinfo;

  private ActivityChooseCarBinding(@NonNull LinearLayout rootView, @NonNull Spinner carBrand,
      @NonNull Spinner carType, @NonNull Button submitCarinfo) {
    this.rootView = rootView;
    this.carBrand = carBrand;
    this.carType = carType;
    this.submitCarinfo = submitCarinfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params during inflation; adding the view to it is a
    // separate step taken only when attachToParent is true, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup is what lets the error path name the missing view; leaving
      // out one assignment would make a failure report the previous id instead.
      id = R.id.car_brand;
      Spinner carBrand = ViewBindings.findChildViewById(rootView, id);
      if (carBrand == null) {
        break missingId;
      }

      id = R.id.car_type;
      Spinner carType = ViewBindings.findChildViewById(rootView, id);
      if (carType == null) {
        break missingId;
      }

      // The submit button is checked last, so a layout that lacks both a spinner and the button
      // reports the spinner.
      id = R.id.submit_carinfo;
      Button submitCarinfo = ViewBindings.findChildViewById(rootView, id);
      if (submitCarinfo == null) {
        break missingId;
      }

      return new ActivityChooseCarBinding((LinearLayout) rootView, carBrand, carType,
          submitCarinfo);
    }
    // Only the first missing view is named, because the labeled block is left at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
