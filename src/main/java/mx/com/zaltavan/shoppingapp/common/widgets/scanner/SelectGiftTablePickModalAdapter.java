/*
 * Binds each event as a plain text row for the mode-1 list of the selection screen. A tap on the
 * row container goes to the click listener given at construction, which is how the fragment
 * receives the tapped event.
 */
package mx.com.zaltavan.shoppingapp.common.widgets.scanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.AbstractRvAdapter;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.AbstractViewHolder;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.OnClickItemListener;

public class SelectGiftTablePickModalAdapter extends AbstractRvAdapter<EventInfoDto, SelectGiftTablePickModalAdapter.ViewHolder> {


    public SelectGiftTablePickModalAdapter(Context context, OnClickItemListener clickItemListener, List<EventInfoDto> items) {
        super(context, clickItemListener, items);
    }

    @Override
    protected void onBindViewHolderItem(final ViewHolder holder, final int position, final EventInfoDto item) {
        holder.tvName.setText(item.getEventName());
        // Attaching the item to the holder lets a click report which event was tapped.
        holder.setModel(item);
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_select_gifttable_text, parent, false);
        ViewHolder viewHolder = new ViewHolder(view, mOnClick);
        return viewHolder;
    }

    class ViewHolder extends AbstractViewHolder<EventInfoDto> {

        private TextView tvName = null;
         private FrameLayout mContainer = null;

        /**
         * The container's id is the one the fragment's onClickItem treats as a text-row tap that
         * may trigger the add-item request.
         */
        public ViewHolder(View itemView, OnClickItemListener clickListener) {
            super(itemView, clickListener);
            tvName = (TextView) itemView.findViewById(R.id.rv_item_text_name_select_gifttable);
            mContainer = (FrameLayout) itemView.findViewById(R.id.frame_rv_item_text_select_container);
            mContainer.setOnClickListener(this);
        }

    }
}
