package mx.com.zaltavan.shoppingapp.common.widgets.selector.generic;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of options in a dialog; the one tapped is reported by position and closes the dialog.
 */
public class SelectorDialog extends DialogFragment {

    private static final String TITLE = "title";
    private static final String OPTIONS = "options";

    private OnClickOptionSelected listener;

    /** Shows the options under the tag; a null activity or empty list shows nothing. */
    public static void createSelectDialog(FragmentActivity activity, String tag, String title, List<String> options,
                                          boolean cancelable, OnClickOptionSelected listener) {
        if (activity == null || options == null || options.isEmpty()) {
            return;
        }
        SelectorDialog dialog = new SelectorDialog();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putStringArrayList(OPTIONS, new ArrayList<>(options));
        dialog.setArguments(args);
        dialog.setCancelable(cancelable);
        dialog.listener = listener;
        dialog.show(activity.getSupportFragmentManager(), tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        List<String> options = requireArguments().getStringArrayList(OPTIONS);
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString(TITLE))
                .setItems(options.toArray(new String[0]), (dialog, which) -> {
                    if (listener != null) {
                        listener.onClickOption(which);
                    }
                })
                .create();
    }
}
