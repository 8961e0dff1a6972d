/*
 * Shows one row per shipping group, each bound by OnePageCheckoutConsolidationHolder with the
 * payment-ready flag, gift-registry flag and listener given at construction.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.ModelShippingGroupOnePage;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.productOnePageListener;

public class OnePageCheckoutConsolidationAdapter extends RecyclerView.Adapter<OnePageCheckoutConsolidationHolder> {

    /**
     * The constructor swaps this list for the caller's reference, so later changes to that list
     * appear on the next bind even without a notify; a null argument makes getItemCount throw.
     */
    private List<ModelShippingGroupOnePage> shippingGroups = new ArrayList<>();
    private productOnePageListener listener;
    private boolean readyPaymentMethod;
    private boolean isFromGRList;

    public OnePageCheckoutConsolidationAdapter(List<ModelShippingGroupOnePage> shippingGroups, boolean isReadyPaymentMethod, boolean isFromGRList, productOnePageListener listener){
        this.shippingGroups = shippingGroups;
        readyPaymentMethod = isReadyPaymentMethod;
        this.isFromGRList = isFromGRList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public OnePageCheckoutConsolidationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holder_consolidation_one_page, parent, false);

        return new OnePageCheckoutConsolidationHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull OnePageCheckoutConsolidationHolder holder, int position) {
        // Both flags and the listener are fixed at construction and have no setters, so changing
        // them needs a new adapter.
        holder.bindType(shippingGroups.get(position), readyPaymentMethod, isFromGRList, listener);
    }

    @Override
    public int getItemCount() {
        return shippingGroups.size();
    }


}
