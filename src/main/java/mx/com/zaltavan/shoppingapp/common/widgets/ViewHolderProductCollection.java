/*
 * Holds a product-collection row view for a RecyclerView and keeps no state besides the base
 * itemView; bindType receives the item together with its adapter position.
 */
package mx.com.zaltavan.shoppingapp.common.widgets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.shoppingapp.groupid.model.ProductsInfoCustom;

public class ViewHolderProductCollection extends RecyclerView.ViewHolder {

    //View del elemnto
    public ViewHolderProductCollection(View itemView) {
        super(itemView);
    }

    public void bindType(ProductsInfoCustom item, int adapterPosition) {

    }

}
