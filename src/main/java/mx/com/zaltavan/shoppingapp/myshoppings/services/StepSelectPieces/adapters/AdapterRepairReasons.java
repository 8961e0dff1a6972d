/*
 * Shows repair reasons as a single-choice list. The selected index is kept here, and each bind
 * hands it to HolderRepairReason, which reports clicks and typed text to OnClickRepairReason. The
 * adapter never changes the selection by itself, so the caller must call setSelectItem, usually
 * from onClick, for a tap to move it.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectPieces.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectPieces.holder.HolderRepairReason;

public class AdapterRepairReasons extends RecyclerView.Adapter <RecyclerView.ViewHolder> {

    List<String> texts;
    /**
     * -1 matches no position, so no row starts selected.
     */
    int selected = -1;
    OnClickRepairReason listener;
    /**
     * Fixed at construction; it decides whether the selected row may show the free-text input.
     */
    boolean showInput = false;

    public AdapterRepairReasons(List<String> texts, boolean showInput, OnClickRepairReason listener) {
        this.texts = texts;
        this.listener = listener;
        this.showInput = showInput;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return  new HolderRepairReason(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_repair_reason,parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A row shows the input only when it is selected and showInput is true. For example, with
        // showInput true and selected 2, only row 2 gets a visible input.
        boolean showing = selected == position;
        ((HolderRepairReason)holder).setValues(texts.get(position), showing, position, listener, showInput && showing);
    }

    @Override
    public int getItemCount() {
        return texts.size();
    }

    public interface OnClickRepairReason{
        void onClick(int position, String text);
        void onTextChange(int position, String text);
    }

    /**
     * Rebinds every row, because both the old and the new selected rows change their icon. Passing
     * -1 clears the selection.
     */
    public void setSelectItem(int selectedItem){
        selected = selectedItem;
        notifyDataSetChanged();
    }
}
