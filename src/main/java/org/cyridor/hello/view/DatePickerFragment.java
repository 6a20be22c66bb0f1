/*
 * Dialog fragment that shows a DatePickerDialog preset to a given Calendar, or to today, and
 * reports the chosen date through IDatePick as a new Calendar. The callback and the starting
 * calendar live only in fields set by the two-argument constructor.
 */
package org.cyridor.hello.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    IDatePick datePick;
    Calendar calendar;

    public DatePickerFragment() {
    }

    public DatePickerFragment(Calendar calendar, IDatePick datePick) {
        this.datePick = datePick;
        this.calendar = calendar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system, the picker has lost its callback, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        Calendar calendar = this.calendar;
        // Without a starting calendar the picker opens on the current date.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, and DatePickerDialog uses the same convention both ways,
        // so the month round-trips unchanged.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Log.d(">>>>", year + " " + month + " " + day);
        Calendar calendar = Calendar.getInstance();
        // set(year, month, day) keeps the time-of-day of the moment the date was picked. Picking a
        // date at 14:05 gives that date at 14:05.
        calendar.set(year, month, day);
        // With no callback, the chosen date is only logged.
        if (datePick != null) {
            datePick.onDatePick(calendar);
        }

    }

    public interface IDatePick {
        void onDatePick(Calendar calendar);
    }

}
