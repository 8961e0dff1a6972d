/*
 * Supplies state rows to a RecyclerView. Each position binds the StateModel at that index into a
 * StateViewHolder inflated from fragment_store_locator_item.
 */
package mx.com.zaltavan.shoppingapp.storelocator.view.statesoption;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.storelocator.model.StateModel;

public class StatesAdapter extends RecyclerView.Adapter<StateViewHolder>{

    private List<StateModel> stateModelList;

    public StatesAdapter(List<StateModel> stateModelList) {
        // A null list becomes an empty ArrayList, so getItemCount returns 0 before any data is
        // set.
        this.stateModelList = stateModelList == null ? new ArrayList<StateModel>() : stateModelList;
    }

    @Override
    public StateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_store_locator_item, parent, false);
        return new StateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StateViewHolder holder, int position) {
        StateModel state = stateModelList.get(position);
        holder.bind(state);
    }

    @Override
    public int getItemCount() {
        return stateModelList.size();
    }

    public void setStateModelList(List<StateModel> stateModelList){
        // Stores the given reference without copying it or notifying observers. The caller must
        // call notifyDataSetChanged afterwards, as StateListFragment does.
        this.stateModelList  = stateModelList;
    }
}
