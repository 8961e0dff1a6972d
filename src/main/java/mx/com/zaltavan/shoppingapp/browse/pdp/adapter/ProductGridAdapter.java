/*
 * Binds recommendation items to carousel grid cells in a RecyclerView. The adapter reads the item
 * list from a shared CarouselModel, inflates one carousel cell per row and hands each item to its
 * holder. The holder sends clicks to CarouselProductsListener with the model name, shows or hides
 * the title and prices according to the model's flags, and loads the image with Picasso. prices
 * chooses the price text. It prefers list and promo price ranges over single prices, and strikes
 * through the list price when a lower promotional price is also shown.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.adapter;

import static mx.com.zaltavan.shoppingapp.common.Toolbox.formatToCurrency;

import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.squareup.picasso.Picasso;

import mx.com.zaltavan.atgadapterclient.dto.browse.recomendations.RecommendedItem;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.CarouselProductsListener;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.model.CarouselModel;

/**
 * This is the adapter for carousel products.
 */
public class ProductGridAdapter extends RecyclerView.Adapter<ProductGridAdapter.ProductGridViewHolder> {

    /**
     * Receives every cell click, together with the item and the model name.
     */
    private final CarouselProductsListener listener;
    /**
     * Holders read this at bind time, so the show-title, show-price and category settings apply to
     * every cell bound after it is replaced.
     */
    public CarouselModel model;

    public ProductGridAdapter(CarouselModel model, CarouselProductsListener listener) {
        this.model = model;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ProductGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching, because RecyclerView attaches the row itself.
        return new ProductGridViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_carousel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductGridViewHolder holder, int position) {
        // Expects position to be within the model's recommended items, which getItemCount
        // guarantees.
        holder.bindView(model.getRecommendedItems().get(position));
    }

    @Override
    public int getItemCount() {
        // A null or empty item list yields zero rows, so onBindViewHolder is never called against
        // it.
        return CollectionUtils.isEmpty(model.getRecommendedItems()) ? 0 : model.getRecommendedItems().size();
    }

    /**
     * Inner, not static, so bindView can reach the adapter's listener and model.
     */
    public class ProductGridViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public TextView price1;
        public TextView price2;
        public TextView title;
        public ImageView image;
        public LinearLayout priceContainer;
        public TextView textLastPieces;

        public ProductGridViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            title = view.findViewById(R.id.textViewCarousel);
            price1 = view.findViewById(R.id.textViewCarouselPrice);
            price2 = view.findViewById(R.id.textViewCarouselPrice2);
            textLastPieces = view.findViewById(R.id.text_last_pieces);
            priceContainer = view.findViewById(R.id.price_container_carousel);

            image = view.findViewById(R.id.imageCarousel);
            // Clips the image to the view's outline, so it follows the shape of the cell
            // background.
            image.setClipToOutline(true);
        }

        public void bindView(final RecommendedItem item) {
            // The listener is replaced on every bind, because a recycled holder would otherwise
            // report the item it showed before.
            view.setOnClickListener((v) -> listener.listenerClickCarousel(item, model.getName()));
            if (model.getShowTitle()) {
                title.setVisibility(View.VISIBLE);
                // The display name may contain HTML markup, which is rendered. A null or empty
                // name clears the title instead of keeping a recycled one.
                CharSequence name = (TextUtils.isEmpty(item.getDisplayName()) ? "" : Html.fromHtml(item.getDisplayName()));
                title.setText(name);
            } else {
                title.setVisibility(View.GONE);
            }

            if (model.getShowPrice()) {
                // Passes this holder so prices can fill its two price views and the container.
                prices(item, this);
            } else {
                price2.setVisibility(View.GONE);
                price1.setVisibility(View.GONE);
            }

            // Only well-formed URLs are requested. Anything else, including null, shows the
            // placeholder directly.
            if (URLUtil.isValidUrl(item.getLargeImage())) {
                Integer imageVersion = FirebaseManager.getInstance().getImageVersion();
                // Appends the image version as a query parameter. When the version changes,
                // Picasso treats the result as a different URL from the one it cached earlier.
                String url = item.getLargeImage() + "?version=" + imageVersion;
                Picasso.get().load(url).fit().centerCrop().placeholder(R.drawable.loading).error(R.drawable.placeholder_image).into(image);
            } else {
                Picasso.get().load(R.drawable.placeholder_image).fit().centerCrop().into(image);
            }
        }
    }

    /**
     * Inject the prices to the view
     *
     * @param item   current item
     * @param holder the holder for viewing
     */
    private void prices(RecommendedItem item, ProductGridViewHolder holder) {
        // The single list and promo prices are used only when neither price range is valid.
        Double listPrice = item.getListPrice();
        Double promotionPrice = item.getPromoPrice();

        Double minimumListPrice = item.getMinimumListPrice();
        Double maximumListPrice = item.getMaximumListPrice();

        Double minimumPromoPrice = item.getMinimumPromoPrice();
        Double maximumPromoPrice = item.getMaximumPromoPrice();
        // Resets to one row for every bind, because recycled holders may still be vertical. Only
        // the branches that show two ranges or a struck range switch to vertical.
        holder.priceContainer.setOrientation(LinearLayout.HORIZONTAL);

        // A valid list range needs a minimum above zero and a maximum above that minimum.
        if (minimumListPrice != null && minimumListPrice > 0 && maximumListPrice != null && maximumListPrice > minimumListPrice) {
            // Shows both ranges only when the promo range is itself valid and lies strictly below
            // the list range at both ends. Example: list 100–200 with promo 80–150 shows a struck
            // 100–200 over 80–150. Promo 80–250 falls through and shows only 100–200.
            if (minimumPromoPrice != null && minimumPromoPrice > 0 && maximumPromoPrice != null &&
                    maximumPromoPrice > minimumPromoPrice && minimumListPrice > minimumPromoPrice && maximumListPrice > maximumPromoPrice) {

                String priceStr = formatToCurrency(minimumListPrice) + " - " + formatToCurrency(maximumListPrice);
                Spannable diagonalPriceSpannable = new SpannableString(priceStr);
                StrikethroughSpan span = new StrikethroughSpan();
                diagonalPriceSpannable.setSpan(span, 0, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.price1.setText(diagonalPriceSpannable);

                priceStr = formatToCurrency(minimumPromoPrice) + " - " + formatToCurrency(maximumPromoPrice);
                holder.price2.setText(priceStr);
                holder.price2.setVisibility(View.VISIBLE);
                holder.price1.setVisibility(View.VISIBLE);
                holder.priceContainer.setOrientation(LinearLayout.VERTICAL);
            } else {
                String priceStr = formatToCurrency(minimumListPrice) + " - " + formatToCurrency(maximumListPrice);
                holder.price2.setText(priceStr);
                holder.price1.setVisibility(View.GONE);
            }
        } else if (minimumPromoPrice != null && minimumPromoPrice > 0 && maximumPromoPrice != null && maximumPromoPrice > minimumPromoPrice) {
            String priceStr = formatToCurrency(minimumPromoPrice) + " - " + formatToCurrency(maximumPromoPrice);
            holder.price2.setText(priceStr);

            // The struck list range is shown only if both list bounds exist and the minimum does
            // not exceed the maximum.
            if (minimumListPrice == null || maximumListPrice == null || minimumListPrice > maximumListPrice) {
                holder.price1.setVisibility(View.GONE);
            } else {
                priceStr = formatToCurrency(minimumListPrice) + " - " + formatToCurrency(maximumListPrice);
                Spannable diagonalPriceSpannable = new SpannableString(priceStr);
                StrikethroughSpan span = new StrikethroughSpan();
                diagonalPriceSpannable.setSpan(span, 0, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.price1.setText(diagonalPriceSpannable);
                holder.price1.setVisibility(View.VISIBLE);
                holder.priceContainer.setOrientation(LinearLayout.VERTICAL);
            }
        } else {
            // A zero or negative promo with a positive list price means there is no promotion, so
            // only the list price shows.
            if (promotionPrice != null && promotionPrice <= 0 && listPrice != null && listPrice > 0) {
                holder.price2.setText(formatToCurrency(listPrice));
                holder.price1.setVisibility(View.GONE);
            } else if (listPrice != null && promotionPrice != null && listPrice.doubleValue() == promotionPrice.doubleValue()) {
                holder.price2.setText(formatToCurrency(promotionPrice));
                holder.price1.setVisibility(View.GONE);
            } else {
                if (listPrice != null) {
                    String priceStr = formatToCurrency(listPrice);
                    Spannable diagonalPriceSpannable = new SpannableString(priceStr);
                    StrikethroughSpan span = new StrikethroughSpan();
                    diagonalPriceSpannable.setSpan(span, 0, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Example: list 500 with promo 399 shows a struck 500 next to 399. With list 0
                    // and any promo, only the promo shows, through the next branch.
                    if (promotionPrice != null && listPrice.doubleValue() != 0 && listPrice.doubleValue() != promotionPrice.doubleValue()) {
                        holder.price1.setText(diagonalPriceSpannable);
                        holder.price2.setText(formatToCurrency(promotionPrice));
                        holder.price2.setVisibility(View.VISIBLE);
                        holder.price1.setVisibility(View.VISIBLE);
                    } else if (promotionPrice != null) {
                        holder.price2.setText(formatToCurrency(promotionPrice));
                        holder.price2.setVisibility(View.VISIBLE);
                        holder.price1.setVisibility(View.GONE);
                    } else {
                        holder.price2.setText(formatToCurrency(listPrice));
                        holder.price2.setVisibility(View.VISIBLE);
                        holder.price1.setVisibility(View.GONE);
                    }
                } else {
                    // With no list price and no usable range, both price views are hidden.
                    holder.price1.setVisibility(View.GONE);
                    holder.price2.setVisibility(View.GONE);
                }
            }
        }

        // Forces black price text for categories that Utilities reports as custom.
        if (Utilities.checkCustomCategories(model.getCategory_id())) {
            holder.price1.setTextColor(Color.BLACK);
            holder.price2.setTextColor(Color.BLACK);
        }
    }
}
