/*
 * Renders per-store inventory rows, each showing a store name and its capitalized inventory
 * status. The status text is red when the store has no stock and black otherwise. When the product
 * type is Soft Line, a "No exhibido" status is replaced by a dedicated string, also in red.
 */
package mx.com.zaltavan.shoppingapp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.itr.ItrStoreInventory;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;

import org.apache.commons.lang3.text.WordUtils;

public class StockStoreAdapter extends BaseAdapter {

    Context context;
    List<ItrStoreInventory> optionsMenu;
    /**
     * Product type compared case-insensitively with "Soft Line". It is only read when the status
     * is "No exhibido", so a null type throws only in that case.
     */
    private final String type;

    public StockStoreAdapter(Context context, List<ItrStoreInventory> optionsMenu, String type) {
        this.context = context;
        this.optionsMenu = optionsMenu;
        this.type = type;
    }

    public int getCount() {
        return optionsMenu.size();
    }

    public Object getItem(int position) {
        return optionsMenu.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds a new cell each call without reusing convertView.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        ItrStoreInventory optionMenu = optionsMenu.get(position);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridView = inflater.inflate(R.layout.cell_stock_store, parent, false);

        TextView titleMenu = (TextView) gridView
                .findViewById(R.id.titleMenu);

        TextView status = (TextView) gridView
                .findViewById(R.id.titleStock);
        titleMenu.setText(optionMenu.getStoreName());
        // WordUtils.capitalize upper-cases the first letter of each whitespace-separated word,
        // e.g. "no exhibido" becomes "No Exhibido". getInventoryStatus() must not be null.
        status.setText(WordUtils.capitalize(optionMenu.getInventoryStatus().toString()));

        // Unavailable stores get red status text and available ones black.
        if (!optionMenu.isAvailable()) {
            status.setTextColor(Color.RED);


        } else {
            status.setTextColor(Utilities.getColor(R.color.black));
        }

        // Runs after the availability coloring, so its text and red color override both. The match
        // is against the raw status, ignoring case, not against the capitalized text.
        if (optionMenu.getInventoryStatus().equalsIgnoreCase("No exhibido") && type.equalsIgnoreCase("Soft Line")) {
            status.setText(Utilities.getString(R.string.itr_cell_status_sl));
            status.setTextColor(Color.RED);
        }


        return gridView;
    }
}
