package mx.com.zaltavan.shoppingapp.common;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Date picker for birth dates: it opens on dateBirthday (today when none) and allows no date
 * after today. The chosen date goes to the DateListener with a zero-based month.
 */
public class DatePickerFragment extends DialogFragment {

    public interface DateListener {
        void onDateSet(int year, int month, int day);
    }

    private DateListener dateListener;
    private Calendar dateBirthday;

    public void setDateListener(DateListener dateListener) {
        this.dateListener = dateListener;
    }

    public void setDateBirthday(Calendar dateBirthday) {
        this.dateBirthday = dateBirthday;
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
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        return dialog;
    }
}
