/*
 * Gives typed access to the views of the activity_im_setting_dia_confirm layout. inflate builds
 * the view tree and passes its root to bind. bind looks up five child views by ID and hands them,
 * with the root, to the private constructor. If a lookup fails, binding stops with a
 * NullPointerException that names that ID, so an instance exists only when every field is set.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ActivityImSettingDiaConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView imSettingDiaCancel;

  @NonNull
  public final TextView imSettingDiaConfirm;

  @NonNull
  public final TextView imSettingDiaContent;

  @NonNull
  public final View imSettingDiaHorizontalLine;

  @NonNull
  public final View imSettingDiaVerticalLine;

  /**
   * Only bind calls this, after every lookup has succeeded, so it stores the references without
   * checking them again.
   */
  private ActivityImSettingDiaConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imSettingDiaCancel, @NonNull TextView imSettingDiaConfirm,
      @NonNull TextView imSettingDiaContent, @NonNull View imSettingDiaHorizontalLine,
      @NonNull View imSettingDiaVerticalLine) {
    this.rootView = rootView;
    this.imSettingDiaCancel = imSettingDiaCancel;
    this.imSettingDiaConfirm = imSettingDiaConfirm;
    this.imSettingDiaContent = imSettingDiaContent;
    this.imSettingDiaHorizontalLine = imSettingDiaHorizontalLine;
    this.imSettingDiaVerticalLine = imSettingDiaVerticalLine;
  }

  /**
   * The return type is narrowed from View to ConstraintLayout, so callers can use layout methods
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImSettingDiaConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, and parent only supplies layout params for the root. Attaching is
   * done afterwards by addView, so a true attachToParent needs a non-null parent, or addView
   * throws.
   */
  @NonNull
  public static ActivityImSettingDiaConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_im_setting_dia_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImSettingDiaConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID being
    // searched, so one throw site reports the first missing view. For example, if cancel is found
    // but confirm is absent, id is R.id.im_setting_dia_confirm on exit.
    missingId: {
      id = R.id.im_setting_dia_cancel;
      TextView imSettingDiaCancel = ViewBindings.findChildViewById(rootView, id);
      if (imSettingDiaCancel == null) {
        break missingId;
      }

      id = R.id.im_setting_dia_confirm;
      TextView imSettingDiaConfirm = ViewBindings.findChildViewById(rootView, id);
      if (imSettingDiaConfirm == null) {
        break missingId;
      }

      id = R.id.im_setting_dia_content;
      TextView imSettingDiaContent = ViewBindings.findChildViewById(rootView, id);
      if (imSettingDiaContent == null) {
        break missingId;
      }

      id = R.id.im_setting_dia_horizontal_line;
      View imSettingDiaHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (imSettingDiaHorizontalLine == null) {
        break missingId;
      }

      id = R.id.im_setting_dia_vertical_line;
      View imSettingDiaVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (imSettingDiaVerticalLine == null) {
        break missingId;
      }

      // Casting the root means a top view that is not a ConstraintLayout fails here with
      // ClassCastException, and only after all five children were found.
      return new ActivityImSettingDiaConfirmBinding((ConstraintLayout) rootView, imSettingDiaCancel,
          imSettingDiaConfirm, imSettingDiaContent, imSettingDiaHorizontalLine,
          imSettingDiaVerticalLine);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
