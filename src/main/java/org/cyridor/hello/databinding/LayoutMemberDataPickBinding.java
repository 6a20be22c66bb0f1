/*
 * Binds the layout_member_data_pick layout, whose FrameLayout root holds two EditTexts, two
 * LinearLayouts, two NumberPickers and eleven TextViews that callers reach as public final fields.
 * Both inflate overloads build the view tree and end in bind. bind looks up every child by id and
 * either returns a fully populated binding or throws, naming the first id it could not find. An
 * instance is therefore only built when every child exists, so callers can use each field without
 * null checks.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class LayoutMemberDataPickBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout; getRoot returns this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Fields follow the alphabetical order of their names, which is the same order bind checks them
   * in.
   */
  @NonNull
  public final EditText etFrom;

  @NonNull
  public final EditText etTo;

  @NonNull
  public final LinearLayout llCustom;

  @NonNull
  public final LinearLayout llYearMonth;

  /**
   * Found under R.id.picker_month, whose name has an underscore that the field name drops, so
   * search the layout for the id rather than for this name.
   */
  @NonNull
  public final NumberPicker pickerMonth;

  @NonNull
  public final NumberPicker pickerYear;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvLatestOneMonth;

  @NonNull
  public final TextView tvLatestOneWeek;

  @NonNull
  public final TextView tvLatestThreeMonth;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMonth2;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final TextView tvYear2;

  /**
   * Private, so bind is the only way to obtain an instance, and every argument has already passed
   * its null check.
   */
  private LayoutMemberDataPickBinding(@NonNull FrameLayout rootView, @NonNull EditText etFrom,
      @NonNull EditText etTo, @NonNull LinearLayout llCustom, @NonNull LinearLayout llYearMonth,
      @NonNull NumberPicker pickerMonth, @NonNull NumberPicker pickerYear,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvCustom,
      @NonNull TextView tvLatestOneMonth, @NonNull TextView tvLatestOneWeek,
      @NonNull TextView tvLatestThreeMonth, @NonNull TextView tvMonth, @NonNull TextView tvMonth2,
      @NonNull TextView tvTo, @NonNull TextView tvYear, @NonNull TextView tvYear2) {
    this.rootView = rootView;
    this.etFrom = etFrom;
    this.etTo = etTo;
    this.llCustom = llCustom;
    this.llYearMonth = llYearMonth;
    this.pickerMonth = pickerMonth;
    this.pickerYear = pickerYear;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvCustom = tvCustom;
    this.tvLatestOneMonth = tvLatestOneMonth;
    this.tvLatestOneWeek = tvLatestOneWeek;
    this.tvLatestThreeMonth = tvLatestThreeMonth;
    this.tvMonth = tvMonth;
    this.tvMonth2 = tvMonth2;
    this.tvTo = tvTo;
    this.tvYear = tvYear;
    this.tvYear2 = tvYear2;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemberDataPickBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemberDataPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the inflated root as the return value, since inflating with attach true
    // would return parent instead; parent still supplies layout params. attachToParent true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_member_data_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemberDataPickBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so after a break id names exactly the view that
    // was null. If both etFrom and tvYear2 are absent, only etFrom is reported.
    missingId: {
      id = R.id.etFrom;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing matches. A view with this id that is not an EditText makes the assignment throw
      // ClassCastException instead of breaking out.
      EditText etFrom = ViewBindings.findChildViewById(rootView, id);
      if (etFrom == null) {
        break missingId;
      }

      id = R.id.etTo;
      EditText etTo = ViewBindings.findChildViewById(rootView, id);
      if (etTo == null) {
        break missingId;
      }

      id = R.id.llCustom;
      LinearLayout llCustom = ViewBindings.findChildViewById(rootView, id);
      if (llCustom == null) {
        break missingId;
      }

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

      id = R.id.tvCustom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tvLatestOneMonth;
      TextView tvLatestOneMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestOneMonth == null) {
        break missingId;
      }

      id = R.id.tvLatestOneWeek;
      TextView tvLatestOneWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestOneWeek == null) {
        break missingId;
      }

      id = R.id.tvLatestThreeMonth;
      TextView tvLatestThreeMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestThreeMonth == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvMonth2;
      TextView tvMonth2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth2 == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.tvYear2;
      TextView tvYear2 = ViewBindings.findChildViewById(rootView, id);
      if (tvYear2 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root cast throws ClassCastException
      // if the layout's root is not a FrameLayout.
      return new LayoutMemberDataPickBinding((FrameLayout) rootView, etFrom, etTo, llCustom,
          llYearMonth, pickerMonth, pickerYear, tvCancel, tvConfirm, tvCustom, tvLatestOneMonth,
          tvLatestOneWeek, tvLatestThreeMonth, tvMonth, tvMonth2, tvTo, tvYear, tvYear2);
    }
    // getResourceName turns the stored id into its full resource name, in package:type/entry form,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
