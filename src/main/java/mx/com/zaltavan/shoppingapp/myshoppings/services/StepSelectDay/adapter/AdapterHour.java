/*
 * Shows one row per string in the hour list, each inflated as a HolderHour, and marks at most one
 * row as selected by position. Row clicks reach the OnClickHour listener through the holder, with
 * the row's position and text. setSelectItem only stores the new position, and a row shows the
 * change the next time it is bound.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectDay.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectDay.holder.HolderHour;

public class AdapterHour extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<String> texts;
    OnClickHour listener;
    int selected = -1;//-1 no hay seleccion

    public AdapterHour(List<String> texts, OnClickHour listener) {
        this.texts = texts;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HolderHour(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_hour_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row matches when its position equals the stored one: with a stored value of 2, only
        // the row bound at position 2 is marked, and -1 marks no row.
        boolean selected=false;
        if(this.selected == position)
            selected=true;

        ((HolderHour)holder).setValues(texts.get(position), selected, position, listener);

    }

    @Override
    public int getItemCount() {
        return texts.size();
    }

    public void setSelectItem(int selected){
        this.selected = selected;
    }

    /**
     * Receives the clicked row's position and text, from either the row body or its check button.
     */
    public interface OnClickHour{
        void onClick(int position, String text);
    }
}
