/*
 * Shows tax regimens as rows of "id - DESCRIPTION" by inflating the given layout and reusing
 * recycled rows through a holder stored in each row's tag. The list passed in is the same one
 * given to ArrayAdapter, so getView reads from the list the adapter counts.
 */
package mx.com.zaltavan.shoppingapp.common.firebase;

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
import java.util.Locale;

import mx.com.zaltavan.shoppingapp.R;

public class TaxRegimensAdapter extends ArrayAdapter<TaxElement> {
    private final Context context;
    private final int resource;
    private final List<TaxElement> list;

    /**
     * Reassigned on every getView call; it only holds the holder of the row bound last.
     */
    private DialogViewHolder viewHolder;

    private static class DialogViewHolder {
        TextView txtItem;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewHolder = null;
        // A new row is inflated and its TextView is looked up once. A recycled row gets its holder
        // back from the tag, which avoids another findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(resource, null);
            viewHolder = new DialogViewHolder();
            // The layout passed as resource must contain txt_item_product, or txtItem is null.
            viewHolder.txtItem = (TextView) convertView.findViewById(R.id.txt_item_product);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DialogViewHolder) convertView.getTag();
        }

        // Locale.ROOT keeps upper-casing the same on every device locale; id 601 with "General de
        // Ley" shows "601 - GENERAL DE LEY".
        viewHolder.txtItem.setText(
                String.format("%d - %s",
                        list.get(position).getId(),
                        list.get(position).getDescription().toUpperCase(Locale.ROOT)
                )
        );
        // The TextView carries its TaxElement, so code that receives the view can read back the
        // chosen element.
        viewHolder.txtItem.setTag(list.get(position));

        return convertView;
    }

    public TaxRegimensAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<TaxElement> list) {
        super(context, resource, list);

        this.context = context;
        this.resource = resource;
        this.list = list;
    }
}
