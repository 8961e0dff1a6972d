/*
 * Holds one store row. On bind it shows the store's name, and a tap on the name opens
 * StoreDetailActivity with the whole StoreModel as the "store" extra.
 */
package mx.com.zaltavan.shoppingapp.storelocator.view.storelist;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.storelocator.model.StoreModel;
import mx.com.zaltavan.shoppingapp.storelocator.view.storedetail.StoreDetailActivity;

public class StoreViewHolder extends RecyclerView.ViewHolder{

    public StoreViewHolder(View itemStoreView) {
        super(itemStoreView);
    }

    /**
     * store is final so the click listener can capture it. bind runs again each time a recycled
     * row is reused, so the listener is replaced and always opens the store currently shown.
     */
    public void bind(final StoreModel store){
        View itemView = this.itemView;
        TextView storeNameTextVew = itemView.findViewById(R.id.txt_store_locator_item_label);
        storeNameTextVew.setText(store.getName());
        storeNameTextVew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), StoreDetailActivity.class);
                intent.putExtra("store", store);
                // Started from AppContext's current activity with request code 123, using the same
                // push-up animation as the filter screen.
                AppContext.getInstance().getCurrentActivity()
                        .startActivityForResult(intent, 123);
                AppContext.getInstance().getCurrentActivity()
                        .overridePendingTransition(R.anim.push_up_in, R.anim.hold);
            }
        });
    }
}
