/*
 * Holds one state row. On bind, it shows the state name with a right-arrow icon, and tapping the
 * name opens a StoreListFragment for that state. The state's id and name go to the new fragment as
 * the "stateId" and "stateName" arguments. ScreenManager then shows it under the tag
 * "storeListFragment".
 */
package mx.com.zaltavan.shoppingapp.storelocator.view.statesoption;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.storelocator.model.StateModel;
import mx.com.zaltavan.shoppingapp.storelocator.view.storelist.StoreListFragment;

public class StateViewHolder extends RecyclerView.ViewHolder {

    public StateViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(final StateModel model) {
        // Looked up on every bind. A layout without this TextView leaves the row blank and not
        // clickable.
        TextView stateName = itemView.findViewById(R.id.txt_store_locator_item_label);
        if (stateName != null) {
            stateName.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(itemView.getContext(), R.drawable.ic_flecha_gris_derecha), null);
            stateName.setText(model.getStateName());
            // The listener is replaced on each bind, so a recycled holder always opens the state
            // it currently shows.
            stateName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Fragment storeListFragment = new StoreListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("stateId", model.getStateId());
                    bundle.putString("stateName", model.getStateName());
                    storeListFragment.setArguments(bundle);
                    ScreenManager.getInstance().showFragmentAnimation(storeListFragment, "storeListFragment");
                }
            });
        }
    }
}
