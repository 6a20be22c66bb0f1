/*
 * Shows a bottom sheet with month and year pickers that start at the current month and year, and
 * turns the chosen month into a pair of Calendars for its first and last instant. Confirm builds
 * both Calendars in the default time zone, passes them to the listener given through setListener,
 * and then dismisses. Cancel dismisses without a callback, and if no listener is set, confirm just
 * dismisses.
 */
package org.cyridor.hello.liveV2.lottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.cyridor.hello.R;

public class LiveDatePickDialog extends BottomSheetDialogFragment {

    private IDatePick listener;

    /**
     * Upper bound of the year picker; the lower bound, 2020, is set directly in onCreateView.
     */
    private static final int MAX_YEAR = 2099;
    private static final int TYPE_LATEST_ONE_WEEK = 0;
    private static final int TYPE_MONTH = 0;

    public void setListener(IDatePick listener) {
        this.listener = listener;
    }

    NumberPicker monthPicker;
    NumberPicker yearPicker;

    private TextView tvCancel;
    private TextView tvConfirm;

    private Calendar resultFrom;
    private Calendar resultTo;

    private Calendar today;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only if it is called before the dialog is created, which is why it
        // runs here rather than in onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_live_data_pick, null);
        today = Calendar.getInstance();
        monthPicker = view.findViewById(R.id.picker_month);
        yearPicker = view.findViewById(R.id.picker_year);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // Calendar months run from 0 to 11 while the picker shows 1 to 12, so March (2) is shown
        // as 3.
        monthPicker.setValue(today.get(Calendar.MONTH) + 1);
        int year = today.get(Calendar.YEAR);
        yearPicker.setMinValue(2020);
        yearPicker.setMaxValue(MAX_YEAR);
        yearPicker.setValue(year);

        tvCancel = view.findViewById(R.id.tvCancel);
        tvConfirm = view.findViewById(R.id.tvConfirm);
        tvCancel.setOnClickListener(v -> dismiss());
        tvConfirm.setOnClickListener(v -> {
            resultFrom = Calendar.getInstance();
            // Subtract one to return to the zero-based month. The time of day is set to the start
            // of the day.
            resultFrom.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1, 0, 0, 0);
            // The six-field set leaves untouched the milliseconds from getInstance, so they are
            // cleared here for an exact start of day.
            resultFrom.set(Calendar.MILLISECOND, 0);
            resultTo = Calendar.getInstance();
            // Moving to day 1 of the chosen month first makes getActualMaximum measure that month
            // rather than the current one; for February 2024 it gives 29, so resultTo becomes 29
            // Feb 2024 23:59:59.999.
            resultTo.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
            int max = resultTo.getActualMaximum(Calendar.DAY_OF_MONTH);
            resultTo.set(yearPicker.getValue(), monthPicker.getValue() - 1, max, 23, 59, 59);
            resultTo.set(Calendar.MILLISECOND, 999);
            if (listener != null) {
                listener.onDatePick(resultFrom, resultTo);
            }
            dismiss();
        });
        return view;
    }


    /**
     * Parses a yyyyMMdd string with the default locale; when parsing fails it prints the stack
     * trace and returns null.
     */
    private Calendar convert(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(simpleDateFormat.parse(date));
            return c;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public interface IDatePick {
        void onDatePick(Calendar resultFrom, Calendar resultTo);
    }

}
