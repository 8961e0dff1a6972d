/*
 * Shows the chosen items as selected_item_cancel_list rows, each bound by
 * CancelOrderStep3ResBillingGroupHolder. Each row corresponds to exactly one CancelOrderItemModel.
 * Positions map straight onto the caller's list, which is held by reference, so RecyclerView must
 * be notified after that list changes.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.holders.CancelOrderStep3ResBillingGroupHolder;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderItemModel;

public class CancelOrderStep3ResAdapter extends RecyclerView.Adapter{

    /**
     * Item models, one per row, displayed in list order.
     */
    private ArrayList<CancelOrderItemModel> billings;

    public CancelOrderStep3ResAdapter(ArrayList<CancelOrderItemModel> items){
        billings = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.selected_item_cancel_list, parent, false);
        return new CancelOrderStep3ResBillingGroupHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A position beyond the list is skipped rather than bound, which leaves a recycled row
        // untouched.
        if(position < billings.size()){

            CancelOrderItemModel model = billings.get(position);
            ((CancelOrderStep3ResBillingGroupHolder)holder).bindHolder(model);
        }
    }

    @Override
    public int getItemCount() {
        // One row per model; an empty list shows nothing.
        return billings.size();
    }
}
