/*
 * Shows a bottom sheet with a month wheel and a year wheel, and hands the chosen pair to a
 * listener when the user confirms. The caller passes the starting year and month to the
 * two-argument constructor and registers an IDatePick through setListener before the sheet is
 * shown. A zero for either value hides that wheel and its label. onCreateView builds and presets
 * the wheels, and the confirm handler reads both wheels, calls the listener and closes the sheet.
 */
package org.cyridor.hello.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

import org.cyridor.hello.R;

public class YearPickerDialog extends BottomSheetDialogFragment {

    /**
     * Preset values from the constructor, where zero hides the matching wheel; the no-argument
     * constructor leaves both at zero.
     */
    int month;
    int year;

    Calendar today;

    NumberPicker monthPicker;
    NumberPicker yearPicker;

    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvYear2, tvMonth2;
    private static final int MAX_YEAR = 2099;
    /**
     * Set only through setListener, so it is not kept when the fragment is rebuilt from saved
     * state.
     */
    private IDatePick listener;

    public YearPickerDialog() {
    }

    public YearPickerDialog(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public void setListener(IDatePick listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system, the sheet has lost its listener, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        today = Calendar.getInstance();
        View root = inflater.inflate(R.layout.layout_year_picker, null);
        monthPicker = root.findViewById(R.id.picker_month);
        yearPicker = root.findViewById(R.id.picker_year);
        tvYear2 = root.findViewById(R.id.tvYear2);
        tvMonth2 = root.findViewById(R.id.tvMonth2);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // A preset outside 1 to 12, for example 13, is replaced by the current month.
        if (month != 0) {
            monthPicker.setVisibility(View.VISIBLE);
            tvMonth2.setVisibility(View.VISIBLE);
            if (month >= monthPicker.getMinValue() && month <= monthPicker.getMaxValue()) {
                monthPicker.setValue(month);
            } else {
                // Calendar.MONTH is zero-based, the picker runs from 1 to 12
                monthPicker.setValue(today.get(Calendar.MONTH) + 1);
            }
        } else {
            monthPicker.setVisibility(View.GONE);
            tvMonth2.setVisibility(View.GONE);
        }

        // Years run from 2020 to MAX_YEAR, and a preset such as 2019 falls back to the current
        // year.
        yearPicker.setMinValue(2020);
        yearPicker.setMaxValue(MAX_YEAR);
        if (year != 0) {
            yearPicker.setVisibility(View.VISIBLE);
            tvYear2.setVisibility(View.VISIBLE);
            if (year >= yearPicker.getMinValue() && year <= yearPicker.getMaxValue()) {
                yearPicker.setValue(year);
            } else {
                yearPicker.setValue(today.get(Calendar.YEAR));
            }
        } else {
            yearPicker.setVisibility(View.GONE);
            tvYear2.setVisibility(View.GONE);
        }
        tvCancel = root.findViewById(R.id.tvCancel);
        tvConfirm = root.findViewById(R.id.tvConfirm);
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });

        // Both wheels are read even when one is hidden, so the listener receives whatever value
        // the hidden wheel holds.
        tvConfirm.setOnClickListener(v -> {
            int year = yearPicker.getValue();
            int month = monthPicker.getValue();
            // With no listener set, the tap does nothing and the sheet stays open.
            if (listener != null) {
                listener.onDatePick(year, month);
                dismiss();
            }
        });
        return root;
    }

    /**
     * Receives the confirmed values, with month running from 1 to 12 rather than the zero-based
     * Calendar month.
     */
    public interface IDatePick {
        void onDatePick(int year, int month);
    }

}
