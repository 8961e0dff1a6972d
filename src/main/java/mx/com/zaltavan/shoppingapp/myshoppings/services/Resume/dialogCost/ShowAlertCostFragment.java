/*
 * Shows a bottom-sheet dialog whose message depends on the flag passed at construction: one string
 * resource when the service is free and another when it has a cost. A close button dismisses the
 * sheet.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services.Resume.dialogCost;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import mx.com.zaltavan.shoppingapp.R;

public class ShowAlertCostFragment extends BottomSheetDialogFragment {

    BottomSheetDialog dialog;
    private ShowAlertCostFragment showAlertCostFragment;
    private boolean isFree;
    private View view;

    /**
     * The flag is kept only in this field and is read later, when the dialog is built.
     */
    public ShowAlertCostFragment(boolean isFree){
        this.isFree = isFree;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog; the inflated
        // layout is set as the dialog's content at the end, not returned from onCreateView.
        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        showAlertCostFragment = this;
        view = View.inflate(getContext(), R.layout.fragment_show_alert_cost, null);
        TextView tvMessage = view.findViewById(R.id.tv_mssg);

        View btnClose = view.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(v -> showAlertCostFragment.dismiss());
        String mssg = isFree ? getString(R.string.mssg_without_cost) : getString(R.string.mssg_with_cost);
        tvMessage.setText(mssg);
        dialog.setContentView(view);
        return dialog;
    }

}
