/*
 * Feeds DynamicAttribute entries to a RecyclerView, one CharacteristicsHolder row per attribute
 * showing its name and value.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.characteristics;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.DynamicAttribute;
import mx.com.zaltavan.shoppingapp.R;

public class CharacteristicsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DynamicAttribute> characteristics;

    public CharacteristicsAdapter(String title, List<DynamicAttribute> characteristics) {
        this.characteristics = characteristics;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CharacteristicsHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holder_characteristics_pdp, parent, false));
    }

    /**
     * The cast relies on onCreateViewHolder creating a CharacteristicsHolder for every view type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CharacteristicsHolder) holder).setValues(characteristics.get(position).getName(),
                characteristics.get(position).getValue());

    }

    /**
     * A null list counts as zero rows, so onBindViewHolder is never reached for it.
     */
    @Override
    public int getItemCount() {
        return characteristics == null ? 0 : characteristics.size();
    }

    /**
     * Every position reports the same type, so all rows share one layout and holders are recycled
     * freely between them.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}
