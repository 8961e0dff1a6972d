/*
 * Wraps a product row view for a RecyclerView, adding nothing to the base ViewHolder.
 */
package mx.com.zaltavan.shoppingapp.common.widgets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolderProduct extends RecyclerView.ViewHolder {

    public ViewHolderProduct(View itemView) {
        super(itemView);
    }
}
