/*
 * Shows banner items as a grid of icon buttons where at most one is selected at a time. Each bound
 * cell prefetches its images and shows the active or inactive icon according to the item's select
 * flag. A click goes through changeSelect, which rewrites the flags on the shared list and redraws
 * every cell before the listener hears of the click. The list passed in is held by reference, so
 * the flags it sets are visible to the caller.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.view.components.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.targeters.BannerItem;
import mx.com.zaltavan.shoppingapp.R;

public class ItemGridButtonAdapter extends RecyclerView.Adapter {

    private final List<BannerItem> listDetail;
    private final OnItemClickListener itemClickListener;

    public ItemGridButtonAdapter(List<BannerItem> temp, OnItemClickListener listener) {
        this.listDetail = temp;
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_button_grid, parent, false);
        return new ViewHolderCell(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolderCell) holder).bind(listDetail.get(position));
    }

    @Override
    public int getItemCount() {
        return listDetail.size();
    }

    public interface OnItemClickListener {
        void onItemClick(BannerItem item);
    }

    /**
     * Items are compared by reference. The clicked item toggles, so clicking an already selected
     * one clears it, and every other item is cleared. notifyDataSetChanged then rebinds all cells
     * so each shows its new icon.
     */
    private void changeSelect(BannerItem item) {
        for (BannerItem bannerItem : listDetail) {
            if (item == bannerItem) {
                bannerItem.setSelect(!bannerItem.isSelect());
            } else {
                bannerItem.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    class ViewHolderCell extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView imgButton;
        public View view;

        public ViewHolderCell(View view) {
            super(view);
            this.view = view;
            title = view.findViewById(R.id.txt_title);
            imgButton = this.view.findViewById(R.id.img_button);
        }

        public void bind(final BannerItem item) {

            // fetch loads these images into Picasso's cache without a target, so switching between
            // the active and inactive icons after a click need not wait for the network.
            Picasso.get().load(item.getEventBenefits()).fetch();
            Picasso.get().load(item.getIconActive()).fetch();
            Picasso.get().load(item.getIconInactive()).fetch();

            view.setTag(item);
            title.setText(item.getTitle() != null ? item.getTitle() : "");
            Picasso.get().load(item.isSelect() ? item.getIconActive() : item.getIconInactive()).into(imgButton);

            // The selection changes first, so the listener sees the item's updated select flag.
            view.setOnClickListener(v -> {
                changeSelect(item);
                itemClickListener.onItemClick(item);
            });
        }
    }
}
