/*
 * Shows a list of strings, one row per option, with the option text and its zero-based position as
 * a second text. getView always inflates R.layout.generic_list_item, so the resource id is stored
 * and passed to the superclass only. Row views are reused through a holder kept in each view's
 * tag.
 */
package mx.com.zaltavan.shoppingapp.adapters;

import android.content.Context;
import android.view.Gravity;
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

public class GenericListArrayAdapter extends ArrayAdapter<String> {

    private final Context context;
    private final int resource;
    private final List<String>  optionsList;
    private boolean isDir = false;
    DialogViewHolder viewHolder;

    public GenericListArrayAdapter(@NonNull Context context, @LayoutRes int resource,
                                   @NonNull List<String>  objects) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.optionsList = objects;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable
            View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // A new row gets its holder built and stored in the tag, and a recycled row reads it back,
        // so the view lookups run once per row view. The left alignment for isDir is applied only
        // when a row is created.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.generic_list_item, null);
            viewHolder = new DialogViewHolder();
            viewHolder.txtItemText = (TextView) convertView.findViewById(R.id.txt_item_product);
            viewHolder.txtItemCode = (TextView) convertView.findViewById(R.id.txt_item_value);
            if(isDir){
                viewHolder.txtItemText.setGravity(Gravity.LEFT);
            }
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (DialogViewHolder) convertView.getTag();
        }



        viewHolder.txtItemText.setText(optionsList.get(position));
        // Concatenating with an empty string turns the index into text, for example position 3
        // shows "3".
        viewHolder.txtItemCode.setText(position+"");

        return convertView;
    }

    /**
     * Reads the backing list directly and returns null when that list is null.
     */
    @Override
    public String getItem(int position) {
        if (optionsList != null) {
            return optionsList.get(position);
        }
        return null;
    }


    class DialogViewHolder{
        TextView txtItemText;
        TextView txtItemCode;
    }
}
