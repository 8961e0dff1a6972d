/*
 * Feeds a list of DeliveryAddress objects to a RecyclerView, inflating item_near_store for each
 * row. ItemAddressHolder binds each row with the shared listener and context. The list is stored
 * by reference, so the caller must notify the adapter after changing it.
 */
package mx.com.zaltavan.shoppingapp.floatingselectstore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.shoppingapp.R;

public class SelectAddressAdapter extends RecyclerView.Adapter {

    private ArrayList<DeliveryAddress> itemStoreModels;
    private SelectAddressListener listener;
    private Context ctx;

    public SelectAddressAdapter(@NonNull ArrayList<DeliveryAddress> itemStoreModels,
                                @NonNull SelectAddressListener listener,
                                @NonNull Context ctx){
        this.itemStoreModels = itemStoreModels;
        this.listener = listener;
        this.ctx = ctx;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_near_store, parent, false);
        return new ItemAddressHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Out-of-range positions are skipped, leaving the row unbound.
        if(position < itemStoreModels.size()) {

            // The cast holds because onCreateViewHolder only creates ItemAddressHolder instances.
            DeliveryAddress model = itemStoreModels.get(position);
            ((ItemAddressHolder) holder).bindHolder(model, listener, ctx);
        }
    }

    @Override
    public int getItemCount() {
        return itemStoreModels.size();
    }

    /**
     * Rows call back on a radio tap with selectItem, and on a detail tap with viewStore.
     */
    public interface SelectAddressListener {

        void selectItem(DeliveryAddress model);

        void viewStore(DeliveryAddress model);
    }
}
