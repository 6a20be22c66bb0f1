/*
 * Binds the picker_main_v4 layout to typed fields: a RelativeLayout root, two Buttons, a
 * CityPicker and a title TextView, all with _v4 IDs. inflate creates the tree from the layout and
 * bind resolves the four children. bind returns a binding only when every child is present.
 * Otherwise it throws a NullPointerException that names the first ID it could not find.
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

public final class PickerMainV4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancelV4;

  @NonNull
  public final Button btnConfirmV4;

  @NonNull
  public final CityPicker cityPickerV4;

  @NonNull
  public final TextView pickerTitleV4;

  private PickerMainV4Binding(@NonNull RelativeLayout rootView, @NonNull Button btnCancelV4,
      @NonNull Button btnConfirmV4, @NonNull CityPicker cityPickerV4,
      @NonNull TextView pickerTitleV4) {
    this.rootView = rootView;
    this.btnCancelV4 = btnCancelV4;
    this.btnConfirmV4 = btnConfirmV4;
    this.cityPickerV4 = cityPickerV4;
    this.pickerTitleV4 = pickerTitleV4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerMainV4Binding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back with no parent and no container layout params, and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerMainV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflation only takes layout params from parent. The addView
    // below does the attaching, and it throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.picker_main_v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerMainV4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order cancel, confirm, picker, title. Because id is reassigned each
    // time, a break leaves it on the first absent view. For example, if btn_confirm_v4 is missing,
    // id holds R.id.btn_confirm_v4.
    missingId: {
      id = R.id.btn_cancel_v4;
      Button btnCancelV4 = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelV4 == null) {
        break missingId;
      }

      id = R.id.btn_confirm_v4;
      Button btnConfirmV4 = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmV4 == null) {
        break missingId;
      }

      id = R.id.city_picker_v4;
      CityPicker cityPickerV4 = ViewBindings.findChildViewById(rootView, id);
      if (cityPickerV4 == null) {
        break missingId;
      }

      id = R.id.picker_title_v4;
      TextView pickerTitleV4 = ViewBindings.findChildViewById(rootView, id);
      if (pickerTitleV4 == null) {
        break missingId;
      }

      // This is reached only when all four lookups returned non-null. The cast requires the
      // layout's root to be a RelativeLayout.
      return new PickerMainV4Binding((RelativeLayout) rootView, btnCancelV4, btnConfirmV4,
          cityPickerV4, pickerTitleV4);
    }
    // The resource name makes the error readable, for example "<package>:id/picker_title_v4".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
