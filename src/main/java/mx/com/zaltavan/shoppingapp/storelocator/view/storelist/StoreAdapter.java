/*
 * Gives a RecyclerView one row per StoreModel. It inflates the store item layout and leaves each
 * row's content and click handling to StoreViewHolder.bind. setStoreModelList swaps the whole list
 * but sends no change notification, so callers call notifyDataSetChanged afterwards.
 */
package mx.com.zaltavan.shoppingapp.storelocator.view.storelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.storelocator.model.StoreModel;

public class StoreAdapter extends RecyclerView.Adapter<StoreViewHolder> {
    private List<StoreModel> storeModelList;

    public StoreAdapter(List<StoreModel> storeModelList){
        // A null list is replaced by an empty one, and the setter does the same, so
        // onBindViewHolder and getItemCount never see a null list.
        this.storeModelList = storeModelList == null ? new ArrayList<>() : storeModelList;
    }

    @Override
    public StoreViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        View storesView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_store_locator_item, parent, false);

        return new StoreViewHolder(storesView);
    }

    @Override
    public void onBindViewHolder (StoreViewHolder holder, int position) {
        StoreModel store = storeModelList.get(position);
        holder.bind(store);
    }

    @Override
    public int getItemCount () {
        return storeModelList != null ? storeModelList.size() : 0;
    }

    public void setStoreModelList(List<StoreModel> storeModelList){
        // Keeps a reference to the caller's list rather than copying it, so the caller's later
        // changes to that list show up on the next rebind.
        this.storeModelList = storeModelList == null ? new ArrayList<>() : storeModelList;
    }
}
