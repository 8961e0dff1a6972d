/*
 * A RecyclerView adapter that shows one row per event, with the event's name as the title. Tapping
 * a row opens that event's gift table through the ScreenManager singleton. The adapter keeps the
 * caller's list as given and reads its size and items on each layout pass, so later changes to
 * that list appear after the adapter is notified.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;

public class OtherGiftTableMenuAdapter extends RecyclerView.Adapter {

    private List<EventInfoDto> listDetail;
    private Context contexto;

    public OtherGiftTableMenuAdapter(Context contexto, List<EventInfoDto> listDetail) {
        this.contexto = contexto;
        this.listDetail = listDetail;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.other_gift_table_cell, parent, false);
        return new ViewHolderCell(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ViewHolderCell)holder).bind(listDetail.get(position));
    }

    @Override
    public int getItemCount() {
        return listDetail.size();
    }

    /**
     * Row holder that caches the cell's root view and its title text view, so bind only sets data.
     */
    class ViewHolderCell extends RecyclerView.ViewHolder{

        public View view;
        public TextView title;

        public ViewHolderCell(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            title = itemView.findViewById(R.id.txt_title);
        }

        public void bind (EventInfoDto dto){
            // The tag is set before the listener so the click reads back the event bound to this
            // row, even after recycling.
            view.setTag(dto);
            // A null event or a null event name shows an empty title instead of failing.
            title.setText((dto != null && dto.getEventName() != null) ? dto.getEventName() : "");
            view.setOnClickListener((View v) ->
                    ScreenManager.getInstance().forceGoToGiftTable((EventInfoDto)view.getTag()));
        }

    }



}
