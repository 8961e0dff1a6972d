/*
 * Holds the views of one characteristic row, looking up the name and value text views once at
 * construction so binding only has to set text.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.characteristics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.shoppingapp.R;

class CharacteristicsHolder extends RecyclerView.ViewHolder {

    private View view;
    private TextView nameCharacteristic;
    private TextView valueCharacteristic;
    private LinearLayout container;

    public CharacteristicsHolder(View itemView) {
        super(itemView);
        view = itemView;
        nameCharacteristic = view.findViewById(R.id.holder_characteristic_name);
        valueCharacteristic = view.findViewById(R.id.holder_characteristic_value);
        container = view.findViewById(R.id.characteristic_container);
    }

    /**
     * Called by CharacteristicsAdapter on each bind; it overwrites both texts, so a recycled row
     * never keeps the values of its previous position.
     */
    public void setValues(String name, String value) {
        nameCharacteristic.setText(name);
        valueCharacteristic.setText(value);
    }
}
