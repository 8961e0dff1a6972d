/*
 * Shows each item as a plain item_cancel_step_3_default row through CancelOrderStep3DefaultHolder.
 * There is no grouping by billing, no ticket and no row cap. Positions map one to one onto the
 * caller's list. That list is kept by reference, so changes to it take effect only once
 * RecyclerView is notified.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.holders.CancelOrderStep3DefaultHolder;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderItemModel;

public class CancelOrderStep3DefaultAdapter extends RecyclerView.Adapter{

    private ArrayList<CancelOrderItemModel> items;

    public CancelOrderStep3DefaultAdapter(ArrayList<CancelOrderItemModel> items){
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_cancel_step_3_default, parent, false);
        return new CancelOrderStep3DefaultHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A position past the end of the list is not bound, so the holder keeps its previous
        // contents.
        if(position < items.size()){

            CancelOrderItemModel model = items.get(position);
            ((CancelOrderStep3DefaultHolder)holder).bindHolder(model);
        }
    }

    @Override
    public int getItemCount() {
        // The count equals the list size, so an empty list produces no rows at all.
        return items.size();
    }
}
