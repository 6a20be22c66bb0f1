/*
 * Wraps the year-picker layout: a FrameLayout root holding two NumberPickers, a container
 * LinearLayout, and cancel, confirm and label TextViews, each exposed as a final non-null field.
 * Callers get an instance from inflate, which builds the views and hands the root to bind, or from
 * bind on a view that is already inflated. bind looks up every child by resource ID and constructs
 * the object only once all seven are found. A caller holding an instance can therefore use any
 * field without null checks.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class LayoutYearPickerBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; the public fields are all descendants of this view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llYearMonth;

  @NonNull
  public final NumberPicker pickerMonth;

  @NonNull
  public final NumberPicker pickerYear;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMonth2;

  @NonNull
  public final TextView tvYear2;

  private LayoutYearPickerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llYearMonth,
      @NonNull NumberPicker pickerMonth, @NonNull NumberPicker pickerYear,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvMonth2,
      @NonNull TextView tvYear2) {
    this.rootView = rootView;
    this.llYearMonth = llYearMonth;
    this.pickerMonth = pickerMonth;
    this.pickerYear = pickerYear;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMonth2 = tvMonth2;
    this.tvYear2 = tvYear2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYearPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's layout_ attributes get no parent to build
    // params from, and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYearPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root. Attaching is done explicitly below, so the returned View is always the layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.layout_year_picker, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYearPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id holding the first ID
    // not found. Example: if picker_month is absent, the search stops there with id ==
    // R.id.picker_month, and picker_year and the later views are never looked up.
    missingId: {
      id = R.id.llYearMonth;
      LinearLayout llYearMonth = ViewBindings.findChildViewById(rootView, id);
      if (llYearMonth == null) {
        break missingId;
      }

      id = R.id.picker_month;
      NumberPicker pickerMonth = ViewBindings.findChildViewById(rootView, id);
      if (pickerMonth == null) {
        break missingId;
      }

      id = R.id.picker_year;
      NumberPicker pickerYear = ViewBindings.findChildViewById(rootView, id);
      if (pickerYear == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvMonth2;
      TextView tvMonth2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth2 == null) {
        break missingId;
      }

      id = R.id.tvYear2;
      TextView tvYear2 = ViewBindings.findChildViewById(rootView, id);
      if (tvYear2 == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails this cast with
      // ClassCastException rather than the missing-view exception.
      return new LayoutYearPickerBinding((FrameLayout) rootView, llYearMonth, pickerMonth,
          pickerYear, tvCancel, tvConfirm, tvMonth2, tvYear2);
    }
    // Reached only through a break; the resource name of the missing ID becomes part of the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
