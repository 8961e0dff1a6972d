package mx.com.zaltavan.atgadapterclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.google.gson.Gson;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.PayPalFinanceOption;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.RemoveTableParams;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.CommerceItemRequestData;
import mx.com.zaltavan.atgadapterclient.dto.staticpages.StaticPageParams;
import mx.com.zaltavan.atgadapterclient.dto.v5.params.CodeOTPV5Params;
import mx.com.zaltavan.atgadapterclient.params.FormParams;
import mx.com.zaltavan.atgadapterclient.params.TargeterParams;
import mx.com.zaltavan.atgadapterclient.params.account.LinkingAccountsParams;
import mx.com.zaltavan.atgadapterclient.params.account.LoginParams;
import mx.com.zaltavan.atgadapterclient.params.account.ResetPasswordParams;
import mx.com.zaltavan.atgadapterclient.params.account.SaveNicknameParams;
import mx.com.zaltavan.atgadapterclient.params.account.UpdatePreferencesParams;
import mx.com.zaltavan.atgadapterclient.params.account.UpdateProfileParams;
import mx.com.zaltavan.atgadapterclient.params.airtime.AddPhoneParams;
import mx.com.zaltavan.atgadapterclient.params.airtime.AirTimeCheckoutParams;
import mx.com.zaltavan.atgadapterclient.params.airtime.AirTimeParams;
import mx.com.zaltavan.atgadapterclient.params.airtime.DeletePhoneParams;
import mx.com.zaltavan.atgadapterclient.params.airtime.EditPhoneParams;
import mx.com.zaltavan.atgadapterclient.params.browse.BlpParams;
import mx.com.zaltavan.atgadapterclient.params.browse.ErrorParams;
import mx.com.zaltavan.atgadapterclient.params.browse.FlagParams;
import mx.com.zaltavan.atgadapterclient.params.browse.GetSellerDetailsParams;
import mx.com.zaltavan.atgadapterclient.params.browse.GetSellersOfferDetailsPdpParams;
import mx.com.zaltavan.atgadapterclient.params.browse.HomeParams;
import mx.com.zaltavan.atgadapterclient.params.browse.ItrStatusParams;
import mx.com.zaltavan.atgadapterclient.params.browse.MenuLevelParams;
import mx.com.zaltavan.atgadapterclient.params.browse.ProductDetailsParams;
import mx.com.zaltavan.atgadapterclient.params.browse.ProductRatingParams;
import mx.com.zaltavan.atgadapterclient.params.browse.RecentlyViewParams;
import mx.com.zaltavan.atgadapterclient.params.browse.SearchParams;
import mx.com.zaltavan.atgadapterclient.params.browse.SharingDataParams;
import mx.com.zaltavan.atgadapterclient.params.browse.StockAvailabilityParams;
import mx.com.zaltavan.atgadapterclient.params.browse.TypeAheadParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.AddCollectionItemsParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.bag.UpdateBagParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.clickncollect.CnCStatesParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.clickncollect.SelectAddressParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.coupon.ClaimCouponParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.deliveryaddress.DefaultDeliveryMethodParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.deliveryaddress.DeliveryAddressParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.deliveryaddress.SaveStoreParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.express.StartCheckoutExpressParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.giftwrapping.WrappAndMessageParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.promotions.UpdatePromotionParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.safeforlater.DeleteSafeForLater;
import mx.com.zaltavan.atgadapterclient.params.checkout.safeforlater.MoveFromSavedParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.safeforlater.MoveToSavedParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.safeforlater.SaveToLateProductsParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.step2.CheckoutCieParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.step2.DefaultPaymentParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.step2.GetCheckoutCieParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.step2.creditCard.ChkCreditCardParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.step2.paymethodParams.ChkPaymentMethodParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.step3.ConfirmPurchase3DSParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.step3.ProcessPaypalGetTokenParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.step3.ProcessPaypalParams;
import mx.com.zaltavan.atgadapterclient.params.checkout.step3.Purchase3DSParamsCommitOrder;
import mx.com.zaltavan.atgadapterclient.params.checkout.step4.CheckoutOrderConfirmationPdfParams;
import mx.com.zaltavan.atgadapterclient.params.checkoutonepage.EddDetailParams;
import mx.com.zaltavan.atgadapterclient.params.checkoutonepage.OnePageParams;
import mx.com.zaltavan.atgadapterclient.params.checkoutonepage.RecommendationCarouselParams;
import mx.com.zaltavan.atgadapterclient.params.collection.CollectionParams;
import mx.com.zaltavan.atgadapterclient.params.common.AddressAndPCSearchParams;
import mx.com.zaltavan.atgadapterclient.params.common.EnrollmentParamsV4;
import mx.com.zaltavan.atgadapterclient.params.common.PostalCodeParams;
import mx.com.zaltavan.atgadapterclient.params.contract.ContractParams;
import mx.com.zaltavan.atgadapterclient.params.credit.DataLabelParams;
import mx.com.zaltavan.atgadapterclient.params.credit.GetCrediCardsParams;
import mx.com.zaltavan.atgadapterclient.params.credit.RemoveEnrollParams;
import mx.com.zaltavan.atgadapterclient.params.credit.WalletParams;
import mx.com.zaltavan.atgadapterclient.params.credit.otp.CodeOTPParams;
import mx.com.zaltavan.atgadapterclient.params.credit.otp.ValidateOTPParams;
import mx.com.zaltavan.atgadapterclient.params.deliveryaddress.AddDeliveryAddressParams;
import mx.com.zaltavan.atgadapterclient.params.deliveryaddress.DeleteDeliveryAddressParams;
import mx.com.zaltavan.atgadapterclient.params.deliveryaddress.EditDeliveryAddressParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.AccountPartitialTransferDetailsParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.AddAddressCelebrityMapParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.AddAddressForEventParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.AddCoOwnerParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.AddGroupParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.AddGuestParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.AddItemToEventParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.AddMultipleItemsParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.AddOrEditTableParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.AddPredeterminatedListParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.AssignmentGuestTableParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.AssociateProductToEventParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.CoownerEligibilityParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.CreateEventParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.DisassociateProductToEventParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.EditEventNameParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.EditGroupParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.EditOwnerDetailsParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.EventAccountStatementParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.EventIdParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.EventPageParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.EventParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.EventSearchParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.EventSearchProductParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.FetchGuestInfoParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.FetchGuestNotificationParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.FetchSkuEANDetailsParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.GetDuplicateGuestParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.GetEventEditDetailsParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.GetListApprovedParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.GetMapTableOrganizerParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.GetMessageParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.GiftOrderTrackParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.GiftRegistryAuthenticateParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.GiftsParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.GrAddressListGuestViewParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.GrListGuestViewParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.InTransitDetailsParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.OpeninClosingGiftParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.PDFDefaultParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.PDFPartialTransferenceParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.PredeterminateListParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.PredeterminateListProductParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.PreferredDeliveryDayParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.PurchasedItemSummaryInfoParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.PurchasedItemsDetailsParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.PutOpeninClosingGiftParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.RemoveCoOwnerParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.RemoveGroupParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.RemoveGuestParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.SendEmailAccountParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.SendEmailToCoOwnerParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.SendMessageReminderParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.SubmitTransferenceParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.ToolsCompanionParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.TransferenceOptionsParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.UpdateGuestAttendanceParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.UpdateGuestParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.UserEventsParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.UserEventsPdpParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.ValidateEventNameParams;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.setPreferredDeliveryDayParams;
import mx.com.zaltavan.atgadapterclient.params.gifttable.AddGrSkuToCartParams;
import mx.com.zaltavan.atgadapterclient.params.gifttable.GetEventDetailsParams;
import mx.com.zaltavan.atgadapterclient.params.gifttable.GetEventsByDateParams;
import mx.com.zaltavan.atgadapterclient.params.gifttable.GetEventsByNameParams;
import mx.com.zaltavan.atgadapterclient.params.invoice.CreateInvoiceParams;
import mx.com.zaltavan.atgadapterclient.params.invoice.SearchInvoicesParams;
import mx.com.zaltavan.atgadapterclient.params.invoice.SearchTicketParams;
import mx.com.zaltavan.atgadapterclient.params.invoice.SendInvoiceParams;
import mx.com.zaltavan.atgadapterclient.params.itr.RealTimeInventoryDetailsParams;
import mx.com.zaltavan.atgadapterclient.params.otp.OtpConfigParams;
import mx.com.zaltavan.atgadapterclient.params.paymentcards.AddPaymentCardParams;
import mx.com.zaltavan.atgadapterclient.params.paymentcards.CardTypeDetailsParams;
import mx.com.zaltavan.atgadapterclient.params.paymentcards.DeletePaymentCardParams;
import mx.com.zaltavan.atgadapterclient.params.paymentcards.EditPaymentCardParams;
import mx.com.zaltavan.atgadapterclient.params.product.EstimedDeliveryParams;
import mx.com.zaltavan.atgadapterclient.params.ruc.card.CardCreditValidatorParams;
import mx.com.zaltavan.atgadapterclient.params.ruc.card.CardCreditValidatorVirtualParams;
import mx.com.zaltavan.atgadapterclient.params.ruc.card.GetCardsParams;
import mx.com.zaltavan.atgadapterclient.params.ruc.card.WhiteListBody;
import mx.com.zaltavan.atgadapterclient.params.ruc.otp.ValidateOTPShappParams;
import mx.com.zaltavan.atgadapterclient.params.shipments.CanCancelItemsParams;
import mx.com.zaltavan.atgadapterclient.params.shipments.CancelItemsParams;
import mx.com.zaltavan.atgadapterclient.params.shipments.DownloadPdfTloParams;
import mx.com.zaltavan.atgadapterclient.params.shipments.EstimatedDeliveryDateParams;
import mx.com.zaltavan.atgadapterclient.params.shipments.RatingSellerParams;
import mx.com.zaltavan.atgadapterclient.params.shipments.ShipmentDetailsParams;
import mx.com.zaltavan.atgadapterclient.params.shipments.ShipmentSearchParams;
import mx.com.zaltavan.atgadapterclient.params.shipments.ShipmentStatusParams;
import mx.com.zaltavan.atgadapterclient.params.shipments.ShipmentsHistoryParams;
import mx.com.zaltavan.atgadapterclient.params.staticLabels.StaticLabelsParams;
import mx.com.zaltavan.atgadapterclient.params.storeZipCode.CartHeaderDetailsParams;
import mx.com.zaltavan.atgadapterclient.params.storeZipCode.FavoriteStoreParams;
import mx.com.zaltavan.atgadapterclient.params.storeZipCode.StateOrStoreParams;
import mx.com.zaltavan.atgadapterclient.params.storeZipCode.ZipCodeStoreParams;
import mx.com.zaltavan.atgadapterclient.params.storelocator.GetLocatorStoreDetailsParams;
import mx.com.zaltavan.atgadapterclient.params.wallet.GetCardWalletBalanceParams;
import mx.com.zaltavan.atgadapterclient.params.wallet.TransferBalanceParams;
import mx.com.zaltavan.atgadapterclient.params.wallet.TransferWalletBalanceParams;
import mx.com.zaltavan.atgadapterclient.params.wallet.ValidateCardWalletParams;
import mx.com.zaltavan.atgadapterclient.util.ExtRestClientKt;
import mx.com.zaltavan.atgadapterclient.util.FirebaseManager;
import mx.com.zaltavan.atgadapterclient.util.ToolBox;

/**
 * Facade over AtgAdapterClient. Each public method builds one AtgAdapterRequest for a fixed
 * Operation, attaches params, headers or a body, and hands it to scheduleRequest. Methods return
 * at once, and results reach the caller only through the AtgAdapterClientListener passed in. The
 * only exception is getMapTableOrganizer, which returns a URL and sends nothing.
 */
public class AtgAdapterClientController {

    /**
     * Read once, when this class is first initialized. A value FirebaseManager provides later is
     * not picked up until the process restarts. It is sent as the "applicationKey" header by
     * postRegisterActinverAccountMw, getCreditSwitch, getActivaHasAccount and getHTMLCreditMw.
     */
    private static final String APPLICATIONKEY = FirebaseManager.getInstance().applicationKey();

    /**
     * An instance of the ATG Adapter client.
     */
    private AtgAdapterClient client;

    /**
     * The selected environment to work with.
     */
    private Environment selectedEnvironment;

    /**
     * The amount of time (in milliseconds) that will be waited for the response fetching.
     */
    private int connectionTimeout;

    /**
     * The context from which this class is being instantiated from.
     */
    private Context context;

    /**
     * Controller for the Atg Adapter Client, this class will serve as the middle man for the
     * applications using this library.
     * @param context The application context.
     */
    AtgAdapterClientController(@NonNull Context context,@NonNull Environment environment, int connectionTimeout,List<String> cookieKeyList,Boolean restoreCookies) {
        /* Initialize and instance of the Atg Adapter Client, with the selected context and with
         * saving into disk cookies disabled (false)
         */
        this.client = new AtgAdapterClient(context, false,cookieKeyList,restoreCookies);
        // Fixed for the controller's lifetime; there is no setter. A different environment needs a
        // new controller from the Builder.
        this.selectedEnvironment = environment;
        // Read by scheduleRequest for every request. Zero or positive, because the Builder
        // replaces negatives with 120000.
        this.connectionTimeout = connectionTimeout;
        // Used for the "Site" SharedPreferences and handed to every AtgAdapterRequest and to
        // ExtRestClientKt.setToken.
        this.context = context;

    }

    //**********************************************************************************************
    //   PUBLIC SERVICE METHODS.
    //**********************************************************************************************

    public void restoreCookies(){
        // Delegates to the client. It loads whatever the client keeps for restoring and does not
        // schedule a request.
        this.client.restoreCookies();
    }

    /**
     * Adds a new request to the client to be processed.
     * @param request The request to by scheduled.
     */
    private void scheduleRequest(@NonNull AtgAdapterRequest request) {
        // @NonNull is only an annotation and is not enforced at runtime. This branch only logs; it
        // does not return.
        if (request == null) {
            Log.e("AtgAdapterClientC", "Error, attempting to schedule a null request.");
        }

        // Create a new retry policy with the selected timeout.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(this.connectionTimeout,
                0, 1.0f);
        // Caching is disabled so Volley never answers from a stored response. Profile, bag and
        // checkout data must always come from the server.
        request.setShouldCache(false);
        request.setRetryPolicy(policy);
        // Requests go to the client in the order the public methods are called. Completion order
        // is not guaranteed by this class.
        client.performRequest(request);
    }


    /**
     * Create a new request for the selected url and operation with the specified listener.
     * @param operation The requested operation.
     * @param callbackListener The callback listener for managing the response.
     * @return The build request.
     */
    private AtgAdapterRequest buildRequest(@NonNull AtgAdapterClient.Operation operation,
                                           @NonNull AtgAdapterClientListener callbackListener) {
        // One listener object is passed as both the success and the error listener, so it receives
        // both outcomes for this operation.
        AtgAdapterResponseListener listener = new AtgAdapterResponseListener(operation, callbackListener);
        // Without params, the request carries only what AtgAdapterRequest derives from the
        // operation and environment.
        return new AtgAdapterRequest(selectedEnvironment, operation, listener, listener,this.context);
    }

    /**
     * Create a new request for the selected url, operation and params to be passed to the ATG Server and
     * with the specified listener.
     * @param operation The requested operation.
     * @param callbackListener The callback listener for managing the response.
     * @param params MAP<STRING, STRING> with the params to be passes to the ATG Server.
     * @return The build request.
     */
    private AtgAdapterRequest buildRequest(@NonNull AtgAdapterClient.Operation operation,
                                           @NonNull AtgAdapterClientListener callbackListener, Map<String, String> params) {
        AtgAdapterResponseListener listener = new AtgAdapterResponseListener(operation, callbackListener);
        // params may be null; several callers pass null and then set a raw body instead.
        return new AtgAdapterRequest(selectedEnvironment, operation, listener, listener,params,this.context);
    }


    /**
     * Create a new request for the selected operation, params and dynamic url params.
     * @param operation The requested operation.
     * @param callbackListener The callback listener for managing the response.
     * @param params A hash map with the request parameters.
     * @param dynamicUrlParams A hash map with the values for the dynamic parts of the url.
     * @return The build request.
     */
    private AtgAdapterRequest buildRequest(@NonNull AtgAdapterClient.Operation operation,
                                           @NonNull AtgAdapterClientListener callbackListener, Map<String, String> params, Map<String,
            String> dynamicUrlParams) {
        AtgAdapterResponseListener listener = new AtgAdapterResponseListener(operation, callbackListener);
        // Either map may be null. The dynamic map fills the variable parts of the operation's URL,
        // while params are sent as request params.
        return new AtgAdapterRequest(selectedEnvironment, operation, listener, listener,params, dynamicUrlParams,this.context);
    }

    private AtgAdapterRequest buildExternalRequest(@NonNull AtgAdapterClient.Operation operation,
                                                   @NonNull AtgAdapterClientListener callbackListener, String url, Map<String, String> headers) {
        AtgAdapterResponseListener listener = new AtgAdapterResponseListener(operation, callbackListener);
        // The absolute URL replaces selectedEnvironment as the base, so this request goes wherever
        // the caller points it. headers may be null.
        return new AtgAdapterRequest(url, operation, listener, listener, headers,this.context);
    }

    /**
     * Returns the currently selected environment. The environment is specified when
     * this library is configured.
     * @return The selected environment.
     */
    public Environment getSelectedEnvironment() {
        // The value fixed at construction.
        return this.selectedEnvironment;
    }

    /**
     * Store the DCC cookie value in the preferences and trigger the check profile request.
     * @param callbackListener The callback listener for managing the response.
     */
    public void checkprofile(@NonNull AtgAdapterClientListener callbackListener) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.CheckProfile,
                callbackListener);
        List<HttpCookie> cookies = this.client.getAppCookieStore().getCookies();

        // The store is read once. Cookies set by the response to this very request are not copied
        // here.
        if (!cookies.isEmpty()){
            for (HttpCookie cookie : cookies) {

                // Copies the value of every cookie named "DCC" into the "Site" preferences before
                // the request is scheduled. If several cookies share that name across domains, the
                // last one iterated wins. If none exists, the stored value is left as it was.
                if(cookie.getName().equals("DCC")) {
                    SharedPreferences sharedPreferences = this.context.getSharedPreferences("Site", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("DCC", cookie.getValue());
                    // commit() writes synchronously and returns only after the value is on disk. A
                    // reader of the preferences that runs when the response arrives therefore sees
                    // it. apply() would write asynchronously instead.
                    editor.commit();
                }

            }
        }
        // The request was built before the cookie copy. Only the preference write depends on the
        // cookie store; the request does not.
        this.scheduleRequest(request);
    }

    public void getOtpConfig(@NonNull AtgAdapterClientListener listener, @NonNull OtpConfigParams params) {
        // OtpConfigParams.getParams() is called directly, so the params object must not be null.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.OtpConfig, listener,params.getParams());
        this.scheduleRequest(request);
    }

    /**
     * Triggers the logout request and clears the stored cookies on success.
     * @param callbackListener The callback listener.
     */
    public void logout(@NonNull AtgAdapterClientListener callbackListener) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.Logout,
                new AtgAdapterClientListener() {
                    // The caller's listener is wrapped so that clearing the store stays tied to a
                    // successful logout only.
                    @Override
                    public void onSuccessResponse(AtgAdapterClient.Operation operation, final AtgAdapterDto data) {
                        // Cookies are removed before the caller's listener runs, so its success
                        // handler already sees an empty store. On error the store is left
                        // untouched and the session cookies survive.
                        client.getAppCookieStore().removeAll();
                        callbackListener.onSuccessResponse(operation, data);
                    }

                    @Override
                    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto error) {
                        callbackListener.onErrorResponse(operation, error);
                    }

                });

        this.scheduleRequest(request);
    }

    /**
     * Triggers the activate linkage account.
     * @param callbackListener The callback listener.
     * @param linkKey          The link key provided by the user in order to link two accounts in the ATG Server.
     */
    public void activateLinkAccount(@NonNull AtgAdapterClientListener callbackListener, @NonNull String linkKey) {
        // Set the request params
        Map<String, String> params = new HashMap<>();
        // The only param sent is "linkKey", holding the caller's value unchanged.
        params.put("linkKey", linkKey);

        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.ActivateLinkAccount,
                callbackListener,params);
        this.scheduleRequest(request);
    }

    /**
     * Triggers the password reset operation.
     * @param callbackListener The callback listener.
     * @param resetPasswordParams The password reset params.
     */
    public void resetPassword(@NonNull AtgAdapterClientListener callbackListener,
                              @NonNull ResetPasswordParams resetPasswordParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.PasswordReset,
                callbackListener, resetPasswordParams.getParams());
        // Params come only from ResetPasswordParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Triggers the get profile operation.
     * @param callbackListener The callback listener.
     */
    public void getProfile(@NonNull AtgAdapterClientListener callbackListener) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetProfile,
                callbackListener);
        // No params; the profile is identified by whatever session the client sends with the
        // request.
        this.scheduleRequest(request);
    }

    /**
     * Triggers the update profile operation.
     * @param callbackListener The callback listener.
     * @param updateProfileParams The update profile params.
     */
    public void updateProfile(@NonNull AtgAdapterClientListener callbackListener,
                              @NonNull UpdateProfileParams updateProfileParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.UpdateProfile,
                callbackListener, updateProfileParams.getParams());
        // Params come only from UpdateProfileParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Triggers the get notifications preferences operation.
     * @param callbackListener The callback listener.
     */
    public void getNotificationPreferences(@NonNull AtgAdapterClientListener callbackListener) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetPreferences,
                callbackListener);
        // No params; the request relies on the client's session state.
        this.scheduleRequest(request);
    }

    /**
     * Triggers the update preferences operation.
     * @param callbackListener The callback listener.
     * @param updatePreferencesParams The update preferences params.
     */
    public void updateNotificationPreferences(@NonNull AtgAdapterClientListener callbackListener,
                                              @NonNull UpdatePreferencesParams updatePreferencesParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.UpdatePreferences,
                callbackListener, updatePreferencesParams.getParams());
        // Params come only from UpdatePreferencesParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Perform the ATG request for fetching the app version.
     * @param callbackListener The callback listener.
     */
    public void showVersion(@NonNull AtgAdapterClientListener callbackListener) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetStoreDetails,
                callbackListener, null);
        // Despite the method name, the request uses GetStoreDetails, with null params.
        this.scheduleRequest(request);
    }

    /**
     * Perform the ATG request for fetching the delivery addresses list.
     * @param callbackListener The callback listener.
     */
    public void getDeliveryAddresses(@NonNull AtgAdapterClientListener callbackListener) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetDeliveryAddresses,
                callbackListener);
        // No params; the list belongs to the current session.
        this.scheduleRequest(request);
    }

    public void getDeliveryAddressesGR(@NonNull AtgAdapterClientListener callbackListener) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetDeliveryAddressesGR,
                callbackListener);
        // Same as getDeliveryAddresses but on the GetDeliveryAddressesGR operation.
        this.scheduleRequest(request);
    }

    /**
     * Perform the ATG request for adding a delivery address to the user's delivery address list.
     * @param callbackListener The callback listener.
     * @param addAddressParams The add delivery address params.
     */
    public void addDeliveryAddress(@NonNull AtgAdapterClientListener callbackListener,
                                   @NonNull AddDeliveryAddressParams addAddressParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.AddDeliveryAddress,
                callbackListener, addAddressParams.getParams());
        // Params come only from AddDeliveryAddressParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Perform the ATG request for editing the specified delivery address of the user's delivery address list.
     * @param callbackListener The callback listener.
     * @param editAddressParams The edit delivery address params.
     */
    public void editDeliveryAddress(@NonNull AtgAdapterClientListener callbackListener,
                                    @NonNull EditDeliveryAddressParams editAddressParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.EditDeliveryAddress,
                callbackListener, editAddressParams.getParams());
        // Params come only from EditDeliveryAddressParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Perform the ATG request for deleting the specified delivery address of the user's delivery address list.
     * @param callbackListener The callback listener.
     * @param deleteAddressParams The delete delivery address params.
     */
    public void deleteDeliveryAddress(@NonNull AtgAdapterClientListener callbackListener,
                                      @NonNull DeleteDeliveryAddressParams deleteAddressParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.DeleteDeliveryAddress,
                callbackListener, deleteAddressParams.getParams());

        // Sets the same params that were already passed to buildRequest, so the request carries
        // deleteAddressParams.getParams().
        request.setRequestParams(deleteAddressParams.getParams());
        this.scheduleRequest(request);
    }

    /**
     * Perform the ATG request for deleting the specified delivery store of the user's delivery address list.
     * @param callbackListener The callback listener.
     * @param deleteDeliveryStoreParams The delete delivery store params.
     */
    public void deleteDeliveryStore(@NonNull AtgAdapterClientListener callbackListener,
                                    @NonNull DeleteDeliveryAddressParams deleteDeliveryStoreParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.DeleteDeliveryStore,
                callbackListener, deleteDeliveryStoreParams.getParams());
        // Takes DeleteDeliveryAddressParams too, but targets the DeleteDeliveryStore operation.
        this.scheduleRequest(request);
    }

    /**
     * Perform the ATG request for fetching the user's payment methods.
     * @param callbackListener The callback listener.
     */
    public void getPaymentMethods(@NonNull AtgAdapterClientListener callbackListener) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetPaymentMethods,
                callbackListener);
        // No params; the methods listed depend on the session.
        this.scheduleRequest(request);
    }

    /**
     * Perform the ATG request for fetching the user's payment cards list.
     * @param callbackListener The callback listener.
     */
    public void getPaymentCards(@NonNull AtgAdapterClientListener callbackListener,GetCardsParams getCardsParams) {
        // Initialize the request and perform it.

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetPaymentCards,
                callbackListener,getCardsParams.getParams());
        // getCardsParams has no @NonNull and is dereferenced here, so a null argument throws.
        this.scheduleRequest(request);
    }

    /**
     * Perform the ATG request for adding a payment card to the user's payment cards list.
     * @param callbackListener The callback listener.
     * @param addCardParams The add card params.
     */
    public void addPaymentCard(@NonNull AtgAdapterClientListener callbackListener,
                               @NonNull AddPaymentCardParams addCardParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.AddPaymentCard,
                callbackListener, addCardParams.getParams());
        // Same params type as addPaymentCardV2; only the Operation differs.
        this.scheduleRequest(request);
    }


    public void addPaymentCardV2(@NonNull AtgAdapterClientListener callbackListener,
                               @NonNull AddPaymentCardParams addCardParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.AddPaymentCardV2,
                callbackListener, addCardParams.getParams());
        // Same params as addPaymentCard but on AddPaymentCardV2.
        this.scheduleRequest(request);
    }

    /**
     * Perform the ATG request for editing a payment card of the user's payment cards list.
     * @param callbackListener The callback listener.
     * @param editCardParams The edit card params.
     */
    public void editPaymentCard(@NonNull AtgAdapterClientListener callbackListener,
                                @NonNull EditPaymentCardParams editCardParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.EditPaymentCard,
                callbackListener, editCardParams.getParams());
        // Params come only from EditPaymentCardParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Perform the ATG request for deleting a payment card of the user's payment cards list.
     * @param callbackListener The callback listener.
     * @param deleteCardParams The delete card params.
     */
    public void deletePaymentCard(@NonNull AtgAdapterClientListener callbackListener,
                                  @NonNull DeletePaymentCardParams deleteCardParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.DeletePaymentCard,
                callbackListener, deleteCardParams.getParams());
        // Params come only from DeletePaymentCardParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Perform the request for BROWSE > Home operation.
     * @param callbackListener The callback listener.
     * @param homeParams The home params.
     */
    public void home(@NonNull AtgAdapterClientListener callbackListener,
                     @NonNull HomeParams homeParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.Home,
                callbackListener, homeParams.getParams());
        // Only params are sent. newHome also sends the params' headers; this method does not.
        this.scheduleRequest(request);
    }

    /**
     * Perform the request for BROWSE > New home operation.
     * @param callbackListener The callback listener.
     * @param newHomeparams The home params.
     */
    public void newHome(@NonNull AtgAdapterClientListener callbackListener,
                        @NonNull HomeParams newHomeparams) {
        // Initialize the request and perform it.
        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.NewHome,
                callbackListener, newHomeparams.getParams());

        // The headers come from the same HomeParams and are set after building, replacing whatever
        // the request held.
        request.setRequestHeaders(newHomeparams.getHeaders());

        this.scheduleRequest(request);
    }

    /**
     * Perform the request for BROWSE > homeRecentlyProducts operation.
     *
     * @param callbackListener    The callback listener.
     * @param homeRecentlyProductParams The homeRecentlyProduct params.
     */
    public void homeRecentlyProducts(@NonNull AtgAdapterClientListener callbackListener,
                                     @NonNull HomeParams homeRecentlyProductParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.HomeRecentlyProducts,
                callbackListener, homeRecentlyProductParams.getParams());
        // Reuses HomeParams but sends only its params, not its headers.
        this.scheduleRequest(request);
    }

    /**
     * Perform the request for BROWSE > dateTime operation.
     * @param callbackListener The callback listener.
     */
    public void dateTime(@NonNull AtgAdapterClientListener callbackListener) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.DateTime,
                callbackListener);
        // No params.
        this.scheduleRequest(request);
    }

    /**
     * Perform the request for BROWSE > App side menu operation.
     * @param callbackListener The callback listener.
     * @param menuLevelToFetch The menu level params.
     */
    public void menulevel(@NonNull AtgAdapterClientListener callbackListener,
                          @NonNull MenuLevelParams menuLevelToFetch) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.MenuLevel,
                callbackListener, menuLevelToFetch.getParams());
        // Params come only from MenuLevelParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Perform the request for BROWSE > Type ahead operation.
     * @param callbackListener The callback listener.
     * @param typeAheadParams The type ahead params.
     */
    public void typeAhead(@NonNull AtgAdapterClientListener callbackListener,
                          @NonNull TypeAheadParams typeAheadParams) {
        // Initialize the request and perform it.
        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.TypeAhead,
                callbackListener, typeAheadParams.getParams());

        // Header values come from TypeAheadParams and are set after building, so they apply to
        // this request only.
        request.setRequestHeaders(typeAheadParams.getHeaders());

        this.scheduleRequest(request);
    }

    /**
     * Perform the request for BROWSE > Search operation.
     * @param callbackListener The callback listener.
     * @param searchParams The search params.
     */
    public void search(@NonNull AtgAdapterClientListener callbackListener,
                       @NonNull SearchParams searchParams) {
        // Initialize the request and perform it.
        searchParams.setFavoriteStore("");
        searchParams.setNearByStore("");
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.Search,
                callbackListener, searchParams.getParams());
        // The params reflect the cleared store fields set just above.
        this.scheduleRequest(request);
    }


    /**
     * Unlike search, this sends the params exactly as the caller set them.
     */
    public void searchNew(@NonNull AtgAdapterClientListener callbackListener,
                       @NonNull SearchParams searchParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.SearchNew,
                callbackListener, searchParams.getParams());
        // Params come only from the given SearchParams.
        this.scheduleRequest(request);
    }

    /**
     * Perform the request for BROWSE > Search operation.
     * @param callbackListener The callback listener.
     * @param searchExpressParams The search params.
     */
    public void searchExpress(@NonNull AtgAdapterClientListener callbackListener,
                              @NonNull SearchParams searchExpressParams) {
        // Initialize the request and perform it.
        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.SearchExpress,
                callbackListener, searchExpressParams.getParams());

        // Headers from the SearchParams are attached in addition to its params.
        request.setRequestHeaders(searchExpressParams.getHeaders());

        this.scheduleRequest(request);
    }

    /**
     * Perform the request for BROWSE > Express operation.
     *
     * @param callbackListener The callback listener.
     * @param searchParams     The search params.
     */
    public void searchExpressV2(@NonNull AtgAdapterClientListener callbackListener,
                              @NonNull SearchParams searchParams) {
        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.SearchExpressV2,
                callbackListener, searchParams.getParams());
        // Unlike searchExpress, no headers are copied from the params.
        this.scheduleRequest(request);
    }


    /**
     * Perform the request for SHOPPING BAG > PDP operation.
     * @param callbackListener The callback listener.
     * @param  productsData Product data to get
     */
    public void productDetail(@NonNull AtgAdapterClientListener callbackListener,
                              @NonNull ProductDetailsParams productsData) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.ProductDetail,
                callbackListener, productsData.getParams());
        // Params come only from ProductDetailsParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Perform the request for PDP > Product rating operation.
     * @param callbackListener The callback listener.
     * @param productRatingParams The product rating params.
     */
    public void rateProduct(@NonNull AtgAdapterClientListener callbackListener,
                            @NonNull ProductRatingParams productRatingParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.ProductRating,
                callbackListener, productRatingParams.getParams());
        // Params come only from ProductRatingParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Perform the request for SOCIAL > Product share operation.
     * @param callbackListener The callback listener.
     * @param productShareParams The product share data.
     */
    public void shareProduct(@NonNull AtgAdapterClientListener callbackListener,
                             @NonNull SharingDataParams productShareParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.ProductShare,
                callbackListener, productShareParams.getParams());
        // Params come only from SharingDataParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Perform the request for SHOPPING BAG > Get bag operation.
     * @param callbackListener The callback listener.
     * @param byPassLogin ignore if is logged
     */
    public void getBagDetailsv2(@NonNull AtgAdapterClientListener callbackListener, boolean byPassLogin) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.Bagv2,
                callbackListener);
        // byPassLogin is not read; the request is the same for both values.
        this.scheduleRequest(request);
    }

    /**
     * Perform the request for SHOPPING BAG > Get bag operation.
     * @param callbackListener The callback listener.
     * @param single when true, the estimated delivery date call is not required
     */
    public void getBagDetailsv3(@NonNull AtgAdapterClientListener callbackListener, boolean single) {
        // Initialize the request and perform it.
        Map<String,String> params = new HashMap<>();
        // "rerrange" is sent as "false" on every call.
        params.put("rerrange", "false");
        if(single){
            // Added only when single is true. Otherwise the key is absent rather than "true".
            params.put("isEDDCallRequired", "false");
        }

        // The map is created here for each call, so no caller state leaks between calls.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.BagV3,callbackListener, params);
        this.scheduleRequest(request);
    }

    /**
     * Perform the request for SHOPPING BAG > Get bag summary operation.
     * @param callbackListener The callback listener.
     */
    public void getProductsInBag(@NonNull AtgAdapterClientListener callbackListener) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.ProductsInBag,
                callbackListener);
        // No params.
        this.scheduleRequest(request);
    }

    /**
     * Perform the request for SHOPPING BAG > Claim coupon operation.
     * @param callbackListener The callback listener.
     * @param claimCouponParam The claim coupon params.
     */
    public void claimCoupon(@NonNull AtgAdapterClientListener callbackListener,
                            @NonNull ClaimCouponParams claimCouponParam) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.ClaimCoupon,
                callbackListener, claimCouponParam.getParams());
        // Params come only from ClaimCouponParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Request for SHOPPING BAG > Delivery address selection.
     * @param callbackListener The Callback listener.
     * @param params The delivery address params.
     */
    public void deliveryAddress(@NonNull AtgAdapterClientListener callbackListener
            , @NonNull DeliveryAddressParams params) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.DeliveryAddress,
                callbackListener, params.getParams());
        // Params come only from DeliveryAddressParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Request for SHOPPING BAG > Select delivery address.
     * @param callbackListener The Callback listener.
     * @param params The delivery address selection params.
     */
    public void selectAddress(@NonNull AtgAdapterClientListener callbackListener,
                              @NonNull SelectAddressParams params) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.SelectAddress,
                callbackListener, params.getParams());
        // Params come only from SelectAddressParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Request for SHOPPING BAG > Click N collect stores by state.
     * @param callbackListener The callback listener.
     * @param clickNCollectparams The click n collect parameters.
     */
    public void clickNCollectStores(@NonNull AtgAdapterClientListener callbackListener,
                                    @NonNull CnCStatesParams clickNCollectparams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.Stores,
                callbackListener, null, clickNCollectparams.getDynamicUrlParams());
        // No request params. The state data goes only into the dynamic parts of the URL.
        this.scheduleRequest(request);
    }

    /**
     * Request for SHOPPING BAG > Click N collect state list.
     * @param callbackListener The callback listener.
     */
    public void requestStatesCNC(@NonNull AtgAdapterClientListener callbackListener) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.StatesCNC,
                callbackListener);
        // No params.
        this.scheduleRequest(request);
    }


    /**
     * IMPLEMENTACION PARA CHECKOUT PAGO
     */

    //UNIPAGE
    public void getCheckoutPaymentMethod(@NonNull AtgAdapterClientListener callbackListener,
                                         @NonNull ChkPaymentMethodParams chkPaymentParam) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(
                AtgAdapterClient.Operation.GetCheckoutPaymentMethod,
                callbackListener);
        // chkPaymentParam is accepted but not attached; the request carries no params.
        this.scheduleRequest(request);
    }

    // SELECCIONAR CREDITCARD - COMUN
    public void checkoutCrediCard(@NonNull AtgAdapterClientListener callbackListener,
                                  @NonNull ChkCreditCardParams creditCardParam) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(
                AtgAdapterClient.Operation.CheckoutCreditCard,
                callbackListener,
                creditCardParam.getParams());
        // Params come only from ChkCreditCardParams.getParams().
        this.scheduleRequest(request);
    }

    // SELECCIONAR PUNTOS - COMUN
    public void pointsBBVA(@NonNull AtgAdapterClientListener callbackListener,
                                  @NonNull ChkCreditCardParams creditCardParam) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(
                AtgAdapterClient.Operation.PointsBBVA,
                callbackListener,
                creditCardParam.getParams());
        // Same params type as checkoutCrediCard, but on the PointsBBVA operation.
        this.scheduleRequest(request);
    }

    // SELECCIONAR BBVA Data - COMUN
    public void checkoutCIE ( CheckoutCieParams cieParams,
                             @NonNull AtgAdapterClientListener callbackListener) {

        // cieParams has no @NonNull and is dereferenced, so it must not be null.
        AtgAdapterRequest request = this.buildRequest(
                AtgAdapterClient.Operation.CheckoutPaymentCIE,
                callbackListener, cieParams.getParams());
        this.scheduleRequest(request);
    }

    public void getCheckoutCIE( GetCheckoutCieParams cieParams,
                             @NonNull AtgAdapterClientListener callbackListener) {

        // cieParams must not be null because getParams() is called on it.
        AtgAdapterRequest request = this.buildRequest(
                AtgAdapterClient.Operation.CheckoutGetCIE,
                callbackListener, cieParams.getParams());
        this.scheduleRequest(request);
    }


    //UNIPAGE
    public void getOrderOnePage( @NonNull AtgAdapterClientListener callbackListener,OnePageParams paymentCardsFilterParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetOrderOnePage,
                                                        callbackListener , paymentCardsFilterParams.getParams());
        // paymentCardsFilterParams is dereferenced, so null throws.
        this.scheduleRequest(request);
    }

    //UNIPAGE
    public void getaddMultpleItemsEdd ( @NonNull AtgAdapterClientListener callbackListener,EddDetailParams eddparams) {
        // Initialize the request and perform it.

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.addMultpleItemsEdd,
                callbackListener,null);

        // The body is EddDetailParams.toStringItemEdd(). No form params are sent because null was
        // passed to buildRequest.
        request.setRequestBody(eddparams.toStringItemEdd());
        this.scheduleRequest(request);
    }

    //ONEPAGE
    public void postStartCheckoutExpress(@NonNull AtgAdapterClientListener callbackListener, StartCheckoutExpressParams startCheckoutExpressParams) {
        AtgAdapterRequest request = this.buildRequest(
                AtgAdapterClient.Operation.PostStartExpressCheckout,
                callbackListener, null);
        // Gson serializes every non-transient field of StartCheckoutExpressParams into the JSON
        // body.
        Gson gson = new Gson();
        // The body is the only payload, since the params argument was null.
        request.setRequestBody(gson.toJson(startCheckoutExpressParams));
        this.scheduleRequest(request);
    }

    //ONEPAGE
    public void postCleanCheckoutExpress(@NonNull AtgAdapterClientListener callbackListener) {
        AtgAdapterRequest request = this.buildRequest(
                AtgAdapterClient.Operation.PostCleanExpressCheckout,
                callbackListener, null);
        // gson.toJson(new Object()) yields "{}", so this POST always sends an empty JSON object.
        Gson gson = new Gson();
        request.setRequestBody(gson.toJson(new Object()));
        this.scheduleRequest(request);
    }

    // ********************************************+
    // CHECKOUT - Conceito de accesos (COUPONS)
                            // Cupones aplicados o disponibles
    // **********************************************
    //UNIPAGE
    public void getCoupons( @NonNull AtgAdapterClientListener callbackListener) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetCoupons,
                                                        callbackListener  );
        // No params.
        this.scheduleRequest(request);
    }

    //UNIPAGE
    public void removeCoupon( @NonNull AtgAdapterClientListener callbackListener) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.removeCoupon,
                callbackListener );
        // No params; the request takes no coupon identifier.
        this.scheduleRequest(request);
    }

    //UNIPAGE POST

    // ***************************************
    // CHECKOUT - POST DE DELETE PAYMENT PAYPAL
    // ***************************************
    public void cancelBillingAgreement( @NonNull AtgAdapterClientListener callbackListener) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.CancelBillingAgreement,
                                                        callbackListener  );
        // No params.
        this.scheduleRequest(request);
    }

    // **********************************************
    // CHECKOUT - POST PAGO PAYPAL
    // **********************************************

    public void applyPayPalPromotion (@NonNull AtgAdapterClientListener callbackListener, PayPalFinanceOption payPalFinanceOption ) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.ApplyPayPalPromotion,
                callbackListener,payPalFinanceOption.getParams());
        // PayPalFinanceOption.getParams() supplies the params, so the option must not be null.
        this.scheduleRequest(request);
    }

    // ***********************************************
    // CHECKOUT - POST PAY PAYPAL
    // ***********************************************
    public void billingAgreementToken(@NonNull AtgAdapterClientListener callbackListener) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.BillingAgreementToken,
                                                        callbackListener  );
        // No params.
        this.scheduleRequest(request);

    }

    //UNIPAGE POST
    public void billingAgreementId( @NonNull AtgAdapterClientListener  callbackListener)
    {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.BillingAgreementId,
                                                        callbackListener  );
        // No params.
        this.scheduleRequest(request);
    }


    public void getOrderConfirmation( @NonNull AtgAdapterClientListener callbackListener,ConfirmPurchase3DSParams params ) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetStep3ConfirmOrder,
                callbackListener ,params.getParams());
        // params is dereferenced, so it must not be null.
        this.scheduleRequest(request);
    }

    public void getOrder3DSConfirmation( @NonNull AtgAdapterClientListener callbackListener,Purchase3DSParamsCommitOrder parms) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetStep3Confirm3DSOrder,
                callbackListener , parms.getParams());
        // parms is dereferenced, so it must not be null.
        this.scheduleRequest(request);
    }

    public void getMinimunPiecesList(@NonNull AtgAdapterClientListener callbackListener, String url) {
        // The caller's URL is used as is and no extra headers are added. The environment plays no
        // part in this request.
        AtgAdapterRequest request = this.buildExternalRequest(AtgAdapterClient.Operation.GetMinPiecesList, callbackListener, url, null);
        this.scheduleRequest(request);
    }

    /**
     * IMPLEMENTACION PARA CHECKOUT SHIPPING
     */

    /**
     * Updates a product in the shopping bag.
     *
     * @param callbackListener      The callback listener.
     * @param  bagParam The product params.
     */
    public void updateItemInShoppingBag(@NonNull AtgAdapterClientListener callbackListener,
                                        @NonNull UpdateBagParams bagParam) {


        final AtgAdapterRequest request = this.buildRequest(
                AtgAdapterClient.Operation.UpdateProductShoppingBag,callbackListener, bagParam.getParams());

        // Params come only from UpdateBagParams.getParams().
        this.scheduleRequest(request);
    }


    /**
     * Update promotion products to the shopping bag.
     *
     * @param callbackListener      The callback listener.
     * @param  PromotionParam The product params.
     */
    public void updateItemPromotion(@NonNull AtgAdapterClientListener callbackListener,
                                    @NonNull UpdatePromotionParams PromotionParam) {


        final AtgAdapterRequest request = this.buildRequest(
                AtgAdapterClient.Operation.UpdateProductPromotion,callbackListener, PromotionParam.getParams());

        // Params come only from UpdatePromotionParams.getParams().
        this.scheduleRequest(request);

    }

    /*  IMPLEMENTACION PAYPAL  */

    //UNIPAGE POST
    public void getTokenPaypal( @NonNull AtgAdapterClientListener  callbackListener,ProcessPaypalGetTokenParams params)
    {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetStep3TokenPaypal,
                callbackListener , params.getParams());
        // params must not be null.
        this.scheduleRequest(request);
    }

    public void getProcessPaypal( @NonNull AtgAdapterClientListener  callbackListener, ProcessPaypalParams params)
    {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetStep3ProcessPaypal,
                callbackListener , params.getParams());
        // params must not be null.
        this.scheduleRequest(request);
    }

    /**
     * Perform the ATG request for using the web service for searching for a specific shipment.
     * @param callbackListener The callback listener.
     * @param shipmentSearchParams The shipment search parameters.
     */
    public void shipmentsSearch(@NonNull AtgAdapterClientListener callbackListener,
                                @NonNull ShipmentSearchParams shipmentSearchParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.NewSearchOrder,
                callbackListener, shipmentSearchParams.getParams());
        // Params come only from ShipmentSearchParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Perform the ATG request for using the web service for tracking the status of a specific shipment.
     * @param callbackListener The callback listener.
     * @param shipmentStatusParams The shipment status parameters.
     */
    public void shipmentsStatus(@NonNull AtgAdapterClientListener callbackListener,
                                @NonNull ShipmentStatusParams shipmentStatusParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.NewTrackingOrder,
                callbackListener, shipmentStatusParams.getParams());
        // Params come only from ShipmentStatusParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Perform the ATG request for using the web service for fetching the details of a specific shipments.
     * @param callbackListener The callback listener.
     * @param shipmentDetailsParams The shipment details parameters.
     */
    public void newOrderDetails(@NonNull AtgAdapterClientListener callbackListener,
                                @NonNull ShipmentDetailsParams shipmentDetailsParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.NewOrderDetails,
                callbackListener, shipmentDetailsParams.getParams());
        // Params come only from ShipmentDetailsParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Perform the ATG request for Estimate Delivery  fetching the details of a specific shipments.
     * @param callbackListener The callback listener.
     * @param estimatedDeliveryDateParams estimation date parameters.
     */
    public void estimatedDeliveryDetails(@NonNull  AtgAdapterClientListener callbackListener,
                                         @NonNull EstimatedDeliveryDateParams estimatedDeliveryDateParams)
    {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.EstimatedDeliveryDate,
                callbackListener,estimatedDeliveryDateParams.getParams());
        // Params come only from EstimatedDeliveryDateParams.getParams().
        this.scheduleRequest(request);
    }
    /**
     * Perform the ATG request for searching for a real time inventory state.
     * @param callbackListener The callback listener.
     */
    public void getRealTimeInventoryStates(@NonNull AtgAdapterClientListener callbackListener) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetItrStates,
                callbackListener);
        // No params.
        this.scheduleRequest(request);
    }

    /**
     * Perform the ATG request for getting the details of a specific real time inventory.
     * @param callbackListener The callback listener.
     * @param itrParams The real time inventory parameters.
     */
    public void getRealTimeInventoryDetails(@NonNull AtgAdapterClientListener callbackListener,
                                            @NonNull RealTimeInventoryDetailsParams itrParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetItrDetails,
                callbackListener, itrParams.getParams());
        // Params come only from RealTimeInventoryDetailsParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Perform the ATG Consultar el estado del ITR para un ZIPCODE
     * @param callbackListener The callback listener.
     * @param itrParams The real time inventory parameters.
     */
    public void getItrStatus(@NonNull AtgAdapterClientListener callbackListener,
                                            @NonNull ItrStatusParams itrParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetItrStatus,
                callbackListener, itrParams.getParams());
        // Params come only from ItrStatusParams.getParams().
        this.scheduleRequest(request);
    }

    public void getItrStatusMP(@NonNull AtgAdapterClientListener callbackListener, @NonNull ItrStatusParams itrParams) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetItrStatusMP, callbackListener, itrParams.getParams());
        // Same params as getItrStatus but on GetItrStatusMP.
        this.scheduleRequest(request);
    }

    /**
     * Perform the request to fetch the registered phones in the ATG Server.
     * @param callbackListener The callback listener.
     * @param params The air time params.
     */
    public void getRegisteredPhones(@NonNull AtgAdapterClientListener callbackListener,
                                    AirTimeParams params) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetAirTimePhones,
                callbackListener, params.getParams());
        // params has no @NonNull but is dereferenced, so null throws.
        this.scheduleRequest(request);
    }

    /**
     * Perform the request to fetch the air time carriers.
     * @param callbackListener The callback listener.
     */
    public void getCarriers(@NonNull AtgAdapterClientListener callbackListener) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetAirTimeCarriers,
                callbackListener);
        // No params.
        this.scheduleRequest(request);
    }

    /**
     * Perform the request to add a phone for recharge.
     * @param callbackListener The callback listener.
     * @param addPhoneParams The add phone params.
     */
    public void addAirTimePhone(@NonNull AtgAdapterClientListener callbackListener,
                                @NonNull AddPhoneParams addPhoneParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.AddAirTimePhone,
                callbackListener, addPhoneParams.getParams());
        // Params come only from AddPhoneParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Perform the request to edit a phone for recharge.
     * @param callbackListener The callback listener.
     * @param editPhoneParams The edit phone params.
     */
    public void editAirTimePhone(@NonNull AtgAdapterClientListener callbackListener,
                                 @NonNull EditPhoneParams editPhoneParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.EditAirTimePhone,
                callbackListener, editPhoneParams.getParams());
        // Params come only from EditPhoneParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Perform the request to remove a phone for recharge.
     * @param callbackListener The callback listener.
     * @param deletePhoneParams The delete phone params.
     */
    public void deleteAirTimePhone(@NonNull AtgAdapterClientListener callbackListener,
                                   @NonNull DeletePhoneParams deletePhoneParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.DeleteAirTimePhone,
                callbackListener, deletePhoneParams.getParams());
        // Params come only from DeletePhoneParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Perform the checkout air time recharge request.
     * @param callbackListener The callback listener.
     * @param checkoutParams The checkout params.
     */
    public void checkoutAirTime(@NonNull AtgAdapterClientListener callbackListener,
                                @NonNull AirTimeCheckoutParams checkoutParams) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.CheckOutAirTimeRecharge,
                callbackListener, checkoutParams.getParams());
        // Params come only from AirTimeCheckoutParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Perform the remove enrollment credit card request.
     * @param callbackListener The callback listener.
     * @param removeEnrollParams The remove enrollment params.
     */
    public void postDeleteEnrollment(@NonNull AtgAdapterClientListener callbackListener,
                                     @NonNull RemoveEnrollParams removeEnrollParams) {
        // Both the params and the URL values come from the same RemoveEnrollParams object.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.DeleteEnrollment,
                callbackListener, removeEnrollParams.getParams(),
                removeEnrollParams.getDynamicUrlParams());
        this.scheduleRequest(request);
    }

    /**
     * Perform the request to activate the Actinver account.
     * @param body The body for the request, json style.
     * @param callbackListener The callback listener.
     * @param authheader The user authentication header value.
     * @param sessiontoken The session token value to include in the header of the request.
     * @param login The user email.
     */
    public void postRegisterActinverAccountMw(String body,
                                              @NonNull AtgAdapterClientListener callbackListener,
                                              String authheader,
                                              String sessiontoken,
                                              String login) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.RegisterActinverAccountMw,
                callbackListener, null);

        // Each call builds a fresh header map, so values from one call never carry into the next.
        final Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", authheader);
        headers.put("creditSessionId", sessiontoken);
        // "brand" is a fixed value on every call.
        headers.put("brand", "SBB");
        // The key read at class initialization, not read again per call.
        headers.put("applicationKey", APPLICATIONKEY);
        headers.put("login", login);

        // The headers are set before the body. Both must be in place before scheduleRequest.
        request.setRequestHeaders(headers);
        // The caller's string is sent verbatim as the body, and null params were passed.
        request.setRequestBody(body);
        this.scheduleRequest(request);
    }

    /**
     * Perform the request for fetching the form data.
     * @param callbackListener The callback listener.
     * @param formparams The form request params.
     */
    public void formsV3(@NonNull AtgAdapterClientListener callbackListener,
                        @NonNull FormParams formparams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(
                AtgAdapterClient.Operation.RetrieveFormV4, callbackListener, formparams.getParams());
        // Despite the name formsV3, this uses RetrieveFormV4.
        this.scheduleRequest(request);
    }

    /**
     * Perform the request for fetching the form data.
     * @param callbackListener The callback listener.
     * @param formparams The form request params.
     */
    public void formsV5(@NonNull AtgAdapterClientListener callbackListener,
                        @NonNull FormParams formparams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(
                AtgAdapterClient.Operation.RetrieveFormV5, callbackListener, formparams.getParams());
        // Same params as formsV3 but on RetrieveFormV5.
        this.scheduleRequest(request);
    }

    /**
     * Perform the request for Targeter
     * @param callbackListener The callback listener.
     * @param targeterParams The targeter params.
     */
    public void targeter(@NonNull AtgAdapterClientListener callbackListener,
                         @NonNull TargeterParams targeterParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.Targeter,
                callbackListener, null, targeterParams.getDynamicUrlParams());

        // Only URL values are sent; request params are null.
        this.scheduleRequest(request);
    }

    /**
     * Perform the request for Targeter
     * @param callbackListener The callback listener.
     * @param targeterParams The targeter params.
     */
    public void targeterGiftRegistry(@NonNull AtgAdapterClientListener callbackListener,
                         @NonNull TargeterParams targeterParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.TargeterGiftRegistry,
                callbackListener, null, targeterParams.getDynamicUrlParams());

        // Same as targeter but on TargeterGiftRegistry.
        this.scheduleRequest(request);
    }

    /**
     * Perform the request for targeter CLP
     * @param callbackListener The callback listener.
     * @param targeterParams The targeter params.
     */
    public void targeterCLP(@NonNull AtgAdapterClientListener callbackListener,
                            @NonNull TargeterParams targeterParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.TargeterCLP,
                callbackListener, null, targeterParams.getDynamicUrlParams());

        // Same as targeter but on TargeterCLP.
        this.scheduleRequest(request);
    }

    /**
     * Perform the request for get PostalCode data.
     * @param callbackListener The callback listener.
     * @param params The postal code params.
     */
    public void postalCode(@NonNull AtgAdapterClientListener callbackListener,
                           @NonNull PostalCodeParams params) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(
                AtgAdapterClient.Operation.GetPostalCodeData, callbackListener, params.getParams());
        // Params come only from PostalCodeParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Perform the request for the BLP targeter.
     * @param callbackListener The callback listener.
     * @param params The BLP params.
     */
    public void targetBlp(@NonNull AtgAdapterClientListener callbackListener,
                          @NonNull BlpParams params) {
        // Initialize the request and perform it.
        final AtgAdapterRequest request = this.buildRequest(
                AtgAdapterClient.Operation.TargetBLP, callbackListener, params.getParams(), params.getDynamicUrlParams());

        // getHeaders() is dereferenced, so it must not return null. An empty map leaves the
        // request's headers as built.
        if (!params.getHeaders().isEmpty()) {
            request.setRequestHeaders(params.getHeaders());
        }

        this.scheduleRequest(request);
    }


    /**
     * Perform the request to fetch the event details of the current user.
     * @param callbackListener The callback listener.
     * @param getEventDetailsParams The event details params.
     */
    public void getEventDetails(@NonNull AtgAdapterClientListener callbackListener,
                                @NonNull GetEventDetailsParams getEventDetailsParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetEventDetails,
                callbackListener, getEventDetailsParams.getParams());
        // Params come only from GetEventDetailsParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Perform the request to fetch the events by date.
     * @param callbackListener The callback listener.
     * @param getEventsByDateParams The events by date params.
     */
    public void getEventsByDate(
            @NonNull AtgAdapterClientListener callbackListener,
            @NonNull GetEventsByDateParams getEventsByDateParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetEventsByDate,
                callbackListener, getEventsByDateParams.getParams());
        // Params come only from GetEventsByDateParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Perform the request to fetch the events by name.
     * @param callbackListener The callback listener.
     * @param getEventsByNameParams The events by name params.
     */
    public void getEventsByName(
            @NonNull AtgAdapterClientListener callbackListener,
            @NonNull GetEventsByNameParams getEventsByNameParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetEventsByName,
                callbackListener, getEventsByNameParams.getParams());
        // Params come only from GetEventsByNameParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Perform the request to add the specified gift to the current selected event.
     * @param callbackListener The callback listener.
     * @param addGrSkuToCartParams The add gift sku to shopping bag params.
     */
    public void addGrSkuToCart(
            @NonNull AtgAdapterClientListener callbackListener,
            @NonNull AddGrSkuToCartParams addGrSkuToCartParams
    ) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.AddGrSkuToCart,
                callbackListener, addGrSkuToCartParams.getParams());
        // Params come only from AddGrSkuToCartParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Perform a request to add a gift message and, in case it's selected, the gift wrap, to the
     * gift table current selected event.
     * @param callbackListener The callback listener.
     * @param wrappAndMessageParams The wraping and message params.
     */
    public void addWrapAndMessage(
            @NonNull AtgAdapterClientListener callbackListener,
            @NonNull WrappAndMessageParams wrappAndMessageParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.AddWrappAndMessage,
                callbackListener, wrappAndMessageParams.getParams());
        // Params come only from WrappAndMessageParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Perform the request to retrieve the order confirmation screen details.
     * @param callbackListener The callback listener.
     */
    public void getCheckoutOrderConfirmation(
            @NonNull AtgAdapterClientListener callbackListener) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetCheckoutOrderConfirmation,
                callbackListener);
        // No params.
        this.scheduleRequest(request);
    }

    /**
     * RETRIEVE THE PDF OF AN ORDER CONFIRMATION.
     * @param callbackListener The callback listener.
     */
    public void getCheckoutOrderConfirmationPdf(@NonNull  AtgAdapterClientListener callbackListener, CheckoutOrderConfirmationPdfParams confirmationPdfParams){
        // Initialize the request and perform it.
        Map params = null;
        // The params argument may be null; the request is then built with null params.
        if (confirmationPdfParams != null) {
            params = confirmationPdfParams.getParams();
        }

        // A raw Map is passed, so its contents are not type-checked as String to String.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetCheckoutOrderConfirmationPdf,
                callbackListener, params);
        this.scheduleRequest(request);
    }


    public void getTloPdf(@NonNull  AtgAdapterClientListener callbackListener, DownloadPdfTloParams downloadPdfTloParams){
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetTloPdf,
                callbackListener, downloadPdfTloParams.getParams());
        // downloadPdfTloParams is dereferenced, so it must not be null.
        this.scheduleRequest(request);
    }

    /**
     * Perform the request to add a collection of products in to the bag
     * @param callbackListener The callback listener.
     */
    public void addCollectionProductsToBag(
            @NonNull AtgAdapterClientListener callbackListener, @NonNull AddCollectionItemsParams addItemsParams) {

        // Initialize the request and perform it.
        AtgAdapterRequest request = buildRequest(
                AtgAdapterClient.Operation.AddCollectionItems, callbackListener);
        // The items travel only in the JSON body, which Gson builds from every non-transient
        // field.
        Gson gson = new Gson();
        request.setRequestBody(gson.toJson(addItemsParams));
        this.scheduleRequest(request);
    }

    /**
     * Perform the data collection data retrieval.
     * @param callbackListener The callback listener.
     * @param collectionParams The collection params.
     */
    public void getCollections(@NonNull AtgAdapterClientListener callbackListener,
                               @NonNull CollectionParams collectionParams) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(
                AtgAdapterClient.Operation.GetCollectionGID, callbackListener, collectionParams.getParams());
        // Params come only from CollectionParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Requests the states list for the store locator.
     * @param callbackListener The callback listener.
     */
    public void getLocatorStates(@NonNull AtgAdapterClientListener callbackListener) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(
                AtgAdapterClient.Operation.GetLocatorStatesList, callbackListener);
        // No params.
        this.scheduleRequest(request);
    }

    /**
     * Requests the current store details, for the respective store locator state.
     * @param callbackListener The callback listener.
     */
    public void getLocatorStoreDetails(@NonNull AtgAdapterClientListener callbackListener,
                                       @NonNull GetLocatorStoreDetailsParams params) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(
                AtgAdapterClient.Operation.GetLocatorStoreDetails, callbackListener,params.getParams());
        // Params come only from GetLocatorStoreDetailsParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Perform the request to create a new invoice in the ATG Server.
     * @param callbackListener The callback listener.
     * @param params The invoice creation params.
     */
    public void createInvoice(@NonNull AtgAdapterClientListener callbackListener,
                              @NonNull CreateInvoiceParams params) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.CreateInvoice,
                callbackListener, null);

        // Create the body of the request.
        request.setRequestBody(this.buildFormEncodedBody(params.getParamsInvoice()), true);
        // The body is form-encoded text from getParamsInvoice(), and no request params are set.
        this.scheduleRequest(request);
    }

    /**
     * Encodes a map as key=value pairs joined by "&", in the map's iteration order. For a HashMap
     * that order is unspecified. Example: {"a b":"x&y"} becomes "a%20b=x%26y", because Uri.encode
     * escapes the space and the ampersand. An empty map yields "".
     */
    private String buildFormEncodedBody(Map<String, String> params) {
        StringBuilder encodedParams = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The "&" is written before every pair except the first, so the result never starts or
            // ends with a separator.
            if (encodedParams.length() > 0) {
                encodedParams.append("&");
            }
            encodedParams.append(Uri.encode(entry.getKey()));
            encodedParams.append("=");
            encodedParams.append(Uri.encode(entry.getValue()));
        }
        return encodedParams.toString();
    }

    /**
     * Perform the request to create a new invoice for marketplace.
     * @param callbackListener The callback listener.
     * @param params The invoice creation params.
     */
    public void createInvoiceMarketPlace(AtgAdapterClientListener callbackListener,
                              CreateInvoiceParams params) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.CreateInvoiceMarketPlace,
                callbackListener, null);

        // Create the body of the request.
        request.setRequestBody(this.buildFormEncodedBody(params.getParamsMarketPlace()), true);
        // Same as createInvoice but encodes getParamsMarketPlace(). The callback and params have
        // no @NonNull and must not be null.
        this.scheduleRequest(request);
    }

    /**
     * Perform the request to get Configuration Invoice
     * @param callbackListener The callback listener.
     */
    public void getConfigurationInvoce(AtgAdapterClientListener callbackListener){
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetConfigurationInvoice, callbackListener);
        // No params.
        this.scheduleRequest(request);
    }

    /**
     * Perform the request to search previously created invoices, can be filtered.
     * @param callbackListener The callback listener.
     * @param params The search invoices params.
     */
    public void searchInvoices(@NonNull AtgAdapterClientListener callbackListener,
                               @NonNull SearchInvoicesParams params) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.SearchInvoices,
                callbackListener, params.getParams());
        // Params come only from SearchInvoicesParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Perform the request to send invoices.
     * @param callbackListener The callback listener.
     * @param sendInvoiceparams The send invoice params.
     */
    public void sendInvoices(@NonNull AtgAdapterClientListener callbackListener,
                               @NonNull SendInvoiceParams sendInvoiceparams) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.SendInvoice,
                callbackListener);

        // Create the body of the request.
        Gson gson = new Gson();
        // Gson writes the whole SendInvoiceParams object as the JSON body.
        request.setRequestBody(gson.toJson(sendInvoiceparams));
        this.scheduleRequest(request);
    }

    public void saveToLate(@NonNull AtgAdapterClientListener callbackListener,
                             @NonNull SaveToLateProductsParams stflparams) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.SaveToLate,
                callbackListener);

        Gson gson = new Gson();
        // Gson writes the whole SaveToLateProductsParams object as the JSON body.
        request.setRequestBody(gson.toJson(stflparams));
        this.scheduleRequest(request);
    }

    /**
     * Perform the request for fetching all the credit cards eligible for enrollment.
     * @param requestParams The request params.
     * @param callbackListener The callback listener.
     */
    public void getCreditCards(GetCrediCardsParams requestParams,
                               @NonNull AtgAdapterClientListener callbackListener) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetCreditCards,
                callbackListener, requestParams.getParams());
        // requestParams has no @NonNull and is dereferenced, so null throws.
        this.scheduleRequest(request);
    }

    /**
     * Perform the enrollment request.
     * @param enrollmentParams The enrollment request params.
     * @param callbackListener The callback listener.
     */
    public void postEnrollmentEcommerceCardV4(EnrollmentParamsV4 enrollmentParams,
                                              @NonNull AtgAdapterClientListener callbackListener) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.PostEnrollmentV4,
                callbackListener, enrollmentParams.getParams());
        // enrollmentParams must not be null.
        this.scheduleRequest(request);
    }

    /**
     * Perform the update request.
     * @param walletParams The update request params.
     * @param callbackListener The callback listener.
     */
    public void putWallet(WalletParams walletParams,
                          @NonNull AtgAdapterClientListener callbackListener) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.PutWallet,
                callbackListener, walletParams.getParams());
        // walletParams must not be null.
        this.scheduleRequest(request);
    }

    /**
     * Perform the request to fetch the new credit 2 token, this token has different parameters.
     * @param callbackListener The callback listener.
     */
    public void getTokenCredit2(@NonNull AtgAdapterClientListener callbackListener) {
        // Initialize the request and perform it.
        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetNewTokenCredit2,
                callbackListener);

        final Map<String, String> headers = new HashMap<>();
        // Fixed headers only; there are no params or body.
        headers.put("brand", "SBB");
        headers.put("application", "ANDROID");

        request.setRequestHeaders(headers);
        this.scheduleRequest(request);
    }

    /**
     * Perform the request for fetching the credit card details.
     * @param requestParams The request params.
     * @param callbackListener The callback listener.
     */
    public void getCardTypeDetails(CardTypeDetailsParams requestParams,
                                   AtgAdapterClientListener callbackListener) {

        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.CardTypeDetails,
                callbackListener, requestParams.getParams());

        // requestParams must not be null.
        this.scheduleRequest(request);
    }

    public void deleteSavedProduct(@NonNull AtgAdapterClientListener callbackListener,
                                   @NonNull DeleteSafeForLater dlfparams){
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.DeleteSaveForLater,
                callbackListener, dlfparams.getParams());
        // Params come only from DeleteSafeForLater.getParams().
        this.scheduleRequest(request);
    }

    public void putSavedProductTo(@NonNull AtgAdapterClientListener callbackListener,
                                   @NonNull MoveToSavedParams mtsparams){
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.PutSaveForLaterTo,
                callbackListener, mtsparams.getParams());
        // Params come only from MoveToSavedParams.getParams().
        this.scheduleRequest(request);
    }

    public void putSavedProductMove(@NonNull AtgAdapterClientListener callbackListener,
                                    @NonNull MoveFromSavedParams mfsparams){
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.PutSaveForLaterMove,
                callbackListener, mfsparams.getParams());
        // Params come only from MoveFromSavedParams.getParams().
        this.scheduleRequest(request);
    }

    /*
    ***********************************************************************************************************************************************************
    *                                               GET EVENTS BY SEARCHABLE ADVANCE
    *
    *      Service to search in all the registered through the user events and obtain a list of events with matches in its content.
    *
    ***********************************************************************************************************************************************************
     */
    public void getEventsBySearchableAdvance(@NonNull EventSearchParams params,
                                             @NonNull AtgAdapterClientListener callbackListener) {

        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetEventsBySearchableAdvance,
                callbackListener, params.getParams());

        // Same params type as getEventsBySearchableExact; only the Operation differs.
        this.scheduleRequest(request);
    }

    /*
     ***********************************************************************************************************************************************************
     *                                               GET EVENTS BY SEARCHABLE EXACT
     *
     *      Service to match in all the registered through the user events and obtain a list of events with matches in its content.
     *
     ***********************************************************************************************************************************************************
     */
    public void getEventsBySearchableExact(@NonNull EventSearchParams params,
                                           @NonNull AtgAdapterClientListener callbackListener) {

        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetEventsBySearchableExact,
                callbackListener, params.getParams());

        // Same params type as getEventsBySearchableAdvance; only the Operation differs.
        this.scheduleRequest(request);
    }

    /*
     ***********************************************************************************************************************************************************
     *                                               GET GIFT LIST GUEST VIEW
     ***********************************************************************************************************************************************************
     */
    public void getGiftListGuestView(@NonNull GrListGuestViewParams grListParams,
                                     @NonNull AtgAdapterClientListener callbackListener) {
        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetGiftListGuestView,
                callbackListener, grListParams.getParams());
        // Params come only from GrListGuestViewParams.getParams().
        this.scheduleRequest(request);
    }

    /*
     ***********************************************************************************************************************************************************
     *                                               GET ADDRESS GIFT LIST GUEST VIEW
     ***********************************************************************************************************************************************************
     */
    public void getAddressGiftListGuestView(@NonNull GrAddressListGuestViewParams addressParams,
                                            @NonNull AtgAdapterClientListener callbackListener) {
        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetAddressGiftListGuestView,
                callbackListener, addressParams.getParams());
        // Params come only from GrAddressListGuestViewParams.getParams().
        this.scheduleRequest(request);
    }

    /*****************************************************************************************************************************************************
     *                                           GIFT ACCOUNT MANAGEMENT (EVENT)
     ****************************************************************************************************************************************************
     */
    /*
     ***********************************************************************************************************************************************************
     *              GET EVENT SUMMARY
     *
     *      Service to read and retrieve information about existing Events in Gift Registry.
     ***********************************************************************************************************************************************************
     */
    public void getEventSummary(String ownerId, String eventType, String userId, final AtgAdapterClientListener callbackListener) {

        // The params object is built here from the three strings, so callers pass raw values
        // instead.
        EventParams params = new EventParams(ownerId, eventType, userId);
        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetEventSummary,
                callbackListener, params.getParams());

        this.scheduleRequest(request);
    }

    /**
     * Get the gifts received for an event.
     */
    public void getGiftsReceived(EventPageParams params, AtgAdapterClientListener callbackListener) {

        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetGitsReceived,
                callbackListener, params.getParams());

        // Shares the GetGitsReceived operation with getRecievedArticleByName.
        this.scheduleRequest(request);

    }

    /**
     * Get the gifts registered for an event.
     */
    public void getGiftsRegister(EventPageParams params, AtgAdapterClientListener callbackListener) {

        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetGiftsRegister,
                callbackListener, params.getParams());

        // Shares the GetGiftsRegister operation with getRegisterArticleByName.
        this.scheduleRequest(request);

    }

    /**
     * Get the personal purchases for an event.
     */
    public void getPersonalPurchase(EventPageParams params, AtgAdapterClientListener callbackListener) {

        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetPersonalPurchase,
                callbackListener, params.getParams());

        // Shares the GetPersonalPurchase operation with getPurchaseArticleByName.
        this.scheduleRequest(request);

    }

    public void getPredeterminedList(PredeterminateListParams params, AtgAdapterClientListener callbackListener) {

        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetPredeterminedList,
                callbackListener, params.getParams());

        // Params come only from PredeterminateListParams.getParams().
        this.scheduleRequest(request);

    }

    public void getPredeterminedProductList(PredeterminateListProductParams params, AtgAdapterClientListener callbackListener) {

        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetPredeterminedProductList,
                callbackListener, params.getParams());

        // Params come only from PredeterminateListProductParams.getParams().
        this.scheduleRequest(request);

    }

    public void postAddPredeterminedList(AddPredeterminatedListParams params, AtgAdapterClientListener callbackListener) {
        AtgAdapterRequest request = this.buildRequest(
                AtgAdapterClient.Operation.AddPredeterminedList, callbackListener, params.getParams());
        // Params come only from AddPredeterminatedListParams.getParams().
        this.scheduleRequest(request);
    }

    public void getUserEvents(UserEventsParams params, AtgAdapterClientListener callbackListener) {
        final AtgAdapterRequest request = buildRequest(AtgAdapterClient.Operation.GetUserEvents, callbackListener, params.getParams());
        // Params come only from UserEventsParams.getParams().
        this.scheduleRequest(request);
    }

    public void getUserEventsPdp(UserEventsPdpParams params, AtgAdapterClientListener callbackListener) {
        final AtgAdapterRequest request = buildRequest(AtgAdapterClient.Operation.GetUserEventsPdp, callbackListener, params.getParams());
        // Params come only from UserEventsPdpParams.getParams().
        this.scheduleRequest(request);
    }

    public void getMessage(GetMessageParams params, AtgAdapterClientListener callbackListener) {
        final AtgAdapterRequest request = buildRequest(AtgAdapterClient.Operation.GetMessage, callbackListener, params.getParams());
        // Params come only from GetMessageParams.getParams().
        this.scheduleRequest(request);
    }

    public void getGiftOrderTracker(GiftOrderTrackParams getEventsByDateParams, AtgAdapterClientListener callbackListener) {
        final AtgAdapterRequest request = buildRequest(AtgAdapterClient.Operation.GetOrderTracker, callbackListener, getEventsByDateParams.getParams());
        // Uses the GetOrderTracker operation with GiftOrderTrackParams.
        this.scheduleRequest(request);
    }

    public void postAddItemToEvent(AddItemToEventParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(
                AtgAdapterClient.Operation.AddItemToEvent, callbackListener, params.getParams());
        // Params come only from AddItemToEventParams.getParams().
        this.scheduleRequest(request);
    }

    public void changeDeliveryAddress(GiftsParams params, AtgAdapterClientListener callbackListener) {
        AtgAdapterRequest request = buildRequest(AtgAdapterClient.Operation.ChangeDeliveryAddress, callbackListener, params.getParams());
        // Same GiftsParams type as several gift methods; the Operation decides the call.
        this.scheduleRequest(request);
    }

    public void changeDeliveryMode(GiftsParams params, AtgAdapterClientListener callbackListener) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.ChangeDeliveryMode, callbackListener, params.getParams());
        // Same GiftsParams type, on ChangeDeliveryMode.
        this.scheduleRequest(request);
    }

    public void removeItemGifts(GiftsParams params, AtgAdapterClientListener callbackListener) {
        final AtgAdapterRequest request = buildRequest(AtgAdapterClient.Operation.RemoveItemGifts, callbackListener, params.getParams());
        // Sets the same params that were already passed to buildRequest.
        request.setRequestParams(params.getParams());
        this.scheduleRequest(request);

    }

    public void updatedGiftDetails(GiftsParams params, AtgAdapterClientListener callbackListener) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.UpdateGiftDetail, callbackListener, params.getParams());
        // Same GiftsParams type, on UpdateGiftDetail.
        this.scheduleRequest(request);
    }

    public void updatedFavoriteCertificate(GiftsParams params, AtgAdapterClientListener callbackListener) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.SetFavouriteGift, callbackListener, params.getParams());
        // Same GiftsParams type, on SetFavouriteGift.
        this.scheduleRequest(request);
    }

    public void getEventAccountStatementInfo(EventAccountStatementParams params, AtgAdapterClientListener callbackListener) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetEventAccountStatementInfo, callbackListener, params.getParams());
        // Params come only from EventAccountStatementParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * Perform a request for fetching the bonus details of an event.
     *
     * @param params Request parameters.
     * @param callbackListener The callback listener.
     */
    public void getBonusDetails(EventIdParams params, AtgAdapterClientListener callbackListener) {
        final AtgAdapterRequest request = buildRequest(AtgAdapterClient.Operation.GetBonusDetails, callbackListener, params.getParams());
        // EventIdParams is shared by many event calls; only the Operation differs.
        this.scheduleRequest(request);
    }

    public void getPurchasedItemSummaryInfo(PurchasedItemSummaryInfoParams params, AtgAdapterClientListener callbackListener) {
        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetPurchasedItemSummaryInfo, callbackListener, params.getParams());
        // Params come only from PurchasedItemSummaryInfoParams.getParams().
        this.scheduleRequest(request);
    }

    public void getPurchasedItemsDetails(PurchasedItemsDetailsParams params, AtgAdapterClientListener callbackListener) {
        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetPurchasedItemsDetails, callbackListener, params.getParams());
        // Params come only from PurchasedItemsDetailsParams.getParams().
        this.scheduleRequest(request);
    }

    public void getAccountPartialTransferDetails(AccountPartitialTransferDetailsParams params, AtgAdapterClientListener callbackListener) {
        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetAccountPartialTransferDetails, callbackListener, params.getParams());
        // Params come only from AccountPartitialTransferDetailsParams.getParams().
        this.scheduleRequest(request);
    }

    public void getInTransitDetails(InTransitDetailsParams params, AtgAdapterClientListener callbackListener) {
        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetInTransitDetails, callbackListener, params.getParams());
        // Params come only from InTransitDetailsParams.getParams().
        this.scheduleRequest(request);
    }

    public void putEditEventName(EditEventNameParams params, AtgAdapterClientListener callbackListener) {
        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.PutEditEventName, callbackListener, params.getParams());
        // Params come only from EditEventNameParams.getParams().
        this.scheduleRequest(request);
    }

    public void getEventEditDetails(GetEventEditDetailsParams params, AtgAdapterClientListener callbackListener) {
        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetEventEditDetails, callbackListener, params.getParams());
        // Params come only from GetEventEditDetailsParams.getParams().
        this.scheduleRequest(request);
    }

    public void deleteRemoveCoOwner(RemoveCoOwnerParams params, AtgAdapterClientListener callbackListener) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.DeleteRemoveCoOwner, callbackListener, params.getParams());
        // Params come only from RemoveCoOwnerParams.getParams().
        this.scheduleRequest(request);
    }

    public void postSendEmailToCoOwner(SendEmailToCoOwnerParams params, AtgAdapterClientListener callbackListener) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.PostSendEmailToCoOwner, callbackListener, params.getParams());
        // Params come only from SendEmailToCoOwnerParams.getParams().
        this.scheduleRequest(request);
    }

    public void getEventsCategory(CreateEventParams params, AtgAdapterClientListener callbackListener) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.EventCategories, callbackListener, params.getParams());
        // CreateEventParams is shared by several calls; the Operation decides which.
        this.scheduleRequest(request);
    }

    public void validateCreationEvent(CreateEventParams params, AtgAdapterClientListener callbackListener) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.CreationEligibility, callbackListener, params.getParams());
        // Same CreateEventParams, on CreationEligibility.
        this.scheduleRequest(request);
    }

    public void getTransferenceOptions(TransferenceOptionsParams params, AtgAdapterClientListener callbackListener) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetTransferenceOptions, callbackListener, params.getParams());
        // Params come only from TransferenceOptionsParams.getParams().
        this.scheduleRequest(request);
    }


    public void postReAuthenticateUser(@NonNull AtgAdapterClientListener callbackListener,
                                       @NonNull LoginParams loginParams) {
        // @NonNull is not enforced at runtime, so null is rejected here with
        // IllegalArgumentException before any request is built.
        if (loginParams == null)
            throw new IllegalArgumentException("Input parameters for login method can not be null.");

        // An empty username or password is rejected before the request exists, so nothing is sent.
        if (ToolBox.isNullOrEmpty(loginParams.getUsername()) || ToolBox.isNullOrEmpty(loginParams.getPassword()))
            throw new IllegalArgumentException("The username and password can not be null or empty.");

        // Initialize the request and perform it.
        AtgAdapterRequest loginRequest = this.buildRequest(AtgAdapterClient.Operation.PostReAuthenticateUser, callbackListener);
        final Map<String, String> headers = new HashMap<>();
        // The header value is derived from the two validated credentials by ToolBox.
        String authenticationBasicAuthBase64 = ToolBox.buildAuthHeaderValue(loginParams.getUsername(), loginParams.getPassword());
        headers.put("Authorization", authenticationBasicAuthBase64);

        // The Authorization header is attached only when a value was produced. Otherwise the
        // request goes out without it.
        if (authenticationBasicAuthBase64 != null) {
            loginRequest.setRequestHeaders(headers);
        }

        // The credentials travel only in the header; no params are set.
        this.scheduleRequest(loginRequest);
    }

    public void postSendMail(SendEmailAccountParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.PostSendMail, callbackListener, params.getParams());
        // Params come only from SendEmailAccountParams.getParams().
        this.scheduleRequest(request);
    }

    public void postSubmitTransference(SubmitTransferenceParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.PostSubmitTransference, callbackListener, params.getParams());
        // Params come only from SubmitTransferenceParams.getParams().
        this.scheduleRequest(request);

    }

    public void putEventAccountClosureService(EventIdParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.PutEventAccountClosureService, callbackListener, params.getParams());
        // Params come only from the EventIdParams.
        this.scheduleRequest(request);

    }

    public void addThankYouMessage(CreateEventParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.AddThankYouMessage, callbackListener, params.getParams());
        // Params come only from the CreateEventParams.
        this.scheduleRequest(request);

    }

    public void addAgain(CreateEventParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.AddAgainGiftItem, callbackListener, params.getParams());
        // Params come only from the CreateEventParams.
        this.scheduleRequest(request);

    }

    public void getOpeninClosingGift(OpeninClosingGiftParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetOpeninClosingGift, callbackListener, params.getParams());
        // Params come only from OpeninClosingGiftParams.getParams().
        this.scheduleRequest(request);
    }

    public void postAuthenticateGiftRegistry(AtgAdapterClientListener callbackListener, GiftRegistryAuthenticateParams registryAuthenticateParams) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.PostAuthenticateGiftRegistry, callbackListener, null);
        // setApiProd changes the caller's params object. It must run before toJson, or its change
        // is not in the body.
        registryAuthenticateParams.setApiProd();
        Gson gson = new Gson();
        // The full params object becomes the JSON body and no form params are sent, because
        // buildRequest received null.
        request.setRequestBody(gson.toJson(registryAuthenticateParams));
        this.scheduleRequest(request);
    }

    /**
     * Sign in user into Gift Registry
     *
     * @param callbackListener The callback listener.
     */

    public void postSearchUserGifttable(AtgAdapterClientListener callbackListener, String authheader, String email) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.PostSearchUserGifttable, callbackListener, null);

        GiftRegistryAuthenticateParams registryAuthenticateParams = new GiftRegistryAuthenticateParams();
        // The email argument is written into the profileId field of the body.
        registryAuthenticateParams.setProfileId(email);

        Gson gson = new Gson();
        // Only fields set on the new object carry values; Gson omits the null ones.
        request.setRequestBody(gson.toJson(registryAuthenticateParams));

        final Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", authheader);

        // The header is attached only when authheader is not null.
        if (authheader != null) {
            request.setRequestHeaders(headers);
        }

        this.scheduleRequest(request);
    }

    /**
     * Create User In Gift registry
     *
     * @param callbackListener The callback listener.
     */

    public void postCreateUserGifttable(AtgAdapterClientListener callbackListener, String authheader
            , String profileId, String fname,String lastName, String email) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.PostCreateUserGitftable, callbackListener, null);

        GiftRegistryAuthenticateParams registryAuthenticateParams = new GiftRegistryAuthenticateParams();
        // Four caller values fill the body fields; every other field stays unset.
        registryAuthenticateParams.setProfileId(profileId);
        registryAuthenticateParams.setFirstName(fname);
        registryAuthenticateParams.setLastName(lastName);
        registryAuthenticateParams.setEmail(email);

        Gson gson = new Gson();
        request.setRequestBody(gson.toJson(registryAuthenticateParams));

        final Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", authheader);

        // The header is attached only when authheader is not null.
        if (authheader != null) {
            request.setRequestHeaders(headers);
        }

        this.scheduleRequest(request);
    }


    public void postCreateDeviceGifttable(AtgAdapterClientListener callbackListener, String authheader, String email) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.PostCreateDevice, callbackListener, null);

        GiftRegistryAuthenticateParams registryAuthenticateParams = new GiftRegistryAuthenticateParams();
        // The email argument goes into profileId, as in postSearchUserGifttable.
        registryAuthenticateParams.setProfileId(email);

        Gson gson = new Gson();
        request.setRequestBody(gson.toJson(registryAuthenticateParams));

        final Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", authheader);

        // The header is attached only when authheader is not null.
        if (authheader != null) {
            request.setRequestHeaders(headers);
        }

        this.scheduleRequest(request);
    }

    public void postCreateOtpGitf(AtgAdapterClientListener callbackListener, String profileId, String authheader, String email) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.PostCreateOtpGift, callbackListener, null);

        GiftRegistryAuthenticateParams registryAuthenticateParams = new GiftRegistryAuthenticateParams();
        // Here profileId comes from its own argument, and email from a separate one.
        registryAuthenticateParams.setProfileId(profileId);
        registryAuthenticateParams.setEmail(email);

        Gson gson = new Gson();
        request.setRequestBody(gson.toJson(registryAuthenticateParams));

        final Map<String, String> headers = new HashMap<>();

        headers.put("Authorization", authheader);

        // The header is attached only when authheader is not null.
        if (authheader != null) {
            request.setRequestHeaders(headers);
        }

        this.scheduleRequest(request);
    }

    public void postValidateOtpGifttable(AtgAdapterClientListener callbackListener, String email, String otp, String value) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.PostValidateOtp, callbackListener, null);

        GiftRegistryAuthenticateParams registryAuthenticateParams = new GiftRegistryAuthenticateParams();
        // The email argument goes into profileId and the code into the OTP field.
        registryAuthenticateParams.setProfileId(email);
        registryAuthenticateParams.setOtpCodeGitf(otp);

        Gson gson = new Gson();
        request.setRequestBody(gson.toJson(registryAuthenticateParams));

        final Map<String, String> headers = new HashMap<>();
        // The value argument, not otp, becomes the Authorization header.
        headers.put("Authorization", value);

        // The header is attached only when value is not null.
        if (value != null) {
            request.setRequestHeaders(headers);
        }

        this.scheduleRequest(request);
    }

    //****************************************************************
    //                  PHASE 3
    //****************************************************************

    public void editDataCelebrate(EditOwnerDetailsParams params, AtgAdapterClientListener callbackListener) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.PutEditOwnerDetails, callbackListener, params.getParams());
        // Params come only from EditOwnerDetailsParams.getParams().
        this.scheduleRequest(request);
    }

    public void getStates(AtgAdapterClientListener callbackListener) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.States, callbackListener);
        // No params.
        this.scheduleRequest(request);
    }

    public void getStores(CreateEventParams params, AtgAdapterClientListener callbackListener) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetStores, callbackListener, params.getParams());
        // Params come only from the CreateEventParams.
        this.scheduleRequest(request);
    }

    public void validateEventName(ValidateEventNameParams params, AtgAdapterClientListener callbackListener) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.NameValidation, callbackListener, params.getParams());
        // Params come only from ValidateEventNameParams.getParams().
        this.scheduleRequest(request);
    }

    public void createEvent(String body, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.CreateEvent, callbackListener);
        // The caller's string is the body verbatim, with no params.
        request.setRequestBody(body);
        this.scheduleRequest(request);
    }

    public void getEventDeliveryAddress(EventIdParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetEventDeliveryAddress, callbackListener, params.getParams());
        // Params come only from the EventIdParams.
        this.scheduleRequest(request);
    }

    public void addAddressCelebrityMap(AddAddressCelebrityMapParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.AddAddressCelebrityMap, callbackListener, params.getParams());
        // Params come only from AddAddressCelebrityMapParams.getParams().
        this.scheduleRequest(request);
    }

    public void getPreferredDeliveryDay(PreferredDeliveryDayParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetPreferredDeliveryDay, callbackListener, params.getParams());
        // Params come only from PreferredDeliveryDayParams.getParams().
        this.scheduleRequest(request);
    }

    public void getFetchSkuEANDetails(FetchSkuEANDetailsParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetFetchSkuEANDetails, callbackListener, params.getParams());
        // Params come only from FetchSkuEANDetailsParams.getParams().
        this.scheduleRequest(request);
    }

    public void getRegisterArticleByName(EventSearchProductParams params, AtgAdapterClientListener callbackListener) {

        // Reuses GetGiftsRegister with search params, so the response is handled like
        // getGiftsRegister.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetGiftsRegister, callbackListener, params.getParams());
        this.scheduleRequest(request);
    }

    public void getRecievedArticleByName(EventSearchProductParams params, AtgAdapterClientListener callbackListener) {

        // Reuses GetGitsReceived with search params, so the response is handled like
        // getGiftsReceived.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetGitsReceived, callbackListener, params.getParams());
        this.scheduleRequest(request);
    }

    public void getPurchaseArticleByName(EventSearchProductParams params, AtgAdapterClientListener callbackListener) {

        // Reuses GetPersonalPurchase with search params, so the response is handled like
        // getPersonalPurchase.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetPersonalPurchase, callbackListener, params.getParams());
        this.scheduleRequest(request);
    }

    public void setPreferredDeliveryDay(setPreferredDeliveryDayParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.SetPreferredDeliveryDay, callbackListener, params.getParams());
        // Params come only from setPreferredDeliveryDayParams.getParams().
        this.scheduleRequest(request);
    }

    public void getEcardDetails(EventIdParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetEcardDetails, callbackListener, params.getParams());
        // Params come only from the EventIdParams.
        this.scheduleRequest(request);
    }

    public void getNotifications(CreateEventParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetNotification, callbackListener, params.getParams());
        // Same CreateEventParams, on GetNotification.
        this.scheduleRequest(request);

    }

    public void setNotificationRead(CreateEventParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.ViewNotification, callbackListener, params.getParams());
        // Same CreateEventParams, on ViewNotification.
        this.scheduleRequest(request);

    }

    public void getGuestList(EventIdParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetGuestList, callbackListener, params.getParams());
        // Params come only from the EventIdParams.
        this.scheduleRequest(request);
    }

    public void getListGroup(EventIdParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetListGroup, callbackListener, params.getParams());
        // Params come only from the EventIdParams.
        this.scheduleRequest(request);

    }

    public void addGroup(AddGroupParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.AddGroup, callbackListener, params.getParams());
        // Params come only from AddGroupParams.getParams().
        this.scheduleRequest(request);

    }

    public void addGuest(AddGuestParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.AddGuest, callbackListener, params.getParams());
        // Params come only from AddGuestParams.getParams().
        this.scheduleRequest(request);

    }

    public void getEventManagementTools(EventIdParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetEventManagementTools, callbackListener, params.getParams());
        // Params come only from the EventIdParams.
        this.scheduleRequest(request);
    }

    public void getTableStatistics(EventIdParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetTableStatistics, callbackListener, params.getParams());
        // Params come only from the EventIdParams.
        this.scheduleRequest(request);

    }

    public void getGuestsFetch(EventIdParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetGuestsFetch, callbackListener, params.getParams());
        // Params come only from the EventIdParams.
        this.scheduleRequest(request);

    }

    public void getClosingPriceRange(EventIdParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetClosingPriceRange, callbackListener, params.getParams());
        // Params come only from the EventIdParams.
        this.scheduleRequest(request);

    }


    public void removeGuest(RemoveGuestParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.RemoveGuest, callbackListener, params.getParams());
        // Params come only from RemoveGuestParams.getParams().
        this.scheduleRequest(request);

    }

    public void getfetchTableList(EventIdParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.FetchTableList, callbackListener, params.getParams());
        // Params come only from the EventIdParams.
        this.scheduleRequest(request);

    }

    public void removeGroup(RemoveGroupParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.RemoveGroup, callbackListener, params.getParams());
        // Params come only from RemoveGroupParams.getParams().
        this.scheduleRequest(request);

    }

    public void editGroup(EditGroupParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.EditGroup, callbackListener, params.getParams());
        // Params come only from EditGroupParams.getParams().
        this.scheduleRequest(request);

    }

    public void updateGuestAttendance(UpdateGuestAttendanceParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.UpdateGuestAttendance, callbackListener, params.getParams());
        // Params come only from UpdateGuestAttendanceParams.getParams().
        this.scheduleRequest(request);

    }

    public void addGiftToBag(String body, AtgAdapterClientListener callbackListener) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.AddGiftToBag, callbackListener);
        // The caller's string is the body verbatim, with no params.
        request.setRequestBody(body);
        this.scheduleRequest(request);
    }

    public void getDuplicateGuest(GetDuplicateGuestParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetDuplicateGuest, callbackListener, params.getParams());
        // Params come only from GetDuplicateGuestParams.getParams().
        this.scheduleRequest(request);

    }

    public void associateProductToEvent(AssociateProductToEventParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.AssociateProductToEvent, callbackListener, params.getParams());
        // Params come only from AssociateProductToEventParams.getParams().
        this.scheduleRequest(request);

    }

    public void addGuests(GetDuplicateGuestParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.AddGuests, callbackListener, params.getParams());
        // Takes GetDuplicateGuestParams but targets AddGuests.
        this.scheduleRequest(request);

    }

    public void disassociateProductToEvent(DisassociateProductToEventParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.DisassociateProductToEvent, callbackListener, params.getParams());
        // Params come only from DisassociateProductToEventParams.getParams().
        this.scheduleRequest(request);

    }

    public void postAddTable(AddOrEditTableParams param, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.AddTable, callbackListener, param.getParams());
        // AddOrEditTableParams is shared with putEditTable; only the Operation differs.
        this.scheduleRequest(request);

    }

    public void putEditTable(AddOrEditTableParams param, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.EditTable, callbackListener, param.getParams());
        // Same params type as postAddTable, on EditTable.
        this.scheduleRequest(request);

    }

    public void deleteRemoveTable(RemoveTableParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.RemoveTable, callbackListener, params.getParams());
        // Params come only from RemoveTableParams.getParams().
        this.scheduleRequest(request);

    }

    public void postAssignmentGuestTable(AssignmentGuestTableParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.AssignmentGuestTable, callbackListener, params.getParams());
        // Params come only from AssignmentGuestTableParams.getParams().
        this.scheduleRequest(request);

    }

    public void showContract(ContractParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.ShowContract, callbackListener, params.getParams());
        // Params come only from ContractParams.getParams().
        this.scheduleRequest(request);

    }

    public void postAddMultipleItemsGift(AddMultipleItemsParams param, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.AddMultipleItemsGift, callbackListener, param.getParams());
        // Params come only from AddMultipleItemsParams.getParams().
        this.scheduleRequest(request);

    }

    public void getHomeGT(AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GR_Home, callbackListener);
        // No params.
        this.scheduleRequest(request);
    }

    public void addCoOwner(AddCoOwnerParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.AddCoOwner, callbackListener, params.getParams());
        // Params come only from AddCoOwnerParams.getParams().
        this.scheduleRequest(request);

    }

    public void sendMessageReminder(SendMessageReminderParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.SendMessageReminder, callbackListener, params.getParams());
        // Params come only from SendMessageReminderParams.getParams().
        this.scheduleRequest(request);

    }

    public void updateGuest(UpdateGuestParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.UpdateGuest, callbackListener, params.getParams());
        // Params come only from UpdateGuestParams.getParams().
        this.scheduleRequest(request);

    }

    public void fetchGuestInfo(FetchGuestInfoParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.FetchGuestInfo, callbackListener, params.getParams());
        // Params come only from FetchGuestInfoParams.getParams().
        this.scheduleRequest(request);

    }

    public void addAddressToEvent(AddAddressForEventParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.AddAddressToEvent, callbackListener, params.getParams());
        // Params come only from AddAddressForEventParams.getParams().
        this.scheduleRequest(request);

    }

    public void postcardCreditValidatorUntrusted(CardCreditValidatorVirtualParams cardCreditParams, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.CardCreditUntrustedValidator, callbackListener);

        Gson gson = new Gson();
        // Gson writes the whole params object as the JSON body, with no form params.
        request.setRequestBody(gson.toJson(cardCreditParams));

        this.scheduleRequest(request);
    }

    public void postcardCreditValidator(CardCreditValidatorParams cardCreditParams, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.CardCreditValidator, callbackListener);

        Gson gson = new Gson();
        // Gson writes the whole params object as the JSON body, with no form params.
        request.setRequestBody(gson.toJson(cardCreditParams));

        this.scheduleRequest(request);
    }

    public void postGiftListPdf(PDFDefaultParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GiftList, callbackListener, params.getParams());

        Gson gson = new Gson();
        // The same params object is sent twice, as request params and as the JSON body.
        request.setRequestBody(gson.toJson(params));
        this.scheduleRequest(request);
    }

    public void postAccountStatementPdf(PDFDefaultParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.AccountStatement, callbackListener, params.getParams());

        Gson gson = new Gson();
        // As in postGiftListPdf, params travel both as request params and as the body.
        request.setRequestBody(gson.toJson(params));
        this.scheduleRequest(request);
    }

    public void postPartialTraneferencePdf(PDFPartialTransferenceParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.PartialTraneference, callbackListener);

        Gson gson = new Gson();
        // Unlike the other PDF calls, only the JSON body is sent.
        request.setRequestBody(gson.toJson(params));
        this.scheduleRequest(request);
    }

    public void postAttendantsListPDF(PDFDefaultParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.AttendantsList, callbackListener, params.getParams());

        Gson gson = new Gson();
        // Params travel both as request params and as the body.
        request.setRequestBody(gson.toJson(params));
        this.scheduleRequest(request);
    }

    public void coownerEligibility(CoownerEligibilityParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.CoOwnerEligibility, callbackListener, params.getParams());
        // Params come only from CoownerEligibilityParams.getParams().
        this.scheduleRequest(request);
    }

    public void putSetOpeninClosingGift(PutOpeninClosingGiftParams params, AtgAdapterClientListener callbackListener) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.PutSetOpeninClosingGift, callbackListener, params.getParams());
        // Params come only from PutOpeninClosingGiftParams.getParams().
        this.scheduleRequest(request);
    }

    /**
     * This builds the request only to read its resolved URL. Nothing is scheduled, the listener is
     * never called, and the caller must load the URL itself.
     */
    public String getMapTableOrganizer(GetMapTableOrganizerParams params, AtgAdapterClientListener callbackListener) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetMapTableOrganizer, callbackListener, params.getParams());
        return request.getUrl();
    }


    public void getListNotApproved(GetListApprovedParams params, AtgAdapterClientListener callbackListener) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetListNotApproved, callbackListener, params.getParams());
        // Params come only from GetListApprovedParams.getParams().
        this.scheduleRequest(request);
    }

    public void postApproveCompanion(ToolsCompanionParams params, AtgAdapterClientListener callbackListener) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.ApproveCompanion, callbackListener, params.getParams());
        // ToolsCompanionParams is shared with postRejectCompanion; only the Operation differs.
        this.scheduleRequest(request);
    }

    public void postRejectCompanion(ToolsCompanionParams params, AtgAdapterClientListener callbackListener) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.RejectCompanion, callbackListener, params.getParams());
        // Same params type as postApproveCompanion, on RejectCompanion.
        this.scheduleRequest(request);
    }

    public void getNewNotifications(CreateEventParams params, AtgAdapterClientListener callbackListener) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.NotificationCount, callbackListener, params.getParams());
        // Same CreateEventParams, on NotificationCount.
        this.scheduleRequest(request);
    }

    public void postTablesMapPDF(PDFDefaultParams params, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.TablesMap, callbackListener, params.getParams());

        Gson gson = new Gson();
        // Params travel both as request params and as the body.
        request.setRequestBody(gson.toJson(params));
        this.scheduleRequest(request);
    }

    //****************************************************************
    //    seller info MARKET PLACE
    //****************************************************************

    public void getSellersOfferDetailsPdp(GetSellersOfferDetailsPdpParams params, AtgAdapterClientListener callbackListener) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetSellersOfferDetailsPdp, callbackListener, params.getParams());
        // Params come only from GetSellersOfferDetailsPdpParams.getParams().
        this.scheduleRequest(request);
    }

    public void getSellerDetails(GetSellerDetailsParams params, AtgAdapterClientListener callbackListener) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetSellerDetails, callbackListener, params.getParams());
        // Params come only from GetSellerDetailsParams.getParams().
        this.scheduleRequest(request);
    }

    public void getStockAvailability(StockAvailabilityParams params, AtgAdapterClientListener callbackListener) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetStockAvailability, callbackListener);
        Gson gson = new Gson();
        // The whole StockAvailabilityParams object becomes the body, with no form params.
        request.setRequestBody(gson.toJson(params));
        this.scheduleRequest(request);
    }

    /**
     * Perform the request to fetch the new shipment history.
     * @param callbackListener The callback listener.
     * @param newShipmentsHistoryParams The shipment history params.
     */
    public void requestNewShipmentHistory(AtgAdapterClientListener callbackListener,
                                          ShipmentsHistoryParams newShipmentsHistoryParams) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.NewShipmentsHistory,
                callbackListener, newShipmentsHistoryParams.getParams());
        // Params come only from ShipmentsHistoryParams.getParams().
        this.scheduleRequest(request);
    }

    public void sendRatingSeller(AtgAdapterClientListener callbackListener,
                                          RatingSellerParams params) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.QualifySeller,
                callbackListener, params.getParams());
        // Uses the QualifySeller operation.
        this.scheduleRequest(request);
    }



    public void sendGuestNotification(AtgAdapterClientListener callbackListener,
                                  FetchGuestNotificationParams params) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.FetchGuestNotifications,
                callbackListener, params.getParams());
        // Uses the FetchGuestNotifications operation.
        this.scheduleRequest(request);
    }

    /*  IMPLEMENTACION PAYMENT CARDS   */

    //UNIPAGE POST
    public void postDefaultPayment( @NonNull AtgAdapterClientListener  callbackListener,DefaultPaymentParams params)
    {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.PostDefaultPayment,
                callbackListener , params.getParams());
        // DefaultPaymentParams is shared with setDefaultCreditCard; only the Operation differs.
        this.scheduleRequest(request);

    }

    //UNIPAGE POST
    public void setDefaultCreditCard( @NonNull AtgAdapterClientListener  callbackListener,DefaultPaymentParams params)
    {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.DefaulCreditCard,
                callbackListener , params.getParams());
        // Same params type as postDefaultPayment, on DefaulCreditCard.
        this.scheduleRequest(request);

    }

    //UNIPAGE POST
    public void setDefaultDeliveryMethod( @NonNull AtgAdapterClientListener  callbackListener,
                                          DefaultDeliveryMethodParams params)
    {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.DefaultDeliveryMethod,
                callbackListener,
                params.getParams());
        // Params come only from DefaultDeliveryMethodParams.getParams().
        this.scheduleRequest(request);
    }


    //Save Delivery Store
    public void addDeliveryStore( @NonNull AtgAdapterClientListener  callbackListener,
                                      SaveStoreParams params)
    {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.AddDeliveryStore,
                callbackListener,
                params.getParams());
        // Params come only from SaveStoreParams.getParams().
        this.scheduleRequest(request);
    }


    //For EVENTS GIFT REGISTRY
    public void targeterServicesV2(@NonNull AtgAdapterClientListener callbackListener) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.TargeterServiceV2, callbackListener, null, null);
        // Both maps are null, so only the operation's fixed URL is called.
        this.scheduleRequest(request);
    }

    public void addressAndPCSearch(@NonNull AtgAdapterClientListener callbackListener, @NonNull AddressAndPCSearchParams addrParams){
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetAddressAndPCSearch, callbackListener);
        Gson gson = new Gson();
        // The whole AddressAndPCSearchParams object becomes the JSON body.
        request.setRequestBody(gson.toJson(addrParams));
        this.scheduleRequest(request);
    }

    public void getWhiteList(WhiteListBody bodyParams, AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.WhiteList, callbackListener);

        Gson gson = new Gson();
        // The whole WhiteListBody becomes the JSON body.
        request.setRequestBody(gson.toJson(bodyParams));

        this.scheduleRequest(request);
    }
    public void getOTPCodeCheckout(CodeOTPV5Params params, @NonNull AtgAdapterClientListener callbackListener ){
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetOTPCodeCheckOut, callbackListener,null,null);
        Gson gson = new Gson();
        // The whole CodeOTPV5Params becomes the JSON body; there are no params and no URL values.
        request.setRequestBody(gson.toJson(params));
        this.scheduleRequest(request);
    }

    public void getOTPCode(CodeOTPParams params, @NonNull AtgAdapterClientListener callbackListener, Boolean state ){
        // state is not read; both values build the same request.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetOTPCode, callbackListener,null,null);
        Gson gson = new Gson();
        request.setRequestBody(gson.toJson(params));
        // Runs after the body is set and before scheduleRequest. Whatever it sets on the request
        // must be in place before the request is handed to the client.
        ExtRestClientKt.setToken(request,context);
        this.scheduleRequest(request);
    }

    public void validateOTP(ValidateOTPParams otpParams, @NonNull AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(
                AtgAdapterClient.Operation.ValidateOTP,
                callbackListener,
                null,
                otpParams.getDynamicUrlParams());
        // Only URL values are sent, taken from ValidateOTPParams.
        this.scheduleRequest(request);
    }

    public void validateOTPShapp(ValidateOTPShappParams params, @NonNull AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(
                AtgAdapterClient.Operation.ValidateOTPShapp,
                callbackListener,
                null,
                null);
        // The body is built by toJsonString() on the params, not by Gson, and no params or URL
        // values are attached.
        request.setRequestBody(params.toJsonString());
        this.scheduleRequest(request);
    }

    public void getReasonsCancel(AtgAdapterClientListener callbackListener) {

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.ReasonsCancel, callbackListener ,(Map)null);
        // Sent with no params.
        this.scheduleRequest(request);
    }


    public void orderLineDetails(@NonNull AtgAdapterClientListener callbackListener,
                                          @NonNull CommerceItemRequestData params) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.OrderLineDetails,
                callbackListener, params.getParams());
        // Params come only from CommerceItemRequestData.getParams().
        this.scheduleRequest(request);
    }

    public void getCreditSwitch(@NonNull AtgAdapterClientListener callbackListener
                 ) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetCreditSwitch,
                callbackListener,null,null);
        final Map<String, String> headers = new HashMap<>();
        // The only header sent is the applicationKey value.
        headers.put("applicationKey", APPLICATIONKEY);
        request.setRequestHeaders(headers);
        this.scheduleRequest(request);
    }

    public void getActivaHasAccount(@NonNull String login,
                                    @NonNull AtgAdapterClientListener callbackListener,
                                    String authheader,
                                    String deviceId
    ) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.ActivaLiverpool,
                callbackListener);
        final Map<String, String> headers = new HashMap<>();
        headers.put("login", login);
        // This key is written as lowercase "authorization", unlike the "Authorization" used
        // elsewhere in this class.
        headers.put("authorization", authheader);
        headers.put("brand", "SBB");
        headers.put("applicationKey", APPLICATIONKEY);
        headers.put("deviceId", deviceId);
        // Built by getCookies() at call time from the production host filter, not from the
        // selected environment.
        headers.put("cookie", getCookies());
        // All six headers are set together in one map.
        request.setRequestHeaders(headers);
        this.scheduleRequest(request);
    }

    public void getContebioContent(String dynamiccategory, AtgAdapterClientListener callbackListener) {

        final Map<String, String> dynamicparams = new HashMap<>();
        // The category fills a dynamic URL segment; no request params are sent.
        dynamicparams.put("dynamiccategory", dynamiccategory);

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetContebioResponse, callbackListener, null, dynamicparams);
        this.scheduleRequest(request);
    }


    public void getHTMLCreditMw(String authHeader, DataLabelParams params, @NonNull AtgAdapterClientListener callbackListener
    ) {
        final Map<String, String> headers = new HashMap<>();
        // Fresh map per call, holding Authorization, brand and applicationKey.
        headers.put("Authorization", authHeader);
        headers.put("brand", "SBB");
        headers.put("applicationKey", APPLICATIONKEY);
        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetHtmlCreditMw,
                callbackListener, null, params.getDynamicUrlParams());
        // The headers are set after building, and the request carries only URL values and headers.
        request.setRequestHeaders(headers);
        this.scheduleRequest(request);
    }
    public void cancelItemsV4(CancelItemsParams cancelItemsParams,AtgAdapterClientListener callbackListener) {

        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.CancelItemsV4,callbackListener,null);
        // The body comes from toStringV4(), and the params argument is null.
        request.setRequestBody(cancelItemsParams.toStringV4());
        this.scheduleRequest(request);
    }

    // mobile wallet
    public void transferWalletBalance(TransferWalletBalanceParams paramsWallet, @NonNull AtgAdapterClientListener callbackListener){
        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.TransferWallet,
                callbackListener, null);
        // The body is the params object's toString(). Its text is the wire format, so changing
        // that method changes what the server receives.
        request.setRequestBody(paramsWallet.toString());
        this.scheduleRequest(request);
    }

    public void getDigitalWallet(@NonNull AtgAdapterClientListener callbackListener){
        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetDigitalWallet,
                callbackListener, null);
        // No params and no body.
        this.scheduleRequest(request);
    }

    public void getCardWalletBalance(GetCardWalletBalanceParams paramsCardWallet, @NonNull AtgAdapterClientListener callbackListener){
        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetCardWalletBalance,
                callbackListener, null);
        // Same as above: the body is GetCardWalletBalanceParams.toString().
        request.setRequestBody(paramsCardWallet.toString());
        this.scheduleRequest(request);
    }

    public void getCreditCardsWalletBalance(HashMap<String, String> paramsCard, @NonNull AtgAdapterClientListener callbackListener){
        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetCreditCardsWalletBalance,
                callbackListener, paramsCard);
        this.scheduleRequest(request);
    }

    public void validateCardWallet(ValidateCardWalletParams params, @NonNull AtgAdapterClientListener callbackListener){
        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.ValidateCardWallet,
                callbackListener, params.getParams());
        // Params come only from ValidateCardWalletParams.getParams().
        this.scheduleRequest(request);
    }

    public void transferAmountDigitalWallet(TransferBalanceParams params, @NonNull AtgAdapterClientListener callbackListener){
        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.TransferAmountDigitalWallet,
                callbackListener, null);
        // Same as above: the body is TransferBalanceParams.toString().
        request.setRequestBody(params.toString());
        this.scheduleRequest(request);
    }

    //shapp
    public void loginWithAccessToken(@NonNull AtgAdapterClientListener callbackListener, String cookie){
        Map<String, String> params = new HashMap<>();
        // The cookie argument is sent as the "token" param.
        params.put("token", cookie);
        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.LoginWithtToken,
                callbackListener, params);
        this.scheduleRequest(request);
    }

    //shapp
    public void loginV5(@NonNull AtgAdapterClientListener callbackListener, String cookie){
        Map<String, String> params = new HashMap<>();
        // Same "token" param as loginWithAccessToken, on LoginV5.
        params.put("token", cookie);
        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.LoginV5,
                callbackListener, params);
        this.scheduleRequest(request);
    }

    //shapp
    public void linkingTwoAccounts(@NonNull AtgAdapterClientListener callbackListener, LinkingAccountsParams params){
        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.LinkingTwoAccounts,
                callbackListener, null);
        // Params are set after building with null params; the result is the same params on the
        // request.
        request.setRequestParams(params.getParams());
        this.scheduleRequest(request);
    }

    //shapp
    public void getRecommendationCarousel(RecommendationCarouselParams params, AtgAdapterClientListener callbackListener) {
        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetRecommendationCarousel,
                callbackListener, params.getParams());
        // Params come only from RecommendationCarouselParams.getParams().
        this.scheduleRequest(request);
    }

    public void getStoreWhitZipCode(
            ZipCodeStoreParams params,
            AtgAdapterClientListener callbackListener) {
        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.SearchStore,
                callbackListener, params.getParams());
        // Params come only from ZipCodeStoreParams.getParams().
        this.scheduleRequest(request);
    }

    public void getStoreWhitState(
            StateOrStoreParams params,
            AtgAdapterClientListener callbackListener) {
        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.SearchStoreState,
                callbackListener, params.getParams());
        // Params come only from StateOrStoreParams.getParams().
        this.scheduleRequest(request);
    }

    public void getStoreDetailWhitZipCode(
            FavoriteStoreParams params,
            AtgAdapterClientListener callbackListener) {
        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.SaveStore,
                callbackListener, params.getParams());
        // Uses the SaveStore operation with FavoriteStoreParams.
        this.scheduleRequest(request);
    }

    public void getCartHeaderDetails(CartHeaderDetailsParams params,
                               AtgAdapterClientListener callbackListener) {

        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.CartHeader,
                callbackListener, params.getParams());
        // Params come only from CartHeaderDetailsParams.getParams().
        this.scheduleRequest(request);
    }

    public void getEstimedDeliveryLast (EstimedDeliveryParams params,
                                       AtgAdapterClientListener callbackListener) {

        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.EstimedDeliveryLast,
                callbackListener, params.getParams());
        // Params come only from EstimedDeliveryParams.getParams().
        this.scheduleRequest(request);
    }

    public void getRefinements( SearchParams params,
                                       AtgAdapterClientListener callbackListener) {

        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.Refinements,
                callbackListener, params.getParams());
        // Reuses SearchParams as given, without the clearing that search performs.
        this.scheduleRequest(request);
    }
    public void getFlagsPLP( FlagParams params,
                                AtgAdapterClientListener callbackListener) {

        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.FlagsPLP,
                callbackListener, params.getParams());
        // Params come only from FlagParams.getParams().
        this.scheduleRequest(request);
    }


    public void canCancelRefundInfo(@NonNull AtgAdapterClientListener callbackListener,
                                          @NonNull CanCancelItemsParams params) {

        final AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.CancelRefundInfo,
                callbackListener);
        Gson gson = new Gson();
        // The whole CanCancelItemsParams object is serialized. A field added to that class shows
        // up in this body unless it is transient.
        String jsonRequest = gson.toJson(params);
        // Gson writes every non-transient field of the params object, including its two map
        // fields. This replace removes them only when both are empty, appear in exactly this
        // order, and follow another field; then "{...,\"dynamicUrlParams\":{},\"paramsMap\":{}}"
        // becomes "{...}". If either map has entries or the field order changes, both stay in the
        // body.
        request.setRequestBody(jsonRequest.replace(",\"dynamicUrlParams\":{},\"paramsMap\":{}",""));
        this.scheduleRequest(request);
    }

    public void staticLabels(@NonNull AtgAdapterClientListener callbackListener,
                                          @NonNull StaticLabelsParams params) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.StaticLabels,
                callbackListener, params.getParams());
        // Params come only from StaticLabelsParams.getParams().
        this.scheduleRequest(request);
    }

    public void getBinConfiguration(@NonNull AtgAdapterClientListener callbackListener) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.BinConfigurations,
                callbackListener, null);
        // No params.
        this.scheduleRequest(request);
    }

    public void getTokenFirebase (String emailId,
                                  @NonNull AtgAdapterClientListener callbackListener) {

        Map<String, String> params = new HashMap<>();
        // This map goes in as request params through the three-argument
        // buildRequest, not into the URL.
        params.put("emailId", emailId);

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetTokenFirebase,
                callbackListener,params);
        this.scheduleRequest(request);
    }

    public void getLightWeightCart (@NonNull AtgAdapterClientListener callbackListener) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetLightWeightCart,
                callbackListener, null);
        // No params.
        this.scheduleRequest(request);
    }

    public void getRucConfiguration(@NonNull AtgAdapterClientListener callbackListener){
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetRucConfiguration,
                callbackListener);
        // No params.
        this.scheduleRequest(request);
    }

    public void saveNicknames (@NonNull AtgAdapterClientListener callbackListener,  @NonNull SaveNicknameParams params) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.SaveNicknames,
                callbackListener);
        Gson gson = new Gson();
        // The whole SaveNicknameParams object becomes the JSON body.
        request.setRequestBody(gson.toJson(params));
        this.scheduleRequest(request);
    }

    public void getStaticPage (@NonNull AtgAdapterClientListener callbackListener,StaticPageParams params) {
        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetStaticPage,
                callbackListener, params.getParams());
        // params is dereferenced, so it must not be null.
        this.scheduleRequest(request);
    }

    public void getPayPalDetails( @NonNull AtgAdapterClientListener callbackListener) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetPayPalDetails,
                callbackListener);
        // No params.
        this.scheduleRequest(request);
    }

    public void getErrorRecomendations( @NonNull AtgAdapterClientListener callbackListener, @NonNull ErrorParams params){
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.errorSugestion, callbackListener, params.getParams());
        // Uses the errorSugestion operation with ErrorParams.
        this.scheduleRequest(request);
    }

    /**
     * Builds the value used as the "cookie" header in getActivaHasAccount. It filters the shared
     * cookie store by the production host even when another environment is selected, so the filter
     * does not follow selectedEnvironment.
     */
    public String getCookies(){
        List<HttpCookie> cookies = client.getAppCookieStore().getCookies();
        String origin = Environment.PRODUCTION_ENVIRONMENT.getEnvironmentBaseUrl().replace("https://","");
        origin=origin.split("/")[0];
        ArrayList<HttpCookie> effectiveCookies = new ArrayList<>();
        for (HttpCookie cookie : cookies){
            // A cookie is kept when its domain contains the production host or the text
            // ".store.example". This is a substring test, not a suffix test. Cookies of every
            // other domain are left out of the header.
            if (cookie.getDomain().contains(origin) || cookie.getDomain().contains(".store.example")){
                // HttpCookie.equals compares name, domain and path, ignoring case. A later cookie
                // matching an earlier one on all three is dropped, and the first one seen wins.
                if (!effectiveCookies.contains(cookie))
                    effectiveCookies.add(cookie);
            }
        }

        // List.toString gives "[a=1, b=2]" for two cookies whose toString is name=value. The
        // replacements turn that into "a=1;b=2". An empty list gives "". The ", " replacement also
        // applies to any ", " inside a cookie's own text.
        return effectiveCookies.toString().replace(", ", ";").replace("[","").replace("]", "");
    }

    public void getProductGiftList(AtgAdapterClientListener callbackListener, String productSku, String commerceItemId, String promotionType, boolean isUnique) {
        Map<String, String> params = new HashMap<>();
        // skuId and commerceItemId are always sent, even when null. A null value is stored in the
        // map and handled by the request.
        params.put("skuId", productSku);
        // promotionType is dereferenced, so it must not be null. "promoType" is added only for the
        // value "MP"; any other value leaves the key out.
        if (promotionType.equals("MP"))
            params.put("promoType", promotionType);
        params.put("commerceItemId", commerceItemId);
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetProductGiftList,
                callbackListener, params);
        this.scheduleRequest(request);
    }

    public void getProductGiftList(AtgAdapterClientListener callbackListener,HashMap<String, String> params) {

        // The caller's map is passed through as is, with no promoType rule applied.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetProductGiftList,
                callbackListener, params);
        this.scheduleRequest(request);
    }
    public void getLastPasswordReset(AtgAdapterClientListener callbackListener) {
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetUpdatePasswordReset,
                callbackListener, null);

        // Same DCC copy as checkprofile, done before scheduling this request. Both methods write
        // the same "Site" key, so whichever runs last decides the stored value.
        List<HttpCookie> cookies = this.client.getAppCookieStore().getCookies();

        if (!cookies.isEmpty()){
            for (HttpCookie cookie : cookies) {

                if(cookie.getName().equals("DCC")) {
                    SharedPreferences sharedPreferences = this.context.getSharedPreferences("Site", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("DCC", cookie.getValue());
                    editor.commit();
                }

            }
        }

        this.scheduleRequest(request);
    }

    public void getAllItemsPromotions(AtgAdapterClientListener callbackListener,String commerceItemId,String quantity){
        HashMap<String, String> params = new HashMap<>();
        // Sent as request params through the three-argument buildRequest, not as URL values.
        params.put("commerceItemId", commerceItemId);
        params.put("quantity", quantity);

        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GetAllItemsPromotions, callbackListener,params);
        this.scheduleRequest(request);
    }

    public void setPaymentMethod (AtgAdapterClientListener callbackListener , String method)
    {
        HashMap<String, String> params = new HashMap<>();
        // Sent as the single "paymentMethod" request param.
        params.put("paymentMethod", method);

        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.SetPaymentMethod,
                callbackListener ,params);
        this.scheduleRequest(request);
    }

    public void sendRM(@NonNull AtgAdapterClientListener callbackListener, @NonNull String body) {
        AtgAdapterRequest request = this.buildRequest(
                AtgAdapterClient.Operation.SendRM, callbackListener, new HashMap<>());
        request.setRequestBody(body);
        this.scheduleRequest(request);
    }

    public void getGiftsWithPromotions(@NonNull AtgAdapterClientListener listener) {
        // No params.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.GIFTS_WITH_PROMOTIONS,
                listener, null);
        this.scheduleRequest(request);
    }

    public void getHomeRecentlyView(@NonNull AtgAdapterClientListener callbackListener,
                                    @NonNull RecentlyViewParams params) {

        // Initialize the request and perform it.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.HomeRecentlyView,
                callbackListener, params.getParams());
        // Params come only from RecentlyViewParams.getParams().
        this.scheduleRequest(request);
    }

    public void getAllTaxRegimes(AtgAdapterClientListener callbackListener,String tipoPersona) {

        HashMap<String, String> params = new HashMap<>();
        // Sent as request params.
        params.put("tipoPersona", tipoPersona);

        AtgAdapterRequest request = this.buildRequest(
                AtgAdapterClient.Operation.GetAllRegimes,
                callbackListener,
                params
        );
        this.scheduleRequest(request);
    }

    public void getValidUsoCfdi(AtgAdapterClientListener callbackListener,String tipoPersona, String regimenFiscal) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tipoPersona", tipoPersona);
        // Both values are sent as request params.
        params.put("regimenFiscal", regimenFiscal);

        AtgAdapterRequest request = this.buildRequest(
                AtgAdapterClient.Operation.GetValidUsoCfdi,
                callbackListener,
                params);
        this.scheduleRequest(request);
    }
    public void searchTicketInvoice(AtgAdapterClientListener callbackListener, SearchTicketParams params) {
        // The map is typed Object so Gson writes each value with its own JSON type rather than
        // forcing strings.
        HashMap<String, Object> postParam = new HashMap<>();
        postParam.put("billingCode", params.getBillingCode());
        postParam.put("amount", params.getAmount());

        Gson gson = new Gson();
        String body = gson.toJson(postParam);

        // An empty params map is passed, so all data travels in the JSON body built above.
        AtgAdapterRequest request = this.buildRequest(AtgAdapterClient.Operation.SearchTicketInvoice,
                callbackListener, new HashMap<String,String>());
        Map<String, String> headers = new HashMap<>();
        // Content-Type is set explicitly so the body is labelled as JSON.
        headers.put("Content-Type", "application/json");
        request.setRequestHeaders(headers);
        request.setRequestBody(body);
        this.scheduleRequest(request);
    }


    /**
     * The environments the client can send its requests to.
     */
    public enum Environment {

        // Enum options.
        DEBUG_ENVIRONMENT("https://shoppapp.store.example/appclienteservices/store/"),
        /**
         * Several constants share the same base URL and differ only by name. Code that compares
         * environments sees them as distinct even though requests go to the same host.
         */
        DEVELOPMENT_ENVIRONMENT("https://shoppapp.store.example/appclienteservices/store/"),
        ENVIRONMENT_FOR_CREDIT_2(FirebaseManager.getInstance().urlEndpointCredit2() + "/"),
        /**
         * The only constant with its own fixed host. Requests built with it do not reach the base
         * URL the other fixed constants use.
         */
        ENVIRONMENT_FOR_PS("https://conv-search.store.example/"),
        QUALITY_ENVIRONMENT("https://shoppapp.store.example/appclienteservices/store/"),
        SIT_ENVIRONMENT("https://shoppapp.store.example/appclienteservices/store/"),
        PRODUCTION_ENVIRONMENT("https://shoppapp.store.example/appclienteservices/store/");


        //**********************************************************************************************
        //      ATTRIBUTES.
        //**********************************************************************************************

        // The base url for all services on the current environment.
        private String environmentBaseUrl;


        /**
         * Enum constructor. Needed for setting different base url for each environment.
         * @param environmentBaseURL The environment base url.
         */
        Environment(String environmentBaseURL) {
            // Set once per constant during enum initialization and never reassigned.
            this.environmentBaseUrl = environmentBaseURL;
        }
        //**********************************************************************************************
        //      Getters.
        //**********************************************************************************************

        /**
         * The base url for all service calls on the current environment.
         * @return A string with the environment base url.
         */
        public String getEnvironmentBaseUrl() {
            // Returns the URL fixed at initialization; for ENVIRONMENT_FOR_CREDIT_2 it ends with
            // "/".
            // The atg.url system property, when set, points every environment at another host.
            return System.getProperty("atg.url", this.environmentBaseUrl);
        }

    }


    /**
     * A builder for the Atg Adapter Client Controller.
     */
    public static class Builder {

        // The context to configure the client with.
        private Context context = null;

        /**
         * Null unless setCookieKeyList is called. It is passed unchanged to AtgAdapterClient
         * together with restoreCookies.
         */
        private List<String> cookieKeyList = null;

        // By default, the environment is quality.
        private Environment environment = Environment.QUALITY_ENVIRONMENT;

        // The amount of time (in milliseconds) that will be waiting for fetching a response.
        private int connectionTimeout = 120000; // 2 minutes.

        /**
         * Boxed Boolean with default true. setRestoreCookies takes a primitive, so it can never
         * become null through the builder.
         */
        private Boolean restoreCookies = true;

        /**
         * Set the context to use with the atg adapter client controller.
         * @param context The context to be set.
         * @return The Atg Adapter Client Controller Builder with the context set.
         */
        public Builder setContext(Context context) {
            // build() throws IllegalStateException while this is still null.
            this.context = context;
            return this;
        }

        /**
         * Set the environment to use with the atg adapter client controller.
         * @param environment The environment from where the requests will be fired.
         * @return The Atg Adapter Client Controller Builder with the environment set.
         */
        public Builder setEnvironment(Environment environment) {
            // A null environment is stored as given. Requests then receive a null
            // selectedEnvironment.
            this.environment = environment;
            return this;
        }

        /**
         * Set the time that the controller will wait for fetching an http response.
         * @param timeout The timeout in milliseconds.
         * @return The Atg Adapter Client Controller Builder with the timeout set.
         */
        public Builder setTimeout(int timeout) {
            // Only negative values fall back to the 120000 ms default. Zero is accepted unchanged
            // and passed to DefaultRetryPolicy as the timeout.
            if (timeout < 0) {
                // Asign the default timeout.
                timeout = 120000; // 2 minutes.
            }
            this.connectionTimeout = timeout;
            return this;
        }

        public Builder setCookieKeyList(List<String> cookieKeyList) {
            // The list is stored as given and passed on by build().
            this.cookieKeyList = cookieKeyList;
            return this;
        }

        public Builder setRestoreCookies(boolean restore) {
           // Stored as given and passed on by build().
           this.restoreCookies = restore;
            return this;
        }


        /**
         * Builds the Atg Adapter Client Controller.
         * @return The instance of Atg Adapter Client Controller.
         */
        public AtgAdapterClientController build() {

            // Only the context is mandatory. The environment defaults to QUALITY_ENVIRONMENT, the
            // timeout to 120000 ms, restoreCookies to true, and the cookie key list to null.
            if (this.context == null) {
                throw new IllegalStateException("The application context can not be null.");
            }


            // Every build() creates a new AtgAdapterClient through the constructor. Two
            // controllers built from the same Builder do not share one client instance.
            return new AtgAdapterClientController(context, environment, connectionTimeout,cookieKeyList,restoreCookies);
        }
    }


    /**
     * Callback for the response listeners.
     */
    public interface AtgAdapterClientListener {

        /**
         * The callback method handler for a successful response.
         * @param operation The performed operation.
         * @param data The response data.
         */
        void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto data);

        /**
         * The callback method handler for a response with an error.
         * @param operation The performed operation.
         * @param error The error response data.
         */
        void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto error);
    }
}
