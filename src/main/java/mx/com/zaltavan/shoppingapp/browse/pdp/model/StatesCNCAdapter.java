/*
 * Supplies the states in a CnCStates object to a list or spinner widget, one row per StatesInfo
 * entry. Each row is made from the cell_states layout and shows the state's name. A name that
 * matches the key_state_name string, ignoring case, is shown as the key_replace_cdmx string in
 * upper case instead. The item id of a row is simply its position.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import mx.com.zaltavan.atgadapterclient.dto.checkout.shipping.CnCStates;
import mx.com.zaltavan.atgadapterclient.dto.checkout.shipping.StatesInfo;
import mx.com.zaltavan.shoppingapp.R;

public class StatesCNCAdapter extends BaseAdapter {

    CnCStates optionsMenu ;
    Context context;

    public StatesCNCAdapter(Context context , CnCStates optionsMenu) {
        this.context = context;
        this.optionsMenu = optionsMenu;
    }

    @Override
    public int getCount() {
        // The count and the items both come from getStatesInfo() on every call, so it must return
        // a non-null list.
        return optionsMenu.getStatesInfo().size();
    }

    @Override
    public Object getItem(int i) {
        return optionsMenu.getStatesInfo().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Each entry is cast to StatesInfo, so every element of the list has to be of that type.
        StatesInfo item  = (StatesInfo) optionsMenu.getStatesInfo().get(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.cell_states,viewGroup, false);
        TextView item_title = rowView.findViewById(R.id.titleMenu);


        // The comparison ignores case, so any capitalization of the key_state_name text gets the
        // replacement label.
        if (item.getStateName().toLowerCase().equalsIgnoreCase(context.getString(R.string.key_state_name))) {
            item_title.setText(context.getString(R.string.key_replace_cdmx).toUpperCase());
        }else{
            item_title.setText(item.getStateName());
        }

        return rowView;
    }
}
