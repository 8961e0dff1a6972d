/*
 * Lists the user's own gift registry events, and each row shows an icon chosen from the event
 * type, the event name and the event status. The caller passes the list, context and click
 * listener through the constructor, and the adapter keeps them by reference. Each row's container
 * forwards a tap to the listener along with the EventInfoDto bound at that position. Icons come
 * from getImageEventFromType, which maps the parsed EventType to a drawable using the stored
 * context.
 */
package mx.com.zaltavan.shoppingapp.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.enums.EventType;

public class OwnGiftsRegistryAdapter extends RecyclerView.Adapter<OwnGiftsRegistryAdapter.MyViewHolder> {

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_registry_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final EventInfoDto ownGiftRegistryModel = giftRegistryModels.get(position);

        ImageView imageView = holder.imageView;
        // The raw type string is parsed with EventType.fromString before the lookup, so the icon
        // depends on how that parser maps the value.
        holder.imageView.setImageDrawable(getImageEventFromType(EventType.fromString(ownGiftRegistryModel.getEventType())));
        holder.title.setText(ownGiftRegistryModel.getEventName());
        // An active event shows a blank status: the status is compared, ignoring case, with the
        // localized active-status string, and any other status is shown as received.
        String status = ownGiftRegistryModel.getEventStatus().equalsIgnoreCase(Utilities.getString(R.string.status_active)) ? "" : ownGiftRegistryModel.getEventStatus();
        holder.status.setText(status);

        holder.lnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Dynatrace enter and exit calls bracket the listener call, and the finally
                // block makes sure the exit is recorded even if the handler throws.
                Callback.onClick_enter(view);
                try {
                    listener.onItemClick(ownGiftRegistryModel);
                } finally {
                    Callback.onClick_exit();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return giftRegistryModels.size();
    }

    private final OnItemClickListener listener;

    List<EventInfoDto> giftRegistryModels;
    Context context;

    /**
     * The list is held by reference, so changes made to it elsewhere appear only after the caller
     * notifies the adapter.
     */
    public OwnGiftsRegistryAdapter(Context context, List<EventInfoDto> giftRegistryModels, OnItemClickListener listener) {
        this.context = context;
        this.giftRegistryModels = giftRegistryModels;
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(EventInfoDto item);
    }

    /**
     * BAPTISM and BEBE share ic_bautizo, FIESTA_INFANTIL and CUMPLEANOS get different icons, and
     * any type without a case leaves the switch and gets ic_globo.
     */
    private Drawable getImageEventFromType( EventType eventType ) {
        switch ( eventType ) {

            case BODA:
                return ContextCompat.getDrawable(context,R.drawable.ic_event_boda);

            case BAPTISM:
                return ContextCompat.getDrawable(context, R.drawable.ic_bautizo);

            case BEBE:
                return ContextCompat.getDrawable(context, R.drawable.ic_bautizo);

            case XVANOS:
                return ContextCompat.getDrawable(context, R.drawable.ic_xv);

            case FIESTA:
                return ContextCompat.getDrawable(context, R.drawable.ic_event_fiesta);

            case FIESTA_INFANTIL:
                return ContextCompat.getDrawable(context, R.drawable.ic_event_cumpleanos);

            case CUMPLEANOS:
                return ContextCompat.getDrawable(context, R.drawable.ic_cumpleanos);
        }

        return ContextCompat.getDrawable(context,R.drawable.ic_globo);
    }

    /**
     * Holds the clickable row container plus the icon, title and status views looked up once from
     * gift_registry_item.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout lnView;

        private ImageView imageView;
        private TextView title;
        private TextView status;

        public MyViewHolder(View itemView) {
            super(itemView);

            lnView = itemView.findViewById(R.id.lnView);
            imageView = itemView.findViewById(R.id.imgGift);
            title = itemView.findViewById(R.id.txtTitle);
            status = itemView.findViewById(R.id.txtStatus);
        }
    }
}
