/*
 * Shows a horizontal product carousel as the header of a grid section that reports no content rows
 * of its own. The constructor builds one CarouselProducts view, and each header bind re-parents
 * that same view into the bound header layout. When a product in the carousel is tapped, the
 * section finds that product's index among the recommended items. It then passes the product id,
 * the item and that index to Listener.pdpCallback.
 */
package mx.com.zaltavan.shoppingapp.browse.clp.model;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.atgadapterclient.dto.browse.home.CarouselContent;
import mx.com.zaltavan.atgadapterclient.dto.browse.recomendations.RecommendedItem;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.gridHeader.SectionParameters;
import mx.com.zaltavan.shoppingapp.common.gridHeader.StatelessSection;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.CarouselProducts;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.CarouselProductsListener;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.model.CarouselModel;

public class  ClpCarouselSection extends StatelessSection {

    /**
     * Read by HeaderViewHolder to resolve the title's color resource.
     */
    Context context;
    /**
     * One carousel instance shared by every header binding, so scroll state and content live here
     * rather than in a view holder.
     */
    CarouselProducts carousel;
    CarouselContent datos;

    public ClpCarouselSection(CarouselContent items, Context context, final Listener listener) {
        super(new SectionParameters.Builder(R.layout.cell_clp_view)
                .headerResourceId(R.layout.cell_clp_header)
                .build());

        this.context = context;
        this.datos = items;

        // Built once per section; the anonymous listener captures datos and the outer listener for
        // the section's lifetime.
        carousel= new CarouselProducts(this.context,datos, new CarouselProductsListener() {
            @Override
            public void listenerClickCarousel(RecommendedItem recommendedItem, String listOfPrices) {
                // Stays 0 when no recommended item has the tapped product id. For ids [A, B, C]
                // and a tap on B, the loop stops at i = 1.
                int  position = 0;
                for(int i = 0; i < datos.getRecommendedItems().size(); i++){
                    if(datos.getRecommendedItems().get(i).getProductId().equals(recommendedItem.getProductId())){
                        position = i;
                        break;
                    }
                }
                listener.pdpCallback(recommendedItem.getProductId(), recommendedItem, position);
            }

            @Override
            public void listenerClickCarouselContent(CarouselModel carouselModel) {

            }
        } , true, true, true, 2.5, "clp");

        carousel.hideDots();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the 20 px top gap varies in physical size with screen
        // density.
        layoutParams.setMargins(0, 20, 0, 0);
        carousel.setLayoutParams(layoutParams);
    }

    @Override
    public int getContentItemsTotal() {
        // No content rows are reported; all visible content is the carousel placed in the header.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        // Rebinding the same header holder must not add a second carousel, so any existing
        // CarouselProducts child skips the add.
        Boolean existe = false;
        //Validate that the carousel has not been added
        for(int i=0; i<headerHolder.rootView.getChildCount(); i++){
             View child = headerHolder.rootView.getChildAt(i);
             if(child instanceof CarouselProducts){
                 existe = true;
                 break;
             }
        }
        if(!existe) {
            // A View may have only one parent, and addView throws IllegalStateException otherwise.
            // The carousel is therefore detached from any earlier header holder first.
            if(carousel.getParent() instanceof ViewGroup){
                ((ViewGroup) carousel.getParent()).removeView(carousel);
            }
            headerHolder.rootView.addView(carousel);
        }
    }

    @Override
    public RecyclerView.ViewHolder getBazaarvoiceViewHolder(View view) {
        // The constructor's SectionParameters set no BazaarVoice layout, so this section has no
        // holder of that kind.
        return null;
    }

    @Override
    public void onBindBazaarVoiceViewHolder(RecyclerView.ViewHolder holder) {

    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;

        ItemViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;

        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout rootView;
        private final TextView tvTitle;
        HeaderViewHolder(View itemView) {
            super(itemView);
            // The header layout's root must be a LinearLayout or this cast throws
            // ClassCastException.
            rootView = (LinearLayout)itemView;
            rootView.setBackgroundColor(Color.WHITE);
            tvTitle = itemView.findViewById(R.id.clp_header_title);
            tvTitle.setBackgroundColor(context.getResources().getColor(R.color.gray5));

            LinearLayout.LayoutParams headerParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(headerParams);
            // The title is hidden, so the header shows only the carousel added in
            // onBindHeaderViewHolder.
            tvTitle.setVisibility(View.GONE);
        }

    }

    public interface Listener {

        /**
         * skuId receives the product id; position is the index found in the recommended items, or
         * 0 if none matched.
         */
        void pdpCallback(String skuId, RecommendedItem item, int position);
    }
}
