/*
 * Holds typed references into the land_play_back_view layout: the ConstraintLayout root, two
 * nested ConstraintLayouts, an ImageView and two TextViews. Instances come only from bind, called
 * either directly on an existing view tree or through the inflate overloads, which inflate the
 * layout first. bind resolves all five children by id before constructing anything, so a binding
 * is never created with only some of its views.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class LandPlayBackViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnSpeak;

  @NonNull
  public final ConstraintLayout clPanel1;

  @NonNull
  public final ImageView ivRecordShower;

  @NonNull
  public final TextView tvRecordViewTime;

  @NonNull
  public final TextView tvSpeakMode;

  private LandPlayBackViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnSpeak, @NonNull ConstraintLayout clPanel1,
      @NonNull ImageView ivRecordShower, @NonNull TextView tvRecordViewTime,
      @NonNull TextView tvSpeakMode) {
    this.rootView = rootView;
    this.btnSpeak = btnSpeak;
    this.clPanel1 = clPanel1;
    this.ivRecordShower = ivRecordShower;
    this.tvRecordViewTime = tvRecordViewTime;
    this.tvSpeakMode = tvSpeakMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandPlayBackViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container is used to build the root's layout
    // parameters, and nothing is attached, so the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandPlayBackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.land_play_back_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandPlayBackViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so when a break leaves the block, id names exactly
    // the view that failed. The throw after the block is reached only through a break.
    missingId: {
      id = R.id.btn_speak;
      ConstraintLayout btnSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeak == null) {
        break missingId;
      }

      id = R.id.cl_panel1;
      ConstraintLayout clPanel1 = ViewBindings.findChildViewById(rootView, id);
      if (clPanel1 == null) {
        break missingId;
      }

      id = R.id.iv_record_shower;
      ImageView ivRecordShower = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordShower == null) {
        break missingId;
      }

      id = R.id.tv_record_view_time;
      TextView tvRecordViewTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordViewTime == null) {
        break missingId;
      }

      id = R.id.tv_speak_mode;
      TextView tvSpeakMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakMode == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all five lookups have succeeded, rather than the
      // missing-view error.
      return new LandPlayBackViewBinding((ConstraintLayout) rootView, btnSpeak, clPanel1,
          ivRecordShower, tvRecordViewTime, tvSpeakMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
