/*
 * Feeds a list of cancellation reasons into a RecyclerView, one radio row per reason inflated from
 * reason_cancel_step_1. Each bound row receives the same listener, so a tap on any row reports
 * that row's model through selectReason. The adapter keeps no selection state of its own: what
 * each row shows comes from the model's selected flag, so the models must be updated and the
 * adapter notified before the new choice is drawn.
 */
package mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.holders.CancelOrderReasonStep1Holder;
import mx.com.zaltavan.shoppingapp.orders.returnsAndCancellations.utils.model.CancelOrderReasonCancelItemModel;

public class CancelOrderReasonsStep1Adapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, so changes to the caller's list appear on the next bind once
     * RecyclerView is notified.
     */
    private ArrayList<CancelOrderReasonCancelItemModel> reasons;
    private CancelOrderReasonsStep1Listener listener;

    public CancelOrderReasonsStep1Adapter(ArrayList<CancelOrderReasonCancelItemModel> items, CancelOrderReasonsStep1Listener listener){
        reasons = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.reason_cancel_step_1, parent, false);
        return new CancelOrderReasonStep1Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(position < reasons.size()){

            // The third argument is true for every row except the last, so separators appear only
            // between rows; with 3 reasons, positions 0 and 1 show one and position 2 hides it
            // because 2 + 1 equals 3.
            CancelOrderReasonCancelItemModel model = reasons.get(position);
            ((CancelOrderReasonStep1Holder)holder).bindType(model, this.listener, position + 1 != reasons.size());
        }
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    /**
     * Callback the caller supplies; it receives the model of the reason row that was tapped.
     */
    public interface CancelOrderReasonsStep1Listener{
        void selectReason(CancelOrderReasonCancelItemModel item);
    }
}
