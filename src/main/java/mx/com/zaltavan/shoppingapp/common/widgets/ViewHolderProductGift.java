/*
 * Wraps a gift-product row view for a RecyclerView without adding state or behavior.
 */
package mx.com.zaltavan.shoppingapp.common.widgets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolderProductGift extends RecyclerView.ViewHolder {

    public ViewHolderProductGift(View itemView) {
        super(itemView);
    }
}
