/*
 * Binds a list of carrier products into rows, each showing a product's display name and SKU in two
 * text views. getView reuses recycled rows through a holder stored in each view's tag. getItem
 * reads from the same list given to the constructor, so row positions and item positions refer to
 * the same products.
 */
package mx.com.zaltavan.shoppingapp.airtime.addphonenumber.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.CarrierProductBaseModel;

public class CarrierProductArrayAdapter<T extends CarrierProductBaseModel> extends ArrayAdapter<T> {

    private final Context context;
    private final int resource;
    private final List<T> carrierProductModels;
    /**
     * Holds whichever holder was bound last; each getView call replaces it before use, so it
     * carries nothing between rows.
     */
    DialogViewHolder viewHolder;

    @Override
    public @NonNull
    View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {

            // Rows are inflated from this fixed layout regardless of the constructor's resource
            // argument, and the null parent means no parent layout params are applied.
            convertView = inflater.inflate(R.layout.fragment_mobile_recharge_product_item, null);

            viewHolder = new DialogViewHolder();
            viewHolder.txtItemText = (TextView) convertView.findViewById(R.id.txt_item_product);
            viewHolder.txtItemCode = (TextView) convertView.findViewById(R.id.txt_item_value);

            // Storing the holder in the tag lets a recycled view skip the two findViewById lookups
            // the next time it is bound.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (DialogViewHolder) convertView.getTag();
        }

        // The position indexes the constructor's list directly, so it must be below that list's
        // size.
        viewHolder.txtItemText.setText(carrierProductModels.get(position).getDisplayName());
        viewHolder.txtItemCode.setText(carrierProductModels.get(position).getSku());

        return convertView;
    }

    @Override
    public T getItem(int position) {

        // Returns null only when no list is held; otherwise an out-of-range position throws from
        // List.get.
        if (this.carrierProductModels != null) {
            return this.carrierProductModels.get(position);
        }

        return null;
    }

    public CarrierProductArrayAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<T> carrierProductModels) {
        super(context, resource, carrierProductModels);
        this.context = context;
        this.resource = resource;
        this.carrierProductModels = carrierProductModels;
    }

    class DialogViewHolder {

        TextView txtItemText;
        TextView txtItemCode;
    }
}
