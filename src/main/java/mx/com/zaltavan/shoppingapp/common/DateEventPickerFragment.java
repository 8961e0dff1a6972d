package mx.com.zaltavan.shoppingapp.common;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Date picker for event dates: it opens on dateBirthday (today when none); setMinDate and
 * setMaxDate limit it to that many days from today. The chosen date goes to the DateListener
 * with a zero-based month.
 */
public class DateEventPickerFragment extends DialogFragment {

    public interface DateListener {
        void onDateSet(int year, int month, int day);
    }

    private DateListener dateListener;
    private Calendar dateBirthday;
    private Integer minDays;
    private Integer maxDays;

    public void setDateListener(DateListener dateListener) {
        this.dateListener = dateListener;
    }

    public void setDateBirthday(Calendar dateBirthday) {
        this.dateBirthday = dateBirthday;
    }

    public void setMinDate(int days) {
        this.minDays = days;
    }

    public void setMaxDate(int days) {
        this.maxDays = days;
    }

    private static long daysFromToday(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_YEAR, days);
        return date.getTimeInMillis();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar date = dateBirthday != null ? dateBirthday : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), (view, year, month, day) -> {
            if (dateListener != null) {
                dateListener.onDateSet(year, month, day);
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (minDays != null) {
            dialog.getDatePicker().setMinDate(daysFromToday(minDays));
        }
        if (maxDays != null) {
            dialog.getDatePicker().setMaxDate(daysFromToday(maxDays));
        }
        return dialog;
    }
}
