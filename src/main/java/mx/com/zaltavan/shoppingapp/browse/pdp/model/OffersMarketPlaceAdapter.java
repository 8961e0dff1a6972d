/*
 * Renders each offer of an OffersMarketPlaceModel as a RecyclerView row. A row shows the list
 * price when it is above the final price, then the formatted final price, and a provider line with
 * the rating in color and the opinion count smaller. It can also show an estimated delivery date,
 * electronic-wallet HTML and a services label. Each optional view is hidden first and shown again
 * only if the current offer has data, because row holders are reused for other offers. The two
 * buttons pass the offer to the listener with false for accept and true for buy now, plus the
 * delivery string that getEddString returns when the button is clicked.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.model;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.OffersMarketPlaceFragment;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

public class OffersMarketPlaceAdapter extends RecyclerView.Adapter {

    /**
     * Both binding and getItemCount read getOffers(), so its list must be non-null before the
     * RecyclerView asks for rows.
     */
    private OffersMarketPlaceModel model;
    private Context contexto;
    private OffersMarketPlaceFragment.OffersMarketPlaceListener listener;
    /**
     * Both delivery flags start false, so getEddString returns "" and no delivery row appears
     * until a caller sets one.
     */
    private boolean isEddHome = false;
    private boolean isEddCC = false;

    public OffersMarketPlaceAdapter(OffersMarketPlaceModel model, Context contexto, OffersMarketPlaceFragment.OffersMarketPlaceListener listener) {
        this.model = model;
        this.contexto = contexto;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_offers_market_place, parent, false);
        return new ViewHolderCell(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderCell viewHolderCell = (ViewHolderCell) holder;
        final OfferMPModel offer = model.getOffers().get(position);

        // A reused holder may still show the previous offer's list price, so it is hidden before
        // the check decides again.
        viewHolderCell.tvDiscount.setVisibility(View.GONE);
        // For example, a list price of 1200 and a final price of 999 shows 1200, while equal
        // prices or a null price leave the view hidden.
        if (offer.getPriceList() != null && offer.getPriceFinal() != null && offer.getPriceList() > offer.getPriceFinal()) {

            // If cashFormat throws, the raw double text is shown instead, so 1200.0 appears as
            // "1200.0".
            try {
                viewHolderCell.tvDiscount.setVisibility(View.VISIBLE);
                viewHolderCell.tvDiscount.setText(UiUtils.cashFormat(offer.getPriceList()));
            } catch (Exception ex) {
                viewHolderCell.tvDiscount.setVisibility(View.VISIBLE);
                viewHolderCell.tvDiscount.setText(String.valueOf(offer.getPriceList()));
            }

        }
        try {
            viewHolderCell.tvPrice.setText(UiUtils.cashFormat(offer.getPriceFinal()));
        } catch (Exception ex) {
            viewHolderCell.tvPrice.setText(String.valueOf(offer.getPriceFinal()));
        }

        // The flag chooses one of two format strings; both take the provider name as their only
        // argument.
        String provider = offer.isSentByLiverpool() ? String.format(Utilities.getString(R.string.mp_sold_by_and_sent_by), offer.getProvider()) :
                String.format(Utilities.getString(R.string.mp_sold_and_sent_by), offer.getProvider());
        // A rating of 4.5 becomes " 4.5" with a leading space; a null or zero rating adds nothing.
        String providerRating = offer.getRating() != null && offer.getRating() > 0.00 ? " " + offer.getRating() : "";
        // 12 opinions become "  (12 opiniones)"; zero opinions add nothing.
        String opinions = offer.getOpinions() > 0 ? "  (" + offer.getOpinions() + " opiniones)" : "";
        String fullString = provider + providerRating + opinions;
        SpannableString ss1 = new SpannableString(fullString);
        // The span covers the rating's first occurrence in the joined text; for a 20-character
        // provider part and " 4.5", it runs from 20 to 24.
        if (!providerRating.equalsIgnoreCase("") && fullString.contains(providerRating)) {
            ss1.setSpan(new ForegroundColorSpan(Utilities.getColor(R.color.yellow_liverpool)), fullString.indexOf(providerRating),
                    fullString.indexOf(providerRating) + providerRating.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // The opinion text gets two spans over the same range: it is drawn at 90% of the size and
        // in a different color.
        if (!opinions.equalsIgnoreCase("") && fullString.contains(opinions)) {
            ss1.setSpan(new RelativeSizeSpan(0.9f), fullString.indexOf(opinions), fullString.indexOf(opinions) + opinions.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ss1.setSpan(new ForegroundColorSpan(Utilities.getColor(R.color.carbon)), fullString.indexOf(opinions),
                    fullString.indexOf(opinions) + opinions.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // Hidden before the check for the same reason as the discount view: the holder may be
        // showing another offer's date.
        viewHolderCell.lnEddMp.setVisibility(View.GONE);
        viewHolderCell.tvProvider.setText(ss1);

        String isEdd = getEddString(offer);
        String eddText = "";
        if (!TextUtils.isEmpty(isEdd)) {
            viewHolderCell.lnEddMp.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(isEdd)) {
                eddText = String.format(Utilities.getString(R.string.offers_edd), isEdd);
            }
            if (!TextUtils.isEmpty(eddText)) {
                SpannableString spanEddString = new SpannableString(eddText);
                // Fixed offsets: the label occupies the first 17 characters, the date starts at 18
                spanEddString.setSpan(new ForegroundColorSpan(Utilities.getColor(R.color.carbon)), 0, 17, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spanEddString.setSpan(new StyleSpan(Typeface.BOLD), 0, 17, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // The date span starts at index 18 and is as long as the date, so a 10-character
                // date covers 18 to 28; this only lines up while the offers_edd format puts the
                // date at that index, and setSpan rejects a range that ends past the text.
                spanEddString.setSpan(new ForegroundColorSpan(Utilities.getColor(R.color.font_color_plp_title)),
                        18, isEdd.length() + 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                viewHolderCell.tvEddMp.setText(spanEddString);
            }
        }
        setElectronicPurse(offer, viewHolderCell);

        // Listeners are set again on every bind so that a click reports the offer now bound to
        // this row, not one from an earlier use of the holder.
        viewHolderCell.btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getEddString runs at click time, so it uses the delivery flags as they are when
                // the button is tapped.
                listener.listenerClick(offer, false, getEddString(offer));
            }
        });

        viewHolderCell.btnAcceptBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.listenerClick(offer, true, getEddString(offer));
            }
        });
        String strServices = "";
        // Install and repair together use the combined string; otherwise the one flag that is set
        // chooses its own string.
        if (offer.isServiceInstall()||offer.isServiceRepair()) {
            viewHolderCell.tvServices.setVisibility(View.VISIBLE);
            if (offer.isServiceInstall()&&offer.isServiceRepair()) {
                strServices = Utilities.getString(R.string.my_shoppings_services_seller_install_and_repair);
            }else if(offer.isServiceInstall()){
                strServices = Utilities.getString(R.string.my_shoppings_services_seller_install);
            }else if(offer.isServiceRepair()){
                strServices = Utilities.getString(R.string.my_shoppings_services_seller_repair);
            }
            viewHolderCell.tvServices.setText(strServices);
        }else{
            viewHolderCell.tvServices.setVisibility(View.GONE);
        }
    }

    /**
     * The wallet view stays hidden for a null offer or empty wallet text, and is shown with the
     * HTML rendered in compact mode otherwise.
     */
    private void setElectronicPurse(OfferMPModel psiClient, ViewHolderCell holder) {
        holder.tvElectronicWalletOfferList.setVisibility(View.GONE);
        if (psiClient != null && !TextUtils.isEmpty(psiClient.getElectronicWallet())) {
            holder.tvElectronicWalletOfferList.setVisibility(View.VISIBLE);
            holder.tvElectronicWalletOfferList.setText(Html.fromHtml(psiClient.getElectronicWallet(), Html.FROM_HTML_MODE_COMPACT));
        }
    }

    /**
     * The home flag is checked first, so it wins when both flags are true; with neither set, the
     * row and the listener get "". A null field is returned as null, and the row treats that the
     * same as empty through TextUtils.isEmpty.
     */
    public String getEddString(OfferMPModel offerMPModel) {
        if (isEddHome) {
            return offerMPModel.getEddSLHome();
        } else if (isEddCC) {
            return offerMPModel.getEddSLCC();
        } else {
            return "";
        }
    }

    @Override
    public int getItemCount() {
        return model.getOffers().size();
    }

    public boolean isEddHome() {
        return isEddHome;
    }

    /**
     * Neither setter notifies the RecyclerView, so rows already bound keep their old delivery text
     * until they are bound again, while button clicks use the new value at once.
     */
    public void setEddHome(boolean eddHome) {
        isEddHome = eddHome;
    }

    public void setEddCC(boolean eddCC) {
        isEddCC = eddCC;
    }
}
