/*
 * Holds one delivery-address row view for a RecyclerView; the holder keeps no view references
 * beyond the base class's itemView.
 */
package mx.com.zaltavan.shoppingapp.common.widgets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;

public class ViewHolderAddress extends RecyclerView.ViewHolder {

    public ViewHolderAddress(View itemView) {
        super(itemView);
    }

    public void bindType(DeliveryAddress item){


    }
}
