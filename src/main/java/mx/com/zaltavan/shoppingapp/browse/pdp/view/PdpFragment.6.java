package mx.com.zaltavan.shoppingapp.browse.pdp.view;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.dynatrace.android.callback.Callback;
import com.fitanalytics.webwidget.FITAWebWidgetHandler;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.arnaudguyon.tabstacker.TabStacker;
import java.io.Serializable;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.VariantsInfo;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.interfaces.ChangeStoreSelectedInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.CustomPdpInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.DeliveryDateInterface;
import mx.com.zaltavan.shoppingapp.browse.pdp.basic.ProductFlagsView;
import mx.com.zaltavan.shoppingapp.browse.pdp.carousel.CarouselSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.characteristics.CharacteristicsSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.configurable_product.ConfigurableProductVariantsView;
import mx.com.zaltavan.shoppingapp.browse.pdp.controller.ProductDetailController;
import mx.com.zaltavan.shoppingapp.browse.pdp.fitanalytics.ModalFitAnalyticsActivity;
import mx.com.zaltavan.shoppingapp.browse.pdp.gallery.GalleryProductView;
import mx.com.zaltavan.shoppingapp.browse.pdp.gift_by_amount.GiftByAmountSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.gift_incuded.GiftWithPurchaseSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.head_info.HeadInfoSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.marketplace.MarketPlaceSectionModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.marketplace.MarketPlaceSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.DataCustomProduct;
import mx.com.zaltavan.shoppingapp.browse.pdp.nimi.NimiSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.pdp_prices.PdpPricesSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.policy.PolicySectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.promotions.PromotionsSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.size_recommendation.SizeRecommendationView;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view.ProductReviewFragment;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view.RatingsAndReviewsSectionView;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.firebase.RatingsAndReviewsParam;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.searchbar.model.SearchBarModel;

/**
 * Product detail screen. It builds each section view, connects their listeners to the
 * ProductDetailController, and forwards the user's actions on this screen to that controller or to
 * tracking.
 */
public class PdpFragment extends BaseFragment implements ProductDetailController.DataLoadListener, View.OnClickListener, ViewPagerEx.OnPageChangeListener, RatingsAndReviewsParam, ProductReviewFragment.ReviewAlreadySendedListener, DataCustomProduct, TabStacker.TabStackInterface, FITAWebWidgetHandler, CustomPdpInterface.View, DeliveryDateInterface, ChangeStoreSelectedInterface {

    public ProductDetailDto data;
    public String productId;
    public LinearLayout linearWebView;
    public LinearLayout optEdd;
    public LinearLayout lnNewEdd;
    public TextView txtDisponibility;
    public Button btnAddBag;
    public Button btnAddBagDigital;
    public Button btnPayNow;

    private String fromPDP;

    private NestedScrollView scrollView;
    private PolicySectionView policySectionView;
    private PromotionsSectionView promotionSectionView;
    private CharacteristicsSectionView characteristicsSectionView;
    private RatingsAndReviewsSectionView ratingAndReviewsSectionView;
    private PdpPricesSectionView pdpPricesSectionView;
    private HeadInfoSectionView headInfoSectionView;
    private ProductFlagsView productFlagsView;
    private GalleryProductView galleryProductView;
    private NimiSectionView nimiSectionView;
    private MarketPlaceSectionView marketPlaceSectionView;
    private WebView mWebViewFitAnalytics;
    private RelativeLayout RelativewebInfoadicional;
    private TextView txtStock, txtDescription;


    private TextView txtFitAnalytics;
    private LinearLayout fitAnalyticsLayout;
    private boolean openwidgetrecomendador;
    private ConfigurableProductVariantsView cpVariantAttributesView;
    private TextInputEditText txtQuantity;
    private TextView tvMinimumPurchase;
    private TextInputLayout itemQuantity;
    private ImageButton btn_quantity_less;
    private ImageButton btn_quantity_plus;
    private Button btnAddMyBagGiftRegistry;
    private LinearLayout lnGWP;
    private ImageView ImageShareProduct;
    private Button btnAcept;
    private Button btnCancel;
    private TextView min_amount;
    private LinearLayout btnCustomProduct;
    private TextView tvCustomProduct;
    private SizeRecommendationView sizeRecommendationView;
    private GiftByAmountSectionView giftByAmountSectionView;
    private GiftWithPurchaseSectionView giftWithPurchaseSectionView;
    private int dotsColor;
    private int dotsColorUnselected;
    private CarouselSectionView carouselSectionView;
    private ProductDetailController controller;
    private TextView textExpressDelivery;
    private String idCollection;
    private String firstOpinion;
    private PromotionsSectionView.PromotionsSectionViewListener promotionSectionCallback;
    private View.OnClickListener promotionClickListener;
    private CharacteristicsSectionView.CharacteristicsSectionViewListener characteristicsSectionCallback;

    /**
     * Must run after promotionSectionCallback, characteristicsSectionCallback,
     * promotionClickListener, dotsColor and dotsColorUnselected are assigned. Their values are
     * read once here and handed to the sections, so assigning them later has no effect on these
     * views.
     */
    private void findViews(@NonNull View view) {
        scrollView = view.findViewById(R.id.scrollView);
        mWebViewFitAnalytics = view.findViewById(R.id.widget_webview);
        cpVariantAttributesView = view.findViewById(R.id.cpv_pdpFragment_variantAttributes);
        linearWebView = view.findViewById(R.id.linear_webview);
        fitAnalyticsLayout = view.findViewById(R.id.linear_fit_analytics);
        txtFitAnalytics = view.findViewById(R.id.txtFitAnalytics);
        txtFitAnalytics.setText(setTextUnderline(R.string.title_fit_analytics, null));

        // Opens the fit analytics modal for the current variant and marks that the recommender
        // widget was opened.
        txtFitAnalytics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Callback.onClick_enter and onClick_exit bracket the click, so exit is called on
                // both the normal path and the exception path. The exception is rethrown
                // unchanged.
                Callback.onClick_enter(view);
                try {

                    Intent myIntent = new Intent(getActivity(), ModalFitAnalyticsActivity.class);
                    myIntent.putExtra("productId", productId);
                    // getCurrentVariant() is dereferenced without a check here, so a variant must
                    // already be selected before this label can be tapped.
                    myIntent.putExtra("variant", controller.getCurrentVariant().getColor());
                    // Falls back to an empty thumb when the variant has no images or no XL image.
                    myIntent.putExtra("thumb", controller.getCurrentVariant().getImages() != null && controller.getCurrentVariant().getImages().getXl() != null ? controller.getCurrentVariant().getImages().getXl() :  "");
                    // The size list is cast to Serializable so it can go into the Intent. It
                    // throws ClassCastException if the runtime list type is not serializable.
                    myIntent.putExtra("sizes", (Serializable) controller.getVariantsController().getListVariantSize());

                    // The request code is the enum ordinal, so reordering ScreenManager.Screens
                    // changes it. The result is delivered to the current activity, not to this
                    // fragment.
                    AppContext.getInstance().getCurrentActivity().startActivityForResult(myIntent, ScreenManager.Screens.MODAL_FIT_ANALYTICS.ordinal());
                    AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);
                    // Set only after the activity has been started. If any step above throws, the
                    // flag keeps its previous value.
                    openwidgetrecomendador = true;
                    Callback.onClick_exit();

                } catch (Throwable e) {
                    Callback.onClick_exit();
                    throw e;
                }
            }

        });

        txtStock = view.findViewById(R.id.txtStock);
        txtDescription = view.findViewById(R.id.txtDescription);
        optEdd = view.findViewById(R.id.optEdd);
        lnNewEdd = view.findViewById(R.id.lnNewEdd);
        ImageShareProduct = view.findViewById(R.id.ImageShareProduct);
        txtDisponibility = view.findViewById(R.id.txtDisponibility);
        txtQuantity = view.findViewById(R.id.txtQuantity);
        tvMinimumPurchase = view.findViewById(R.id.tv_delivery_MinPiecesMessage);
        itemQuantity = view.findViewById(R.id.itemQuantity);
        btn_quantity_less = view.findViewById(R.id.btn_quantity_less);
        btn_quantity_plus = view.findViewById(R.id.btn_quantity_plus);
        btnAddBag = view.findViewById(R.id.btnAddMyBag);
        btnAddBagDigital = view.findViewById(R.id.btnAddMyBagDigital);
        btnAddMyBagGiftRegistry = view.findViewById(R.id.btnAddMyBagGiftRegistry);
        btnPayNow = view.findViewById(R.id.btnPayNow);
        lnGWP = view.findViewById(R.id.gwp_pdp);
        btnAcept = view.findViewById(R.id.btnAcept);
        btnCancel = view.findViewById(R.id.btnCancel);
        RelativewebInfoadicional = view.findViewById(R.id.RelativewebInfoadicional);
        min_amount = view.findViewById(R.id.min_amount);
        btnCustomProduct = view.findViewById(R.id.btn_custom_product);
        tvCustomProduct = view.findViewById(R.id.tvCustomProduct);


        //apply to sections
        LinearLayout lnPolicy = view.findViewById(R.id.lnPolicy);
        policySectionView = PolicySectionView.getInstance(getPolicySectionViewListener());
        lnPolicy.addView(policySectionView);

        LinearLayout linearLayoutPromotion = view.findViewById(R.id.llPromotionsSection);
        // Passes whatever promotionSectionCallback holds at this moment. Reassigning the field
        // later does not update the section.
        promotionSectionView = PromotionsSectionView.newInstance(promotionSectionCallback);
        linearLayoutPromotion.addView(promotionSectionView);

        LinearLayout linearLayoutCharacteristics = view.findViewById(R.id.llCharacteristicsSection);
        characteristicsSectionView = CharacteristicsSectionView.getInstance(characteristicsSectionCallback);
        linearLayoutCharacteristics.addView(characteristicsSectionView);

        LinearLayout linear = view.findViewById(R.id.llRatingsAndReviewsSection);
        ratingAndReviewsSectionView = RatingsAndReviewsSectionView.getInstance(getChildFragmentManager());
        linear.addView(ratingAndReviewsSectionView);

        carouselSectionView = view.findViewById(R.id.cs_carouselSectionView_content);
        carouselSectionView.setListener(getCarouselSectionViewListener());

        LinearLayout linearLayoutHeadInfo = view.findViewById(R.id.ln_head_pdp_basic);
        headInfoSectionView = HeadInfoSectionView.getInstance(getHeadInfoViewListener());
        linearLayoutHeadInfo.addView(headInfoSectionView);


        productFlagsView = view.findViewById(R.id.cv_pdpFragment_productFlags);
        productFlagsView.setListener(getFlagsViewListener());

        giftByAmountSectionView = view.findViewById(R.id.cv_pdpFragment_giftByAmountSection);
        giftWithPurchaseSectionView = view.findViewById(R.id.cv_pdpFragment_giftWithPurchaseSection);
        pdpPricesSectionView = view.findViewById(R.id.cv_pdpFragment_priceSection);

        galleryProductView = view.findViewById(R.id.cv_pdpFragment_galleryProduct);
        galleryProductView.setListener(getGalleryProductListener());


        // Uses the dot colours as they are at this point; if they are still unset, both are 0.
        galleryProductView.updateDotColors(dotsColor, dotsColorUnselected);
        nimiSectionView = view.findViewById(R.id.cv_pdpFragment_nimiSection);
        marketPlaceSectionView = view.findViewById(R.id.cv_pdpFragment_marketPlaceSection);
        sizeRecommendationView = view.findViewById(R.id.srv_pdpFragment_sizeRecommendation);

        // promotionClickListener is shared with the promotions handling and is read here in the
        // same way as at section creation.
        nimiSectionView.setListener(promotionClickListener);
        cpVariantAttributesView = view.findViewById(R.id.cpv_pdpFragment_variantAttributes);
        cpVariantAttributesView.setListener(getVariantAttributeViewListener());

        marketPlaceSectionView.setListener(getMarketPlacerListener());
        sizeRecommendationView.setViewListener(getSTFListener());
    }

    private SizeRecommendationView.SizeRecommendationListener getSTFListener() {
        return size -> {
            // The seller name is read from the stock label, and an empty label yields "".
            String sellerName = TextUtils.isEmpty(txtStock.getText().toString()) ? "" : txtStock.getText().toString();
            String searchString = "";
            // Acts only when the size change came from a True Fit tap. The flag is cleared right
            // away so that later size changes do not send another view_item event.
            if (sizeRecommendationView.zaldeNexSizeClick()) {
                controller.selectedSizeZaldeNexVariant(size);
                sizeRecommendationView.setZaldeNexSizeClick(false);
                // fromPDP must be non-null here. When it contains "Search", the current search
                // suggestion is sent as the search term; otherwise an empty string is sent.
                controller.sendViewItemEvent(fromPDP, sellerName, fromPDP.contains("Search") ? SearchBarModel.getInstance().getSearchSuggestion() : searchString, controller.getProductDetailDto().getProductInfo().hasZaldeNexData(), true, size);
            }
        };
    }

    private ConfigurableProductVariantsView.ConfigurableProductVariantsListener getVariantAttributeViewListener() {
        return selectedVariant -> {
            // The change notice is shown before the controller switches the SKU.
            showDoneAlertNotification(null, R.string.message_sku_changed);
            controller.changeSkuInfo(selectedVariant);
        };
    }

    private PolicySectionView.PolicySectionViewListener getPolicySectionViewListener() {
        return new PolicySectionView.PolicySectionViewListener() {
            @Override
            public boolean isCustomMinPieces() {
                return hasMinPieces();
            }

            @Override
            public void trackPolicyInteraction() {
                // Tracking always uses the first variant, not the selected one, and requires
                // getVariantsInfo() to be non-empty.
                controller.trackTabs("Politicas", data.getProductInfo(), data.getVariantsInfo().get(0), idCollection);
            }
        };
    }


    private CarouselSectionView.CarouselSectionViewListener getCarouselSectionViewListener() {
        return new CarouselSectionView.CarouselSectionViewListener() {
            @Override
            public void requestGoTo(String categoryIdNav, String navString, String searchTerm, String crumbs, String viewAllLink, String filters, String refinements, String slotId) {
                controller.requestGoTo(categoryIdNav, navString, searchTerm, crumbs, viewAllLink, filters, refinements, slotId);
            }

            @Override
            public ProductDetailDto getData() {
                return data;
            }

            @Override
            public VariantsInfo getCurrentVariant() {
                return controller.getCurrentVariant();
            }
        };
    }

    private HeadInfoSectionView.HeadInfoViewListener getHeadInfoViewListener() {
        return new HeadInfoSectionView.HeadInfoViewListener() {

            @Override
            public void goToModalRAndR(String from) {
                // "from" must be non-null. If firstOpinion is null, the comparison is false and
                // the score event is tracked.
                if (from.equalsIgnoreCase(firstOpinion)) {
                    TrackingManager.getInstance().trackingClickRatingsReviews("PDP", data.getProductInfo().getProductId(), TrackingManager.cFirstOpinionRnR, null, null);
                } else {
                    TrackingManager.getInstance().trackingClickRatingsReviews("PDP", data.getProductInfo().getProductId(), TrackingManager.scoreRnR, null, null);
                }
                // The section is expanded before the scroll starts, so the scroll lands on the
                // opened content.
                ratingAndReviewsSectionView.setExpandedContent(true);
                ratingAndReviewsSectionView.refreshDrawableState();
                // Scrolls to 200 px above the section's container over 1000 ms; for example, a
                // container top of 1500 gives scrollY 1300. The parent is cast to LinearLayout
                // because the section was added to one in findViews.
                ObjectAnimator.ofInt(scrollView, "scrollY", ((LinearLayout) ratingAndReviewsSectionView.getParent()).getTop() - 200).setDuration(1000).start();

            }
        };
    }

    private ProductFlagsView.ProductFlagsListener getFlagsViewListener() {
        return new ProductFlagsView.ProductFlagsListener() {
            @Override
            public void hasGiftByAmount(boolean flag) {
                controller.setGiftByAmountFlag(flag);
            }

            @Override
            public void hasSpecialOrder(boolean flag) {
                controller.setSpecialOrder(flag);
            }

            @Override
            public void hasPresale(boolean flag) {
                controller.setFlagPresale(flag);
            }

            @Override
            public void hasExpressDelivery(boolean hasExpDelivery) {
                // When there is no express delivery label, the flag is ignored. The visible text
                // comes from remote configuration.
                if (textExpressDelivery != null) {
                    if (hasExpDelivery) {
                        String textString = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.txtExpressDelivery);
                        textExpressDelivery.setText(textString);
                        textExpressDelivery.setVisibility(View.VISIBLE);
                    } else {
                        textExpressDelivery.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void isLimited(boolean flag) {
                controller.setLimited(flag);
            }

            @Override
            public void isBtAsa(boolean flag) {
                controller.setIsBtAsa(flag);
            }
        };
    }

    private GalleryProductView.GalleryProductListener getGalleryProductListener() {
        return new GalleryProductView.GalleryProductListener() {
            @Override
            public void tagGalleryToSalesForceDetail() {
                tagSalesForceDetail();
            }

            @Override
            public void trackTabs(String galleryPdp) {
                // As with the policy tab, this uses the first variant and needs a non-empty
                // variant list.
                controller.trackTabs(galleryPdp, data.getProductInfo(), data.getVariantsInfo().get(0), idCollection);
            }

        };
    }

    private MarketPlaceSectionView.MarketPlaceSectionListener getMarketPlacerListener() {
        return new MarketPlaceSectionView.MarketPlaceSectionListener() {
            @Override
            public void onOfferListClicked() {
                // A non-empty result names variants the user still has to choose. In that case an
                // alert is shown and the offers screen is not opened.
                String variants = controller.verifyVariants();
                if (!variants.equals("")) {
                    AppContext.getInstance().getCurrentActivity().showAlert(true, Utilities.getString(R.string.aviso), Utilities.getString(R.string.message_variants) + " " + variantName(variants));
                } else {
                    OffersMarketPlaceFragment fragment = new OffersMarketPlaceFragment();
                    String imgV = "";
                    // The image URL is set on the fragment only when the current variant has a
                    // non-empty XL image; otherwise setUrlImage is not called.
                    if (controller.getCurrentVariant() != null && controller.getCurrentVariant().getImages() != null && !TextUtils.isEmpty(controller.getCurrentVariant().getImages().getXl())) {
                        imgV = controller.getCurrentVariant().getImages().getXl();
                        fragment.setUrlImage(imgV);
                    }

                    fragment.setMkModel(MarketPlaceSectionModel.Companion.convertTo(controller.getMpModel()));
                    fragment.setProductDetailDto(data);
                    fragment.setEddModel(controller.getProductBasicDetailsModel().getEddModel());
                    fragment.setParams(getCollectionItemParams());
                    fragment.setCurrentVariant(controller.getCurrentVariant());
                    // Passes null product info when data is null, although data itself is still
                    // handed to the fragment above.
                    controller.trackBySeller(data != null ? data.getProductInfo() : null, idCollection);
                    // Passes the colour and size lists shown to the user, together with the full
                    // variant list, so the offers screen can offer the same choices.
                    fragment.setAllVariants(controller.getVariantsController().getListColorVariantsShow(),controller.getVariantsController().getListVariantSizeShow(), controller.getProductDetailDto().getVariantsInfo());

                    ScreenManager.getInstance().showFragmentAnimation(fragment, "OffersMarketPlaceFragment");
                }

            }

            @Override
            public void onSellerByClicked(String sellerName) {
                // Opens the seller page by passing the seller name as the category id, with
                // "sellerpage" as both the navigation string and the crumbs, and every other
                // parameter empty.
                controller.requestGoTo(sellerName, "sellerpage", "", "sellerpage", "", "", "", "");
            }
        };
    }
}
