/*
 * A RecyclerView adapter that lists the values of one attribute, with one row per value in
 * AttributeValues order. The isColor flag picks one holder type for every row: button chips or
 * smoosh items. The inner listener connects holders to the outer listener. A value counts as
 * selected when its SKU list contains the SKU the outer listener reports as selected.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.configurable_product;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.shoppingapp.R;

public class CpAttributeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both onCreateViewHolder and onBindViewHolder read this flag, so setOnIsColor must be called
     * before the first layout. Otherwise the holders already created would be cast to the other
     * type.
     */
    private boolean isColor = false;

    public interface CpAttributeAdapterListener {
        void onSelectAttribute(String value);
        String getSkuSelected();

        ColorAttribute getColorAttribute(String productId);
    }

    private AttributeValues list;

    private final CpAttributeViewHolderListener cpAttributeViewHolderListener = new CpAttributeViewHolderListener() {
        @Override
        public boolean isAttributeOnSkuSelected(String value) {
            // Expects value to be a key of list, which holds for values taken from this same list.
            return list.getSkuIds(value).contains(listener.getSkuSelected());
        }

        @Override
        public void onAttributeClicked(String value) {
            listener.onSelectAttribute(value);
        }

        @Override
        public ColorAttribute getColorAttribute(String colorId) {
            return listener.getColorAttribute(colorId);
        }
    };

    private final CpAttributeAdapterListener listener;

    public CpAttributeAdapter(CpAttributeAdapterListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (!isColor) {
            return new ButtonItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_cp_attribute_button_item, parent, false), cpAttributeViewHolderListener);
        } else {
            return new SmooshItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_cp_attribute_smoosh_item, parent, false), cpAttributeViewHolderListener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!isColor) {
            ((ButtonItemViewHolder)holder).bindView(list.getAttributeValue(position));
        } else {
            ((SmooshItemViewHolder)holder).bindView(list.getAttributeValue(position));
        }
    }

    @Override
    public int getItemCount() {
        // setItems must be called before the adapter is attached, because list starts out null.
        return list.size();
    }

    public void setItems(AttributeValues attrValues) {
        // Only swaps the reference and sends no change notification.
        list = attrValues;
    }

    public void setOnIsColor() {
        isColor = true;
    }

    public interface CpAttributeViewHolderListener {
        void onAttributeClicked(String value);
        boolean isAttributeOnSkuSelected(String value);

        ColorAttribute getColorAttribute(String colorId);
    }
}
