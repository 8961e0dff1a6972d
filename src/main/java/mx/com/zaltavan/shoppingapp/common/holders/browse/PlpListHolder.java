/*
 * Binds one product-listing record to a list or grid row. The constructor looks up the subviews
 * once and fixes the price color, the title line limit and the showSalesPrice flag for the life of
 * the holder. setPrimaryValues is the single bind entry point: it reads remote-configuration
 * switches from FirebaseManager and calls private setters that each fill or hide one group of
 * views (title and brand, image, prices, minimum pieces, color variants, chips, sponsor label,
 * ratings, click handling, mini-payments, wallet promotion, delivery rows). Recycled holders are
 * rebound with new products, so most setters set visibility on every path to clear what the
 * previous product left. Sponsored products send a retail-media impression when bound and a click
 * event when tapped, both as JSON through WebServicesManager.
 */
package mx.com.zaltavan.shoppingapp.common.holders.browse;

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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.Flag;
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
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.utils.customviews.icpview.ItemColorPaletteView;
import mx.com.zaltavan.uicomponents.utils.CashUtils;

import org.apache.commons.lang3.BooleanUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class PlpListHolder is the ViewHolder for the PLP list / grid Controller
 */
public class PlpListHolder extends RecyclerView.ViewHolder {
    /**
     * Subview references filled once by initView; later binds only change their content and
     * visibility.
     */
    private ImageView imagePlpList;
    private TextView titlePlpList;
    private TextView brandName;
    private TextView priceNormalPlpList;
    private TextView priceNormalHorizontalPlpList;
    private TextView pricePromoPlpList;
    private TextView digitalWalletBonusPlpList;
    private TextView minPiecesPlpList;
    private TextView chip1PlpList;
    private TextView chip2PlpList;
    private TextView chip3PlpList;
    private TextView textSponsor;
    private RatingBar ratingBarPlpList;
    private TextView ratingValuePlpList;
    private TextView txtChipHead;
    private ItemColorPaletteView itemColorPaletteView;
    private TextView tvPromoMinPays;
    private TextView tvPromoWallet;
    private LinearLayout lnCC;
    private LinearLayout lnHome;
    private ImageView imgView_goToday;
    private ImageView imgView_shipping;
    private TextView text_goToday;
    private TextView text_shipping;
    private ConstraintLayout holderView;
    /**
     * Item view context, taken in the constructor. Used for string resources, SharedPreferences,
     * Picasso placeholders and the content resolver in sendRetailMedia.
     */
    private Context context;
    /**
     * Event keys passed to sendRetailMedia. They are final fields with constant String
     * initializers, which is what lets its switch use them as case labels.
     */
    private final String RM_CLICK="RM_CLICK";
    private final String RM_IMPRESION="RM_IMPRESION";
    /**
     * Never null after construction, because the constructor turns a 0 argument into Color.RED.
     * setPrices compares against Color.RED to decide whether the prices go bold.
     */
    private Integer priceColor;
    /**
     * Reapplied to the title on every bind because the TextView may have been configured by
     * another row.
     */
    private Integer maxLines;
    /**
     * Starts as true and the constructor only ever lowers it. setPrices reads it last, after every
     * price branch.
     */
    private boolean showSalesPrice = true;

    /**
     * The constructor of the view, finds the correct subview based on the id and assigns them to the
     * class private variable.
     *
     * @param view, item view of the holder
     * @param color, price color, 0 for the default red
     * @param maxLines, max lines of the title
     * @param showSalesPrice, whether the struck list price is shown
     */
    public PlpListHolder(@NonNull View view, Integer color, Integer maxLines, boolean showSalesPrice) {
        // The superclass must receive the item view first; initView then reads subviews from the
        // same view.
        super(view);
        initView(view);
        this.context = view.getContext();
        // Unboxing with intValue means a null color argument throws, so callers must pass a value.
        // For example, passing 0 stores Color.RED, and any other int is stored unchanged.
        if (color.intValue() == 0) {
            priceColor = Color.RED;
        } else {
            priceColor = color;
        }
        this.maxLines = maxLines;
                // The field already defaults to true, so only a false argument needs to be stored.
                // The result is the same as a plain assignment.
                if(!showSalesPrice){
                        this.showSalesPrice = showSalesPrice;
                    }
    }

    /**
     * Each id must exist in the inflated layout. A missing one leaves its field null, and the
     * palette view is used immediately below.
     */
    private void initView(View view) {
        holderView = view.findViewById(R.id.constraint_plp_list_item);
        imagePlpList = view.findViewById(R.id.image_plp_item);
        brandName=view.findViewById(R.id.textBrandLst);
        titlePlpList = view.findViewById(R.id.text_title_plp_item);
        priceNormalPlpList = view.findViewById(R.id.text_price_normal_plp_item);
        priceNormalHorizontalPlpList = view.findViewById(R.id.text_price_normal_horizontal_plp_item);
        pricePromoPlpList = view.findViewById(R.id.text_price_promo_plp_item);
        digitalWalletBonusPlpList = view.findViewById(R.id.text_digital_wallet_plp_item);
        minPiecesPlpList = view.findViewById(R.id.text_min_pieces_plp_item);
        chip1PlpList = view.findViewById(R.id.text_chip1_plp_item);
        chip2PlpList = view.findViewById(R.id.text_chip2_plp_item);
        chip3PlpList = view.findViewById(R.id.text_chip3_plp_item);
        ratingBarPlpList = view.findViewById(R.id.ratingBar_plp_item);
        ratingValuePlpList = view.findViewById(R.id.text_rating_plp_item);
        itemColorPaletteView = view.findViewById(R.id.linear_plp_linear_variants);
        tvPromoMinPays = view.findViewById(R.id.txt_min_pays_plp);
        tvPromoWallet = view.findViewById(R.id.txt_wallet_plp);
        lnCC = view.findViewById(R.id.lnCC);
        lnHome = view.findViewById(R.id.lnHome);
        imgView_goToday = view.findViewById(R.id.imgView_goToday);
        imgView_shipping = view.findViewById(R.id.imgView_shipping);
        text_goToday = view.findViewById(R.id.text_goToday);
        text_shipping = view.findViewById(R.id.text_shipping);
        // Configured here so the palette is set up once per holder, before any addColors call from
        // setVariants.
        itemColorPaletteView.setFitToView(true);
        txtChipHead = view.findViewById(R.id.txt_chip_head);
        textSponsor=view.findViewById(R.id.textSponsor);
    }

    /**
     * This method sets all the values to the views setting corresponding values.
     *
     * @param product, product item data
     * @param mListener, listener to perform actions on the controller
     */
    public void setPrimaryValues(PlpRecord product, final PlpAdapter.OnClickListenerProductPlp mListener) {
        // The holder's line limit is set before the title text so long names are cut consistently
        // on recycled rows.
        this.titlePlpList.setMaxLines(maxLines);
        List<String> highlightedBrands=null;
        JSONObject remoteConfigHighlightedBrands = FirebaseManager.getInstance().getJsonRemoteConfiguration(FirebaseManager.RemoteConfiguration.highlightedBrand);
        // The same configuration key is read a second time when the first read is non-null. A null
        // from either read leaves highlightedBrands null, which sends the title down the plain
        // display-name path.
        JSONObject highlightedBrand = remoteConfigHighlightedBrands != null ? (FirebaseManager.getInstance().getJsonRemoteConfiguration(FirebaseManager.RemoteConfiguration.highlightedBrand)) : null;
        try {
            if (highlightedBrand != null) {
                // The JSON node name comes from a string resource. If the node is missing or is
                // not an array, org.json throws JSONException, which is only printed.
                // highlightedBrands then stays null.
                highlightedBrands = Utilities.jsonArrayToStringList(highlightedBrand.getJSONArray(this.context.getString(R.string.plp_highlighted_brands_node)));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

            // First brand pass. It sets the brand text when brand segmentation is on, the brand is
            // non-empty and the display name lacks one specific bold brand markup. It never sets
            // VISIBLE; the block below makes the final visibility decision.
            if (FirebaseManager.getInstance().getIsBrandSegmentationEnabled() && !Strings.isNullOrEmpty(product.getBrand()) &&  !product.getProductDisplayName().contains("<b>CHANEL<br>")){
            this.brandName.setText(product.getBrand());
            }else{
            this.brandName.setVisibility(View.GONE);
            }
        // Segmented title path. When a brand-free title exists, the brand moves to its own view
        // (shown only if non-empty) and the title renders the brand-free HTML.
        if(FirebaseManager.getInstance().getIsBrandSegmentationEnabled()  && !Strings.isNullOrEmpty(product.getTituloSinMarca()) && !product.getProductDisplayName().contains("<b>CHANEL<br>")){
            if(!Strings.isNullOrEmpty(product.getBrand())){
                this.brandName.setVisibility(View.VISIBLE);
                this.brandName.setText(product.getBrand());
            }else{
                this.brandName.setVisibility(View.GONE);
            }
               this.titlePlpList.setText(Html.fromHtml(product.getTituloSinMarca()));
        }else{
            // Non-segmented path. The brand view is always hidden. The brand is upper-cased in
            // Locale.ROOT, so the result does not depend on the device language, and remote list
            // entries must be upper case to match. For example, brand "acme" matches entry "ACME"
            // and the title becomes a bold "acme- " prefix followed by the display name.
            this.brandName.setVisibility(View.GONE);
            if(highlightedBrands!=null && product.getBrand()!=null && highlightedBrands.indexOf(product.getBrand().toUpperCase(Locale.ROOT))>=0){
             this.titlePlpList.setText(Html.fromHtml("<b>"+product.getBrand()+"- </b>"+product.getProductDisplayName()));
            }else{
            // An empty display name yields an empty title instead of parsing empty HTML.
            this.titlePlpList.setText(!TextUtils.isEmpty(product.getProductDisplayName()) ? Html.fromHtml(product.getProductDisplayName()) : "");
            }
        }
        // Each setter below owns a separate group of views. setChiSponsor also sends an impression
        // event, so every call of setPrimaryValues for a sponsored row, including rebinding after
        // scrolling, records another impression.
        setImage(product.getLgImage());
        setPrices(product, this.priceColor);
        setDigitalWalletBonus();
        setMinPieces(product);
        setVariants(product.getVariantsColor());
        setChipHeader(product);
        setChips(product);
        setChiSponsor(product);
        setRatings(product);
        // The click handler reads getAdapterPosition again when tapped, so the stored position
        // reflects the row's place at tap time rather than at bind time.
        setListener(product, mListener, getAdapterPosition());
        // The mini-payments label needs both a price on the record and the remote mini-payments
        // switch. Otherwise it is hidden so a recycled row drops the previous product's label.
        if(product.getMiniPagosSkuPrice() != null && FirebaseManager.getInstance().isEnabledMiniPagos()){
            setMinPaysLabel(product.getMiniPagosSkuPrice());
            tvPromoMinPays.setVisibility(View.VISIBLE);
        }else {
            tvPromoMinPays.setVisibility(View.GONE);
        }
        // Missing promotion info, or blank description or tooltip fields, are mapped to empty
        // strings, so showPromoWallet never receives null for either text.
        showPromoWallet(product.getDwPromotionInfo()!= null && !TextUtils.isEmpty(product.getDwPromotionInfo().getdWPromoDescription())
                ? product.getDwPromotionInfo().getdWPromoDescription() :
                "", product.getDwPromotionInfo()!= null && !TextUtils.isEmpty(product.getDwPromotionInfo().getDwToolTipInfo())
                ? product.getDwPromotionInfo().getDwToolTipInfo() :
                "", mListener);
      // The double negations reduce to three requirements: store selection enabled, express PLP on
      // and new PLP on. If any is off, both delivery rows are hidden.
      if(SelectedStore.getInstance().isEnable && !(!FirebaseManager.getInstance().getIsExpressPLP()) &&  !(!FirebaseManager.getInstance().getIsNewPLP()))  {
          setInventory(product);
      }else{
          lnCC.setVisibility(View.GONE);
          lnHome.setVisibility(View.GONE);
      }
    }

    /**
     * Fills the two delivery rows independently: lnCC with text_goToday for the favorite store,
     * and lnHome with text_shipping for nearby shipping. A row shows only when its boolean flag is
     * true and its delivery string is non-empty. The value "getItTomorrow", in any letter case,
     * selects the tomorrow text.
     */
    private void setInventory(PlpRecord product){
        if(product.getExpressFavoriteStore()){
          if(!TextUtils.isEmpty(product.getExpressDeliveryFavoriteStore())){
            lnCC.setVisibility(View.VISIBLE);
            if(product.getExpressDeliveryFavoriteStore().equalsIgnoreCase("getItTomorrow")) {
                text_goToday.setText(context.getResources().getString(R.string.getItTomorrow));
            }else{
                // Any other value builds the text from three parts joined by spaces. For example,
                // a delivery time of 2 gives the getIt string, then " 2 ", then the hours string.
                text_goToday.setText(context.getResources().getString(R.string.getIt) + " " +product.getExpressDeliveryfavoriteStoreTime()+" "+context.getResources().getString(R.string.hours));
            }
            }else{
            lnCC.setVisibility(View.GONE);
          }
    }else {
          lnCC.setVisibility(View.GONE);
        }
        if(product.getExpressNearByStore()){
        if(!TextUtils.isEmpty(product.getExpressDeliveryNearByStore())){
            lnHome.setVisibility(View.VISIBLE);
            if(product.getExpressDeliveryNearByStore().equalsIgnoreCase("getItTomorrow")) {
                text_shipping.setText(context.getResources().getString(R.string.send_tomorrow));
            }else {
                // Unlike the favorite-store row, any value other than tomorrow shows fixed today
                // text with no time in it.
                text_shipping.setText(context.getResources().getString(R.string.send_today));
            }
            }else{
            lnHome.setVisibility(View.GONE);
           }
       }else {
            lnHome.setVisibility(View.GONE);
         }
    }

    /**
     * Method that sets value to the wallet item view, the wallet is a promotional piece of code
     * @param promoDescription coming from the promoDescription
     * */
    private void showPromoWallet(String promoDescription, String tooltip, final PlpAdapter.OnClickListenerProductPlp listener){
        // An empty description hides the view outright. Otherwise the text and listener are set
        // even when the wallet V2 switch keeps the view GONE.
        if(!TextUtils.isEmpty(promoDescription)){
            tvPromoWallet.setVisibility(FirebaseManager.getInstance().getIsEnabledWalletV2() ? View.VISIBLE : View.GONE);
            // FROM_HTML_MODE_COMPACT separates block-level elements with single line breaks, which
            // keeps the label short in the row.
            tvPromoWallet.setText(Html.fromHtml(promoDescription, Html.FROM_HTML_MODE_COMPACT));
            // A new listener replaces the previous one on each bind, so a recycled view carries
            // this product's tooltip, not an earlier one.
            tvPromoWallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tooltip is never null here because setPrimaryValues maps missing values to
                    // an empty string. An empty tooltip makes the tap do nothing.
                    if(!tooltip.isEmpty()) {
                        listener.onClickWalletPromo(tvPromoWallet,tooltip);
                    }
                }
            });
        }
        else{
            tvPromoWallet.setVisibility(View.GONE);
        }
    }

    /**
     * Method that sets the onclick for each of the items in the recyclerview that sends to
     * the pdp, it also saves the information required in sharedpreferences.
     *
     * @param product, product list record object
     * @param listener, actions associated to the click
     * @param position, the relative position of the view that gets selected
     */
    private void setListener(final PlpRecord product, final PlpAdapter.OnClickListenerProductPlp listener, int position) {
        // The whole-row listener is replaced on each bind, so a tap reports the product bound last
        // to this holder.
        holderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The controller is notified first. The WaysToPDP values below are written only
                // after that call returns.
                listener.onClickProductplp(product.getProductId(), product.getGroupType(), product.getProductDisplayName(), product);
                SharedPreferences sharedPreferences = context.getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Stores a 1-based position, so adapter position 0 is saved as 1. If the item is
                // no longer in the adapter, getAdapterPosition returns NO_POSITION (-1), and 0 is
                // stored.
                editor.putInt("Position", getAdapterPosition() + 1);
                editor.putString("list", product.getGroupType());
                editor.putBoolean("isPrimary", true);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply();
                // BooleanUtils.isTrue treats null as false, so only explicitly sponsored products
                // send a click event. Because this branch needs true, the PDPViewed "sponsored"
                // value it writes is always true. It uses the application context rather than the
                // row's context.
                if (BooleanUtils.isTrue(product.getSponsored())) {
                    sendRetailMedia(product, RM_CLICK);
                    SharedPreferences shared = AppContext.getInstance().getContext().getSharedPreferences("PDPViewed", Context.MODE_PRIVATE);
                    SharedPreferences.Editor prefsEditor = shared.edit();
                    prefsEditor.putBoolean("sponsored", product.getSponsored());
                    prefsEditor.apply();
                }
            }
        });
    }

    /**
     * Method that downloads the image for product using Picasso or set the defaults placeholder.
     *
     * @param imageUrl, url of the image to download
     */
    private void setImage(String imageUrl) {
        // Null or empty URLs cancel any pending Picasso load and show the error drawable directly.
        // A failed load ends on the same drawable.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            // Picasso shows the placeholder while loading and switches to the error drawable if
            // the download fails.
            Picasso.get()
                    .load(imageUrl)
                    .placeholder(ContextCompat.getDrawable(context, 2131232078))
                    .error(2131232080)
                    .into(this.imagePlpList);
                    // Clips the image to the view's outline so the picture follows the view's
                    // shape.
                    imagePlpList.setClipToOutline(true);
        } else {
            // Cancelling matters for recycled rows: otherwise a load started for an earlier
            // product could finish later and replace the fallback drawable.
            Picasso.get().cancelRequest(this.imagePlpList);
            this.imagePlpList.setImageDrawable(context.getResources().getDrawable(2131232080));
        }
    }

    /**
     * This method sets the prices for the product normal price and promotional price if available,
     * as well as formatting the prices and setting the color and properties to the price TextViews.
     *
     * @param product, product record that has the price information.
     * @param productPriceColor, color to paint the text and strike.
     */
    private void setPrices(PlpRecord product, Integer productPriceColor) {
        // productPriceColor is unboxed for this comparison, so it compares by value. A custom
        // color makes all three prices bold and colors the promo view. With the default red the
        // typeface is left as it is. Since priceColor is fixed per holder, the choice is the same
        // on every bind.
        if (productPriceColor != Color.RED) {
            pricePromoPlpList.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            priceNormalPlpList.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            priceNormalHorizontalPlpList.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            pricePromoPlpList.setTextColor(productPriceColor);
        }
        // priceNormalPlpList (stacked) and priceNormalHorizontalPlpList show the selling price,
        // while pricePromoPlpList receives the struck list price. All three start visible here,
        // and each branch below hides the views it does not use.
        priceNormalPlpList.setTextColor(productPriceColor);
        pricePromoPlpList.setVisibility(View.VISIBLE);
        priceNormalPlpList.setVisibility(View.VISIBLE);
        priceNormalHorizontalPlpList.setVisibility(View.VISIBLE);
        priceNormalHorizontalPlpList.setTextColor(productPriceColor);

        // With no price data at all, the whole price area is hidden.
        if(product.getListPrice() == null &&
                product.getPromoPrice() == null && product.getMaximumPromoPrice() == null &&
                        product.getMinimumPromoPrice() == null && product.getMaximumListPrice() == null &&
                                product.getMinimumListPrice() == null){
            pricePromoPlpList.setVisibility(View.GONE);
            priceNormalPlpList.setVisibility(View.GONE);
            priceNormalHorizontalPlpList.setVisibility(View.GONE);

        } else {
            // All prices zero or negative also hide everything. For example, a record with list 0,
            // promo 0 and zero bounds shows no price.
            if(product.getListPrice() <= 0 &&
                    product.getPromoPrice() <= 0 &&
                    product.getMaximumPromoPrice() <= 0 &&
                    product.getMinimumPromoPrice() <= 0 &&
                    product.getMaximumListPrice() <= 0 &&
                    product.getMinimumListPrice() <= 0){
                pricePromoPlpList.setVisibility(View.GONE);
                priceNormalPlpList.setVisibility(View.GONE);
                priceNormalHorizontalPlpList.setVisibility(View.GONE);
            } else {
                // Promo-range branch: both promo bounds are present and positive. Differing bounds
                // put a range such as 199 to 299 in the stacked view. Equal bounds show one amount
                // in the horizontal view: promoPrice if positive, otherwise the minimum bound. For
                // example, bounds 199 and 199 with promo 0 show 199.
                if(product.getMaximumPromoPrice() != null && product.getMinimumPromoPrice() != null &&
                        product.getMinimumPromoPrice() > 0 && product.getMaximumPromoPrice() > 0){
                    priceNormalHorizontalPlpList.setVisibility(View.GONE);
                    if(!product.getMaximumPromoPrice().equals(product.getMinimumPromoPrice())){
                        priceNormalPlpList.setText(BrowseProvider.getPriceRange(context, product.getMinimumPromoPrice(), product.getMaximumPromoPrice()));
                    }
                    else {
                        priceNormalHorizontalPlpList.setVisibility(View.VISIBLE);
                        priceNormalPlpList.setVisibility(View.GONE);
                        if(product.getPromoPrice() > 0) {
                            priceNormalHorizontalPlpList.setText(Toolbox.formatToCurrency(product.getPromoPrice()));
                        } else {
                            priceNormalHorizontalPlpList.setText(Toolbox.formatToCurrency(product.getMinimumPromoPrice()));
                        }
                    }
                    // A struck list price is considered only when some list bound exceeds the
                    // matching promo bound. For example, a maximum list of 499 against a maximum
                    // promo of 299 qualifies.
                    if((product.getMaximumListPrice() != null && product.getMaximumListPrice() > product.getMaximumPromoPrice()) || (product.getMinimumListPrice() != null && product.getMinimumListPrice() > product.getMinimumPromoPrice())){
                        // With both list bounds positive, a differing pair is struck as a range.
                        // An equal pair strikes one amount: listPrice if non-zero, then the
                        // minimum bound, then the maximum bound. The view is hidden when all of
                        // these are 0 or when listPrice is null.
                        if(product.getMaximumListPrice() != null && product.getMinimumListPrice() != null &&
                                product.getMaximumListPrice() > 0 && product.getMinimumListPrice() > 0){
                            pricePromoPlpList.setVisibility(View.VISIBLE);
                            if(!product.getMaximumListPrice().equals(product.getMinimumListPrice())) {
                                pricePromoPlpList.setText(BrowseProvider.getPriceRangeSpannableStrike(context, product.getMinimumListPrice(), product.getMaximumListPrice()));
                            }
                            else {
                                if(product.getListPrice() != null) {
                                    if (product.getListPrice() != 0) {
                                        pricePromoPlpList.setText(BrowseProvider.getPriceSpannableStrike(product.getListPrice()));
                                    } else {
                                        if (product.getMinimumListPrice() != 0) {
                                            pricePromoPlpList.setText(BrowseProvider.getPriceSpannableStrike(product.getMinimumListPrice()));
                                        } else {
                                            if (product.getMaximumListPrice() != 0) {
                                                pricePromoPlpList.setText(BrowseProvider.getPriceSpannableStrike(product.getMaximumListPrice()));
                                            } else {
                                                pricePromoPlpList.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                } else {
                                    pricePromoPlpList.setVisibility(View.GONE);
                                }
                            }
                        }
                        else {
                            // Without two positive list bounds, no price is struck and the stacked
                            // text is rewritten. It shows the promo range when the list bounds
                            // differ and the single list price when they are equal; Objects.equals
                            // counts two nulls as equal.
                            pricePromoPlpList.setVisibility(View.GONE);
                            if(!Objects.equals(product.getMaximumListPrice(), product.getMinimumListPrice())) {
                                priceNormalPlpList.setText(BrowseProvider.getPriceRange(context, product.getMinimumPromoPrice(), product.getMaximumPromoPrice()));
                            }
                            else {
                                priceNormalPlpList.setText(Toolbox.formatToCurrency(product.getListPrice()));
                            }
                        }
                    }
                    else {
                        // List bounds that do not exceed the promo bounds mean there is no
                        // discount to strike.
                        pricePromoPlpList.setVisibility(View.GONE);
                    }
                } else {
                    // Single-price branch: the promo bounds are missing or not positive, so the
                    // stacked view is hidden and the horizontal view carries the price. A positive
                    // promoPrice no higher than listPrice is shown. For example, promo 150 with
                    // list 200 shows 150.
                    priceNormalPlpList.setVisibility(View.GONE);
                    if(product.getPromoPrice() > 0 && product.getListPrice() >= product.getPromoPrice()) {
                        priceNormalHorizontalPlpList.setText(Toolbox.formatToCurrency(product.getPromoPrice()));
                        // In the promo 150 and list 200 example, equal positive list bounds strike
                        // 200. Differing bounds strike the list range. Missing or non-positive
                        // bounds strike nothing.
                        if(product.getMaximumListPrice() != null && product.getMinimumListPrice() != null &&
                                product.getMaximumListPrice() > 0 && product.getMinimumListPrice() > 0){
                            pricePromoPlpList.setVisibility(View.VISIBLE);
                            if(!product.getMaximumListPrice().equals(product.getMinimumListPrice())){
                                pricePromoPlpList.setText(BrowseProvider.getPriceRangeSpannableStrike(context, product.getMinimumListPrice(), product.getMaximumListPrice()));
                            }
                            else {
                                // Comparing doubleValue avoids comparing boxed objects. An equal
                                // list and promo price means no discount, so nothing is struck.
                                if(product.getListPrice() != null && product.getListPrice().doubleValue() != product.getPromoPrice().doubleValue()){
                                    pricePromoPlpList.setText(BrowseProvider.getPriceSpannableStrike(product.getListPrice()));
                                }
                                else {
                                    pricePromoPlpList.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            pricePromoPlpList.setVisibility(View.GONE);
                        }
                    } else {
                        // No usable promotion, so only the list price is shown: as a list range
                        // when the list bounds differ, otherwise as a single formatted amount. A
                        // null or non-positive list price hides the horizontal view too.
                        pricePromoPlpList.setVisibility(View.GONE);
                        if(product.getListPrice() != null && product.getListPrice() > 0){
                            if(!Objects.equals(product.getMaximumListPrice(), product.getMinimumListPrice())){
                                priceNormalHorizontalPlpList.setText(BrowseProvider.getPriceRange(context, product.getMinimumListPrice(), product.getMaximumListPrice()));
                            }
                            else {
                                priceNormalHorizontalPlpList.setText(Toolbox.formatToCurrency(product.getListPrice()));
                            }
                        } else {
                            priceNormalHorizontalPlpList.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        // Runs after every branch, so the constructor flag overrides any decision above to show
        // the struck list price.
        if(!showSalesPrice){
            pricePromoPlpList.setVisibility(View.GONE);
        }
    }

    /**
     * This method hides the digital wallet bonus view.
     */
    private void setDigitalWalletBonus() {
        // No other code in this holder touches this view, so it stays hidden on every row.
        digitalWalletBonusPlpList.setVisibility(View.GONE);
    }

    /**
     * This method validates the value of the minimal number of pieces required to be purchased
     * by the user, it shows the text for if the number is greater than 1 and the text is valid.
     *
     * @param product, product record that has the information of the minimal pieces.
     */
    private void setMinPieces(PlpRecord product) {
        // The product id is trimmed before each lookup, so an id with surrounding spaces still
        // matches a trimmed key in the MinPieces map.
        String result = "";
        MinPieces pieces =  MinPieces.getInstance();
        if (pieces != null && pieces.getMinimous() != null
                && !pieces.getMinimous().isEmpty()
                && pieces.getMinimous().containsKey(product.getProductId().trim())
                && pieces.getMinimous().get(product.getProductId().trim()) != null) {
            // Only minimums above 1 are worth showing. For example, 3 shows the min_pieces text
            // formatted with 3, while 1 hides the view.
            int quantMin = Objects.requireNonNull((MinPiecesObject) pieces.getMinimous().get(product.getProductId().trim())).getMinimunAmount();
            result = context.getResources().getString(R.string.min_pieces, quantMin);
            if (quantMin > 1) {
                this.minPiecesPlpList.setText(result);
                this.minPiecesPlpList.setVisibility(View.VISIBLE);
            } else {
                this.minPiecesPlpList.setVisibility(View.GONE);
            }
        } else {
            this.minPiecesPlpList.setVisibility(View.GONE);
        }
    }

    /**
     * This method sets and formats the label on the page
     *
     * @param price, price of the product to show formatted in the label that shows the correct text.
     */
    private void setMinPaysLabel(double price) {
        // The amount is formatted by CashUtils.cashFormat and inserted into the mini-payments
        // string through Utilities.getString. The caller controls visibility.
        tvPromoMinPays.setText(Utilities.getString(R.string.emi_mini_payments_promotion_label_plp, CashUtils.cashFormat(price)));
    }

    /**
     * This method sets a list of colors that the product can have.
     *
     * @param variants, List of colors a product can have.
     */
    private void setVariants(List<VariantColor> variants) {
        // A null or empty list hides the palette. Otherwise the full list for this product is
        // passed to addColors on every bind.
        if (variants != null && !variants.isEmpty()) {
            this.itemColorPaletteView.addColors(variants);
            this.itemColorPaletteView.setVisibility(View.VISIBLE);
        } else {
            this.itemColorPaletteView.setVisibility(View.GONE);
        }
    }

    /**
     * The label is hidden first, then shown only when the remote sponsored switch is on and
     * getSponsored is true. A null value counts as not sponsored. Showing the label is also the
     * point where the impression event is sent.
     */
    private void setChiSponsor(PlpRecord product){
        this.textSponsor.setVisibility(View.GONE);
        if (FirebaseManager.getInstance().isSponsored()) {
            if (product.getSponsored() == null) {
                this.textSponsor.setVisibility(View.GONE);
            } else {
                if(product.getSponsored()){
                    this.textSponsor.setVisibility(View.VISIBLE);
                    sendRetailMedia(product, RM_IMPRESION);
                }else {
                    this.textSponsor.setVisibility(View.GONE);
                }
            }
        } else {
            this.textSponsor.setVisibility(View.GONE);
        }
    }


    /**
     * This method sets the header chip text, choosing among the product flags by priority.
     *
     * @param product, product that has the information about the chip definition.
     */
    private void setChipHeader(PlpRecord product) {
        // Chooses a single header label from the product flags using a fixed ranking. Each case
        // writes display only after checking it against the labels of every case placed above it:
        // electronic purse, exclusive package, gift or exclusive price, availability in shop,
        // exclusive promotion, exclusive product, express delivery, then ship pleasant. Unlisted
        // flags are ignored.
        String display = "";
        this.txtChipHead.setVisibility(View.GONE);
        // The gift text is shared by two flag types, so both are checked against this one string.
        String getGiftWithPurchase = this.context.getResources().getString(R.string.gift_included);

        // An empty flag list leaves the header hidden from the reset above.
        if (product.getPlpFlags().size() > 0) {
            for (Flag flags : product.getPlpFlags()) {
                switch (Utilities.Flags.fromString(flags.getFlagId())) {
                    case ELECTRONICPURSE:
                        display = Utilities.getFlag(flags.getFlagId());
                        break;
                    case EXCLUSIVEPACKAGE:
                        if (display != Utilities.getFlag(String.valueOf(Utilities.Flags.ELECTRONICPURSE))) {
                            display = Utilities.getFlag(flags.getFlagId());
                        }
                        break;
                    case GIFTWITHPURCHASE:
                    // Fall-through: both flag types display the shared gift text, not their own
                    // flag label.
                    case EXCLUSIVEPRICE:
                        if (display != Utilities.getFlag(String.valueOf(Utilities.Flags.ELECTRONICPURSE))) {
                            if (display != Utilities.getFlag(String.valueOf(Utilities.Flags.EXCLUSIVEPACKAGE))) {
                                display = getGiftWithPurchase;
                            }
                        }
                        break;
                    case AVAILABILITYSHOP:
                        if (display != Utilities.getFlag(String.valueOf(Utilities.Flags.ELECTRONICPURSE))) {
                            if (display != Utilities.getFlag(String.valueOf(Utilities.Flags.EXCLUSIVEPACKAGE))) {
                                if (display != getGiftWithPurchase) {
                                    display = Utilities.getFlag(flags.getFlagId());
                                }
                            }
                        }
                        break;
                    case EXCLUSIVEPROMOTION:
                        if (display != Utilities.getFlag(String.valueOf(Utilities.Flags.ELECTRONICPURSE))) {
                            if (display != Utilities.getFlag(String.valueOf(Utilities.Flags.EXCLUSIVEPACKAGE))) {
                                if (display != getGiftWithPurchase) {
                                    if (display != Utilities.getFlag(String.valueOf(Utilities.Flags.AVAILABILITYSHOP))) {
                                        display = Utilities.getFlag(flags.getFlagId());
                                    }
                                }
                            }
                        }
                        break;
                    case EXCLUSIVEPRODUCT:
                        if (display != Utilities.getFlag(String.valueOf(Utilities.Flags.ELECTRONICPURSE))) {
                            if (display != Utilities.getFlag(String.valueOf(Utilities.Flags.EXCLUSIVEPACKAGE))) {
                                if (display != getGiftWithPurchase) {
                                    if (display != Utilities.getFlag(String.valueOf(Utilities.Flags.AVAILABILITYSHOP))) {
                                        if (display != Utilities.getFlag(String.valueOf(Utilities.Flags.EXCLUSIVEPROMOTION))) {
                                            display = Utilities.getFlag(flags.getFlagId());
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case EXPRESSDELIVERY:
                        if (display != Utilities.getFlag(String.valueOf(Utilities.Flags.ELECTRONICPURSE))) {
                            if (display != Utilities.getFlag(String.valueOf(Utilities.Flags.EXCLUSIVEPACKAGE))) {
                                if (display != getGiftWithPurchase) {
                                    if (display != Utilities.getFlag(String.valueOf(Utilities.Flags.AVAILABILITYSHOP))) {
                                        if (display != Utilities.getFlag(String.valueOf(Utilities.Flags.EXCLUSIVEPROMOTION))) {
                                            if (display != Utilities.getFlag(String.valueOf(Utilities.Flags.EXCLUSIVEPRODUCT))) {
                                                display = Utilities.getFlag(flags.getFlagId());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case SHIPPLEASANT:
                        if (display != Utilities.getFlag(String.valueOf(Utilities.Flags.ELECTRONICPURSE))) {
                            if (display != Utilities.getFlag(String.valueOf(Utilities.Flags.EXCLUSIVEPACKAGE))) {
                                if (display != getGiftWithPurchase) {
                                    if (display != Utilities.getFlag(String.valueOf(Utilities.Flags.AVAILABILITYSHOP))) {
                                        if (display != Utilities.getFlag(String.valueOf(Utilities.Flags.EXCLUSIVEPROMOTION))) {
                                            if (display != Utilities.getFlag(String.valueOf(Utilities.Flags.EXCLUSIVEPRODUCT))) {
                                                if (display != Utilities.getFlag(String.valueOf(Utilities.Flags.EXPRESSDELIVERY))) {
                                                    display = Utilities.getFlag(flags.getFlagId());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            // The view was hidden at the start, so a recycled row loses the previous header when
            // no flag yields a label.
            if (!Strings.isNullOrEmpty(display)) {
                this.txtChipHead.setVisibility(View.VISIBLE);
                this.txtChipHead.setText(display);
            }
        }
    }

    /**
     * This method sets the chip visibility and the chip text, also controls Priorities of messages
     *
     * @param product, product that has the information about the chip definition.
     */
    private void setChips(PlpRecord product) {
        // Unlike setChipHeader, this switch uses the enum ordinal, so each numeric case depends on
        // the declaration order of Utilities.Flags. Reordering that enum changes which flag each
        // case handles.
        this.chip1PlpList.setVisibility(View.GONE);
        // Becomes 1 in the 27/11 case. After that, later flags handled by cases 39, 20, 14 and 2
        // no longer replace display; flags earlier in the list are unaffected.
        int exclusivePackage = 0;
        String display = "";
        if (product.getPlpFlags().size() > 0) {
            for (Flag flags : product.getPlpFlags()) {
                int typeMC = Utilities.Flags.fromString(flags.getFlagId()).ordinal();
                switch (typeMC) {
                    case 39:
                        // DIGITAL is checked against the enum constant's own name text with
                        // equalsIgnoreCase, while the other conditions check against getFlag
                        // labels.
                        if ((display != Utilities.getFlag(String.valueOf(Utilities.Flags.PRESALE))) && (!display.equalsIgnoreCase(String.valueOf(Utilities.Flags.DIGITAL))) && exclusivePackage == 0 && (display != Utilities.getFlag(String.valueOf(Utilities.Flags.LIMITEDPIECES))) && (display != Utilities.getFlag(String.valueOf(Utilities.Flags.EXCLUSIVDISCOUNT)))) {
                            if (display != Utilities.getFlag(String.valueOf(Utilities.Flags.EXCLUSIVEPRODUCT))) {
                                display = Utilities.getFlag(flags.getFlagId());
                                // When getFlag gives an empty label, the flag's own message is
                                // shown instead.
                                if (display.isEmpty()) {
                                    display = flags.getFlagMessage();
                                }
                            }
                        }
                        break;
                    case 27:
                    case 11:
                        // This case yields only to the PRESALE and DIGITAL conditions, so it can
                        // replace a label chosen by an earlier flag of cases 39, 20, 14 or 2.
                        if ((display != Utilities.getFlag(String.valueOf(Utilities.Flags.PRESALE))) && (!display.equalsIgnoreCase(String.valueOf(Utilities.Flags.DIGITAL)))) {
                            display = Utilities.getFlag(flags.getFlagId());
                            if (display.isEmpty()) {
                                display = flags.getFlagMessage();
                            }
                            exclusivePackage = 1;
                        }
                        break;
                    case 20:
                        if ((display != Utilities.getFlag(String.valueOf(Utilities.Flags.PRESALE))) && (!display.equalsIgnoreCase(String.valueOf(Utilities.Flags.DIGITAL))) && exclusivePackage == 0) {
                            display = Utilities.getFlag(flags.getFlagId());
                            if (display.isEmpty()) {
                                display = flags.getFlagMessage();
                            }
                        }
                        break;
                    case 14:
                        if ((display != Utilities.getFlag(String.valueOf(Utilities.Flags.PRESALE))) && (!display.equalsIgnoreCase(String.valueOf(Utilities.Flags.DIGITAL))) && exclusivePackage == 0 && (display != Utilities.getFlag(String.valueOf(Utilities.Flags.LIMITEDPIECES))))

                        {
                            display = Utilities.getFlag(flags.getFlagId());
                            if (display.isEmpty()) {
                                display = flags.getFlagMessage();
                            }
                        }
                        break;
                    case 2:
                        if ((display != Utilities.getFlag(String.valueOf(Utilities.Flags.PRESALE))) && (!display.equalsIgnoreCase(String.valueOf(Utilities.Flags.DIGITAL))) && exclusivePackage == 0 && (display != Utilities.getFlag(String.valueOf(Utilities.Flags.LIMITEDPIECES))) && (display != Utilities.getFlag(String.valueOf(Utilities.Flags.EXCLUSIVDISCOUNT)))) {
                            display = Utilities.getFlag(flags.getFlagId());
                            if (display.isEmpty()) {
                                display = flags.getFlagMessage();
                            }
                        }
                        break;

                    case 38:
                        // This case yields only to the PRESALE label check.
                        if ((display != Utilities.getFlag(String.valueOf(Utilities.Flags.PRESALE)))) {
                            display = Utilities.getFlag(flags.getFlagId());
                            if (display.isEmpty()) {
                                display = flags.getFlagMessage();
                            }
                        }
                        break;
                    case 0:
                        // Assigns unconditionally, so this flag replaces whatever came before it,
                        // though later flags in the list can still overwrite it.
                        display = Utilities.getFlag(flags.getFlagId());
                        if (display.isEmpty()) {
                            display = flags.getFlagMessage();
                        }
                        break;

                }
            }
            // Only chip1 is set by this method. It was hidden first, so rows without a resulting
            // label show no chip.
            if (!Strings.isNullOrEmpty(display)) {
                this.chip1PlpList.setVisibility(View.VISIBLE);
                this.chip1PlpList.setText(display);
            }
        }
    }


    /**
     * This method sets the rank rating and the value related, hiding them for collections.
     *
     * @param product, product information on the rating object.
     */
    private void setRatings(PlpRecord product) {
        // substring(0, 4) needs a product id of at least four characters. Ids starting with "prod"
        // in any case, like collection group types, show no rating.
        String idProd = product.getProductId().substring(0, 4);
        if (product.getGroupType().equalsIgnoreCase("collection") || idProd.equalsIgnoreCase("prod")) {
            this.ratingBarPlpList.setVisibility(View.GONE);
            this.ratingValuePlpList.setVisibility(View.GONE);
        } else {
            if (product.getProductAvgRating() != null) {
                // A 0.0 average counts as no rating. The value goes through String.valueOf and
                // then Float.valueOf to become the float RatingBar takes, so 4.5 becomes "4.5" and
                // then 4.5f.
                if (product.getProductAvgRating() != 0.0) {
                    String rating = String.valueOf(product.getProductAvgRating());
                    this.ratingBarPlpList.setRating(Float.valueOf(rating));
                    if (product.getProductRatingCount() != null) {
                        // The count fills the pdp_result_option_filter format. A missing count is
                        // shown as 0 in the same format.
                        this.ratingValuePlpList.setText(context.getString(R.string.pdp_result_option_filter, product.getProductRatingCount()));
                    } else {
                        this.ratingValuePlpList.setText(context.getString(R.string.pdp_result_option_filter, 0));
                    }
                    this.ratingValuePlpList.setVisibility(View.VISIBLE);
                    this.ratingBarPlpList.setVisibility(View.VISIBLE);

                } else {
                    this.ratingBarPlpList.setVisibility(View.GONE);
                    this.ratingValuePlpList.setVisibility(View.GONE);
                }
            } else {
                this.ratingBarPlpList.setVisibility(View.GONE);
                this.ratingValuePlpList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds one retail-media event, an impression or a click, for the product and posts it as
     * JSON through WebServicesManager.sendRM. Both callbacks ignore the result, and any other type
     * string sends nothing.
     */
    private void sendRetailMedia(PlpRecord product, String type) {
        HashMap<String, String> entity = new HashMap<>();
        // The entity identifies the product by its id with the fixed type "product".
        entity.put("id", product.getProductId());
        entity.put("type", "product");
        String opaqueUserId;
        // The stored profile id identifies the user when one exists. Otherwise the device's
        // Settings.Secure ANDROID_ID is used.
        if (PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId) != null) {
            opaqueUserId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
        } else {
            opaqueUserId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        // The literal 'Z' in the pattern only matches the output because the next line forces the
        // formatter to UTC.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        if (product.getSponsored() != null) {
            switch (type) {
                case RM_IMPRESION:
                    // Each event gets a fresh random UUID as its id, so repeated sends for the
                    // same product are distinct events.
                    SponsoredInfo.ImpressionTag impressionTag = new SponsoredInfo.ImpressionTag();
                    SponsoredInfo.Impressions imp = new SponsoredInfo.Impressions();
                    imp.setResolvedBidId(product.getSponsoredInfo().getTopsort().getResolvedBidId());
                    imp.setId(UUID.randomUUID().toString());
                    imp.setOpaqueUserId(opaqueUserId);
                    imp.setEntity(entity);
                    // The time stamp is the moment of sending, formatted in UTC, such as
                    // 2000-01-01T12:00:00Z for noon UTC.
                    imp.setOccurredAt(dateFormat.format(Calendar.getInstance().getTime()));
                    ArrayList<SponsoredInfo.Impressions> listImp = new ArrayList<>();
                    listImp.add(imp);
                    impressionTag.setImpressions(listImp);
                    // Gson serializes the tag together with its one-element list, and that JSON
                    // string is the whole request payload.
                    String jsonImp = new Gson().toJson(impressionTag);
                    WebServicesManager.getInstance().sendRM(new AtgAdapterClientController.AtgAdapterClientListener() {
                        @Override
                        public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto object) {
                            /*Do Nothing*/
                        }

                        @Override
                        public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto error) {
                            /*Do Nothing*/
                        }
                    }, jsonImp);
                    break;

                case RM_CLICK:
                    // Same shape as the impression event but built from the click classes, so the
                    // two event types differ only in their wrapper and list names.
                    SponsoredInfo.ClickTag clickTag = new SponsoredInfo.ClickTag();
                    SponsoredInfo.Clicks cli = new SponsoredInfo.Clicks();
                    cli.setResolvedBidId(product.getSponsoredInfo().getTopsort().getResolvedBidId());
                    cli.setId(UUID.randomUUID().toString());
                    cli.setOpaqueUserId(opaqueUserId);
                    cli.setEntity(entity);
                    cli.setOccurredAt(dateFormat.format(Calendar.getInstance().getTime()));
                    ArrayList<SponsoredInfo.Clicks> listCli = new ArrayList<>();
                    listCli.add(cli);
                    clickTag.setClicks(listCli);
                    String jsonCli = new Gson().toJson(clickTag);
                    WebServicesManager.getInstance().sendRM(new AtgAdapterClientController.AtgAdapterClientListener() {
                        @Override
                        public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto object) {
                            /*Do Nothing*/
                        }

                        @Override
                        public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto error) {
                            /*Do Nothing*/
                        }
                    }, jsonCli);
                    break;
            }
        }
    }
}
