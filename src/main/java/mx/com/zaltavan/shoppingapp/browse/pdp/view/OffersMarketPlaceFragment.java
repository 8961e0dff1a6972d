/*
 * Shows the marketplace seller offers for one product variant and lets the user add a chosen offer
 * to the bag or buy it right away. Callers inject the product detail, marketplace model, bag
 * params, current variant and delivery-estimate model through setters before the fragment is
 * shown. On each resume it reloads the cached delivery estimate for the current variant's SKU from
 * the AppContext global params, then asks the controller for seller offers. A single controller
 * callback routes each response by operation: offer lists go to loadData, which builds the offer
 * list adapter, while add-to-bag and express-checkout replies send analytics and move to the next
 * screen. In picker mode, tapping a color rebuilds the size list, and tapping a size asks for the
 * offers of that size's SKU.
 */
package mx.com.zaltavan.shoppingapp.browse.pdp.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.squareup.picasso.Picasso;

import fr.arnaudguyon.tabstacker.TabStacker;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.GetSellersOfferDetailsPdpDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.SellersOfferDetails;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.VariantsInfo;
import mx.com.zaltavan.atgadapterclient.dto.browse.recomendations.RecommendedItem;
import mx.com.zaltavan.atgadapterclient.dto.common.PostalCodeDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.EstimatedDeliveryDateDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.EstimatedDeliveryDateError;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.AddCollectionItemsParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.CollectionProduct;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.adapters.OptionGidColorAdapter;
import mx.com.zaltavan.shoppingapp.adapters.OptionGidTagAdapter;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.browse.pdp.controller.OffersMarketPlaceController;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.EstimatedDeliveryDateModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.MarketPLacePdpModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.OfferMPModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.OffersMarketPlaceAdapter;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.OffersMarketPlaceModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.ProductBasicDetailsModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.ProductEDD;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.VariantsObj;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.VariantsObjDetail;
import mx.com.zaltavan.shoppingapp.browse.pdp.utils.ArrayUtils;
import mx.com.zaltavan.shoppingapp.checkout.step0.view.SummaryProductsFragment;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.CircleTransform;
import mx.com.zaltavan.shoppingapp.common.CircleView;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.managers.CheckoutManager;
import mx.com.zaltavan.shoppingapp.common.managers.FacebookEventsManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.AddToCartEventModel;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.CarouselProducts;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.CarouselProductsListener;
import mx.com.zaltavan.shoppingapp.common.widgets.carouselproducts.model.CarouselModel;
import mx.com.zaltavan.shoppingapp.myaccount.login.view.LoginActivity;
import mx.com.zaltavan.shoppingapp.optiongid.controller.OptionGidInterface;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

/**
 * Implements TabStacker.TabStackInterface so a tab stack can keep this screen. Of the four
 * callbacks, only onSaveTabFragmentInstance does any work: it hands back the inflated root view.
 */
public class OffersMarketPlaceFragment extends BaseFragment implements TabStacker.TabStackInterface {

    //presenter
    private OffersMarketPlaceController controller;
    /**
     * Created only in loadData, and only when the offer list is not empty. clearOfferLst sets it
     * back to null. performBuy calls adapter.getEddString, so a purchase must start from a row of
     * a live adapter.
     */
    private OffersMarketPlaceAdapter adapter;

    //view
    private View rootView;
    private RecyclerView recyclerView;
    private TextView title;
    private MaterialRatingBar ratingBar;
    private ImageView image;
    /**
     * lnDetail shows the size and color of the single current variant. lnColor and lnSize trade
     * visibility with the picker containers in validateVisibility.
     */
    private LinearLayout optEdd_mp,lnCarousel,lnDetail,lnColor,lnSize;
    private TextView txtItrSize, lblMessage;
    private CircleView circleView;
    private ImageView imgSmoosh;

    //variables
    private ProductDetailDto productDetailDto;
    private ProductBasicDetailsModel productBasicDetailsModel;
    private MarketPLacePdpModel mkModel;
    private EstimatedDeliveryDateModel eddModel;
    private OptionGidColorAdapter rvColorAdapter;
    private OptionGidTagAdapter rvTagAdapter;
    private RecyclerView recyclerViewColors, recyclerViewSize;
    private LinearLayout frameLayoutVariants, layoutSizeContainer;

    /**
     * The entries selected in the color and size pickers. Each selection handler clears the
     * selected flag of the previous entry, so only one entry per list stays selected.
     */
    private VariantsObjDetail colorVariantSelected, dimenSizeVariantSelected;
    /**
     * Built by setAllVariants from the hybrid-seller filtered lists. When both are non-null,
     * isVariantsEnable returns true and the screen uses the color and size pickers.
     */
    private VariantsObj variantsColor, variantsDimenOrSize;
    /**
     * Holds only the variants whose hasHybridSeller is true. It is used to derive the size list
     * for a chosen color, and to check whether a tapped size's SKU has a hybrid seller before its
     * offers are requested.
     */
    private List<VariantsInfo> allVariantsInfo;
    /**
     * Its SKU picks the offers to request and is the suffix of every eddValue, eddCP and
     * eddNickname global-param key read here.
     */
    private VariantsInfo CurrentVariant;

    /**
     * The bag request. performBuy fills the entry whose product id matches the shown product with
     * the chosen offer's seller data, so it must be set before any buy.
     */
    private AddCollectionItemsParams params;

    /**
     * Loaded into the header image with Glide by loadData.
     */
    private String urlImage;
    /**
     * An empty string means there is no usable color, and the swatch circle is drawn white.
     */
    private String hexColor = "";
    /**
     * A postal code copied from the eddCP global param by loadEddFromEddDto and written onto the
     * bag item. It stays "" when that key is missing, because the lookup exception is caught.
     */
    private String eddZip = "";
    private String productSku;
    /**
     * isBuyNow is set from the offer row click just before performBuy. The AddCollectionItems
     * callback reads it to choose between a confirmation notice and the summary screen. isBuyAgain
     * comes from the fragment arguments.
     */
    private boolean isBuyNow = false, isBuyAgain = true;

    public OffersMarketPlaceFragment() {
        // One lambda handles every controller response. A response is acted on only when it is
        // non-null and its status code is 0.
        controller = new OffersMarketPlaceController((response, operation) -> {
            if (operation == AtgAdapterClient.Operation.GetSellersOfferDetailsPdp) {
                if (response != null && response.getStatus().getStatusCode() == 0) {
                    // Seller offer responses are cast to their DTO and rendered by loadData.
                    GetSellersOfferDetailsPdpDto sellersListDto = (GetSellersOfferDetailsPdpDto) response;
                    loadData(sellersListDto);
                }
            } else if (operation == AtgAdapterClient.Operation.AddCollectionItems) {
                if (response != null && response.getStatus().getStatusCode() == 0) {

                    // The Google Analytics product is built from the shown product, with "" for
                    // empty fields. The brand is always blank, and the variant is the default SKU
                    // id, not the selected one.
                    Product product = new Product()
                            .setId(!TextUtils.isEmpty(productDetailDto.getProductInfo().getProductId()) ? productDetailDto.getProductInfo().getProductId() : "")
                            .setName(!TextUtils.isEmpty(productDetailDto.getProductInfo().getDisplayName()) ? productDetailDto.getProductInfo().getDisplayName() : "")
                            .setCategory(!TextUtils.isEmpty(productDetailDto.getProductInfo().getFirstLevelParent()) ? productDetailDto.getProductInfo().getFirstLevelParent() : "")
                            .setBrand("")
                            .setVariant(!TextUtils.isEmpty(productDetailDto.getProductInfo().getDefaultSkuId()) ? productDetailDto.getProductInfo().getDefaultSkuId() : "");
                    ProductAction productAction = new ProductAction("add");
                    // Sends an ecommerce event that carries an impression, the product and an
                    // "add" product action under the add-to-cart screen name.
                    HitBuilders.HitBuilder hitBuilder = new HitBuilders.EventBuilder()
                            .addImpression(product, TrackingManager.gaProductCart)
                            .addProduct(product)
                            .setProductAction(productAction)
                            .setCategory(TrackingManager.gaEcommerce);
                    Tracker tracker = TrackingManager.getInstance().getGoogleAnalyticsTracker();
                    tracker.setScreenName(TrackingManager.gaProductAddToCart);
                    tracker.send(hitBuilder.build());
                    // The bag animation is updated and the progress dialog removed before the next
                    // screen is chosen.
                    interactionListener.bagAnimationUpdate();
                    ScreenManager.getInstance().deleteProgressDialog();

                    // A plain add shows the bag confirmation. Buy-now opens the order summary,
                    // since the item is already in the bag by this point.
                    if( !isBuyNow){
                        showDoneAlertNotification(getString(R.string.pdp_add_bag_message), 0);
                    } else {
                        SummaryProductsFragment summary = new SummaryProductsFragment();
                        ScreenManager.getInstance().showFragmentAnimation(summary, "SummaryProductsFragment");
                    }
                }
            } else if (operation == AtgAdapterClient.Operation.PostStartExpressCheckout) {
                // Express checkout success sends the same analytics hit as an add to bag. It then
                // goes to pay-now navigation with an empty bundle, and the bag animation is not
                // updated.
                if (response != null && response.getStatus().getStatusCode() == 0) {
                    Product product = new Product()
                            .setId(!TextUtils.isEmpty(productDetailDto.getProductInfo().getProductId()) ? productDetailDto.getProductInfo().getProductId() :"")
                            .setName(!TextUtils.isEmpty(productDetailDto.getProductInfo().getDisplayName()) ? productDetailDto.getProductInfo().getDisplayName() :"")
                            .setCategory(!TextUtils.isEmpty(productDetailDto.getProductInfo().getFirstLevelParent()) ? productDetailDto.getProductInfo().getFirstLevelParent() :"")
                            .setBrand("")
                            .setVariant(!TextUtils.isEmpty(productDetailDto.getProductInfo().getDefaultSkuId()) ? productDetailDto.getProductInfo().getDefaultSkuId() :"");

                    ProductAction productAction = new ProductAction("add");
                    HitBuilders.HitBuilder hitBuilder = new HitBuilders.EventBuilder()
                            .addImpression(product, TrackingManager.gaProductCart)
                            .addProduct(product)
                            .setProductAction(productAction)
                            .setCategory(TrackingManager.gaEcommerce);
                    Tracker tracker = TrackingManager.getInstance().getGoogleAnalyticsTracker();
                    tracker.setScreenName(TrackingManager.gaProductAddToCart);
                    tracker.send(hitBuilder.build());
                    ScreenManager.getInstance().deleteProgressDialog();
                    new CheckoutManager().payNowNavigation(AppContext.getInstance().getCurrentActivity(), new Bundle());
                }
            }
        }, this);
    }

    public void setMkModel(MarketPLacePdpModel mkModel) {
        this.mkModel = mkModel;
    }

    public void setProductDetailDto(ProductDetailDto productDetailDto) {
        this.productDetailDto = productDetailDto;
    }

    public AddCollectionItemsParams getParams() {
        return params;
    }

    public void setParams(AddCollectionItemsParams params) {
        this.params = params;
    }

    /**
     * Must be set before onViewCreated runs, because that method and loadEddFromEddDto call
     * getCurrentVariant().getSku() without a null check.
     */
    public void setCurrentVariant(VariantsInfo currentVariant) {
        CurrentVariant = currentVariant;
    }

    /**
     * Keeps only the entries whose hasHybridSeller is Boolean true; a null flag counts as false.
     * For example, variants flagged true, null and false leave only the first. The three fields
     * are assigned after all the loops finish, so an exception in any loop leaves them as they
     * were, and the exception is only printed.
     */
    public void setAllVariants(List<VariantsObjDetail> colorDetails, List<VariantsObjDetail> dimensionDetails, List<VariantsInfo> allVariants) {
        try {
            List<VariantsInfo> colorVariants = new ArrayList<>();
            for (VariantsInfo element : allVariants) {
                if (element.getHasHybridSeller() != null && element.getHasHybridSeller()) {
                    colorVariants.add(element);
                }
            }
            List<VariantsObjDetail> colorVariantsObjs = new ArrayList<>();
            for (VariantsObjDetail element : colorDetails) {
                if (element.getHasHybridSeller() != null && element.getHasHybridSeller()) {
                    colorVariantsObjs.add(element);
                }
            }
            List<VariantsObjDetail> dimenoVariantsObjs = new ArrayList<>();
            for (VariantsObjDetail element : dimensionDetails) {
                if (element.getHasHybridSeller() != null && element.getHasHybridSeller()) {
                    dimenoVariantsObjs.add(element);
                }
            }
            allVariantsInfo = colorVariants;
            variantsColor = new VariantsObj("color", colorVariantsObjs);
            // Labelled "size" even when the details carry dimensions. For this reason
            // setVarianSelected matches these entries on getSize, because it only uses
            // getDimension when the type is "dimension".
            variantsDimenOrSize = new VariantsObj("size", dimenoVariantsObjs);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public VariantsInfo getCurrentVariant(){
        return CurrentVariant;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A missing "buyAgain" argument reads as false, and a missing "sku" reads as "".
        if (bundle != null) {
            isBuyAgain = bundle.getBoolean("buyAgain", false);
            productSku = bundle.getString("sku","");
        }
    }

    /**
     * Picker mode shows the detail row and both picker containers and hides the static size and
     * color rows; otherwise the reverse. loadData can later override lnDetail's visibility.
     */
    private void validateVisibility() {
        if (isVariantsEnable()){
            lnDetail.setVisibility(View.VISIBLE);
            frameLayoutVariants.setVisibility(View.VISIBLE);
            layoutSizeContainer.setVisibility(View.VISIBLE);
            lnSize.setVisibility(View.GONE);
            lnColor.setVisibility(View.GONE);
        } else {
            lnDetail.setVisibility(View.GONE);
            frameLayoutVariants.setVisibility(View.GONE);
            layoutSizeContainer.setVisibility(View.GONE);
            lnSize.setVisibility(View.VISIBLE);
            lnColor.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True only after setAllVariants has built both variant lists.
     */
    private Boolean isVariantsEnable (){
        boolean isEnable = false;
        if (variantsColor != null && variantsDimenOrSize != null) {
            isEnable = true;
        }
        return isEnable;
    }

    /**
     * Binds every view field used later, so loadData, configOpt and the adapters depend on this
     * having run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_offers_market_place, container,
                false);
        image        = rootView.findViewById(R.id.img_offers_mp);
        title        = rootView.findViewById(R.id.title_offers_mp);
        ratingBar    = rootView.findViewById(R.id.ranking_offers_mp);
        recyclerView = rootView.findViewById(R.id.recycler_offers_mp);
        lnCarousel   = rootView.findViewById(R.id.lnCarousel);
        txtItrSize   = rootView.findViewById(R.id.txtItrSize);
        circleView    = rootView.findViewById(R.id.imgColor);
        imgSmoosh = rootView.findViewById(R.id.imgSmoosh);
        lnDetail = rootView.findViewById(R.id.lnDetail);
        optEdd_mp = rootView.findViewById(R.id.optEdd);
        lblMessage = rootView.findViewById(R.id.lbl_message);
        frameLayoutVariants = rootView.findViewById(R.id.layout_variants);
        layoutSizeContainer = rootView.findViewById(R.id.layout_size_container);
        lnSize = rootView.findViewById(R.id.lnSize);
        lnColor = rootView.findViewById(R.id.lnColor);
        recyclerViewColors = rootView.findViewById(R.id.option_variant_recycler_color);
        recyclerViewSize = rootView.findViewById(R.id.recyclerView_size);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Applies the cached delivery estimate early, but only when one exists for the current
        // SKU. onResume applies it again in any case.
        if (AppContext.getInstance().getGlobalParams().get("eddValue"+getCurrentVariant().getSku())!=null)
            loadEddFromEddDto();

        validateVisibility();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume: the estimate is refreshed first, so the eddModel flags are current
        // when loadData picks the adapter's delivery mode. Offers are then requested for the
        // current variant, or for the product's default SKU when there is no current variant.
        loadEddFromEddDto();

        controller
                .getSellersOfferDetailsPdp(CurrentVariant!= null ?CurrentVariant.getSku() :productDetailDto.getProductInfo().getDefaultSkuId());

    }

    /**
     * Builds the whole offers screen from a seller response. Nothing is rendered unless the
     * product detail, its product info and mkModel are all set. The rating update at the end runs
     * either way.
     */
    private void loadData(GetSellersOfferDetailsPdpDto getSellersOfferDetailsPdpDto) {
        OfferMPModel offerMPModel;
        ArrayList<OfferMPModel> lst;

        if(productDetailDto != null && productDetailDto.getProductInfo() != null && mkModel != null){
            // Tapping the delivery-estimate row is handed to the controller.
            optEdd_mp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    controller.onEddClick();
                }
            });

            title.setText(productDetailDto.getProductInfo().getDisplayName());

            if(productDetailDto.getProductInfo().getImages() != null && productDetailDto.getProductInfo().getImages().getLg() != null){
                Glide.with(AppContext.getInstance().getCurrentActivity())
                        .load(urlImage)
                        .placeholder(ContextCompat.getDrawable(AppContext.getInstance().getCurrentActivity(), R.drawable.ic_product_placeholder))
                        .error(R.drawable.ic_product_no_image)
                        .into(image);
            }
            OffersMarketPlaceModel offersMarketPlaceModel = new OffersMarketPlaceModel();

            lst = new ArrayList<>();
            // Each seller offer becomes one OfferMPModel. Prices are multiplied by 1.0 to get
            // doubles, so a list price of 1299 becomes 1299.0. Null reviews and rating become 0,
            // and null ids and names become "".
            for (SellersOfferDetails item : getSellersOfferDetailsPdpDto.getSellersOfferDetails()) {
                offerMPModel = new OfferMPModel();

                offerMPModel.setPriceList(item.getListPrice() * 1.0);
                offerMPModel.setPriceFinal(item.getPromoPrice() * 1.0);
                offerMPModel.setProvider(item.getSellerName());
                offerMPModel.setSentByLiverpool(false);
                offerMPModel.setEddSLCC(item.getEddSLCC());
                offerMPModel.setEddSLHome(item.getEddSLHome());
                offerMPModel.setOpinions(item.getTotalReviews() != null ? item.getTotalReviews() : 0);
                offerMPModel.setRating(item.getSellerRating() != null ? item.getSellerRating() * 1.0 : 0);
                offerMPModel.setOfferId(item.getOfferId() != null ? item.getOfferId() : "");
                offerMPModel.setSellerId(item.getSellerId() != null ? item.getSellerId() : "");
                offerMPModel.setSellerName(item.getSellerName() != null ? item.getSellerName() : "");
                offerMPModel.setSellerOperatorId(item.getSellerOperatorId() != null ? item.getSellerOperatorId() : "");
                offerMPModel.setSellerSkuId(item.getSellerSkuId()!= null ? item.getSellerSkuId() : "");
                // Every marketplace offer gets the same fixed defaults: no electronic wallet and
                // no install or repair service.
                offerMPModel.setElectronicWallet("");
                offerMPModel.setServiceInstall(false);
                offerMPModel.setServiceRepair(false);

                lst.add(offerMPModel);
            }
            offersMarketPlaceModel.setOffers(lst);
            // An empty offer list hides the list and shows lblMessage instead.
            if (!offersMarketPlaceModel.getOffers().isEmpty()) {
                recyclerView.setVisibility(View.VISIBLE);
                lblMessage.setVisibility(View.GONE);
                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(AppContext.getInstance().getCurrentActivity());
                // The row listener saves the buy-now flag in the field before buying, so the
                // controller callback that follows knows which path started it.
                adapter = new OffersMarketPlaceAdapter(offersMarketPlaceModel, AppContext.getInstance().getCurrentActivity(), new OffersMarketPlaceListener() {
                    @Override
                    public void listenerClick(OfferMPModel offerMPModel, boolean isBuyNow, String eddDate) {
                        OffersMarketPlaceFragment.this.isBuyNow = isBuyNow;
                        performBuy(offerMPModel, isBuyNow,eddDate);
                    }
                });
                // Pickup mode is chosen only when the estimate is not in its default state and no
                // delivery address is available; otherwise home delivery is used. For example, a
                // cached estimate without postal info sets deliveryVisual false and the address as
                // unavailable, giving pickup. With no cached estimate, deliveryVisual stays true,
                // giving home delivery.
                if ((!eddModel.getDeliveryVisual()) && (!eddModel.isDeliveryAddressAvailable()))
                    adapter.setEddCC(true);
                else
                    adapter.setEddHome(true);
                recyclerView.setHasFixedSize(true);
                // The list sits inside a scrolling parent, so its own nested scrolling is turned
                // off.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setLayoutManager(mLinearLayoutManager);
                recyclerView.setAdapter(adapter);
            }else{
                recyclerView.setVisibility(View.GONE);
                lblMessage.setVisibility(View.VISIBLE);
            }

                if(productDetailDto.getRecommendations() != null) {
                    // The carousel is cleared before rebuilding, so repeated offer responses don't
                    // stack copies of it.
                    lnCarousel.removeAllViews();
                    CarouselProducts carouselProducts = new CarouselProducts(AppContext.getInstance().getCurrentActivity(), productDetailDto.getRecommendations(), new CarouselProductsListener() {
                        @Override
                        public void listenerClickCarousel(RecommendedItem item, String li) {

                            // A group type of "collection" or "mac collection", in any case, opens
                            // the collection screen. Any other or empty group type opens a product
                            // page, with the hybrid flag as text, or "" when it is null.
                            if ((!(TextUtils.isEmpty(item.getGroupType())))) {
                                if ((item.getGroupType().toLowerCase().equalsIgnoreCase("collection")) || (item.getGroupType().toLowerCase().equalsIgnoreCase("mac collection"))) {
                                    controller.requestGoTo(item.getProductId(), "collection", "", "pdp","","","","");
                                } else {
                                    controller.requestGoTo(item.getProductId(), "pdp", item.getHybrid() != null ? item.getHybrid().toString() : "", "pdp","","","","");
                                }
                            } else {
                                controller.requestGoTo(item.getProductId(), "pdp", item.getHybrid() != null ? item.getHybrid().toString() : "", "pdp","","","","");
                            }

                        }

                        @Override
                        public void listenerClickCarouselContent(CarouselModel carouselModel) {

                        }

                    },false,true,true,3.0,"");
                    lnCarousel.addView(carouselProducts);
                }

            // The detail row starts hidden. It is shown only when there is a current variant and
            // no pickers. In every other case the picker adapters are built instead.
            lnDetail.setVisibility(View.GONE);
            if(CurrentVariant != null && !isVariantsEnable()){
                lnDetail.setVisibility(View.VISIBLE);

                // Size is preferred over dimension, and a value that is empty or absent hides the
                // label. For example, size "M" shows the size title followed by " M".
                if (CurrentVariant.getSize() != null) {
                    if (CurrentVariant.getSize().length() != 0){
                        txtItrSize.setText(Utilities.getString(R.string.itr_title_size)+" "+CurrentVariant.getSize());
                    } else {
                        txtItrSize.setText("");
                        txtItrSize.setVisibility(View.GONE);
                    }
                } else if (CurrentVariant.getDimension() != null) {
                    if (CurrentVariant.getDimension().length() != 0){
                        txtItrSize.setText(Utilities.getString(R.string.itr_title_size)+" "+CurrentVariant.getDimension());
                    } else {
                        txtItrSize.setText("");
                        txtItrSize.setVisibility(View.GONE);
                    }
                } else {
                    txtItrSize.setText("");
                    txtItrSize.setVisibility(View.GONE);
                }

                // With no color image, a circle is filled with the variant's hex color, or white
                // when the hex is missing or empty. With a color image, the variant's small image
                // is loaded with Picasso into a circular thumbnail in RGB_565.
                if ((CurrentVariant.getColorImage() == null) || (CurrentVariant.getColorImage().equals(""))) {
                    hexColor = "";
                    if (CurrentVariant.getColorHex() != null) {
                        if (CurrentVariant.getColorHex().length() != 0) {
                            hexColor = CurrentVariant.getColorHex();
                        } else {
                            hexColor = "";
                        }
                    } else {
                        hexColor = "";
                    }
                    imgSmoosh.setVisibility(View.GONE);
                    circleView.setVisibility(View.VISIBLE);
                    if (hexColor.equalsIgnoreCase("")) {
                        circleView.setCircleColor(Color.WHITE);
                    } else {
                        circleView.setCircleColor(Color.parseColor(hexColor));
                    }
                } else {
                    imgSmoosh.setVisibility(View.VISIBLE);
                    circleView.setVisibility(View.GONE);
                    Picasso.get().load(CurrentVariant.getImages().getSm())
                            .placeholder(ContextCompat.getDrawable(AppContext.getInstance().getCurrentActivity(), R.drawable.ic_product_placeholder))
                            .error(R.drawable.ic_product_no_image)
                            .config(Bitmap.Config.RGB_565)
                            .transform(new CircleTransform())
                            .into(imgSmoosh);
                }

                // The detail row is hidden when the variant has no size, no dimension and no hex
                // color, since it would have nothing to show.
                if (CurrentVariant.getSize() == null && CurrentVariant.getDimension() == null && CurrentVariant.getColorHex() == null) {
                    lnDetail.setVisibility(View.GONE);
                }

            } else {
                setAdapters();
            }

        }

        // The rating bar changes only when a basic-details model is present and its rating is
        // above zero.
        if (productBasicDetailsModel != null && productBasicDetailsModel.getProductCurrentRating() > 0)
            ratingBar.setRating(productBasicDetailsModel.getProductCurrentRating());
    }

    /**
     * Selections are resolved first, then the containers are shown. After that, both picker
     * adapters are recreated from the current variant lists.
     */
    private void setAdapters() {
        setVarianSelected();
        validateVisibility();
        createColorAdapter();
        createSizeAdapter();
    }

    /**
     * All three branches stop at the first color entry flagged selected, whatever it carries, so
     * in effect this finds the first selected entry. If no entry is selected, the previous
     * selection is kept.
     */
    private void setVarianSelected() {
        for (VariantsObjDetail element : variantsColor.getListVariants()){
            if(!TextUtils.isEmpty(element.getColorImage()) && element.getSelected()) {
                colorVariantSelected = element;
                break;
            } else if(!TextUtils.isEmpty(element.getColor()) && element.getSelected()) {
                colorVariantSelected = element;
                break;
            } else if (element.getSelected()) {
                colorVariantSelected = element;
                break;
            }
        }

        // Takes the first selected entry that has a non-empty dimension, when the type is
        // "dimension", or a non-empty size otherwise. If none matches, the previous selection is
        // kept.
        for (VariantsObjDetail element : variantsDimenOrSize.getListVariants()){
            if (variantsDimenOrSize.getType().equals("dimension")) {
                if (!TextUtils.isEmpty(element.getDimension()) && element.getSelected()) {
                    dimenSizeVariantSelected = element;
                    break;
                }
            } else {
                if (!TextUtils.isEmpty(element.getSize()) && element.getSelected()) {
                    dimenSizeVariantSelected = element;
                    break;
                }
            }
        }
    }

    /**
     * Drops the offer adapter and its row views, so the previous size's offers stop showing after
     * a color change. A new adapter appears only when the next offer response reaches loadData.
     */
    private void clearOfferLst() {
        adapter = null;
        recyclerView.removeAllViews();
        recyclerView.removeAllViewsInLayout();
        recyclerView.setAdapter(adapter);
    }


    private void createColorAdapter() {
        rvColorAdapter = new OptionGidColorAdapter(getContext(), variantsColor, new OptionGidInterface() {
            @Override
            public void optionGidUpdateAdapter(String option, VariantsObjDetail item) {
                item.setSelected(true);
                if (colorVariantSelected != null) {
                    colorVariantSelected.setSelected(false);
                }
                colorVariantSelected = item;
                rvColorAdapter.notifyDataSetChanged();

                List<VariantsObjDetail> listVariants = ArrayUtils.getVariantsByColorSelected(item, allVariantsInfo);
                // Copies the derived list into a new list, so the size picker's VariantsObj gets
                // its own list.
                variantsDimenOrSize = new VariantsObj("size", new ArrayList(listVariants));
                setAdapters();
                clearOfferLst();
            }
        });
        recyclerViewColors.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewColors.setAdapter(rvColorAdapter);
        recyclerViewColors.setHasFixedSize(true);
    }

    private void createSizeAdapter() {
        rvTagAdapter = new OptionGidTagAdapter(getContext(), variantsDimenOrSize, new OptionGidInterface() {
            @Override
            public void optionGidUpdateAdapter(String option, VariantsObjDetail item) {
                item.setSelected(true);
                if(dimenSizeVariantSelected != null) {
                    dimenSizeVariantSelected.setSelected(false);
                }
                dimenSizeVariantSelected = item;
                dimenSizeVariantSelected.setTallaNoWidget("true");
                rvTagAdapter.notifyDataSetChanged();
                try {
                    boolean hasHybrid = ArrayUtils.Companion.hasHybridSeller(allVariantsInfo, item.getSku());
                    if (hasHybrid){
                        controller.getSellersOfferDetailsPdp(item.getSku());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 0);
        recyclerViewSize.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewSize.setAdapter(rvTagAdapter);
    }

    /**
     * Fills the first bag entry whose product id matches the shown product (ignoring case) with
     * the offer's seller, price and delivery data. It records the delivery date and sends the
     * analytics events, then either starts express checkout or adds the params to the bag. Entries
     * that don't match are left as they are, and the request is still sent when none matches.
     */
    public void performBuy(OfferMPModel offer, boolean isBuyNow, String eddDate) {

        AddCollectionItemsParams params = getParams();
        Double lowestPrice = null;

        for (CollectionProduct item : params.getCollectionProducts()) {
            if (productDetailDto.getProductInfo().getProductId().equalsIgnoreCase(item.getProductId())) {

                // The entry's own SKU becomes its catalog reference id.
                item.setCatalogRefIds(item.getSku());
                item.setSellerId(offer.getSellerId());
                item.setSellerOperatorId(offer.getSellerOperatorId());
                item.setSellerSkuId(offer.getSellerSkuId());
                item.setSellerName(offer.getSellerName());
                item.setOfferId(offer.getOfferId());
                // Reads the delivery text from the live adapter, so this needs the adapter that
                // showed the offer.
                item.setEstimatedDeliveryDate(adapter.getEddString(offer));
                item.setEddZipCode(eddZip);

                // The promo price is charged only when it is strictly below the list price;
                // otherwise the list price is used, and the promo price is used when the list
                // price is null. For example, list 1000 with promo 800 charges 800, promo 1000
                // charges 1000, and a null list with promo 800 charges 800.
                Double priceList = offer.getPriceList();
                Double priceSale = offer.getPriceFinal();
                if (priceSale != null && priceList != null && priceSale.doubleValue() < priceList.doubleValue()) {
                    item.setSalePrice(priceSale);
                } else if (priceList != null) {
                    item.setSalePrice(priceList);
                } else {
                    item.setSalePrice(priceSale);
                }
                item.setListPrice(priceList);

                // A non-empty delivery date replaces any stored entry for the same seller SKU in
                // the shared ProductsEDD list, creating the list first if needed. The loop runs
                // over a copy, so removing from the shared list does not break the iteration.
                if (!TextUtils.isEmpty(eddDate)) {

                    if (AppContext.getInstance().getProductsEDD() == null) {
                        AppContext.getInstance().setProductsEDD(new ArrayList<ProductEDD>());
                    }
                    if (AppContext.getInstance().getProductsEDD().size() > 0) {
                        ArrayList<ProductEDD> deEddProduct = new ArrayList<>();
                        deEddProduct.addAll(AppContext.getInstance().getProductsEDD());
                        for (ProductEDD itemEDD : deEddProduct) {
                            if (itemEDD.getProductID().equals(offer.getSellerSkuId())) {
                                AppContext.getInstance().getProductsEDD().remove(itemEDD);
                            }
                        }
                    }

                    ProductEDD edd = new ProductEDD();
                    edd.setProductID(offer.getSellerSkuId());
                    edd.setDelivery_estimation(eddDate);
                    edd.setDelivery_destination("");
                    edd.setPreference("");
                    AppContext.getInstance().getProductsEDD().add(edd);
                }

                // Sends the lower of the item's list and sale prices to all three trackers.
                lowestPrice = Utilities.getLowestPrice(item.getListPrice(),
                        item.getSalePrice());
                // The location is the selected address name, then the selected postal code, then
                // "". The seller falls back to a fixed store name when the item has none.
                AddToCartEventModel gaAddToCartEvent = new AddToCartEventModel("Ecommerce", productDetailDto.getProductInfo().getSalePrice(), null, lowestPrice,
                        !TextUtils.isEmpty(SelectedStore.getInstance().addressName) ? SelectedStore.getInstance().addressName : (!TextUtils.isEmpty(SelectedStore.getInstance().cpSelect) ? SelectedStore.getInstance().cpSelect : ""),
                        eddDate,SelectedStore.getInstance().storeName, null, null,  !TextUtils.isEmpty(item.getSellerName()) ? item.getSellerName() :"Liverpool", null,
                        "Marketplace",
                        null,
                        Utilities.convertFrom(null,null,item.getQuantity().intValue(),false,false,"",productDetailDto.getProductInfo()));

                gaAddToCartEvent.setSku(productDetailDto.getProductInfo().getProductId());
                gaAddToCartEvent.setItemCategory(productDetailDto.getProductInfo().getCategoryName());
                // A stored user email is passed through UiUtils.encryptSHA256; with no stored
                // email the field is "".
                gaAddToCartEvent.setUserEmail((PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail) != null) ? UiUtils.encryptSHA256(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail)) : "");

                TrackingManager.getInstance().trackingAddToCart(gaAddToCartEvent);
                FacebookEventsManager.getInstance().trackingAddToCart(item.getProductId(), String.valueOf(item.getQuantity()), lowestPrice);

                // Reads the buy-now field, which the row listener set to the same value as the
                // argument. The break limits all of this to the first matching entry.
                EventAddToCart(item, this.isBuyNow, lowestPrice);
                break;
            }
        }

        // For buy-now, a logged-in user goes straight to express checkout. Otherwise LoginActivity
        // opens for a result with request code 33, and no checkout starts here.
        if (isBuyNow) {
            if (AppContext.getInstance().isLoggedIn()) {
                controller.startCheckoutExpress(params);
            } else {
                startActivityForResult(new Intent(AppContext.getInstance().getCurrentActivity(), LoginActivity.class), 33);
            }
        } else {
            // Before a plain add, the catalog reference id of the first bag entry is cleared to
            // null, whether or not that entry is the one filled above.
            if(params.getCollectionProducts() != null) {
                if(!params.getCollectionProducts().isEmpty()) {
                    params.getCollectionProducts().get(0).setCatalogRefIds(null);
                }
            }
            controller.addProduct(params);
        }
    }

    /**
     * Publishes the add-to-cart analytics event, with keys taken from string resources. The label
     * depends on the buy-now flag, the variant is always "N/A", and the size comes from the
     * current variant. The seller label is "marketplace - " plus the product's seller name, or a
     * fixed store name when there is none.
     */
    private void EventAddToCart(CollectionProduct collectionProduct,boolean  value, Double lowestPrice) {
        String qty = collectionProduct.getQuantity().toString();
        String size = "";
        if(CurrentVariant != null) {
            size = CurrentVariant.getSize();
        }
        String marketplace = "Liverpool";
        if (!TextUtils.isEmpty(productDetailDto.getProductInfo().getSellerName())) {
            marketplace = "marketplace - " + productDetailDto.getProductInfo().getSellerName();
        }

        ArrayList<Object> items = new ArrayList<>();

        // This local bundle hides the params field, so only analytics values go into it.
        Bundle params = new Bundle();
        params.putString(getString(R.string.eventCategory), "ecommerce");
        params.putString(getString(R.string.eventAction), "addToCart");

        if (!value) {
            params.putString(getString(R.string.eventLabel), "add");
        } else {
            params.putString(getString(R.string.eventLabel), "Comprar ahora");
        }
        params.putString(getString(R.string.phase),"PDP");
        params.putString(getString(R.string.name_analytics), productDetailDto.getProductInfo().getDisplayName());
        params.putString(getString(R.string.sku_generic), productDetailDto.getProductInfo().getProductId() );
        params.putString(getString(R.string.variant), "N/A");
        params.putString(getString(R.string.price), String.valueOf(lowestPrice));
        params.putString(getString(R.string.brand), productDetailDto.getProductInfo().getBrand());
        params.putString(getString(R.string.qty_analytics), qty);
        params.putString(getString(R.string.color), !TextUtils.isEmpty(CurrentVariant.getColor()) ? UiUtils.capitalize(CurrentVariant.getColor().toLowerCase()) :"" );
        params.putString(getString(R.string.talla), size );
        params.putString(getString(R.string.MarketPlace), marketplace);
        params.putString(getString(R.string.sku), productDetailDto.getProductInfo().getProductId());
        params.putString(getString(R.string.material_analytics), CurrentVariant.getMaterial());
        params.putString(getString(R.string.texture), CurrentVariant.getTexture());
        params.putString(getString(R.string.recommendedSize), size);
        params.putString(getString(R.string.recommenderAttribution), "");

        params.putString("seccion","Ecommerce");

        LiverpoolAnalytics.publish(getString(R.string.addToCart), params, ShoppingAppApplication.getAppContext());
    }

    public void setEddModel(EstimatedDeliveryDateModel model){
        this.eddModel=model;
    }

    public ProductDetailDto getProductDetailDto() {
        return productDetailDto;
    }

    /**
     * Copies the nickname and address text from eddModel into the delivery row and shows each line
     * only when its available flag is set. It does nothing before onCreateView has bound
     * optEdd_mp.
     */
    public void configOpt() {
        if(optEdd_mp != null) {
            TextView nickname = optEdd_mp.findViewById(R.id.txt_edd_nickname);
            TextView message = optEdd_mp.findViewById(R.id.txt_edd_message);

            nickname.setText(this.eddModel.getDeliveryAddressNickname());
            nickname.setVisibility(this.eddModel.isDeliveryAddressNicknameAvailable() ? View.VISIBLE : View.GONE);

            message.setText(this.eddModel.getDeliveryAddress());
            message.setVisibility(this.eddModel.isDeliveryAddressAvailable() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reads the EstimatedDeliveryDateDto cached under "eddValue" plus the current SKU. With no
     * cache, only deliveryVisual is set to true, and neither the model's other fields nor the
     * delivery row change. With a cache, deliveryVisual is set to false and the model is filled by
     * the error or success branch.
     */
    private void loadEddFromEddDto(){
        EstimatedDeliveryDateDto responseDto = (EstimatedDeliveryDateDto) AppContext.getInstance().getGlobalParams().get("eddValue"+getCurrentVariant().getSku());

        eddModel.setDeliveryVisual(true);

        if (responseDto!=null) {
            eddModel.setDeliveryVisual(false);

            // Error branch: the date flags are set, and the estimated range becomes the first
            // error's message. The address depends on whether the DTO has postal code info.
            if((responseDto.getEddErrorMessages() != null) && (!responseDto.getEddErrorMessages().isEmpty())){
                //ERROR
                eddModel.setDeliveryDateAvailable(true);
                eddModel.setDeliveryDateRangeAvailable(true);
                eddModel.setDeliveryAddressNicknameAvailable(false);

                // Without postal info, no address is shown and only the cached nickname, if any,
                // is applied.
                if (responseDto.getPostalCodeInfo()==null){
                    eddModel.setDeliveryAddressAvailable(false);
                    //nickname
                    if(AppContext.getInstance().getGlobalParams().get("eddNickname"+getCurrentVariant().getSku())!=null){
                        eddModel.setDeliveryAddressNicknameAvailable(true);
                        eddModel.setDeliveryAddressNickname(AppContext.getInstance().getGlobalParams().get("eddNickname"+getCurrentVariant().getSku()).toString());
                    }else{
                        eddModel.setDeliveryAddressNicknameAvailable(false);
                        eddModel.setDeliveryAddressNickname("");
                    }
                }else{
                    try {
                        eddZip = AppContext.getInstance().getGlobalParams().get("eddCP"+CurrentVariant.getSku()).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //nickname
                    if(AppContext.getInstance().getGlobalParams().get("eddNickname"+getCurrentVariant().getSku())!=null){
                        eddModel.setDeliveryAddressNicknameAvailable(true);
                        eddModel.setDeliveryAddressNickname(AppContext.getInstance().getGlobalParams().get("eddNickname"+getCurrentVariant().getSku()).toString());
                    }else{
                        eddModel.setDeliveryAddressNicknameAvailable(false);
                        eddModel.setDeliveryAddressNickname("");
                    }
                    //DIRECCION
                    Object cpParam = AppContext.getInstance().getGlobalParams().get("eddCP"+getCurrentVariant().getSku());
                    String CP = cpParam != null ? cpParam.toString() : "";
                    eddModel.setDeliveryAddressAvailable(true);
                    if (responseDto.getPostalCodeInfo().getStateName()!=null) {
                        // The error branch formats the address with no space after "C.P.": postal
                        // code 12345 gives "C.P.12345, <settlement>, <state>". When the state is
                        // missing, only "C.P.12345" is set, and nothing is set when the postal
                        // code is empty.
                        eddModel.setDeliveryAddress("C.P." + CP + ", " + responseDto.getPostalCodeInfo().getSettlementName().toString() + ", " + responseDto.getPostalCodeInfo().getStateName().toString());
                    }else{
                        if(!CP.equalsIgnoreCase("")){
                            eddModel.setDeliveryAddress("C.P." + CP);
                        }
                    }
                }
                eddModel.setEstimatedDateRange(((EstimatedDeliveryDateError) responseDto.getEddErrorMessages().get(0)).getErrorMessage());
            }else{
                // Success branch: the range is the DTO's estimated date, or the pdp_edd_issue
                // string when that is null. The address comes from postal info with a space after
                // "C.P.", for example "C.P. 12345, <settlement>, <state>".
                eddModel.setDeliveryDateAvailable(true);
                eddModel.setDeliveryDateRangeAvailable(true);
                eddModel.setDeliveryAddressAvailable(true);

                try {
                    eddZip = AppContext.getInstance().getGlobalParams().get("eddCP"+CurrentVariant.getSku()).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if(responseDto.getEstimatedDeliveryDate() != null){
                        eddModel.setEstimatedDateRange(responseDto.getEstimatedDeliveryDate());
                    }else{
                        eddModel.setEstimatedDateRange(Utilities.getString(R.string.pdp_edd_issue));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                String CP = "";
                try {
                    CP = AppContext.getInstance().getGlobalParams().get("eddCP"+getCurrentVariant().getSku()).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (responseDto.getPostalCodeInfo()!=null) {
                    PostalCodeDto postalDto = responseDto.getPostalCodeInfo();
                    eddModel.setDeliveryAddress("C.P. " + CP +", " + postalDto.getSettlementName() + ", " + postalDto.getStateName());
                }else{
                    // With no postal info, the address is marked unavailable and cleared, which
                    // configOpt then hides.
                    eddModel.setDeliveryAddressAvailable(false);
                    eddModel.setDeliveryAddress("");
                }

                //nickname
                if(AppContext.getInstance().getGlobalParams().get("eddNickname"+getCurrentVariant().getSku())!=null){
                    eddModel.setDeliveryAddressNicknameAvailable(true);
                    eddModel.setDeliveryAddressNickname(AppContext.getInstance().getGlobalParams().get("eddNickname"+getCurrentVariant().getSku()).toString());
                }else{
                    eddModel.setDeliveryAddressNicknameAvailable(false);
                    eddModel.setDeliveryAddressNickname("");
                }
            }

            // Updates a live adapter's delivery mode: home when an address exists and is
            // available, otherwise pickup.
            if(adapter != null) {
                if ((eddModel.getDeliveryAddress() != null) && (eddModel.isDeliveryAddressAvailable()))
                    adapter.setEddHome(true);
                else
                    adapter.setEddCC(true);
            }

            setEddModel(eddModel);
            configOpt();
        }
        // Clears the "isJumpPdp" and "isPdp" flags on every call, whether or not an estimate was
        // cached.
        AppContext.getInstance().getGlobalParams().remove("isJumpPdp");
        AppContext.getInstance().getGlobalParams().remove("isPdp");

    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        return rootView;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle bundle) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    /**
     * Called by an offer row with the chosen offer, whether the user picked buy-now, and the
     * delivery date text passed on to performBuy.
     */
    public interface OffersMarketPlaceListener {
        void listenerClick(OfferMPModel offerMPModel, boolean buyNow, String eddDate);
    }

}
