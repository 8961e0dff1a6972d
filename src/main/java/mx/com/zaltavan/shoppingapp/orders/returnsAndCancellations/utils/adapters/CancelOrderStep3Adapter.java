/*
 * Lists billing groups, one billing_cancel_step_3 card per CancelOrderBillingModel. Each model
 * goes to CancelOrderStep3BillingGroupHolder, which builds the group's item rows and its refund
 * ticket inside the card. The adapter itself only maps positions to models, and it keeps the
 * caller's list by reference.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.holders.CancelOrderStep3BillingGroupHolder;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderBillingModel;

public class CancelOrderStep3Adapter extends RecyclerView.Adapter{

    private ArrayList<CancelOrderBillingModel> billings;

    public CancelOrderStep3Adapter(ArrayList<CancelOrderBillingModel> items){
        billings = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.billing_cancel_step_3, parent, false);
        return new CancelOrderStep3BillingGroupHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A position past the end of the list is skipped rather than bound, so a recycled card
        // keeps whatever it showed before.
        if(position < billings.size()){

            CancelOrderBillingModel model = billings.get(position);
            ((CancelOrderStep3BillingGroupHolder)holder).bindHolder(model);
        }
    }

    @Override
    public int getItemCount() {
        // Every billing group is shown; there is no row cap here, unlike the step 1 item preview.
        return billings.size();
    }
}
