/*
 * Shows one product's detail page. onCreateView reads the product from its arguments and creates a
 * ProductDetailController once, and configureController then finds the views, builds the sections
 * and attaches listeners; setters, onResume and clicks depend on that having run. The controller
 * pushes section models back through the set...Info methods. It hands network results to
 * onDataLoadFinished, which dispatches by operation or by response type. Store and postal-code
 * choices, shared through SelectedStore, global params and shared preferences, drive the pickup
 * and home-delivery blocks built in reloadInfoInventory. Add-to-bag and buy-now both build their
 * request in getCollectionItemParams, and views and adds are reported to several analytics
 * channels.
 */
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
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.lanvotro.instrument.LanvoTro;
import com.zaldenex.sdk.android.ZaldeNex;
import java.util.HashMap;
import java.util.Map;
import mx.com.mitedor.shoppingapp.common.ZaldeNexSdk;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.DynamicAttribute;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.Flag;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.browse.common.WaysPdpPreferences;
import mx.com.zaltavan.shoppingapp.browse.interfaces.UserEventsInterface;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.EstimatedDeliveryDateModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.ProductEDD;
import mx.com.zaltavan.shoppingapp.common.GroovinAdsManager;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseParamsManager;
import mx.com.zaltavan.shoppingapp.common.firebase.PerformanceManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.searchbar.view.SearchBarFragment;
import org.apache.commons.lang3.BooleanUtils;
import mx.com.zaltavan.shoppingapp.browse.interfaces.ChangeAddressSelectedInterface;
import mx.com.zaltavan.shoppingapp.browse.pdp.characteristics.CharacteristicsSectionModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.gallery.GalleryProductModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.gift_by_amount.GiftByAmountModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.head_info.HeadInfoModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.marketplace.MarketPlaceSectionModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.GiftWithPurchaseModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.ProductBasicDetailsModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.nimi.NimiSectionModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.pdp_prices.PricesSectionModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.policy.PolicySectionModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.promotions.PromotionsSectionModel;
import mx.com.zaltavan.shoppingapp.browse.pdp.size_recommendation.SizeRecommendationSectionModel;
import mx.com.zaltavan.shoppingapp.browse.ratingandreviews.model.RatingsAndReviewSectionModel;
import mx.com.zaltavan.shoppingapp.floatingselectstore.SelectMyAddressWithCPFragment;
import mx.com.zaltavan.shoppingapp.floatingselectstore.SelectMyStoreWithCPFragment;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Handler;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.product.ProductDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.VariantsInfo;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import android.graphics.Color;
import java.sql.Timestamp;
import java.util.Objects;
import mx.com.zaltavan.shoppingapp.common.MinPieces;
import mx.com.zaltavan.shoppingapp.common.loading.LoaderType;
import mx.com.zaltavan.shoppingapp.utils.CheckoutUtilities;
import android.animation.ObjectAnimator;
import android.content.Intent;
import com.dynatrace.android.callback.Callback;
import java.io.Serializable;
import mx.com.zaltavan.shoppingapp.browse.pdp.fitanalytics.ModalFitAnalyticsActivity;
import mx.com.zaltavan.shoppingapp.searchbar.model.SearchBarModel;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import androidx.annotation.RequiresApi;
import com.androidnetworking.AndroidNetworking;
import com.bumptech.glide.Glide;
import mx.com.zaltavan.shoppingapp.MainActivity;
import android.os.Parcelable;
import android.text.Html;
import mx.com.zaltavan.atgadapterclient.dto.shipments.EstimatedDeliveryDateDto;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.AddItemToEventModel;
import mx.com.zaltavan.shoppingapp.common.ModalAddProductToGiftTableActivity;
import mx.com.zaltavan.shoppingapp.common.ModalWebViewNavigationActivity;
import mx.com.zaltavan.shoppingapp.utils.PdpUtils;
import mx.com.zaltavan.uicomponents.ViewTooltip;
import java.util.Collections;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.Gift;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductInfo;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagDetailsV2Dto;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.CollectionProduct;
import mx.com.zaltavan.shoppingapp.utils.AlertUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import androidx.core.content.FileProvider;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.GetSellersOfferDetailsPdpDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.SharingDataDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.AddedCollectionDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagItem;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagProduct;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.AddToCartEventModel;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;
import android.app.Activity;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.additem.AddItemToEventDto;
import mx.com.zaltavan.shoppingapp.browse.pdp.controller.DynamicAttributesLogic;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.AttributeDynamicObj;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.AttributeDynamicObjDetail;
import mx.com.zaltavan.shoppingapp.common.ModalAddProductToGiftTableController;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.managers.FacebookEventsManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.EventStatus;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.UnderlineSpan;
import com.fitanalytics.webwidget.ManufacturedSize;
import com.fitanalytics.webwidget.WidgetOptions;
import java.util.Iterator;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.VariantsObjDetail;
import mx.com.zaltavan.shoppingapp.common.managers.CheckoutManager;
import mx.com.zaltavan.shoppingapp.myaccount.login.view.LoginActivity;
import android.content.res.ColorStateList;
import android.widget.FrameLayout;
import com.zaltavan.uicompose.feature.bazarvoice.presentation.view.BazaarVoiceCarouselFragment;
import mx.com.zaltavan.shoppingapp.utils.BundleUtil;
import androidx.core.content.ContextCompat;
import mx.com.zaltavan.shoppingapp.browse.pdp.servicesInstall.ServicesInstallActivity;

/**
 * Product detail screen. It builds the section views, reacts to the controller's data loads,
 * handles quantity input and delivery or store changes, and reports views and add-to-cart events
 * to Melvalor.
 */
public class PdpFragment extends BaseFragment implements ProductDetailController.DataLoadListener,
        View.OnClickListener, ViewPagerEx.OnPageChangeListener,RatingsAndReviewsParam, ProductReviewFragment.ReviewAlreadySendedListener, DataCustomProduct, TabStacker.TabStackInterface, FITAWebWidgetHandler,CustomPdpInterface.View, DeliveryDateInterface, ChangeStoreSelectedInterface {

    /**
     * Static, so this flag and HEADER_LOGO_ENABLED are shared by every PdpFragment instance. In
     * the shown code they are only written in onResume, when remote configuration disables the
     * header, and from then on every later page reads the changed values as well.
     */
    private static boolean HEADER_PDP_DISABLE = false;
    /**
     * Static reference to the most recently created page: onCreate assigns this, so a store chosen
     * on another screen reaches onChangeStore of the newest PdpFragment, not necessarily the one
     * that opened the selector.
     */
    public static ChangeStoreSelectedInterface changeStoreSelectedInterface;

    //Controller
    private ProductDetailController controller;

    //Data
    public ProductDetailDto data;

    private static boolean HEADER_LOGO_ENABLED = true;

    /**
     * Static and shared across pages. onCreateView resets it to false, and the fit-analytics modal
     * result sets it from its "setting_size" extra. Add-to-cart tracking then reports recommender
     * attribution "Y" when it is true.
     */
    private static Boolean recomendadorSZ = false;

    private String nickNameStore;

    /**
     * onActivityResult compares against the literal 999, which equals this value, so a result for
     * this code hides the collection modal toolbar when the page runs in collection mode.
     */
    private final int GET_LOGIN_CODE = 999;
    /**
     * Passed to setTAG in the constructor so the base fragment is registered under the PDP
     * tracking tag.
     */
    private static String TagTracking = Constants.TagsTracking.PDP.tag();
    private boolean isDigitalProduct = false;
    /**
     * Becomes true once the fit-analytics modal is opened from txtFitAnalytics. trackingAddToCar
     * then reports recommender attribution "Y" as long as a size tag exists.
     */
    private boolean openwidgetrecomendador = false;
    /**
     * Indica si se agrega a mi bolsa o se compra ahora
     */
    public String compraroagregar = "";

    /**
     * Concatenation of typeDelivery and typeDeliveryCP built by clickCollecShippingType. It is
     * sent as the delivery option in the estimation event published by saveTaggeo.
     */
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
    /**
     * Last value parsed by the quantity TextWatcher while the field has focus. A typed 0 is
     * replaced by "1" there.
     */
    private int quantityTemp = 0;
    private ImageButton btn_quantity_less = null, btn_quantity_plus = null;
    private LinearLayout lnGWP = null;

    private ObjectSize sizeTag = null;

    /**
     * fromPDP is the source screen from the "fromPdp" argument. trackEventProductDetail rewrites
     * it in place to a tracking label, so later calls see the rewritten value. The three tags are
     * filled from the current variant there and reused by add-to-cart tracking.
     */
    private String fromPDP = "", actualColorTag = "", actualMaterial = "", actualTexture = "";
    private TextView quantityPDP = null;

    public LinearLayout linearEdd, linearFreeShipping;
    private TextView lblEdd;
    private LinearLayout contentInventoryBT;
    private TextView getDay, tomorrow, min_amount, moreStores;
    private TextView textExpressDelivery;

    String stimationTextDelivery;

    public LinearLayout linearWebView;

    /**
     * Kept so findViews can apply the colors to the gallery even when setDotsColor runs before the
     * gallery view exists. With 0 the gallery gets whatever updateDotColors does with 0.
     */
    private int dotsColor = 0, dotsColorUnselected = 0;

    private TextView msgAddressEdd;
    private TextView msgCCEdd;
    private TextView txtEddRange;

    RelativeLayout viewR;

    /**
     * Set by setPresaleReleaseDate together with ReleaseDate. setEdd then shows ReleaseDate in
     * place of the estimated range. Neither value is reset by the shown code once set.
     */
    Boolean showReleaseDate = false;

    String ReleaseDate = "";
    private LinearLayout lyInstall;

    /**
     * Stored only by validateToContinueToAddProductToBag on the add-to-bag path, and reset to
     * false in onResume. When the bag update result arrives, true starts checkout with full
     * add-to-cart tracking and false only shows the result alert.
     */
    private boolean gotoStep0 = false;
    private boolean isCollections = false;
    public String productId;
    /**
     * When true, onResume asks the controller to reload every section model. Clicks that leave the
     * page (EDD, share, ITR, characteristics) set it to true. Returning from gift selection sets
     * it to false, so the gift just chosen isn't replaced by a reload.
     */
    private boolean reloadImage = true;
    private String commerceId = "";
    /**
     * Quantity sent in the last successful add from addProductBag, or 1 when the bag already holds
     * the selected gift. It is added to the field value in the max-pieces check and in the gift
     * bag update.
     */
    private int newQuantity = 0;
    private String idCollection = "";
    /**
     * Last request built by getCollectionItemParams. The gift-registry result (request code 44)
     * reuses it to build the add-to-event model, so it must have been filled before that modal was
     * opened.
     */
    private AddCollectionItemsParams addCollectionItemsParams = null;

    /**
     * Makes tagFitFinderAvailability publish only once per page instance, whichever of its three
     * callers comes first.
     */
    private boolean isFitFinderAvailabilityEventPublished = false;

    /**
     * Open gift-registry events filtered in onCreate. An empty or unset total hides the
     * gift-registry button in showGiftButton, and the list is passed to the add-to-event modal.
     */
    private GetUserEventsDto events = new GetUserEventsDto();

    private Boolean showViewInfoAdicional = true;

    private MinPiecesObject minPiecesObject;

    /**
     * Null until the first stock (ITR) response. updateGalleryImages requests stock while it is
     * null and reads the cached statuses afterwards.
     */
    private ItrStatusDto itrStatusinfo;

    public TextView viewItr;

    private TextView titleAddress;
    private TextView titleCC;

    /**
     * Handed to the ProductDetailController constructor, so a value set through
     * setVariantSizeColor only takes effect if it arrives before onCreateView creates the
     * controller.
     */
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

    /**
     * SKU last reported by trackEventProductDetail. A repeated call for the same SKU sends
     * nothing, and a variant change to a new SKU sends again.
     */
    private String skuTracked="";

    private String defaultCP = "";

    /**
     * Page name passed to the EDD web service call in reloadInfoInventory.
     */
    private String PAGENAME = "pdp";

    /**
     * Makes the first stock response the only one that triggers trackEventProductDetail. Later
     * stock updates only change the label.
     */
    public boolean isStockSend = false;

    private String determinateAddress = "";

    /**
     * The buy-now buttons fill these four fields, and goToCheckout copies them onto the product
     * and then clears them, so a later buy now without a delivery choice doesn't inherit stale
     * values.
     */
    private Boolean isExpressDelivery = false;

    private Button btnBuyCC, btnBuyAddress;
    private Integer fromBuyNow = null;
    private ImageView ImageShareProduct;

    private String deliveryPriority = "";

    /**
     * zipCode and shipToAddressName are exclusive: the address buy button sets one and nulls the
     * other. newCode is the postal code read back from the "WaysToPDP" preferences.
     */
    private String shipToAddressName = null, zipCode = null, newCode = null;
    /**
     * Written to the "WaysToPDP" preferences by saveCP in onResume, where reloadInfoInventory
     * reads it back as the zip code.
     */
    private String changeCode = "";

    /**
     * Counts successful EDD responses in reloadInfoInventory. Only the third one triggers the
     * delivery-option tagging there.
     */
    int count = 0;

    /**
     * Two-character delivery codes set by clickCollecShippingType. They are never cleared by each
     * other, so optionsDelivery can combine a pickup code with a home code from an earlier call.
     */
    public String typeDelivery = "";
    public String typeDeliveryCP = "";

    /**
     * CP
     */

    private DeliveryDateInterface iDelivery;
    /**
     * When true, reloadInfoInventory, loadDefaults and the EDD callback hide the store-pickup
     * title and inventory block.
     */
    boolean selectedSellerFullfill = false;
    private TextView changeAddress;

    private TextView txtAddressPdp, txtAddressNickname,txtPromo;

    /**
     * Compared with the text the header section passes to goToModalRAndR, to choose between the
     * first-opinion and score tracking events.
     */
    private String firstOpinion = "Sé el primero en opinar";

    private final String SCREEN_NAME_VALUE = "PDP";
    private final String ACTION_VALUE = "Comprar ahora";
    public boolean firstPdpTrackProductDetail = true;
    private boolean isFromScanner = false;
    /**
     * Set by setEdd to true when the EDD model has a delivery address. The minimum-pieces check on
     * the pay button only applies then.
     */
    private boolean isHomeDelivery =  false;

    // componentes del pdp
    private PromotionsSectionView promotionSectionView;

    private HeadInfoSectionView headInfoSectionView;
    private SizeRecommendationView sizeRecommendationView;
    private GiftByAmountSectionView giftByAmountSectionView;
    private GiftWithPurchaseSectionView giftWithPurchaseSectionView;
    /**
     * A link click in the promotions section opens the gift-by-amount details, if that section
     * view already exists.
     */
    private PromotionsSectionView.PromotionsSectionViewListener promotionSectionCallback =  new PromotionsSectionView.PromotionsSectionViewListener() {
        @Override
        public void onGwpLinkClicked() {
            if (giftByAmountSectionView != null) {
                giftByAmountSectionView.showDetails();
            }
        }
    };
    private GalleryProductView galleryProductView;
    private MarketPlaceSectionView marketPlaceSectionView;
    private CharacteristicsSectionView characteristicsSectionView;
    /**
     * Attached to the nimi section. It tracks the click against the first variant, then scrolls
     * the page to the promotions section's window position. The window coordinates are used
     * directly as the scroll offset.
     */
    private View.OnClickListener promotionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View viewClicked) {
            controller.trackTabs(Utilities.getString(R.string.see_more_promos),
                    data.getProductInfo(),
                    data.getVariantsInfo().get(0), idCollection);

            int locationOnScreen[] = new int[2];
            promotionSectionView.getLocationInWindow(locationOnScreen);
            Point point = new Point(locationOnScreen[0], locationOnScreen[1]);
            scrollView.scrollTo(point.x,point.y);
        }
    };

    //UI Components
    private CarouselSectionView carouselSectionView;

    private PolicySectionView policySectionView;
    private ProductFlagsView productFlagsView;
    private NimiSectionView nimiSectionView;
    private ConfigurableProductVariantsView cpVariantAttributesView;
    private RatingsAndReviewsSectionView ratingAndReviewsSectionView;

    private PdpPricesSectionView pdpPricesSectionView;

    private PdpCustomizablePresenter pdpCustomizablePresenter;
    private View rootView;
    /**
     * Marks the page for a model reload on return, then tracks the "see more" interaction with the
     * first variant, or null when the product has no variants.
     */
    private CharacteristicsSectionView.CharacteristicsSectionViewListener characteristicsSectionCallback = new CharacteristicsSectionView.CharacteristicsSectionViewListener() {
        @Override
        public void trackCharacteristicsInteraction() {
            reloadImage = true;
            controller.trackTabs(Utilities.getString(R.string.vermas),
                    data.getProductInfo(),
                    data.getVariantsInfo() != null ? data.getVariantsInfo().get(0) : null, idCollection);
        }
    };
    /**
     * On the keyboard's Done action the field is clamped to 1..999. For example "0" becomes 1,
     * "1500" becomes 999, and empty or non-digit text becomes 1. The pay button is then rechecked
     * against minimum pieces and the focus dropped. Other actions are not consumed.
     */
    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                int i = 1;
                if (!TextUtils.isEmpty(txtQuantity.getText()) && TextUtils.isDigitsOnly(txtQuantity.getText())) {
                    int quantity = Integer.parseInt(txtQuantity.getText().toString());
                    i = Math.max(Math.min(quantity, 999), 1);
                }

                txtQuantity.setText(String.valueOf(i));
                validateQuantityValue();

                // Toggles the soft keyboard through the current activity. The field's focus is
                // cleared right after.
                InputMethodManager inputMethodManager = (InputMethodManager) AppContext.getInstance().getCurrentActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

                txtQuantity.clearFocus();
                return true;
            }
            return false;
        }
    };

    /**
     * When true, home-delivery message updates keep the ASA delivery text instead of writing
     * default messages. GetObject sets it from the EDD service flag, and range-of-days home
     * entries set it from their own flag.
     */
    private boolean btAsa = false;

    /**
     * Resets the global "botonHome" flag to false at construction, so onResume only returns early
     * if something sets it to true after this page was created.
     */
    public PdpFragment() {
        AppContext.getInstance().getGlobalParams().put("botonHome", Boolean.FALSE);
        setTAG(TagTracking);
    }

    /**
     * Publishes this page as the static store-change target, then copies into events only the
     * user's gift-registry events whose status is not among six closed or suspended statuses. For
     * example, of three events with statuses "Activo", "Cerrado" and "Suspendido", only the first
     * is kept and the total becomes 1.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeStoreSelectedInterface = this;

        List<EventInfoDto> lis =  new ArrayList<EventInfoDto>();
        if(AppContext.getUserEvents() != null) {
            if(AppContext.getUserEvents().getEventList() != null ) {
                for (EventInfoDto eventInfoDto: AppContext.getUserEvents().getEventList()) {
                    if (!eventInfoDto.getEventStatus().equals("Closed") &&
                            !eventInfoDto.getEventStatus().equals("Cerrado") &&
                            !eventInfoDto.getEventStatus().equals("Evento Extemporaneo") &&
                            !eventInfoDto.getEventStatus().equals("Validity off active") &&
                            !eventInfoDto.getEventStatus().equals("Suspendido") &&
                            !eventInfoDto.getEventStatus().equals("Suspendido por Tiempo")) {
                        lis.add(eventInfoDto);
                    }

                }

                // events is replaced only when the user's event list exists. Otherwise it keeps
                // the empty GetUserEventsDto it was created with, whose total showGiftButton then
                // treats as no events.
                events.setEventList(lis);
                events.setTotalEvents(lis.size());
            }
        }

        // Resets the screen manager's stored list position to 0 when the detail page opens.
        ScreenManager.getInstance().setLastPosition(0);

        iDelivery = this;

    }

    /**
     * **************************************** TRACKING SALESFORCE ****************************************
     */

    public void tagSalesForceDetail(){
        // Reports a product view to Melvalor. Price is the lowest valid of list, sale and promo:
        // with list 500, sale 400 and promo 350 it sends 350. With promo 450 the promo is not
        // below 400, so it sends 400. The product id, short description and small image fall back
        // to empty strings.
        com.melvalor.android.Context context = Melvalor.getInstance().getScreenForActivity(getActivity());
        // Nothing is reported when Melvalor has no screen context for this activity.
        if(context != null) {
            String productId = !TextUtils.isEmpty(data.getProductInfo().getProductId()) ? data.getProductInfo().getProductId() : "";
            String category = !TextUtils.isEmpty(data.getProductInfo().getCategoryId()) ? data.getProductInfo().getCategoryId() : "";
            String productName = !TextUtils.isEmpty(data.getProductInfo().getBrand()) ? data.getProductInfo().getBrand() : "";
            String description = !TextUtils.isEmpty(data.getProductInfo().getShortDescription()) ? data.getProductInfo().getShortDescription() : "";
            String imageMedium =data.getProductInfo().getImages() != null && !TextUtils.isEmpty(data.getProductInfo().getImages().getSm()) ? data.getProductInfo().getImages().getSm() : "";

            // valueMin starts at the list price and is replaced by the sale price only when that
            // is valid and lower, or when there is no list price.
            Double valueMin = data.getProductInfo().getListPrice();
            if(Toolbox.isPriceValid(data.getProductInfo().getSalePrice()) && (valueMin == null || data.getProductInfo().getSalePrice() < valueMin)){
                valueMin = data.getProductInfo().getSalePrice();
            }

            Double price = null;
            if(Toolbox.isPriceValid(data.getProductInfo().getPromoPrice()) && (valueMin == null || data.getProductInfo().getPromoPrice() < valueMin)){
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
        com.melvalor.android.Context context = Melvalor.getInstance().getScreenForActivity(getActivity());
        if(context != null) {
            String productId = !TextUtils.isEmpty(data.getProductInfo().getProductId()) ? data.getProductInfo().getProductId() : "";
            String productName = !TextUtils.isEmpty(data.getProductInfo().getShortDescription()) ? data.getProductInfo().getShortDescription() : "";
            String imageUrl = data.getProductInfo().getImages() != null && !TextUtils.isEmpty(data.getProductInfo().getImages().getSm()) ? data.getProductInfo().getImages().getSm() : "";
            // An empty quantity field counts as 1. The text is parsed as an int for the line item
            // below.
            String quantity = this.txtQuantity != null && !this.txtQuantity.getText().toString().isEmpty() ? this.txtQuantity.getText().toString() : "1";

            Double valueMin = data.getProductInfo().getListPrice();
            if(Toolbox.isPriceValid(data.getProductInfo().getSalePrice()) && (valueMin == null || data.getProductInfo().getSalePrice() < valueMin)){
                valueMin = data.getProductInfo().getSalePrice();
            }

            Double price = null;
            if(Toolbox.isPriceValid(data.getProductInfo().getPromoPrice()) && (valueMin == null || data.getProductInfo().getPromoPrice() < valueMin)){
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
     * Chooses the free-shipping title. A logged-in user sees the determined address, or else the
     * numeric postal code, or else the stored address name. A guest sees the title only when the
     * selected postal code is numeric, and otherwise it stays hidden.
     */
    private void initCPLogin(){

        titleAddress.setVisibility(View.GONE);
        if(AppContext.getInstance().isLoggedIn()) {
            if(!TextUtils.isEmpty(determinateAddress)) {
                titleAddress.setVisibility(View.VISIBLE);
                titleAddress.setText(AppContext.getInstance().getContext().getString(R.string.envia_gratis) + " " + determinateAddress);
            }else if(!TextUtils.isEmpty(SelectedStore.getInstance().cpSelect)) {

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

    /**
     * Refreshes the page each time it becomes visible. The order matters: the store selector and
     * free-shipping title update first, saveCP writes the zip code that reloadInfoInventory later
     * reads, and the "botonHome" early return skips header setup, model reload and every analytics
     * event below.
     */
    @Override
    public void onResume() {
        super.onResume();
        ZaldeNexSdk.Companion.getInstance();
        // ZaldeNex gets the profile id only for a logged-in user with a non-empty id. Otherwise the
        // user id is cleared with null.
        ZaldeNex.setUserId(AppContext.getInstance().isLoggedIn() && !TextUtils.isEmpty(Utilities.getUserProfileId())? Utilities.getUserProfileId() : null);
        // Marks background work as pending. The push-token callback below marks it finished once
        // the ad event has been sent.
        controller.backgroundWorkFinished(false);
        // Without store selection the new delivery block stays hidden, and initCPLogin is skipped.
        showSelectStore();
        if (SelectedStore.getInstance().isEnable) {
            initCPLogin();
        } else {
            lnNewEdd.setVisibility(View.GONE);
        }
        Log.e("PdpFragment", "ONRESUME");
        // Stores changeCode and nickNameStore under "WaysToPDP", the same keys reloadInfoInventory
        // reads as zip code and store nickname.
        saveCP(changeCode, nickNameStore);
        // A true "botonHome" flag ends onResume here, leaving the header, navigation and analytics
        // as they were.
        if (AppContext.getInstance().getGlobalParams().containsKey("botonHome") &&
                (Boolean) AppContext.getInstance().getGlobalParams().get("botonHome")) {
            return;
        }
        // Only a remote value of true changes the static header flags. false or null leaves them
        // as they are.
        if(FirebaseManager.getInstance().isHeaderPDPDisable() != null)
            if (FirebaseManager.getInstance().isHeaderPDPDisable()) {
                HEADER_LOGO_ENABLED = false;
                HEADER_PDP_DISABLE = FirebaseManager.getInstance().isHeaderPDPDisable();
            }
        interactionListener.enableMegaMenu(true);
        // A page reached by typing a search hides the logo and is configured differently in the
        // header call.
        boolean isFromInput = WaysPdpPreferences.Companion.isSearchFromInput();
        interactionListener.initCustomHeader(true, true, !isFromInput && HEADER_LOGO_ENABLED, !isFromInput, true, "", isFromInput, HEADER_PDP_DISABLE);
        ScreenManager.getInstance().textSearchBar(searchTerm);
        interactionListener.showNavigation(true);
        // Reloads every section model when a click that leaves the page asked for it. After gift
        // selection reloadImage is false, so the models are kept.
        if (reloadImage) {
            controller.reloadModels();
        } else {
            reloadImage = false;
        }
        showPromoWallet();
        gotoStep0 = false;
        SharedPreferences sharedPreferences =
                AppContext.getInstance().getContext().getSharedPreferences("Site", Context.MODE_PRIVATE);
        SharedPreferences sharedPreferencesExperimentId =
                AppContext.getInstance().getContext().getSharedPreferences("experimentId_Search", Context.MODE_PRIVATE);
        SharedPreferences sharedPreferencesSft =
                AppContext.getInstance().getContext().getSharedPreferences("sfEngine", Context.MODE_PRIVATE);
        // Each value defaults to "" when its preference is missing. The "Site" text is stripped
        // from the site, so "DemoSite" is sent as "Demo".
        String site = sharedPreferences.getString("DCC", "");
        String experimentId = sharedPreferencesExperimentId.getString("experimentId", "");
        String sfEngine = sharedPreferencesSft.getString("sfEngine", "");

        if (site != null && site != "") {
            site = site.replace("Site", "");
        }

        // Open-view event: the result field carries the product type and the category field the
        // product id, together with the profile and session ids read from stored properties.
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.name_open_view), "PDP");
        bundle.putString("action", "customOpenView");
        bundle.putString(getString(R.string.result_analytics),data.getProductInfo().getType());
        bundle.putString(getString(R.string.cat_analytics),data.getProductInfo().getProductId());
        bundle.putString("customOpenView", "1");
        bundle.putString(getString(R.string.user_id), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId));
        bundle.putString(getString(R.string.user_id_nc), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId));
        bundle.putString("site", site);
        bundle.putString("experimentId", experimentId);
        bundle.putString("sfEngine", sfEngine);
        bundle.putString("seccion", "Ecommerce");
        LiverpoolAnalytics.publish(getString(R.string.customOpenView),bundle,ShoppingAppApplication.getAppContext());

        // The same bundle is cleared and reused for the content-view event. Its content field is a
        // one-item JSON array with quantity "1".
        bundle.clear();
        bundle.putString(getString(R.string.category_analytics),data.getProductInfo().getCategoryName());
        bundle.putString(getString(R.string.price), data.getProductInfo().getSalePrice().toString());
        bundle.putString(getString(R.string.af_content),"[{\"id\": \""+data.getProductInfo().getProductId()+"\", \"quantity\": \"1\"}]");
        bundle.putString(getString(R.string.sku_generic),data.getProductInfo().getProductId());
        bundle.putString(getString(R.string.currency),"MXN");
        LiverpoolAnalytics.publish(getString(R.string.content_view),bundle, ShoppingAppApplication.getAppContext());
        // Scanner-originated pages also publish a product-scan event with product id and sale
        // price.
        if (isFromScanner){
            bundle.clear();
            bundle.putString(getString(R.string.sku_generic), data.getProductInfo().getProductId());
            bundle.putString(getString(R.string.price), data.getProductInfo().getSalePrice().toString());
            LiverpoolAnalytics.publish(getString(R.string.af_escaneo_producto),bundle,ShoppingAppApplication.getAppContext());
        }
        // The product view is sent to the ads tracker only after the push token is obtained, since
        // the token is its user id. A failed token request sends nothing and leaves background
        // work pending.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (task.isSuccessful()) {
                            Map<String, String> data1 = new HashMap<>();
                            data1.put(GroovinAdsManager.SKU, data.getProductInfo().getDefaultSkuId());
                            data1.put(GroovinAdsManager.ID_CATEGORY, data.getProductInfo().getCategoryId());
                            data1.put(GroovinAdsManager.UID, task.getResult());
                            GroovinAdsManager.trackPdp(data1);
                            if (controller != null) {
                                controller.backgroundWorkFinished(true);
                            }
                        }
                    }
                });
        // The gift-MSI check runs only when its remote flag is on.
        if(FirebaseManager.getInstance().isMsiGiftEnabled()) {
            controller.verifyGiftMsi();
        }
        // Refreshes the install-services link, then stops the PDP performance trace and reports
        // the page name.
        showServicesInstall();
        PerformanceManager.Companion.getInstance().stop(PerformanceManager.AttributeValue.PDP);
        LanvoTro.sendNewPageNamed("PDP");
    }

    /**
     * Inflates the layout and reads arguments before anything uses data, since most later steps
     * dereference it. The controller is created only once per fragment instance, so recreating the
     * view keeps its loaded state. Views are found inside configureController, and the EDD
     * requests start only after that.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pdp, container, false);
        showBottomNavigation(false);
        recomendadorSZ = false;
        boolean isFromInput = WaysPdpPreferences.Companion.isSearchFromInput();
        interactionListener.initCustomHeader(true, true, !isFromInput && HEADER_LOGO_ENABLED, !isFromInput, true, "", isFromInput);
        interactionListener.showNavigation(true);

        // Copies the text in the header search bar so onResume can put it back with textSearchBar.
        SearchBarFragment searchBar = (SearchBarFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.fr_search_bar);
        if (searchBar!= null) {
            searchTerm = searchBar.edtHeaderSerchBar.getText().toString();
        }

        Bundle savedInstance = getArguments();
        quantityPDP = rootView.findViewById(R.id.tv_qty);
        viewItr = rootView.findViewById(R.id.viewItr);
        viewItr.setOnClickListener(this);

        if (savedInstance != null) {
            Gson gson = new Gson();
            // Argument values only fill fields still unset, so a productId or data assigned before
            // the fragment was shown keeps priority.
            if (savedInstance.containsKey("productId") && productId == null) {
                productId = savedInstance.getString("productId");
            }
            // Check if we have product information
            if (savedInstance.containsKey("productData") && data == null) {
                // The product arrives as JSON in the "productData" argument and is parsed with
                // Gson.
                data = gson.fromJson(savedInstance.getString("productData"), ProductDetailDto.class);
            }
            //Check if the product is coming from the collection tab
            if (savedInstance.containsKey("collections")) {
                isCollections =
                        savedInstance.getBoolean("collections");
            }
            //Check if the product is coming from the collection tab and get the ID
            if (savedInstance.containsKey("idCollection")) {
                idCollection =
                        savedInstance.getString("idCollection");
            }
            if (savedInstance.containsKey("fromPdp")) {
                fromPDP = savedInstance.getString("fromPdp");
            }

            if (savedInstance.containsKey("fromScanner")) {
                isFromScanner = savedInstance.getBoolean("fromScanner");
            }
        }
        // The brand-specific presenter is set up before the controller, so a variant size color it
        // provides can reach the controller constructor.
        if (data.getProductInfo() != null && data.getProductInfo().getBrand() != null) {
            pdpCustomizablePresenter = new PdpCustomizablePresenter(this, data.getProductInfo().getBrand());
            pdpCustomizablePresenter.settingsBeforeCreateView();
        }
        if (controller == null) {
            controller = new ProductDetailController(sizeButtonColor);
            controller.pdpFragment = this;
            controller.setControllerUpdatesListener(this);
            controller.setDataLoadListener(this);
            controller.setDeliverynterface(iDelivery);
            controller.setIsCollection(isCollections);
            controller.setIdCollection(idCollection);
        }
        // Shows the delivery estimate stored for this product in the collection's global
        // "arrayEdd"+idCollection map. A missing map or failed cast is caught and ignored.
        try{
            EstimatedDeliveryDateModel dto =  ((HashMap<String, EstimatedDeliveryDateModel>) AppContext.getInstance().getGlobalParams().get("arrayEdd"+idCollection)).get(data.getProductInfo().getProductId());
            if(dto!=null)
                setEdd(rootView, dto);
        }catch (Exception ex){

        }

        // Clears the global gift-registry flag if it was set.
        if (AppContext.getInstance().getGlobalParams().containsKey("isGiftRegistry") && (boolean) AppContext.getInstance().getGlobalParams().get("isGiftRegistry")) {
            AppContext.getInstance().getGlobalParams().put("isGiftRegistry", false);
        }
        // Requests the "blockR&R" remote parameter with this page as the listener, so
        // paramHasChanged can hide the reviews section.
        new FirebaseParamsManager(this).getParameter("blockR&R");
        // Must run before showPdpBasicInfo and setEdd below, because it finds the views those
        // methods use.
        configureController();
        // The delivery estimate is requested only for non-marketplace products with an id. A
        // logged-in user's default postal code comes from the events call, and a guest gets the
        // app's default postal code string.
        if (controller != null && data != null && data.getProductInfo() != null && !data.getProductInfo().isMarketPlace() && data.getProductInfo().getProductId()!=null) {
            if(AppContext.getInstance().isLoggedIn()){
                UserEventsInterface iEvent = dto -> {
                        if(controller == null) return ;
                        // Uses the default postal code from the events response when present,
                        // otherwise the default string resource. The callback does nothing if the
                        // page was destroyed and the controller nulled meanwhile.
                        defaultCP =(dto!=null && !TextUtils.isEmpty(dto.getDefaultPostalCode()))? dto.getDefaultPostalCode() : AppContext.getInstance().getCurrentActivity().getString(R.string.cp_default);
                        if(data!=null && data.getProductInfo()!=null && data.getProductInfo().getProductId()!=null){
                            if(controller != null)
                                controller.getEddEvent(data.getProductInfo().getProductId(), defaultCP);
                        }
                };

                controller.GetUserEvents(data.getProductInfo().getProductId(), iEvent);
            } else {
                defaultCP = AppContext.getInstance().getCurrentActivity().getString(R.string.cp_default);
                controller.getEddEvent(data.getProductInfo().getProductId(), defaultCP);
            }
        }

        if (controller != null) {
            // onlyInventory is false here, so this first pass only lays out defaults. The EDD web
            // call in reloadInfoInventory runs later, when a store or address change passes true.
            showPdpBasicInfo(rootView, controller.getProductBasicDetailsModel(), false);
            setEdd(rootView, controller.getProductBasicDetailsModel().getEddModel());
        }
        setCustomProduct();
        setFitAnalytics();
        // Presale products may override the delivery text with a release date. This has to run
        // before validateDateVisibility reads ReleaseDate.
        setPresaleReleaseDate(data.getProductInfo().getFlags());
        LoadDataAdapter();
        showPromoWallet();
        return rootView;
    }

    /**
     * Only the first "presale" flag that is true is considered. If any dynamic attribute is named
     * "Fecha de lanzamiento", ReleaseDate becomes "name value" (the last such attribute wins). If
     * none matches and ReleaseDate is still empty, the not-available text is used. A product
     * without dynamic attributes keeps ReleaseDate unchanged.
     */
    private void setPresaleReleaseDate(List<Flag> flagsList) {
        for (Flag flag : flagsList) {
            if (flag.getName().equalsIgnoreCase("presale") && flag.getValue()) {
                if (data.getProductInfo().getDynamicAttributes() != null) {
                    for (DynamicAttribute dynAtt : data.getProductInfo().getDynamicAttributes()) {
                        if (dynAtt.getName().equalsIgnoreCase("Fecha de lanzamiento")) {
                            showReleaseDate = true;
                            ReleaseDate = dynAtt.getName() + " " + dynAtt.getValue();
                            optEdd.setVisibility(View.VISIBLE);
                        }
                    }
                    if (ReleaseDate.isEmpty()) {
                        showReleaseDate = true;
                        ReleaseDate = Utilities.getString(R.string.pdp_delivery_date_not_available);
                    }
                }
                break;
            }
        }
    }

    /**
     * Fills the delivery-estimate block from the model. It also records the estimate for this
     * product in AppContext's shared list, replacing any earlier entry, so other screens read the
     * latest range. Digital non-presale products hide the block and stop before that.
     */
    public void setEdd(View v, EstimatedDeliveryDateModel model) {
        // A non-empty delivery address marks home delivery, which enables the minimum-pieces check
        // done right after.
        isHomeDelivery = !TextUtils.isEmpty(model.getDeliveryAddress());
        validateQuantityValue();
        lblEdd = v.findViewById(R.id.lblEdd);
        linearEdd = v.findViewById(R.id.optEdd);

        if (isDigitalProduct && !isPresale()) {
            linearEdd.setVisibility(View.GONE);
            return;
        } else if (!SelectedStore.getInstance().isEnable) {
            linearEdd.setVisibility(View.VISIBLE);
        }
        txtEddRange = v.findViewById(R.id.txtEddRange);
        txtAddressNickname = v.findViewById(R.id.address_nickname_pdp);
        txtAddressPdp = v.findViewById(R.id.address_pdp);

        // A available range gets the carbon text color at 15 sp, and the range text is shown only
        // then.
        if(BooleanUtils.isTrue(model.getDeliveryDateRangeAvailable())) {
            lblEdd.setTextColor(getResources().getColor(R.color.carbon));
            lblEdd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        txtEddRange.setVisibility(BooleanUtils.isTrue(model.getDeliveryDateRangeAvailable()) ? View.VISIBLE : View.GONE);
        txtEddRange.setText(TextUtils.isEmpty(model.getEstimatedDateRange())?"":model.getEstimatedDateRange());

        // A presale release date replaces the range text and is tracked as an arrival event.
        if (showReleaseDate) {
            txtEddRange.setVisibility(View.VISIBLE);
            txtEddRange.setText(ReleaseDate);
            TrackingManager.getInstance().trackFEE("", ReleaseDate, "", data.getProductInfo().getDefaultSkuId(), data.getProductInfo().getProductId(), "PDP", Utilities.validatePrice(data.getProductInfo()), data.getProductInfo().getDisplayName(), "Llegada");
        }

        txtAddressNickname.setText(TextUtils.isEmpty(model.getDeliveryAddressNickname())? "" : model.getDeliveryAddressNickname());
        txtAddressNickname.setVisibility(TextUtils.isEmpty(txtAddressNickname.getText())? View.GONE : View.VISIBLE);

        txtAddressPdp.setText(TextUtils.isEmpty(model.getDeliveryAddress())? "":model.getDeliveryAddress());
        txtAddressPdp.setVisibility(TextUtils.isEmpty(txtAddressPdp.getText())? View.GONE : View.VISIBLE);

        validateDateVisibility(model);
        // The shared list is copied before iterating, so entries for this product can be removed
        // without modifying the list being looped. The new entry is then appended, leaving exactly
        // one entry for the product.
        if (model.getEstimatedDateRange() != null && !model.getEstimatedDateRange().isEmpty()) {
            if (AppContext.getInstance().getProductsEDD() == null) {
                AppContext.getInstance().setProductsEDD(new ArrayList<ProductEDD>());
            }
            if (AppContext.getInstance().getProductsEDD().size() > 0) {
                ArrayList<ProductEDD> eddArr = new ArrayList<ProductEDD>();
                eddArr.addAll(AppContext.getInstance().getProductsEDD());
                for (ProductEDD prodEDD : eddArr) {
                    if (prodEDD.getProductID().equals(data.getProductInfo().getProductId())) {
                        AppContext.getInstance().getProductsEDD().remove(prodEDD);
                    }
                }
            }
            ProductEDD productEdd = new ProductEDD();
            productEdd.setProductID(data.getProductInfo().getProductId());
            productEdd.setDelivery_estimation(model.getEstimatedDateRange());
            productEdd.setDelivery_destination(model.getDelivery_destination());
            productEdd.setPreference(model.getPreference());
            AppContext.getInstance().getProductsEDD().add(productEdd);
        }
    }

    /**
     * Disables pay-now when minimum pieces apply to a home delivery and the numeric quantity is
     * below the product minimum. For example, minimum 6 and quantity 4 disables it, and quantity 6
     * enables it. Empty or non-digit text leaves the button enabled.
     */
    private void validateQuantityValue() {
        boolean isActive = true;
        if(hasMinPieces() && isHomeDelivery && !TextUtils.isEmpty(txtQuantity.getText()) && TextUtils.isDigitsOnly(txtQuantity.getText())) {
            int quantity = Integer.parseInt(txtQuantity.getText().toString());
            isActive = data.getProductInfo().getSystemMinPieces() <= quantity;
        }
        btnPayNow.setEnabled(isActive);
    }

    /**
     * Overrides the estimate text for presale products. A release date equal to the "ships when
     * available" text wins. Otherwise the min-pieces EDD applies when the service returned that
     * same text, or the release date when it holds "Fecha de Lanzamiento ". A special order always
     * ends with the "ships when available" text. Nothing changes when the model or its range is
     * null.
     */
    public void validateDateVisibility(EstimatedDeliveryDateModel data) {
        if(data != null){
            if(data.getEstimatedDateRange()!= null){
                if (isPresale()) {
                    if (ReleaseDate.equalsIgnoreCase("El envío se realizará cuando el artículo este disponible")) {
                        updateViewForPresale("El envío se realizará cuando el artículo este disponible");
                    } else {
                        if (data.getEstimatedDateRange().equalsIgnoreCase("El envío se realizará cuando el artículo este disponible") && minPiecesObject != null && !TextUtils.isEmpty(minPiecesObject.getEdd()) && !minPiecesObject.getEdd().isEmpty()) {
                            updateViewForPresale(minPiecesObject.getEdd());
                        } else if (ReleaseDate.contains("Fecha de Lanzamiento ")){
                            updateViewForPresale(ReleaseDate);
                        }
                    }
                }
                if (controller.isSpecialOrder) {
                    updateViewForPresale("El envío se realizará cuando el artículo este disponible");
                }
            }
        }
    }

    /**
     * Shows the given text in the estimate block, removes the block's click listener so it no
     * longer opens a selector, and tracks the shown text as an arrival event.
     */
    private void updateViewForPresale(String text) {
        if (text != null) {
            txtEddRange.setVisibility(View.VISIBLE);
            linearEdd.setVisibility(View.VISIBLE);
            txtEddRange.setText(text);
            linearEdd.setOnClickListener(null);
            TrackingManager.getInstance().trackFEE("", txtEddRange.getText().toString(), "", data.getProductInfo().getDefaultSkuId(), data.getProductInfo().getProductId(), "PDP", Utilities.validatePrice(data.getProductInfo()), data.getProductInfo().getDisplayName(), "Llegada");

        }
    }

    /**
     * false when the remote flag is missing.
     */
    public boolean isEnableFreeShipping() {
        if (FirebaseManager.getInstance().isFreeShippingAvailableListener() != null) {
            return FirebaseManager.getInstance().isFreeShippingAvailableListener();
        }
        return false;
    }
    /**
     * Only the first flag named "presale" (case-insensitive) decides. No such flag means false.
     */
    private boolean isPresale() {
        for (Flag flag : data.getProductInfo().getFlags()) {
            if (flag.getName().equalsIgnoreCase("presale")) {
                return flag.getValue() ? true : false;
            }
        }
        return false;
    }

    /**
     * Same rule as isPresale, for the first "limitedPieces" flag.
     */
    private boolean isLimited() {
        for (Flag flag : data.getProductInfo().getFlags()) {
            if (flag.getName().equalsIgnoreCase("limitedPieces")) {
                return flag.getValue() ? true : false;
            }
        }
        return false;
    }

    /**
     * Finds the pickup and home-delivery views and attaches their selectors, then refreshes
     * inventory and the extra blocks (hem service, free shipping, promo, flags). onlyInventory is
     * passed to reloadInfoInventory and decides whether the EDD service is called.
     */
    public void showPdpBasicInfo(View content, final ProductBasicDetailsModel basicDetailsModel, boolean onlyInventory) {

        getDay = content.findViewById(R.id.txt_get_today);
        tomorrow = content.findViewById(R.id.txt_tomorrow);
        moreStores = content.findViewById(R.id.moreStores);
        msgCCEdd = content.findViewById(R.id.msgCCEdd);
        changeAddress = content.findViewById(R.id.changeAddress);
        msgAddressEdd = content.findViewById(R.id.msgAddressEdd);
        btnBuyCC = content.findViewById(R.id.btnBuyCC);
        btnBuyAddress = content.findViewById(R.id.btnBuyAddress);
        titleAddress = content.findViewById(R.id.titleAddress);
        titleCC = content.findViewById(R.id.titleCC);
        contentInventoryBT = content.findViewById(R.id.contentInventoryBT);

        // Opens the store picker in inventory mode for the current variant's SKU. It is flagged as
        // ITR when a favorite store exists, and the dialog can't be dismissed by tapping outside.
        moreStores.setOnClickListener(v -> {
            SelectMyStoreWithCPFragment frag = new SelectMyStoreWithCPFragment();

            frag.isItr = !TextUtils.isEmpty(SelectedStore.getInstance().idFavoriteStore);
            frag.type = "inventory";
            frag.productId = data.getProductInfo().getProductId();
            frag.sku = controller.getCurrentVariant().getSku();
            frag.isAvailabityStore = true;
            frag.show(AppContext.getInstance().getCurrentActivity()
                    .getSupportFragmentManager(), "SelectMyStoreWithCPFragment");
            frag.setCancelable(false);
        });
        msgCCEdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectMyStoreWithCPFragment frag = new SelectMyStoreWithCPFragment();
                frag.show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), "SelectMyStoreWithCPFragment");
            }
        });
        // After the user picks an address, the callback reruns this method with onlyInventory
        // true, so the new address triggers an EDD request.
        changeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectMyAddressWithCPFragment frag = new SelectMyAddressWithCPFragment(new ChangeAddressSelectedInterface() {
                    public void onChangeAddress() {
                        showPdpBasicInfo(content, basicDetailsModel, true);
                    }
                });

                frag.show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), "SelectMyAddressWithCPFragment");
            }
        });
        msgAddressEdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as changeAddress, but requiredComplete is set on SelectedStore before the
                // refresh.
                SelectMyAddressWithCPFragment frag = new SelectMyAddressWithCPFragment(new ChangeAddressSelectedInterface() {
                    public void onChangeAddress() {
                        SelectedStore.getInstance().requiredComplete = true;
                        showPdpBasicInfo(content, basicDetailsModel, true);
                    }
                });
                frag.show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), "SelectMyAddressWithCPFragment");
            }
        });
        reloadInfoInventory(onlyInventory);
        lnTxtinfoadicional = content.findViewById(R.id.lnTxtinfoadicional);
        viewMenuinfoadicional = content.findViewById(R.id.viewMenuinfoadicional);
        hemCardView = content.findViewById(R.id.hem_cardview);
        hemTextView = content.findViewById(R.id.hem_textview);
        linearFreeShipping = content.findViewById(R.id.ln_shipping_free);
        txtPromo = content.findViewById(R.id.tv_promo);

        JSONObject jsonObject = null;
        if (FirebaseManager.getInstance().getJsonRemoteConfiguration(FirebaseManager.RemoteConfiguration.highlightedBrand) != null){
            jsonObject = FirebaseManager.getInstance().getJsonRemoteConfiguration(FirebaseManager.RemoteConfiguration.highlightedBrand);
        }
        if (jsonObject != null) {
            try {
                Utilities.jsonArrayToStringList(jsonObject.getJSONArray(getContext().getString(R.string.plp_highlighted_brands_node)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The hem card is shown only when the product has hem service text, and it is never hidden
        // again here.
        if (data.getProductInfo().getHemService() != null && !TextUtils.isEmpty(data.getProductInfo().getHemService())) {
            hemCardView.setVisibility(View.VISIBLE);
            hemTextView.setText(data.getProductInfo().getHemService());

        }

        // Free shipping needs the remote flag, a non-digital product and a product not marked as
        // imported.
        boolean isFreeShipping = isEnableFreeShipping() && !isDigitalProduct && !BooleanUtils.isTrue(controller.getProductDetailDto().getProductInfo().getImportationProduct());
        linearFreeShipping.setVisibility(isFreeShipping ? View.VISIBLE : View.GONE);
        tvWallet = content.findViewById(R.id.txt_wallet_pdp);

        showPromo();
        loadFlags(content, false, null);
        LoadDataAdapter();
    }

    /**
     * The section setters below forward the controller's models to the sections created in
     * findViews. Apart from setHeadInfo they don't check for null, so they assume
     * configureController has already run.
     */
    public void setPolicyInfo(PolicySectionModel model) {
        policySectionView.updateContent(model);

    }

    public void setPromotionsInfo(PromotionsSectionModel model) {
        promotionSectionView.updateContent(model);
    }

    public void setCharacteristicInfo(CharacteristicsSectionModel model) {
        characteristicsSectionView.updateContent(model);
    }

    public void setRatingsAndReviewsInfo(RatingsAndReviewSectionModel model) {
        ratingAndReviewsSectionView.updateContent(model);
    }

    public void setHeadInfo(HeadInfoModel model) {
        if (headInfoSectionView != null)
            headInfoSectionView.updateContent(model);
    }

    public void setFlagsInfo(List<Flag> flags) {
        productFlagsView.updateModel(flags);
    }

    public void setGiftByAmountInfo(GiftByAmountModel model) {
        giftByAmountSectionView.updateModel(model);
    }

    public void setGiftWithPurchaseInfo(GiftWithPurchaseModel model) {
        giftWithPurchaseSectionView.updateContent(model);
    }

    public void setPricesInfo(PricesSectionModel model) {
        pdpPricesSectionView.updateModel(model);
    }

    public void setGalleryProductInfo(GalleryProductModel model) {
        galleryProductView.updateModel(model);
    }

    public void setNimiInfo(NimiSectionModel model) {
        nimiSectionView.updateModel(model);
    }

    public void setMarketPlaceInfo(MarketPlaceSectionModel model) {
        marketPlaceSectionView.updateModel(model);
    }

    /**
     * Seller data comes from the marketplace section built in findViews.
     */
    public DetailSellerFragment.DetailSellerModel getSellerData() {
        return marketPlaceSectionView.getSellerData();
    }

    public void setSizeRecommendationInfo(SizeRecommendationSectionModel model) {
        sizeRecommendationView.update(model);
    }

    // Refreshes the inventory, delivery estimate and buy buttons; calculateEdd requests the delivery estimate from the service.
    private void reloadInfoInventory(boolean calculateEdd) {
        // The whole refresh applies only when store selection is enabled. Otherwise the delivery
        // views keep what earlier steps set.
        if (SelectedStore.getInstance().isEnable) {
            // A zip code saved in "WaysToPDP" that differs from the selected one overwrites both
            // postal-code fields of SelectedStore. An empty saved value leaves them alone.
            SharedPreferences preferences = AppContext.getInstance().getContext().getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE);
            newCode = preferences.getString("zipCode", "");
            nickNameStore = preferences.getString("nickName", "");
            if (!newCode.equals("")) {
                if(!newCode.equals(SelectedStore.getInstance().cpSelect)){
                    SelectedStore.getInstance().cpSelect = newCode;
                    SelectedStore.getInstance().cpSelectNumber =newCode;
                }
            }
            // Without a selected store the pickup buy option is hidden and the prompt asks the
            // user to pick a store. Without a postal code the same is done for home delivery,
            // unless the ASA message is being kept.
            if (TextUtils.isEmpty(SelectedStore.getInstance().storeName)) {
                titleCC.setVisibility(View.GONE);
                btnBuyCC.setVisibility(View.GONE);
                moreStores.setVisibility(View.GONE);
                msgCCEdd.setText(R.string.selecciona_tienda);
                getDay.setText(R.string.recoge_cc);
            }
            if (TextUtils.isEmpty(SelectedStore.getInstance().cpSelect)) {
                titleAddress.setVisibility(View.GONE);
                btnBuyAddress.setVisibility(View.GONE);
                changeAddress.setVisibility(View.GONE);
                if(!btAsa) {
                    msgAddressEdd.setText(R.string.ingresa_cp);
                }
                tomorrow.setText(R.string.recibe_doc);
            }
            // Big Ticket products and seller-fulfilled items never show the pickup inventory
            // block.
            if (data.getProductInfo().getType().equalsIgnoreCase("Big Ticket")|selectedSellerFullfill) {
                contentInventoryBT.setVisibility(View.GONE);
                titleCC.setVisibility(View.GONE);
            }
            // Title precedence: a numeric postal code with no address name shows the postal-code
            // text, then an address name shows the address text. Failing both, a determined
            // address shows the address text followed by the postal code.
            if (isNumeric(SelectedStore.getInstance().cpSelect) && TextUtils.isEmpty(SelectedStore.getInstance().addressName)) {
                titleAddress.setVisibility(View.VISIBLE);
                titleAddress.setText(AppContext.getInstance().getContext().getString(R.string.envia_gratis_cp) + " " + SelectedStore.getInstance().cpSelect);
            } else if (!TextUtils.isEmpty(SelectedStore.getInstance().addressName)) {
                titleAddress.setVisibility(View.VISIBLE);
                titleAddress.setText(AppContext.getInstance().getContext().getString(R.string.envia_gratis) + " " + SelectedStore.getInstance().addressName);
            } else if (!TextUtils.isEmpty(determinateAddress)) {
                titleAddress.setVisibility(View.VISIBLE);
                titleAddress.setText(AppContext.getInstance().getContext().getString(R.string.envia_gratis) + " " + SelectedStore.getInstance().cpSelect);
            } else {
                titleAddress.setVisibility(View.GONE);
            }
            // Marketplace products use the static EDD texts from the current variant, or from the
            // product when no variant is selected, instead of calling the EDD service.
            boolean isMarketplace = (data.getProductInfo().isMarketPlace() != null) ? data.getProductInfo().isMarketPlace().booleanValue() : false;
            if (isMarketplace) {
                boolean enabled = false;
                VariantsInfo variantInfo = null;
                if (controller != null && controller.getCurrentVariant() != null) {
                    variantInfo = controller.getCurrentVariant();
                }
                viewItr.setVisibility(View.GONE);
                txtDisponibility.setVisibility(View.GONE);
                // The product's EDD-enabled flag alone decides whether the new delivery block is
                // shown for marketplace items.
                enabled = data.getProductInfo().getEddInfo().getEddEnabled();
                lnNewEdd.setVisibility(enabled ? View.VISIBLE : View.GONE);
                titleCC.setText(AppContext.getInstance().getContext().getString(R.string.cc_inventario) + SelectedStore.getInstance().storeName);
                titleCC.setVisibility(data.getProductInfo().getType().equalsIgnoreCase("Big Ticket") ? View.GONE : View.VISIBLE);
                if (selectedSellerFullfill){
                    titleCC.setVisibility(View.GONE);
                }
                getDay.setText(AppContext.getInstance().getContext().getString(R.string.recoge_tienda));
                btnBuyCC.setVisibility(isCollections ? View.GONE : View.VISIBLE);
                msgCCEdd.setText(AppContext.getInstance().getContext().getString(R.string.getItStore) + " " + ((variantInfo != null) ? variantInfo.getEddSLCC() : data.getProductInfo().getEddInfo().getEddSLCC()));
                moreStores.setVisibility(View.GONE);
                btnPayNow.setVisibility(View.GONE);
                // Marketplace pickup buy-now always uses the "pickUpTomorrow" priority with
                // fromBuyNow 1 before going to express checkout.
                btnBuyCC.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each buy button is unclickable for 500 ms after a tap, so a double tap
                        // can't start two checkouts.
                        btnBuyCC.setClickable(false);
                        AppContext.getInstance().setEventLabel("Comprar ahora");
                        if (validateCustomProduct()) {
                            isExpressDelivery = true;
                            deliveryPriority = "pickUpTomorrow";
                            fromBuyNow = 1;
                            validateToContinueToAddProductToBag(false, true);
                            compraroagregar = "comprar";
                            trackingAddToCar(true, true, true);
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (btnBuyCC != null) {
                                    btnBuyCC.setClickable(true);
                                }
                            }
                        }, 500L);
                    }
                });
                // Home buy-now sends either the numeric postal code or the saved address name,
                // never both, depending on whether an address name exists.
                btnBuyAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnBuyAddress.setClickable(false);
                        if (validateCustomProduct()) {
                            isExpressDelivery = true;
                            deliveryPriority = null;
                            fromBuyNow = null;
                            if (isNumeric(SelectedStore.getInstance().cpSelect) && TextUtils.isEmpty(SelectedStore.getInstance().addressName)) {
                                zipCode = SelectedStore.getInstance().cpSelect;
                                shipToAddressName = null;
                            } else {
                                shipToAddressName = SelectedStore.getInstance().addressName;
                                zipCode = null;
                            }
                            validateToContinueToAddProductToBag(false, true);
                            trackingAddToCar(true, true, false);
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (btnBuyAddress != null) {
                                    btnBuyAddress.setClickable(true);
                                }
                            }
                        }, 500L);
                    }
                });
                tomorrow.setText(AppContext.getInstance().getContext().getString(R.string.recibe_doc));
                btnBuyAddress.setVisibility(isCollections ? View.GONE : View.VISIBLE);
                // ASA text is kept when btAsa is set. Otherwise Big Ticket shows the BT home text
                // alone, and other types prefix it with the "receive between" label.
                if (!btAsa) {
                    if (!data.getProductInfo().getType().equals("Big Ticket")) {
                        msgAddressEdd.setText(AppContext.getInstance().getContext().getString(R.string.recibe_entre) + " " + ((variantInfo != null) ? variantInfo.getEddSLHome() : data.getProductInfo().getEddInfo().getEddSLHome()));
                    } else {
                        msgAddressEdd.setText((variantInfo != null) ? variantInfo.getEddBTHome() : data.getProductInfo().getEddInfo().getEddBTHome());
                    }
                }
                changeAddress.setVisibility(View.VISIBLE);
                btnPayNow.setVisibility(View.GONE);
            } else {
                // Store stock and more-stores links are hidden for digital, limited and Big Ticket
                // products. Otherwise they are shown when the current variant has stock.
                if (controller != null && controller.getCurrentVariant() != null) {
                    if ((isMarketplace && !controller.getCurrentVariant().getHasHybridSeller()) ||
                            data.getProductInfo().getType().equals("Digital") ||
                            isLimited() ||
                            data.getProductInfo().getType().equalsIgnoreCase("Big Ticket")
                    ) {
                        viewItr.setVisibility(View.GONE);
                        moreStores.setVisibility(View.GONE);
                    } else {
                        if (controller.getCurrentVariant().getHasStock()) {
                            viewItr.setVisibility(View.VISIBLE);
                            moreStores.setVisibility(View.VISIBLE);
                        }
                    }
                }
                if (data.getProductInfo().getType().equals("Digital") || isLimited()) {
                    lnNewEdd.setVisibility(View.GONE);
                    viewItr.setVisibility(View.GONE);
                }
                // Presale products hide the delivery block and never request an EDD.
                if (isPresale()) {
                    lnNewEdd.setVisibility(View.GONE);
                } else {
                    if (calculateEdd) {
                        // With neither postal code nor favorite store there is nothing to
                        // estimate, so defaults are shown without a service call.
                        if (TextUtils.isEmpty(SelectedStore.getInstance().cpSelectNumber) && TextUtils.isEmpty(SelectedStore.getInstance().idFavoriteStore)) {
                            loadDefaults();
                            if (selectedSellerFullfill) {
                                titleCC.setVisibility(View.GONE);
                                contentInventoryBT.setVisibility(View.GONE);
                            }
                        } else {
                            final boolean finalSelectedSellerFullfill = selectedSellerFullfill;
                            // Asks the EDD service for the typed quantity and default SKU, for the
                            // selected postal code and favorite store. Success fills the blocks
                            // per delivery priority, and error falls back to default texts with
                            // both buy buttons.
                            WebServicesManager.getInstance().getEdd(PAGENAME, data.getProductInfo().getType(),
                                    txtQuantity.getText().toString(),
                                    data.getProductInfo().getDefaultSkuId(),
                                    SelectedStore.getInstance().cpSelectNumber,
                                    SelectedStore.getInstance().idFavoriteStore, new AtgAdapterClientController.AtgAdapterClientListener() {
                                        @Override
                                        public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
                                            ProductDto productDto = (ProductDto) response;
                                            // Defaults are drawn first, so any block that no entry
                                            // in the response covers keeps its default text.
                                            loadDefaults();
                                            // Counts successful responses for the one-time tagging
                                            // in the loop.
                                            count += 1;
                                            // deliveryInfo puede venir nulo.
                                            if (productDto.getDeliveryInfo() != null) {
                                                lnNewEdd.setVisibility(View.VISIBLE);
                                                // Entries are applied in order, so a later entry for
                                                // the same block overwrites what an earlier one set.
                                                for (int i = 0; i < productDto.getDeliveryInfo().size(); i++) {
                                                    // Home priorities (receive tomorrow, in hours or
                                                    // today) fill the home block, with the shipping type
                                                    // as title.
                                                    if (productDto.getDeliveryInfo().get(i).getDeliveryPriority().equalsIgnoreCase("receiveTomorrow") || productDto.getDeliveryInfo().get(i).getDeliveryPriority().equalsIgnoreCase("receiveInHours") || productDto.getDeliveryInfo().get(i).getDeliveryPriority().equalsIgnoreCase("receiveToday")) {
                                                        // Si viene un mensaje de error, se muestra el default.
                                                        if (TextUtils.isEmpty(productDto.getDeliveryInfo().get(i).getErrorMessage())) {
                                                            tomorrow.setText(productDto.getDeliveryInfo().get(i).getShippingType());
                                                            btnBuyAddress.setVisibility(isCollections ? View.GONE : View.VISIBLE);
                                                            if (!btAsa) {

                                                                // Without a time message the text is built from the
                                                                // cutoff. For example, a cutoff of "3" gives the
                                                                // "buying before" label, then 3, then the pm label.
                                                                msgAddressEdd.setText(TextUtils.isEmpty(productDto.getDeliveryInfo().get(i).getTimeMsg()) ?
                                                                        AppContext.getInstance().getContext().getString(R.string.comprando_antes) + " " + productDto.getDeliveryInfo().get(i).getTimeBeforeToOrder() + " " + AppContext.getInstance().getContext().getString(R.string.pm) :
                                                                        productDto.getDeliveryInfo().get(i).getTimeMsg());

                                                            }
                                                            changeAddress.setVisibility(View.VISIBLE);
                                                            btnPayNow.setVisibility(View.GONE);
                                                        } else {
                                                            tomorrow.setText(productDto.getDeliveryInfo().get(i).getShippingType());
                                                            btnBuyAddress.setVisibility(isCollections ? View.GONE : View.VISIBLE);
                                                            changeAddress.setVisibility(View.VISIBLE);
                                                            btnPayNow.setVisibility(View.GONE);
                                                            // Even if there come an error not show the default message if BTASA.
                                                            if (!btAsa) {
                                                                msgAddressEdd.setText(AppContext.getInstance().getContext().getString(R.string.message_default_without_edd));
                                                            }
                                                        }
                                                    } else if (productDto.getDeliveryInfo().get(i).getDeliveryPriority().equalsIgnoreCase("pickUpTomorrow") || productDto.getDeliveryInfo().get(i).getDeliveryPriority().equalsIgnoreCase("pickUpInHours")) {
                                                        // Si viene un mensaje de error, se muestra el default.
                                                        if (TextUtils.isEmpty(productDto.getDeliveryInfo().get(i).getErrorMessage())) {
                                                            titleCC.setText(AppContext.getInstance().getContext().getString(R.string.cc_inventario) + SelectedStore.getInstance().storeName);
                                                            titleCC.setVisibility(data.getProductInfo().getType().equalsIgnoreCase("Big Ticket") ? View.GONE : View.VISIBLE);
                                                            if (finalSelectedSellerFullfill){
                                                                titleCC.setVisibility(View.GONE);
                                                            }
                                                            getDay.setText(productDto.getDeliveryInfo().get(i).getShippingType());
                                                            btnBuyCC.setVisibility(isCollections ? View.GONE : View.VISIBLE);
                                                            msgCCEdd.setText(TextUtils.isEmpty(productDto.getDeliveryInfo().get(i).getTimeMsg()) ?
                                                                    AppContext.getInstance().getContext().getString(R.string.comprando_antes) + " " + productDto.getDeliveryInfo().get(i).getTimeBeforeToOrder() + " " + AppContext.getInstance().getContext().getString(R.string.pm) :
                                                                    productDto.getDeliveryInfo().get(i).getTimeMsg());
                                                            moreStores.setVisibility(View.VISIBLE);
                                                            btnPayNow.setVisibility(View.GONE);
                                                            // Pickup tomorrow replaces the cutoff text with
                                                            // "pick up in" plus the time to deliver and the
                                                            // store-opening label, unless a time message is
                                                            // present.
                                                            if (productDto.getDeliveryInfo().get(i).getDeliveryPriority().equalsIgnoreCase("pickUpTomorrow")) {
                                                                msgCCEdd.setText(TextUtils.isEmpty(productDto.getDeliveryInfo().get(i).getTimeMsg()) ? AppContext.getInstance().getContext().getString(R.string.recoge_en) + " " + productDto.getDeliveryInfo().get(i).getTimeToDeliver() + " " + AppContext.getInstance().getContext().getString(R.string.open_store) : productDto.getDeliveryInfo().get(i).getTimeMsg());
                                                            }
                                                        } else {
                                                            titleCC.setText(AppContext.getInstance().getContext().getString(R.string.cc_inventario) + SelectedStore.getInstance().storeName);
                                                            titleCC.setVisibility(data.getProductInfo().getType().equalsIgnoreCase("Big Ticket") ? View.GONE : View.VISIBLE);
                                                            if (finalSelectedSellerFullfill){
                                                                titleCC.setVisibility(View.GONE);
                                                            }
                                                            getDay.setText(AppContext.getInstance().getContext().getString(R.string.recoge_tienda));
                                                            msgCCEdd.setText(AppContext.getInstance().getContext().getString(R.string.message_default_without_edd));
                                                            btnBuyCC.setVisibility(isCollections ? View.GONE : View.VISIBLE);
                                                            btnPayNow.setVisibility(View.GONE);
                                                            moreStores.setVisibility(View.VISIBLE);
                                                        }
                                                        // Copy of the loop index, so the click listener
                                                        // reads the priority of this entry when tapped.
                                                        final int finalI = i;
                                                        btnBuyCC.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                btnBuyCC.setClickable(false);
                                                                AppContext.getInstance().setEventLabel("Comprar ahora");
                                                                if (validateCustomProduct()) {
                                                                    isExpressDelivery = true;
                                                                    fromBuyNow = 1;
                                                                    // An empty priority is sent as "".
                                                                    deliveryPriority = !TextUtils.isEmpty(productDto.getDeliveryInfo().get(finalI).getDeliveryPriority()) ? productDto.getDeliveryInfo().get(finalI).getDeliveryPriority() : "";
                                                                    validateToContinueToAddProductToBag(false, true);
                                                                    compraroagregar = "comprar";
                                                                    trackingAddToCar(true, true, true);
                                                                }
                                                                new Handler().postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        if (btnBuyCC != null) {
                                                                            btnBuyCC.setClickable(true);
                                                                        }
                                                                    }
                                                                }, 500L);
                                                            }
                                                        });
                                                    } else if (productDto.getDeliveryInfo().get(i).getDeliveryPriority().equalsIgnoreCase("rangeOfDays")) {
                                                        // Range-of-days entries with the pick-pack
                                                        // fulfillment type go to the store block. Any other
                                                        // fulfillment type goes to the home block.
                                                        if (productDto.getDeliveryInfo().get(i).getFulfillmentType().equalsIgnoreCase("Liverpool_CNC_PICK_PACK")) {
                                                            // Si viene un mensaje de error, se muestra el default.
                                                            if (TextUtils.isEmpty(productDto.getDeliveryInfo().get(i).getErrorMessage())) {
                                                                titleCC.setText(AppContext.getInstance().getContext().getString(R.string.cc_inventario) + SelectedStore.getInstance().storeName);
                                                                titleCC.setVisibility(data.getProductInfo().getType().equalsIgnoreCase("Big Ticket") ? View.GONE : View.VISIBLE);
                                                                if (finalSelectedSellerFullfill){
                                                                    titleCC.setVisibility(View.GONE);
                                                                }
                                                                getDay.setText(AppContext.getInstance().getContext().getString(R.string.recoge_tienda));
                                                                btnBuyCC.setVisibility(isCollections ? View.GONE : View.VISIBLE);
                                                                msgCCEdd.setText(TextUtils.isEmpty(productDto.getDeliveryInfo().get(i).getTimeMsg()) ?
                                                                        AppContext.getInstance().getContext().getString(R.string.getItStore) + " " + productDto.getDeliveryInfo().get(i).getEstimatedDeliveryDate() :
                                                                        productDto.getDeliveryInfo().get(i).getTimeMsg());
                                                                moreStores.setVisibility(View.VISIBLE);
                                                                btnPayNow.setVisibility(View.GONE);
                                                            } else {
                                                                titleCC.setText(AppContext.getInstance().getContext().getString(R.string.cc_inventario) + SelectedStore.getInstance().storeName);
                                                                titleCC.setVisibility(data.getProductInfo().getType().equalsIgnoreCase("Big Ticket") ? View.GONE : View.VISIBLE);
                                                                if (finalSelectedSellerFullfill){
                                                                    titleCC.setVisibility(View.GONE);
                                                                }
                                                                getDay.setText(AppContext.getInstance().getContext().getString(R.string.recoge_tienda));
                                                                msgCCEdd.setText(AppContext.getInstance().getContext().getString(R.string.message_default_without_edd));
                                                                btnBuyCC.setVisibility(isCollections ? View.GONE : View.VISIBLE);
                                                                btnPayNow.setVisibility(View.GONE);
                                                                moreStores.setVisibility(View.VISIBLE);
                                                            }
                                                            btnBuyCC.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    btnBuyCC.setClickable(false);
                                                                    AppContext.getInstance().setEventLabel("Comprar ahora");
                                                                    if (validateCustomProduct()) {
                                                                        isExpressDelivery = true;
                                                                        fromBuyNow = 1;
                                                                        // Range-of-days pickup always checks out with
                                                                        // "pickUpTomorrow", not the entry's own priority.
                                                                        deliveryPriority = "pickUpTomorrow";
                                                                        validateToContinueToAddProductToBag(false, true);
                                                                        compraroagregar = "comprar";
                                                                        trackingAddToCar(true, true, true);
                                                                    }
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            if (btnBuyCC != null) {
                                                                                btnBuyCC.setClickable(true);
                                                                            }
                                                                        }
                                                                    }, 500L);
                                                                }
                                                            });
                                                        } else {
                                                            // Si viene un mensaje de error, se muestra el default.
                                                            if (TextUtils.isEmpty(productDto.getDeliveryInfo().get(i).getErrorMessage())) {
                                                                titleAddress.setVisibility(View.VISIBLE);
                                                                tomorrow.setText(AppContext.getInstance().getContext().getString(R.string.recibe_doc));
                                                                btnBuyAddress.setVisibility(isCollections ? View.GONE : View.VISIBLE);
                                                                // The entry's ASA flag replaces btAsa. With ASA the
                                                                // home text changes only when a date exists.
                                                                btAsa = Boolean.parseBoolean(productDto.getDeliveryInfo().get(i).getBtAsaFlag());
                                                                if (!btAsa) {
                                                                    if (!data.getProductInfo().getType().equals("Big Ticket")) {
                                                                        msgAddressEdd.setText(AppContext.getInstance().getContext().getString(R.string.recibe_entre) + " " + productDto.getDeliveryInfo().get(i).getEstimatedDeliveryDate());
                                                                    } else {
                                                                        // Big Ticket shows the bare date, or the default
                                                                        // no-EDD text when the date is empty.
                                                                        if (TextUtils.isEmpty(productDto.getDeliveryInfo().get(i).getEstimatedDeliveryDate())) {
                                                                            msgAddressEdd.setText(AppContext.getInstance().getContext().getString(R.string.message_default_without_edd));
                                                                        } else {
                                                                            msgAddressEdd.setText(productDto.getDeliveryInfo().get(i).getEstimatedDeliveryDate());
                                                                        }
                                                                    }
                                                                } else {
                                                                    if (!TextUtils.isEmpty(productDto.getDeliveryInfo().get(i).getEstimatedDeliveryDate())) {
                                                                        msgAddressEdd.setText(AppContext.getInstance().getContext().getString(R.string.recibe_entre) + " " + productDto.getDeliveryInfo().get(i).getEstimatedDeliveryDate());
                                                                    }
                                                                }
                                                                changeAddress.setVisibility(View.VISIBLE);
                                                                btnPayNow.setVisibility(View.GONE);
                                                            } else {
                                                                titleAddress.setVisibility(View.VISIBLE);
                                                                tomorrow.setText(AppContext.getInstance().getContext().getString(R.string.recibe_doc));
                                                                btnBuyAddress.setVisibility(isCollections ? View.GONE : View.VISIBLE);
                                                                changeAddress.setVisibility(View.VISIBLE);
                                                                btnPayNow.setVisibility(View.GONE);
                                                                if (!btAsa) {
                                                                    msgAddressEdd.setText(AppContext.getInstance().getContext().getString(R.string.message_default_without_edd));
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // The home buy listener is attached again on every
                                                    // entry, so it's always present after a non-empty
                                                    // response, whatever priorities came back.
                                                    btnBuyAddress.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            btnBuyAddress.setClickable(false);
                                                            if (validateCustomProduct()) {
                                                                isExpressDelivery = true;
                                                                deliveryPriority = null;
                                                                fromBuyNow = null;
                                                                if (isNumeric(SelectedStore.getInstance().cpSelect) && TextUtils.isEmpty(SelectedStore.getInstance().addressName)) {
                                                                    zipCode = SelectedStore.getInstance().cpSelect;
                                                                    shipToAddressName = null;
                                                                } else {
                                                                    shipToAddressName = SelectedStore.getInstance().addressName;
                                                                    zipCode = null;
                                                                }
                                                                validateToContinueToAddProductToBag(false, true);
                                                                trackingAddToCar(true, true, false);
                                                            }
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    if (btnBuyAddress != null) {
                                                                        btnBuyAddress.setClickable(true);
                                                                    }
                                                                }
                                                            }, 500L);
                                                        }
                                                    });
                                                    // Only during the third successful response, each
                                                    // entry maps its shipping type to delivery codes and
                                                    // publishes an estimation event with the store name,
                                                    // product name and default SKU.
                                                    if (count == 3) {
                                                        stimationTextDelivery = productDto.getDeliveryInfo().get(i).getEstimatedDeliveryDate();
                                                        clickCollecShippingType(productDto.getDeliveryInfo().get(i).getShippingType());
                                                        saveTaggeo(optionsDelivery, stimationTextDelivery,
                                                                SelectedStore.getInstance().storeName,
                                                                data.getProductInfo().getDisplayName(),
                                                                data.getProductInfo().getDefaultSkuId());
                                                    }
                                                    if (selectedSellerFullfill){
                                                        titleCC.setVisibility(View.GONE);
                                                        contentInventoryBT.setVisibility(View.GONE);
                                                    }
                                                }
                                            } else {
                                                // A response without delivery info keeps the default
                                                // texts. The seller-fulfilled rule hides pickup
                                                // again, because loadDefaults may have shown the
                                                // title.
                                                loadDefaults();
                                                if (selectedSellerFullfill){
                                                    titleCC.setVisibility(View.GONE);
                                                    contentInventoryBT.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                        @Override
                                        public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
                                            // Any service error shows both buy options with the
                                            // default no-EDD texts.
                                            showDefaultDataWithoutEdd();
                                        }
                                    });
                        }
                    }
                }
            }
        }
    }

    /**
     * Default delivery layout: prompts to pick a store and enter a postal code, the plain pay-now
     * button shown and both buy-now buttons hidden. Titles show only when a store name or postal
     * code exists. Both values must be non-null here, since isEmpty is called on them.
     */
    private void loadDefaults() {

        lnNewEdd.setVisibility(View.VISIBLE);
        getDay.setText(AppContext.getInstance().getContext().getString(R.string.recoge_cc));
        titleCC.setVisibility(SelectedStore.getInstance().storeName.isEmpty() ? View.GONE : View.VISIBLE);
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
     * Fallback used when the EDD service fails. The pickup buy listener does not touch
     * deliveryPriority, so it checks out with whatever value an earlier tap left.
     */
    private void showDefaultDataWithoutEdd() {
        lnNewEdd.setVisibility(View.VISIBLE);
        titleCC.setText(AppContext.getInstance().getContext().getString(R.string.cc_inventario)+ SelectedStore.getInstance().storeName);
        titleCC.setVisibility(data.getProductInfo().getType().equalsIgnoreCase("Big Ticket") ? View.GONE : View.VISIBLE);
        getDay.setText(AppContext.getInstance().getContext().getString(R.string.recoge_tienda));
        btnBuyCC.setVisibility(isCollections ? View.GONE : View.VISIBLE);

        msgCCEdd.setText(AppContext.getInstance().getContext().getString(R.string.message_default_without_edd));
        moreStores.setVisibility(View.VISIBLE);
        btnPayNow.setVisibility(View.GONE);
        btnBuyCC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnBuyCC.setClickable(false);
                AppContext.getInstance().setEventLabel("Comprar ahora");
                if (validateCustomProduct()) {
                    isExpressDelivery = true;
                    fromBuyNow = 1;
                    validateToContinueToAddProductToBag(false, true);
                    compraroagregar = "comprar";
                    trackingAddToCar(true, true, true);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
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
        if(!btAsa) {
            msgAddressEdd.setText(AppContext.getInstance().getContext().getString(R.string.message_default_without_edd));
        }
        changeAddress.setVisibility(View.VISIBLE);
        btnPayNow.setVisibility(View.GONE);
    }

    /**
     * Labels starting with "Recibe" set typeDeliveryCP, and "Recoge" labels and "Range Of Days"
     * set typeDelivery. Any other label clears both. The field not set keeps its previous value,
     * so "Recibe mañana" followed by "Recoge mañana" yields optionsDelivery "C2E2".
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
        // "06600" parses to 6600 and counts as numeric. Text, "", null and values beyond the int
        // range all throw NumberFormatException and give false.
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Looks up a minimum-pieces promo. A SKU match on the product id wins and stops the search. A
     * category match on the first-level parent is remembered, but a later category match replaces
     * it. The promo text is shown only while its time window is valid.
     */
    private void showPromo() {
        MinPieces instance = MinPieces.getInstance();
        MinPiecesObject object = null;
        if (instance.getMinimous() != null && instance.getMinimous().size() > 0) {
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
                // An unparsable promo color falls back to the fixed dark gray.
                txtPromo.setTextColor(Color.parseColor("#3b3b3e"));

            }
            txtPromo.setText(object.getPromo());
        }
    }

    /**
     * Start and end are epoch seconds parsed as longs, inclusive on both ends. For a start of 1000
     * and an end of 2000, a current time of 1500 gives true and 2001 gives false. Empty fields
     * give false before any parsing.
     */
    private boolean validatePromo(MinPiecesObject object) {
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
        // Registers the product through the controller's static setter, then clears isDataEdd
        // before the views are configured.
        if (data != null) ProductDetailController.setProductDetailDto(data);
        controller.setRootView(rootView);
        controller.isDataEdd = false;

        MinPieces instance = MinPieces.getInstance();
        // The minimum-pieces map is keyed by the trimmed product id.
        if (instance.getMinimous() != null && instance.getMinimous().containsKey(data.getProductInfo().getProductId().trim())) {
            minPiecesObject = instance.getMinimous().get(data.getProductInfo().getProductId().trim());
        }
        // Every view reference below comes from here, so nothing before this line may touch them.
        findViews(rootView);

        cpVariantAttributesView.updateModel(data.getProductInfo(), data.getVariantsInfo(), data.getConfigurableProducts());
        if (hasMinPieces()) {
            tvMinimumPurchase.setVisibility(View.VISIBLE);
            tvMinimumPurchase.setText(String.format(Utilities.getString(R.string.min_pieces), data.getProductInfo().getSystemMinPieces()));
        } else {
            tvMinimumPurchase.setVisibility(View.GONE);
        }

        carouselSectionView.loadContent();

        // Reviews stay hidden for ids whose first four characters are "prod" in any case. The id
        // needs at least four characters.
        String prodIdCut = controller.getProductId().substring(0, 4);
        if (prodIdCut.equalsIgnoreCase("prod")) {
            ratingAndReviewsSectionView.changeVisibility(false);
        } else {
            ratingAndReviewsSectionView.changeVisibility(true);
        }

        // The gallery listener is static. onDestroy clears it so the gallery no longer calls into
        // this page.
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

        // isZipOk false hides the ASA help link until GetObject reports an ASA flag.
        loadFlags(rootView, false, null);
        // Stock-in-store (ITR) links are hidden for ineligible or marketplace products.
        if (!controller.getProductDetailDto().getProductInfo().getItrElegibility() || BooleanUtils.isTrue(controller.getProductDetailDto().getProductInfo().isMarketPlace())) {
            txtDisponibility.setVisibility(View.GONE);
            viewItr.setVisibility(View.GONE);
        }
        controller.validateDeliveryDateAvailable();
        // Collection mode swaps the add and pay buttons for accept and cancel and hides the
        // recommendations carousel.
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

        // When the product has no promotions of its own, the first variant's non-empty lists are
        // copied into the product's promotion object and the section is shown. A product with no
        // variants hides the section.
        if (data.getProductInfo().getPromotions() != null && (!data.getProductInfo().getPromotions().getLpPromotions().isEmpty()
                || !data.getProductInfo().getPromotions().getOtherPromotions().isEmpty()
                || !data.getProductInfo().getPromotions().getSpecialPromotions().isEmpty())) {
            promotionSectionView.changeVisibility(true);
        } else {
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

        // A custom product shows the customize button and hides stock and the gift button.
        // Otherwise a logged-in user's events are requested behind a PDP loader, which
        // handleEventsResult removes.
        if (minPiecesObject != null && minPiecesObject.getCustom()) {
            btnCustomProduct.setVisibility(View.VISIBLE);
            txtDisponibility.setVisibility(View.GONE);
            showGiftButton(false);
        } else if (AppContext.getInstance().isLoggedIn()) {
            ScreenManager.getInstance().showProgressDialog(LoaderType.PDP);
            controller.requestEventsGiftRegistry();
        }

        // Without minimum pieces the field's right-hand drawable is removed.
        if (!hasMinPieces()) { // remove quantity textview right arrow
            txtQuantity.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        configureListeners();
    }

    /**
     * Minimum pieces apply only when enabled on the product and the system minimum is above 0.
     */
    private boolean hasMinPieces() {
        return data != null && data.getProductInfo() != null && data.getProductInfo().isEnableMinNumOfPieces() && data.getProductInfo().getSystemMinPieces() > 0;
    }

    /**
     * false outside collection mode hides the registry button and shows add-to-bag. Otherwise the
     * button needs registry eligibility, a non-marketplace product and no special order. It is
     * then hidden again when there are no open events, when the variant has a hybrid seller, or
     * when the gift-table menu option is off.
     */
    public void showGiftButton(boolean showGifButton) {
        if (!showGifButton && !isCollections) {
            btnAddMyBagGiftRegistry.setVisibility(View.GONE);
            btnAddBag.setVisibility(View.VISIBLE);
            return;
        }

        btnAddMyBagGiftRegistry.setVisibility(data.getProductInfo().getGRConversionEligible() != null
                && data.getProductInfo().getGRConversionEligible()
                && BooleanUtils.isFalse(data.getProductInfo().isMarketPlace())
                && !controller.isSpecialOrder ? View.VISIBLE : View.GONE);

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

    /**
     * Looks up views and creates the section views. Policy, promotions, characteristics, ratings
     * and head info are created here and added to their containers, while the others come from the
     * layout. Each section gets its listener before the controller pushes models.
     */
    private void findViews(@NonNull View view) {
        scrollView = view.findViewById(R.id.scrollView);
        mWebViewFitAnalytics = view.findViewById(R.id.widget_webview);
        cpVariantAttributesView = view.findViewById(R.id.cpv_pdpFragment_variantAttributes);
        linearWebView = view.findViewById(R.id.linear_webview);
        fitAnalyticsLayout = view.findViewById(R.id.linear_fit_analytics);
        txtFitAnalytics = view.findViewById(R.id.txtFitAnalytics);
        txtFitAnalytics.setText(setTextUnderline(R.string.title_fit_analytics, null));

        // Opens the fit-analytics modal for the current variant's color and sizes.
        // openwidgetrecomendador becomes true so later add-to-cart tracking reports attribution.
        // The instrumentation exit call runs on both paths, and a thrown error is rethrown after
        // it.
        txtFitAnalytics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Callback.onClick_enter(view);
                try {

                    Intent myIntent = new Intent(getActivity(), ModalFitAnalyticsActivity.class);
                    myIntent.putExtra("productId", productId);
                    myIntent.putExtra("variant", controller.getCurrentVariant().getColor());
                    myIntent.putExtra("thumb", controller.getCurrentVariant().getImages() != null && controller.getCurrentVariant().getImages().getXl() != null ? controller.getCurrentVariant().getImages().getXl() :  "");
                    myIntent.putExtra("sizes", (Serializable) controller.getVariantsController().getListVariantSize());

                    AppContext.getInstance().getCurrentActivity().startActivityForResult(myIntent, ScreenManager.Screens.MODAL_FIT_ANALYTICS.ordinal());
                    AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);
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

        // Applies dot colors stored by an earlier setDotsColor.
        galleryProductView.updateDotColors(dotsColor, dotsColorUnselected);
        nimiSectionView = view.findViewById(R.id.cv_pdpFragment_nimiSection);
        marketPlaceSectionView = view.findViewById(R.id.cv_pdpFragment_marketPlaceSection);
        sizeRecommendationView = view.findViewById(R.id.srv_pdpFragment_sizeRecommendation);

        nimiSectionView.setListener(promotionClickListener);
        cpVariantAttributesView = view.findViewById(R.id.cpv_pdpFragment_variantAttributes);
        cpVariantAttributesView.setListener(getVariantAttributeViewListener());

        marketPlaceSectionView.setListener(getMarketPlacerListener());
        sizeRecommendationView.setViewListener(getSTFListener());
    }

    /**
     * Acts only when the size view reports the click came from its own size button. The flag is
     * reset at once so the next size callback, without a click, doesn't send again. The view-item
     * event takes the stock text as seller name and the search suggestion when the page came from
     * search.
     */
    private SizeRecommendationView.SizeRecommendationListener getSTFListener() {
        return size -> {
            String sellerName = TextUtils.isEmpty(txtStock.getText().toString()) ? "" : txtStock.getText().toString();
            String searchString = "";
            if (sizeRecommendationView.zaldeNexSizeClick()) {
                controller.selectedSizeZaldeNexVariant(size);
                sizeRecommendationView.setZaldeNexSizeClick(false);
                controller.sendViewItemEvent(fromPDP, sellerName, fromPDP.contains("Search") ? SearchBarModel.getInstance().getSearchSuggestion() : searchString, controller.getProductDetailDto().getProductInfo().hasZaldeNexData(), true, size);
            }
        };
    }

    private ConfigurableProductVariantsView.ConfigurableProductVariantsListener getVariantAttributeViewListener() {
        return selectedVariant -> {
            // Shows the SKU-changed message, then lets the controller switch to the chosen
            // variant.
            showDoneAlertNotification(null, R.string.message_sku_changed);
            controller.changeSkuInfo(selectedVariant);
        };
    }

    /**
     * The policy section asks here whether minimum pieces apply, and policy clicks are tracked
     * against the first variant.
     */
    private PolicySectionView.PolicySectionViewListener getPolicySectionViewListener() {
        return new PolicySectionView.PolicySectionViewListener() {
            @Override
            public boolean isCustomMinPieces() {
                return hasMinPieces();
            }

            @Override
            public void trackPolicyInteraction() {
                controller.trackTabs("Politicas", data.getProductInfo(), data.getVariantsInfo().get(0), idCollection);
            }
        };
    }

    /**
     * The carousel reads the current product and variant through this page and forwards navigation
     * requests to the controller.
     */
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

    /**
     * Tracks which header link led to reviews, expands the reviews section, then animates the
     * scroll over 1000 ms to 200 px above the section container's top.
     */
    private HeadInfoSectionView.HeadInfoViewListener getHeadInfoViewListener() {
        return new HeadInfoSectionView.HeadInfoViewListener() {

            @Override
            public void goToModalRAndR(String from) {
                if (from.equalsIgnoreCase(firstOpinion)) {
                    TrackingManager.getInstance().trackingClickRatingsReviews("PDP", data.getProductInfo().getProductId(), TrackingManager.cFirstOpinionRnR, null, null);
                } else {
                    TrackingManager.getInstance().trackingClickRatingsReviews("PDP", data.getProductInfo().getProductId(), TrackingManager.scoreRnR, null, null);
                }
                ratingAndReviewsSectionView.setExpandedContent(true);
                ratingAndReviewsSectionView.refreshDrawableState();
                // getTop of the section's parent is relative to its own container. The 200 px
                // keeps the title clear of the header.
                ObjectAnimator.ofInt(scrollView, "scrollY", ((LinearLayout) ratingAndReviewsSectionView.getParent()).getTop() - 200).setDuration(1000).start();

            }
        };
    }

    /**
     * Flags found by the flags view are passed to the controller. Express delivery shows the
     * remote-configured text, and is ignored when that view is missing.
     */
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

    /**
     * The gallery triggers the view report to Melvalor and its tab tracking with the first
     * variant.
     */
    private GalleryProductView.GalleryProductListener getGalleryProductListener() {
        return new GalleryProductView.GalleryProductListener() {
            @Override
            public void tagGalleryToSalesForceDetail() {
                tagSalesForceDetail();
            }

            @Override
            public void trackTabs(String galleryPdp) {
                controller.trackTabs(galleryPdp, data.getProductInfo(), data.getVariantsInfo().get(0), idCollection);
            }

        };
    }

    /**
     * Opening the offer list first requires every variant to be chosen, and the missing one is
     * named in the alert. Otherwise the offers fragment receives the product, variants, EDD model,
     * current image and a fresh bag request.
     */
    private MarketPlaceSectionView.MarketPlaceSectionListener getMarketPlacerListener() {
        return new MarketPlaceSectionView.MarketPlaceSectionListener() {
            @Override
            public void onOfferListClicked() {
                String variants = controller.verifyVariants();
                if (!variants.equals("")) {
                    AppContext.getInstance().getCurrentActivity().showAlert(true, Utilities.getString(R.string.aviso), Utilities.getString(R.string.message_variants) + " " + variantName(variants));
                } else {
                    OffersMarketPlaceFragment fragment = new OffersMarketPlaceFragment();
                    String imgV = "";
                    if (controller.getCurrentVariant() != null && controller.getCurrentVariant().getImages() != null && !TextUtils.isEmpty(controller.getCurrentVariant().getImages().getXl())) {
                        imgV = controller.getCurrentVariant().getImages().getXl();
                        fragment.setUrlImage(imgV);
                    }

                    fragment.setMkModel(MarketPlaceSectionModel.Companion.convertTo(controller.getMpModel()));
                    fragment.setProductDetailDto(data);
                    fragment.setEddModel(controller.getProductBasicDetailsModel().getEddModel());
                    fragment.setParams(getCollectionItemParams());
                    fragment.setCurrentVariant(controller.getCurrentVariant());
                    controller.trackBySeller(data != null ? data.getProductInfo() : null, idCollection);
                    fragment.setAllVariants(controller.getVariantsController().getListColorVariantsShow(),controller.getVariantsController().getListVariantSizeShow(), controller.getProductDetailDto().getVariantsInfo());

                    ScreenManager.getInstance().showFragmentAnimation(fragment, "OffersMarketPlaceFragment");
                }

            }

            @Override
            public void onSellerByClicked(String sellerName) {
                // A seller click navigates to that seller's page through the controller.
                controller.requestGoTo(sellerName, "sellerpage", "", "sellerpage", "", "", "", "");
            }
        };
    }

    /**
     * Attaches all click, editor, scroll and text listeners after findViews. The quantity field is
     * set to "1" after a 500 ms delay, while the buttons are configured for 1 right away.
     */
    private void configureListeners() {
        btn_quantity_less.setOnClickListener(this);
        btn_quantity_plus.setOnClickListener(this);
        txtQuantity.setOnEditorActionListener(onEditorActionListener);

        if(hasMinPieces()){
            tvMinimumPurchase.setVisibility(View.VISIBLE);
            tvMinimumPurchase.setText(String.format(Utilities.getString(R.string.min_pieces), data.getProductInfo().getSystemMinPieces()));
        }else{
            tvMinimumPurchase.setVisibility(View.GONE);
        }

        new Handler().postDelayed(() -> {
            txtQuantity.setText(String.valueOf(1));
        }, 500);
        configureButtonsByQuantity(1);

        optEdd.setOnClickListener(this);
        txtDisponibility.setOnClickListener(this);
        ImageShareProduct.setOnClickListener(this);
        btnAddBag.setOnClickListener(this);
        btnAddBagDigital.setOnClickListener(this);
        btnAddMyBagGiftRegistry.setOnClickListener(this);
        btnPayNow.setOnClickListener(this);
        lnGWP.setOnClickListener(this);
        btnAcept.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnCustomProduct.setOnClickListener(this);

        // The scroll view's bounds are taken once at setup and reused by every scroll event.
        Rect scrollBounds = new Rect();
        scrollView.getHitRect(scrollBounds);
        // Once the price section is scrolled above the screen top, the main activity's store
        // selector is hidden, and it reappears when the section comes back. The size tooltip
        // appears only after the SDK loaded and while pay-now is visible on screen.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (btnAddBag != null) {
                btnAddBag.getLocationOnScreen(new int[]{0, 0});
            }
            if (pdpPricesSectionView != null) {
                int[] location = {0, 0};
                pdpPricesSectionView.getLocationOnScreen(location);
                if (!pdpPricesSectionView.getLocalVisibleRect(scrollBounds) && location[1] < 0) {
                    if(AppContext.getInstance().getCurrentActivity() instanceof MainActivity){
                        ((MainActivity)AppContext.getInstance().getCurrentActivity()).changeSelectorStoreVisibility(false);
                    }
                } else {
                    showSelectStore();
                }
            }
            //Tooltip true fit
            if (sizeRecommendationView != null && sizeRecommendationView.isZaldeNexLoaded() && !AppContext.hasShownZaldeNexTooltip()) {
                int[] locationButton = {0, 0};
                btnPayNow.getLocationOnScreen(locationButton);

                if (btnPayNow.getLocalVisibleRect(scrollBounds) && locationButton[1] > 0) {
                    sizeRecommendationView.showToolTipTF();
                }
            }
        });

        // Reacts only to typing while the field has focus, so text set in code while unfocused
        // passes untouched. A typed 0 is replaced by "1", and other values are kept in
        // quantityTemp.
        itemQuantity.getEditText().addTextChangedListener(new TextWatcher() {
                                                              @Override
                                                              public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                              }

                                                              @Override
                                                              public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                              }

                                                              @Override
                                                              public void afterTextChanged(Editable s) {
                                                                  if (!itemQuantity.getEditText().hasFocus()) {
                                                                      return;
                                                                  }
                                                                  if (s.toString().length() > 0) {
                                                                      quantityTemp = Integer.parseInt(s.toString());
                                                                      if (quantityTemp == 0) {
                                                                          itemQuantity.getEditText().setText("1");
                                                                      }
                                                                  }
                                                              }
                                                          }
        );

    }
    /**
     * Forwards the low-memory signal to Glide's cache.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(getContext()).onLowMemory();
    }

    /**
     * Cancels pending network calls both at once and again on the UI thread, detaches the
     * controller's listeners and clears its data so late responses reach no page. The static
     * gallery listener and the custom header view are released.
     */
    @Override
    public void onDestroy() {
        GalleryActivity.setOnGalleryActivityListener(null);
        if (viewR != null){
            if (viewR.getParent() != null){
                ((ViewGroup) viewR.getParent()).removeView(viewR);
                viewR = null;
            }
        }
        carouselSectionView.detach();
        Glide.get(getContext()).clearMemory();
        if (controller != null) {
            AppContext.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AndroidNetworking.forceCancelAll();
                    controller.client.dispatcher().cancelAll();
                }
            });
            controller.client.dispatcher().cancelAll();
            controller.setDataLoadListener(null);
            controller.setControllerUpdatesListener(null);
            controller.clearData();
            controller = null;
        }
        ratingAndReviewsSectionView.detach();
        super.onDestroy();
    }

    /**
     * Single click handler for the page's buttons. Add-to-bag and buy-now require a completed
     * customization first. Stock, EDD and gift-registry actions require every variant to be
     * chosen.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onClick(View v) {
        String promotionalGiftMessage ="";
        switch (v.getId()) {
            // Pay-now goes straight to express checkout (isBuyNow true) and tracks the add without
            // store or payment details.
            case R.id.btnPayNow:
                AppContext.getInstance().setEventLabel("Comprar ahora");
                if(validateCustomProduct()){
                    validateToContinueToAddProductToBag(false,true);
                    compraroagregar = "comprar";
                    trackingAddToCar(false, false, false);
                }
                break;
            case R.id.btnAddMyBagDigital:
                if(validateCustomProduct()){
                    validateToContinueToAddProductToBag(false,true);
                }
                break;
            case R.id.btnAddMyBag:
                // Add-to-bag is debounced for 500 ms. Tracking runs right after starting the add,
                // not after the bag responds.
                btnAddBag.setClickable(false);

                if(validateCustomProduct()){
                    AppContext.getInstance().setEventLabel(AppContext.getInstance().getContext().getString(R.string.aceptotalla));
                    compraroagregar = "agregar";
                    validateToContinueToAddProductToBag(false,false);
                    trackingAddToCar(false, false, false);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(btnAddBag != null)
                            btnAddBag.setClickable(true);
                    }
                },500);

                break;
            case R.id.btnAddMyBagGiftRegistry:
                // The registry modal needs every variant chosen. It gets a fresh bag request built
                // from the current selection.
                String variantName = controller.verifyVariants();
                if (!variantName.isEmpty()) {
                    AppContext.getInstance().getCurrentActivity().showAlert(true, AppContext.getInstance().getContext().getString(R.string.aviso), AppContext.getInstance().getContext().getString(R.string.message_variants) + " " + variantName(variantName));
                } else {
                    addCollectionItemsParams = getCollectionItemParams();
                    requestAddItemToEvent(events, addCollectionItemsParams);
                }
                break;
            case R.id.btn_quantity_plus:
                // Adds one, capped at 999. Unparsable text counts as 1, so "998" becomes 999,
                // "999" stays 999 and "abc" becomes 2.
                txtQuantity.setText(String.valueOf(Math.min(Utilities.convertToInt(txtQuantity.getText().toString(), 1) + 1, 999)));
                validateQuantityValue();
                configureButtonsByQuantity(Integer.parseInt(txtQuantity.getText().toString()));
                break;
            case R.id.btn_quantity_less:
                // Subtracts one with a floor of 1, so "1" stays 1 and unparsable text becomes 1.
                txtQuantity.setText(String.valueOf(Math.max(Utilities.convertToInt(txtQuantity.getText().toString(), 1) - 1, 1)));
                validateQuantityValue();
                configureButtonsByQuantity(Integer.parseInt(txtQuantity.getText().toString()));
                break;
            // A null variant name is treated like all variants chosen, and the EDD flow opens
            // either way.
            case R.id.optEdd:
                String varianName = controller.verifyVariants();
                 if(varianName != null){
                     if(!varianName.equals("")){
                         AppContext.getInstance().getCurrentActivity().showAlert(true, Utilities.getString(R.string.aviso), Utilities.getString(R.string.message_variants) + " " + variantName(varianName));
                     }else {
                         reloadImage = true;
                         controller.onEddClick();
                     }
                 }else {
                     reloadImage = true;
                     controller.onEddClick();
                 }
                break;
            case R.id.ImageShareProduct:
                reloadImage = true;
                controller.onShareActionClicked();
                break;
            // Both stock links pass the selection to ItrActivity through its static fields before
            // starting it with request 2223. A remote block shows its message instead. Only this
            // link adds the "FromMoreStores" extra.
            case R.id.viewItr:
                if( FirebaseManager.getInstance().getBlockPDPItr()){
                    AppContext.getInstance().getCurrentActivity().showAlert(true, "", FirebaseManager.getInstance().getMessageCnCBlocked());
                }else{
                    String variName = controller.verifyVariants();
                    if(!variName.equals("")){
                        AppContext.getInstance().getCurrentActivity().showAlert(true, Utilities.getString(R.string.aviso) ,Utilities.getString(R.string.message_variants) + " " + variantName(variName));
                    }else {
                        reloadImage = true;
                        ItrActivity.variantsInfo = controller.getCurrentVariant();
                        ItrActivity.sku = controller.getCurrentSKU();
                        ItrActivity.type = data.getProductInfo().getType();
                        ItrActivity.imageUrl = data.getProductInfo().getImages().getLg();
                        ItrActivity.productName = data.getProductInfo().getDisplayName();
                        ItrActivity.productBasicDetailModels = controller.getProductBasicDetailsModel();
                        Bundle bundleItr = new Bundle();
                        bundleItr.putString("CATID", data.getProductInfo().getCategoryId());
                        bundleItr.putBoolean("FromMoreStores",true);
                        Intent itrActivity = new Intent(getContext(), ItrActivity.class);
                        itrActivity.putExtras(bundleItr);
                        startActivityForResult(itrActivity, 2223);
                    }
                }

                break;
            case R.id.txtDisponibility:
                if(FirebaseManager.getInstance().getBlockPDPItr()){
                    AppContext.getInstance().getCurrentActivity().showAlert(true, "", FirebaseManager.getInstance().getMessageCnCBlocked());
                }else{
                    String variName = controller.verifyVariants();
                    if(!variName.equals("")){
                        AppContext.getInstance().getCurrentActivity().showAlert(true, Utilities.getString(R.string.aviso),Utilities.getString(R.string.message_variants) + " " + variantName(variName));
                    }else {
                        reloadImage = true;
                        ItrActivity.variantsInfo = controller.getCurrentVariant();
                        ItrActivity.sku = controller.getCurrentSKU();
                        ItrActivity.type = data.getProductInfo().getType();
                        ItrActivity.imageUrl = data.getProductInfo().getImages().getLg();
                        ItrActivity.productName = data.getProductInfo().getDisplayName();
                        ItrActivity.productBasicDetailModels = controller.getProductBasicDetailsModel();
                        Bundle bundle = new Bundle();
                        bundle.putString("CATID", data.getProductInfo().getCategoryId());
                        Intent activity = new Intent(getContext(), ItrActivity.class);
                        activity.putExtras(bundle);
                        startActivityForResult(activity, 2223);
                    }

                }
                break;
            // Inside the collection modal activity cancel closes the activity, and elsewhere it
            // pops this fragment.
            case R.id.btnCancel:
                if(ScreenManager.getInstance().getCurrentFragment().getActivity() instanceof ModalCollectionPdpActivity){
                    ScreenManager.getInstance().finishActivity();
                }else
                    ScreenManager.getInstance().popFragment();
                break;
            // The gift activity opens only when a gift is already selected. It receives the
            // product through a static setter, and its result comes back under 2222.
            case R.id.gwp_pdp:
                    if(controller.getGiftSelected() != null){
                        GwpActivity.setProductDetailDto(controller.getProductDetailDto());
                        Intent intentG = new Intent(getContext(), GwpActivity.class);
                        intentG.putExtra("giftSeleted",controller.getGiftSelected());
                        startActivityForResult(intentG, 2222);

                    }
                break;
            // Accept in collection mode returns the selection to the collection screen through
            // global params and closes the modal activity. When any variant is missing, only an
            // error is shown.
            case R.id.btnAcept:
                    String variantName1 = controller.verifyVariants();
                    if(!variantName1.equals("")){
                        showErrorAlertNotification(AppContext.getInstance().getContext().getString(R.string.message_variants) + " " + variantName(variantName1));
                    }else {

                        // Stores this product's current EDD model in the collection map, then
                        // counts non-null models. If this is the only one (for three products
                        // where only this one has a model), that model is copied to every product
                        // in the map.
                        if(idCollection!=null && !idCollection.equalsIgnoreCase("")){
                            HashMap<String, EstimatedDeliveryDateModel> listEddPrint = (HashMap<String, EstimatedDeliveryDateModel>) AppContext.getInstance().getGlobalParams().get("arrayEdd"+idCollection);
                            int ed = 0;
                            EstimatedDeliveryDateModel dateModel = listEddPrint.get(data.getProductInfo().getProductId());
                            EstimatedDeliveryDateModel estimatedDeliveryDateModel = controller.getProductBasicDetailsModel().getEddModel();
                            listEddPrint.put(data.getProductInfo().getProductId(),estimatedDeliveryDateModel);

                            for (Map.Entry<String, EstimatedDeliveryDateModel> entry : listEddPrint.entrySet()) {
                                String key = entry.getKey();
                                EstimatedDeliveryDateModel value = entry.getValue();
                                if(value!=null){
                                    ed++;
                                }
                            }
                            if(ed == 1){
                                for (Map.Entry<String, EstimatedDeliveryDateModel> entry : listEddPrint.entrySet()) {
                                    String key = entry.getKey();
                                    listEddPrint.put(key, estimatedDeliveryDateModel);
                                }
                            }
                            AppContext.getInstance().getGlobalParams().put("arrayEdd"+idCollection, listEddPrint);
                        }
                        AppContext.getInstance().getGlobalParams().put("objCollection", data);
                        if(txtQuantity.getText().toString().equalsIgnoreCase("")){
                            txtQuantity.setText(String.valueOf(1));
                            configureButtonsByQuantity(1);
                        }

                        // The dynamic attributes' type wins when non-empty. "Physical" is sent as
                        // "Soft Line".
                        String type;
                        if (controller.getDynamicAttributesLogic() != null) {
                            if(!controller.getDynamicAttributesLogic().getModel().getType().equalsIgnoreCase(""))
                                type = controller.getDynamicAttributesLogic().getModel().getType();
                            else
                                type = data.getProductInfo().getType();
                        }else
                            type =  data.getProductInfo().getType();
                        if(type.equalsIgnoreCase("Physical"))
                            type = "Soft Line";
                        AppContext.getInstance().getGlobalParams().put("objCollectionAcept", true);
                        AppContext.getInstance().getGlobalParams().put("objCollectionQuantity", txtQuantity.getText().toString());
                        AppContext.getInstance().getGlobalParams().put("objCollectionSKU", controller.getCurrentSKU());
                        AppContext.getInstance().getGlobalParams().put("objCollectionVARIANT", controller.getCurrentVariant());
                        AppContext.getInstance().getGlobalParams().put("objCollectionATTRIBUTESDYNAMIC", (controller.getDynamicAttributesLogic() != null) ? controller.getDynamicAttributesLogic().getModel(): null);
                        AppContext.getInstance().getGlobalParams().put("objCollectionDATA", controller.getProductDetailDto().getProductInfo());
                        AppContext.getInstance().getGlobalParams().put("objCollectionGIFT", controller.getGiftSelected());
                        AppContext.getInstance().getGlobalParams().put("objCollectionEDD", data.getProductInfo().getEddInfo());
                        AppContext.getInstance().getGlobalParams().put("objCollectionTYPE", type);
                        // The gift message defaults to "" when the product has no
                        // gift-with-purchase data.
                        AppContext.getInstance().getGlobalParams().put("objCollectionPGMESSAGE", (data.getProductInfo().getGwp()!= null && data.getProductInfo().getGwp().getPromotionalGiftMessage() != null) ? data.getProductInfo().getGwp().getPromotionalGiftMessage() : promotionalGiftMessage);
                        AppContext.getInstance().getCurrentActivity().finish();
                    }

                break;
            // Toggles a full-width web view below the extra-info header. The first tap adds it and
            // the second removes it by its id.
            case R.id.lnTxtinfoadicional:
                if(showViewInfoAdicional){
                    WebView wv = new WebView(getContext());
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp.addRule(RelativeLayout.BELOW, R.id.viewMenuinfoadicional);
                    lp.setMargins(0, 16, 0, 16);
                    wv.setId(R.string.IdWebViewInfoAdicional);
                    RelativewebInfoadicional.removeAllViews();
                    RelativewebInfoadicional.addView(wv, lp);
                    showViewInfoAdicional = false;
                }else{
                    RelativewebInfoadicional.removeView(RelativewebInfoadicional.findViewById(R.string.IdWebViewInfoAdicional));
                    showViewInfoAdicional = true;
                }
                break;
            case R.id.btn_custom_product:
                goToModalCustomProduct();
                break;

        }
    }

    /**
     * Publishes the delivery-estimation event. The action argument is sent as delivery
     * destination, and the selected store name is sent separately.
     */
    private void saveTaggeo(String deliveryOption, String deliveryLapse, String action, String nameProduct, String sku) {
        Bundle params = new Bundle();
        params.putString(Utilities.getString(R.string.action_taggeo), "Llegada");
        params.putString(Utilities.getString(R.string.phase_taggeo), "PDP");
        params.putString(Utilities.getString(R.string.delivery_options), deliveryOption);
        params.putString(Utilities.getString(R.string.delivery_estimation), deliveryLapse);
        params.putString(Utilities.getString(R.string.delivery_destination), action);
        params.putString(Utilities.getString(R.string.selected_store), SelectedStore.getInstance().storeName);
        params.putString(Utilities.getString(R.string.name_taggeo),nameProduct);
        params.putString(Utilities.getString(R.string.sku_taggeo),sku);
        params.putString(Utilities.getString(R.string.sku_especifico),sku);
        params.putString("seccion", "Ecommerce");
        LiverpoolAnalytics.publish("estimacion_entrega", params, ShoppingAppApplication.getAppContext());
    }

    /**
     * Opens the add-to-event modal only when the user has events, under request code 44. The
     * product model goes both as a direct extra and inside the bundle.
     */
    private void requestAddItemToEvent(GetUserEventsDto eventModel, AddCollectionItemsParams params) {
        if (PdpUtils.haveEvents(eventModel)) {
            Intent mIntent = new Intent(getActivity(), ModalAddProductToGiftTableActivity.class);
            Bundle bundleEvents = new Bundle();
            mIntent.putExtra("KEY_PRODUCT", buildAddItemToEvent(params));
            bundleEvents.putParcelableArrayList("KEY_EVENTS", (ArrayList<? extends Parcelable>) eventModel.getEventList());
            bundleEvents.putInt("keyTo", 1);
            bundleEvents.putParcelable("KEY_PRODUCT", buildAddItemToEvent(params));
            mIntent.putExtra("BUNDLE", bundleEvents);
            startActivityForResult(mIntent, 44);
        }
    }

    /**
     * Adds material and texture of the current variant and the product's department to the given
     * bag request, when those are available.
     */
    private AddItemToEventModel buildAddItemToEvent(AddCollectionItemsParams addCollectionItemsParams) {
        AddItemToEventModel addItemToEventModel = new AddItemToEventModel();
        addItemToEventModel.setAddCollectionItemsParams(addCollectionItemsParams);
        if (controller.getCurrentVariant() != null) {
            addItemToEventModel.setMaterial(controller.getCurrentVariant().getMaterial());
            addItemToEventModel.setTexture(controller.getCurrentVariant().getTexture());
        }
        if (controller.getProductDetailDto() != null && controller.getProductDetailDto().getProductInfo() != null) {
            addItemToEventModel.setDepartmentId(controller.getProductDetailDto().getProductInfo().getDepartment());
        }
        return addItemToEventModel;
    }

    /**
     * Digital products never request store stock and have their stock label cleared.
     */
    private void itrStock(String skus, String offerId){
        if (!isDigitalProduct()) {
            controller.getItr(skus,offerId);
        }else{
            hideItr();
        }
    }

    public void hideItr(){
        txtStock.setText("");
        txtStock.setVisibility(View.GONE);
    }

    /**
     * Big Ticket stock goes to the controller with mode 2. Other types show the few-pieces or
     * out-of-stock label. display false clears and hides the label, and other statuses leave the
     * text unchanged.
     */
    private void setStock(int quantity, boolean display, String stockStatus){
        if(display){
            if (data.getProductInfo().getType().equalsIgnoreCase("Big Ticket")) {
                controller.getStockAvailable(String.valueOf(quantity),2);
            }else {
                txtStock.setVisibility(View.VISIBLE);
                if (stockStatus.equalsIgnoreCase("IN_STOCK_THRESHOLD")) {
                    txtStock.setText(getResources().getString(R.string.latestParts));
                } else if (stockStatus.equalsIgnoreCase("OUT_OF_STOCK")) {
                    txtStock.setText(getResources().getString(R.string.pdp_stock_text_out_message));
                }
            }
        }else{
            txtStock.setText("");
            txtStock.setVisibility(View.GONE);
        }
    }

    public void setStockBTLabel(String string){
        if(txtStock != null) {
            txtStock.setText(string);
            txtStock.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the wallet text as compact HTML when the model has one other than "NA" and remote
     * wallet v2 is on. A tooltip listener is attached only when tooltip text exists.
     */
    private void showPromoWallet() {
        if (controller.getProductBasicDetailsModel()!= null ){
            String usaPuntosWallet = controller.getProductBasicDetailsModel().getElectronicWallet();
            if(usaPuntosWallet != null &&
                    !controller.getProductBasicDetailsModel().getElectronicWallet().equals("NA") &&
                    FirebaseManager.getInstance().getIsEnabledWalletV2()){
                tvWallet.setVisibility(TextUtils.isEmpty(controller.getProductBasicDetailsModel().getElectronicWallet()) ? View.GONE : View.VISIBLE);
                if(!TextUtils.isEmpty(controller.getProductBasicDetailsModel().getElectronicWallet())) {
                    if (!TextUtils.isEmpty(controller.getProductBasicDetailsModel().getElectronicWalletToolTip())) {
                        tvWallet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showTooltip(tvWallet,controller.getProductBasicDetailsModel().getElectronicWalletToolTip(), ViewTooltip.ALIGN.CENTER, ViewTooltip.Position.TOP);
                            }
                        });
                    }
                    tvWallet.setVisibility(View.VISIBLE);
                    tvWallet.setText(Html.fromHtml(controller.getProductBasicDetailsModel().getElectronicWallet(), Html.FROM_HTML_MODE_COMPACT));
                }
            }else{
                tvWallet.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With isZipOk true, an ASA flag with a date shows "receive between" plus the date. Otherwise
     * the remote ASA message and a help link that opens the help web page are shown. isZipOk false
     * hides the link and removes its listener. The link is looked up in rootView, not in the view
     * argument.
     */
    private void loadFlags(@NonNull View view, boolean isZipOk, EstimatedDeliveryDateDto estimatedDeliveryManagerDto) {
        productFlagsView.updateWithEddService(estimatedDeliveryManagerDto);

        TextView msgAsaLinkBtStore = rootView.findViewById(R.id.msgAddressEddBTAsaLink);
        if(isZipOk) {
            if (estimatedDeliveryManagerDto != null
                    && estimatedDeliveryManagerDto.getBtAsaFlag()!=null
                    && Boolean.parseBoolean(estimatedDeliveryManagerDto.getBtAsaFlag())
                    && !TextUtils.isEmpty(estimatedDeliveryManagerDto.getEstimatedDeliveryDate())) {
                String estimatedDeliveryDate = "";
                if (!TextUtils.isEmpty(estimatedDeliveryManagerDto.getEstimatedDeliveryDate())) {
                    estimatedDeliveryDate = String.valueOf(AppContext.getInstance().getContext().getString(R.string.recibe_entre)+" "+estimatedDeliveryManagerDto.getEstimatedDeliveryDate());
                }
                msgAddressEdd.setText(estimatedDeliveryDate);
            } else {
                msgAsaLinkBtStore.setVisibility(View.VISIBLE);
                msgAddressEdd.setText(FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.EddASAMessage));
                msgAsaLinkBtStore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ModalWebViewNavigationActivity activity = new ModalWebViewNavigationActivity();
                        Intent intent= new Intent(AppContext.getInstance().getCurrentActivity(), ModalWebViewNavigationActivity.class);
                        Bundle bundle= new Bundle();
                        bundle.putString("url", FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.UrlHelp));
                        bundle.putString("title", getString(R.string.help));
                        bundle.putBoolean("ARG_IS_HELP", true);
                        intent.putExtras(bundle);
                        AppContext.getInstance().getCurrentActivity().startActivity(intent);
                    }
                });
            }
        }else{
            msgAsaLinkBtStore.setVisibility(View.GONE);
            msgAsaLinkBtStore.setOnClickListener(null);
        }
    }

    /**
     * Sets the extra-info header text and routes its taps to onClick.
     */
    private void LoadDataAdapter() {
        lnTxtinfoadicional.setText(R.string.infoadicional);
        lnTxtinfoadicional.setOnClickListener(this);
    }

    @Override
    public void onControllerUpdateNotification(@NonNull String command, @Nullable Object id) {
        super.onControllerUpdateNotification(command, id);
        if (command.equalsIgnoreCase("updateGallery")) {
            updateGalleryImages(null, true);
        }
    }

    /**
     * The first call asks for stock of every variant, as a comma list of "sku" or "sku:offerId".
     * For variants A with no offer and B with offer o1, ",A,B:o1" becomes "A,B:o1". Later calls
     * read the cached statuses for the current SKU.
     */
    private synchronized void updateGalleryImages(List<String> uriImage, boolean internetAvailable) {
        if (internetAvailable && itrStatusinfo == null) {
            try {
                // Comma-separated list of "sku" or "sku:offerId" for every variant
                String[] skuAGregar = {""};
                data.getVariantsInfo().stream().forEach(variant ->
                    skuAGregar[0] = skuAGregar[0] + "," + variant.getSku() + ((variant.getOfferId() == null || variant.getOfferId().isEmpty()) ? "" : ":" + variant.getOfferId()));
                skuAGregar[0] = skuAGregar[0].substring(1);
                // A failure while building the list falls back to asking for the current SKU
                // alone.
                itrStock(skuAGregar[0],controller.currentVariant.getOfferId());
            } catch (Exception e) {
                itrStock(controller.getCurrentSKU(),"");
            }
        }else{
            try {
                // Statuses are matched when their SKU id contains the current SKU. When no status
                // matches, get throws and the exception is swallowed, leaving the label as it was.
                if (itrStatusinfo.getItrStatuses().stream().filter(s -> s.getSkuId() != null && s.getSkuId().contains(controller.getCurrentSKU())).findFirst().get().getStockStatus().equalsIgnoreCase("IN_STOCK_THRESHOLD")) {
                    setStock(itrStatusinfo.getItrStatuses().stream().filter(s -> s.getSkuId() != null && s.getSkuId().contains(controller.getCurrentSKU())).findFirst().get().getQuantity(), true, "IN_STOCK_THRESHOLD");
                    if(!isStockSend){
                        isStockSend = true;
                        trackEventProductDetail();
                    }
                } else if (itrStatusinfo.getItrStatuses().stream().filter(s -> s.getSkuId() != null && s.getSkuId().contains(controller.getCurrentSKU())).findFirst().get().getStockStatus().equalsIgnoreCase("OUT_OF_STOCK")) {
                    setStock(itrStatusinfo.getItrStatuses().stream().filter(s -> s.getSkuId() != null && s.getSkuId().contains(controller.getCurrentSKU())).findFirst().get().getQuantity(), true, "OUT_OF_STOCK");
                    if(!isStockSend){
                        isStockSend = true;
                        trackEventProductDetail();
                    }
                }else if (itrStatusinfo.getItrStatuses().stream().filter(s -> s.getSkuId() != null && s.getSkuId().contains(controller.getCurrentSKU())).findFirst().get().getStockStatus().equalsIgnoreCase("IN_STOCK")) {
                    setStock(itrStatusinfo.getItrStatuses().stream().filter(s -> s.getSkuId() != null && s.getSkuId().contains(controller.getCurrentSKU())).findFirst().get().getQuantity(), false, "IN_STOCK");
                    if(!isStockSend){
                        isStockSend = true;
                        trackEventProductDetail();
                    }
                }
            }catch (Exception ex){
                ex.getMessage();
            }
        }
    }

    /**
     * Builds the one-product bag request from the current variant, store and EDD state. Fields
     * start as "" or neutral values and are overwritten when data exists. The quantity field is
     * forced to "1" when empty or digital, and its text is then parsed as the quantity.
     */
    private AddCollectionItemsParams getCollectionItemParams() {

        AddCollectionItemsParams addCollectionItemsParams = new AddCollectionItemsParams();
        List<CollectionProduct> productCollection = new ArrayList<>();
        CollectionProduct productCollectionObject = new CollectionProduct();

        productCollectionObject.setProductId("");
        productCollectionObject.setProductType("");
        productCollectionObject.setPromotionalGiftMessage("");
        productCollectionObject.setSpecialSale(false);
        productCollectionObject.setSize("");
        productCollectionObject.setQuantity(1);
        productCollectionObject.setGiftSku("");
        productCollectionObject.setGiftProductId("");
        productCollectionObject.setGiftProductType("");
        productCollectionObject.setColor("");
        productCollectionObject.setImageURL("");

        VariantsInfo actualVariant = controller.getActualVariant();
        ProductInfo productInfoAux = controller.getCurrentProductInfo();

        if (productInfoAux != null) {
            Boolean marketplace = controller.isMarketPlaceProduct();
            if (marketplace) {
                // Marketplace sale price is the lowest of list, valid sale and valid promo. For
                // list 1000, sale 800 and promo 750 it becomes 750, and the list price sent is the
                // sale price 800 because it is below list.
                Double priceFinal = actualVariant.getListPrice();
                if(Toolbox.isPriceValid(actualVariant.getSalePrice()) && actualVariant.getSalePrice() < priceFinal) {
                    priceFinal =  actualVariant.getSalePrice();
                }

                Double promoPriceAux = null;
                if(Toolbox.isPriceValid(actualVariant.getPromoPrice()) && actualVariant.getPromoPrice() < priceFinal) {
                    promoPriceAux = actualVariant.getPromoPrice();
                }

                //Validacion para Promo Precio
                if (promoPriceAux != null && promoPriceAux < priceFinal) {
                    priceFinal = promoPriceAux;
                }

                productCollectionObject.setSalePrice(priceFinal);
                productCollectionObject.setListPrice(actualVariant.getSalePrice() != null && actualVariant.getSalePrice() > actualVariant.getListPrice()
                        ? actualVariant.getListPrice() : actualVariant.getSalePrice());
            }else {
                productCollectionObject.setListPrice(productInfoAux.getListPrice() != null ? productInfoAux.getListPrice() : 0D);
                productCollectionObject.setSalePrice(productInfoAux.getSalePrice() != null ? productInfoAux.getSalePrice() : 0D);
            }

            // Destination precedence: an address name sends the selected postal code, then a valid
            // selected postal code, then a valid zipCode field, then a numeric favorite store
            // number.
            if (!TextUtils.isEmpty(SelectedStore.getInstance().addressName)) {
                productCollectionObject.setZipCode(!TextUtils.isEmpty(SelectedStore.getInstance().cpSelect) ? SelectedStore.getInstance().cpSelect : "");
            } else if (Utilities.isValidPostalCode(SelectedStore.getInstance().cpSelect)) {
                productCollectionObject.setZipCode(SelectedStore.getInstance().cpSelect);
            } else if (Utilities.isValidPostalCode(zipCode)) {
                productCollectionObject.setZipCode(zipCode);
            } else if (Utilities.isNumeric(SelectedStore.getInstance().idFavoriteStore)) {
                productCollectionObject.setStoreNumber(SelectedStore.getInstance().idFavoriteStore);
            }
            productCollectionObject.setEstimatedDeliveryDate("");
            productCollectionObject.setEddZipCode("");

            // Hybrid products send the chosen dynamic attributes (platform, edition, format,
            // license, validity, language). Other products send size and color hex.
            if (BooleanUtils.isTrue(productInfoAux.getHybrid())) {

                productCollectionObject.setHybrid(BooleanUtils.isTrue(productInfoAux.getHybrid()));

                if (!TextUtils.isEmpty(controller.getDynamicAttributesLogic().getAttributeSelected(Utilities.getString(R.string.attribute_dynamic_plataform)))) {
                    productCollectionObject.setPlatform(controller.getDynamicAttributesLogic().getAttributeSelected(Utilities.getString(R.string.attribute_dynamic_plataform)));
                }

                if (!TextUtils.isEmpty(controller.getDynamicAttributesLogic().getAttributeSelected(Utilities.getString(R.string.attribute_dynamic_edition)))) {
                    productCollectionObject.setEdition(controller.getDynamicAttributesLogic().getAttributeSelected(Utilities.getString(R.string.attribute_dynamic_edition)));
                }

                if(!TextUtils.isEmpty(controller.getDynamicAttributesLogic().getAttributeSelected(Utilities.getString(R.string.attribute_dynamic_format)))) {
                    productCollectionObject.setFormat( controller.getDynamicAttributesLogic().getAttributeSelected(Utilities.getString(R.string.attribute_dynamic_format)));
                }

                if(!TextUtils.isEmpty(controller.getDynamicAttributesLogic().getAttributeSelected(Utilities.getString(R.string.attribute_dynamic_license)))) {
                    productCollectionObject.setLicense( controller.getDynamicAttributesLogic().getAttributeSelected(Utilities.getString(R.string.attribute_dynamic_license)));
                }

                if(!TextUtils.isEmpty(controller.getDynamicAttributesLogic().getAttributeSelected(Utilities.getString(R.string.attribute_dynamic_validity)))) {
                    productCollectionObject.setValidity( controller.getDynamicAttributesLogic().getAttributeSelected(Utilities.getString(R.string.attribute_dynamic_validity)));
                }

                if(!TextUtils.isEmpty(controller.getDynamicAttributesLogic().getAttributeSelected(Utilities.getString(R.string.attribute_dynamic_language)))) {
                    productCollectionObject.setLanguage( controller.getDynamicAttributesLogic().getAttributeSelected(Utilities.getString(R.string.attribute_dynamic_language)));
                }
            }else{
                productCollectionObject.setSize(actualVariant != null && !TextUtils.isEmpty(actualVariant.getSize()) ? actualVariant.getSize() : "");
                productCollectionObject.setColor(actualVariant != null && !TextUtils.isEmpty(actualVariant.getColorHex()) ? actualVariant.getColorHex() : "");
            }
            productCollectionObject.setDisplayName(productInfoAux.getDisplayName());
            productCollectionObject.setImageURL(productInfoAux.getImages().getXl());

            if (txtQuantity.getText().toString().equalsIgnoreCase("")  || controller.digital) {

                txtQuantity.setText("1");
                configureButtonsByQuantity( 1);
            }

            productCollectionObject.setQuantity(Integer.parseInt(txtQuantity.getText().toString()));
            productCollectionObject.setSpecialSale(productInfoAux.getEddInfo() != null && productInfoAux.getEddInfo().getSpecialSale());
            // Presale sends the not-available text and forces special sale. Otherwise the product
            // EDD is sent when enabled, together with the controller's or the selected valid
            // postal code and a numeric store id.
            if(controller.getFlagPresale()) {
                productCollectionObject.setEstimatedDeliveryDate(getString(R.string.pdp_delivery_date_not_available));
                productCollectionObject.setSpecialSale(true);
            }else
            {
                if (productInfoAux.getEddInfo() != null) {
                    if (BooleanUtils.isTrue(productInfoAux.getEddInfo().getEddEnabled())) {
                        productCollectionObject.setEstimatedDeliveryDate(productInfoAux.getEddInfo().getEdd());
                    }
                }

                productCollectionObject.setEddZipCode((Utilities.isValidPostalCode(controller.getCP())) ? controller.getCP() : (Utilities.isValidPostalCode(SelectedStore.getInstance().cpSelect) ? SelectedStore.getInstance().cpSelect
                        : ""));
                if(Utilities.isNumeric(controller.getStoreId())){
                    productCollectionObject.setStoreNumber(controller.getStoreId());
                }
            }

            // An available date range replaces any EDD set above.
            if(controller.getProductBasicDetailsModel().getEddModel().getDeliveryDateRangeAvailable())
            {
                productCollectionObject.setEstimatedDeliveryDate(controller.getProductBasicDetailsModel().getEddModel().getEstimatedDateRange());
            }

            productCollectionObject.setProductId(productInfoAux.getProductId());
            if (controller.getGiftSelected() != null) {
                productCollectionObject.setGiftProductId(controller.getGiftSelected().getProductId());
                productCollectionObject.setGiftProductType(controller.getGiftSelected().getProductType());
                productCollectionObject.setGiftSku(controller.getGiftSelected().getAssociatedSkuId());
                productCollectionObject.setPromotionalGiftMessage(productInfoAux.getGwp() != null ? productInfoAux.getGwp().getPromotionalGiftMessage() : "");
            }

            String typeProduct = controller.getDynamicAttributesLogic() != null && !controller.getDynamicAttributesLogic().getModel().getType().equalsIgnoreCase("") ? controller.getDynamicAttributesLogic().getModel().getType()
                    : productInfoAux.getType();
            productCollectionObject.setProductType(typeProduct.equalsIgnoreCase("Physical") ? "Soft Line" : typeProduct);

            // SKU falls back from the current variant to the default SKU and then to the product
            // id.
            String sku = "";
            if(actualVariant != null && !TextUtils.isEmpty(actualVariant.getSku())) {
                sku = actualVariant.getSku();
            } else if(!TextUtils.isEmpty(productInfoAux.getDefaultSkuId())) {
                sku = productInfoAux.getDefaultSkuId();
            } else if(!TextUtils.isEmpty(productInfoAux.getProductId())) {
                sku = productInfoAux.getProductId();
            }
            productCollectionObject.setSku(sku);

            // A special sale without a date range sends no delivery date at all.
            if (productInfoAux.getEddInfo() != null
                    && BooleanUtils.isTrue(productInfoAux.getEddInfo().getSpecialSale())
                    && BooleanUtils.isFalse(controller.getProductBasicDetailsModel().getEddModel().getDeliveryDateRangeAvailable())) {
                productCollectionObject.setEstimatedDeliveryDate(null);
            }

            if (controller.isMarketPlaceProduct() && actualVariant != null) {
                productCollectionObject.setSellerId(actualVariant.getSellerId());
                productCollectionObject.setSellerOperatorId(actualVariant.getSellerOperatorId());
                productCollectionObject.setSellerSkuId(actualVariant.getSellerSkuId());
                productCollectionObject.setSellerName(actualVariant.getBestSeller());
                productCollectionObject.setOfferId(actualVariant.getOfferId());
            }

            Map<String, Object> mapGlobalParams = null;
            if(AppContext.getInstance() != null)
                mapGlobalParams = AppContext.getInstance().getGlobalParams();
            // A global marketplace flag chooses between the pickup and home marketplace EDD
            // messages, replacing the date set earlier.
            if (mapGlobalParams != null && mapGlobalParams.containsKey("EDD_DUMMY_MARKETPLACE_IS_CC")
                    && BooleanUtils.isTrue(productInfoAux.isMarketPlace())) {
                Boolean isMarketplaceCC = (Boolean) mapGlobalParams.getOrDefault("EDD_DUMMY_MARKETPLACE_IS_CC", false);
                if (BooleanUtils.isTrue(isMarketplaceCC)) {
                    productCollectionObject.setEstimatedDeliveryDate(controller.getEddMarketPlaceMessageCC());
                } else {
                    productCollectionObject.setEstimatedDeliveryDate(controller.getEddMarketPlaceMessage());
                }
            }
        }

        productCollection.add(productCollectionObject);
        addCollectionItemsParams.setCollectionProducts(productCollection);
        return addCollectionItemsParams;
    }

    /**
     * Adds the current selection to the bag. Without a gift and without minimum pieces the add
     * goes straight to the controller. Otherwise the bag is fetched first, to find an existing
     * gift line or to block quantities above the product's piece limit.
     */
    public void addProductBag() {
        commerceId = "";
        addCollectionItemsParams = getCollectionItemParams();
        if(controller.getGiftSelected()== null && !hasMinPieces()){
            controller.addProduct(addCollectionItemsParams);
        }else{
            ScreenManager.getInstance().showProgressDialog(Utilities.getString(R.string.dialog_msg_load), R.id.fragment_container);
            WebServicesManager.getInstance().requestBagDetailsv2(new AtgAdapterClientController.AtgAdapterClientListener() {
                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto responseObject) {
                    boolean isGift = false;
                    boolean isMaxPieces = false;
                    BagDetailsV2Dto bagDetailsV2Dto = (BagDetailsV2Dto)responseObject;
                    if(bagDetailsV2Dto.getShoppingBagItems()!=null){
                        for (String item : ((BagDetailsV2Dto)responseObject).getShoppingBagItems()) {

                            // The gift branch needs a bag item equal to both the current SKU and a
                            // gift's product id. commerceId is the product id when the bag holds
                            // this product.
                            if(controller.getGiftSelected() != null){
                                if(item != null && item.equalsIgnoreCase(controller.getCurrentSKU())) {
                                    for (Gift gift : data.getProductInfo().getGwp().getGifts()) {
                                        if (item.equalsIgnoreCase(gift.getProductId())) {
                                            isGift = true;
                                            newQuantity = 1;
                                        }
                                    }
                                } if(item.equalsIgnoreCase(data.getProductInfo().getProductId())){
                                    commerceId = controller.getProductId();
                                }
                            }
                            // getSystemMinPieces is used here as an upper bound, and the alert is
                            // shown at most once. newQuantity still holds the amount from the
                            // previous successful add or from the gift branch. For example, limit
                            // 3, previous add 2 and field 2 give 4 > 3, so the alert is shown and
                            // the add is blocked.
                            if(hasMinPieces() && !isMaxPieces){
                                if(newQuantity + Integer.parseInt(txtQuantity.getText().toString()) > data.getProductInfo().getSystemMinPieces()){
                                    AlertUtil.showMessageAccept(AppContext.getInstance().getContext(), null,
                                            getResources().getQuantityString(R.plurals.alert_max_pieces,
                                                    data.getProductInfo().getSystemMinPieces(),
                                                    data.getProductInfo().getSystemMinPieces()),
                                            R.string.aceptar, null);
                                    isMaxPieces = true;
                                }
                            }
                        }
                    }

                    // Starts from how often the product id appears in the fetched list, then takes
                    // the quantity of any matching product in the controller's bag details (the
                    // last match wins). For example, limit 4, bag quantity 3 and field 2 give 5 >
                    // 4, so the alert is shown.
                    Integer[] itemsCount = new Integer[1];
                    itemsCount[0] = bagDetailsV2Dto.getShoppingBagItems() != null ? Collections.frequency(bagDetailsV2Dto.getShoppingBagItems(), controller.getProductId()) : 0;
                    if(controller.getBagDetailsDto() != null)
                        controller.getBagDetailsDto().getShoppingBagItems().forEach(item ->
                                item.getProducts().stream().filter(shoppingBagProduct ->
                                        shoppingBagProduct.getProductId().equals(controller.getProductId())).forEach(shoppingBagProduct -> {
                                    itemsCount[0] = shoppingBagProduct.getBasicInformation().getQuantity();
                                }));

                    if(hasMinPieces() && !isMaxPieces && itemsCount[0] > 0){
                        if(itemsCount[0] + Utilities.convertToInt(controller.pdpFragment.txtQuantity.getText().toString(), 1) > data.getProductInfo().getSystemMinPieces()){
                            AlertUtil.showMessageAccept(AppContext.getInstance().getContext(), null,
                                    getResources().getQuantityString(R.plurals.alert_max_pieces,
                                            data.getProductInfo().getSystemMinPieces(),
                                            data.getProductInfo().getSystemMinPieces()),
                                    R.string.aceptar, null);
                            isMaxPieces = true;
                        }
                    }

                    // When the gift is already in the bag, the line is updated instead of added.
                    // For example, field 2 plus newQuantity 1 sends "3". A blocked add only
                    // removes the loader.
                    if(isGift && !controller.digital){
                        int quantity = Integer.parseInt(txtQuantity.getText().toString()) + newQuantity;
                        controller.updateShoppingBag(commerceId,quantity + "");
                    }else{
                        if(!isMaxPieces){
                            controller.addProduct(addCollectionItemsParams);
                            GroovinAdsManager.addToCar();
                            newQuantity = Integer.parseInt(txtQuantity.getText().toString());
                        }else {
                            hideProgressDialog();
                        }
                    }
                }

                @Override
                public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto responseObject) {
                    hideProgressDialog();
                }
            }, false);
        }
    }

    /**
     * Routes every controller response. Some operations are matched first (seller offers, bag
     * update), then the response type (share data, bag details, stock status), then the events
     * operation. Any other successful response is a completed add, handled according to gotoStep0.
     */
    @Override
    public void onDataLoadFinished(AtgAdapterDto obj, AtgAdapterClient.Operation operation) {

        if (operation == AtgAdapterClient.Operation.GetSellersOfferDetailsPdp) {

            // Seller offer responses end here whether or not they succeeded.
            if (obj == null || obj.getStatus().getStatusCode() != 0)
                return;

            if (obj instanceof GetSellersOfferDetailsPdpDto) {
                GetSellersOfferDetailsPdpDto getSellersOfferDetailsPdpDto = ((GetSellersOfferDetailsPdpDto) obj);

            }
            return;
        }
        // The bag animation runs first. Without gotoStep0 an empty error shows the added-to-bag
        // message and a non-empty one shows the error. With it, checkout starts and a status-0
        // response carrying an error also shows that error.
        if (operation == AtgAdapterClient.Operation.UpdateProductShoppingBag) {
            interactionListener.bagAnimationUpdate();
            boolean hasBagError = false;
            if (obj.getStatus().getStatusCode() == 0 && obj.getStatus().getErrorDescription() != null)
                hasBagError = true;
            if (!gotoStep0) {
                String errorDescription = "";
                if (!TextUtils.isEmpty(obj.getStatus().getErrorDescription()))
                    errorDescription = obj.getStatus().getErrorDescription();
                String finalErrorDescription = errorDescription;
                showAlert(finalErrorDescription);
            } else {
                startCheckout();
                if (hasBagError) {
                    AppContext.getInstance().getCurrentActivity().showAlert(true, getString(R.string.aviso), obj.getStatus().getErrorDescription());
                }
            }
            return;
        }
        // Sharing loads the large SKU image, saves it as "<productId>.png" in the external cache
        // dir and shares it through the app's ".provider" FileProvider with the link and name. If
        // loading fails, only the text is shared.
        if (obj instanceof SharingDataDto) {
            Picasso.get().load(((SharingDataDto) obj).getSkuLargeImage()).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    Uri bmpUri;
                    android.content.Context context = PdpFragment.this.getContext();

                    if (context != null) {
                        try {
                            // The file is written into the external cache directory itself, which
                            // is created if missing.
                            File file = new File(context.getExternalCacheDir(), ".");
                            if (!file.exists())
                                file.mkdirs();
                            String imageName = data.getProductInfo().getProductId() + ".png";
                            File pdpFolder = new File(file, imageName);
                            FileOutputStream stream = new FileOutputStream(pdpFolder);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            stream.flush();
                            stream.close();

                            bmpUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", pdpFolder);

                            try {
                                ScreenManager.getInstance().deleteProgressDialog();
                            } catch (Exception e) {
                            }

                            String shareText = ((SharingDataDto) obj).getShareUrl() + "\n" + ((SharingDataDto) obj).getProductDisplayName();
                            intent.setType("image/*");
                            intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                            intent.putExtra(Intent.EXTRA_TEXT, shareText);
                            startActivity(Intent.createChooser(intent, PdpFragment.this.getString(R.string.pdp_title_share)));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    ScreenManager.getInstance().deleteProgressDialog();
                    String shareText = ((SharingDataDto) obj).getShareUrl() + "\n" + ((SharingDataDto) obj).getProductDisplayName();
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                    startActivity(Intent.createChooser(intent, PdpFragment.this.getString(R.string.pdp_title_share)));
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    // The loader is removed as soon as the image load starts.
                    ScreenManager.getInstance().deleteProgressDialog();
                }
            });

        } else if (obj instanceof BagDetailsDto) {
            // Marks each gift available when the bag holds it under the current SKU as promotional
            // parent, and selects it. The other gifts are marked unavailable. The gift list's
            // position is tracked with count, so the flag is set on the same gift being compared.
            if (((BagDetailsDto) obj).getShoppingBagItems() != null) {
                for (BagItem item : ((BagDetailsDto) obj).getShoppingBagItems()) {
                    for (BagProduct product : item.getProducts()) {
                        if (product.getPromotionalParentSkuId() != null && product.getPromotionalParentSkuId().equalsIgnoreCase(controller.getCurrentSKU())) {
                            int count = 0;
                            for (Gift gift : data.getProductInfo().getGwp().getGifts()) {
                                if (product.getProductId().equalsIgnoreCase(gift.getProductId())) {
                                    data.getProductInfo().getGwp().getGifts().get(count).setPromotionGiftSkuAvailable(true);
                                    controller.setGiftSelected(gift);
                                } else {
                                    data.getProductInfo().getGwp().getGifts().get(count).setPromotionGiftSkuAvailable(false);
                                }
                                count++;
                            }
                        }
                    }
                }
            }
        } else if (obj instanceof ItrStatusDto) {

            // The stock label is hidden before the new statuses are read. Statuses without a SKU
            // id get the SKU of the variant with the same offer id.
            setStock(0, false, "");
            itrStatusinfo = ((ItrStatusDto) obj);
            itrStatusinfo.getItrStatuses().stream().forEachOrdered(
                    itrStatus -> {
                        if (itrStatus.getSkuId() == null) {
                            data.getVariantsInfo().stream().forEachOrdered(variantsInfo -> {
                                if (variantsInfo.getOfferId() != null) {
                                    if (itrStatus.getOfferId().equals(variantsInfo.getOfferId())) {
                                        itrStatus.setSkuId(variantsInfo.getSku());
                                    }
                                }
                            });
                        }
                    }
            );

            // Statuses other than the regular and marketplace stock responses show the error and
            // stop. Both go on to the contains-based match below.
            switch (operation) {
                case GetItrStatus:

                    if (itrStatusinfo.getStatus().getStatusCode() == 0 && itrStatusinfo.getItrStatuses() != null) {
                        try {
                            itrStatusinfo.getItrStatuses().size();
                            itrStatusinfo.getItrStatuses().stream().forEachOrdered(itrStatus -> {
                                if (itrStatus.getSkuId() == null) {
                                    data.getVariantsInfo().stream().filter(variantsInfo -> {
                                        if (variantsInfo.getOfferId() != null) {
                                            if (itrStatus.getOfferId() == variantsInfo.getOfferId()) {
                                                itrStatus.setSkuId(variantsInfo.getSku());
                                            }
                                        }
                                        return true;
                                    });
                                }
                            });

                            if (itrStatusinfo.getItrStatuses().stream().filter(itrStatus -> itrStatus.getSkuId() != null && itrStatus.getSkuId().equalsIgnoreCase(controller.getCurrentSKU())).findFirst().get().getStockStatus().equalsIgnoreCase("IN_STOCK_THRESHOLD")) {
                                setStock(itrStatusinfo.getItrStatuses().stream().filter(itrStatus -> itrStatus.getSkuId() != null && itrStatus.getSkuId().equalsIgnoreCase(controller.getCurrentSKU())).findFirst().get().getQuantity(), true, "IN_STOCK_THRESHOLD");
                                if (!isStockSend) {
                                    isStockSend = true;
                                    trackEventProductDetail();
                                }
                            } else if (itrStatusinfo.getItrStatuses().stream().filter(itrStatus -> itrStatus.getSkuId() != null && itrStatus.getSkuId().equalsIgnoreCase(controller.getCurrentSKU())).findFirst().get().getStockStatus().equalsIgnoreCase("OUT_OF_STOCK")) {
                                setStock(itrStatusinfo.getItrStatuses().stream().filter(itrStatus -> itrStatus.getSkuId() != null && itrStatus.getSkuId().equalsIgnoreCase(controller.getCurrentSKU())).findFirst().get().getQuantity(), true, "OUT_OF_STOCK");
                                if (!isStockSend) {
                                    isStockSend = true;
                                    trackEventProductDetail();
                                }
                            } else if (itrStatusinfo.getItrStatuses().stream().filter(itrStatus -> itrStatus.getSkuId() != null && itrStatus.getSkuId().equalsIgnoreCase(controller.getCurrentSKU())).findFirst().get().getStockStatus().equalsIgnoreCase("IN_STOCK")) {
                                if (!isStockSend) {
                                    isStockSend = true;
                                    trackEventProductDetail();
                                }
                            }
                        } catch (Exception ex) {

                        }
                    }
                    break;

                case GetItrStatusMP:
                    break;

                default:
                    AppContext.getInstance().getCurrentActivity().showAlert(true, getString(R.string.aviso), obj.getStatus().getErrorDescription());
                    return;
            }

            // Matches the current SKU by substring, then shows the few-pieces or out-of-stock
            // label or hides it when in stock. The first matched status triggers the page-view
            // tracking once. A missing match is caught and ignored.
            if (itrStatusinfo.getStatus().getStatusCode() == 0 && itrStatusinfo.getItrStatuses() != null) {
                try {
                    itrStatusinfo.getItrStatuses().stream().forEachOrdered(itrStatus -> {
                        if (itrStatus.getSkuId() == null) {
                            data.getVariantsInfo().stream().filter(variantsInfo -> {
                                if (variantsInfo.getOfferId() != null) {
                                    if (itrStatus.getOfferId().equals(variantsInfo.getOfferId())) {
                                        itrStatus.setSkuId(variantsInfo.getSku());
                                    }
                                }
                                return true;
                            });
                        }
                    });

                    if (itrStatusinfo.getItrStatuses().stream().filter(itrStatus -> itrStatus.getSkuId() != null && itrStatus.getSkuId().contains(controller.getCurrentSKU())).findFirst().get().getStockStatus().equalsIgnoreCase("IN_STOCK_THRESHOLD")) {
                        setStock(itrStatusinfo.getItrStatuses().stream().filter(itrStatus -> itrStatus.getSkuId() != null && itrStatus.getSkuId().contains(controller.getCurrentSKU())).findFirst().get().getQuantity(), true, "IN_STOCK_THRESHOLD");
                        if (!isStockSend) {
                            isStockSend = true;
                            trackEventProductDetail();
                        }
                    } else if (itrStatusinfo.getItrStatuses().stream().filter(itrStatus -> itrStatus.getSkuId() != null && itrStatus.getSkuId().contains(controller.getCurrentSKU())).findFirst().get().getStockStatus().equalsIgnoreCase("OUT_OF_STOCK")) {
                        setStock(itrStatusinfo.getItrStatuses().stream().filter(itrStatus -> itrStatus.getSkuId() != null && itrStatus.getSkuId().contains(controller.getCurrentSKU())).findFirst().get().getQuantity(), true, "OUT_OF_STOCK");
                        if (!isStockSend) {
                            isStockSend = true;
                            trackEventProductDetail();
                        }
                    } else if (itrStatusinfo.getItrStatuses().stream().filter(itrStatus -> itrStatus.getSkuId() != null && itrStatus.getSkuId().contains(controller.getCurrentSKU())).findFirst().get().getStockStatus().equalsIgnoreCase("IN_STOCK")) {
                        setStock(itrStatusinfo.getItrStatuses().stream().filter(itrStatus -> itrStatus.getSkuId() != null && itrStatus.getSkuId().contains(controller.getCurrentSKU())).findFirst().get().getQuantity(), false, "IN_STOCK");
                        if (!isStockSend) {
                            isStockSend = true;
                            trackEventProductDetail();
                        }
                    }
                } catch (Exception ex) {

                }
            }
        } else if (operation == AtgAdapterClient.Operation.GetUserEventsPdp) {
            handleEventsResult((GetUserEventsDto) obj);
        } else {
            // A successful add. The bag animation is skipped for express checkout starts.
            if (obj != null && obj.getStatus().getStatusCode() == 0) {

                if (operation != AtgAdapterClient.Operation.PostStartExpressCheckout)
                    interactionListener.bagAnimationUpdate();
                ScreenManager.getInstance().deleteProgressDialog();
                String quantity;
                // Full add-to-cart tracking runs only when the add was meant to continue to
                // checkout.
                if (gotoStep0) {
                    startCheckout();

                    // Naming is crossed here: promoPrice holds the lower of list and valid sale,
                    // and salePrice the valid promo when lower still. For list 1000, sale 800 and
                    // promo 700, promoPrice is 800 and salePrice 700.
                    Double productPrice = data.getProductInfo().getListPrice();

                    Double promoPrice = (Toolbox.isPriceValid(data.getProductInfo().getSalePrice()) && data.getProductInfo().getSalePrice() < productPrice)
                            ? data.getProductInfo().getSalePrice() : productPrice;

                    Double salePrice = (Toolbox.isPriceValid(data.getProductInfo().getPromoPrice()) && data.getProductInfo().getPromoPrice() < promoPrice)
                            ? data.getProductInfo().getPromoPrice() : null;

                    if (salePrice == null) {
                        salePrice = promoPrice;
                    }

                    if (txtQuantity != null && !txtQuantity.getText().toString().equals("")) {
                        quantity = txtQuantity.getText().toString();
                    }

                    if (txtQuantity != null && !txtQuantity.getText().toString().isEmpty()) {
                        quantity = txtQuantity.getText().toString();
                    } else {
                        quantity = "1";
                    }

                    // Size comes from the variants controller's variant for the current SKU, or ""
                    // when there is no variants controller.
                    String size = "";

                    if (controller.getVariantsController() == null) {
                        size = "";
                    } else {
                        size = controller.getVariantsController().getVariantBySku(controller.getCurrentSKU()).getSize();
                    }

                    // The recommended size and attribution come from the last size tag. The tag is
                    // stored in AppContext with this product id.
                    String recomended = "N";
                    String recomendedSize = "";
                    if (sizeTag != null) {
                        if (!TextUtils.isEmpty(sizeTag.getDisplaySize())) {
                            recomendedSize = sizeTag.getDisplaySize();
                        }

                        if (recomendadorSZ) {
                            recomended = "Y";
                        }

                        sizeTag.setProductId(controller.getProductId());
                        AppContext.setSizes(sizeTag);
                    }

                    SharedPreferences sf = AppContext.getInstance().getContext().getSharedPreferences("sfEngine", android.content.Context.MODE_PRIVATE);

                    String sfEngine = sf.getString("sfEngine", "");
                    List<String> eventos = new ArrayList<>();
                    String edqUser = "";

                    // The seller field is "marketplace - " plus the seller name, or the fixed
                    // default seller label.
                    if (!TextUtils.isEmpty(data.getProductInfo().getSellerName())) {
                        edqUser = "marketplace - " + data.getProductInfo().getSellerName();
                    } else {
                        edqUser = "ExampleStore";
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString(getString(R.string.eventCategory), "ecommerce");
                    bundle.putString(getString(R.string.eventAction), "addToCart");
                    bundle.putString(getString(R.string.eventLabel), "add");
                    bundle.putString(getString(R.string.qty_analytics), quantity);
                    bundle.putString(getString(R.string.name_analytics), data.getProductInfo().getDisplayName());
                    bundle.putString(getString(R.string.sku_generic), data.getProductInfo().getProductId());
                    bundle.putString(getString(R.string.category_analytics), data.getProductInfo().getFirstLevelParent());
                    bundle.putString(getString(R.string.brand), data.getProductInfo().getBrand());
                    bundle.putString(getString(R.string.price), String.valueOf(data.getVariantsInfo().get(0).getSalePrice()));
                    bundle.putString(getString(R.string.MarketPlace), edqUser);
                    bundle.putString(getString(R.string.priceBase), String.valueOf(data.getVariantsInfo().get(0).getListPrice()));
                    bundle.putString(getString(R.string.priceWithTax), "0");
                    bundle.putString(getString(R.string.talla), size);
                    bundle.putString(getString(R.string.color), actualColorTag);
                    bundle.putString(getString(R.string.sku_specific), data.getVariantsInfo().get(0).getSku());
                    bundle.putString(getString(R.string.material_analytics), actualMaterial);
                    bundle.putString(getString(R.string.texture), actualTexture);
                    bundle.putString(getString(R.string.recommendedSize), recomendedSize);
                    bundle.putString(getString(R.string.recommenderAttribution), recomended);
                    bundle.putString(getString(R.string.phase), "PDP");
                    bundle.putString("selected_store", SelectedStore.getInstance().storeName);
                    bundle.putString("delivery_destination", SelectedStore.getInstance().storeName);
                    bundle.putString("delivery_estimation", data.getProductInfo().getEddInfo().getEdd());
                    bundle.putString("shipping_cost", "");
                    bundle.putString("addToCart", "1");
                    bundle.putString("sfEngine", sfEngine);

                    // The eVar list is joined with "|" at the end of the products string. Commas
                    // and semicolons are removed from the name so they can't break that format.
                    if (!TextUtils.isEmpty(data.getProductInfo().getDisplayName()))
                        eventos.add("eVar13=" + data.getProductInfo().getDisplayName().replace(",", "").replace(";", ""));
                    if (!TextUtils.isEmpty(data.getProductInfo().getProductId()))
                        eventos.add("eVar21=" + data.getProductInfo().getProductId());
                    if (!TextUtils.isEmpty(data.getProductInfo().getCategoryName()))
                        eventos.add("eVar23=" + data.getProductInfo().getCategoryName());
                    eventos.add("eVar47=N/A");
                    if (!TextUtils.isEmpty(data.getProductInfo().getBrand()))
                        eventos.add("eVar16=" + data.getProductInfo().getBrand());
                    if (!TextUtils.isEmpty(String.valueOf(salePrice)))
                        eventos.add("eVar18=" + salePrice);
                    if (!TextUtils.isEmpty(edqUser)) eventos.add("eVar41=" + edqUser);
                    if (!TextUtils.isEmpty(String.valueOf(promoPrice)))
                        eventos.add("eVar17=" + promoPrice);
                    eventos.add("eVar19=0");
                    if (!TextUtils.isEmpty(size)) eventos.add("eVar20=" + size);
                    if (!TextUtils.isEmpty(actualColorTag)) eventos.add("eVar44=" + actualColorTag);
                    if (!TextUtils.isEmpty(controller.getCurrentSKU()))
                        eventos.add("eVar22=" + controller.getCurrentSKU());
                    if (!TextUtils.isEmpty(actualMaterial))
                        eventos.add("eVar45=" + actualMaterial);
                    if (!TextUtils.isEmpty(actualTexture))
                        eventos.add("eVar46=" + actualTexture);
                    if (!TextUtils.isEmpty(recomendedSize)) {
                        eventos.add("eVar42=" + recomendedSize);
                    } else {
                        eventos.add("eVar42= null");
                    }
                    if (!TextUtils.isEmpty(recomended)) eventos.add("eVar43=" + recomended);
                    // Format is category;name;quantity;first variant sale price × quantity;;eVars.
                    // For quantity 2 at 800 the fourth field is 1600.0.
                    bundle.putString("&&products", data.getProductInfo().getCategoryName() + ";" + data.getProductInfo().getDisplayName().replace(",", "").replace(";", "") + ";" + quantity + ";" + data.getVariantsInfo().get(0).getSalePrice() * Integer.parseInt(quantity) + ";;" + TextUtils.join("|", eventos));
                    bundle.putString("seccion", "Ecommerce");
                    LiverpoolAnalytics.publish(getString(R.string.addToCart), bundle, ShoppingAppApplication.getAppContext());

                    Double priceBase;

                    // Base price is the lowest of list, product, sale and promo prices as computed
                    // by Utilities.getLowestPrice.
                    priceBase = Utilities.getLowestPrice(data.getProductInfo().getListPrice(),
                            data.getProductInfo().getProductPrice(),
                            data.getProductInfo().getSalePrice(),
                            data.getProductInfo().getPromoPrice());

                    AddToCartEventModel model = new AddToCartEventModel(
                            "Ecommerce",
                            salePrice,
                            null,
                            priceBase,
                            !TextUtils.isEmpty(SelectedStore.getInstance().addressName) ?
                                    SelectedStore.getInstance().addressName :
                                    !TextUtils.isEmpty(SelectedStore.getInstance().cpSelect) ? SelectedStore.getInstance().cpSelect : "",
                            data.getProductInfo().getEddInfo() != null ?
                                    data.getProductInfo().getEddInfo().getEddSLCC() :
                                    "", //Fecha de entrega
                            SelectedStore.getInstance().storeName,
                            size,
                            actualColorTag,
                            BooleanUtils.isTrue(data.getProductInfo().isMarketPlace()) ? data.getProductInfo().getSellerName() : "ExampleStore",//Seller
                            actualMaterial,
                            "PDP",
                            actualTexture,
                            Utilities.convertFrom(
                                    null,
                                    null,
                                    Integer.parseInt(quantity),
                                    false,
                                    false,
                                    "",
                                    data.getProductInfo()));

                    model.setSku(controller.getCurrentSKU());
                    model.setItemCategory(data.getProductInfo().getCategoryName());
                    model.setProducts(data.getProductInfo().getCategoryName() + ";" + data.getProductInfo().getDisplayName().replace(",", "").replace(";", "") + ";" + quantity + ";" + data.getVariantsInfo().get(0).getSalePrice() * Integer.parseInt(quantity) + ";;" + TextUtils.join("|", eventos));

                    // Only a SHA-256 hash of the stored email is sent, or "" when none is stored.
                    model.setUserEmail(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail) != null ?
                            UiUtils.encryptSHA256(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail)) : "");

                    TrackingManager.getInstance().trackingAddToCart(model);

                    tagSalesForceAddToCart();
                } else {
                    // Outside checkout the added-items response only turns into the result alert.
                    // A response of another type is caught and logged.
                    if (txtQuantity != null && !txtQuantity.getText().toString().isEmpty()) {
                        quantity = txtQuantity.getText().toString();
                    } else {
                        quantity = "1";
                    }
                    try {

                        AddedCollectionDto addedCollectionDto = ((AddedCollectionDto) obj);

                        if (addedCollectionDto.getAddedProductsDetails() != null &&
                                addedCollectionDto.getAddedProductsDetails().size() > 0 &&
                                addedCollectionDto.getAddedProductsDetails().get(0).getQuantity() != null) {
                            Integer quantitySelected = Integer.valueOf(quantity);
                            Integer quantityResponse = addedCollectionDto.getAddedProductsDetails().get(0).getQuantity();
                        }
                        String errorDescription = "";
                        if (!TextUtils.isEmpty(addedCollectionDto.getStatus().getErrorDescription()))
                            errorDescription = addedCollectionDto.getStatus().getErrorDescription();
                        String finalErrorDescription = errorDescription;
                        showAlert(finalErrorDescription);
                    } catch (Exception ex) {
                        Log.e("TAG_ERROR", ex.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Login for buy now is started with this code as well, so a successful login returns here and
     * retries validateExpressCheckout.
     */
    private static final int REQUEST_EXPRESS_CHECKOUT = 33;

    /**
     * Publishes the add-to-cart analytics and reports the add to Melvalor. isStore adds the store
     * and delivery estimate. isMethodPayment takes the estimate and address from the pickup block
     * when isCreditCard, otherwise from the home block. Prices: list 1000, sale 800, promo 700
     * give base 800 and final 700.
     */
    private void trackingAddToCar(boolean isStore, boolean isMethodPayment, boolean isCreditCard) {
        Double priceBase = data.getProductInfo().getListPrice();

        if (Toolbox.isPriceValid(data.getProductInfo().getSalePrice())) {
            if (data.getProductInfo().getSalePrice() < priceBase)
                priceBase = data.getProductInfo().getSalePrice();
        }

        Double priceWithTax = null;

        if (Toolbox.isPriceValid(data.getProductInfo().getPromoPrice())) {
            if (data.getProductInfo().getPromoPrice() < priceBase)
                priceWithTax = data.getProductInfo().getPromoPrice();
        }

        // Missing prices become 0, so a promo that isn't lower leaves the final price at the base.
        if (null == priceBase) priceBase = Double.valueOf(0);
        if (null == priceWithTax) priceWithTax = Double.valueOf(0);

        Double finalPrice = priceBase;

        if (priceWithTax > 0) {
            finalPrice = priceWithTax;
        }

        String quantity = "1";
        if (null != txtQuantity && !txtQuantity.getText().toString().isEmpty()) {
            quantity = txtQuantity.getText().toString();
        }

        // Lets the controller check the gift-with-purchase state before the event is built.
        controller.checkGwp();

        String tallaSelected = (null == controller.getVariantsController()) ? "" : controller.getVariantsController().getVariantBySku(controller.getCurrentSKU()).getSize();

        // The recommended size is sent as "null" when there is no size tag, and "" when the tag
        // has no display size.
        String sizeSZ = "null";

        String recomenderAttribution = "N";
        if (sizeTag != null) {
            sizeSZ = "";
            if (!TextUtils.isEmpty(sizeTag.getDisplaySize())) {
                sizeSZ = sizeTag.getDisplaySize();
            }

            if (recomendadorSZ || openwidgetrecomendador) {
                recomenderAttribution = "Y";
            }

            sizeTag.setProductId(controller.getProductId());
            AppContext.setSizes(sizeTag);
        }

        String isMarketPlace = (!TextUtils.isEmpty(data.getProductInfo().getSellerName())) ? "marketplace - " + data.getProductInfo().getSellerName() : "Acme";
        String eVar40SfEngineId = AppContext.getInstance().getContext().getSharedPreferences("sfEngine", Context.MODE_PRIVATE).getString("sfEngine", "");

        List<String> eVars = new ArrayList<>();
        Bundle bundle = new Bundle();

        bundle.putString(getString(R.string.eventCategory), "ecommerce");
        bundle.putString(getString(R.string.eventAction), "addToCart");

        if (controller.getVariantsController() != null && controller.getVariantsController().getVariansObjectDetail() != null) {
            controller.getVariantsController().getVariansObjectDetail().getTallaNoWidget();
        }
        // The label follows compraroagregar. "agregar" gives "add" with or without the
        // recommender, "comprar" gives the buy-now label and "talla" the apply-size label. Any
        // other value sends no label.
        if (!recomendadorSZ && compraroagregar.equalsIgnoreCase("agregar")) {
            bundle.putString(getString(R.string.eventLabel), "add");
        } else if (recomendadorSZ && compraroagregar.equalsIgnoreCase("agregar")) {
            bundle.putString(getString(R.string.eventLabel), "add");
        } else if (compraroagregar.equalsIgnoreCase("comprar")) {
            bundle.putString(getString(R.string.eventLabel), "Comprar ahora");
        } else if (compraroagregar.equalsIgnoreCase("talla")) {
            bundle.putString(getString(R.string.eventLabel), getString(R.string.aceptotalla));//Aplica talla
        }

        bundle.putString(getString(R.string.qty_analytics), quantity);
        bundle.putString(getString(R.string.name_analytics), data.getProductInfo().getDisplayName());
        bundle.putString(getString(R.string.sku_generic), data.getProductInfo().getProductId());
        bundle.putString(getString(R.string.category_analytics), data.getProductInfo().getCategoryName());
        bundle.putString(getString(R.string.brand), data.getProductInfo().getBrand());
        bundle.putString(getString(R.string.price), String.valueOf(finalPrice));
        bundle.putString(getString(R.string.MarketPlace), isMarketPlace);
        bundle.putString(getString(R.string.priceBase), String.valueOf(priceBase));
        bundle.putString(getString(R.string.priceWithTax), "0");
        bundle.putString(getString(R.string.talla), tallaSelected);
        bundle.putString(getString(R.string.color), actualColorTag);
        bundle.putString(getString(R.string.sku_specific), controller.getCurrentSKU());
        bundle.putString(getString(R.string.material_analytics), actualMaterial);
        bundle.putString(getString(R.string.texture), actualTexture);
        bundle.putString(getString(R.string.recommendedSize), sizeSZ);
        bundle.putString(getString(R.string.recommenderAttribution), recomenderAttribution);
        bundle.putString(getString(R.string.phase), "PDP");

        // Store and delivery fields are added only for the store buy flows.
        if(isStore){
            bundle.putString("selected_store",SelectedStore.getInstance().storeName);
            bundle.putString("delivery_destination",SelectedStore.getInstance().storeName);
            bundle.putString("delivery_estimation",stimationTextDelivery);
            bundle.putString("shipping_cost","");
        }

        bundle.putString("addToCart", "1");
        bundle.putString("sfEngine", eVar40SfEngineId);

        if (!TextUtils.isEmpty(data.getProductInfo().getDisplayName()))
            eVars.add("eVar13=" + data.getProductInfo().getDisplayName().replace(",", "").replace(";", ""));
        if (!TextUtils.isEmpty(data.getProductInfo().getProductId()))
            eVars.add("eVar21=" + data.getProductInfo().getProductId());
        if (!TextUtils.isEmpty(data.getProductInfo().getCategoryName()))
            eVars.add("eVar23=" + data.getProductInfo().getCategoryName());
        eVars.add("eVar47=N/A");
        if (!TextUtils.isEmpty(data.getProductInfo().getBrand()))
            eVars.add("eVar16=" + data.getProductInfo().getBrand());
        if (!TextUtils.isEmpty(String.valueOf(finalPrice)))
            eVars.add("eVar18=" + finalPrice);
        if (!TextUtils.isEmpty(isMarketPlace))
            eVars.add("eVar41=" + isMarketPlace);
        if (!TextUtils.isEmpty(String.valueOf(priceBase)))
            eVars.add("eVar17=" + priceBase);
        eVars.add("eVar19=" + 0);
        if (!TextUtils.isEmpty(tallaSelected))
            eVars.add("eVar20=" + tallaSelected);
        if (!TextUtils.isEmpty(actualColorTag))
            eVars.add("eVar44=" + actualColorTag);
        if (!TextUtils.isEmpty(controller.getCurrentSKU()))
            eVars.add("eVar22=" + controller.getCurrentSKU());
        if (!TextUtils.isEmpty(actualMaterial))
            eVars.add("eVar45=" + actualMaterial);
        if (!TextUtils.isEmpty(actualTexture))
            eVars.add("eVar46=" + actualTexture);

        // An empty recommended size is sent as " null" with a leading space.
        String var42= " null";
        if (!TextUtils.isEmpty(sizeSZ))
            var42= sizeSZ;
        eVars.add("eVar42="+var42);

        if (!TextUtils.isEmpty(recomenderAttribution))
            eVars.add("eVar43=" + recomenderAttribution);

        // For final price 700 and quantity 2 the fourth field is 1400.0. The tracking model's
        // products string below uses the first variant's sale price instead.
        String strProducts = data.getProductInfo().getCategoryName() + ";" +
                data.getProductInfo().getDisplayName().replace(",", "").replace(";", "")+ ";" +
                quantity + ";" +
                (finalPrice * Integer.parseInt(quantity))+ ";;" +
                TextUtils.join("|", eVars);
        bundle.putString("&&products", strProducts);

        bundle.putString("seccion", "Ecommerce");

        LiverpoolAnalytics.publish(getString(R.string.addToCart), bundle, ShoppingAppApplication.getAppContext());

        tagSalesForceAddToCart();

        Double lowestPrice = Utilities.getLowestPrice(finalPrice,priceBase);
        String address="";
        // The estimate text is taken from the block the user bought through. A home address falls
        // back from the determined address to the saved address name to a numeric postal code.
        if (isMethodPayment) {

            if(isCreditCard) {
                stimationTextDelivery = msgCCEdd.getText().toString();
                address = titleCC.getText().toString();
            }
            else {
                stimationTextDelivery = msgAddressEdd.getText().toString();
                if (!TextUtils.isEmpty(determinateAddress)){
                    address = determinateAddress;
                }else{
                    if (!TextUtils.isEmpty(SelectedStore.getInstance().addressName)) {
                        address = SelectedStore.getInstance().addressName;
                    }else if (!TextUtils.isEmpty(SelectedStore.getInstance().cpSelect) && isNumeric(SelectedStore.getInstance().cpSelect)) {
                        address = SelectedStore.getInstance().cpSelect;
                    }
                }
            }
        }

        AddToCartEventModel addToCartEventModel = new AddToCartEventModel(
                "Ecommerce",
                finalPrice,
                null,
                lowestPrice,
                address,
                stimationTextDelivery,
                SelectedStore.getInstance().storeName,
                tallaSelected,
                actualColorTag,
                isMarketPlace,
                actualMaterial,
                "PDP",
                actualTexture,
                Utilities.convertFrom(null, null, Integer.parseInt(quantity), false, false, "", data.getProductInfo()));
        addToCartEventModel.setSku(controller.getCurrentSKU());
        addToCartEventModel.setItemCategory(data.getProductInfo().getCategoryName());
        addToCartEventModel.setProducts(data.getProductInfo().getCategoryName() + ";" +
                data.getProductInfo().getDisplayName().replace(",", "").replace(";", "")+ ";" +
                quantity + ";" +
                (data.getVariantsInfo().get(0).getSalePrice() * Integer.parseInt(quantity))+ ";;" +
                TextUtils.join("|", eVars));
        addToCartEventModel.setUserEmail(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail) != null ? UiUtils.encryptSHA256(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail)) : "");
        TrackingManager.getInstance().trackingAddToCart(addToCartEventModel);

        // The ads event receives the lower of final and base price.
        FacebookEventsManager.getInstance().trackingAddToCart(data.getProductInfo().getDefaultSkuId(), quantity,lowestPrice);
    }

    /**
     * An empty message means success and shows the added-to-bag confirmation. Anything else is
     * shown as an error.
     */
    public void showAlert(String alert) {
        if (!TextUtils.isEmpty(alert)) {
            showErrorAlertNotification(alert);
        } else {
            showDoneAlertNotification(getString(R.string.pdp_add_bag_message), 0);
        }

    }

    /**
     * Reports an insufficient-stock error event for Big Ticket with the shown message and session
     * id.
     */
    public void trackingStockAvailability(String messageDisplay) {
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.error_tracking), "Inventario insuficiente por " + messageDisplay + " de BT");
        bundle.putString(getString(R.string.phase), "PDP");
        bundle.putString(getString(R.string.user_ID), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId));
        LiverpoolAnalytics.publish(getString(R.string.eventError), bundle, ShoppingAppApplication.getAppContext());
    }

    private void showSnackBarGiftAdded() {
        showDoneAlertNotification(getString(R.string.pdp_add_product_gift_table), 0);
    }

    /**
     * Removes the loader started in configureController. A successful list has its first event
     * forced to active and closed or suspended statuses excluded, and the gift button is set
     * hidden. A missing list or failed response shows the service error.
     */
    private void handleEventsResult(GetUserEventsDto response) {
        ScreenManager.getInstance().deleteProgressDialog();
        if (null == response)
            return;
        if (response.isSuccessful()) {
            if (null == response.getEventList()) {
                AppContext.getInstance().getCurrentActivity().showAlert(false, "", response.getStatus().getErrorDescription());
                return;
            }

            try {
                // An empty list makes get(0) throw, which is ignored.
                response.getEventList().get(0).setEventStatus(EventStatus.Active.getStatus());
            } catch (Exception ex) {

            }
            //Filtros d estatus de eventos
            EventInfoDto.excludeEventsByStatus(response.getEventList(),
                    EventStatus.ValidityOffActive.getStatus(),
                    EventStatus.Suspended.getStatus(),
                    EventStatus.Closed.getStatus(),
                    EventStatus.AdminProcess.getStatus(),
                    EventStatus.SuspendedForTime.getStatus(),
                    EventStatus.Deleted.getStatus(),
                    EventStatus.DeletedByFraud.getStatus(),
                    EventStatus.TemporaryClosed.getStatus());
            if (minPiecesObject != null && minPiecesObject.getCustom()) {
                //Deshabilitado
                showGiftButton(false);
            } else {
                showGiftButton(false);
            }
        } else {
            AppContext.getInstance().getCurrentActivity().showAlert(false, "", response.getStatus().getErrorDescription());
        }
    }

    /**
     * Maps a missing variant key to its localized name. Unknown keys are returned unchanged.
     */
    private String variantName(String variant) {
        String result = variant;
        switch (variant) {
            case "size":
                result = Utilities.getString(R.string.str_variants_size);
                break;
            case "color":
                result = Utilities.getString(R.string.str_variants_color);
                break;
            case "texture":
                result
                        = Utilities.getString(R.string.str_variants_texture);
                break;
            case "material":
                result = Utilities.getString(R.string.str_variants_material);
                break;
            case "dimension":
                result = Utilities.getString(R.string.str_variants_dimension);
                break;
        }
        return result;
    }

    /**
     * Opens the dynamic-attribute picker for one attribute. Its result is handled under the MODAL
     * screen code in onActivityResult.
     */
    public void showAttribute(AttributeDynamicObj obj) {
        Intent i = new Intent(AppContext.getInstance().getCurrentActivity(), DynamicAttributeSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ATTRIBUTES_DYNAMIC", obj);
        i.putExtras(bundle);
        startActivityForResult(i, ScreenManager.Screens.MODAL.ordinal());
        AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);
    }

    /**
     * Handles the results of the screens this page opens. The current activity is reset first,
     * because the modals replaced it in AppContext.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        AppContext.getInstance().setCurrentActivity((BaseActivity) getActivity());
        // Code 44 is the add-to-event modal. On OK the item is added to the chosen event. For an
        // electronic gift mode, a successful response also switches that gift item's mode. Errors
        // are ignored.
        if (requestCode == 44) {
            if (resultCode == Activity.RESULT_OK) {
                final String currentEvent = data.getExtras().getString("gitf_info_event");
                final String currentMode = data.getExtras().getString("MODE_GIFT");
                controller.requestAddItemGift(currentEvent, buildAddItemToEvent(addCollectionItemsParams), new AtgAdapterClientController.AtgAdapterClientListener() {
                    @Override
                    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
                        ModalAddProductToGiftTableController controller = new ModalAddProductToGiftTableController();
                        showSnackBarGiftAdded();
                        if (currentMode != null && currentMode.equals("electronic") && response.isSuccessful() && response instanceof AddItemToEventDto) {
                            String giftItem = ((AddItemToEventDto) response).getItemInfo().getGiftitemid();
                            controller.changeModeGift(currentEvent, currentMode, giftItem);
                        }
                    }

                    @Override
                    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {

                    }
                });

            }
        }
        // Applies the attribute chosen in the picker only when both the attribute and its detail
        // came back.
        if (requestCode == ScreenManager.Screens.MODAL.ordinal()) {
            if (data == null) return;
            Bundle bundle = data.getExtras();
            if (bundle.getSerializable("ATTRIBUTES_DYNAMIC_DETAIL") == null) return;
            if (bundle.getSerializable("ATTRIBUTES_DYNAMIC") == null) return;
            AttributeDynamicObj attributeDynamicObj = (AttributeDynamicObj) bundle.getSerializable("ATTRIBUTES_DYNAMIC");
            AttributeDynamicObjDetail attributesDynamicObjDetails = (AttributeDynamicObjDetail) bundle.getSerializable("ATTRIBUTES_DYNAMIC_DETAIL");
            DynamicAttributesLogic logic = controller.getDynamicAttributesLogic();
            if (null != logic)
                logic.selectAttribute(attributeDynamicObj, attributesDynamicObjDetails);
        } else if (requestCode == 999) {
            // Only an OK result in collection mode hides the modal's toolbar.
            if (resultCode == Activity.RESULT_OK) {
                if (isCollections) {
                    ((ModalCollectionPdpActivity) AppContext.getInstance().getCurrentActivity()).getToolbarModal().setVisibility(View.GONE);

                }
            }

        } else if (requestCode == REQUEST_EXPRESS_CHECKOUT) {
            // Express Checkout response
            if (resultCode == Activity.RESULT_OK) {
                // After login the buy-now flow restarts, and it reaches checkout now that the user
                // is logged in.
                validateExpressCheckout();
            }
        } else if (requestCode == ScreenManager.Screens.MODAL_FIT_ANALYTICS.ordinal()) {
            if (data != null) {
                Bundle b = data.getExtras();

                // A size returned from fit analytics is applied. If the modal also set the size
                // and customization is complete, the item is added to the bag.
                if (b != null && b.containsKey("size_selected")) {
                    boolean settingSize = b.getBoolean("setting_size", false);
                    recomendadorSZ = settingSize;
                    settingSizeSelected(b.getParcelable("size_selected"));

                    if (validateCustomProduct() && settingSize) {
                        validateToContinueToAddProductToBag(false, false);
                    }
                }
            }
        } else if (requestCode == 2222) {
            // The chosen gift and its model replace the controller's, and the product comes back
            // from the gift activity's static holder.
            if (resultCode == Activity.RESULT_OK) {
                controller.setGiftSelected((Gift) data.getExtras().getParcelable("giftSeleted"));
                controller.setGiftWithPurchaseModel((GiftWithPurchaseModel) data.getExtras().getParcelable("GiftWithPurchaseModel"));
                ProductDetailController.setProductDetailDto(GwpActivity.getProductDetailDto());
                // The gift section names the chosen gift, and the page's return keeps its sections
                // (reloading them would name the first available gift again).
                setGiftWithPurchaseInfo((GiftWithPurchaseModel) data.getExtras().getParcelable("GiftWithPurchaseModel"));
                reloadImage = false;
            }
        }
    }

    private boolean isDigitalProduct() {
        return isDigitalProduct;
    }

    /**
     * Label is the customization title, then text, color and font. Everything after the title is
     * set to 45 px, so the title keeps its normal size.
     */
    private void setStyleTextView(TextView tvNameCustomProduct, CustomProductObj objCustomProduct) {
        String strlabel = "" + getString(R.string.pdp_custom_product) + "\n" + objCustomProduct.getText() + ", "
                + "Color:" + objCustomProduct.getColor() + ", " + objCustomProduct.getFont() + "";

        SpannableString s = new SpannableString(strlabel);
        s.setSpan(new AbsoluteSizeSpan(45), getString(R.string.pdp_custom_product).length(), s.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvNameCustomProduct.setText(s);
    }

    /**
     * Price updates also pass the missing-variant name, so the price section can reflect an
     * incomplete selection.
     */
    public void updatePrices(ProductBasicDetailsModel productDetailDataModel) {
        if (pdpPricesSectionView != null) {
            pdpPricesSectionView.updatePrices(productDetailDataModel, controller.verifyVariants());
        }
    }

    @Override
    public void onReviewAlreadySended() {
        AppContext.getInstance().getCurrentActivity().showAlert(true, getString(R.string.aviso), getString(R.string.alert_product_already_reviewed));
    }

    /**
     * Called when the customization modal returns data. The label is updated and the object kept,
     * then validateCustomProduct saves it in AppContext, and a confirmation is shown.
     */
    @Override
    public void updateDataCustomProduct(CustomProductObj objCp) {
        setStyleTextView(tvCustomProduct, objCp);
        objCustomProduct = objCp;
        validateCustomProduct();
        AppContext.getInstance().getCurrentActivity().showAlert(false, getString(R.string.aviso), getString(R.string.alert_pdp_custom_product_ok));
    }

    /**
     * Only custom products are checked. They pass when the customize button is visible and a
     * customization exists, which is then saved. Otherwise an alert offers to open the
     * customization modal and false stops the add.
     */
    private boolean validateCustomProduct() {
        boolean isOk = true;
        if (minPiecesObject != null && minPiecesObject.getCustom()) {
            if (btnCustomProduct.getVisibility() == View.VISIBLE && objCustomProduct != null) {
                saveCustomProduct();
            } else {
                isOk = false;
                AppContext.getInstance().getCurrentActivity().showAlert(false, getString(R.string.aviso), getString(R.string.alert_pdp_custom_product_error), getString(R.string.alert_default_ok_text),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                goToModalCustomProduct();
                            }
                        });
            }
        }

        return isOk;
    }

    /**
     * Replaces the saved customization with the same SKU, or appends a new one. The loop breaks
     * right after changing the list, so iteration never continues over the modified list. An empty
     * or missing list is replaced by a new one holding just this object.
     */
    private CustomProductObj saveCustomProduct() {
        boolean isReplace = false;
        ArrayList<CustomProductObj> list = AppContext.getInstance().getCustomProducts();
        if (list != null && list.size() > 0) {
            for (CustomProductObj objsaved : list) {
                if (objsaved.getSku().equals(objCustomProduct.getSku())) {
                    list.remove(objsaved);
                    list.add(objCustomProduct);
                    isReplace = true;
                    break;
                }
            }
        } else {
            list = new ArrayList<>();
            list.add(objCustomProduct);
            isReplace = true;
        }

        if (!isReplace) {
            list.add(objCustomProduct);
        }

        AppContext.getInstance().setCustomProducts(list);
        return objCustomProduct;
    }

    /**
     * The modal receives the trimmed product id as "sku".
     */
    private void goToModalCustomProduct() {
        ModalCustomProductViewActivity activity = new ModalCustomProductViewActivity();
        activity.dataCustomProduct = this;
        Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), ModalCustomProductViewActivity.class);
        String sku = controller.getProductId().trim();
        intent.putExtra("sku", sku);
        AppContext.getInstance().getCurrentActivity().startActivity(intent);
    }

    /**
     * Restores a customization saved earlier for this product id, so returning to the page keeps
     * the label.
     */
    private void setCustomProduct() {
        ArrayList<CustomProductObj> customProduct = AppContext.getInstance().getCustomProducts();
        if (customProduct != null) {
            for (CustomProductObj obj : customProduct) {
                if (obj.getSku().equals(controller.getProductId())) {
                    setStyleTextView(tvCustomProduct, obj);
                    objCustomProduct = obj;
                    break;
                }
            }
        }
    }

    /**
     * The order matters: a missing variant blocks and scrolls to prices, buy now goes to express
     * checkout without touching gotoStep0, and Big Ticket checks stock (mode 0) before adding.
     * Other products are added directly.
     */
    private void validateToContinueToAddProductToBag(boolean gotoStep0, boolean isBuyNow) {
        String missingVariant = controller.verifyVariants();
        if (!missingVariant.equals("")) {
            showErrorAlertNotification(Utilities.getString(R.string.message_variants) + " " + variantName(missingVariant));
            scrollView.smoothScrollTo(0, pdpPricesSectionView.getTop());
            return;
        }
        if (isBuyNow) {
            validateExpressCheckout();
            return;
        }
        this.gotoStep0 = gotoStep0;
        if (controller.getProductDetailDto().getProductInfo().getType().equalsIgnoreCase("Big Ticket")) {
            controller.getStockAvailable(txtQuantity.getText().toString(), 0);
            return;
        }
        addProductBag();
    }

    /**
     * Logged-in users check Big Ticket stock (mode 1) or go to checkout. Guests log in first, with
     * request 33 bringing them back here.
     */
    private void validateExpressCheckout() {
        if (AppContext.getInstance().isLoggedIn()) {
            if (controller.getProductDetailDto().getProductInfo().getType().equalsIgnoreCase("Big Ticket")) {
                controller.getStockAvailable(txtQuantity.getText().toString(), 1);
                return;
            }
            goToCheckout();
            return;
        }
        // Not logged in: go to login and come back to buy now
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // Always true at this point, since only guests reach this branch.
        intent.putExtra("fromBuyNow", !AppContext.getInstance().isLoggedIn());
        intent.putExtra("SCREEN_NAME", "PDP");
        intent.putExtra(Constants._ACTION_NAME_, "Comprar ahora");
        startActivityForResult(intent, 33);
    }

    /**
     * Builds the bag request and adds the product and gift ids. The buy-button delivery choice is
     * applied when any of priority, postal code or address is set. The choice is then cleared so
     * it applies to this checkout only.
     */
    public void goToCheckout() {
        addCollectionItemsParams = getCollectionItemParams();
        appendParamsOnePage();
        if (isExpressDelivery && (!TextUtils.isEmpty(deliveryPriority) || !TextUtils.isEmpty(zipCode)
                || !TextUtils.isEmpty(shipToAddressName))) {
            CollectionProduct product = (CollectionProduct) addCollectionItemsParams.getCollectionProducts().get(0);
            product.setDeliveryPriority(deliveryPriority);
            product.setZipCode(zipCode);
            product.setShipToAddressName(shipToAddressName);
            product.setFromBuyNow(fromBuyNow);
        }
        controller.startCheckoutExpress(addCollectionItemsParams);
        isExpressDelivery = Boolean.FALSE;
        deliveryPriority = null;
        shipToAddressName = null;
        zipCode = null;
    }

    /**
     * With a gift, ids are joined with ", ". For product "P1" and gift "G9" the product id becomes
     * "P1, G9", and the SKUs and types follow the same pattern. Without a gift, the plain product
     * id and current SKU are set.
     */
    private void appendParamsOnePage() {
        CollectionProduct product = (CollectionProduct) addCollectionItemsParams.getCollectionProducts().get(0);
        String productType = product.getProductType();
        if (controller.getGiftSelected() != null
                && !TextUtils.isEmpty(controller.getGiftSelected().getAssociatedSkuId())) {
            // Gift with purchase: append the gift's data to the product's
            product.setGiftProductType(controller.getGiftSelected().getProductType());
            product.setGiftSku(controller.getGiftSelected().getAssociatedSkuId());
            product.setPromotionalGiftMessage(data.getProductInfo().getGwp().getPromotionalGiftMessage());
            product.setProductId(data.getProductInfo().getProductId() + ", "
                    + controller.getGiftSelected().getProductId());
            product.setProductType(productType + ", " + controller.getGiftSelected().getProductType());
            product.setCatalogRefIds(controller.getCurrentSKU() + ", "
                    + controller.getGiftSelected().getAssociatedSkuId());
            return;
        }
        product.setProductId(data.getProductInfo().getProductId());
        product.setCatalogRefIds(controller.getCurrentSKU());
        product.setProductType(productType);
    }

    /**
     * Entry point for starting checkout from outside this page.
     */
    public void perfomExpressCheckout() {
        startCheckout();
    }

    private void startCheckout() {
        new CheckoutManager().payNowNavigation(getActivity(), new Bundle());
    }

	// region FitAnalytics
	private void setFitAnalytics() {
		// The widget loads only when remote fit analytics is on, and otherwise its layout is
		// hidden.
		if (FirebaseManager.getInstance().isFitAnalyticsAvailable() != null && FirebaseManager.getInstance().isFitAnalyticsAvailable()) {
			mWidgetFitAnalytics = new FITAWebWidget(mWebViewFitAnalytics, this);
			mWidgetFitAnalytics.load();
		}else {
			fitAnalyticsLayout.setVisibility(View.GONE);
		}
	}

    /**
     * Each size variant becomes a manufactured size with its enabled state. A missing controller
     * or list gives an empty list.
     */
    private List<ManufacturedSize> getManufacturedSizes() {
        List<ManufacturedSize> manufacturedSizes = new ArrayList<>();
        List<VariantsObjDetail> sizeList = controller != null && controller.getVariantsController()
                != null && controller.getVariantsController().getListVariantSize() != null ?
                controller.getVariantsController().getListVariantSize() : new ArrayList<>();

        for (VariantsObjDetail objDetail : sizeList) {
            manufacturedSizes.add(new ManufacturedSize(objDetail.getSize(), objDetail.getEnable().booleanValue()));
        }
        return manufacturedSizes;
    }

	/**
	 * Configures the widget in Spanish, Mexico and metric units with cart enabled. The current
	 * variant's XL image, the session id and the size list are passed when available.
	 */
	@Override
	public void onWebWidgetReady(FITAWebWidget webWidget) {
        WidgetOptions options = new WidgetOptions()
                .setLanguage("es")
                .setShopCountry("MX")
                .setMetric(WidgetOptions.UNITS_METRIC)
                .setCartEnabled(Boolean.TRUE);
        String thumb;
        if (controller != null && controller.getCurrentVariant() != null &&
                controller.getCurrentVariant().getImages() != null &&
                controller.getCurrentVariant().getImages().getXl() != null) {
            thumb = controller.getCurrentVariant().getImages().getXl();
        } else {
            thumb = "";
        }

        if (!thumb.isEmpty()) {
            options.setThumb(thumb);
        }

        String sessionId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId);

        if (sessionId != null) {
            options.setUserId(sessionId);
        }

        options.setManufacturedSizes(getManufacturedSizes());

        webWidget.create(null, options);
	}

	/**
	 * A ready widget asks for the product as a new user.
	 */
	@Override
	public void onWebWidgetInit(FITAWebWidget webWidget) {
		configFitAnalytics(true);
	}

	@Override
	public void onWebWidgetLoadError(FITAWebWidget webWidget, String message) {
		fitAnalyticsLayout.setVisibility(View.GONE);
	}

	/**
	 * A loaded product shows the layout and requests a recommendation.
	 */
	@Override
	public void onWebWidgetProductLoad(FITAWebWidget webWidget, String shopProductId, JSONObject additionalParams) {
		fitAnalyticsLayout.setVisibility(View.VISIBLE);
		configFitAnalytics(false);

	}

	@Override
	public void onWebWidgetProductLoadError(FITAWebWidget webWidget, String message, JSONObject additionalParams) {

		if (isAdded()) { // Analytics only while the fragment is added
			tagFitFinderAvailability("Recomendador no disponible", "");
			fitAnalyticsLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * "new user" means no size was recommended. It is tagged as available and the widget is
	 * reconfigured. Any other recommendation is parsed from its params into a size tag and
	 * applied.
	 */
	@Override
	public void onWebWidgetRecommend(FITAWebWidget webWidget, String shopProductId, String recommendation, JSONObject additionalParams) {
		if (recommendation.equalsIgnoreCase("new user")){
			tagFitFinderAvailability("Recomendador disponible", "");
            configFitAnalytics(true);
        } else {
            if (additionalParams != null) {
                ObjectSize sizeTag = new Gson().fromJson(additionalParams.toString(), ObjectSize.class);
                settingSizeSelected(sizeTag);
            }
        }
    }

	/**
	 * The product serial is a fixed prefix, the product id and the upper-case color without
	 * spaces: "Azul marino" becomes "AZULMARINO". Nothing is sent without an id or color. A
	 * missing widget is created instead.
	 */
	public void configFitAnalytics(boolean isNewUser){
        String color = "";

        if (controller != null && controller.getCurrentVariant() != null &&
                controller.getCurrentVariant().getColor() != null) {
            color = controller.getCurrentVariant().getColor().toUpperCase();
        }

        WidgetOptions options = new WidgetOptions()
                .setLanguage("es")
                .setShopCountry("MX")
                .setMetric(WidgetOptions.UNITS_METRIC)
                .setCartEnabled(Boolean.TRUE);

        String thumb;
        if (controller != null && controller.getCurrentVariant() != null &&
                controller.getCurrentVariant().getImages() != null &&
                controller.getCurrentVariant().getImages().getXl() != null) {
            thumb = controller.getCurrentVariant().getImages().getXl();
        } else {
            thumb = "";
        }

        if (!thumb.isEmpty()) {
            options.setThumb(thumb);
        }

        if (mWidgetFitAnalytics != null) {
            if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(color)) {
                color = color.replace(" ", "");
                if (isNewUser){
                    mWidgetFitAnalytics.reconfigure("liverpool-" + productId + "-" + color, options);
                }
                else{
                    mWidgetFitAnalytics.recommend("liverpool-" + productId + "-" + color, options);
                }
            }
        }else {
            setFitAnalytics();
        }
    }

	/**
	 * Keeps the tag with the current SKU. While the fragment is attached, the layout shows the
	 * chosen size, compraroagregar becomes "talla" when the size is non-empty, and the first size
	 * variant matching the display size (trimmed, ignoring case) is selected.
	 */
	private void settingSizeSelected(ObjectSize sizeTag) {
        this.sizeTag = sizeTag;
        if (sizeTag != null && controller != null) {
            sizeTag.setSku(!TextUtils.isEmpty(controller.getCurrentSKU()) ? controller.getCurrentSKU() : "");
            if (isAdded() && sizeTag.getDisplaySize() != null) {
                fitAnalyticsLayout.setVisibility(View.VISIBLE);
                String size = sizeTag.getDisplaySize().replace(" ", "");
                txtFitAnalytics.setText(setTextUnderline(0, getString(R.string.size_selected_fit_analytics) + size));
                compraroagregar = size.isEmpty() ? "" : "talla";

                tagFitFinderAvailability("Recomendacion automatica", size);

                VariantsObjDetail variantsObjDetailSelected = null;
                for (VariantsObjDetail v : controller.getVariantsController().getListVariantSize()) {
                    if (!TextUtils.isEmpty(sizeTag.getDisplaySize())) {
                        if (sizeTag.getDisplaySize().equalsIgnoreCase(v.getSize().trim())) {
                            variantsObjDetailSelected = v;
                            break;
                        }
                    }
                }

                if (variantsObjDetailSelected != null) {

                    controller.getVariantsController().setVariantSize("size", variantsObjDetailSelected);
                }
            }
        }
    }

	/**
	 * Publishes at most once per page, so if "Recomendador disponible" comes first a later
	 * automatic recommendation isn't published. Every caller passes a literal action, so the field
	 * check always passes. The event also needs a context.
	 */
	private void tagFitFinderAvailability(String action, String measureSelected) {

        if (!isFitFinderAvailabilityEventPublished) {

            String size = "";

            if (sizeTag != null && !TextUtils.isEmpty(sizeTag.getDisplaySize())) {
                size = sizeTag.getDisplaySize();
            }
            if (action != null || data.getProductInfo().getCategoryName() != null
                    || data.getProductInfo().getBrand() != null
                    || data.getProductInfo().getDefaultSkuId() != null
                    || data.getProductInfo().isMarketPlace() != null) {
                if (getContext() != null) {
                    Bundle params = new Bundle();
                    params.putString(getString(R.string.event), TrackingManager.tallas_evento_recomendador);
                    params.putString(getString(R.string.event_category), TrackingManager.tallas_categoria_recomendar);
                    params.putString(getString(R.string.event_action), action);
                    params.putString(getString(R.string.event_label), TrackingManager.tallas_label_disponibilidad_recomendador);
                    params.putString(getString(R.string.category_analytics), data.getProductInfo().getCategoryName());
                    params.putString(getString(R.string.brand), data.getProductInfo().getBrand());
                    params.putString(getString(R.string.sku_generic), data.getProductInfo().getDefaultSkuId());
                    params.putString(getString(R.string.dimension36), BooleanUtils.isTrue(data.getProductInfo().isMarketPlace())?"Marketplace":"Liverpool");
                    if(action.equals("Recomendacion automatica")) {
                        params.putString(getString(R.string.event_action), action);
                        params.putString(getString(R.string.dimension44), size);
                    }
                    isFitFinderAvailabilityEventPublished = true;
                    params.putString("seccion", "Ecommerce");
                    LiverpoolAnalytics.publish(getString(R.string.recomendador), params, ShoppingAppApplication.getAppContext());
                }
            }
        }
    }

    /**
     * A non-zero resource id is used. Otherwise the given text is underlined in full.
     */
    private SpannableString setTextUnderline(int resId, String text) {
        if (resId != 0) {
            SpannableString s = new SpannableString(getString(resId));
            s.setSpan(new UnderlineSpan(), 0, s.length(), 0);
            return s;
        }
        SpannableString s = new SpannableString(text);
        s.setSpan(new UnderlineSpan(), 0, s.length(), 0);
        return s;
    }
	//endregion

    @Override
    public View onSaveTabFragmentInstance(Bundle bundle) {
        // The tab stacker saves this page by keeping its whole root view.
        return rootView;
    }

	/**
	 * Only a false remote value hides the reviews section.
	 */
	@Override
	public void paramHasChanged(boolean isExpressCheckout) {
        if(!isExpressCheckout) {
            hideOpinions();
        }
	}

    public void setDigitalProduct(boolean digitalProduct) {
        this.isDigitalProduct = digitalProduct;
    }
    public boolean isCollections() {
        return isCollections;
    }

  /**
   * Sends the product-view event once per SKU. Prices start from the product price, list replaces
   * the shown price (and the list price when still 0), and promo replaces the shown price. For
   * product 0, list 900 and promo 700 it sends 700 and 900.
   */
  public void trackEventProductDetail() {

    if (data != null && !skuTracked.equals(controller.getCurrentSKU())) {
      String provider = "Liverpool";
      String color = "";
      String size = "";
      String material = "";
      String texture = "";
      String productId = "";
      String categoryName = "";
      String brand = "";
      String termSearched = "";
      String stock = "";
      Double tempPrice = 0.0;
      Double tempListPrice = 0.0;

      // Marketplace products report their current provider instead of the default provider label.
      if (controller.getMpModel() != null && !TextUtils.isEmpty(controller.getMpModel().getActualProvider())) {
        provider = "Market Place -" + controller.getMpModel().getActualProvider();
      }

      VariantsInfo firstVariant = controller.getCurrentVariant();

      // Recorded before sending, so a repeat for the same SKU is skipped even if sending fails.
      skuTracked = controller.getCurrentSKU() != null ? controller.getCurrentSKU() : "";

      String colorTags = "";
      if (controller.getVariantsController() != null) {
        List<VariantsObjDetail> variantsColor = controller.getVariantsController().getListVariants("color");

        for (int i = 0; i <= variantsColor.size() - 1; i++) {
          if (i == variantsColor.size() - 1)
            colorTags += variantsColor.get(i);
          else
            colorTags += variantsColor.get(i) + ", ";
        }
        List<VariantsObjDetail> variantsSize = controller.getVariantsController().getListVariants("size");
        String sizeTags = "";
        for (int i = 0; i <= variantsSize.size() - 1; i++) {
          if (i == variantsSize.size() - 1)
            sizeTags += variantsSize.get(i);
          else
            sizeTags += variantsSize.get(i) + ", ";
        }
        List<VariantsObjDetail> variantsMaterial = controller.getVariantsController().getListVariants("material");
        String materialTags = "";
        for (int i = 0; i <= variantsMaterial.size() - 1; i++) {
          if (i == variantsMaterial.size() - 1)
            materialTags += variantsMaterial.get(i);
          else
            materialTags += variantsMaterial.get(i) + ", ";
        }
        List<VariantsObjDetail> variantsTextures = controller.getVariantsController().getListVariants("texture");
        String textureTags = "";
        for (int i = 0; i <= variantsTextures.size() - 1; i++) {

          if (i == variantsTextures.size() - 1)
            textureTags += variantsTextures.get(i);
          else
            textureTags += variantsTextures.get(i) + ", ";
        }

      }

      color = firstVariant != null &&
          !TextUtils.isEmpty(firstVariant.getColor()) ? firstVariant.getColor() : "";
      size = (firstVariant != null && !TextUtils.isEmpty(firstVariant.getSize())) ?
          firstVariant.getSize() : "";
      material = firstVariant != null && !TextUtils.isEmpty(firstVariant.getMaterial()) ?
          firstVariant.getMaterial() : "";
      texture = firstVariant != null && !TextUtils.isEmpty(firstVariant.getTexture()) ?
          firstVariant.getTexture() : "";

      brand = controller.getProductDetailDto().getProductInfo() != null &&
          !TextUtils.isEmpty(controller.getProductDetailDto().getProductInfo().getBrand()) ?
          controller.getProductDetailDto().getProductInfo().getBrand() : "";
      categoryName = controller.getProductDetailDto().getProductInfo() != null &&
          !TextUtils.isEmpty(controller.getProductDetailDto().getProductInfo().getCategoryName()) ?
          controller.getProductDetailDto().getProductInfo().getCategoryName() : "";

      // Later add-to-cart tracking reads these three tags.
      actualColorTag = color;
      actualMaterial = material;
      actualTexture = texture;

      String productName = data.getProductInfo().getDisplayName() != null &&
          !TextUtils.isEmpty(data.getProductInfo().getDisplayName()) ?
          data.getProductInfo().getDisplayName() : "";

      // "Y" only when a selected gift has an associated SKU.
      String gifiFlag = "N";

      String giftId = "";
      if (controller.getGiftSelected() != null) {
        giftId = controller.getGiftSelected().getAssociatedSkuId() != null &&
            !TextUtils.isEmpty(controller.getGiftSelected().getAssociatedSkuId()) ?
            controller.getGiftSelected().getAssociatedSkuId() : "";
        gifiFlag = giftId.isEmpty() ? "N" : "Y";
      }
      if (data.getProductInfo().getProductPrice() != null && data.getProductInfo().getProductPrice() > 0) {
        tempPrice = data.getProductInfo().getProductPrice();
        tempListPrice = data.getProductInfo().getProductPrice();

      }

      if (data.getProductInfo().getListPrice() != null && data.getProductInfo().getListPrice() > 0) {
        tempPrice = data.getProductInfo().getListPrice();
        if (tempListPrice == 0)
          tempListPrice = data.getProductInfo().getListPrice();

      }

      if (data.getProductInfo().getPromoPrice() != null && data.getProductInfo().getPromoPrice() > 0) {

        tempPrice = data.getProductInfo().getPromoPrice();
      }

      // Source labels are translated in place. "clp" becomes the category name plus "|principal",
      // so later calls send that translated value.
      if (fromPDP.equalsIgnoreCase("clp")) {
        fromPDP = categoryName + "|principal";
      } else if (fromPDP.equalsIgnoreCase("shopping bag")) {
        fromPDP = getString(R.string.my_bag_tag);
      } else if (fromPDP.equalsIgnoreCase(getString(R.string.save_for_later))) {
        fromPDP = getString(R.string.save_products_tag);
      } else if (fromPDP.equalsIgnoreCase("order_detail")) {
        fromPDP = getString(R.string.Track_pdp_from_myorders);
      } else if (fromPDP.equals("order_other_options")) {
        fromPDP = getString(R.string.Track_pdp_from_other_options);
      }
      if (!TextUtils.isEmpty(txtStock.getText().toString())) {
        stock = txtStock.getText().toString();
      }

      // The sponsored flag is read for this view and then reset, so it applies to the first
      // tracked view only.
      SharedPreferences preference = AppContext.getInstance().getContext().getSharedPreferences("PDPViewed", Context.MODE_PRIVATE);
      boolean isSponsored = preference.getBoolean("sponsored", false);
      String sponsoredType = isSponsored ? "RM" : "";
      productId = controller.getProductDetailDto().getProductInfo().getProductId();
      TrackingManager.getInstance().trackProductDetail(fromPDP, provider, categoryName, productId, brand, controller.getCurrentSKU(), color, size,
          material, texture, giftId, String.valueOf(tempPrice), String.valueOf(tempListPrice), productName, gifiFlag,
          controller.getProductDetailDto() != null && controller.getProductDetailDto().getProductInfo() != null ?
              controller.getProductDetailDto().getProductInfo().getBreadCrumb() : "",
          fromPDP.contains("Search") ? SearchBarModel.getInstance().getSearchSuggestion() : termSearched,
          fromPDP.contains("Search") ? SearchBarModel.getInstance().getLandingCatPdp() : "",
          stock,
          sponsoredType);
      controller.sendViewItemEvent(fromPDP, stock, fromPDP.contains("Search") ? SearchBarModel.getInstance().getSearchSuggestion() : "", controller.getProductDetailDto().getProductInfo().hasZaldeNexData(), false, "");

      // the sponsored flag only applies to the first tracked view
      SharedPreferences sharedPreferences = AppContext.getInstance().getContext().getSharedPreferences("PDPViewed", Context.MODE_PRIVATE);
      sharedPreferences.edit();
      SharedPreferences.Editor editorShared = sharedPreferences.edit();
      editorShared.putBoolean("sponsored", false);
      editorShared.apply();
    }

  }

  /**
   * Replaces the custom header content with the given layout. A null id leaves the header
   * unchanged.
   */
  @Override
  public void setBanner(Integer resourceId) {
    if (resourceId != null) {
      LayoutInflater inflater = LayoutInflater.from(getActivityContext());

      FrameLayout parent = rootView.findViewById(R.id.custom_header_pdp);
      View header = inflater.inflate(resourceId, parent, false);
      parent.removeAllViews();
      parent.addView(header);
    }
  }

  @Override
  public void setPriceColor(Integer colorRes) {
    if (pdpPricesSectionView == null) return;
    pdpPricesSectionView.setPriceColor(colorRes);
  }

  /**
   * Applies brand customization and, when both UGC remote flags are on, puts the review carousel
   * for this product into the child container.
   */
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (pdpCustomizablePresenter != null) {
      pdpCustomizablePresenter.customizeView();
    }
    if (FirebaseManager.getInstance().getBooleanRemoteConfiguration(
        FirebaseManager.RemoteConfiguration.enableUGC)
        && FirebaseManager.getInstance().getBooleanRemoteConfiguration(
        FirebaseManager.RemoteConfiguration.enableUGCPdp)) {
      Bundle args = new Bundle();
      args.putBoolean("showUploadContent", false);
      args.putString("productIdKey", data.getProductInfo().getProductId());
      BazaarVoiceCarouselFragment bazaarVoiceCarouselFragment
          = new BazaarVoiceCarouselFragment();
      bazaarVoiceCarouselFragment.setArguments(args);
      getChildFragmentManager()
          .beginTransaction()
          .replace(R.id.child_fragment_container,
              bazaarVoiceCarouselFragment)
          .commit();
    }
  }

  @Override
  public void hideRecommendations () {
    carouselSectionView.setVisibility(View.GONE);
  }

  /**
   * Applies upper case to each section and to the listed text views through
   * PdpUtils.setValidatedCaps.
   */
  @Override
  public void setAllCaps() {

    characteristicsSectionView.setAllCaps();
    promotionSectionView.setAllCaps();
    headInfoSectionView.setAllCaps();
    TextView views = rootView.findViewById(R.id.tvFreeShipping);
    PdpUtils.setValidatedCaps(views);
    PdpUtils.setValidatedCaps(txtPromo);
    PdpUtils.setValidatedCaps(txtDisponibility);
    PdpUtils.setValidatedCaps(quantityPDP);
    PdpUtils.setValidatedCaps(btnPayNow);
    PdpUtils.setValidatedCaps(btnAddBag);
    PdpUtils.setValidatedCaps(lblEdd);
    PdpUtils.setValidatedCaps(txtDescription);
    PdpUtils.setValidatedCaps(txtPaymentOptions);
    policySectionView.setAllCaps();
    PdpUtils.setValidatedCaps(txtCharacteristics);
    PdpUtils.setValidatedCaps(btnCancel);
    PdpUtils.setValidatedCaps(btnAddMyBagGiftRegistry);
    PdpUtils.setValidatedCaps(textExpressDelivery);
    PdpUtils.setValidatedCaps(min_amount);
    PdpUtils.setValidatedCaps(txtAddressPdp);
    PdpUtils.setValidatedCaps(txtAddressNickname);
    PdpUtils.setValidatedCaps(txtEddRange);
    PdpUtils.setValidatedCaps(txtStock);
    PdpUtils.setValidatedCaps(txtFitAnalytics);
  }

  @Override
  public void hideRank() {
    rootView.findViewById(R.id.lnRaiting).setVisibility(View.GONE);
  }

  /**
   * Sets default tints and gray borders first, then applies the brand backgrounds only for
   * non-zero drawable ids.
   */
  @Override
  public void colorButtons(int mainColor, int btnPayNowColor, int btnAddIntoBagColor) {

    ColorStateList blackColor = getActivityContext().getColorStateList(R.color.black);
    int grayColor = R.drawable.button_white_border_gray;

    btnPayNow.setBackgroundTintList(blackColor);
    btnAddBag.setBackgroundResource(grayColor);
    btnAddMyBagGiftRegistry.setBackgroundResource(grayColor);
    btnAcept.setBackgroundTintList(blackColor);

    btnAddBagDigital.setBackgroundTintList(blackColor);

    if (btnPayNowColor != 0) {
      btnPayNow.setBackground(getResources().getDrawable(btnPayNowColor));
    }

    if (btnAddIntoBagColor != 0) {
      btnAddBag.setBackground(getResources().getDrawable(btnAddIntoBagColor));
      btnAddMyBagGiftRegistry.setBackground(getResources().getDrawable(btnAddIntoBagColor));
    }
  }

  @Override
  public void setTextButtonColor(int textColor) {
    btnAddBag.setTextAppearance(R.style.ButtonTextBlack);
    btnAddBag.setTextColor(getResources().getColor(textColor));
  }

  /**
   * Kept in fields so findViews can apply them if the gallery doesn't exist yet.
   */
  @Override
  public void setDotsColor(int dotsColorSelected, int dotsColorUnselected) {
    this.dotsColor = dotsColorSelected;
    this.dotsColorUnselected = dotsColorUnselected;
    if (galleryProductView != null)
      galleryProductView.updateDotColors(dotsColorSelected, dotsColorUnselected);
  }

  /**
   * Only read when the controller is created, so a call after onCreateView doesn't change it.
   */
  @Override
  public void setVariantSizeColor(int resourceId) {
    this.sizeButtonColor = resourceId;
  }

  @Override
  public void hideOpinions() {
    ratingAndReviewsSectionView.changeVisibility(false);
  }

  /**
   * Margins are raw pixels: 32 top, 40 bottom.
   */
  @Override
  public void addFinalMargin() {
    ViewGroup.MarginLayoutParams layoutParams =
        (ViewGroup.MarginLayoutParams) promotionSectionView.getLayoutParams();
    layoutParams.setMargins(0, 32, 0, 40);
    promotionSectionView.requestLayout();
  }

  /**
   * An ASA flag equal to "true" in any case sets btAsa, shows the ASA delivery text and publishes
   * the ASA event. Other values change nothing.
   */
  @Override
  public void GetObject(EstimatedDeliveryDateDto eddDto, String origin) {
    if (eddDto != null && eddDto.getBtAsaFlag() != null) {
      if (getContext() != null) {
        if (eddDto.getBtAsaFlag().toLowerCase().equals("true")) {
          btAsa = true;
          loadFlags(rootView, true, eddDto);

          Bundle bundleASA = BundleUtil.getInstance().getASA_FLAG(eddDto, origin);
          TrackingManager.setSectionG4Param(bundleASA, "Ecommerce");
          LiverpoolAnalytics.publish(getContext().getString(R.string.event_name), bundleASA, getContext());

        }
      }
    }

  }

  /**
   * Writes both values to "WaysToPDP", the preferences reloadInfoInventory reads.
   */
  public void saveCP(String cp, String labelCp) {
    SharedPreferences localStorage = AppContext.getInstance().getContext().getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE);
    SharedPreferences.Editor editorLocal = localStorage.edit();
    editorLocal.putString("zipCode", cp);
    editorLocal.putString("nickName", labelCp);
    editorLocal.apply();
  }

  /**
   * A store change from another screen updates the title and refreshes inventory with a fresh EDD
   * request.
   */
  @Override
  public void onChangeStore(String nameStore) {
    titleCC.setText(AppContext.getInstance().getContext().getString(R.string.cc_inventario) + nameStore);
    reloadInfoInventory(true);
  }

  /**
   * The link needs remote appointments enabled and at least one service. Warranty counts only as
   * "si", "yes" or "true", while comfort and delivery count unless they are "no aplica"
   * (case-insensitive).
   */
  public void showServicesInstall() {
    boolean hasWaranty = false;
    boolean hasComfort = false;
    boolean hasDeliv = false;
    boolean btnServicesVisible = false;

    if (!TextUtils.isEmpty(data.getProductInfo().getWarrantyService()))
      hasWaranty = (data.getProductInfo().getWarrantyService().toLowerCase().equals("si")
          || data.getProductInfo().getWarrantyService().toLowerCase().equals("yes")
          || data.getProductInfo().getWarrantyService().toLowerCase().equals("true")) ? true : false;

    if (!TextUtils.isEmpty(data.getProductInfo().getComfortService()))
      hasComfort = data.getProductInfo().getComfortService().toLowerCase().equals("no aplica") ? false : true;

    if (!TextUtils.isEmpty(data.getProductInfo().getDeliveryPolicy()))
      hasDeliv = data.getProductInfo().getDeliveryPolicy().toLowerCase().equals("no aplica") ? false : true;

    if (hasWaranty || hasComfort || hasDeliv) {
      if (isCitasEnabled())
        btnServicesVisible = true;
    }

    lyInstall = rootView.findViewById(R.id.ly_install);
    lyInstall.setVisibility(btnServicesVisible ? View.VISIBLE : View.GONE);

    TextView txtGoToInstall = lyInstall.findViewById(R.id.txt_services_install_go_services);
    txtGoToInstall.setOnClickListener(btnServicesVisible ? view -> goToInstallServices() : null);
  }

	private boolean isCitasEnabled() {
		return FirebaseManager.getInstance().isCitasEnabled();
	}

	/**
	 * Empty or non-applying values are sent as "". The services screen is started from the current
	 * activity.
	 */
	private void goToInstallServices(){
		String policies = !TextUtils.isEmpty(data.getProductInfo().getPolicies()) ? data.getProductInfo().getPolicies() : "";
		String comfortService = !TextUtils.isEmpty(data.getProductInfo().getComfortService()) &&
				!data.getProductInfo().getComfortService().toLowerCase().equals("no aplica") ?
				data.getProductInfo().getComfortService() : "";
		String warrantyPolicies = !TextUtils.isEmpty(data.getProductInfo().getWarrantyPolicies()) ?
				data.getProductInfo().getWarrantyPolicies() : "";
		String deliveryPolicy = !TextUtils.isEmpty(data.getProductInfo().getDeliveryPolicy()) ?
				data.getProductInfo().getDeliveryPolicy() : "";
		Intent intent = new Intent(getActivity(), ServicesInstallActivity.class);
		intent.putExtra("ARG_CONFORT_POLICIES", policies);
		intent.putExtra("ARG_CONFORT_TITLE", comfortService);
		intent.putExtra("ARG_WARRANTY_POLICIES", warrantyPolicies);
		intent.putExtra("ARG_DELIVERY_POLICIES", deliveryPolicy);
		AppContext.getInstance().getCurrentActivity().startActivityForResult(intent, ScreenManager.Screens.MODAL_SERVICES_INSTALL.ordinal());
		AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.push_up_in, R.anim.hold);
	}

	// Enables the quantity buttons according to the minimum and maximum pieces allowed
	private void configureButtonsByQuantity(int quantity){
		// Minus is off at 1 and at a positive minimum amount. For minimum 3, quantity 3 disables
		// it and 4 enables it.
		btn_quantity_less.setEnabled((quantity != 1)
				? (minPiecesObject == null || minPiecesObject.getMinimunAmount() <= 0 || quantity != minPiecesObject.getMinimunAmount())
					: false);
		btn_quantity_less.setBackground(ContextCompat.getDrawable(AppContext.getInstance().getCurrentActivity(),
				btn_quantity_less.isEnabled() ? R.drawable.bg_btn_gray_quantity : R.drawable.bg_btn_gray_quantity_disabled));
		btn_quantity_less.setImageDrawable(ContextCompat.getDrawable(AppContext.getInstance().getCurrentActivity(),
				btn_quantity_less.isEnabled() ? R.drawable.ic_quantity_minus : R.drawable.ic_quantity_minus_off));

		// Plus is off from 999, and above a positive max. For max 5, quantity 5 keeps it on and 6
		// turns it off.
		btn_quantity_plus.setEnabled(( quantity < 999)
				? (minPiecesObject == null || minPiecesObject.getMaxPieces() <= 0 || quantity <= minPiecesObject.getMaxPieces())
				: false);
		btn_quantity_plus.setBackground(ContextCompat.getDrawable(AppContext.getInstance().getCurrentActivity(),
				btn_quantity_plus.isEnabled() ? R.drawable.bg_btn_gray_quantity : R.drawable.bg_btn_gray_quantity_disabled));
		btn_quantity_plus.setImageDrawable(ContextCompat.getDrawable(AppContext.getInstance().getCurrentActivity(),
				btn_quantity_plus.isEnabled() ? R.drawable.ic_quantity_plus : R.drawable.ic_quantity_plus_off));
	}

	/**
	 * The remaining interface callbacks need no action on this page.
	 */
	@Override
	public void hideShareButton() {}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {}

	@Override
	public void onRestoreTabFragmentInstance(Bundle bundle) {}

	@Override
	public void onTabFragmentDismissed(TabStacker.DismissReason reason) {}

	@Override
	public void onTabFragmentPresented(TabStacker.PresentReason reason) {}

	@Override
	public void onWebWidgetAddToCart(FITAWebWidget widget, String productSerial, String size, JSONObject details) {}

	@Override
	public void onWebWidgetClose(FITAWebWidget widget, String productSerial, String size, JSONObject details) {}

	@Override
	public void onWebWidgetOpen(FITAWebWidget widget, String productSerial) {}
}
