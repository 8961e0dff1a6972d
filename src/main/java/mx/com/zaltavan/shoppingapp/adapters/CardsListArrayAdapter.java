/*
 * Lists card names in a dropdown-style ArrayAdapter. Each row shows the name, its position as text
 * and an icon. getView reuses rows through a view holder kept in the row tag. It looks the name up
 * with Constants.CreditCard.getCardByCommerceDisplayName to pick an icon, then lets the literal
 * names "Rosa" and "Gris" override that choice.
 */
package mx.com.zaltavan.shoppingapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Constants;

public class CardsListArrayAdapter extends ArrayAdapter<String> {

    private final List<String> optionsList;
    private final Context context;
    /**
     * Holds the holder of the row currently being bound; each getView call overwrites it.
     */
    DialogViewHolder viewHolder;
    private final int resource;

    class DialogViewHolder {

        ImageView imgCard;
        TextView txtItemText;
        TextView txtItemCode;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {

            // Always inflates card_list_item, whatever layout id was passed to the constructor.
            convertView = inflater.inflate(R.layout.card_list_item, null);
            viewHolder = new DialogViewHolder();
            viewHolder.txtItemText = convertView.findViewById(R.id.txt_item_product);
            viewHolder.txtItemCode = convertView.findViewById(R.id.txt_item_value);
            viewHolder.imgCard = convertView.findViewById(R.id.imgCard);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries its holder in the tag, so no findViewById lookups are
            // repeated.
            viewHolder = (DialogViewHolder) convertView.getTag();
        }
        String option = optionsList.get(position);

        Constants.CreditCard card = Constants.CreditCard.getCardByCommerceDisplayName(option);

        viewHolder.txtItemText.setText(option);
        // Shows the zero-based index as text, so the first row displays "0".
        viewHolder.txtItemCode.setText(position + "");

        // Names that match no card show no icon.
        viewHolder.imgCard.setImageDrawable(null);
        // Cards not named in the switch, like unmatched names, keep the cleared image.
        if (card != null) {
            switch (card) {
                case PremiumCard:
                    viewHolder.imgCard.setImageResource(R.drawable.ic_credit_lpc_black);
                    break;
                case Dilisa:
                    viewHolder.imgCard.setImageResource(R.drawable.ic_credit_departamental);
                    break;
                case Fabricas:
                    viewHolder.imgCard.setImageResource(R.drawable.ic_credit_fabricas);
                    break;
                case Visa:
                    viewHolder.imgCard.setImageResource(R.drawable.ic_visa);
                    break;
                case MasterCard:
                    viewHolder.imgCard.setImageResource(R.drawable.ic_master);
                    break;
                case Amex:
                    viewHolder.imgCard.setImageResource(R.drawable.ic_amex);
                    break;
            }
        }
        // These checks run after the switch and ignore case, so "rosa" gets the pink icon and
        // "GRIS" the black one whatever the lookup returned.
        if (option.equalsIgnoreCase("Rosa")) {
            viewHolder.imgCard.setImageResource(R.drawable.ic_credit_lpc_pink);
        } else if (option.equalsIgnoreCase("Gris")) {
            viewHolder.imgCard.setImageResource(R.drawable.ic_credit_lpc_black);
        }

        return convertView;
    }

    @Override
    public String getItem(int position) {
        // Reads from the list the adapter was built with and returns null only when that list is
        // null.
        return this.optionsList != null ? this.optionsList.get(position) : null;
    }


    /**
     * The list is kept as optionsList and also handed to ArrayAdapter, which supplies the row
     * count through super.
     */
    public CardsListArrayAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<String> options) {
        super(context, resource, options);
        this.context = context;
        this.resource = resource;
        this.optionsList = options;
    }
}
