/*
 * Shows nearby-store rows from item_near_store in a RecyclerView, one per ItemStoreModel. Each row
 * is handed to ItemStoreHolder.bindHolder together with the listener and context, so taps on a row
 * reach SelectStoreListener.
 */
package mx.com.zaltavan.shoppingapp.floatingselectstore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mx.com.zaltavan.shoppingapp.R;

public class SelectStoreAdapter extends RecyclerView.Adapter {

    /**
     * The list is kept by reference, so changes to it show only after the adapter is notified.
     */
    private ArrayList<ItemStoreModel> itemStoreModels;
    private SelectStoreListener listener;
    private Context ctx;

    public interface SelectStoreListener {
        /**
         * Called when a row is chosen as the store.
         */
        void selectItem(ItemStoreModel item);
        /**
         * Called when a row asks to show the store's details.
         */
        void viewStore(ItemStoreModel item);

    }
    public SelectStoreAdapter(@NonNull ArrayList<ItemStoreModel> itemStoreModels, @NonNull SelectStoreListener listener, @NonNull Context ctx) {
        this.itemStoreModels = itemStoreModels;
        this.listener = listener;
        this.ctx = ctx;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_near_store, parent, false);
        return new ItemStoreHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Guards against a position beyond the list, which would otherwise throw when read.
        if (position < itemStoreModels.size()) {
            ItemStoreModel itemStoreModel = itemStoreModels.get(position);
                ((ItemStoreHolder) holder).bindHolder(itemStoreModel, listener, ctx);
        }
    }

    @Override
    public int getItemCount() {
        return itemStoreModels.size();
    }
}
