/*
 * Lists quantity choices as rows of a selector: each string in the array becomes one option row,
 * and taps are reported through the SelectorAdapter.OnClickOption listener given at construction.
 */
package mx.com.zaltavan.shoppingapp.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.holders.commoncomponents.selectordialog.OptionItemHolder;
import mx.com.zaltavan.shoppingapp.common.widgets.selector.generic.SelectorAdapter;

public class QuantityAdapter extends RecyclerView.Adapter<OptionItemHolder>
{
    private String[] quantitys;
    private SelectorAdapter.OnClickOption listener;


    public QuantityAdapter(String[] quantitys, SelectorAdapter.OnClickOption listener)
    {
        this.quantitys = quantitys;
        this.listener = listener;
    }


    @NonNull
    @Override
    public OptionItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new OptionItemHolder(
                LayoutInflater.from(parent.getContext())
                .inflate(R.layout.holder_option_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OptionItemHolder holder, int position)
    {

        // Each row receives its text, its index and the shared listener, so the listener can tell
        // by position which quantity was picked.
        holder.setValues(this.quantitys[position], position, this.listener);
    }

    @Override
    public int getItemCount()
    {
        return this.quantitys.length;
    }
}
