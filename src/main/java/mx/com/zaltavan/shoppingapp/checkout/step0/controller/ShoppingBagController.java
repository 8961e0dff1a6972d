/*
 * Drives the shopping bag screen. It turns bag details from the ATG adapter into display rows for
 * the bag fragment, sends coupon, quantity, delete, save-for-later and disassociate requests, and
 * handles their results in onSuccessResponse and onErrorResponse, which switch on the operation.
 * setModel takes in fresh bag data: it stores the BagDetailsDto that row building, checkout and
 * analytics read later, fills the list through loadProductsList and setProductsShipmentModel, and
 * starts the campaign carousel fetch on a worker thread. Update requests record lastOperation,
 * itemChanged and quantityChanged so the response handler knows which analytics to send and which
 * summary to reload, and the handler then clears them. Checkout starts from isLoggedIn, whose
 * CheckProfile result may pass through a Big Ticket stock check before continueToCheckout hands
 * the selected items to CheckoutManager.
 */
package mx.com.zaltavan.shoppingapp.checkout.step0.controller;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.androidnetworking.AndroidNetworking;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.checkprofile.CheckProfileDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.CarouselContent;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.recomendations.RecommendedItem;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagItem;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagProduct;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.ClaimCouponResultData;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.GiftMessageOptions;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.SaveForLaterProductDto;
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.EddDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.EdderrorMessagesItem;
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.ProductsItem;
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions.GiftWithPromotion;
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions.Promotion;
import mx.com.zaltavan.atgadapterclient.dto.common.stockavailability.StockAvailabilityDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.gwp.GiftProductListDto;
import mx.com.zaltavan.atgadapterclient.params.browse.ProductDetailsParams;
import mx.com.zaltavan.atgadapterclient.params.browse.SkuListStockAvailabilityParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.UpdateBagParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.coupon.ClaimCouponParams;
import mx.com.zaltavan.atgadapterclient.params.checkoutonepage.EddDetailParams;
import mx.com.zaltavan.atgadapterclient.params.checkoutonepage.ItemDetailsItem;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.airtime.step0.model.OptionsMenu;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.checkout.gifttwrapping.view.GiftWrappingFragment;
import mx.com.zaltavan.shoppingapp.checkout.model.BagSummaryModel;
import mx.com.zaltavan.shoppingapp.checkout.model.GroupEvent;
import mx.com.zaltavan.shoppingapp.checkout.step0.model.EddModel;
import mx.com.zaltavan.shoppingapp.checkout.step0.model.ProductsShipmentAdapter;
import mx.com.zaltavan.shoppingapp.checkout.step0.model.ProductsShipmentModel;
import mx.com.zaltavan.shoppingapp.checkout.step0.view.ShoppingBagFragment;
import mx.com.zaltavan.shoppingapp.common.AkamaiImagesCalculator;
import mx.com.zaltavan.shoppingapp.common.AkamaiImagesCalculatorParams;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.loading.LoaderType;
import mx.com.zaltavan.shoppingapp.common.managers.CheckoutManager;
import mx.com.zaltavan.shoppingapp.common.managers.FacebookEventsManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.AddToCartEventModel;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.RemoveFromCartEventModel;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingError;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPhase;
import mx.com.zaltavan.shoppingapp.giftswithpromotions.fragment.GiftByAmountCheckoutDialogFragment;
import mx.com.zaltavan.shoppingapp.home.model.campaingSalesForceResponse.ApiSalesForceResponse;
import mx.com.zaltavan.shoppingapp.home.model.campaingSalesForceResponse.Attributes;
import mx.com.zaltavan.shoppingapp.home.model.campaingSalesForceResponse.CampaignResponses;
import mx.com.zaltavan.shoppingapp.home.model.campaingSalesForceResponse.ProductToShow;
import mx.com.zaltavan.shoppingapp.home.model.campaingSalesForceResponse.Skus;
import mx.com.zaltavan.shoppingapp.utils.GroupByTagger;
import mx.com.zaltavan.shoppingapp.utils.TagObjectSize.ObjectSize;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.WordUtils;

import timber.log.Timber;

/***
 * This class uses the AtgAdapterClient, through the WebServicesManager, to load the shopping bag data
 * and uses the Shopping Bag view to show it.
 */
public class ShoppingBagController extends BaseController implements ProductsShipmentAdapter.AdapterPSListener {

    /**
     * Set through setSummaryController. reloadData calls it without a null check, so it must be
     * set before any bag request returns.
     */
    private SummaryProductsController summaryController;
    /**
     * Summary shown by the fragment. It is created once in the constructor and refilled in place
     * by setModel and by coupon results, so anyone holding this object sees each update.
     */
    private BagSummaryModel bagSummaryModel = null;
    /**
     * Last bag received by setModel. Row building, the CheckProfile checkout path, trackPending
     * and continueToCheckout all read it, and several of them use it directly, so those paths need
     * setModel to have run first.
     */
    private BagDetailsDto bagDetailsDto = null;
    /**
     * Code sent by the most recent claimCoupon call. Both coupon result handlers compare it with
     * POCKETMENOS5 to decide whether to show an alert.
     */
    private String couponToApply;
    /**
     * Bag items from the last non-empty setModel; deleteItemsShoppingBag can also fill it from
     * bagDetailsDto. The quantity analytics and continueToCheckout iterate it.
     */
    private List<BagItem> shoppingBagItems = null;
    /**
     * Sent as the isStep3 flag of every UpdateBagParams built here. It is static, so all instances
     * share it.
     */
    private static String ISSTEP0 = "false";
    /**
     * Save-for-later list kept by loadProductsList so the promotion callbacks, which finish later,
     * can pass it to the fragment together with the rows.
     */
    private List<SaveForLaterProductDto> saveForLaterProductDtos = null;
    /**
     * Static, so the value set through setIdontWantToGiveAway is shared by every controller
     * instance, even though isIdontWantToGiveAway reads it through an instance method.
     */
    private static boolean isIdontWantToGiveAway = false;
    /**
     * Static like the flag above: setSaved changes the value that isSaved returns on every
     * instance.
     */
    private static boolean isSaved = false;
    /**
     * loadProductsList sets notIsGift, titleGift and ultimateElement just before each
     * setProductsShipmentModel call, and that method reads them to decide the gift message and
     * gift wrap options. They act as hidden arguments, so the order of calls matters.
     */
    private boolean notIsGift = true;
    private boolean titleGift = false;
    /**
     * True when at least one non-gift bag item has a product whose type is not Digital. Each
     * loadProductsList recomputes it and claimCoupon checks it.
     */
    private boolean existsProducts = false;
    private boolean ultimateElement = false;
    /**
     * Client used only for the HEAD requests that probe candidate image URLs in
     * setProductsShipmentModel.
     */
    private OkHttpClient client = new OkHttpClient();
    /**
     * Set from outside through setDigital and setOnlyDigital. isDigital lets claimCoupon go ahead
     * without physical products, and both flags are put into the checkout bundle.
     */
    Boolean isDigital = false;
    Boolean onlyDigital = false;
    /**
     * Set to true when a save-for-later request fails with the out-of-stock detailed description;
     * read back through isAlreadyUpdated.
     */
    private boolean alreadyUpdated = false;
    private boolean isArrival = false;
    private boolean isAdd = false;
    /**
     * itemChanged and quantityChanged record a quantity increase made by updateShoppingBag so the
     * success handler can send the add-to-cart tag. Both are cleared after every bag update
     * response, success or failure.
     */
    private ProductsShipmentModel itemChanged;
    private int quantityChanged;
    /**
     * Stored by isLoggedIn and passed to getStockAvailable on the CheckProfile path.
     */
    private boolean comesFromLogin = false;
    /**
     * Set to REMOVE_ITEM by any delete or non-increasing quantity update. Both response handlers
     * read it to choose the removal analytics and the summary reload, then reset it to empty.
     */
    private String lastOperation = "";
    /**
     * Built by the removal analytics for the last matched product.
     * sendRemoveFromCartAnalyticsEvent sends it once the server answers, with the error
     * description attached.
     */
    private RemoveFromCartEventModel removeFromCartEventModel;
    /**
     * Number of BagItem groups in the last non-empty bag, not the number of products; setModel
     * resets it to zero first.
     */
    private int itemsCount = 0;
    /**
     * Number of rows sent by saveForLaterProduct, used to pick the plural form of the message when
     * the move succeeds.
     */
    private int itemsMoved = 0;
    /**
     * Set by getItems when any EDD row is Big Ticket. Nothing here sets it back to false, so it
     * stays true for later loadEdd calls on the same controller.
     */
    private boolean isBT;
    /**
     * Computed on the CheckProfile path and put into the checkout bundle as isGRconvertible.
     */
    private boolean isGRConvertibleCheckout;

    /**
     * Alert texts read from remote configuration in the constructor. A null or empty message
     * suppresses the matching success or failure alert; the empty-bag text is read again on use if
     * it came back empty.
     */
    private String couponEmptyBagMessage;
    private String couponSuccessMessage;
    private String couponFailedMessage;

    /**
     * The fragment is both the view and the FragmentShoppingBagListener; the constructor assigns
     * both together.
     */
    ShoppingBagFragment shoppingBagFragment;
    private AddSummary listener;

    FragmentShoppingBagListener fragmentShoppingBagListener;

    /**
     * Holds the EDD subscriptions added by loadEdd; getDisposable exposes it so the owner can
     * dispose it.
     */
    private CompositeDisposable disposable;

    /**
     * Queue of rows to delete one at a time. Each successful bag update with no error description
     * removes the head and sends a zero-quantity update for the next row. Callers fill it through
     * getCustomProducts, which returns the live list.
     */
    private ArrayList<ProductsShipmentModel> customProducts;

    /**
     * Gift-by-amount dialog kept from the last successful gift list request.
     */
    private GiftByAmountCheckoutDialogFragment gbaDialogV2;

    public Disposable getDisposable() {
        return disposable;
    }

    /**
     * Reads the static value shared by all instances.
     */
    public boolean isSaved() {
        return isSaved;
    }

    public static void setSaved(boolean saved) {
        isSaved = saved;
    }

    public boolean isArrival() {
        return isArrival;
    }

    public void setArrival(boolean arrival) {
        isArrival = arrival;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public boolean isIdontWantToGiveAway() {
        return isIdontWantToGiveAway;
    }

    public static void setIdontWantToGiveAway(boolean idontWantToGiveAway) {
        isIdontWantToGiveAway = idontWantToGiveAway;
    }

    /**
     * Fetches product detail with the bag loader shown. On success the loader is removed and the
     * cast ProductDetailDto goes to the listener. On error the loader is removed and the listener
     * is not called, so callers must not wait for a callback on failure.
     */
    public void getProductDetail(String productId, ShoppingBagFragment.GetDetailProduct listener){


            ProductDetailsParams productDetailsParams = new ProductDetailsParams();
            productDetailsParams.setProductId(productId);
            ScreenManager.getInstance().showProgressDialog(LoaderType.BAG);
            WebServicesManager.getInstance().requestProductDetail(
                    new AtgAdapterClientController.AtgAdapterClientListener() {
                        @Override
                        public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                            ScreenManager.getInstance().deleteProgressDialog();
                            listener.successResponse((ProductDetailDto) atgAdapterDto);
                        }

                        @Override
                        public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                            ScreenManager.getInstance().deleteProgressDialog();
                        }
                    }, productDetailsParams);

    }

    /**
     * Returns the live list, not a copy, so callers can queue rows for deleteCustomProductsTheBag.
     */
    public ArrayList<ProductsShipmentModel> getCustomProducts(){
        return customProducts;
    }

    public void setListener(AddSummary listener) {
        this.listener = listener;
    }

    // ShoppingBagController constructor.
    public ShoppingBagController(ShoppingBagFragment shoppingBagFragment) {
        // The three coupon messages are read once here; claimCoupon only refreshes the empty-bag
        // one. The same fragment is stored as view and as listener.
        this.shoppingBagFragment = shoppingBagFragment;
        fragmentShoppingBagListener = shoppingBagFragment;
        bagSummaryModel = new BagSummaryModel();
        couponEmptyBagMessage = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.couponMessageErrorZero);
        couponFailedMessage = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.couponMessageError);
        couponSuccessMessage = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.couponMessageSuccess);
        disposable = new CompositeDisposable();
        customProducts = new ArrayList<>();
    }


    /**
     * Reloads the summary through the summary controller's getSummaryProducts; summaryController
     * must be set first.
     */
    public void reloadData() {
        summaryController.getSummaryProducts();
    }

    /**
     * false requests getSummaryProductsV3 and true falls through to getSummaryProducts. The
     * removal and save-for-later success paths pass false.
     */
    public void reloadData(boolean fromSummaryV2) {
        if (!fromSummaryV2) {
            summaryController.getSummaryProductsV3();
            return;
        }
        summaryController.getSummaryProducts();
    }

    /**
     * @param couponInsert this is the coupon that the user wants to apply to his shopping bag.
     *                     sends the claim coupon to the web service method requestClaimCoupon.
     */

    public void claimCoupon(String couponInsert) {

        // The coupon is refused locally with an alert when the last loaded list had no physical
        // non-gift product and isDigital is false. Otherwise the code is stored and sent, and the
        // answer comes back to this controller's ClaimCoupon cases. Example: a bag holding only
        // Digital products with isDigital false shows the empty-bag alert and sends nothing.
        if (!existsProducts && !isDigital) {
            if (TextUtils.isEmpty(couponEmptyBagMessage)) {
                couponEmptyBagMessage = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.couponMessageErrorZero);
            }


            // The OK button listener does nothing; the dialog only informs the user.
            AppContext.getInstance().getCurrentActivity().showAlert(true, "",
                    couponEmptyBagMessage, Utilities.getString(R.string.alert_default_ok_text), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });

            return;
        } else {

            // Stored before the request so both result handlers can tell which code was sent.
            couponToApply = couponInsert;
            ClaimCouponParams claimCouponParams = new ClaimCouponParams();
            claimCouponParams.setCouponCode(couponInsert);

            WebServicesManager.getInstance().requestClaimCoupon(this, claimCouponParams);

        }
    }

    /**
     * @param operation operation that was called from the web service
     * @param atgAdapterDto Dto with the information that the WS returns.
     *
     */

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {

        // Every operation except CheckProfile removes the loader here. CheckProfile leaves it up
        // because its branch goes on to a stock check or to checkout.
        if (operation != AtgAdapterClient.Operation.CheckProfile) {
            ScreenManager.getInstance().deleteProgressDialog(); //Solo para éste flujo
        }

        switch (operation) {

            case ClaimCoupon:
                // Valid only for succesful responses.
                ClaimCouponResultData claimCouponResultData = (ClaimCouponResultData) atgAdapterDto;

                // The coupon result carries a fresh summary, which is copied into the shared model
                // before the fragment redraws it.
                bagSummaryModel.setBagSummaryModel(claimCouponResultData.getShoppingBagSumary());
                fragmentShoppingBagListener.changeClaimCoupon(claimCouponResultData);
                shoppingBagFragment.showSummaryModel(bagSummaryModel);
                if (summaryController != null){
                    summaryController.executeContentAnalytics();
                }


                // Reloads through getSummaryProducts without a null check on summaryController,
                // unlike the analytics call just above.
                reloadData();

                if (couponSuccessMessage != null && !couponSuccessMessage.isEmpty()) {
                    // No success alert is shown when couponToApply is empty or is the POCKETMENOS5
                    // code. couponToApply holds the code last sent by claimCoupon.
                    if(!TextUtils.isEmpty(couponToApply) && !couponToApply.equals("POCKETMENOS5")){
                        AppContext.getInstance().getCurrentActivity().showAlert(true, "",
                                couponSuccessMessage, Utilities.getString(R.string.alert_default_ok_text), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                });
                    }
                }

                // Tracking runs for every successful claim, including POCKETMENOS5, even when the
                // alert was skipped.
                TrackingManager.getInstance().trackingCartPromotionCodeClick(claimCouponResultData.getCouponCode());
                break;
            case UpdateProductShoppingBag:
                // Valid only for succesful responses

                if (atgAdapterDto.getStatus().getStatusCode() == 0){

                    // A status code of 0 with an error description is shown as a notice. With no
                    // description, the next queued custom delete, if any, is sent. Other status
                    // codes skip both.
                    if (atgAdapterDto.getStatus().getErrorDescription() != null) {
                        AppContext.getInstance().getCurrentActivity().showAlert(true, Utilities.getString(R.string.aviso),
                                atgAdapterDto.getStatus().getErrorDescription().toString());


                        }else{
                        if (!customProducts.isEmpty()){
                             deleteCustomProductsTheBag();
                       }
                    }
                }


                if(fragmentShoppingBagListener != null) {
                    fragmentShoppingBagListener.bagAnimationUpdate();

                }

                if (summaryController != null){
                    summaryController.executeContentAnalytics();
                }

                // Removals reload through the V3 summary and send the removal event with the
                // status error description, which may be null. Other updates reload through
                // getSummaryProducts.
                if(lastOperation.equalsIgnoreCase("REMOVE_ITEM")){
                    reloadData(false);
                    sendRemoveFromCartAnalyticsEvent(atgAdapterDto.getStatus().getErrorDescription());
                }else{
                    reloadData();
                }

                // check if the update is for an added quantity of product
                if(quantityChanged > 0)
                    GroupByTagger.getInstance().trackAddToCart(GroupByTagger.AddToCartType.FROM_BAG_TYPE, itemChanged, quantityChanged);

                // Clearing these after each response keeps the next update from reusing an old
                // operation, row or quantity.
                lastOperation = "";
                itemChanged = null;
                quantityChanged = 0;
                break;
            case CheckProfile:
                // A logged-in user goes on toward checkout; a guest is sent to the login screen.
                CheckProfileDto checkProfileDto = (CheckProfileDto) atgAdapterDto;
                if (checkProfileDto.isLoggedIn()) {
                    List<String> skuIds = new ArrayList<String>();
                    List<EddModel> eddModels = new ArrayList<EddModel>();
                    List<SkuListStockAvailabilityParams> skuList = new ArrayList<SkuListStockAvailabilityParams>();

                    // Only products whose commerce item id is in the adapter's selection are
                    // considered, and an empty selection means every product. Each one adds its
                    // catalog SKU when present, an EDD entry when it has an estimated delivery
                    // date, and a stock-check entry when its type is Big Ticket.
                    for (BagItem bagItem : bagDetailsDto.getShoppingBagItems()) {
                        for (BagProduct product : bagItem.getProducts()) {
                            if (shoppingBagFragment.getShoppingBagAdapter().getSelectedItemsString().isEmpty() ||
                                    shoppingBagFragment.getShoppingBagAdapter().getSelectedItemsString().contains(product.getCommerceItemId())) {
                                if (product.getCatalogRefId() != null) {
                                    skuIds.add(product.getCatalogRefId());
                                }
                                if (!TextUtils.isEmpty(product.getEstimatedDeliveryDate())){
                                    EddModel eddModel = new EddModel();
                                    eddModel.setSku(product.getCatalogRefId());
                                    eddModel.setEdd(product.getEstimatedDeliveryDate());
                                    eddModels.add(eddModel);

                                }

                                if("Big Ticket".equalsIgnoreCase(product.getProductType())) {

                                    SkuListStockAvailabilityParams stockParams = new SkuListStockAvailabilityParams();
                                    stockParams.setProductName(product.getBasicInformation().getItemDisplayName());
                                    stockParams.setQuantity(String.valueOf(product.getBasicInformation().getQuantity()));
                                    stockParams.setSkuId(product.getSku());
                                    skuList.add(stockParams);

                                }
                            }
                        }
                    }
                    // Example: SKUs a and b give "a,b". The EDD entries are sent as a JSON array
                    // built by Gson.
                    String skus = TextUtils.join(",", skuIds);
                    TrackingManager.getInstance().trackingCartPayButton(bagDetailsDto.getOrderID(), "",
                            String.valueOf(bagDetailsDto.getShoppingBagSumary().getTotalItems()), skus, bagDetailsDto.getOrderID(),
                            TrackingManager.cCartComplete, new Gson().toJson(eddModels));


                    checkForGiftMineEvent();
                    // Stored in the field because gotoCheckout reads it, and gotoCheckout may run
                    // later from the stock-check callback.
                    isGRConvertibleCheckout = checkForGRConvertibleProducts();

                    // Big Ticket products need a stock check first; getStockAvailable with a null
                    // model calls gotoCheckout itself when stock allows. Without Big Ticket
                    // products, checkout starts at once.
                    if (!skuList.isEmpty()){

                        getStockAvailable(null,null, skuList,comesFromLogin);
                    }else{
                        gotoCheckout();
                    }


                } else {
                    ScreenManager.getInstance().showScreen(ScreenManager.Screens.LOGIN);
                }
                break;
            // itemsMoved comes from the preceding saveForLaterProduct call and picks the plural
            // form of the done message.
            case PutSaveForLaterTo:
                fragmentShoppingBagListener.bagAnimationUpdate();
                reloadData(false);
                shoppingBagFragment.showDoneAlertNotification(
                        Utilities.getQuantityString(R.plurals.alert_done_multi_save_for_later, itemsMoved), itemsMoved);
                break;
            // Moving back from saved, deleting a saved product and removing a product from an
            // event all animate the bag and reload the summary the same way.
            case PutSaveForLaterMove:
                fragmentShoppingBagListener.bagAnimationUpdate();
                reloadData();
                break;
            case DeleteSaveForLater:
                fragmentShoppingBagListener.bagAnimationUpdate();
                reloadData();
                break;
            case DisassociateProductToEvent:
                fragmentShoppingBagListener.bagAnimationUpdate();
                reloadData();
                break;

        }

    }

    private void checkForGiftMineEvent() {

        if (AppContext.getUserEvents() != null && AppContext.getUserEvents().getEventList() != null &&
                !AppContext.getUserEvents().getEventList().isEmpty()){

            boolean isGrMineBag = false;
            for (EventInfoDto eventInfoDto : AppContext.getUserEvents().getEventList()){
                for (BagItem bagItem : bagDetailsDto.getShoppingBagItems()){
                    if (bagItem.getGiftMessageOptions() != null &&
                            bagItem.getGiftMessageOptions().getEventNumber() != null &&
                            eventInfoDto.getEventId().equalsIgnoreCase(bagItem.getGiftMessageOptions().getEventNumber())){
                        isGrMineBag= true;
                        break;
                    }
                    if (isGrMineBag) break;
                }
            }


        }

    }

    /**
     * Returns true when any product in the bag is eligible for gift registry conversion. The break
     * leaves only the inner loop; later items are still scanned, but the result cannot go back to
     * false. Each product's basic information is read directly.
     */
    private boolean checkForGRConvertibleProducts() {
        boolean isCheckoutConvertible = false;

        for (BagItem bagItem : bagDetailsDto.getShoppingBagItems()){
            for (BagProduct bagProduct : bagItem.getProducts()){

                boolean isConvertiblePromotion = bagProduct.getBasicInformation().isGRConversionEligible();

                if (isConvertiblePromotion) {
                    isCheckoutConvertible = true;
                    break;
                }
            }
        }

        return isCheckoutConvertible;
    }

    /**
     * Reads isGRConvertibleCheckout, so the CheckProfile branch must set it before this runs.
     */
    private void gotoCheckout() {
        continueToCheckout(isGRConvertibleCheckout);
    }

    public void setDigital(Boolean digital) {
        isDigital = digital;
    }

    public void setOnlyDigital(Boolean onlyDigital) {
        this.onlyDigital = onlyDigital;
    }

    /**
     * Builds a SKU list with a trailing comma, so SKUs a and b give "a,b,". Continue-buying is
     * tracked only when the SKUs, the total item count and the order id are all non-empty.
     * Navigation to the home tab happens in every case, including when no bag was loaded.
     */
    public void trackPending() {
        String products = "";
        String totalPurchases = "";
        String orderID = "";
        if (bagDetailsDto != null && bagDetailsDto.getShoppingBagItems() != null) {
            for (int i = 0; i < bagDetailsDto.getShoppingBagItems().size(); i++) {
                BagItem bagItem = bagDetailsDto.getShoppingBagItems().get(i);
                for (int j = 0; j < bagItem.getProducts().size(); j++) {
                    if (bagItem.getProducts().get(j).getCatalogRefId() != null) {
                        products += bagItem.getProducts().get(j).getCatalogRefId() + ",";
                    }

                }
            }
        }
        if (bagDetailsDto != null && bagDetailsDto.getShoppingBagSumary() != null && bagDetailsDto.getShoppingBagSumary().getTotalItems() != null) {
            totalPurchases = String.valueOf(bagDetailsDto.getShoppingBagSumary().getTotalItems());
        }
        if (bagDetailsDto != null && bagDetailsDto.getOrderID() != null) {
            orderID = bagDetailsDto.getOrderID();
        }

        if (!totalPurchases.equals("") && !orderID.equals("") && !products.equals("")) {
            TrackingManager.getInstance().trackingCartContinueBuying(orderID, "", totalPurchases, products);
        }
        ScreenManager.getInstance().forceGoToTabHome();
    }

    /**
     * Failure counterpart of onSuccessResponse: the loader is always removed first, then each
     * operation gets its own handling. Operations without a case are ignored.
     */
    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
        String errorDescription = null;
        ScreenManager.getInstance().deleteProgressDialog();
        switch (operation) {
            case ClaimCoupon:
                // Valid only for failed responses.
                fragmentShoppingBagListener.couponDescription(atgAdapterDto.getStatus().getErrorDescription(), true);

                if (couponFailedMessage != null && !couponFailedMessage.isEmpty()) {
                    // The failure alert follows the same rule as the success alert: it is skipped
                    // when couponToApply is empty or POCKETMENOS5.
                    if(!TextUtils.isEmpty(couponToApply) && !couponToApply.equals("POCKETMENOS5")){
                        AppContext.getInstance().getCurrentActivity().showAlert(true, "",
                                couponFailedMessage, Utilities.getString(R.string.alert_default_ok_text), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                });


                        /**
                         * Tracking de Error de Atg
                         * */

                        if (couponFailedMessage.equals("No se pudo aplicar el cupón.")) {
                            // The error event is tracked only when the configured failure message
                            // is exactly that literal, so a different remote message turns this
                            // tracking off.
                            TrackingManager.getInstance().trackingError(TrackingPhase.MyBag.toString(), TrackingError.InvalidPromotionCode.toString(), AppContext.getInstance().getUserID());
                        }
                    }
                }
                break;

            case UpdateProductShoppingBag:

                // The summary is reloaded even on failure so the screen shows what the server
                // kept.
                reloadData();
                // A missing DTO, status or description becomes an empty string, so the alert and
                // the comparison below never see null.
                if (atgAdapterDto == null || atgAdapterDto.getStatus() == null || atgAdapterDto.getStatus().getErrorDescription() == null) {
                    errorDescription = "";
                } else {
                    errorDescription = atgAdapterDto.getStatus().getErrorDescription();
                }
                this.shoppingBagFragment.showErrorAlertNotification(errorDescription);


                /**
                 * Tracking de Error de ATG
                 * */
                if (errorDescription.equals("No contamos con el inventario suficiente")) {
                    TrackingManager.getInstance().trackingError(TrackingPhase.MyBag.toString(), TrackingError.InsufficientInventory.toString(),
                            AppContext.getInstance().getUserID());
                }

                // Failed removals still send the removal event, with the error description
                // attached.
                if (lastOperation != null && lastOperation.equals("REMOVE_ITEM")){
                    sendRemoveFromCartAnalyticsEvent(atgAdapterDto.getStatus().getErrorDescription());
                }

                // lastOperation is reset here as on the success path.
                lastOperation = "";
                itemChanged = null;
                quantityChanged = 0;
                break;

            case CheckProfile:
                // CheckProfile errors are left to the base controller.
                super.onErrorResponse(operation, atgAdapterDto);
                break;


            case PutSaveForLaterTo:
                Log.e("ShoppingBagController", "Got an error response from operation: " + operation);

                // Marks the controller as already updated when the detailed description equals the
                // out-of-stock resource text; the fragment is then told the error description.
                if (atgAdapterDto.getStatus() != null && atgAdapterDto.getStatus().getDetailedErrorDescription() != null &&
                        atgAdapterDto.getStatus().getDetailedErrorDescription().equals(Utilities.getString(R.string.sin_inventario))){
                    this.setAlreadyUpdated(true);
                }
                fragmentShoppingBagListener.errorSafeForLaterTo(atgAdapterDto.getStatus().getErrorDescription());
                break;

            case CartHeader:
                // A failed cart header request rebuilds the bag screen through the fragment.
                if (shoppingBagFragment != null) {
                    shoppingBagFragment.initShoppingBag();
                }
                break;
        }
    }

    /**
     * Pushes the current summary to the AddSummary listener; setListener must have been called
     * first.
     */
    public void initBagSummaryModel() {
        listener.showSummaryModel(bagSummaryModel);
    }


    /**
     * Builds display rows in two passes: one row for each non-gift bag item first, then each
     * gift-registry item as a header row followed by one row per product. The three gift flags are
     * reset here and set before each setProductsShipmentModel call, which reads them. The finished
     * list goes to the fragment directly, or through the promotions request first when that phase
     * is on and a row qualifies.
     */
    public void loadProductsList(List<BagItem> item, List<SaveForLaterProductDto> savedForLaterProduct) {

        existsProducts = false; // Bandera para verificar si existe al menos un producto fisico en el carrito antes de aplicar el cupon
        notIsGift = false;
        titleGift = false;
        ultimateElement = false;
        saveForLaterProductDtos = savedForLaterProduct;

        List<BagItem> gift = new ArrayList<>();
        List<ProductsShipmentModel> productsShipmentModelList = new ArrayList<>();

        List<String> skusMjs = new ArrayList<>();
        List<String> listMjs = new ArrayList<>();
        HashMap<String, GroupEvent> map = new HashMap<>();

        // First pass: for every item entitled to a gift message, map its event number to its SKUs
        // and gift message, and collect those SKUs. If two items share an event number, the map
        // keeps only the later one.
        for (BagItem aux : item) {

            if (aux.getGiftMessageOptions().getEntitledForGiftMessage()) {
                ArrayList<String> registropuesto = new ArrayList<>();
                for (BagProduct bagProductThird : aux.getProducts()) {
                    registropuesto.add(bagProductThird.getCatalogRefId());
                    skusMjs.add(bagProductThird.getCatalogRefId());

                }

                map.put(aux.getGiftMessageOptions().getEventNumber(), new GroupEvent(registropuesto, aux.getGiftMessageOptions().getGiftMessage()));

            }
        }

        String joinMjs = TextUtils.join(",", skusMjs);

        String mjs = TextUtils.join("|", listMjs);
        int k = 0;
        // Second pass over the same items: gift-entitled items are set aside for the header pass,
        // and the others each produce a row.
        for (BagItem normalProducts : item) {
            ultimateElement = false;

            if (normalProducts.getGiftMessageOptions().getEntitledForGiftMessage()) {
                gift.add(normalProducts);

            } else {
                // existsProducts becomes true as soon as any product of a non-gift item is not
                // Digital; gift items never affect it.
                for (BagProduct bagProductSecond : normalProducts.getProducts()) {
                    if (!bagProductSecond.getProductType().equalsIgnoreCase("Digital")) {
                        existsProducts = true;
                        break;
                    }
                }


                // Only the first product of a non-gift item becomes a row, so the item must hold
                // at least one product. The row is built with ultimateElement and notIsGift true
                // and titleGift false.
                BagProduct bagProduct = normalProducts.getProducts().get(0);
                ultimateElement = true;
                notIsGift = true;
                k++;

                if (k == normalProducts.getProducts().size()) {
                    ultimateElement = true;

                }
                productsShipmentModelList.add(setProductsShipmentModel(bagProduct, normalProducts.getGiftMessageOptions(), bagProduct.getCatalogRefId(),null ,null,null));

            }
        }

        // Each gift item adds a header row titled with the gift-table text, then its products. All
        // but the last product get notIsGift and ultimateElement false with titleGift true; the
        // last gets all three true, which turns on its gift message options. Example: three
        // products get the flags false, false, then true.
        for (BagItem giftsProducts : gift) {

            notIsGift = false;
            ultimateElement = false;
            titleGift = true;
            ProductsShipmentModel header = new ProductsShipmentModel();
            header.setHeader(true);
            header.setGiftTable(true);
            header.setTitle(Utilities.getString(R.string.table_gift));
            productsShipmentModelList.add(header);

            int elementos = 0;
            for (BagProduct bagFourth : giftsProducts.getProducts()) {
                elementos++;
                if (elementos == giftsProducts.getProducts().size()) {
                    notIsGift = true;
                    titleGift = true;
                    ultimateElement = true;
                }
                // Gift rows carry the event number and the event map so each row can show its
                // registry data.
                productsShipmentModelList.add(setProductsShipmentModel(bagFourth, giftsProducts.getGiftMessageOptions(), joinMjs, giftsProducts.getGiftMessageOptions().getEventNumber(),mjs,map));

            }
        }

        // Promotions are fetched only when the gift phase-2 remote flag is on and at least one row
        // is eligible for either promotion kind. In that case the fragment receives the list from
        // the promotion callbacks.
        if (FirebaseManager.getInstance().isGiftPhase2() && (checkIfEligibleForRegaloPmr(productsShipmentModelList) || checkeligibleForMsiPmrIsNull(productsShipmentModelList))) {
            loadGiftsWithPromocions(productsShipmentModelList);
        } else {
            fragmentShoppingBagListener.loadProductsList(productsShipmentModelList, savedForLaterProduct);
        }
    }


    /* Service Carrusel Api Sales Force */

    public void getCarruselSaveCampaing(){

        // Runs on a new thread because the campaign service call returns the raw response
        // directly. The first campaign whose carousel id matches the campaign resource string,
        // ignoring case, goes to handlerApiCampaing. An empty response, no match or any exception
        // passes null instead.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    String response = WebServicesManager.getInstance().getCarruselSaveCampaing();
                    if (!response.isEmpty()){
                        Gson json = new Gson();
                        ApiSalesForceResponse  apiResponse = json.fromJson(response, ApiSalesForceResponse.class);
                        CampaignResponses campaignsResponses = null;

                        if (apiResponse != null && apiResponse.getCampaignResponses() != null && apiResponse.getCampaignResponses().size()>0){
                            for (CampaignResponses item : apiResponse.getCampaignResponses() ){
                                if (item.getPayload() != null && item.getPayload().getCarrusel() != null && !TextUtils.isEmpty(item.getPayload().getCarrusel().getId()) &&
                                        item.getPayload().getCarrusel().getId().equalsIgnoreCase(ScreenManager.getInstance().
                                                getCurrentFragment().getString(R.string.campaing_api_carrusel))){
                                    campaignsResponses = item;
                                    break;
                                }
                            }
                        }

                        if (campaignsResponses != null){
                            handlerApiCampaing(campaignsResponses);

                        }else{
                            handlerApiCampaing(null);
                        }

                    }else{
                        handlerApiCampaing(null);
                    }
                }catch (Exception ex){
                    handlerApiCampaing(null);
                }
            }


        });

        thread.start();
    }

    /**
     * Runs on the worker thread from getCarruselSaveCampaing and turns the campaign's products
     * into carousel items; only the final fragment call is posted to the UI thread. A null
     * campaign, payload or product list posts a null carousel to the fragment.
     */
    private void handlerApiCampaing(CampaignResponses campaignResponses){

        if (campaignResponses != null && campaignResponses.getPayload()
                                        != null && campaignResponses.getPayload().getProducts() != null){

            String title = campaignResponses.getPayload().getCarrusel() != null &&  !TextUtils.isEmpty(campaignResponses.getPayload().getCarrusel().getLabel())
                    ? campaignResponses.getPayload().getCarrusel().getLabel() : "";

            // The carousel holds 12 records when the payload gives no maximum.
            int numberProducts = campaignResponses.getPayload().getMaximumNumberOfProducts() != null ? campaignResponses.getPayload().getMaximumNumberOfProducts() : 12;
            String experiencyId = !TextUtils.isEmpty(campaignResponses.getExperienceId()) ? campaignResponses.getExperienceId() : "";
            String  idCampaing = campaignResponses.getPayload() != null && campaignResponses.getPayload().getCarrusel() !=null
                    && !TextUtils.isEmpty(campaignResponses.getPayload().getCarrusel().getId()) ? campaignResponses.getPayload().getCarrusel().getId() : "";

            List<RecommendedItem> products = new ArrayList<>();
            for (ProductToShow item : campaignResponses.getPayload().getProducts()){
                // Products without attributes or SKUs are skipped. Display names swap hyphens for
                // spaces, so "blue-shirt" becomes "blue shirt". Missing text fields become empty
                // strings and missing prices 0.00.
                if (item.getAttributes() != null && item.getSkus() != null){
                    Attributes attributes = item.getAttributes();

                    String category = item.getCategories() != null && item.getCategories().size()>0
                            ? item.getCategories().get(0) : "";
                    String brand = item.getDimensions() != null && item.getDimensions().getBrand() != null && item.getDimensions().getBrand().size()>0
                            ? item.getDimensions().getBrand().get(0) : "";
                    String title_item = attributes.getName() != null && !TextUtils.isEmpty(attributes.getName().getValue()) ?
                             attributes.getName().getValue().replace("-"," ") : "";
                    String url= attributes.getImageUrl() != null && !TextUtils.isEmpty(attributes.getImageUrl().getValue()) ?
                            attributes.getImageUrl().getValue() : "";
                    String link  = attributes.getUrl() != null && !TextUtils.isEmpty(attributes.getUrl().getValue())
                            ? attributes.getUrl().getValue() : "";
                    // With a product link, the id and SKU are parsed from the link. Without one,
                    // both fall back to the product id, and the id is then replaced by the first
                    // key of the SKU map in its iteration order.
                    String productId = !TextUtils.isEmpty(link) ? Utilities.getProductIdPDPFromURL(link) :
                            !TextUtils.isEmpty(item.getId()) ? item.getId() : "";
                    String productSku = !TextUtils.isEmpty(link) ? Utilities.getSkuIdPDPFromURL(link) :
                            !TextUtils.isEmpty(item.getId()) ? item.getId() : "";
                    if(TextUtils.isEmpty(link)){
                        Map<String,Skus> skus = item.getSkus();
                        if (skus != null && skus.size()>0){
                            for (Map.Entry<String, Skus> entry : skus.entrySet()){

                                productId = entry.getKey();
                                break;
                            }
                        }
                    }
                    // The attribute list price becomes the item's promo price, and the attribute
                    // price becomes its list price.
                    Double salePrice = attributes.getListPrice() != null && attributes.getListPrice().getValue() != null
                            ? attributes.getListPrice().getValue() : 0.00;
                    Double price = attributes.getPrice() != null && attributes.getPrice().getValue() != null ? attributes.getPrice().getValue() : 0.00;

                    RecommendedItem product = new RecommendedItem();
                    product.setDisplayName(title_item);
                    product.setProductId(productId);

                    // A default SKU is set only when it differs from the product id, ignoring
                    // case.
                    if (!productId.equalsIgnoreCase(productSku)){
                        product.setDefaultSkuId(productSku);
                    }
                    product.setListPrice(price);
                    product.setPromoPrice(salePrice);
                    product.setLargeImage(url);
                    product.setSalesForceCampaign("");
                    product.setCategory(category);
                    product.setBrand(brand);
                    product.setSalesForceExperienceId(experiencyId);
                    product.setSalesForceApiId(idCampaing);
                    products.add(product);
                }
            }


            // The final copies let the UI-thread runnable capture the carousel and the campaign.
            final CarouselContent content = new CarouselContent();
            final CampaignResponses campaignServer = campaignResponses;
            final CarouselContent carousel = content;
            content.setMaximumNumRecords(numberProducts);
            content.setMinNumRecords(0);
            content.setMoreLinkCategory("");
            content.setMoreLinkStaticTextField("");
            content.setName(title);
            content.setShowPrices(false);
            content.setRecommendedItems(products);

            // All pending requests of the networking library are cancelled before the impression
            // is sent, and again on the UI thread before the carousel is shown.
            AndroidNetworking.forceCancelAll();
            WebServicesManager.getInstance().setImpressionCampaingApiSalesForce(campaignResponses);
            AppContext.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AndroidNetworking.forceCancelAll();
                    fragmentShoppingBagListener.showCarruselApi(carousel, campaignServer);
                }
            });
        }else{
            AppContext.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AndroidNetworking.forceCancelAll();
                    fragmentShoppingBagListener.showCarruselApi(null, null);
                }
            });
        }

    }

    /**
     * Reports a carousel click on a new thread. Nothing is sent when the campaign is null, and
     * failures are only printed.
     */
    public void setClickCampaingApiSalesForce(RecommendedItem item, CampaignResponses campaingSearched){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    if (campaingSearched != null) {
                        WebServicesManager.getInstance().setClickCampaingApiSalesForce(campaingSearched, item.getProductId(), item.getSalesForceApiId());
                    }

                }catch (Exception ex){
                    ex.printStackTrace();
                }

            }
        });

        thread.start();

    }

    /**
     * Maps one BagProduct to a display row, plus a companion model without labels that holds raw
     * values for requests. Besides its arguments it reads the notIsGift, titleGift and
     * ultimateElement fields and bagDetailsDto, so loadProductsList must set the flags and
     * setModel must have stored the bag. Basic information, selected variants and product type are
     * read without null checks.
     */
    public ProductsShipmentModel setProductsShipmentModel(BagProduct products, GiftMessageOptions giftMessageOptions, String joinMjs, String event,String mjs,HashMap<String,GroupEvent> map) {
        ProductsShipmentModel productsShipmentModel = new ProductsShipmentModel();

        productsShipmentModel.setAvailable(products.getAvailable() != null ? products.getAvailable() : false);
        productsShipmentModel.setCommerceItemId(products.getCommerceItemId());
        productsShipmentModel.setCategoryId( !TextUtils.isEmpty(products.getCategoryId()) ? products.getCategoryId() : "");
        productsShipmentModel.setProductType(products.getProductType());
        productsShipmentModel.setAverageRating(products.getBasicInformation().getAverageRating());
        productsShipmentModel.setHeader(false);
        productsShipmentModel.setGiftTable(false);
        productsShipmentModel.setGroupEvent(map);
        productsShipmentModel.setProductsMjs(mjs);
        productsShipmentModel.setInventoryLegendMessage(products.getBasicInformation().getInventoryLegendMessage());
        productsShipmentModel.setProductsItem(products.getDetailEdd());
        productsShipmentModel.toString();

        /*Se capitaliza con el fin de dar el formato de la pantalla pdp*/
        String title = products.getBasicInformation().getItemDisplayName();
        // Each word is capitalised after lowering the case, so "BLUE SHIRT" becomes "Blue Shirt".
        // The item display name must not be null.
        String titulo = WordUtils.capitalize(title.toLowerCase());


        productsShipmentModel.setModelWithoutLabels(new ProductsShipmentModel());
        String productDisplayName = products.getBasicInformation().getProductDisplayName() != null ?
                products.getBasicInformation().getProductDisplayName() : products.getBasicInformation().getItemDisplayName();
        // Only the first letter is capitalised, so "BLUE SHIRT" becomes "Blue shirt". The item
        // name is used when there is no product display name.
        productDisplayName = StringUtils.capitalize(productDisplayName != null ?  productDisplayName.toLowerCase() : "");

        productsShipmentModel.setProductDisplayName(productDisplayName);
        // Eligible when either the basic information or the product itself says so; BooleanUtils
        // treats a null product flag as false.
        productsShipmentModel.setEligibleForRegaloPmr(products.getBasicInformation().isEligibleForRegaloPmr() ||
                BooleanUtils.isTrue(products.isEligibleForRegaloPmr()));
        // MSI eligibility is true for any non-empty eligibility list.
        productsShipmentModel.setEligibleForMsiPmr(products.getEligibleForMsiPmrs() != null && !products.getEligibleForMsiPmrs().isEmpty() ? true : false);
        productsShipmentModel.setBasicInformation(products.getBasicInformation());

        /* Multiseller Start */
        try {
            // Marketplace fields: missing seller values become empty strings in the unlabelled
            // model. The block sits inside a catch, so an exception at any step stops the rest of
            // the block without failing the row.
            if (products.getBasicInformation() != null) {
                productsShipmentModel.setLeadTimeToShip(products.getBasicInformation().getLeadTimeToShip());
                productsShipmentModel.getModelWithoutLabels().setSellerId(products.getBasicInformation().getSellerId() != null ? products.getBasicInformation().getSellerId() : "");
                productsShipmentModel.getModelWithoutLabels().setOfferId(products.getBasicInformation().getOfferId() != null ? products.getBasicInformation().getOfferId() : "");
                productsShipmentModel.getModelWithoutLabels().setSellerOperatorId(products.getBasicInformation().getSellerOperatorId() != null ? products.getBasicInformation().getSellerOperatorId() : "");
                productsShipmentModel.getModelWithoutLabels().setSellerName(products.getBasicInformation().getSellerName() != null ? products.getBasicInformation().getSellerName() : "");
                productsShipmentModel.getModelWithoutLabels().setSellerSkuId(products.getBasicInformation().getSellerSkuId() != null ? products.getBasicInformation().getSellerSkuId() : "");
                productsShipmentModel.setLastPieces(products.getBasicInformation().isLastPieces());
            }
            /*Multiseller extra validacion para "conte las ultimas piezas" */
            String marketPlaceMessage =  products.getBasicInformation()!= null? products.getBasicInformation().getMarketplaceMessage():null;
            // A marketplace message of any value, even empty, marks the row as marketplace.
            productsShipmentModel.setExistsMKP(marketPlaceMessage != null );
            productsShipmentModel.setMarketPlaceMessage(marketPlaceMessage);
            productsShipmentModel.setInternationalProduct(BooleanUtils.isTrue(products.isInternationalProduct()));
            // The labelled seller SKU is the SKU resource prefix plus the trimmed id; the
            // unlabelled model keeps only the trimmed id.
            productsShipmentModel.setSellerSkuId(Utilities.getString(R.string.sku)+products.getBasicInformation().getSellerSkuId().trim());

            productsShipmentModel.getModelWithoutLabels().setSellerSkuId(products.getBasicInformation().getSellerSkuId().trim());
        } catch (Exception e) {

        }
        /* Multiseller End */

        productsShipmentModel.setProductId(products.getProductId());
        productsShipmentModel.setTitle(titulo);
        // Only gift-table rows pass an event, so only they are marked with one.
        if (event != null) {
            productsShipmentModel.setEvent(event);
            productsShipmentModel.setExistsEvent(true);
            productsShipmentModel.getModelWithoutLabels().setEvent(event);
            productsShipmentModel.getModelWithoutLabels().setExistsEvent(true);
        }

        // Colour, dimension, size, texture and materials each show only when present, non-empty
        // and not NA, ignoring case. The labelled field gets the resource label plus the
        // capitalised, trimmed value, and the unlabelled one gets the value alone. A missing
        // variant is stored as empty with its exists flag off.
        if (products.getSelectedVariants().getColor() != null && !products.getSelectedVariants().getColor().equalsIgnoreCase("") && !products.getSelectedVariants().getColor().equalsIgnoreCase("NA")) {
            productsShipmentModel.setColor(Utilities.getString(R.string.color_variants) + UiUtils.capitalizeFirstLetter(products.getSelectedVariants().getColor().trim()));
            productsShipmentModel.setExistsColor(true);
            productsShipmentModel.getModelWithoutLabels().setColor(UiUtils.capitalizeFirstLetter(products.getSelectedVariants().getColor().trim()));
            productsShipmentModel.getModelWithoutLabels().setExistsColor(true);

        } else {
            productsShipmentModel.setColor("");
            productsShipmentModel.setExistsColor(false);
            productsShipmentModel.getModelWithoutLabels().setColor("");
            productsShipmentModel.getModelWithoutLabels().setExistsColor(false);
        }


        if (products.getSelectedVariants().getDimension() != null && !products.getSelectedVariants().getDimension().equalsIgnoreCase("") && !products.getSelectedVariants().getDimension().equalsIgnoreCase("NA")) {
                productsShipmentModel.setDimension(Utilities.getString(R.string.dimension_variants)+UiUtils.capitalizeFirstLetter(products.getSelectedVariants().getDimension().trim()));
                productsShipmentModel.setExistsDimension(true);
            productsShipmentModel.getModelWithoutLabels().setDimension(UiUtils.capitalizeFirstLetter(products.getSelectedVariants().getDimension().trim()));
            productsShipmentModel.getModelWithoutLabels().setExistsDimension(true);

        } else {
            productsShipmentModel.setDimension("");
            productsShipmentModel.setExistsDimension(false);
            productsShipmentModel.getModelWithoutLabels().setDimension("");
            productsShipmentModel.getModelWithoutLabels().setExistsDimension(false);
        }

        if (products.getSelectedVariants().getSize() != null && !products.getSelectedVariants().getSize().equalsIgnoreCase("") && !products.getSelectedVariants().getSize().equalsIgnoreCase("NA")) {
            productsShipmentModel.setSize(Utilities.getString(R.string.size_variants)+UiUtils.capitalizeFirstLetter(products.getSelectedVariants().getSize().trim()));
            productsShipmentModel.setExistsSize(true);
            productsShipmentModel.getModelWithoutLabels().setSize(UiUtils.capitalizeFirstLetter(products.getSelectedVariants().getSize().trim()));
            productsShipmentModel.getModelWithoutLabels().setExistsSize(true);

        } else {
            productsShipmentModel.setSize("");
            productsShipmentModel.setExistsSize(false);
            productsShipmentModel.getModelWithoutLabels().setSize("");
            productsShipmentModel.getModelWithoutLabels().setExistsSize(false);
        }

        if (products.getSelectedVariants().getTexture() != null && !products.getSelectedVariants().getTexture().equalsIgnoreCase("") && !products.getSelectedVariants().getTexture().equalsIgnoreCase("NA")) {
            productsShipmentModel.setTexture(Utilities.getString(R.string.texture_variants)+UiUtils.capitalizeFirstLetter(products.getSelectedVariants().getTexture().trim()));
            productsShipmentModel.setExistsTexture(true);
            productsShipmentModel.getModelWithoutLabels().setTexture(UiUtils.capitalizeFirstLetter(products.getSelectedVariants().getTexture().trim()));
            productsShipmentModel.getModelWithoutLabels().setExistsTexture(true);

        } else {
            productsShipmentModel.setTexture("");
            productsShipmentModel.setExistsTexture(false);
            productsShipmentModel.getModelWithoutLabels().setTexture("");
            productsShipmentModel.getModelWithoutLabels().setExistsTexture(false);
        }

        if (products.getSelectedVariants().getMaterials() != null && !products.getSelectedVariants().getMaterials().equalsIgnoreCase("") && !products.getSelectedVariants().getMaterials().equalsIgnoreCase("NA")) {
            productsShipmentModel.setMaterials( Utilities.getString(R.string.material_variants)+UiUtils.capitalizeFirstLetter(products.getSelectedVariants().getMaterials().trim()));
            productsShipmentModel.setExistsMaterials(true);
            // Materials are stored in the unlabelled model trimmed but not capitalised, unlike the
            // other variants.
            productsShipmentModel.getModelWithoutLabels().setMaterials(products.getSelectedVariants().getMaterials().trim());
            productsShipmentModel.getModelWithoutLabels().setExistsMaterials(true);

        } else {
            productsShipmentModel.setMaterials("");
            productsShipmentModel.setExistsMaterials(false);
            productsShipmentModel.getModelWithoutLabels().setMaterials("");
            productsShipmentModel.getModelWithoutLabels().setExistsMaterials(false);
        }

        if (products.getCatalogRefId() != null) {
            productsShipmentModel.setCatalogRefId(products.getCatalogRefId());
        }


        // A row is digital when its product type equals the digital resource text, ignoring case.
        productsShipmentModel.setDigital(products.getProductType().equalsIgnoreCase(Utilities.getString(R.string.tipo_digital)));
        productsShipmentModel.setHybrid(false);

        // Platform, edition, format, license, validity and language are taken whenever non-null,
        // without the empty or NA filter, and any one of them marks both models as hybrid.
        if( products.getSelectedVariants()!= null && products.getSelectedVariants().getPlatform() != null) {
            productsShipmentModel.setPlataform(Utilities.getString(R.string.platform_variants)+ UiUtils.capitalizeFirstLetter(products.getSelectedVariants().getPlatform()));
            productsShipmentModel.setExistsPlataform(true);
            productsShipmentModel.setHybrid(true);
            productsShipmentModel.getModelWithoutLabels().setPlataform(UiUtils.capitalizeFirstLetter(products.getSelectedVariants().getPlatform()));
            productsShipmentModel.getModelWithoutLabels().setExistsPlataform(true);
            productsShipmentModel.getModelWithoutLabels().setHybrid(true);
        }

        if( products.getSelectedVariants()!= null && products.getSelectedVariants().getEdition() != null) {
            productsShipmentModel.setEdition(Utilities.getString(R.string.edition_variants)+ UiUtils.capitalizeFirstLetter(products.getSelectedVariants().getEdition()));
            productsShipmentModel.setExistsEdition(true);
            productsShipmentModel.setHybrid(true);
            productsShipmentModel.getModelWithoutLabels().setEdition(UiUtils.capitalizeFirstLetter(products.getSelectedVariants().getEdition()));
            productsShipmentModel.getModelWithoutLabels().setExistsEdition(true);
            productsShipmentModel.getModelWithoutLabels().setHybrid(true);
        }

        if (products.getSelectedVariants() != null  && products.getSelectedVariants().getFormat() != null){
            productsShipmentModel.setFormat(Utilities.getString(R.string.format_variants)+UiUtils.capitalizeFirstLetter(products.getSelectedVariants().getFormat()));
            productsShipmentModel.setExistsFormat(true);
            productsShipmentModel.setHybrid(true);
            productsShipmentModel.getModelWithoutLabels().setFormat(UiUtils.capitalizeFirstLetter(products.getSelectedVariants().getFormat()));
            productsShipmentModel.getModelWithoutLabels().setExistsFormat(true);
            productsShipmentModel.getModelWithoutLabels().setHybrid(true);
        }

        if (products.getSelectedVariants() != null  && products.getSelectedVariants().getLicense() != null){
            productsShipmentModel.setLicense(Utilities.getString(R.string.license_variants)+UiUtils.capitalizeFirstLetter(products.getSelectedVariants().getLicense()));
            productsShipmentModel.setExistsLicense(true);
            productsShipmentModel.setHybrid(true);
            productsShipmentModel.getModelWithoutLabels().setLicense(UiUtils.capitalizeFirstLetter(products.getSelectedVariants().getLicense()));
            productsShipmentModel.getModelWithoutLabels().setExistsLicense(true);
            productsShipmentModel.getModelWithoutLabels().setHybrid(true);
        }

        if (products.getSelectedVariants() != null   && products.getSelectedVariants().getValidity() != null){
            productsShipmentModel.setValidity(Utilities.getString(R.string.validitiy_variants)+UiUtils.capitalizeFirstLetter(products.getSelectedVariants().getValidity()));
            productsShipmentModel.setExistsValidity(true);
            productsShipmentModel.setHybrid(true);
            productsShipmentModel.getModelWithoutLabels().setValidity(UiUtils.capitalizeFirstLetter(products.getSelectedVariants().getValidity()));
            productsShipmentModel.getModelWithoutLabels().setExistsValidity(true);
            productsShipmentModel.getModelWithoutLabels().setHybrid(true);
        }

        if (products.getSelectedVariants() != null  && products.getSelectedVariants().getLanguage() != null){
            productsShipmentModel.setLanguage(Utilities.getString(R.string.language_variants)+UiUtils.capitalizeFirstLetter(products.getSelectedVariants().getLanguage()));
            productsShipmentModel.setExistsLanguage(true);
            productsShipmentModel.setHybrid(true);
            productsShipmentModel.getModelWithoutLabels().setLanguage(UiUtils.capitalizeFirstLetter(products.getSelectedVariants().getLanguage()));
            productsShipmentModel.getModelWithoutLabels().setExistsLanguage(true);
            productsShipmentModel.getModelWithoutLabels().setHybrid(true);
        }

        // Delivery text: digital rows show the digital download text. Otherwise the delivery
        // priority is turned into its singular wording; the hours forms are filled with the time
        // to deliver, and the day range shows the estimated date. An unknown priority, or an hours
        // or range form without its value, leaves the row without EDD.
        if( productsShipmentModel.isDigital()) {
            productsShipmentModel.setEstimatedDeliveryDate(Utilities.getString(R.string.descarga_digital));
            productsShipmentModel.setExistsEdd(true);
        }else if (products.getDetailEdd() != null && !TextUtils.isEmpty(products.getDetailEdd().getDeliveryPriority())){
            productsShipmentModel.setExistsEdd(true);
            String deliveryPrioritySingular = products.getDetailEdd().getDeliveryPriority();

            String pickUpToday = Utilities.getString(R.string.pick_up_today);
            String pickUpTomorrow = Utilities.getString(R.string.pick_up_tommorow);
            String receiveToday = Utilities.getString(R.string.receive_today);
            String receiveTomorrow = Utilities.getString(R.string.receive_tomorrow);
            String rageOfDays = Utilities.getString(R.string.range_of_days);
            String pickUpHours = Utilities.getString(R.string.pick_in_hours);
            String receiveHours = Utilities.getString(R.string.recieve_in_hours);
            String pickUpTodaySingular = Utilities.getString(R.string.pick_up_today_string);
            String pickUpTomorrowSingular = Utilities.getString(R.string.pick_up_tommorow_string);
            String receiveTodaySingular = Utilities.getString(R.string.receive_today_string);
            String receiveTomorrowSingular = Utilities.getString(R.string.receive_tomorrow_string);

            if (deliveryPrioritySingular.equalsIgnoreCase(pickUpToday)){
                productsShipmentModel.setEstimatedDeliveryDate(pickUpTodaySingular);
            }else if (deliveryPrioritySingular.equalsIgnoreCase(pickUpTomorrow)){
                productsShipmentModel.setEstimatedDeliveryDate(pickUpTomorrowSingular);
            }else if(deliveryPrioritySingular.equalsIgnoreCase(receiveToday)){
                productsShipmentModel.setEstimatedDeliveryDate(receiveTodaySingular);
            }else if(deliveryPrioritySingular.equalsIgnoreCase(receiveTomorrow)){
                productsShipmentModel.setEstimatedDeliveryDate(receiveTomorrowSingular);
            }else if(deliveryPrioritySingular.equalsIgnoreCase(pickUpHours)  && !TextUtils.isEmpty(products.getBasicInformation().getTimeToDeliver())){
                productsShipmentModel.setEstimatedDeliveryDate(Utilities.getString(R.string.pick_up_in, products.getBasicInformation().getTimeToDeliver()));
            }else if (deliveryPrioritySingular.equalsIgnoreCase(receiveHours) && !TextUtils.isEmpty(products.getBasicInformation().getTimeToDeliver())){
                productsShipmentModel.setEstimatedDeliveryDate(Utilities.getString(R.string.receive_in, products.getBasicInformation().getTimeToDeliver()));
            }else if (deliveryPrioritySingular.equalsIgnoreCase(rageOfDays) && !TextUtils.isEmpty(products.getEstimatedDeliveryDate())){
                productsShipmentModel.setEstimatedDeliveryDate(products.getEstimatedDeliveryDate());
            }else{
                productsShipmentModel.setExistsEdd(false);
            }
        }else if (products.getDetailEdd() != null && !products.getDetailEdd().getEstimatedDeliveryDate().equalsIgnoreCase("")) {
            // With no priority but a non-empty EDD date in the detail, the product's own estimated
            // date is shown. The detail's date must be non-null for this check.
            productsShipmentModel.setEstimatedDeliveryDate(products.getEstimatedDeliveryDate());
            productsShipmentModel.setExistsEdd(true);
        }else{
            productsShipmentModel.setEstimatedDeliveryDate("");
            productsShipmentModel.setExistsEdd(false);
        }

        // The labelled SKU is the SKU resource prefix plus the trimmed catalog id. Without an id,
        // the label shows the N/A text and the raw SKU is empty.
        if (products.getCatalogRefId() != null && !products.getCatalogRefId().equalsIgnoreCase("")) {
            productsShipmentModel.setSku(Utilities.getString(R.string.sku)+products.getCatalogRefId().trim());

            productsShipmentModel.getModelWithoutLabels().setSku(products.getCatalogRefId().trim());
        }else {
            productsShipmentModel.setSku(Utilities.getString(R.string.sku_n_a));
            productsShipmentModel.getModelWithoutLabels().setSku("");
        }
        // Both Double prices are unboxed in the comparisons below, so neither may be null.
        Double listPrice = products.getBasicInformation().getListPrice();
        Double listPriceWithDiscount = products.getBasicInformation().getListPriceWithDiscount();
        double salePrice = products.getBasicInformation().getSalePrice();

        // The first price is the main one shown, the second the one beside it. Example: list 500,
        // sale 400 and discount price 400 match this branch, showing 400 then 500 and storing 500
        // as the unlabelled sale price. Because && binds before ||, the branch also matches any
        // non-zero discount price below the list price.
        if(listPrice > salePrice && listPriceWithDiscount != 0 || listPriceWithDiscount < listPrice && listPriceWithDiscount != 0){
            productsShipmentModel.setFistPrice(Toolbox.formatToCurrency(listPriceWithDiscount));
            productsShipmentModel.setExistsFistPrice(true);
            productsShipmentModel.setSecondPrice(Toolbox.formatToCurrency(listPrice));
            productsShipmentModel.setExistsSecondPrice(true);
            productsShipmentModel.getModelWithoutLabels().setSalePrice(listPrice);
        }else if (listPrice > salePrice && (listPriceWithDiscount == 0 || listPriceWithDiscount == salePrice)) {
            productsShipmentModel.setFistPrice(Toolbox.formatToCurrency(listPrice));
            productsShipmentModel.setExistsFistPrice(true);
            productsShipmentModel.setSecondPrice(Toolbox.formatToCurrency(listPriceWithDiscount));
            productsShipmentModel.setExistsSecondPrice(true);
            productsShipmentModel.getModelWithoutLabels().setSalePrice(listPriceWithDiscount);
        }else if(listPriceWithDiscount <= 0 && listPrice > 0){
            productsShipmentModel.setFistPrice(Toolbox.formatToCurrency(listPrice));
            productsShipmentModel.setExistsFistPrice(true);
            productsShipmentModel.setSecondPrice("");
            productsShipmentModel.setExistsSecondPrice(false);
            productsShipmentModel.getModelWithoutLabels().setSalePrice(listPrice);

        }else if(listPrice <= 0){
            // Example: list 0, sale 0 and discount price 250 show only 250.
            productsShipmentModel.setFistPrice(Toolbox.formatToCurrency(listPriceWithDiscount));
            productsShipmentModel.setExistsFistPrice(true);
            productsShipmentModel.setSecondPrice("");
            productsShipmentModel.setExistsSecondPrice(false);
            productsShipmentModel.getModelWithoutLabels().setSalePrice(listPriceWithDiscount);

        }else if (listPrice.doubleValue() == listPriceWithDiscount.doubleValue()){
            // Equal list and discount prices, for example 300 and 300 with sale 300, show a single
            // price.
            productsShipmentModel.setFistPrice(Toolbox.formatToCurrency(listPriceWithDiscount));
            productsShipmentModel.setExistsFistPrice(true);
            productsShipmentModel.setSecondPrice("");
            productsShipmentModel.setExistsSecondPrice(false);
            productsShipmentModel.getModelWithoutLabels().setSalePrice(listPriceWithDiscount);

        }else{
            // Remaining case, for example list 300, sale 300 and discount price 350: the list
            // price shows first and the discount price second.
            productsShipmentModel.setFistPrice(Toolbox.formatToCurrency(listPrice));
            productsShipmentModel.setExistsFistPrice(true);
            productsShipmentModel.setSecondPrice(Toolbox.formatToCurrency(listPriceWithDiscount));
            productsShipmentModel.setExistsSecondPrice(true);
            productsShipmentModel.getModelWithoutLabels().setSalePrice(listPriceWithDiscount);

        }
        // A product with a promotional parent SKU is itself a promotional gift. Both branches copy
        // the quantity when it is present.
        if (products.getPromotionalParentSkuId() != null && !products.getPromotionalParentSkuId().equalsIgnoreCase("")) {

            productsShipmentModel.setGift(true);
            productsShipmentModel.setPromotionalParentSkuId(products.getPromotionalParentSkuId());
            productsShipmentModel.setPromotionalGiftMessage(products.getPromotionalGiftItemMessage());

            if(products.getBasicInformation().getQuantity() != null) {
                    productsShipmentModel.setQuantity(products.getBasicInformation().getQuantity() + "");
            }

        } else {
            if (products.getBasicInformation().getQuantity() != null){
                productsShipmentModel.setQuantity(products.getBasicInformation().getQuantity() + "");
            }

            productsShipmentModel.setGift(false);
        }
        // When the product has no image URL or belongs to a gift-message item, candidate image
        // URLs are probed, unless the catalog id is one of the four listed ids, which keep the
        // provided URL.
        if (TextUtils.isEmpty(products.getBasicInformation().getProductImageURL()) || giftMessageOptions.getEntitledForGiftMessage()) {

            if (TextUtils.isEmpty(products.getCatalogRefId()) || (!products.getCatalogRefId().equalsIgnoreCase("790000002501") && !products.getCatalogRefId().equalsIgnoreCase("790000005003") &&
                                                               !products.getCatalogRefId().equalsIgnoreCase("790000007502") &&  !products.getCatalogRefId().equalsIgnoreCase("790000010007"))) {

                String[] urls = AkamaiImagesCalculator.getAllUrls(new AkamaiImagesCalculatorParams(AkamaiImagesCalculatorParams.ImageSize.Small, products.getCatalogRefId()));
                String productImageUrl = products.getBasicInformation().getProductImageURL();
                // Each candidate gets an asynchronous HEAD request. Every successful answer with a
                // non-blank URL posts that URL to the UI thread, so the last success to arrive
                // wins. Failures are ignored.
                for (String url : urls) {

                    Request request = new Request.Builder().url(url).head().build();
                    FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String finalUrl = call.request().url().toString();
                            if (response.isSuccessful() && !Toolbox.isNullOrEmptyOrWhiteSpace(finalUrl)) {
                                AppContext.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        productsShipmentModel.setUrlImage(finalUrl);
                                    }
                                });
                            }
                        }
                    });
                }

                // This runs right after the requests are queued, before their answers arrive. For
                // gift-message items the provided URL is set when no URL is known yet, and a later
                // successful probe replaces it.
                if ((productsShipmentModel.getUrlImage() == null) && giftMessageOptions.getEntitledForGiftMessage() && productImageUrl != null) {
                    productsShipmentModel.setUrlImage(productImageUrl);
                }
            } else {
                productsShipmentModel.setUrlImage(products.getBasicInformation().getProductImageURL());
            }
        } else {
            productsShipmentModel.setUrlImage(products.getBasicInformation().getProductImageURL());
        }

        // ultimateElement comes from the field set by loadProductsList. Registry details are
        // copied only for the last row of a group with an event number, and empty celebrated and
        // event names get the literal placeholders shown.
        productsShipmentModel.setUltimateElement(ultimateElement);
        if (ultimateElement){
            if (!TextUtils.isEmpty(giftMessageOptions.getEventNumber())){
                productsShipmentModel.setCelebrated(TextUtils.isEmpty(giftMessageOptions.getCelebrated()) ? "eventName" :  giftMessageOptions.getCelebrated());
                productsShipmentModel.setEventName(TextUtils.isEmpty(giftMessageOptions.getEventName()) ? "celebrate" : giftMessageOptions.getEventName());
                productsShipmentModel.setGiftTableMsg(TextUtils.isEmpty(giftMessageOptions.getGiftMessage()) ? "" : giftMessageOptions.getGiftMessage());
                productsShipmentModel.setEventType(giftMessageOptions.getEventType());
            }
        }
        // Gift message options appear on the last non-digital row of a gift group, or on any last
        // non-digital row with gift wrap options while the gift-wrap remote flag is on.
        if (notIsGift && titleGift && ultimateElement && !productsShipmentModel.isDigital()) {
            productsShipmentModel.setExistsGiftMessageOptions(true);
        }else if(products.getGiftWrapOptions() != null && FirebaseManager.getInstance().getBooleanRemoteConfiguration(FirebaseManager.RemoteConfiguration.GiftWrapEnabled)
                && ultimateElement && !productsShipmentModel.isDigital()) {
            productsShipmentModel.setExistsGiftMessageOptions(true);
        } else {
            productsShipmentModel.setExistsGiftMessageOptions(false);
        }
        // The last row of a gift group enables the gift wrapping message option; every other row
        // enables bag_gift_wrapping.
        if (notIsGift && titleGift && ultimateElement) {
            productsShipmentModel.setEnableOption("bag_gift_wrapping_message", true);
        } else {
            productsShipmentModel.setEnableOption("bag_gift_wrapping", true);
        }

        if (products.getRelatedProducts() != null && products.getRelatedProducts().size() > 0) {
            productsShipmentModel.setRelatedProducts(products.getRelatedProducts());
        }

        // The counter shows the characters left. Registry messages allow 45, so a 20-character
        // message gives 25; gift wrap messages allow 200.
        if (notIsGift && titleGift && giftMessageOptions.getEntitledForGiftMessage() && !TextUtils.isEmpty(giftMessageOptions.getGiftMessage())) {
            productsShipmentModel.setMsgGiftWrap(giftMessageOptions.getGiftMessage());
            productsShipmentModel.setSizeMsgGiftWrap(String.format(Utilities.getString(R.string.gift_message_count), 45 - giftMessageOptions.getGiftMessage().length()));
        } else if (products.getGiftWrapOptions() != null && products.getGiftWrapOptions().getGiftWrapMessage() != null && products.getGiftWrapOptions().getGiftWrapMessage().getAvailable()) {
            productsShipmentModel.setMsgGiftWrap(products.getGiftWrapOptions().getGiftWrapMessage().getSelectedMessage());
            productsShipmentModel.setSizeMsgGiftWrap(String.format(Utilities.getString(R.string.gift_message_count), 200 - products.getGiftWrapOptions().getGiftWrapMessage().getSelectedMessage().length()));

        }

        // The message flag is set only when a message exists; otherwise the model keeps its
        // default.
        if (notIsGift && titleGift && giftMessageOptions.getEntitledForGiftMessage()) {
            if (!TextUtils.isEmpty(giftMessageOptions.getGiftMessage())) {
                productsShipmentModel.setExistsMsgGiftWrap(giftMessageOptions.getEntitledForGiftMessage());
            }
        } else {
            // Rows outside a gift table without gift wrap options or a message are skipped here.
            if (products.getGiftWrapOptions() != null && products.getGiftWrapOptions().getGiftWrapMessage() != null
                    && !TextUtils.isEmpty(products.getGiftWrapOptions().getGiftWrapMessage().getSelectedMessage())) {
                productsShipmentModel.setExistsMsgGiftWrap(products.getGiftWrapOptions().getGiftWrapMessage().getAvailable());
            }
        }

        productsShipmentModel.setProductsSku(products.getSku());
        productsShipmentModel.setGiftMessageOptions(giftMessageOptions);
        productsShipmentModel.setGiftWrapOptions(products.getGiftWrapOptions());
        // The ribbon and wrap catalogs come from the stored bag, so bagDetailsDto must be set.
        productsShipmentModel.setGiftRibbonsCatalogs(bagDetailsDto.getGiftWrapAvailableRibbonsCatalog());
        productsShipmentModel.setGiftWrapAvailableCatalog(bagDetailsDto.getGiftWrapAvailableWrapsCatalog());
        productsShipmentModel.setShippingGroupId(products.getShippingGroupId());

        // The GR conversion flag is copied inside a catch so missing basic information does not
        // stop the row.
        try {
            productsShipmentModel.setGRConversionEligible(products.getBasicInformation().isGRConversionEligible());
        } catch (Exception e){

        }

        if (products.getPromotionalGiftItemMessage() != null &&  !products.getPromotionalGiftItemMessage().equalsIgnoreCase("")){
            productsShipmentModel.setPromotionalGiftItemMessage(products.getPromotionalGiftItemMessage());
        }

        productsShipmentModel.setLogged(AppContext.getInstance().isLoggedIn());

        if (products.getBasicInformation() != null && products.getBasicInformation().getDwPromotionInfo() != null){
            productsShipmentModel.setDigitalWallet(!TextUtils.isEmpty(products.getBasicInformation().getDwPromotionInfo().getdWPromoDescription()) ?
                    products.getBasicInformation().getDwPromotionInfo().getdWPromoDescription() : "");
            productsShipmentModel.setDigitalWalletToolTip(!TextUtils.isEmpty(products.getBasicInformation().getDwPromotionInfo().getDwToolTipInfo()) ?
                    products.getBasicInformation().getDwPromotionInfo().getDwToolTipInfo() : "");
        }else{
            productsShipmentModel.setDigitalWallet("");
            productsShipmentModel.setDigitalWalletToolTip("");
        }

        // Set flag to identify if product has express delivery.
        productsShipmentModel.setExpressDelivery(products.getBasicInformation().isExpressDelivery());
        // Every row gets a new list holding the same eight options from wrapperOptions.
        productsShipmentModel.setOptions(wrapperOptions());
        // Registry shipping data is copied only when both the options and the passed event carry
        // an event number. Each empty field becomes an empty string, and the stored price is the
        // discount list price.
        if (giftMessageOptions != null && !TextUtils.isEmpty(giftMessageOptions.getEventNumber()) && !TextUtils.isEmpty(event)) {
            productsShipmentModel.getModelWithoutLabels().setExistsEvent(true);
            productsShipmentModel.setEventType( !TextUtils.isEmpty(giftMessageOptions.getEventType()) ? giftMessageOptions.getEventType(): "");
            productsShipmentModel.setGiftRegistryEventNumber(!TextUtils.isEmpty(giftMessageOptions.getEventNumber()) ? giftMessageOptions.getEventNumber() : "");
            productsShipmentModel.setEventRecipientIndex(!TextUtils.isEmpty(giftMessageOptions.getEventRecipientIndex()) ? giftMessageOptions.getEventRecipientIndex() : "");
            productsShipmentModel.setGiftRegistryItemName(title);
            productsShipmentModel.setPrice(listPriceWithDiscount);
            productsShipmentModel.setTelephoneNumber( !TextUtils.isEmpty(giftMessageOptions.getPhoneNumber()) ? giftMessageOptions.getPhoneNumber():"");
            productsShipmentModel.setFirstName( !TextUtils.isEmpty(giftMessageOptions.getFirstName()) ? giftMessageOptions.getFirstName():"");
            productsShipmentModel.setLastName( !TextUtils.isEmpty(giftMessageOptions.getLastName()) ? giftMessageOptions.getLastName():"");
            productsShipmentModel.setAddress1( !TextUtils.isEmpty(giftMessageOptions.getAddress1()) ? giftMessageOptions.getAddress1():"");
            productsShipmentModel.setAddress2( !TextUtils.isEmpty(giftMessageOptions.getAddress2()) ? giftMessageOptions.getAddress2():"");
            productsShipmentModel.setCity( !TextUtils.isEmpty(giftMessageOptions.getCity()) ? giftMessageOptions.getCity():"");
            productsShipmentModel.setState( !TextUtils.isEmpty(giftMessageOptions.getState()) ? giftMessageOptions.getState():"");
            productsShipmentModel.setPostalCode( !TextUtils.isEmpty(giftMessageOptions.getPostalCode()) ? giftMessageOptions.getPostalCode():"");
            productsShipmentModel.setCountry( !TextUtils.isEmpty(giftMessageOptions.getCountry()) ? giftMessageOptions.getCountry():"");
            productsShipmentModel.setDeliveryMode( !TextUtils.isEmpty(giftMessageOptions.getEventDeliveryMode()) ? giftMessageOptions.getEventDeliveryMode():"");
            productsShipmentModel.setEventDate( !TextUtils.isEmpty(giftMessageOptions.getEventDate()) ? giftMessageOptions.getEventDate():"");
            productsShipmentModel.setCelebrity1Name(!TextUtils.isEmpty(giftMessageOptions.getCelebrity1Name()) ? giftMessageOptions.getCelebrity1Name():"");
            productsShipmentModel.setOwnerName(!TextUtils.isEmpty(giftMessageOptions.getOwnerName())? giftMessageOptions.getOwnerName(): "");
        }

        return productsShipmentModel;
    }

    /**
     * Builds the menu in display order. Each option's id is what setEnableOption refers to, and
     * its text comes from resources.
     */
    public ArrayList<OptionsMenu> wrapperOptions() {
        ArrayList<OptionsMenu> registros = new ArrayList<>();

        OptionsMenu option = new OptionsMenu();
        option.setIdOption("bag_start_express_checkout");
        option.setOption(Utilities.getString(R.string.buy_now_button));
        registros.add(option);

        option = new OptionsMenu();
        option.setIdOption("bag_edit_message");
        option.setOption(Utilities.getString(R.string.text_option_edit_message));
        registros.add(option);

        option = new OptionsMenu();
        option.setIdOption("bag_write_message");
        option.setOption(Utilities.getString(R.string.text_option_write_message));
        registros.add(option);

        option = new OptionsMenu();
        option.setIdOption("bag_gift_wrapping_message");
        option.setOption(Utilities.getString(R.string.text_option_gift_wrapping_message));
        registros.add(option);


        option = new OptionsMenu();
        option.setIdOption("bag_new_search");
        option.setOption(Utilities.getString(R.string.text_option_new_search));
        registros.add(option);

        option = new OptionsMenu();
        option.setIdOption("bag_buy_for_gift_table");
        option.setOption(Utilities.getString(R.string.text_option_buy_for_gift_table));
        registros.add(option);

        option = new OptionsMenu();
        option.setIdOption("bag_save_for_later");
        option.setOption(Utilities.getString(R.string.text_option_save_for_later));
        registros.add(option);

        option = new OptionsMenu();
        option.setIdOption("bag_delete");
        option.setOption(Utilities.getString(R.string.text_option_delete));
        registros.add(option);


        return registros;
    }

    /**
     * Opens the gift wrapping screen with the row passed as a Parcelable under PRODUCT_DETAIL,
     * then tracks the envelope view.
     */
    @Override
    public void showGiftWrap(ProductsShipmentModel p) {
        Bundle b = new Bundle();
        b.putParcelable("PRODUCT_DETAIL", p);
        Fragment fragment = new GiftWrappingFragment();
        fragment.setArguments(b);
        ScreenManager.getInstance().showFragmentAnimation(fragment, "GiftWrappingFragment");
        TrackingManager.getInstance().trackingViewGiftEnvelope();

    }

    /**
     * The result comes back to this controller as DisassociateProductToEvent, which reloads the
     * summary.
     */
    public void disassociate(String selectedItemsString, String event) {
        ScreenManager.getInstance().showProgressDialog(LoaderType.BAG);
        ShoppingBagManager.getInstance().disassociateGiftProductForOPC(selectedItemsString, event, this);
    }

    /**
     * Everything after the first colon is the product id, so "prod:123" gives "123". Without a
     * colon, indexOf returns -1 and the whole string is kept.
     */
    public void gotoPDP(String productId, Boolean urlImage) {
        int sku;
        int indexSku;
        indexSku = productId.indexOf(":");

        sku = indexSku + 1;
        productId = productId.substring(sku);
        requestGoTo(productId, "pdp", urlImage.toString(), "shopping bag", "", "", "", "");

    }

    /*
    @param bagDetailsDto  receives the shopping bag.
    *  This method determines if there is a coupon description to show or not,
    *  fills the summary model and loads the product list and the Sales Force carousel.

     */

    public void setModel(BagDetailsDto bagDetailsDto) {
        // itemsCount is reset first so an empty bag reports zero.
        itemsCount = 0;
        this.bagDetailsDto = bagDetailsDto;

        // Requires a non-null bag, because the coupon description is read here.
        if (this.bagDetailsDto.getCouponDescription() != null)
            fragmentShoppingBagListener.couponDescription(this.bagDetailsDto.getCouponDescription(), false);
        else
            fragmentShoppingBagListener.hideCoupon();

        if (this.bagDetailsDto != null) {

            bagSummaryModel.setBagSummaryModel(this.bagDetailsDto.getShoppingBagSumary());
            // The summary is also stored in the global params under the key bagSummary.
            AppContext.getInstance().getGlobalParams().put("bagSummary", this.bagDetailsDto.getShoppingBagSumary());

            // The bonus amount loses its dollar sign and commas before parsing, so "$1,250.50"
            // becomes 1250.5. An empty value or the text null becomes 0.
            String totalMedBonusAmount = !TextUtils.isEmpty(this.bagDetailsDto.getTotalMedBonusAmount()) && !this.bagDetailsDto.getTotalMedBonusAmount().equalsIgnoreCase("null") ? this.bagDetailsDto.getTotalMedBonusAmount().replace("$", "").replace(",", "") : "0";
            bagSummaryModel.setTotalMedBonusAmount(Toolbox.formatToCurrency(Double.valueOf(totalMedBonusAmount)));

            // The POCKETMENOS5 section shows only when its remote flag is on, the user is not
            // logged in and the bag has items. A positive coupon saving marks the coupon as
            // applied, which changes the button text.
            if (FirebaseManager.getInstance().getBooleanRemoteConfiguration(FirebaseManager.RemoteConfiguration.PocketMenos5CouponEnabled) && !AppContext.getInstance().isLoggedIn() &&
                    this.bagDetailsDto.getShoppingBagItems() != null && !this.bagDetailsDto.getShoppingBagItems().isEmpty()){

                /* If there is no already logged in and Pocket menos 5 coupon is enabled*/

                fragmentShoppingBagListener.changePocketMenos5VisibilitySection(View.VISIBLE);

                if (this.bagDetailsDto.getShoppingBagSumary().getCouponSavePrice() != null && this.bagDetailsDto.getShoppingBagSumary().getCouponSavePrice() > 0){

                    AppContext.setOnPocketMenos5CouponApplied();

                }

                fragmentShoppingBagListener.changeTextButtonApplyCouponPocketMenos5(Utilities.getString(AppContext.getPocketMenos5CouponAppled() ? R.string.applied : R.string.aplicar ));
            }else{

                fragmentShoppingBagListener.changePocketMenos5VisibilitySection(View.GONE);

            }
            // Rows, the has-products flag and a Google Analytics checkout step 0 event listing
            // every product are produced only for a non-empty bag.
            if (this.bagDetailsDto.getShoppingBagItems() != null && this.bagDetailsDto.getShoppingBagItems().size() > 0) {
                itemsCount = this.bagDetailsDto.getShoppingBagItems().size();

                shoppingBagItems = this.bagDetailsDto.getShoppingBagItems();
                loadProductsList(shoppingBagItems, this.bagDetailsDto.getSavedForLaterProducts());
                fragmentShoppingBagListener.existsProductsList(true);
                Tracker mTracker = TrackingManager.getInstance().getGoogleAnalyticsTracker();
                ProductAction productAction = new ProductAction("checkout").setCheckoutStep(TrackingManager.gaStep0);
                HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                        .setProductAction(productAction).setCategory(TrackingManager.gaEcommerce).setLabel(TrackingManager.gaCHOStep0);

                for (BagItem item : this.bagDetailsDto.getShoppingBagItems()) {
                    if (item != null) {
                        // Each product is added to the event. Missing text fields become empty
                        // strings, and price and quantity come from basic information.
                        for (BagProduct p : item.getProducts()) {
                            builder.addProduct(new Product()
                                    .setId(!TextUtils.isEmpty(p.getProductId()) ? p.getProductId() : "")
                                    .setName(!TextUtils.isEmpty(p.getBasicInformation().getItemDisplayName()) ? p.getBasicInformation().getItemDisplayName() : "")
                                    .setCategory(!TextUtils.isEmpty(p.getProductType()) ? p.getProductType() : "")
                                    .setBrand("")
                                    .setPrice(p.getBasicInformation().getTotalPriceWithDiscount())
                                    .setQuantity(p.getBasicInformation().getQuantity())
                                    .setVariant(!TextUtils.isEmpty(p.getSku()) ? p.getSku() : ""));
                        }
                    }
                }

                mTracker.send(builder.build());

            } else {
                fragmentShoppingBagListener.existsProductsList(false);
            }

        }

        // The carousel is requested on every setModel, even for an empty bag.
        getCarruselSaveCampaing();
    }

    public void setSummaryController(SummaryProductsController summaryController) {
        this.summaryController = summaryController;
    }


    /**
     * Sends all rows in one move request and records their count for the success message. Tracking
     * runs for each row right after sending, before the server answers.
     */
    public void saveForLaterProduct(List<ProductsShipmentModel> productsShipmentModels) {

        ScreenManager.getInstance().showProgressDialog(LoaderType.BAG);
        itemsMoved = productsShipmentModels.size();
        ShoppingBagManager.getInstance().moveToSaved(this, productsShipmentModels);
        // The product type sent to tracking is the digital or the physical resource text.
        productsShipmentModels.forEach(product -> {
            String productType = Utilities.getString(product.isDigital() ? R.string.tipo_digital : R.string.tipo_fisico);
            TrackingManager.getInstance().trackingSaveForLater(product.getTitle(), product.getProductsSku(), "", productType, "", product.getFistPrice());
            TrackingManager.getInstance().trackingClickButton(Utilities.getString(R.string.button_save_for_later), product.getTitle(), "Cart");
        });
    }


    public boolean isAlreadyUpdated() {
        return alreadyUpdated;
    }

    public void setAlreadyUpdated (boolean alreadyUpdated) {
        this.alreadyUpdated = alreadyUpdated;
    }

    /**
     * Claims POCKETMENOS5 only if it is not already marked applied; the result handlers skip the
     * alerts for this code.
     */
    public void onClickApplyocketMenos5() {
        if (! AppContext.getPocketMenos5CouponAppled()) {
            couponToApply = "POCKETMENOS5";
            claimCoupon("POCKETMENOS5");

        }

    }


    /**
     * This method updates the product in the shopping bag through a web service.
     *
     * @param commerceId           item id to send this message only with that item
     * @param quantity             new quantity of the current item
     * @param productsShipmentModel item
     */

    public void updateShoppingBag(String commerceId, String quantity, ProductsShipmentModel productsShipmentModel) {
        // quantity must be a decimal integer string because it is parsed with Integer.parseInt.
        // The size entry used is the last one whose product id matches, and AppContext.getSizes
        // must not return null.
        ScreenManager.getInstance().showProgressDialog(LoaderType.BAG);

        UpdateBagParams updateBagParams = new UpdateBagParams();

        updateBagParams.setQuantity(quantity);
        updateBagParams.setCommerceId(commerceId);
        updateBagParams.setIsStep3(ISSTEP0);
        ArrayList<ObjectSize> sizesArray = AppContext.getSizes();
        ObjectSize sizeItem = null;

        if (sizesArray.size() > 0) {
            for (ObjectSize size : sizesArray) {
                if (!TextUtils.isEmpty(size.getProductId())) {
                    if (productsShipmentModel.getProductId().equalsIgnoreCase(size.getProductId())) {
                        sizeItem = size;
                    }


                }
            }
        }

        //Se pone como producto utilizado el de talla recomendada.
        if (quantity.equalsIgnoreCase("0")) {
            // A quantity of 0 tracks a delete with the recommended size and whether a size entry
            // was found (Y or N).
            String displaySize = sizeItem != null && !TextUtils.isEmpty(sizeItem.getDisplaySize()) ? sizeItem.getDisplaySize() : "";
            String recommenderAttribution = sizeItem != null ? "Y" : "N";

            TrackingManager.getInstance().trackingCartProductDelete(productsShipmentModel.getCommerceItemId(), displaySize, recommenderAttribution,"");


        }

        int quantityParam = Integer.parseInt(quantity);
        int lastQuantity = 0;
        boolean isAdd = false;

        // The current quantity comes from the last product with the same product id. Example:
        // current 1 and requested 3 give isAdd true and lastQuantity 1; requested 1 with current 3
        // is not an add.
        for (BagItem item : shoppingBagItems) {
            for (BagProduct p : item.getProducts()) {

                if (p.getProductId().equalsIgnoreCase(productsShipmentModel.getProductId())) {
                    isAdd = p.getBasicInformation().getQuantity() < Integer.parseInt(quantity);
                    lastQuantity = p.getBasicInformation().getQuantity();
                }
            }
        }

        String finalSize = sizeItem != null && !TextUtils.isEmpty(sizeItem.getDisplaySize()) ? sizeItem.getDisplaySize() : "";
        // If the first price reads "$1,299.00", priceProuct is "1,299.00" and later parses to
        // 1299.0. The SKU loses its literal SKU: prefix so it can be compared with catalog ids.
        String priceProuct = productsShipmentModel.getFistPrice().replace("$", "");
        String skuProgramanalytics = productsShipmentModel.getSku().replace("SKU:", "");
        String recommenderAttribution = sizeItem != null ? "Y" : "N";

        if (isAdd) {

            // The amount added: going from 1 to 3 gives 2.
            int quantityCompare = quantityParam - lastQuantity;

            for (BagItem item : shoppingBagItems) {
                for (BagProduct p : item.getProducts()) {
                    // Analytics are sent for the first product in each bag item whose catalog id
                    // matches; the break leaves only the inner loop.
                    if (skuProgramanalytics.equalsIgnoreCase(p.getCatalogRefId())) {


                        List<String> eVar = new ArrayList<>();

                        // The marketplace label is "marketplace - " plus the seller name, or
                        // DefaultStore when there is no seller. The removal branch takes the
                        // seller from the row instead of the product.
                        String gaDefaultMarketPlace = !TextUtils.isEmpty(p.getBasicInformation().getSellerName()) ? "marketplace - "+p.getBasicInformation().getSellerName() :"DefaultStore";

                        Bundle bundle = new Bundle();
                        bundle.putString(Utilities.getString(R.string.eventCategory), "ecommerce");
                        bundle.putString(Utilities.getString(R.string.eventAction), "addToCart");
                        bundle.putString(Utilities.getString(R.string.eventLabel), "add");
                        bundle.putString(Utilities.getString(R.string.qty_analytics), String.valueOf(quantityCompare));
                        String title = "";
                        if (!productsShipmentModel.getTitle().isEmpty()) {
                            title = productsShipmentModel.getTitle();
                        }
                        bundle.putString(Utilities.getString(R.string.name_analytics),
                                !productsShipmentModel.getTitle().isEmpty() ? productsShipmentModel.getTitle() : "");
                        bundle.putString(Utilities.getString(R.string.sku_generic), p.getProductId());
                        bundle.putString(Utilities.getString(R.string.category_analytics),
                                !productsShipmentModel.getCategoryId().isEmpty() ? productsShipmentModel.getCategoryId() : "");
                        bundle.putString(Utilities.getString(R.string.variant), "N/A");
                        bundle.putString(Utilities.getString(R.string.brand), p.getBrand());
                        bundle.putString(Utilities.getString(R.string.price), priceProuct);
                        bundle.putString(Utilities.getString(R.string.MarketPlace), gaDefaultMarketPlace);
                        bundle.putString(Utilities.getString(R.string.priceBase), String.valueOf(p.getBasicInformation().getListPrice()));
                        bundle.putString(Utilities.getString(R.string.priceWithTax), "0");
                        bundle.putString(Utilities.getString(R.string.talla), String.valueOf(p.getSelectedVariants().getSize()));
                        bundle.putString(Utilities.getString(R.string.color), String.valueOf(p.getSelectedVariants().getColor()));
                        bundle.putString(Utilities.getString(R.string.sku_specific), skuProgramanalytics);
                        bundle.putString(Utilities.getString(R.string.material_analytics), String.valueOf(p.getSelectedVariants().getMaterial()));
                        bundle.putString(Utilities.getString(R.string.texture), String.valueOf(p.getSelectedVariants().getTexture()));
                        bundle.putString(Utilities.getString(R.string.recommendedSize), finalSize);
                        bundle.putString(Utilities.getString(R.string.recommenderAttribution), recommenderAttribution);
                        String product = "";
                        if (!productsShipmentModel.getTitle().isEmpty()) {
                            product = productsShipmentModel.getTitle();
                        }

                        // The eVar list below repeats the bundle values in name=value form. Empty
                        // values are left out, except eVar47, eVar19 and eVar42, which always
                        // appear; eVar17 always appears too, since String.valueOf never returns an
                        // empty string.
                        bundle.putString("eventName", Utilities.getString(R.string.addToCart));
                        bundle.putString("addToCart", "1");
                        double price = Double.parseDouble(priceProuct.replace(",", ""));

                        if (!TextUtils.isEmpty(title)) {
                            eVar.add("eVar13=" + title.replace(",", "").replace(";", ""));
                        }
                        if (!TextUtils.isEmpty(p.getProductId())) {
                            eVar.add("eVar21=" + p.getProductId());
                        }
                        if (!TextUtils.isEmpty(productsShipmentModel.getCategoryId())) {
                            eVar.add("eVar23=" + productsShipmentModel.getCategoryId());
                        }
                        eVar.add("eVar47=N/A");

                        if (!TextUtils.isEmpty(p.getBrand())) {
                            eVar.add("eVar16=" + p.getBrand());
                        }
                        if (!TextUtils.isEmpty(priceProuct)) {
                            eVar.add("eVar18=" + priceProuct);
                        }
                        if (!TextUtils.isEmpty(gaDefaultMarketPlace)) {
                            eVar.add("eVar41=" + gaDefaultMarketPlace);
                        }
                        if (!TextUtils.isEmpty(String.valueOf(p.getBasicInformation().getListPrice()))) {
                            eVar.add("eVar17=" + p.getBasicInformation().getListPrice());
                        }

                        eVar.add("eVar19="+"0" );
                        if (!TextUtils.isEmpty(p.getSelectedVariants().getSize())) {
                            eVar.add("eVar20=" + p.getSelectedVariants().getSize());
                        }
                        if (!TextUtils.isEmpty(p.getSelectedVariants().getColor())) {
                            eVar.add("eVar44=" + p.getSelectedVariants().getColor());
                        }
                        if (!TextUtils.isEmpty(skuProgramanalytics)) {
                            eVar.add("eVar22=" + skuProgramanalytics);
                        }
                        if (!TextUtils.isEmpty(p.getSelectedVariants().getMaterial())) {
                            eVar.add("eVar45=" + p.getSelectedVariants().getMaterial());
                        }
                        if (!TextUtils.isEmpty(p.getSelectedVariants().getTexture())) {
                            eVar.add("eVar46=" + p.getSelectedVariants().getTexture());
                        }
                        if (!TextUtils.isEmpty(finalSize)) {
                            eVar.add("eVar42=" + finalSize);
                        } else {
                            eVar.add("eVar42=" + " null");
                        }
                        if (!TextUtils.isEmpty(recommenderAttribution)) {
                            eVar.add("eVar43=" + recommenderAttribution);
                        }

                        // The products string has the form category;name;quantity;quantity times
                        // price;;eVars joined by |. Example: category c1, name Shirt, quantity 2
                        // and price 199.0 give "c1;Shirt;2;398.0;;eVar13=Shirt|...". Commas and
                        // semicolons are removed from the name so they cannot break the
                        // separators.
                        String listProducts = productsShipmentModel.getCategoryId() + ";" + product.replace(",", "").replace(";", "") + ";" + quantityCompare + ";" + quantityCompare * price + ";;" + TextUtils.join("|", eVar);

                        bundle.putString("&&products", listProducts);
                        bundle.putString("seccion", "Ecommerce");
                        LiverpoolAnalytics.publish(Utilities.getString(R.string.addToCart), bundle, ShoppingAppApplication.getAppContext());

                        // The lowest of the list, sale and discount prices is used for the
                        // add-to-cart and social event models.
                        Double lowestPrice = Utilities.getLowestPrice(p.getBasicInformation().getListPrice(),
                                p.getBasicInformation().getSalePrice(),
                                p.getBasicInformation().getListPriceWithDiscount());

                        AddToCartEventModel addToCartEventModel = new AddToCartEventModel("Ecommerce", p.getBasicInformation().getSalePrice(), null,
                                lowestPrice, !TextUtils.isEmpty(SelectedStore.getInstance().addressName) ? SelectedStore.getInstance().addressName :
                                !TextUtils.isEmpty(SelectedStore.getInstance().cpSelect) ? SelectedStore.getInstance().cpSelect : "",
                                p.getEstimatedDeliveryDate(), SelectedStore.getInstance().storeName,
                                p.getSelectedVariants() != null ? p.getSelectedVariants().getSize() : null, p.getSelectedVariants() != null ? p.getSelectedVariants().getColor() : null,
                                p.getBasicInformation().getSellerName(), p.getSelectedVariants() != null ? p.getSelectedVariants().getMaterial() : null,
                                "ShoppingBag", p.getSelectedVariants() != null ? p.getSelectedVariants().getTexture() : null,
                                Utilities.convertFrom(quantityCompare, p));

                        addToCartEventModel.setSku(skuProgramanalytics);
                        addToCartEventModel.setItemCategory(productsShipmentModel.getCategoryName());
                        addToCartEventModel.setProducts(productsShipmentModel.getCategoryId() + ";" + product.replace(",", "").replace(";", "") + ";" + quantityCompare + ";" + quantityCompare * price + ";;" + TextUtils.join("|", eVar));
                        // The stored user email is hashed with SHA-256 before tracking; without an
                        // email an empty string is sent.
                        addToCartEventModel.setUserEmail(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail) != null ?
                                UiUtils.encryptSHA256(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail)) : "");
                        TrackingManager.getInstance().trackingAddToCart(addToCartEventModel);

                        //Facebook
                        FacebookEventsManager.getInstance().trackingAddToCart(p.getProductId(), quantity, lowestPrice);

                        break;
                    }
                }
            }
        } else {
            // Every request that is not an increase, including an unchanged quantity, is handled
            // as a removal. lastOperation is set so the response sends the removal event built
            // below. Example: going from 3 to 1 gives compare 2.
            lastOperation = "REMOVE_ITEM";
            int compare = lastQuantity - quantityParam;
            for (BagItem item : shoppingBagItems) {
                for (BagProduct p : item.getProducts()) {
                    if (skuProgramanalytics.equalsIgnoreCase(p.getCatalogRefId())) {

                        List<String> eVar = new ArrayList<>();

                        String defaultMarketPlace = productsShipmentModel.getSellerName() != null && !TextUtils.isEmpty(productsShipmentModel.getSellerName())
                                ? "marketplace - " + productsShipmentModel.getSellerName() : "DefaultStore";

                        Bundle bundle = new Bundle();
                        bundle.putString(Utilities.getString(R.string.eventCategory), "ecommerce");
                        bundle.putString(Utilities.getString(R.string.eventAction), "removeFromCart");
                        bundle.putString(Utilities.getString(R.string.eventLabel), "remove");
                        String title = "";
                        bundle.putString(Utilities.getString(R.string.qty_analytics), String.valueOf(compare));
                        bundle.putString(Utilities.getString(R.string.name_analytics),
                                !productsShipmentModel.getTitle().isEmpty() ? productsShipmentModel.getTitle() : "");
                        bundle.putString(Utilities.getString(R.string.sku_generic), p.getProductId());
                        bundle.putString(Utilities.getString(R.string.category_analytics), productsShipmentModel.getCategoryId());
                        bundle.putString(Utilities.getString(R.string.variant), "N/A");
                        bundle.putString(Utilities.getString(R.string.brand), p.getBrand());
                        bundle.putString(Utilities.getString(R.string.price), String.valueOf(priceProuct));
                        bundle.putString(Utilities.getString(R.string.MarketPlace), defaultMarketPlace);
                        bundle.putString(Utilities.getString(R.string.priceBase), String.valueOf(p.getBasicInformation().getListPrice()));
                        bundle.putString(Utilities.getString(R.string.priceWithTax), "0");
                        bundle.putString(Utilities.getString(R.string.talla), p.getSelectedVariants().getSize());
                        bundle.putString(Utilities.getString(R.string.color), p.getSelectedVariants().getColor());
                        bundle.putString(Utilities.getString(R.string.sku_specific), skuProgramanalytics);
                        bundle.putString(Utilities.getString(R.string.material_analytics), p.getSelectedVariants().getMaterial());
                        bundle.putString(Utilities.getString(R.string.texture), p.getSelectedVariants().getTexture());
                        bundle.putString(Utilities.getString(R.string.recommendedSize), finalSize);
                        bundle.putString(Utilities.getString(R.string.recommenderAttribution), recommenderAttribution);
                        bundle.putString("eventName", Utilities.getString(R.string.customRemoveCart));
                        bundle.putString("removeFromCart", "1");

                        if (!productsShipmentModel.getTitle().isEmpty()) {
                            title = productsShipmentModel.getTitle();
                        }

                        Double price = Double.parseDouble(priceProuct.replace(",", ""));

                        if (!TextUtils.isEmpty(title)) {
                            eVar.add("eVar13=" + title.replace(",", "").replace(";", ""));
                        }
                        if (!TextUtils.isEmpty(p.getProductId())) {
                            eVar.add("eVar21=" + p.getProductId());
                        }
                        if (!TextUtils.isEmpty(productsShipmentModel.getCategoryId())) {
                            eVar.add("eVar23=" + productsShipmentModel.getCategoryId());
                        }
                        eVar.add("eVar47=N/A");

                        if (!TextUtils.isEmpty(p.getBrand())) {
                            eVar.add("eVar16=" + p.getBrand());
                        }
                        if (!TextUtils.isEmpty(priceProuct)) {
                            eVar.add("eVar18=" + priceProuct);
                        }
                        if (!TextUtils.isEmpty(defaultMarketPlace)) {
                            eVar.add("eVar41=" + defaultMarketPlace);
                        }
                        if (!TextUtils.isEmpty(String.valueOf(p.getBasicInformation().getListPrice()))) {
                            eVar.add("eVar17=" + p.getBasicInformation().getListPrice());
                        }
                        eVar.add("eVar19="+"0" );
                        if (!TextUtils.isEmpty(p.getSelectedVariants().getSize())) {
                            eVar.add("eVar20=" + p.getSelectedVariants().getSize());
                        }
                        if (!TextUtils.isEmpty(p.getSelectedVariants().getColor())) {
                            eVar.add("eVar44=" + p.getSelectedVariants().getColor());
                        }
                        if (!TextUtils.isEmpty(skuProgramanalytics)) {
                            eVar.add("eVar22=" + skuProgramanalytics);
                        }
                        if (!TextUtils.isEmpty(p.getSelectedVariants().getMaterial())) {
                            eVar.add("eVar45=" + p.getSelectedVariants().getMaterial());
                        }
                        if (!TextUtils.isEmpty(p.getSelectedVariants().getTexture())) {
                            eVar.add("eVar46=" + p.getSelectedVariants().getTexture());
                        }
                        if (!TextUtils.isEmpty(finalSize)) {
                            eVar.add("eVar42=" + finalSize);
                        } else {
                            eVar.add("eVar42=" + " null");
                        }
                        if (!TextUtils.isEmpty(recommenderAttribution)) {
                            eVar.add("eVar43=" + recommenderAttribution);
                        }

                        String listProducts = productsShipmentModel.getCategoryId() + ";" + title.replace(",", "").replace(";", "") + ";" + compare + ";" + compare * price + ";;" + TextUtils.join("|", eVar);

                        bundle.putString("&&products", listProducts);
                        bundle.putString("seccion", "Ecommerce");

                        LiverpoolAnalytics.publish(Utilities.getString(R.string.customRemoveCart), bundle, ShoppingAppApplication.getAppContext());

                        Double lowestPrice = Utilities.getLowestPrice(p.getBasicInformation().getListPrice(),
                                p.getBasicInformation().getSalePrice(),
                                p.getBasicInformation().getListPriceWithDiscount());

                         // The event model is only built here. It is sent through
                         // sendRemoveFromCartAnalyticsEvent after the server answers.
                         removeFromCartEventModel = new RemoveFromCartEventModel(null, "Ecommerce",
                                price, null, lowestPrice, null, Utilities.convertFrom(compare, p));
                        break;
                    }
                }
            }
        }

        // Example: requested "3" with the row showing "1" gives delta 2, so quantityChanged
        // becomes 2 and the success handler tags the addition. A non-numeric quantity counts as 0.
        int maxQty = !TextUtils.isEmpty(updateBagParams.getQuantity()) && updateBagParams.getQuantity().matches("\\d+") ?
                Integer.parseInt(updateBagParams.getQuantity()) : 0;
        int qty = !TextUtils.isEmpty(updateBagParams.getQuantity()) && productsShipmentModel.getQuantity().matches("\\d+") ?
                Integer.parseInt(productsShipmentModel.getQuantity()) : 0;
        int delta = maxQty - qty;

        if(delta > 0){
            quantityChanged =delta;
            itemChanged = productsShipmentModel;
        }


        // The answer comes back as UpdateProductShoppingBag; the store's EDD flag is passed
        // through to the manager.
        ShoppingBagManager.getInstance().updateBag(this, updateBagParams, SelectedStore.getInstance().enableNewEddCallForCart);


    }

    /**
     * Deletes several rows in one request: their commerce item ids are joined with commas, for
     * example "ci1,ci2", sent with quantity 0, and lastOperation is set to REMOVE_ITEM.
     */
    public void deleteItemsShoppingBag(List<ProductsShipmentModel> modelsToDelete) {


        ScreenManager.getInstance().showProgressDialog(LoaderType.BAG);

        UpdateBagParams updateBagParams = new UpdateBagParams();

        updateBagParams.setQuantity("0");

        String items = modelsToDelete.stream()
                .map(ProductsShipmentModel::getCommerceItemId)
                .collect(Collectors.joining(","));
        updateBagParams.setCommerceId(items);
        updateBagParams.setIsStep3(ISSTEP0);
        lastOperation = "REMOVE_ITEM";

        ArrayList<ObjectSize> sizesArray = AppContext.getSizes();

        // Uses the stored bag's items when setModel never set shoppingBagItems; bagDetailsDto must
        // not be null here.
        if(shoppingBagItems == null && bagDetailsDto.getShoppingBagItems() != null){
            shoppingBagItems = bagDetailsDto.getShoppingBagItems();
        }

        // For each row, a removal event is published with quantity 0 and revenue 0.0, and
        // removeFromCartEventModel is replaced, so the event sent after the response describes the
        // last matched row.
        modelsToDelete.forEach(model -> {
            ObjectSize sizeItem = null;

            if (sizesArray != null) {
                for (ObjectSize size : sizesArray) {
                    if (!TextUtils.isEmpty(size.getProductId())) {
                        if (model.getProductId().equalsIgnoreCase(size.getProductId())) {
                            sizeItem = size;
                        }


                    }
                }
            }


            if (shoppingBagItems != null && !shoppingBagItems.isEmpty()) {


                String recommenderAttribution = sizeItem != null ? "Y" : "N";


                String displaySize = sizeItem != null && !TextUtils.isEmpty(sizeItem.getDisplaySize()) ? sizeItem.getDisplaySize() : "";
                String priceProuct = model.getFistPrice().replace("$", "");
                String skuProgramanalytics = model.getSku().replace("SKU:", "");


                for (BagItem item : shoppingBagItems) {
                    for (BagProduct p : item.getProducts()) {
                        if (skuProgramanalytics.equalsIgnoreCase(p.getCatalogRefId())) {

                            List<String> eVar = new ArrayList<>();

                            String defaultMarketPlace = model.getSellerName() != null && !TextUtils.isEmpty(model.getSellerName())
                                    ? "marketplace - " + model.getSellerName() : "DefaultStore";

                            Bundle bundle = new Bundle();
                            bundle.putString(Utilities.getString(R.string.eventCategory), "ecommerce");
                            bundle.putString(Utilities.getString(R.string.eventAction), "removeFromCart");
                            bundle.putString(Utilities.getString(R.string.eventLabel), "remove");
                            String title = "";
                            // Deletions report quantity 0, not the quantity removed.
                            bundle.putString(Utilities.getString(R.string.qty_analytics), String.valueOf(0));
                            bundle.putString(Utilities.getString(R.string.name_analytics),
                                    !model.getTitle().isEmpty() ? model.getTitle() : "");
                            bundle.putString(Utilities.getString(R.string.sku_generic), p.getProductId());
                            bundle.putString(Utilities.getString(R.string.category_analytics), model.getCategoryId());
                            bundle.putString(Utilities.getString(R.string.variant), "N/A");
                            bundle.putString(Utilities.getString(R.string.brand), p.getBrand());
                            bundle.putString(Utilities.getString(R.string.price), String.valueOf(priceProuct));
                            bundle.putString(Utilities.getString(R.string.MarketPlace), defaultMarketPlace);
                            bundle.putString(Utilities.getString(R.string.priceBase), String.valueOf(p.getBasicInformation().getListPrice()));
                            bundle.putString(Utilities.getString(R.string.priceWithTax), "0");
                            bundle.putString(Utilities.getString(R.string.talla), p.getSelectedVariants().getSize());
                            bundle.putString(Utilities.getString(R.string.color), p.getSelectedVariants().getColor());
                            bundle.putString(Utilities.getString(R.string.sku_specific), skuProgramanalytics);
                            bundle.putString(Utilities.getString(R.string.material_analytics), p.getSelectedVariants().getMaterial());
                            bundle.putString(Utilities.getString(R.string.texture), p.getSelectedVariants().getTexture());
                            bundle.putString(Utilities.getString(R.string.recommendedSize), displaySize);
                            bundle.putString(Utilities.getString(R.string.recommenderAttribution), recommenderAttribution);
                            bundle.putString("eventName", Utilities.getString(R.string.customRemoveCart));
                            bundle.putString("removeFromCart", "1");

                            if (!model.getTitle().isEmpty()) {
                                title = model.getTitle();
                            }

                            Double price = Double.parseDouble(priceProuct.replace(",", ""));

                            if (!TextUtils.isEmpty(title)) {
                                eVar.add("eVar13=" + title.replace(",", "").replace(";", ""));
                            }
                            if (!TextUtils.isEmpty(p.getProductId())) {
                                eVar.add("eVar21=" + p.getProductId());
                            }
                            if (!TextUtils.isEmpty(model.getCategoryId())) {
                                eVar.add("eVar23=" + model.getCategoryId());
                            }
                            eVar.add("eVar47=N/A");

                            if (!TextUtils.isEmpty(p.getBrand())) {
                                eVar.add("eVar16=" + p.getBrand());
                            }
                            if (!TextUtils.isEmpty(priceProuct)) {
                                eVar.add("eVar18=" + priceProuct);
                            }
                            if (!TextUtils.isEmpty(defaultMarketPlace)) {
                                eVar.add("eVar41=" + defaultMarketPlace);
                            }
                            if (!TextUtils.isEmpty(String.valueOf(p.getBasicInformation().getListPrice()))) {
                                eVar.add("eVar17=" + p.getBasicInformation().getListPrice());
                            }
                            eVar.add("eVar19=" + "0");
                            if (!TextUtils.isEmpty(p.getSelectedVariants().getSize())) {
                                eVar.add("eVar20=" + p.getSelectedVariants().getSize());
                            }
                            if (!TextUtils.isEmpty(p.getSelectedVariants().getColor())) {
                                eVar.add("eVar44=" + p.getSelectedVariants().getColor());
                            }
                            if (!TextUtils.isEmpty(skuProgramanalytics)) {
                                eVar.add("eVar22=" + skuProgramanalytics);
                            }
                            if (!TextUtils.isEmpty(p.getSelectedVariants().getMaterial())) {
                                eVar.add("eVar45=" + p.getSelectedVariants().getMaterial());
                            }
                            if (!TextUtils.isEmpty(p.getSelectedVariants().getTexture())) {
                                eVar.add("eVar46=" + p.getSelectedVariants().getTexture());
                            }
                            if (!TextUtils.isEmpty(displaySize)) {
                                eVar.add("eVar42=" + displaySize);
                            } else {
                                eVar.add("eVar42=" + " null");
                            }
                            if (!TextUtils.isEmpty(recommenderAttribution)) {
                                eVar.add("eVar43=" + recommenderAttribution);
                            }

                            // Example: category c1 and name Shirt give "c1;Shirt;0;0.0;;" followed
                            // by the eVars.
                            String listProducts = model.getCategoryId() + ";" + title.replace(",", "").replace(";", "") + ";" + 0 + ";" + 0.0 * price + ";;" + TextUtils.join("|", eVar);

                            bundle.putString("&&products", listProducts);

                            TrackingManager.setSectionG4Param(bundle, "Ecommerce");
                            LiverpoolAnalytics.publish(Utilities.getString(R.string.customRemoveCart), bundle, ShoppingAppApplication.getAppContext());

                            Double lowestPrice = Utilities.getLowestPrice(p.getBasicInformation().getListPrice(),
                                    p.getBasicInformation().getSalePrice(),
                                    p.getBasicInformation().getListPriceWithDiscount());

                            removeFromCartEventModel = new RemoveFromCartEventModel(null, "Ecommerce",
                                    price, null, lowestPrice, null, Utilities.convertFrom(0, p));
                            break;
                        }
                    }
                }
            }
        });


        ShoppingBagManager.getInstance().updateBag(this, updateBagParams, SelectedStore.getInstance().enableNewEddCallForCart);


    }
    /**
     * Works in two modes. With a row, a single entry is built from it, and a passing check goes on
     * to updateShoppingBag with the requested quantity. With a null row, listSku must be given,
     * and a passing check starts checkout. Only the first SKU in the answer is checked.
     */
    public void getStockAvailable( ProductsShipmentModel model,
                                   String quantity,
                                   List<SkuListStockAvailabilityParams> listSku, boolean comesFromLogin){
        List<SkuListStockAvailabilityParams> skuList_arg = new ArrayList<SkuListStockAvailabilityParams>();


        if (listSku == null){
            listSku = skuList_arg;
            SkuListStockAvailabilityParams stockParams = new SkuListStockAvailabilityParams();
            // The stock entry uses the row title as product name and the requested quantity.
            stockParams.setProductName(model.getTitle());
            stockParams.setQuantity(quantity);

            // The SKU is the unlabelled model's SKU, or the labelled one with the SKU resource
            // prefix removed.
            stockParams.setSkuId( model.getModelWithoutLabels() != null ? model.getModelWithoutLabels().getSku() :
                    model.getSku().replace(Utilities.getString(R.string.sku), ""));
            skuList_arg.add(stockParams);

        }

        // Without a row, the request is sent as a Big Ticket check on the Cart channel. With a
        // row, it uses the row's type (Big Ticket when null), the Collection channel and the row's
        // marketplace flag.
        String productType = model !=null &&  model.getProductType() != null  ? model.getProductType() : "Big Ticket";
        String channel = model == null ? "Cart" : "Collection";
        boolean isMarketplace = model != null && model.isExistsMKP();

        WebServicesManager.getInstance().getStockAvailability(productType, channel, isMarketplace, listSku, new AtgAdapterClientController.AtgAdapterClientListener() {
            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {

                StockAvailabilityDto stockAvailabilityDto = (StockAvailabilityDto) atgAdapterDto;


                // An inventory status of 1001 on the first SKU blocks the action: its description
                // is shown and, when a single row was checked, the stock error is tracked.
                if(!stockAvailabilityDto.getStockAvailability().getSkuList().isEmpty() &&
                        stockAvailabilityDto.getStockAvailability().getSkuList().get(0).getStatusInventory() != null &&
                        stockAvailabilityDto.getStockAvailability().getSkuList().get(0).getStatusInventory().equalsIgnoreCase("1001")){

                    AppContext.getInstance().getCurrentActivity().showErrorAlertNotification(stockAvailabilityDto.getStockAvailability().getSkuList().
                            get(0).getDescription());

                    if (model != null){
                        trackingStockAvailability(model.getModelWithoutLabels() != null ? model.getModelWithoutLabels().getSku() :
                                model.getSku().replace(Utilities.getString(R.string.sku), ""));
                    }


                }else{

                    if (model != null){
                        updateShoppingBag(model.getCommerceItemId(), quantity, model);
                    }else{
                        gotoCheckout();
                    }

                }

            }

            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                // Errors remove the loader and show the description when there is one; neither the
                // update nor checkout runs.
                ScreenManager.getInstance().deleteProgressDialog();
                if (atgAdapterDto != null && atgAdapterDto.getStatus() != null && atgAdapterDto.getStatus().getErrorDescription() != null) {
                    AppContext.getInstance().getCurrentActivity().showErrorAlertNotification(atgAdapterDto.getStatus().getErrorDescription());
                }
            }
        });



    }

    /**
     * Publishes an insufficient-inventory error event naming the SKU, with the phase text and the
     * stored session id as user id.
     */
    public void trackingStockAvailability( String sku){
        Bundle bundle = new Bundle();

        bundle.putString(Utilities.getString(R.string.error_tracking) , "Inventario insuficiente por "+sku+" de BT");
        bundle.putString(Utilities.getString(R.string.phase), "Mi bolsa");
        bundle.putString(Utilities.getString(R.string.user_ID), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId));
        LiverpoolAnalytics.publish(Utilities.getString(R.string.eventError), bundle, ShoppingAppApplication.getAppContext());

    }

    /**
     * Starts the checkout check. The profile answer arrives at onSuccessResponse as CheckProfile,
     * which leads to login, a stock check or checkout; comesFromLogin is kept for that step.
     */
    public void isLoggedIn(boolean fromLogin) {
        comesFromLogin = fromLogin;
        ScreenManager.getInstance().showProgressDialog("", R.id.container);
        //Este método devuelve el resultado de uno de los métodos abstractos, cuyo resultado
        // se genera a partir del listener del método onSuccessResponse o onErrorResponse.
        WebServicesManager.getInstance().requestCheckprofileService(this);
    };

    /**
     * Requires customProducts to be non-empty with the row just deleted at its head. Example: with
     * [A, B, C], after A succeeds, A is removed and B is sent with quantity 0; after C the list is
     * empty and the chain stops.
     */
    private void deleteCustomProductsTheBag(){
             customProducts.remove(0);
            if (!customProducts.isEmpty()) updateShoppingBag(getCustomProducts().get(0).getCommerceItemId(), "0",
                    customProducts.get(0));
    }


    /**
     * Packs the order id (empty if missing), the digital flags, GR convertibility, the adapter's
     * selected items by id and by SKU, and a copy of every bag item, then starts checkout.
     * shoppingBagItems must be set, which setModel does only for a non-empty bag.
     */
    private void continueToCheckout(boolean isGRConvertible) {
        Bundle bundle = new Bundle();

        bundle.putString("order_id",
                !TextUtils.isEmpty(bagDetailsDto.getOrderID()) ? bagDetailsDto.getOrderID() : "");
        bundle.putBoolean("isDigital", isDigital);
        bundle.putBoolean("onlyDigital", onlyDigital);
        bundle.putBoolean("isGRconvertible", isGRConvertible);

        bundle.putStringArrayList("selected_items", (ArrayList<String>) shoppingBagFragment
                .getShoppingBagAdapter().getSelectedItemsStringToCheckOut());
        bundle.putStringArrayList("selected_items_after_online",
                (ArrayList<String>) shoppingBagFragment.getShoppingBagAdapter()
                        .getSelectedItemsStringToCheckOutSku());

        // The items are copied into an ArrayList because putParcelableArrayList takes that type.
        ArrayList<BagItem> arrayItems = new ArrayList<>();
        for (BagItem item : shoppingBagItems) {
            arrayItems.add(item);
        }

        bundle.putParcelableArrayList("arrayItems", arrayItems);
        CheckoutManager manager = new CheckoutManager();



        manager.startCheckout(AppContext.getInstance().getCurrentActivity(), bundle);
    }

    /**
     * Requests delivery dates for the given rows. The request is created on subscription on the io
     * scheduler, and setLoadEdd applies the answer on the main thread; thrown errors are only
     * logged. The subscription is kept in disposable.
     */
    public void loadEdd(List<ProductsShipmentModel> paramEdd) {
        ArrayList<ItemDetailsItem> eddItems = getItems(paramEdd);
        disposable.add(getMultpleItemsEdd(eddItems, isBT)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(atgAdapterDto -> setLoadEdd(atgAdapterDto, paramEdd),
                        throwable -> Timber.e(throwable, "Error:")));

    }

    /**
     * On success the promotions from the answer are attached; on error every row gets an empty
     * promotion. Both paths deliver the list to the fragment.
     */
    public void loadGiftsWithPromocions(List<ProductsShipmentModel> productsShipmentModelList) {
        WebServicesManager.getInstance().requestGiftsWithPromotions(new AtgAdapterClientController.AtgAdapterClientListener() {
            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                setUpGiftsWithPromotions(productsShipmentModelList, atgAdapterDto);
            }

            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                setUpGiftsWithPromotions(productsShipmentModelList);
            }
        });
    }

    private void setUpGiftsWithPromotions(List<ProductsShipmentModel> productsShipmentModelList) {
        setUpGiftsWithPromotions(productsShipmentModelList, null);
    }
    /**
     * Each row, headers included, gets the promotion with the same commerce item id, or an empty
     * Promotion, so no row is left without one. Objects.equals treats two nulls as equal, so a row
     * without an id matches a promotion without one. An answer that is not a GiftWithPromotion, or
     * has no promotions, falls back to empty ones.
     */
    private void setUpGiftsWithPromotions(List<ProductsShipmentModel> productsShipmentModelList, AtgAdapterDto atgAdapterDto) {
        if (atgAdapterDto instanceof GiftWithPromotion &&
            ((GiftWithPromotion) atgAdapterDto).getPromotions() != null &&
            !((GiftWithPromotion) atgAdapterDto).getPromotions().isEmpty()) {
            GiftWithPromotion giftWithPromotion = (GiftWithPromotion) atgAdapterDto;
            for (ProductsShipmentModel productsShipmentModel : productsShipmentModelList) {
                Promotion promotion = null;
                for (Promotion currentPromotion : giftWithPromotion.getPromotions()) {
                    if (Objects.equals(currentPromotion.getCommerceItemId(), productsShipmentModel.getCommerceItemId())) {
                        promotion = currentPromotion;
                        break;
                    }
                }
                if (promotion == null) {
                    promotion = new Promotion();
                }
                productsShipmentModel.setPromotion(promotion);
            }
            fragmentShoppingBagListener.loadProductsList(productsShipmentModelList, saveForLaterProductDtos);
        } else {
            setUpEmptyPromotions(productsShipmentModelList);
        }
    }

    /**
     * Gives every row an empty promotion, then delivers the list.
     */
    private void setUpEmptyPromotions(List<ProductsShipmentModel> productsShipmentModelList) {
        for (ProductsShipmentModel productsShipmentModel : productsShipmentModelList) {
            productsShipmentModel.setPromotion(new Promotion());
        }
        fragmentShoppingBagListener.loadProductsList(productsShipmentModelList, saveForLaterProductDtos);
    }

    /**
     * Builds the item details sent to the EDD service and marks whether a Big Ticket product is present.
     */
    private ArrayList<ItemDetailsItem> getItems(List<ProductsShipmentModel> eddParamItems) {
        // isBT becomes true when any row's type is exactly Big Ticket (the match is
        // case-sensitive); getMultpleItemsEdd then adds the nearby store and zip code.
        ArrayList<ItemDetailsItem> itemEddParams = new ArrayList<>(0);
        for (ProductsShipmentModel item : eddParamItems) {
            itemEddParams.add(getItemDetail(item));
            if (item.getProductType() != null && "Big Ticket".equals(item.getProductType())) {
                isBT = true;
            }
        }
        return itemEddParams;
    }

    /**
     * Boolean.TRUE.equals treats a null flag as false.
     */
    private boolean checkIfEligibleForRegaloPmr(List<ProductsShipmentModel> productsShipmentModelList) {
        return productsShipmentModelList.stream()
                .anyMatch(item -> Boolean.TRUE.equals(item.isEligibleForRegaloPmr()));
    }

    /**
     * True when any row has a non-empty MSI eligibility list, as set by setProductsShipmentModel.
     */
    private boolean checkeligibleForMsiPmrIsNull(List<ProductsShipmentModel> productsShipmentModelList) {
        return productsShipmentModelList.stream()
                .anyMatch(item -> Boolean.TRUE.equals(item.isEligibleForMsiPmr()));
    }

    /**
     * The SKU id is the catalog id when it is non-empty, otherwise the product id. Empty offer and
     * seller SKU values become null, the seller SKU loses its SKU: prefix, and a non-empty seller
     * id marks a marketplace item; only marketplace items send the lead time to ship.
     */
    private ItemDetailsItem getItemDetail(ProductsShipmentModel products) {
        ItemDetailsItem itemEddParams = new ItemDetailsItem();
        itemEddParams.setSkuId(products.getProductId());
        if (products.getCatalogRefId() != null && !products.getCatalogRefId().isEmpty()) {
            itemEddParams.setSkuId(products.getCatalogRefId());
        }
        if (products.getModelWithoutLabels() != null) {
            String offerId = !StringUtils.isEmpty(products.getModelWithoutLabels().getOfferId()) ? products.getModelWithoutLabels().getOfferId() : null;
            String sellerSkuId = !StringUtils.isEmpty(products.getModelWithoutLabels().getSellerSkuId()) ? products.getModelWithoutLabels().getSellerSkuId().replace("SKU:","") : null;
            itemEddParams.setOfferId(offerId);
            itemEddParams.setSellerSapSkuId(sellerSkuId);
            itemEddParams.setMarketPlaceItem(products.getModelWithoutLabels().getSellerId() != null && !products.getModelWithoutLabels().getSellerId().isEmpty());
        }
        itemEddParams.setLeadTimeToShip(itemEddParams.isMarketPlaceItem() ? products.getLeadTimeToShip() : null);
        itemEddParams.setProductType(products.getProductType());
        itemEddParams.setQuantity(products.getQuantity());
        return itemEddParams;
    }

    /**
     * Only a status code of 0 is applied; any other answer still calls updateProduct with the rows
     * unchanged. A row matches an EDD entry by product id or catalog id, and the catalog id must
     * be non-null for that check.
     */
    private void setLoadEdd(AtgAdapterDto atgAdapterDto, List<ProductsShipmentModel> products) {
        if (atgAdapterDto.getStatus().getStatusCode() == 0) {
            EddDetailsDto eddDetailsDto = (EddDetailsDto) atgAdapterDto;
            for (ProductsShipmentModel product : products) {
                for (ProductsItem item : eddDetailsDto.getEddDetails().getProducts()) {
                    if (product.getProductId().equals(item.getProductId()) || product.getCatalogRefId().equals(item.getProductId())) {
                        // An empty date is filled from the error entry for the same SKU: its
                        // message, or the no-show text when the message is null or equals the
                        // item-info-not-available text.
                        if (item.getEstimatedDeliveryDate().isEmpty()) {
                            for (EdderrorMessagesItem error : eddDetailsDto.getEddDetails().getEdderrorMessages()) {
                                if (product.getProductId().equals(error.getSku()) || product.getCatalogRefId().equals(error.getSku())) {
                                    if (error.getMessage() != null && !error.getMessage().equalsIgnoreCase(Utilities.getString(R.string.error_edd_itemInfoNotAvailMessage))) {
                                        item.setEstimatedDeliveryDate(error.getMessage());
                                    } else {
                                        item.setEstimatedDeliveryDate(AppContext.getInstance().getCurrentActivity().getString(R.string.order_no_show_fee));
                                    }
                                }
                            }
                        }
                        product.setExistsEdd(true);
                        product.setProductsItem(item);
                    }
                }
            }
        }
        // Runs for every answer, so the fragment refreshes after each loadEdd.
        fragmentShoppingBagListener.updateProduct(products);
    }

    /**
     * Nothing is requested until subscription. Big Ticket requests add the nearby store id and the
     * selected zip code.
     */
    public Observable<AtgAdapterDto> getMultpleItemsEdd(ArrayList<ItemDetailsItem> eddParamItems, boolean isBT) {
        return Observable.create(e -> {
            EddDetailParams eddParams = getItemEddParams(eddParamItems);
            if (isBT) {
                eddParams.setNearByStoreId(SelectedStore.getInstance().idNearbyStore);
                eddParams.setNearByZipCode(SelectedStore.getInstance().cpSelect);
            }
            WebServicesManager.getInstance().requestMultpleItemsEdd(getClientListener(e), eddParams);
        });
    }

    /**
     * Turns both listener outcomes into one value followed by completion, so subscribers receive
     * errors as a DTO and must check its status.
     */
    @NonNull
    private AtgAdapterClientController.AtgAdapterClientListener getClientListener(ObservableEmitter<AtgAdapterDto> e) {
        return new AtgAdapterClientController.AtgAdapterClientListener() {
            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                e.onNext(atgAdapterDto);
                e.onComplete();
            }

            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                e.onNext(atgAdapterDto);
                e.onComplete();
            }
        };
    }

    /**
     * Fills in the favourite store id and zip code, and sends the timed-out flag as the text true
     * or false.
     */
    @NonNull
    private EddDetailParams getItemEddParams(ArrayList<ItemDetailsItem> eddParamItems) {
        EddDetailParams eddDetailParams = new EddDetailParams();
        eddDetailParams.setFavoriteStoreId(SelectedStore.getInstance().idFavoriteStore);

        String yes = AppContext.getInstance().isInTimeCart() ? "true" : "false";
        eddDetailParams.setIsTimedOut(yes);
        eddDetailParams.setFavStoreZipCode(SelectedStore.getInstance().favStoreZipCode);
        eddDetailParams.setItemDetails(eddParamItems);
        return eddDetailParams;
    }

    /**
     * Opens login and tracks the button under the my-purchases tab name.
     */
    public void goToLogin(String buttonName){
        ScreenManager.getInstance().showScreen(ScreenManager.Screens.LOGIN);
        TrackingManager.getInstance().trackingClickButton(buttonName, "",
                AppContext.getInstance().getContext().getString(R.string.tab_name_my_purchase_string));
    }

    public int getItemsCount(){
        return itemsCount;
    }

    /**
     * Sends the pending removal event with the error value attached; nothing is sent when no
     * removal model was built.
     */
    private void sendRemoveFromCartAnalyticsEvent(String errorValue){

        if(removeFromCartEventModel != null) {
            removeFromCartEventModel.setErrorValue(errorValue);
            TrackingManager.getInstance().trackingRemoveFromCart(removeFromCartEventModel);
        }

    }

    /**
     * On success a gift-by-amount dialog is built from the list and shown only when it is ready
     * and not already added; errors are only logged.
     */
    public void getProductGiftList(String minAmount, String catalogId, String sortOrder){

        WebServicesManager.getInstance().requestProductGiftList(new AtgAdapterClientController.AtgAdapterClientListener() {
            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                GiftProductListDto giftProductListDto = (GiftProductListDto) atgAdapterDto;
                gbaDialogV2 = new GiftByAmountCheckoutDialogFragment(giftProductListDto);
                if (gbaDialogV2.isReady() && !gbaDialogV2.isAdded())
                    gbaDialogV2.show(shoppingBagFragment.getParentFragmentManager(), "GiftByAmountDialogFragment");
            }

            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                Log.e("","");
            }
        }, minAmount, catalogId, sortOrder, false);

    }

    /**
     * Receives the summary from initBagSummaryModel; set through setListener.
     */
    public interface AddSummary {

        void showSummaryModel(BagSummaryModel bagSummaryModel);

    }

    /**
     * Implemented by the bag fragment; every view update from this controller goes through it.
     * loadProductsList on this interface may be called from the promotion callbacks rather than
     * directly from the controller's loadProductsList.
     */
    public interface FragmentShoppingBagListener {

        void loadProductsList(List<ProductsShipmentModel> item, List<SaveForLaterProductDto> savedForLaterProduct);

        void couponDescription(String couponDescription, Boolean failed);

        void changeClaimCoupon(ClaimCouponResultData claimCouponResultData);

        void hideCoupon();

        void bagAnimationUpdate();

        void errorSafeForLaterTo(String errorDescription);

        void existsProductsList(boolean status);

        void updateProduct(List<ProductsShipmentModel> eddLoad);

        void changePocketMenos5VisibilitySection(int visibility);

        void changeTextButtonApplyCouponPocketMenos5(String textButtonText);

        void showCarruselApi(CarouselContent content, CampaignResponses responses);
    }

}
