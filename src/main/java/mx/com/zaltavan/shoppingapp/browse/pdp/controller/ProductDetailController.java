/*
 * Drives a product detail screen. It holds the product DTO, the selected variant and the current
 * SKU, and it fills the price, delivery-date and gift-with-purchase models that PdpFragment
 * renders. A ProductDetail response, or a call to reloadModels, sets the DTO.
 * loadProductBasicDetailsModel then passes it to PdpDtoController and computes prices. attributes
 * sends hybrid and digital products to DynamicAttributesLogic and all others to VariantsLogic,
 * whose callbacks update the SKU, prices and gallery. Delivery text comes either from the DTO's
 * EDD info or from an EstimatedDeliveryDateDto kept in AppContext global params under keys
 * suffixed with the current SKU. Most methods dereference pdpFragment, rootView and the static
 * DTO, so all three must be set before data arrives.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.androidnetworking.AndroidNetworking;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.DeliveryDateInfo;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.Flag;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.Gift;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.GiftWithPurchase;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.HybridPdpData;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductInfo;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.VariantsInfo;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.AddedCollectionDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.common.PostalCodeDto;
import mx.com.zaltavan.atgadapterclient.dto.common.stockavailability.StockAvailabilityDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.EstimatedDeliveryDateDto;
import mx.com.zaltavan.atgadapterclient.params.browse.ItrStatusParams;
import mx.com.zaltavan.atgadapterclient.params.browse.ProductDetailsParams;
import mx.com.zaltavan.atgadapterclient.params.browse.SharingDataParams;
import mx.com.zaltavan.atgadapterclient.params.browse.SkuListStockAvailabilityParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.AddCollectionItemsParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.CollectionProduct;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.UpdateBagParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.express.StartCheckoutExpressParams;
import mx.com.zaltavan.atgadapterclient.params.shipments.EstimatedDeliveryDateParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.interfaces.DeliveryDateInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.UserEventsInterface;
import mx.com.zaltavan.shoppingapp.browse.pdp.marketplace.MarketPlaceSectionModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.AddItemToEventModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.DeliveryDateProductParams;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.EstimatedDeliveryDateModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.GiftWithPurchaseModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.ProductBasicDetailsModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.ItrEddActivity;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment;
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.ShoppingBagManager;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.loading.LoaderType;
import mx.com.zaltavan.shoppingapp.common.managers.FacebookEventsManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.ImpresionPdpModelQM;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.ViewItemEventModel;
import mx.com.zaltavan.shoppingapp.searchbar.model.SearchBarModel;
import mx.com.zaltavan.shoppingapp.utils.GroupByTagger;
import mx.com.zaltavan.shoppingapp.utils.PdpUtils;
import mx.com.zaltavan.shoppingapp.utils.SendLanvoTro;

import okhttp3.OkHttpClient;

import org.apache.commons.lang3.BooleanUtils;

/**
 * Network results for this controller arrive in onSuccessResponse and onErrorResponse. Bag and
 * BagV3 successes, and errors this class does not handle itself, are also passed up to
 * BaseController.
 */
public class ProductDetailController extends BaseController
{
    /**
     * Static, so it is shared by every instance of this controller. Loading another product
     * through setProductDetailDto replaces the DTO that any earlier instance reads. Nearly every
     * method dereferences it without a null check, reloadModels being the exception.
     */
    public static ProductDetailDto productDetailDto;
    /**
     * Set by VariantsLogic's changeVariant callback and by priceUpdate, and null until then.
     * loadEddFromPdpDto, trackBySeller, verifyGiftMsi and the marketplace EDD messages read its
     * fields.
     */
    public VariantsInfo currentVariant;
    public GiftWithPurchase gwp;
    /**
     * Set to true once loadEddFromEddDto has run. From then on reloadEddData always takes the
     * stored-EDD path, even if the "eddValue" entry for the SKU is absent.
     */
    public boolean isDataEdd = false;
    /**
     * Set through hideContentDigital. While it is true, verifyVariants returns "", getItr only
     * hides the ITR view, and reloadEddData marks delivery as unavailable.
     */
    public boolean digital = false;
    // Flag to determine if the PDP view is a Gift With Purchase one
    public boolean isGiftWithPurchase = false;
    /**
     * Only stored by setSpecialOrder. None of the shown logic reads it.
     */
    public boolean isSpecialOrder = false;
    public PdpFragment pdpFragment = null;
    /**
     * One HTTP client is built per controller instance. The Volley queue below is instead created
     * lazily, on the first reloadModels call.
     */
    public OkHttpClient client = new OkHttpClient();
    public RequestQueue queue = null;
    /**
     * Compared against the product type after toLowerCase, so "Big Ticket" and "BIG TICKET" both
     * match in getEddEvent and GetUserEvents.
     */
    private String _BIG_TICKET = "big ticket";
    // Flag de preventa
    private boolean isFlagPresale = false;
    String TallaNoWidget = "";
    /**
     * Kept from addProduct so that the AddCollectionItems success branch can pass the same
     * parameters to GroupByTagger's add-to-cart tracking.
     */
    private AddCollectionItemsParams addToBagParams;
    private ProductBasicDetailsModel productBasicDetailsModel;
    private DynamicAttributesLogic dynamicAttributesLogic;
    private VariantsLogic variantsController;
    private UserEventsInterface iEvents;
    /**
     * Filled when a Bag or BagV3 response succeeds, after getBagDetails has issued the request. It
     * stays null until then.
     */
    private BagDetailsDto bagDetailsDto;
    private GiftWithPurchaseModel giftWithPurchaseModel;
    private View rootView;
    private String productId;
    private PdpDtoController pdpDtoController;
    /**
     * Postal code read from the "eddCP"+SKU global param inside loadEddFromEddDto. It is null
     * until that runs and is exposed through getCP.
     */
    private String cp = null;
    /**
     * Store ID read from the "eddStoreId"+SKU global param. When the entry is missing, the empty
     * catch blocks leave the previous value in place.
     */
    private String storeId = "";
    /**
     * Chosen inside gwp() and replaced through setGiftSelected. Once it is non-null, gwp() keeps
     * it and does not choose again.
     */
    private Gift giftSelected;
    private AddedCollectionDto bagAddedProducts;
    /**
     * Never null after setCurrentSKU, because null falls back to the default SKU. An empty string
     * means no SKU has been chosen yet. It also suffixes the "eddValue", "eddCP", "eddStoreId" and
     * "eddNickname" global-param keys.
     */
    private String currentSKU = "";
    // Interface Delivery Date
    private DeliveryDateInterface iDelivery;
    /**
     * Cleared before each request this controller sends and set to true when a response arrives.
     * onDataLoadWorkFinished hands the DTO to the listener only while this is true.
     */
    private boolean backgroundWorkFinished = false;
    /**
     * Passed unchanged to the VariantsLogic constructor the first time variants() runs.
     */
    private final int sizeColor;
    private DataLoadListener dataLoadListener;

    /**
     * Builds empty models so the getters return non-null values before any data arrives. It then
     * registers a listener on the shared PdpDtoController instance, which asks this controller for
     * the selected variant and for the pending-variant prompt.
     */
    public ProductDetailController(int sizeColor)
    {
        productBasicDetailsModel = new ProductBasicDetailsModel();
        productBasicDetailsModel.setEddModel(new EstimatedDeliveryDateModel());
        giftWithPurchaseModel = new GiftWithPurchaseModel();

        this.sizeColor = sizeColor;

        pdpDtoController = PdpDtoController.getInstance();
        pdpDtoController.setListener(new PdpDtoController.PdpDtoListener()
        {
            @Override
            public VariantsInfo getSelectedVariant()
            {
                VariantsInfo variantInfo = getCurrentVariant();

                // When nothing is selected and the DTO has exactly one variant, that variant
                // counts as selected. With a list of 1 it returns get(0); with 2 or more, or none,
                // it returns the null currentVariant. The static DTO must be non-null here.
                if (variantInfo == null &&
                        !CollectionUtils.isEmpty(productDetailDto.getVariantsInfo()) &&
                        productDetailDto.getVariantsInfo().size() == 1)
                {
                    return productDetailDto.getVariantsInfo().get(0);
                }

                return variantInfo;
            }

            @Override
            public String getVerifyVariants()
            {
                // An empty result tells PdpDtoController that every variant dimension has been
                // chosen.
                return verifyVariants();
            }
        });
    }

    /**
     * False both before the constructor's PdpDtoController is available and when that controller
     * reports a non-marketplace product.
     */
    public boolean isMarketPlaceProduct()
    {
        return pdpDtoController != null && pdpDtoController.isMarketPlaceProduct();
    }

    public void setDeliverynterface(DeliveryDateInterface iDelivery)
    {
        this.iDelivery = iDelivery;
    }

    public void setDataLoadListener(DataLoadListener dataLoadListener)
    {
        this.dataLoadListener = dataLoadListener;
    }

    //region Getter

    public String getProductId()
    {
        return productId;
    }

    public void setProductId(String productId)
    {
        this.productId = productId;
    }

    public ProductDetailDto getProductDetailDto()
    {
        return productDetailDto;
    }

    public static void setProductDetailDto(ProductDetailDto productDetailDto)
    {
        ProductDetailController.productDetailDto = productDetailDto;
    }

    public DynamicAttributesLogic getDynamicAttributesLogic()
    {
        return dynamicAttributesLogic;
    }

    public ProductBasicDetailsModel getProductBasicDetailsModel()
    {
        return productBasicDetailsModel;
    }

    /**
     * Storing a new model also re-sends the product-detail tracking event, so pdpFragment must
     * already be set.
     */
    public void setGiftWithPurchaseModel(GiftWithPurchaseModel giftWithPurchaseModel)
    {
        this.giftWithPurchaseModel = giftWithPurchaseModel;

        pdpFragment.trackEventProductDetail();
    }

    public BagDetailsDto getBagDetailsDto()
    {
        return bagDetailsDto;
    }

    //endregion

    public void reloadModels()
    {
        // Networking is set up on every call and the Volley queue once, even when there is no DTO yet.
        AndroidNetworking.initialize(AppContext.getInstance().getContext());

        //inicializar el queue volley
        if (queue == null) queue = Volley.newRequestQueue(AppContext.getInstance().getContext());

        // Stops after the networking setup when no product has been loaded yet. The model and
        // attribute work below needs the static DTO.
        if(productDetailDto == null) return;
        if(productBasicDetailsModel == null) productBasicDetailsModel = new ProductBasicDetailsModel();

        // changingVariants is false here because this is a full load, not a variant switch.
        // attributes then picks the dynamic-attribute path or the variant path.
        loadProductBasicDetailsModel(false);
        attributes();
    }

    /**
     * Chooses the source of the delivery-date text. A non-digital product with no stored EDD DTO
     * for the current SKU, and isDataEdd still false, reads the product DTO and renders it here.
     * Otherwise loadEddFromEddDto reads the stored DTO and renders it itself. A digital product
     * gets an unavailable date and a null model.
     */
    public void reloadEddData()
    {

        if (!digital) {

            if (AppContext.getInstance().getGlobalParams().get("eddValue" + getCurrentSKU()) == null && !isDataEdd) {

                loadEddFromPdpDto();
                pdpFragment.setEdd(getRootView(), productBasicDetailsModel.getEddModel());
            } else {

                loadEddFromEddDto();
            }
        } else {
            productBasicDetailsModel.getEddModel().setDeliveryDateAvailable(Boolean.FALSE);
            pdpFragment.setEdd(getRootView(), null);

        }
    }

    /**
     * Toggles the screen between digital and physical presentation and then refreshes ITR and
     * delivery data. Free shipping is visible only when the fragment enables it and the product is
     * not marketplace, not digital and not imported. Example: enabled, marketplace null
     * (isTrue(null) is false), digital false, importation false gives VISIBLE; digital true gives
     * GONE.
     */
    public void hideContentDigital(boolean isDigital) {
        digital = isDigital;
        pdpFragment.linearFreeShipping.setVisibility(
                (pdpFragment.isEnableFreeShipping() && !BooleanUtils.isTrue(getProductDetailDto().getProductInfo().isMarketPlace()) && !(digital ||
                        BooleanUtils.isTrue(getProductDetailDto().getProductInfo().getImportationProduct()))) ? View.VISIBLE : View.GONE
        );
        pdpFragment.setDigitalProduct(digital);
        getProductBasicDetailsModel().getEddModel().setDeliveryDateAvailable(!isDigital);

        // The presale delivery option is hidden on every call, whatever the digital state.
        LinearLayout optEddPresale = rootView.findViewById(R.id.optEddPresale);
        optEddPresale.setVisibility(View.GONE);

        // For presale products the new-EDD row stays hidden, even when the physical branch below
        // would otherwise show it.
        if (getFlagPresale()) {
            pdpFragment.lnNewEdd.setVisibility(View.GONE);
        }
        // Digital products show no delivery, availability or pay-now views. Outside collections
        // they get their own add-to-bag button instead.
        if (digital) {
            pdpFragment.lnNewEdd.setVisibility(View.GONE);
            pdpFragment.optEdd.setVisibility(View.GONE);
            pdpFragment.btnPayNow.setVisibility(View.GONE);
            if (pdpFragment.isCollections()) {
                pdpFragment.btnAddBagDigital.setVisibility(View.GONE);
            } else {
                pdpFragment.btnAddBagDigital.setVisibility(View.VISIBLE);
            }

            pdpFragment.txtDisponibility.setVisibility(View.GONE);
            pdpFragment.lnNewEdd.setVisibility(View.GONE);
            pdpFragment.setEdd(getRootView(), null);
        } else {

            // The new-EDD row is shown only when store selection is enabled.
            if (SelectedStore.getInstance().isEnable) {
                pdpFragment.lnNewEdd.setVisibility(View.VISIBLE);
            }

            pdpFragment.optEdd.setVisibility(View.VISIBLE);
            // The ITR lookup uses the current SKU and the variant's offer ID when it has one,
            // otherwise an empty offer ID. For marketplace products getItr sends nothing when the
            // offer ID is empty.
            if (currentVariant != null) {
                if (!TextUtils.isEmpty(currentVariant.getOfferId())) {

                    getItr(currentSKU, currentVariant.getOfferId());

                } else {

                    getItr(currentSKU, "");
                }
            } else {

                getItr(currentSKU, "");
            }
            // Collections hide the per-product buy buttons. Single products show both of them.
            if (pdpFragment.isCollections()) {
                pdpFragment.btnPayNow.setVisibility(View.GONE);
                pdpFragment.btnAddBag.setVisibility(View.GONE);

            } else {
                pdpFragment.btnPayNow.setVisibility(View.VISIBLE);
                pdpFragment.btnAddBag.setVisibility(View.VISIBLE);
            }
            pdpFragment.btnAddBagDigital.setVisibility(View.GONE);

            // The availability label appears only for ITR-eligible products. It is never hidden
            // again on this path.
            if (getProductDetailDto().getProductInfo().getItrElegibility()) {
                pdpFragment.txtDisponibility.setVisibility(View.VISIBLE);
            }

            // Runs after digital has been set to false above, so the physical delivery-date path
            // is taken.
            reloadEddData();


        }

    }

    /**
     * Requests the detail of another product as a hybrid product. The ProductDetail branch of
     * onSuccessResponse replaces the static DTO and rebuilds the screen from it.
     */
    public void reloadNewPdp(String productId)
    {
        ScreenManager.getInstance().showProgressDialog(LoaderType.PDP);

        ProductDetailsParams params = new ProductDetailsParams();
        params.setProductId(productId);
        params.setHybridProduct(true);
        WebServicesManager.getInstance().requestProductDetail(this, params);
    }

    /**
     * Only switches the SKU and re-sends tracking. Prices and delivery data are not recomputed
     * here.
     */
    public void changeSkuDynamic(String productId)
    {
        setCurrentSKU(productId);
        pdpFragment.trackEventProductDetail();
    }

    /**
     * Builds the delivery model from the product DTO. The branches are tried in order: marketplace
     * Big Ticket, product IDs starting with "prod", other marketplace products once all variants
     * are chosen, and everything else. The first three branches return in every case, so the
     * presale and special-sale handling at the end applies only to the last.
     */
    private void loadEddFromPdpDto()
    {
        EstimatedDeliveryDateModel edd = productBasicDetailsModel.getEddModel();
        DeliveryDateInfo eddDto = productDetailDto.getProductInfo().getEddInfo();
        LinearLayout lyEdd = rootView.findViewById(R.id.optEdd);

        // Delivery is available exactly as the DTO's EDD flag says, with the normal visual turned
        // on. The branches below may override both.
        boolean eddEnabled = eddDto.getEddEnabled();
        edd.setDeliveryDateAvailable(eddEnabled);
        edd.setDeliveryVisual(true);

        if (BooleanUtils.isTrue(productDetailDto.getProductInfo().isMarketPlace()) && productDetailDto.getProductInfo().getType().
                equalsIgnoreCase("Big Ticket")) {

            // verifyVariants returning "" means every variant is chosen, so currentVariant is
            // expected to be set. When a Big Ticket variant has both a store and a home date, no
            // single range is shown and the date is marked unavailable.
            if (verifyVariants().equalsIgnoreCase("") && !TextUtils.isEmpty(currentVariant.getEddBTCC()) && !TextUtils.isEmpty(currentVariant.getEddBTHome())) {

                edd.setDeliveryDateAvailable(Boolean.FALSE);
                return;

            } else if (verifyVariants().equalsIgnoreCase("") && !TextUtils.isEmpty(currentVariant.getEddBT())) {

                // With just one Big Ticket date, it is shown as a fixed, non-clickable range.
                disableEdd(edd, lyEdd, currentVariant.getEddBT());
                return;

            } else {

                edd.setDeliveryDateAvailable(Boolean.FALSE);
                return;

            }

        } else if (productDetailDto.getProductInfo().getProductId().startsWith("prod")) {

            // Product IDs starting with "prod" use the product-level EDD text as a fixed range.
            // This needs every variant chosen and the text non-empty.
            String eddZaltavan = productDetailDto.getProductInfo().getEddInfo().getEdd();
            if (verifyVariants().equalsIgnoreCase("") && !TextUtils.isEmpty(eddZaltavan)) {

                disableEdd(edd, lyEdd, eddZaltavan);
                return;

            } else {

                edd.setDeliveryDateAvailable(Boolean.FALSE);
                return;

            }

        } else if (BooleanUtils.isTrue(productDetailDto.getProductInfo().isMarketPlace()) && verifyVariants().equalsIgnoreCase("")) {

            // This branch only recolours the range text and returns. The model keeps the values
            // set before the if-chain.
            TextView txtMessageDelivery = rootView.findViewById(R.id.txtEddRange);
            int colorId = productDetailDto.getProductInfo().getType().equalsIgnoreCase("Big Ticket") ? R.color.warn : R.color.fine;

            txtMessageDelivery.setTextColor(Utilities.getColor(colorId));

            return;

        } else { // COMPLEMENTOS

            // Prefers the error message unless it is blank or an EDD string exists. Example: error
            // "E", edd "" gives "E"; error "E", edd "D" gives "D"; both blank gives the blank edd,
            // so the range is flagged unavailable.
            String sEddMessage = eddDto.getEddErrorMessages();

            if (Toolbox.isNullOrEmptyOrWhiteSpace(sEddMessage) || !Toolbox.isNullOrEmptyOrWhiteSpace(eddDto.getEdd())) {

                sEddMessage = eddDto.getEdd();

            }

            edd.setEstimatedDateRange(sEddMessage);
            edd.setDeliveryDateRangeAvailable(!Toolbox.isNullOrEmptyOrWhiteSpace(sEddMessage));

            // A Soft Line product with neither a date nor an error keeps the normal visual but
            // shows an empty range.
            if (productDetailDto.getProductInfo().getType().equalsIgnoreCase("Soft Line") &&
                    Toolbox.isNullOrEmptyOrWhiteSpace(eddDto.getEdd()) &&
                    Toolbox.isNullOrEmptyOrWhiteSpace(eddDto.getEddErrorMessages())) {

                edd.setDeliveryDateRangeAvailable(Boolean.FALSE);
                edd.setEstimatedDateRange("");
                edd.setDeliveryVisual(true);

            }

        }

        // Presale replaces any date with the "not available" text. The row stays visible, but its
        // click listener is removed so the EDD picker cannot open.
        if(getFlagPresale()){

            lyEdd.setVisibility(View.VISIBLE);
            getProductBasicDetailsModel().getEddModel().setEstimatedDateRange(Utilities.getString(R.string.pdp_delivery_date_not_available));
            getProductBasicDetailsModel().getEddModel().setDeliveryDateAvailable(true);
            lyEdd.setOnClickListener(null);
            edd.setDeliveryVisual(false);

        } else {

            // Special sale with EDD disabled makes delivery unavailable, because !getSpecialSale()
            // is false. Special sale with EDD enabled shows the "not available" text in a
            // non-clickable row and hides the new-EDD row.
            if(eddDto.getSpecialSale() && !eddEnabled){

                edd.setDeliveryDateAvailable(!eddDto.getSpecialSale());
                edd.setDeliveryVisual(false);

                return;

            }else if(eddDto.getSpecialSale() && eddEnabled){

                pdpFragment.lnNewEdd.setVisibility(View.GONE);
                getProductBasicDetailsModel().getEddModel().setEstimatedDateRange(Utilities.getString(R.string.pdp_delivery_date_not_available));
                getProductBasicDetailsModel().getEddModel().setDeliveryDateAvailable(true);
                lyEdd.setVisibility(View.VISIBLE);
                lyEdd.setOnClickListener(null);
                edd.setDeliveryVisual(false);

            }

        }

    }

    /**
     * Desabilita el visual del EDD.
     * @param edd Modelo del EDD.
     * @param lyEdd LinearLayout que contiene las vistas para el EDD.
     * @param eddMessage Mensaje a mostrar como rango del EDD.
     */
    private void disableEdd(EstimatedDeliveryDateModel edd, LinearLayout lyEdd, String eddMessage){
        edd.setDeliveryDateAvailable(Boolean.TRUE);
        lyEdd.setOnClickListener(null);
        edd.setDeliveryVisual(Boolean.FALSE);
        edd.setEstimatedDateRange(eddMessage);

        // Fixed ranges from the product DTO are always drawn in the "fine" colour, unlike the red
        // used for "No hay fecha" errors in loadEddFromEddDto.
        TextView txtMessageDelivery = rootView.findViewById(R.id.txtEddRange);

        txtMessageDelivery.setTextColor(Utilities.getColor(R.color.fine));

        // Renders the model at once, because the early returns in loadEddFromPdpDto skip the later
        // rendering in reloadEddData.
        pdpFragment.setEdd(getRootView(), edd);
    }

    /**
     * Rebuilds the delivery model from the EstimatedDeliveryDateDto stored under
     * "eddValue"+currentSKU, together with the "eddCP", "eddStoreId" and "eddNickname" entries for
     * the same SKU. When no DTO is stored, only the marketplace override and the closing steps
     * run.
     */
    private void loadEddFromEddDto()
    {

        EstimatedDeliveryDateModel model = productBasicDetailsModel.getEddModel();
        EstimatedDeliveryDateDto dto = (EstimatedDeliveryDateDto) AppContext.getInstance().getGlobalParams()
                .get("eddValue" + getCurrentSKU());
        model.setDeliveryVisual(true);


        // A stored DTO switches off the default visual. The row then shows the address and range
        // read from the DTO.
        if (dto != null) {
            model.setDeliveryVisual(false);
            // A non-empty error list takes the error path. A null or empty list counts as success.
            if (dto.getEddErrorMessages() != null && dto.getEddErrorMessages().size() > 0) {

                // CASOS: EDD con ERROR

                model.setDeliveryDateAvailable(true);
                model.setDeliveryDateRangeAvailable(true);
                model.setDeliveryAddressNicknameAvailable(false);
                // Without postal data, the stored postal code for this SKU is dropped and the
                // address is hidden. A stored nickname can still be shown.
                if (dto.getPostalCodeInfo() == null) {

                    AppContext.getInstance().getGlobalParams().remove("eddCP" + getCurrentSKU());
                    model.setDeliveryAddress("");
                    model.setDeliveryAddressAvailable(false);
                    if (AppContext.getInstance().getGlobalParams().get("eddNickname" + getCurrentSKU()) != null) {
                        model.setDeliveryAddressNicknameAvailable(true);
                        model.setDeliveryAddressNickname(AppContext.getInstance().getGlobalParams().get("eddNickname" + getCurrentSKU()).toString());
                    } else {
                        model.setDeliveryAddressNicknameAvailable(false);
                        model.setDeliveryAddressNickname("");
                    }

                } else {

                    if (AppContext.getInstance().getGlobalParams().get("eddNickname" + getCurrentSKU()) != null) {
                        model.setDeliveryAddressNicknameAvailable(true);
                        model.setDeliveryAddressNickname(AppContext.getInstance().getGlobalParams().get("eddNickname" + getCurrentSKU()).toString());
                    } else {
                        model.setDeliveryAddressNicknameAvailable(false);
                        model.setDeliveryAddressNickname("");
                    }
                    // This path needs the "eddCP" entry for the current SKU to be present, because
                    // toString is called on it directly. The store ID is optional and is kept as
                    // before when missing.
                    cp = AppContext.getInstance().getGlobalParams().get("eddCP" + getCurrentSKU()).toString();
                    try {
                        storeId = AppContext.getInstance().getGlobalParams().get("eddStoreId" + getCurrentSKU()).toString();
                    } catch (Exception e) {
                    }
                    model.setDeliveryAddressAvailable(true);
                    // Builds the address from the stored code and the DTO's names, for example
                    // "C.P.01000, S, T" for settlement S and state T. Without a state name, only
                    // "C.P." plus the code is used, and only when the code is non-empty.
                    if (dto.getPostalCodeInfo().getStateName() != null) {
                        model.setDeliveryAddress("C.P." + AppContext.getInstance().getGlobalParams().get("eddCP" + getCurrentSKU()).toString() + ", " + dto.getPostalCodeInfo().getSettlementName().toString() + ", " + dto.getPostalCodeInfo().getStateName().toString());
                    } else {
                        if (!cp.equalsIgnoreCase("")) {
                            model.setDeliveryAddress("C.P." + cp);
                        }
                    }
                }

                // The first error message becomes the range text. An error mentioning "No hay
                // fecha" is turned red below.
                model.setEstimatedDateRange(dto.getEddErrorMessages().get(0).getErrorMessage());

                TextView txtMessageDelivery = rootView.findViewById(R.id.txtEddRange);

                if (dto.getEddErrorMessages().get(0).getErrorMessage().toString().contains("No hay fecha")) {
                    txtMessageDelivery.setTextColor(Utilities.getColor(R.color.red_zaltavan));
                }


            } else {

                // CASOS: EDD SIN ERROR

                model.setDeliveryDateAvailable(true);
                model.setDeliveryDateRangeAvailable(true);
                model.setDeliveryAddressAvailable(true);

                try {
                    // Marketplace ranges come from the variant last handed to ItrEddActivity,
                    // chosen by the "preference" global param. The store (CC) or cp-estimation
                    // preference picks the CC dates, and the delivery preference picks the home
                    // dates. Big Ticket uses the BT fields, other types the SL fields, and a
                    // missing value shows the EDD-issue text.
                    if (isMarketPlaceProduct()) {

                        Object id;
                        id = AppContext.getInstance().getGlobalParams().get("preference");
                        boolean isBT = productDetailDto.getProductInfo().getType().equalsIgnoreCase("Big Ticket");

                        if (id != null && (id.equals(Utilities.getString(R.string.pdp_title_cc_edd))
                        || id.equals(Utilities.getString(R.string.cp_estimation)))) {

                            if (isBT && !TextUtils.isEmpty(ItrEddActivity.variantsInfo.getEddBTCC())) {
                                model.setEstimatedDateRange(ItrEddActivity.variantsInfo.getEddBTCC());
                            } else if (!isBT && !TextUtils.isEmpty(ItrEddActivity.variantsInfo.getEddSLCC())) {
                                model.setEstimatedDateRange(ItrEddActivity.variantsInfo.getEddSLCC());
                            } else {
                                model.setEstimatedDateRange(Utilities.getString(R.string.pdp_edd_issue));
                            }
                        }

                        // A null preference leaves the range untouched by both preference checks.
                        if (id != null) {
                            if (id.equals(Utilities.getString(R.string.delivery_preference))) {
                                if (isBT && !TextUtils.isEmpty(ItrEddActivity.variantsInfo.getEddBTHome())) {
                                    model.setEstimatedDateRange(ItrEddActivity.variantsInfo.getEddBTHome());
                                } else if (!isBT && !TextUtils.isEmpty(ItrEddActivity.variantsInfo.getEddSLHome())) {
                                    model.setEstimatedDateRange(ItrEddActivity.variantsInfo.getEddSLHome());
                                } else {
                                    model.setEstimatedDateRange(Utilities.getString(R.string.pdp_edd_issue));
                                }
                            }
                        }
                    } else {
                        // Non-marketplace products show the DTO date. The EDD-issue text is used
                        // when the date is empty, or when the postal country equals the
                        // prefijo_guatemala_street resource (case-insensitive).
                        if (!TextUtils.isEmpty(dto.getEstimatedDeliveryDate())) {
                            if (dto.getPostalCodeInfo() != null) {
                                if (!TextUtils.isEmpty(dto.getPostalCodeInfo().getCountry())) {
                                    if (dto.getPostalCodeInfo().getCountry().equalsIgnoreCase(Utilities.getString(R.string.prefijo_guatemala_street))) {
                                        model.setEstimatedDateRange(Utilities.getString(R.string.pdp_edd_issue));
                                    } else {
                                        model.setEstimatedDateRange(dto.getEstimatedDeliveryDate());
                                    }
                                } else {
                                    model.setEstimatedDateRange(dto.getEstimatedDeliveryDate());
                                }
                            } else {
                                model.setEstimatedDateRange(dto.getEstimatedDeliveryDate());
                            }
                        } else {
                            model.setEstimatedDateRange(Utilities.getString(R.string.pdp_edd_issue));
                        }
                    }


                } catch (Exception e) {
                }
                // Both lookups are refreshed on each successful load. A missing entry throws on
                // toString, and the catch keeps the previous value.
                try {
                    cp = AppContext.getInstance().getGlobalParams().get("eddCP" + getCurrentSKU()).toString();
                } catch (Exception e) {
                }
                try {
                    storeId = AppContext.getInstance().getGlobalParams().get("eddStoreId" + getCurrentSKU()).toString();
                } catch (Exception e) {
                }
                // Postal data yields "C.P. " plus the code plus whichever names are present.
                // Example: code 01000, settlement S, empty state gives "C.P. 01000, S". Without
                // postal data the address is hidden and cleared.
                if (dto.getPostalCodeInfo() != null) {
                    PostalCodeDto postal = dto.getPostalCodeInfo();
                    String finalEdd = "C.P. " + this.cp;
                    if (!TextUtils.isEmpty(postal.getSettlementName())) {
                        finalEdd += ", " + postal.getSettlementName();
                    }
                    if (!TextUtils.isEmpty(postal.getStateName())) {
                        finalEdd += ", " + postal.getStateName();
                    }
                    model.setDeliveryAddress(finalEdd);
                } else {
                    model.setDeliveryAddressAvailable(false);
                    model.setDeliveryAddress("");
                }


                if (AppContext.getInstance().getGlobalParams().get("eddNickname" + getCurrentSKU()) != null) {
                    model.setDeliveryAddressNicknameAvailable(true);
                    model.setDeliveryAddressNickname(AppContext.getInstance().getGlobalParams().get("eddNickname" + getCurrentSKU()).toString());
                } else {
                    model.setDeliveryAddressNicknameAvailable(false);
                    model.setDeliveryAddressNickname("");
                }
            }
        }
        // When the EDD_DUMMY_MARKETPLACE_IS_CC entry exists, it overrides the range for
        // marketplace products. true picks the CC message; false picks the home or BT message. The
        // cast expects a Boolean to be stored.
        if (AppContext.getInstance().getGlobalParams().get(
                "EDD_DUMMY_MARKETPLACE_IS_CC") != null &&
                BooleanUtils.isTrue(productDetailDto.getProductInfo().isMarketPlace())) {
            boolean isCC = (Boolean) AppContext.getInstance().getGlobalParams().get(
                    "EDD_DUMMY_MARKETPLACE_IS_CC");
            model.setEstimatedDateRange(isCC ? getEddMarketPlaceMessageCC() :
                    getEddMarketPlaceMessage());
        }

        // From here on reloadEddData keeps using this stored-DTO path.
        isDataEdd = true;
        model.setPreference("preference");
        // The destination is the delivery address or, when that is empty, the "storeSelected"
        // global param turned into text by concatenation with "".
        model.setDelivery_destination((model.getDeliveryAddress() != null && !model.getDeliveryAddress().isEmpty()) ? model.getDeliveryAddress() : "" + AppContext.getInstance().getGlobalParams().get("storeSelected"));

        pdpFragment.setEdd(rootView, model);

        // Clears the navigation flags once the stored EDD has been rendered.
        AppContext.getInstance().getGlobalParams().remove("isJumpPdp");
        AppContext.getInstance().getGlobalParams().remove("isPdp");
    }

    /**
     * Fills the basic-details model from the static DTO, renders it, and refreshes every section
     * for the current SKU. changingVariants is passed to the fragment to mark a variant switch
     * rather than a first render.
     */
    public void loadProductBasicDetailsModel(boolean changingVariants)
    {
        // PdpDtoController must receive the DTO first, because changeSkuInfo and the size
        // recommendation below read models derived from it.
        pdpDtoController.setProductDetailDto(productDetailDto);

        if(productBasicDetailsModel == null) productBasicDetailsModel = new ProductBasicDetailsModel();

        ProductInfo productInfo = productDetailDto.getProductInfo();

        productBasicDetailsModel.setProductDisplayName(productInfo.getDisplayName());
        productBasicDetailsModel.setProductId(productInfo.getProductId());
        // A null hybrid flag counts as false, which sends attributes down the VariantsLogic path
        // unless the type is Digital.
        productBasicDetailsModel.setHybrid(productInfo.getHybrid() != null ? productInfo.getHybrid() : false);

        if (productInfo.getDwPromotionInfo() != null) {

            // Wallet description and tooltip become "" when they are absent, so the model never
            // holds null for them.
            productBasicDetailsModel.setElectronicWallet(!TextUtils.isEmpty(productInfo.getDwPromotionInfo().getdWPromoDescription())
                    ? productInfo.getDwPromotionInfo().getdWPromoDescription() : "");
            productBasicDetailsModel.setElectronicWalletToolTip(!TextUtils.isEmpty(productInfo.getDwPromotionInfo().getDwToolTipInfo())
                    ? productInfo.getDwPromotionInfo().getDwToolTipInfo() : "");
        } else {

            productBasicDetailsModel.setElectronicWallet("");
            productBasicDetailsModel.setElectronicWalletToolTip("");
        }

        // Check average rating type and assign it
        if (productInfo.getAvgRating() != null)
        {
            // Rating and rating count keep their previous model values when the DTO has none.
            productBasicDetailsModel.setProductCurrentRating(productInfo.getAvgRating().floatValue());

        }

        // Check rating count type and assign it
        if (productInfo.getRatingCount() != null)
        {
            productBasicDetailsModel.setProductRatingCount(productInfo.getRatingCount());
        }

        //Prices

        loadModelPrices(productInfo);

        // Load the product basic information into the view
        if(pdpFragment != null)
        {
            // Basic info is pushed only when a fragment is attached. changeSkuInfo and the size
            // recommendation below still go through pdpFragment.
            pdpFragment.showPdpBasicInfo(pdpFragment.getView(), getProductBasicDetailsModel(), changingVariants);
        }

        // An empty current SKU means no selection yet, so the product's default SKU is used for
        // the section refresh.
        changeSkuInfo(getCurrentSKU().isEmpty() ?
                productInfo.getDefaultSkuId() : getCurrentSKU());

        pdpFragment.setSizeRecommendationInfo(
                pdpDtoController.getSizeRecommendationInfoModel()
        );
    }

    /**
     * Chooses how prices are shown. Range display is tried only when all four min/max prices are
     * non-null and pass Toolbox.isPriceValid; otherwise single prices are tried. Each of the two
     * methods re-checks verifyVariants, so the final display also depends on whether variants are
     * still pending.
     */
    private void loadModelPrices(@NonNull ProductInfo productInfo)
    {
        if (productInfo.getMinimumListPrice() == null || productInfo.getMaximumListPrice() == null
                || productInfo.getMinimumPromoPrice() == null
                || productInfo.getMaximumPromoPrice() == null
                || !Toolbox.isPriceValid(productInfo.getMinimumListPrice())
                || !Toolbox.isPriceValid(productInfo.getMaximumListPrice())
                || !Toolbox.isPriceValid(productInfo.getMinimumPromoPrice())
                || !Toolbox.isPriceValid(productInfo.getMaximumPromoPrice()))
        {
            loadSinglePrices(productInfo);
            return;
        }



        loadRangedPrices(productInfo);
    }

    /**
     * Shows one strike-through pair from list, promo and sale prices, unless variants are still
     * pending (ranges are shown then). Examples: list 500, sale 400, promo 350 gives 500 struck
     * over 350. List 500, sale 400, promo 0 gives 500 over 400. List 500, sale 500, promo 0 gives
     * 500 with no strike. List 300, promo 300, sale 300 gives 300 with no strike.
     */
    private void loadSinglePrices(@NonNull ProductInfo productInfo)
    {

        if (!TextUtils.isEmpty(verifyVariants()))
        {

            loadRangedPrices(productInfo);
            return;
        }

        Double listPrice = productInfo.getListPrice();
        Double promoPrice = productInfo.getPromoPrice();
        double salePrice = productInfo.getSalePrice();


        // A positive promo below the list price, or a list price above sale with any non-zero
        // promo, strikes the list price and shows the promo.
        if ((listPrice > salePrice && promoPrice != 0.0) ||
                (promoPrice < listPrice && promoPrice != 0.0)){
            this.productBasicDetailsModel.setStrikePriceAvailable(true);
            this.productBasicDetailsModel.setProductMinListPrice(listPrice);
            this.productBasicDetailsModel.setProductMinPromoPrice(promoPrice);
        }
        else if (listPrice > salePrice && (promoPrice == 0.0||promoPrice == salePrice) && salePrice != 0.0)
        {
            productBasicDetailsModel.setStrikePriceAvailable(true);
            productBasicDetailsModel.setProductMinListPrice(listPrice);
            productBasicDetailsModel.setProductMinPromoPrice(salePrice);
        }
        else if (promoPrice <= 0.0 && listPrice > 0.0)
        {
            this.productBasicDetailsModel.setStrikePriceAvailable(false);
            this.productBasicDetailsModel.setProductMinListPrice(listPrice);

            this.productBasicDetailsModel.setProductMinPromoPrice(listPrice);
        }
        else if (listPrice <= 0.0)
        {
            this.productBasicDetailsModel.setStrikePriceAvailable(false);
            this.productBasicDetailsModel.setProductMinListPrice(0.0);
            this.productBasicDetailsModel.setProductMinPromoPrice(promoPrice);
        }
        else if (listPrice.equals(promoPrice))
        {
            this.productBasicDetailsModel.setStrikePriceAvailable(false);
            this.productBasicDetailsModel.setProductMinListPrice(0.0);
            this.productBasicDetailsModel.setProductMinPromoPrice(promoPrice);

        }else {

            this.productBasicDetailsModel.setStrikePriceAvailable(true);
            this.productBasicDetailsModel.setProductMinListPrice(listPrice);
            this.productBasicDetailsModel.setProductMinPromoPrice(promoPrice);

        }

        // Single display always clears both range flags and maximums, so stale range values from
        // an earlier variant are not shown.
        productBasicDetailsModel.setHasListPriceRange(false);
        productBasicDetailsModel.setProductMaxListPrice(0.0);
        productBasicDetailsModel.setHasPromoPriceRange(false);
        productBasicDetailsModel.setProductMaxPromoPrice(0.0);
    }

    /**
     * Shows min/max ranges while variants remain unselected. When every variant is chosen, or no
     * range data exists at all, it falls back to loadSinglePrices.
     */
    private void loadRangedPrices(@NonNull ProductInfo productInfo)
    {

        Double minimumListPrice = null;
        Double maximumListPrice = null;
        Double minimumPromoPrice = null;
        Double maximumPromoPrice = null;

        if (TextUtils.isEmpty(verifyVariants()))
        {
            loadSinglePrices(productInfo);
            return;
        }

        if (verifyVariants().equals("")) {
            loadSinglePrices(productInfo);
            return;
        }

        if ((productInfo.getMinimumListPrice() == null && productInfo.getMaximumListPrice() == null) &&
                (productInfo.getMinimumPromoPrice() == null && productInfo.getMaximumPromoPrice() == null))
        {
            loadSinglePrices(productInfo);
            return;
        }

        // Identical list and promo ranges show only the promo range, without a strike. Example:
        // list 100–200 and promo 100–200 shows 100–200. If min equals max, for example 150–150,
        // the range flag is cleared and one price shows.
        if (productInfo.getMinimumListPrice() != null && productInfo.getMinimumPromoPrice() != null &&
                productInfo.getMaximumListPrice() != null && productInfo.getMaximumPromoPrice() != null &&
                Toolbox.isPriceValid(productInfo.getMinimumPromoPrice()) &&
                Toolbox.isPriceValid(productInfo.getMaximumPromoPrice()))
        {
            if (productInfo.getMinimumPromoPrice().doubleValue() == productInfo.getMinimumListPrice().doubleValue() &&
                    productInfo.getMaximumListPrice().doubleValue() == productInfo.getMaximumPromoPrice().doubleValue())
            {
                productBasicDetailsModel.setStrikePriceAvailable(false);
                productBasicDetailsModel.setHasPromoPriceRange(true);
                productBasicDetailsModel.setProductMinPromoPrice(productInfo.getMinimumPromoPrice());
                productBasicDetailsModel.setProductMaxPromoPrice(productInfo.getMaximumPromoPrice());

                if (productInfo.getMinimumPromoPrice().doubleValue() == productInfo.getMaximumPromoPrice().doubleValue()){

                    productBasicDetailsModel.setHasPromoPriceRange(false);

                }
                return;


            }
        }

        // Single list and promo prices across variants, with the promo below the list price
        if (productInfo.getMinimumListPrice() != null && productInfo.getMinimumPromoPrice() != null &&
                productInfo.getMaximumListPrice() != null && productInfo.getMaximumPromoPrice() != null &&
                Toolbox.isPriceValid(productInfo.getMinimumPromoPrice()) &&
                Toolbox.isPriceValid(productInfo.getMaximumPromoPrice()) &&
                Toolbox.isPriceValid(productInfo.getMinimumListPrice()) &&
                Toolbox.isPriceValid(productInfo.getMaximumListPrice())&&
                productInfo.getMinimumPromoPrice().doubleValue() == productInfo.getMaximumPromoPrice().doubleValue() &&
                productInfo.getMinimumListPrice().doubleValue() == productInfo.getMaximumListPrice().doubleValue() &&
                productInfo.getMinimumListPrice() > productInfo.getMinimumPromoPrice())
        {

            // Example: list 500–500 and promo 400–400 shows 500 struck over 400, with no ranges.
            productBasicDetailsModel.setStrikePriceAvailable(true);
            productBasicDetailsModel.setProductMinListPrice(productInfo.getMaximumListPrice());
            productBasicDetailsModel.setProductMinPromoPrice(productInfo.getMinimumPromoPrice());
            productBasicDetailsModel.setHasListPriceRange(false);
            productBasicDetailsModel.setHasPromoPriceRange(false);

            return;

        }

        //Determine if there's a promo price range
        if (productInfo.getMinimumListPrice() != null && productInfo.getMinimumPromoPrice() != null &&
                productInfo.getMaximumListPrice() != null && productInfo.getMaximumPromoPrice() != null &&
                Toolbox.isPriceValid(productInfo.getMinimumPromoPrice()) &&
                Toolbox.isPriceValid(productInfo.getMaximumPromoPrice()) &&
                productInfo.getMinimumPromoPrice() < productInfo.getMaximumPromoPrice())
        {
            // A promo range exists only when the min is strictly below the max. Otherwise the
            // single promo price is used, when it is valid.
            minimumPromoPrice = productInfo.getMinimumPromoPrice();
            maximumPromoPrice = productInfo.getMaximumPromoPrice();
        }
        else if (productInfo.getMinimumPromoPrice() != null && productInfo.getMaximumPromoPrice() != null  &&
                Toolbox.isPriceValid(productInfo.getPromoPrice()))
        {
            minimumPromoPrice = productInfo.getPromoPrice();
        }

        //Determine if there's a list price range
        if (productInfo.getMinimumListPrice() != null && productInfo.getMaximumListPrice () != null &&
                Toolbox.isPriceValid(productInfo.getMinimumListPrice()) &&
                Toolbox.isPriceValid(productInfo.getMaximumListPrice()) &&
                productInfo.getMinimumListPrice() < productInfo.getMaximumListPrice())
        {
            minimumListPrice = productInfo.getMinimumListPrice();
            maximumListPrice = productInfo.getMaximumListPrice();
        }
        else if (productInfo.getMinimumListPrice() != null && productInfo.getMaximumListPrice() != null  &&
                Toolbox.isPriceValid(productInfo.getListPrice()))
        {
            // Without a list range, the single list price is used, lowered to the sale price when
            // that is valid and smaller. Example: list 500, sale 450 gives 450.
            minimumListPrice = productInfo.getListPrice();

            if (productInfo.getSalePrice() != null) {

                if (Toolbox.isPriceValid(productInfo.getSalePrice()) && productInfo.getSalePrice() < minimumListPrice) {
                    minimumListPrice = productInfo.getSalePrice();
                }
            }
        }

        // With no promo, the list values move into the promo slots and the list slots are cleared,
        // so no strike appears. Example: list 100–200 with no promo shows 100–200 as the selling
        // range.
        if (minimumPromoPrice == null)
        {
            minimumPromoPrice = minimumListPrice;
            maximumPromoPrice = maximumListPrice;
            minimumListPrice = maximumListPrice = null;
        }

        // A strike is shown only when a list value remains. The range flags follow the presence of
        // maximums, and null slots are stored as 0.0.
        productBasicDetailsModel.setStrikePriceAvailable(minimumListPrice != null);

        productBasicDetailsModel.setHasListPriceRange(maximumListPrice != null);
        productBasicDetailsModel.setHasPromoPriceRange(maximumPromoPrice != null);

        productBasicDetailsModel.setProductMinListPrice(minimumListPrice  ==null?0.0:minimumListPrice);
        productBasicDetailsModel.setProductMaxListPrice(maximumListPrice ==null?0.0:maximumListPrice);
        productBasicDetailsModel.setProductMinPromoPrice(minimumPromoPrice ==null?0.0:minimumPromoPrice);
        productBasicDetailsModel.setProductMaxPromoPrice(maximumPromoPrice ==null?0.0:maximumPromoPrice);

        // Equal promo bounds are shown as one price, not as a range.
        if (minimumPromoPrice != null && maximumPromoPrice != null && minimumPromoPrice.doubleValue() == maximumPromoPrice.doubleValue())
        {
            productBasicDetailsModel.setHasPromoPriceRange(false);
        }

    }

    public View getRootView()
    {
        return rootView;
    }

    public void setRootView(View rootView) { this.rootView = rootView; }

    // Method to set the info about the product and the variants
    private void attributes()
    {
        // Paths of product detail
        if (getProductBasicDetailsModel().isHybrid() || getCurrentProductInfo().getType().equalsIgnoreCase("Digital"))
        {
            // DynamicAttributesLogic is built once and set to the default SKU and its gallery.
            // Later calls only reload it with the new data and root view.
            if (dynamicAttributesLogic == null)
            {

                dynamicAttributesLogic = new DynamicAttributesLogic(
                        rootView,
                        this,
                        pdpFragment,
                        getHybridPdpData(),
                        getCurrentProductInfo()
                );
                setCurrentSKU(getCurrentProductInfo().getDefaultSkuId());
                updateGalleryImagesNew(getCurrentProductInfo().getDefaultSkuId());
            }
            else {
                dynamicAttributesLogic.reloadData(rootView, getHybridPdpData(), getCurrentProductInfo());
            }
            // The gift-with-purchase panel is refreshed on the dynamic path after the attributes
            // load.
            checkGwp();
        }
        else
        {
            // The non-hybrid path loads the variants first. Delivery data is then reloaded against
            // the SKU that variants() has just reset.
            variants();

            reloadEddData();
        }
    }

    /**
     * Creates VariantsLogic once, with a listener that reacts to variant selection and price
     * changes. Every call rebinds the current DTO and root view, resets the SKU to the product
     * default, and redraws the variant selectors.
     */
    private void variants()
    {
        if(variantsController == null)
        {
            variantsController = new VariantsLogic(
                    rootView,
                    pdpFragment.getChildFragmentManager(),
                    new VariantsLogicListener()
            {
                // Runs when the user picks a variant. It copies the variant's prices, images and
                // promotions into the shared product info, recomputes the models, re-sends
                // tracking and refreshes the gallery, prices and gift panel. A null variant bundle
                // only changes the SKU.
                @Override
                public void changeVariant(ProductInfo info, String productId, VariantsInfo variantsInfoBundle)
                {

                    // The SKU changes before the bundle check, so even a null bundle moves the EDD
                    // global-param keys to the new SKU.
                    setCurrentSKU(productId);
                    if (variantsInfoBundle != null) {

                        currentVariant = variantsInfoBundle;
                        changeInfoByVariant(productId);
                        ProductInfo productInfo = productDetailDto.getProductInfo();
                        // currentVariant was just set to the bundle, so this is true when the
                        // variant has a colour or has no offer ID. The gallery is refreshed only
                        // in that case.
                        boolean dataRefresh = currentVariant.getColor() != null && variantsInfoBundle.getColor() != null ||
                                variantsInfoBundle.getOfferId() == null;
                        // An empty, non-null promotion list gets one default promotion text, so
                        // the promotions section is not blank.
                        if (currentVariant.getZaltavanPromotions() != null && currentVariant.getZaltavanPromotions().isEmpty() &&
                                CollectionUtils.isEmpty(currentVariant.getZaltavanPromotions()))
                        {
                            currentVariant.getZaltavanPromotions().add(Utilities.getString(R.string.pdp_default_internal_promotion));
                        }
                        if (currentVariant.getOtherPromotions() != null && currentVariant.getOtherPromotions().isEmpty() &&
                                CollectionUtils.isEmpty(currentVariant.getOtherPromotions()))
                        {
                            currentVariant.getOtherPromotions().add(Utilities.getString(R.string.pdp_default_external_promotion));
                        }

                        // Each non-null variant value overrides the product-level one. Because
                        // productInfo belongs to the shared static DTO, these overrides stay for
                        // every later reader.
                        if (currentVariant != null) {
                            productInfo.setListPrice(currentVariant.getListPrice() != null ? currentVariant.getListPrice() : info.getListPrice());
                            productInfo.setPromoPrice(currentVariant.getPromoPrice() != null ? currentVariant.getPromoPrice() : info.getPromoPrice());
                            productInfo.setSalePrice(currentVariant.getSalePrice() != null ? currentVariant.getSalePrice() : info.getSalePrice());
                            productInfo.setImages(currentVariant.getImages() != null ? currentVariant.getImages() : info.getImages());

                            if (productInfo.getPromotions() != null) {
                                productInfo.getPromotions().setLpPromotions(currentVariant.getZaltavanPromotions() != null ? currentVariant.getZaltavanPromotions() : info.getPromotions().getLpPromotions());
                                productInfo.getPromotions().setOtherPromotions(currentVariant.getOtherPromotions() != null ? currentVariant.getOtherPromotions() : info.getPromotions().getOtherPromotions());
                                productInfo.getPromotions().setSpecialPromotions(currentVariant.getSpecialPromotions() != null ? currentVariant.getSpecialPromotions() : info.getPromotions().getSpecialPromotions());
                            }
                        } else {
                            productInfo.setListPrice(info.getListPrice());
                            productInfo.setPromoPrice(info.getPromoPrice());
                            productInfo.setSalePrice(info.getSalePrice());
                            productInfo.setImages(info.getImages());

                            if (productInfo.getPromotions() != null) {
                                productInfo.getPromotions().setLpPromotions(info.getPromotions().getLpPromotions());
                                productInfo.getPromotions().setOtherPromotions(info.getPromotions().getOtherPromotions());
                                productInfo.getPromotions().setOtherPromotions(info.getPromotions().getSpecialPromotions());
                            }
                        }

                        // Recomputes the basic model for the new variant, with changingVariants
                        // set to true.
                        loadProductBasicDetailsModel(true);

                        pdpFragment.trackEventProductDetail();

                        // The price sent to tracking starts as the lowest of the three prices. It
                        // becomes the list maximum when list prices vary, and then the promo
                        // maximum when promo prices vary. Example: list 100–200 and promo 80–150
                        // gives 150.
                        Double productMaxPrice = Utilities.getLowestPrice(productInfo.getProductPrice(), productInfo.getListPrice(), productInfo.getPromoPrice());


                        if (productInfo.getMaximumListPrice() != null && productInfo.getMinimumListPrice() != null && (productInfo.getMaximumListPrice().compareTo(productInfo.getMinimumListPrice()) != 0)) {
                            productMaxPrice = productInfo.getMaximumListPrice();
                        }


                        if (productInfo.getMaximumPromoPrice() != null && productInfo.getMinimumPromoPrice() != null && (productInfo.getMaximumPromoPrice().compareTo(productInfo.getMinimumPromoPrice()) != 0)) {
                            productMaxPrice = productInfo.getMaximumPromoPrice();
                        }

                        GroupByTagger.getInstance().trackViewProduct(productInfo);
                        FacebookEventsManager.getInstance().trackingViewedContent(productInfo.getDefaultSkuId(),productMaxPrice);

                        pdpFragment.updatePrices(productBasicDetailsModel);

                        if (dataRefresh) {

                            updateGalleryImagesNew(productId);

                        }

                        // For variants with a colour plus a size or dimension, priceUpdate(false)
                        // forces single-price display before loadModelPrices runs again.
                        if (currentVariant.getColor() != null && (currentVariant.getDimension() != null || currentVariant.getSize() != null))
                            priceUpdate(false);


                        loadModelPrices(productInfo);

                        checkGwp();
                        pdpFragment.configFitAnalytics(true);


                        // isStockSend is reset on every variant change. firstPdpTrackProductDetail
                        // is cleared only on the first change.
                        if(pdpFragment.firstPdpTrackProductDetail){
                            pdpFragment.isStockSend = false;
                            pdpFragment.firstPdpTrackProductDetail = false;
                        }else{
                            pdpFragment.isStockSend = false;
                        }

                        // Variants sold by a hybrid seller hide the gift button.
                        if(currentVariant.getHasHybridSeller()){
                            pdpFragment.showGiftButton(false);
                        }
                        pdpFragment.setPromotionsInfo(pdpDtoController.getPromotionsInfoModel());
                    }
                }

                // Copies the current variant's prices into product info; when there is no variant,
                // the prices stay as they are. Single prices are used when every variant is chosen
                // or isEdd is false. Ranged prices are used only with isEdd and pending variants.
                @Override
                public void priceUpdate(boolean isEdd)
                {
                    currentVariant = getCurrentVariant();
                    ProductInfo productInfo = productDetailDto.getProductInfo();

                    if (currentVariant != null) {
                        productInfo.setListPrice(currentVariant.getListPrice());
                        productInfo.setPromoPrice(currentVariant.getPromoPrice());
                        productInfo.setSalePrice(currentVariant.getSalePrice());

                    } else {
                        productInfo.setListPrice(productInfo.getListPrice());
                        productInfo.setPromoPrice(productInfo.getPromoPrice());
                        productInfo.setSalePrice(productInfo.getSalePrice());
                    }

                    if(verifyVariants().equals("")) {
                        loadSinglePrices(productInfo);
                    } else {
                        if(isEdd) {
                            loadRangedPrices(productInfo);
                        } else {
                            loadSinglePrices(productInfo);
                        }
                    }

                    pdpFragment.updatePrices(productBasicDetailsModel);
                }
            }, sizeColor);
        }

        // Rebinding on every call keeps VariantsLogic pointed at the latest static DTO and root
        // view, and the SKU goes back to the default before the selectors redraw.
        variantsController.setProductDetailDto(productDetailDto);
        setCurrentSKU(productDetailDto.getProductInfo().getDefaultSkuId());
        variantsController.setRootView(rootView);
        variantsController.variants();
    }

    /**
     * Decides whether to show the gift panel or its error panel, and requests the bag details each
     * time a panel is shown. The whole check is skipped while the "expressCheckout" global param
     * is true, which startCheckoutExpress sets.
     */
    public void checkGwp()
    {
        if (AppContext.getInstance().getGlobalParams().get("expressCheckout") == null || !(boolean) AppContext.getInstance().getGlobalParams().get("expressCheckout")) {
            // With the giftWithPurchase flag set and a GWP object present, the panel shows when
            // getGWP finds gifts; otherwise the error panel shows.
            if (hasGWP() && productDetailDto.getProductInfo().getGwp() != null) {
                getBagDetails();
                if (getGWP(productDetailDto.getProductInfo().getFlags()) && productDetailDto.getProductInfo().getGwp() != null)
                {
                    ((LinearLayout) rootView.findViewById(R.id.gwp_pdp)).setVisibility(View.VISIBLE);
                    ((LinearLayout) rootView.findViewById(R.id.gwp_pdp_error)).setVisibility(View.GONE);
                } else {
                    ((LinearLayout) rootView.findViewById(R.id.gwp_pdp)).setVisibility(View.GONE);
                    ((LinearLayout) rootView.findViewById(R.id.gwp_pdp_error)).setVisibility(View.VISIBLE);
                }
            } else {

                // Without that flag, GWP starts disabled. A true exclusivePromotion flag with
                // gifts enables it and fills the model through gwp(). A true flag with an empty
                // gift list shows the error panel.
                giftWithPurchaseModel.setEnableGWP(false);
                if (getGWP(productDetailDto.getProductInfo().getFlags()) && productDetailDto.getProductInfo().getGwp() != null && !hasGWP()) {
                    getBagDetails();
                    ((LinearLayout) rootView.findViewById(R.id.gwp_pdp)).setVisibility(View.VISIBLE);
                    ((LinearLayout) rootView.findViewById(R.id.gwp_pdp_error)).setVisibility(View.GONE);
                    giftWithPurchaseModel.setEnableGWP(true);
                    gwp();
                } else {
                    if (isEmptyGwp()) {
                        getBagDetails();
                        ((LinearLayout) rootView.findViewById(R.id.gwp_pdp)).setVisibility(View.GONE);
                        ((LinearLayout) rootView.findViewById(R.id.gwp_pdp_error)).setVisibility(View.VISIBLE);
                        giftWithPurchaseModel.setEnableGWP(true);
                    }
                }

            }
        }
    }

    /**
     * Fills the gift-with-purchase model from the product's GWP. Selection order: keep an existing
     * choice, otherwise take the first gift whose SKU is available, otherwise the first gift,
     * otherwise an empty placeholder. Name, digital flag and image are set only when the gift list
     * is non-empty.
     */
    public void gwp() {
        if (giftWithPurchaseModel == null)
            giftWithPurchaseModel = new GiftWithPurchaseModel();

        gwp = productDetailDto.getProductInfo().getGwp();

        if (gwp != null){

            if (giftSelected == null && gwp.getGifts() != null && gwp.getGifts().size() > 0) {

                for (Gift tmpGift : gwp.getGifts()) {

                    if (tmpGift.getPromotionGiftSkuAvailable()) {

                        giftSelected = tmpGift;
                        break;

                    }

                }

            }

            if (giftSelected == null && gwp.getGifts() != null && gwp.getGifts().size() > 0 && gwp.getGifts().get(0) != null) {

                giftSelected = gwp.getGifts().get(0);

            }

            if (giftSelected == null) {

                // The placeholder keeps giftSelected non-null for later readers when the product
                // has no gifts.
                giftSelected = new Gift("", false, false, "", "", "", "", "");

            }

            giftWithPurchaseModel.setEnableGWP(true);

            if (gwp.getGifts() != null && gwp.getGifts().size() > 0) {

                gwp = productDetailDto.getProductInfo().getGwp();

                giftWithPurchaseModel.setNameGWP(giftSelected.getGiftDescription());

                // A gift whose product type is "Digital", in any letter case, marks the model as
                // digital.
                giftWithPurchaseModel.setDigital(giftSelected.getProductType().equalsIgnoreCase("Digital") ? true : false);

                giftWithPurchaseModel.setUrlImageGWP(giftSelected.getPromoSmallImageURL());

            }

            // Tracking is re-sent only when the product has a GWP object.
            pdpFragment.trackEventProductDetail();

        }

    }

    /**
     * Tracks the share tap and requests share data for the product in the head-info model.
     * Non-configurable products also send the "Compartir" tab event using the first variant, so
     * they need at least one variant. No branch in onSuccessResponse handles the share result; the
     * DataLoadListener receives it.
     */
    public void onShareActionClicked()
    {
        if(!productDetailDto.getProductInfo().isConfigurableProduct())
        {
            trackTabs("Compartir", productDetailDto.getProductInfo(), productDetailDto.getVariantsInfo().get(0), pdpDtoController.getIdCollection());
        }

        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.share_prepare_string), R.id.fragment_container);
        TrackingManager.getInstance().trackingClickSharePdp(pdpDtoController.getCurrentSku(), TrackingManager.cLink);
        SharingDataParams proParams = new SharingDataParams();
        proParams.setProductId(pdpDtoController.getHeadInfoModel().getProductId());
        proParams.setIsPdp("true");
        backgroundWorkFinished = false;
        WebServicesManager.getInstance().requestShare(this, proParams);
    }

    /**
     * Requests ITR status for one SKU. A null or false marketplace flag uses the standard request.
     * true uses the marketplace request, and only when an offer ID is given. Digital products just
     * hide the ITR view.
     */
    public void getItr(String sku, String offerId) {


        if (!digital) {

            if (productDetailDto.getProductInfo().isMarketPlace() == null) {
                // Each non-digital branch clears backgroundWorkFinished, including the marketplace
                // case that sends nothing without an offer ID.
                backgroundWorkFinished = false;
                ItrStatusParams params = new ItrStatusParams();
                params.setSkuyList(sku);
                WebServicesManager.getInstance().requestItrStatus(this, params);
            } else if (productDetailDto.getProductInfo().isMarketPlace() == true) {

                backgroundWorkFinished = false;
                if (!TextUtils.isEmpty(offerId)) {
                    ItrStatusParams params = new ItrStatusParams();
                    params.setSkuyList(sku);

                    WebServicesManager.getInstance().requestItrStatusMP(this, params);
                }

            } else {
                backgroundWorkFinished = false;

                ItrStatusParams params = new ItrStatusParams();
                params.setSkuyList(sku);

                WebServicesManager.getInstance().requestItrStatus(this, params);
            }
        } else {

            pdpFragment.hideItr();

        }
    }

    /**
     * The listener gets the DTO only while backgroundWorkFinished is true, and null otherwise.
     * Nothing is sent when no listener is set.
     */
    private void onDataLoadWorkFinished(AtgAdapterDto atgAdapterDto, AtgAdapterClient.Operation method)
    {
        if(dataLoadListener != null && backgroundWorkFinished)
            dataLoadListener.onDataLoadFinished(atgAdapterDto, method);
        else if(dataLoadListener != null)
            dataLoadListener.onDataLoadFinished(null, method);
    }

    /**
     * The flag is set and the listener notified before the per-operation handling, so the listener
     * runs before the models below are updated.
     */
    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation method, AtgAdapterDto atgAdapterDto)
    {

        backgroundWorkFinished = true;
        onDataLoadWorkFinished(atgAdapterDto, method);
        if (method == AtgAdapterClient.Operation.AddCollectionItems)
        {
            // The add-to-bag analytics product uses product-level fields, with empty strings for
            // missing ones, and uses the default SKU as the variant, not the chosen SKU.
            Product product = new Product()
                    .setId(!TextUtils.isEmpty(productDetailDto.getProductInfo().getProductId())?productDetailDto.getProductInfo().getProductId():"")
                    .setName(!TextUtils.isEmpty(productDetailDto.getProductInfo().getDisplayName())?productDetailDto.getProductInfo().getDisplayName():"")
                    .setCategory(!TextUtils.isEmpty(productDetailDto.getProductInfo().getFirstLevelParent())?productDetailDto.getProductInfo().getFirstLevelParent():"")
                    .setBrand("")
                    .setVariant(!TextUtils.isEmpty(productDetailDto.getProductInfo().getDefaultSkuId())?productDetailDto.getProductInfo().getDefaultSkuId():"");
            ProductAction productAction = new ProductAction(ProductAction.ACTION_ADD);

            // Hits builder to send action event for Google Analytics tracking
            HitBuilders.HitBuilder<?> productBuilder = new HitBuilders.EventBuilder()
                    .addImpression(product, TrackingManager.gaProductCart)
                    .addProduct(product)
                    .setProductAction(productAction) // add product data & the click action to this event
                    .setCategory(TrackingManager.gaEcommerce)
                    ;

            Tracker gaTracker = TrackingManager.getInstance().getGoogleAnalyticsTracker();
            gaTracker.setScreenName(TrackingManager.gaProductAddToCart);
            gaTracker.send(productBuilder.build());

            // Keeps the bag response for items just added. The cast expects AddCollectionItems to
            // return an AddedCollectionDto.
            bagAddedProducts = (AddedCollectionDto) atgAdapterDto;

            GroupByTagger.getInstance().trackAddToCart(GroupByTagger.AddToCartType.FROM_BAG_TYPE,addToBagParams);
        }
        else if (method == AtgAdapterClient.Operation.ProductDetail)
        {
            // Replaces the shared DTO, resets the SKU to the new default and rebuilds the model.
            // reloadModels then loads it again and runs attributes, which creates or reloads the
            // variant or attribute logic.
            ProductDetailDto proDetailDto = (ProductDetailDto) atgAdapterDto;

            setProductDetailDto(proDetailDto);

            productId = productDetailDto.getProductInfo().getProductId();
            setCurrentSKU(productDetailDto.getProductInfo().getDefaultSkuId());
            loadProductBasicDetailsModel(true);

            pdpFragment.data = proDetailDto;
            pdpFragment.productId = this.productId;

            pdpFragment.showPdpBasicInfo(rootView, getProductBasicDetailsModel(), false);
            pdpFragment.configureController();
            reloadModels();

            updateGalleryImagesNew(proDetailDto.getProductInfo().getDefaultSkuId());

        }
        else if(method == AtgAdapterClient.Operation.PostStartExpressCheckout) {
            // The express-checkout start succeeded, so the fragment continues with checkout.
            pdpFragment.perfomExpressCheckout();
        }
        else if(method == AtgAdapterClient.Operation.EstimatedDeliveryDate) {
            // Hands the new delivery date to the delivery interface
            EstimatedDeliveryDateDto ddDto = (EstimatedDeliveryDateDto) atgAdapterDto;
            // setDeliverynterface must have been called first. The new date goes to the delivery
            // interface together with the product ID.
            iDelivery.GetObject(ddDto, productDetailDto.getProductInfo().getProductId());
        }
        else if (method == AtgAdapterClient.Operation.GetUserEventsPdp)
        {
            GetUserEventsDto eventsDto = (GetUserEventsDto) atgAdapterDto;
            if(iEvents != null) {
                iEvents.GetObjectEvents(eventsDto);
            }
        }
        else if ((method == AtgAdapterClient.Operation.Bag) || method == AtgAdapterClient.Operation.BagV3){
            // BaseController handles the bag response first. This controller then keeps the bag
            // details for itself.
            super.onSuccessResponse(method, atgAdapterDto);
            bagDetailsDto = (BagDetailsDto) atgAdapterDto;
        }
    }

    /**
     * Clears the progress dialog and sends per-operation alerts. A GetUserEvents error returns at
     * once, without notifying the listener. The stock-level AddCollectionItems error also returns
     * early. Every other path ends with the flag set and the listener given null.
     */
    @Override
    public void onErrorResponse(AtgAdapterClient.Operation method, AtgAdapterDto atgAdapterDto)
    {
        ScreenManager.getInstance().deleteProgressDialog();
        if(method == AtgAdapterClient.Operation.GetUserEvents) {
            return;
        } else if (method == AtgAdapterClient.Operation.AddCollectionItems) {

            if(atgAdapterDto!=null){
                if(atgAdapterDto.getStatus()!=null){
                    if(atgAdapterDto.getStatus().getErrorDescription()!=null){

                        // Out-of-stock for the whole quantity gets its own alert text instead of
                        // the server description.
                        if(atgAdapterDto.getStatus().getErrorDescription().equalsIgnoreCase("allItemQuantityStockLevelError.message")){
                            AppContext.getInstance().getCurrentActivity().showAlert(true, Utilities.getString(R.string.aviso),Utilities.getString(R.string.pdp_stock_text_out));
                            return;
                        }

                        // Digital products show the server description in the fragment first. The
                        // generic alert below then shows it as well.
                        if(digital){
                            pdpFragment.showAlert(atgAdapterDto.getStatus().getErrorDescription());
                        }
                    }
                }
            }

            AppContext.getInstance().getCurrentActivity().showAlert(true, Utilities.getString(R.string.aviso), (atgAdapterDto != null && atgAdapterDto.getStatus() != null) ? atgAdapterDto.getStatus().getErrorDescription() : null, AppContext.getInstance().getContext().getString(R.string.alert_default_ok_text), (dialog, which) -> dialog.dismiss());
        } else {
            // Errors this class does not handle itself go to BaseController.
            super.onErrorResponse(method, atgAdapterDto);
        }

        backgroundWorkFinished = true;
        onDataLoadWorkFinished(null,method);
    }

    /**
     * Sets the global "expressCheckout" flag, which makes checkGwp skip the gift check. It tracks
     * a buy-now add-to-cart and starts express checkout; success continues in the
     * PostStartExpressCheckout branch.
     */
    public void startCheckoutExpress(AddCollectionItemsParams params)
    {
        AppContext.getInstance().getGlobalParams().put("expressCheckout", true);
        pdpFragment.showProgressDialog(null);
        GroupByTagger.getInstance().trackAddToCart(GroupByTagger.AddToCartType.BUY_NOW_TYPE,params);
        getWebServicesManager().requestStartCheckoutExpress(StartCheckoutExpressParams.fromCollectionParams
                (params), ProductDetailController.this);
    }

    /**
     * Checks stock before an action. method 0 adds to the bag, 1 goes to checkout, and 2 only
     * updates the stock label. The default SKU is always checked. A gift is added to the check
     * when the first gift is Big Ticket: with several gifts, only those whose description matches
     * the selected gift name; with one gift, that gift.
     */
    public void getStockAvailable(String quantity, int method){
        List<SkuListStockAvailabilityParams> skuListStockAvailabilityParamsList = new ArrayList<>();
        SkuListStockAvailabilityParams paramsPDP = new SkuListStockAvailabilityParams();
        paramsPDP.setProductName(productDetailDto.getProductInfo().getDisplayName());
        paramsPDP.setQuantity(quantity);
        paramsPDP.setSkuId(productDetailDto.getProductInfo().getDefaultSkuId());
        skuListStockAvailabilityParamsList.add(paramsPDP);

        if(productDetailDto.getProductInfo().getGwp() != null && productDetailDto.getProductInfo().getGwp().getGifts() != null && !productDetailDto.getProductInfo().getGwp().getGifts().isEmpty()
                && productDetailDto.getProductInfo().getGwp().getGifts().get(0).getProductType().equalsIgnoreCase("Big Ticket")){
            if(productDetailDto.getProductInfo().getGwp().getGifts().size()>1){
                for (Gift gift: productDetailDto.getProductInfo().getGwp().getGifts()){
                    if(gift.getGiftDescription().equalsIgnoreCase(giftWithPurchaseModel.getNameGWP())){
                        SkuListStockAvailabilityParams paramsGWP = new SkuListStockAvailabilityParams();
                        paramsGWP.setProductName(gift.getGiftDescription());
                        paramsGWP.setQuantity(quantity);
                        paramsGWP.setSkuId(gift.getProductId());
                        skuListStockAvailabilityParamsList.add(paramsGWP);
                    }
                }

            }else{
                SkuListStockAvailabilityParams paramsGWP = new SkuListStockAvailabilityParams();
                paramsGWP.setProductName(productDetailDto.getProductInfo().getGwp().getGifts().get(0).getGiftDescription());
                paramsGWP.setQuantity(quantity);
                paramsGWP.setSkuId(productDetailDto.getProductInfo().getGwp().getGifts().get(0).getProductId());
                skuListStockAvailabilityParamsList.add(paramsGWP);
            }

        }

        WebServicesManager.getInstance().getStockAvailability(productDetailDto.getProductInfo().getType(), "Collection",
                BooleanUtils.isTrue( productDetailDto.getProductInfo().isMarketPlace()), skuListStockAvailabilityParamsList, new AtgAdapterClientController.AtgAdapterClientListener() {
                    @Override
                    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto data) {
                        StockAvailabilityDto availabilityDto = (StockAvailabilityDto) data;

                        // When the first entry's inventory status equals "1001", the action does
                        // not run. method 2 with a description shows it as the label. Any other
                        // method shows an alert and tracks the SKU, falling back to the default
                        // SKU.
                        if(availabilityDto != null && availabilityDto.getStockAvailability() != null && availabilityDto.getStockAvailability().getSkuList() != null && !availabilityDto.getStockAvailability().getSkuList().isEmpty()
                                && availabilityDto.getStockAvailability().getSkuList().get(0) != null && availabilityDto.getStockAvailability().getSkuList().get(0).getStatusInventory() != null && availabilityDto.getStockAvailability().getSkuList().get(0).getStatusInventory().equalsIgnoreCase("1001")){

                            if(method == 2 && availabilityDto.getStockAvailability().getSkuList().get(0).getDescription() != null){
                                pdpFragment.setStockBTLabel(availabilityDto.getStockAvailability().getSkuList().get(0).getDescription());
                                return;
                            }
                            pdpFragment.showAlert(availabilityDto.getStockAvailability().getSkuList().get(0).getDescription());
                            pdpFragment.trackingStockAvailability(availabilityDto.getStockAvailability().getSkuList().get(0).getSkuId() != null ? availabilityDto.getStockAvailability().getSkuList().get(0).getSkuId() : productDetailDto.getProductInfo().getDefaultSkuId());
                            return;
                        }

                        switch (method){
                            case 0:
                                pdpFragment.addProductBag();
                                break;
                            case 1:
                                pdpFragment.goToCheckout();
                                break;
                            case 2:
                                // For the label, the status is parsed as a count; a non-numeric
                                // status becomes 0, and then the label is left unchanged. The
                                // limit is 3 for marketplace products and 10 otherwise. Example: 7
                                // on a regular product shows the last-pieces label. 12, or 7 on a
                                // marketplace product, sets a null label.
                                if(availabilityDto != null && availabilityDto.getStockAvailability() != null && !CollectionUtils.isEmpty(availabilityDto.getStockAvailability().getSkuList())
                                        && availabilityDto.getStockAvailability().getSkuList().get(0) != null){
                                    int stockResult = 0;
                                    try {
                                        stockResult = Integer.parseInt(availabilityDto.getStockAvailability().getSkuList().get(0).getStatusInventory());
                                    }catch (Exception ex){ }
                                    if(stockResult != 0) {
                                        int limitStock = BooleanUtils.isTrue(productDetailDto.getProductInfo().isMarketPlace()) ? 3 : 10;
                                        String label = stockResult <= limitStock ? Utilities.getString(R.string.latestParts) : null;
                                        pdpFragment.setStockBTLabel(label);
                                    }
                                }
                                break;
                        }

                    }

                    // The requested action doesn't run. For a tapped action (not the stock label)
                    // the error description is shown as an alert.
                    @Override
                    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto data) {
                        if (method != 2) pdpFragment.showErrorAlertNotification(data.getStatus().getErrorDescription());
                    }
                });

    }

    /**
     * The seller label is a fixed text for non-marketplace products. Marketplace products get
     * "Market Place - " plus the variant's best seller, or "" when there is none. The collection
     * name goes in the first tracking argument.
     */
    public void trackTabs(String tabName, ProductInfo productInfo, VariantsInfo variantsInfo, String collectionName) {
        String vendidoPor = "";
        if (productInfo.isMarketPlace() == null || !productInfo.isMarketPlace()) {
            vendidoPor = "Ejemplo";
        } else {
            vendidoPor = "";
            if (variantsInfo != null && variantsInfo.getBestSeller() != null && !variantsInfo.getBestSeller().equals("")) {
                vendidoPor = "Market Place - " + variantsInfo.getBestSeller();
            }
        }
        TrackingManager.getInstance().trackingTabsPdp(
                collectionName,
                tabName,
                productInfo.getDisplayName(),
                productInfo.getProductId(),
                productInfo.getDefaultSkuId(),
                productInfo.getCategoryName(),
                vendidoPor,
                productInfo.getBrand(),
                Utilities.validatePrice(productInfo)
        );
    }

    /**
     * Needs currentVariant to be set. The best seller, or the fixed default, names the tab and the
     * seller label, and productId goes in the collection slot.
     */
    public void trackBySeller(ProductInfo productInfo, String productId) {
        String seller = "Ejemplo";
        if(currentVariant.getBestSeller() != null && !currentVariant.getBestSeller().isEmpty()) {
            seller = currentVariant.getBestSeller();
        }

        TrackingManager.getInstance().trackingTabsPdp(
                productId,
                "Vendido por " + seller,
                productInfo.getDisplayName(),
                productInfo.getProductId(),
                productInfo.getDefaultSkuId(),
                productInfo.getCategoryName(),
                "Market Place - " + seller,
                productInfo.getBrand(),
                Utilities.validatePrice(productInfo)
        );
    }

    /**
     * PdpDtoController must be told about the SKU before the section models are read, so that each
     * section the fragment receives belongs to that SKU.
     */
    public void changeSkuInfo(String skuId) {
        pdpDtoController.notifyChangeSkuInfo(skuId);

        pdpFragment.setHeadInfo(pdpDtoController.getHeadInfoModel());
        pdpFragment.setCharacteristicInfo(pdpDtoController.getCharacteristicInfoModel());
        pdpFragment.setPromotionsInfo(pdpDtoController.getPromotionsInfoModel());
        pdpFragment.setPolicyInfo(pdpDtoController.getPolicyInfoModel());
        pdpFragment.setRatingsAndReviewsInfo(pdpDtoController.getRatingsAndReviewsInfoModel());
        pdpFragment.setFlagsInfo(pdpDtoController.getFlagsInfoModel());
        pdpFragment.setGalleryProductInfo(pdpDtoController.getGalleryProductInfoModel());
        pdpFragment.setGiftWithPurchaseInfo(pdpDtoController.getGiftWithPurchaseInfoModel());
        pdpFragment.setNimiInfo(pdpDtoController.getNimiInfoModel());
        pdpFragment.setPricesInfo(pdpDtoController.getPricesInfoModel());
        pdpFragment.setGiftByAmountInfo(pdpDtoController.getGiftByAmountInfoModel());
        pdpFragment.setMarketPlaceInfo(pdpDtoController.getMarketPlaceInfoModel());
    }

    /**
     * Configurable products return at once. For the rest, only the NIMI and marketplace sections
     * are refreshed for the variant.
     */
    private void changeInfoByVariant(String productId) {
        if(productDetailDto.getProductInfo().isConfigurableProduct())
            return;

        pdpDtoController.notifyChangeSkuInfoByVariant(productId);
        pdpFragment.setNimiInfo(pdpDtoController.getNimiInfoModel());
        pdpFragment.setMarketPlaceInfo(pdpDtoController.getMarketPlaceInfoModel());
    }

    public void setIdCollection(String collectionName) { pdpDtoController.setIdCollection(collectionName); }

    public void setIsBtAsa(boolean isBtAsa) { }

    public void setIsCollection(boolean isCollection) { }

    public void setLimited(boolean limited) { }

    /**
     * Sends the "resetGallery" and then the "updateGallery" notification, both with a null
     * payload, through the listener inherited from BaseController. Nothing happens when no
     * listener is registered.
     */
    public void updateGalleryImagesNew(@NonNull String productId) {

            if (controllerUpdatesListener != null) {
                controllerUpdatesListener.onControllerUpdateNotification(
                        "resetGallery",
                        null
                );
                controllerUpdatesListener.onControllerUpdateNotification(
                        "updateGallery",
                        null
                );
            }

    }

    /**
     * Returns the prompt for the next variant dimension still unchosen. "size" and "dimension"
     * become the localized size-or-measure text, and other prompts pass through unchanged. Callers
     * treat "" as every variant chosen, which is also returned for digital products or when
     * VariantsLogic does not exist.
     */
    public String verifyVariants() {
        String prompt = "";
        if (!digital) {
            if (variantsController != null) {
                prompt = variantsController.checkVariants();
                if (prompt.equals("size") || prompt.equals("dimension")) {
                    return Utilities.getString(R.string.tallaotamano);
                }
            }
        }
        return prompt;
    }

    public VariantsInfo getCurrentVariant() {
        return currentVariant;
    }

    public void getEddEvent(String storeId, String cp) {

        // Only Big Ticket products request a date. The request carries the given storeId in its
        // SKU field and the postal code, and the result reaches iDelivery through
        // onSuccessResponse.
        if (productDetailDto.getProductInfo().getType().toLowerCase().equals(_BIG_TICKET)) {
            DeliveryDateProductParams params = new DeliveryDateProductParams();
            params.setPage(DeliveryDateProductParams.Page.ProductDetail);
            params.setProductId(getProductDetailDto().getProductInfo().getProductId());

            EstimatedDeliveryDateParams edd = new EstimatedDeliveryDateParams();
            edd.setPageName("pdp");
            edd.setSkuId(storeId);
            edd.setQuantity(1);
            edd.setZipCode(cp);
            edd.setProductType(productDetailDto.getProductInfo().getType());
            edd.setApiKey("pdp");
            WebServicesManager.getInstance().requestEstimatedDeliveryDate(this, edd);
        }
    }

    public void GetUserEvents(String storeid, UserEventsInterface events) {
        // The interface is stored for every product type, but the request goes out only for Big
        // Ticket. storeid fills both ID arguments.
        iEvents = events;
        if (productDetailDto.getProductInfo().getType().toLowerCase().equals(_BIG_TICKET)) {
            WebServicesManager.getInstance().requestGetUserEventsPdp(productDetailDto.getProductInfo().getType(), storeid, storeid, this);
        }
    }

    /**
     * Opens the EDD screen. Parameters go in the bundle and product data goes in ItrEddActivity's
     * static fields. The variant stored there is the one loadEddFromEddDto later reads for
     * marketplace ranges. 2224 is the request code under which the activity result returns.
     */
    public void onEddClick() {
        DeliveryDateProductParams params = new DeliveryDateProductParams();
        params.setPage(DeliveryDateProductParams.Page.ProductDetail);
        params.setProductType(productDetailDto.getProductInfo().getType());
        params.setSku(getCurrentSKU());
        params.setProductId(getProductDetailDto().getProductInfo().getProductId());
        params.setQuantity(1);
        params.setMarketPlace(BooleanUtils.isTrue(productDetailDto.getProductInfo().isMarketPlace()));
        Bundle bundle = new Bundle();
        bundle.putParcelable("selectedProductParams", params);
        bundle.putBoolean("eddEnable", productDetailDto.getProductInfo().getEddInfo().getEddEnabled());
        bundle.putBoolean("isPDP", true);
        bundle.putString("CATID",productDetailDto.getProductInfo().getCategoryId());

        ItrEddActivity.variantsInfo = getCurrentVariant();
        ItrEddActivity.sku = getCurrentSKU();
        ItrEddActivity.type = productDetailDto.getProductInfo().getType();
        ItrEddActivity.imageUrl = productDetailDto.getProductInfo().getImages().getLg();
        ItrEddActivity.productName = productDetailDto.getProductInfo().getDisplayName();
        ItrEddActivity.isMarketPlace = productDetailDto.getProductInfo().isMarketPlace();
        ItrEddActivity.productBasicDetailModels = getProductBasicDetailsModel();
        ItrEddActivity.productId = productDetailDto.getProductInfo().getProductId();
        Intent eddActivity = new Intent(AppContext.getInstance().getCurrentActivity(), ItrEddActivity.class);
        eddActivity.putExtra("eddParamsBundle", bundle);
        AppContext.getInstance().getCurrentActivity().startActivityForResult(eddActivity, 2224);
    }

    /**
     * For a Big Ticket product, the home date is returned when the "eddMethod" global param equals
     * Integer 0, otherwise the BT date; that entry must exist. Soft Line returns the home date.
     * Other types, or no current variant, return "".
     */
    public String getEddMarketPlaceMessage() {
        if (currentVariant != null) {
            switch (productDetailDto.getProductInfo().getType()) {
                case "Big Ticket":
                    if (AppContext.getInstance().getGlobalParams().get("eddMethod").equals(0))
                        return currentVariant.getEddBTHome();
                    else
                        return currentVariant.getEddBT();

                case "Soft Line":
                    return currentVariant.getEddSLHome();
            }
        }
        return "";
    }

    /**
     * The CC counterpart of getEddMarketPlaceMessage: Big Ticket returns the BT CC date and Soft
     * Line the SL CC date. Other types, or no variant, return "".
     */
    public String getEddMarketPlaceMessageCC() {
        if (currentVariant != null) {
            switch (productDetailDto.getProductInfo().getType()) {
                case "Big Ticket":
                    return currentVariant.getEddBTCC();
                case "Soft Line":
                    return currentVariant.getEddSLCC();
            }
        }
        return "";
    }

    public boolean getFlagPresale() {
        return isFlagPresale;
    }

    public void setFlagPresale(boolean isFlag) {
        isFlagPresale = isFlag;
    }

    public void setSpecialOrder(boolean isEnableSO){
        this.isSpecialOrder = isEnableSO;
    }

    public void setGiftByAmountFlag(boolean isFlag)
    {
        pdpDtoController.setGiftByAmount(isFlag);
    }

    /**
     * The first giftWithPurchase or exclusivePromotion flag whose value is true decides the
     * result: true only when the GWP has at least one gift. Flags with a false value are skipped,
     * and with no such flag the result is false.
     */
    public boolean getGWP(List<Flag> flags) {
        boolean response = false;
        if (flags != null && flags.size() > 0) {
            for (int i = 0; i < flags.size(); i++) {
                Flag flag = flags.get(i);
                if (flag.getName().equals("giftWithPurchase") || flag.getName().equals("exclusivePromotion")) {
                    if (flag.getValue()) {
                        response = productDetailDto.getProductInfo().getGwp() != null && productDetailDto.getProductInfo().getGwp().getGifts() != null && productDetailDto.getProductInfo().getGwp().getGifts().size() > 0;
                        break;
                    }
                }
            }
        }
        return response;
    }

    /**
     * Mirrors getGWP but is true when the gift list is empty. Any exception, such as null flags or
     * a null GWP, yields false.
     */
    private boolean isEmptyGwp() {
        boolean response = false;
        try {
            for (int i = 0; i < productDetailDto.getProductInfo().getFlags().size(); i++) {
                Flag flag = productDetailDto.getProductInfo().getFlags().get(i);
                if (flag.getName().equals("giftWithPurchase") || flag.getName().equals("exclusivePromotion")) {
                    if (flag.getValue() == true) {
                        response = productDetailDto.getProductInfo().getGwp().getGifts().size() == 0;
                        break;
                    }
                }
            }
            return response;
        } catch (Exception e) {
            return response;
        }
    }

    /**
     * Only the giftWithPurchase flag counts here; exclusivePromotion does not. Null or empty flag
     * lists give false.
     */
    public boolean hasGWP() {
        List<Flag> flags = productDetailDto.getProductInfo().getFlags();
        if (flags != null && flags.size() > 0) {
            for (int i = 0; i < flags.size(); i++) {
                Flag flag = flags.get(i);
                if (flag.getName().equals("giftWithPurchase"))
                    if (flag.getValue()) return true;
            }
        }
        return false;
    }

    public void getBagDetails() {
        // The bag response lands in the Bag/BagV3 branch of onSuccessResponse, which stores
        // bagDetailsDto.
        ShoppingBagManager.getInstance().getShoppingBagDetails(this);
        backgroundWorkFinished = false;
    }

    public void backgroundWorkFinished(boolean backgroundWorkFinished) {
        this.backgroundWorkFinished = backgroundWorkFinished;
    }

    /**
     * The parameters are kept so that the add-to-cart tracking on success uses exactly what was
     * sent.
     */
    public void addProduct(AddCollectionItemsParams params) {
        backgroundWorkFinished = false;
        addToBagParams = params;
        ShoppingBagManager.getInstance().addCollectionToBag(this, params);
    }

    public HybridPdpData getHybridPdpData()
    {
        return pdpDtoController.getHybridPdpData();
    }

    public ProductInfo getCurrentProductInfo()
    {
        return pdpDtoController.getProductInfo();
    }

    /**
     * Configurable products take their variant from PdpDtoController. All others use this
     * controller's current variant.
     */
    public VariantsInfo getActualVariant() {

    if(isConfigurableProduct()){
        return pdpDtoController.getCurrentVariant();
    }
        return getCurrentVariant();
    }

    private boolean isConfigurableProduct() {
        return productDetailDto != null && productDetailDto.getProductInfo() != null
                && productDetailDto.getProductInfo().isConfigurableProduct();
    }

    public Gift getGiftSelected() {
        return giftSelected;
    }

    /**
     * Returns false when any presale, exclusiveProduct, specialSale or limitedPieces flag is true,
     * with names compared case-insensitively. Null flags, or no such flag set, give true.
     */
    public boolean deliveryDateAvailable()
    {

            if(productDetailDto.getProductInfo().getFlags() == null) {
                return true;
            }
            for (Flag flag : productDetailDto.getProductInfo().getFlags()) {
                if ((flag.getName().equalsIgnoreCase("presale") && flag.getValue()) ||
                        (flag.getName().equalsIgnoreCase("exclusiveProduct") && flag.getValue()) ||
                        (flag.getName().equalsIgnoreCase("specialSale") && flag.getValue()) ||
                        (flag.getName().equalsIgnoreCase("limitedPieces") && flag.getValue())) {
                    return false;
                }
            }


        return true;
    }

    public void validateDeliveryDateAvailable()
    {

            // Only the unavailable case is written to the model. An available result leaves the
            // current EDD values as they are.
            if(!deliveryDateAvailable()) {
                getProductBasicDetailsModel().getEddModel().setEstimatedDateRange(Utilities.getString(R.string.pdp_delivery_date_not_available));
                getProductBasicDetailsModel().getEddModel().setDeliveryDateAvailable(false);
            }

    }

    public void setGiftSelected(Gift giftSelected)
    {
        this.giftSelected = giftSelected;
    }

    //region currentSKU

    public String getCurrentSKU()
    {
        return currentSKU;
    }

    public void setCurrentSKU(String currentSKU)
    {
        // A null SKU falls back to the DTO's default SKU, which needs the static DTO to be loaded.
        if(currentSKU != null)
            this.currentSKU = currentSKU;
        else
            this.currentSKU = getProductDetailDto().getProductInfo().getDefaultSkuId();
    }

    //endregion

    public String getCP() {
        return cp;
    }

    public String getStoreId() {
        return storeId;
    }

    /**
     * Removes the four EDD entries stored for the current SKU. It has to run before the SKU
     * changes, because the keys are built from it.
     */
    public void clearData() {
        AppContext.getInstance().getGlobalParams().remove("eddNickname" + getCurrentSKU());
        AppContext.getInstance().getGlobalParams().remove("eddValue" + getCurrentSKU());
        AppContext.getInstance().getGlobalParams().remove("eddCP" + getCurrentSKU());
        AppContext.getInstance().getGlobalParams().remove("eddStoreId" + getCurrentSKU());
    }

    public void updateShoppingBag(String commerceId, String quantity)
    {
        // The result comes back through this controller's callbacks. The Bag branch of
        // onSuccessResponse stores the new bag details.
        ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.update_bag_msg),R.id.fragment_container);

        UpdateBagParams params = new UpdateBagParams();
        params.setQuantity(quantity);
        params.setCommerceId(commerceId);
        params.setIsStep3("false");
        ShoppingBagManager.getInstance().updateBag(this, params, false);

    }

    public void requestEventsGiftRegistry()
    {
        // The locals named storeId and eventId hold the product ID and the default SKU, in that
        // order, when passed to the request.
        if(productDetailDto != null && productDetailDto.getProductInfo() != null)
        {

            String productType = productDetailDto.getProductInfo().getType();
            String storeId = productDetailDto.getProductInfo().getProductId();
            String eventId = productDetailDto.getProductInfo().getDefaultSkuId();

            getWebServicesManager().requestGetUserEventsPdp(
                    productType,
                    storeId,
                    eventId,
                    this
            );
        }
    }

    public void requestAddItemGift(String eventId,
                                   AddItemToEventModel addItemToEventModel,
                                   AtgAdapterClientController.AtgAdapterClientListener listener)
    {
        // Nothing is sent when the model or its collection parameters are empty. The response goes
        // to the given listener, not to this controller.
        if (addItemToEventModel != null &&
                !PdpUtils.isEmptyCollectionParams(addItemToEventModel.getAddCollectionItemsParams()))
        {
            ScreenManager.getInstance().showProgressDialog(
                    AppContext.getInstance().getContext().getString(R.string.progress_text_updating_info),
                    R.id.fragment_container
            );

            // Only the first collection product is added to the event.
            CollectionProduct product = addItemToEventModel.getAddCollectionItemsParams().getCollectionProducts().get(0);



            getWebServicesManager().requestAddItemToEvent(
                    eventId,
                    product.getSku(),
                    product.getDisplayName(),
                    addItemToEventModel.getDepartmentId(),
                    String.valueOf(product.getQuantity()),
                    product.getImageURL(),
                    addItemToEventModel.getMaterial(),
                    product.getColor(),
                    product.getSize(),
                    addItemToEventModel.getTexture(),
                    product.getProductId(),
                    listener
            );
        }
    }

    public MarketPlaceSectionModel getMpModel() {
        return pdpDtoController.getMarketPlaceInfoModel();
    }

    public VariantsLogic getVariantsController() {
        return variantsController;
    }

    /**
     * Sends two view-item tracking events built from the product DTO and the current variant.
     * Variant size, colour, material and texture are "" when no variant is selected. The seller
     * type falls back to a fixed text when the seller name is empty.
     */
    public void sendViewItemEvent(String source, String eventName, String shipping, boolean departmentSell, boolean state, String eventId) {
        // EVENTO  IMPRESION PDP => FORMA VIEW_ITEM
        ViewItemEventModel eventModel = new ViewItemEventModel(
                productDetailDto.getProductInfo().getMaximumListPrice(),
                "MX",
                Utilities.priceValidatedAsDouble(productDetailDto.getProductInfo()),
                productDetailDto.getProductInfo().getBreadCrumb(),
                shipping,
                null,
                SearchBarModel.getInstance().getLandingCatPdp(),
                source,
                productDetailDto.getProductInfo().getSellerName(),
                this.giftWithPurchaseModel != null ? this.giftWithPurchaseModel.getNameGWP() : null,
                eventName,
                getCurrentVariant() != null ? getCurrentVariant().getSize() : "",
                getCurrentVariant() != null ? getCurrentVariant().getColor() : "",
                getCurrentVariant() != null ? getCurrentVariant().getMaterial() : "",
                getCurrentVariant() != null ? getCurrentVariant().getTexture() : "",
                Utilities.convertFrom(null, null, 0, departmentSell, state, eventId, productDetailDto.getProductInfo()));
        TrackingManager.getInstance().trackingViewItem(eventModel);
        //SEND TRACKING QUANTUM METRIC

        ImpresionPdpModelQM imprPdpQM = new ImpresionPdpModelQM.Builder()
                .setList(source)
                .setSellerName(getProductDetailDto().getProductInfo().getSellerName())
                .setSellerType(! TextUtils.isEmpty( getProductDetailDto().getProductInfo().getSellerName() )?getProductDetailDto().getProductInfo().getSellerName():"grupoejemplo")
                .setCarruselName("")
                .setPhase("PDP")
                .setPhaseDetail("")
                .setIndex("")
                .setCategoryFragment(getProductDetailDto().getProductInfo().getBreadCrumb())
                .setSku(getProductDetailDto().getProductInfo().getProductId())
                .setSkuSpecific(getProductDetailDto().getProductInfo().getDefaultSkuId())
                .setProductName(getProductDetailDto().getProductInfo().getDisplayName())
                .setPrice(Utilities.priceValidatedAsDouble(getProductDetailDto().getProductInfo()))
                .setOriginalPrice(getProductDetailDto().getProductInfo().getMaximumListPrice())
                .setQuantity(0)
                .setBrand(getProductDetailDto().getProductInfo().getBrand())
                .setDeliveryDate("")
                .setDeliveryOption("")
                .setFeaturesAvailable(false,false,false,false,false,
                        false,false,false,false,false,false,false,false).build();
        // The impression model reports quantity 0 and every feature flag as false.
        SendLanvoTro.sendEventImpresionPdp(SendLanvoTro.idEventPdpImpresion,
                imprPdpQM);
    }

    /**
     * The variant update and gallery refresh are posted to the UI thread. The try only covers the
     * posting, so an exception inside the lambda is not caught here.
     */
    public void selectedSizeZaldeNexVariant(String idVariant){
        try {
            AppContext.getInstance().getCurrentActivity().runOnUiThread(() -> {

                this.variantsController.updateSizeZaldeNexVariant(idVariant);
                this.pdpFragment.setGalleryProductInfo(this.pdpDtoController.getGalleryProductInfoModel());
                this.updateGalleryImagesNew(this.getCurrentSKU());
            });
        } catch (Exception e) {
            Log.e("ProductDetailController", "Error selected size  selectedSizeZaldeNexVariant."+ e);
        }
    }

    public void verifyGiftMsi(){
        // Needs currentVariant to be set. The gift-by-amount flag is on when the variant has any
        // of the three promotions.
        this.setGiftByAmountFlag(currentVariant.isRegaloPmr() || currentVariant.isMsisplPromotion() || currentVariant.isDiscountPromotion());
    }


    /**
     * Receives each response's DTO, or null for errors and for responses that arrive while
     * backgroundWorkFinished is false.
     */
    public interface DataLoadListener
    {
        void onDataLoadFinished(AtgAdapterDto data, AtgAdapterClient.Operation method);
    }
}
