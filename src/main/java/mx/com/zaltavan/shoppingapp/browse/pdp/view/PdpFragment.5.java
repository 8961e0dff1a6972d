package mx.com.zaltavan.shoppingapp.browse.pdp.view;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.fitanalytics.webwidget.FITAWebWidgetHandler;
import com.google.android.material.textfield.TextInputEditText;

import fr.arnaudguyon.tabstacker.TabStacker;
import java.sql.Timestamp;
import java.util.Map;
import java.util.Objects;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.common.MinPiecesObject;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.interfaces.ChangeStoreSelectedInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.CustomPdpInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.DeliveryDateInterface;
import mx.com.zaltavan.shoppingapp.browse.pdp.carousel.CarouselSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.configurable_product.ConfigurableProductVariantsView;
import mx.com.zaltavan.shoppingapp.browse.pdp.controller.ProductDetailController;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.DataCustomProduct;
import mx.com.zaltavan.shoppingapp.browse.pdp.promotions.PromotionsSectionView;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view.ProductReviewFragment;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view.RatingsAndReviewsSectionView;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.MinPieces;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.RatingsAndReviewsParam;
import mx.com.zaltavan.shoppingapp.common.loading.LoaderType;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.utils.CheckoutUtilities;

import org.apache.commons.lang3.BooleanUtils;

/**
 * Product detail screen. It fills the delivery section, promotions, minimum-pieces message and
 * purchase buttons from the loaded ProductDetailDto. It also handles the screen's click, pager,
 * review, custom-product, fit-widget and store-change callbacks.
 */
public class PdpFragment extends BaseFragment implements ProductDetailController.DataLoadListener, View.OnClickListener, ViewPagerEx.OnPageChangeListener, RatingsAndReviewsParam, ProductReviewFragment.ReviewAlreadySendedListener, DataCustomProduct, TabStacker.TabStackInterface, FITAWebWidgetHandler, CustomPdpInterface.View, DeliveryDateInterface, ChangeStoreSelectedInterface {
    //UI Components
    private CarouselSectionView carouselSectionView;
    private PromotionsSectionView promotionSectionView;
    private ConfigurableProductVariantsView cpVariantAttributesView;
    private RatingsAndReviewsSectionView ratingAndReviewsSectionView;

    //Controller
    private ProductDetailController controller;

    //Data
    public ProductDetailDto data;
    public String productId;
    

    private View rootView;

    public TextView viewItr;
    
    String optionsDelivery;
    public String typeDelivery;
    public String typeDeliveryCP;

    public LinearLayout lnNewEdd;
    boolean selectedSellerFullfill;
    private MinPiecesObject minPiecesObject;
    private TextView txtPromo;
    private LinearLayout contentInventoryBT;
    private TextView moreStores, getDay, tomorrow, msgCCEdd, msgAddressEdd;
    private TextView changeAddress;
    private TextView titleCC;
    private TextView titleAddress;
    private TextView tvMinimumPurchase;
    public TextView txtDisponibility;
    private LinearLayout btnCustomProduct;
    private Button btnBuyAddress;
    private Button btnBuyCC;
    public Button btnAddBag;
    public Button btnAddBagDigital;
    private Button btnAddMyBagGiftRegistry;
    public Button btnPayNow;
    private Button btnCancel;
    private Button btnAcept;
    private TextInputEditText txtQuantity;
    public String compraroagregar;
    private boolean isCollections;
    private String idCollection;
    private Boolean isExpressDelivery;
    private Integer fromBuyNow;
    private String shipToAddressName;
    private String zipCode;

    /**
     * Placeholder delivery section for when no store or zip code has been chosen. Only "pay now"
     * stays visible. storeName and cpSelect must be non-null.
     */
    private void loadDefaults() {

        lnNewEdd.setVisibility(View.VISIBLE);
        getDay.setText(AppContext.getInstance().getContext().getString(R.string.recoge_cc));
        titleCC.setVisibility(SelectedStore.getInstance().storeName.isEmpty() ? View.GONE : View.VISIBLE);
        // Seller-fulfilled items have no store pickup, so this overrides the titleCC visibility
        // set just above.
        if(selectedSellerFullfill){
            titleCC.setVisibility(View.GONE);
            contentInventoryBT.setVisibility(View.GONE);
        }
        titleAddress.setVisibility(SelectedStore.getInstance().cpSelect.isEmpty() ? View.GONE : View.VISIBLE);
        msgCCEdd.setText(R.string.selecciona_tienda);
        tomorrow.setText(AppContext.getInstance().getContext().getString(R.string.recibe_doc));
        msgAddressEdd.setText(R.string.ingresa_cp);
        moreStores.setVisibility(View.GONE);
        btnPayNow.setVisibility(View.VISIBLE);
        btnBuyCC.setVisibility(View.GONE);
        btnBuyAddress.setVisibility(View.GONE);
        changeAddress.setVisibility(View.GONE);

    }

    /**
     * Shows the store-pickup and home-delivery options without an estimated date. Each call
     * replaces both buy-button listeners.
     */
    private void showDefaultDataWithoutEdd() {
        lnNewEdd.setVisibility(View.VISIBLE);
        titleCC.setText(AppContext.getInstance().getContext().getString(R.string.cc_inventario)+ SelectedStore.getInstance().storeName);
        // The product type is compared case-insensitively, so "big ticket" also hides the store
        // inventory title.
        titleCC.setVisibility(data.getProductInfo().getType().equalsIgnoreCase("Big Ticket") ? View.GONE : View.VISIBLE);
        getDay.setText(AppContext.getInstance().getContext().getString(R.string.recoge_tienda));
        btnBuyCC.setVisibility(isCollections ? View.GONE : View.VISIBLE);

        msgCCEdd.setText(AppContext.getInstance().getContext().getString(R.string.message_default_without_edd));
        moreStores.setVisibility(View.VISIBLE);
        btnPayNow.setVisibility(View.GONE);
        btnBuyCC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are debounced for 500 ms. The button is re-enabled even when
                // validateCustomProduct fails, so the user can retry.
                btnBuyCC.setClickable(false);
                AppContext.getInstance().setEventLabel("Comprar ahora");
                if (validateCustomProduct()) {
                    // These fields are set before the add-to-bag validation runs, so that call
                    // sees this purchase's delivery mode.
                    isExpressDelivery = true;
                    fromBuyNow = 1;
                    validateToContinueToAddProductToBag(false, true);
                    compraroagregar = "comprar";
                    trackingAddToCar(true, true, true);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checks the field again because it may have been cleared before the delay
                        // ends.
                        if (btnBuyCC != null)
                            btnBuyCC.setClickable(true);
                    }
                },500);
            }
        });
        btnBuyAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnBuyAddress.setClickable(false);
                if (validateCustomProduct()) {
                    isExpressDelivery = true;
                    fromBuyNow = null;
                    // Exactly one delivery target is kept. A numeric cpSelect with no saved
                    // address name ships by zip code; anything else ships to the named address and
                    // clears zipCode.
                    if(isNumeric(SelectedStore.getInstance().cpSelect) && TextUtils.isEmpty(SelectedStore.getInstance().addressName)) {
                        zipCode = SelectedStore.getInstance().cpSelect;
                        shipToAddressName = null;
                    } else{
                        shipToAddressName = SelectedStore.getInstance().addressName;
                        zipCode = null;
                    }
                    validateToContinueToAddProductToBag(false, true);
                    trackingAddToCar(true, true, false);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (btnBuyAddress != null)
                            btnBuyAddress.setClickable(true);
                    }
                },500);
            }
        });
        tomorrow.setText(AppContext.getInstance().getContext().getString(R.string.recibe_doc));
        btnBuyAddress.setVisibility(isCollections ? View.GONE : View.VISIBLE);
        // When btAsa is set, the address message already shown is kept.
        if(!btAsa) {
            msgAddressEdd.setText(AppContext.getInstance().getContext().getString(R.string.message_default_without_edd));
        }
        changeAddress.setVisibility(View.VISIBLE);
        btnPayNow.setVisibility(View.GONE);
    }


    private boolean btAsa;

    /**
     * Each known option sets only its own half (pickup "C*" or delivery "E*"); the other half
     * keeps its last value. Example: "Recoge en 2 horas" then "Recibe mañana" gives "C1E2". Any
     * unknown option clears both halves.
     */
    public void clickCollecShippingType(String option) {
        switch (option) {
            case "Recibe ma\u00f1ana":
                typeDeliveryCP = "E2";
                break;
            case "Recibe en 2 horas":
                typeDeliveryCP = "E1";
                break;
            case "Recibe":
                typeDeliveryCP = "E3";
                break;
            case "Recoge en 2 horas":
                typeDelivery = "C1";
                break;
            case "Recoge ma\u00f1ana":
                typeDelivery = "C2";
                break;
            case "Range Of Days":
                typeDelivery = "C3";
                break;
            default:
                typeDelivery = "";
                typeDeliveryCP = "";
                break;
        }
        optionsDelivery = typeDelivery + typeDeliveryCP;
    }

    /**
     * Validate if a string is numeric
     *
     * @param str param validate
     *
     * @return boolean
     */
    private static boolean isNumeric(String str) {
        // Null, a blank string and values beyond int range (ten or more digits above 2147483647)
        // all return false. A leading sign such as "-5" counts as numeric.
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void showPromo() {
        MinPieces instance = MinPieces.getInstance();
        MinPiecesObject object = null;
        if (instance.getMinimous() != null && instance.getMinimous().size() > 0) {
            // A SKU match wins and stops the scan. A category match keeps scanning, so a later SKU
            // match can still replace it. With several category matches, the last one in map order
            // is kept.
            for(Map.Entry<String,MinPiecesObject> entry : instance.getMinimous().entrySet()){
                if (entry.getValue().getSku() != null && entry.getValue().getSku().equals(data.getProductInfo().getProductId())) {
                    object = entry.getValue();
                    break;
                } else if (entry.getValue().getCatId() != null && entry.getValue().getCatId().equals(data.getProductInfo().getFirstLevelParent())) {
                    object = entry.getValue();
                }
            }
        }
        if (object != null && validatePromo(object)) {
            txtPromo.setVisibility(View.VISIBLE);
            try {
                txtPromo.setTextColor(Color.parseColor(object.getColorPromo()));
            } catch (IllegalArgumentException e) {
                txtPromo.setTextColor(Color.parseColor("#3b3b3e"));

            }
            txtPromo.setText(object.getPromo());
        }
    }

    private boolean validatePromo(MinPiecesObject object) {
        // Dates are compared in epoch seconds, with both ends inclusive. Example:
        // 1,700,000,000,999 ms gives 1,700,000,000 s, which is inside a window of "1700000000" to
        // "1700000000". The empty checks run first, so an empty date string is never parsed.
        Timestamp now = new Timestamp(System.currentTimeMillis());
        long currentTime = now.getTime() / 1000;
        return !TextUtils.isEmpty(object.getPromo()) && !TextUtils.isEmpty(object.getStartDate()) && !TextUtils.isEmpty(object.getEndDate()) && currentTime >= Long.parseLong(object.getStartDate()) && currentTime <= Long.parseLong(object.getEndDate());
    }

    /**
     * This method config controller settings
     */
    public void configureController() {
        //Controller config
        if (!productId.isEmpty()) controller.setProductId(productId);
        if (data != null) ProductDetailController.setProductDetailDto(data);
        controller.setRootView(rootView);
        controller.isDataEdd = false;

        MinPieces instace = MinPieces.getInstance();
        // Min-pieces entries are keyed by the trimmed product id.
        if (instace.getMinimous() != null && instace.getMinimous().containsKey(data.getProductInfo().getProductId().trim())) {
            minPiecesObject = instace.getMinimous().get(data.getProductInfo().getProductId().trim());
        }
        // The view fields used below are only bound here, so nothing after this line may come
        // before it.
        findViews(rootView);

        cpVariantAttributesView.updateModel(data.getProductInfo(), data.getVariantsInfo(), data.getConfigurableProducts());
        if (hasMinPieces()) {
            tvMinimumPurchase.setVisibility(View.VISIBLE);
            tvMinimumPurchase.setText(String.format(Utilities.getString(R.string.min_pieces), data.getProductInfo().getSystemMinPieces()));
        } else {
            tvMinimumPurchase.setVisibility(View.GONE);
        }

        carouselSectionView.loadContent();

        // The product id must be at least four characters long. Ids that start with "prod" in any
        // case hide ratings and reviews.
        String prodIdCut = controller.getProductId().substring(0, 4);
        if (prodIdCut.equalsIgnoreCase("prod")) {
            ratingAndReviewsSectionView.changeVisibility(false);
        } else {
            ratingAndReviewsSectionView.changeVisibility(true);
        }

        GalleryActivity.setOnGalleryActivityListener(new GalleryActivity.OnGalleryActivityListener() {
            @Override
            public void onVideoStartPlaying(String url) {
                if (data != null && data.getVariantsInfo() != null && data.getVariantsInfo().size() > 0) {
                    controller.trackTabs("Reproducir video - " + url, data.getProductInfo(), data.getVariantsInfo().get(0), idCollection);
                }
            }

            @Override
            public void onImageZoomIn(boolean isFromGalleryFragment) {
                if (data != null && data.getVariantsInfo() != null && data.getVariantsInfo().size() > 0) {
                    controller.trackTabs("zoom images", data.getProductInfo(), data.getVariantsInfo().get(0), idCollection);
                }
            }
        });

        Objects.toString(controller.getProductDetailDto());

        loadFlags(rootView, false, null);
        // ITR availability is hidden for products that are not ITR-eligible or that are
        // marketplace items.
        if (!controller.getProductDetailDto().getProductInfo().getItrElegibility() || BooleanUtils.isTrue(controller.getProductDetailDto().getProductInfo().isMarketPlace())) {
            txtDisponibility.setVisibility(View.GONE);
            viewItr.setVisibility(View.GONE);
        }
        controller.validateDeliveryDateAvailable();
        // Collection mode swaps the normal buy buttons for accept and cancel, and hides the
        // carousel.
        if (isCollections) {
            btnAcept.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
            btnAddBag.setVisibility(View.GONE);
            btnPayNow.setVisibility(View.GONE);
            carouselSectionView.setVisibility(View.GONE);
        } else {
            btnAcept.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            btnAddBag.setVisibility(View.VISIBLE);
            btnPayNow.setVisibility(View.VISIBLE);


        }
        btnAddBagDigital.setVisibility(View.GONE);

        if (data.getProductInfo().getPromotions() != null && (!data.getProductInfo().getPromotions().getLpPromotions().isEmpty()
                || !data.getProductInfo().getPromotions().getOtherPromotions().isEmpty()
                || !data.getProductInfo().getPromotions().getSpecialPromotions().isEmpty())) {
            promotionSectionView.changeVisibility(true);
        } else {
            // With no product-level promotions, the first variant's non-empty lists are copied
            // into the product's promotions so the section can show them. If the variant has none
            // either, the section's visibility is left unchanged.
            if (data.getVariantsInfo() != null && !data.getVariantsInfo().isEmpty()
                    && data.getVariantsInfo().get(0) != null) {
                if ((data.getVariantsInfo().get(0).getZaltavanPromotions() != null && !data.getVariantsInfo().get(0).getZaltavanPromotions().isEmpty())
                        || (data.getVariantsInfo().get(0).getOtherPromotions() != null && !data.getVariantsInfo().get(0).getOtherPromotions().isEmpty())
                        || (data.getVariantsInfo().get(0).getSpecialPromotions() != null && !data.getVariantsInfo().get(0).getSpecialPromotions().isEmpty())) {
                    promotionSectionView.changeVisibility(true);

                    if (data.getVariantsInfo().get(0).getZaltavanPromotions() != null && !data.getVariantsInfo().get(0).getZaltavanPromotions().isEmpty()) {
                        this.data.getProductInfo().getPromotions().setLpPromotions(data.getVariantsInfo().get(0).getZaltavanPromotions());
                    }
                    if (data.getVariantsInfo().get(0).getOtherPromotions() != null && !data.getVariantsInfo().get(0).getOtherPromotions().isEmpty()) {
                        this.data.getProductInfo().getPromotions().setOtherPromotions(data.getVariantsInfo().get(0).getOtherPromotions());
                    }
                    if (data.getVariantsInfo().get(0).getSpecialPromotions() != null && !data.getVariantsInfo().get(0).getSpecialPromotions().isEmpty()) {
                        this.data.getProductInfo().getPromotions().setSpecialPromotions(data.getVariantsInfo().get(0).getSpecialPromotions());
                    }
                }
            } else {
                promotionSectionView.changeVisibility(false);
            }

        }

        // Custom products never offer the gift-registry button. For other products, logged-in
        // users fetch their registry events, which the gift button depends on.
        if (minPiecesObject != null && minPiecesObject.getCustom()) {
            btnCustomProduct.setVisibility(View.VISIBLE);
            txtDisponibility.setVisibility(View.GONE);
            showGiftButton(false);
        } else if (AppContext.getInstance().isLoggedIn()) {
            ScreenManager.getInstance().showProgressDialog(LoaderType.PDP);
            controller.requestEventsGiftRegistry();
        }

        // Without a minimum-pieces rule, the quantity field loses its drop-down arrow.
        if (!hasMinPieces()) { // remove quantity textview right arrow
            txtQuantity.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        configureListeners();
    }

    private boolean hasMinPieces() {
        // A minimum applies only when it is enabled and greater than zero. A value of 0 means no
        // minimum.
        return data != null && data.getProductInfo() != null && data.getProductInfo().isEnableMinNumOfPieces() && data.getProductInfo().getSystemMinPieces() > 0;
    }

    private GetUserEventsDto events;

    /**
     * When the button is not wanted and the screen is not in collection mode, add-to-bag shows in
     * its place. In collection mode, false still runs the checks below.
     */
    public void showGiftButton(boolean showGifButton) {
        if (!showGifButton && !isCollections) {
            btnAddMyBagGiftRegistry.setVisibility(View.GONE);
            btnAddBag.setVisibility(View.VISIBLE);
            return;
        }

        // Marketplace must be explicitly false; a null flag also hides the button. Every check
        // after this one can only hide it.
        btnAddMyBagGiftRegistry.setVisibility(data.getProductInfo().getGRConversionEligible() != null
                && data.getProductInfo().getGRConversionEligible()
                && BooleanUtils.isFalse(data.getProductInfo().isMarketPlace())
                && !controller.isSpecialOrder ? View.VISIBLE : View.GONE);

        // The button is hidden when the user has no registry events: events is null, its total is
        // null, or its total is 0.
        btnAddMyBagGiftRegistry.setVisibility((btnAddMyBagGiftRegistry.getVisibility() == View.VISIBLE && (events == null
                || events.getTotalEvents() == null
                || events.getTotalEvents() == 0)) ? View.GONE
                : btnAddMyBagGiftRegistry.getVisibility());

        if (controller.getCurrentVariant() != null && controller.getCurrentVariant().getHasHybridSeller()) {
            btnAddMyBagGiftRegistry.setVisibility(View.GONE);
        }
        if (!CheckoutUtilities.getOptionMenuEnableGiftTable()) {
            btnAddMyBagGiftRegistry.setVisibility(View.GONE);
        }
    }
}
