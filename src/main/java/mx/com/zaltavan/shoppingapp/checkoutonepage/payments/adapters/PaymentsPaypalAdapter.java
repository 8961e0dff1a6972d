/*
 * Shows a single PayPal row in a RecyclerView, binding the shared PaymentsModel and PayPal details
 * to a PaymentsPaypalHolder that reports clicks through OnClickOnCard. The row's layout is chosen
 * from a FirebaseManager flag each time a holder is created.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.payments.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.PayPalDetails;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model.PaymentsModel;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.holders.checkout.step2.PaymentsPaypalHolder;

public class PaymentsPaypalAdapter extends RecyclerView.Adapter<PaymentsPaypalHolder> {

    private PaymentsModel model;

    public interface OnClickOnCard {
        void onClickSelectorMenu(String paypalAccount);
        void onClickUnsubscribeAccount(boolean unSubscribe, String errorDescription);
    }
    private OnClickOnCard listener;

    public PaymentsPaypalAdapter(OnClickOnCard listener) {
        this.listener = listener;
    }

    public void setModel(PaymentsModel model) {
        this.model = model;
    }

    @NonNull
    @Override
    public PaymentsPaypalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        if (FirebaseManager.getInstance().isNewPaypal()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_step_2_paypal_new, parent, false);

        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_step_2_paypal, parent, false);
        }

        // The flag is read only when a holder is created, so a change to it affects rows created
        // later, not one already on screen.
        return new PaymentsPaypalHolder(view, listener);
    }

    private PayPalDetails payPalDetails;

    public void setPayPalDetails(PayPalDetails payPalDetails){
        this.payPalDetails = payPalDetails;
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentsPaypalHolder holder, int position) {
        // Both model and payPalDetails are passed as they are at bind time, so set them before
        // notifying the adapter if the row is to show current data.
        holder.loadInfo(model, payPalDetails);
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, whether or not a model or details are set.
        return 1;
    }
}
