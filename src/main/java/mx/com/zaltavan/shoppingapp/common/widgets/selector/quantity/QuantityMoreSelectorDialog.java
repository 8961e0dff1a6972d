package mx.com.zaltavan.shoppingapp.common.widgets.selector.quantity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Asks for a quantity larger than the list offers. Built only through createQuantitySelectDialog,
 * which sets its fields directly; the typed value goes to the listener on confirm.
 */
public class QuantityMoreSelectorDialog extends DialogFragment {

    private int quantity;
    private onClickListenerQuantityMore listener;

    public static void createQuantitySelectDialog(@NonNull final FragmentManager fragmentManager, @NonNull final String tag,
                                                  int quantity, boolean cancelable,
                                                  @NonNull onClickListenerQuantityMore listener) {
        final QuantityMoreSelectorDialog dialog = new QuantityMoreSelectorDialog();
        dialog.quantity = quantity;
        dialog.listener = listener;
        dialog.setCancelable(cancelable);
        dialog.show(fragmentManager, tag);
    }

    public interface onClickListenerQuantityMore {
        void onConfirmQuantity(String quantity);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final EditText input = new EditText(requireContext());
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (quantity > 0) {
            input.setText(String.valueOf(quantity));
        }
        return new AlertDialog.Builder(requireContext())
                .setView(input)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    String value = input.getText().toString();
                    if (listener != null && !TextUtils.isEmpty(value)) {
                        listener.onConfirmQuantity(value);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
