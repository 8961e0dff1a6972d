/*
 * Gathers the app's feature switches and settings from two Firebase sources. The first is Realtime
 * Database nodes, watched by listeners that registerDatabaseListeners attaches once and that the
 * getters read back. The second is Remote Config parameters, looked up on demand by
 * RemoteConfiguration key. The constructor creates the shared lists, gets the Firebase instances,
 * attaches the listeners and then starts the Remote Config fetch, so early getters see initial
 * values, bundled defaults or fallbacks. It also signs users in to Firebase Auth with a custom
 * token and keeps a random 1 to 99 rollout number in shared preferences for percentage gating.
 */
package mx.com.zaltavan.shoppingapp.common.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zaltavan.turntoadapterclient.data.models.request_models.GetTurnToAccessTokenRequestModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Random;
import java.util.function.Function;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.login.GetTokenFirebaseDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.SellersFirestoreModel;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.myaccount.login.controller.FirebaseAuthListener;
import mx.com.zaltavan.shoppingapp.myaccount.login.domain.model.LoginAnalytic;

import org.apache.commons.lang3.BooleanUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used as one shared instance through getInstance. Database callbacks write its fields and UI code
 * reads them through getters. A getter called before its node has reported returns the field's
 * starting value or the method's fallback, not live data.
 */
public class FirebaseManager {

    private static final String TAG = "FirebaseManager";
    private static final String LOG_TAG = "FirebaseManager";
    /**
     * Returned by getWebHostUrl when the environment map in Remote Config has no entry whose key
     * is exactly PRO.
     */
    public static final String URL_DEFAULT = "https://pwaqa.store.example/";
    private static final String PROPERTY_SHAPP = "shapp";
    private static final String PROPERTY_WALLET = "wallet";
    private static final String PROPERTY_CREDIT = "credit";
    private static final String PROPERTY_LOGIN = "login";
    private static final String PROPERTY_LOGIN_FACEBOOK = "isLoginFacebookEnabled";
    private static final String PROPERTY_CONFIGURATION = "configuration";
    private static final String PROPERTY_STATUS_STORE = "statusStore";
    private static final String PROPERTY_STATUS_STORE_ANDROID = "statusStoreAndroid";
    private static final String PROPERTY_IMAGE_VERSION = "imageVersion";
    private static final String PROPERTY_IDS_BLOCKED = "IdsBlocked";
    /**
     * Serves only as the label of storeUserPercentageListener. The node that listener is attached
     * to is shapp/waitingRoom/android, built from PROPERTY_USER__WAITNINGROOM_ANDROID_PERCENTAGE.
     */
    public static final String PROPERTY_ANDROID_PERCENTAGE = "androidPercentage";
    private static final String PROPERTY_ANDROID = "android";
    private static final String PROPERTY_BROWSE = "browse";
    private static final String PROPERTY_BROWSE_IS_NEW_PLP_V2 = "isNewPLPV2";
    private static final String PROPERTY_DELIVERY_EXPRESS_PLP_ENABLED = "deliveryExpressPlpEnabled";
    private static final String PROPERTY_DELIVERY_EXPRESS_PLP_ENABLED_V2 = "deliveryExpressPlpEnabledV2";
    private static final String PROPERTY_BROWSE_IS_NEW_HOME = "isNewHome";
    /**
     * PROPERTY_WALLET_V2 and PROPERTY_WALLET_CHECKOUT_ENABLE hold the same key, so isWalletEnabled
     * and walletEnable are both attached to shapp/checkout/walletEnableV2. getIsEnabledWalletV2
     * and isWalletCheckoutActive therefore report the same node.
     */
    private static final String PROPERTY_WALLET_V2 = "walletEnableV2";
    private static final String PROPERTY_WALLET_CHECKOUT_ENABLE = "walletEnableV2";
    private static final String PROPERTY_WALLET_MY_ACCOUNT_ENABLE = "showMedMenuV2";
    private static final String PROPERTY_WALLET_CREDIT_MED_ENABLE = "medAvailableV2";
    private static final String PROPERTY_PHONE_PERMISSION_REQUIRED = "requirePermission";
    private static final String PROPERTY_AND_VERSION_MIN = "andVersionMin";
    private static final String PROPERTY_LIFE_TIME_RANDOM = "minLifetimeRandom";
    private static final String PROPERTY_LIFE_TIME_RANDOM_USER = "minLifetimeRandomUser";
    /**
     * Name of the JSON member that getWebHostUrl opens to reach the per-environment URL map.
     */
    public static final String ENVIRONMENT = "environment";
    private static final String PROPERTY_URL_SERVICE_PIF = "url_services_pif";
    private static final String PROPERTY_USER_PERCENTAGE = "userPercentageAndroid";
    private static final String PROPERTY_WAITING_ROOM = "waitingRoom";
    /**
     * Same text as PROPERTY_ANDROID, used here as the child of waitingRoom that holds the Android
     * user-percentage threshold.
     */
    private static final String PROPERTY_USER__WAITNINGROOM_ANDROID_PERCENTAGE = "android";
    private static final String PROPERTY_USER_WAITNINGROOM_CREDITO = "waitingRoomCredito";
    private static final String PROPERTY_USER_WAITNINGROOM_CREDITO_ANDROID_PERCENTAGE = "androidUserPercentage";
    private static final String PROPERTY_NEW_LOGIN = "is_new_login";
    private static final String PROPERTY_ENABLE_AUTH0 = "enable_auth0_login";
    private static final String PROPERTY_ENABLE_CHANGE_PASSWORD = "enable_change_password";
    private static final String PROPERTY_ENABLE_GARANTIA = "garantia";
    private static final String PROPERTY_ENABLE_SOSTENIBILIDAD = "sostenibilidad";
    private static final String PROPERTY_WALLET_AVAILABLE = "digitalWalletAvailable";
    private static final String PROPERTY_DATES_ENABLE = "datesEnabled";
    private static final String PROPERTY_PAYMENT_METHOD_PAYPAL = "paypal-enable";
    private static final String PROPERTY_PAYMENT_METHOD_CASH = "openpay-enable";
    private static final String PROPERTY_LOCAL_BAG_ENABLED = "localBagEnabled";
    private static final String PROPERTY_MIN_VERSION_CODE = "androidMinVersionCode";
    private static final String PROPERTY_ACTIVE_SCRAPING_METHOD = "activeScrapingMethod";
    private static final String PROPERTY_FLOW_SEL = "flowSEL";
    private static final String PROPERTY_STORES_CLOSED_MSG = "messageC&CBlocked";
    private static final String PROPERTY_CnC_DRIVE_THRU = "blockC&CDriveThru";
    private static final String PROPERTY_PDP_ITR = "blockPDPItr";
    private static final String PROPERTY_DELIVERY = "delivery";
    private static final String PROPERTY_STORESIDS_AVAILABLE_DRIVETHRU = "storesC&CDriveThru";
    private static final String PROPERTY_STORE_ENABLE = "storeEnable";
    private static final String PROPERTY_USER_PERCENTAGE_CREDITO = "userPercentageAndroidCredito";
    private static final String PROPERTY_BAD_WORDS = "improperWords";
    private static final String PROPERTY_CUSTOM = "customizable";
    private static final String PROPERTY_PACKAGE_APPLIED = "isPackageApplied";
    private static final String PROPERTY_SPEI_PAYMENT_ON_CREDIT_ENABLED = "speiPaymentOnCreditEnabled";
    private static final Boolean SPEI_PAYMENT_ON_CREDIT_ENABLED_DEFAULT_VALUE = false;
    /**
     * Public and mutable; signIn reads it only to choose the label of a failed-login analytic.
     * When it is true, an explicit login failure is reported as account creation instead of
     * explicit login.
     */
    public static Boolean isSignup = SPEI_PAYMENT_ON_CREDIT_ENABLED_DEFAULT_VALUE;
    private static final String PROPERTY_NEW_FLOW_SEL = "newFlow";
    private static final String PROPERTY_NEW_FLOW_SEL_V2 = "FlowSELV2And";
    /**
     * The key ends in a space. The database child must have exactly that name, trailing space
     * included, for isNativePifActive to receive a value.
     */
    private static final String PROPERTY_NATIVE_PIF = "nativePif ";
    private static final String PROPERTY_PAYMENT_TRANSFER_WALLET = "walletTransfer-enable";
    private static final String PROPERTY_ENABLE_GIFT_TABLE = "enable_gift_table";
    private static final String PROPERTY_FULFILL = "fulfillEnabledV2";
    private static final String PROPERTY_INVOICE_ENABLE = "einvoice-enabled";
    private static final String PROPERTY_IS_ENABLE_POINT_BBVA = "isEnablePuntosBBVA";
    private static final String PROPERTY_OPTIONS_MED = "optionsMed";
    private static final String PROPERTY_PAYMENT_NEW_PAYPAL = "newPayPal";
    private static final String PROPERTY_PAYMENT_LBL_PAYPAL = "lblPayPal";
    private static final String PROPERTY_MINUTES_TIME_TO_SYNC = "minutesTimeToSync";
    private static final String PROPERTY_URLS_BLOCKED = "universalLinksBlocked";
    private static final String PROPERTY_UNIVERSAL_LINKS = "universalLinks";
    private static final String PROPERTY_TIME_TO_SHOW_IN_APP_REVIEW = "timeMillisToShowInAppReview";
    private static final String PROPERTY_EXPIRATION_DATE = "expirationDate";
    private static final String PROPERTY_URLS_BLOCKED_APPSFLYERS = "appsflyer";
    private static final String PROPERTY_STORE_MESSAGE = "storeMessage";
    private static final String PROPERTY_HEADER_PDP_DISABLE = "headerPDPDisable";
    private static final String PROPERTY_PREFERENCES_AVAILABLE = "isPreferencesAvailable";
    private static final String PROPERTY_FITANALYTICS_AVAILABLE = "fitAnalyticsAvailable";
    private static final String PROPERTY_FITANALYTICS = "fitAnalytics";
    private static final String PROPERTY_EDD = "edd";
    private static final String PROPERTY_PDP_CALLS_DEFAULT = "pdpCallsDefaultValues";
    private static final String PROPERTY_CHECKOUT_COUPONS_ENABLE = "couponsEnable";
    private static final String PROPERTY_COUPON_MESAGES = "couponMessages";
    private static final String PROPERTY_COUPON_MESSAGE_ERROR_ZERO = "couponMessageErrorZero";
    private static final String PROPERTY_COUPON_MESSAGE_ERROR = "couponMessageError";
    private static final String PROPERTY_COUPON_MESSAGE_REMOVE = "couponMessageRemove";
    private static final String PROPERTY_COUPON_MESSAGE_SUCCESS = "couponMessageSuccess";
    private static final String PROPERTY_FREE_SHIPPING_AVAILABLE = "isEnableFreeShipping";
    private static final String PROPERTY_VERSION4 = "version4Suburbia";
    private static final String PROPERTY_NOTIFICATION_AVAILABLE = "isNotificationsAvailable";
    private static final String PROPERTY_NOTIFICATION_PREFERENCE = "notificationsPreferences";
    private static final String PROPERTY_NOTIFICATION_V2_CREDIT2_ENABLED = "pushNotificationsV2";
    private static final String PROPERTY_TOPICS = "topics";
    private static final String PROPERTY_CHECKOUT = "checkout";
    private static final String PROPERTY_PAYMENT = "payment";
    private static final String PROPERTY_MY_ACCOUNT = "my-account-menu";
    private static final String PROPERTY_MY_ACCOUNT_DEFINITION = "menuDefinition";
    private static final String PROPERTY_ADOBE = "adobe-services";
    private static final String PROPERTY_TARGET_DISABLE = "targetEnabled";
    private static final String PROPERTY_ENABLE_RECENTLY_VIEW = "isEnableRecentlyViewed";
    private static final String PROPERTY_UPDATE_VERSION = "updateVersion";
    private static final String PROPERTY_SHOW_NOTIFICATION = "showAdoptionNotification";
    private static final String PROPERTY_SHOW_CLOSE_NOTIFICATION = "viewNotificationClose";
    private static final String PROPERTY_FEATURE_FLAGS = "featureFlags";
    private static final String PROPERTY_SPONSORED_ANDROID = "sponsoredAndroid";
    private static final String PROPERTY_FLAGS = "flags";
    private static final String PROPERTY_DYNAMICS_KEYS = "dynamic_keys";
    private static final String PROPERTY_LOWERTAB = "modelTabV3";
    private static final String PROPERTY_INVENTORY = "inventario_geolocalizado";
    private static final String PROPERTY_INVENTORY_ENABLE = "is_enable";
    private static final String PROPERTY_GIFT_REGISTRY = "gift_registry";
    private static final String PROPERTY_GIFT_REGISTRY_CONFIRM_ACCOUNT = "confirm_account_enable";
    private static final String CUSTOM_CAT_IDS = "customCatIds";
    private static final String PROPERTY_CATEGORIES_AS_BLP = "categories-as-blp";
    private static final String PROPERTY_PAYMENT_METHOD_SPEI = "cieTransfer-enable";

    private static final String PROPERTY_AUTHENTICATION_INTENTS = "authentication_intents";

    private static final String PROPERTY_PAYMENT_METHOD_CIE = "cie-enable";
    private static final String PROPERTY_SHOPPING_BAG = "shopping_bag";
    /**
     * Starts as an empty map from the constructor. Each callback on shapp/orderHistory then
     * replaces it as a whole, and the snapshot of an absent node yields null.
     */
    private Map<String, String> mapOrderHistory;
    /**
     * The constructor creates this list before registerDatabaseListeners runs, because
     * storesIdsDriveThru is constructed with this list object.
     */
    private ArrayList<String> storesIds;
    private static final String PROPERTY_CREDIT_APPLICATION = "credit-application";
    private static final String PROPERTY_CREDIT_APPLICATION_INT = "intentos";
    private static final String PROPERTY_CREDIT_APPLICATION_DATE = "fecha";
    private static final String PROPERTY_CREDIT_APPLICATION_BLO = "bloqueado";
    private static final String PROPERTY_CHANGE_PASSWORD_V2_ENABLED = "changePasswordAndroidEnabled";
    private static final String PROPERTY_CnC = "blockC&CDelivery";
    private static final String PROPERTY_CREDIT_CACHE_SHORT_TIME = "short-time-in-minutes";
    private static final String PROPERTY_RUC_CHECK_TIME_INTERVAL = "check-time-interval";
    private static final String PROPERTY_CHECKOUT_VALIDATE_OTP = "checkout-validate-otp";
    private static final String PROPERTY_CHECKOUT_ENABLE_ANDROID = "checkout-enable-android";
    private static final String PROPERTY_RUC_SWITCH = "switch";
    private static final String PROPERTY_CHECKOUT_ONEPAGE = "onepage";
    private static final String PROPERTY_RUC = "ruc";
    private static final String PROPERTY_ENABLE_RESTORE_COOKIES = "enableRestoreCookiesV2";
    private static final String PROPERTY_CACHE = "cache";

    private static final String PROPERTY_MARKETING_CLOUD = "marketingCloud";
    private static final String PROPERTY_MARKETING_CLOUD_IN_APP_MESSAGES_ENABLE = "inAppMessagesEnable";
    private static final String PROPERTY_MARKETING_CLOUD_PUSH_NOTIFICATIONS_ENABLE = "pushNotificationsEnable";
    private static final String PROPERTY_DELIVERY_EXPRESS_ENABLED = "deliveryExpressEnabled";

    //GWPonPDP
    private static final String PROPERTY_IS_GWP_ON_PDP_ENABLED = "isGwpOnPdpEnabled";
    private static final String PROPERTY_MY_PURCHASES = "my_purchases";
    private static final String PROPERTY_MY_SHOPPINGS_ENABLE = "my_shoppings_enable";
    private static final String PROPERTY_MY_SHOPPINGS_STORES_ENABLE = "my_shoppings_stores_enable";
    // facturacion
    private static final String PROPERTY_FACTURACION = "facturacion";


    // Grid carousells view
    private static final String PROPERTY_GRID_CAROUSELLS_VIEW_ENABLED = "GRIDCarousellsViewEnabled";

    // Mini pagos.
    private static final String PROPERTY_IS_MINIPAGOS_ENABLED = "isEnabledMiniPagos";

    /**
     * Keys under the private MyPrefs shared preferences. lifeTimeLocal stores when the rollout
     * percentage was last drawn, in epoch milliseconds, and userPercentageLocal stores the drawn
     * value from 1 to 99.
     */
    public static final String lifeTimeLocal = "LIFE_TIME_LOCAL";
    public static final String userPercentageLocal = "USER_PERCENTAGE_LOCAL";


    /**
     * Assigned in initRemoteConfig during construction; every get*RemoteConfiguration method
     * dereferences it.
     */
    private FirebaseRemoteConfig firebaseRemoteConfig;

    /**
     * Maps each Remote Config parameter the app reads to its key text. Callers pass a constant to
     * getString, getBoolean, getLong or getJsonRemoteConfiguration, which look the value up
     * through getId.
     */
    public enum RemoteConfiguration {

        RucOtpConfigError("ruc_checkout_config"),
        codeBarSBB("codeBarSBB"),
        RucOtpConfig("ruc_otp_checkout_config"),
        MacCategory("mac_category_id"),
        GiftWrapEnabled("gift_wrap_service_enabled"),
        GiftRegistryPdf("gift_registry_pdf_download_url"),
        FixedGiftCelebration("fixed_gift_celebration"),
        CASvalidate("switch_validateCAS"),
        GiftBenefitCelebrate("gift_benefits_celebrate"),
        GiftBenefitAll("gift_benefits_all"),
        FixedGiftAll("fixed_gift_all"),
        ModalWeb("modal_web"),
        PayPalPaymentEnabled("payment_method_paypal_enabled"),
        CiePaymentEnabled("payment_method_cie_enabled_v2"),
        InvoiceRegisterForeignEnabled("einvoice_register_foreign_enabled"),
        InvoiceRegisterAccreditEnabled("einvoice_register_accredit_enabled"),
        InvoiceConsultAccreditEnabled("einvoice_consult_accredit_enabled"),
        CybersourceOrgId("cybersource_org_id"),
        CybersourceMerchantId("cybersource_merchant_id"),
        InvoiceUrl("einvoice_web_url"),
        PDPExtraInformation("pdp_extra_information_enable"),
        MisComprasSBBEnabled("miscomprasSBB"),
        GetBuyAgainEnabled("getBuyAgain"),
        DevolutionCodeBarEnabled("devolutionCodeBar"),
        MisComprasWhatsappEnabled("isWhatsappEnabled"),
        DownloadableWebTerms("downloadable_web_terms"),
        AbandonedCartTime("abandoned_cart_assignation_time"),
        UrlVirtualInvitation("url_virtual_invitation"),
        UrlVirtualInvitationInactive("url_virtual_invitation_inactive"),
        UrlGiftsListEvent("url_gift_list_event"),
        UrlHelpGiftRegistry("url_help_gift_registry"),
        UrlEditTableOrganizer("url_edit_table_organizer"),
        TurnToClientId("client_id"),
        TurnToClientSecret("client_secret"),
        TurnToClientDefaultTokenType("client_turnto_token_type"),
        TurnToClientDefaultToken("client_turnto_token"),
        UrlThreeDS("url_open_pay"),
        UrlMinimunAmount("url_min_pieces"),
        UrlEDDRegister("fecha_estimada_entrega"),
        EDDRegisterActive("service_EDD_FB"),
        UrlHelpMarketPlace("url_help_market_place"),
        UrlGuatemala("url_guatemala"),
        SaleGuatemala("sale_guatemala"),
        EditAdressEnable("edit_address_enable"),
        UrlHelp("url_help"),
        UrlWarranty("url_warranty"),
        UrlConsolidate("url_consolidacion"),
        ClickAndCollectDriveThru("click_and_collect_drive_thru"),
        txtExpressDelivery("text_express_delivery"),
        viewMoreUrlOpenPay("view_more_url_open_pay"),
        customProductMobile("url_custom_product"),
        UrlTermsWallet("url_terms_wallet"),
        UrlPrivacyNoticeWallet("url_privacy_notice_wallet"),
        Tagueohost("tagueo_host"),
        AdobeappId("adobe_appId"),
        AdobeenvironmentId("adobe_environmentId"),
        UrlTermsCancellations("url_terms_cancellations"),
        NotificationsAppShareUrl("notificationsApp_share_url"),
        ShowInfoCancellationsOrders("show_info_cancellations_orders"),
        IvDates("iv_dates"),
        KeyPassphraseDates("key_passphrase_dates"),
        AESKEY("aes_key"),
        ShowAppReviewLimit("show_app_review_limit"),
        AppReviewMinDays("app_review_min_days"),
        SustentabilidadUrl("url_sustainability"),
        SecurityInfoUrl("url_security_info"),
        VinesCardEmployed("vines_card_employed"),
        UrlTermsAndConditionExEnt("terms_and_conditions_delivery_experience"),
        UrlFaqExEnt("faq_delivery_experience"),
        MonederosBlackhawk("monederos_blackhawk"),
        DeliveryExperienceTrackingUrl("delivery_experience_track_url"),
        CatViajesWebInternal("cat_viajes_web_internal"),
        HipotecaVerdeUrl("hipoteca_verde_url"),
        NotificationCenter2Enable("notificationCenter_2"),
        EwalletTitleLanding("ewallet_title_landing"),
        EwalletTitleLandingMed("ewallet_title_landing_med"),
        EwalletTitleLandingAccount("ewallet_title_landing_account"),
        EwalletButtonSubtitleInfo("ewallet_button_subtitle_info"),
        EwalletButtonSubtitleInfoMed("ewallet_button_subtitle_info_med"),
        EwalletButtonSubtitleInfoAccount("ewallet_button_subtitle_info_account"),
        EwalletButtonTitleInfo("ewallet_button_title_info"),
        EwalletButtonTitleInfoMed("ewallet_button_title_info_med"),
        EwalletButtonTitleInfoAccount("ewallet_button_title_info_account"),
        EwalletAlertPromoDisc("ewallet_alert_promotions_amount_discount"),
        EwalletAlertPromoDiscounted("ewallet_alert_promotions_amount_discounted"),
        EwalletDiscRefundCash("ewallet_disclaimer_refound_cash_transfer"),
        DiscTermsCondLink("disclaimer_tems_conditions_link"),
        AlertRefundMod("alert_refound_amount_modified_pieces"),
        EwalletDiscRefund("ewallet_disclaimer_refound_consult"),
        DiscExternalRefund("diclaimer_external_cards_refound_time"),
        OpenPayKeyA("alert_refound_amount_modified_pieces"),
        DisclaimerPaypal("disclaimer_paypal"),
        CookiesToSave("cookies_to_save"),
        Auth0Domain("domain_auth0"),
        Auth0ClientId("client_id_auth0_android"),
        Auth0LogoutUrl("logout_auth0_url"),
        AssetsProtocol("assets_protocol"),
        AssetsHost("assets_host"),
        ConditionTermsPath("conditions_terms_path"),
        RUCUpdate("ruc_notification_config"),
        Salesforce_password("salesforce_password"),
        Salesforce_username("salesforce_username"),
        Salesforce_url_api("salesforce_url_api"),
        EddASAMessage("eddASAMessage"),
        CfdiCatalog("cfdiCatalog"),
        InvoiceCountries("invoiceCountries"),
        SomsOrderStatusDelivered("soms_order_status_delivered"),
        OrdersWhatsappHelpMessage("orders_whatsapp_help_message"),
        OrdersWhatsappNumber("orders_whatsapp_number"),
        InstalacionesEstados("instalaciones_estados"),
        InstalacionesDepartamentos("instalaciones_departamentos"),
        UrlCalificaInstalacion("url_califica_instalacion"),
        UrlShoppingsTherms("url_shoppings_therms"),
        UrlShoppingsFaqs("url_shoppings_faqs"),
        NoHitDependetNum("no_hit_dependet_num"),
        NoHitHouseTime("no_hit_house_time"),
        NoHitJobTimeYear("no_hit_job_time_year"),
        NoHitJobTimeMonth("no_hit_job_time_month"),
        AesKeyCheckout("aes_key_checkout"),
        RalmStatusKey("ralm_status_key"),
        ProtocolApiGee("backend_protocol_apigee"),
        HostApiGee("backend_host_apigee"),
        ApikeyApiGee("apikey_apigee"),
        ApikeyApiGeeCfdi("apikey_apigee_cfdi"),
        GetOption_GiftForOpening("mesa_regalos_giftForOpening_option"),
        Enable_GiftGivingPreference("mr_gift_giving_preferences"),
        UrlFaqFacturacion("url_faq_facturacion"),
        UrlOrderNumberHelp("url_order_number_help"),
        CfdiCatalog2022("cfdiCatalog2022"),
        TaxRegimens("taxRegimens"),
        BeaconsEnabled("beacons_enabled"),
        PocketMenos5CouponEnabled("pocketmenos5_coupon_enabled"),
        highlightedBrand("highlighted_brand"),
        PayPalAndOpenPayMethodEnabledForMKP("payment_method_paypal_enabled_for_MKP"),
        UrlPromotions("url_promotions"),
        experimentIdSearch("experimentId_Search"),
        UrlPrivacy("url_delete_account"),
        couponMessageError("couponMessageError"),
        couponMessageErrorZero("couponMessageErrorZero"),
        couponMessageRemove("couponMessageRemove"),
        couponMessageSuccess("couponMessageSuccess"),
        quantitySelectorDelayMillis("quantitySelectorDelayMillis"),
        MedaliaConfiguration("quizzes_medallia"),
        ShowMedallia("showMedallia_android"),
        HipotecaVerdeCategories("hipotecaverde_categories"),
        LiverpoolIdEnabled("LiverpoolIdEnabled"),
        urlCreateAccountActinver("urlCreateAccountActinver"),
        urlLoginActinver("urlLoginActinver"),
        SEARCH_SCANNER_AVAILABLE("search_scanner_available"),
        ShowModalFraud("show_modal_fraud"),
        UrlAssetsCredito2("url_assets_credit2"),
        GeocodeStates("geocode_state_match"),
        minAppVersionCredit("ANDminAppVersionCredit"),
        texts_notification_config_Credit("texts_notification_config_Credit"),
        showAdoptionNotificationAndCredit("showAdoptionNotificationAndCredit"),
        viewNotificationCloseAndCredit("viewNotificationCloseAndCredit"),
        urlEndpointCredit2("url_endpoint_credit_2"),
        applicationKey("application_key_android"),
        ProductFlags("product_flags"),
        ProductFlagsPdp("product_flags_pdp"),
        Auth0ConfirmChangePasswordFailed("auth0ConfirmChangePasswordfailed"),
        WebHostUrl("web_host_url"),
        WEB_HOST_URL_CHANGE_PASSWORD("web_url_change_password"),
        LabelPayPal("lblPayPal"),
        emiPromotionsEnabled("emiPromotionsEnabled"),
        OnBoarding("onboarding"),
        toolTipPersonalShopperEnabled("toolTipPersonalShopperEnabled"),
        isEnabledPersonalShopper("isEnabledPS"),
        isEnabledCookiePersonalShopper("isEnabledCookiePS"),
        isEnabledFlagValidationPS("isEnabledFlagValidation"),
        isEnabledWhitelistPS("isEnabledWLPS"),
        ShowCaseMaxDurationAutoDismiss("showCase_maxDurationAutoDismiss"),
        ShowCaseDaysBetweenShow("showCase_daysBetweenShow"),
        isUrlTermsMinipagos("url_terms_minipagos"),
        sponsoredAndroid("sponsoredAndroid"),
        SHOW_TOTAL_FIXED_PAYMENTS("showTotalFixedPayments"),
        SHOW_TOTAL_REGULAR_PROMOTIONS("showTotalRegularPromotions"),
        SHOW_TOTAL_MINI_PAYMENTS("showTotalMiniPayments"),
        URL_WEB_TERMS_AND_CONDITIONS("url_web_terms_and_conditions"),
        GroupByAreaAttr("groupByAreaAttr"),
        ChipOnPlpEnabled("chipsOnPlpEnabled"),
        ChipsMaxLimit("chipsMaxLimit"),
        IsEnabledZaldeNex("isEnabledZaldeNex"),
        ENABLED_MINIPAGOS("enabledMinipagos"),
        IsMiniPagosGreenCard("minipagosGreenCard"),
        isBrandSegmentationEnabled("brandSegmentationEnabled"),
        GENERATE_INVOICE_DATE("generate_invoice_date"),
        enableAlertInternationalProduct("enableAlertInternationalProduct"),
        menuLevelRetryCount("callMenuLevelRetryCount"),
        GIFT_PHASE_2("giftsPhase2"),
        MsiGiftEnabled("msiGiftEnabled"),
        invoiceRedesignEnable("invoiceRedesignEnable"),
        creditCardTourEnable("creditCardTourEnable"),
        NormalizedSizeEnabled("isNormalizedSizeOn"),
        enableUGC("enableUGC"),
        enableUGCBlp("enableUGCBlp"),
        enableUGCClp("enableUGCClp"),
        enableUGCHome("enableUGCHome"),
        enableUGCPdp("enableUGCPdp"),
        isAutoPlayEnabled("isAutoPlayEnabled");
        /**
         * Remote Config parameter key, set once by the constructor and returned unchanged by
         * getId.
         */
        private String id;
        public String getId() {
            return id;
        }
        RemoteConfiguration(@NonNull String id) {
            this.id = id;
        }
    }

    /**
     * Created lazily by getInstance and cleared by disposeInstance.
     */
    private static FirebaseManager instance;

    /**
     * Each typed listener holds the latest value of one database node. They are created in
     * registerDatabaseListeners, so they stay null when no root reference was obtained, and
     * getters without a try/catch then throw NullPointerException.
     */
    private NamedValueEventListener<Boolean> newLoginListener;
    private NamedValueEventListener<String> newServicePifListener;
    private NamedValueEventListener<Boolean> facebookLoginListener;
    private NamedValueEventListener<Boolean> enableRestoreCookiesListener;
    private NamedValueEventListener<Boolean> isEnabledAuth0;
    private NamedValueEventListener<Boolean> isEnabledChangePaswd;
    private NamedValueEventListener<Boolean> isEnabledGarantia;
    private NamedValueEventListener<Boolean> isEnabledSostenibilidad;
    private NamedValueEventListener<Boolean> isEnabledGiftTable;
    private NamedValueEventListener<Boolean> isWalletEnabled;
    private NamedValueEventListener<Boolean> fulFillEnabled;
    private NamedValueEventListener<Boolean> storeEnabledListener;
    private NamedValueEventListener<Boolean> sponsoredAndroid;
    private NamedValueEventListener<Integer> storeUserPercentageListener;
    private NamedValueEventListener<Integer> storeUserPercentageCreditoListener;
    private NamedValueEventListener<Integer> storelifeTimeRandomUserListener,imageVersionListener;
    private NamedValueEventListener<Integer> authenticationIntentsListener;
    private NamedValueEventListener<String> storeDisabledMessageListener,oneLinkAppsFlyerListener;
    private NamedValueEventListener<Boolean> onePageCheckoutIsCouponsEnable;
    private NamedValueEventListener<Boolean> fitAnalyticsAvailableListener;
    private NamedValueEventListener<Boolean> freeShippingAvailableListener;
    private NamedValueEventListener<Boolean> pdpCallDefaulListener;
    private NamedValueEventListener<Boolean> phonePermissionRequiredListener;
    private NamedValueEventListener<Long> andVersionMinListener;
    private NamedValueEventListener<Boolean> androidListener;
    private NamedValueEventListener<Long> minVersionCodeListener;
    private NamedValueEventListener<Boolean> paymentMethodPaypal;
    private NamedValueEventListener<Boolean> paymentMethodCash;
    private NamedValueEventListener<Boolean> viewNotificationClose;
    private NamedValueEventListener<Boolean> showAdoptionNotification;
    private NamedValueEventListener<Boolean> walletAvailableListener;
    private NamedValueEventListener<Boolean> localBagEnabledEventListener;
    private NamedValueEventListener<Boolean> speiPaymentOnCreditEnabled;
    private NamedValueEventListener<Boolean> packageApplied;
    private NamedValueEventListener<Boolean> paymentMethodCie;
    private NamedValueEventListener<Boolean> paymentMethodSpei;
    private NamedValueEventListener<Boolean> paymentTransferWallet;
    /**
     * Starting value (true) for several Boolean flags below. Those features read as on until their
     * database callback replaces the value.
     */
    private final Boolean isCallDefault = true;
    private NamedValueEventListener<Boolean> newPaypal;
    private NamedValueEventListener<Boolean> walletEnable;
    private NamedValueEventListener<Boolean> walletMyAccountEnable;
    private NamedValueEventListener<Boolean> activatePushNotificationCredit2Listener;
    private NamedValueEventListener<Boolean> activeScrapingMethod;
    private NamedValueEventListener<Boolean> isNewFlowSelActive;
    private NamedValueEventListener<Boolean> medAvailable;
    private NamedValueEventListener<Boolean> isNativePifActive;
    private NamedValueEventListener<Boolean> optionsMed;
    private NamedValueEventListener<Boolean> isEnablePuntosBBVA;
    private NamedValueEventListener<Boolean> saleGuatemala;
    private NamedValueEventListener<Integer> minutesTimeToSyncEventListener;
    private NamedValueEventListener<String> lblPayPal;
    private NamedValueEventListener<Long> timeMillisToShowInAppReviewListener;
    private NamedValueEventListener<Integer> expirationDateListener;
    private NamedValueEventListener<Boolean> blockCnCDelivery;
    private NamedValueEventListener<Boolean> blockCnCDriveThru;
    private NamedValueEventListener<Integer> shortTimeCache;
    private NamedValueEventListener<Boolean> checkoutEnableAndroid;
    private NamedValueEventListener<Boolean> checkoutValidateOtp;
    private NamedValueEventListener<Integer> checkTimeInterval;
    /**
     * Set in initFirebase. signIn uses it for custom-token sign-in and singOut signs out through
     * it.
     */
    public FirebaseAuth firebaseAuth;
    private  NamedValueEventListener<Boolean> isFacturacionVersion4;
    /**
     * Predicate for getWebHostUrl: it accepts only the map entry whose key equals PRO,
     * case-sensitive, so an entry keyed pro or Pro is skipped.
     */
    Function<Map.Entry<String,String>,Boolean>urlFunction = (data)-> data.getKey().equals("PRO");

    /**
     * Written by the listener on shapp/my-account-menu/changePasswordAndroidEnabled; false until
     * then, and false whenever that node is missing or not true.
     */
    private  boolean isChangePasswordV2Enabled = false;

    /**
     * Instance of Firebase Database
     */
    private FirebaseDatabase firebaseDatabase;

    /**
     * Instance of Firebase Firestore
     */
    private FirebaseFirestore firebaseFirestore;

    /**
     * Firebase Database Reference
     */
    private DatabaseReference databaseReference;

    /**
     * Last result of getPercentageUser. -1 is the marker for "nothing stored yet" in shared
     * preferences and triggers a fresh draw.
     */
    private int percentageUser = -1;

    /**
     * Written by the listener on shapp/browse/GRIDCarousellsViewEnabled; a cancelled listener sets
     * it to false.
     */
    private  boolean gridCarousellsViewEnabled = false;

    /**
     * Kept in a field, unlike most anonymous listeners here. It writes isEnableRecentlyViewValue
     * from shapp/browse/isEnableRecentlyViewed.
     */
    private ValueEventListener isEnableRecentlyViewListener;
    /**
     * Listener for MyAccount/Invoice
     */
    private NamedValueEventListener<Boolean> invoiceEnabledListener;

    /**
     * List of blocked product ids
     */
    private final ArrayList<String> productsBlackList;

    /**
     * List of categories as blp.
     */
    private final ArrayList<String> categoriesAsBlp;

    /**
     * List of blocked universal links
     */
    private final ArrayList<String> urlsBlocked;


    /**
     *  URLS blocked
     */
    private SimpleArrayChildEventListener urlsBlockedListener;

    /**
     * List of improper words
     */
    private ArrayList<String> arrImproperWords;

    /**
     * Listener for Credit Application
     * */
    private  NamedValueEventListener<CreditApplicationElement> creditApplicationListListener;

    /**
     *  Products black list element
     */
    private SimpleArrayChildEventListener productsBlackListListener;

    /**
     *  categories as blp element
     */
    private SimpleArrayChildEventListener categoriesAsBlpListener;

    /**
     * Version keys listener.
     */
    private NamedValueEventListener<Map<String,Object>> versionKeysListener;

    /**
     * Product flags
     */
    private Map<String, String> mapFlags;
    /**
     * Parsed from Remote Config on first use by getProductFlags and then kept. A later Remote
     * Config activation does not cause a reparse while the field is non-null.
     */
    private ProductFlags productFlags;
    private ProductFlags productFlagsPdp;

    private ArrayList<Object> menuAccountItems;

    private NamedValueEventListener<Boolean> targetDisable;

    /**
     * Custom category ids
     */
    private final ArrayList<String> customCatIds;
    /**
     * Filled by topicCatalogEventListener from shapp/notificationsPreferences/topics. getTopics
     * hands out this same list object, so holders see later changes to it.
     */
    private final ArrayList<TopicCatalogElement> topicCatalogElements;
    private TopicCatalogEventListener topicCatalogEventListener;
    private CountriesCatalogEventListener invoiceCountriesCatalogEventListener;
    private ArrayList<CountriesCatalogElement> invoiceCountriesCatalogList;
    private CfdiCatalogEventListener cfdiCatalogEventListener;
    private ArrayList<CfdiCatalogElement> cfdiCatalogList;
    private SimpleArrayChildEventListener storesIdsDriveThru;
    private SimpleArrayChildEventListener customCatIdsListener;
    private NamedValueEventListener<Boolean> headerPDPDisable;
    private NamedValueEventListener<Boolean> blockPDPItr;
    private NamedValueEventListener<String> messageCnCBlocked;
    /**
     * Set and read only by callers through the setter and getter; no listener in this class fills
     * it.
     */
    private SellersFirestoreModel objFirestoreSeller;
    /**
     * Starts as an empty ModelTabDto, so getModelTabDto returns an object until setModelTabDto
     * replaces it.
     */
    private ModelTabDto modelTabStructure = new ModelTabDto();
    /**
     * isNewFlowSelV2Active changes only through setSelV2. isNewHome, enableMyShoppings,
     * enableMyShoppingsStores and enablePushNotificationsMC start true and are overwritten by
     * their database callbacks. isDatesEnabled keeps its starting true because nothing in this
     * class writes it.
     */
    private Boolean isNewFlowSelV2Active = isCallDefault;
    private  Boolean isNewHome = isCallDefault;
    private Boolean isNewPLP = false;
    private Boolean isExpressPLP = false;
    private Boolean isDeliveryExpress = false;
    /**
     * Changed only through setEnableFulFill; unrelated to the fulFillEnabled database listener
     * read by getFulfillEnable.
     */
    private Boolean enableFulFill = false;
    private Boolean enableMyShoppings = isCallDefault;
    private Boolean enableMyShoppingsStores = isCallDefault;
    private  Boolean isDatesEnabled = isCallDefault;
    /**
     * Written by the listener on shapp/marketingCloud/inAppMessagesEnable; false until the node
     * reports true.
     */
    private Boolean enableInAppMessagesMC = false;
    private Boolean enablePushNotificationsMC = isCallDefault;
    /**
     * Written by the listener on shapp/browse/isGwpOnPdpEnabled; false on a missing node or a
     * cancelled listener.
     */
    private Boolean isGwpOnPdpEnabled = false;
    //Mini pagos.
    private boolean isEnabledMiniPagos = false;

    public FirebaseDatabase getFirebaseDatabase() {
        return firebaseDatabase;
    }

    public FirebaseFirestore getFirebaseFirestore() {
        return firebaseFirestore;
    }

    /**
     * Root reference of the database. It is null when initFirebase failed, and in that case
     * registerDatabaseListeners created no listeners at all.
     */
    public DatabaseReference getDatabaseReference() {
        return databaseReference;
    }

    /**
     * No null guard: throws NullPointerException when the listeners were never created. Otherwise
     * returns the current shapp/statusStore/storeEnable value unchanged.
     */
    public  Boolean isStoreEnabled() {
        return storeEnabledListener.getProperty();
    }

    /**
     * Threshold from shapp/waitingRoom/android; validatePercentage treats null as 100.
     */
    public  Integer getUserPercentage() {
        return storeUserPercentageListener.getProperty();
    }

    /**
     * Threshold from shapp/waitingRoomCredito/androidUserPercentage; validateCreditoPercentage
     * treats null as 100.
     */
    public  Integer getUserPercentageCredito() {
        return storeUserPercentageCreditoListener.getProperty();
    }

    /**
     * Lifetime in minutes of the stored random percentage, read from
     * shapp/waitingRoom/minLifetimeRandom; getPercentageUser substitutes 10 when it is null.
     */
    public  Integer getStorelifeTimeRandomUser() {
        return storelifeTimeRandomUserListener.getProperty();
    }
    public  Boolean isLoginNew() {
        // The catch turns a null listener or a failed read into false. A null value is returned as
        // null because the return type is boxed.
        try {
            return newLoginListener.getProperty();
        } catch (Exception e){
            return false;
        }
    }

    public Boolean isNewLogin() {
        // Returns false without consulting the database; isLoginNew is the method that reads
        // shapp/is_new_login.
        return false;
    }

    public  String urlServicePif() {
        // Returns the URL held by shapp/url_services_pif. A blank string is substituted only when
        // reading the listener throws, not when the value is null.
        try {
            return newServicePifListener.getProperty();
        } catch (Exception e){
            return "";
        }
    }

    public Boolean isFacebookEnabled() {
        try {
            return facebookLoginListener.getProperty();
        } catch (Exception e){
            return false;
        }
    }
    /**
     * Returns true without consulting invoiceEnabledListener, which is attached to the root
     * einvoice-enabled node.
     */
    public Boolean isInvoiceEnabled() {
        return true;
    }
    public String getUrlCreateAccountActinver(){
        return getStringRemoteConfiguration(RemoteConfiguration.urlCreateAccountActinver);
    }

    public String getUrlLoginActinver(){
        return getStringRemoteConfiguration(RemoteConfiguration.urlLoginActinver);
    }

    /**
     * The method returns a primitive, so unboxing a null value throws inside the try. A null
     * listener and an unset shapp/checkout/couponsEnable node therefore both yield true.
     */
    public boolean isOnePageCouponsEnable() {
        try {
            return onePageCheckoutIsCouponsEnable.getProperty();
        } catch (Exception e){
            return true;
        }
    }

    /**
     * Reads shapp/updateVersion/viewNotificationClose. A missing listener yields true, but a null
     * value passes through because the return type is boxed.
     */
    public Boolean showClose() {
        try {
            return viewNotificationClose.getProperty();
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Reads shapp/updateVersion/showAdoptionNotification; false when the listener is missing, and
     * null passes through as null.
     */
    public Boolean showUpdateNotification() {
        try {
            return showAdoptionNotification.getProperty();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads shapp/updateVersion/androidMinVersionCode. Null both when the node is unset and when
     * the listener is missing, so callers must null-check before comparing.
     */
    public Long getMinVersionCode() {
        try {
            return minVersionCodeListener.getProperty();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * No null guard; the value comes from shapp/browse/headerPDPDisable.
     */
    public Boolean isHeaderPDPDisable() {
        return headerPDPDisable.getProperty();
    }


    /**
     * Returns the value of the targetEnabled node as is, with no null guard.
     */
    public Boolean isTargetDisable() {
        return targetDisable.getProperty();
    }

    /**
     * True until shapp/browse/isNewHome reports. After that it is true only when the node holds
     * true, and a cancelled listener forces false.
     */
    public Boolean getIsNewHome(){return isNewHome;}

    public boolean isEnableRecentlyView() {
        return isEnableRecentlyViewValue;
    }

    /**
     * False until shapp/browse/isNewPLPV2 reports true; a missing node or a cancelled listener
     * keeps it false.
     */
    public Boolean getIsNewPLP(){
        return isNewPLP;
    }

    public boolean getIsBrandSegmentationEnabled() {
        return getBooleanRemoteConfiguration(RemoteConfiguration.isBrandSegmentationEnabled);
    }

    /**
     * Driven by shapp/browse/deliveryExpressPlpEnabledV2, the same node
     * isDeliveryExpressPlpEnabled lets callers watch themselves.
     */
    public  Boolean getIsExpressPLP(){
        return isExpressPLP;
    }

    /**
     * Starts true and follows shapp/my_purchases/my_shoppings_enable once it reports; a cancelled
     * listener forces false.
     */
    public Boolean getEnableMyShoppings(){
        return enableMyShoppings;
    }

    public Boolean getEnableInAppMessagesMC(){
        return enableInAppMessagesMC;
    }
    /**
     * Starts true and follows shapp/my_purchases/my_shoppings_stores_enable; a cancelled listener
     * forces false.
     */
    public Boolean getEnableMyShoppingsStores(){
        return enableMyShoppingsStores;
    }

    /**
     * Determine if location dates is available
     * @return
     */
    public Boolean isCitasEnabled() {
        // Returns the starting value of isDatesEnabled, which is true, since nothing in this class
        // updates that field.
        return isDatesEnabled;
    }

    /**
     * Reads shapp/browse/edd/pdpCallsDefaultValues; false only when the listener is missing or the
     * read throws.
     */
    public Boolean isPdpCallDefault() {
        try {
            return pdpCallDefaulListener.getProperty();
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * No null guard; reads shapp/checkout/delivery/blockC&CDriveThru.
     */
    public Boolean getBlockCnCDriveThru() {
        return blockCnCDriveThru.getProperty();
    }

    /**
     * Reads shapp/browse/fitAnalytics/fitAnalyticsAvailable, falling back to false on a missing
     * listener.
     */
    public Boolean isFitAnalyticsAvailable() {
        try {
            return fitAnalyticsAvailableListener.getProperty();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads the Remote Config parameter sponsoredAndroid, not the database listener attached to
     * shapp/featureFlags/sponsoredAndroid.
     */
    public boolean isSponsored() {
        return getBooleanRemoteConfiguration(RemoteConfiguration.sponsoredAndroid);
    }

    /**
     * BooleanUtils.isTrue maps a null value to false, but a null listener still throws because
     * there is no try here.
     */
    public Boolean isFreeShippingAvailableListener() {
        return BooleanUtils.isTrue(freeShippingAvailableListener.getProperty());
    }

    /**
     * Reads the root cie-enable node. The primitive return type makes a null value fail unboxing,
     * so an unset node gives false just like a missing listener.
     */
    public  boolean isMethodCieEnabled(){
        try {
            return paymentMethodCie.getProperty();
        }catch (Exception e){
            return false;
        }
    }

    /**
     * A missing listener gives the false default constant. A null value at
     * shapp/credit/speiPaymentOnCreditEnabled is returned as null because the return type is
     * boxed.
     */
    public  Boolean isSpeiPaymentOnCreditEnabled(){
        try {
            return speiPaymentOnCreditEnabled.getProperty();
        }catch (Exception e){
            return SPEI_PAYMENT_ON_CREDIT_ENABLED_DEFAULT_VALUE;
        }
    }

    /**
     * Reads the root isPackageApplied node; an unset node or a missing listener gives false
     * through the unboxing failure.
     */
    public  boolean isPackageApplied(){
        try {
            return packageApplied.getProperty();
        }catch (Exception e){
            return false;
        }
    }

    /**
     * Reads the root cieTransfer-enable node; unlike most payment flags, an unset node or a
     * missing listener gives true.
     */
    public  boolean isMethodSpeiEnabled(){
        try {
            return paymentMethodSpei.getProperty();
        }catch (Exception e){
            return true;
        }

    }

    /**
     * Reads shapp/checkout/payment/walletTransfer-enable; false when unset or when the listener is
     * missing.
     */
    public  boolean isTransferWalletEnabled(){
        try {
            return paymentTransferWallet.getProperty();
        }catch (Exception e){
            return false;
        }

    }

    /**
     * Reads shapp/checkout/optionsMed; false when unset or when the listener is missing.
     */
    public  boolean isOptionsMed(){
        try {
            return optionsMed.getProperty();
        }catch (Exception e){
            return false;
        }

    }

    /**
     * Reads the points flag under shapp/checkout; false when unset or when the listener is
     * missing.
     */
    public  boolean isEnablePuntosBBVA(){
        try {
            return isEnablePuntosBBVA.getProperty();
        }catch (Exception e){
            return false;
        }

    }

    /**
     * Reads shapp/checkout/walletEnableV2, the same node as getIsEnabledWalletV2; false when
     * unset.
     */
    public  boolean isWalletCheckoutActive() {
        try {
            return walletEnable.getProperty();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads shapp/my-account-menu/showMedMenuV2; false when unset or when the listener is missing.
     */
    public  boolean isWalletMyAccountEnable() {
        try {
            return walletMyAccountEnable.getProperty();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads shapp/credit/wallet/medAvailableV2; false when unset or when the listener is missing.
     */
    public  boolean isMedCreditAvailable() {
        try {
            return medAvailable.getProperty();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads the root cash-payment flag node attached in registerDatabaseListeners; an unset node
     * or a missing listener gives true.
     */
    public  boolean isMethodCashEnabled(){
        try {
            return paymentMethodCash.getProperty();
        }catch (Exception e){
            return true;
        }
    }

    /**
     * Reads the payment flag under shapp/checkout/payment; an unset node or a missing listener
     * gives true.
     */
    public  boolean isNewPaypal(){
        try {
            return newPaypal.getProperty();
        }catch (Exception e){
            return true;
        }
    }

    /**
     * Comes from Remote Config, not from the database label listener registered under
     * shapp/checkout/payment with the same key.
     */
    public  String getLblPayPal(){
        return getStringRemoteConfiguration(RemoteConfiguration.LabelPayPal);
    }

    /**
     * getBooleanRemoteConfiguration boxes a primitive, so the result is true only when the
     * activated or default value is true.
     */
    public boolean isEnableAlertInternationalProduct(){
        return BooleanUtils.isTrue( getBooleanRemoteConfiguration(RemoteConfiguration.enableAlertInternationalProduct)) ;
    }

    /**
     * Reads shapp/credit/wallet/digitalWalletAvailable; an unset node or a missing listener gives
     * true.
     */
    public  boolean getPropertyWalletAvailable(){
        try {
            return walletAvailableListener.getProperty();
        }catch (Exception e){
            return true;
        }
    }

    public int getMenuLevelRetryCount() {
        try {
            // The Remote Config long is narrowed to int, which keeps only the low 32 bits:
            // 4294967297 becomes 1. Any exception gives 0 retries.
            var number = getLongRemoteConfiguration(RemoteConfiguration.menuLevelRetryCount);
            return number != null ? number.intValue() : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * True only when the Remote Config value invoiceRedesignEnable is true.
     */
    public boolean isInvoiceRedesignEnabled() {
        return BooleanUtils.isTrue(getBooleanRemoteConfiguration(RemoteConfiguration.invoiceRedesignEnable));
    }

    public boolean isGiftPhase2() {
        return BooleanUtils.isTrue(getBooleanRemoteConfiguration(RemoteConfiguration.GIFT_PHASE_2));
    }

    /**
     * No null guard; returns the shapp/statusStore/storeMessage text.
     */
    public String getStoreDisabledMessage() {
        return storeDisabledMessageListener.getProperty();
    }

    /**
     * Decides whether this build may run. True when shapp/statusStore/configuration/android is
     * true or unset. When it is false, only builds whose versionCode is below
     * shapp/statusStore/configuration/andVersionMin are reported as disabled.
     */
    public  Boolean isAndroidEnable(){
        boolean isAndroid = true;
        // A null value leaves isAndroid at its default true, so an unset flag never blocks. A null
        // listener throws here, outside the try below.
        if (androidListener.getProperty() != null){
            if (androidListener.getProperty()) {
                isAndroid = true;
            }else {
                isAndroid = false;
            }
        }
        if (isAndroid) {
            return true;
        }
        // The flag is off: only versions below the configured minimum are disabled
        try {
            // Example: versionCode 120 with andVersionMin 150 returns false, and with
            // andVersionMin 100 returns true. An unset minimum compares the version with itself
            // and returns true.
            Context context = AppContext.getInstance().getContext();
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Long longVal = (long) pInfo.versionCode;

            Long paramAndrVersion;
            if (andVersionMinListener.getProperty() != null)
                paramAndrVersion = andVersionMinListener.getProperty();
            else
                paramAndrVersion = longVal;

            if (longVal < paramAndrVersion) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Getter para Tiempo en milisegundos para mostrar In App review.
     * @return (@link Long)
     */
    public Long getTimeToShowInAppReview(){
       // No null guard; returns the shapp/timeMillisToShowInAppReview value, which can be null.
       return  timeMillisToShowInAppReviewListener.getProperty();
    }

    /**
     * Reads shapp/notificationsPreferences/expirationDate, giving 30 days when the node is unset
     * or the listener is missing.
     */
    public Integer getExpiracyDays(){
        try {
            Integer days = expirationDateListener.getProperty();
            return days!=null ? days : 30;
        } catch (Exception e){
            return  30;
        }
    }


    /**
     * Starts true and follows shapp/marketingCloud/pushNotificationsEnable; a cancelled listener
     * forces false.
     */
    public Boolean getEnablePushNotificationsMC() {
        return enablePushNotificationsMC;
    }

    /**
     * Getter para activar GwpOnPdp.
     * @return (@link Boolean)
     */
    public Boolean isGwpOnPdpEnabled(){return isGwpOnPdpEnabled;}

    /**
     * Remote config for Mini pagos.
     * @return
     */
    public boolean isEnabledMiniPagos(){return isEnabledMiniPagos;}

    /**
     * Indica si se mostrarán las carruseles cnn el nuevo diseño.
     * @return
     */
    public boolean isGridCarousellsViewEnabled(){return gridCarousellsViewEnabled;}


    /**
     * AppsFlyer OneLink value.
     *
     * @return {@link String}
     */
    public String getOneLinkAppsFlyer() {
        // No null guard; returns the text under shapp/universalLinks for that key.
        return oneLinkAppsFlyerListener.getProperty();
    }

    /**
     * Image version getter.
     * @return
     */
    public Integer getImageVersion(){
        // No null guard; the value comes from the root imageVersion node, not from under shapp.
        return imageVersionListener.getProperty();
    }


    /**
     * Returns the same list that productsBlackListListener edits, not a copy, so its contents
     * change as root IdsBlocked children arrive.
     */
    public ArrayList<String> getProductsBlackList() {
        return productsBlackList;
    }

    /**
     * Get the CustomCatId.
     * @return List<String>
     */
    public ArrayList<String> getCustomCatIds() {
        // Returns the list filled by customCatIdsListener from shapp/browse/customCatIds, not a
        // copy.
        return customCatIds;
    }

    /**
     * Returns the list filled by topicCatalogEventListener, not a copy.
     */
    public ArrayList<TopicCatalogElement> getTopics() {
        return topicCatalogElements;
    }

    public SellersFirestoreModel getObjFirestoreSeller() {
        return objFirestoreSeller;
    }

    public void setObjFirestoreSeller(SellersFirestoreModel objFirestoreSeller) {
        this.objFirestoreSeller = objFirestoreSeller;
    }

    /**
     * Holds the starting true until setSelV2 changes it; no database node drives this flag.
     */
    public boolean getSelV2() {
        return isNewFlowSelV2Active;
    }
    public void setSelV2(boolean status) {
        isNewFlowSelV2Active = status;
    }
    /**
     * Gets the categories shown as blp
     *
     * @return the categoriesAsBlp
     */
    public ArrayList<String> getCategoriesAsBlp() {
        // Returns the list filled from the root categories-as-blp node, not a copy.
        return categoriesAsBlp;
    }

    /**
     * Gets urlsBlocked
     *
     * @return the urlsBlocked
     */
    public ArrayList<String> getUrlsBlocked() {
        // Returns the list filled from the root universalLinksBlocked node, not a copy.
        return urlsBlocked;
    }

    /**
     * Parses the InvoiceCountries Remote Config JSON on every call; invoiceCountriesCatalogList is
     * not consulted. A parse exception yields the new empty list, while whatever Gson returns,
     * null included, is passed back as is.
     */
    public ArrayList<CountriesCatalogElement> getInvoiceCountriesCatalogList() {
        String valueInvoiceCountries = getInstance().getStringRemoteConfiguration(RemoteConfiguration.InvoiceCountries);
        Gson gson = new Gson();
        ArrayList<CountriesCatalogElement> rta = new ArrayList<>();
        try{
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // CountriesCatalogElement objects instead of generic maps.
            Type typeCountries = new TypeToken<ArrayList<CountriesCatalogElement>>() {}.getType();
            rta = gson.fromJson(valueInvoiceCountries,typeCountries);
        }catch (Exception e){
            return rta;
        }
        return rta;
    }

    /**
     * Written by isEnableRecentlyViewListener; false until the node reports true, and unchanged
     * when that listener is cancelled.
     */
    private boolean isEnableRecentlyViewValue = false;

    /**
     * The listener is attached to a credit-application child only by signIn or
     * updatecreditApplication. Before either runs, this returns whatever the unattached listener
     * holds; without database listeners it throws.
     */
    public CreditApplicationElement getCreditApplication() {return creditApplicationListListener.getProperty();}

    /**
     * Guarda la solicitud de credito del usuario.
     * @param userEmail, (String)
     * @param creditApplicationElement, (@link CreditApplicationElement)
     */
    public void setcreditApplication(String userEmail,CreditApplicationElement creditApplicationElement){
        // Replaces the whole object under credit-application/<userEmail>. Database keys may not
        // contain '.', so callers must pass a key already made safe, as signIn does by turning
        // dots into pipes.
        databaseReference.child(PROPERTY_CREDIT_APPLICATION).child(userEmail).setValue(creditApplicationElement);
    }

    /**
     * Actualiza los valores de la solicitud de credito del usuario.
     * @param token, (String)
     * @param creditApplicationElement, (@link CreditApplicationElement)
     */
    public void updatecreditApplication(String token, CreditApplicationElement creditApplicationElement){
        // The three fields are written one by one rather than as a whole object, so other children
        // stored under this token are left in place.
        databaseReference.child(PROPERTY_CREDIT_APPLICATION).child(token).child(PROPERTY_CREDIT_APPLICATION_DATE).setValue(creditApplicationElement.getFecha());
        databaseReference.child(PROPERTY_CREDIT_APPLICATION).child(token).child(PROPERTY_CREDIT_APPLICATION_INT).setValue(creditApplicationElement.getIntentos());
        databaseReference.child(PROPERTY_CREDIT_APPLICATION).child(token).child(PROPERTY_CREDIT_APPLICATION_BLO).setValue(creditApplicationElement.isBloqueado());
        //get value
        databaseReference.child(PROPERTY_CREDIT_APPLICATION).child(token).removeEventListener(creditApplicationListListener);
        // Removing the listener first keeps a single registration on this node. Re-attaching makes
        // Firebase deliver the node's current value again, so getCreditApplication catches up with
        // the writes above.
        databaseReference.child(PROPERTY_CREDIT_APPLICATION).child(token).addValueEventListener(creditApplicationListListener);
    }

    /**
     * Getter de validate OTP
     * @return
     */
    public Boolean getValidateOTP(){
        // No null guard; reads shapp/ruc/switch/checkout-validate-otp.
        return checkoutValidateOtp.getProperty();
    }

    /**
     * Getter de switch
     * @return
     */
    public Boolean getSwitchRuc(){
        // No null guard; reads shapp/ruc/switch/checkout-enable-android.
        return checkoutEnableAndroid.getProperty();
    }

    /**
     * Getter de check-time-interval
     * @return
     */
    public Integer getRucSwitchTimeInterval(){
        // No null guard; reads shapp/ruc/switch/check-time-interval.
        return checkTimeInterval.getProperty();
    }

    /**
     * Getter de short-time
     * @return
     */
    public Integer getCreditCacheShortTime(){
        // No null guard; reads shapp/credit/cache/short-time-in-minutes.
        return shortTimeCache.getProperty();
    }

    /**
     * Gets the order history map
     *
     * @return the mapOrderHistory
     */
    public Map<String, String> getMapOrderHistory() {
        // Empty map until the first shapp/orderHistory callback; null afterwards if that node is
        // absent.
        return mapOrderHistory;
    }

    /**
     * Gets the improper words
     *
     * @return the arrImproperWords
     */
    public ArrayList<String> getArrImproperWords() {
        // Null until the first callback on shapp/customizable/improperWords, since the constructor
        // does not create this list.
        return arrImproperWords;
    }

    /**
     * Empty map from the constructor until shapp/browse/flags reports; then the node's map, or
     * null when it is absent.
     */
    public Map<String, String> getMapFlags() {
        return mapFlags;
    }

    /**
     * Parses once and then caches. If the Remote Config text parses to null, the field stays null
     * and the next call parses again.
     */
    public ProductFlags getProductFlags() {
        if(Objects.isNull(productFlags)) {
            productFlags =  new Gson().fromJson(getStringRemoteConfiguration(RemoteConfiguration.ProductFlags), ProductFlags.class);
        }
        return productFlags;
    }

    public ProductFlags getProductFlagsPdp() {
        if(Objects.isNull(productFlagsPdp)) {
            productFlagsPdp =  new Gson().fromJson(getStringRemoteConfiguration(RemoteConfiguration.ProductFlagsPdp), ProductFlags.class);
        }
        return productFlagsPdp;
    }

    /**
     * Getter de blockCnCDelivery
     * @return
     */
    public Boolean getBlockCnCDelivery(){
        return blockCnCDelivery.getProperty();
    }


    /**
     * Null-safe: a missing listener, an unset shapp/checkout/delivery/blockPDPItr or any non-true
     * value gives false.
     */
    public boolean getBlockPDPItr() {
        if (Objects.isNull(blockPDPItr) || Objects.isNull(blockPDPItr.getProperty())) {
            return false;
        } else {
            return BooleanUtils.isTrue(blockPDPItr.getProperty());
        }

    }

    /**
     * Getter de messageCnCBlocked
     * @return
     */
    public String getMessageCnCBlocked() {
        return messageCnCBlocked.getProperty();
    }

    /**
     * Getter de minutesTimeSync
     *
     * @return
     */
    public Integer getMinutesTimeToSync(){
        // The default constant is used only when the listener was never created. An unset
        // shapp/shopping_bag/minutesTimeToSync node still returns null.
        if(Objects.isNull(minutesTimeToSyncEventListener)) {
            return Constants.DEFAULT_MINUTES_TIME_TO_SYNC_BAG;
        }
        return minutesTimeToSyncEventListener.getProperty();
    }


    /**
     * Getter local bag enabled
     *
     * @return
     */
    public Boolean getLocalBagEnabled()
    {

        // Gives false only for a missing listener; an unset shapp/shopping_bag/localBagEnabled
        // node returns null.
        if(Objects.isNull(localBagEnabledEventListener))
            return false;
        else
            return localBagEnabledEventListener.getProperty();

    }


    /**
     * Getter de push notification
     *
     * @return
     */
    public boolean getPushNotificationCredit2(){
        // Reads shapp/credit/wallet/pushNotificationsV2. The primitive return makes a null value
        // fail unboxing, which the catch turns into false.
        try {
            return activatePushNotificationCredit2Listener.getProperty();
        } catch (Exception e){
            return  false;
        }
    }

    /**
     * Returns the field, which starts as an empty ModelTabDto and changes only through
     * setModelTabDto.
     */
    public ModelTabDto getModelTabDto(){
        try {
            return modelTabStructure;
        }catch (Exception e){
            return null;
        }
    }

    public boolean isNotificationCenter2Enable(){
        return getBooleanRemoteConfiguration(RemoteConfiguration.NotificationCenter2Enable);
    }

    /**
     * Reads shapp/credit/flowSEL/activeScrapingMethod; an unset node or a missing listener gives
     * true.
     */
    public boolean isScrapingMethodActive() {
        try {
            return activeScrapingMethod.getProperty();
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Reads shapp/credit/flowSEL/newFlow; an unset node or a missing listener gives true.
     */
    public boolean isNewFlowSelActive() {
        try {
            return isNewFlowSelActive.getProperty();
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Reads shapp/credit/flowSEL with the space-ended key; an unset node or a missing listener
     * gives true.
     */
    public boolean isNativePifActive() {
        try {
            return isNativePifActive.getProperty();
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Each of these three total-display switches is true only when its Remote Config value is
     * true.
     */
    public boolean isShowTotalFixedPayments() {
        return BooleanUtils.isTrue(getBooleanRemoteConfiguration(RemoteConfiguration.SHOW_TOTAL_FIXED_PAYMENTS));
    }

    public boolean isShowTotalRegularPromotions() {
        return BooleanUtils.isTrue(getBooleanRemoteConfiguration(RemoteConfiguration.SHOW_TOTAL_REGULAR_PROMOTIONS));
    }

    public boolean isShowTotalMiniPayments() {
        return BooleanUtils.isTrue(getBooleanRemoteConfiguration(RemoteConfiguration.SHOW_TOTAL_MINI_PAYMENTS));
    }


    /**
     * Setter del ModelTabDto
     */
    public void setModelTabDto(ModelTabDto modelTabStructure){
        this.modelTabStructure = modelTabStructure;
    }

    /**
     * Same scheme as getInvoiceCountriesCatalogList: parses the CfdiCatalog Remote Config JSON on
     * each call. A parse exception gives an empty list, otherwise Gson's own result is returned.
     */
    public  ArrayList<CfdiCatalogElement> getCfdiCatalogList() {
        String valueCfdiCatalog = getInstance().getStringRemoteConfiguration(RemoteConfiguration.CfdiCatalog);
        Gson gson = new Gson();
        ArrayList<CfdiCatalogElement> rta = new ArrayList<>();
        try{
            Type typeCfdi = new TypeToken<ArrayList<CfdiCatalogElement>>() {}.getType();
            rta = gson.fromJson(valueCfdiCatalog,typeCfdi);
        }catch (Exception e){
            return rta;
        }
        return rta;
    }

    /**
     * Points at the same shapp/login/enableRestoreCookiesV2 node that enableRestoreCookiesListener
     * watches; callers attach their own listeners or read it directly.
     */
    public DatabaseReference getRestoreCookieReference(){
        return databaseReference.child(PROPERTY_SHAPP).child(PROPERTY_LOGIN).child(PROPERTY_ENABLE_RESTORE_COOKIES);
    }
    /**
     * Initialize Firebase services.
     */
    private void initFirebase() {
        // An exception clears both database fields. firebaseAuth and firebaseFirestore keep
        // whatever was assigned before the failure, so auth and Firestore can work without the
        // database.
        try {
            firebaseDatabase = FirebaseDatabase.getInstance();
            databaseReference = firebaseDatabase.getReference();
            firebaseAuth =  FirebaseAuth.getInstance();
            firebaseFirestore = FirebaseFirestore.getInstance();
            if(firebaseDatabase == null || databaseReference == null){
                databaseReference = null;
                firebaseDatabase = null;
            }
        } catch (Exception e) {
            databaseReference = null;
            firebaseDatabase = null;
        }
    }

    /**
     * Register listeners for Firebase Database updates
     */
    private void registerDatabaseListeners(){

        // Without a root reference this method returns before any listener exists. Every listener
        // field stays null and the unguarded getters will throw.
        if (databaseReference == null){
            return;
        }

        // Register for updates
        minutesTimeToSyncEventListener = new NamedValueEventListener<>(PROPERTY_MINUTES_TIME_TO_SYNC, Integer.class);
        // Sync interval for the shopping bag, read from shapp/shopping_bag/minutesTimeToSync.
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_SHOPPING_BAG)
                .child(PROPERTY_MINUTES_TIME_TO_SYNC).addValueEventListener(minutesTimeToSyncEventListener);
        localBagEnabledEventListener = new NamedValueEventListener<>(PROPERTY_LOCAL_BAG_ENABLED, Boolean.class);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_SHOPPING_BAG)
                .child(PROPERTY_LOCAL_BAG_ENABLED)
                .addValueEventListener(localBagEnabledEventListener);

        // The credit switches below all sit under shapp/credit, and the SEL ones further under
        // shapp/credit/flowSEL.
        activatePushNotificationCredit2Listener = new NamedValueEventListener<>(PROPERTY_NOTIFICATION_V2_CREDIT2_ENABLED, Boolean.class);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_CREDIT)
                .child(PROPERTY_WALLET)
                .child(PROPERTY_NOTIFICATION_V2_CREDIT2_ENABLED)
                .addValueEventListener(activatePushNotificationCredit2Listener);

        activeScrapingMethod = new NamedValueEventListener<>(PROPERTY_ACTIVE_SCRAPING_METHOD, Boolean.class);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_CREDIT)
                .child(PROPERTY_FLOW_SEL)
                .child(PROPERTY_ACTIVE_SCRAPING_METHOD)
                .addValueEventListener(activeScrapingMethod);

        isNewFlowSelActive = new NamedValueEventListener<>(PROPERTY_NEW_FLOW_SEL, Boolean.class);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_CREDIT)
                .child(PROPERTY_FLOW_SEL)
                .child(PROPERTY_NEW_FLOW_SEL)
                .addValueEventListener(isNewFlowSelActive);

        isNativePifActive = new NamedValueEventListener<>(PROPERTY_NATIVE_PIF, Boolean.class);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_CREDIT)
                .child(PROPERTY_FLOW_SEL)
                .child(PROPERTY_NATIVE_PIF)
                .addValueEventListener(isNativePifActive);

        // The three RUC switches are siblings under shapp/ruc/switch.
        checkoutEnableAndroid = new NamedValueEventListener<>(PROPERTY_CHECKOUT_ENABLE_ANDROID, Boolean.class);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_RUC)
                .child(PROPERTY_RUC_SWITCH)
                .child(PROPERTY_CHECKOUT_ENABLE_ANDROID)
                .addValueEventListener(checkoutEnableAndroid);

        checkoutValidateOtp = new NamedValueEventListener<>(PROPERTY_CHECKOUT_VALIDATE_OTP, Boolean.class);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_RUC)
                .child(PROPERTY_RUC_SWITCH)
                .child(PROPERTY_CHECKOUT_VALIDATE_OTP)
                .addValueEventListener(checkoutValidateOtp);

        checkTimeInterval = new NamedValueEventListener<>(PROPERTY_RUC_CHECK_TIME_INTERVAL, Integer.class);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_RUC)
                .child(PROPERTY_RUC_SWITCH)
                .child(PROPERTY_RUC_CHECK_TIME_INTERVAL)
                .addValueEventListener(checkTimeInterval);

        // Credit cache lifetime in minutes, under shapp/credit/cache.
        shortTimeCache = new NamedValueEventListener<>(PROPERTY_CREDIT_CACHE_SHORT_TIME, Integer.class);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_CREDIT)
                .child(PROPERTY_CACHE)
                .child(PROPERTY_CREDIT_CACHE_SHORT_TIME)
                .addValueEventListener(shortTimeCache);

        // Attached under shapp/login; getAuthenticationIntents falls back to 1 when it is null.
        authenticationIntentsListener = new NamedValueEventListener<>(PROPERTY_AUTHENTICATION_INTENTS, Integer.class);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_LOGIN)
                .child(PROPERTY_AUTHENTICATION_INTENTS)
                .addValueEventListener(authenticationIntentsListener);


        // The four delivery listeners are all created first and then attached under
        // shapp/checkout/delivery.
        blockCnCDelivery = new NamedValueEventListener<>(PROPERTY_CnC, Boolean.class);
        blockCnCDriveThru = new NamedValueEventListener<>(PROPERTY_CnC_DRIVE_THRU, Boolean.class);
        blockPDPItr = new NamedValueEventListener<>(PROPERTY_PDP_ITR, Boolean.class);
        messageCnCBlocked = new NamedValueEventListener<>(PROPERTY_STORES_CLOSED_MSG, String.class);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_CHECKOUT)
                .child(PROPERTY_DELIVERY)
                .child(PROPERTY_CnC)
                .addValueEventListener(blockCnCDelivery);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_CHECKOUT)
                .child(PROPERTY_DELIVERY)
                .child(PROPERTY_CnC_DRIVE_THRU)
                .addValueEventListener(blockCnCDriveThru);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_CHECKOUT)
                .child(PROPERTY_DELIVERY)
                .child(PROPERTY_PDP_ITR)
                .addValueEventListener(blockPDPItr);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_CHECKOUT)
                .child(PROPERTY_DELIVERY)
                .child(PROPERTY_STORES_CLOSED_MSG)
                .addValueEventListener(messageCnCBlocked);


        // Payment and wallet listeners are created here, assigned again further down, and attached
        // after that, so the attached instances are the later ones.
        paymentMethodCash = new NamedValueEventListener<>(PROPERTY_PAYMENT_METHOD_CASH, Boolean.class);
        paymentMethodSpei = new NamedValueEventListener<>(PROPERTY_PAYMENT_METHOD_SPEI, Boolean.class);
        paymentTransferWallet = new NamedValueEventListener<>(PROPERTY_PAYMENT_TRANSFER_WALLET, Boolean.class);
        walletEnable = new NamedValueEventListener<>(PROPERTY_WALLET_CHECKOUT_ENABLE, Boolean.class);
        walletMyAccountEnable = new NamedValueEventListener<>(PROPERTY_WALLET_MY_ACCOUNT_ENABLE, Boolean.class);
        medAvailable = new NamedValueEventListener<>(PROPERTY_WALLET_CREDIT_MED_ENABLE, Boolean.class);

        paymentMethodCie = new NamedValueEventListener<>(PROPERTY_PAYMENT_METHOD_CIE, Boolean.class);
        walletAvailableListener = new NamedValueEventListener<>(PROPERTY_WALLET_AVAILABLE, Boolean.class);
        newPaypal = new NamedValueEventListener<>(PROPERTY_PAYMENT_NEW_PAYPAL, Boolean.class);
        speiPaymentOnCreditEnabled = new NamedValueEventListener<>(PROPERTY_SPEI_PAYMENT_ON_CREDIT_ENABLED, Boolean.class);
        packageApplied = new NamedValueEventListener<>(PROPERTY_PACKAGE_APPLIED, Boolean.class);
        storeEnabledListener = new NamedValueEventListener<>(PROPERTY_STORE_ENABLE, Boolean.class);
        storeUserPercentageListener = new NamedValueEventListener<>(PROPERTY_ANDROID_PERCENTAGE, Integer.class);
        storeUserPercentageCreditoListener = new NamedValueEventListener<>(PROPERTY_USER_PERCENTAGE_CREDITO, Integer.class);
        storelifeTimeRandomUserListener = new NamedValueEventListener<>(PROPERTY_LIFE_TIME_RANDOM, Integer.class);
        newLoginListener = new NamedValueEventListener<>(PROPERTY_NEW_LOGIN, Boolean.class);
        newServicePifListener = new NamedValueEventListener<>(PROPERTY_URL_SERVICE_PIF, String.class);
        facebookLoginListener = new NamedValueEventListener<>(PROPERTY_LOGIN_FACEBOOK, Boolean.class);
        enableRestoreCookiesListener = new NamedValueEventListener<>(PROPERTY_ENABLE_RESTORE_COOKIES, Boolean.class);
        oneLinkAppsFlyerListener = new NamedValueEventListener<>(PROPERTY_URLS_BLOCKED_APPSFLYERS, String.class);
        storeDisabledMessageListener = new NamedValueEventListener<>(PROPERTY_STORE_MESSAGE, String.class);
        imageVersionListener = new NamedValueEventListener<>(PROPERTY_IMAGE_VERSION, Integer.class);
        // Child listeners receive the final list fields by reference. This is why the constructor
        // must create those lists before calling this method, or the listeners would get null.
        productsBlackListListener = new SimpleArrayChildEventListener(PROPERTY_IDS_BLOCKED, productsBlackList);
        customCatIdsListener = new SimpleArrayChildEventListener(CUSTOM_CAT_IDS, customCatIds);
        urlsBlockedListener = new SimpleArrayChildEventListener(PROPERTY_URLS_BLOCKED, urlsBlocked);
        // Created here but not attached; only signIn and updatecreditApplication attach it, under
        // a per-user credit-application child.
        creditApplicationListListener = new NamedValueEventListener<>(PROPERTY_CREDIT_APPLICATION, CreditApplicationElement.class);
        categoriesAsBlpListener = new SimpleArrayChildEventListener(PROPERTY_CATEGORIES_AS_BLP, categoriesAsBlp);
        topicCatalogEventListener = new TopicCatalogEventListener(PROPERTY_TOPICS, topicCatalogElements);
        invoiceEnabledListener = new NamedValueEventListener<>(PROPERTY_INVOICE_ENABLE, Boolean.class);
        paymentMethodCash = new NamedValueEventListener<>(PROPERTY_PAYMENT_METHOD_CASH, Boolean.class);
        paymentMethodSpei = new NamedValueEventListener<>(PROPERTY_PAYMENT_METHOD_SPEI, Boolean.class);
        paymentTransferWallet = new NamedValueEventListener<>(PROPERTY_PAYMENT_TRANSFER_WALLET, Boolean.class);
        optionsMed = new NamedValueEventListener<>(PROPERTY_OPTIONS_MED, Boolean.class);
        isEnablePuntosBBVA = new NamedValueEventListener<>(PROPERTY_IS_ENABLE_POINT_BBVA, Boolean.class);
        walletEnable = new NamedValueEventListener<>(PROPERTY_WALLET_CHECKOUT_ENABLE, Boolean.class);
        walletMyAccountEnable = new NamedValueEventListener<>(PROPERTY_WALLET_MY_ACCOUNT_ENABLE, Boolean.class);
        medAvailable = new NamedValueEventListener<>(PROPERTY_WALLET_CREDIT_MED_ENABLE, Boolean.class);
        paymentMethodPaypal = new NamedValueEventListener<>(PROPERTY_PAYMENT_METHOD_PAYPAL, Boolean.class);

        // These three flags sit directly under shapp, unlike most browse and checkout switches.
        isEnabledAuth0 = new NamedValueEventListener<>(PROPERTY_ENABLE_AUTH0, Boolean.class);
        databaseReference.child(PROPERTY_SHAPP).child(PROPERTY_ENABLE_AUTH0).addValueEventListener(isEnabledAuth0);
        isEnabledChangePaswd = new NamedValueEventListener<>(PROPERTY_ENABLE_CHANGE_PASSWORD, Boolean.class);
        databaseReference.child(PROPERTY_SHAPP).child(PROPERTY_ENABLE_CHANGE_PASSWORD).addValueEventListener(isEnabledChangePaswd);
        fulFillEnabled = new NamedValueEventListener<>(PROPERTY_FULFILL, Boolean.class);
        // Watches the same node callers can watch through isFulfillEnabled; getFulfillEnable reads
        // this listener.
        databaseReference.child(PROPERTY_SHAPP).child(PROPERTY_BROWSE).child(PROPERTY_FULFILL).addValueEventListener(fulFillEnabled);
        isEnabledGiftTable = new NamedValueEventListener<>(PROPERTY_ENABLE_GIFT_TABLE, Boolean.class);
        databaseReference.child(PROPERTY_SHAPP).child(PROPERTY_ENABLE_GIFT_TABLE).addValueEventListener(isEnabledGiftTable);

        // Same node as walletEnable further down, because both key constants hold the same text.
        isWalletEnabled = new NamedValueEventListener<>(PROPERTY_WALLET_V2, Boolean.class);
        databaseReference.child(PROPERTY_SHAPP).child(PROPERTY_CHECKOUT).child(PROPERTY_WALLET_V2)
                .addValueEventListener(isWalletEnabled);
        isEnabledGarantia = new NamedValueEventListener<>(PROPERTY_ENABLE_GARANTIA, Boolean.class);
        databaseReference.child(PROPERTY_SHAPP).child(PROPERTY_BROWSE).child(PROPERTY_ENABLE_GARANTIA)
                .addValueEventListener(isEnabledGarantia);
        isEnabledSostenibilidad = new NamedValueEventListener<>(PROPERTY_ENABLE_SOSTENIBILIDAD, Boolean.class);
        databaseReference.child(PROPERTY_SHAPP).child(PROPERTY_BROWSE).child(PROPERTY_ENABLE_SOSTENIBILIDAD)
                .addValueEventListener(isEnabledSostenibilidad);
        // Some listener fields are assigned again here. The attach calls below use these
        // instances.
        paymentMethodCie = new NamedValueEventListener<>(PROPERTY_PAYMENT_METHOD_CIE, Boolean.class);
        walletAvailableListener = new NamedValueEventListener<>(PROPERTY_WALLET_AVAILABLE, Boolean.class);
        newPaypal = new NamedValueEventListener<>(PROPERTY_PAYMENT_NEW_PAYPAL, Boolean.class);
        lblPayPal = new NamedValueEventListener<>(PROPERTY_PAYMENT_LBL_PAYPAL,String.class);
        timeMillisToShowInAppReviewListener = new NamedValueEventListener<>(PROPERTY_TIME_TO_SHOW_IN_APP_REVIEW, Long.class);
        expirationDateListener = new NamedValueEventListener<>(PROPERTY_EXPIRATION_DATE, Integer.class);
        speiPaymentOnCreditEnabled = new NamedValueEventListener<>(PROPERTY_SPEI_PAYMENT_ON_CREDIT_ENABLED, Boolean.class);
        packageApplied = new NamedValueEventListener<>(PROPERTY_PACKAGE_APPLIED, Boolean.class);
        storeEnabledListener = new NamedValueEventListener<>(PROPERTY_STORE_ENABLE, Boolean.class);
        storeUserPercentageListener = new NamedValueEventListener<>(PROPERTY_ANDROID_PERCENTAGE, Integer.class);
        storeUserPercentageCreditoListener = new NamedValueEventListener<>(PROPERTY_USER_PERCENTAGE_CREDITO, Integer.class);
        storelifeTimeRandomUserListener = new NamedValueEventListener<>(PROPERTY_LIFE_TIME_RANDOM, Integer.class);
        newLoginListener = new NamedValueEventListener<>(PROPERTY_NEW_LOGIN, Boolean.class);
        newServicePifListener = new NamedValueEventListener<>(PROPERTY_URL_SERVICE_PIF, String.class);
        facebookLoginListener = new NamedValueEventListener<>(PROPERTY_LOGIN_FACEBOOK, Boolean.class);
        enableRestoreCookiesListener = new NamedValueEventListener<>(PROPERTY_ENABLE_RESTORE_COOKIES, Boolean.class);
        oneLinkAppsFlyerListener = new NamedValueEventListener<>(PROPERTY_URLS_BLOCKED_APPSFLYERS, String.class);
        storeDisabledMessageListener = new NamedValueEventListener<>(PROPERTY_STORE_MESSAGE, String.class);
        andVersionMinListener = new NamedValueEventListener<>(PROPERTY_AND_VERSION_MIN, Long.class);
        androidListener = new NamedValueEventListener<>(PROPERTY_ANDROID, Boolean.class);
        imageVersionListener = new NamedValueEventListener<>(PROPERTY_IMAGE_VERSION, Integer.class);
        productsBlackListListener = new SimpleArrayChildEventListener(PROPERTY_IDS_BLOCKED, productsBlackList);
        customCatIdsListener = new SimpleArrayChildEventListener(CUSTOM_CAT_IDS, customCatIds);
        urlsBlockedListener = new SimpleArrayChildEventListener(PROPERTY_URLS_BLOCKED, urlsBlocked);
        creditApplicationListListener = new NamedValueEventListener<>(PROPERTY_CREDIT_APPLICATION, CreditApplicationElement.class);
        categoriesAsBlpListener = new SimpleArrayChildEventListener(PROPERTY_CATEGORIES_AS_BLP, categoriesAsBlp);
        topicCatalogEventListener = new TopicCatalogEventListener(PROPERTY_TOPICS, topicCatalogElements);
        invoiceEnabledListener = new NamedValueEventListener<>(PROPERTY_INVOICE_ENABLE, Boolean.class);
        // Fills storesIds from the root storesC&CDriveThru children.
        storesIdsDriveThru = new SimpleArrayChildEventListener(PROPERTY_STORESIDS_AVAILABLE_DRIVETHRU, storesIds);
        onePageCheckoutIsCouponsEnable = new NamedValueEventListener<>(PROPERTY_CHECKOUT_COUPONS_ENABLE, Boolean.class);
        // Coupon switch for one-page checkout, read back by isOnePageCouponsEnable.
        databaseReference.child(PROPERTY_SHAPP).child(PROPERTY_CHECKOUT).child(PROPERTY_CHECKOUT_COUPONS_ENABLE).addValueEventListener(onePageCheckoutIsCouponsEnable);
        fitAnalyticsAvailableListener = new NamedValueEventListener<>(PROPERTY_FITANALYTICS_AVAILABLE, Boolean.class);
        freeShippingAvailableListener = new NamedValueEventListener<>(PROPERTY_FREE_SHIPPING_AVAILABLE, Boolean.class);
        pdpCallDefaulListener = new NamedValueEventListener<>(PROPERTY_PDP_CALLS_DEFAULT, Boolean.class);
        fitAnalyticsAvailableListener = new NamedValueEventListener<>(PROPERTY_FITANALYTICS_AVAILABLE, Boolean.class);
        sponsoredAndroid = new NamedValueEventListener<>(PROPERTY_SPONSORED_ANDROID, Boolean.class);
        freeShippingAvailableListener = new NamedValueEventListener<>(PROPERTY_FREE_SHIPPING_AVAILABLE, Boolean.class);
        viewNotificationClose =  new NamedValueEventListener<>(PROPERTY_SHOW_CLOSE_NOTIFICATION,Boolean.class);
        showAdoptionNotification =  new NamedValueEventListener<>(PROPERTY_SHOW_NOTIFICATION,Boolean.class);
        minVersionCodeListener =  new NamedValueEventListener<>(PROPERTY_MIN_VERSION_CODE,Long.class);

        // Register for updates

        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_STATUS_STORE)
                .child(PROPERTY_STORE_ENABLE)
                .addValueEventListener(storeEnabledListener);
        // Listener fields whose names differ from their node: storeUserPercentageListener watches
        // shapp/waitingRoom/android, and storelifeTimeRandomUserListener watches
        // shapp/waitingRoom/minLifetimeRandom.
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_WAITING_ROOM)
                .child(PROPERTY_USER__WAITNINGROOM_ANDROID_PERCENTAGE)
                .addValueEventListener(storeUserPercentageListener);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_WAITING_ROOM)
                .child(PROPERTY_LIFE_TIME_RANDOM)
                .addValueEventListener(storelifeTimeRandomUserListener);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_USER_WAITNINGROOM_CREDITO)
                .child(PROPERTY_USER_WAITNINGROOM_CREDITO_ANDROID_PERCENTAGE)
                .addValueEventListener(storeUserPercentageCreditoListener);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_STATUS_STORE)
                .child(PROPERTY_STORE_MESSAGE)
                .addValueEventListener(storeDisabledMessageListener);
        // The minimum version and the android switch sit together under
        // shapp/statusStore/configuration; isAndroidEnable combines them.
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_STATUS_STORE)
                .child(PROPERTY_CONFIGURATION)
                .child(PROPERTY_AND_VERSION_MIN)
                .addValueEventListener(andVersionMinListener);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_STATUS_STORE)
                .child(PROPERTY_CONFIGURATION)
                .child(PROPERTY_ANDROID)
                .addValueEventListener(androidListener);
        databaseReference.child(PROPERTY_SHAPP).child(PROPERTY_UNIVERSAL_LINKS)
                .child(PROPERTY_URLS_BLOCKED_APPSFLYERS).addValueEventListener(oneLinkAppsFlyerListener);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_NEW_LOGIN)
                .addValueEventListener(newLoginListener);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_TIME_TO_SHOW_IN_APP_REVIEW)
                .addValueEventListener(timeMillisToShowInAppReviewListener);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_NOTIFICATION_PREFERENCE)
                .child(PROPERTY_EXPIRATION_DATE)
                .addValueEventListener(expirationDateListener);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_URL_SERVICE_PIF)
                .addValueEventListener(newServicePifListener);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_LOGIN)
                .child(PROPERTY_LOGIN_FACEBOOK)
                .addValueEventListener(facebookLoginListener);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_LOGIN)
                .child(PROPERTY_ENABLE_RESTORE_COOKIES)
                .addValueEventListener(enableRestoreCookiesListener);
        // imageVersion, IdsBlocked, universalLinksBlocked, categories-as-blp, einvoice-enabled and
        // storesC&CDriveThru are read from the database root. The cash, cieTransfer, cie and
        // isPackageApplied flags are root nodes too, not children of shapp.
        databaseReference.child(PROPERTY_IMAGE_VERSION)
                .addValueEventListener(imageVersionListener);
        // A child listener gets one callback per added, changed or removed child, so the list is
        // updated item by item instead of being replaced.
        databaseReference.child(PROPERTY_IDS_BLOCKED)
                .addChildEventListener(productsBlackListListener);
        databaseReference.child(PROPERTY_SHAPP).child(PROPERTY_BROWSE)
                .child(CUSTOM_CAT_IDS)
                .addChildEventListener(customCatIdsListener);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_NOTIFICATION_PREFERENCE)
                .child(PROPERTY_TOPICS)
                .addChildEventListener(topicCatalogEventListener);
        databaseReference.child(PROPERTY_URLS_BLOCKED)
                .addChildEventListener(urlsBlockedListener);
        databaseReference.child(PROPERTY_CATEGORIES_AS_BLP)
                .addChildEventListener(categoriesAsBlpListener);
        databaseReference.child(PROPERTY_INVOICE_ENABLE)
                .addValueEventListener(invoiceEnabledListener);
        databaseReference.child(PROPERTY_STORESIDS_AVAILABLE_DRIVETHRU)
                .addChildEventListener(storesIdsDriveThru);
        // Attached, but isSponsored reads the Remote Config parameter of the same name rather than
        // this listener.
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_FEATURE_FLAGS)
                .child(PROPERTY_SPONSORED_ANDROID)
                .addValueEventListener(sponsoredAndroid);

        // Each change replaces ShoppingAppApplication.versionKeys with the whole map; an absent
        // node yields null, and a cancelled listener leaves the last map in place.
        databaseReference.child(PROPERTY_DYNAMICS_KEYS)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                     dataSnapshot.toString();

                        // A GenericTypeIndicator subclass is needed because a parameterised Map
                        // type cannot be passed as a plain Class to getValue.
                        final GenericTypeIndicator<Map<String, Integer>> integerGenericTypeIndicator = new GenericTypeIndicator<Map<String, Integer>>() {
                        };

                        ShoppingAppApplication.versionKeys = dataSnapshot.getValue(integerGenericTypeIndicator);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
        // The three update-prompt values sit under shapp/updateVersion and back showClose,
        // showUpdateNotification and getMinVersionCode.
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_UPDATE_VERSION)
                .child(PROPERTY_SHOW_CLOSE_NOTIFICATION)
                .addValueEventListener(viewNotificationClose);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_UPDATE_VERSION)
                .child(PROPERTY_SHOW_NOTIFICATION)
                .addValueEventListener(showAdoptionNotification);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_UPDATE_VERSION)
                .child(PROPERTY_MIN_VERSION_CODE)
                .addValueEventListener(minVersionCodeListener);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_CHECKOUT)
                .child(PROPERTY_PAYMENT)
                .child(PROPERTY_PAYMENT_LBL_PAYPAL)
                .addValueEventListener(lblPayPal);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_CHECKOUT)
                .child(PROPERTY_PAYMENT)
                .child(PROPERTY_PAYMENT_NEW_PAYPAL)
                .addValueEventListener(newPaypal);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_BROWSE)
                .child(PROPERTY_FITANALYTICS)
                .child(PROPERTY_FITANALYTICS_AVAILABLE)
                .addValueEventListener(fitAnalyticsAvailableListener);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_BROWSE)
                .child(PROPERTY_FREE_SHIPPING_AVAILABLE)
                .addValueEventListener(freeShippingAvailableListener);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_BROWSE)
                .child(PROPERTY_EDD)
                .child(PROPERTY_PDP_CALLS_DEFAULT)
                .addValueEventListener(pdpCallDefaulListener);
        databaseReference.child(PROPERTY_PAYMENT_METHOD_CASH).addValueEventListener(paymentMethodCash);
        databaseReference.child(PROPERTY_PAYMENT_METHOD_SPEI).addValueEventListener(paymentMethodSpei);
        databaseReference
                .child(PROPERTY_SHAPP)
                .child(PROPERTY_CHECKOUT)
                .child(PROPERTY_PAYMENT)
                .child(PROPERTY_PAYMENT_TRANSFER_WALLET)
                .addValueEventListener(paymentTransferWallet);
        // Same node as isWalletEnabled, attached a second time through a separate listener.
        databaseReference
                .child(PROPERTY_SHAPP)
                .child(PROPERTY_CHECKOUT)
                .child(PROPERTY_WALLET_V2)
                .addValueEventListener(walletEnable);
        databaseReference
                .child(PROPERTY_SHAPP)
                .child(PROPERTY_MY_ACCOUNT)
                .child(PROPERTY_WALLET_MY_ACCOUNT_ENABLE)
                .addValueEventListener(walletMyAccountEnable);
        databaseReference
                .child(PROPERTY_SHAPP)
                .child(PROPERTY_CREDIT)
                .child(PROPERTY_WALLET)
                .child(PROPERTY_WALLET_CREDIT_MED_ENABLE)
                .addValueEventListener(medAvailable);

        databaseReference
                .child(PROPERTY_SHAPP)
                .child(PROPERTY_CHECKOUT)
                .child(PROPERTY_OPTIONS_MED)
                .addValueEventListener(optionsMed);

        databaseReference
                .child(PROPERTY_SHAPP)
                .child(PROPERTY_CHECKOUT)
                .child(PROPERTY_IS_ENABLE_POINT_BBVA)
                .addValueEventListener(isEnablePuntosBBVA);

        databaseReference
                .child(PROPERTY_SHAPP)
                .child(PROPERTY_CHECKOUT)
                .child(PROPERTY_PAYMENT)
                .child(PROPERTY_PAYMENT_METHOD_PAYPAL)
                .addValueEventListener(paymentMethodPaypal);
        databaseReference
                .child(PROPERTY_PAYMENT_METHOD_CIE)
                .addValueEventListener(paymentMethodCie);
        databaseReference
                .child(PROPERTY_SHAPP).
                child(PROPERTY_CREDIT).
                child(PROPERTY_SPEI_PAYMENT_ON_CREDIT_ENABLED).
                addValueEventListener(speiPaymentOnCreditEnabled);
        databaseReference.child(PROPERTY_PACKAGE_APPLIED).addValueEventListener(packageApplied);
        databaseReference
                .child(PROPERTY_SHAPP)
                .child(PROPERTY_CREDIT)
                .child(PROPERTY_WALLET)
                .child(PROPERTY_WALLET_AVAILABLE)
                .addValueEventListener(walletAvailableListener);
        // Each change replaces mapOrderHistory as a whole; a cancelled listener leaves the
        // previous map.
        databaseReference
                .child(PROPERTY_SHAPP)
                .child("orderHistory")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        GenericTypeIndicator<Map<String, String>> gti = new GenericTypeIndicator<Map<String, String>>() {
                        };
                        mapOrderHistory = snapshot.getValue(gti);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

        databaseReference
                .child(PROPERTY_SHAPP)
                .child(PROPERTY_CUSTOM)
                .child(PROPERTY_BAD_WORDS)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Unchecked cast, so the node must be stored as a list. A node with
                        // non-numeric keys comes back as a map, and this cast would throw
                        // ClassCastException inside the callback.
                        arrImproperWords = (ArrayList<String>) snapshot.getValue();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
        databaseReference
                .child(PROPERTY_SHAPP)
                .child(PROPERTY_BROWSE)
                .child(PROPERTY_FLAGS)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        GenericTypeIndicator<Map<String, String>> gti = new GenericTypeIndicator<Map<String, String>>() {
                        };
                        // Replaced as a whole on each change; null when shapp/browse/flags is
                        // absent.
                        mapFlags = snapshot.getValue(gti);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

        headerPDPDisable = new NamedValueEventListener<>(PROPERTY_HEADER_PDP_DISABLE, Boolean.class);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_BROWSE)
                .child(PROPERTY_HEADER_PDP_DISABLE)
                .addValueEventListener(headerPDPDisable);

        targetDisable = new NamedValueEventListener<>(PROPERTY_TARGET_DISABLE, Boolean.class);
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_ADOBE)
                .child(PROPERTY_TARGET_DISABLE)
                .addValueEventListener(targetDisable);
        isEnableRecentlyViewListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // BooleanUtils.isTrue makes a missing or non-true node read as false.
                isEnableRecentlyViewValue= BooleanUtils.isTrue(snapshot.getValue(Boolean.class));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        };
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_BROWSE)
                .child(PROPERTY_ENABLE_RECENTLY_VIEW)
                .addValueEventListener(isEnableRecentlyViewListener);

        // Each anonymous listener below stores BooleanUtils.isTrue of the node into a field, so a
        // missing node gives false; most also force false on cancellation.
        databaseReference
                .child(PROPERTY_SHAPP)
                .child(PROPERTY_BROWSE)
                .child(PROPERTY_BROWSE_IS_NEW_HOME)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        isNewHome = BooleanUtils.isTrue(snapshot.getValue(Boolean.class));
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // A cancelled listener overrides the starting true, so the new home reads
                        // as off after a permission or network cancel.
                        isNewHome = false;
                    }
                });
        databaseReference
                .child(PROPERTY_SHAPP).child(PROPERTY_MY_PURCHASES).child(PROPERTY_MY_SHOPPINGS_ENABLE)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        enableMyShoppings = BooleanUtils.isTrue(snapshot.getValue(Boolean.class));
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        enableMyShoppings = false;
                    }
                });
        databaseReference
                .child(PROPERTY_SHAPP).child(PROPERTY_MY_PURCHASES).child(PROPERTY_MY_SHOPPINGS_STORES_ENABLE)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        enableMyShoppingsStores = BooleanUtils.isTrue(snapshot.getValue(Boolean.class));
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        enableMyShoppingsStores = false;
                    }
                });
        databaseReference
                .child(PROPERTY_SHAPP).child(PROPERTY_BROWSE).child(PROPERTY_BROWSE_IS_NEW_PLP_V2)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        isNewPLP = BooleanUtils.isTrue(snapshot.getValue(Boolean.class));
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        isNewPLP = false;
                    }
                });

        databaseReference
                .child(PROPERTY_SHAPP).child(PROPERTY_BROWSE).child(PROPERTY_DELIVERY_EXPRESS_PLP_ENABLED_V2)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        isExpressPLP = BooleanUtils.isTrue(snapshot.getValue(Boolean.class));
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        isExpressPLP = false;
                    }
                });

        databaseReference
                .child(PROPERTY_SHAPP)
                .child(PROPERTY_MY_ACCOUNT)
                .child(PROPERTY_CHANGE_PASSWORD_V2_ENABLED)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Unlike its neighbours, a cancelled listener leaves
                        // isChangePasswordV2Enabled as it was.
                        isChangePasswordV2Enabled = BooleanUtils.isTrue(snapshot.getValue(Boolean.class));
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });


        databaseReference
                .child(PROPERTY_SHAPP).child(PROPERTY_BROWSE).child(PROPERTY_DELIVERY_EXPRESS_ENABLED)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        isDeliveryExpress = BooleanUtils.isTrue(snapshot.getValue(Boolean.class));
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        isDeliveryExpress = false;
                    }
                });

        databaseReference
                .child(PROPERTY_SHAPP).child(PROPERTY_MARKETING_CLOUD).child(PROPERTY_MARKETING_CLOUD_IN_APP_MESSAGES_ENABLE)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        enableInAppMessagesMC = BooleanUtils.isTrue(snapshot.getValue(Boolean.class));
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        enableInAppMessagesMC = false;
                    }
                });
        databaseReference
                .child(PROPERTY_SHAPP).child(PROPERTY_MARKETING_CLOUD).child(PROPERTY_MARKETING_CLOUD_PUSH_NOTIFICATIONS_ENABLE)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        enablePushNotificationsMC = BooleanUtils.isTrue(snapshot.getValue(Boolean.class));
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        enablePushNotificationsMC = false;
                    }
                });

        databaseReference
                .child(PROPERTY_SHAPP).child(PROPERTY_BROWSE).child(PROPERTY_IS_GWP_ON_PDP_ENABLED)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                            isGwpOnPdpEnabled = BooleanUtils.isTrue(snapshot.getValue(Boolean.class));
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        isGwpOnPdpEnabled = false;
                    }
                });

        databaseReference
                .child(PROPERTY_SHAPP).child(PROPERTY_BROWSE).child(PROPERTY_IS_MINIPAGOS_ENABLED)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        isEnabledMiniPagos = BooleanUtils.isTrue(snapshot.getValue(Boolean.class));
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        isEnabledMiniPagos = false;
                    }
                });

        // Backs isFacturacionVersion4Enabled, which treats null as false but a read failure as
        // true.
        isFacturacionVersion4 = new NamedValueEventListener<>(PROPERTY_VERSION4, Boolean.class);
        databaseReference.child(PROPERTY_SHAPP).child(PROPERTY_FACTURACION).child(PROPERTY_VERSION4).addValueEventListener(isFacturacionVersion4);
        databaseReference
                .child(PROPERTY_SHAPP).child(PROPERTY_BROWSE).child(PROPERTY_GRID_CAROUSELLS_VIEW_ENABLED)
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        gridCarousellsViewEnabled = BooleanUtils.isTrue(snapshot.getValue(Boolean.class));
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        gridCarousellsViewEnabled = false;
                    }
                });

    }


    private void initRemoteConfig() {
        // Builds default settings, so the library's standard fetch interval applies.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // The bundled XML defaults answer every lookup until a fetched configuration is activated.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // fetch only downloads; activate on success makes the values visible to getString,
        // getBoolean and getLong. A failure is ignored, keeping the defaults or values activated
        // earlier. Because this is asynchronous, lookups right after construction can still see
        // defaults.
        firebaseRemoteConfig.fetch().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                firebaseRemoteConfig.activate();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
            }
        });
    }

    /**
     * Class constructor
     */
    public FirebaseManager() {
        // The lists must exist before registerDatabaseListeners hands them to child listeners.
        // initRemoteConfig runs last, after the database listeners are attached.
        productsBlackList = new ArrayList<>();
        categoriesAsBlp = new ArrayList<>();
        urlsBlocked = new ArrayList<>();
        mapOrderHistory = new HashMap<>();
        storesIds = new ArrayList<>();
        mapFlags = new HashMap<>();
        customCatIds = new ArrayList<>();
        topicCatalogElements = new ArrayList<>();
        initFirebase();
        registerDatabaseListeners();
        initRemoteConfig();
    }

    /**
     * Get instance of singleton
     * @return the instance
     */
    public static FirebaseManager getInstance() {
        // Created on first call. The constructor attaches every database listener and starts a
        // Remote Config fetch, so the first call does that work.
        if (instance == null) {
            instance = new FirebaseManager();
        }
        return instance;
    }

    /**
     * Dispose current instance of singleton
     */
    public static void disposeInstance() {
        // The next getInstance builds a new manager, which attaches a fresh set of listeners and
        // fetches Remote Config again.
        instance = null;
    }


    public ArrayList<String> getStoresIds() {
        return storesIds;
    }

    /**
     * Swaps the field only; storesIdsDriveThru was constructed with the previous list object.
     */
    public void setStoresIds(ArrayList<String> storesIds) {
        this.storesIds = storesIds;
    }


    /**
     * Remote config flag
     * @return (@link String)
     */
    public String getUrlWebTermsAndConditions() {
        return getStringRemoteConfiguration(RemoteConfiguration.URL_WEB_TERMS_AND_CONDITIONS);
    }

    public boolean creditCardTourEnable(){
        return getBooleanRemoteConfiguration(RemoteConfiguration.creditCardTourEnable);
    }

    /**
     * Returns the activated value, else the XML default, else the library's static default for
     * strings.
     */
    public String getStringRemoteConfiguration(@NonNull RemoteConfiguration rc){
        return firebaseRemoteConfig.getString(rc.getId());
    }

    public JSONObject getJsonRemoteConfiguration(@NonNull RemoteConfiguration rc){

        try{
            // Text that is not a JSON object is logged and produces null, so callers must
            // null-check.
            return new JSONObject(firebaseRemoteConfig.getString(rc.getId()));
        }catch (JSONException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the cookie names listed in the CookiesToSave JSON. An unset value, a parse failure
     * or a missing list all give an empty list.
     */
    public List<String> getCookiesToSaveRemoteConfiguration() {
        List<String> defaultData = new ArrayList<>(0);
        try {
            String jsonString = getStringRemoteConfiguration(RemoteConfiguration.CookiesToSave);
            if (jsonString != null && !jsonString.isEmpty()) {
                Gson gson = new Gson();
                CookiesRemoteModel data = gson.fromJson(jsonString, CookiesRemoteModel.class);
                if (data != null)
                    defaultData = data.getCookies();
                // Optional turns a null cookie list from the model into a new empty list.
                return Optional.ofNullable(defaultData).orElseGet(ArrayList::new);
            }
        } catch (Exception ignored) {}
        return defaultData;
    }

    public Boolean getBooleanRemoteConfiguration(@NonNull RemoteConfiguration rc){
        // FirebaseRemoteConfig.getBoolean returns a primitive, so this boxed result is never null.
        return firebaseRemoteConfig.getBoolean(rc.getId());
    }

    public Long getLongRemoteConfiguration(@NonNull RemoteConfiguration rc){
        return firebaseRemoteConfig.getLong(rc.getId());
    }

    /**
     * Reads an environment-keyed flag object from Remote Config and picks the value for the
     * running build, parsed with BooleanUtils.toBoolean. A value of yes or true counts as true, 1
     * counts as false, and unparsable JSON throws.
     */
    private boolean getFlagByEnvironment(RemoteConfiguration flag) {
        var json = getStringRemoteConfiguration(flag);
        var object = new Gson().fromJson(json, FlagValuesByEnvironment.class);
        // Gson returns null for an absent value, and that case reads as false.
        if (object == null) return false;
        String flagValue;
        // getCurrentEnvironment yields only QUALITY or PRODUCTION, so the qa or prod value is the
        // one used.
        switch (getCurrentEnvironment()) {
            case SIT -> flagValue = object.getSit();
            case QUALITY -> flagValue = object.getQa();
            case PRODUCTION -> flagValue = object.getProd();
            default -> flagValue = Boolean.FALSE.toString();
        }
        return BooleanUtils.toBoolean(flagValue);
    }

    /**
     * Any build that Utilities does not report as production is treated as QUALITY.
     */
    private AppContext.ApplicationEnvironment getCurrentEnvironment() {
        var qualityEnvironment = !Utilities.isProductionEnvironment();
        return qualityEnvironment
                ? AppContext.ApplicationEnvironment.QUALITY
                : AppContext.ApplicationEnvironment.PRODUCTION;
    }

    // Firebase authentication
    public void signIn(@NonNull String uid, FirebaseAuthListener firebaseAuthListener, boolean isExplicit) {

        String email = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail) != null ? PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail).replace(".", "|"):"";
        // Attaches the credit-application listener for this user before auth, so
        // getCreditApplication follows the user's node.
        databaseReference.child(PROPERTY_CREDIT_APPLICATION).child(email).addValueEventListener(creditApplicationListListener);

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser user = firebaseAuth.getCurrentUser();

        boolean needNewToken = false;
        if (user != null) {
            String userId = user.getUid();
            // An existing Firebase user with a non-empty uid counts as signed in. The listener is
            // told at once and the uid argument is not used.
            if (userId != null && !userId.isEmpty()) {
                // Already signed in. Skip this time.
                if (firebaseAuthListener != null)
                    firebaseAuthListener.firebaseAuthNow();
            } else
                needNewToken = true;
        } else
            needNewToken = true;

        if (needNewToken) {
            // A non-empty uid argument is used directly as the custom token. An empty one makes
            // the code ask the backend for a token instead.
            if (!uid.equalsIgnoreCase("")) {
                this.firebaseAuth.signInWithCustomToken(uid).addOnCompleteListener(new OnCompleteListener<Object>() {
                    @Override
                    public void onComplete(@NonNull Task<Object> task) {
                        if (task.isSuccessful()) {
                            if (firebaseAuthListener != null)
                                firebaseAuthListener.firebaseAuthNow();
                        } else {
                            // Label examples: isExplicit false gives Auto login; true with
                            // isSignup true gives Creacion de cuenta; otherwise Login explicito.
                            // The exception message fills both description fields when it is
                            // non-empty.
                            if (firebaseAuthListener != null)
                                firebaseAuthListener.firebaseAuthError(new LoginAnalytic("", isExplicit ? FirebaseManager.isSignup ?   "Creacion de cuenta" : "Login explicito"  : "Auto login", "Login firebase", !TextUtils.isEmpty(task.getException().getMessage()) ? task.getException().getMessage() : "", !TextUtils.isEmpty(task.getException().getMessage()) ? task.getException().getMessage() : "", "", "", "Error"));
                        }
                    }
                });
            } else {
                // Backend path: the response carries the custom token, which then goes through the
                // same signInWithCustomToken handling as above.
                WebServicesManager.getInstance().getTokenFirebase(new AtgAdapterClientController.AtgAdapterClientListener() {
                    @Override
                    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto responseModel) {
                        if (responseModel != null) {
                            GetTokenFirebaseDto tokens = (GetTokenFirebaseDto) responseModel;
                            // A response with an empty token is reported with a label chosen by
                            // isSignup alone, whatever isExplicit is, using the response status
                            // descriptions.
                            if(!TextUtils.isEmpty(tokens.getToken())){
                                firebaseAuth.signInWithCustomToken(tokens.getToken()).addOnCompleteListener(new OnCompleteListener<Object>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Object> task) {
                                        if (task.isSuccessful()) {
                                            if (firebaseAuthListener != null)
                                                firebaseAuthListener.firebaseAuthNow();
                                        } else {
                                            if (firebaseAuthListener != null)
                                                firebaseAuthListener.firebaseAuthError(new LoginAnalytic("", isExplicit ? FirebaseManager.isSignup ? "Creacion de cuenta" : "Login explicito" : "Auto login", "Login firebase", !TextUtils.isEmpty(task.getException().getMessage()) ? task.getException().getMessage() : "", !TextUtils.isEmpty(task.getException().getMessage()) ? task.getException().getMessage() : "", "", "", "Error"));
                                        }
                                    }
                                });
                            }else{
                                if (firebaseAuthListener != null)
                                    firebaseAuthListener.firebaseAuthError(new LoginAnalytic("", FirebaseManager.isSignup ?   "Creacion de cuenta" : "Login explicito", "Obtencion tokens firebase", !TextUtils.isEmpty(responseModel.getStatus().getErrorDescription()) && responseModel.getStatus().getErrorDescription()!=null ? responseModel.getStatus().getErrorDescription() : "", !TextUtils.isEmpty(responseModel.getStatus().getDetailedErrorDescription()) && responseModel.getStatus().getDetailedErrorDescription()!=null ? responseModel.getStatus().getDetailedErrorDescription(): "", "", "", "Error"));
                            }
                        }else{
                            // No response: there is no status to describe the error
                            if (firebaseAuthListener != null)
                                firebaseAuthListener.firebaseAuthError(new LoginAnalytic("", "Auto login", "Obtencion tokens firebase", "", "", "", "", "Error"));
                        }
                    }

                    @Override
                    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto error) {
                        // A backend error is labelled by isExplicit only, without the isSignup
                        // choice, and reports the error status descriptions.
                        if (firebaseAuthListener != null)
                            firebaseAuthListener.firebaseAuthError(new LoginAnalytic("", isExplicit ? "Login explicito" : "Auto login", "Obtencion tokens firebase", !TextUtils.isEmpty(error.getStatus().getErrorDescription()) && error.getStatus().getErrorDescription()!=null ? error.getStatus().getErrorDescription() : "", !TextUtils.isEmpty(error.getStatus().getDetailedErrorDescription()) && error.getStatus().getDetailedErrorDescription() != null ? error.getStatus().getDetailedErrorDescription() : "", "", "", "Error"));
                    }
                });
            }
        }
    }

    // Firebase signOut
    public void singOut() {
        // Signs out through the stored FirebaseAuth; the credit-application listener stays
        // attached.
        firebaseAuth.signOut();
    }

    // Firebase getModelTab
    public void getModelTab(ValueEventListener valueEventListener) {
        // Each call attaches one more listener to shapp/browse/modelTabV3. The caller owns it and
        // must remove it, or repeated calls keep adding callbacks.
        databaseReference.child(PROPERTY_SHAPP).child(PROPERTY_BROWSE).child(PROPERTY_LOWERTAB).addValueEventListener(valueEventListener);
    }

    public Boolean getShowLiverpoolId(){
        return getBooleanRemoteConfiguration(RemoteConfiguration.LiverpoolIdEnabled);
    }

    public void saveKeysByModule(String module,int version, OnCompleteListener<DocumentSnapshot> firestoreCallBack) {
         var  firebaseFirestore = getFirebaseFirestore();
         // Only reads the Firestore document named by module and hands the finished task to
         // firestoreCallBack; nothing is written, and version is not used.
         firebaseFirestore.collection("liverpool_keys").document(module).get().addOnCompleteListener(firestoreCallBack);
    }

    public boolean isSaleGuatemala() {

        // Boolean.parseBoolean gives true only for the text true in any case, so TRUE is true
        // while 1 or yes is false.
        return Boolean.parseBoolean(getStringRemoteConfiguration(RemoteConfiguration.SaleGuatemala));
    }

    public boolean isEditAddressEnable() {
        return Boolean.parseBoolean(getStringRemoteConfiguration(RemoteConfiguration.EditAdressEnable));
    }

    public boolean isMisComprasSBBEnabled(){
        return Boolean.parseBoolean(getStringRemoteConfiguration(RemoteConfiguration.MisComprasSBBEnabled));
    }
    public boolean isBuyAgainEnabled(){
        return Boolean.parseBoolean(getStringRemoteConfiguration(RemoteConfiguration.GetBuyAgainEnabled));
    }
    public boolean isDevolutionCodeBarEnabled(){
        return Boolean.parseBoolean(getStringRemoteConfiguration(RemoteConfiguration.DevolutionCodeBarEnabled));
    }
    public boolean isMisComprasWhatAppEabled(){
        return Boolean.parseBoolean(getStringRemoteConfiguration(RemoteConfiguration.MisComprasWhatsappEnabled));
    }

    public void getNewLogin(ValueEventListener valueEventListener){
        // Like getModelTab, these subscription helpers add a caller-owned listener on each call,
        // which the caller must remove.
        databaseReference.child(PROPERTY_SHAPP).child(PROPERTY_NEW_LOGIN).addValueEventListener(valueEventListener);
    }

    public void isAvailableTopics(ValueEventListener valueEventListener){
        databaseReference.child(PROPERTY_SHAPP).child(PROPERTY_NOTIFICATION_PREFERENCE)
                .child(PROPERTY_NOTIFICATION_AVAILABLE)
                .addValueEventListener(valueEventListener);
    }

    public void isEnableInventoryGeo(ValueEventListener valueEventListener) {

        databaseReference.child(PROPERTY_SHAPP).child(PROPERTY_INVENTORY)
                .child(PROPERTY_INVENTORY_ENABLE)
                .addValueEventListener(valueEventListener);
    }

    public void confirmAccountGiftRegistry(ValueEventListener valueEventListener) {
        databaseReference.child(PROPERTY_SHAPP).child(PROPERTY_GIFT_REGISTRY)
                .child(PROPERTY_GIFT_REGISTRY_CONFIRM_ACCOUNT)
                .addValueEventListener(valueEventListener);
    }

    public void isFulfillEnabled(ValueEventListener valueEventListener){
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_BROWSE)
                .child(PROPERTY_FULFILL)
                .addValueEventListener(valueEventListener);
    }

    public void isDeliveryExpressPlpEnabled(ValueEventListener valueEventListener){
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_BROWSE)
                .child(PROPERTY_DELIVERY_EXPRESS_PLP_ENABLED_V2)
                .addValueEventListener(valueEventListener);
    }

    public void isPreferencesAvailable(ValueEventListener valueEventListener){
        databaseReference.child(PROPERTY_SHAPP).child(PROPERTY_NOTIFICATION_PREFERENCE)
                .child(PROPERTY_PREFERENCES_AVAILABLE)
                .addValueEventListener(valueEventListener);
    }

    public void getUrlServicePif(ValueEventListener valueEventListener){
        databaseReference.child(PROPERTY_SHAPP)
                .child(PROPERTY_URL_SERVICE_PIF)
                .addValueEventListener(valueEventListener);
    }

    /**
     * Bundles four Remote Config strings into the client credentials request model, in the order
     * id, secret, token type and default token.
     */
    public GetTurnToAccessTokenRequestModel getTurnToCredentials() {
        String clientId =  getStringRemoteConfiguration(RemoteConfiguration.TurnToClientId);
        String clientSecret = getStringRemoteConfiguration(RemoteConfiguration.TurnToClientSecret);
        String tokenType = getStringRemoteConfiguration(RemoteConfiguration.TurnToClientDefaultTokenType);
        String defaultToken = getStringRemoteConfiguration(RemoteConfiguration.TurnToClientDefaultToken);
        return new GetTurnToAccessTokenRequestModel(clientId, clientSecret, tokenType, defaultToken);
    }

    /**
     * Example: an environment member of {QA: a, PRO: b} returns b, and a map without PRO returns
     * URL_DEFAULT. The WEB_HOST_URL_CHANGE_PASSWORD parameter is read, not WebHostUrl.
     */
    public String getWebHostUrl() {
        Gson gson = new Gson();
        var environmentsfirtsValue = gson.fromJson(getStringRemoteConfiguration(RemoteConfiguration.WEB_HOST_URL_CHANGE_PASSWORD),JsonObject.class).get(ENVIRONMENT);
        // Gson converts the nested JSON element into a raw Map, whose keys are the environment
        // names.
        Map<String, String> environments = gson.fromJson(environmentsfirtsValue,Map.class);

        var defaultValue =  environments.entrySet().stream().filter(urlFunction::apply).findFirst().orElse(null);

        return Objects.isNull(defaultValue) ? URL_DEFAULT :
                defaultValue.getValue();
    }

    /**
     * An unset node, a missing listener or any read failure all count as enabled.
     */
    public boolean getIsAuth0Enable(){
        try{
            if (isEnabledAuth0.getProperty()==null)
                return true;
            else
                return isEnabledAuth0.getProperty();
        }catch (Exception e){
            return true;
        }
    }

    @Deprecated(since = "4.2.0", forRemoval = true)
    public Boolean getIsChangePasswordEnable(){
        try {
            // An unset node or a failed read gives false.
            return isEnabledChangePaswd.getProperty() == null ? false : isEnabledChangePaswd.getProperty();
        } catch (Exception e) {
            return false;
        }
    }

    public boolean getIsChangePasswordEnabledV2() {
        return this.isChangePasswordV2Enabled;
    }

    public Boolean getIsGiftTableEnable(){
        try {
            return isEnabledGiftTable.getProperty() == null ? false : isEnabledGiftTable.getProperty();
        } catch (Exception e) {
            return false;
        }
    }

    public Boolean getIsEnabledWalletV2(){
        try {
            return isWalletEnabled.getProperty() == null ? false : isWalletEnabled.getProperty();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads the shapp/browse/fulfillEnabledV2 listener; getEnableFulFill below returns a separate
     * field set only by its setter.
     */
    public  Boolean getFulfillEnable() {
        try {
            return fulFillEnabled.getProperty() == null ? false : fulFillEnabled.getProperty();
        } catch (Exception e) {
            return false;
        }
    }

    public  Boolean getEnableFulFill() {
        return enableFulFill;
    }

    public void setEnableFulFill(Boolean enableFulFill) {
        this.enableFulFill = enableFulFill;
    }

    public Integer getAuthenticationIntents() {
        try {
            // Gives 1 when the listener is missing, when shapp/login/authentication_intents is
            // unset, or when the read throws.
            return authenticationIntentsListener != null ?
                    authenticationIntentsListener.getProperty() != null ? authenticationIntentsListener.getProperty() : 1 : 1;
        } catch (Exception e) {
            return 1;
        }
    }

    public boolean isEmiPromotionEnabled(){
        return BooleanUtils.isTrue(getBooleanRemoteConfiguration(RemoteConfiguration.emiPromotionsEnabled));
    }

    /**
     * retorna el valor del porcenteg del usuario y los gurda en un local storage
     * @return
     */
    public  int getPercentageUser(){
        // Returns the user's rollout number from 1 to 99, drawing a new one when none is stored or
        // when the stored one is older than the lifetime from the database. Each draw is saved
        // with its timestamp.
        Context contextLocal = AppContext.getInstance().getContext();
        SharedPreferences sharedPreferencesLocal = contextLocal.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // -1 marks no stored percentage, and a missing timestamp reads as 0, the epoch.
        percentageUser = sharedPreferencesLocal.getInt(userPercentageLocal, -1);
        long longLifeTime =  sharedPreferencesLocal.getLong(lifeTimeLocal, 0);

        Date dateLifeTime = new Date(longLifeTime);
        Date currentTime = new Date();

        // Lifetime in minutes; 10 when the database value is null. A missing listener throws here.
        int tiempoOnline = Objects.isNull(getStorelifeTimeRandomUser()) ? 10 : getStorelifeTimeRandomUser();
        // Whole minutes elapsed since the stored draw. A timestamp later than now gives a negative
        // value, which keeps the current number.
        int diffInMin = (int) getDifference(dateLifeTime, currentTime);

        if(percentageUser == -1 ){
        //generar number random
            percentageUser = generateNewPercentage(sharedPreferencesLocal, currentTime);
        }else{
            // generar numero nuevo cuando expira el tiempo de vida
            if( diffInMin >= tiempoOnline){
                // Example: drawn at 12:00 and read at 12:15 with a lifetime of 10 gives 15 >= 10,
                // so a new number is drawn. At 12:05 the stored number is kept.
                percentageUser = generateNewPercentage(sharedPreferencesLocal, currentTime);
            }
        }

        return percentageUser;
    }

    /**
     * Generar un porconetje random y guardado en req Local
     * @param sharedPreferencesLocal
     * @param currentTime
     * @return
     */
    private int generateNewPercentage(SharedPreferences sharedPreferencesLocal, Date currentTime) {

        // nextInt(99) yields 0 to 98, so adding 1 gives 1 to 99; the two checks below hold the
        // result to that range.
        Random r = new Random();
        int percentage = r.nextInt(99) + 1;
        if(percentage > 99){
            percentage = 99;
        }else if (percentage < 1){
            percentage = 1;
        }

        SharedPreferences.Editor editor = sharedPreferencesLocal.edit();
        // The timestamp and value are saved together, so the lifetime counts from this draw. apply
        // writes asynchronously without reporting failure.
        editor.putLong(lifeTimeLocal, currentTime.getTime());
        editor.putInt(userPercentageLocal,percentage);
        editor.apply(); // Confirm the edit

        return percentage;
    }

    /**
     * Return the diference between two dates in minutes
     * @param start
     * @param end
     * @return diference in minutes
     */
    private long getDifference(Date start, Date end) {
        // Integer division truncates toward zero: 119999 ms gives 1 minute and -30000 ms gives 0.
        long differenceInMillis = end.getTime() - start.getTime();

        // Convert milliseconds to minutes
        long differenceInMinutes = differenceInMillis / (60 * 1000);

        return differenceInMinutes;
    }

    /**
     * valida si el porcentaje del ussuario es mayor que del porcentake enviado
     * @return
     */
    public boolean validatePercentage() {
        // A missing threshold becomes 100, which no number from 1 to 99 reaches, so that case
        // returns false. With a threshold of 30, a user number of 45 passes and 12 does not.
        int userPercentageRemoteConfig = Objects.isNull(getUserPercentage()) ? 100 :( int)  getUserPercentage();
        if(getPercentageUser() >= userPercentageRemoteConfig)
            return true;
        else
            return false;
    }

    /**
     * Only set and read through the accessors below; nothing else in this class reads it.
     */
    private boolean deleteTokenMustBeCalled = false;

    /** The Firebase token this session registers with the backend. */
    public String getSessionToken() {
        // Delegates to AppContext, which holds the saved token.
        return AppContext.getFirebaseTokenSaved();
    }

    public boolean isDeleteTokenMustBeCalled() {
        return deleteTokenMustBeCalled;
    }

    public void setDeleteTokenMustBeCalled(boolean deleteTokenMustBeCalled) {
        this.deleteTokenMustBeCalled = deleteTokenMustBeCalled;
    }

    /**
     * Parses the JSON parameter into the configuration model; Gson gives null when the value is
     * absent, and unparsable JSON throws.
     */
    public MedalliaConfigurationModel getMedalliaConfiguration(){
        String attribute = getStringRemoteConfiguration(RemoteConfiguration.MedaliaConfiguration);
        Gson gson = new Gson();
        return gson.fromJson(attribute, MedalliaConfigurationModel.class);
    }

    /**
     * valida si el porcentaje del ussuario es mayor que del porcentake enviado
     * @return
     */
    public boolean validateCreditoPercentage() {
        // Same rule as validatePercentage, against the credit threshold: a null threshold becomes
        // 100 and always fails.
        int userPercentageRemoteConfig = Objects.isNull(getUserPercentageCredito()) ? 100 :
                getUserPercentageCredito();

        return getPercentageUser() >= userPercentageRemoteConfig;
    }

    /**
     * Parses the state-matching JSON from Remote Config; unparsable text throws
     * JsonSyntaxException.
     */
    public GeocodeStateModel getGeocodeStates(){
        String states = getStringRemoteConfiguration(RemoteConfiguration.GeocodeStates);
        Gson gson = new Gson();
        return gson.fromJson(states,GeocodeStateModel.class);
    }

    /**
     * Driven by shapp/browse/deliveryExpressEnabled; false on a missing node or a cancelled
     * listener.
     */
    public boolean getIsDeliveryExpress() {
        return isDeliveryExpress;
    }

    /**
     * Show or hide medallia
     * @return Boolean
     */
    public Boolean getShowMedallia(){return getBooleanRemoteConfiguration(RemoteConfiguration.ShowMedallia);}

    public boolean isFacturacionVersion4Enabled() {
        try{
            // A null value gives false, but a missing listener throws inside the try and gives
            // true.
            if(Objects.isNull(isFacturacionVersion4.getProperty()))
                return false;
            else
                return isFacturacionVersion4.getProperty();
        }catch (Exception e){
            return true;
        }
    }

    public boolean isAvailableSearchScanner(){
        return getBooleanRemoteConfiguration(RemoteConfiguration.SEARCH_SCANNER_AVAILABLE);
    }

    public boolean isCodeBarOrderDetailEnabled(){
        try{
            return getBooleanRemoteConfiguration(RemoteConfiguration.codeBarSBB);
        }catch (Exception e){
            // The Remote Config lookup itself fails only if firebaseRemoteConfig is null, and that
            // case gives true.
            return true;
        }
    }

    public String applicationKey() {
        return getStringRemoteConfiguration(RemoteConfiguration.applicationKey);
    }

    public boolean istoolTipPersonalShopperEnabled() {
        return getBooleanRemoteConfiguration(RemoteConfiguration.toolTipPersonalShopperEnabled);
    }

    /**
     * Returns false without reading the isEnabledPersonalShopper parameter.
     */
    public boolean isEnabledPersonalShopper(){
        return false;
    }

    public boolean isEnabledFlagValidationPS() {
        return getBooleanRemoteConfiguration(RemoteConfiguration.isEnabledFlagValidationPS);
    }
    public boolean isEnabledCookiePersonalShopper() {
        return getBooleanRemoteConfiguration(RemoteConfiguration.isEnabledCookiePersonalShopper);
    }
    public boolean isEnabledWhitelistPS() {
        return getBooleanRemoteConfiguration(RemoteConfiguration.isEnabledWhitelistPS);
    }

    /**
     * Mini pagos: Obtiene el flag de habilitado.
     * @return (@link Boolean)
     */
    public boolean isEnabledMinipagos() {
        return getBooleanRemoteConfiguration(RemoteConfiguration.ENABLED_MINIPAGOS);
    }

    /**
     * Mini pagos: Obtiene el flag tarjeta verde.
     * @return (@link Boolean)
     */
    public boolean isMiniPagosGreenCard() {
        return getBooleanRemoteConfiguration(RemoteConfiguration.IsMiniPagosGreenCard);
    }

    /**
     * Mini pagos: Obtiene la url de terminos.
     * @return (@link String)
     */
    public String isUrlTermsMinipagos() {
        return getStringRemoteConfiguration(RemoteConfiguration.isUrlTermsMinipagos);
    }

    /**
     * Resolved per environment through getFlagByEnvironment, not as a plain Remote Config boolean.
     */
    public boolean isMsiGiftEnabled() {
        return getFlagByEnvironment(RemoteConfiguration.MsiGiftEnabled);
    }

    public boolean isNormalizedSizeEnabled() {
        return getFlagByEnvironment(RemoteConfiguration.NormalizedSizeEnabled);
    }

    /**
     * These last two return true without consulting any configuration.
     */
    public boolean getEnrollSmsAvailable() {
        return true;
    }

    public boolean isCookiesRestoreEnabled() {
        return true;
    }

}
