/*
 * A non-cancelable dialog that asks whether to unsubscribe the PayPal account. Its close icon only
 * dismisses it, while its confirm button calls the billing-agreement cancellation service and
 * reports the outcome to a listener. Instances are meant to be built through the static factory
 * method, which is the only place the listener is assigned. onCreateView inflates the layout, then
 * looks up and wires the two buttons in that order. After a state restore, the dialog closes
 * itself instead of showing again.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.payments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.utils.dialog.DialogFactory;

public class UnsubscribePayPalAccountDialog extends DialogFragment {

    /**
     * Set only by createUnsubscribePayPalDialog and not saved with the fragment's state, so an
     * instance recreated by the system has it null.
     */
    private OnClickUnsubscribeAccount listener;
    private ImageView closeDialog;
    private Button unsubscribeAccount;

    /**
     * Shows the dialog on target under tagOfDialog only when DialogFactory's check on the target
     * and tag passes; otherwise nothing is shown and listener is never called.
     */
    public static void createUnsubscribePayPalDialog(Object target, String tagOfDialog, OnClickUnsubscribeAccount listener) {
        if (!DialogFactory.targetOrStringsUnusable(target, true, tagOfDialog)) {
            UnsubscribePayPalAccountDialog unsubscribePayPalDialog = new UnsubscribePayPalAccountDialog();
            unsubscribePayPalDialog.listener = listener;
            // With cancelling off, back presses and outside taps leave the dialog open; it closes
            // only through the close icon or a service answer.
            unsubscribePayPalDialog.setCancelable(false);
            DialogFactory.showDialog(target, unsubscribePayPalDialog, tagOfDialog, true);
        }
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        this.setStyle(STYLE_NO_TITLE, R.style.Theme_MaterialComponents_Light_Dialog);
        if (dialog.getWindow() != null) {
            // The title bar is removed from the window here, before any content is set, because
            // window features can only be requested before that point.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Stretches the window to full width while keeping its height to the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // A non-null bundle means the fragment was recreated, which leaves listener unset, so the
        // recreated dialog is closed at once.
        if (savedInstanceState != null && getDialog() != null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view;
        view = inflater.inflate(R.layout.dialog_unsubscribe_paypal, container, false);
        // initView must run before setListeners, which uses the two views it looks up.
        initView(view);
        setListeners();
        return view;
    }

    private void initView(View v) {
        closeDialog = v.findViewById(R.id.img_close_dialog);
        unsubscribeAccount = v.findViewById(R.id.button_unsubscribe_dialog);
    }

    private void setListeners() {
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        unsubscribeAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both outcomes close the dialog, while it is still added and allowing state loss
                // (the answer may come after the screen was left), before notifying the listener.
                // On success no error text is passed; on failure the service's error description is.
                WebServicesManager.getInstance().cancelBillingAgreement(new AtgAdapterClientController.AtgAdapterClientListener() {
                    @Override
                    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
                        if (isAdded()) dismissAllowingStateLoss();
                        listener.onClickUnsubscribeAccount(true, null);
                    }

                    @Override
                    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
                        if (isAdded()) dismissAllowingStateLoss();
                        listener.onClickUnsubscribeAccount(false, response.getStatus().getErrorDescription());
                    }
                });
            }
        });
    }

    public interface OnClickUnsubscribeAccount {
        void onClickUnsubscribeAccount(boolean unSubcribeAccount, String errorDescription);
    }
}
