/*
 * Holds a row view for one transfer detail in a RecyclerView; the holder keeps only the base
 * class's itemView.
 */
package mx.com.zaltavan.shoppingapp.common.widgets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.TransferenceDetail;

public class ViewHolderWithdrawals extends RecyclerView.ViewHolder {

    //View del elemnto
    public ViewHolderWithdrawals(View itemView) {
        super(itemView);
    }

    public void bindType(TransferenceDetail item){

    }
}
