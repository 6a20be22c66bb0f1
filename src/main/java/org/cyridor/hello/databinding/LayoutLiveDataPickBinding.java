/*
 * Binds a year-and-month picker panel under a FrameLayout root: two NumberPicker fields, a
 * LinearLayout container, and TextViews for cancel, confirm and two labels. inflate builds the
 * tree from R.layout.layout_live_data_pick and passes it to bind. bind resolves the seven children
 * in declaration order before the private constructor runs, so no field of a returned binding is
 * null. The first absent child stops the process with a NullPointerException carrying its resource
 * name.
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

public final class LayoutLiveDataPickBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, and getRoot returns it with that type.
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

  private LayoutLiveDataPickBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llYearMonth, @NonNull NumberPicker pickerMonth,
      @NonNull NumberPicker pickerYear, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvMonth2, @NonNull TextView tvYear2) {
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
  public static LayoutLiveDataPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveDataPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; with attachToParent true it must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_live_data_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveDataPickBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // The root is not bound to any field, so the lookups start with this child; each R.id
      // constant used here must exist in R, or the code will not compile.
      id = R.id.llYearMonth;
      LinearLayout llYearMonth = ViewBindings.findChildViewById(rootView, id);
      if (llYearMonth == null) {
        break missingId;
      }

      // The two pickers are looked up separately, so picker_month and picker_year must carry
      // distinct IDs in the layout for both fields to be filled.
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

      // The FrameLayout cast waits until every child is found, so a root of the wrong type reports
      // ClassCastException only after the lookups succeed.
      return new LayoutLiveDataPickBinding((FrameLayout) rootView, llYearMonth, pickerMonth,
          pickerYear, tvCancel, tvConfirm, tvMonth2, tvYear2);
    }
    // id still holds the lookup that failed; for example, a layout without tvConfirm reports that
    // ID, and tvMonth2 and tvYear2 are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
