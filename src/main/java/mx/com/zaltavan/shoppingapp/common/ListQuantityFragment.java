package mx.com.zaltavan.shoppingapp.common;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A list of quantities to pick from, starting at the given minimum, with a last "+" row that asks
 * the listener for a larger quantity instead.
 */
public class ListQuantityFragment extends DialogFragment {

    private static final int ROWS = 10;

    private int minQuantity;
    private int selected;
    private DataLoadListener listener;

    public interface DataLoadListener {
        void onSelectQuantity(String value);

        void onMoreQuantity();
    }

    /** Shows the list from minQuantity on; selected is the index checked when it opens. */
    public static void createListQuantityFragment(@NonNull FragmentManager fragmentManager, int minQuantity,
                                                  int selected, DataLoadListener listener) {
        ListQuantityFragment fragment = new ListQuantityFragment();
        fragment.minQuantity = minQuantity;
        fragment.selected = selected;
        fragment.listener = listener;
        fragment.show(fragmentManager, "ListQuantityFragment");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final String[] rows = new String[ROWS + 1];
        for (int i = 0; i < ROWS; i++) {
            rows[i] = String.valueOf(minQuantity + i);
        }
        rows[ROWS] = "+";
        return new AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(rows, selected, (dialog, which) -> {
                    if (listener != null) {
                        if (which == ROWS) {
                            listener.onMoreQuantity();
                        } else {
                            listener.onSelectQuantity(rows[which]);
                        }
                    }
                    dialog.dismiss();
                })
                .create();
    }
}
