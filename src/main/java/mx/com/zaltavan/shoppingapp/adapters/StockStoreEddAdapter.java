/*
 * Builds store rows showing each store's name and capitalized inventory status, for the variant of
 * the stock list that uses the cell_stock_store_edd layout. For marketplace items the status is
 * hidden and the row is returned at once. Otherwise available stores get green status text and
 * unavailable ones red. A status equal to "En Exhibicion", after passing through UiUtils.unAccent
 * and ignoring case, is replaced by a fixed string.
 */
package mx.com.zaltavan.shoppingapp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.itr.ItrStoreInventory;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

import org.apache.commons.lang3.text.WordUtils;

public class StockStoreEddAdapter extends BaseAdapter {

    Context context;
    /**
     * Fixed at construction and applies to every row.
     */
    boolean isMarketplace;
    List<ItrStoreInventory> optionsMenu;

    public StockStoreEddAdapter(Context context, List<ItrStoreInventory> optionsMenu, boolean ismarketplace) {
        this.isMarketplace = ismarketplace;
        this.context = context;
        this.optionsMenu = optionsMenu;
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

    public View getView(int position, View convertView, ViewGroup parent) {

        ItrStoreInventory optionMenu = optionsMenu.get(position);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated fresh for each position; convertView is not reused.
        View gridView = inflater.inflate(R.layout.cell_stock_store_edd, parent, false);

        ImageView imageStep = (ImageView) gridView
                .findViewById(R.id.cell_step_1_image);

        TextView titleMenu = (TextView) gridView
                .findViewById(R.id.titleMenu);

        TextView status = (TextView) gridView
                .findViewById(R.id.titleStock);

        titleMenu.setText(optionMenu.getStoreName());

        // The text is set before the marketplace check, so getInventoryStatus() must be non-null
        // even when the status ends up hidden.
        status.setText(WordUtils.capitalize(optionMenu.getInventoryStatus().toString()));

        // The early return skips both the coloring and the "En Exhibicion" replacement, since the
        // status view is gone.
        if (this.isMarketplace) {

            status.setVisibility(View.GONE);

            return gridView;
        }

        // Green for available, red for unavailable.
        if (!optionMenu.isAvailable()) {
            status.setTextColor(Color.RED);


        } else {
            status.setTextColor(Utilities.getColor(R.color.green_zaltavan));
        }

        // The status passes through UiUtils.unAccent before a case-insensitive comparison with "En
        // Exhibicion". On a match the text becomes itr_cell_status, while the color chosen above
        // stays.
        if (UiUtils.unAccent(optionMenu.getInventoryStatus()).equalsIgnoreCase("En Exhibicion")) {

            status.setText(Utilities.getString(R.string.itr_cell_status));
        }

        return gridView;
    }
}
