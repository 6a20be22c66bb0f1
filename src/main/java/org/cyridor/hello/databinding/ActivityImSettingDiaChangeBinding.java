/*
 * Gives typed access to the views of the activity_im_setting_dia_change layout: cancel and confirm
 * texts, a content text, an EditText for new content and two plain Views named as lines. inflate
 * builds the tree and hands its root to bind. bind looks up the six children by ID in a fixed
 * order and passes them to the private constructor. bind throws on the first missing child, so
 * every field of a built instance is non-null.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ActivityImSettingDiaChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView imSettingChangeDiaCancel;

  @NonNull
  public final TextView imSettingChangeDiaConfirm;

  @NonNull
  public final TextView imSettingChangeDiaContent;

  /**
   * Held as a plain View, the type bind looks it up with, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View imSettingChangeDiaHorizontalLine;

  /**
   * The only editable view here. bind sets no text, so it starts with whatever the layout defines.
   */
  @NonNull
  public final EditText imSettingChangeDiaNewContent;

  @NonNull
  public final View imSettingChangeDiaVerticalLine;

  /**
   * Private; only bind calls it, after each view has been checked for null.
   */
  private ActivityImSettingDiaChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imSettingChangeDiaCancel, @NonNull TextView imSettingChangeDiaConfirm,
      @NonNull TextView imSettingChangeDiaContent,
      @NonNull View imSettingChangeDiaHorizontalLine,
      @NonNull EditText imSettingChangeDiaNewContent,
      @NonNull View imSettingChangeDiaVerticalLine) {
    this.rootView = rootView;
    this.imSettingChangeDiaCancel = imSettingChangeDiaCancel;
    this.imSettingChangeDiaConfirm = imSettingChangeDiaConfirm;
    this.imSettingChangeDiaContent = imSettingChangeDiaContent;
    this.imSettingChangeDiaHorizontalLine = imSettingChangeDiaHorizontalLine;
    this.imSettingChangeDiaNewContent = imSettingChangeDiaNewContent;
    this.imSettingChangeDiaVerticalLine = imSettingChangeDiaVerticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImSettingDiaChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller gets an unattached root through getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImSettingDiaChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root for bind. Attaching is done
    // by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_im_setting_dia_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImSettingDiaChangeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks out past the return, with id left at the ID that failed.
    missingId: {
      id = R.id.im_setting_change_dia_cancel;
      TextView imSettingChangeDiaCancel = ViewBindings.findChildViewById(rootView, id);
      if (imSettingChangeDiaCancel == null) {
        break missingId;
      }

      id = R.id.im_setting_change_dia_confirm;
      TextView imSettingChangeDiaConfirm = ViewBindings.findChildViewById(rootView, id);
      if (imSettingChangeDiaConfirm == null) {
        break missingId;
      }

      id = R.id.im_setting_change_dia_content;
      TextView imSettingChangeDiaContent = ViewBindings.findChildViewById(rootView, id);
      if (imSettingChangeDiaContent == null) {
        break missingId;
      }

      // Lookup order matters only for the error. If both line views are missing, only
      // im_setting_change_dia_horizontal_line is reported because it is checked first.
      id = R.id.im_setting_change_dia_horizontal_line;
      View imSettingChangeDiaHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (imSettingChangeDiaHorizontalLine == null) {
        break missingId;
      }

      id = R.id.im_setting_change_dia_new_content;
      EditText imSettingChangeDiaNewContent = ViewBindings.findChildViewById(rootView, id);
      if (imSettingChangeDiaNewContent == null) {
        break missingId;
      }

      id = R.id.im_setting_change_dia_vertical_line;
      View imSettingChangeDiaVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (imSettingChangeDiaVerticalLine == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, or ClassCastException
      // is thrown.
      return new ActivityImSettingDiaChangeBinding((ConstraintLayout) rootView,
          imSettingChangeDiaCancel, imSettingChangeDiaConfirm, imSettingChangeDiaContent,
          imSettingChangeDiaHorizontalLine, imSettingChangeDiaNewContent,
          imSettingChangeDiaVerticalLine);
    }
    // Turns the ID into its package:type/entry name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
