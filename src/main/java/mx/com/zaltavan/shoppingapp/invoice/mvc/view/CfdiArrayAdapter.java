/*
 * Renders CFDI catalog entries as rows in a list dialog, each showing the entry's id and
 * upper-cased description in one text view. Recycled rows are reused through a view holder kept in
 * each row's tag.
 */
package mx.com.zaltavan.shoppingapp.invoice.mvc.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Locale;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.firebase.CfdiElement;

public class CfdiArrayAdapter extends ArrayAdapter<CfdiElement> {
    private final Context context;
    private final int resource;
    private final List<CfdiElement> list;
    private DialogViewHolder viewHolder;

    public CfdiArrayAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<CfdiElement> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.list = objects;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Cleared on every call, since the holder only serves the row being bound.
        viewHolder = null;
        if (convertView == null) {
            // Inflated without a parent, and only a brand-new row builds a holder, while recycled
            // rows take theirs from the tag.
            convertView = layoutInflater.inflate(resource, null);

            viewHolder = new DialogViewHolder();
            viewHolder.txtItem = convertView.findViewById(R.id.txt_item_product);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DialogViewHolder) convertView.getTag();
        }

        // With id "A1" and description "abc" the row reads "A1 - ABC", and an empty or null id
        // gives just "ABC". Locale.ROOT keeps the upper-casing the same whatever the device
        // language.
        viewHolder.txtItem.setText(String.format("%s%s", !TextUtils.isEmpty(list.get(position).getId()) ? list.get(position).getId() + " - " : "", list.get(position).getDescription().toUpperCase(Locale.ROOT)));
        // The text view carries its element so the item can be read back from the view.
        viewHolder.txtItem.setTag(list.get(position));

        return convertView;
    }

    private static class DialogViewHolder {
        TextView txtItem;
    }
}
