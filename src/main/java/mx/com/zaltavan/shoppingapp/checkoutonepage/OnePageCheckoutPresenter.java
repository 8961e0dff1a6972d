/*
 * Drives the one-page checkout screen. It requests the order summary, turns each response into a
 * CheckoutModel and pushes products, delivery, payment, totals and alerts to the view. Bag edits
 * (quantity, removal, save for later, event disassociation, promotions, coupons) each end by
 * requesting the summary again. Confirming a purchase is a chain: an optional save of default
 * delivery and payment, local validation, a PayPal branch or a card branch, rucPresenter
 * validation of the main and the Enganche payment, the order confirmation, and then a 3DS
 * redirect, card enrollment or finishPurchase. Most calls pass this presenter as listener, so
 * their results return through onSuccessResponse and onErrorResponse keyed by Operation, and all
 * steps share checkoutModel, dtoResponse, params and the flag fields.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import kotlin.jvm.functions.Function0;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.address.EventInfoGrAddress;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.CreditCard;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.PaymentCardsDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.ClaimCouponResultData;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step2.NightBoxDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.CommitOrderDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.PayPalFinanceOption;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.PaypalTokenData;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.SummaryItem;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.SummaryShippingGroup;
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.OnePageCouponsListDto;
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.OnePageSummaryDto;
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions.ItemsPromotionsDto;
import mx.com.zaltavan.atgadapterclient.dto.common.MinPiecesObject;
import mx.com.zaltavan.atgadapterclient.dto.common.stockavailability.SkuListDto;
import mx.com.zaltavan.atgadapterclient.dto.common.stockavailability.StockAvailabilityDto;
import mx.com.zaltavan.atgadapterclient.dto.credit.EnrollmentDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.gwp.GiftProductListDto;
import mx.com.zaltavan.atgadapterclient.params.browse.SkuListStockAvailabilityParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.UpdateBagParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.coupon.ClaimCouponParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.deliveryaddress.DefaultDeliveryMethodParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.deliveryaddress.DeliveryAddressParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.deliveryaddress.SaveStoreParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.promotions.UpdatePromotionParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.step2.creditCard.ChkCreditCardParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.step3.ConfirmPurchase3DSParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.step3.ProcessPaypalGetTokenParams;
import mx.com.zaltavan.atgadapterclient.params.checkoutonepage.OnePageParams;
import mx.com.zaltavan.atgadapterclient.params.ruc.card.GetCardsParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.checkout.model.GroupEvent;
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.ShoppingBagManager;
import mx.com.zaltavan.shoppingapp.checkout.step0.model.ProductsShipmentModel;
import mx.com.zaltavan.shoppingapp.checkout.thirdpayments.view.ThreeDSWebActivity;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.CheckoutModel;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.DeliveryCheckoutModel;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.ModelItemOnePage;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.ModelPromotionOnePage;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.ModelShippingGroupOnePage;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.PaymentMethodCheckoutModel;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.productOnePageListener;
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model.CardStep2Model;
import mx.com.zaltavan.shoppingapp.checkoutonepage.payments.model.PaymentsModel;
import mx.com.zaltavan.shoppingapp.checkoutonepage.promotions.PromotionsCheckoutFragment;
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.models.SourceLiverpool;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.MinPieces;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Toolbox;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.controller.enrollment.EnrollmentController;
import mx.com.zaltavan.shoppingapp.common.controller.enrollment.EnrollmentModel;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.AddToCartEventModel;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.BeginCheckoutEventModel;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.RemoveFromCartEventModel;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingError;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPhase;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPreference;
import mx.com.zaltavan.shoppingapp.common.ruc.RucCardModel;
import mx.com.zaltavan.shoppingapp.common.ruc.RucHandler;
import mx.com.zaltavan.shoppingapp.common.ruc.RucPresenter;
import mx.com.zaltavan.shoppingapp.utils.GroupByTagger;
import mx.com.zaltavan.shoppingapp.utils.TagObjectSize.ObjectSize;
import mx.com.zaltavan.shoppingapp.utils.UiUtils;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Web-service calls that pass this presenter as listener have their results routed through the
 * overridden onSuccessResponse and onErrorResponse below. Calls that need a one-off result pass
 * their own anonymous listener instead, so those operations never reach the switch. The view field
 * and getView come from BasePresenter.
 */
public class OnePageCheckoutPresenter extends BasePresenter<IOnePageCheckoutView> {

    /**
     * Set by the promotion and bag-update responses just before the summary is requested again.
     * fillData reads both flags and then resets them, so they describe only the next reload: the
     * delivery card is not refilled, and after a promotion change the PayPal status is checked
     * again.
     */
    private boolean isUpdatePromotion = false;
    private boolean isUpdateProduct = false;
    /**
     * Events owned by the signed-in user. productToMyOwnEvent matches a shipping group's event
     * number against their ids, so items bought for one's own event are listed with the user's own
     * products.
     */
    private final List<EventInfoDto> eventsProfile;
    private final boolean isFromGRList;
    private productOnePageListener listener;

    /**
     * Card details typed on screen. secureElement sets them and setSecureElements clears them to
     * "". confirmPurchase validates them, and settingSecureElementsCreditCard copies them into
     * params for external and internal cards.
     */
    private String month, year, cvv;
    /**
     * Created on the first fillData and refilled through fromDto on every summary response. Most
     * public methods dereference it without a null check, so they assume that a GetOrderOnePage
     * response has already been rendered.
     */
    private CheckoutModel checkoutModel;
    private EventInfoGrAddress eventSelected;
    /**
     * Written by confirmPurchase and setConsolidateByUser. fillData shows the consolidation
     * adapter only when this flag and the server's isConsolidated are both true.
     * settingSecureElementsCreditCard passes it into every ConfirmPurchase3DSParams.
     */
    private boolean consolidateByUser;

    /**
     * These flags are static, so every presenter instance shares them and they keep their values
     * when a new presenter is created. The static setters write them and the instance getters read
     * them.
     */
    private static boolean isArrival;
    private static boolean isAdd;
    private static boolean isClick;
    private boolean isFirstOpenCheckout = false;
    private boolean isExpress = false;

    /**
     * Holds the error text from a failed order confirmation while the screen reloads.
     * canHideProgress shows it when the next GetOrderOnePage, DefaultDeliveryMethod or
     * PostDefaultPayment response arrives. The GetOrderOnePage success case clears it only after
     * canHideProgress has run, so the alert appears once over the fresh data.
     */
    private String pendingAlertToShow = "";
    /**
     * Holds "REMOVE_ITEM" from actionDeleteItem until the bag-update response arrives, so that
     * response can tell a removal from a quantity change. onSuccessResponse resets it to "" after
     * every operation, so any other success that lands first clears it. onErrorResponse also
     * resets it.
     */
    private String lastOperation = "";
    /**
     * Given by setDeliveryMethodAsDefault. For store pickup, an empty value saves the store
     * through defaultDeliveryMethod, and a non-empty value saves it through addDeliveryStore with
     * this module.
     */
    private String moduleCnC;

    /**
     * Rebuilt on every fillData from the current summary. trackingBeginCheckout reuses it with a
     * different event action, so that method needs at least one rendered summary.
     */
    private BeginCheckoutEventModel beginCheckoutEventModel;
    /**
     * Built by actionDeleteItem after the removal request is sent. It is read only when the
     * bag-update response is handled, where the response's error description is attached before
     * the event is sent.
     */
    private RemoveFromCartEventModel removeFromCartEventModel;

    /**
     * Copied from each summary response and passed into every ConfirmPurchase3DSParams. It can be
     * null when no summary has been rendered.
     */
    private Boolean callNewCommitOrderService;
    private NightBoxDto nightBoxDto;
    private PayPalFinanceOption payPalFinanceOption;

    private static boolean isMultiSelector;
    private static boolean isMultiSelectAll;
    /**
     * isChangeDelivery and isChangePayment choose which default-saving calls setConfirmPurchase
     * and the DefaultDeliveryMethod response make. consolidation and cardSelected keep
     * setConfirmPurchase's arguments until the chain reaches confirmPurchase.
     */
    private boolean isChangeDelivery = false;
    private boolean isChangePayment = false;
    private boolean consolidation = false;

    private CardStep2Model cardSelected;

    /**
     * Confirmation request for the card path. settingSecureElementsCreditCard creates it,
     * validateCardSelectedEnganche adds the second card's data, RucCardModel reads it, and confirm
     * stamps source and device id on it before sending. confirm must therefore never run before
     * settingSecureElementsCreditCard.
     */
    private ConfirmPurchase3DSParams params;
    /**
     * The latest summary response, stored before rendering. onErrorResponse renders it again when
     * an operation fails with the insufficient-inventory message.
     */
    private OnePageSummaryDto onePageSummaryDtoTemp;

    private boolean isSelectedConsolidation;
    private OnePageCouponsListDto couponsList;
    /**
     * Set by fillData only after the empty-groups check passes. executeRucProcess reads its
     * Enganche detail and isMarketplaceProducts scans its items.
     */
    public OnePageSummaryDto dtoResponse = null;

    /**
     * The item whose quantity was just changed, given by setItemModelBagUpdated.
     * checkSendAddToCartEvent uses it on the next render and then sets it back to null, so each
     * change is tracked at most once.
     */
    private ModelItemOnePage itemBagChanged;
    /**
     * Commerce item ids and SKU ids chosen in the bag. requestData joins each list with commas, so
     * ["a","b"] is sent as "a,b", and it sends nothing when a list is null or empty. The first
     * list is also handed to ShoppingBagManager when the local bag is synced.
     */
    private List<String> selectedShoppingBagItems = new ArrayList<>();
    private List<String> selectedShoppingBagItemsLogin = new ArrayList<>();
    private String selectedPromotionPayPal;
    private boolean isMkpProducts = false;
    private final RucPresenter rucPresenter;
    /**
     * Becomes true once rucPresenter accepts the Enganche card and false when it rejects it. While
     * true, validateCardSelectedEnganche leaves cvv2, month2 and year2 out of params.
     */
    private boolean  rucEngancheValidate = false;
    /**
     * Second card for a split payment, given by setCardSelectedEnganche. fillData and
     * validateCardSelectedEnganche read it.
     */
    private CardStep2Model cardSelectedEnganche;
    private EnrollmentController enrollmentController;

    /**
     * RucPresenter.getInstance returns a shared instance, and executeRucValidation rebinds its
     * view and handler each time it is used. enrollmentController is created once per presenter
     * with the given context.
     */
    public OnePageCheckoutPresenter(IOnePageCheckoutView view, List<EventInfoDto> eventsProfile,
                                    boolean isFromGRList, productOnePageListener listener, Context context) {
        super(view);
        this.eventsProfile = eventsProfile;
        this.isFromGRList = isFromGRList;
        this.listener = listener;
        this.rucPresenter = RucPresenter.getInstance(view);
        enrollmentController = new EnrollmentController(view, context);
    }

    /**
     * Makes the fragment's host activity the current activity in AppContext before the flow goes
     * on. Later steps use that activity for runOnUiThread, alerts and startActivityForResult. The
     * rucPresenter success callbacks call it before continuing.
     */
    private static void setActivity(IOnePageCheckoutView view) {
        FragmentActivity activity = ((BaseFragment) view).getActivity();
        if (activity instanceof BaseActivity && view instanceof BaseFragment) {
            AppContext.getInstance().setCurrentActivity((BaseActivity) activity);
        }
    }

    /**
     * The CancelBillingAgreement response shows a warning that asks the user to associate the
     * PayPal account again.
     */
    public void cancelBillingAgreement() {
        getWebServiceManager().cancelBillingAgreement(this);
    }

    /**
     * Sends the finance option stored through setPayPalFinanceOption. The ApplyPayPalPromotion
     * success response calls finishPurchase.
     */
    public void applyPayPalPromotion() {
        getWebServiceManager().applyPayPalPromotion(this, getPayPalFinanceOption());
    }

    /**
     * When true, the next fillData sends the begin-checkout event once and then sets this back to
     * false.
     */
    public void setIsFirstOpenCheckout(boolean isFirstOpenCheckout) {
        this.isFirstOpenCheckout = isFirstOpenCheckout;
    }

    public void setIsExpress(boolean isExpress) {
        this.isExpress = isExpress;
    }

    /**
     * Every follow-up reload in onSuccessResponse calls this overload. It reuses
     * isSelectedConsolidation, so the consolidation choice persists across reloads.
     * callFromChangeDelivery becomes defaultShipping, and the VPL call is always requested. The
     * GetOrderOnePage response then feeds fillData.
     */
    public void requestData(boolean packageSelected, boolean isEddCallRequired, boolean isSetDefault, boolean callFromChangeDelivery, boolean callDecoupleCart, boolean callNewOpcService) {
        this.isSelectedConsolidation = packageSelected;
        OnePageParams onePageParams = new OnePageParams();
        onePageParams.setPackageSelected(packageSelected);
        onePageParams.setEddCallRequired(isEddCallRequired);
        onePageParams.setSetDefault(isSetDefault);
        onePageParams.setDefaultShipping(callFromChangeDelivery);
        onePageParams.setDeviceId(Utilities.getRucAndroidDeviceID());
        onePageParams.setSource(SourceLiverpool.Shapp.getSource());
        onePageParams.setVplCallRequired(true);

        if (selectedShoppingBagItems != null && !selectedShoppingBagItems.isEmpty()) {
            onePageParams.setCommerceItemIds(String.join(",", selectedShoppingBagItems));
        }

        if (selectedShoppingBagItemsLogin != null && !selectedShoppingBagItemsLogin.isEmpty()) {
            onePageParams.setSkuIds(String.join(",", selectedShoppingBagItemsLogin));
        }
        onePageParams.setCallOpcOrder(callDecoupleCart);
        onePageParams.setCallNewOpcService(callNewOpcService);

        getWebServiceManager().requestOrderOfOnePage(this, onePageParams);

    }

    /**
     * Same request as the six-argument overload, with the rerrange flag added to the params.
     */
    public void requestData(boolean packageSelected, boolean isEddCallRequired, boolean isSetDefault, boolean callFromChangeDelivery, boolean rerrange, boolean callDecoupleCart, boolean callNewOpcService) {
        this.isSelectedConsolidation = packageSelected;
        OnePageParams onePageParams = new OnePageParams();
        onePageParams.setPackageSelected(packageSelected);
        onePageParams.setEddCallRequired(isEddCallRequired);
        onePageParams.setSetDefault(isSetDefault);
        onePageParams.setDefaultShipping(callFromChangeDelivery);
        onePageParams.setDeviceId(Utilities.getRucAndroidDeviceID());
        onePageParams.setSource(SourceLiverpool.Shapp.getSource());
        onePageParams.setVplCallRequired(true);
        if (selectedShoppingBagItems != null && !selectedShoppingBagItems.isEmpty()) {
            onePageParams.setCommerceItemIds(String.join(",", selectedShoppingBagItems));
        }

        if (selectedShoppingBagItemsLogin != null && !selectedShoppingBagItemsLogin.isEmpty()) {
            onePageParams.setSkuIds(String.join(",", selectedShoppingBagItemsLogin));
        }

        onePageParams.setRerrange(rerrange);
        onePageParams.setCallOpcOrder(callDecoupleCart);
        onePageParams.setCallNewOpcService(callNewOpcService);

        getWebServiceManager().requestOrderOfOnePage(this, onePageParams);
    }


    /**
     * Only records the choice. Nothing is sent until setConfirmPurchase starts the default-saving
     * chain.
     */
    public void setDeliveryMethodAsDefault(String moduleCnC, boolean isChangeDelivery) {

        this.moduleCnC = moduleCnC;
        this.isChangeDelivery = isChangeDelivery;

    }

    public void setPaymentMethodAsDefault(boolean isChangePayment) {

        this.isChangePayment = isChangePayment;

    }

    /**
     * Runs the chain of "save as default" calls before confirming. Delivery first: its
     * DefaultDeliveryMethod response posts the default payment when isChangePayment is also set,
     * and PostDefaultPayment then calls confirmPurchase. With neither flag set, this method
     * confirms nothing.
     */
    public void setConfirmPurchase(boolean consolidateByUser, CardStep2Model cardSelectedConsolidate) {
        this.consolidation = consolidateByUser;
        this.cardSelected = cardSelectedConsolidate;

        if (isChangeDelivery) {
            saveDefaultDeliveryMethod(checkoutModel.getDelivery(), moduleCnC, checkoutModel.getDelivery().isStorePickup());
            return;
        }

        if (isChangePayment) {
            setDefaultPayment(getMethodNickname(checkoutModel.getPaymentMethod()), getPaymentType(checkoutModel.getPaymentMethod()));
            return;
        }
    }

    /**
     * Only a method named "creditCard" (compared without case) yields a nickname, which is the
     * payment name. Every other method, or a null model, yields null.
     */
    private String getMethodNickname(PaymentMethodCheckoutModel content) {
        String methodNickname = null;

        if (content != null && content.getPaymentMethod() != null) {
            if (content.getPaymentMethod().equalsIgnoreCase("creditCard")) {
                methodNickname= content.getPaymentName();
            }
        }

        return methodNickname;
    }

    /**
     * The switch compares exact text and is case-sensitive, unlike getMethodNickname. For example,
     * "Efectivo" maps to "cash" and "paypal" to "payPal", while "CreditCard" still gets a nickname
     * but a null type. Unknown methods give null.
     */
    private String getPaymentType(PaymentMethodCheckoutModel content) {
        String paymentType = null;

        if (content != null && content.getPaymentMethod() != null) {

            switch (content.getPaymentMethod()) {
                case "creditCard":
                    paymentType = "creditCard";
                    break;
                case "Efectivo":
                    paymentType = "cash";
                    break;
                case "Transferencia":
                    paymentType = "transference";
                    break;
                case "CIEBancomer":
                    paymentType = "CIE";
                    break;
                case "paypal":
                    paymentType = "payPal";
                    break;
            }
        }

        return paymentType;
    }

    /**
     * Three cases. Store pickup with an empty moduleCnC saves location type "store" with the store
     * id. Store pickup with a module saves the store as default through addDeliveryStore. Any
     * other delivery saves location type "shippingAddress" by nickname. The DefaultDeliveryMethod
     * response then continues the chain.
     */
    private void saveDefaultDeliveryMethod(DeliveryCheckoutModel content, String moduleCnC, boolean isStorePickup) {

        DefaultDeliveryMethodParams params = new DefaultDeliveryMethodParams();

        if (isStorePickup) {

            if (TextUtils.isEmpty(moduleCnC)) {

                params.setLocationType("store");
                params.setLocationId(content.getId());

                WebServicesManager.getInstance().defaultDeliveryMethod(this, params);

            } else {

                SaveStoreParams savedParams = new SaveStoreParams();
                savedParams.setModuleCnC(moduleCnC);
                savedParams.setLocationId(content.getId());
                savedParams.setDefault(true);

                WebServicesManager.getInstance().addDeliveryStore(this, savedParams);

            }

        } else {

            params.setLocationType("shippingAddress");
            params.setNickname(content.getDeliveryName());

            WebServicesManager.getInstance().defaultDeliveryMethod(this, params);

        }

    }

    /**
     * The PostDefaultPayment response calls confirmPurchase with the stored consolidation and
     * card.
     */
    private void setDefaultPayment(String nickname, String paymentType) {

        WebServicesManager.getInstance().requestPostDefaultPayment(this, nickname, paymentType);

    }


    /**
     * Stamps every item with its group's event type and shipping group id, and splits the items
     * into the user's own products and gift-registry items. The own products come first in one
     * flat list. It syncs the local bag with that list and then gives the view either a flat
     * adapter or a consolidation adapter that keeps the groups.
     */
    private void buildShippingGroups(boolean isConsolidation, List<ModelShippingGroupOnePage> shippingGroups) {

        ArrayList<ModelItemOnePage> homogeneousFullList = new ArrayList<>();
        List<ModelItemOnePage> nonEventList = new ArrayList<>();
        List<ModelItemOnePage> eventList = new ArrayList<>();

        if (shippingGroups != null) {

            // Starts as gift-registry, and only own-product items overwrite it, so the last own
            // item decides. For example, if the only own item is physical, the value is null and
            // the delivery holder is left as fromDto set it. If every item belongs to another
            // person's event, the value stays gift-registry and is applied.
            DeliveryCheckoutModel.HolderType holderType = DeliveryCheckoutModel.HolderType.HOLDER_ONLY_GIFT_REGISTRY;

            for (ModelShippingGroupOnePage shippingGroup : shippingGroups) {

                for (ModelItemOnePage item : shippingGroup.getItems()) {

                    item.setEventType(shippingGroup.getEventType());
                    item.setCommerceItemType(item.getCommerceItemType());
                    item.setShippingGroupId(shippingGroup.getShippingGroupId());

                    // An item counts as the user's own when its group has no event number, or when
                    // the event is one of the user's own events.
                    if (shippingGroup.getEventNumber() == null || shippingGroup.getEventNumber().isEmpty() || productToMyOwnEvent(shippingGroup.getEventNumber())) {
                        item.setTypeProduct("TUS PRODUCTOS");

                        // getCommerceItemType must be non-null here, because equalsIgnoreCase is
                        // called on it.
                        boolean isDigital = item.getCommerceItemType().equalsIgnoreCase("Digital");
                        item.setDownloadableProduct(isDigital);

                        if (isDigital) {

                            // A digital item with an event number (which can only be one of the
                            // user's own events in this branch) keeps gift-registry. A digital
                            // item without an event number, or any physical item, clears the
                            // value.
                            if (shippingGroup.getEventNumber() != null && !shippingGroup.getEventNumber().isEmpty()) {
                                holderType = DeliveryCheckoutModel.HolderType.HOLDER_ONLY_GIFT_REGISTRY;
                            } else {
                                holderType = null;
                            }

                        } else {
                            holderType = null;
                        }
                        nonEventList.add(item);
                    } else {

                        item.setEventNumber(shippingGroup.getEventNumber());

                        // The name is filled only when the item has none. The group's celebrated
                        // name is used first, otherwise the address first and last names joined by
                        // a space, so "A" and "B" give "A B".
                        if (TextUtils.isEmpty(item.getCelebratedName())) {

                            if (!TextUtils.isEmpty(shippingGroup.getCelebrated())) {

                                item.setCelebratedName(shippingGroup.getCelebrated());

                            } else {

                                String celebrated = shippingGroup.getFirstNameAddress() + " " + shippingGroup.getLastNameAddress();
                                item.setCelebratedName(celebrated);
                            }
                        }

                        item.setTypeProduct("MESA DE REGALOS");
                        eventList.add(item);

                    }

                }
            }

            if (holderType != null && !shippingGroups.isEmpty()) {
                checkoutModel.getDelivery().setHolderType(holderType);
            }

            if (nonEventList.size() > 0) {

                homogeneousFullList.addAll(nonEventList);
            }

            if (eventList.size() > 0) {

                homogeneousFullList.addAll(eventList);
            }

            // Reached when every group had no items. The view jumps to the summary, and neither
            // the bag sync nor an adapter happens.
            if (nonEventList.size() == 0 && eventList.size() == 0) {
                getView().forceGoToSummary();
                return;
            }
            ShoppingBagManager.getInstance().updateLocalShoppingBagFromCheckOut(homogeneousFullList, selectedShoppingBagItems);

            // The flat adapter receives the own-first merged list. The consolidation adapter
            // receives the raw groups. Both mark the payment as ready only when a payment method
            // with a payment name exists.
            if (!isConsolidation) {

                OnePageCheckoutAdapter adapter = new OnePageCheckoutAdapter(isFromGRList, this);
                adapter.setConsolidated(isConsolidation);
                adapter.addItems(homogeneousFullList);
                adapter.setListener(listener);
                adapter.setReadyPaymentMethod(checkoutModel.getPaymentMethod() != null && checkoutModel.getPaymentMethod().getPaymentName() != null);
                getView().fillProducts(adapter);
            } else {
                OnePageCheckoutConsolidationAdapter adapter = new OnePageCheckoutConsolidationAdapter(shippingGroups, checkoutModel.getPaymentMethod() != null && checkoutModel.getPaymentMethod().getPaymentName() != null, isFromGRList, listener);
                getView().fillProducts(adapter);
            }

        } else {

            // A null group list sends the app to the home screen without changing checkoutModel.
            ScreenManager.getInstance().forceGoToHome();

        }
    }


    /**
     * Must run after buildShippingGroups, which sets the downloadable flag on the user's own
     * items. It returns true if any item is downloadable. When every item is downloadable, it also
     * sets the delivery holder to HOLDER_DIGITAL, and that includes the case of zero items, where
     * both counters are 0.
     */
    public Boolean containsDigitalProducts() {
        boolean containsDigital = false;
        if (checkoutModel != null && checkoutModel.getModelShippingGroupOnePage() != null) {
            int counterAllProducts = 0;
            int counterAllDigitalProducts = 0;
            for (ModelShippingGroupOnePage shippingGroup : checkoutModel.getModelShippingGroupOnePage()) {

                if (shippingGroup.getItems() != null) {
                    for (ModelItemOnePage item : shippingGroup.getItems()) {

                        ++counterAllProducts;
                        if (item.isDownloadableProduct()) {
                            ++counterAllDigitalProducts;
                            containsDigital = true;
                        }

                    }
                }

            }
            if (counterAllDigitalProducts == counterAllProducts) {
                checkoutModel.getDelivery().setHolderType(DeliveryCheckoutModel.HolderType.HOLDER_DIGITAL);
            }
        }

        return containsDigital;
    }

    /**
     * canHideProgress runs first. For the summary and default-saving operations it keeps the
     * progress dialog and skips super.onSuccessResponse, and it also shows any pending
     * confirmation alert.
     */
    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dtoResponse) {

        //noinspection ConstantConditions
        if (canHideProgress(operation)) {
            super.onSuccessResponse(operation, dtoResponse);
        }

        switch (operation) {

            // Resets the global marketplace and click-and-collect flags and keeps a copy for the
            // insufficient-inventory fallback. fillData is then posted to the current activity's
            // UI thread. The pending alert has already been shown by canHideProgress at this
            // point.
            case GetOrderOnePage:

                pendingAlertToShow = "";
                AppContext.getInstance().getGlobalParams().put("areMkp_ProductsSelected", false);
                AppContext.getInstance().getGlobalParams().put("isClickAndCollectSelected_Mkp", false);
                onePageSummaryDtoTemp = (OnePageSummaryDto) dtoResponse;
                //noinspection ConstantConditions
                AppContext.getInstance().getCurrentActivity().runOnUiThread(() -> OnePageCheckoutPresenter.this.fillData((OnePageSummaryDto) dtoResponse));
                break;

            case GetStep3TokenPaypal:
                validatePayPalToken(dtoResponse);
                break;

            // A non-zero status counts as a failure only when it carries a description. Otherwise
            // the response is treated as success. A removal reloads without EDD and sends the
            // remove-from-cart event. A quantity change shows a confirmation and reloads with EDD.
            // isUpdateProduct keeps fillData from refilling the delivery card.
            case UpdateProductShoppingBag:
                isUpdateProduct = true;
                if (dtoResponse.getStatus().getStatusCode() != 0 && dtoResponse.getStatus().getErrorDescription() != null) {

                    if (lastOperation.equals("REMOVE_ITEM"))
                        sendRemoveFromCartAnalyticsEvent(dtoResponse.getStatus().getErrorDescription());

                    getView().showErrorAlertNotification(dtoResponse.getStatus().getErrorDescription());

                } else {

                    if (lastOperation.equals("REMOVE_ITEM")) {
                        getView().showProgressDialog(null);
                        requestData(isSelectedConsolidation, false, false, false, SelectedStore.getInstance().callDecoupleCartService, SelectedStore.getInstance().callNewOpcService);
                        sendRemoveFromCartAnalyticsEvent(dtoResponse.getStatus().getErrorDescription());
                    } else {
                        getView().showDoneAlertNotification(null, R.string.alert_quantity_changed);
                        getView().showProgressDialog(null);
                        requestData(isSelectedConsolidation, true, false, false, SelectedStore.getInstance().callDecoupleCartService, SelectedStore.getInstance().callNewOpcService);
                    }

                }

                break;

            // The item is already saved for later, so the summary is reloaded with EDD and the
            // view confirms the move.
            case PutSaveForLaterTo:

                getView().showProgressDialog(null);

                requestData(isSelectedConsolidation, true, false, false, SelectedStore.getInstance().callDecoupleCartService, SelectedStore.getInstance().callNewOpcService);
                getView().showDoneAlertNotification(null, R.string.alert_done_save_for_later);
                break;

            // Reloads with defaultShipping set, so the server reapplies the default delivery once
            // the item no longer belongs to the event.
            case DisassociateProductToEvent:

                getView().showProgressDialog(null);

                requestData(isSelectedConsolidation, true, false, true, SelectedStore.getInstance().callDecoupleCartService, SelectedStore.getInstance().callNewOpcService);

                break;

            // The progress dialog shown by confirmPromotion stays up through this reload.
            // isUpdatePromotion makes fillData check the PayPal status again.
            case UpdateProductPromotion:
                isUpdatePromotion = true;
                requestData(isSelectedConsolidation, false, false, false, SelectedStore.getInstance().callDecoupleCartService, SelectedStore.getInstance().callNewOpcService);
                break;

            // When the server asks for a 3DS redirect, ThreeDSWebActivity opens for a result with
            // the WEBOPENPAY ordinal as request code. Otherwise getCards decides between card
            // enrollment and finishing the purchase.
            case GetStep3ConfirmOrder:
                CommitOrderDto commitOrderDto = (CommitOrderDto) dtoResponse;

                if (commitOrderDto.isRedirectTo3Dsecure()) {

                    AppContext.getInstance().getGlobalParams().put("paymentMethod", "credit_card");

                    //noinspection ConstantConditions
                    Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), ThreeDSWebActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("3DSParams", commitOrderDto.getThreeDSParams());
                    intent.putExtras(bundle);
                    //noinspection ConstantConditions
                    AppContext.getInstance().getCurrentActivity().startActivityForResult(intent, ScreenManager.Screens.WEBOPENPAY.ordinal());

                } else {
                    getCards();
                }

                break;

            // The summary is reloaded so the discount appears. The success text comes from remote
            // configuration, and the claimed code is sent to tracking.
            case ClaimCoupon:
                ClaimCouponResultData couponResult = (ClaimCouponResultData) dtoResponse;
                requestData(isSelectedConsolidation, false, false, false, SelectedStore.getInstance().callDecoupleCartService, SelectedStore.getInstance().callNewOpcService);
                String successMessage = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.couponMessageSuccess);
                getView().showDoneAlertNotification(successMessage, 0);
                TrackingManager.getInstance().trackingCartPromotionCodeClick(couponResult.getCouponCode());
                break;

            // Both wallet selection and points selection end in a full reload, on success and on
            // error alike.
            case CheckoutCreditCard:
            case PointsBBVA:
                getView().reloadData();
                break;

            // A positive count shows the promotion-code card with that number. Zero or less shows
            // the empty card, which is also what a failed request shows.
            case GetCoupons:
                couponsList = (OnePageCouponsListDto) dtoResponse;
                int quantity = couponsList.getQuantityOfCouponsAvailable();
                if (quantity > 0) {
                    view.showCardPromotionCodes(quantity);
                } else {
                    view.showCardPromotionCodeEmpty();
                }

                break;

            case removeCoupon:
                getView().hideProgressDialog();
                view.removeCoupon();
                break;

            case CancelBillingAgreement:
                view.showWarningAlertNotification(Utilities.getString(R.string.opc_alert_associate_account_paypal));
                break;

            case ApplyPayPalPromotion:
                view.finishPurchase(checkoutModel);
                break;

            case GetPaymentCards:
                startEnrollProcess((PaymentCardsDto) dtoResponse);
                break;

            // The progress dialog was kept by canHideProgress, so it is removed here before the
            // chain goes on.
            case DefaultDeliveryMethod:

                ScreenManager.getInstance().deleteProgressDialog();

                // Second link of the default-saving chain. With the payment flag set, the
                // payment is saved next; otherwise confirmation starts right away.
                if (isChangePayment) {
                    setDefaultPayment(getMethodNickname(checkoutModel.getPaymentMethod()), getPaymentType(checkoutModel.getPaymentMethod()));
                } else {
                    confirmPurchase(consolidation, cardSelected);
                }

                break;

            // Last link of the default-saving chain. It confirms with the arguments that
            // setConfirmPurchase stored.
            case PostDefaultPayment:

                confirmPurchase(consolidation, cardSelected);

                break;


        }

        lastOperation = "";

    }

    private void onCleanExpressSuccess() {
        view.leaveOnePage();
    }

    /**
     * Renders one summary response. Its order matters: the model is refilled before the adapters
     * are built, the digital check runs after the item flags are set, the buttons and alerts are
     * set, and then the analytics models are rebuilt from the refreshed model.
     */
    private void fillData(OnePageSummaryDto dtoResponse) {

        // An order with no shipping groups leaves the screen before any field changes, so the
        // previous model and dtoResponse stay as they were.
        if (dtoResponse.getShippingGroups().isEmpty()) {
            view.goBack();
            return;
        }

        callNewCommitOrderService = dtoResponse.getCallNewCommitOrderService();

        this.dtoResponse = dtoResponse;

        if (getView() == null) {
            return;
        }
        getView().enableButtonFinalize();

        if (checkoutModel == null) {
            checkoutModel = new CheckoutModel();
        }

        NightBoxDto nightBoxDto = dtoResponse.getNightBox();
        this.nightBoxDto = dtoResponse.getNightBox();

        checkoutModel.fromDto(dtoResponse);
        // Night box counts as active only when the DTO exists and its flag is TRUE; a null flag
        // counts as inactive.
        checkoutModel.getPaymentMethod().setNightBoxActive(nightBoxDto != null && BooleanUtils.isTrue(nightBoxDto.isNightBoxActive()));
        // The consolidation adapter is used only when the server reports a consolidated order and
        // the user chose consolidation.
        buildShippingGroups(checkoutModel.isConsolidated() && consolidateByUser, checkoutModel.getModelShippingGroupOnePage());
        checkoutModel.getPaymentMethod().getModelWallet().setExistDigital(containsDigitalProducts());

        // Plain reloads refill the delivery card. Reloads after a promotion or bag change keep the
        // delivery card that is already shown.
        if (!isUpdatePromotion && !isUpdateProduct) {

            getView().fillDelivery(checkoutModel.getDelivery(), false);
        }

        if (isUpdatePromotion) {

            getView().validatePaypalStatus(checkoutModel.getPaymentMethod());
        }

        getView().fillPaymentMethod(checkoutModel.getPaymentMethod(), false, checkoutModel.getSummary());

        // Resetting here makes the next reload a plain one unless a response sets a flag again.
        // isMkpProducts is cleared and then recomputed by isMarketplaceProducts below.
        isUpdatePromotion = false;
        isUpdateProduct = false;
        isMkpProducts = false;

        // The finalize button is disabled for this card type when the total misses the minimum
        // amount.
        if ("Minipagos".equals(checkoutModel.getPaymentMethod().getCardType()) &&
                !this.dtoResponse.getTotalSummary().isValidMinimumAmount()) {
            getView().disableButton();
        } else {
            getView().enableButtonFinalize();
        }

        // With the two-payment-methods flag, this card type also needs a second card, either
        // picked locally or already held by the server. For example, with the minimum met, the
        // flag set, no cardSelectedEnganche and no Enganche detail, the button stays disabled.
        if ("Minipagos".equals(checkoutModel.getPaymentMethod().getCardType()) &&
                this.dtoResponse.getTotalSummary().isHaveTwoPaymentsMethodsFlag()) {
            if (cardSelectedEnganche == null && this.dtoResponse.getPaymentDetailEnganche() == null) {
                getView().disableButton();
            } else {
                getView().enableButtonFinalize();
            }
        }

        getView().fillCommonData(checkoutModel.getFormattedAmount(), checkoutModel.getProductsCount());
        getView().fillBagSummary(checkoutModel.getSummary(), checkoutModel);
        getView().showCheckboxToSettingMethods(shouldShowCheckBoxDefaults(checkoutModel.getDelivery(), checkoutModel.getPaymentMethod()));
        getView().setConsolidationView(checkoutModel.isConsolidated());

        // Every "!" is removed from the page session id before it is passed to the fingerprint
        // call.
        getView().callFingerPrint(checkoutModel.getPageSessionId().replace("!", ""));


        // The Enganche section follows only the two-payment-methods flag, whatever the card type.
        if (dtoResponse.getTotalSummary().isHaveTwoPaymentsMethodsFlag()) {
            getView().showEnganche(dtoResponse);
        } else {
            getView().hideEnganche();
        }

        getView().checkAlerts(checkoutModel.getPaymentMethod().getWarningMessage(), !checkoutModel.getPaymentMethod().isEligibleForTotal());

        String promoBase = "";

        isMarketplaceProducts();

        // One delivery-estimate event is published per item, all with the shipping address
        // nickname as destination. promoBase keeps the last non-empty promotion description, so
        // items with "A", "" and "B" leave "B".
        for (SummaryShippingGroup shippingGroup : dtoResponse.getShippingGroups()) {
            for (SummaryItem item : shippingGroup.getItems()) {
                String delivBy = dtoResponse.getShippingAddress().getNickName();
                String currentItemName = item.getDisplayItemName();
                String currentSku = item.getSku();
                String currentEddLabel = item.getEstimatedDeliveryDate();
                saveTaggeo(currentEddLabel, delivBy, currentItemName, currentSku);
                promoBase = (TextUtils.isEmpty(item.getPromoDescription())) ? promoBase : item.getPromoDescription();
            }
        }

        // Runs after checkoutModel is refilled, so the changed item can be found in the fresh
        // groups.
        checkSendAddToCartEvent();

        List<ModelItemOnePage> items = new ArrayList<>();
        for (ModelShippingGroupOnePage shippingGroup : checkoutModel.getModelShippingGroupOnePage()) {
            items.addAll(shippingGroup.getItems());
        }

        String cuponVerificadoCheckout = checkoutModel.getCouponCode();
        String cuponUsadoCheckout = (BooleanUtils.isTrue(isExpress)) ? "Express" : "cart";
        // Built as method, space, card type. For example, "creditCard" with card type "X" gives
        // "creditCard X", an empty card type leaves a trailing space, and no method gives null.
        String idTransaccionCheckout = (checkoutModel.getPaymentMethod() != null && !TextUtils.isEmpty(checkoutModel.getPaymentMethod().getPaymentMethod())) ? String.format("%s %s", checkoutModel.getPaymentMethod().getPaymentMethod(), (TextUtils.isEmpty(checkoutModel.getPaymentMethod().getCardType())) ? "" : checkoutModel.getPaymentMethod().getCardType()) : null;
        String pagoCheckout = "0";
        String promocionAplicadaCheckout = (checkoutModel.getPaymentMethod() != null && !TextUtils.isEmpty(checkoutModel.getPaymentMethod().getWarningMessage())) ? checkoutModel.getPaymentMethod().getWarningMessage() : "";
        // Both delivery name and payment method set give "Entrega, Pago". Only the delivery gives
        // "Entrega", only the payment gives "Pago", and neither gives "".
        String pasoCheckout = (!TextUtils.isEmpty(checkoutModel.getPaymentMethod().getPaymentMethod()) && !TextUtils.isEmpty(checkoutModel.getDelivery().getDeliveryName())) ? "Entrega, Pago" : (!TextUtils.isEmpty(checkoutModel.getDelivery().getDeliveryName())) ? "Entrega" : (!TextUtils.isEmpty(checkoutModel.getPaymentMethod().getPaymentMethod())) ? "Pago" : "";
        // "$" and "," are removed before parsing, so "$1,234.50" becomes 1234.5. Any other
        // non-numeric character makes parseDouble throw.
        Double checkoutEventValue = Double.parseDouble(checkoutModel.getSummary().getTotalPrice().replaceAll("[\\$,]", ""));
        Double purchaseEventValue = Double.parseDouble(checkoutModel.getSummary().getTotalPrice().replaceAll("[\\$,]", ""));

        beginCheckoutEventModel = new BeginCheckoutEventModel(cuponVerificadoCheckout, cuponUsadoCheckout, idTransaccionCheckout,
                pagoCheckout, promocionAplicadaCheckout, pasoCheckout, promoBase, "Ecommerce",
                checkoutEventValue,null, purchaseEventValue ,null,null,Utilities.convertFrom(items.toArray(new ModelItemOnePage[0])));
        // A stored email is hashed with encryptSHA256 before it is attached. Without a stored
        // email, "" is used.
        beginCheckoutEventModel.setUserEmail(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail) != null ? UiUtils.encryptSHA256(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail)) : "");


        // For external and internal cards the event action marks the CVV step before the event is
        // sent.
        if (checkoutModel.getPaymentMethod().getHolderType().equals(PaymentMethodCheckoutModel.HolderType.HOLDER_EXTERNAL_CARD) || checkoutModel.getPaymentMethod().getHolderType().equals(PaymentMethodCheckoutModel.HolderType.HOLDER_INTERNAL_CARD))
            beginCheckoutEventModel.setEventAction("Llegada codigo CVV");

        // The begin-checkout event is sent only on the first render after
        // setIsFirstOpenCheckout(true), and not on later reloads.
        if (isFirstOpenCheckout) {
            isFirstOpenCheckout = false;
            TrackingManager.getInstance().trackingBeginCheckout(beginCheckoutEventModel);
        }
    }

    /**
     * Publishes one delivery-estimate analytics event. The bundle keys come from string resources,
     * and the selected store comes from SelectedStore.
     */
    public void saveTaggeo(String currentEddLabel, String delivBy, String currentItemName, String currentSku) {

        Bundle bundle = new Bundle();
        bundle.putString(Utilities.getString(R.string.action_taggeo), "Llegada");
        bundle.putString(Utilities.getString(R.string.phase_taggeo), "Checkout");
        bundle.putString(Utilities.getString(R.string.delivery_options), "");
        bundle.putString(Utilities.getString(R.string.delivery_estimation), currentEddLabel);
        bundle.putString(Utilities.getString(R.string.delivery_destination), delivBy);
        bundle.putString(Utilities.getString(R.string.selected_store), SelectedStore.getInstance().storeName);
        bundle.putString(Utilities.getString(R.string.name_taggeo), currentItemName);
        bundle.putString(Utilities.getString(R.string.sku_taggeo), currentSku);
        bundle.putString(Utilities.getString(R.string.sku_especifico), currentSku); // sku especifico
        bundle.putString("seccion", "Ecommerce"); // seccion
        LiverpoolAnalytics.publish("estimacion_entrega", bundle, ShoppingAppApplication.getAppContext());
    }

    /**
     * The checkbox is offered when either side can be saved as a new default. Delivery qualifies
     * when it is a real address type that is not default. Payment qualifies when a method exists
     * that is not default. For example, a default address with a non-default card gives true.
     */
    private boolean shouldShowCheckBoxDefaults(DeliveryCheckoutModel deliveryContent, PaymentMethodCheckoutModel paymentContent) {

        boolean toReturn = false;

        if (deliveryContent != null &&
                !deliveryContent.getHolderType().equals(DeliveryCheckoutModel.HolderType.HOLDER_WITHOUT_ADDRESS) &&
                !deliveryContent.getHolderType().equals(DeliveryCheckoutModel.HolderType.HOLDER_DIGITAL) &&
                !deliveryContent.getHolderType().equals(DeliveryCheckoutModel.HolderType.HOLDER_ONLY_GIFT_REGISTRY) &&
                !deliveryContent.getHolderType().equals(DeliveryCheckoutModel.HolderType.HOLDER_ADDRESS_ASSOCIATED_TO_GR) &&
                !deliveryContent.isDefault()) {
            toReturn = true;
        }

        if (paymentContent != null &&
                !paymentContent.getHolderType().equals(PaymentMethodCheckoutModel.HolderType.HOLDER_WITHOUT_PAYMETHOD) &&
                !paymentContent.isDefault()) {
            toReturn = true;
        }

        return toReturn;
    }

    /**
     * A null response or a null status does nothing. A non-zero status shows the error. A zero
     * status whose text matches the ok string (ignoring case) redirects to PayPal Express, unless
     * night box is reported active, in which case an alert is shown instead.
     */
    private void validatePayPalToken(AtgAdapterDto dtoResponse) {
        PaypalTokenData response = (PaypalTokenData) dtoResponse;

        if (response != null && response.getStatus() != null) {
            if (response.getStatus().getStatusCode() != 0) {
                view.showErrorAlertNotification(response.getStatus().getErrorDescription());
                return;
            }

            if (response.getStatus().getStatusCode() == 0 && response.getStatus().getStatus().equalsIgnoreCase(Utilities.getString(R.string.ok))) {
                if (response.getNightBoxActive() != null) {
                    if (response.getNightBoxActive()) {
                        //noinspection ConstantConditions
                        AppContext.getInstance().getCurrentActivity().showAlert(true, Utilities.getString(R.string.atencion), Utilities.getString(R.string.msgNightBox));
                    } else {
                        view.gotoExpressPaypal(response.getLandingUrl(), response.getToken(), response.getSuccessUrl(), response.getErrorUrl());
                    }
                } else {
                    view.gotoExpressPaypal(response.getLandingUrl(), response.getToken(), response.getSuccessUrl(), response.getErrorUrl());
                }
            }
        }
    }


    /**
     * Tracking comes first, chosen by operation and by exact error text. Then the progress dialog
     * is hidden where allowed, and then an operation-specific UI reaction follows.
     */
    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {

        if (operation == AtgAdapterClient.Operation.ClaimCoupon && dto.getStatus().getErrorDescription().equals("El código de promoción que ingresaste no es válido.")) {
            TrackingManager.getInstance().trackingError(TrackingPhase.OPC.toString(), TrackingError.InvalidPromotionCode.toString(), AppContext.getInstance().getUserID());
        } else if (dto.getStatus().getErrorDescription().equals("No contamos con el inventario suficiente")) {
            fillData(onePageSummaryDtoTemp);
            TrackingManager.getInstance().trackingError(TrackingPhase.OPC.toString(), TrackingError.InsufficientInventory.toString(), AppContext.getInstance().getUserID());
        } else if (operation == AtgAdapterClient.Operation.GetStep3ConfirmOrder) {
            TrackingManager.getInstance().trackingError(TrackingPhase.OPC.toString(), TrackingError.TransactionNotProcessed.toString(), AppContext.getInstance().getUserID());
        }

        //noinspection ConstantConditions
        if (canHideProgress(operation) || operation == AtgAdapterClient.Operation.DefaultDeliveryMethod
                || operation == AtgAdapterClient.Operation.PostDefaultPayment) {
            getView().hideProgressDialog();
        }

        // The error text is kept and the screen reloads. canHideProgress shows the text when the
        // reload arrives, and the finalize button is enabled again right away.
        if (operation == AtgAdapterClient.Operation.GetStep3ConfirmOrder) {
            pendingAlertToShow = dto.getStatus().getErrorDescription();
            getView().reloadData();
            view.enableButtonFinalize();

        } else if (operation == AtgAdapterClient.Operation.GetOrderOnePage) {
            view.hideProgressDialog();
            view.goBack();
        } else if (operation == AtgAdapterClient.Operation.GetCoupons) {
            view.showCardPromotionCodeEmpty();
        } else if (operation == AtgAdapterClient.Operation.CheckoutCreditCard || operation == AtgAdapterClient.Operation.PointsBBVA) {
            getView().reloadData();
        } else {
            view.showErrorAlertNotification(dto.getStatus().getErrorDescription());
        }

        lastOperation = "";

    }

    /**
     * Besides its result, this has a side effect: for the three listed operations it shows any
     * pending confirmation alert. It returns false for them so that their own handlers manage the
     * progress dialog.
     */
    private boolean canHideProgress(AtgAdapterClient.Operation operation) {

        boolean canHideProgress = true;

        switch (operation) {

            case PostDefaultPayment:
            case DefaultDeliveryMethod:
            case GetOrderOnePage:
                if (!TextUtils.isEmpty(pendingAlertToShow)) {
                    String text = pendingAlertToShow;
                    view.showErrorAlertNotification(text);
                }

                canHideProgress = false;
                break;

        }

        return canHideProgress;

    }

    /**
     * Returns "" before the first summary or when the formatted amount is empty.
     */
    public String getTotalAmount() {

        String amount = "";

        if (checkoutModel != null && !TextUtils.isEmpty(checkoutModel.getFormattedAmount())) {
            amount = checkoutModel.getFormattedAmount();
        }

        return amount;
    }

    /**
     * Validates the model, the selected event and the typed card fields first. A failed validation
     * shows the alerts and re-enables the button. A passing one sends the gift-registry address
     * when needed, then takes the PayPal branch or the card branch. When there is no payment
     * method, nothing is sent.
     */
    public void confirmPurchase(boolean consolidateByUser, CardStep2Model cardSelectedConsolidate) {

        this.consolidateByUser = consolidateByUser;

        StatusCheckoutData statusCheckoutData = ValidateCheckoutData.validateCheckout(checkoutModel, eventSelected, cvv, month, year, isAllDigital());

        if (statusCheckoutData.getType().equals(StatusCheckoutData.StatusType.alert_correct)) {

            // The delivery-address request is only sent here, without waiting for its result, and
            // the payment step starts right after it.
            if (checkoutModel.getDelivery() != null &&
                    checkoutModel.getDelivery().getHolderType().equals(DeliveryCheckoutModel.HolderType.HOLDER_ADDRESS_ASSOCIATED_TO_GR)) {
                settingDeliveryMethod(checkoutModel.getDelivery(), eventSelected);
            }

            if (checkoutModel.getPaymentMethod() != null) {
                if (checkoutModel.getPaymentMethod().getHolderType().equals(PaymentMethodCheckoutModel.HolderType.HOLDER_PAYPAL)) {

                    AppContext.getInstance().getGlobalParams().put("paymentMethod", "paypal");
                    // With the Firebase new-PayPal switch on, the stored finance option is applied
                    // and its response finishes the purchase. Otherwise a PayPal token is
                    // requested and its response redirects to PayPal Express.
                    if (FirebaseManager.getInstance().isNewPaypal()) {
                        applyPayPalPromotion();
                    } else {
                        confirmPaypal(consolidateByUser);
                    }


                } else {
                    settingSecureElementsCreditCard(cardSelectedConsolidate);
                }
            }

        } else {
            getView().showAlertsByValidationOnModel(statusCheckoutData, checkoutModel);
            getView().enableButtonFinalize();
        }
    }


    protected boolean isGuatemalaAddress() {
        return ValidateCheckoutData.isGuatemalaAddress(checkoutModel.getDelivery());
    }

    /**
     * consolidateByUser is sent as the text "true" or "false".
     */
    private void confirmPaypal(boolean consolidateByUser) {
        getWebServiceManager().requestTokenPaypal(this, new ProcessPaypalGetTokenParams(String.valueOf(consolidateByUser)));
    }

    /**
     * Needs params from settingSecureElementsCreditCard. The GetStep3ConfirmOrder response leads
     * to 3DS, enrollment or finishPurchase, and its failure triggers the reload-with-alert path.
     */
    private void confirm() {

        view.showProgressDialog(null);

        params.setSource(SourceLiverpool.Shapp.getSource());
        params.setDeviceId(Utilities.getRucAndroidDeviceID());

        getWebServiceManager().requestOrderConfirmation(this, params);
    }

    /**
     * Adds the second card's CVV (or "" when it has none) and its expiry. The expiry must be month
     * and year joined by "/", so "08/27" gives month2 "08" and year2 "27". Nothing is added when
     * no second card is set or when it has already passed validation.
     */
    private void validateCardSelectedEnganche() {
        if (cardSelectedEnganche != null && !rucEngancheValidate) {
            params.setCvv2(Optional.ofNullable(cardSelectedEnganche.getCardCvv()).orElse(""));

            String expirationDate = cardSelectedEnganche.getCardExpirationDate();
            if (expirationDate != null && !expirationDate.isEmpty()) {
                String[] dateParts = expirationDate.split("/");
                params.setMonth2(dateParts[0]);
                params.setYear2(dateParts[1]);
            }
        }
    }

    /**
     * Marks the pending bag update as a removal and sends quantity "0". It then publishes the
     * removal analytics bundle and builds the event model that the bag-update response sends
     * later.
     */
    public void actionDeleteItem(ModelItemOnePage item) {

        lastOperation = "REMOVE_ITEM";
        updateShoppingBag(item.getCommerceItemId(), "0");

        TrackingManager.getInstance().trackingCartProductDelete(item.getSku(), "", "", "");

        // If a stored size-recommender entry matches the product id (ignoring case), the
        // attribution becomes "Y" and the recommended size becomes that entry's display size, or
        // "" when it has none. Otherwise it stays "N" with the item's own size. The first match
        // wins.
        ArrayList<ObjectSize> sizeList = AppContext.getSizes();
        String clothingSize = item.getClothingSize();
        String resultadoRecomendador = "N";

        if (sizeList.size() > 0) {
            for (ObjectSize objectSize : sizeList) {
                if (!TextUtils.isEmpty(objectSize.getProductId())) {
                    if (item.getProductId().equalsIgnoreCase(objectSize.getProductId())) {
                        resultadoRecomendador = "Y";
                        clothingSize = !TextUtils.isEmpty(objectSize.getDisplaySize()) ? objectSize.getDisplaySize() : "";
                        break;
                    }
                }

            }
        }

        List<String> list;
        list = new ArrayList<>();

        // A seller name gives "marketplace - " plus that name; otherwise the fixed store label is
        // used.
        String brand = item.getSellerName() != null && !item.getSellerName().isEmpty() ? "marketplace - " + item.getSellerName() : "ExampleStore";

        Bundle paramBundle = new Bundle();
        paramBundle.putString(Utilities.getString(R.string.eventCategory), "ecommerce");
        paramBundle.putString(Utilities.getString(R.string.eventAction), "removeFromCart");
        paramBundle.putString(Utilities.getString(R.string.eventLabel), "remove");
        paramBundle.putString(Utilities.getString(R.string.qty_analytics), String.valueOf(item.getQuantity()));
        paramBundle.putString(Utilities.getString(R.string.name_analytics), item.getDisplayItemName());
        paramBundle.putString(Utilities.getString(R.string.sku_generic), item.getProductId());
        paramBundle.putString(Utilities.getString(R.string.category_analytics), item.getCategoryName());
        paramBundle.putString(Utilities.getString(R.string.brand), item.getBrand());
        paramBundle.putString(Utilities.getString(R.string.price), String.valueOf(item.getSalePrice()));
        paramBundle.putString(Utilities.getString(R.string.MarketPlace), brand);
        paramBundle.putString(Utilities.getString(R.string.priceBase), String.valueOf(item.getListPrice()));
        paramBundle.putString(Utilities.getString(R.string.priceWithTax), "0");
        paramBundle.putString(Utilities.getString(R.string.talla), item.getClothingSize());
        paramBundle.putString(Utilities.getString(R.string.color), item.getClothingColor());
        paramBundle.putString(Utilities.getString(R.string.sku_specific), item.getSku());
        paramBundle.putString(Utilities.getString(R.string.material_analytics), item.getMaterial());
        paramBundle.putString(Utilities.getString(R.string.texture), item.getTexture());
        paramBundle.putString(Utilities.getString(R.string.recommendedSize), clothingSize);
        paramBundle.putString(Utilities.getString(R.string.recommenderAttribution), resultadoRecomendador);
        // event Name
        paramBundle.putString("eventName",Utilities.getString(R.string.customRemoveCart));
        // remove from Cart
        paramBundle.putString("removeFromCart", "1");

        //Sumamos los productos
        if (!TextUtils.isEmpty(item.getDisplayItemName())) {
            // Commas and semicolons are removed from the name because product_prop separates its
            // fields with ";".
            list.add("eVar13=" + item.getDisplayItemName().replace(",", "").replace(";", ""));
        }

        if (!TextUtils.isEmpty(item.getProductId())) {
            list.add("eVar21=" + item.getProductId());
        }

        if (!TextUtils.isEmpty(item.getCategoryName())) {
            list.add("eVar23=" + item.getCategoryName());
        }

        list.add("eVar47=N/A");

        if (!TextUtils.isEmpty(item.getBrand())) {
            list.add("eVar16=" + item.getBrand());
        }

        // String.valueOf never returns an empty string, so the sale price and list price entries
        // are always appended, and a null price appears as "null".
        if (!TextUtils.isEmpty(String.valueOf(item.getSalePrice()))) {
            list.add("eVar18=" + item.getSalePrice());
        }

        if (!TextUtils.isEmpty(brand)) {
            list.add("eVar41=" + brand);
        }

        if (!TextUtils.isEmpty(String.valueOf(item.getListPrice()))) {
            list.add("eVar17=" + item.getListPrice());
        }

        list.add("eVar19=0");

        if (!TextUtils.isEmpty(item.getClothingSize())) {
            list.add("eVar20=" + item.getClothingSize());
        }

        if (!TextUtils.isEmpty(item.getClothingColor())) {
            list.add("eVar44=" + item.getClothingColor());
        }

        if (!TextUtils.isEmpty(item.getSku())) {
            list.add("eVar22=" + item.getSku());
        }

        if (!TextUtils.isEmpty(item.getMaterial())) {
            list.add("eVar45=" + item.getMaterial());
        }

        if (!TextUtils.isEmpty(item.getTexture())) {
            list.add("eVar46=" + item.getTexture());
        }

        if (!TextUtils.isEmpty(clothingSize)) {
            list.add("eVar42=" + clothingSize);
        }

        if (!TextUtils.isEmpty(resultadoRecomendador)) {
            list.add("eVar43=" + resultadoRecomendador);
        }

        // Format: category;name;quantity;quantity times sale price;;entries joined by "|". For
        // example, category "Shoes", name "Red, Shoe", quantity 2 and price 100.0 give "Shoes;Red
        // Shoe;2;200.0;;eVar13=Red Shoe|…".
        String product_prop = item.getCategoryName() + ";" + item.getDisplayItemName().replace(",", "").replace(";", "") + ";" + item.getQuantity() + ";" + (item.getSalePrice() * item.getQuantity()) + ";;" + TextUtils.join("|", list);
        paramBundle.putString("&&products", product_prop);
        paramBundle.putString("seccion", "Ecommerce");

        LiverpoolAnalytics.publish(Utilities.getString(R.string.customRemoveCart), paramBundle, ShoppingAppApplication.getAppContext());

        removeFromCartEventModel = new RemoveFromCartEventModel(null, "Ecommerce", item.getSalePrice(),
                null, item.getTotalPrice(),null, Utilities.convertFrom(new ModelItemOnePage[]{item}));

    }

    /**
     * ShoppingBagManager reports back to this presenter, and the DisassociateProductToEvent
     * response reloads the summary with defaultShipping set.
     */
    public void disassociate(String itemId, String currentView) {
        //noinspection ConstantConditions
        getView().showProgressDialog(Utilities.getString(R.string.loading));
        ShoppingBagManager.getInstance().disassociateGiftProductForOPC(itemId, currentView, this);
    }

    /**
     * Marked as a step-3 update. The response arrives as UpdateProductShoppingBag, where
     * lastOperation tells a removal (quantity "0" from actionDeleteItem) from a quantity change.
     */
    public void updateShoppingBag(String itemId, String quantity) {
        getView().showProgressDialog(null);
        UpdateBagParams updateBagParams = new UpdateBagParams();
        updateBagParams.setQuantity(quantity);
        updateBagParams.setCommerceId(itemId);
        updateBagParams.setIsStep3("true");
        ShoppingBagManager.getInstance().updateBag(this, updateBagParams, false);
    }

    /**
     * Looks up the trimmed SKU in the minimum-pieces map. It returns null when the map is missing
     * or has no entry for that SKU.
     */
    public MinPiecesObject checkMinPieces(ModelItemOnePage item) {
        if (MinPieces.getInstance().getMinimous() != null && MinPieces.getInstance().getMinimous().containsKey(item.getSku().trim())) {
            return (MinPiecesObject) MinPieces.getInstance().getMinimous().get(item.getSku().trim());
        }

        return null;
    }


    /**
     * Compares event ids without case. A null or empty profile list always gives false.
     */
    public boolean productToMyOwnEvent(String eventId) {

        boolean itsForMe = false;
        //noinspection ConstantConditions
        if (eventsProfile != null && !eventsProfile.isEmpty()) {

            for (EventInfoDto eventInfo : eventsProfile) {
                if (eventInfo.getEventId().equalsIgnoreCase(eventId)) {
                    itsForMe = true;
                    break;
                }
            }
        }

        return itsForMe;
    }

    /**
     * Converts a checkout item into the bag's shipment model for save-for-later. Optional
     * attributes get a label prefix, such as "Color: Red", or "" when absent, and matching exists
     * flags. The event group map holds one entry keyed by the item's event number with only this
     * item.
     */
    public ProductsShipmentModel changeModel(ModelItemOnePage item) {

        ProductsShipmentModel productsShipmentModel = new ProductsShipmentModel();

        productsShipmentModel.setEvent(item.getEventNumber());
        productsShipmentModel.setCelebrated(item.getCelebratedName());
        productsShipmentModel.setProductType(item.getCommerceItemType());
        productsShipmentModel.setShippingGroupId(item.getShippingGroupId());
        productsShipmentModel.setCommerceItemId(item.getCommerceItemId());
        productsShipmentModel.setCatalogRefId(item.getSku());
        productsShipmentModel.setProductsSku("SKU:" + item.getSku());
        productsShipmentModel.setSku("SKU:" + item.getSku());
        productsShipmentModel.setTitle(item.getDisplayItemName());
        productsShipmentModel.setTitle(item.getDisplayItemName());
        productsShipmentModel.setUrlImage(item.getImageURL());
        productsShipmentModel.setQuantity(item.getQuantity().toString());

        String color = (!TextUtils.isEmpty(item.getClothingColor())) ? "Color: " + item.getClothingColor() : "";
        productsShipmentModel.setColor(color);

        String clothingSize = (!TextUtils.isEmpty(item.getClothingSize())) ? "Talla: " + item.getClothingSize() : "";
        productsShipmentModel.setSize(clothingSize);
        String dimension = (!TextUtils.isEmpty(item.getDimension())) ? "Dimension: " + item.getDimension() : "";
        productsShipmentModel.setDimension(dimension);
        String texture = (!TextUtils.isEmpty(item.getTexture())) ? "Textura: " + item.getTexture() : "";
        productsShipmentModel.setTexture(texture);
        String material = (!TextUtils.isEmpty(item.getMaterial())) ? "Materiales: " + item.getMaterial() : "";
        productsShipmentModel.setMaterials(material);

        productsShipmentModel.setExistsColor(!TextUtils.isEmpty(item.getClothingColor()));
        productsShipmentModel.setExistsSize(!TextUtils.isEmpty(item.getClothingSize()));
        productsShipmentModel.setExistsDimension(!TextUtils.isEmpty(item.getDimension()));
        productsShipmentModel.setExistsTexture(!TextUtils.isEmpty(item.getTexture()));
        productsShipmentModel.setExistsEdd(!TextUtils.isEmpty(item.getEdd()));

        // Missing prices become "", which also sets the matching exists flag to false below.
        String formattedTotalPrice = item.getTotalPriceWithDiscount() != null ? Toolbox.formatToCurrency(item.getTotalPriceWithDiscount()) : "";
        String formattedSalePrice = item.getSalePrice() != null ? Toolbox.formatToCurrency(item.getSalePrice()) : "";
        productsShipmentModel.setFistPrice(formattedTotalPrice);
        productsShipmentModel.setSecondPrice(formattedSalePrice);
        productsShipmentModel.setGift(item.isGift());
        productsShipmentModel.setExistsFistPrice(!TextUtils.isEmpty(productsShipmentModel.getFistPrice()));
        productsShipmentModel.setExistsSecondPrice(!TextUtils.isEmpty(productsShipmentModel.getSecondPrice()));

        productsShipmentModel.setHeader(false);

        productsShipmentModel.setExistsGiftMessageOptions(item.getGiftWrapOptions() != null);

        if (productsShipmentModel.isExistsGiftMessageOptions()) {
            productsShipmentModel.setGiftWrapOptions(item.getGiftWrapOptions());
        }

        HashMap<String, GroupEvent> eventGroups = new HashMap<>();

        List<String> commerceIds = new ArrayList<>();
        commerceIds.add(item.getCommerceItemId());
        eventGroups.put(item.getEventNumber(), new GroupEvent(commerceIds, item.getEventGiftMessage()));

        productsShipmentModel.setGroupEvent(eventGroups);


        return productsShipmentModel;

    }

    /**
     * The UpdateProductPromotion response reloads the summary. This dialog stays up until that
     * reload is rendered.
     */
    public void confirmPromotion(UpdatePromotionParams promotionParams) {
        getView().showProgressDialog(null);
        getWebServiceManager().requestUpdatePromo(this, promotionParams);
    }

    /**
     * Moves this single item, and the PutSaveForLaterTo response reloads the summary. Tracking is
     * sent right after the request, without waiting for the result.
     */
    public void saveForLaterProduct(ModelItemOnePage item) {
        ProductsShipmentModel productsShipmentModel = changeModel(item);
        ShoppingBagManager.getInstance().moveToSaved(this, Collections.singletonList(productsShipmentModel));

        String type = Utilities.getString(productsShipmentModel.isDigital() ? R.string.tipo_digital : R.string.tipo_fisico);

        TrackingManager.getInstance().trackingSaveForLater(productsShipmentModel.getTitle(), productsShipmentModel.getProductsSku(), "", type, "", productsShipmentModel.getFistPrice());

        TrackingManager.getInstance().trackingClickButton(Utilities.getString(R.string.button_save_for_later), productsShipmentModel.getTitle(), "Cart");
    }

    /**
     * No progress dialog is shown. Success reloads the summary and tracks the code, and an
     * invalid-code failure is tracked separately.
     */
    public void claimCoupon(String couponCode) {
        ClaimCouponParams claimCouponParams = new ClaimCouponParams();
        claimCouponParams.setCouponCode(couponCode);
        WebServicesManager.getInstance().requestClaimCoupon(this, claimCouponParams);
    }

    /**
     * params starts with empty card fields. External and internal cards take the typed CVV and
     * expiry. Other holders take them from the consolidated card, unless the holder is
     * wallet-only, and that card's encrypted number replaces the one on the payment method. With
     * no card, the empty fields remain.
     */
    public void settingSecureElementsCreditCard(CardStep2Model cardSelectedConsolidated) {
        params = new ConfirmPurchase3DSParams(consolidateByUser, "", "", "", callNewCommitOrderService);

        if (checkoutModel.getPaymentMethod().getHolderType().equals(PaymentMethodCheckoutModel.HolderType.HOLDER_EXTERNAL_CARD)
                || checkoutModel.getPaymentMethod().getHolderType().equals(PaymentMethodCheckoutModel.HolderType.HOLDER_INTERNAL_CARD)) {
            params = new ConfirmPurchase3DSParams(consolidateByUser, cvv, month, year, callNewCommitOrderService);
        } else {
            if (cardSelectedConsolidated != null) {
                if (!checkoutModel.getPaymentMethod().getHolderType().equals(PaymentMethodCheckoutModel.HolderType.HOLDER_ONLY_WALLET)) {
                    params = new ConfirmPurchase3DSParams(consolidateByUser, cardSelectedConsolidated.getCardCvv(),
                            cardSelectedConsolidated.getCardExpirationMonth(),
                            cardSelectedConsolidated.getCardExpirationYear(), callNewCommitOrderService);
                    if (!Strings.isNullOrEmpty(cardSelectedConsolidated.getCreditCardModel().getEncryptedCreditCardNumber())) {
                        checkoutModel.getPaymentMethod().setEncryptedCardNumber(cardSelectedConsolidated.getCreditCardModel().getEncryptedCreditCardNumber());
                    }
                }
            }

        }

        view.showProgressDialog(null);

        executeRucProcess();
    }

    /**
     * validateCardSelectedEnganche runs first so that params carries the second card before any
     * validation reads it. If the main method needs validation, its success continues with the
     * Enganche check and then confirm. If not, only an existing Enganche detail decides between
     * its validation and a direct confirm. The CVV tracking is sent after the flow starts,
     * whatever the result.
     */
    private void executeRucProcess() {

        PaymentMethodCheckoutModel paymentMethod = checkoutModel.getPaymentMethod();
        validateCardSelectedEnganche();

        if (shouldExecuteRucProcess(paymentMethod)) {
            executeRucValidation(paymentMethod, getHandler(() -> {
                setActivity(view);
                executeRucEnganche();
                return null;
            }, () -> {
                view.enableButtonFinalize();
                return null;
            }), false);
        } else {
            if (dtoResponse.getPaymentDetailEnganche() != null) {
                PaymentMethodCheckoutModel paymentMethodEnganche = checkoutModel.getPaymentMethodEnganche();
                if (shouldExecuteRucProcess(paymentMethodEnganche)) {
                    executeRucEnganche();
                } else {
                    confirm();
                }
            } else {
                confirm();
            }
        }

        if (paymentMethod != null && (paymentMethod.getHolderType().equals(PaymentMethodCheckoutModel.HolderType.HOLDER_EXTERNAL_CARD) ||
                paymentMethod.getHolderType().equals(PaymentMethodCheckoutModel.HolderType.HOLDER_INTERNAL_CARD)))
            trackingBeginCheckout("Envio codigo CVV");


    }

    /**
     * Wraps two callbacks as a RucHandler. On error, onError runs first, and a non-null message
     * then hides the progress dialog and shows the message.
     */
    private RucHandler getHandler(Function0<Void> onSuccess, Function0<Void> onError) {
        return new RucHandler() {
            @Override
            public void handleRucPostFlow() {
                onSuccess.invoke();
            }

            @Override
            public void showErrorMessage(String errorMessage) {
                if (onError != null){
                    onError.invoke();
                }
                if(errorMessage != null){
                    showError(errorMessage);
                }
            }
        };
    }
    /**
     * If the Enganche method needs validation, it is validated, and success marks it validated and
     * confirms. Failure clears that mark and re-enables the finalize button. Otherwise the order
     * is confirmed directly.
     */
    private void executeRucEnganche() {
        PaymentMethodCheckoutModel paymentMethodEnganche = checkoutModel.getPaymentMethodEnganche();
        if (shouldExecuteRucProcess(paymentMethodEnganche)) {
            executeRucValidation(paymentMethodEnganche, getHandler(() -> {
                rucEngancheValidate = true;
                setActivity(view);
                confirm();
                return null;
            }, () -> {
                rucEngancheValidate = false;
                view.enableButtonFinalize();
                return null;
            }), true);
        } else {
            confirm();
        }
    }

    /**
     * Validation is needed only when rucPresenter is enabled, the card type is institutional, VPL
     * card data exists, and the card is neither friction-free nor auto-enrolled.
     */
    private boolean shouldExecuteRucProcess(PaymentMethodCheckoutModel paymentMethod) {
        //noinspection ConstantConditions
        return paymentMethod != null && paymentMethod.getVplCardData() != null && rucPresenter.isRucEnabled()
                && rucPresenter.isInstitutionalCard(paymentMethod.getCardType()) && !paymentMethod.getVplCardData().isFrictionFree()
                && !paymentMethod.getVplCardData().isAutoEnroll();
    }

    /**
     * rucPresenter is a shared instance, so its view and handler are set again before each
     * validation. That way the result reaches this flow, and the Enganche step can reuse the same
     * instance.
     */
    private void executeRucValidation(PaymentMethodCheckoutModel paymentMethodModel, RucHandler rucHandler, boolean isEnganche) {
        rucPresenter.setView(super.getView());
        RucCardModel rucCardModel = new RucCardModel(paymentMethodModel, params, isEnganche);
        rucPresenter.setHandler(rucHandler);
        rucPresenter.untrustedCardValidation(rucCardModel, paymentMethodModel.getVplCardData().isVirtual());
    }


    /**
     * Passes the enrollment preparation result to the controller that started it from
     * startEnrollProcess.
     */
    public void handlePrepareEnrollResponse(EnrollmentDto dtoResponse, String enrollmentKey) {
        enrollmentController.handlePrepareEnrollResponse(dtoResponse, enrollmentKey);
    }

    public String getCardType() {
        return checkoutModel.getPaymentMethod().getCardType();
    }

    /**
     * The parameter named checkoutModel is the delivery model and hides the field of the same
     * name. Store pickup sends the store id and state. Otherwise the profile address id and
     * nickname are sent. An event adds its id, and its recipient index falls back to "0".
     */
    private void settingDeliveryMethod(DeliveryCheckoutModel checkoutModel, EventInfoGrAddress event) {
        if (checkoutModel == null) {
            return;
        }
        DeliveryAddressParams deliveryAddressParams = new DeliveryAddressParams();

        if (checkoutModel.isStorePickup()) {

            deliveryAddressParams.setProfileAddress(String.valueOf(false));
            deliveryAddressParams.setLocationId(checkoutModel.getId());
            deliveryAddressParams.setSelectedStateId(checkoutModel.getStoreStateId());
            deliveryAddressParams.setShipToStore(String.valueOf(true));
        } else {

            deliveryAddressParams.setAddressNickname(checkoutModel.getDeliveryName());
            deliveryAddressParams.setAddressId(checkoutModel.getId());
            deliveryAddressParams.setProfileAddress(String.valueOf(true));
        }

        if (event != null) {
            deliveryAddressParams.setEventRecipientIndex(event.getRecipientIndex() != null ? event.getRecipientIndex() : "0");
            deliveryAddressParams.setEventId(event.getEventId());
        }

        WebServicesManager.getInstance().deliveryAddress((AtgAdapterClientController.AtgAdapterClientListener) this, deliveryAddressParams);
    }

    /**
     * Stored until confirmPurchase validates them and settingSecureElementsCreditCard copies them
     * into params.
     */
    public void secureElement(String month, String year, String cvv) {
        this.month = month;
        this.year = year;
        this.cvv = cvv;
    }


    /**
     * Without a wallet model, no additional method is set. Otherwise it is the wallet alone, or
     * the wallet as an additional method when more payment is needed. A friction-free or
     * auto-enrolled card is sent as trusted. The CheckoutCreditCard response reloads the screen.
     */
    public void onSelectWallet() {
        getView().showProgressDialog(null);
        ChkCreditCardParams params = new ChkCreditCardParams();
        if (checkoutModel.getPaymentMethod().getModelWallet() != null) {
            if (!checkoutModel.getPaymentMethod().getModelWallet().isAdditionalPaymentNeeded()) {
                params.setAdditionalPaymentMethod(ChkCreditCardParams.OPTION_DIGITAL_WALLET);
            } else {
                params.setAdditionalPaymentMethod(ChkCreditCardParams.OPTION_DIGITAL_WALLET_AS_ADDITIONAL);
            }
        }

        AppContext.getInstance().getGlobalParams().put("PARAM_PAYMENT_METHOD_CHANGED_ONEPAGE_WALLET", true);

        if (checkoutModel.getPaymentMethod() != null && checkoutModel.getPaymentMethod().getVplCardData() != null &&
                (checkoutModel.getPaymentMethod().getVplCardData().isFrictionFree() ||
                        checkoutModel.getPaymentMethod().getVplCardData().isAutoEnroll())) {
            params.setCardTrusted(true);
        }

        params.setSource(SourceLiverpool.Shapp.getSource());
        params.setDeviceId(Utilities.getRucAndroidDeviceID());

        WebServicesManager.getInstance().requestCreditCard(this, params);
    }

    /**
     * Removes the wallet. As with selection, the global flag marks a payment change, and the
     * response reloads the screen.
     */
    public void onDeselectWallet() {

        getView().showProgressDialog(null);
        ChkCreditCardParams params = new ChkCreditCardParams();
        params.setAdditionalPaymentMethod(ChkCreditCardParams.OPTION_REMOVE_DIGITAL_WALLET);

        AppContext.getInstance().getGlobalParams().put("PARAM_PAYMENT_METHOD_CHANGED_ONEPAGE_WALLET", true);

        params.setSource(SourceLiverpool.Shapp.getSource());
        params.setDeviceId(Utilities.getRucAndroidDeviceID());

        WebServicesManager.getInstance().requestCreditCard(this, params);
    }

    public void setConsolidateByUser(boolean consolidateByUser) {
        this.consolidateByUser = consolidateByUser;
    }

    public String getOrderId() {
        return checkoutModel.getOrderID();
    }

    /**
     * Needs a rendered summary, because it reads the delivery holder type without a null check.
     */
    public boolean isAllDigital() {
        return checkoutModel.getDelivery().getHolderType() == DeliveryCheckoutModel.HolderType.HOLDER_DIGITAL;
    }

    public CheckoutModel getCheckoutModel() {
        return checkoutModel;
    }

    public boolean isArrival() {
        return OnePageCheckoutPresenter.isArrival;
    }

    public static void setArrival(boolean arrival) {
        OnePageCheckoutPresenter.isArrival = arrival;
    }

    public boolean isAdd() {
        return OnePageCheckoutPresenter.isAdd;
    }

    public static void setAdd(boolean add) {
        OnePageCheckoutPresenter.isAdd = add;
    }

    public boolean isClick() {
        return OnePageCheckoutPresenter.isClick;
    }

    public static void setClick(boolean click) {
        OnePageCheckoutPresenter.isClick = click;
    }

    public void getCoupons() {
        getWebServiceManager().requestCoupons(this);
    }

    public OnePageCouponsListDto getCouponsList() {
        return couponsList;
    }

    /**
     * Tracking is sent before the request. The removeCoupon response hides the progress dialog and
     * removes the coupon from the view.
     */
    public void removeCoupon() {

        String cuponVerificado = (checkoutModel.getCouponCode() != null) ? checkoutModel.getCouponCode() : "";
        TrackingManager.getInstance().trackingRemovePromotionCode(TrackingPhase.OnePage.toString(), TrackingPreference.RemoveCode + cuponVerificado);

        getWebServiceManager().requestRemoveCoupon(this);
    }

    /**
     * Uses its own listener, so the switch in onSuccessResponse never sees this operation. A given
     * callback is called on success and on failure alike. Without one, success leaves the screen,
     * and failure runs the base error handling and then leaves.
     */
    public void cleanExpressCheckout(CleanExpressCallback callback) {
        //noinspection ConstantConditions
        getView().showProgressDialog(null);
        getWebServiceManager().requestCleanCheckoutExpress(new AtgAdapterClientController.AtgAdapterClientListener() {
            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dtoResponse) {
                getView().hideProgressDialog();
                if (callback != null) {
                    callback.onCleanExpressComplete();
                } else {
                    onCleanExpressSuccess();
                }
            }

            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
                getView().hideProgressDialog();
                if (callback != null) {
                    callback.onCleanExpressComplete();
                } else {
                    OnePageCheckoutPresenter.super.onErrorResponse(operation, dto);
                    view.leaveOnePage();
                }
            }
        });
    }

    public interface CleanExpressCallback {
        void onCleanExpressComplete();
    }

    /**
     * Checks stock for one SKU before the quantity change. If the first SKU reports status "1001",
     * its description is shown and the bag is not updated. An empty SKU list goes ahead. On
     * success, quantity must be numeric, because parseInt runs before updateShoppingBag.
     */
    public void getStockAvailable(ModelItemOnePage item, String quantity) {
        List<SkuListStockAvailabilityParams> skuParams = new ArrayList<>();

        SkuListStockAvailabilityParams skuListStockAvailabilityParams = new SkuListStockAvailabilityParams();

        skuListStockAvailabilityParams.setProductName(item.getDisplayItemName());
        skuListStockAvailabilityParams.setQuantity(quantity);
        skuListStockAvailabilityParams.setSkuId(item.getSku());
        skuParams.add(skuListStockAvailabilityParams);
        WebServicesManager.getInstance().getStockAvailability(item.getCommerceItemType(), "Collection", !TextUtils.isEmpty(item.getMarketplaceMessage()), skuParams, new AtgAdapterClientController.AtgAdapterClientListener() {
            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dtoResponse) {
                StockAvailabilityDto stockAvailabilityDto = (StockAvailabilityDto) dtoResponse;
                if (!stockAvailabilityDto.getStockAvailability().getSkuList().isEmpty()) {
                    if (((SkuListDto) stockAvailabilityDto.getStockAvailability().getSkuList().get(0)).getStatusInventory().equalsIgnoreCase("1001")) {
                        getView().showErrorAlertNotification(((SkuListDto) stockAvailabilityDto.getStockAvailability().getSkuList().get(0)).getDescription());
                        getView().trackingStockAvailability(item.getSku());
                        return;
                    }
                }
                GroupByTagger.getInstance().trackAddToCart(GroupByTagger.AddToCartType.FROM_BAG_TYPE, item, Integer.parseInt(quantity));
                updateShoppingBag(item.getCommerceItemId(), quantity);
            }

            // A failed stock check changes nothing and shows the error.
            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
                getView().showErrorAlertNotification(dto.getStatus().getErrorDescription());
            }
        });
    }


    /**
     * Used by the RucHandler error path, so a rejected validation both hides the dialog and shows
     * the message.
     */
    private void showError(String message) {

        view.hideProgressDialog();
        view.showErrorAlertNotification(message);

    }

    /**
     * Both lists are kept as given, without a copy. requestData sends them on every later summary
     * request until they are replaced.
     */
    public void setSelectedShoppingBagItems(List<String> selectedShoppingBagItems, List<String> selectedShoppingBagItemsLogin) {
        this.selectedShoppingBagItems = selectedShoppingBagItems;
        this.selectedShoppingBagItemsLogin = selectedShoppingBagItemsLogin;
    }

    /**
     * Writes the static fields, so the values apply to every presenter instance.
     */
    public void setIsMultiSelector(boolean isMultiSelector, boolean isMultiSelectAll) {
        OnePageCheckoutPresenter.isMultiSelector = isMultiSelector;
        OnePageCheckoutPresenter.isMultiSelectAll = isMultiSelectAll;
    }

    /**
     * Enables the button only for this card type when a second payment is selected, the minimum is
     * met, and at least one shipping group has every item with an empty not-valid-payment field.
     * Any other case disables it.
     */
    public void enableFinalizeButtonEnganche(Boolean isEnganche_Payment_Selected) {
        if ("Minipagos".equals(checkoutModel.getPaymentMethod().getCardType()) &&
                isEnganche_Payment_Selected &&
                (checkoutModel.getSummary().isValidMinimumAmount())
                && checkoutModel.getModelShippingGroupOnePage().stream().anyMatch(shippingGroup -> shippingGroup.getItems().stream().allMatch(item -> StringUtils.isEmpty(item.getNotValidPaymentForMKPItem())))
        ) {
            getView().enableButtonFinalize();
        } else {
            getView().disableButton();
        }
    }

    public NightBoxDto getNightBoxDto() {
        return nightBoxDto;
    }

    public RucPresenter getRucPresenter() {
        return rucPresenter;
    }

    public String getSelectedPromotionPayPal() {
        return selectedPromotionPayPal;
    }

    public void setSelectedPromotionPayPal(String selectedPromotionPayPal) {
        this.selectedPromotionPayPal = selectedPromotionPayPal;
    }

    public PayPalFinanceOption getPayPalFinanceOption() {
        return payPalFinanceOption;
    }

    public void setPayPalFinanceOption(PayPalFinanceOption payPalFinanceOption) {
        this.payPalFinanceOption = payPalFinanceOption;
    }

    /**
     * Card enrollment is checked only when rucPresenter is enabled, enrollment is enabled, and the
     * card type is institutional. The GetPaymentCards response then goes to startEnrollProcess;
     * otherwise the purchase finishes at once.
     */
    private void getCards() {
        if (rucPresenter.isRucEnabled() && rucPresenter.isEnrollEnabled() && rucPresenter.isInstitutionalCard(checkoutModel.getPaymentMethod().getCardType())) {
            final GetCardsParams params = new GetCardsParams(SourceLiverpool.Shapp.getSource(), Utilities.getRucAndroidDeviceID());
            WebServicesManager.getInstance().requestGetPaymentCards(params, this);
        } else {
            view.finishPurchase(checkoutModel);
        }
    }

    /**
     * Finds the saved card whose nickname matches the payment name (ignoring case). Enrollment is
     * prepared only when rucPresenter is enabled, the Firebase wallet-checkout flag is on, and the
     * card is not enrolled yet. Every other outcome, including a failed response or no match,
     * calls finishPurchase.
     */
    private void startEnrollProcess(PaymentCardsDto response) {
        if (response.isSuccessful()) {

            CreditCard creditCard = null;

            for (CreditCard card : response.getCardsList()) {
                if (!Strings.isNullOrEmpty(card.getCardNickname()) && card.getCardNickname().equalsIgnoreCase(checkoutModel.getPaymentMethod().getPaymentName())) {
                    creditCard = card;
                    break;
                }
            }

            if (creditCard != null) {
                boolean activeWallet = FirebaseManager.getInstance().isWalletCheckoutActive();

                if (rucPresenter.isRucEnabled() && checkoutModel != null && checkoutModel.getPaymentMethod() != null && activeWallet) {
                    EnrollmentModel enrollmentModel = new EnrollmentModel();

                    enrollmentModel.setEncryptedCardNumber(creditCard.getEncryptedCreditCardNumber());
                    enrollmentModel.setCardType(checkoutModel.getPaymentMethod().getCardType());

                    if (!enrollmentController.isCardEnrolled(enrollmentModel.getEncryptedCardNumber())) {
                        view.showProgressDialog(null);
                        enrollmentModel.setDeviceId(Utilities.getRucAndroidDeviceID());
                        enrollmentModel.setCardType(checkoutModel.getPaymentMethod().getCardType());
                        enrollmentModel.setSource(SourceLiverpool.Shapp.getSource());
                        enrollmentModel.setCreditCardImageURL(creditCard.getCreditCardImageURL());

                        enrollmentController.prepareEnrollmentV4(enrollmentModel);
                        return;
                    } else {
                        view.finishPurchase(checkoutModel);
                    }
                } else {
                    view.finishPurchase(checkoutModel);
                }
            } else {
                view.finishPurchase(checkoutModel);
            }
        } else {
            view.finishPurchase(checkoutModel);
        }
    }

    /**
     * Does nothing when no removal has built the model yet. The error text is attached to the
     * model before it is sent.
     */
    private void sendRemoveFromCartAnalyticsEvent(String errorMessage) {
        if (removeFromCartEventModel != null) {
            removeFromCartEventModel.setErrorValue(errorMessage);
            TrackingManager.getInstance().trackingRemoveFromCart(removeFromCartEventModel);
        }
    }

    /**
     * The delivery label is the delivery name, otherwise SelectedStore's address name. The changed
     * item is found by product id in the refreshed groups. Its EDD is the Spanish EDD, otherwise
     * the plain EDD, otherwise "". itemBagChanged is cleared even when no item matches.
     */
    private void checkSendAddToCartEvent(){
        String delivered = !TextUtils.isEmpty(checkoutModel.getDelivery().getDeliveryName()) ? checkoutModel.getDelivery().getDeliveryName() : (!TextUtils.isEmpty(SelectedStore.getInstance().addressName)) ? SelectedStore.getInstance().addressName : checkoutModel.getDelivery().getDeliveryName();

        if (itemBagChanged != null) {

            for ( ModelShippingGroupOnePage shippingGroup: checkoutModel.getModelShippingGroupOnePage()){
                ModelItemOnePage respComplete = null;
                for (ModelItemOnePage item: shippingGroup.getItems()){
                    if(item.getProductId() != null && item.getProductId().equalsIgnoreCase(itemBagChanged.getProductId())){
                        respComplete = item;
                        break;
                    }
                }
                if(respComplete != null) {
                    String edd = !TextUtils.isEmpty(respComplete.getSpanishEDD()) ? respComplete.getSpanishEDD() : !TextUtils.isEmpty(respComplete.getEdd()) ? respComplete.getEdd() : "";
                    sendAddToCartAnalyticsEvent(delivered, edd);
                    break;
                }
            }

            itemBagChanged = null;
        }
    }

    private void sendAddToCartAnalyticsEvent(String deliveryName, String edd){

        // The lowest of list and sale price is reported. A seller name gives the "MarketPlace - "
        // label; otherwise the fixed store label is used.
        AddToCartEventModel atcEventModel = new AddToCartEventModel("Ecommerce", itemBagChanged.getSalePrice(), null,
                Utilities.getLowestPrice(itemBagChanged.getListPrice(), itemBagChanged.getSalePrice()),
                deliveryName, edd, SelectedStore.getInstance().storeName, itemBagChanged.getClothingSize(),
                itemBagChanged.getClothingColor(), !TextUtils.isEmpty(itemBagChanged.getSellerName())? String.format("MarketPlace - %s", itemBagChanged.getSellerName()) : "ExampleStore",
                itemBagChanged.getMaterial(), "CheckoutOnePage", itemBagChanged.getTexture(),
                Utilities.convertFrom(new ModelItemOnePage[]{itemBagChanged}));
        atcEventModel.setSku(itemBagChanged.getSku());
        atcEventModel.setItemCategory(itemBagChanged.getCategoryName());
        atcEventModel.setUserEmail(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail) != null ? UiUtils.encryptSHA256(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail)) : "");
        TrackingManager.getInstance().trackingAddToCart(atcEventModel);
    }

    public void setItemModelBagUpdated(ModelItemOnePage itemModelBag){
        this.itemBagChanged = itemModelBag;
    }

    /**
     * A selected option adds the points and sends begin-checkout tracking. An unselected option
     * removes them. The PointsBBVA response reloads the screen on success or failure.
     */
    protected void useBbvaPoints(PaymentMethodCheckoutModel paymentMethod) {

        getView().showProgressDialog(null);
        ChkCreditCardParams params = new ChkCreditCardParams();

        if (paymentMethod.getModelPointBbva().isSelected()) {
            params.setAdditionalPaymentMethod(ChkCreditCardParams.OPTION_POINT_BBVA);
            trackingBeginCheckout("Casilla puntos BBVA");
        } else {
            params.setAdditionalPaymentMethod(ChkCreditCardParams.OPTION_REMOVE_POINT_BBVA);
        }

        WebServicesManager.getInstance().requestPointsBBBVA(this, params);

    }

    /**
     * Reuses the model from the last fillData with a new action, so it needs a rendered summary.
     */
    public void trackingBeginCheckout(String eventAction){
        beginCheckoutEventModel.setEventAction(eventAction);
        TrackingManager.getInstance().trackingBeginCheckout(beginCheckoutEventModel);
    }

    /**
     * Clears any pending confirmation alert and uses its own listener. On success the
     * gift-with-purchase dialog opens for the parent item.
     */
    public void getProductGiftList(String commerceItemId, String skuId, String parentCommerceItemId) {
        pendingAlertToShow = "";
        ScreenManager.getInstance().showProgressDialog("", R.id.fragment_container);
        WebServicesManager.getInstance().requestProductGiftList(new AtgAdapterClientController.AtgAdapterClientListener() {
            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dtoResponse) {

                ScreenManager.getInstance().deleteProgressDialog();
                GiftProductListDto giftProductListDto = (GiftProductListDto) dtoResponse;
                getView().showGiftWithPurchaseDialog(giftProductListDto, parentCommerceItemId);
            }

            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
                ScreenManager.getInstance().deleteProgressDialog();
                view.showErrorAlertNotification(dto.getStatus().getErrorDescription());
            }
        }, commerceItemId, skuId, "", true);
    }

    /**
     * The promotions sheet opens on the current fragment's parent manager. Choosing a promotion
     * calls updatePromotion with the chosen code.
     */
    public void getAllItemsPromotions(ModelItemOnePage item){
        WebServicesManager.getInstance().getAllItemsPromotions(new AtgAdapterClientController.AtgAdapterClientListener() {
            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dtoResponse) {
                ScreenManager.getInstance().deleteProgressDialog();
                ItemsPromotionsDto promotionsDto = (ItemsPromotionsDto) dtoResponse;

                PromotionsCheckoutFragment.Companion.newInstance(checkoutModel.getPaymentMethod(), promotionsDto, item.getPromoItemId(), params -> {
                    updatePromotion(item, params);
                    return null;
                }).show(AppContext.getInstance().getCurrentFragment().getParentFragmentManager(), "");
            }

            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
                ScreenManager.getInstance().deleteProgressDialog();
                view.showErrorAlertNotification(dto.getStatus().getErrorDescription());
            }
        }, item.getCommerceItemId(), item.getQuantity().toString());

    }

    /**
     * The third GetCardsParams argument marks this as the Enganche card request. A non-empty list
     * shows the cards, a null or empty list opens add-card, and an unexpected DTO type or a
     * failure shows the generic error.
     */
    public void getCardsEnganche() {

        final GetCardsParams params = new GetCardsParams(SourceLiverpool.Shapp.getSource(), Utilities.getRucAndroidDeviceID(),true);
        view.showProgressDialog(null);
        WebServicesManager.getInstance().requestGetPaymentCards(params,new AtgAdapterClientController.AtgAdapterClientListener() {
            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dtoResponse) {
                view.hideProgressDialog();
                if(dtoResponse instanceof PaymentCardsDto) {
                    PaymentCardsDto paymentCardsDto = (PaymentCardsDto) dtoResponse;
                    if (paymentCardsDto.getCardsList() != null && (paymentCardsDto.getCardsList() == null || !paymentCardsDto.getCardsList().isEmpty())) {
                        PaymentsModel paymentCards = new PaymentsModel();
                        paymentCards.wrapperCards(paymentCardsDto, isRucEnabled());
                        view.showPaymentsMethods(paymentCards.getCards());
                    } else {
                        view.addCard();
                    }
                } else {
                    view.showError(Utilities.getString(R.string.generic_error));
                }
            }

            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
                view.hideProgressDialog();
                view.showError(Utilities.getString(R.string.generic_error));

            }
        });
    }

    public boolean isRucEnabled() {
        return rucPresenter.isRucEnabled();
    }

    /**
     * Sends the promotion change and then publishes the close-modal event. The description is
     * taken from the item's promotion whose id equals the chosen code; otherwise the "No aplica
     * promoción" text is used. It is also stored in AppContext.
     */
    private void updatePromotion(ModelItemOnePage item, String promoCode){
        String commerceId = item.getCommerceItemId();
        UpdatePromotionParams promotionParams = new UpdatePromotionParams();
        promotionParams.setCommerceId(commerceId);
        promotionParams.setPromoCode(promoCode);
        confirmPromotion(promotionParams);

        tracking("Seleccionar_promo");
        String promo_description = "No aplica promoción";

        if(item.getPromotions().size() > 0){
            for (int i= 0; i<item.getPromotions().size(); i++){
                if(TextUtils.equals(((ModelPromotionOnePage) item.getPromotions().get(i)).getPromotionItemId(), promoCode)){
                    promo_description = ((ModelPromotionOnePage) item.getPromotions().get(i)).getPromoDescription();
                    break;
                }
            }
        }

        AppContext.getInstance().setPromoSelected(promo_description);
        final Bundle bundle = new Bundle();
        bundle.putString("eventCategory", "ecommerce");
        bundle.putString("eventAction", "cerrar modal");
        bundle.putString("eventLabel", "promociones");
        bundle.putString("step", "3");
        bundle.putString("promotion", promo_description);
        bundle.putString("genericSKU", item.getSku());
        bundle.putString("sku", item.getSku());
        bundle.putString("seccion", "Ecommerce"); // seccion
        LiverpoolAnalytics.publish("int_checkout", bundle, ShoppingAppApplication.getAppContext());
    }


    /**
     * Reads site, experiment id and engine from three preference files, with "" as the default.
     * Every "Site" is removed from the site value, so "mainSite" becomes "main". "remove" and
     * "add" publish custom open-view bundles; only "remove" adds the experiment id and engine.
     */
    public void tracking(String trackingSolicited){
        SharedPreferences settingsSite = AppContext.getInstance().getContext().getSharedPreferences("Site", Context.MODE_PRIVATE);
        SharedPreferences settingsId = AppContext.getInstance().getContext().getSharedPreferences("experimentId_Search", Context.MODE_PRIVATE);
        SharedPreferences sfEn = AppContext.getInstance().getContext().getSharedPreferences("sfEngine", Context.MODE_PRIVATE);

        String site = settingsSite.getString("DCC", "");
        String experimentId = settingsId.getString("experimentId","");
        String sfEngine = sfEn.getString("sfEngine", "");

        if(site != null && site != ""){
            site = site.replace("Site", "");
        }

        switch (trackingSolicited){
            case "Seleccionar_promo":
                TrackingManager.getInstance().trackingOnePagePromotion();
                break;
            case "remove":
                final Bundle customremove = new Bundle();
                customremove.putString(Utilities.getString(R.string.name_open_view), "remove");
                customremove.putString(Utilities.getString(R.string.result_analytics), null);
                customremove.putString(Utilities.getString(R.string.cat_analytics), "ecommerce");
                customremove.putString("action", "customOpenView");
                customremove.putString(Utilities.getString(R.string.user_id), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId));
                customremove.putString(Utilities.getString(R.string.user_id_nc), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId));
                customremove.putString("customOpenView", "1");
                customremove.putString("site", site);
                customremove.putString("experimentId", experimentId);
                customremove.putString("sfEngine", sfEngine);
                customremove.putString("seccion", "Ecommerce"); // seccion
                LiverpoolAnalytics.publish(Utilities.getString(R.string.customOpenView), customremove, ShoppingAppApplication.getAppContext());
                break;
            case "add":
                final  Bundle bundle = new Bundle();
                bundle.putString(Utilities.getString(R.string.name_open_view), "add");
                bundle.putString(Utilities.getString(R.string.result_analytics), null);
                bundle.putString(Utilities.getString(R.string.cat_analytics), "ecommerce");
                bundle.putString("action", "customOpenView");
                bundle.putString(Utilities.getString(R.string.user_id), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId));
                bundle.putString(Utilities.getString(R.string.user_id_nc), PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId));
                bundle.putString("customOpenView", "1");
                bundle.putString("site", site);
                bundle.putString("seccion", "Ecommerce"); // seccion
                LiverpoolAnalytics.publish(Utilities.getString(R.string.customOpenView), bundle, ShoppingAppApplication.getAppContext());
                break;
        }
    }

    /**
     * Clears the typed card fields. A later validation then sees "" instead of the last values.
     */
    public void setSecureElements() {
        month = "";
        year = "";
        cvv = "";
    }

    /**
     * Sets the flag when any item carries a marketplace message. The break leaves only the inner
     * loop, and the flag is never cleared here, because fillData resets it beforehand.
     */
    private void isMarketplaceProducts() {
       if(dtoResponse != null && !dtoResponse.getShippingGroups().isEmpty()) {
           for (SummaryShippingGroup group: dtoResponse.getShippingGroups()){
             for(SummaryItem item: group.getItems()){
                 if(item.getMarketplaceMessage() != null && !item.getMarketplaceMessage().isEmpty()) {
                     isMkpProducts = true;
                     break;
                 }
             }
           }
       }
    }

    public boolean getMarketplaceProducts(){
        return isMkpProducts;
    }

    /**
     * Read by fillData's button logic and by validateCardSelectedEnganche when params is built.
     */
    public void setCardSelectedEnganche(CardStep2Model cardSelectedConsolidate) {
        cardSelectedEnganche = cardSelectedConsolidate;
    }
}
