/*
 * Holds a row view for a gift-registry search result in a RecyclerView, keeping no references
 * beyond the base class's itemView.
 */
package mx.com.zaltavan.shoppingapp.common.widgets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.ResultSearchGiftRegistryDto;

public class ViewHolderResultSearchGift extends RecyclerView.ViewHolder {

    //View del elemnto
    public ViewHolderResultSearchGift(View itemView) {
        super(itemView);
    }

    public void bindType(ResultSearchGiftRegistryDto item){

    }

}
