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

import mx.com.zaltavan.shoppingapp.airtime.step0.model.OptionSelected;

/**
 * The pink (radio button) variant of SelectorDialog: the options show as a single-choice list;
 * the one tapped is reported by position and closes the dialog.
 */
public class SelectorDialogCheckPink extends DialogFragment {

    private static final String TITLE = "title";
    private static final String OPTIONS = "options";

    private OnClickOptionSelected listener;

    /** Shows the options under the tag; a null activity or empty list shows nothing. */
    public static void createSelectDialog(FragmentActivity activity, String tag, String title, List<OptionSelected> options,
                                          boolean cancelable, OnClickOptionSelected listener) {
        if (activity == null || options == null || options.isEmpty()) {
            return;
        }
        ArrayList<String> texts = new ArrayList<>();
        for (OptionSelected option : options) {
            texts.add(option.getOption());
        }
        SelectorDialogCheckPink dialog = new SelectorDialogCheckPink();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putStringArrayList(OPTIONS, texts);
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
                .setSingleChoiceItems(options.toArray(new String[0]), -1, (dialog, which) -> {
                    if (listener != null) {
                        listener.onClickOption(which);
                    }
                    dialog.dismiss();
                })
                .create();
    }
}
