/*
 * Collects the app's web-service requests in one place. Each public method turns screen-level
 * arguments or models into a params object and hands it, with the caller's listener, to one of
 * four clients that subclasses supply through the abstract getters. Most calls go to the ATG
 * client. Some invoice calls and the order, tracking, service, PDF and personal-shopper calls go
 * to Apigee clients, and most of those first fetch an access token through getToken and send the
 * request only inside the token callback. Login, logout and profile checks wrap the caller's
 * listener so that shared identity state (AppContext, Melvalor, the marketing SDKs, analytics) is
 * updated after the result is passed on. Remote-config flags from FirebaseManager choose between
 * endpoint variants and decide whether cookies are restored before cart and checkout calls, while
 * the campaign methods near the end build JSON by hand and post it synchronously with OkHttp.
 */
package mx.com.zaltavan.shoppingapp.common.managers.webservice;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.melvalor.android.Melvalor;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.mitedor.apigeeshoppings.AdapterClientPdfListener;
import com.mitedor.apigeeshoppings.ApigeeAdapterClientController;
import com.mitedor.apigeeshoppings.params.createTicket.CreateTicketParams;
import com.mitedor.apigeeshoppings.params.orders.OrdersParams;
import com.mitedor.apigeeshoppings.params.storageLocator.StoreLocatorDetailsParams;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.events.Event;
import com.salesforce.marketingcloud.events.EventManager;
import com.salesforce.marketingcloud.notifications.NotificationManager;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.checkprofile.CheckProfileDto;
import mx.com.zaltavan.atgadapterclient.dto.account.login.LoginDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.PayPalFinanceOption;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.RemoveTableParams;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.TransactionStatusPdfObject;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.CommerceItemRequestData;
import mx.com.zaltavan.atgadapterclient.dto.staticpages.StaticPageParams;
import mx.com.zaltavan.atgadapterclient.dto.v5.params.CodeOTPV5Params;
import mx.com.zaltavan.atgadapterclient.params.EntityTaxDataParams;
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
import mx.com.zaltavan.atgadapterclient.params.browse.SkuListStockAvailabilityParams;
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
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.PreferredDeliveryDays;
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
import mx.com.zaltavan.atgadapterclient.params.invoice.InvoiceParam;
import mx.com.zaltavan.atgadapterclient.params.invoice.SearchInvoiceParams;
import mx.com.zaltavan.atgadapterclient.params.invoice.SearchInvoicesParams;
import mx.com.zaltavan.atgadapterclient.params.invoice.SearchTicketParams;
import mx.com.zaltavan.atgadapterclient.params.invoice.SendEmailInvoiceParams;
import mx.com.zaltavan.atgadapterclient.params.invoice.SendInvoiceParams;
import mx.com.zaltavan.atgadapterclient.params.itr.RealTimeInventoryDetailsParams;
import mx.com.zaltavan.atgadapterclient.params.otp.OtpConfigParams;
import mx.com.zaltavan.atgadapterclient.params.paymentcards.AddPaymentCardParams;
import mx.com.zaltavan.atgadapterclient.params.paymentcards.CardTypeDetailsParams;
import mx.com.zaltavan.atgadapterclient.params.paymentcards.DeletePaymentCardParams;
import mx.com.zaltavan.atgadapterclient.params.paymentcards.EditPaymentCardParams;
import mx.com.zaltavan.atgadapterclient.params.personalshopper.ConversationalSearchParams;
import mx.com.zaltavan.atgadapterclient.params.product.EstimedDeliveryParams;
import mx.com.zaltavan.atgadapterclient.params.ruc.card.CardCreditValidatorParams;
import mx.com.zaltavan.atgadapterclient.params.ruc.card.CardCreditValidatorVirtualParams;
import mx.com.zaltavan.atgadapterclient.params.ruc.card.GetCardsParams;
import mx.com.zaltavan.atgadapterclient.params.ruc.card.WhiteListBody;
import mx.com.zaltavan.atgadapterclient.params.ruc.otp.ValidateOTPShappParams;
import mx.com.zaltavan.atgadapterclient.params.shipments.AtgRestValues;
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
import mx.com.zaltavan.credit.dataAccess.local.tokenManager.CreditJwtTokenManagerKoinHolder;
import mx.com.zaltavan.data.credit.home.CreditSessionCredentialsModel;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.browse.pdp.gift_by_amount.PdpGiftType;
import mx.com.zaltavan.shoppingapp.checkout.model.GroupEvent;
import mx.com.zaltavan.shoppingapp.checkout.step0.model.ProductsShipmentModel;
import mx.com.zaltavan.shoppingapp.checkout.step0.model.SavedProductModel;
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.models.SourceLiverpool;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager.StoredProperty;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities;
import mx.com.zaltavan.shoppingapp.home.model.campaingSalesForceResponse.CampaignResponses;
import mx.com.zaltavan.shoppingapp.home.model.campaingSalesForceResponse.ProductToShow;
import mx.com.zaltavan.shoppingapp.invoice.mvc.model.InvoiceListElementModel;
import mx.com.zaltavan.shoppingapp.invoice.mvc.model.InvoiceModel;
import mx.com.zaltavan.shoppingapp.invoice.mvc.model.SearchInvoice;
import mx.com.zaltavan.shoppingapp.invoice.mvc.model.SendEmailInvoiceModel;
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.domain.model.NewInvoiceModel;
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.model.EntityTaxData;
import mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.utils.InvoiceUtils;
import mx.com.zaltavan.shoppingapp.myaccount.login.managers.Auth0CredentialsManager;
import mx.com.zaltavan.shoppingapp.myaccount.login.managers.RefreshToken;
import mx.com.zaltavan.shoppingapp.myaccount.resetpassword.model.ResetPasswordModel;
import mx.com.zaltavan.shoppingapp.utils.GroupByTagger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang3.BooleanUtils;
import org.jetbrains.annotations.NotNull;

/**
 * Holds no request state of its own apart from tokenManager. Every call resolves its client
 * through an abstract getter at call time, so the subclass decides whether clients are shared
 * instances or rebuilt, and which environment they point at.
 */
abstract class BaseServiceData {

    /**
     * Created once per instance as the object is constructed, before any subclass constructor body
     * runs; it does not depend on the client getters.
     */
    CreditJwtTokenManagerKoinHolder tokenManager= new CreditJwtTokenManagerKoinHolder();

    /**
     * Supplies the Apigee client behind invoice search, invoice email, orders, tracking, service
     * tickets, inventory and PDF details. It is called on every request and never cached here.
     */
    protected abstract ApigeeAdapterClientController getClientApigee();
    /**
     * Supplies the ATG client behind most methods in this class, including the environment query
     * and cookie restore.
     */
    protected abstract AtgAdapterClientController getClientAtg();
    /**
     * Used only by processDataFactInvoice in this class, so tax-data processing can be routed to a
     * different Apigee client than the other Apigee calls.
     */
    protected abstract ApigeeAdapterClientController getApigeeInvoice();
    /**
     * Used only by the four personal-shopper methods: start session, chat, suggested prompts and
     * turning off messages.
     */
    protected abstract ApigeeAdapterClientController getClientApigeePersonalShopper();

    /**
     * Reports whichever environment the ATG client has selected right now. The client is fetched
     * fresh, so the answer follows any switch the subclass makes.
     */
    public AtgAdapterClientController.Environment getCurrentEnvironment() {
        return getClientAtg().getSelectedEnvironment();
    }

    public void requestOtpConfig(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, @NonNull final OtpConfigParams params) {
        getClientAtg().getOtpConfig(callbackListener, params);
    }

    public void requestAirTimeCheckout(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, final AirTimeCheckoutParams params) {
        getClientAtg().checkoutAirTime(callbackListener, params);
    }

    /**
     * Shared helper. requestCheckprofileService calls it on every run, while the bag update,
     * one-page order, express checkout and cart header calls call it only when the cookies-restore
     * flag is on.
     */
    public void restoreCookies() {
        getClientAtg().restoreCookies();
    }

    /**
     * Sends the profile check through listenerCheckProfile so that a stale local login is
     * reported. It then caches the search experiment id and finally restores cookies, in that
     * order, on every call.
     */
    public void requestCheckprofileService(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().checkprofile(listenerCheckProfile(callbackListener));
        // Remote-config value for the search experiment. A null result skips the write, but an
        // empty string is still stored and overwrites any earlier id.
        String idForExperiment = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.experimentIdSearch);
        if (idForExperiment != null){
            // Mode 0 is Context.MODE_PRIVATE. Any code that reads the experiment id back must use
            // the same file name and key.
            SharedPreferences.Editor sharedPreferences = AppContext.getInstance().getContext().getSharedPreferences("experimentId_Search", 0).edit();
            sharedPreferences.putString("experimentId", idForExperiment);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a reader in the same process sees the new id immediately.
            sharedPreferences.apply();
        }
        // Runs right after the profile request is handed to the client, and regardless of the
        // cookies-restore flag that gates the other restore calls.
        restoreCookies();
    }



    /**
     * Decorator around the caller's listener. Both outcomes are forwarded unchanged, and only a
     * success adds the stale-session analytics check.
     */
    private AtgAdapterClientController.AtgAdapterClientListener listenerCheckProfile(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        return new AtgAdapterClientController.AtgAdapterClientListener() {

            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
                // Forwarded before the cast below, which assumes a CheckProfileDto. Attaching this
                // listener to any other operation would throw ClassCastException after the caller
                // has already been notified.
                callbackListener.onSuccessResponse(operation, response);
                // Fires only when the server reports a logged-out session while the app still
                // considers the user logged in. In that case the local session has gone stale, and
                // this publishes a "login_failed" analytics event with the profile id.
                if (!((CheckProfileDto) response).isLoggedIn() && AppContext.getInstance().isLoggedIn()) {
                    Bundle payload;
                    // A missing profile id is sent as "" so the payload key is always present.
                    String profileId = !TextUtils.isEmpty(PropertiesManager.getInstance().readProperty(StoredProperty.ProfileId)) ? PropertiesManager.getInstance().readProperty(StoredProperty.ProfileId) : "";
                    payload = new Bundle();
                    payload.putString("localSession", "true");
                    payload.putString("profileID", profileId);
                    payload.putString("seccion", "Ecommerce");
                    // Uses the application context, which stays valid after the screen that asked
                    // for the check has closed.
                    LiverpoolAnalytics.publish("login_failed", payload, ShoppingAppApplication.getAppContext());
                }
            }

            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto errorResponse) {
                callbackListener.onErrorResponse(operation, errorResponse);
            }
        };
    }

    /**
     * Goes through listenerCallbackLoout, so every logout request clears the wallet number and
     * Melvalor identity in the same place.
     */
    public void requestLogoutService(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().logout(listenerCallbackLoout(callbackListener));
    }

    private AtgAdapterClientController.AtgAdapterClientListener listenerCallbackLoout(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        return new AtgAdapterClientController.AtgAdapterClientListener() {

            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
                // The local identity is cleared only on a successful logout. On error the wallet
                // number and Melvalor user stay as they were.
                callbackListener.onSuccessResponse(operation, response);
                // Empty string rather than null, matching the value login stores when the response
                // has no wallet number.
                AppContext.getInstance().setMonederoAccNumber("");
                // Empty strings reset the Melvalor identity and mark the session as not started,
                // mirroring the values set at login.
                Melvalor.getInstance().setUserId("");
                Melvalor.getInstance().setUserAttribute("ID_ATG1", "");
                Melvalor.getInstance().setUserAttribute("INICIO_SESION", "false");
            }

            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto errorResponse) {
                callbackListener.onErrorResponse(operation, errorResponse);
            }
        };
    }


    /**
     * activateUrlParam is passed through as received; nothing here parses, trims or encodes it.
     */
    public void requestActivateLinkAccountService(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, @NonNull String activateUrlParam) {
        getClientAtg().activateLinkAccount(callbackListener, activateUrlParam);
    }

    /**
     * Shared by both login entry points, so token login and V5 login fill Melvalor, the marketing
     * SDKs, AppContext and TrackingManager in the same way.
     */
    private AtgAdapterClientController.AtgAdapterClientListener listenerCallbackLogin(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, final boolean rememberme) {
        return new AtgAdapterClientController.AtgAdapterClientListener() {

            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
                // The caller is notified before any identity work below runs. The cast assumes
                // this listener only serves login operations; another DTO type would throw after
                // the caller has been notified.
                callbackListener.onSuccessResponse(operation, response);
                LoginDto loginDto = (LoginDto) response;
                // A null response skips every side effect, leaving the previous identity in
                // Melvalor, the SDKs and AppContext in place.
                if (loginDto != null) {
                    // Name and email are taken only when the profile id is non-empty; with no
                    // profile id all three are empty strings. The wallet number falls back to
                    // empty on its own check.
                    final String idUser = !TextUtils.isEmpty(loginDto.getProfileId()) ? loginDto.getProfileId() : "";
                    final String nameUser = !TextUtils.isEmpty(loginDto.getProfileId()) ? loginDto.getGtmUserId() : "";
                    final String eMailUser = !TextUtils.isEmpty(loginDto.getProfileId()) ? loginDto.getEmailId() : "";
                    final String numberMonedero = !TextUtils.isEmpty(loginDto.getMonederoAccNumber()) ? loginDto.getMonederoAccNumber() : "";

                    // Melvalor gets the same id that the marketing SDKs use as contact key further
                    // down, so both systems are keyed on the profile id.
                    Melvalor.getInstance().setUserId(idUser);
                    Melvalor.getInstance().setUserAttribute("ID_ATG1", idUser);
                    Melvalor.getInstance().setUserAttribute("INICIO_SESION", "true");
                    Melvalor.getInstance().setUserAttribute("FirstName", loginDto.getFirstName());
                    Melvalor.getInstance().setUserAttribute("LastName", loginDto.getLastName());

                    // Login para SFMC
                    MarketingCloudSdk.requestSdk(marketingCloudSdk -> {

                        // The push flag from remote config decides push state on every login.
                        // Enabled means fetching the FCM token and registering it; disabled turns
                        // push off outright.
                        if (FirebaseManager.getInstance().getEnablePushNotificationsMC()) {
                            FirebaseMessaging.getInstance().getToken()
                                    .addOnCompleteListener(task ->{
                                        // A failed token fetch returns silently, so push stays in
                                        // whatever state it had before this login.
                                        if (!task.isSuccessful()){
                                            return;
                                        }
                                        String token = task.getResult();
                                        // The push module is reached through SFMCSdk once the
                                        // token is known, so enablePush and setPushToken are
                                        // called together with that token.
                                        SFMCSdk.requestSdk(sfmcSdk -> {
                                            sfmcSdk.mp(new PushModuleReadyListener() {
                                                @Override
                                                public void ready(@NonNull PushModuleInterface push) {
                                                    push.getPushMessageManager().enablePush();
                                                    push.getPushMessageManager().setPushToken(token);
                                                }

                                                // Generic readiness callback. Only a push module is
                                                // forwarded to the typed overload; any other module
                                                // type is ignored.
                                                @Override
                                                public void ready(@NonNull ModuleInterface module) {
                                                    if (module instanceof PushModuleInterface) {
                                                        ready((PushModuleInterface) module);
                                                    }
                                                }
                                            });
                                        });
                                    });
                        } else {
                            marketingCloudSdk.getPushMessageManager().disablePush();
                        }

                        // idUser is never null here because of the empty fallback above. The check
                        // covers the empty case, in which no contact key and no attributes are
                        // sent.
                        if (idUser != null && !idUser.isEmpty()) {
                            // Each attribute is written through its own edit() and commit() pair,
                            // so each value is committed separately rather than as one batch.
                            marketingCloudSdk.getRegistrationManager().edit()
                                    .setContactKey(String.valueOf(idUser))
                                    .commit();

                            marketingCloudSdk.getRegistrationManager().edit()
                                    .setAttribute("idATG",idUser)
                                    .commit();

                            marketingCloudSdk.getRegistrationManager().edit()
                                    .setAttribute("FirstName", loginDto.getFirstName())
                                    .commit();

                            marketingCloudSdk.getRegistrationManager().edit()
                                    .setAttribute("LastName", loginDto.getLastName())
                                    .commit();


                            // The same id and names are mirrored into the SFMCSdk identity.
                            // String.valueOf returns the String unchanged here.
                            SFMCSdk.requestSdk((sdk) -> {
                                sdk.identity.setProfileId(String.valueOf(idUser));
                                sdk.identity.setProfileAttribute("idATG", String.valueOf(idUser));
                                sdk.identity.setProfileAttribute("FirstName", loginDto.getFirstName());
                                sdk.identity.setProfileAttribute("LastName", loginDto.getLastName());
                            });
                        }



                        // In-app messages follow their own remote flag, independent of the push
                        // flag above. When enabled, a login_ custom event is also tracked.
                        NotificationManager sfmcNotificationManager = marketingCloudSdk.getNotificationManager();
                        if (FirebaseManager.getInstance().getEnableInAppMessagesMC()) {
                            sfmcNotificationManager.enableNotifications();
                            Event sfmcLoginEvent = EventManager.customEvent("login_");
                            // requireNonNull throws if customEvent returns null, and the exception
                            // would be raised inside the SDK callback, not in the login flow
                            // itself.
                            Objects.requireNonNull(sfmcLoginEvent).track();
                        } else {
                            sfmcNotificationManager.disableNotifications();
                        }
                    });


                    // These lines run right after the SDK request is queued and do not depend on
                    // the marketing callback having fired.
                    AppContext.getInstance().setName(loginDto.getGtmUserId());
                    AppContext.getInstance().setMonederoAccNumber(numberMonedero);

                    // TrackingManager receives the GTM user id as its name value, together with
                    // the profile id and email resolved above.
                    TrackingManager.getInstance().setUser(nameUser, idUser, eMailUser);
                }
            }

            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto errorResponse) {
                callbackListener.onErrorResponse(operation, errorResponse);
            }
        };
    }

    /**
     * Any login entry point that bypasses listenerCallbackLogin leaves Melvalor, marketing and
     * tracking identity unset for that session.
     */
    public void requestLoginWithTokenService(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, @NonNull String tokenAccess, final boolean rememberme) {
        getClientAtg().loginWithAccessToken(listenerCallbackLogin(callbackListener, rememberme), tokenAccess);
    }

    /**
     * ecyncnoParam is passed to the client unchanged; the login side effects are the same as for
     * the token login.
     */
    public void requestLoginV5(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, @NonNull String ecyncnoParam, final boolean rememberme) {
        getClientAtg().loginV5(listenerCallbackLogin(callbackListener, rememberme), ecyncnoParam);
    }

    /**
     * No local state changes on either outcome; the linking result reaches only the caller's
     * listener.
     */
    public void requestLinkingTwoAccounts(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, LinkingAccountsParams linkingAccountsParams) {
        getClientAtg().linkingTwoAccounts(callbackListener, linkingAccountsParams);
    }

    /**
     * The email is always set through the constructor. source is copied only when it is non-null
     * and not empty, so otherwise the params keep their own default.
     */
    public void requestResetPassword(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, @NonNull ResetPasswordModel user) {
        ResetPasswordParams params = new ResetPasswordParams(user.getEmail());
        if (user.getSource() != null)
            if(!user.getSource().equalsIgnoreCase(""))
                params.setSource(user.getSource());
        getClientAtg().resetPassword(callbackListener, params);
    }

    public void requestGetProfile(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().getProfile(callbackListener);
    }

    public void requestUpdateProfile(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, @NonNull final UpdateProfileParams params) {
        getClientAtg().updateProfile(callbackListener, params);
    }

    public void requestGetPreferences(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().getNotificationPreferences(callbackListener);
    }

    /**
     * preferences must be a java.util.ArrayList at run time: the cast throws ClassCastException
     * for any other List, such as one from Arrays.asList or List.of.
     */
    public void requestUpdatePreferences(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, @NonNull List<String> preferences, String notifyAbandonedCart) {
        UpdatePreferencesParams params = new UpdatePreferencesParams();
        params.setEnabledPreferencesList((ArrayList<String>) preferences);
        // notifyAbandonedCart is a String and is passed as given; no conversion from a boolean
        // happens here.
        params.setNotifyAbandonedCart(notifyAbandonedCart);
        getClientAtg().updateNotificationPreferences(callbackListener, params);
    }

    public void requestShowVersion(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().showVersion(callbackListener);
    }

    public void requestGetDeliveryAddresses(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().getDeliveryAddresses(callbackListener);
    }

    public void requestGetDeliveryAddressesGR(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().getDeliveryAddressesGR(callbackListener);
    }

    public void requestAddDeliveryAddress(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, AddDeliveryAddressParams params) {
        getClientAtg().addDeliveryAddress(callbackListener, params);
    }

    public void requestclickNCollectStores(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, CnCStatesParams params) {
        getClientAtg().clickNCollectStores(callbackListener, params);
    }

    public void requestEditDeliveryAddress(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, EditDeliveryAddressParams params) {
        getClientAtg().editDeliveryAddress(callbackListener, params);
    }

    /**
     * Removes a delivery address; requestDeleteDeliveryStore below takes the same params type for
     * a different endpoint.
     */
    public void requestDeleteDeliveryAddress(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, @NonNull DeleteDeliveryAddressParams deleteDeliveryAddressParams) {
        getClientAtg().deleteDeliveryAddress(callbackListener, deleteDeliveryAddressParams);
    }
    /**
     * Reuses DeleteDeliveryAddressParams but calls deleteDeliveryStore, so the params type alone
     * does not tell which kind of entry is removed.
     */
    public void requestDeleteDeliveryStore(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, @NonNull DeleteDeliveryAddressParams deleteDeliveryAddressParams) {
        getClientAtg().deleteDeliveryStore(callbackListener,deleteDeliveryAddressParams);
    }
    public void requestGetPaymentMethodsAvailable(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().getPaymentMethods(callbackListener);
    }

    /**
     * Unlike most wrappers, the params come first and the listener second here; the client call
     * takes them in the opposite order.
     */
    public void requestGetPaymentCards(GetCardsParams getCardsParams, @NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().getPaymentCards(callbackListener, getCardsParams);
    }

    public void requestAddPaymentCard(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, AddPaymentCardParams params) {
        getClientAtg().addPaymentCard(callbackListener, params);
    }

    public void requestAddPaymentCardV2(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, AddPaymentCardParams params) {
        getClientAtg().addPaymentCardV2(callbackListener, params);
    }

    public void requestEditPaymentCard(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, EditPaymentCardParams params) {
        callbackListener.toString();
        params.toString();
        getClientAtg().editPaymentCard(callbackListener, params);
    }

    public void requestDeletePaymentCard(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, DeletePaymentCardParams params) {
        getClientAtg().deletePaymentCard(callbackListener, params);
    }

    /**
     * The new-home remote flag picks the endpoint. Only the new endpoint gets client metadata
     * headers, and they are written onto the caller's params object, so a params object reused
     * later still carries them.
     */
    public void requestHomeEndeca(@NonNull HomeParams params, @NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        if (FirebaseManager.getInstance().getIsNewHome()) {
            params.setHeaders(Utilities.getClientMetadataHeaders("home", null, "browse"));
            getClientAtg().newHome(callbackListener, params);
        } else {
            getClientAtg().home(callbackListener, params);
        }
    }

    public void requestHomeEndecaRecentlyProducts(@NonNull HomeParams params, @NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().homeRecentlyProducts(callbackListener, params);
    }

    public void requestDateTime(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().dateTime(callbackListener);
    }

    public void requestMenuLevel(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, MenuLevelParams params) {
        getClientAtg().menulevel(callbackListener, params);
    }

    /**
     * Picks one of four search endpoints in fixed priority: a non-blank encrypted full URL wins,
     * then the express flag, then the new-PLP flag, else the classic search. For example, with an
     * encrypted URL present both flags are ignored.
     */
    public void requestSearch(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, SearchParams searchParams) {
        // Read up front even when an earlier branch wins, so this remote-config lookup happens on
        // every search.
        boolean isNewSearch = FirebaseManager.getInstance().getIsNewPLP();

        // Visitor and profile ids are stamped on the caller's params before dispatch, whichever
        // endpoint is chosen. A missing profile id is passed as whatever readProperty returns.
        searchParams.setVisitorid(GroupByTagger.getVisitorID());
        searchParams.setProfileID(PropertiesManager.getInstance().readProperty(StoredProperty.ProfileId));
        if (!Utilities.isNullOrBlank(searchParams.getEncryptedFullUrl())) {
            getClientAtg().searchExpressV2(callbackListener, searchParams);
        } else if (FirebaseManager.getInstance().getIsExpressPLP()) {
            getClientAtg().searchExpress(callbackListener, searchParams);
        } else if (isNewSearch) {
            getClientAtg().searchNew(callbackListener, searchParams);
        } else {
            getClientAtg().search(callbackListener, searchParams);
        }
    }

    /**
     * Each targeter call is keyed by a fixed targeter name; changing the string changes what the
     * client asks for.
     */
    public void requestCLPCategory(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        TargeterParams targeterParams = new TargeterParams("ClpCategorySelection");
        getClientAtg().targeterCLP(callbackListener, targeterParams);
    }

    /**
     * Same pattern with the main-menu targeter name, sent through targeter rather than
     * targeterCLP.
     */
    public void requestMainMenu(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        TargeterParams targeterParams = new TargeterParams("DynamicMainMenuV3");
        getClientAtg().targeter(callbackListener, targeterParams);
    }

    /**
     * Gift-registry home uses its own client method, targeterGiftRegistry, with its own targeter
     * name.
     */
    public void requestHomeGiftRegistry(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        TargeterParams targeterParams = new TargeterParams("GR_HOME");
        getClientAtg().targeterGiftRegistry(callbackListener, targeterParams);
    }

    public void requestTypeAhead(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, TypeAheadParams params) {
        getClientAtg().typeAhead(callbackListener, params);
    }

    public void requestProductDetail(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, ProductDetailsParams params) {
        getClientAtg().productDetail(callbackListener, params);
    }

    public void requestShare(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, SharingDataParams params) {
        getClientAtg().shareProduct(callbackListener, params);
    }

    public void requestBagDetailsv2(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, final boolean getSuggestedProducts) {
        getClientAtg().getBagDetailsv2(callbackListener, getSuggestedProducts);
    }

    /**
     * v2 and v3 are distinct client calls; getSuggestedProducts is forwarded as is to either.
     */
    public void requestBagDetailsv3(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, final boolean getSuggestedProducts) {
        getClientAtg().getBagDetailsv3(callbackListener, getSuggestedProducts);
    }

    public void requestClaimCoupon(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, ClaimCouponParams params) {
        getClientAtg().claimCoupon(callbackListener, params);
    }

    public void requestProductsInBag(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().getProductsInBag(callbackListener);
    }

    public void requestGetPaymentMethod(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, final ChkPaymentMethodParams params) {
        getClientAtg().getCheckoutPaymentMethod(callbackListener, params);
    }

    public void requestCreditCard(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, final ChkCreditCardParams params) {
        getClientAtg().checkoutCrediCard(callbackListener, params);
    }

    public void requestPointsBBBVA(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, final ChkCreditCardParams params) {
        getClientAtg().pointsBBVA(callbackListener, params);
    }

    /**
     * Builds the CIE params from only the selected payment method; the params go first and the
     * listener second in the client call.
     */
    public void requestCIE(String payment, @NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        CheckoutCieParams checkoutCieParams = new CheckoutCieParams();
        checkoutCieParams.setSelectedPaymentMethod(payment);
        getClientAtg().checkoutCIE(checkoutCieParams, callbackListener);
    }

    /**
     * The amount stays a String; nothing here parses or formats it before it becomes the order
     * total.
     */
    public void requestGetCIE(String amount, @NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {

        GetCheckoutCieParams checkoutCieParams = new GetCheckoutCieParams();
        checkoutCieParams.setOrderTotal(amount);
        getClientAtg().getCheckoutCIE(checkoutCieParams, callbackListener);

    }

    public void requestOrderConfirmation(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, @NonNull final ConfirmPurchase3DSParams params) {
        getClientAtg().getOrderConfirmation(callbackListener, params);
    }

    /**
     * The 3DS variant takes a commit-order params object instead of the confirm params; both
     * report through the same listener type.
     */
    public void request3DSOrderConfirmation(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, @NonNull final Purchase3DSParamsCommitOrder params) {
        getClientAtg().getOrder3DSConfirmation(callbackListener, params);
    }

    public void requestGetMinimunPieces(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, @NonNull final String skuId) {
        getClientAtg().getMinimunPiecesList(callbackListener, skuId);
    }

    /**
     * Restores cookies first when the remote flag says so. BooleanUtils.isTrue treats a null flag
     * as false, so an unset flag skips the restore.
     */
    public void requestUpdateShoppingBag(@NonNull final AtgAdapterClientController.AtgAdapterClientListener listener, @NonNull final UpdateBagParams UpdateBagParams) {
        if (BooleanUtils.isTrue(FirebaseManager.getInstance().isCookiesRestoreEnabled())) {
            restoreCookies();
        }
        getClientAtg().updateItemInShoppingBag(listener, UpdateBagParams);
    }

    public void requestUpdatePromo(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, @NonNull final UpdatePromotionParams updatePromotionParams) {
        getClientAtg().updateItemPromotion(callbackListener, updatePromotionParams);
    }

    public void requestTokenPaypal(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, ProcessPaypalGetTokenParams processPaypalGetTokenParams) {
        getClientAtg().getTokenPaypal(callbackListener, processPaypalGetTokenParams);
    }

    public void requestProcessPaypal(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, ProcessPaypalParams processPaypalParams) {
        getClientAtg().getProcessPaypal(callbackListener, processPaypalParams);
    }


    public void requestMultpleItemsEdd(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, EddDetailParams params) {
        getClientAtg().getaddMultpleItemsEdd(callbackListener, params);
    }

    /**
     * Same conditional cookie restore as the bag update, run before the one-page order is
     * requested.
     */
    public void requestOrderOfOnePage(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, OnePageParams params) {
        if (BooleanUtils.isTrue(FirebaseManager.getInstance().isCookiesRestoreEnabled())) {
            restoreCookies();
        }
        getClientAtg().getOrderOnePage(callbackListener, params);
    }

    /**
     * Same conditional restore as the other checkout calls; note that here the params come before
     * the listener.
     */
    public void requestStartCheckoutExpress(StartCheckoutExpressParams params, @NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        if (BooleanUtils.isTrue(FirebaseManager.getInstance().isCookiesRestoreEnabled())) {
            restoreCookies();
        }
        getClientAtg().postStartCheckoutExpress(callbackListener, params);
    }

    public void requestCleanCheckoutExpress(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().postCleanCheckoutExpress(callbackListener);
    }

    public void requestCoupons(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().getCoupons(callbackListener);
    }

    public void requestRemoveCoupon(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().removeCoupon(callbackListener);
    }

    /**
     * The billing-agreement calls take only the listener; no order or account data is passed from
     * here.
     */
    public void cancelBillingAgreement(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().cancelBillingAgreement(callbackListener);
    }

    public void applyPayPalPromotion(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, PayPalFinanceOption option) {
        getClientAtg().applyPayPalPromotion(callbackListener, option);
    }

    public void billingAgreementToken(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().billingAgreementToken(callbackListener);
    }

    public void billingAgreementId(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().billingAgreementId(callbackListener);
    }

    public void requestPostalCodeData(@NonNull final AtgAdapterClientController.AtgAdapterClientListener listener, @NonNull final PostalCodeParams postalRegParams) {
        getClientAtg().postalCode(listener, postalRegParams);
    }

    public void requestFormV3(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, @NonNull final FormParams formParams) {
        getClientAtg().formsV3(callbackListener, formParams);
    }

    public void requestFormV5(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, @NonNull final FormParams formParams) {
        getClientAtg().formsV5(callbackListener, formParams);
    }

    /**
     * Only the tracking number is set on fresh params; every other search field keeps its default.
     */
    public void requestShipmentSearch(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, @NonNull final String trackingNumber) {
        ShipmentSearchParams shipmentSearchParams = new ShipmentSearchParams();
        shipmentSearchParams.setTrackingNumber(trackingNumber);
        getClientAtg().shipmentsSearch(callbackListener, shipmentSearchParams);
    }

    /**
     * Copies the six values one to one into ShipmentStatusParams; the two booleans go to the
     * CIE-orders and single-package fields.
     */
    public void requestShipmentStatus(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, String
            shippingGroupId, String skuId, String bundleId, String packageNumber, boolean isCIEOrder, boolean isSingleProduct) {
        ShipmentStatusParams shipmentStatusParams = new ShipmentStatusParams();
        shipmentStatusParams.setShippingGroup(shippingGroupId);
        shipmentStatusParams.setPackageNumber(packageNumber);
        shipmentStatusParams.setSkuId(skuId);
        shipmentStatusParams.setBundleId(bundleId);
        shipmentStatusParams.setCieOrders(isCIEOrder);
        shipmentStatusParams.setSinglePackage(isSingleProduct);
        getClientAtg().shipmentsStatus(callbackListener, shipmentStatusParams);
    }

    public void requestEstimatedDeliveryDate(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, @NonNull EstimatedDeliveryDateParams request) {
        getClientAtg().estimatedDeliveryDetails(callbackListener, request);
    }

    public void requestRealTimeInventoryStates(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().getRealTimeInventoryStates(callbackListener);
    }

    public void requestRealTimeInventoryDetails(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, RealTimeInventoryDetailsParams realTimeInventoryDetailsParams) {
        getClientAtg().getRealTimeInventoryDetails(callbackListener, realTimeInventoryDetailsParams);
    }

    public void requestItrStatus(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, ItrStatusParams itrStatusParams) {
        getClientAtg().getItrStatus(callbackListener, itrStatusParams);
    }

    public void requestItrStatusMP(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, ItrStatusParams itrStatusParams) {
        getClientAtg().getItrStatusMP(callbackListener, itrStatusParams);
    }

    public void requestAirTimePhones(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, AirTimeParams airTimeParams) {
        getClientAtg().getRegisteredPhones(callbackListener, airTimeParams);
    }

    public void requestAirTimeCarriers(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().getCarriers(callbackListener);
    }

    public void requestRegisterPhone(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, AddPhoneParams addPhoneParams) {
        getClientAtg().addAirTimePhone(callbackListener, addPhoneParams);
    }

    public void requestEditPhone(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, @NonNull EditPhoneParams params) {
        getClientAtg().editAirTimePhone(callbackListener, params);
    }

    public void requestDeletePhone(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, DeletePhoneParams params) {
        getClientAtg().deleteAirTimePhone(callbackListener, params);
    }

    public void requestRate(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, ProductRatingParams params) {
        getClientAtg().rateProduct(callbackListener, params);
    }

    public void deliveryAddress(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, DeliveryAddressParams params) {
        getClientAtg().deliveryAddress(callbackListener, params);
    }

    public void selectAddress(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, SelectAddressParams params) {
        getClientAtg().selectAddress(callbackListener, params);
    }

    public void requestStatesCNC(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().requestStatesCNC(callbackListener);
    }

    public void getEventDetails(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, GetEventDetailsParams params) {
        getClientAtg().getEventDetails(callbackListener, params);
    }

    public void getEventsByDate(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, GetEventsByDateParams params) {
        getClientAtg().getEventsByDate(callbackListener, params);
    }

    public void getEventsByName(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, GetEventsByNameParams params) {
        getClientAtg().getEventsByName(callbackListener, params);
    }

    public void addGrSkuToCart(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, AddGrSkuToCartParams params) {
        getClientAtg().addGrSkuToCart(callbackListener, params);
    }

    public void requestBlp(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, BlpParams blpParams) {
        //Set visitorID to request
        blpParams.setVisitorid(GroupByTagger.getVisitorID());
        // The profile id is read from stored properties on each call, so it reflects the latest
        // login or logout.
        blpParams.setProfileID(PropertiesManager.getInstance().readProperty(StoredProperty.ProfileId));
        getClientAtg().targetBlp(callbackListener, blpParams);
    }

    public void requestCheckoutConfirmation(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().getCheckoutOrderConfirmation(callbackListener);
    }

    /**
     * The params stay null unless isOpenpay is true, so a false flag asks the client for the
     * confirmation PDF with no params at all. isOpenpay is a Boolean, and a null value throws
     * NullPointerException on unboxing.
     */
    public void requestCheckoutConfirmationPdf(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, Boolean isOpenpay, String orderId) {
        CheckoutOrderConfirmationPdfParams checkoutOrderConfirmationPdfParams = null;
        if (isOpenpay) {
            checkoutOrderConfirmationPdfParams = new CheckoutOrderConfirmationPdfParams();
            // The payment method is the literal Openpay; the order id is only sent in this branch.
            checkoutOrderConfirmationPdfParams.setPaymentMethod("Openpay");
            checkoutOrderConfirmationPdfParams.setOrderId(orderId);
        }
        getClientAtg().getCheckoutOrderConfirmationPdf(callbackListener, checkoutOrderConfirmationPdfParams);
    }

    /**
     * All four values are set as given, with no null or empty checks.
     */
    public void requestTloPdf(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, String orderId, String email, String cieRef, String paymentMethod) {
        DownloadPdfTloParams downloadPdfTloParams = new DownloadPdfTloParams();
        downloadPdfTloParams.setCieReferenceNum(cieRef);
        downloadPdfTloParams.setEmail(email);
        downloadPdfTloParams.setOrderId(orderId);
        downloadPdfTloParams.setPaymentMethod(paymentMethod);
        getClientAtg().getTloPdf(callbackListener, downloadPdfTloParams);
    }

    /**
     * Two modes chosen by enableGrupedEvent. Grouped sends the gift message, commerce item id and
     * SKU with every wrap field null; ungrouped fills ribbon, type and wrap message only when
     * wrapping is required, with resource-string fallbacks for empty choices.
     */
    public void addWrapAndMessage(String eventId, HashMap<String, GroupEvent> hashMapGroup, @NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, String wrapType, String giftRibbon, String ribbonType, String giftMessage, boolean enableGrupedEvent, boolean isGiftWrapRequired, String commerceItemId, String skuProductId) {
        WrappAndMessageParams wrappAndMessageParams = new WrappAndMessageParams();
        if (enableGrupedEvent) {
            List<String> products = new ArrayList<>();
            List<String> messages = new ArrayList<>();
            for (String key : hashMapGroup.keySet()) {
                if (key.equals(eventId)) {
                    products.addAll(hashMapGroup.get(key).getProducts());
                    for (int i = 0; i < hashMapGroup.get(key).getProducts().size(); i++) {
                        messages.add((isGiftWrapRequired && !TextUtils.isEmpty(giftMessage)) ? giftMessage : "");
                    }
                } else {
                    products.addAll(hashMapGroup.get(key).getProducts());
                    for (int i = 0; i < hashMapGroup.get(key).getProducts().size(); i++) {
                        messages.add((TextUtils.isEmpty(hashMapGroup.get(key).getMessage())) ? "" : hashMapGroup.get(key).getMessage());
                    }
                }
            }

            // Grouped mode sends the text as a plain gift message, and the three wrap fields below
            // are set explicitly to null.
            wrappAndMessageParams.setGiftMessage(giftMessage);
            // Every occurrence of the sku resource string is removed from the id when present, so
            // that prefix followed by 123 becomes 123; an id without it is sent unchanged.
            wrappAndMessageParams.setSkuProducts((skuProductId.contains(Utilities.getString(R.string.sku))) ? skuProductId.replace(Utilities.getString(R.string.sku), "") : skuProductId);
            wrappAndMessageParams.setCommerceItemIds(commerceItemId);
            wrappAndMessageParams.setGiftWrapRibbon(null);
            wrappAndMessageParams.setGiftWrapType(null);
            wrappAndMessageParams.setGiftWrapMessage(null);
        } else {
            wrappAndMessageParams.setCommerceItemIds(commerceItemId);
            wrappAndMessageParams.setGiftMessage(null);
            // With wrapping required, an empty or null ribbonType becomes the no_ribbons resource
            // text; without wrapping the ribbon is null.
            wrappAndMessageParams.setGiftWrapRibbon((isGiftWrapRequired) ? (TextUtils.isEmpty(ribbonType)) ? Utilities.getString(R.string.no_ribbons) : ribbonType : null);
            // Wrap type is taken from giftRibbon, falling back to the no_wrap resource text when
            // empty; null when wrapping is not required.
            wrappAndMessageParams.setGiftWrapType((isGiftWrapRequired) ? (TextUtils.isEmpty(giftRibbon)) ? Utilities.getString(R.string.no_wrap) : giftRibbon : null);
            // Without wrapping the message is an empty string, not null, unlike ribbon and type.
            wrappAndMessageParams.setGiftWrapMessage((isGiftWrapRequired) ? giftMessage : "");
            wrappAndMessageParams.setSkuProducts((skuProductId.contains(Utilities.getString(R.string.sku))) ? skuProductId.replace(Utilities.getString(R.string.sku), "") : skuProductId);
        }
        // Sets the wrap-required flag. Grouped and required gives false, ungrouped and required
        // gives true, ungrouped and not required gives false. Grouped and not required matches no
        // branch, so the params keep their default.
        if (enableGrupedEvent && isGiftWrapRequired) {
            wrappAndMessageParams.setGiftWrapRequired(false);
        } else if (!enableGrupedEvent && isGiftWrapRequired) {
            wrappAndMessageParams.setGiftWrapRequired(true);
        } else if (!enableGrupedEvent && !isGiftWrapRequired) {
            wrappAndMessageParams.setGiftWrapRequired(false);
        }

        getClientAtg().addWrapAndMessage(callbackListener, wrappAndMessageParams);
    }

    public void requestCollections(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, @NonNull final CollectionParams collectionParams) {
        getClientAtg().getCollections(callbackListener, collectionParams);
    }

    public void requestRemoveDataEnroll(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, @NonNull final RemoveEnrollParams removeEnrollParams) {
        getClientAtg().postDeleteEnrollment(callbackListener, removeEnrollParams);
    }

    /**
     * Only the token and session id are taken from the credentials model; a null
     * sessionCredentials throws before any request is made.
     */
    public void requestPostRegisterActinverAccountMw(String idProfileAtg, final AtgAdapterClientController.AtgAdapterClientListener apiServicesListener, CreditSessionCredentialsModel sessionCredentials, String source) {
        String token = sessionCredentials.getToken();
        String idSession = sessionCredentials.getIdSession();
        getClientAtg().postRegisterActinverAccountMw(idProfileAtg, apiServicesListener, token, idSession, source);
    }

    public void requestToAddCollectionProducts(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, @NonNull final AddCollectionItemsParams params) {
        getClientAtg().addCollectionProductsToBag(callbackListener, params);
    }

    public void requestLocatorStates(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().getLocatorStates(callbackListener);
    }

    public void requestLocatorStoreDetails(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, @NonNull final GetLocatorStoreDetailsParams getLocatorStoreDetailsParams) {
        getClientAtg().getLocatorStoreDetails(callbackListener, getLocatorStoreDetailsParams);
    }

    /**
     * Maps the newer invoice model onto CreateInvoiceParams for the regular invoice path,
     * including payments and payment method.
     */
    public void requestToNewCreateInvoice(@NonNull AtgAdapterClientController.AtgAdapterClientListener callbackListener, @NonNull NewInvoiceModel invoiceModel) {
        CreateInvoiceParams params = new CreateInvoiceParams();
        params.setRfc1(invoiceModel.getRfc1());
        params.setRfc2(invoiceModel.getRfc2());
        params.setRfc3(invoiceModel.getRfc3());
        // Person type: empty or null gives DEFAULT, a value equal to FISICA ignoring case gives
        // FISICA, and any other value gives MORAL. For example fisica maps to FISICA, while moral
        // or xyz map to MORAL.
        params.setPersonType(!TextUtils.isEmpty(invoiceModel.getPersonType()) ? (invoiceModel.getPersonType().equalsIgnoreCase(CreateInvoiceParams.PersonType.FISICA.name()) ? CreateInvoiceParams.PersonType.FISICA : CreateInvoiceParams.PersonType.MORAL) : CreateInvoiceParams.PersonType.DEFAULT);
        params.setBusinessName(invoiceModel.getCompanyName());
        params.setEmail(invoiceModel.getEmail());
        // The name is dropped when the type equals the MORAL constant name exactly. This
        // comparison is case-sensitive and throws if the person type is null.
        params.setName(invoiceModel.getPersonType().equals(Constants.PersonType.MORAL.name()) ? null : invoiceModel.getName());
        params.setPathernalLastName(invoiceModel.getPathernalLastName());
        params.setMathernalLastName(invoiceModel.getMathernalLastName());
        params.setCfdi(invoiceModel.getCfdi());
        params.setCountry(invoiceModel.getCountry());
        params.setTaxRegister(invoiceModel.getTaxRegister());
        params.setInvoiceCode(invoiceModel.getInvoiceCode());
        params.setPostalCode(invoiceModel.getPostalCode());
        params.setRegFiscal(invoiceModel.getRegFiscal());
        // Payments carries the payment-means type and paymentMethod the method, both taken
        // straight from the model.
        params.setPayments(invoiceModel.getMedPaymentType());
        params.setPaymentMethod(invoiceModel.getPaymentMethod());
        getClientAtg().createInvoice(callbackListener, params);
    }
    /**
     * Older InvoiceModel variant. It fills the same params, but the person type goes through
     * Constants.PersonType.getPersonType and payments are not set.
     */
    public void requestToCreateInvoice(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, @NonNull final InvoiceModel invoiceModel) {
        CreateInvoiceParams params = new CreateInvoiceParams();
        params.setRfc1(invoiceModel.getRfc_1());
        params.setRfc2(invoiceModel.getRfc_2());
        params.setRfc3(invoiceModel.getRfc_3());
        // Any non-empty type whose lookup is not FISICA becomes MORAL; empty becomes DEFAULT.
        params.setPersonType(!TextUtils.isEmpty(invoiceModel.getPersonType()) ? (Constants.PersonType.getPersonType(invoiceModel.getPersonType()).equals(Constants.PersonType.FISICA) ? CreateInvoiceParams.PersonType.FISICA : CreateInvoiceParams.PersonType.MORAL) : CreateInvoiceParams.PersonType.DEFAULT);
        params.setBusinessName(invoiceModel.getBusinessName());
        params.setEmail(invoiceModel.getMail());
        params.setName(invoiceModel.getPersonType().equals(Constants.PersonType.MORAL.name()) ? null : invoiceModel.getName());
        params.setPathernalLastName(invoiceModel.getLastName());
        params.setMathernalLastName(invoiceModel.getSecondLastName());
        params.setCfdi(invoiceModel.getCfdiDescription());
        params.setCountry(invoiceModel.getCountryId());
        params.setTaxRegister(invoiceModel.getTaxRegister());
        params.setInvoiceCode(invoiceModel.getInvoiceCode());
        params.setPostalCode(invoiceModel.getPostalCode());
        params.setRegFiscal(invoiceModel.getRegFiscalId());
        getClientAtg().createInvoice(callbackListener, params);
    }
    /**
     * Marketplace variant of the newer model. The tracking number comes from InvoiceUtils.takeLast
     * applied to the invoice code, the invoice address is always empty, and the payment method is
     * a fixed resource string.
     */
    public void requestToNewCreateInvoiceMarketPlace(@NonNull AtgAdapterClientController.AtgAdapterClientListener callbackListener, @NonNull NewInvoiceModel invoiceModel) {
        CreateInvoiceParams params = new CreateInvoiceParams();
        params.setRfc1(invoiceModel.getRfc1());
        params.setRfc2(invoiceModel.getRfc2());
        params.setRfc3(invoiceModel.getRfc3());
        params.setPersonType(!TextUtils.isEmpty(invoiceModel.getPersonType()) ? (invoiceModel.getPersonType().equalsIgnoreCase(CreateInvoiceParams.PersonType.FISICA.name()) ? CreateInvoiceParams.PersonType.FISICA : CreateInvoiceParams.PersonType.MORAL) : CreateInvoiceParams.PersonType.DEFAULT);
        // A null or empty company name is sent as an empty string rather than null.
        params.setBusinessName(!TextUtils.isEmpty(invoiceModel.getCompanyName()) ? invoiceModel.getCompanyName() : "");
        params.setEmail(invoiceModel.getEmail());
        // Unlike the regular path, the name is sent for every person type here.
        params.setName(invoiceModel.getName());
        params.setPathernalLastName(invoiceModel.getPathernalLastName());
        params.setMathernalLastName(invoiceModel.getMathernalLastName());
        params.setCfdi(invoiceModel.getCfdi());
        params.setCountry(invoiceModel.getCountry());
        params.setTaxRegister(invoiceModel.getTaxRegister());
        params.setTrackingNumber(InvoiceUtils.takeLast(invoiceModel.getInvoiceCode()));
        params.setPage(invoiceModel.getPage());
        params.setInvoiceAddress("");
        params.setPostalCode(invoiceModel.getPostalCode());
        params.setRegFiscal(invoiceModel.getRegFiscal());
        params.setPayments(invoiceModel.getMedPaymentType());
        params.setPaymentMethod(Utilities.getString(R.string.payment_method_invoice));
        getClientAtg().createInvoiceMarketPlace(callbackListener, params);
    }
    /**
     * Marketplace variant of the older model; it keeps the tracking number, page, invoice address
     * and invoice name that the model already holds.
     */
    public void requestToCreateInvoiceMarketPlace(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, @NonNull final InvoiceModel invoiceModel) {
        CreateInvoiceParams params = new CreateInvoiceParams();
        params.setRfc1(invoiceModel.getRfc_1());
        params.setRfc2(invoiceModel.getRfc_2());
        params.setRfc3(invoiceModel.getRfc_3());
        // Here an empty person type defaults to FISICA instead of DEFAULT, unlike the other three
        // invoice builders.
        params.setPersonType(!TextUtils.isEmpty(invoiceModel.getPersonType()) ? (Constants.PersonType.getPersonType(invoiceModel.getPersonType()).equals(Constants.PersonType.FISICA) ? CreateInvoiceParams.PersonType.FISICA : CreateInvoiceParams.PersonType.MORAL) : CreateInvoiceParams.PersonType.FISICA);
        params.setBusinessName(invoiceModel.getBusinessName());
        params.setEmail(invoiceModel.getMail());
        params.setName(invoiceModel.getName());
        params.setPathernalLastName(invoiceModel.getLastName());
        params.setMathernalLastName(invoiceModel.getSecondLastName());
        params.setCfdi(invoiceModel.getCfdiDescription());
        params.setCountry(invoiceModel.getCountryId());
        params.setTaxRegister(invoiceModel.getTaxRegister());
        params.setTrackingNumber(invoiceModel.getTrackingNumber());
        params.setPage(invoiceModel.getPage());
        params.setInvoiceAddress(invoiceModel.getInvoiceAddress());
        params.setInvoiceName(invoiceModel.getInvoiceName());
        params.setPostalCode(invoiceModel.getPostalCode());
        params.setRegFiscal(invoiceModel.getRegFiscalId());
        getClientAtg().createInvoiceMarketPlace(callbackListener, params);
    }

    public void requestToGetConfigurationInvoice(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().getConfigurationInvoce(callbackListener);
    }

    /**
     * Name, business name and both last names are upper-cased with the default locale; any of them
     * being null throws NullPointerException. Month and year are passed as the model holds them.
     */
    public void requestToSearchInvoices(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, @NonNull final InvoiceModel invoiceModel) {
        SearchInvoicesParams params = new SearchInvoicesParams();
        params.setName(invoiceModel.getName().toUpperCase());
        params.setBusinessName(invoiceModel.getBusinessName().toUpperCase());
        params.setCfdi(invoiceModel.getCfdi());
        params.setEmail(invoiceModel.getMail());
        params.setMathernalLastName(invoiceModel.getSecondLastName().toUpperCase());
        params.setMonth(invoiceModel.getMonth());
        params.setPathernalLastName(invoiceModel.getLastName().toUpperCase());
        params.setPersonType(!TextUtils.isEmpty(invoiceModel.getPersonType()) ? (Constants.PersonType.getPersonType(invoiceModel.getPersonType()).equals(Constants.PersonType.FISICA) ? CreateInvoiceParams.PersonType.FISICA : CreateInvoiceParams.PersonType.MORAL) : CreateInvoiceParams.PersonType.DEFAULT);
        params.setRfc1(invoiceModel.getRfc_1());
        params.setRfc2(invoiceModel.getRfc_2());
        params.setRfc3(invoiceModel.getRfc_3());
        params.setYear(invoiceModel.getYear());
        getClientAtg().searchInvoices(callbackListener, params);
    }

    /**
     * Goes to the Apigee client, not ATG; the dates are passed exactly as the search model holds
     * them.
     */
    public void requestToSearchInvoice(@NonNull ApigeeAdapterClientController.ApigeeAdapterClientListener callbackListener, @NonNull SearchInvoice searchInvoice) {
        SearchInvoiceParams params = new SearchInvoiceParams();
        params.setRfc(searchInvoice.getRfc());
        params.setEmail(searchInvoice.getEmail());
        params.setFechaInicial(searchInvoice.getFechaInicial());
        params.setFechaFinal(searchInvoice.getFechaFinal());
        params.setOrigen(searchInvoice.getOrigen());
        getClientApigee().searchInvoice(callbackListener, params);
    }

    /**
     * Copies the nine email fields one to one and sends them through the Apigee client.
     */
    public void requestToSendEmailInvoice(@NonNull ApigeeAdapterClientController.ApigeeAdapterClientListener callbackListener, @NonNull SendEmailInvoiceModel sendEmailInvoiceModel) {
        SendEmailInvoiceParams params = new SendEmailInvoiceParams();
        params.setRfc(sendEmailInvoiceModel.getRfc());
        params.setLlave(sendEmailInvoiceModel.getLlave());
        params.setYear(sendEmailInvoiceModel.getYear());
        params.setMes(sendEmailInvoiceModel.getMes());
        params.setCorreo(sendEmailInvoiceModel.getCorreo());
        params.setSerie(sendEmailInvoiceModel.getSerie());
        params.setFolio(sendEmailInvoiceModel.getFolio());
        params.setRazonSocial(sendEmailInvoiceModel.getRazonSocial());
        params.setOrigen(sendEmailInvoiceModel.getOrigen());
        getClientApigee().sendEmailInvoices(callbackListener, params);
    }

    /**
     * Builds one InvoiceParam per listed invoice. The email, month and year come from
     * currentInvoice and are the same for every entry; an empty list sends an empty invoice list.
     */
    public void requestToSendInvoices(@NonNull AtgAdapterClientController.AtgAdapterClientListener callbackListener, @NonNull List<InvoiceListElementModel> invoices, @NonNull InvoiceModel currentInvoice) {
        SendInvoiceParams params = new SendInvoiceParams();
        params.setEmail(currentInvoice.getMail());
        List<InvoiceParam> invoiceParams = new ArrayList<>();
        for (InvoiceListElementModel invoice : invoices) {
            InvoiceParam param = new InvoiceParam();
            param.setSerial(invoice.getSerial());
            param.setFolio(invoice.getFolio());
            // Zero-pads months below 10, so month 3 gives 03 and month 11 gives 11.
            param.setMonth(((currentInvoice.getMonth() < 10) ? "0" : "") + currentInvoice.getMonth());
            // Keeps the year from its third character on, so a four-digit year 1234 becomes 34. A
            // one-digit year throws StringIndexOutOfBoundsException, and a two-digit year gives an
            // empty string.
            param.setYear(String.valueOf(currentInvoice.getYear()).substring(2));
            // Only plain spaces are removed from the RFC text, so A B C becomes ABC; tabs and
            // other whitespace stay.
            param.setRfc(invoice.getInvoice().replace(" ", ""));
            invoiceParams.add(param);
        }
        params.setInvoices(invoiceParams);
        getClientAtg().sendInvoices(callbackListener, params);
    }

    public void requestCreditCards(@NonNull AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        GetCrediCardsParams params = new GetCrediCardsParams();
        // The wallet version is always sent as the string 1.
        params.setWalletVersion(String.valueOf(1));
        getClientAtg().getCreditCards(params, callbackListener);
    }

    /**
     * All four enrollment values are set as given; the params object goes first and the listener
     * second in the client call.
     */
    public void requestEnrollCardV4(String idProfileAtg, String encryptedCardNumber, String deviceId, String source, @NonNull AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        EnrollmentParamsV4 params = new EnrollmentParamsV4();
        params.setDeviceId(deviceId);
        params.setProfileAtg(idProfileAtg);
        params.setEncryptedCardNumber(encryptedCardNumber);
        params.setSource(source);
        getClientAtg().postEnrollmentEcommerceCardV4(params, callbackListener);
    }

    /**
     * The card number arrives URL-encoded and is decoded before use. status is reduced to its
     * status string, and the RUC and PUT flags are always switched on.
     */
    public void updateWalletV3(String cardId, String encryptedCardNumber, CreditUtilities.WalletStatus status, String source, String deviceId, String activityId, @NonNull AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        String cryptCard;
        try {
            // For example ab%2Bcd%3D decodes to ab+cd=, while a literal + decodes to a space.
            // UTF-8 is a charset every Java platform must support, so the catch branch only keeps
            // the raw value as a fallback.
            cryptCard = URLDecoder.decode(encryptedCardNumber, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            cryptCard = encryptedCardNumber;
        }
        WalletParams params = new WalletParams();
        params.setCardId(cardId);
        params.setEncryptedCardNumber(cryptCard);
        // status must be non-null, or getStatus throws before the request is built.
        params.setStatus(status.getStatus());
        params.isRucActive(true);
        params.isPut(true);
        params.setSource(source);
        params.setDeviceId(deviceId);
        params.setActivityId(activityId);
        getClientAtg().putWallet(params, callbackListener);
    }

    public void getWhiteList(@NotNull WhiteListBody whiteList, @NotNull AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().getWhiteList(whiteList, callbackListener);
    }

    /**
     * Only the saved item id is needed to delete; the other fields of the model are not read.
     */
    public void deleteSavedProduct(@NonNull AtgAdapterClientController.AtgAdapterClientListener callbackListener, SavedProductModel product) {
        DeleteSafeForLater params = new DeleteSafeForLater();
        params.setSavedProductIdToRemove(product.getSavedItemId());
        getClientAtg().deleteSavedProduct(callbackListener, params);
    }

    /**
     * SKUs and commerce item ids are joined into two parallel comma-separated strings in list
     * order, so products with s1/c1 and s2/c2 give s1,s2 and c1,c2. An empty list gives two empty
     * strings.
     */
    public void addSavedProduct(@NonNull AtgAdapterClientController.AtgAdapterClientListener callbackListener, List<ProductsShipmentModel> products) {
        MoveToSavedParams params = new MoveToSavedParams();
        params.setSkuToMove(products.stream().map(ProductsShipmentModel::getCatalogRefId).collect(Collectors.joining(",")));
        params.setCommerceIdToMove(products.stream().map(ProductsShipmentModel::getCommerceItemId).collect(Collectors.joining(",")));
        // Boolean.TRUE.equals treats a null flag as false. When the new cart EDD flow is on, the
        // separate EDD call is marked as not required; otherwise the params default is kept.
        if (Boolean.TRUE.equals(SelectedStore.getInstance().enableNewEddCallForCart)) {
            params.setEDDCallRequired(false);
        }
        getClientAtg().putSavedProductTo(callbackListener, params);
    }

    public void moveSavedProductToPurchase(@NonNull AtgAdapterClientController.AtgAdapterClientListener callbackListener, SavedProductModel product) {
        MoveFromSavedParams params = new MoveFromSavedParams();
        params.setSavedProductIdToMove(product.getSavedItemId());
        params.setProductId(product.getProductId());
        params.setProductSku(product.getSku());
        params.setProductType(product.getProductType());
        // Same EDD rule as addSavedProduct; the seller and offer fields below are copied from the
        // model as they are.
        if (Boolean.TRUE.equals(SelectedStore.getInstance().enableNewEddCallForCart)) {
            params.setEDDCallRequired(false);
        }
        params.setSellerName(product.getSellerName());
        params.setSellerSkuId(product.getSellerSkuId());
        params.setSellerId(product.getSellerId());
        params.setSellerOperatorId(product.getSellerOperatorId());
        params.setOfferId(product.getOfferId());
        getClientAtg().putSavedProductMove(callbackListener, params);
    }

    public void saveToLate(@NonNull AtgAdapterClientController.AtgAdapterClientListener callbackListener, SaveToLateProductsParams params) {
        getClientAtg().saveToLate(callbackListener, params);
    }

    public void requestEventsBySearchableAdvance(EventSearchParams params, @NonNull AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().getEventsBySearchableAdvance(params, callbackListener);
    }

    public void requestGetGiftListGuestView(GrListGuestViewParams params, @NonNull AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().getGiftListGuestView(params, callbackListener);
    }

    public void requestGetAddressGiftListGuestView(GrAddressListGuestViewParams params, @NonNull AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().getAddressGiftListGuestView(params, callbackListener);
    }

    /**
     * Advanced and exact event searches share EventSearchParams and differ only in the client
     * method called.
     */
    public void requestEventsBySearchExactly(EventSearchParams params, @NonNull AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().getEventsBySearchableExact(params, callbackListener);
    }

    public void requestPredeterminedList(PredeterminateListParams params, AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().getPredeterminedList(params, callbackListener);
    }

    public void requestPredeterminedProductList(PredeterminateListProductParams params, AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().getPredeterminedProductList(params, callbackListener);
    }

    public void requestPostAddPredeterminedList(String eventId, String predeterminedItemId, AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        AddPredeterminatedListParams params = new AddPredeterminatedListParams();
        params.setEventId(eventId);
        params.setPredeterminedItemId(predeterminedItemId);
        getClientAtg().postAddPredeterminedList(params, callbackListener);
    }

    public void requestGetEventSummary(String eventId, String type, String eventName, @NonNull AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().getEventSummary(eventId, type, eventName, callbackListener);
    }

    public void requestGetGiftsReceived(EventPageParams params, @NonNull AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().getGiftsReceived(params, callbackListener);
    }

    /**
     * Builds EventPageParams through its two-argument constructor, whereas requestGetGiftsReceived
     * takes ready-made params.
     */
    public void requestGetGiftsRegister(String eventId, boolean isReceivedDetails, @NonNull AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        EventPageParams params = new EventPageParams(eventId, isReceivedDetails);
        getClientAtg().getGiftsRegister(params, callbackListener);
    }
    public void requestGetPersonalPurchase(EventPageParams params, @NonNull AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().getPersonalPurchase(params, callbackListener);
    }

    public void requestGetUserEvents(String emailId, String profileId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        UserEventsParams params = new UserEventsParams();
        params.setEmailId(emailId);
        params.setProfileId(profileId);
        getClientAtg().getUserEvents(params, callbackListener);
    }

    public void requestGetUserEventsPdp(String productType, String productId, String productSku, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        UserEventsPdpParams params = new UserEventsPdpParams();
        params.setProductType(productType);
        params.setProductId(productId);
        params.setProductSku(productSku);
        getClientAtg().getUserEventsPdp(params, callbackListener);
    }

    public void requestGetMessage(String eventId, String itemId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        GetMessageParams params = new GetMessageParams();
        params.setEventId(eventId);
        params.setItemId(itemId);
        getClientAtg().getMessage(params, callbackListener);
    }

    /**
     * The id argument is stored through setPedidoNo alongside the event and item ids.
     */
    public void requestGetGiftOrderTracking(String eventId, String itemId, String id, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        GiftOrderTrackParams params = new GiftOrderTrackParams();
        params.setEventId(eventId);
        params.setItemId(itemId);
        params.setPedidoNo(id);
        getClientAtg().getGiftOrderTracker(params, callbackListener);
    }

    public void requestAddItemToEvent(String eventId, String skuId, String skuName, String departmentId, String quantity, String image, String material, String color, String size, String texture, String productId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        AddItemToEventParams params = new AddItemToEventParams();
        params.setEventId(eventId);
        params.setSkuId(skuId);
        params.setSkuName(skuName);
        params.setDepartmentId(departmentId);
        params.setQuantity(quantity);
        params.setImageURL(image);
        params.setMaterial(material);
        params.setColor(color);
        params.setSize(size);
        params.setTexture(texture);
        params.setProductId(productId);
        getClientAtg().postAddItemToEvent(params, callbackListener);
    }

    /**
     * Item ids are wrapped in square brackets as given, so a,b becomes [a,b]; no quoting or
     * splitting happens.
     */
    public void requestChangeDeliveryAddress(String eventId, String addressId, String idList, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        GiftsParams params = new GiftsParams();
        params.setAddressId(addressId);
        params.setEventId(eventId);
        params.setGiftItemIds("[" + idList + "]");
        getClientAtg().changeDeliveryAddress(params, callbackListener);
    }

    /**
     * Same bracket wrapping as requestChangeDeliveryAddress, with the delivery mode passed as
     * given.
     */
    public void requestChangeDeliveryMode(String eventId, String itemIds, String modeOfDelivery, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        GiftsParams params = new GiftsParams();
        params.setEventId(eventId);
        params.setModeOfDelivery(modeOfDelivery);
        params.setGiftItemIds("[" + itemIds + "]");
        getClientAtg().changeDeliveryMode(params, callbackListener);
    }

    /**
     * A single commerce item id is wrapped the same way, so an id x becomes [x].
     */
    public void requestRemoveItemGifts(String eventId, String commerceItemId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        GiftsParams params = new GiftsParams();
        params.setEventId(eventId);
        params.setGiftItemIds("[" + commerceItemId + "]");
        getClientAtg().removeItemGifts(params, callbackListener);
    }

    /**
     * Unlike the bracket-wrapping calls above, itemIds goes to the single gift item field
     * unchanged.
     */
    public void updatedGiftDetails(String eventId, String itemIds, String isFavourite, String addressId, String modeOfDelivery, String quantity, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        GiftsParams params = new GiftsParams();
        params.setEventId(eventId);
        params.setGitItemId(itemIds);
        params.setIsFavourite(isFavourite);
        params.setAddressId(addressId);
        params.setModeOfDelivery(modeOfDelivery);
        params.setQuantity(quantity);
        getClientAtg().updatedGiftDetails(params, callbackListener);
    }

    /**
     * isFavorite is turned into the text true or false for the params.
     */
    public void updatedFavoriteCertificate(String eventId, boolean isFavorite, String commerceItemId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        GiftsParams params = new GiftsParams();
        params.setEventId(eventId);
        params.setGitItemId(commerceItemId);
        params.setIsFavourite(String.valueOf(isFavorite));
        getClientAtg().updatedFavoriteCertificate(params, callbackListener);
    }

    public void requestGetEventAccountStatementInfo(String eventId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        EventAccountStatementParams params = new EventAccountStatementParams();
        params.setEventId(eventId);
        getClientAtg().getEventAccountStatementInfo(params, callbackListener);
    }

    public void requestGetBonusDetails(String eventId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        EventIdParams params = new EventIdParams();
        params.setEventId(eventId);
        getClientAtg().getBonusDetails(params, callbackListener);
    }

    public void requestGetPurchasedItemSummaryInfo(String eventId, String type, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        PurchasedItemSummaryInfoParams params = new PurchasedItemSummaryInfoParams();
        params.setEventId(eventId);
        params.setType(type);
        getClientAtg().getPurchasedItemSummaryInfo(params, callbackListener);
    }

    public void requestGetPurchasedItemsDetails(PurchasedItemsDetailsParams params, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().getPurchasedItemsDetails(params, callbackListener);
    }

    public void requestGetAccountPartialTransferDetails(String eventId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        AccountPartitialTransferDetailsParams params = new AccountPartitialTransferDetailsParams();
        params.setEventId(eventId);
        getClientAtg().getAccountPartialTransferDetails(params, callbackListener);
    }

    public void requestGetInTransitDetails(String eventId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        InTransitDetailsParams params = new InTransitDetailsParams();
        params.setEventId(eventId);
        getClientAtg().getInTransitDetails(params, callbackListener);
    }

    public void requestPutEditEventName(String eventId, String eventName, String imageUrl, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        EditEventNameParams params = new EditEventNameParams();
        params.setEventId(eventId);
        params.setEventName(eventName);
        params.setImageURL(imageUrl);
        getClientAtg().putEditEventName(params, callbackListener);
    }

    public void requestGetEventEditDetails(String eventId, String profileId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        GetEventEditDetailsParams params = new GetEventEditDetailsParams();
        params.setEventId(eventId);
        params.setProfileId(profileId);
        getClientAtg().getEventEditDetails(params, callbackListener);
    }

    public void requestDeleteRemoveCoOwner(String eventId, String ownerId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        RemoveCoOwnerParams params = new RemoveCoOwnerParams();
        params.setEventId(eventId);
        params.setOwnerId(ownerId);
        getClientAtg().deleteRemoveCoOwner(params, callbackListener);
    }

    public void requestPostSendEmailToCoOwner(String eventId, String emailId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        SendEmailToCoOwnerParams params = new SendEmailToCoOwnerParams();
        params.setEventId(eventId);
        params.setEmailId(emailId);
        getClientAtg().postSendEmailToCoOwner(params, callbackListener);
    }

    /**
     * CreateEventParams serves as a general carrier in several calls below; each sets only a few
     * of its fields.
     */
    public void getEventCategories(String profileId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        CreateEventParams params = new CreateEventParams();
        params.setProfileId(profileId);
        getClientAtg().getEventsCategory(params, callbackListener);
    }

    public void validateCreationEvent(String profileId, String eventName, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        CreateEventParams params = new CreateEventParams();
        params.setProfileId(profileId);
        params.setEventName(eventName);
        getClientAtg().validateCreationEvent(params, callbackListener);
    }

    public void requestTransferenceOptions(String eventId, String eventOwnerId, boolean activatePhysicalWallet, TransferenceOptionsParams.TransferenceType type, boolean activeDigitalWallet, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        TransferenceOptionsParams params = new TransferenceOptionsParams();
        params.setEventId(eventId);
        params.setEventOwnerId(eventOwnerId);
        params.setActivatePhysicalWallet(activatePhysicalWallet);
        params.setActiveDigitalWallet(activeDigitalWallet);
        params.setType(type);
        getClientAtg().getTransferenceOptions(params, callbackListener);
    }

    /**
     * Re-authentication reuses LoginParams with the raw login id and password; nothing is stored
     * locally by this method.
     */
    public void requestPostReAuthenticateUser(String loginId, String password, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        LoginParams params = new LoginParams();
        params.setUsername(loginId);
        params.setPassword(password);
        getClientAtg().postReAuthenticateUser(callbackListener, params);
    }

    public void requestPostSendMail(String eventId, String email, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        SendEmailAccountParams params = new SendEmailAccountParams();
        params.setEventId(eventId);
        params.setEmailId(email);
        getClientAtg().postSendMail(params, callbackListener);
    }

    public void requestPostSubmitTransference(SubmitTransferenceParams params, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().postSubmitTransference(params, callbackListener);
    }

    public void requestPutEventAccountClosure(String eventId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        EventIdParams params = new EventIdParams();
        params.setEventId(eventId);
        getClientAtg().putEventAccountClosureService(params, callbackListener);
    }

    public void requestGetOpeninClosingGift(String eventId, OpeninClosingGiftParams.GiftType type, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        OpeninClosingGiftParams params = new OpeninClosingGiftParams();
        params.setEventId(eventId);
        params.setType(type);
        getClientAtg().getOpeninClosingGift(params, callbackListener);
    }

    /**
     * Sends a fresh GiftRegistryAuthenticateParams; any values it carries come from its own
     * constructor.
     */
    public void requestPostAuthenticateGiftRegistry(final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {

        GiftRegistryAuthenticateParams params = new GiftRegistryAuthenticateParams();
        getClientAtg().postAuthenticateGiftRegistry(callbackListener, params);
    }

    /**
     * Passes both the caller's profile id and the stored one; the stored value is read at call
     * time.
     */
    public void requestPostSearchUserGifttable(final AtgAdapterClientController.AtgAdapterClientListener callbackListener, String profileIg) {

        String userSearch = PropertiesManager.getInstance().readProperty(StoredProperty.ProfileId);
        getClientAtg().postSearchUserGifttable(callbackListener, profileIg, userSearch);
    }

    /**
     * Combines the caller's profileId with the stored profile id, first name and email and the
     * AppContext customer name, which is sent in the last-name slot.
     */
    public void requestPostCreateUserGifttable(final AtgAdapterClientController.AtgAdapterClientListener callbackListener, String profileId) {

        String profileIds = PropertiesManager.getInstance().readProperty(StoredProperty.ProfileId);
        String nameGiftable = PropertiesManager.getInstance().readProperty(StoredProperty.UserFirstName);
        String lastNameGiftable = AppContext.getInstance().getCustomerName();
        String emailHandler = PropertiesManager.getInstance().readProperty(StoredProperty.UserEmail);
        getClientAtg().postCreateUserGifttable(callbackListener, profileId, profileIds, nameGiftable, lastNameGiftable, emailHandler);
    }

    public void requestPostCreateDeviceGifttable(final AtgAdapterClientController.AtgAdapterClientListener callbackListener, String deviceCreate) {

        String profileUserGitf = PropertiesManager.getInstance().readProperty(StoredProperty.ProfileId);
        getClientAtg().postCreateDeviceGifttable(callbackListener, deviceCreate, profileUserGitf);
    }

    public void requestCreateOtpGifttable(final AtgAdapterClientController.AtgAdapterClientListener callbackListener, String profile, String type) {

        String emailHandler = PropertiesManager.getInstance().readProperty(StoredProperty.UserEmail);
        getClientAtg().postCreateOtpGitf(callbackListener, profile, type, emailHandler);
    }

    /**
     * The listener moves from last to first position on the way to the client.
     */
    public void requestValidateOtpGifttable(String userEnable, String device, String profile, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().postValidateOtpGifttable(callbackListener, userEnable, device, profile);
    }

    public void addThankYouMessage(String eventId, String itemId, String message, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        CreateEventParams params = new CreateEventParams();
        params.setEventId(eventId);
        params.setGiftItemId(itemId);
        params.setMessage(message);
        getClientAtg().addThankYouMessage(params, callbackListener);
    }

    public void addAgain(String eventId, String skuId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        CreateEventParams params = new CreateEventParams();
        params.setEventId(eventId);
        params.setSkuId(skuId);
        getClientAtg().addAgain(params, callbackListener);
    }

    public void editDataCelebrate(EditOwnerDetailsParams params, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().editDataCelebrate(params, callbackListener);
    }

    public void getStates(final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().getStates(callbackListener);
    }

    public void getStore(String stores, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        CreateEventParams params = new CreateEventParams();
        params.setStoreId(stores);
        getClientAtg().getStores(params, callbackListener);
    }

    public void validateEventName(String emailOwner, String coOwner, String eventName, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        ValidateEventNameParams params = new ValidateEventNameParams();
        params.setOwnerEmail(emailOwner);
        params.setCoownerEmail(coOwner);
        params.setEventName(eventName);
        getClientAtg().validateEventName(params, callbackListener);
    }

    public void createEvent(String params, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().createEvent(params, callbackListener);
    }

    public void getEventDeliveryAddress(String eventId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        EventIdParams params = new EventIdParams();
        params.setEventId(eventId);
        getClientAtg().getEventDeliveryAddress(params, callbackListener);
    }

    /**
     * Each of the seven values is set only when non-empty, so null or empty arguments leave the
     * matching field at its default instead of sending an empty string. For example one address
     * with one celebrity fills only slot 1.
     */
    public void addAddressCelebrityMap(String eventId, String addressId, String celebrityId1, String addressId2, String celebrityId2, String addressId3,
                                       String celebrityId3, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        AddAddressCelebrityMapParams params = new AddAddressCelebrityMapParams();
        if (!TextUtils.isEmpty(eventId)) {
            params.setEventId(eventId);
        }

        if (!TextUtils.isEmpty(addressId)) {
            params.setAddressId1(addressId);
        }
        if (!TextUtils.isEmpty(celebrityId1)) {
            params.setCelebrityId1(celebrityId1);
        }

        if (!TextUtils.isEmpty(addressId2)) {
            params.setAddressId2(addressId2);
        }

        if (!TextUtils.isEmpty(celebrityId2)) {
            params.setCelebrityId2(celebrityId2);
        }

        if (!TextUtils.isEmpty(addressId3)) {
            params.setAddressId3(addressId3);
        }
        if (!TextUtils.isEmpty(celebrityId3)) {
            params.setCelebrityId3(celebrityId3);
        }
        getClientAtg().addAddressCelebrityMap(params, callbackListener);
    }

    public void requestGetFetchSkuEANDetails(String skuIdOrEANNumber, FetchSkuEANDetailsParams.NumberType numberType, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        FetchSkuEANDetailsParams params = new FetchSkuEANDetailsParams();
        params.setNumberType(numberType);
        params.setSkuIdOrEANNumber(skuIdOrEANNumber);
        getClientAtg().getFetchSkuEANDetails(params, callbackListener);
    }

    /**
     * The opted flag is always the text true; eventId is skipped when empty and postalCode when
     * null.
     */
    public void getPreferredDeliveryDay(String eventId, final Integer postalCode, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        PreferredDeliveryDayParams params = new PreferredDeliveryDayParams();
        if (!TextUtils.isEmpty(eventId)) {
            params.setEventId(eventId);
        }
        params.setPreferredDeliveryDayOpted("true");
        if (postalCode != null) {
            params.setPostalCode(postalCode);
        }
        getClientAtg().getPreferredDeliveryDay(params, callbackListener);
    }

    /**
     * The first argument is sent as the event id and the second as the search keyword, with
     * show-all on; the received and purchase lookups below use the same mapping.
     */
    public void getRegisterArticleByName(String prodcutName, String subProdcutName, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        EventSearchProductParams params = new EventSearchProductParams();
        params.setEventId(prodcutName);
        params.setSearchKeyword(subProdcutName);
        params.setShowAll(true);
        getClientAtg().getRegisterArticleByName(params, callbackListener);
    }

    public void getRecievedArticleByName(String prodcutName, String subProdcutName, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        EventSearchProductParams params = new EventSearchProductParams();
        params.setEventId(prodcutName);
        params.setSearchKeyword(subProdcutName);
        params.setShowAll(true);
        getClientAtg().getRecievedArticleByName(params, callbackListener);
    }

    public void getPurchaseArticleByName(String prodcutName, String subProdcutName, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        EventSearchProductParams params = new EventSearchProductParams();
        params.setEventId(prodcutName);
        params.setSearchKeyword(subProdcutName);
        params.setShowAll(true);
        getClientAtg().getPurchaseArticleByName(params, callbackListener);
    }

    public void setPreferredDeliveryDay(String eventId, String addressId, ArrayList<String> days, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        setPreferredDeliveryDayParams preferredDeliveryDayParams = new setPreferredDeliveryDayParams();
        if (!TextUtils.isEmpty(eventId)) {
            preferredDeliveryDayParams.setEventId(eventId);
        }
        ArrayList<PreferredDeliveryDays> saveDay = new ArrayList<>();
        // A null or empty day list still sends an empty list, not null. With days present, exactly
        // one entry is sent, tied to addressId.
        if (days != null && days.size() > 0) {
            PreferredDeliveryDays setDays = new PreferredDeliveryDays();
            setDays.setAddressId(addressId);
            setDays.setDays(days);
            saveDay.add(setDays);
        }
        preferredDeliveryDayParams.setSaveDayoftheWeekInfo(saveDay);

        // The address id is also set at the top level, whether or not a day entry was added.
        preferredDeliveryDayParams.setAddressId(addressId);
        getClientAtg().setPreferredDeliveryDay(preferredDeliveryDayParams, callbackListener);
    }

    public void getEcardDetails(String eventId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        EventIdParams params = new EventIdParams();
        params.setEventId(eventId);
        getClientAtg().getEcardDetails(params, callbackListener);
    }

    public void requestGetEventManagementTools(String eventId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        EventIdParams params = new EventIdParams();
        params.setEventId(eventId);
        getClientAtg().getEventManagementTools(params, callbackListener);
    }

    /**
     * Uses the setProfile_id setter, a different field from the setProfileId used by the
     * event-category calls.
     */
    public void getNotifications(String eventId, String profileId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        CreateEventParams params = new CreateEventParams();
        params.setEventId(eventId);
        params.setProfile_id(profileId);
        getClientAtg().getNotifications(params, callbackListener);
    }

    public void setNotificationRead(String eventId, String profileId, String notificationId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        CreateEventParams params = new CreateEventParams();
        params.setEventId(eventId);
        params.setProfile_id(profileId);
        params.setNotificationId(notificationId);
        getClientAtg().setNotificationRead(params, callbackListener);
    }

    public void getGuestList(String eventId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        EventIdParams params = new EventIdParams();
        params.setEventId(eventId);
        getClientAtg().getGuestList(params, callbackListener);
    }

    public void getListGroup(String eventId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        EventIdParams params = new EventIdParams();
        params.setEventId(eventId);
        getClientAtg().getListGroup(params, callbackListener);
    }

    public void addGroup(String eventId, String nameGroup, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        AddGroupParams params = new AddGroupParams();
        params.setEventId(eventId);
        params.setGroupName(nameGroup);
        getClientAtg().addGroup(params, callbackListener);
    }

    public void requestGetTableStatistics(String eventId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        EventIdParams params = new EventIdParams();
        params.setEventId(eventId);
        getClientAtg().getTableStatistics(params, callbackListener);
    }

    public void requestGetGuestsFetch(String eventId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        EventIdParams params = new EventIdParams();
        params.setEventId(eventId);
        getClientAtg().getGuestsFetch(params, callbackListener);
    }

    /**
     * Copies ten guest fields one to one; age goes to the age-group field and email to the email
     * id.
     */
    public void addGuest(String eventId, String firstName, String lastName, String groupId, String groupName,
                         String email, String gender, String age, String attendanceStatus, String companionInfo,
                         final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        AddGuestParams params = new AddGuestParams();
        params.setEventId(eventId);
        params.setFirstName(firstName);
        params.setLastName(lastName);
        params.setGroupId(groupId);
        params.setGroupName(groupName);
        params.setEmailId(email);
        params.setGender(gender);
        params.setAgeGroup(age);
        params.setAttendanceStatus(attendanceStatus);
        params.setCompanionInfo(companionInfo);
        getClientAtg().addGuest(params, callbackListener);
    }

    public void getFetchTableList(String eventId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        EventIdParams params = new EventIdParams();
        params.setEventId(eventId);
        getClientAtg().getfetchTableList(params, callbackListener);
    }

    public void getClosingPriceRange(String eventId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        EventIdParams params = new EventIdParams();
        params.setEventId(eventId);
        getClientAtg().getClosingPriceRange(params, callbackListener);
    }

    /**
     * guestIds and companionIds are strings passed as given; any list format inside them is up to
     * the caller.
     */
    public void removeGuest(String eventId, String guestIds, String companionIds, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        RemoveGuestParams params = new RemoveGuestParams();
        params.setEventId(eventId);
        params.setGuestIds(guestIds);
        params.setCompanionIds(companionIds);
        getClientAtg().removeGuest(params, callbackListener);
    }

    public void removeGroup(String eventId, String groupId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        RemoveGroupParams params = new RemoveGroupParams();
        params.setEventId(eventId);
        params.setGroupId(groupId);
        getClientAtg().removeGroup(params, callbackListener);
    }

    public void editGroup(String eventId, String groupID, String newName, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        EditGroupParams params = new EditGroupParams();
        params.setEventId(eventId);
        params.setGroupId(groupID);
        params.setGroupUpdatedName(newName);
        getClientAtg().editGroup(params, callbackListener);
    }

    public void updateGuestAttendance(String eventId, String guestId, String companionId, String attendanceStatus,
                                      final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        UpdateGuestAttendanceParams params = new UpdateGuestAttendanceParams();
        params.setEventId(eventId);
        params.setGuestIds(guestId);
        params.setCompanionIds(companionId);
        params.setAttendanceStatus(attendanceStatus);
        getClientAtg().updateGuestAttendance(params, callbackListener);
    }

    public void associateProduct(String catalogId, String eventType, String eventDate,
                                 String recipientIndex, String eventName, String celebrity1, String celebrity2,
                                 String ownerName, String productId, String message, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        AssociateProductToEventParams params = new AssociateProductToEventParams();
        params.setCelebrity1(celebrity1);
        params.setCelebrity2(celebrity2);
        params.setCommerceItemId(catalogId);
        params.setEventDate(eventName);
        params.setEventNumber(eventType);
        params.setEventType(eventDate);
        params.setOwnerName(ownerName);
        params.setRecipientIndex(recipientIndex);
        params.setCatalogRefId(productId);
        params.setMessage(message);
        getClientAtg().associateProductToEvent(params, callbackListener);
    }

    public void disassociateProductOPC(String eventId, String giftItemId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        DisassociateProductToEventParams params = new DisassociateProductToEventParams();
        params.setShippingGroupId(eventId);
        params.setCommerceItemId(giftItemId);
        getClientAtg().disassociateProductToEvent(params, callbackListener);
    }

    /**
     * New tables are always created in LIST view mode; requestPutEditTable below lets the caller
     * choose the mode.
     */
    public void requestPostAddTable(String eventId, String seatCount, String tableName, AddOrEditTableParams.TableType tableType, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        AddOrEditTableParams params = new AddOrEditTableParams();
        params.setEventId(eventId);
        params.setSeatCount(seatCount);
        params.setViewMode(AddOrEditTableParams.ViewMode.LIST);
        params.setTableName(tableName);
        params.setTableType(tableType);
        getClientAtg().postAddTable(params, callbackListener);
    }

    /**
     * The caller chooses the view mode, and the capacity string goes to the seat-count field.
     */
    public void requestPutEditTable(String eventId, String tableId, String tableName, AddOrEditTableParams.ViewMode mode, AddOrEditTableParams.TableType tableType, String tableCapacity, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        AddOrEditTableParams params = new AddOrEditTableParams();
        params.setEventId(eventId);
        params.setTableId(tableId);
        params.setTableName(tableName);
        params.setViewMode(mode);
        params.setTableType(tableType);
        params.setSeatCount(tableCapacity);
        getClientAtg().putEditTable(params, callbackListener);
    }

    public void requestDeleteRemoveTable(String eventId, String tableId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        RemoveTableParams params = new RemoveTableParams();
        params.setEventId(eventId);
        params.setTableId(tableId);
        getClientAtg().deleteRemoveTable(params, callbackListener);
    }

    public void requestAssignmentGuestTable(AssignmentGuestTableParams params, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().postAssignmentGuestTable(params, callbackListener);
    }

    public void getDuplicateGuest(String eventId, String guestInfo, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        GetDuplicateGuestParams params = new GetDuplicateGuestParams();
        params.setEventId(eventId);
        params.setGuestInfo(guestInfo);
        getClientAtg().getDuplicateGuest(params, callbackListener);
    }

    /**
     * Shares GetDuplicateGuestParams with getDuplicateGuest; the customer payload goes in the
     * guest-info field and a different client method is called.
     */
    public void addGuests(String eventId, String customer, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        GetDuplicateGuestParams params = new GetDuplicateGuestParams();
        params.setEventId(eventId);
        params.setGuestInfo(customer);
        getClientAtg().addGuests(params, callbackListener);
    }

    public void postAddMultipleItemsGift(String eventID, String skuInfo, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        AddMultipleItemsParams params = new AddMultipleItemsParams();
        params.setEventId(eventID);
        params.setSkuInfo(skuInfo);
        getClientAtg().postAddMultipleItemsGift(params, callbackListener);
    }

    public void showContract(String eventId, String profileId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        ContractParams params = new ContractParams();
        params.setEventType(eventId);
        params.setProfileId(profileId);
        getClientAtg().showContract(params, callbackListener);
    }

    public void addGiftToBag(String addToWishListParam, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().addGiftToBag(addToWishListParam, callbackListener);
    }

    public void getHomeGT(final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().getHomeGT(callbackListener);
    }

    public void addCoOwner(String eventId, String ownerLabel, String celebtitle, String firstName, String lastName,
                           String motherName, String celebritiesBirthDay, String celebriesBirthMonth, String celebriesBirthYear,
                           String permisionsFromOwner, String permisionsFromOwner2, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        AddCoOwnerParams params = new AddCoOwnerParams();
        params.setEventId(eventId);
        params.setOwnerLabel(ownerLabel);
        params.setTitle(celebtitle);
        params.setCelebfirstName(firstName);
        params.setCeleblastName(lastName);
        params.setCelebmotherName(motherName);
        params.setCelebnickName(celebritiesBirthDay);
        params.setCelebdateofbirth(celebriesBirthMonth);
        params.setCelebphone(celebriesBirthYear);
        params.setOwnerHasPermission(permisionsFromOwner);
        params.setOwnerEmail(permisionsFromOwner2);
        getClientAtg().addCoOwner(params, callbackListener);
    }

    public void sendMessageReminder(String eventId, String reminderMessage, String confirmAttendance,
                                    String allowAddingCompanion, String guestIds, String companionIds,
                                    final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        SendMessageReminderParams params = new SendMessageReminderParams();
        params.setEventId(eventId);
        params.setReminderMessage(reminderMessage);
        params.setConfirmAttendance(confirmAttendance);
        params.setAllowAddingCompanion(allowAddingCompanion);
        params.setGuestIds(guestIds);
        params.setCompanionIds(companionIds);
        getClientAtg().sendMessageReminder(params, callbackListener);
    }

    public void updateGuest(String eventId, String guestId, String guestName, String lastName, String groupId,
                            String groupName, String email, String gender,
                            String ageGroup, String attendanceStatus, String companionInfo, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        UpdateGuestParams params = new UpdateGuestParams();
        params.setEventId(eventId);
        params.setGuestId(guestId);
        params.setFirstName(guestName);
        params.setLastName(lastName);
        params.setGroupId(groupId);
        params.setGroupName(groupName);
        params.setEmailId(email);
        params.setGender(gender);
        params.setAgeGroup(ageGroup);
        params.setAttendanceStatus(attendanceStatus);
        params.setCompanionInfo(companionInfo);
        getClientAtg().updateGuest(params, callbackListener);
    }

    public void fetchGuestInfo(String eventId, String idGuest,final AtgAdapterClientController.AtgAdapterClientListener atgAdapterClientListener) {
        FetchGuestInfoParams params = new FetchGuestInfoParams();
        params.setEventId(eventId);
        params.setGuestId(idGuest);
        getClientAtg().fetchGuestInfo(params, atgAdapterClientListener);
    }

    public void addAddressToEvent(AddAddressForEventParams params,final AtgAdapterClientController.AtgAdapterClientListener atgAdapterClientListener) {
        getClientAtg().addAddressToEvent(params, atgAdapterClientListener);
    }

    public void postAccountStatementPdf(String id, String eventId, String eventDate, String eventType, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        PDFDefaultParams params = new PDFDefaultParams();
        params.setProfileId(id);
        params.setEventId(eventId);
        params.setEventType(eventType);
        params.setEventDate(eventDate);
        getClientAtg().postAccountStatementPdf(params, callbackListener);
    }

    /**
     * The caller's TransactionStatusPdfObject is attached as is, alongside the five identifying
     * strings.
     */
    public void postPartialTraneferencePdf(String profileId, String eventId, String type, String eventType, String eventDate, TransactionStatusPdfObject params, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        PDFPartialTransferenceParams params1 = new PDFPartialTransferenceParams();
        params1.setEventId(eventId);
        params1.setType(type);
        params1.setEventType(eventType);
        params1.setEventDate(eventDate);
        params1.setProfileId(profileId);
        params1.setTransactionStatusObject(params);
        getClientAtg().postPartialTraneferencePdf(params1, callbackListener);
    }

    public void postAttendantsListPDF(String id, String eventId, String eventDate, String eventType, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        PDFDefaultParams params = new PDFDefaultParams();
        params.setProfileId(id);
        params.setEventId(eventId);
        params.setEventType(eventType);
        params.setEventDate(eventDate);
        getClientAtg().postAttendantsListPDF(params, callbackListener);
    }

    public void postGiftListPdf(String id, String email, String eventId, String eventDate, String eventType, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        PDFDefaultParams params = new PDFDefaultParams();
        params.setProfileId(id);
        params.setEventId(eventId);
        params.setEventType(eventType);
        params.setEventDate(eventDate);
        params.setEmailId(email);
        getClientAtg().postGiftListPdf(params, callbackListener);
    }

    public void coownerEligibility(String email, String eventType, String eventDate, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        CoownerEligibilityParams params = new CoownerEligibilityParams();
        params.setEmail(email);
        params.setEventType(eventType);
        getClientAtg().coownerEligibility(params, callbackListener);
    }

    public void putSetOpeninClosingGift(String addressId, String eventId, boolean isStoreSelected, String giftedType, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        PutOpeninClosingGiftParams params = new PutOpeninClosingGiftParams();
        params.setAddressId(addressId);
        params.setEventId(eventId);
        params.setStoreSelected(isStoreSelected);
        params.setType(giftedType);
        getClientAtg().putSetOpeninClosingGift(params, callbackListener);
    }

    /**
     * The only request method here that returns a value: the String returned by the client for the
     * map request is passed back to the caller.
     */
    public String getMapTableOrganizer(String eventId, String profileId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        GetMapTableOrganizerParams params = new GetMapTableOrganizerParams();
        params.setEventId(eventId);
        params.setProfileId(profileId);
        return getClientAtg().getMapTableOrganizer(params, callbackListener);
    }

    public void getListNotApproved(String eventId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        GetListApprovedParams params = new GetListApprovedParams();
        params.setEventId(eventId);
        getClientAtg().getListNotApproved(params, callbackListener);
    }

    public void postApproveCompanion(String eventId, String companionId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        ToolsCompanionParams params = new ToolsCompanionParams();
        params.setEventId(eventId);
        params.setCompanionId(companionId);
        getClientAtg().postApproveCompanion(params, callbackListener);
    }

    public void postRejectCompanion(String eventId, String companionId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        ToolsCompanionParams params = new ToolsCompanionParams();
        params.setEventId(eventId);
        params.setCompanionId(companionId);
        getClientAtg().postRejectCompanion(params, callbackListener);
    }

    public void getNewNotifications(String eventId, String profileId, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        CreateEventParams params = new CreateEventParams();
        params.setEventId(eventId);
        params.setProfile_id(profileId);
        getClientAtg().getNewNotifications(params, callbackListener);
    }

    public void postTablesMapPDF(String id, String email, String eventId, String eventDate, String eventType, final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        PDFDefaultParams params = new PDFDefaultParams();
        params.setProfileId(id);
        params.setEventId(eventId);
        params.setEventType(eventType);
        params.setEventDate(eventDate);
        params.setEmailId(email);
        getClientAtg().postTablesMapPDF(params, callbackListener);
    }

    public void getSellersOfferDetailsPdp(final String sellerId, final AtgAdapterClientController.AtgAdapterClientListener atgAdapterClientListener) {
        GetSellersOfferDetailsPdpParams params = new GetSellersOfferDetailsPdpParams();
        params.setSkuId(sellerId);
        getClientAtg().getSellersOfferDetailsPdp(params, atgAdapterClientListener);
    }

    public void getStockAvailability(String productType, String pageName, boolean isMarketplace, List<SkuListStockAvailabilityParams> skuList, final AtgAdapterClientController.AtgAdapterClientListener atgAdapterClientListener) {
        StockAvailabilityParams params = new StockAvailabilityParams();
        params.setPageName(pageName);
        params.setProductType(productType);
        params.setMarketplace(isMarketplace);
        params.setSkuList(skuList);
        getClientAtg().getStockAvailability(params, atgAdapterClientListener);
    }

    /**
     * offset is an Integer and may be null; it is passed to the params without a default.
     */
    public void getSellerDetails(@NonNull String sellerId, final Integer offset, final AtgAdapterClientController.AtgAdapterClientListener atgAdapterClientListener) {
        GetSellerDetailsParams params = new GetSellerDetailsParams();
        params.setSellerid(sellerId);
        params.setOffset(offset);
        getClientAtg().getSellerDetails(params, atgAdapterClientListener);
    }

    /**
     * Paging values are passed as given; nothing here checks page or page-size bounds.
     */
    public void requestNewShipmentsHistory(final AtgAdapterClientController.AtgAdapterClientListener callbackListener, int itemsPerPage, int currentPage) {
        ShipmentsHistoryParams params = new ShipmentsHistoryParams();
        params.setCurrentPage(currentPage);
        params.setItemsPerPage(itemsPerPage);
        getClientAtg().requestNewShipmentHistory(callbackListener, params);
    }

    /**
     * Attaches the stored user email, read at call time, to the order lookup.
     */
    public void requestNewOrderDetails(final AtgAdapterClientController.AtgAdapterClientListener callback, String orderId, boolean isCieOrder) {
        ShipmentDetailsParams params = new ShipmentDetailsParams();
        params.setOrderId(orderId);
        params.setCieOrder(false);
        params.setSomsOrder(false);
        params.setUserMail(PropertiesManager.getInstance().readProperty(StoredProperty.UserEmail));
        getClientAtg().newOrderDetails(callback, params);
    }

    public void requestSendRatingSeller(final AtgAdapterClientController.AtgAdapterClientListener callback, String trackingNumber,
                                        String comment, int rating) {
        RatingSellerParams params = new RatingSellerParams();
        params.setComment(comment);
        params.setTrackingNumber(trackingNumber);
        params.setRating(rating);
        getClientAtg().sendRatingSeller(callback, params);
    }

    public void requestGuestNotification(final AtgAdapterClientController.AtgAdapterClientListener callback, String eventId, String sender) {
        FetchGuestNotificationParams params = new FetchGuestNotificationParams();
        params.setEventId(eventId);
        params.setSender(sender);
        getClientAtg().sendGuestNotification(callback, params);
    }

    /**
     * Default payment carries both type and nickname; defaultCreditCard below sends only the
     * nickname.
     */
    public void requestPostDefaultPayment(final AtgAdapterClientController.AtgAdapterClientListener callback, String nicknameCard, String paymentType) {
        DefaultPaymentParams params = new DefaultPaymentParams();
        params.setPaymentType(paymentType);
        params.setNicknameCard(nicknameCard);
        getClientAtg().postDefaultPayment(callback, params);
    }

    public void defaultCreditCard(final AtgAdapterClientController.AtgAdapterClientListener callback, String nicknameCard) {
        DefaultPaymentParams params = new DefaultPaymentParams();
        params.setNicknameCard(nicknameCard);
        getClientAtg().setDefaultCreditCard(callback, params);
    }

    public void defaultDeliveryMethod(final AtgAdapterClientController.AtgAdapterClientListener callback, DefaultDeliveryMethodParams params) {
        getClientAtg().setDefaultDeliveryMethod(callback, params);
    }

    public void addDeliveryStore(final AtgAdapterClientController.AtgAdapterClientListener callback, SaveStoreParams params) {
        getClientAtg().addDeliveryStore(callback, params);
    }

    public void requestTabServiceV2(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().targeterServicesV2(callbackListener);
    }

    public void requestAddressAndPCSearch(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener, @NonNull AddressAndPCSearchParams addressAndPCSearchParams) {
        getClientAtg().addressAndPCSearch(callbackListener, addressAndPCSearchParams);
    }

    public void postcardCreditValidatorUntrusted(CardCreditValidatorVirtualParams params, AtgAdapterClientController.AtgAdapterClientListener callback) {
        getClientAtg().postcardCreditValidatorUntrusted(params, callback);
    }

    public void postcardCreditValidator(CardCreditValidatorParams params, AtgAdapterClientController.AtgAdapterClientListener callback) {
        getClientAtg().postcardCreditValidator(params, callback);
    }

    /**
     * Identifier priority: a non-empty ecyncno is sent; only if it is empty is
     * otpRequestedNickName used; if both are empty neither is set. The nickName argument goes to
     * the source field.
     */
    public void getOTPCodeV5(String nickName, boolean isTriggeredFromEmail, String ecyncno, String otpRequestedNickName, String deviceId, @NonNull AtgAdapterClientController.AtgAdapterClientListener callback) {
        CodeOTPV5Params paramsOTP = new CodeOTPV5Params();
        paramsOTP.setOTPRequestedForEmail(isTriggeredFromEmail);
        if (!TextUtils.isEmpty(ecyncno)) {
            paramsOTP.setEcyncno(ecyncno);
        } else if (!TextUtils.isEmpty(otpRequestedNickName)) {
            paramsOTP.setNickName(otpRequestedNickName);
        }
        paramsOTP.setSource(nickName);
        paramsOTP.setDeviceId(deviceId);
        getClientAtg().getOTPCodeCheckout(paramsOTP, callback);
    }

    /**
     * Every field is normalized so that null becomes an empty string, and the channel is derived
     * from which contact value is present.
     */
    public void getOTPCode(String ecyncno, String email, String otpRequestedNickName, String emailOrSms, Boolean sendAgain, @NonNull AtgAdapterClientController.AtgAdapterClientListener callback) {
        CodeOTPParams params = new CodeOTPParams();
        params.setEmail(!TextUtils.isEmpty(email) ? email : "");
        params.setSms(!TextUtils.isEmpty(otpRequestedNickName) ? otpRequestedNickName : "");
        params.setFunctionality(TextUtils.isEmpty(emailOrSms) ? "" : emailOrSms);
        // Channel codes: a non-empty otpRequestedNickName gives 2, otherwise a non-empty email
        // gives 1, otherwise 0. For example email plus nickname gives 2, email alone 1, neither 0.
        params.setChannel(!TextUtils.isEmpty(otpRequestedNickName) ? "2" : !TextUtils.isEmpty(email) ? "1" : "0");
        params.setCardId(TextUtils.isEmpty(ecyncno) ? "" : ecyncno);
        // sendAgain is a Boolean passed unchanged to the client.
        getClientAtg().getOTPCode(params, callback, sendAgain);
    }

    public void validateOTPShaap(ValidateOTPShappParams OTPModelNew, @NonNull AtgAdapterClientController.AtgAdapterClientListener callback) {
        getClientAtg().validateOTPShapp(OTPModelNew, callback);
    }

    /**
     * Identifier, code and functionality come from nickName, nip and ecyncno, in that order.
     */
    public void validateOTP(String nickName, String nip, String ecyncno, @NonNull AtgAdapterClientController.AtgAdapterClientListener callback) {
        ValidateOTPParams params = new ValidateOTPParams();
        params.setIdentifier(nickName);
        params.setCode(nip);
        params.setFunctionality(ecyncno);
        getClientAtg().validateOTP(params, callback);
    }

    public void getCreditSwitch(@NonNull AtgAdapterClientController.AtgAdapterClientListener callback) {
        getClientAtg().getCreditSwitch(callback);
    }

    public void getActivaHasAccount(@NonNull String nickName, @NonNull AtgAdapterClientController.AtgAdapterClientListener callback, String ecyncno, String otpRequestedNickName) {
        getClientAtg().getActivaHasAccount(nickName, callback, ecyncno, otpRequestedNickName);
    }

    public void getReasonsCancel(@NonNull AtgAdapterClientController.AtgAdapterClientListener callback) {
        getClientAtg().getReasonsCancel(callback);
    }

    /**
     * The nickname and ecyncno array go into CommerceItemRequestData through its constructor.
     */
    public void orderLineDetails(AtgAdapterClientController.AtgAdapterClientListener callback, String nickName, String[] ecyncno) {
        CommerceItemRequestData commerceItemRequestData = new CommerceItemRequestData(nickName, ecyncno);
        getClientAtg().orderLineDetails(callback, commerceItemRequestData);
    }

    /**
     * Only the token is taken from the session credentials; a null sessionToken throws before the
     * request is built.
     */
    public void getHtmlCreditMw(String labelKey, @NonNull AtgAdapterClientController.AtgAdapterClientListener callback, CreditSessionCredentialsModel sessionToken) {
        DataLabelParams params = new DataLabelParams();
        params.setLabelKey(labelKey);
        String token = sessionToken.getToken();
        getClientAtg().getHTMLCreditMw(token, params, callback);
    }

    public void getCardTypeDetails(@NonNull String bin, AtgAdapterClientController.AtgAdapterClientListener callback) {
        CardTypeDetailsParams params = new CardTypeDetailsParams();
        params.setBin(bin);
        getClientAtg().getCardTypeDetails(params, callback);
    }

    /**
     * The item count is sent as its decimal text, so 3 becomes the string 3; the items list is
     * attached as given.
     */
    public void cancelItemsV4(String orderId, String groupId, String reasonId, int itemCountCancel, ArrayList<AtgRestValues> items, @NonNull AtgAdapterClientController.AtgAdapterClientListener callback) {
        CancelItemsParams cancelItemsParams = new CancelItemsParams();
        cancelItemsParams.setOrderId(orderId);
        cancelItemsParams.setShippingGroupId(groupId);
        cancelItemsParams.setReturnReasonId(reasonId);
        cancelItemsParams.setCancelItemCount(String.valueOf(itemCountCancel));
        cancelItemsParams.setItemsV4(items);
        getClientAtg().cancelItemsV4(cancelItemsParams, callback);
    }

    /**
     * Card number, CVV and serial number go to the params as given; isCredit sets the credit flag.
     */
    public void getCardWalletBalance(String cardNumber, String cvv, String serialNumber, boolean isCredit, @NonNull AtgAdapterClientController.AtgAdapterClientListener callback) {
        GetCardWalletBalanceParams params = new GetCardWalletBalanceParams();
        params.setCardNumber(cardNumber);
        params.setCvv(cvv);
        params.setSerialNumber(serialNumber);
        params.setCredit(isCredit);
        getClientAtg().getCardWalletBalance(params, callback);
    }

    /**
     * Sends a header map instead of a params object: a deviceId from
     * Utilities.getRucAndroidDeviceID and a source from the Shapp source value.
     */
    public void getCreditCardsWalletBalance(@NonNull AtgAdapterClientController.AtgAdapterClientListener callback) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("deviceId", Utilities.getRucAndroidDeviceID());
        headers.put("source", SourceLiverpool.Shapp.getSource());
        getClientAtg().getCreditCardsWalletBalance(headers, callback);
    }

    public void validateCardWallet(String cardNumber, @NonNull AtgAdapterClientController.AtgAdapterClientListener callback) {
        ValidateCardWalletParams params = new ValidateCardWalletParams();
        params.setCardNumber(cardNumber);
        getClientAtg().validateCardWallet(params, callback);
    }

    public void transferWalletBalance(TransferWalletBalanceParams params, @NonNull AtgAdapterClientController.AtgAdapterClientListener callback) {
        getClientAtg().transferWalletBalance(params, callback);
    }

    public void getDigitalWallet(@NonNull AtgAdapterClientController.AtgAdapterClientListener callback) {
        getClientAtg().getDigitalWallet(callback);
    }

    public void transferAmountDigitalWallet(TransferBalanceParams params, @NonNull AtgAdapterClientController.AtgAdapterClientListener callback) {
        getClientAtg().transferAmountDigitalWallet(params, callback);
    }

    public void getRecommendationCarousel(String recommendations, String page, @NonNull AtgAdapterClientController.AtgAdapterClientListener callback) {
        RecommendationCarouselParams params = new RecommendationCarouselParams();
        params.setRecommendations(recommendations);
        params.setPage(page);
        getClientAtg().getRecommendationCarousel(params, callback);
    }

    public void getStoreWhitCP(String zipCode, String type, String productId, String sku, @NonNull AtgAdapterClientController.AtgAdapterClientListener callback) {
        ZipCodeStoreParams params = new ZipCodeStoreParams();
        params.setZipCode(zipCode);
        params.setType(type);
        params.setProductId(productId);
        params.setSku(sku);
        getClientAtg().getStoreWhitZipCode(params, callback);
    }

    /**
     * Zip-code and state lookups share type, product id and SKU; only the location field differs.
     */
    public void getStoreWhitState(String stateCode, String type, String productId, String sku, @NonNull AtgAdapterClientController.AtgAdapterClientListener callback) {
        StateOrStoreParams params = new StateOrStoreParams();
        params.setStateOrCity(stateCode);
        params.setType(type);
        params.setProductId(productId);
        params.setSku(sku);
        getClientAtg().getStoreWhitState(params, callback);
    }

    public void getDetailStoreWhitCP(String prodIdStore, @NonNull AtgAdapterClientController.AtgAdapterClientListener callback) {
        FavoriteStoreParams params = new FavoriteStoreParams();
        params.setFavoriteStore(prodIdStore);
        getClientAtg().getStoreDetailWhitZipCode(params, callback);
    }

    /**
     * Same conditional cookie restore as the cart updates. enableBuyNow is sent as the text true
     * or false and must be non-null, since toString on null throws.
     */
    public void getCartHeaderDetails(Boolean enableBuyNow, @NonNull AtgAdapterClientController.AtgAdapterClientListener callback) {
        if (BooleanUtils.isTrue(FirebaseManager.getInstance().isCookiesRestoreEnabled())) {
            restoreCookies();
        }
        CartHeaderDetailsParams params = new CartHeaderDetailsParams();
        params.setFromBuyNow(enableBuyNow.toString());
        getClientAtg().getCartHeaderDetails(params, callback);
    }

    /**
     * Builds the params through getEstimedDeliveryParams and sends them to the client's
     * getEstimedDeliveryLast call.
     */
    public void getEdd(String pageName, String productType, String quantity, String skuId, String zipCode, String storeNumber, @NonNull AtgAdapterClientController.AtgAdapterClientListener callback) {
        EstimedDeliveryParams params = getEstimedDeliveryParams(pageName, productType, quantity, skuId, zipCode, storeNumber);
        getClientAtg().getEstimedDeliveryLast(params, callback);
    }

    /**
     * Plain copy of six strings into EstimedDeliveryParams; the parameter order matches getEdd.
     */
    @NonNull
    private EstimedDeliveryParams getEstimedDeliveryParams(String pageName, String productType, String quantity, String skuId, String zipCode, String storeNumber) {
        EstimedDeliveryParams params = new EstimedDeliveryParams();
        params.setPageName(pageName);
        params.setProductType(productType);
        params.setQuantity(quantity);
        params.setSkuId(skuId);
        params.setZipCode(zipCode);
        params.setStoreNumber(storeNumber);
        return params;
    }

    public void getRefinements(@NonNull AtgAdapterClientController.AtgAdapterClientListener callback, SearchParams params) {
        getClientAtg().getRefinements(params, callback);
    }

    public void getFlagsPLP(@NonNull AtgAdapterClientController.AtgAdapterClientListener callback, FlagParams params) {
        getClientAtg().getFlagsPLP(params, callback);
    }

    /**
     * Synchronous campaign fetch that returns the raw response body, or an empty string when no
     * profile id is stored, when the request cannot be built, or on an I/O failure. execute blocks
     * the calling thread, and Android rejects network access on the main thread, so callers must
     * run it in the background.
     */
    public String getCarruselSaveCampaing() {
        // The stored profile id serves as the user id in the JSON; null or empty becomes empty and
        // ends the call here.
        String visitorID = !TextUtils.isEmpty(PropertiesManager.getInstance().readProperty(StoredProperty.ProfileId)) ? PropertiesManager.getInstance().readProperty(StoredProperty.ProfileId) : "";

        if (visitorID.equals("")) {
            return "";
        }

        // A new OkHttpClient is built on each call, so no connection pool or settings are shared
        // with the other campaign calls.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        // replace strips every space from the finished JSON, including inside values, so the
        // action is sent as CarruselAPI and any space in the id is removed too.
        Request request = salesForceRequest(("{\"action\": \"Carrusel API\",\"user\": {\"id\": \"" + visitorID + "\"},\"source\": {\"channel\": \"Server\",\"application\": \"Android\"}}").replace(" ", ""));

        // A null request means the remote-config username, password or URL is missing.
        if (request == null) {
            return "";
        }

        // FirebasePerfOkHttpClient.execute runs the call with Firebase Performance tracing, and
        // try-with-resources closes the response after the body is read.
        try (Response response = FirebasePerfOkHttpClient.execute(client.newCall(request))) {
            return response.body().string();
        } catch (IOException exception) {
            // On failure the stack trace is printed and the method falls through to an empty
            // string, the same result as the other no-result cases.
            exception.printStackTrace();
        }


        return "";

    }

    /**
     * Reports an impression for the products a campaign showed. Returns the response body or an
     * empty string by the same rules as getCarruselSaveCampaing, and also returns empty when the
     * campaign has no carousel id.
     */
    public String setImpressionCampaingApiSalesForce(CampaignResponses campaignResponses) {
        String visitorID = !TextUtils.isEmpty(PropertiesManager.getInstance().readProperty(StoredProperty.ProfileId)) ? PropertiesManager.getInstance().readProperty(StoredProperty.ProfileId) : "";

        if (visitorID.equals("")) {
            return "";
        }

        // The carousel id becomes the action; a null payload, a null carousel or an empty id gives
        // an empty action and skips the request.
        String action = (campaignResponses.getPayload() != null && campaignResponses.getPayload().getCarrusel() != null && !TextUtils.isEmpty(campaignResponses.getPayload().getCarrusel().getId())) ? campaignResponses.getPayload().getCarrusel().getId() : "";

        if (!TextUtils.isEmpty(action)) {

            // Opens the JSON with action, user id and source, then an open campaignStats array
            // that the branches below fill.
            StringBuilder jsonRequestCatalogFile = new StringBuilder("{\"action\": \"" + action + "\",\"user\": {\"id\": \"" + visitorID + "\"},\"source\": {\"channel\": \"Server\",\"application\": \"Android\"},\"campaignStats\": [");

            // productToShow is preferred; the products list is used only when productToShow is
            // null or empty. Either one needs a non-empty experience id, and when neither applies
            // campaignStats is sent as an empty array.
            if ((campaignResponses.getPayload() != null && campaignResponses.getPayload().getProductToShow() != null && campaignResponses.getPayload().getProductToShow().size() > 0 && !TextUtils.isEmpty(campaignResponses.getExperienceId()))) {

                jsonRequestCatalogFile.append("{\"experienceId\": \"" + campaignResponses.getExperienceId() + "\", \"stat\": \"Impression\", \"control\": false, \"catalog\":{\"Product\": [");

                // Each id is quoted and followed by a comma; the last comma is deleted afterwards,
                // so ids p1 and p2 give "p1","p2" inside the Product list.
                for (ProductToShow productToShow : campaignResponses.getPayload().getProductToShow()) {
                    jsonRequestCatalogFile.append("\"" + productToShow.getId() + "\",");
                }

                // The size check above guarantees at least one id, so the character removed is
                // always that trailing comma.
                jsonRequestCatalogFile.deleteCharAt(jsonRequestCatalogFile.length() - 1);
                jsonRequestCatalogFile.append("]}}");

            } else if ((campaignResponses.getPayload() != null && campaignResponses.getPayload().getProducts() != null && campaignResponses.getPayload().getProducts().size() > 0 && !TextUtils.isEmpty(campaignResponses.getExperienceId()))) {

                jsonRequestCatalogFile.append("{\"experienceId\": \"" + campaignResponses.getExperienceId() + "\", \"stat\": \"Impression\", \"control\": false, \"catalog\":{\"Product\": [");

                for (ProductToShow productToShow : campaignResponses.getPayload().getProducts()) {
                    jsonRequestCatalogFile.append("\"" + productToShow.getId() + "\",");
                }

                jsonRequestCatalogFile.deleteCharAt(jsonRequestCatalogFile.length() - 1);
                jsonRequestCatalogFile.append("]}}");
            }

            // Closes the campaignStats array and the outer object, whichever branch ran.
            jsonRequestCatalogFile.append("]}");

            // The builder is passed in and read back afterwards, so any change the helper makes is
            // made in place.
            Utilities.removeBlankSpace(jsonRequestCatalogFile);

            OkHttpClient client = new OkHttpClient().newBuilder()
                    .build();

            Request request = salesForceRequest(jsonRequestCatalogFile.toString());

            if (request == null) {
                return "";
            }

            try (Response response = FirebasePerfOkHttpClient.execute(client.newCall(request))) {
                return response.body().string();
            } catch (IOException exception) {
                exception.printStackTrace();
            }

        }

        return "";

    }


    /**
     * Reports a click on one product with the caller-supplied action. An empty profile id or
     * productId returns an empty string without any request.
     */
    public String setClickCampaingApiSalesForce(CampaignResponses campaignResponses, String productId, String action) {
        String visitorID = !TextUtils.isEmpty(PropertiesManager.getInstance().readProperty(StoredProperty.ProfileId)) ? PropertiesManager.getInstance().readProperty(StoredProperty.ProfileId) : "";

        if (visitorID.equals("") || TextUtils.isEmpty(productId)) {
            return "";
        }

        StringBuilder jsonRequestCatalogFile = new StringBuilder("{\"action\": \"" + action + "\",\"user\": {\"id\": \"" + visitorID + "\"},\"source\": {\"channel\": \"Server\",\"application\": \"Android\"},\"campaignStats\": [");

        // campaignResponses must be non-null here, and a null experience id is written as the text
        // null by string concatenation.
        jsonRequestCatalogFile.append("{\"experienceId\": \"" + campaignResponses.getExperienceId() + "\", \"stat\": \"Click\", \"control\": false, \"catalog\":{\"Product\": [");

        // Exactly one product id is sent, so this catalog list needs no trailing-comma trim.
        jsonRequestCatalogFile.append("\"" + productId + "\"");

        jsonRequestCatalogFile.append("]}}");

        jsonRequestCatalogFile.append("]}");

        Utilities.removeBlankSpace(jsonRequestCatalogFile);

        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();

        Request request = salesForceRequest(jsonRequestCatalogFile.toString());

        if (request == null) {
            return "";
        }

        try (Response response = FirebasePerfOkHttpClient.execute(client.newCall(request))) {
            return response.body().string();
        } catch (IOException exception) {
            exception.printStackTrace();
        }

        return "";

    }

    /**
     * Returns null when the remote-config username, password or URL is missing or empty, or when
     * the JSON is empty; the three campaign methods treat null as no request.
     */
    private Request salesForceRequest(String jsonRequestCatalogFile) {
        // Each value is read twice, once to test and once to use; a null or empty read becomes an
        // empty string.
        String username = !TextUtils.isEmpty(FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.Salesforce_username)) ? FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.Salesforce_username) : "";
        String password = !TextUtils.isEmpty(FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.Salesforce_password)) ? FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.Salesforce_password) : "";
        String url = !TextUtils.isEmpty(FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.Salesforce_url_api)) ? FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.Salesforce_url_api) : "";

        if (username.isEmpty() || password.isEmpty() || url.isEmpty() || TextUtils.isEmpty(jsonRequestCatalogFile)) {
            return null;
        }

        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, jsonRequestCatalogFile);
        // Basic auth value: user:pass in UTF-8, Base64-encoded. Base64.DEFAULT wraps long output
        // and ends with a newline, so every newline is removed to keep the header on one line.
        String credentials = Base64.encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT).replace("\n", "");
        // POST with the JSON body; the Content-Type header is also set explicitly on the request.
        return new Request.Builder()
                .url(url)
                .method("POST", body)
                .addHeader("Authorization", "Basic " + credentials)
                .addHeader("Content-Type", "application/json")
                .build();
    }

    /**
     * Every token-based Apigee call goes through here. The request runs only when the credentials
     * manager hands a token to the listener, so if no token is delivered no request is sent.
     */
    private void getToken(@NonNull final RefreshToken listener) {
        Auth0CredentialsManager.Companion.getInstance().getToken(listener);
    }

    /**
     * The lambda captures params and callback; nothing is sent until getToken's listener is
     * invoked with the token.
     */
    public void orders(final OrdersParams params, @NonNull final ApigeeAdapterClientController.ApigeeAdapterClientListener callback) {
        RefreshToken listener = token -> getClientApigee().orders(token, params, callback);
        getToken(listener);
    }

    public void ordersBuyAgain(final String orderId, final OrdersParams params, @NonNull final ApigeeAdapterClientController.ApigeeAdapterClientListener callback) {
        RefreshToken listener = token -> getClientApigee().ordersBuyAgain(orderId, token, params, callback);
        getToken(listener);
    }

    /**
     * Waits for a token like the other Apigee calls before requesting store locator data.
     */
    public void getStoreLocatorInfo(StoreLocatorDetailsParams params, @NonNull final ApigeeAdapterClientController.ApigeeAdapterClientListener callback) {
        RefreshToken listener = token -> getClientApigee().getStoreLocator(params, callback);
        getToken(listener);
    }

    public void getInvoiceData(String invoiceSerial, String invoiceFolio, String invoiceYear, ApigeeAdapterClientController.ApigeeAdapterClientListener callback) {
        RefreshToken listener = token -> getClientApigee().getInvoiceData(token, invoiceSerial, invoiceFolio, invoiceYear, callback);
        getToken(listener);
    }

    /**
     * Same deferred pattern; the tracking number is captured and used only once the token arrives.
     */
    public void trackItem(final String number, @NonNull final ApigeeAdapterClientController.ApigeeAdapterClientListener listener) {
        RefreshToken token = tokens -> getClientApigee().trackItem(number, tokens, listener);
        getToken(token);
    }

    public void orderDetail(final String orderId, @NonNull final ApigeeAdapterClientController.ApigeeAdapterClientListener callback) {
        RefreshToken listener = token -> getClientApigee().getDetails(orderId, token, callback);
        getToken(listener);
    }

    public void getFilters(@NonNull final ApigeeAdapterClientController.ApigeeAdapterClientListener listener) {
        RefreshToken token = tokens -> getClientApigee().getFilters(tokens, listener);
        getToken(token);
    }

    public void validateService(final String itemId, final String serviceType, @NonNull final ApigeeAdapterClientController.ApigeeAdapterClientListener listener) {
        RefreshToken token = tokens -> getClientApigee().validateService(itemId, serviceType, tokens, listener);
        getToken(token);
    }

    /**
     * On the way through, orderCommerceId is passed before orderId to the client.
     */
    public void getInitService(final String orderId, final String orderCommerceId, final String itemId, final String serviceType, @NonNull final ApigeeAdapterClientController.ApigeeAdapterClientListener listener) {
        RefreshToken token = tokens -> getClientApigee().getInitService(orderCommerceId, orderId, itemId, serviceType, tokens, listener);
        getToken(token);
    }

    public void createService(final CreateTicketParams createTicketParams, @NonNull final ApigeeAdapterClientController.ApigeeAdapterClientListener listener) {
        RefreshToken token = tokens -> getClientApigee().createTicket(createTicketParams, tokens, listener);
        getToken(token);
    }

    /**
     * Unlike its neighbours, this call goes straight to ATG with no token step.
     */
    public void canCancelRefundInfo(final CanCancelItemsParams params, @NonNull final AtgAdapterClientController.AtgAdapterClientListener listener) {
        getClientAtg().canCancelRefundInfo(listener, params);
    }

    public void availableInventoryOnline(final ArrayList<String> items, @NonNull final ApigeeAdapterClientController.ApigeeAdapterClientListener listener) {
        RefreshToken token = tokens -> getClientApigee().availableInventoryOnline(items, tokens, listener);
        getToken(token);
    }

    /**
     * Also an ATG call with no token step, with the listener passed first.
     */
    public void staticLabels(final StaticLabelsParams params, @NonNull final AtgAdapterClientController.AtgAdapterClientListener listener) {
        getClientAtg().staticLabels(listener, params);
    }

    public void getPdfDetails(final String id, @NonNull final ApigeeAdapterClientController.ApigeeAdapterClientListener listener) {
        RefreshToken token = tokens -> getClientApigee().getPdfDetails(id, tokens, listener);
        getToken(token);
    }

    /**
     * Overload: the extra flag and AdapterClientPdfListener select the client's PDF call that
     * reports through a PDF-specific listener.
     */
    public void getPdfDetails(final String id, final boolean isCallCenterInvoice, @NonNull final AdapterClientPdfListener listener) {
        RefreshToken token = tokens -> getClientApigee().getPdfDetails(id, tokens, isCallCenterInvoice, listener);
        getToken(token);
    }

    public void getBinConfiguration(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        getClientAtg().getBinConfiguration(callbackListener);
    }

    /**
     * Every dot in the stored email is replaced with a pipe before sending, so a value x.y becomes
     * x|y; a missing email sends an empty user name.
     */
    public void getTokenFirebase(@NonNull final AtgAdapterClientController.AtgAdapterClientListener callbackListener) {
        String userName = !TextUtils.isEmpty(PropertiesManager.getInstance().readProperty(StoredProperty.UserEmail)) ? PropertiesManager.getInstance().readProperty(StoredProperty.UserEmail).replace(".", "|") : "";
        getClientAtg().getTokenFirebase(userName, callbackListener);
    }

    /**
     * Reads the stored profile id fresh on each call; used by the personal-shopper requests.
     */
    private String getProfileId() {
        return PropertiesManager.getInstance().readProperty(StoredProperty.ProfileId);
    }

    public void getLightWeightCart(@NonNull final AtgAdapterClientController.AtgAdapterClientListener listener) {
        getClientAtg().getLightWeightCart(listener);
    }

    /* Apigee Pesonal Shopper */
    public void requestStartSessionPs(ApigeeAdapterClientController.ApigeeAdapterClientListener listener) {
        // Starting a session sends only the profile id. The session id that chat and turn-off read
        // comes from the ConversationalSearchSessionId property, which this class never writes.
        ConversationalSearchParams params = new ConversationalSearchParams.Builder()
                .setProfileId(getProfileId())
                .build();
        getClientApigeePersonalShopper().requestStartSessionPs(params, listener);
    }

    /**
     * Each chat message carries the stored session id, visitor id, profile id and first name
     * together with the user's text; all are read at call time.
     */
    public void requestChatPs(String message, ApigeeAdapterClientController.ApigeeAdapterClientListener listener) {
        ConversationalSearchParams params = new ConversationalSearchParams.Builder()
                .setSessionId(PropertiesManager.getInstance().readProperty(StoredProperty.ConversationalSearchSessionId))
                .setVisitorId(GroupByTagger.getVisitorID())
                .setProfileId(getProfileId())
                .setUserQuery(message)
                .setUserName(PropertiesManager.getInstance().readProperty(StoredProperty.UserFirstName))
                .build();

        getClientApigeePersonalShopper().requestChatPs(params, listener);
    }


    public void requestGetSuggestedPromptsAC(ApigeeAdapterClientController.ApigeeAdapterClientListener listener) {
        getClientApigeePersonalShopper().requestGetSuggestedPromptsAC(listener);
    }

    /**
     * Ends the session named by the stored session id; a missing id is passed as whatever the
     * property read returns.
     */
    public void requestTurnOffMsg(ApigeeAdapterClientController.ApigeeAdapterClientListener listener) {
        String sessionId = PropertiesManager.getInstance().readProperty(StoredProperty.ConversationalSearchSessionId);
        getClientApigeePersonalShopper().requestTurnOffMsg(sessionId, listener);
    }

    public void getRucConfiguration(@NonNull AtgAdapterClientController.AtgAdapterClientListener callback) {
        getClientAtg().getRucConfiguration(callback);
    }

    public void saveNicknames(@NonNull AtgAdapterClientController.AtgAdapterClientListener listener, @NonNull SaveNicknameParams params) {
        getClientAtg().saveNicknames(listener, params);
    }

    public void getStaticPage(@NonNull AtgAdapterClientController.AtgAdapterClientListener listener, @NonNull StaticPageParams params) {
        getClientAtg().getStaticPage(listener, params);
    }

    public void getContebioContent(String contentId, @NonNull AtgAdapterClientController.AtgAdapterClientListener listener) {
        getClientAtg().getContebioContent(contentId, listener);
    }

    public void getPayPalDetails(@NonNull AtgAdapterClientController.AtgAdapterClientListener listener) {
        getClientAtg().getPayPalDetails(listener);
    }

    public void request404Error(@NonNull AtgAdapterClientController.AtgAdapterClientListener callback, ErrorParams params) {
        getClientAtg().getErrorRecomendations(callback, params);
    }

    public void requestProductGiftList(@NonNull AtgAdapterClientController.AtgAdapterClientListener callback, String skuId, String prodcutType, String prodcutSku, boolean isCommerceItem) {
        getClientAtg().getProductGiftList(callback, skuId, prodcutType, prodcutSku, isCommerceItem);
    }

    /**
     * The lookup key depends on isCommerceItem: commerceItemId when true, skuId otherwise. Promo
     * type is absent for NONE, RL for GIFT_WITH_PURCHASE and MP for every other type.
     */
    public void requestProductGiftList(@NonNull AtgAdapterClientController.AtgAdapterClientListener callback, String catalogRefId, PdpGiftType type, boolean isCommerceItem) {
        HashMap<String, String> params = new HashMap<>();
        params.put(isCommerceItem ? "commerceItemId" : "skuId", catalogRefId);
        // type must be non-null; switching on a null enum throws NullPointerException.
        switch (type) {
            case NONE:
                break;
            case GIFT_WITH_PURCHASE:
                params.put("promoType", "RL");
                break;
            default:
                params.put("promoType", "MP");
                break;
        }
        getClientAtg().getProductGiftList(callback, params);
    }

    public void requestLastPasswordReset(@NonNull AtgAdapterClientController.AtgAdapterClientListener callback) {
        getClientAtg().getLastPasswordReset(callback);
    }

    public void getAllItemsPromotions(AtgAdapterClientController.AtgAdapterClientListener callback, String commerceItemId, String quantity) {
        getClientAtg().getAllItemsPromotions(callback, commerceItemId, quantity);
    }

    public void setPaymentMethod(AtgAdapterClientController.AtgAdapterClientListener callback, String paymentMethod) {
        getClientAtg().setPaymentMethod(callback, paymentMethod);
    }

    public void sendRM(@NonNull AtgAdapterClientController.AtgAdapterClientListener callback, String event) {
        getClientAtg().sendRM(callback, event);
    }

    public void requestGiftsWithPromotions(@NonNull AtgAdapterClientController.AtgAdapterClientListener callback) {
        getClientAtg().getGiftsWithPromotions(callback);
    }

    /**
     * Login state and visitor id are always sent; the profile id only when one is stored.
     */
    public void requestHomeRecentlyView(@NonNull AtgAdapterClientController.AtgAdapterClientListener callback) {
        RecentlyViewParams recommendationsParamsParams = new RecentlyViewParams();
        recommendationsParamsParams.setHasLogin(AppContext.getInstance().isLoggedIn());
        String profileIdATG = PropertiesManager.getInstance().readProperty(StoredProperty.ProfileId);
        if (!TextUtils.isEmpty(profileIdATG)) {
            recommendationsParamsParams.setProfileId(profileIdATG);
        }
        recommendationsParamsParams.setVisitorId(GroupByTagger.getVisitorID());
        getClientAtg().getHomeRecentlyView(callback, recommendationsParamsParams);
    }

    public void getAllRegimes(@NonNull AtgAdapterClientController.AtgAdapterClientListener callback, String tipoPersona) {
        getClientAtg().getAllTaxRegimes(callback, tipoPersona);
    }

    public void getValidUsoCfdi(@NonNull AtgAdapterClientController.AtgAdapterClientListener callback, String tipoPersona, String regimenFiscal) {
        getClientAtg().getValidUsoCfdi(callback, tipoPersona, regimenFiscal);
    }

    public void searchTicketInvoice(@NonNull AtgAdapterClientController.AtgAdapterClientListener callback, SearchTicketParams searchTicketParams) {
        getClientAtg().searchTicketInvoice(callback, searchTicketParams);
    }

    /**
     * Copies ten tax-data fields one to one and sends them through the invoice Apigee client, not
     * the general one.
     */
    public void processDataFactInvoice(@NonNull ApigeeAdapterClientController.ApigeeAdapterClientListener callback, EntityTaxData params) {
        EntityTaxDataParams paramsEntityTax = new EntityTaxDataParams();
        paramsEntityTax.setIdClient(params.getIdClient());
        paramsEntityTax.setEmail(params.getEmail());
        paramsEntityTax.setRfc(params.getRfc());
        paramsEntityTax.setRegime(params.getRegime());
        paramsEntityTax.setPostalCode(params.getPostalCode());
        paramsEntityTax.setFirstName(params.getFirstName());
        paramsEntityTax.setSecondName(params.getSecondName());
        paramsEntityTax.setPaternalName(params.getPaternalName());
        paramsEntityTax.setMaternalName(params.getMaternalName());
        paramsEntityTax.setBusinessName(params.getBusinessName());
        getApigeeInvoice().processDataFactInvoice(callback, paramsEntityTax);
    }
}
