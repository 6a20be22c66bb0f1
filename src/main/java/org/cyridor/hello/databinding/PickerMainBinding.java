/*
 * Binds the picker_main layout: a root RelativeLayout, cancel and confirm Buttons, a CityPicker,
 * two TextViews and two plain Views. inflate builds the tree and hands it to bind. bind checks all
 * seven children in a fixed order and creates the instance only when every lookup succeeds.
 * Otherwise it throws and names the first ID it could not find. The fields are final and are set
 * only in the private constructor, which only bind calls, so a binding always refers to one
 * complete tree.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.city.CityPicker;

public final class PickerMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CityPicker cityPicker;

  @NonNull
  public final TextView pickerTitle;

  @NonNull
  public final TextView showMessage;

  /**
   * view and viewBottom are typed only as View, so bind checks that they exist but not what widget
   * they are.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewBottom;

  private PickerMainBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull CityPicker cityPicker, @NonNull TextView pickerTitle,
      @NonNull TextView showMessage, @NonNull View view, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cityPicker = cityPicker;
    this.pickerTitle = pickerTitle;
    this.showMessage = showMessage;
    this.view = view;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied, and the caller must attach the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when a parent is given. Attaching happens only through
    // the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.picker_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The successful return is inside the labeled block, so the error code after it runs only when
    // a lookup breaks out.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.city_picker;
      // If the view with this ID is not a CityPicker, the implicit cast on assignment throws
      // ClassCastException instead of taking the break.
      CityPicker cityPicker = ViewBindings.findChildViewById(rootView, id);
      if (cityPicker == null) {
        break missingId;
      }

      id = R.id.picker_title;
      TextView pickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickerTitle == null) {
        break missingId;
      }

      id = R.id.show_message;
      TextView showMessage = ViewBindings.findChildViewById(rootView, id);
      if (showMessage == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. Calling bind on a tree with a different root type
      // throws ClassCastException even when all the children are present.
      return new PickerMainBinding((RelativeLayout) rootView, btnCancel, btnConfirm, cityPicker,
          pickerTitle, showMessage, view, viewBottom);
    }
    // id still holds the ID of the lookup that failed, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
