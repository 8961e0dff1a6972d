package mx.com.zaltavan.shoppingapp.browse.pdp.view;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.melvalor.android.Context;
import com.melvalor.android.Melvalor;
import com.melvalor.android.promote.LineItem;
import com.melvalor.android.promote.Product;
import com.fitanalytics.webwidget.FITAWebWidget;
import com.fitanalytics.webwidget.FITAWebWidgetHandler;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.arnaudguyon.tabstacker.TabStacker;
import java.util.ArrayList;
import java.util.List;
import mx.com.zaltavan.atgadapterclient.dto.browse.itr.ItrStatusDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.common.MinPiecesObject;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.AddCollectionItemsParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.browse.interfaces.ChangeStoreSelectedInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.CustomPdpInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.DeliveryDateInterface;
import mx.com.zaltavan.shoppingapp.browse.interfaces.PdpCustomizablePresenter;
import mx.com.zaltavan.shoppingapp.browse.pdp.basic.ProductFlagsView;
import mx.com.zaltavan.shoppingapp.browse.pdp.carousel.CarouselSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.characteristics.CharacteristicsSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.configurable_product.ConfigurableProductVariantsView;
import mx.com.zaltavan.shoppingapp.browse.pdp.controller.ProductDetailController;
import mx.com.zaltavan.shoppingapp.browse.pdp.gallery.GalleryProductView;
import mx.com.zaltavan.shoppingapp.browse.pdp.gift_by_amount.GiftByAmountSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.gift_incuded.GiftWithPurchaseSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.head_info.HeadInfoSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.marketplace.MarketPlaceSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.CustomProductObj;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.DataCustomProduct;
import mx.com.zaltavan.shoppingapp.browse.pdp.nimi.NimiSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.pdp_prices.PdpPricesSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.policy.PolicySectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.promotions.PromotionsSectionView;
import mx.com.zaltavan.shoppingapp.browse.pdp.size_recommendation.SizeRecommendationView;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view.ProductReviewFragment;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view.RatingsAndReviewsSectionView;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.RatingsAndReviewsParam;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.utils.TagObjectSize.ObjectSize;

/**
 * Product detail screen. It builds the section views, reacts to the controller's data loads,
 * handles quantity input and delivery or store changes, and reports views and add-to-cart events
 * to Melvalor.
 */
public class PdpFragment extends BaseFragment implements ProductDetailController.DataLoadListener,
        View.OnClickListener, ViewPagerEx.OnPageChangeListener,RatingsAndReviewsParam, ProductReviewFragment.ReviewAlreadySendedListener, DataCustomProduct, TabStacker.TabStackInterface, FITAWebWidgetHandler,CustomPdpInterface.View, DeliveryDateInterface, ChangeStoreSelectedInterface {

    /**
     * Static, so this flag and the other static fields are shared by every PdpFragment instance,
     * not reset per screen.
     */
    private static boolean HEADER_PDP_DISABLE = false;
    public static ChangeStoreSelectedInterface changeStoreSelectedInterface;
    private ProductDetailController controller;

    public ProductDetailDto data;

    private static boolean HEADER_LOGO_ENABLED = true;

    private static Boolean recomendadorSZ = false;
    private String nickNameStore;

    private final int GET_LOGIN_CODE = 999;
    private static String TagTracking = Constants.TagsTracking.PDP.tag();
    private boolean isDigitalProduct = false;
    private boolean openwidgetrecomendador = false;
    /**
     * Indica si se agrega a mi bolsa o se compra ahora
     */
    public String compraroagregar = "";

    String optionsDelivery;

    private TextView txtStock = null;
    private TextView txtDescription = null;
    private TextView txtPaymentOptions = null;
    private TextView txtCharacteristics = null;
    private TextView tvWallet = null;
    private RelativeLayout RelativewebInfoadicional;
    private TextView lnTxtinfoadicional;
    private View viewMenuinfoadicional;

    private NestedScrollView scrollView;

    //  Views
    /**
     * EDD
     */
    public LinearLayout optEdd = null;
    public LinearLayout lnNewEdd = null;
    public TextView txtDisponibility = null;
    public Button btnAddBag = null;
    public Button btnAddBagDigital = null;
    private Button btnAddMyBagGiftRegistry = null;
    public Button btnPayNow = null;

    private CardView hemCardView;
    private TextView hemTextView;


    private Button btnCancel = null;
    private Button btnAcept = null;
    private TextInputEditText txtQuantity = null;
    private TextInputLayout itemQuantity;
    private int quantityTemp = 0;
    private ImageButton btn_quantity_less = null, btn_quantity_plus = null;
    private LinearLayout lnGWP = null;

    private ObjectSize sizeTag = null;

    private String fromPDP = "", actualColorTag = "", actualMaterial = "", actualTexture = "";
    private TextView quantityPDP = null;

    public LinearLayout linearEdd, linearFreeShipping;
    private TextView lblEdd;
    private LinearLayout contentInventoryBT;
    private TextView getDay, tomorrow, min_amount, moreStores;
    private TextView textExpressDelivery;

    String stimationTextDelivery;

    public LinearLayout linearWebView;



    private int dotsColor = 0, dotsColorUnselected = 0;

    private TextView msgAddressEdd;
    private TextView msgCCEdd;
    private TextView txtEddRange;

    RelativeLayout viewR;

    Boolean showReleaseDate = false;
    String ReleaseDate = "";
    private LinearLayout lyInstall;

    private boolean gotoStep0 = false;
    private boolean isCollections = false;
    public String productId;
    private boolean reloadImage = true;
    private String commerceId = "";
    private int newQuantity = 0;
    private String idCollection = "";
    private AddCollectionItemsParams addCollectionItemsParams = null;

    private boolean isFitFinderAvailabilityEventPublished = false;

    private GetUserEventsDto events = new GetUserEventsDto();

    private Boolean showViewInfoAdicional = true;

    private MinPiecesObject minPiecesObject;

    private ItrStatusDto itrStatusinfo;

    public TextView viewItr;

    private TextView titleAddress;
    private TextView titleCC;

    private int sizeButtonColor = 0;

    private CustomProductObj objCustomProduct = null;

    private LinearLayout btnCustomProduct;

    private TextView tvCustomProduct, tvMinimumPurchase;

    private LinearLayout fitAnalyticsLayout;

    private WebView mWebViewFitAnalytics;

    private FITAWebWidget mWidgetFitAnalytics;

    private TextView txtFitAnalytics;

    public boolean executeEventProductDetail = false;

    private String searchTerm = "";

    private String skuTracked="";

    private String defaultCP = "";

    private String PAGENAME = "pdp";

    public boolean isStockSend = false;

    private String determinateAddress = "";

    private Boolean isExpressDelivery = false;

    private Button btnBuyCC, btnBuyAddress;
    private Integer fromBuyNow = null;
    private ImageView ImageShareProduct;

    private String deliveryPriority = "";

    private String shipToAddressName = null, zipCode = null, newCode = null;
    private String changeCode = "";

    int count = 0;

    public String typeDelivery = "";
    public String typeDeliveryCP = "";


    /**
     * CP
     */

    private DeliveryDateInterface iDelivery;
    boolean selectedSellerFullfill = false;
    private TextView changeAddress;

    private TextView txtAddressPdp, txtAddressNickname,txtPromo;

    private String firstOpinion = "Sé el primero en opinar";

    private final String SCREEN_NAME_VALUE = "PDP";
    private final String ACTION_VALUE = "Comprar ahora";
    public boolean firstPdpTrackProductDetail = true;
    private boolean isFromScanner = false;
    private boolean isHomeDelivery =  false;

    // componentes del pdp
    private PromotionsSectionView promotionSectionView;

    private HeadInfoSectionView headInfoSectionView;
    private SizeRecommendationView sizeRecommendationView;
    private GiftByAmountSectionView giftByAmountSectionView;
    private GiftWithPurchaseSectionView giftWithPurchaseSectionView;
    private PromotionsSectionView.PromotionsSectionViewListener promotionSectionCallback =  new PromotionsSectionView.PromotionsSectionViewListener() {
        @Override
        public void onGwpLinkClicked() {
            // The gift-by-amount section may not exist, so the link is ignored in that case.
            if (giftByAmountSectionView != null) {
                giftByAmountSectionView.showDetails();
            }
        }
    };
    private GalleryProductView galleryProductView;
    private MarketPlaceSectionView marketPlaceSectionView;
    private CharacteristicsSectionView characteristicsSectionView;
    private View.OnClickListener promotionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View viewClicked) {
            // Tracks the tab using the first variant, so it expects data to hold at least one
            // variant.
            controller.trackTabs(Utilities.getString(R.string.see_more_promos),
                    data.getProductInfo(),
                    data.getVariantsInfo().get(0), idCollection);

            // Scrolls so the promotions section's window position becomes the scroll offset.
            int locationOnScreen[] = new int[2];
            promotionSectionView.getLocationInWindow(locationOnScreen);
            Point point = new Point(locationOnScreen[0], locationOnScreen[1]);
            scrollView.scrollTo(point.x,point.y);
        }
    };
    private CarouselSectionView carouselSectionView;
    private PolicySectionView policySectionView;
    private ProductFlagsView productFlagsView;
    private NimiSectionView nimiSectionView;
    private ConfigurableProductVariantsView cpVariantAttributesView;
    private RatingsAndReviewsSectionView ratingAndReviewsSectionView;

    private PdpPricesSectionView pdpPricesSectionView;

    private PdpCustomizablePresenter pdpCustomizablePresenter;
    private View rootView;
    private CharacteristicsSectionView.CharacteristicsSectionViewListener characteristicsSectionCallback = new CharacteristicsSectionView.CharacteristicsSectionViewListener() {
        @Override
        public void trackCharacteristicsInteraction() {
            // Sets reloadImage before tracking the characteristics interaction.
            reloadImage = true;
            controller.trackTabs(Utilities.getString(R.string.vermas),
                    data.getProductInfo(),
                    data.getVariantsInfo() != null ? data.getVariantsInfo().get(0) : null, idCollection);
        }
    };
    /**
     * Normalizes the quantity field when the keyboard's Done action is pressed.
     */
    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                int i = 1;
                if (!TextUtils.isEmpty(txtQuantity.getText()) && TextUtils.isDigitsOnly(txtQuantity.getText())) {
                    int quantity = Integer.parseInt(txtQuantity.getText().toString());
                    // Clamps the typed quantity to the range 1 to 999. For example, 12 stays 12, 0
                    // becomes 1 and 1500 becomes 999. Empty or non-digit text keeps the default of
                    // 1.
                    i = Math.max(Math.min(quantity, 999), 1);
                }

                // The clamped value is written back before validateQuantityValue runs, so
                // validation only ever sees a value between 1 and 999.
                txtQuantity.setText(String.valueOf(i));
                validateQuantityValue();

                InputMethodManager inputMethodManager = (InputMethodManager) AppContext.getInstance().getCurrentActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                // This toggles the soft keyboard rather than hiding it outright, so it relies on
                // the keyboard being open when Done is pressed.
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

                txtQuantity.clearFocus();
                // Returning true consumes the Done action; any other action returns false and
                // keeps its default handling.
                return true;
            }
            return false;
        }
    };


    private boolean btAsa = false;


    public PdpFragment() {
        // The global "botonHome" flag is cleared each time a PdpFragment is constructed.
        AppContext.getInstance().getGlobalParams().put("botonHome", Boolean.FALSE);
        setTAG(TagTracking);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This static field always points at the most recently created PdpFragment, so
        // store-change callbacks reach only that instance.
        changeStoreSelectedInterface = this;


        List<EventInfoDto> lis =  new ArrayList<EventInfoDto>();
        if(AppContext.getUserEvents() != null) {
            if(AppContext.getUserEvents().getEventList() != null ) {
                for (EventInfoDto eventInfoDto: AppContext.getUserEvents().getEventList()) {
                    // Only events whose status is none of these exact, case-sensitive strings are
                    // offered. English and Spanish spellings of closed and suspended are both
                    // listed, so a new status wording would pass the filter.
                    if (!eventInfoDto.getEventStatus().equals("Closed") &&
                            !eventInfoDto.getEventStatus().equals("Cerrado") &&
                            !eventInfoDto.getEventStatus().equals("Evento Extemporaneo") &&
                            !eventInfoDto.getEventStatus().equals("Validity off active") &&
                            !eventInfoDto.getEventStatus().equals("Suspendido") &&
                            !eventInfoDto.getEventStatus().equals("Suspendido por Tiempo")) {
                        lis.add(eventInfoDto);
                    }

                }

                // The filtered list replaces the event list only when the user's events and their
                // list both exist. Otherwise events keeps the empty GetUserEventsDto created with
                // the field.
                events.setEventList(lis);
                events.setTotalEvents(lis.size());
            }
        }

        // Resets the shared last position to 0 whenever a product detail screen is created.
        ScreenManager.getInstance().setLastPosition(0);

        iDelivery = this;

    }

    /**
     * **************************************** TRACKING SALESFORCE ****************************************
     */

    public void tagSalesForceDetail(){
        Context context = Melvalor.getInstance().getScreenForActivity(getActivity());
        // Nothing is reported when Melvalor has no screen context for this activity.
        if(context != null) {
            // Empty fields are sent as empty strings, never as null.
            String productId = !TextUtils.isEmpty(data.getProductInfo().getProductId()) ? data.getProductInfo().getProductId() : "";
            String category = !TextUtils.isEmpty(data.getProductInfo().getCategoryId()) ? data.getProductInfo().getCategoryId() : "";
            String productName = !TextUtils.isEmpty(data.getProductInfo().getBrand()) ? data.getProductInfo().getBrand() : "";
            String description = !TextUtils.isEmpty(data.getProductInfo().getShortDescription()) ? data.getProductInfo().getShortDescription() : "";
            String imageMedium =data.getProductInfo().getImages() != null && !TextUtils.isEmpty(data.getProductInfo().getImages().getSm()) ? data.getProductInfo().getImages().getSm() : "";

            // The reported price is the lowest valid one. It starts from the list price, takes the
            // sale price if valid and lower, then takes the promo price only if valid and lower
            // than that result. With list 500, sale 400 and promo 350 it reports 350; with promo
            // 450 it reports 400.
            Double valueMin = data.getProductInfo().getListPrice();
            if(Toolbox.isPriceValid(data.getProductInfo().getSalePrice()) && data.getProductInfo().getSalePrice() < valueMin){
                valueMin = data.getProductInfo().getSalePrice();
            }

            Double price = null;
            if(Toolbox.isPriceValid(data.getProductInfo().getPromoPrice()) && data.getProductInfo().getPromoPrice() < valueMin){
                price = data.getProductInfo().getPromoPrice();
            }

            Double priceTag =  price != null ? price : valueMin;

            Product product = new Product(productId);
            product.imageUrl = imageMedium;
            product.url = "";
            product.price = priceTag;
            product.description = description;

            context.viewItemDetail(product);
        }
    }

    /**
     * Reports an add-to-cart to Melvalor with the entered quantity, using the same price rule as
     * tagSalesForceDetail.
     */
    private void tagSalesForceAddToCart(){
        Context context = Melvalor.getInstance().getScreenForActivity(getActivity());
        if(context != null) {
            String productId = !TextUtils.isEmpty(data.getProductInfo().getProductId()) ? data.getProductInfo().getProductId() : "";
            String productName = !TextUtils.isEmpty(data.getProductInfo().getShortDescription()) ? data.getProductInfo().getShortDescription() : "";
            String imageUrl = data.getProductInfo().getImages() != null && !TextUtils.isEmpty(data.getProductInfo().getImages().getSm()) ? data.getProductInfo().getImages().getSm() : "";
            // A missing or empty quantity field counts as 1 piece, and the text is parsed as an
            // integer when the line item is built.
            String quantity = this.txtQuantity != null && !this.txtQuantity.getText().toString().isEmpty() ? this.txtQuantity.getText().toString() : "1";

            // Uses the same lowest-valid-price rule as tagSalesForceDetail, so the viewed price
            // and the added-to-cart price match.
            Double valueMin = data.getProductInfo().getListPrice();
            if(Toolbox.isPriceValid(data.getProductInfo().getSalePrice()) && data.getProductInfo().getSalePrice() < valueMin){
                valueMin = data.getProductInfo().getSalePrice();
            }

            Double price = null;
            if(Toolbox.isPriceValid(data.getProductInfo().getPromoPrice()) && data.getProductInfo().getPromoPrice() < valueMin){
                price = data.getProductInfo().getPromoPrice();
            }

            Double priceTag =  price != null ? price : valueMin;

            Product product = new Product(productId);
            product.imageUrl = imageUrl;
            product.url = "";
            product.price = priceTag;
            product.description = productName;

            context.addToCart(new LineItem(product,Integer.parseInt(quantity)));
        }
    }


    /**
     * Sets the free-shipping destination title from the login state and the selected address or
     * postal code.
     */
    private void initCPLogin(){

        // The free-shipping title stays hidden unless one of the branches below has text to show.
        titleAddress.setVisibility(View.GONE);
        // Logged-in users see, in order of preference, the determined address, then the selected
        // postal code, then the selected address name. Logged-out users only ever see a numeric
        // postal code.
        if(AppContext.getInstance().isLoggedIn()) {
            if(!TextUtils.isEmpty(determinateAddress)) {
                titleAddress.setVisibility(View.VISIBLE);
                titleAddress.setText(AppContext.getInstance().getContext().getString(R.string.envia_gratis) + " " + determinateAddress);
            }else if(!TextUtils.isEmpty(SelectedStore.getInstance().cpSelect)) {

                // A numeric cpSelect is treated as a postal code and uses the postal-code label;
                // anything else shows the stored address name.
                if(isNumeric(SelectedStore.getInstance().cpSelect)){
                    titleAddress.setVisibility(View.VISIBLE);
                    titleAddress.setText(getString(R.string.envia_gratis_cp) + " " + SelectedStore.getInstance().cpSelect);

                }else {
                    titleAddress.setVisibility(View.VISIBLE);
                    titleAddress.setText(AppContext.getInstance().getContext().getString(R.string.envia_gratis) + " " + SelectedStore.getInstance().addressName);
                }
            }
        } else if(isNumeric(SelectedStore.getInstance().cpSelect)){
            titleAddress.setVisibility(View.VISIBLE);
            titleAddress.setText(getString(R.string.envia_gratis_cp) + " " + SelectedStore.getInstance().cpSelect);
        }
    }

}
