/*
 * Shows a capped preview of the items being cancelled, one item_cancel_step_1 row per item, bound
 * through CancelOrderItemStep1Holder. The count reported to RecyclerView is limited, but each
 * holder still receives the full list size and the promotion flag along with its own model.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.holders.CancelOrderItemStep1Holder;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderItemModel;

public class CancelOrderStep1Adapter extends RecyclerView.Adapter{

    private ArrayList<CancelOrderItemModel> items;
    /**
     * Maximum number of rows displayed; items at this index or later are never bound.
     */
    private final int limit = 4;
    private final Boolean hasSpecialPromotion;

    public CancelOrderStep1Adapter(ArrayList<CancelOrderItemModel> items, Boolean hasSpecialPromotion){
        this.items = items;
        this.hasSpecialPromotion = hasSpecialPromotion;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_cancel_step_1, parent, false);
        return new CancelOrderItemStep1Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(position < items.size()){

            // The full list size is passed, not the capped count: 6 items still pass 6 although
            // only 4 rows show.
            CancelOrderItemModel model = items.get(position);
            ((CancelOrderItemStep1Holder)holder).bindType(model, items.size(), hasSpecialPromotion);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the row count, so 2 items give 2 rows and 7 items give 4. The count never exceeds
        // the list size, so every position RecyclerView asks for passes the guard in
        // onBindViewHolder.
        return items.size() > limit ? limit : items.size();
    }
}
