/*
 * Shows banner items as a grid of background images, each with a more-information text that opens
 * the item's link in a PDF screen. bind fills the cell from the item. openPdfViewer builds the
 * fragment arguments, publishes an analytics event and hands the fragment to the screen manager.
 * Only the text view takes clicks, not the whole cell, and an item with no link does nothing on
 * tap.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.view.components.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.squareup.picasso.Picasso;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.targeters.BannerItem;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.showPDF.view.ShowPdfFragment;

public class ItemGridV2Adapter extends RecyclerView.Adapter {

    private final List<BannerItem> listDetail;
    private final OnItemClickListener itemClickListener;

    public ItemGridV2Adapter(List<BannerItem> temp, OnItemClickListener listener) {
        this.listDetail = temp;
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_v2, parent, false);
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
    }

    class ViewHolderCell extends RecyclerView.ViewHolder {
        public TextView moreInfo;
        public ImageView imgBackground;
        public View view;

        public ViewHolderCell(View view) {
            super(view);
            this.view = view;
            moreInfo = view.findViewById(R.id.txt_more_info);
            imgBackground = this.view.findViewById(R.id.img_background);
        }

        public void bind(final BannerItem item) {

            view.setTag(item);
            moreInfo.setText(item.getText() != null ? item.getText() : "");
            Picasso.get().load(item.getImageBackground()).into(imgBackground);

            // The listener is set again on every bind, so a recycled cell always acts on the item
            // it now shows. A null link leaves the tap without effect.
            moreInfo.setOnClickListener(v -> {
                if (item.getLink() != null) {
                    openPdfViewer(item);
                }
            });
        }
    }

    /**
     * The item's link goes in under the base64_pdf_file_name key, with show_nav_bar set to false.
     * The same bundle is set on the fragment and also handed to the screen manager.
     */
    private void openPdfViewer(BannerItem item) {
        Fragment fragment = new ShowPdfFragment();
        Bundle bundle = new Bundle();
        bundle.putString("base64_pdf_file_name", item.getLink());
        bundle.putBoolean("show_nav_bar", false);
        fragment.setArguments(bundle);

        // The event carries the item's title as the preference, so a null title is published as
        // null.
        Bundle bundleAnalytics = new Bundle();
        bundleAnalytics.putString("selection", "mas_información");
        bundleAnalytics.putString("preference", item.getTitle());
        bundleAnalytics.putString("seccion", "Mesa de Regalos");
        LiverpoolAnalytics.publish(Utilities.getString(R.string.mesa_regalos), bundleAnalytics, ShoppingAppApplication.getAppContext());

        ScreenManager.getInstance().showFragmentAnimationWithArguments(fragment, "", bundle);
    }
}
