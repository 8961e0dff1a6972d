/*
 * Fills an Android list with gift registry events from a GetEventsResponseDto, one cell per event
 * showing its number, names and date. setDto must be called before the list asks for its count,
 * since getCount reads the DTO directly.
 */
package mx.com.zaltavan.shoppingapp.gifttable.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import mx.com.zaltavan.atgadapterclient.dto.gifttable.GetEventsResponseDto;
import mx.com.zaltavan.atgadapterclient.dto.gifttable.GrEvent;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;

public class GiftTableEventsAdapter extends BaseAdapter {

    private GetEventsResponseDto dto;

    @Override
    public int getCount() {
        // Throws NullPointerException if setDto has not been called yet.
        return dto.getGrEvents().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so only the position-based id is available.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Reuses the recycled cell when one is given and inflates a new one only when it is null.
        if (view == null) {
            view = LayoutInflater.from(AppContext.getInstance().getContext()).
                    inflate(R.layout.cell_gt_event, viewGroup, false);
        }
        GrEvent item = dto.getGrEvents().get(position);
        TextView event   = view.findViewById(R.id.gt_event);
        TextView firstNameView = view.findViewById(R.id.gt_f1);
        TextView secondNameView = view.findViewById(R.id.gt_f2);
        TextView date = view.findViewById(R.id.gt_date);
        event.setText(item.getEventNo());
        // firstNameView shows the male name, or the female name when no male name is given.
        if (item.getMaleName() != null) {
            firstNameView.setText(item.getMaleName());
        } else if (item.getFemaleName() != null) {
            firstNameView.setText(item.getFemaleName());
        } else {
            firstNameView.setText("");
        }
        // When only a female name is given, it appears in both text views.
        if (item.getFemaleName() != null) {
            secondNameView.setText(item.getFemaleName());
        } else {
            secondNameView.setText("");
        }
        date.setText(item.getDate());
        return view;
    }

    /**
     * Does not notify the list of the change.
     */
    public void setDto(GetEventsResponseDto dto) {
        this.dto = dto;
    }
}
