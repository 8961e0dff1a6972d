/*
 * Describes every back-end call the app can make to the ATG adapter, and holds the shared HTTP
 * machinery that sends those calls. Each Operation constant bundles four things: a service path, a
 * session flag, a Volley method code and the DTO class that a response maps to. The
 * package-private constructor must run before anything else. It installs a process-wide cookie
 * handler, backed either by a plain CookieManager or by an AppCookieStore. It also builds one
 * Volley RequestQueue on a CustomHurlStack, and performRequest pushes AtgAdapterRequest objects
 * onto that queue. restoreCookies and getAppCookieStore act only on the app store, so in
 * system-cookie mode they do nothing or return null.
 */
package mx.com.zaltavan.atgadapterclient;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddressesDto;
import mx.com.zaltavan.atgadapterclient.dto.account.checkprofile.CheckProfileDto;
import mx.com.zaltavan.atgadapterclient.dto.account.login.GetTokenFirebaseDto;
import mx.com.zaltavan.atgadapterclient.dto.account.login.LinkAccountDto;
import mx.com.zaltavan.atgadapterclient.dto.account.login.LoginDto;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.AddCreditCardDto;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.BinConfigurationsDTO;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.CardTypeDetailsDTO;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.PaymentCardsDto;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentcards.ResponseListNicknameDto;
import mx.com.zaltavan.atgadapterclient.dto.account.paymentmethods.PaymentMethodsDto;
import mx.com.zaltavan.atgadapterclient.dto.account.preferences.NotificationPreferencesDto;
import mx.com.zaltavan.atgadapterclient.dto.account.product.ProductDto;
import mx.com.zaltavan.atgadapterclient.dto.account.profilesummary.ProfileDto;
import mx.com.zaltavan.atgadapterclient.dto.account.resetpassword.ResetPasswordDto;
import mx.com.zaltavan.atgadapterclient.dto.account.store.CartHeaderDto;
import mx.com.zaltavan.atgadapterclient.dto.account.store.FavoriteStoreDto;
import mx.com.zaltavan.atgadapterclient.dto.account.store.SearchStoreDto;
import mx.com.zaltavan.atgadapterclient.dto.account.store.SearchStoreWhitStateDto;
import mx.com.zaltavan.atgadapterclient.dto.airtime.CarriersListDto;
import mx.com.zaltavan.atgadapterclient.dto.airtime.RegisteredPhonesDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.blp.BlpDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.CarouselContent;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.EndecaHomeDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.HomeRecentlyViewDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.itr.ItrDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.itr.ItrStatesListDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.itr.ItrStatusDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.GetSellerDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.GetSellersOfferDetailsPdpDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductRatingDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.SharingDataDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.SearchDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.SponsoredInfo;
import mx.com.zaltavan.atgadapterclient.dto.browse.typeahead.TypeAheadDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.AddedCollectionDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagDetailsV2Dto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagProductsCountDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.ClaimCouponResultData;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.InventorySKUmapDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.LightWeightBagDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.OrderConfirmationDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.confirmation.OrderConfirmationPDF;
import mx.com.zaltavan.atgadapterclient.dto.checkout.shipping.CnCStates;
import mx.com.zaltavan.atgadapterclient.dto.checkout.shipping.CnCStoresDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.shipping.SelectShippingAddressStatusDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step2.GetCieDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step2.NightBoxDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step2.PaymentMethodDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.CommitOrderDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.OrderSummaryDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.step3.PaypalTokenData;
import mx.com.zaltavan.atgadapterclient.dto.checkout.whitelist.WhiteListDto;
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.EddDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.OnePageCouponsListDto;
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.OnePageSummaryDto;
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.paypal.BillingAgreementTokenDto;
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions.GiftWithPromotion;
import mx.com.zaltavan.atgadapterclient.dto.checkoutonepage.promotions.ItemsPromotionsDto;
import mx.com.zaltavan.atgadapterclient.dto.collection.CollectionDto;
import mx.com.zaltavan.atgadapterclient.dto.common.AddressAndPCSearchDto;
import mx.com.zaltavan.atgadapterclient.dto.common.ContebioDto;
import mx.com.zaltavan.atgadapterclient.dto.common.DateTimeDto;
import mx.com.zaltavan.atgadapterclient.dto.common.MinPiecesDto;
import mx.com.zaltavan.atgadapterclient.dto.common.PostalCodeDto;
import mx.com.zaltavan.atgadapterclient.dto.common.StoreDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.common.UpdatePasswordResetDto;
import mx.com.zaltavan.atgadapterclient.dto.common.stockavailability.StockAvailabilityDto;
import mx.com.zaltavan.atgadapterclient.dto.contract.ContractDto;
import mx.com.zaltavan.atgadapterclient.dto.credit.CreditCardsInfo;
import mx.com.zaltavan.atgadapterclient.dto.credit.CreditGetDebitCardDto;
import mx.com.zaltavan.atgadapterclient.dto.credit.CreditLoginDto;
import mx.com.zaltavan.atgadapterclient.dto.credit.CreditPaymentDto;
import mx.com.zaltavan.atgadapterclient.dto.credit.EnrollmentDto;
import mx.com.zaltavan.atgadapterclient.dto.credit.LabelCreditDto;
import mx.com.zaltavan.atgadapterclient.dto.credit.ValidationWalletDto;
import mx.com.zaltavan.atgadapterclient.dto.credit.WalletEnrollmentsDto;
import mx.com.zaltavan.atgadapterclient.dto.credit.otp.GetInfoDTO;
import mx.com.zaltavan.atgadapterclient.dto.credit.otp.GetOtpCodeDTO;
import mx.com.zaltavan.atgadapterclient.dto.credit.requestcreditcard.CountryDto;
import mx.com.zaltavan.atgadapterclient.dto.credit.requestcreditcard.SepomexDto;
import mx.com.zaltavan.atgadapterclient.dto.credit.switchfunctionalities.GetSwitchDTO;
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardSummary.CardsSummaryDTO;
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardBinsInternal;
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardDetailsDTO;
import mx.com.zaltavan.atgadapterclient.dto.credit2.htmls.HtmlDTO;
import mx.com.zaltavan.atgadapterclient.dto.credit2.investments.InvestmentsDTO;
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO;
import mx.com.zaltavan.atgadapterclient.dto.credit2.med.MedDTO;
import mx.com.zaltavan.atgadapterclient.dto.credit2.requestcreditcard.CardApplyDto;
import mx.com.zaltavan.atgadapterclient.dto.credit2.switches.SwitchesCredit2DTO;
import mx.com.zaltavan.atgadapterclient.dto.forms.Forms;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.AddAgainItemDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.AddPredeterminatedListDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.CreateEventDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.DuplicateGuestDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EcardDetail.ECardDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EditEventNameDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EditOwnerDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.ElementInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventCategoryDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventForCCDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventManagementToolsDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventSummaryDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.FetchSkuDetailInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.FetchTableListDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetAccountPartialTransferDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetAddressGiftListGuestViewDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetBonusDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetEventAccountStatementInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetEventDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetEventEditDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetEventsBySearchableAdvanceDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetGiftListGuestViewDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetNotificationDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetOpeninClosingGiftDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetPredeterminedListDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetPredeterminedProductListDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetPurchasedItemSummaryInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetPurchasedItemsDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetTransferenceOptionsDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetinTransitDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GiftOTP.GifRegistryOTPDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GiftOTP.TokenNameGiftDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GiftsReceivedDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GiftsRegisterDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GuestsFetchDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.InvalidSkuDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.MessageInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.NotificationCountDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.OrderTrackDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.PDFGiftRegistryDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.PostSubmitTransferenceDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.PreferredDeliveryDay.PreferredDeliveryDayDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.RemoveCoOwnerDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.SendEmailToCoOwnerDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.SpecificAddressDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.StateDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.TableStatisticsDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.additem.AddItemToEventDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.eventDeliveryAddress.GetEventDeliveryAddressDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.FetchGuestNotificationDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.FetchGuestInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.GetListNotApprovedDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.GroupInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.guest_list.GuestListDto;
import mx.com.zaltavan.atgadapterclient.dto.gifttable.GetEventDetailsResponseDto;
import mx.com.zaltavan.atgadapterclient.dto.gifttable.GetEventsResponseDto;
import mx.com.zaltavan.atgadapterclient.dto.gwp.GiftProductListDto;
import mx.com.zaltavan.atgadapterclient.dto.invoice.AllTaxRegimesDto;
import mx.com.zaltavan.atgadapterclient.dto.invoice.ConfigurationDetailInvoiceDto;
import mx.com.zaltavan.atgadapterclient.dto.invoice.InvoiceResponseDto;
import mx.com.zaltavan.atgadapterclient.dto.invoice.SearchInvoiceDto;
import mx.com.zaltavan.atgadapterclient.dto.invoice.ValidUsoCfdiDto;
import mx.com.zaltavan.atgadapterclient.dto.menulevel.MenuLevelDto;
import mx.com.zaltavan.atgadapterclient.dto.otp.OtpConfigRootDto;
import mx.com.zaltavan.atgadapterclient.dto.paypal.PayPalDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.services.ServicesDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.EstimatedDeliveryDateDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.ShipmentDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.ShipmentDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.ShipmentStatusDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.ShipmentsListDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.cancelattions.CancelRefundInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.CancelItemsDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.CancelRefundDetail;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.OrderDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.ReasonCancelDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderModel.ShipmentHistoryDto;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newTrackingOrder.TrackingOrderDto;
import mx.com.zaltavan.atgadapterclient.dto.staticLabels.StaticLabelsDto;
import mx.com.zaltavan.atgadapterclient.dto.staticpages.StaticPageResponseDto;
import mx.com.zaltavan.atgadapterclient.dto.storelocator.LocatorStatesListDto;
import mx.com.zaltavan.atgadapterclient.dto.storelocator.LocatorStoreDetailsListDto;
import mx.com.zaltavan.atgadapterclient.dto.storelocator.LocatorStoresListDto;
import mx.com.zaltavan.atgadapterclient.dto.targeters.ClpCategorySelectionDto;
import mx.com.zaltavan.atgadapterclient.dto.targeters.TargeterDto;
import mx.com.zaltavan.atgadapterclient.dto.targeters.TargeterGiftRegistryDto;
import mx.com.zaltavan.atgadapterclient.dto.v5.checkout.GetOtpCodeV5DTO;
import mx.com.zaltavan.atgadapterclient.dto.v5.configuration.ConfigurationResponseDto;
import mx.com.zaltavan.atgadapterclient.dto.wallet.GetCardWalletBalanceDto;
import mx.com.zaltavan.atgadapterclient.dto.wallet.GetCreditCardsWalletBalanceDto;
import mx.com.zaltavan.atgadapterclient.dto.wallet.GetDigitalWalletDto;
import mx.com.zaltavan.atgadapterclient.dto.wallet.TransferWalletBalanceDto;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.RangePriceDto;
import mx.com.zaltavan.atgadapterclient.params.ruc.card.CardOtpInfo;
import mx.com.zaltavan.atgadapterclient.util.AppCookieStore;

/**
 * Owns the cookie handling and the request queue that every adapter call goes through. It can only
 * be built from inside this package, because the constructor has no access modifier. After
 * construction, requestQueue is non-null and appCookieStore is set only in app-cookie mode.
 */
public class AtgAdapterClient {

    //Cookie Store, used to persist and restore our cookies at our convenience
    private AppCookieStore appCookieStore;

    //Request queue, handles GET, POST, PUT and DELETE calls to our end points.
    private RequestQueue requestQueue;

    /**
     * App supported paths to the different services available on ATG adapter.
     */
    public enum Operation {

        //Config Routes
        OtpConfig("v3/credit/otp/config", true, Request.Method.GET,
                OtpConfigRootDto.class),
        //Account Routes
        CheckProfile("common/checkprofile", false, Request.Method.GET, CheckProfileDto.class),

        /**
         * The four login constants differ only in the versioned path. All of them are POST, have
         * the session flag off and parse into LoginDto, so the constant you pick decides which
         * server version handles the login.
         */
        Login("v2/account/login", false, Request.Method.POST, LoginDto.class),
        LoginV2("v3/account/login", false, Request.Method.POST, LoginDto.class),
        LoginWithtToken("v4/account/login", false, Request.Method.POST, LoginDto.class),
        LoginV5("v5/account/login", false, Request.Method.POST, LoginDto.class),
        /**
         * Links two accounts through a v4 POST. The reply is parsed only as the base
         * AtgAdapterDto, so callers get just the common fields, not a typed payload.
         */
        LinkingTwoAccounts("v4/account/vinculateUserAuth0", false,
                Request.Method.POST, AtgAdapterDto.class),
        /**
         * Logout is flagged false for session, unlike UpdatePassword below, even though both act
         * on the current account.
         */
        Logout("account/logout", false, Request.Method.POST, AtgAdapterDto.class),

        /**
         * UpdatePassword and PasswordReset use the same method, PUT. They differ in path, session
         * flag and response type: only the reset parses into ResetPasswordDto.
         */
        UpdatePassword("account/updatePassword", true, Request.Method.PUT, AtgAdapterDto.class),
        PasswordReset("account/resetPassword", false, Request.Method.PUT, ResetPasswordDto.class),
        /**
         * Creating an account posts to the bare "account" path. The reply is parsed into LoginDto,
         * the same type the login calls use.
         */
        UserRegistry("account", false, Request.Method.POST, LoginDto.class),

        /**
         * Reads the account summary with the session flag on. Updating the account uses a
         * different path with PUT and returns only the base DTO.
         */
        GetProfile("account/getAccountSumary", true, Request.Method.GET, ProfileDto.class),
        UpdateProfile("account/updateAccount", true, Request.Method.PUT, AtgAdapterDto.class),

        /**
         * GetPreferences and UpdatePreferences share one path. The Volley method code (GET versus
         * PUT) is the only thing that tells the two server actions apart.
         */
        GetPreferences("account/preferences", true, Request.Method.GET,
                NotificationPreferencesDto.class),
        UpdatePreferences("account/preferences", true, Request.Method.PUT,
                AtgAdapterDto.class),

        /**
         * GetDeliveryAddresses, AddDeliveryAddress, EditDeliveryAddress and DeleteDeliveryAddress
         * all use "account/delivery-addresses". Each has a different method code: GET lists, POST
         * adds, PUT edits and DELETE removes.
         */
        GetDeliveryAddresses("account/delivery-addresses", true, Request.Method.GET,
                DeliveryAddressesDto.class),
        /**
         * A v4 variant that returns the same DeliveryAddressesDto as the plain list, so code that
         * reads one can read the other.
         */
        GetDeliveryAddressesGR("v4/account/getDeliveryAddressGr", true, Request.Method.GET,
                DeliveryAddressesDto.class),
        AddDeliveryAddress("account/delivery-addresses", true, Request.Method.POST,
                AtgAdapterDto.class),
        EditDeliveryAddress("account/delivery-addresses", true, Request.Method.PUT,
                AtgAdapterDto.class),
        DeleteDeliveryAddress("account/delivery-addresses", true, Request.Method.DELETE,
                AtgAdapterDto.class),
        /**
         * Removes a store address with POST to its own v4 path, not with DELETE on the
         * delivery-address path.
         */
        DeleteDeliveryStore("v4/account/removeCCStoreAddress", true, Request.Method.POST, AtgAdapterDto.class),
        /**
         * Marks the default address by POST to a "default" sub-path under the delivery-address
         * resource.
         */
        SetDefaultDeliveryAddress("account/delivery-addresses/default", true, Request.Method.POST,
                AtgAdapterDto.class),

        /**
         * GetPaymentCards, AddPaymentCard, EditPaymentCard and DeletePaymentCard all use
         * "account/credit-cards" and are told apart only by the method code. Only the POST that
         * adds a card parses into AddCreditCardDto.
         */
        GetPaymentCards("account/credit-cards", true, Request.Method.GET, PaymentCardsDto.class),
        AddPaymentCard("account/credit-cards", true, Request.Method.POST, AddCreditCardDto.class),
        /**
         * Same method and response type as AddPaymentCard, but on a "validate" path. Swapping one
         * constant for the other changes only the URL.
         */
        AddPaymentCardV2("account/validate/credit-cards", true, Request.Method.POST,
                AddCreditCardDto.class),
        /**
         * CreditAddDebitCard and CreditGetDebitCard share "v3/credit/cards/debit" as POST and GET.
         * CreditDeleteDebitCard below uses the shorter "v3/credit/cards" path with DELETE.
         */
        CreditAddDebitCard("v3/credit/cards/debit", true, Request.Method.POST,
                AtgAdapterDto.class),
        CreditDeleteDebitCard("v3/credit/cards", true, Request.Method.DELETE,
                AtgAdapterDto.class),
        EditPaymentCard("account/credit-cards", true, Request.Method.PUT, AtgAdapterDto.class),
        DeletePaymentCard("account/credit-cards", true, Request.Method.DELETE, AtgAdapterDto.class),
        /**
         * Same path, flag, method and DTO as DefaulCreditCard further down, so both constants
         * produce identical requests.
         */
        SetDefaultPaymentCard("account/credit-cards/default", true, Request.Method.POST,
                AtgAdapterDto.class),

        /**
         * Returns PaymentMethodsDto from a v4 checkout path. This is a different type from the
         * PaymentMethodDto used by the checkout payment-method constants.
         */
        GetPaymentMethods("v4/checkout/getPaymentMethod", true, Request.Method.GET,
                PaymentMethodsDto.class),

        /**
         * The credit login and credit payment calls both POST with the session flag on, and each
         * parses into its own credit DTO.
         */
        CreditLogin("v3/credit/login", true, Request.Method.POST, CreditLoginDto.class),
        CreditGetDebitCard("v3/credit/cards/debit", true, Request.Method.GET,
                CreditGetDebitCardDto.class),
        CreditPayment("v3/credit/payment", true, Request.Method.POST, CreditPaymentDto.class),

        /**
         * The three home calls all parse into EndecaHomeDto. Home and NewHome differ only by the
         * "v3" prefix, and HomeRecentlyProducts adds a "products" sub-path.
         */
        Home("endeca-home", true, Request.Method.GET, EndecaHomeDto.class),
        NewHome("v3/endeca-home", true, Request.Method.GET, EndecaHomeDto.class),
        HomeRecentlyProducts("v2/endeca-home/products", true, Request.Method.GET, EndecaHomeDto.class),

        /**
         * Fetches system information with GET and no session flag, parsed into DateTimeDto.
         */
        DateTime("v5/system-information", false, Request.Method.GET, DateTimeDto.class),
        MenuLevel("menulevel", false, Request.Method.GET, MenuLevelDto.class),
        TypeAhead("v3/typeahead", false, Request.Method.GET, TypeAheadDto.class),
        /**
         * Its context ends with a trailing slash, unlike the later search paths, which have no
         * trailing slash.
         */
        Search("v3/plp/", false, Request.Method.GET, SearchDto.class),

        /**
         * Search, SearchNew, SearchExpress and errorSugestion all GET into SearchDto. Only the
         * path version decides which server listing answers.
         */
        SearchNew("v4/plp/sf", false, Request.Method.GET, SearchDto.class),

        SearchExpress("v9/plp/sf", false, Request.Method.GET, SearchDto.class),
        /**
         * Unlike the other search constants it uses POST, to an "encrypted" path, yet still parses
         * the same SearchDto.
         */
        SearchExpressV2("v1/plp/encrypted", false, Request.Method.POST, SearchDto.class),
        errorSugestion("v1/error", false, Request.Method.GET, SearchDto.class),

        ProductDetail("v3/pdp", false, Request.Method.GET, ProductDetailDto.class),
        /**
         * Rating a product uses PUT with the session flag on and returns ProductRatingDto, while
         * the product detail GET above has the flag off.
         */
        ProductRating("pdp/rating", true, Request.Method.PUT, ProductRatingDto.class),
        ProductShare("share", true, Request.Method.GET, SharingDataDto.class),

        /**
         * Bag and BagV3 have identical path, method, flag and DTO, so either constant yields the
         * same request. Bagv2 reads a different path into BagDetailsV2Dto.
         */
        Bag("v3/checkout/shopping-bag", false, Request.Method.GET, BagDetailsDto.class),
        Bagv2("checkout/order-items", false, Request.Method.GET, BagDetailsV2Dto.class),
        BagV3("v3/checkout/shopping-bag", false, Request.Method.GET, BagDetailsDto.class),
        /**
         * Adding a product to the bag is done with GET, not POST. UpdateProductShoppingBag further
         * down also modifies the bag over GET.
         */
        ProductsInBag("shoppingBagItemsCount", false, Request.Method.GET, BagProductsCountDto.class),
        AddProductToBag("addItemToShoppingBag", false, Request.Method.GET, AtgAdapterDto.class),

        /**
         * Applies a coupon with PUT. The result parses into ClaimCouponResultData, which the
         * parsing type constraint requires to extend AtgAdapterDto.
         */
        ClaimCoupon("shoppingBag/v2/claim-coupon", false, Request.Method.PUT, ClaimCouponResultData.class),

        DeliveryAddress("checkout/deliveryAddress", true, Request.Method.PUT, PostalCodeDto.class),
        /**
         * The path contains the literal token "{{stateId}}" in double braces. It reaches the
         * request exactly as written unless the code building the URL replaces it.
         */
        Stores("shipping/clickncollect/states/{{stateId}}/stores", false, Request.Method.GET, CnCStoresDto.class),
        SelectAddress("shipping/select-address", true, Request.Method.POST, SelectShippingAddressStatusDto.class),
        /**
         * Lists click-and-collect states from the parent path of Stores, so the state id chosen
         * here can fill the placeholder in Stores.
         */
        StatesCNC("shipping/clickncollect/states", false, Request.Method.GET, CnCStates.class),
        CheckoutCreditCard("checkout/credit-card", true, Request.Method.POST, AtgAdapterDto.class),
        /**
         * A session-required POST under the commit-order path, answered only with the base DTO.
         */
        PointsBBVA("checkout/commit-order/assigned-points", true, Request.Method.POST, AtgAdapterDto.class),
        CheckoutNightboxStatus("checkout/nightboxStatus", true, Request.Method.GET, NightBoxDto.class),
        /**
         * CheckoutPaymentMethod and GetCheckoutPaymentMethod share a path and PaymentMethodDto and
         * differ only by POST versus GET. SetPaymentMethod further down posts to the same path
         * without the session flag and reads only the base DTO.
         */
        CheckoutPaymentMethod("checkout/payment-method", true, Request.Method.POST, PaymentMethodDto.class),
        GetCheckoutPaymentMethod("checkout/payment-method", true, Request.Method.GET, PaymentMethodDto.class),
        /**
         * Submits CIE data with POST to "checkout/cie", but reading it back uses a different,
         * versioned path, "v2/checkout/getCie", with GetCieDto.
         */
        CheckoutPaymentCIE("checkout/cie", true, Request.Method.POST, AtgAdapterDto.class),
        CheckoutGetCIE("v2/checkout/getCie", true, Request.Method.GET, GetCieDto.class),

        /**
         * The first four order-tracking constants use unversioned "tlo" paths and each has its own
         * shipment DTO.
         */
        ShipmentsHistory("tlo/orders-history", false, Request.Method.GET, ShipmentsListDto.class),
        SearchShipments("tlo/search-order", false, Request.Method.GET, ShipmentDto.class),
        ShipmentStatus("tlo/orders-status", false, Request.Method.GET, ShipmentStatusDto.class),
        ShipmentDetails("tlo/order-details", false, Request.Method.GET, ShipmentDetailsDto.class),
        EstimatedDeliveryDate("v2/tlo/edd", false, Request.Method.GET, EstimatedDeliveryDateDto.class),
        /**
         * NewShipmentsHistory and NewSearchOrder both parse into ShipmentHistoryDto, so one parser
         * serves the history list and order search.
         */
        NewShipmentsHistory("v3/tlo/orders-history", false, Request.Method.GET, ShipmentHistoryDto.class),
        NewOrderDetails("v4/tlo/order-details", false, Request.Method.GET, OrderDetailDto.class),
        NewSearchOrder("v3/tlo/search-order", false, Request.Method.GET, ShipmentHistoryDto.class),
        NewTrackingOrder("v3/tlo/orders-status", false, Request.Method.GET, TrackingOrderDto.class),
        /**
         * Sends a seller rating with POST under a marketplace path, with only the base DTO
         * returned.
         */
        QualifySeller("v2/marketplace/setRaitingAndReview", false, Request.Method.POST, AtgAdapterDto.class),

        //Endpoints de itr
        GetItrStates("itr/states", false, Request.Method.GET, ItrStatesListDto.class),
        GetItrDetails("itr/details", false, Request.Method.GET, ItrDetailsDto.class),
        GetItrStatus("itr/status", false, Request.Method.GET, ItrStatusDto.class),
        /**
         * Same DTO as GetItrStatus on a separate "statusMP" path, so the two status replies share
         * one structure.
         */
        GetItrStatusMP("itr/statusMP", false, Request.Method.GET, ItrStatusDto.class),

        //AirTime
        GetAirTimePhones("airtime/phone", true, Request.Method.GET, RegisteredPhonesDto.class),
        GetAirTimeCarriers("airtime/carrier", true, Request.Method.GET, CarriersListDto.class),
        AddAirTimePhone("airtime/phone", false, Request.Method.POST, AtgAdapterDto.class),
        EditAirTimePhone("airtime/phone", false, Request.Method.PUT, AtgAdapterDto.class),
        DeleteAirTimePhone("airtime/phone", false, Request.Method.DELETE, AtgAdapterDto.class),
        /**
         * Posts an air-time recharge at checkout and parses only the base DTO.
         */
        CheckOutAirTimeRecharge("airtime/checkout", false, Request.Method.POST, AtgAdapterDto.class),

        //Credit
        DeleteEnrollment("deleteEnrollment", true, Request.Method.POST, AtgAdapterDto.class),
        RegisterActinverAccount("v6/credit/registerActinverAccount", true, Request.Method.POST, AtgAdapterDto.class),
        /**
         * This constant and the one after it share an "mw/credit/v1" path. POST registers and GET
         * reads back InvestmentsDTO.
         */
        RegisterActinverAccountMw("mw/credit/v1/investments/actinver", true, Request.Method.POST, AtgAdapterDto.class),
        GetSavingsInvestmentActinver("mw/credit/v1/investments/actinver", true, Request.Method.GET, InvestmentsDTO.class),
        RegisterBYDOfferAccount("v6/credit/card-header-offer", true, Request.Method.POST, AtgAdapterDto.class),
        /**
         * Both card validators POST into CardOtpInfo, a class from the params package. The
         * constructor's type bound still forces it to extend AtgAdapterDto. Only the trusted
         * variant has the session flag on.
         */
        CardCreditValidator("v5/checkout/cards/cardCreditValidator", true, Request.Method.POST, CardOtpInfo.class),
        CardCreditUntrustedValidator("v5/checkout/cards/cardCreditUntrustredValidator", false, Request.Method.POST, CardOtpInfo.class),

        //Forms
        RetrieveForm("v3/forms/getForm", false,
                Request.Method.GET, Forms.class),
        RetrieveFormV4("v4/forms/getForm", false,
                Request.Method.GET, Forms.class),
        RetrieveFormV5("v5/forms/getForm", false,
                Request.Method.GET, Forms.class),

        //Targeters
        Targeter("json-targeters/{{targeter}}", false, Request.Method.GET, TargeterDto.class),
        TargeterCLP("json-targeters/{{targeter}}", false, Request.Method.GET, ClpCategorySelectionDto.class),
        /**
         * The BLP path has a "{{categoryId}}" double-brace token, in the same style as the
         * targeter template.
         */
        TargetBLP("v4/blp/{{categoryId}}", false, Request.Method.GET, BlpDto.class),
        TargeterGiftRegistry("json-targeters/{{targeter}}", false, Request.Method.GET, TargeterGiftRegistryDto.class),

        /**
         * GetPostalCodeData reads "common/postalCodeData" with GET into PostalCodeDto.
         * GetAddressAndPCSearch posts to the same path and reads AddressAndPCSearchDto, so the
         * method code decides which reply shape is expected.
         */
        GetPostalCodeData("common/postalCodeData", false, Request.Method.GET, PostalCodeDto.class),
        GetStep3Summary("v2/checkout/order-summary", false, Request.Method.GET, OrderSummaryDto.class),

        /**
         * Fetches the coupon list with POST rather than GET, and removes a coupon with POST as
         * well.
         */
        GetCoupons("checkout/couponList", true, Request.Method.POST, OnePageCouponsListDto.class),
        removeCoupon("checkout/removeCoupon", true, Request.Method.POST, AtgAdapterDto.class),

        //paypal
        CancelBillingAgreement("v2/checkout/paypal/CancelbillingAgreement", true, Request.Method.POST, AtgAdapterDto.class),
        ApplyPayPalPromotion("v2/paypal/commit-order", true, Request.Method.POST, AtgAdapterDto.class),
        BillingAgreementToken("v2/checkout/paypal/billingAgreementToken", true, Request.Method.POST, BillingAgreementTokenDto.class),
        BillingAgreementId("v2/checkout/paypal/billingAgreementId", true, Request.Method.POST, AtgAdapterDto.class),

        /**
         * Loads the one-page checkout summary from a v6 path into OnePageSummaryDto.
         */
        GetOrderOnePage("v6/checkout/getOnePage", true, Request.Method.GET, OnePageSummaryDto.class),

        /**
         * Start and clean for express checkout are separate v4 POST paths that both return only
         * the base DTO.
         */
        PostStartExpressCheckout("v4/checkout/startCheckoutExpress", true, Request.Method.POST, AtgAdapterDto.class),
        PostCleanExpressCheckout("v4/checkout/cleanCheckoutExpress", true, Request.Method.POST, AtgAdapterDto.class),

        /**
         * The path segment spelling "multple" must match the server route exactly, so it cannot be
         * corrected on this side alone.
         */
        addMultpleItemsEdd("v1/edd-details/add-multple-items-edd", true, Request.Method.POST, EddDetailsDto.class),

        UpdateProductShoppingBag("modifyItemInShoppingBag", false, Request.Method.GET, BagDetailsDto.class),
        UpdateProductPromotion("checkout/update-promotion", false, Request.Method.PUT, AtgAdapterDto.class),
        /**
         * The plain commit and the 3D Secure commit post to different paths but parse the same
         * CommitOrderDto, so one handler can read either.
         */
        GetStep3ConfirmOrder("v4/checkout/commit-order", false, Request.Method.POST, CommitOrderDto.class),
        GetStep3Confirm3DSOrder("v3/checkout/3Dsecure/order", false, Request.Method.POST, CommitOrderDto.class),
        /**
         * The PayPal token is read with GET into PaypalTokenData, and processing then uses a
         * separate POST path.
         */
        GetStep3TokenPaypal("checkout/paypal/token", false, Request.Method.GET, PaypalTokenData.class),
        GetStep3ProcessPaypal("checkout/paypal/process", false, Request.Method.POST, AtgAdapterDto.class),

        /**
         * These early gift-table calls use unversioned "gifttable" paths. Searching by date and
         * searching by name share GetEventsResponseDto.
         */
        GetEventDetails("gifttable/getEventDetails", false, Request.Method.GET, GetEventDetailsResponseDto.class),
        GetEventsByDate("gifttable/getEventsByDate", false, Request.Method.GET, GetEventsResponseDto.class),
        GetEventsByName("gifttable/getEventsByName", false, Request.Method.GET, GetEventsResponseDto.class),
        AddGrSkuToCart("gifttable/addGrSkuToCart", false, Request.Method.POST, AtgAdapterDto.class),

        /**
         * The order confirmation and the two PDF constants sit on different paths. Both PDF ones
         * parse into OrderConfirmationPDF.
         */
        GetCheckoutOrderConfirmation("v2/checkout/order-confirmation", false, Request.Method.GET, OrderConfirmationDto.class),
        GetCheckoutOrderConfirmationPdf("checkout/order-confirmation-pdf", false, Request.Method.GET, OrderConfirmationPDF.class),
        GetTloPdf("v3/tlo/order-confirmation-pdf", false, Request.Method.GET, OrderConfirmationPDF.class),

        /**
         * Sets gift wrap and message on the bag with PUT, with the session flag on.
         */
        AddWrappAndMessage("shoppingBag/gift-wrap", true, Request.Method.PUT, AtgAdapterDto.class),

        GetCollectionGID("collection", false, Request.Method.GET, CollectionDto.class),
        /**
         * Adds a collection's items in one POST and reads AddedCollectionDto. The "multple"
         * spelling here is also part of the route.
         */
        AddCollectionItems("add-multple-items-to-shopping-bag", false, Request.Method.POST, AddedCollectionDto.class),

        //Locator Store
        GetAllLocatorStoresList("stores/getAllStores", false, Request.Method.GET, LocatorStoresListDto.class),
        GetLocatorStatesList("stores/getStatesList", false, Request.Method.GET, LocatorStatesListDto.class),
        GetLocatorStoresByType("stores/getStoresByType", false, Request.Method.GET, LocatorStoresListDto.class),
        GetLocatorStoreDetails("stores/getStoresDetails", false, Request.Method.GET, LocatorStoreDetailsListDto.class),
        //einvoice
        CreateInvoice("v3/einvoice/create-invoice", true, Request.Method.POST, InvoiceResponseDto.class),
        CreateInvoiceMarketPlace("v3/marketplace/submitUserInvoice", true, Request.Method.POST, InvoiceResponseDto.class),
        GetConfigurationInvoice("v2/marketplace/getConfigurationDetailsInvoice", true, Request.Method.GET, ConfigurationDetailInvoiceDto.class),
        SearchInvoices("v2/einvoice/search-invoice", true, Request.Method.POST, SearchInvoiceDto.class),
        SendInvoice("v2/einvoice/send-invoice", true, Request.Method.POST, InvoiceResponseDto.class),

        /**
         * Reads credit cards from a v4 path into CreditCardsInfo, with the session flag on.
         */
        GetCreditCards("v4/credit/cards", true, Request.Method.GET, CreditCardsInfo.class),
        PostEnrollment("v2/enrollment", true, Request.Method.POST, EnrollmentDto.class),
        PostEnrollmentV3("v3/enrollment", true, Request.Method.POST, EnrollmentDto.class),
        /**
         * Despite the V4 suffix its path is "v3/checkout/enrollment"; the three enrollment
         * constants differ only by path.
         */
        PostEnrollmentV4("v3/checkout/enrollment", true, Request.Method.POST, EnrollmentDto.class),

        /**
         * Reading the wallet uses "wallet" with GET, but updating uses the versioned "v2/wallet"
         * with PUT.
         */
        GetWallet("wallet", true, Request.Method.GET, WalletEnrollmentsDto.class),

        PutWallet("v2/wallet", true, Request.Method.PUT, AtgAdapterDto.class),

        /**
         * The three save-for-later constants all answer with BagDetailsDto, so each move or delete
         * returns the refreshed bag.
         */
        DeleteSaveForLater("savedForLater", true, Request.Method.DELETE, BagDetailsDto.class),
        PutSaveForLaterTo("savedForLater/move-to-saved", true, Request.Method.PUT, BagDetailsDto.class),
        PutSaveForLaterMove("savedForLater/move-from-saved", true, Request.Method.PUT, BagDetailsDto.class),

        GetStoreDetails("common/storeDetails", false, Request.Method.GET, StoreDetailsDto.class),

        //Gift table

        GetEventSummary("v2/gifttable/admin/getEventSummary", false, Request.Method.GET, EventSummaryDto.class),
        GetGitsReceived("v2/gifttable/admin/getGiftsReceived", false, Request.Method.GET, GiftsReceivedDto.class),
        GetGiftsRegister("v3/gifttable/admin/getGiftsRegister", false, Request.Method.GET, GiftsRegisterDto.class),
        /**
         * Personal purchases reuse GiftsReceivedDto, so the received-gifts parser also reads this
         * list.
         */
        GetPersonalPurchase("v2/gifttable/admin/getPersonalPurchase", false, Request.Method.GET, GiftsReceivedDto.class),
        GetMessage("v2/gifttable/admin/infoitem/getMessage", false, Request.Method.GET, MessageInfoDto.class),
        GetOrderTracker("v2/gifttable/admin/infoitem/getOrderTrack", false, Request.Method.GET, OrderTrackDto.class),
        ChangeDeliveryAddress("v2/gifttable/admin/infoitem/changeDeliveryAddress", false, Request.Method.PUT, AtgAdapterDto.class),
        ChangeDeliveryMode("v2/gifttable/admin/infoitem/changeDeliveryMode", false, Request.Method.PUT, AtgAdapterDto.class),
        /**
         * Removes gift items with DELETE. The change-address and change-mode calls above use PUT.
         */
        RemoveItemGifts("v2/gifttable/admin/infoitem/removeItemsGift", false, Request.Method.DELETE, AtgAdapterDto.class),
        /**
         * Adding several gifts at once returns InvalidSkuDto, so the reply parses as the
         * invalid-SKU result shape.
         */
        AddMultipleItemsGift("v2/gifttable/addMultipleItemsGift", false, Request.Method.POST, InvalidSkuDto.class),
        AddItemToEvent("v3/gifttable/admin/add/addItemtoEvent", false, Request.Method.POST, AddItemToEventDto.class),
        AddPredeterminedList("v2/gifttable/admin/add/addPredeterminedList", false, Request.Method.POST, AddPredeterminatedListDto.class),
        AddAgainGiftItem("v2/gifttable/admin/infoitem/addAgainGiftItem", false, Request.Method.POST, AddAgainItemDto.class),
        AddThankYouMessage("v2/gifttable/admin/infoitem/addThankYouMessage", false, Request.Method.POST, AtgAdapterDto.class),
        SaveQuantity("v2/gifttable/admin/infoitem/saveQuantity", false, Request.Method.PUT, AtgAdapterDto.class),
        SetFavouriteGift("v2/gifttable/admin/infoitem/setFavouriteGift", false, Request.Method.PUT, AtgAdapterDto.class),
        UpdateGiftDetail("v2/gifttable/admin/infoitem/updateGiftDetails", false, Request.Method.PUT, AtgAdapterDto.class),
        GetFetchSkuEANDetails("v2/gifttable/getFetchSkuEANDetails", false, Request.Method.GET, FetchSkuDetailInfoDto.class),
        GetEventSpecificAddresses("v2/gifttable/search/getEventSpecificAddresses", false, Request.Method.GET, SpecificAddressDto.class),
        /**
         * Despite sitting among the gift-table entries, it posts to the save-for-later path with
         * the session flag on.
         */
        SaveToLate("savedForLater/add-multiple", true, Request.Method.POST, AtgAdapterDto.class),
        /**
         * The advance and exact searches share GetEventsBySearchableAdvanceDto and differ only by
         * the last path segment.
         */
        GetEventsBySearchableAdvance("v2/gifttable/search/getEventsBySearchableAdvance", false, Request.Method.GET, GetEventsBySearchableAdvanceDto.class),
        GetEventsBySearchableExact("v2/gifttable/search/getEventsBySearchableExact", false, Request.Method.GET, GetEventsBySearchableAdvanceDto.class),
        GetEventDetail("v2/gifttable/search/getEventDetail", false, Request.Method.GET, GetEventDetailDto.class),
        GetPredeterminedList("v2/gifttable/admin/add/getPredeterminedList", false, Request.Method.GET, GetPredeterminedListDto.class),
        GetPredeterminedProductList("v2/gifttable/admin/add/getPredeterminedProductList", false, Request.Method.GET, GetPredeterminedProductListDto.class),
        GetUserEvents("v2/gifttable/home/getUserEvents", false, Request.Method.GET, GetUserEventsDto.class),
        /**
         * Reads events from a PDP path but reuses GetUserEventsDto, the same type as the
         * gift-table home event list.
         */
        GetUserEventsPdp("v3/pdp/events", false, Request.Method.GET, GetUserEventsDto.class),
        GetGiftListGuestView("v3/gifttable/search/getGiftListGuestView", false, Request.Method.GET, GetGiftListGuestViewDto.class),
        /**
         * A "Get" constant that actually sends POST.
         */
        GetAddressGiftListGuestView("v3/gifttable/search/getAddressGiftListGuestView", false, Request.Method.POST, GetAddressGiftListGuestViewDto.class),

        /**
         * Every account-state constant through PutEventAccountClosureService has the session flag
         * on. Reads use GET, actions use POST, and closure uses PUT.
         */
        GetEventAccountStatementInfo("v2/gifttable/accountstate/getEventAccountStatementInfo", true, Request.Method.GET, GetEventAccountStatementInfoDto.class),
        GetBonusDetails("v2/gifttable/accountstate/GetBonusDetails", true, Request.Method.GET, GetBonusDetailsDto.class),
        GetPurchasedItemSummaryInfo("v2/gifttable/accountstate/getPurchasedItemSummaryInfo", true, Request.Method.GET, GetPurchasedItemSummaryInfoDto.class),
        GetPurchasedItemsDetails("v2/gifttable/accountstate/GetPurchasedItemsDetails", true, Request.Method.GET, GetPurchasedItemsDetailsDto.class),
        /**
         * The path repeats "Get" ("getGetAccount..."), and it must be sent exactly as written to
         * match the route.
         */
        GetAccountPartialTransferDetails("v2/gifttable/accountstate/getGetAccountPartialTransferDetails", true, Request.Method.GET, GetAccountPartialTransferDetailsDto.class),
        GetInTransitDetails("v2/gifttable/accountstate/getinTransitDetails", true, Request.Method.GET, GetinTransitDetailsDto.class),
        GetTransferenceOptions("v2/gifttable/accountstate/getTransferenceOptions", true, Request.Method.GET, GetTransferenceOptionsDto.class),
        PostReAuthenticateUser("v2/gifttable/accountstate/ReAuthenticateUser", true, Request.Method.POST, AtgAdapterDto.class),
        PostSendMail("v2/gifttable/accountstate/SendMail", true, Request.Method.POST, AtgAdapterDto.class),
        /**
         * Of the account-state POST actions, only the transfer submission returns a typed DTO;
         * re-authentication and mail return the base type.
         */
        PostSubmitTransference("v2/gifttable/accountstate/SubmitTransference", true, Request.Method.POST, PostSubmitTransferenceDto.class),
        PutEventAccountClosureService("v2/gifttable/accountstate/EventAccountClosureService", true, Request.Method.PUT, AtgAdapterDto.class),

        /**
         * The creation group is flagged false for session. Eligibility and name validation return
         * only the base DTO, so their result is carried in its common fields.
         */
        CreationEligibility("v2/gifttable/creation/creation-eligibility", false, Request.Method.GET, AtgAdapterDto.class),
        EventCategories("v2/gifttable/creation/event-categories", false, Request.Method.GET, EventCategoryDto.class),
        NameValidation("v2/gifttable/creation/name-validation", false, Request.Method.GET, AtgAdapterDto.class),
        States("v2/gifttable/creation/states", false, Request.Method.GET, StateDto.class),
        /**
         * Stores reuse StateDto, the same type as the states list above.
         */
        GetStores("v2/gifttable/creation/stores", false, Request.Method.GET, StateDto.class),
        CreateEvent("v2/gifttable/creation/create", false, Request.Method.POST, CreateEventDto.class),
        GetNotification("v2/gifttable/admin/notification/getNotification", false, Request.Method.GET, GetNotificationDto.class),
        ViewNotification("v2/gifttable/admin/notification/viewNotification", false, Request.Method.POST, AtgAdapterDto.class),

        /**
         * All the edit-event constants up to GetEcardDetails have the session flag on.
         */
        PutEditEventName("v2/gifttable/editevent/editEventName", true, Request.Method.PUT, EditEventNameDto.class),
        PutEditOwnerDetails("v2/gifttable/editevent/editOwnerDetails", true, Request.Method.PUT, EditOwnerDetailsDto.class),
        GetEventEditDetails("v2/gifttable/editevent/getEventEditDetails", true, Request.Method.GET, GetEventEditDetailsDto.class),
        DeleteRemoveCoOwner("v2/gifttable/editevent/removeCoOwner", true, Request.Method.DELETE, RemoveCoOwnerDto.class),
        PostSendEmailToCoOwner("v2/gifttable/editevent/sendEmailToCoOwner", true, Request.Method.POST, SendEmailToCoOwnerDto.class),
        GetOpeninClosingGift("v2/gifttable/editevent/getOpeninClosingGift", true, Request.Method.GET, GetOpeninClosingGiftDto.class),
        PutSetOpeninClosingGift("v2/gifttable/editevent/setOpeninClosingGift", true, Request.Method.PUT, AtgAdapterDto.class),
        GetEventDeliveryAddress("v2/gifttable/editevent/getEventDeliveryAddress", true, Request.Method.GET, GetEventDeliveryAddressDto.class),

        /**
         * Adding an address map and setting the preferred day both parse into EditEventNameDto,
         * the same type as renaming an event.
         */
        AddAddressCelebrityMap("v2/gifttable/editevent/addAddressCelebrityMap", true, Request.Method.POST, EditEventNameDto.class),
        GetPreferredDeliveryDay("v2/gifttable/editevent/getPreferredDeliveryDay", true, Request.Method.GET, PreferredDeliveryDayDto.class),
        SetPreferredDeliveryDay("v2/gifttable/editevent/setPreferredDeliveryDay", true, Request.Method.POST, EditEventNameDto.class),

        GetEcardDetails("v2/gifttable/editevent/getEcardDetails", true, Request.Method.GET, ECardDetailsDto.class),

        /**
         * The first four tools constants have the session flag on. Most later tools constants have
         * it off; RemoveGuest is an exception.
         */
        GetGuestList("v2/gifttable/tools/getGuestList", true, Request.Method.GET, GuestListDto.class),
        GetListGroup("v2/gifttable/tools/getListGroup", true, Request.Method.GET, GroupInfoDto.class),
        AddGroup("v2/gifttable/tools/addGroup", true, Request.Method.POST, AtgAdapterDto.class),
        AddGuest("v2/gifttable/tools/addGuest", true, Request.Method.POST, AtgAdapterDto.class),


        /**
         * The gift-table OTP steps all POST with the session flag on. Only authenticate and user
         * search parse typed replies.
         */
        PostAuthenticateGiftRegistry("gifttable/otp/authenticate", true, Request.Method.POST, GifRegistryOTPDto.class),

        PostSearchUserGifttable("gifttable/otp/searchUser", true, Request.Method.POST, TokenNameGiftDto.class),
        PostCreateUserGitftable("gifttable/otp/createUser", true, Request.Method.POST, AtgAdapterDto.class),
        PostCreateDevice("gifttable/otp/createDevice", true, Request.Method.POST, AtgAdapterDto.class),
        PostCreateOtpGift("gifttable/otp/createOtp", true, Request.Method.POST, AtgAdapterDto.class),
        PostValidateOtp("gifttable/otp/validateOtp", true, Request.Method.POST, AtgAdapterDto.class),

        FetchTableList("v2/gifttable/tools/fetchTableList", true, Request.Method.GET, FetchTableListDto.class),
        GetTableStatistics("v2/gifttable/tools/getTableStatistics", true, Request.Method.GET, TableStatisticsDto.class),
        GetEventManagementTools("v2/gifttable/tools/getEventManagementTools", true, Request.Method.GET, EventManagementToolsDto.class),
        /**
         * Flagged false for session, unlike its tools-area neighbours, and parses into
         * RangePriceDto from the params package.
         */
        GetClosingPriceRange("v2/gifttable/editevent/getClosingPriceRange", false, Request.Method.GET, RangePriceDto.class),
        GetGuestsFetch("v2/gifttable/tools/getGuestsFetch", true, Request.Method.GET, GuestsFetchDto.class),

        /**
         * The table and element management calls pair POST to add, PUT to edit and DELETE to
         * remove, each returning only the base DTO.
         */
        FetchElementsGr("v2/gifttable/tools/fetchElementsGr", false, Request.Method.GET, ElementInfoDto.class),
        AddTable("v2/gifttable/tools/addTable", false, Request.Method.POST, AtgAdapterDto.class),
        AddElement("v2/gifttable/tools/addElement", false, Request.Method.POST, AtgAdapterDto.class),
        EditTable("v2/gifttable/tools/editTable", false, Request.Method.PUT, AtgAdapterDto.class),
        EditElement("v2/gifttable/tools/editElement", false, Request.Method.PUT, AtgAdapterDto.class),
        RemoveTable("v2/gifttable/tools/removeTable", false, Request.Method.DELETE, AtgAdapterDto.class),
        RemoveElement("v2/gifttable/tools/removeElement", false, Request.Method.DELETE, AtgAdapterDto.class),
        AssignmentGuestTable("v2/gifttable/tools/assignmentGuestTable", false, Request.Method.POST, AtgAdapterDto.class),
        ChangeGuestTable("v2/gifttable/tools/changeGuestTable", false, Request.Method.POST, AtgAdapterDto.class),
        /**
         * Adding a gift to the bag and associating or dissociating a product with an event use
         * checkout paths, not gift-table ones.
         */
        AddGiftToBag("v2/checkout/add-gift-to-bag", false, Request.Method.POST, AtgAdapterDto.class),
        AssociateProductToEvent("v2/checkout/associate-product-to-event", false, Request.Method.PUT, AtgAdapterDto.class),
        DisassociateProductToEvent("v2/checkout/disassociate-product-to-event", false, Request.Method.PUT, AtgAdapterDto.class),
        GetMapTableOrganizer("v2/gifttable/tools/tables/map", false, Request.Method.GET, AtgAdapterDto.class),

        /**
         * Has the session flag on, while the guest and group calls around it have it off.
         */
        RemoveGuest("v2/gifttable/tools/removeGuest", true, Request.Method.DELETE, AtgAdapterDto.class),
        AddCompanion("v2/gifttable/tools/addCompanion", false, Request.Method.POST, AtgAdapterDto.class),
        AddGuests("v2/gifttable/tools/addGuests", false, Request.Method.POST, AtgAdapterDto.class),
        EditGroup("v2/gifttable/tools/editGroup", false, Request.Method.PUT, AtgAdapterDto.class),
        /**
         * A "Get" constant that sends POST and returns DuplicateGuestDto.
         */
        GetDuplicateGuest("v2/gifttable/tools/getDuplicateGuest", false, Request.Method.POST, DuplicateGuestDto.class),
        GetInvitationAge("v2/gifttable/tools/getInvitationAge", false, Request.Method.GET, GetInvitationAgeDto.class),
        RemoveGroup("v2/gifttable/tools/removeGroup", false, Request.Method.DELETE, AtgAdapterDto.class),
        ShowContract("v2/gifttable/contract", false, Request.Method.GET, ContractDto.class),
        UpdateGuestAttendance("v2/gifttable/tools/updateGuestAttendance", false, Request.Method.PUT, AtgAdapterDto.class),
        /**
         * Uses a fixed targeter name in place of the "{{targeter}}" placeholder and parses the
         * same type as TargeterGiftRegistry.
         */
        GR_Home("json-targeters/GR_HOME", false, Request.Method.GET, TargeterGiftRegistryDto.class),

        AddCoOwner("v2/gifttable/editevent/addCoOwner", false, Request.Method.POST, AtgAdapterDto.class),
        SendMessageReminder("v2/gifttable/tools/sendMessageReminder", false, Request.Method.POST, AtgAdapterDto.class),
        FetchGuestInfo("v2/gifttable/tools/fetchGuestInfo", false, Request.Method.GET, FetchGuestInfoDto.class),
        UpdateGuest("v2/gifttable/tools/updateGuest", false, Request.Method.PUT, AtgAdapterDto.class),
        AddAddressToEvent("v2/gifttable/editevent/addAddressGR", false, Request.Method.POST, AtgAdapterDto.class),

        /**
         * Checks co-owner eligibility with GET and only the base DTO, in the same way as creation
         * eligibility.
         */
        CoOwnerEligibility("v2/gifttable/creation/co-owner-eligibility", false, Request.Method.GET, AtgAdapterDto.class),
        NotificationCount("v2/gifttable/admin/notification/getCountNotification", false, Request.Method.GET, NotificationCountDto.class),
        /**
         * Each PDF constant here and TablesMap below POST to a "pdf" sub-path and parse into
         * PDFGiftRegistryDto. The path segment picks which document comes back.
         */
        AttendantsList("v2/gifttable/pdf/attendants-list", false, Request.Method.POST, PDFGiftRegistryDto.class),
        GiftList("v2/gifttable/pdf/gifts-list", false, Request.Method.POST, PDFGiftRegistryDto.class),
        AccountStatement("v2/gifttable/pdf/account-statement", false, Request.Method.POST, PDFGiftRegistryDto.class),
        Contract("v2/gifttable/pdf/contract", false, Request.Method.POST, PDFGiftRegistryDto.class),
        PartialTraneference("v2/gifttable/pdf/partial-traneference", false, Request.Method.POST, PDFGiftRegistryDto.class),
        Clossure("v2/gifttable/pdf/clossure", false, Request.Method.POST, PDFGiftRegistryDto.class),
        TablesList("v2/gifttable/pdf/tables-list", false, Request.Method.POST, PDFGiftRegistryDto.class),
        GetListNotApproved("v2/gifttable/tools/getListNotApproved", false, Request.Method.GET, GetListNotApprovedDto.class),
        ApproveCompanion("v2/gifttable/tools/approveCompanion", false, Request.Method.POST, AtgAdapterDto.class),
        /**
         * Lives under an account path but reads events into EventForCCDto, with GET and the
         * session flag off.
         */
        GetEventsForCC("v2/account/getShipToStoreCC", false, Request.Method.GET, EventForCCDto.class),
        RejectCompanion("v2/gifttable/tools/rejectCompanion", false, Request.Method.POST, AtgAdapterDto.class),
        TablesMap("v2/gifttable/pdf/tables-map", false, Request.Method.POST, PDFGiftRegistryDto.class),
        //ENDPOINTS PDP MARKETPLACE
        GetSellersOfferDetailsPdp("v2/marketplace/pdp/getSellersOfferDetailsPdp", false, Request.Method.GET, GetSellersOfferDetailsPdpDto.class),
        FetchGuestNotifications("v2/gifttable/tools/fetchGuestNotifications", false, Request.Method.GET, FetchGuestNotificationDto.class),
        GetSellerDetails("v2/marketplace/getSellerDetails", false, Request.Method.GET, GetSellerDetailsDto.class),
        GetStockAvailability("getStockAvailability", false, Request.Method.POST, StockAvailabilityDto.class),

        /**
         * Reads minimum pieces with GET into MinPiecesDto, with the session flag on.
         */
        GetMinPiecesList("getMinimunPieces", true, Request.Method.GET, MinPiecesDto.class),
        /**
         * Setting the default address, adding a store address and setting the default payment all
         * POST to v4 paths and return only the base DTO.
         */
        DefaultDeliveryMethod("v4/account/setDefaultAddress", true, Request.Method.POST, AtgAdapterDto.class),
        AddDeliveryStore("v4/account/addCCStoreAddress", true, Request.Method.POST, AtgAdapterDto.class),
        PostDefaultPayment("v4/checkout/setDefaultPayment", true, Request.Method.POST, AtgAdapterDto.class),
        /**
         * Same path, flag, method and DTO as SetDefaultPaymentCard, so both send identical
         * requests.
         */
        DefaulCreditCard("account/credit-cards/default", true, Request.Method.POST, AtgAdapterDto.class),

        /**
         * The sepomex paths use single-brace tokens such as "{zip}", "{stateId}" and
         * "{municipalityId}". The double-brace tokens elsewhere use a different style, so any code
         * that fills them must handle both.
         */
        GetSepomexCountry("v3/credit/demographics/countries", true, Request.Method.GET, CountryDto.class),
        GetSepomexStates("v3/credit/sepomex/states", true, Request.Method.GET, SepomexDto.class),
        GetSepomexPostalCode("v3/credit/sepomex/postcodes/{zip}", true, Request.Method.GET, SepomexDto.class),
        GetSepomexMunicipalities("v3/credit/sepomex/states/{stateId}/municipalities", true, Request.Method.GET, SepomexDto.class),
        GetSepomexSuburbs("v3/credit/sepomex/states/{stateId}/municipalities/{municipalityId}/suburbs", true, Request.Method.GET, SepomexDto.class),
        GetCardApplyMw("mw/credit/v1/card-apply", true, Request.Method.GET, CardApplyDto.class),
        /**
         * The context already holds a query string with page 1 and 5 rows. Any further query
         * parameters must be joined with "&", not "?".
         */
        GetHtmlCreditMw("mw/credit/v1/htmls/{labelKey}/prefix?page=1&rows=5", true, Request.Method.GET, HtmlDTO.class),
        GetCardSummaryCredit2("/mw/credit/v1/cards/summary", true, Request.Method.GET, CardsSummaryDTO.class),
        GetNewTokenCredit2("mw/credit/v1/services/token", false, Request.Method.GET, NewTokenCredit2DTO.class),
        /**
         * Both the prefix and the row count are placeholders, one in the path and one in the query
         * string.
         */
        GetLabelsCredit2("mw/credit/v1/labels/{labelsPrefix}/prefix?rows={rows}", true, Request.Method.GET, LabelsCredit2DTO.class),
        /**
         * Shares LabelCreditDto with GetLabelsCredit below, which reads a v3 path instead of a
         * middleware path.
         */
        GetLabelsCreditMw("mw/credit/v1/labels/{label}/prefix", true, Request.Method.GET, LabelCreditDto.class),
        GetSwitchesFunctionalitiesCredit2("mw/credit/v1/switches/functionalities", true, Request.Method.GET, SwitchesCredit2DTO.class),
        GetCardDetailsCredit2("/mw/credit/v1/cards/{cardId}", true, Request.Method.GET, CardDetailsDTO.class),
        GetMedCredit2("/mw/credit/v1/wallets/med", true, Request.Method.GET, MedDTO.class),
        /**
         * Reads card type details with GET and the session flag off into CardTypeDetailsDTO.
         */
        CardTypeDetails("common/cardTypeDetails", false, Request.Method.GET, CardTypeDetailsDTO.class),
        SummaryBinsInternal("/mw/credit/v1/bins-internal/cards", false, Request.Method.POST, CardBinsInternal.class),

        /**
         * The two lower-tab service constants differ only by "json-targeters" versus
         * "json-targetersV2" and share ServicesDto.
         */
        TargeterService("json-targeters/lowerTabServices", false, Request.Method.GET, ServicesDto.class),
        TargeterServiceV2("json-targetersV2/lowerTabServices", false, Request.Method.GET, ServicesDto.class),

        /**
         * Linking returns LinkAccountDto, while activating the linked profile returns LoginDto, as
         * a login would.
         */
        LinkAccount("v2/account/link", false, Request.Method.POST, LinkAccountDto.class),
        ActivateLinkAccount("v2/account/activateLinkProfile", false, Request.Method.POST, LoginDto.class),
        GetLabelsCredit("v3/credit/labels", true, Request.Method.GET, LabelCreditDto.class),

        GetAddressAndPCSearch("common/postalCodeData", false, Request.Method.POST, AddressAndPCSearchDto.class),
        /**
         * Same path and method as OtpConfig at the top, but parsed into GetInfoDTO. The same
         * response is therefore read into two different types depending on the constant.
         */
        GetConfigOTP("v3/credit/otp/config", true, Request.Method.GET, GetInfoDTO.class),
        GetOTPCodeCheckOut("v5/checkout/cards/otp", true, Request.Method.POST, GetOtpCodeV5DTO.class),
        /**
         * The OTP request path ends with a slash. The validation path below carries identifier,
         * code and functionality as three single-brace tokens and is flagged false for session.
         */
        GetOTPCode("v3/credit/otp/", true, Request.Method.POST, GetOtpCodeDTO.class),
        ValidateOTP("v3/credit/otp/{identifier}/{code}/{functionality}", false, Request.Method.GET, GetOtpCodeDTO.class),
        /**
         * The checkout OTP validation posts to its own v5 path and returns only the base DTO.
         */
        ValidateOTPShapp("v5/checkout/cards/otp/validate", false, Request.Method.POST, AtgAdapterDto.class),

        /**
         * The cancellation flow starts with reasons and order-line details, both read with GET.
         * Items are cancelled with POST on a v3 or v4 path, both into CancelItemsDto.
         */
        ReasonsCancel("v3/tlo/reason-cancel", false, Request.Method.GET, ReasonCancelDto.class),
        OrderLineDetails("checkout/getOrderLineDetail", false, Request.Method.GET, CancelRefundDetail.class),
        CancelItems("v3/tlo/cancelItems", false, Request.Method.POST, CancelItemsDto.class),
        CancelItemsV4("v4/tlo/cancelItems", false, Request.Method.POST, CancelItemsDto.class),

        /**
         * Reads credit feature switches with GET into GetSwitchDTO, with the session flag on.
         */
        GetCreditSwitch("v3/credit/labels/switch", true, Request.Method.GET, GetSwitchDTO.class),
        GetValidationWallet("wallet/validation", false, Request.Method.GET, ValidationWalletDto.class),

        /**
         * Both wallet transfers POST with the session flag off and parse TransferWalletBalanceDto.
         */
        TransferWallet("v4/account/wallet/transferWalletBalance", false, Request.Method.POST, TransferWalletBalanceDto.class),
        TransferAmountDigitalWallet("v4/account/wallet/transferAmountDigitalWallet", false, Request.Method.POST, TransferWalletBalanceDto.class),

        //Wallet v4
        GetDigitalWallet("v4/account/wallet/getDigitalWallet", true, Request.Method.GET, GetDigitalWalletDto.class),
        /**
         * A "Get" constant that sends POST. Its neighbours in this wallet group read with GET.
         */
        GetCardWalletBalance("v4/account/wallet/getCardWalletBalance", true, Request.Method.POST, GetCardWalletBalanceDto.class),
        GetCreditCardsWalletBalance("v4/account/wallet/getCreditCardsWalletBalance", true, Request.Method.GET, GetCreditCardsWalletBalanceDto.class),
        ValidateCardWallet("v4/account/wallet/validateCardWallet", true, Request.Method.GET, AtgAdapterDto.class),
        /**
         * Reads a PDP recommendation carousel into CarouselContent, with the session flag on.
         */
        GetRecommendationCarousel("v3/pdp/recommendationCarouselService", true, Request.Method.GET, CarouselContent.class),

        /**
         * SearchStore and SearchStoreState post to the same path and differ only in the DTO they
         * parse into.
         */
        SearchStore("v4/profile/store/findStoresNear", false, Request.Method.POST, SearchStoreDto.class),
        SearchStoreState("v4/profile/store/findStoresNear", false, Request.Method.POST, SearchStoreWhitStateDto.class),
        SaveStore("v4/profile/favoriteStore", false, Request.Method.POST, FavoriteStoreDto.class),
        CartHeader("v4/profile/cartHeaderDetails", false, Request.Method.POST, CartHeaderDto.class),
        /**
         * The last and current delivery-estimate constants differ only by v3 versus v4 and share
         * ProductDto.
         */
        EstimedDeliveryLast("v3/tlo/edd", false, Request.Method.GET, ProductDto.class),
        EstimedDelivery("v4/tlo/edd", false, Request.Method.GET, ProductDto.class),
        Refinements("v5/plp/refinements", false, Request.Method.GET, SearchDto.class),
        /**
         * FlagsPLP uses POST, while Refinements reads with GET, even though both return SearchDto.
         */
        FlagsPLP("v5/plp/flags", false, Request.Method.POST, SearchDto.class),
        /**
         * Posts SKUs and parses an inventory map of the type InventorySKUmapDto.
         */
        AvailableInventory("v1/available-inventory-online", false, Request.Method.POST, InventorySKUmapDto.class),
        WhiteList("v5/checkout/cards/whiteList", false, Request.Method.POST, WhiteListDto.class),
        CancelRefundInfo("v5/checkout/cancelRefundInfo", true, Request.Method.POST, CancelRefundInfoDto.class),

        //Labels
        StaticLabels("v5/labels", false, Request.Method.GET, StaticLabelsDto.class),
        BinConfigurations("v3/plp/getConfiguration", false, Request.Method.GET, BinConfigurationsDTO.class),

        /**
         * Posts to a v5 login-style path and returns GetTokenFirebaseDto rather than LoginDto.
         */
        GetTokenFirebase("v5/account/loginFirebase", false, Request.Method.POST, GetTokenFirebaseDto.class),
        GetLightWeightCart("v1/lightWeightCart", false, Request.Method.GET, LightWeightBagDetailsDto.class),
        /**
         * A "Get" constant that sends POST, with the session flag on, returning
         * ConfigurationResponseDto.
         */
        GetRucConfiguration("v5/configuration/get-configuration", true, Request.Method.POST, ConfigurationResponseDto.class),
        /**
         * Saves nicknames with PUT and returns ResponseListNicknameDto.
         */
        SaveNicknames("account/nick-name", true, Request.Method.PUT, ResponseListNicknameDto.class),
        /**
         * Has the same path, flag, method and DTO as the middleware investment GET above, so the
         * two constants build identical requests.
         */
        ActivaLiverpool("mw/credit/v1/investments/actinver", true, Request.Method.GET, InvestmentsDTO.class),
        GetStaticPage("static-page", false, Request.Method.GET, StaticPageResponseDto.class),
        /**
         * Unlike every other entry, its context is a full absolute address with scheme, host and
         * port rather than a relative path.
         */
        GetContebioResponse("https://search.api.example:8443/search-category-app?url=dynamiccategory", false,
                Request.Method.GET, ContebioDto.class),
        GetPayPalDetails("v2/checkout/paypal/details", true, Request.Method.GET, PayPalDetailDto.class),
        GetProductGiftList("checkout/get-product-gift-list", false, Request.Method.GET, GiftProductListDto.class),
        GetUpdatePasswordReset("common/getUpdatePasswordReset", false, Request.Method.GET, UpdatePasswordResetDto.class),
        /**
         * The path puts the version after "checkout" ("checkout/v2/..."), not at the front as in
         * most entries.
         */
        GetAllItemsPromotions("checkout/v2/getAllItemsPromotions", false, Request.Method.GET, ItemsPromotionsDto.class),
        /**
         * Posts sponsored-event data with POST and parses a SponsoredInfo reply.
         */
        SendRM("v1/topsort-events", false, Request.Method.POST, SponsoredInfo.class),
        SetPaymentMethod("checkout/payment-method", false, Request.Method.POST, AtgAdapterDto.class),
        /**
         * Reads cart promotion details into GiftWithPromotion, with the session flag on.
         */
        GIFTS_WITH_PROMOTIONS("promotions/getCartSpecialPromotionDetails", true, Request.Method.GET, GiftWithPromotion.class),
        HomeRecentlyView("v2/recently-view", true, Request.Method.GET, HomeRecentlyViewDto.class),
        /**
         * The two tax-catalogue reads for invoicing both use v3 paths and GET, with the session
         * flag off.
         */
        GetAllRegimes("v3/einvoice/getAllRegimenesFiscales", false, Request.Method.GET, AllTaxRegimesDto.class),
        GetValidUsoCfdi("v3/einvoice/getValidUsoCFDI", false, Request.Method.GET, ValidUsoCfdiDto.class),

        SearchTicketInvoice("einvoice/getAmountByBC", false, Request.Method.POST, SearchInvoiceDto.class),
        /**
         * The last constant ends with a semicolon, which closes the constant list so that fields
         * and methods can follow in the enum body.
         */
        ProcessDataFact("cfdi4/v1/datosFact", false, Request.Method.POST, InvoiceResponseDto.class);

        /**
         * Each field is assigned once by the enum constructor and has no setter in the enum, so
         * its value is fixed by the constant's declaration.
         */
        private String serviceContext;
        private boolean sessionRequired;
        /**
         * Holds a Volley Request.Method code such as GET, POST, PUT or DELETE, kept as a plain int
         * rather than an enum.
         */
        private int requestMethod;
        /**
         * The bound means only AtgAdapterDto subclasses can be named, so every response type here
         * shares the base DTO's members.
         */
        private Class<? extends AtgAdapterDto> parsingObjectType;

        /**
         * Returns the path exactly as declared, including any placeholder tokens or query string.
         */
        public String getServiceContext() {
            return serviceContext;
        }
        public int getRequestMethod() {
            return requestMethod;
        }
        /**
         * Returns the Class object to parse into, so a caller can map the reply to that concrete
         * DTO type.
         */
        public Class<? extends AtgAdapterDto> getParsingObjectType() {
            return parsingObjectType;
        }

        /**
         * Runs once per constant when the enum class is loaded. It copies the four arguments
         * unchanged, with no check or normalisation.
         */
        Operation(String serviceContext, boolean sessionRequired, int requestMethod,
                  Class<? extends AtgAdapterDto> parsingObjectType) {
            this.serviceContext = serviceContext;
            this.sessionRequired = sessionRequired;
            this.requestMethod = requestMethod;
            this.parsingObjectType = parsingObjectType;
        }


    }

    /**
     * Sets up cookies and the request queue for this client instance. systemCookies and persistent
     * are boxed Booleans: a null systemCookies throws NullPointerException on unboxing, and the
     * other three arguments go to AppCookieStore only in app-cookie mode.
     */
    AtgAdapterClient(Context context, Boolean systemCookies, List<String> cookieDomains,
                     Boolean persistent) {

        //Custom Hurl stack for our HTTP connections
        CustomHurlStack stack = new CustomHurlStack(context);
        // With system cookies, an existing default CookieHandler is kept, so a handler installed
        // earlier elsewhere in the process is left in place.
        if (systemCookies) {
            if (CookieHandler.getDefault() == null) {
                // A CookieManager built with no arguments uses an in-memory store. Its cookies are
                // not written anywhere by this class.
                CookieHandler.setDefault(new CookieManager());
            }
        }
        else {
            // In app-cookie mode the cookie store is created from the context, the domain list and
            // the persistence flag.
            if (appCookieStore == null) {
                appCookieStore = new AppCookieStore(context, cookieDomains, persistent);
            }
            // This replaces the process-wide default handler every time. Any HTTP connection in
            // the process that consults the default CookieHandler then uses this store.
            // ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the server that sent
            // them.
            CookieHandler.setDefault(new CookieManager(appCookieStore, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
        }

        //We create a RequestQueue for our HTTP connections
        if (requestQueue == null) {
            // Volley.newRequestQueue builds and starts the queue on the custom stack. The cookie
            // handler is set just above, so it is already in place when the queue starts.
            requestQueue = Volley.newRequestQueue(context, stack);
        }
    }

    /**
     * Delegates to the app cookie store to reload saved cookies. In system-cookie mode
     * appCookieStore is null and the call does nothing.
     */
    public void restoreCookies() {
        if (appCookieStore != null) {
            appCookieStore.retrieveSavedCookies();
        }
    }

    /**
     * Adds the request to the shared Volley queue and returns at once. Volley sends it later on
     * its own threads, and the request object reports the outcome.
     */
    public void performRequest(AtgAdapterRequest request) {
        requestQueue.add(request);
    }

    /**
     * Returns the store built by the constructor, or null if the client was created with system
     * cookies.
     */
    public AppCookieStore getAppCookieStore() {
        return this.appCookieStore;
    }
}
