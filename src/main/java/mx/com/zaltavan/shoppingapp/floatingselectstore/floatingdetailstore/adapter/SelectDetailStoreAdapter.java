/*
 * Feeds a list of service strings to a RecyclerView, one item_row per string, each bound through
 * ItemsServiceStoreHolder.
 */
package mx.com.zaltavan.shoppingapp.floatingselectstore.floatingdetailstore.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;

public class SelectDetailStoreAdapter extends RecyclerView.Adapter {

    /**
     * Kept as the caller's list object, so the item count follows that list's current size.
     */
    private List<String> itemInformation;

    public SelectDetailStoreAdapter(@NonNull List<String> itemInformation) {
        this.itemInformation = itemInformation;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false);
        ItemsServiceStoreHolder itemsServiceStoreHolder = new ItemsServiceStoreHolder(view);

        return itemsServiceStoreHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String item = itemInformation.get(position);
        // The cast holds because onCreateViewHolder creates only ItemsServiceStoreHolder
        // instances.
        ItemsServiceStoreHolder itemsServiceStoreHolder = (ItemsServiceStoreHolder) holder;
        itemsServiceStoreHolder.bindHolder(item);
    }

    @Override
    public int getItemCount() {
        return itemInformation.size();
    }
}
