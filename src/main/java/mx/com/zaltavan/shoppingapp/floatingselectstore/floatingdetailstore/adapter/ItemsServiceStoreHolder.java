/*
 * Holds one row of the services list and renders its string as compact-mode HTML into the
 * tvt_services label.
 */
package mx.com.zaltavan.shoppingapp.floatingselectstore.floatingdetailstore.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.shoppingapp.R;

public class ItemsServiceStoreHolder extends RecyclerView.ViewHolder {

    private TextView lblService;
    public View view;
    public ItemsServiceStoreHolder(@NonNull View itemView) {
        super(itemView);
        view = itemView;
        lblService = view.findViewById(R.id.tvt_services);

    }

    /**
     * Each bind replaces the label text, so a recycled row shows only its newest item.
     */
    public void bindHolder(String item) {
        lblService.setText(Html.fromHtml(item, Html.FROM_HTML_MODE_COMPACT));
    }

}
