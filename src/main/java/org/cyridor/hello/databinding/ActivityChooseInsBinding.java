/*
 * Binds an insurance choice screen with one spinner and a submit button under a LinearLayout root.
 * inflate creates the tree from its layout and calls bind. bind requires car_ins and then
 * submit_carinfo, and throws a NullPointerException naming the first id not found.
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

public final class ActivityChooseInsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner carIns;

  @NonNull
  public final Button submitCarinfo;

  private ActivityChooseInsBinding(@NonNull LinearLayout rootView, @NonNull Spinner carIns,
      @NonNull Button submitCarinfo) {
    this.rootView = rootView;
    this.carIns = carIns;
    this.submitCarinfo = submitCarinfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseInsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseInsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params while inflating; attachment happens afterwards and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_ins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseInsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.car_ins;
      Spinner carIns = ViewBindings.findChildViewById(rootView, id);
      if (carIns == null) {
        break missingId;
      }

      // This screen uses the same submit_carinfo id as the car selection screen, so each binding
      // finds its own button only within the tree passed to bind.
      id = R.id.submit_carinfo;
      Button submitCarinfo = ViewBindings.findChildViewById(rootView, id);
      if (submitCarinfo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups, so a root of another type throws
      // ClassCastException here.
      return new ActivityChooseInsBinding((LinearLayout) rootView, carIns, submitCarinfo);
    }
    // id holds whichever lookup returned null, car_ins if both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
