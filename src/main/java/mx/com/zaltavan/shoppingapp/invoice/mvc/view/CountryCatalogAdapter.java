/*
 * Renders country catalog entries as list rows, each showing the entry's name in one text view.
 * Recycled rows are reused through a view holder stored in the row's tag, in the same way as
 * CfdiArrayAdapter.
 */
package mx.com.zaltavan.shoppingapp.invoice.mvc.view;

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
import mx.com.zaltavan.shoppingapp.common.firebase.CountriesCatalogElement;

public class CountryCatalogAdapter extends ArrayAdapter {
    private final Context context;
    private final int resource;
    private final List<CountriesCatalogElement> list;
    private DialogViewHolder viewHolder;

    public CountryCatalogAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<CountriesCatalogElement> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.list = objects;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewHolder = null;
        // A new row is inflated and given a holder only when no recycled view is passed in;
        // otherwise the holder comes from the tag set here.
        if (convertView == null) {
            convertView = layoutInflater.inflate(resource, null);

            viewHolder = new DialogViewHolder();
            viewHolder.txtItem = convertView.findViewById(R.id.txt_item_product);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DialogViewHolder) convertView.getTag();
        }

        // The row shows just the country name, with no id prefix or case change.
        viewHolder.txtItem.setText(list.get(position).getName());
        // The text view carries its element so the item can be read back from the view.
        viewHolder.txtItem.setTag(list.get(position));

        return convertView;
    }

    private static class DialogViewHolder {
        TextView txtItem;
    }

}
