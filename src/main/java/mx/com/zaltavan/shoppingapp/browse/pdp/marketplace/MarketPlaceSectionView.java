/*
 * Shows a marketplace "sold by" row and an optional offers row for a product, both filled from the
 * MarketPlaceSectionModel passed to updateModel. The constructor inflates the layout into this
 * view, and init then looks up the child views and wires their clicks. In the layout editor
 * preview, init returns early and leaves the child view fields null. Both clicks forward to the
 * listener given to setListener and do nothing until one is set. updateModel also stores the
 * provider id that the seller click sends and rebuilds the seller data returned by getSellerData.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.marketplace;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.DetailSellerFragment;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

public class MarketPlaceSectionView extends ConstraintLayout {
    private LinearLayout lnOffer;
    private TextView txtSellBy;
    private TextView txtOffer;
    private DetailSellerFragment.DetailSellerModel detailSellerModel;
    private MarketPlaceSectionListener listener;
    /**
     * Replaced on every updateModel call, even when the seller row stays hidden, and passed as is
     * to onSellerByClicked.
     */
    private String actualProviderId;


    /**
     * Null until updateModel first runs; after that, a new object holding the last model's
     * provider name and id.
     */
    public DetailSellerFragment.DetailSellerModel getSellerData(){
        return detailSellerModel;
    }

    public MarketPlaceSectionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's children sit directly under this ConstraintLayout
        // and init can find them with findViewById.
        LayoutInflater.from(context).inflate(R.layout.layout_marketplace_section_view, this, true);
        init();
    }

    private void init(){
        // The editor preview gets the inflated layout but no view lookups or click listeners.
        if (isInEditMode()) {
            return;
        }
        lnOffer = findViewById(R.id.ln_offer);
        txtSellBy = findViewById(R.id.txtSellBy);
        txtOffer = findViewById(R.id.txtOffer);

        txtSellBy.setOnClickListener(view -> {
            if(listener != null) {
                listener.onSellerByClicked(actualProviderId);

            }
        });

        lnOffer.setOnClickListener(view -> {
            if(listener != null) {
                listener.onOfferListClicked();
            }
        });

    }

    public void setListener(MarketPlaceSectionListener listener) {
        this.listener = listener;
    }

    public void updateModel(MarketPlaceSectionModel model) {
        // Both rows are hidden first so a reused view never keeps rows from an earlier model; only
        // the branches below make them visible again.
        txtSellBy.setVisibility(GONE);
        lnOffer.setVisibility(GONE);
        actualProviderId = model.getActualProviderId();
        // The seller row needs a marketplace product with a non-empty provider name; any other
        // case falls to the else branch, which keeps both rows hidden.
        if (model.isMarket() && !TextUtils.isEmpty(model.getActualProvider())) {
            txtSellBy.setVisibility(VISIBLE);
            // The name shown comes from getStrSend, while the check above tests getActualProvider.
            String text = "Vendido por "+ model.getStrSend();
            try {
                SpannableString spannableString = new SpannableString(text);
                UnderlineSpan underlineSpan = new UnderlineSpan();
                // The span runs from 0 to the text's length, so the whole line is underlined; if
                // building the span throws, the catch shows the same text without underline.
                spannableString.setSpan(underlineSpan,0,spannableString.length(),0);
                txtSellBy.setText(spannableString);
            } catch (Exception e) {
                txtSellBy.setText(text);
            }



            // The offers row needs more than one offer and a positive price: 3 offers at 250.0
            // show it, while 1 offer or a price of 0 do not.
            if (model.getOffersQuantity() > 1 && model.getOffersPrice() > 0) {
                lnOffer.setVisibility(VISIBLE);
                try {
                    // The offers string gets the offer count and the price formatted by
                    // UiUtils.cashFormat.
                    String offerStr = String.format(Utilities.getString(R.string.mp_offers_since), model.getOffersQuantity(), UiUtils.cashFormat(model.getOffersPrice()));
                    txtOffer.setText(String.format(Utilities.getString(R.string.mp_offers_since), model.getOffersQuantity(), UiUtils.cashFormat(model.getOffersPrice())));
                    // The text is split at its first "$". The part before it is coloured carbon,
                    // and the part from the "$" onward is coloured moradoZaltavan.
                    txtOffer.setText(Utilities.getSpannable(offerStr.substring(0, offerStr.indexOf("$")),
                            offerStr.substring(offerStr.indexOf("$")),
                            AppContext.getInstance().getContext().getResources().getColor(R.color.carbon),
                            AppContext.getInstance().getContext().getResources().getColor(R.color.moradoZaltavan)));
                } catch (Exception e) {
                    // Fall back to the unformatted price
                    String offerStr = String.format(Utilities.getString(R.string.mp_offers_since), model.getOffersQuantity(), model.getOffersPrice());
                    // Same split at the first "$" and the same two colours as the try block, but
                    // the format string gets the raw double price.
                    txtOffer.setText(Utilities.getSpannable(offerStr.substring(0, offerStr.indexOf("$")),
                            offerStr.substring(offerStr.indexOf("$")),
                            AppContext.getInstance().getContext().getResources().getColor(R.color.carbon),
                            AppContext.getInstance().getContext().getResources().getColor(R.color.moradoZaltavan)));
                }

            } else {
                lnOffer.setVisibility(GONE);
            }
        } else {
            txtSellBy.setVisibility(GONE);
            lnOffer.setVisibility(GONE);
        }

        // Rebuilt on every call, including when the seller row is hidden, so getSellerData always
        // matches the latest model; its title is the provider name, not the getStrSend text.
        detailSellerModel = new DetailSellerFragment.DetailSellerModel();
        detailSellerModel.setTitle(model.getActualProvider());
        detailSellerModel.setSellerId(model.getActualProviderId());
    }

    /**
     * Callbacks for the two clickable rows; onSellerByClicked gets the provider id stored by the
     * latest updateModel, which is null before the first update.
     */
    public interface MarketPlaceSectionListener {
        void onSellerByClicked(String actualProviderId);

        void onOfferListClicked();
    }
}
