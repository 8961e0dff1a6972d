/*
 * Binds one product record from a product list to a grid card in a RecyclerView, filling title,
 * image, prices, flag chips, ratings, delivery badges and promotion labels, and wiring the card's
 * click. The constructor looks up the views and fixes two display settings, priceColor and
 * showSalesPrice, which setValues and setPrices read on every bind. Red in priceColor acts as the
 * "default style" marker: it suppresses title recoloring and bold prices. setValues runs once per
 * bind and calls the private setters in turn, most of which reset their views to visible or gone.
 * For sponsored records, sendRetailMedia builds a JSON event with Gson and posts it through
 * WebServicesManager: an impression on bind and a click on tap.
 */
package mx.com.zaltavan.shoppingapp.common.holders.browse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.TimeZone;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.PlpRecord;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.SponsoredInfo;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.VariantColor;
import mx.com.zaltavan.atgadapterclient.dto.common.MinPiecesObject;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.BrowseProvider;
import mx.com.zaltavan.shoppingapp.browse.plp.view.PlpAdapter;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.MinPieces;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.utils.ProductFlagsPriorizer;
import mx.com.zaltavan.shoppingapp.utils.customviews.icpview.ItemColorPaletteView;
import mx.com.zaltavan.uicomponents.utils.CashUtils;

import org.apache.commons.lang3.BooleanUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one card's view references for its whole life while the adapter rebinds it to different
 * records. Each setter therefore decides visibility for the views it touches on every call, so
 * nothing shown for a previous record lingers.
 */
public class PlpGridHolder extends RecyclerView.ViewHolder {

    private ConstraintLayout cardContainer;
    private ImageView imageView;
    private TextView brandName;
    private TextView title;
    private TextView priceList;
    private TextView priceListHorizontal;
    private TextView pricePromo;
    private TextView ratingNum;
    private RatingBar ratingBar;
    private TextView flag1;
    private ItemColorPaletteView itemColorPaletteView;
    private Context context;
    private TextView txtMinPieces;
    private TextView tvPromoMinPays;
    private TextView tvPromoWallet;
    private LinearLayout lnCC;
    private LinearLayout lnHome;
    private ImageView imgView_goToday;
    private ImageView imgView_shipping;
    private TextView text_goToday;
    private TextView text_shipping;
    /**
     * Starts true and is only ever set to false by the constructor, so a holder built with false
     * never shows struck-through former prices.
     */
    private boolean showSalesPrice = true;
    /**
     * Red doubles as the "no custom color" marker: setValues and setPrices compare against it to
     * skip title recoloring and bold typefaces.
     */
    private Integer priceColor;
    private Integer maxLines;
    /**
     * Action keys for sendRetailMedia; being final and initialized with constant strings, they can
     * serve as case labels in its switch.
     */
    private final String RM_CLICK = "RM_CLICK";
    private final String RM_IMPRESION = "RM_IMPRESION";


    private FirebaseManager firebaseManager;

    private TextView txtChipHead;
    private TextView textSponsor;


    @SuppressLint("SetTextI18n")
    public PlpGridHolder(@NonNull View itemView, Integer color, Integer maxLines, boolean showSalesPrice) {
        super(itemView);
        // Runs before anything else so every view field is set before setValues can be called.
        initView(itemView);
        firebaseManager = FirebaseManager.getInstance();


        this.context = itemView.getContext();
        if (color==0) {
            this.priceColor = Color.RED;
        }else {
            this.priceColor = color;
        }

        this.maxLines = maxLines;
        // Copying only a false argument still leaves the field equal to the argument, since the
        // field's default is already true.
        if(!showSalesPrice){
            this.showSalesPrice=showSalesPrice;
        }

    }


    /**
     * Looks up each child view once per holder so binds reuse the references instead of searching
     * the layout again.
     */
    private void initView(View view){
        cardContainer = view.findViewById(R.id.card_plp_grid_container);
        imageView = view.findViewById(R.id.image_plp_item);
        brandName = view.findViewById(R.id.textBrand);
        title = view.findViewById(R.id.title_item_plp);
        priceList = view.findViewById(R.id.range_price);
        priceListHorizontal = view.findViewById(R.id.range_price_horizontal);
        pricePromo = view.findViewById(R.id.range_price_promo);
        ratingBar = view.findViewById(R.id.ratingBar);
        ratingNum = view.findViewById(R.id.rating);
        flag1 = view.findViewById(R.id.text_chip1_plp_item);
        itemColorPaletteView = view.findViewById(R.id.plp_linear_colors);
        txtMinPieces = view.findViewById(R.id.min_amount);
        tvPromoMinPays = view.findViewById(R.id.txt_min_pays_plp);
        tvPromoWallet = view.findViewById(R.id.txt_wallet_plp);
        lnCC = view.findViewById(R.id.lnCC);
        lnHome = view.findViewById(R.id.lnHome);
        imgView_goToday = view.findViewById(R.id.imgView_goToday);
        imgView_shipping = view.findViewById(R.id.imgView_shipping);
        text_goToday = view.findViewById(R.id.text_goToday);
        text_shipping = view.findViewById(R.id.text_shipping);


        // Fitting the palette to its view is a property of the view, not of any record, so it is
        // set once here rather than on each bind.
        itemColorPaletteView.setFitToView(true);

        txtChipHead = view.findViewById(R.id.txt_chip_head);
        textSponsor = view.findViewById(R.id.textSponsor);

    }


    @SuppressLint("SetTextI18n")
    public void setValues(PlpRecord plpRecord, PlpAdapter.OnClickListenerProductPlp listener) {
        List<String> listHighLighted=null;
        JSONObject jsonRemoteConfig=null;
        // The configuration is fetched twice; the first call only checks that the node exists.
        if(firebaseManager.getJsonRemoteConfiguration(
                FirebaseManager.RemoteConfiguration.highlightedBrand)!=null){
            jsonRemoteConfig =firebaseManager.getJsonRemoteConfiguration(
                    FirebaseManager.RemoteConfiguration.highlightedBrand);
        }
        if(jsonRemoteConfig!=null){
            try {
                // The array under the node named by the resource string becomes the highlighted
                // list. If parsing throws, the list stays null and every title falls back to the
                // plain display name.
                listHighLighted = Utilities.jsonArrayToStringList(jsonRemoteConfig.getJSONArray(context.getString(R.string.plp_highlighted_brands_node)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        boolean brandSegmentationEnabled = FirebaseManager.getInstance().getIsBrandSegmentationEnabled();
        // Segmented titles need the feature flag and a non-empty brandless title, and the display
        // name must not contain the hard-coded markup fragment. In that case the brand goes in its
        // own view (hidden when blank) and the title shows the brandless text.
        if(brandSegmentationEnabled && !Strings.isNullOrEmpty(plpRecord.getTituloSinMarca()) &&
                !plpRecord.getProductDisplayName().contains("<b>CHANEL<br>") ){
            if (!Strings.isNullOrEmpty(plpRecord.getBrand())) {
                brandName.setVisibility(View.VISIBLE);
                brandName.setText(plpRecord.getBrand());
            } else {
                brandName.setVisibility(View.GONE);
            }
            title.setText(Html.fromHtml(plpRecord.getTituloSinMarca()));
        }else{
            brandName.setVisibility(View.GONE);
            // The lookup upper-cases the brand with Locale.ROOT, so list entries must be upper
            // case to match. For example, brand "Acme" matches an entry "ACME" but never an entry
            // "Acme".
            if(listHighLighted==null || plpRecord.getBrand()==null || listHighLighted.indexOf(plpRecord.getBrand().toUpperCase(Locale.ROOT))<0){
                title.setText(!TextUtils.isEmpty(plpRecord.getProductDisplayName()) ? Html.fromHtml(plpRecord.getProductDisplayName()) : "");
            }else {
                // A highlighted brand is prepended in bold with a dash separator: brand "ACME" and
                // name "Shoe" render as bold "ACME - " followed by "Shoe".
                title.setText(Html.fromHtml("<b>"+plpRecord.getBrand()+" - </b>" +plpRecord.getProductDisplayName()));
            }
        }
        // The title is recolored only when a custom color was passed; with the red default it
        // keeps its layout color.
        if(priceColor!=Color.RED){
            title.setTextColor(priceColor);
        }


        // The image is the first color variant's main URL when that variant and URL exist and are
        // non-empty, otherwise the large image. For example, a first variant whose URL is "" falls
        // back to getLgImage().
        String imageVariant="";
        if (plpRecord.getVariantsColor() != null && !plpRecord.getVariantsColor().isEmpty()
                && plpRecord.getVariantsColor().get(0) != null && plpRecord.getVariantsColor().get(0).getColorMainURL() != null) {
            imageVariant = plpRecord.getVariantsColor().get(0).getColorMainURL();

            if (TextUtils.isEmpty(imageVariant)) {
                imageVariant = plpRecord.getLgImage();
            }

        } else {
            imageVariant = plpRecord.getLgImage();
        }

        setImage(imageVariant);
        setPrices(plpRecord,priceColor);
        setDigitalWalletBonus();
        setMinPieces(plpRecord);
        setVariants(plpRecord.getVariantsColor());
        setChipHeader(plpRecord);
        setChips(plpRecord);
        setChiSponsor(plpRecord);
        setRatings(plpRecord);
        setListener(plpRecord, listener);

        // The label needs both a mini-payments price on the record and the remote flag; otherwise
        // it is hidden.
        if(plpRecord.getMiniPagosSkuPrice() != null && firebaseManager.isEnabledMiniPagos()){
            setMinPaysLabel(plpRecord.getMiniPagosSkuPrice());
            tvPromoMinPays.setVisibility(View.VISIBLE);
        }else{
            tvPromoMinPays.setVisibility(View.GONE);
        }


        // A missing promotion object or field collapses to "", so showPromoWallet only has to test
        // for emptiness.
        String infoDW =plpRecord.getDwPromotionInfo() != null &&
                !TextUtils.isEmpty(plpRecord.getDwPromotionInfo().getdWPromoDescription())
                ? plpRecord.getDwPromotionInfo().getdWPromoDescription() : "";
        String tooltipDW = plpRecord.getDwPromotionInfo() != null &&
                !TextUtils.isEmpty(plpRecord.getDwPromotionInfo().getDwToolTipInfo())
                ? plpRecord.getDwPromotionInfo().getDwToolTipInfo() : "";
        showPromoWallet(infoDW, tooltipDW, listener);

        // Delivery badges need an enabled selected store and both remote flags; otherwise both
        // rows are hidden.
        if(SelectedStore.getInstance().isEnable && firebaseManager.getIsNewPLP() && firebaseManager.getIsExpressPLP()){
            setInventory(plpRecord);
        }else{
            lnCC.setVisibility(View.GONE);
            lnHome.setVisibility(View.GONE);
        }
    }

    /**
     * Treats the favorite-store row and the nearby-store row separately. Each is shown only when
     * its boolean flag is true and its delivery text is non-empty. The value "getItTomorrow",
     * compared case-insensitively, picks the tomorrow text. Any other value gives a same-day text,
     * with the hour count for the favorite store.
     */
    private void setInventory(PlpRecord plpRecord) {
        if(plpRecord.getExpressFavoriteStore()){
            if(!TextUtils.isEmpty(plpRecord.getExpressDeliveryFavoriteStore())) {
                lnCC.setVisibility(View.VISIBLE);
                if (plpRecord.getExpressDeliveryFavoriteStore().equalsIgnoreCase("getItTomorrow")) {
                    text_goToday.setText(context.getResources().getString(R.string.getItTomorrow));
                } else {
                    // Joins the resource words and the record's time with single spaces. For
                    // example, a time of "2" gives the getIt text, then "2", then the hours text.
                    text_goToday.setText(context.getResources().getString(R.string.getIt) + " " +
                            plpRecord.getExpressDeliveryfavoriteStoreTime() + " " + context.getResources().getString(R.string.hours));
                }
            }else{
                lnCC.setVisibility(View.GONE);
            }
        }else{
            lnCC.setVisibility(View.GONE);
        }

        if(plpRecord.getExpressNearByStore()){
            if(!TextUtils.isEmpty(plpRecord.getExpressDeliveryNearByStore())) {
                lnHome.setVisibility(View.VISIBLE);
                if (plpRecord.getExpressDeliveryNearByStore().equalsIgnoreCase("getItTomorrow")) {
                    text_shipping.setText(context.getResources().getString(R.string.send_tomorrow));
                } else {
                    text_shipping.setText(context.getResources().getString(R.string.send_today));
                }
            }else{
                lnHome.setVisibility(View.GONE);
            }
        }else{
            lnHome.setVisibility(View.GONE);
        }
    }

    /**
     * The label is visible only when the description is non-empty and the wallet V2 flag is on,
     * but the text is set in either case. A tap forwards the tooltip to the listener only when it
     * is non-empty, so an empty tooltip makes the tap do nothing.
     */
    private void showPromoWallet(String infoDW, String tooltipDW, PlpAdapter.OnClickListenerProductPlp listener) {
        if(!TextUtils.isEmpty(infoDW) ){
            tvPromoWallet.setVisibility(firebaseManager.getIsEnabledWalletV2() ? View.VISIBLE : View.GONE);
            tvPromoWallet.setText(Html.fromHtml(infoDW,Html.FROM_HTML_MODE_COMPACT));
            tvPromoWallet.setOnClickListener(v -> {
                if (!tooltipDW.isEmpty())
                    listener.onClickWalletPromo(tvPromoWallet, tooltipDW);
            });
        }else{
            tvPromoWallet.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the card's click listener on each bind, so the lambda always acts on the record
     * bound most recently. On a tap it sends ratings tracking if the rating bar is showing, then
     * top-ten tracking, then calls the adapter listener. It then records the path to the detail
     * page and, for sponsored records, sends a click event.
     */
    private void setListener(PlpRecord plpRecord, PlpAdapter.OnClickListenerProductPlp listener) {
        cardContainer.setOnClickListener(v -> {
            if (ratingBar.getVisibility() == View.VISIBLE){
                TrackingManager.getInstance().trackingClickRatingsReviews("PLP",plpRecord.getSkuRepositoryId(),
                        TrackingManager.clicRnR, null, null);
            }

            // Adapter positions are zero-based, so 0 through 9 are the first ten cards.
            if (getAdapterPosition() <= 9) {
                TrackingManager.getInstance().trackingClickProductPlpFirstTenPositions(plpRecord.getSkuRepositoryId());
            }
            listener.onClickProductplp(plpRecord.getProductId(), plpRecord.getGroupType(), plpRecord.getProductDisplayName(), plpRecord);

            // Mode 0 is Context.MODE_PRIVATE. The stored position is one-based, so the fourth card
            // (adapter position 3) is saved as 4. apply() updates memory at once and writes to
            // disk asynchronously.
            SharedPreferences waysToPDPList = context.getSharedPreferences("WaysToPDP", 0);
            SharedPreferences.Editor editorWaysToPDP = waysToPDPList.edit();

            editorWaysToPDP.putInt("Position", getAdapterPosition()+1);
            editorWaysToPDP.putString("list", plpRecord.getGroupType());
            editorWaysToPDP.putBoolean("isPrimary", true);
            editorWaysToPDP.putBoolean("isProductClick",true);
            editorWaysToPDP.apply();

            // BooleanUtils.isTrue treats a null flag as false, so only records explicitly marked
            // sponsored send a click.
            if(BooleanUtils.isTrue(plpRecord.getSponsored())) {
                sendRetailMedia(plpRecord, RM_CLICK);
                // Uses the application-wide context and only ever writes true here; nothing in
                // this class clears the flag.
                SharedPreferences PDPViewed = AppContext.getInstance().getContext().getSharedPreferences("PDPViewed", Context.MODE_PRIVATE);
                SharedPreferences.Editor editorPDPViewed = PDPViewed.edit();
                editorPDPViewed.putBoolean("sponsored", plpRecord.getSponsored());
                editorPDPViewed.apply();
            }
        });
    }

    private void setImage(String url) {
        // A blank or whitespace-only URL cancels any pending Picasso load and shows the not-found
        // image directly.
        if (TextUtils.isEmpty(url) || url.trim().length() == 0) {
            // Without this cancel, a load started for the record previously bound to this recycled
            // view could finish later and replace the not-found image.
            Picasso.get().cancelRequest(imageView);
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.not_found_product));
        } else {
            // Picasso shows the placeholder while loading and the not-found drawable on failure.
            // Clipping to the outline is applied only on this path.
            Picasso.get()
                    .load(url)
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.item_placeholder))
                    .error(R.drawable.not_found_product)
                    .into(imageView);
            imageView.setClipToOutline(true);
        }
    }

    /**
     * Uses three views: priceList for a promotion range, priceListHorizontal for a single main
     * price, and pricePromo for a struck-through former price. All three start visible and
     * colored, and each branch hides the ones it does not fill. Last, a false showSalesPrice hides
     * pricePromo whatever the branch decided.
     */
    private void setPrices(PlpRecord plpRecord, Integer color) {
        priceList.setTextColor(color);
        pricePromo.setVisibility(View.VISIBLE);
        priceList.setVisibility(View.VISIBLE);
        priceListHorizontal.setVisibility(View.VISIBLE);
        priceListHorizontal.setTextColor(color);
        if(color!=Color.RED) {
            priceList.setTypeface(null, Typeface.BOLD);
            pricePromo.setTypeface(null, Typeface.BOLD);
            priceListHorizontal.setTypeface(null, Typeface.BOLD);
            pricePromo.setTextColor(color);
        }

        // When all six prices are null, two views become INVISIBLE and keep their space in the
        // layout. When all are null or zero, the next branch uses GONE and collapses them.
        if (plpRecord.getListPrice() == null && plpRecord.getPromoPrice() == null
                && plpRecord.getMaximumPromoPrice() == null && plpRecord.getMinimumPromoPrice() == null
                && plpRecord.getMaximumListPrice() == null && plpRecord.getMinimumListPrice() == null) {
            pricePromo.setVisibility(View.INVISIBLE);
            priceList.setVisibility(View.INVISIBLE);
            priceListHorizontal.setVisibility(View.GONE);
        } else if(Utilities.isNullOrZero(plpRecord.getListPrice()) && Utilities.isNullOrZero(plpRecord.getPromoPrice())
                && Utilities.isNullOrZero(plpRecord.getMaximumPromoPrice()) && Utilities.isNullOrZero(plpRecord.getMinimumPromoPrice())
                && Utilities.isNullOrZero(plpRecord.getMaximumListPrice()) && Utilities.isNullOrZero(plpRecord.getMinimumListPrice())){
            pricePromo.setVisibility(View.GONE);
            priceList.setVisibility(View.GONE);
            priceListHorizontal.setVisibility(View.GONE);
        } else {
            // Promotion-range branch, taken when both promotion bounds are positive. Different
            // bounds give a range in priceList, for example 199 and 299. Equal bounds give a
            // single price in priceListHorizontal, using promoPrice unless it is null or zero; for
            // example, 199 and 199 with promoPrice 0 show 199.
            if (plpRecord.getMaximumPromoPrice() != null && plpRecord.getMinimumPromoPrice() != null
                    && plpRecord.getMinimumPromoPrice() > 0d && plpRecord.getMaximumPromoPrice() > 0d) {
                priceListHorizontal.setVisibility(View.GONE);
                if(!plpRecord.getMaximumPromoPrice().equals(plpRecord.getMinimumPromoPrice())){
                    priceList.setText(BrowseProvider.getPriceRange(context, plpRecord.getMinimumPromoPrice(), plpRecord.getMaximumPromoPrice()));
                }else{
                    priceListHorizontal.setVisibility(View.VISIBLE);
                    priceList.setVisibility(View.GONE);
                    if(!Utilities.isNullOrZero(plpRecord.getPromoPrice())){
                        priceListHorizontal.setText(Toolbox.formatToCurrency(plpRecord.getPromoPrice()));
                    }else{
                        priceListHorizontal.setText(Toolbox.formatToCurrency(plpRecord.getMinimumPromoPrice()));
                    }

                }
                // A struck former price appears only when some list bound exceeds the matching
                // promotion bound. For example, a maximum list price of 399 above a maximum
                // promotion price of 299 qualifies.
                if ((plpRecord.getMaximumListPrice() != null && plpRecord.getMaximumListPrice() > plpRecord.getMaximumPromoPrice()) ||
                        (plpRecord.getMinimumListPrice() != null && plpRecord.getMinimumListPrice() > plpRecord.getMinimumPromoPrice())) {
                    // When both list bounds are positive and sales prices are shown, equal bounds
                    // strike a single price: listPrice first, then the minimum, then the maximum,
                    // skipping zeros. A null listPrice hides the view. Different bounds strike the
                    // whole list range.
                    if (plpRecord.getMaximumListPrice() != null && plpRecord.getMinimumListPrice() != null
                            && plpRecord.getMaximumListPrice() > 0d && (plpRecord.getMinimumListPrice() > 0d) & showSalesPrice) {
                        pricePromo.setVisibility(View.VISIBLE);
                        if (plpRecord.getMaximumListPrice().equals(plpRecord.getMinimumListPrice())) {
                            if (plpRecord.getListPrice() != null) {
                                if (plpRecord.getListPrice() != 0d) {
                                    pricePromo.setText(BrowseProvider.getPriceSpannableStrike(plpRecord.getListPrice()));
                                } else if (plpRecord.getMinimumListPrice() != 0d) {
                                    pricePromo.setText(BrowseProvider.getPriceSpannableStrike(plpRecord.getMinimumListPrice()));
                                } else if (plpRecord.getMaximumListPrice() != 0d) {
                                    pricePromo.setText(BrowseProvider.getPriceSpannableStrike(plpRecord.getMaximumListPrice()));
                                } else {
                                    pricePromo.setVisibility(View.GONE);
                                }
                            } else {
                                pricePromo.setVisibility(View.GONE);
                            }
                        } else {
                            pricePromo.setText(BrowseProvider.getPriceRangeSpannableStrike(context, plpRecord.getMinimumListPrice(), plpRecord.getMaximumListPrice()));
                        }
                    } else {
                        // When the list bounds are missing or not positive, or sales prices are
                        // off, no struck price is shown and priceList text is rewritten.
                        pricePromo.setVisibility(View.GONE);
                        if(!Objects.equals(plpRecord.getMaximumListPrice(), plpRecord.getMinimumListPrice())){
                            priceList.setText(BrowseProvider.getPriceRange(context, plpRecord.getMinimumPromoPrice(), plpRecord.getMaximumPromoPrice()));
                        }else{
                            priceList.setText(Toolbox.formatToCurrency(plpRecord.getListPrice()));
                        }

                    }
                } else {
                    pricePromo.setVisibility(View.GONE);
                }
            } else {
                // Single-price branch: priceList is never used here.
                priceList.setVisibility(View.GONE);
                // With no promotion price, or a list price below it, only the list price shows,
                // without strike. For example, list 100 and promotion 150 show 100. Different list
                // bounds show the list range instead, and a non-positive list price hides the
                // view.
                if (Utilities.isNullOrZero(plpRecord.getPromoPrice()) || (plpRecord.getListPrice() != null && plpRecord.getListPrice() < plpRecord.getPromoPrice())) {
                    pricePromo.setVisibility(View.GONE);
                    if (plpRecord.getListPrice() != null && plpRecord.getListPrice() > 0d) {
                        if(plpRecord.getMaximumListPrice() != null && plpRecord.getMinimumListPrice() != null && !plpRecord.getMaximumListPrice().equals(plpRecord.getMinimumListPrice())){
                            priceListHorizontal.setText(BrowseProvider.getPriceRange(context, plpRecord.getMinimumListPrice(), plpRecord.getMaximumListPrice()));
                        }else{
                            priceListHorizontal.setText(Toolbox.formatToCurrency(plpRecord.getListPrice()));
                        }
                    } else {
                        priceListHorizontal.setVisibility(View.GONE);
                    }
                } else {
                    // The promotion price is the main figure. Equal list bounds strike listPrice
                    // unless it equals the promotion price, so list 500 and promotion 500 show no
                    // strike. Different bounds either replace the main text with the list range
                    // (sales price off) or strike the list range.
                    priceListHorizontal.setText(Toolbox.formatToCurrency(plpRecord.getPromoPrice()));
                    if (plpRecord.getMaximumListPrice() != null && plpRecord.getMinimumListPrice() != null
                            && plpRecord.getMaximumListPrice() > 0d && plpRecord.getMinimumListPrice() > 0d) {
                        pricePromo.setVisibility(View.VISIBLE);
                        if (plpRecord.getMaximumListPrice().equals(plpRecord.getMinimumListPrice())) {
                            if (plpRecord.getListPrice() != null && plpRecord.getListPrice().doubleValue() != plpRecord.getPromoPrice().doubleValue()) {
                                pricePromo.setText(BrowseProvider.getPriceSpannableStrike(plpRecord.getListPrice()));
                            }else {
                                pricePromo.setVisibility(View.GONE);
                            }
                        }else {
                            if(!showSalesPrice){
                                priceListHorizontal.setText(BrowseProvider.getPriceRange(context,plpRecord.getMinimumListPrice(),plpRecord.getMaximumListPrice()));
                            }else{
                                pricePromo.setText(BrowseProvider.getPriceRangeSpannableStrike(context, plpRecord.getMinimumListPrice(), plpRecord.getMaximumListPrice()));
                            }
                        }
                    }
                }
            }
        }
        if(!showSalesPrice){
            pricePromo.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the trimmed product id in the shared minimum-pieces map and hides the label when
     * the map, the id or the entry is missing.
     */
    private void setMinPieces(PlpRecord plpRecord) {
        MinPieces minPieces = MinPieces.getInstance();
        if (minPieces == null || minPieces.getMinimous() == null || minPieces.getMinimous().isEmpty() ||
                plpRecord.getProductId() == null || !minPieces.getMinimous().containsKey(plpRecord.getProductId().trim()) ||
                minPieces.getMinimous().get(plpRecord.getProductId().trim()) == null) {
            txtMinPieces.setVisibility(View.GONE);
        } else {
            int number = Objects.requireNonNull((MinPiecesObject) minPieces.getMinimous().get(plpRecord.getProductId().trim())).getMinimunAmount();
            String txt = context.getResources().getString(R.string.min_pieces, number);
            // A minimum of 1 needs no label. For example, a minimum of 3 shows the min_pieces text
            // with 3, while 1 hides it.
            if (number > 1) {
                txtMinPieces.setText(txt);
                txtMinPieces.setVisibility(View.VISIBLE);
            } else {
                txtMinPieces.setVisibility(View.GONE);
            }
        }
    }

    /**
     * CashUtils formats the amount, which is then inserted into the mini-payments resource string.
     */
    private void setMinPaysLabel(double amount){
        tvPromoMinPays.setText(Utilities.getString(R.string.emi_mini_payments_promotion_label_plp,
                CashUtils.cashFormat(amount)));
    }

    /**
     * The palette is hidden for a null or empty variant list; otherwise the list is handed to the
     * palette view.
     */
    private void setVariants(List<VariantColor> variantColorList) {
        if(variantColorList != null && variantColorList.size() > 0) {
            itemColorPaletteView.addColors(variantColorList);
            itemColorPaletteView.setVisibility(View.VISIBLE);
        }else{
            itemColorPaletteView.setVisibility(View.GONE);
        }
    }

    /**
     * Starts hidden, then shows the label only when the remote flag is on and the record is
     * explicitly sponsored. Each time it is shown, an impression event is sent.
     */
    private void setChiSponsor(PlpRecord plpRecord) {
        textSponsor.setVisibility(View.GONE);
        if(FirebaseManager.getInstance().isSponsored()) {
            if (plpRecord.getSponsored()!=null && plpRecord.getSponsored()) {
                textSponsor.setVisibility(View.VISIBLE);
                sendRetailMedia(plpRecord, RM_IMPRESION);
            } else {
                textSponsor.setVisibility(View.GONE);
            }
        }else{
            textSponsor.setVisibility(View.GONE);
        }
    }

    private void setDigitalWalletBonus(){
    }

    /**
     * The prioritizer picks the single best promotion flag. A null or empty result leaves the
     * header hidden.
     */
    private void setChipHeader(PlpRecord plpRecord){
        txtChipHead.setVisibility(View.GONE);
        String flagsHeader = ProductFlagsPriorizer.getBestPromotionFlag(plpRecord.getPlpFlags());
        if(!TextUtils.isEmpty(flagsHeader)){
            txtChipHead.setVisibility(View.VISIBLE);
            txtChipHead.setText(flagsHeader);
        }
    }

    /**
     * Same pattern as the header, using the best attribute flag for the single chip.
     */
    private void setChips(PlpRecord plpRecord) {
        flag1.setVisibility(View.GONE);
        String flagsAttr = ProductFlagsPriorizer.getBestAttributeFlag(plpRecord.getPlpFlags());
        if(!Strings.isNullOrEmpty(flagsAttr)){
            flag1.setVisibility(View.VISIBLE);
            flag1.setText(flagsAttr);
        }
    }

    /**
     * Ratings appear only when the product id is non-empty, the group type is not "collection" in
     * any case, the id does not start with "prod" in any case, and the average is non-null and
     * non-zero. For example, an average of 4.5 fills the bar to 4.5. The count text uses the
     * rating count, or 0 when it is null.
     */
    private void setRatings(PlpRecord plpRecord) {
        if(plpRecord!= null && !Strings.isNullOrEmpty(plpRecord.getProductId())){
            if(!plpRecord.getGroupType().equalsIgnoreCase("collection") ) {
                String indice = plpRecord != null && !Strings.isNullOrEmpty(plpRecord.getProductId())?plpRecord.getProductId().substring(0,4) : "";
                if (!indice.equalsIgnoreCase("prod")) {
                    if ((plpRecord.getProductAvgRating() != null) && (plpRecord.getProductAvgRating() != 0.0)) {
                        // The Double passes through its string form before parseFloat, so 4.5
                        // becomes "4.5" and then 4.5f.
                        String rating = String.valueOf(plpRecord.getProductAvgRating());
                        ratingBar.setRating(Float.parseFloat(rating));
                        ratingNum.setText((plpRecord.getProductRatingCount()!=null)?
                                context.getString(R.string.pdp_result_option_filter, plpRecord.getProductRatingCount()) :
                                context.getString(R.string.pdp_result_option_filter, 0));
                        ratingBar.setVisibility(View.VISIBLE);
                        ratingNum.setVisibility(View.VISIBLE);
                    } else {
                        ratingBar.setVisibility(View.GONE);
                        ratingNum.setVisibility(View.GONE);
                    }

                } else {
                    ratingBar.setVisibility(View.GONE);
                    ratingNum.setVisibility(View.GONE);
                }
            }else {
                ratingBar.setVisibility(View.GONE);
                ratingNum.setVisibility(View.GONE);
            }
        }else {
            ratingBar.setVisibility(View.GONE);
            ratingNum.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one tracking event. Its entity is the product id with type "product". Its user id is
     * the stored profile id, or the device's ANDROID_ID when none is stored. It also carries a
     * random UUID, the resolved bid id from the record's sponsored info, and a UTC timestamp. The
     * event is serialized with Gson and posted with sendRM. Nothing is sent when the sponsored
     * flag is null or the action matches neither case.
     */
    private void sendRetailMedia(PlpRecord plpRecord, String action){
        HashMap<String, String> entity = new HashMap<>();
        entity.put("id", plpRecord.getProductId());
        entity.put("type", "product");

        String profileId;
        // The property is read twice; the first read only checks that a profile id exists.
        if(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId) != null){
            profileId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);

        }else{
            //getting unique android user id
            profileId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        // The literal 'Z' matches the output only because the zone is set to UTC on the next line;
        // without it, local time would carry a UTC marker.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        if (plpRecord.getSponsored() != null) {
            switch (action) {
                case RM_IMPRESION:

                    // Wraps a single impression in a list inside the tag, so each call posts
                    // exactly one event.
                    SponsoredInfo.ImpressionTag impressionTag = new SponsoredInfo.ImpressionTag();
                    SponsoredInfo.Impressions impressions = new SponsoredInfo.Impressions();
                    impressions.setResolvedBidId(plpRecord.getSponsoredInfo().getTopsort().getResolvedBidId());
                    impressions.setId(UUID.randomUUID().toString());
                    impressions.setOpaqueUserId(profileId);
                    impressions.setEntity(entity);
                    impressions.setOccurredAt(sdf.format(Calendar.getInstance().getTime()));

                    List<SponsoredInfo.Impressions> impressionsList = new ArrayList<>();
                    impressionsList.add(impressions);
                    impressionTag.setImpressions(impressionsList);

                    Gson gson = new Gson();
                    String impressionTagJson = gson.toJson(impressionTag);

                    // Both callbacks are empty, so success and failure are ignored alike and
                    // nothing retries.
                    WebServicesManager.getInstance().sendRM(new AtgAdapterClientController.AtgAdapterClientListener() {
                        @Override
                        public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {

                        }

                        @Override
                        public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {

                        }
                    }, impressionTagJson);

                    break;
                case RM_CLICK:
                    // Mirrors the impression case using the click types, with a fresh UUID and the
                    // same entity, user id and timestamp format.
                    SponsoredInfo.ClickTag clickTag = new SponsoredInfo.ClickTag();
                    SponsoredInfo.Clicks clicks = new SponsoredInfo.Clicks();
                    clicks.setResolvedBidId(plpRecord.getSponsoredInfo().getTopsort().getResolvedBidId());
                    clicks.setId(UUID.randomUUID().toString());
                    clicks.setOpaqueUserId(profileId);
                    clicks.setEntity(entity);
                    clicks.setOccurredAt(sdf.format(Calendar.getInstance().getTime()));

                    List<SponsoredInfo.Clicks> clicksList = new ArrayList<>();
                    clicksList.add(clicks);
                    clickTag.setClicks(clicksList);

                    Gson clickGson = new Gson();
                    String clickTagJson = clickGson.toJson(clickTag);


                    // As with impressions, the response is ignored whatever its outcome.
                    WebServicesManager.getInstance().sendRM(new AtgAdapterClientController.AtgAdapterClientListener() {
                        @Override
                        public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {

                        }

                        @Override
                        public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {

                        }
                    }, clickTagJson);
                    break;
            }
        }

    }

}
