/*
 * Feeds a list or grid with one cell per state in an ItrStatesListDto, each cell showing the
 * state's name in the cell_states layout.
 */
package mx.com.zaltavan.shoppingapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import mx.com.zaltavan.atgadapterclient.dto.browse.itr.ItrState;
import mx.com.zaltavan.atgadapterclient.dto.browse.itr.ItrStatesListDto;
import mx.com.zaltavan.shoppingapp.R;

public class StatesAdapter extends BaseAdapter {

    Context context;
    /**
     * getStates() is read again on every call, so the count and the cells follow whatever list the
     * DTO holds at that moment; a null DTO or null list makes getCount throw.
     */
    ItrStatesListDto optionsMenu;

    public StatesAdapter(Context context, ItrStatesListDto optionsMenu) {
        this.context = context;
        this.optionsMenu = optionsMenu;
    }

    public int getCount() {
        return optionsMenu.getStates().size();
    }

    public Object getItem(int position) {
        return optionsMenu.getStates().get(position);
    }

    /**
     * Ids are positions, not state identifiers.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a new cell on each call, ignoring convertView, and writes the state name into its
     * titleMenu text view.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        ItrState optionMenu = optionsMenu.getStates().get(position);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridView = inflater.inflate(R.layout.cell_states, parent, false);

        TextView titleMenu = (TextView) gridView
                .findViewById(R.id.titleMenu);
        titleMenu.setText(optionMenu.getStateName());

        return gridView;
    }
}
