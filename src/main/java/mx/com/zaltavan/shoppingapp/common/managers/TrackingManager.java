/*
 * Turns user actions across the shopping app into analytics events, all sent from one shared
 * singleton. A typical call fills a tracking object (BundleObjectTracking, or the MyBag, Checkout,
 * Orders or ProductClick tracking bundles). It usually tags that object with a "seccion" value
 * through addSectionG4Param or addSection. It then hands the object to exectute, which converts it
 * to a Bundle and logs it on the FirebaseAnalytics instance of the current activity. Many methods
 * first derive a login flag and customer id from the stored session id, and read site, experiment
 * and engine values from three SharedPreferences files. The singleton is created when the class
 * loads, so AppContext must hold a context by then, and Firebase or resource lookups need a
 * current activity at each call.
 */
package mx.com.zaltavan.shoppingapp.common.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;
import java.util.Set;

import mx.com.zaltavan.atgadapterclient.dto.browse.recomendations.RecommendedItem;
import mx.com.zaltavan.atgadapterclient.dto.common.MinPiecesObject;
import mx.com.zaltavan.atgadapterclient.dto.shipments.newOrderDetail.Commerceitems;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.browse.clp.model.ClpSection;
import mx.com.zaltavan.shoppingapp.checkout.step0.model.ProductsShipmentModel;
import mx.com.zaltavan.shoppingapp.checkout.step0.model.SavedProductModel;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.MinPieces;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.bundles.CheckoutTrackingBundle;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.bundles.MyBagTrackingBundle;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.bundles.OrdersTrackingBundle;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.bundles.ProductClickTrackingBundle;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.AddToCartEventModel;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.AddToCartEventModelQM;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.BeginCheckoutEventModel;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.EventPurchaseModel;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.RemoveFromCartEventModel;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.SelectPromotionEventModel;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.ViewItemEventModel;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.ViewPromotionEventModel;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingError;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPhase;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingPreference;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.params.TrackingSection;
import mx.com.zaltavan.shoppingapp.common.taggingDto.ClickEventDto;
import mx.com.zaltavan.shoppingapp.common.taggingDto.ConfProductEventDto;
import mx.com.zaltavan.shoppingapp.common.taggingDto.SelectItemEventDto;
import mx.com.zaltavan.shoppingapp.common.taggingDto.ViewItemListEventDto;
import mx.com.zaltavan.shoppingapp.orders.model.orderGroup.ProductDetailModel;
import mx.com.zaltavan.shoppingapp.utils.SendLanvoTro;

/**
 * Process-wide entry point for analytics. Most methods build a BundleObjectTracking and send it to
 * Firebase through exectute(). Some methods publish through LiverpoolAnalytics instead, some also
 * send Facebook or SendLanvoTro events, and eventGoogleAnalytics sends a screen view to a
 * Google Analytics tracker. The event name and the "seccion" parameter are what tell the calls
 * apart downstream, so renaming either changes the reports.
 */
public class TrackingManager {
    /**
     * Created eagerly when the class is first loaded, so the private constructor runs at that
     * moment and AppContext must already hold a context. Every caller shares this one instance and
     * its fields.
     */
    private static final TrackingManager ourInstance = new TrackingManager();

    //Initialize Tracking Google Analytics
    private AnalyticsTrackers.Target environment;

    //Initialize Firebase Analytics
    private FirebaseAnalytics mFirebaseAnalytics;

    //Initialize Firebase Crashlytics
    private FirebaseCrashlytics mFirebaseCrashlytics = FirebaseCrashlytics.getInstance();

    //Firebase contants events
    private static String eventAppOpen = "app_open";
    /**
     * eventViewItem, eventPostScore and eventAddToCart are the names under which trackingViewItem,
     * trackingPostScorePdp and trackingAddToCart send their events.
     */
    private static String eventLogin = "login";
    private static String eventViewItem = "view_item";
    private static String eventPostScore = "post_score";
    private static String eventAddToCart = "add_to_cart";
    /**
     * These names are public, static and not final. Any code can reassign one at runtime, and that
     * changes the event name for every later call of the matching tracking method in the process.
     */
    public static String eventViewItemList = "view_item_list";
    public static String eventBeginCheckout = "begin_checkout";
    public static String eventSearch = "search";
    public static String eventSharePdp = "share";
    public static String eventLogHome = "Log Home";

    /**
     * trackingViewPromotion, trackingSelectPromotion, trackSelectItem, trackingPurchase and
     * trackingRemoveFromCart publish under these names through LiverpoolAnalytics. trackingRefund
     * sends eventRefund to Firebase through exectute.
     */
    public static String eventViewPromotion = "view_promotion";
    public static String eventSelectPromotion = "select_promotion";
    public static String eventSelectItem = "select_item";
    public static String eventRefund = "refund";
    public static String eventPurchase = "purchase";
    public static String eventRemoveFromCart = "remove_from_cart";

    /**
     * eventOpenView and eventLowerTabClick are part of the same mutable public name set. The names
     * from eventClick onward are the ones the click, configuration, guide-size, PLP, carousel,
     * gift-envelope and checkout methods below pass to exectute or LiverpoolAnalytics.
     */
    public static String eventOpenView = "open_view";
    public static String eventLowerTabClick = "click_lower_tab";
    public static String eventClick = "click";
    public static String eventConfProduct ="conf_product";
    public static String eventGuideSize = "guia_tallas";
    /**
     * Holds the same text as eventClick. Back-to-top events and the events from
     * trackingClickWithTM therefore share one Firebase event name, and only their parameters tell
     * them apart in reports.
     */
    public static String eventClickBackTop = "click" ;
    public static String eventClickProductPlpFpos = "click_fpos_plp";
    public static String eventCarouselFollowBlpClick = "carousel_follow_blp_click";
    public static String eventViewGiftEnvelope = "gift_envelope";
    public static String eventGiftEnvelopeSelectColor = "gift_envelope_select_color";
    public static String eventCheckoutShippingEditAcceptClick = "checkout_shipping_edit_accept";
    public static String eventCheckoutShippingAddnewAccept = "checkout_shipping_addnew_accept";
    public static String eventCheckoutBillingEditcardSaveClick = "checkout_billing_editcard_save";
    public static String eventCheckoutPurchaseProduct = "checkout_purchase_product";
    public static String eventPageview = "Pageview";
    public static String eventCategoryAirTime = "Tiempo Aire";

    public static String eventOrdersOption = "orders_option";
    public static String eventViewMenuWishlist = "view_menu_wishlist";
    public static String eventWishListOption = "wishlist_option";
    public static String eventMyAccountAcceptChangesCard = "profile_accept_changes_card";
    public static String eventMyAccountEditShippingAdress = "profile_edit_shipping_address";
    public static String eventMyAccountSaveedItShippingAdress = "profile_save_shipping_address";
    public static String eventMyAccountAcceptChangePswd = "profile_accept_change_pswd";

    public static String trackCarruseles = "Carruseles";

    //Tallas evento Seccion
    public static String tallas_evento_recomendador = "recomendador";
    /**
     * trackingTallas and trackingTallasCheckout use tallas_evento_recomendador and
     * tallas_evento_checkout as event names, not as parameter values. Changing either value
     * renames those events.
     */
    public static String tallas_evento_checkout = "checkout";
    //Tallas accion
    public static String tallas_accion_click = "Click";

    //Tallas categoria Seccion
    public static String tallas_categoria_recomendar = "RecomendarTallas";
    public static String tallas_categoria_ecommerce = "ecommerce";
    //Tallas label Seccion
    public static String tallas_label_abrir_recomendador = "Abrir recomendador";
    public static String tallas_label_rechazo_talla_recomendada = "Rechazo_talla_recomendada";
    public static String tallas_label_disponibilidad_recomendador = "Disponibilidad de recomendador";


    /**
     * Action and label texts for the fourth checkout step of the size events. Like the other
     * strings here, they are public and mutable.
     */
    public static String tallas_evento_action_step4 = "Confirmacion";
    public static String tallas_evento_label_step4 = "Step4";

    //Google Analytics contants vistas
    public static String vHome =  "Home";
    public static String vLogin =  "Login";
    public static String vSConfirmation =  "Step4_Confirmation";
    public static String vMDepartaments =  "Menu_Departamentos";
    public static String vMDepartamentsLvlOne =  "Menu_Departamentos_Lvl_One";
    public static String vMDepartamentsLvlTwo =  "Menu_Departamentos_Lvl_Two";
    public static String vMDepartamentsLvlThree =  "Menu_Departamentos_Lvl_Three";
    public static String vTHead =  "Typeahead";
    public static String vATime =  "Air_Time";
    public static String vSafeForLater =  "Safe_For_Later";
    public static String vRyR = "RyR";
    public static String vNotificationCenter =  "Notification_Center";


    //Google Analytics constants componentes
    public static String eButton = "Button";
    public static String eLabel = "Label";
    public static String eCell = "Cell";
    public static String eView = "View";
    public static String eCarousel = "Carousel";

    //Google Analytics constants acciones
    public static String iClick = "Click";

    //Google Analytics constants categorias
    public static String cLink = "Link";
    /**
     * Currency code that trackingRefund passes to objRefund for every refund. Callers of
     * trackingRefund have no way to choose another currency.
     */
    public static String cCurrency = "MXN";
    public static String cProduct = "product";
    public static String cSearch = "search";
    public static String cGiftApply="apply";
    public static String cGiftReset="reset";
    public static String cCartComplete ="complete";
    public static String cDefault ="predeterminada";
    public static String cOther ="otra";
    public static String cSuccess ="success";
    public static String cError = "error";
    /**
     * String forms of a boolean flag. The FEE, product-click and product-detail methods send cTrue
     * when a session id is stored and cFalse otherwise. trackingObtainTypeaheadScanCodeBar maps
     * resultsDisplayed onto the same two values.
     */
    public static String cTrue = "true";
    public static String cFalse = "false";
    public static String cGiftTable = "mesa_de_regalo";
    public static String cPhysycal = "fisico";
    public static String cDigital = "digital";
    /**
     * Written with a Unicode escape for the accented letter, which Java turns into the real
     * character when compiling. trackingMonederoDigital passes this fixed value as the phase of
     * every digital wallet event.
     */
    public static String cPhase = "Transacci\u00f3n";

    //Google Analytics constants embudos
    public static String gaProductRecommendation = "Carousel Recomendations";
    /**
     * Funnel labels kept as public strings. The ones containing escapes, such as the
     * successful-search texts, hold accented characters once compiled.
     */
    public static String gaProductDetailScreen = "Product Detail Screen";
    public static String gaProductListingPage = "Product Listing Page";
    public static String gaCategoryListingPage = "Category Listing Page";
    public static String gaProductHome = "Home";
    public static String cParamseterSearchOrigenBanner = "Clic banner";
    public static String cParamSuccesSearchPlp = "B\u00fasqueda exitosa PLP";
    public static String cParamSuccesSearchBlp = "B\u00fasqueda exitosa BLP";
    public static String cParamSuccesSearchClp = "B\u00fasqueda exitosa CLP";
    public static String gaProductCart = "Product Cart";
    public static String gaProductAddToCart = "Product Add To Cart";


    //Google Analytics constants cateform
    public static String gaEcommerce = "Ecommerce";

    //Google Analytics constants CHO
    public static String gaCHOStep0 = "Step0_Cart";
    /**
     * Checkout step names, paired by position with the integer steps gaStep0 and gaStep4 declared
     * a few lines below.
     */
    public static String gaCHOStep4 = "Purchase";

    //Google Analytics constants transaction
    public static String gaTransaction = "transaction";
    /**
     * Affiliation label and step numbers for transactions. They are public and not final, so every
     * reader sees the current value, including any reassignment made elsewhere.
     */
    public static String gaAffiliation = "ShoppingAppAndroid";
    public static int gaStep0 = 1;
    public static int gaStep4 = 5;
    public static String eventError = "Error";

    public static String eventClickMenu = "ClickMenu";


    //Quantum containts for firebase
    public static String paramSelection = "selection";
    public static String paramLoginStatus = "loginStatus";
    public static String paramUserId = "userId";
    public static String paramOption = "option";

    public static String paramName = "name";
    public static String paramId = "id";
    public static String paramCreative = "creative";
    public static String paramPosition = "position";


    /**
     * Public mutable flags shared across the whole process, both false when the class loads. This
     * class only declares them, so their meaning is set by the code that writes and reads them.
     */
    public static boolean isOPCorTraditional = false;
    public static boolean isMyBag = false;

    //Eventos R&R
    public static String clicRnR = "Clic R&R";
    public static String orderOpinonsRnR = "Ordenar opiniones";
    public static String scoreRnR = "Clic calificaci\u00f3n R&R";
    public static String opinionRnR = "Clic opini\u00f3n R&R";
    public static String opinionsRnR = "Clic secci\u00f3n R&R";
    public static String writePpinionRnR = "Escribe una opini\u00f3n";
    public static String searchOpinionRnR = "Buscar opiniones";
    public static String showMoreOpinionRnR = "Mostrar m\u00e1s opiniones";
    public static String opinionUpRnR = "Opini\u00f3n \u00fatil";
    public static String opinionDownRnR = "Opini\u00f3n no \u00fatil";
    public static String inappropriateOpinionRnR = "Marcar como inapropiado";
    public static String closeWiindowRnR = "Cerrar R&R";
    public static String addPhotoRnR = "Agregar foto";
    public static String showGideLinesRnR = "Mostrar los lineamientos";
    public static String sendOpinionRnR = "Enviar opini\u00f3n";
    public static String cFirstOpinionRnR = "Clic primera opini\u00f3n";

    /**
     * Returns the eagerly built singleton. There is no lazy creation, so this call never builds a
     * second instance and never runs the constructor again.
     */
    public static TrackingManager getInstance() {
        return ourInstance;
    }

    /**
     * The constructor is private so that ourInstance stays the only instance. It initializes the
     * Google Analytics trackers with the application context and fixes the target to APP_PROD, so
     * no other environment is reachable without changing this constructor.
     */
    private TrackingManager() {
        AnalyticsTrackers.initialize(AppContext.getInstance().getContext());
        environment = AnalyticsTrackers.Target.APP_PROD;
        // Asks AnalyticsTrackers for the production tracker once during construction. The result
        // is not stored, and getGoogleAnalyticsTracker asks AnalyticsTrackers again on each call.
        AnalyticsTrackers.getInstance().get(environment);
    }

    /**
     * Synchronized on the singleton, so concurrent callers read the tracker one at a time. It
     * returns whatever AnalyticsTrackers holds for the environment fixed in the constructor.
     */
    public synchronized Tracker getGoogleAnalyticsTracker() {
        return AnalyticsTrackers.getInstance().get(environment);
    }


    /**
     * Logs a ready-made Bundle as given, without adding "seccion". Callers that want the section
     * must put it themselves, for example with setSectionG4Param.
     */
    public void execute(String customEventName, Bundle customEventParameters) {
        // FirebaseAnalytics is looked up from the current activity on every call and stored in the
        // shared field. setUser, resetUser and exectute overwrite that field the same way, so it
        // holds whichever instance was fetched last.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppContext.getInstance().getCurrentActivity());
        mFirebaseAnalytics.logEvent(customEventName, customEventParameters);
    }

    /**
     * Nearly every Firebase event in this class passes through here. The tracking object is
     * converted with toBundle right before logging, under the event name the caller chose.
     */
    public void exectute(String customEventName, BundleObjectTracking customEventParameters) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppContext.getInstance().getCurrentActivity());
        Bundle bundle = customEventParameters.toBundle();
        mFirebaseAnalytics.logEvent(customEventName, bundle);
    }

    //region User
    public void setUser(String name, String username, String email){
        // The Crashlytics user id is set from name and then from username, so when both are
        // non-empty the username call wins. Example: name "N" and username "U" leave Crashlytics
        // id "U", Analytics user id "U" and a userName property of "N".
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppContext.getInstance().getCurrentActivity());
        if (!TextUtils.isEmpty(name)){
            mFirebaseCrashlytics.setUserId(name);
            mFirebaseAnalytics.setUserProperty("userName", name);
        }

        if (!TextUtils.isEmpty(username)){
            mFirebaseCrashlytics.setUserId(username);
            mFirebaseAnalytics.setUserId(username);
        }

        // Clears the email and name user properties to null on every call, after the ids and the
        // userName property are set. Only those ids and userName stay attached to the user.
        mFirebaseAnalytics.setUserProperty("email", null);
        mFirebaseAnalytics.setUserProperty("name", null);
    }

    public void resetUser(){
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppContext.getInstance().getCurrentActivity());
        // Only the email and name properties are cleared here. The Analytics user id, the userName
        // property and the Crashlytics id set by setUser keep their values.
        mFirebaseAnalytics.setUserProperty("email", null);
        mFirebaseAnalytics.setUserProperty("name", null);
    }
    //endregion

    //region Crashlytics Custom Event
    public String getCustomEventCrashlyticsLog(Bundle parameters){
        // Builds a flat text line from the bundle. Keys sku and qty with values "123" and "2" give
        // " ||SKU : 123||  ||QTY : 2|| ", in keySet order, which Bundle does not fix. A value that
        // is not a String comes back as null from getString and prints as "null".
        String log = "";
        try{

            Set<String> keys = parameters.keySet();
            for (String key : keys) {
                log += " ||"+key.toUpperCase()+" : " + parameters.getString(key)+"|| ";
            }

        } catch (Exception e){
            e.printStackTrace();
        }
        return log;
    }
    //endregion

    //region Google Analytics
    public void eventGoogleAnalytics(String eventName){
        // A screen view is sent only while ScreenManager reports a current fragment; otherwise the
        // call does nothing. The screen name is set on the shared tracker before the hit and stays
        // set for later hits from that tracker.
        if (ScreenManager.getInstance().getCurrentFragment() != null){
            getGoogleAnalyticsTracker().setScreenName(eventName);
            getGoogleAnalyticsTracker().send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    //endregion


    public void trackingCarousel(RecommendedItem product, String section, String position){
        // Sends "carousel_product" with the section, the product's display name and id, the
        // position and iClick as the action. product must not be null, because its getters are
        // called directly.
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.objClickCarousell(section, product.getDisplayName(), product.getProductId(), position, TrackingManager.iClick);
        bundleObjectTracking.addSectionG4Param(TrackingManager.gaEcommerce);
        this.exectute("carousel_product", bundleObjectTracking);
    }

    public void trackingClickButton( String text, String empresa, String customerId){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // The component is fixed to eButton and the action to iClick. The caller supplies only the
        // button text, the company value and the customer id.
        bundleObjectTracking.objClickButton(TrackingManager.eButton, text, empresa, customerId, TrackingManager.iClick);
        bundleObjectTracking.addSectionG4Param(TrackingManager.gaEcommerce);
        this.exectute("click_button", bundleObjectTracking);
    }

    public void trackLog(String text ){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // Sent under eventLogHome with only the text. Unlike most events here, no "seccion" is
        // added.
        bundleObjectTracking.objLog(text);
        this.exectute(TrackingManager.eventLogHome, bundleObjectTracking);
    }

    public void trackingCreditCardViewItemList(Bundle bundle, String customEventName){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // The caller's bundle supplies the "items" parcelable array and, through objMovements, its
        // other entries. The event name is whatever the caller passes, and no section is added.
        bundleObjectTracking.objAddCreditCardsItems(bundle.getParcelableArray("items"));
        bundleObjectTracking.objMovements(bundle);
        this.exectute(customEventName, bundleObjectTracking);
    }

    public void trackFEE(String section, String list, String pais, String sucursal, String codigoPostal, String cartCompleto, String skuTienda, String result) {

        // Caps list at 100 characters: a 130-character list is cut to its first 100, and one of
        // 100 or fewer is kept as is. list must not be null, because length() is called on it.
        list = (list.length() > 100) ? list.substring(0, 100) : list;

        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();

        // The customer id is the stored SessionId when that is non-empty, else "". The login flag
        // below is derived from it, so an empty session sends cFalse with an empty customer id.
        String customerId = "";
        if (!TextUtils.isEmpty(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId)))
            customerId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId);

        bundleObjectTracking.objFEE(section,
                list,
                pais,
                sucursal,
                codigoPostal,
                cartCompleto,
                skuTienda,
                result,
                (!TextUtils.isEmpty(customerId)) ? cTrue : cFalse,
                customerId,
                iClick);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);

        // Sends through getInstance() rather than this. Both refer to the same singleton, so the
        // effect is the same as this.exectute.
        TrackingManager.getInstance().exectute("Fecha_estimada_entrega", bundleObjectTracking);
    }

    /**
     * This variant takes the action from the caller instead of using iClick, and it does not
     * shorten list. A list longer than 100 characters is therefore sent in full.
     */
    public void trackFEE(String section, String list, String pais, String sucursal, String codigoPostal, String cartCompleto, String skuTienda, String result, String action) {


        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();

        String customerId = "";
        if (!TextUtils.isEmpty(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId)))
            customerId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId);

        bundleObjectTracking.objFEE(section,
                list,
                pais,
                sucursal,
                codigoPostal,
                cartCompleto,
                skuTienda,
                result,
                (!TextUtils.isEmpty(customerId)) ? cTrue : cFalse,
                customerId,
                action);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);

        TrackingManager.getInstance().exectute("Fecha_estimada_entrega", bundleObjectTracking);
    }

    public void track404(String error, String sku, String userId, String userType, String site) {

        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // Error-page event with no "seccion" and no session lookup. The user id, user type and
        // site all come from the caller.
        bundleObjectTracking.objTrack404(error,sku,userId,userType,site);
        this.exectute("Error_404", bundleObjectTracking);
    }

    public void trackSiteSearch(String userId,String userCustomerId, String userWebId, String userData, String category, String term, String items, String sorted){
        // Shortest overload: lastTerm, lastFilter, lastSeller and numberPage are sent as null.
        trackSiteSearch(userId, userCustomerId, userWebId, userData, category, term, items, sorted, null,null,null,null);
    }

    public void trackSiteSearch(String userId,String userCustomerId, String userWebId, String userData, String category, String term, String items, String sorted, String lastTerm){
        // Adds lastTerm to the shortest form. lastFilter, lastSeller and numberPage stay null.
        trackSiteSearch(userId, userCustomerId, userWebId, userData, category, term, items, sorted,lastTerm,null,null,null);
    }

    public void trackSiteSearch(String userId,String userCustomerId, String userWebId, String userData, String category, String term, String items, String sorted,
                                String lastTerm, String lastFilter,String lastSeller, String numberPage){
        // Full form that both shorter overloads reach. Null arguments are handed to objSiteSearch
        // unchanged.
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.objSiteSearch(userId,userCustomerId,userWebId,userData,category,term,items,sorted,
                                    lastTerm,lastFilter,lastSeller,numberPage);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute(eventSearch,bundleObjectTracking);
        // After the event is logged, the typeahead option held in AppContext is reset to an empty
        // string. A value set before this search therefore does not stay in AppContext for the
        // next one.
        AppContext.getInstance().setTyahOption("");
    }

    public void trackCarruseles(String section, String list, String position, String product) {
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // Sent under the "Carruseles" name with no "seccion". The five-argument trackingCarousel
        // also logs "Carruseles" but adds the section, so events of one name arrive with two
        // parameter sets.
        bundleObjectTracking.objTrackCarruseles(section,list,position,product);
        this.exectute(trackCarruseles, bundleObjectTracking);
    }

    public void trackProductClick(String category, String brand, String section, String preferences, String position, String list, String product, String price, String productid, String userId,
                                  String userCustomerId, String userWebId, String userData, String quantity) {

        // The session id drives both the login flag and the customer id below. It is read from
        // PropertiesManager up to twice, once for the emptiness test and once for the value.
        String customerId = "";
        if (!TextUtils.isEmpty(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId)))
            customerId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId);

        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();

        // Three SharedPreferences files feed every event that carries site data: "Site" with key
        // "DCC", "experimentId_Search" with key "experimentId", and "sfEngine" with key
        // "sfEngine". A missing key yields the "" default.
        SharedPreferences site = AppContext.getInstance().getContext().getSharedPreferences("Site", Context.MODE_PRIVATE);
        SharedPreferences experimentId = AppContext.getInstance().getContext().getSharedPreferences("experimentId_Search", Context.MODE_PRIVATE);
        SharedPreferences sfEngine = AppContext.getInstance().getContext().getSharedPreferences("sfEngine", Context.MODE_PRIVATE);

        String sSite = site.getString("DCC", "");
        String sExperimentId = experimentId.getString("experimentId", "");
        String sSfEngine = sfEngine.getString("sfEngine", "");

        // Removes every occurrence of the text "Site" from the stored value, so "abcSite" becomes
        // "abc". An empty value stays empty whichever branch runs.
        sSite = (sSite!=null && sSite!="") ? sSite.replace("Site","") : sSite;

        // The login flag and the customer id come from the session read above, not from the userId
        // or userCustomerId arguments, which are sent as separate fields.
        bundleObjectTracking.objProductClick(category,
                brand,
                section,
                preferences,
                position,
                list,
                product,
                price,
                productid,
                userId,
                userCustomerId,
                (!TextUtils.isEmpty(customerId)) ? cTrue : cFalse,
                customerId,
                userWebId,
                userData,
                quantity,
                sSite,
                sExperimentId,
                sSfEngine);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);

        // Logged as "product_click". The ProductClickTrackingBundle version, trackingProductClick,
        // logs under the ProductClick section name instead.
        this.exectute("product_click", bundleObjectTracking);
    }

    public void trackingTabsPdp(String position, String skuID, String categoria, String nombreProducto, String campo, String seccion, String validacion, String mensaje, String userId){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.objTabsPdp(position,skuID,categoria,nombreProducto,campo,seccion,validacion,mensaje,userId);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("Tabs_PDP", bundleObjectTracking);
    }

    public void trackingSellerInfo(String sellerId){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.objSellerInfo(sellerId);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("Seller_Info", bundleObjectTracking);
    }

    public void trackProductDetail(String productId, String brandName, String sellerId, String sku, String categoryId, String price, String skuSimple, String name,String estimatedDate, String section,
                                   String plpPosition, String DGSPosition, String productUrl, String userId,String userCustomerId, String userWebId, String userData,
                                   String listAddedToCart, String skuSimpleDesc,String quantity) {
        // Session-based customer id and login flag, worked out the same way as in
        // trackProductClick.
        String customerId = "";
        if (!TextUtils.isEmpty(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId)))
            customerId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId);



        // Caps userWebId at 100 characters. With length 130, leght is 30 and substring(0, 130 -
        // 30) keeps the first 100. Null values and values of 100 or fewer characters pass through
        // unchanged.
        if(userWebId!=null && userWebId.length()>100){

            int leght = userWebId.length()-100;
            userWebId = userWebId.substring(0, userWebId.length()-leght);
        }

        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        SharedPreferences site;
        site = AppContext.getInstance().getContext().getSharedPreferences("Site", Context.MODE_PRIVATE);
        SharedPreferences experimentId = AppContext.getInstance().getContext().getSharedPreferences("experimentId_Search", Context.MODE_PRIVATE);
        SharedPreferences sfEngine = AppContext.getInstance().getContext().getSharedPreferences("sfEngine", Context.MODE_PRIVATE);
        String sSite = site.getString("DCC", "");
        String sExperimentId = experimentId.getString("experimentId", "");
        String sSfEngine = sfEngine.getString("sfEngine", "");
        // Same "Site" stripping as in trackProductClick, applied before the values are handed to
        // the builder.
        sSite = (sSite!=null && sSite!="") ? sSite.replace("Site","") : sSite;
        // The argument order differs from objProductClick: the login flag comes before userId
        // here, and quantity comes last after the site values.
        bundleObjectTracking.objProductDetail(productId, brandName, sellerId, sku, categoryId, price, skuSimple, name, estimatedDate, section,
                plpPosition, DGSPosition, productUrl, (!TextUtils.isEmpty(customerId)) ? cTrue : cFalse, userId, userCustomerId,
                customerId, userWebId, userData, listAddedToCart, skuSimpleDesc, sSite, sExperimentId, sSfEngine, quantity);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);

        this.exectute("product_detail", bundleObjectTracking);

    }

    public void trackingSearch(String term) {
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // Firebase "search" event with only the term and no "seccion". trackSearchResults reuses
        // objSearch under a different event name and adds the section.
        bundleObjectTracking.objSearch(term);
        this.exectute(eventSearch, bundleObjectTracking);

        //Facebook search event
        Bundle params = new Bundle();
        // A Facebook search event is sent alongside the Firebase one. Success is hard-coded to 1,
        // so every call counts as a successful search there, whatever the results were.
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, cSearch);
        params.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, term);
        params.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 1);
        // A new logger is created from the application context on each call and flushed at once,
        // so the event is pushed right away instead of waiting for the SDK's own batching.
        AppEventsLogger logger = AppEventsLogger.newLogger(AppContext.getInstance().getContext());
        logger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, params);
        logger.flush();
    }

    public void trackingTypeaheadViewItem(String queryType, String queryTerm, String market){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.objTypeaheadViewItem(queryType,queryTerm,market);
    }

    public void trackingTypeaheadClickProduct(String productre, String queryTerm, String market){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // Firebase gets "click_typeahead_product" with the section added. The Facebook search
        // string is the clicked product text, not queryTerm.
        bundleObjectTracking.objClickTypeaheadProduct(productre,queryTerm, market);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("click_typeahead_product", bundleObjectTracking);

        //Facebook search event
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, cSearch);
        params.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, productre);
        params.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 1);
        AppEventsLogger logger = AppEventsLogger.newLogger(AppContext.getInstance().getContext());
        logger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, params);
        logger.flush();
    }

    public void trackingTypeaheadClickSuggest(String seggest, String queryType, String queryTerm, String market, String flow){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // The Facebook search string is the chosen suggestion, while queryTerm, market and flow
        // reach only Firebase.
        bundleObjectTracking.objClickTypeaheadSuggest(seggest,queryType,queryTerm, market, flow);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("click_typeahead_suggest", bundleObjectTracking);

        //Facebook search event
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, cSearch);
        params.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, seggest);
        params.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 1);
        AppEventsLogger logger = AppEventsLogger.newLogger(AppContext.getInstance().getContext());
        logger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, params);
        logger.flush();
    }

    public void trackingTypeaheadClickWordSaved(String category, String brand, String queryTerm, String market, String flow){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // For a saved word, the Facebook search string is category. brand, queryTerm, market and
        // flow go only to Firebase.
        bundleObjectTracking.objClickTypeaheadWordsaved(category,brand,queryTerm, market,flow);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("click_typeahead_wordsaved", bundleObjectTracking);

        //Facebook search event
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, cSearch);
        params.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, category);
        params.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 1);
        AppEventsLogger logger = AppEventsLogger.newLogger(AppContext.getInstance().getContext());
        logger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, params);
        logger.flush();
    }

    public void trackingClick(ClickEventDto click){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        bundleObjectTracking.objClick(click);

        // Published through LiverpoolAnalytics rather than Firebase. trackingClickWithTM builds
        // the same bundle and sends it through exectute instead.
        LiverpoolAnalytics.publish(eventClick, bundleObjectTracking.toBundle(), AppContext.getInstance().getContext());
    }

    public void trackingClickWithTM(ClickEventDto click){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        bundleObjectTracking.objClick(click);
        // Firebase twin of trackingClick, with the same eventClick name and parameters but a
        // different destination.
        this.exectute(eventClick, bundleObjectTracking);
    }
    public void trackingConfProductWithTM(ConfProductEventDto confEvent){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        bundleObjectTracking.objConfProduct(confEvent);
        // Product configuration event under eventConfProduct. The DTO supplies all fields except
        // the section.
        this.exectute(eventConfProduct, bundleObjectTracking);
    }

    public void trackingObtainTypeaheadScanCodeBar(String queryType, String queryTerm, Boolean resultsDisplayed){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // resultsDisplayed is a Boolean that is unboxed here, so it must not be null. true becomes
        // "true" and false becomes "false".
        bundleObjectTracking.objObtainTypeahead(queryType,queryTerm,(resultsDisplayed)? cTrue: cFalse);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("obtain_typeahead_scancodebar", bundleObjectTracking);
    }

    public void trackingClickCarouselBlp(String component, String module, String indicadorVerMas){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // No "seccion" is added to this carousel event.
        bundleObjectTracking.objEventClickCatBlp(component,module,indicadorVerMas);
        this.exectute(eventCarouselFollowBlpClick, bundleObjectTracking);
    }

    public void trackingClickProductPlp(String category, String name){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.objEventClickProductplp(category,name);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("click_product_plp", bundleObjectTracking);
    }

    public void trackingClickProductPlpFirstTenPositions(String productPosition){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // The caller passes the clicked position as a string. The event is meant for the first ten
        // positions, but no range check is made here.
        bundleObjectTracking.objEventClickProductPlpFpos(productPosition);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute(eventClickProductPlpFpos, bundleObjectTracking);
    }

    public void trackingClickButtonBackToTop(String numResults, String market){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // Logged under eventClickBackTop, whose value equals eventClick.
        bundleObjectTracking.objEventClickButtonBackTop(numResults, market);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute(eventClickBackTop, bundleObjectTracking);
    }

    public void trackingClickRatingsReviews(String dealNoSkuSolr, String categoryProduct, String brandProduct, String clickAction, String section){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // All five reviews values go into one "RandR" event. The clickAction argument is what
        // separates one reviews action from another.
        bundleObjectTracking.objEventClickRatingsReviews(dealNoSkuSolr, categoryProduct,brandProduct,clickAction, section);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("RandR", bundleObjectTracking);
    }

    public void trackingSiteSearch(String section, String field, String label, String altSearch, String category, String term, String items){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // Uses the literal "search", the same text as eventSearch. These site-search events share
        // that name with the other search events and differ by their fields.
        bundleObjectTracking.objEventSiteSearch(section, field, label, altSearch, category, term, items);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("search", bundleObjectTracking);
    }

    public void trackingCarousel(String section, String field, String label, String product, String validate){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // Logged as "Carruseles" with the section added. The validate argument is the fifth field
        // of this carousel layout.
        bundleObjectTracking.objEventCarousel(section, field, label, product, validate);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("Carruseles", bundleObjectTracking);
    }

    public void trackingClickChangeGridPlp(){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // The event carries only the section parameter.
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("click_grid_changue_btn", bundleObjectTracking);
    }

    public void trackingClickFilterPlp(String component){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.objEventFilterPlp(component);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("click_filter_btn", bundleObjectTracking);
    }

    public void trackingPagePlp(String numberPage, String market){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // Page number and market go to "execute_page_event", with the section added.
        bundleObjectTracking.objEventPagingPlp(numberPage, market);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("execute_page_event", bundleObjectTracking);
    }

    public void trackingViewFilterPlp(){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("view_filter", bundleObjectTracking);
    }

    public void trackingViewItem(ViewItemEventModel viewItemEventModel){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // The view-item event goes to LiverpoolAnalytics and is built entirely from the model.
        bundleObjectTracking.objPdpView(viewItemEventModel);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        LiverpoolAnalytics.publish(eventViewItem, bundleObjectTracking.toBundle(), AppContext.getInstance().getContext());
    }

    public void trackingPostScorePdp(String itemId, String score, String comment, String score2){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // Each rating produces two Firebase events: post_score with the item, score and comment,
        // then pdp_rating_click with score2 and the item id. Neither carries "seccion".
        bundleObjectTracking.objPostScore(itemId, score, comment);
        BundleObjectTracking bundleObjectTracking2 = new BundleObjectTracking();
        bundleObjectTracking2.objClickRating(score2, itemId);
        this.exectute(eventPostScore, bundleObjectTracking);
        this.exectute("pdp_rating_click", bundleObjectTracking2);
    }

    public void trackingClickSharePdp(String productId, String method){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // Two tracking objects are needed because a share is sent twice, as "pdp_share_click" and
        // under eventSharePdp. The second builder takes method before productId.
        bundleObjectTracking.objClickSharePdp(productId, method);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        BundleObjectTracking bundleObjectTracking2 = new BundleObjectTracking();
        bundleObjectTracking2.objClickSharePdpFire(method, productId);
        bundleObjectTracking2.addSectionG4Param(gaEcommerce);
        this.exectute("pdp_share_click", bundleObjectTracking);
        this.exectute(eventSharePdp, bundleObjectTracking2);
    }

    /**
     * Sends one add-to-cart to two services: LiverpoolAnalytics and SendLanvoTro. Unlike most
     * events here, the "seccion" parameter is not added.
     */
    public void trackingAddToCart(AddToCartEventModel addToCartModel){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.objAddToCart(addToCartModel);
        LiverpoolAnalytics.publish(eventAddToCart, bundleObjectTracking.toBundle(), AppContext.getInstance().getContext());
        // SendLanvoTro receives the original model, not the built bundle, so any field it reads
        // comes straight from addToCartModel.
        SendLanvoTro.sendEventAddToCart(SendLanvoTro.idEventAddToCart, addToCartModel);
    }
    /**
     * Sends only to SendLanvoTro, under the same event id as trackingAddToCart. Nothing goes
     * to Firebase or LiverpoolAnalytics.
     */
    public void trackingAddToCartQM(AddToCartEventModelQM addToCartModelQM){
        SendLanvoTro.sendEventAddToCartQM(SendLanvoTro.idEventAddToCart, addToCartModelQM);
    }

    public void trackingViewItemList(Parcelable [] products, String section, String section2, String email){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.objViewItemList(products, section, section2, email);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        // Published through LiverpoolAnalytics with the section fixed to gaEcommerce, whatever
        // section and section2 the caller passed.
        LiverpoolAnalytics.publish(eventViewItemList, bundleObjectTracking.toBundle(), AppContext.getInstance().getContext());
    }

    public void trackingViewItemList(ViewItemListEventDto eventDto){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.objViewItemList(eventDto);
        // The section parameter comes from the DTO rather than gaEcommerce, so each list can
        // report its own section.
        bundleObjectTracking.addSectionG4Param(eventDto.getSection());
        LiverpoolAnalytics.publish(eventViewItemList, bundleObjectTracking.toBundle(), AppContext.getInstance().getContext());
    }

    public void trackingProductSelected(String section, String category, String product, String sku, String section2, String typeBanner, String typeOperation, String operation, String privateLabel, String id, String brand, String imagesNames, String texture){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // Thirteen product and banner values go to a single "product_selected" event.
        bundleObjectTracking.objProductSelected(section, category, product, sku, section2, typeBanner, typeOperation, operation, privateLabel,id,brand,imagesNames,texture);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("product_selected", bundleObjectTracking);
    }

    public void trackingAirTime(String evento, String field, String clickAction, String label, String customerId){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // The event name is the evento argument. The builder gets the other four values.
        bundleObjectTracking.objOpenViewAT(field,clickAction,label,customerId);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute(evento, bundleObjectTracking);
    }

    public void trackingAddNewPhone(String field, String clickAction){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // Adding a phone is recorded as "add_new_phone" with the field and click action.
        bundleObjectTracking.objAddNewPhone(field,clickAction);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("add_new_phone", bundleObjectTracking);
    }

    public void trackingSavePhone(String customerId){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // Saving a phone is recorded as "save_new_phone" with the customer id.
        bundleObjectTracking.objSavePhone(customerId);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("save_new_phone", bundleObjectTracking);
    }

    public void trackingAddNewCardAirtime(){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // These air-time, delete-phone and cart-step events carry only the section parameter.
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("add_new_card_airtime", bundleObjectTracking);
    }

    public void trackingGoDeletePhone(){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("go_delete_phone", bundleObjectTracking);
    }

    public void trackingCheckoutCartStepCero(){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("checkout_cart_step0", bundleObjectTracking);
    }

    public void trackingCartProductDelete(String number, String productId, String price, String userId){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // A cart deletion carries the item number, product id, price and user id, plus the
        // section.
        bundleObjectTracking.objCartProductDelete(number,productId,price,userId);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("cart_product_delete", bundleObjectTracking);
    }

    public void trackingViewGiftEnvelope(){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // Gift envelope events carry no "seccion". This first one sets no fields, so only the
        // event name reaches Firebase.
        this.exectute(eventViewGiftEnvelope, bundleObjectTracking);
    }

    public void trackingGiftEnvelopeSelectColor(String colorEnvelope){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.objGiftEnvelopeSelectColor(colorEnvelope);
        this.exectute(eventGiftEnvelopeSelectColor, bundleObjectTracking);
    }

    public void trackingGiftEnvelopeMessage(Boolean hasMessage){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // hasMessage is passed boxed straight to the builder.
        bundleObjectTracking.objGiftEnvelopeMessage(hasMessage);
        this.exectute("gift_envelope_message", bundleObjectTracking);
    }

    public void trackingClickGiftEnvelopeButton(String action){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.objGiftEnvelopeButton(action);
        this.exectute("gift_envelope_button_click", bundleObjectTracking);
    }

    public void trackingCartPromotionCodeClick(String sectionName){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // The promotion code click carries only the section name given by the caller, plus the
        // fixed section parameter.
        bundleObjectTracking.objCartPromotionCodeClick(sectionName);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("cart_promotion_code_click", bundleObjectTracking);
    }

    public void trackingCartPayButton(String sectionName, String skuSimpleId, String skuSimpleDecription, String skuTexture, String category, String skuName, String skuPrice){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // Pay-button event with SKU, texture, category, name and price.
        bundleObjectTracking.objCartPayButton(sectionName,skuSimpleId,skuSimpleDecription,skuTexture,category,skuName,skuPrice);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("cart_pay_button", bundleObjectTracking);
    }

    public void trackingCartContinueBuying(String sectionName, String skuSimpleId, String skuSimpleDecription, String skuTexture){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // Continue-buying reuses the pay-button builder with category, name and price set to null,
        // so both events share one field layout.
        bundleObjectTracking.objCartPayButton(sectionName,skuSimpleId,skuSimpleDecription,skuTexture,null,null,null);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("cart_continue_buying", bundleObjectTracking);
    }

    public void trackingRemoveFromCart(RemoveFromCartEventModel removeFromCartEventModel) {
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // Removal from the cart is published through LiverpoolAnalytics, not through exectute.
        bundleObjectTracking.objRemoveFromCart(removeFromCartEventModel);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        LiverpoolAnalytics.publish(eventRemoveFromCart, bundleObjectTracking.toBundle(), AppContext.getInstance().getContext());
    }

    public void trackingBagItemQuantity(String quantity, String skuSimple){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // Quantity changes in the bag carry the new quantity and the simple SKU.
        bundleObjectTracking.objBagItemQuantity(quantity,skuSimple);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("bag_item_quantity", bundleObjectTracking);
    }

    public void trackingMoveToBag(String skuSimplePrice, String skuSimpleQuantity, String skuSimpleId, String skuTexture, String category, String price){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // Same builder as the six-string trackingSaveForLater below. Only the event name separates
        // move_to_bag from save_for_later.
        bundleObjectTracking.objMoveToBag(skuSimplePrice,skuSimpleQuantity,skuSimpleId,skuTexture,category,price);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("move_to_bag", bundleObjectTracking);
    }

    public void trackingSaveForLater(String skuSimplePrice, String skuSimpleQuantity, String skuSimpleId, String skuTexture, String category, String price){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.objMoveToBag(skuSimplePrice,skuSimpleQuantity,skuSimpleId,skuTexture,category,price);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("save_for_later", bundleObjectTracking);
    }

    public void trackingCheckoutShippingEditAcceptClick(String userId, String clickAction){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // The shipping edit and add-new events share objCheckoutShippingEditAcceptClick and differ
        // only by event name. Neither adds "seccion".
        bundleObjectTracking.objCheckoutShippingEditAcceptClick(userId,clickAction);
        this.exectute(eventCheckoutShippingEditAcceptClick, bundleObjectTracking);
    }

    public void trackingCheckoutShippingAddnewAccept(String userId, String ClickAction){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.objCheckoutShippingEditAcceptClick(userId,ClickAction);
        this.exectute(eventCheckoutShippingAddnewAccept, bundleObjectTracking);
    }

    public void trackingOnePagePromotion(){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        // The one-page promotion event carries only the section.
        this.exectute("Seleccionar_promo", bundleObjectTracking);
    }

    public void trackingOnePagePayment(){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        // Firebase "Forma_de_pago" differs in case from the "forma_de_pago" that
        // trackingFormPayment publishes through LiverpoolAnalytics. They are separate event names.
        this.exectute("Forma_de_pago", bundleObjectTracking);
    }

    public void trackingCheckoutPurchaseProduct(String financingType, String orderId, String paymentType, String cardType, String idCard, String typeOrder, String typeDelivery, String option, String amountOrder, String extensa, String userCustumerId, String userId){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // The thirteenth builder argument is fixed to "". trackingFailedPurchaseProduct fills the
        // same fields and changes only the event name.
        bundleObjectTracking.objCheckoutPurchaseProduct(financingType,orderId,paymentType,cardType,idCard,typeOrder,typeDelivery,option,amountOrder,extensa,userCustumerId,userId,"");
        this.exectute(eventCheckoutPurchaseProduct, bundleObjectTracking);
    }

    public void trackingMyAccountEditShippingAdress(){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // Sets no fields and adds no section, so only the event name is logged.
        this.exectute(eventMyAccountEditShippingAdress, bundleObjectTracking);
    }

    public void trackingMyAccountSaveedItShippingAdress(String userId){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // Saving an edited address carries just the user id.
        bundleObjectTracking.objMyAccountAcceptChanges(userId);
        this.exectute(eventMyAccountSaveedItShippingAdress, bundleObjectTracking);
    }

    public void trackingUniversalLink(String source, Object medium){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // medium is declared as Object, so a value of any type is handed on to objUniversalLinks.
        bundleObjectTracking.objUniversalLinks(source,medium);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("from_universal_link", bundleObjectTracking);
    }

    public void trackingPushNotificationOpen(String screenLocation, String source, String medium, String customerId, String tipo){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // Notification opens carry the screen, source, medium, customer id and type, plus the
        // section.
        bundleObjectTracking.objNotificationData(screenLocation,source, medium, customerId, tipo);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("notification_read", bundleObjectTracking);
    }

    public void trackSearchResults(String queryTerm){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // Same builder as trackingSearch, but under "view_search_results", with the section and
        // without the Facebook event.
        bundleObjectTracking.objSearch(queryTerm);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("view_search_results", bundleObjectTracking);
    }

    public void trackGeneric(Bundle parameters, String customEventName) {
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // Copies the caller's bundle into a tracking object and logs it under the caller's event
        // name. No section is added.
        bundleObjectTracking.objMovements(parameters);
        this.exectute(customEventName,bundleObjectTracking);
    }

    public void trackingTallas(   String event_action,
                                String event_label,
                                String is_login ,
                                String id_order,
                                String id_seller,
                                String id_product,
                                String price)
    {
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // The seven size-recommender values are passed straight through. The section is added and
        // the event is named by tallas_evento_recomendador.
        bundleObjectTracking.objTallasDefault(   event_action,
                event_label,
                is_login,
                id_order,
                id_seller,
                id_product,
                price);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute(tallas_evento_recomendador, bundleObjectTracking);
    }


    public void trackingTallasCheckout ( String event_action,
                                         String event_label,
                                         String is_login,
                                         String id_order,
                                         String id_products,
                                         String quantity,
                                         String Price,
                                         String asesor,
                                         String talla_recomendada,
                                         String rechazo_recomendacion,
                                         String value )
    {
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();

        // Reads the same three preference files as the product methods, so size checkout events
        // carry site, experiment and engine data.
        SharedPreferences site;
        site = AppContext.getInstance().getContext().getSharedPreferences("Site", Context.MODE_PRIVATE);

        SharedPreferences experimentId = AppContext.getInstance().getContext().getSharedPreferences("experimentId_Search", Context.MODE_PRIVATE);
        SharedPreferences sfEngine = AppContext.getInstance().getContext().getSharedPreferences("sfEngine", Context.MODE_PRIVATE);
        String sSite = site.getString("DCC", "");
        String sExperimentId = experimentId.getString("experimentId", "");
        String sSfEngine = sfEngine.getString("sfEngine", "");
        sSite = (sSite!=null && sSite!="") ? sSite.replace("Site","") : sSite;

        // The site, experiment and engine values are appended after the caller's eleven fields.
        bundleObjectTracking.objTallasCheckout(  event_action,
                event_label,
                is_login ,
                id_order,
                id_products,
                quantity,
                Price,
                asesor,
                talla_recomendada,
                rechazo_recomendacion,
                value,
                sSite,
                sExperimentId,
                sSfEngine);

        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        // Named by tallas_evento_checkout.
        this.exectute(tallas_evento_checkout, bundleObjectTracking);
    }

    public void trackingMyBag(ProductsShipmentModel productsShipmentModel, String customerId, String promotionCode, String userId){

        // A null model sends nothing.
        if(productsShipmentModel == null)
            return;
        
        // The constructor sets the MyBag section and the Content preference. The sibling methods
        // below start from the no-argument constructor and call addSection(TrackingSection.MyBag)
        // instead.
        MyBagTrackingBundle bundle = new MyBagTrackingBundle(TrackingSection.MyBag, TrackingPreference.Content);
        // Strips label prefixes before sending, so "sku:1234" and "SKU:1234" both become "1234"
        // and "Talla:M" becomes "M". replace removes every occurrence, not only a leading one, and
        // "Materiales:" and "Textura:" are removed only in that exact case. Null fields become ""
        // rather than being left out.
        bundle.addName(productsShipmentModel.getTitle())
                .addSku((productsShipmentModel.getProductId()!=null) ? productsShipmentModel.getProductId().replace("sku:","").replace("SKU:","") : "")
                .addSpecificSku((productsShipmentModel.getSku()!=null) ?productsShipmentModel.getSku().replace("sku:","").replace("SKU:","") : "")
                .addTalla((productsShipmentModel.getSize()!=null) ? productsShipmentModel.getSize().replace("talla:","").replace("Talla:","") : "")
                .addColor((productsShipmentModel.getColor()!=null) ? productsShipmentModel.getColor().replace("color:","").replace("Color:","") : "")
                .addMaterial((productsShipmentModel.getMaterials()!=null) ? productsShipmentModel.getMaterials().replace("Materiales:","") :"")
                .addTexture((productsShipmentModel.getTexture()!=null) ? productsShipmentModel.getTexture().replace("Textura:","") : "")
                .addSeller(customerId)
                .addDeliveryEstimation((productsShipmentModel.getProductsItem() != null && productsShipmentModel.getProductsItem().getEstimatedDeliveryDate() != null) ? productsShipmentModel.getProductsItem().getEstimatedDeliveryDate() : "")
                .addQuantity(productsShipmentModel.getQuantity())
                .addGift((productsShipmentModel.isGift())? "Y" : "N").addCodePromotion(promotionCode)
                .addUserId(userId)
                .addGiftTable(productsShipmentModel.getGiftRegistryEventNumber())
                .addSelectStore(SelectedStore.getInstance().storeName)
                .addDeliveryDestination(SelectedStore.getInstance().cpSelect)
                .addShippingCost("")
                .addLegend(productsShipmentModel.getInventoryLegendMessage())
                .addSection();

        // The price is cleaned of "$" and ",", so "$1,299.00" is sent as "1299.00". With no first
        // price, addPrice is not called at all.
        if(productsShipmentModel.getFistPrice() != null)
            bundle.addPrice(productsShipmentModel.getFistPrice().replace("$","").replace(",",""));

        // For an item among the last pieces, a second addLegend call follows the inventory legend
        // from the chain. The text comes from a resource through the current activity, which must
        // exist at that moment.
        if (productsShipmentModel.isLastPieces())
            bundle.addLegend(AppContext.getInstance().getCurrentActivity().getString(R.string.latestParts));

        // The event name is the MyBag section's toString value.
        this.exectute(TrackingSection.MyBag.toString(), bundle);
    }

    public void trackingBuyForGifRegistry(ProductsShipmentModel productsShipmentModel, String customerId, String promotionCode, String userId){

        if(productsShipmentModel == null)
            return;

        // This is the same field set as trackingMyBag without the promotion code, store,
        // destination, shipping cost and inventory legend, and without the Content preference. The
        // section stays MyBag while the event name comes from BuyForGiftRegistry.
        MyBagTrackingBundle bundle = new MyBagTrackingBundle();
        bundle.addSection(TrackingSection.MyBag)
                .addName(productsShipmentModel.getTitle())
                .addSku((productsShipmentModel.getProductId()!=null) ? productsShipmentModel.getProductId().replace("sku:","").replace("SKU:","") : "")
                .addSpecificSku((productsShipmentModel.getSku()!=null) ?productsShipmentModel.getSku().replace("sku:","").replace("SKU:","") : "")
                .addTalla((productsShipmentModel.getSize()!=null) ? productsShipmentModel.getSize().replace("talla:","").replace("Talla:","") : "")
                .addColor((productsShipmentModel.getColor()!=null) ? productsShipmentModel.getColor().replace("color:","").replace("Color:","") : "")
                .addMaterial((productsShipmentModel.getMaterials()!=null) ? productsShipmentModel.getMaterials().replace("Materiales:","") :"")
                .addTexture((productsShipmentModel.getTexture()!=null) ? productsShipmentModel.getTexture().replace("Textura:","") : "")
                .addSeller(customerId)
                .addDeliveryEstimation((productsShipmentModel.getProductsItem() != null && productsShipmentModel.getProductsItem().getEstimatedDeliveryDate() != null) ? productsShipmentModel.getProductsItem().getEstimatedDeliveryDate() : "")
                .addQuantity(productsShipmentModel.getQuantity())
                .addGift((productsShipmentModel.isGift())? "Y" : "N")
                .addUserId(userId)
                .addGiftTable(productsShipmentModel.getGiftRegistryEventNumber())
                .addSection();

        if(productsShipmentModel.getFistPrice() != null)
            bundle.addPrice(productsShipmentModel.getFistPrice().replace("$","").replace(",",""));

        if (productsShipmentModel.isLastPieces())
            bundle.addLegend(AppContext.getInstance().getCurrentActivity().getString(R.string.latestParts));

        // The event name differs from the section set on the bundle, so reports can separate
        // gift-registry purchases from plain bag views.
        this.exectute(TrackingSection.BuyForGiftRegistry.toString(), bundle);
    }

    public void trackingNotGiveAway(ProductsShipmentModel productsShipmentModel, String customerId, String promotionCode, String userId){

        if(productsShipmentModel == null)
            return;

        // Builds the same bundle as trackingBuyForGifRegistry. Only the IdontWantToGiveAway event
        // name differs.
        MyBagTrackingBundle bundle = new MyBagTrackingBundle();
        bundle.addSection(TrackingSection.MyBag)
                .addName(productsShipmentModel.getTitle())
                .addSku((productsShipmentModel.getProductId()!=null) ? productsShipmentModel.getProductId().replace("sku:","").replace("SKU:","") : "")
                .addSpecificSku((productsShipmentModel.getSku()!=null) ?productsShipmentModel.getSku().replace("sku:","").replace("SKU:","") : "")
                .addTalla((productsShipmentModel.getSize()!=null) ? productsShipmentModel.getSize().replace("talla:","").replace("Talla:","") : "")
                .addColor((productsShipmentModel.getColor()!=null) ? productsShipmentModel.getColor().replace("color:","").replace("Color:","") : "")
                .addMaterial((productsShipmentModel.getMaterials()!=null) ? productsShipmentModel.getMaterials().replace("Materiales:","") :"")
                .addTexture((productsShipmentModel.getTexture()!=null) ? productsShipmentModel.getTexture().replace("Textura:","") : "")
                .addSeller(customerId)
                .addDeliveryEstimation((productsShipmentModel.getProductsItem() != null && productsShipmentModel.getProductsItem().getEstimatedDeliveryDate() != null) ? productsShipmentModel.getProductsItem().getEstimatedDeliveryDate() : "")
                .addQuantity(productsShipmentModel.getQuantity())
                .addGift((productsShipmentModel.isGift())? "Y" : "N")
                .addUserId(userId)
                .addGiftTable(productsShipmentModel.getGiftRegistryEventNumber())
                .addSection();

        if(productsShipmentModel.getFistPrice() != null)
            bundle.addPrice(productsShipmentModel.getFistPrice().replace("$","").replace(",",""));

        if (productsShipmentModel.isLastPieces())
            bundle.addLegend(AppContext.getInstance().getCurrentActivity().getString(R.string.latestParts));

        this.exectute(TrackingSection.IdontWantToGiveAway.toString(), bundle);
    }

    public void trackingSaveForLater(ProductsShipmentModel productsShipmentModel, String customerId, String promotionCode, String userId){

        if(productsShipmentModel == null)
            return;

        // Overload of the six-string trackingSaveForLater. This one builds a MyBag bundle from a
        // cart line and logs it under the SaveForLater section name.
        MyBagTrackingBundle bundle = new MyBagTrackingBundle();
        bundle.addSection(TrackingSection.MyBag)
                .addName(productsShipmentModel.getTitle())
                .addSku((productsShipmentModel.getProductId()!=null) ? productsShipmentModel.getProductId().replace("sku:","").replace("SKU:","") : "")
                .addSpecificSku((productsShipmentModel.getSku()!=null) ?productsShipmentModel.getSku().replace("sku:","").replace("SKU:","") : "")
                .addTalla((productsShipmentModel.getSize()!=null) ? productsShipmentModel.getSize().replace("talla:","").replace("Talla:","") : "")
                .addColor((productsShipmentModel.getColor()!=null) ? productsShipmentModel.getColor().replace("color:","").replace("Color:","") : "")
                .addMaterial((productsShipmentModel.getMaterials()!=null) ? productsShipmentModel.getMaterials().replace("Materiales:","") :"")
                .addTexture((productsShipmentModel.getTexture()!=null) ? productsShipmentModel.getTexture().replace("Textura:","") : "")
                .addSeller(customerId)
                .addDeliveryEstimation((productsShipmentModel.getProductsItem() != null && productsShipmentModel.getProductsItem().getEstimatedDeliveryDate() != null) ? productsShipmentModel.getProductsItem().getEstimatedDeliveryDate() : "")
                .addQuantity(productsShipmentModel.getQuantity())
                .addGift((productsShipmentModel.isGift())? "Y" : "N")
                .addUserId(userId)
                .addGiftTable(productsShipmentModel.getGiftRegistryEventNumber())
                .addSection();

        if(productsShipmentModel.getFistPrice() != null)
            bundle.addPrice(productsShipmentModel.getFistPrice().replace("$","").replace(",",""));

        if (productsShipmentModel.isLastPieces())
            bundle.addLegend(AppContext.getInstance().getCurrentActivity().getString(R.string.latestParts));

        this.exectute(TrackingSection.SaveForLater.toString(), bundle);
    }

    public void trackingBuyNow(ProductsShipmentModel productsShipmentModel, String customerId, String userId){

        if(productsShipmentModel == null)
            return;

        // Cart-line version of trackingBuyNow. The SavedProductModel overload below logs the same
        // BuyNow event from a saved product.
        MyBagTrackingBundle bundle = new MyBagTrackingBundle();
        bundle.addSection(TrackingSection.MyBag)
                .addName(productsShipmentModel.getTitle())
                .addSku((productsShipmentModel.getProductId()!=null) ? productsShipmentModel.getProductId().replace("sku:","").replace("SKU:","") : "")
                .addSpecificSku((productsShipmentModel.getSku()!=null) ?productsShipmentModel.getSku().replace("sku:","").replace("SKU:","") : "")
                .addTalla((productsShipmentModel.getSize()!=null) ? productsShipmentModel.getSize().replace("talla:","").replace("Talla:","") : "")
                .addColor((productsShipmentModel.getColor()!=null) ? productsShipmentModel.getColor().replace("color:","").replace("Color:","") : "")
                .addMaterial((productsShipmentModel.getMaterials()!=null) ? productsShipmentModel.getMaterials().replace("Materiales:","") :"")
                .addTexture((productsShipmentModel.getTexture()!=null) ? productsShipmentModel.getTexture().replace("Textura:","") : "")
                .addSeller(customerId)
                .addDeliveryEstimation((productsShipmentModel.getProductsItem() != null && productsShipmentModel.getProductsItem().getEstimatedDeliveryDate() != null) ? productsShipmentModel.getProductsItem().getEstimatedDeliveryDate() : "")
                .addQuantity(productsShipmentModel.getQuantity())
                .addGift((productsShipmentModel.isGift())? "Y" : "N")
                .addUserId(userId)
                .addGiftTable(productsShipmentModel.getGiftRegistryEventNumber())
                .addSection();

        if(productsShipmentModel.getFistPrice() != null)
            bundle.addPrice(productsShipmentModel.getFistPrice().replace("$","").replace(",",""));

        if (productsShipmentModel.isLastPieces())
            bundle.addLegend(AppContext.getInstance().getCurrentActivity().getString(R.string.latestParts));

        this.exectute(TrackingSection.BuyNow.toString(), bundle);
    }

    public void trackingBuyNow(SavedProductModel savedProductModel, String customerId, String userId){

        if(savedProductModel == null)
            return;

        MyBagTrackingBundle bundle = new MyBagTrackingBundle();
        // Saved products use the MyBagSaveds section and getDisplayName for the name.
        bundle.addSection(TrackingSection.MyBagSaveds)
                .addName(savedProductModel.getDisplayName())
                .addSku((savedProductModel.getProductId()!=null) ? savedProductModel.getProductId().replace("sku:","").replace("SKU:","") : "")
                .addSpecificSku((savedProductModel.getSku()!=null) ?savedProductModel.getSku().replace("sku:","").replace("SKU:","") : "")
                .addSection();

        // Size, color, material and texture come from the variant, and all four are left out when
        // there is no variant.
        if(savedProductModel.getVariant()!=null){
            bundle.addTalla((savedProductModel.getVariant().getSize()!=null) ? savedProductModel.getVariant().getSize().replace("talla:","").replace("Talla:","") : "")
                    .addColor((savedProductModel.getVariant().getColor()!=null) ? savedProductModel.getVariant().getColor().replace("color:","").replace("Color:","") : "")
                    .addMaterial((savedProductModel.getVariant().getMaterial()!=null) ? savedProductModel.getVariant().getMaterial().replace("Materiales:","") :"")
                    .addTexture((savedProductModel.getVariant().getTexture()!=null) ? savedProductModel.getVariant().getTexture().replace("Textura:","") : "");
        }

        // The delivery estimation is sent empty for saved products.
        bundle.addSeller(customerId)
                .addDeliveryEstimation("");

        // The quantity is the minimum purchase amount when MinPieces holds an entry for the
        // trimmed SKU, else "1". Example: SKU "123 " with a stored minimum of 3 gives "3". getSku
        // must be non-null whenever the minimums map exists, because trim is called on it.
        if(MinPieces.getInstance().getMinimous()!=null && MinPieces.getInstance().getMinimous().containsKey(savedProductModel.getSku().trim()))
            bundle.addQuantity(String.valueOf(((MinPiecesObject) MinPieces.getInstance().getMinimous().get(savedProductModel.getSku().trim())).getMinimunAmount()));
        else
            bundle.addQuantity("1");

        // Gift is fixed to "N" and the gift table to "" for this path.
        bundle.addGift("N")
                .addUserId(userId)
                .addGiftTable("");

        // The sales price, not the first price, is cleaned and sent.
        if(savedProductModel.getSalesPrice() != null)
            bundle.addPrice(savedProductModel.getSalesPrice().replace("$","").replace(",",""));

        if (savedProductModel.isLastPieces())
            bundle.addLegend(AppContext.getInstance().getCurrentActivity().getString(R.string.latestParts));

        this.exectute(TrackingSection.BuyNow.toString(), bundle);
    }

    public void trackingSaveds(SavedProductModel savedProductModel, boolean isPack, String userId){

        if(savedProductModel == null)
            return;

        MyBagTrackingBundle bundle = new MyBagTrackingBundle(TrackingSection.MyBagSaveds, TrackingPreference.Content);
        // Both the pack and gift flags follow isPack, so a pack is also reported as gift "Y".
        bundle.addName(savedProductModel.getDisplayName())
                .addSku((savedProductModel.getProductId()!=null) ? savedProductModel.getProductId().replace("sku:","").replace("SKU:","") : "")
                .addSpecificSku((savedProductModel.getSku()!=null) ?savedProductModel.getSku().replace("sku:","").replace("SKU:","") : "")
                .addSeller(savedProductModel.getSellerName())
                .addPack((isPack) ? "Y" : "N")
                .addGift((isPack) ? "Y" : "N")
                .addLegend(savedProductModel.getInventoryLegendMessage())
                .addUserId(userId);

        if(savedProductModel.getVariant()!=null){
            bundle.addTalla((savedProductModel.getVariant().getSize()!=null) ? savedProductModel.getVariant().getSize().replace("talla:","").replace("Talla:","") : "")
                    .addColor((savedProductModel.getVariant().getColor()!=null) ? savedProductModel.getVariant().getColor().replace("color:","").replace("Color:","") : "")
                    .addMaterial((savedProductModel.getVariant().getMaterial()!=null) ? savedProductModel.getVariant().getMaterial().replace("Materiales:","") :"")
                    .addTexture((savedProductModel.getVariant().getTexture()!=null) ? savedProductModel.getVariant().getTexture().replace("Textura:","") : "");
        }

        if(savedProductModel.getSalesPrice() != null)
            bundle.addPrice(savedProductModel.getSalesPrice().replace("$","").replace(",",""));

        if (savedProductModel.isLastPieces())
            bundle.addLegend(AppContext.getInstance().getCurrentActivity().getString(R.string.latestParts));

        if (savedProductModel.isLastPieces())
            bundle.addLegend(AppContext.getInstance().getCurrentActivity().getString(R.string.latestParts));

        // Logged under the MyBag section name, although the bundle's section is MyBagSaveds.
        this.exectute(TrackingSection.MyBag.toString(), bundle);
    }

    public void trackingMoveToBag(SavedProductModel savedProductModel, boolean isPack, String userId){
        if(savedProductModel == null)
            return;

        MyBagTrackingBundle bundle = new MyBagTrackingBundle();
        // Same field set as trackingSaveds apart from the inventory legend, which this chain does
        // not add.
        bundle.addSection(TrackingSection.MyBagSaveds)
                .addName(savedProductModel.getDisplayName())
                .addSku((savedProductModel.getProductId()!=null) ? savedProductModel.getProductId().replace("sku:","").replace("SKU:","") : "")
                .addSpecificSku((savedProductModel.getSku()!=null) ?savedProductModel.getSku().replace("sku:","").replace("SKU:","") : "")
                .addSeller(savedProductModel.getSellerName())
                .addPack( (isPack)? "Y" : "N")
                .addGift((isPack)? "Y" : "N")
                .addUserId(userId)
                .addSection();

        if(savedProductModel.getVariant()!=null){
            bundle.addTalla((savedProductModel.getVariant().getSize()!=null) ? savedProductModel.getVariant().getSize().replace("talla:","").replace("Talla:","") : "")
                    .addColor((savedProductModel.getVariant().getColor()!=null) ? savedProductModel.getVariant().getColor().replace("color:","").replace("Color:","") : "")
                    .addMaterial((savedProductModel.getVariant().getMaterial()!=null) ? savedProductModel.getVariant().getMaterial().replace("Materiales:","") :"")
                    .addTexture((savedProductModel.getVariant().getTexture()!=null) ? savedProductModel.getVariant().getTexture().replace("Textura:","") : "");
        }

        if(savedProductModel.getSalesPrice() != null)
            bundle.addPrice(savedProductModel.getSalesPrice().replace("$","").replace(",",""));

        if (savedProductModel.isLastPieces())
            bundle.addLegend(AppContext.getInstance().getCurrentActivity().getString(R.string.latestParts));

        // Moving a saved product back to the bag is logged under the MoveToBag section name.
        this.exectute(TrackingSection.MoveToBag.toString(), bundle);
    }

    public void trackingRemoveFromSaveds(SavedProductModel savedProductModel, boolean isPack, String userId){
        if(savedProductModel == null)
            return;

        MyBagTrackingBundle bundle = new MyBagTrackingBundle();
        bundle.addSection(TrackingSection.MyBagSaveds)
                .addName(savedProductModel.getDisplayName())
                .addSku((savedProductModel.getProductId()!=null) ? savedProductModel.getProductId().replace("sku:","").replace("SKU:","") : "")
                .addSpecificSku((savedProductModel.getSku()!=null) ?savedProductModel.getSku().replace("sku:","").replace("SKU:","") : "")
                .addSeller(savedProductModel.getSellerName())
                .addPack((isPack)? "Y" : "N")
                .addGift((isPack)? "Y" : "N")
                .addUserId(userId)
                .addSection();

        if(savedProductModel.getVariant()!=null){
            bundle.addTalla((savedProductModel.getVariant().getSize()!=null) ? savedProductModel.getVariant().getSize().replace("talla:","").replace("Talla:","") : "")
                    .addColor((savedProductModel.getVariant().getColor()!=null) ? savedProductModel.getVariant().getColor().replace("color:","").replace("Color:","") : "")
                    .addMaterial((savedProductModel.getVariant().getMaterial()!=null) ? savedProductModel.getVariant().getMaterial().replace("Materiales:","") :"")
                    .addTexture((savedProductModel.getVariant().getTexture()!=null) ? savedProductModel.getVariant().getTexture().replace("Textura:","") : "");
        }

        if(savedProductModel.getSalesPrice() != null)
            bundle.addPrice(savedProductModel.getSalesPrice().replace("$","").replace(",",""));

        if (savedProductModel.isLastPieces())
            bundle.addLegend(AppContext.getInstance().getCurrentActivity().getString(R.string.latestParts));

        // Removal from saved items is logged under the RemoveFromBag section name.
        this.exectute(TrackingSection.RemoveFromBag.toString(), bundle);
    }

    public void trackingSavedDetails(SavedProductModel savedProductModel, boolean isPack, String userId){
        if(savedProductModel == null)
            return;

        MyBagTrackingBundle bundle = new MyBagTrackingBundle();
        // Fields as in trackingRemoveFromSaveds. The event name below is what marks a detail view.
        bundle.addSection(TrackingSection.MyBagSaveds)
                .addName(savedProductModel.getDisplayName())
                .addSku((savedProductModel.getProductId()!=null) ? savedProductModel.getProductId().replace("sku:","").replace("SKU:","") : "")
                .addSpecificSku((savedProductModel.getSku()!=null) ?savedProductModel.getSku().replace("sku:","").replace("SKU:","") : "")
                .addSeller(savedProductModel.getSellerName())
                .addPack((isPack)? "Y" : "N")
                .addGift((isPack)? "Y" : "N")
                .addUserId(userId);

        if(savedProductModel.getVariant()!=null){
            bundle.addTalla((savedProductModel.getVariant().getSize()!=null) ? savedProductModel.getVariant().getSize().replace("talla:","").replace("Talla:","") : "")
                    .addColor((savedProductModel.getVariant().getColor()!=null) ? savedProductModel.getVariant().getColor().replace("color:","").replace("Color:","") : "")
                    .addMaterial((savedProductModel.getVariant().getMaterial()!=null) ? savedProductModel.getVariant().getMaterial().replace("Materiales:","") :"")
                    .addTexture((savedProductModel.getVariant().getTexture()!=null) ? savedProductModel.getVariant().getTexture().replace("Textura:","") : "");
        }

        if(savedProductModel.getSalesPrice() != null)
            bundle.addPrice(savedProductModel.getSalesPrice().replace("$","").replace(",",""));

        if (savedProductModel.isLastPieces())
            bundle.addLegend(AppContext.getInstance().getCurrentActivity().getString(R.string.latestParts));

        // Logged under the ProductDetail section name.
        this.exectute(TrackingSection.ProductDetail.toString(), bundle);
    }

    public void trackingAddOtherAddress(String userId, TrackingPhase trackingPhase){
        // The address and card actions follow one shape: a CheckoutTrackingBundle built from a
        // preference, then the user id and the section, plus the phase when one is given.
        CheckoutTrackingBundle bundle = new CheckoutTrackingBundle(TrackingPreference.AddOtherAddress)
                .addUserId(userId)
                .addSection();

        // A null phase is allowed and leaves the phase out of the event.
        if(trackingPhase != null)
            bundle.addPhase(trackingPhase.toString());

        // Logged under the Addresses section name. The next four address methods use the same
        // name, each with its own preference.
        this.exectute(TrackingSection.Addresses.toString(), bundle);
    }

    public void trackingSetDefaultAddress(String userId, TrackingPhase trackingPhase){
        // Only the preference distinguishes this event from the other Addresses events.
        CheckoutTrackingBundle bundle = new CheckoutTrackingBundle(TrackingPreference.SetDefaultAddress)
                .addUserId(userId)
                .addSection();

        if(trackingPhase != null)
            bundle.addPhase(trackingPhase.toString());

        this.exectute(TrackingSection.Addresses.toString(), bundle);
    }

    public void trackingEditAddress(String userId, TrackingPhase trackingPhase){
        CheckoutTrackingBundle bundle = new CheckoutTrackingBundle(TrackingPreference.EditAddress)
                .addUserId(userId)
                .addSection();

        if(trackingPhase != null)
            bundle.addPhase(trackingPhase.toString());

        this.exectute(TrackingSection.Addresses.toString(), bundle);
    }

    public void trackingDeleteAddress(String userId, TrackingPhase trackingPhase){
        CheckoutTrackingBundle bundle = new CheckoutTrackingBundle(TrackingPreference.DeleteAddress)
                .addUserId(userId)
                .addSection();

        if(trackingPhase != null)
            bundle.addPhase(trackingPhase.toString());

        this.exectute(TrackingSection.Addresses.toString(), bundle);
    }

    public void trackingDeleteStore(String userId, TrackingPhase trackingPhase){
        // Deleting a store is logged with the address events, under Addresses.
        CheckoutTrackingBundle bundle = new CheckoutTrackingBundle(TrackingPreference.DeleteStore)
                .addUserId(userId)
                .addSection();

        if(trackingPhase != null)
            bundle.addPhase(trackingPhase.toString());

        this.exectute(TrackingSection.Addresses.toString(), bundle);
    }

    public void trackingSetAnAddressAsDefault(String userId, TrackingPhase trackingPhase){
        CheckoutTrackingBundle bundle = new CheckoutTrackingBundle(TrackingPreference.SetAnAddressAsDefault)
                .addUserId(userId)
                .addSection();

        if(trackingPhase != null)
            bundle.addPhase(trackingPhase.toString());

        this.exectute(TrackingSection.Addresses.toString(), bundle);
    }

    public void trackingSetDefaultStore(String userId, TrackingPhase trackingPhase, String storeId){
        // composeDefaultStorePreference combines the preference text with storeId, so the chosen
        // store travels inside the preference value rather than as a parameter of its own.
        CheckoutTrackingBundle bundle = new CheckoutTrackingBundle(CheckoutTrackingBundle.composeDefaultStorePreference(TrackingPreference.SetDefaultStore, storeId))
                .addUserId(userId)
                .addSection();

        if(trackingPhase != null)
            bundle.addPhase(trackingPhase.toString());

        this.exectute(TrackingSection.Addresses.toString(), bundle);
    }

    public void trackingSetDefaultCard(String userId, TrackingPhase trackingPhase){
        // Card and payment-method preferences are logged under the Cards section name.
        CheckoutTrackingBundle bundle = new CheckoutTrackingBundle(TrackingPreference.SetDefaultCard)
                .addUserId(userId)
                .addSection();

        if(trackingPhase != null)
            bundle.addPhase(trackingPhase.toString());

        this.exectute(TrackingSection.Cards.toString(), bundle);
    }

    public void trackingSetDefaultPaypal(String userId, TrackingPhase trackingPhase){
        // PayPal, cash and SPEI defaults share the card shape and differ only by preference.
        CheckoutTrackingBundle bundle = new CheckoutTrackingBundle(TrackingPreference.SetDefaultPaypal)
                .addUserId(userId)
                .addSection();

        if(trackingPhase != null)
            bundle.addPhase(trackingPhase.toString());

        this.exectute(TrackingSection.Cards.toString(), bundle);
    }

    public void trackingSetDefaultCash(String userId, TrackingPhase trackingPhase){
        CheckoutTrackingBundle bundle = new CheckoutTrackingBundle(TrackingPreference.SetDefaultCash)
                .addUserId(userId)
                .addSection();

        if(trackingPhase != null)
            bundle.addPhase(trackingPhase.toString());

        this.exectute(TrackingSection.Cards.toString(), bundle);
    }

    public void trackingSetDefaultSpei(String userId, TrackingPhase trackingPhase){
        CheckoutTrackingBundle bundle = new CheckoutTrackingBundle(TrackingPreference.SetDefaultSpei)
                .addUserId(userId)
                .addSection();

        if(trackingPhase != null)
            bundle.addPhase(trackingPhase.toString());

        this.exectute(TrackingSection.Cards.toString(), bundle);
    }

    public void trackingDeleteCard(String userId, TrackingPhase trackingPhase){
        CheckoutTrackingBundle bundle = new CheckoutTrackingBundle(TrackingPreference.DeleteCard)
                .addUserId(userId)
                .addSection();

        if(trackingPhase != null)
            bundle.addPhase(trackingPhase.toString());

        this.exectute(TrackingSection.Cards.toString(), bundle);
    }

    public void trackingAddCard(String userId, TrackingPhase trackingPhase){
        CheckoutTrackingBundle bundle = new CheckoutTrackingBundle(TrackingPreference.AddCard)
                .addUserId(userId)
                .addSection();

        if(trackingPhase != null)
            bundle.addPhase(trackingPhase.toString());

        this.exectute(TrackingSection.Cards.toString(), bundle);
    }

    public void trackingUseDefaultName(String userId, TrackingPhase trackingPhase){
        CheckoutTrackingBundle bundle = new CheckoutTrackingBundle(TrackingPreference.UseDefaultName)
                .addUserId(userId)
                .addSection();

        if(trackingPhase != null)
            bundle.addPhase(trackingPhase.toString());

        this.exectute(TrackingSection.Cards.toString(), bundle);
    }

    public void trackingEditCard(String userId, TrackingPhase trackingPhase){
        CheckoutTrackingBundle bundle = new CheckoutTrackingBundle(TrackingPreference.EditCard)
                .addUserId(userId)
                .addSection();

        if(trackingPhase != null)
            bundle.addPhase(trackingPhase.toString());

        this.exectute(TrackingSection.Cards.toString(), bundle);
    }

    public void trackingScanCard(String userId, TrackingPhase trackingPhase){
        CheckoutTrackingBundle bundle = new CheckoutTrackingBundle(TrackingPreference.ScanCard)
                .addUserId(userId)
                .addSection();

        if(trackingPhase != null)
            bundle.addPhase(trackingPhase.toString());

        this.exectute(TrackingSection.Cards.toString(), bundle);
    }

    public void trackingSetACardAsDefaultFromEdit(String userId, TrackingPhase trackingPhase){
        CheckoutTrackingBundle bundle = new CheckoutTrackingBundle(TrackingPreference.SetACardAsDefaultFromEdit)
                .addUserId(userId)
                .addSection();

        if(trackingPhase != null)
            bundle.addPhase(trackingPhase.toString());

        this.exectute(TrackingSection.Cards.toString(), bundle);
    }

    public void trackingSetACardAsDefaultNew(String userId, TrackingPhase trackingPhase){
        CheckoutTrackingBundle bundle = new CheckoutTrackingBundle(TrackingPreference.SetACardAsDefaultNew)
                .addUserId(userId)
                .addSection();

        if(trackingPhase != null)
            bundle.addPhase(trackingPhase.toString());

        this.exectute(TrackingSection.Cards.toString(), bundle);
    }

    public void trackingSeeMoreAddresses(String userId, TrackingPhase trackingPhase){
        CheckoutTrackingBundle bundle = new CheckoutTrackingBundle(TrackingPreference.SeeMoreAddresses)
                .addUserId(userId)
                .addSection();

        if(trackingPhase != null)
            bundle.addPhase(trackingPhase.toString());

        // SeeMoreAddresses is logged under Cards, alongside the card events, not under Addresses.
        this.exectute(TrackingSection.Cards.toString(), bundle);
    }

    public void trackingAddCardAddress(String userId, TrackingPhase trackingPhase){
        CheckoutTrackingBundle bundle = new CheckoutTrackingBundle(TrackingPreference.AddCardAddress)
                .addUserId(userId)
                .addSection();

        if(trackingPhase != null)
            bundle.addPhase(trackingPhase.toString());

        this.exectute(TrackingSection.Cards.toString(), bundle);
    }

    public void trackingAddCardByNewAddress(String userId, TrackingPhase trackingPhase){
        CheckoutTrackingBundle bundle = new CheckoutTrackingBundle(TrackingPreference.AddCardByNewAddress)
                .addUserId(userId)
                .addSection();

        if(trackingPhase != null)
            bundle.addPhase(trackingPhase.toString());

        this.exectute(TrackingSection.Cards.toString(), bundle);
    }

    public void trackingFailedPurchaseProduct(String financingType, String orderId, String paymentType, String cardType, String idCard, String typeOrder, String typeDelivery, String option, String amountOrder, String extensa, String userCustumerId, String userId){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // Same fields as trackingCheckoutPurchaseProduct, including the fixed "" last argument.
        // The event name comes from UnPurchased.
        bundleObjectTracking.objCheckoutPurchaseProduct(financingType,orderId,paymentType,cardType,idCard,typeOrder,typeDelivery,option,amountOrder,extensa,userCustumerId,userId,"");
        this.exectute(TrackingSection.UnPurchased.toString(), bundleObjectTracking);
    }

    public void trackingErrorOPCPayments(String userId){
        // The error events start from a TrackingError instead of a preference, and none of them
        // calls addSection. This one always records the OnePage phase.
        CheckoutTrackingBundle bundle = new CheckoutTrackingBundle(TrackingError.MissingCardData)
                .addUserId(userId);

        bundle.addPhase(TrackingPhase.OnePage.toString());
        this.exectute(TrackingSection.Error.toString(), bundle);
    }

    public void trackingAddCardInvalidFields(String userId, TrackingPhase trackingPhase){
        CheckoutTrackingBundle bundle = new CheckoutTrackingBundle(TrackingError.MissingCardAddressData)
                .addUserId(userId);

        // A null phase leaves the phase out, as in the address and card methods.
        if(trackingPhase != null)
            bundle.addPhase(trackingPhase.toString());

        this.exectute(TrackingSection.Error.toString(), bundle);
    }

    public void trackingScanFailed(String userId, TrackingPhase trackingPhase){
        CheckoutTrackingBundle bundle = new CheckoutTrackingBundle(TrackingError.InvalidCard)
                .addUserId(userId);

        if(trackingPhase != null)
            bundle.addPhase(trackingPhase.toString());

        // All three error methods log under the Error section name. The TrackingError value is
        // what tells them apart.
        this.exectute(TrackingSection.Error.toString(), bundle);
    }

    public void trackingContentOrders(ProductDetailModel productDetailModel,String status,String edd,String guia,String boleta,String tracking,String order,String revenue, String userId){

        // A null product sends nothing.
        if(productDetailModel == null)
            return;

        // Content preference. Values go in unchanged, with no prefix stripping, and the quantity
        // is converted with String.valueOf.
        OrdersTrackingBundle bundle = new OrdersTrackingBundle(TrackingPreference.Content.toString())
                .addName(productDetailModel.getName())
                .addSku(productDetailModel.getProductId())
                .addSpecificSku(productDetailModel.getSku())
                .addPayment(guia)
                .addTalla(productDetailModel.getSize())
                .addColor(productDetailModel.getColor())
                .addDeliveryEstimation(edd)
                .addStatus(status)
                .addOrder(order)
                .addEvent(tracking)
                .addReference(boleta)
                .addQuantity(String.valueOf(productDetailModel.getQuantity()))
                .addRevenue(revenue)
                .addUserId(userId)
                .addSection();

        // With no seller, the seller value is set to null. trackingTrackOrder sends "" in the same
        // case.
        if(productDetailModel.getSeller() != null)
            bundle.addSeller(productDetailModel.getSeller().getName());
        else
            bundle.addSeller(null);

        this.exectute(TrackingSection.Orders.toString(), bundle);
    }

    public void trackingDetailOder(String tracking,String Status,Commerceitems commerceitems,String payment, String boleta,String order,String revenue,String boucher, String terminal,String store,String track, String userId){

        if(commerceitems == null)
            return;

        // The tracking argument becomes the bundle's preference. The gift registry event number
        // goes in through addEvent.
        OrdersTrackingBundle bundle = new OrdersTrackingBundle(tracking)
                .addName(commerceitems.getDisplayname())
                .addSku(commerceitems.getProductid())
                .addPayment(payment)
                .addTalla(commerceitems.getClothingsize())
                .addSpecificSku(commerceitems.getSkuid())
                .addDeliveryEstimation(commerceitems.getEstimateddeliverydate())
                .addStatus(Status)
                .addOrder(order)
                .addColor(commerceitems.getClothingcolor())
                .addTalla(commerceitems.getClothingsize())
                .addReference(boleta)
                .addBoleta(boucher)
                .addTerminal(terminal)
                .addStore(store)
                .addTrack(track)
                .addQuantity(String.valueOf(commerceitems.getQuantity()))
                .addRevenue(revenue)
                .addEvent(commerceitems.getGiftregistryeventnumber())
                .addSeller(commerceitems.getSellername())
                .addUserId(userId)
                .addSection();

        this.exectute(TrackingSection.OrderDetail.toString(), bundle);
    }

    public void trackingFindingOrder(String order, String userId){

        // Only the user id and the order are set, and the preference is null.
        OrdersTrackingBundle bundle = new OrdersTrackingBundle(null)
                .addUserId(userId)
                .addOrder(order)
                .addSection();

        this.exectute(TrackingSection.FindingOrder.toString(), bundle);
    }

    public void trackingBillOrder(Commerceitems commerceitems, String status, String payment, String boleta, String order, String revenue, String boucher, String terminal, String store, String track, String userId){

        if(commerceitems == null)
            return;

        // Same field set as trackingDetailOder, with a null preference, and logged under
        // OrderBill.
        OrdersTrackingBundle bundle = new OrdersTrackingBundle(null)
                .addName(commerceitems.getDisplayname())
                .addSku(commerceitems.getProductid())
                .addPayment(payment)
                .addTalla(commerceitems.getClothingsize())
                .addColor(commerceitems.getClothingcolor())
                .addSpecificSku(commerceitems.getSkuid())
                .addDeliveryEstimation(commerceitems.getEstimateddeliverydate())
                .addStatus(status)
                .addOrder(order)
                .addReference(boleta)
                .addBoleta(boucher)
                .addTerminal(terminal)
                .addStore(store)
                .addTrack(track)
                .addQuantity(String.valueOf(commerceitems.getQuantity()))
                .addRevenue(revenue)
                .addSeller(commerceitems.getSellername())
                .addEvent(commerceitems.getGiftregistryeventnumber())
                .addUserId(userId)
                .addSection();

        this.exectute(TrackingSection.OrderBill.toString(), bundle);
    }

    public void trackingTrackOrder(ProductDetailModel productDetailModel,String status,String edd,String guia,String boleta, String trm,String order,String revenue, String userId){

        if(productDetailModel == null)
            return;

        // The seller falls back to "" when the product has none. trm is sent through addEvent.
        OrdersTrackingBundle bundle = new OrdersTrackingBundle(null)
                .addName(productDetailModel.getName())
                .addSeller((productDetailModel.getSeller()!=null) ? productDetailModel.getSeller().getName() : "")
                .addSku(productDetailModel.getProductId())
                .addSpecificSku(productDetailModel.getSku())
                .addPayment(guia)
                .addTalla(productDetailModel.getSize())
                .addColor(productDetailModel.getColor())
                .addDeliveryEstimation(edd)
                .addStatus(status)
                .addOrder(order)
                .addEvent(trm)
                .addReference(boleta)
                .addQuantity(String.valueOf(productDetailModel.getQuantity()))
                .addRevenue(revenue)
                .addUserId(userId)
                .addSection();

        this.exectute(TrackingSection.OrdersTracking.toString(), bundle);
    }

    public void trackingProductClick(TrackingPreference trackingPreference, String seller, String category, String position, String brand, String sku, String name, String originalPrice, String price, String loginStatus, String userId){

        // trackingPreference must not be null, because toString is called on it. Its text becomes
        // the list value.
        ProductClickTrackingBundle bundle = new ProductClickTrackingBundle()
                .addList(trackingPreference.toString())
                .addSeller(seller)
                .addCategory(category)
                .addPosition(position)
                .addBrand(brand)
                .addSku(sku)
                .addName(name)
                .addOriginalPrice(originalPrice)
                .addPrice(price)
                .addLoginStatus(loginStatus)
                .addUserId(userId)
                .addSection();

        this.exectute(TrackingSection.ProductClick.toString(), bundle);
    }

    public void trackingClickMenu (String name, String idName){

        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();

        SharedPreferences site = AppContext.getInstance().getContext().getSharedPreferences("Site", Context.MODE_PRIVATE);
        SharedPreferences experimentId = AppContext.getInstance().getContext().getSharedPreferences("experimentId_Search", Context.MODE_PRIVATE);
        SharedPreferences sfEngine = AppContext.getInstance().getContext().getSharedPreferences("sfEngine", Context.MODE_PRIVATE);

        String sSite = site.getString("DCC", "");
        String sExperimentId = experimentId.getString("experimentId", "");
        String sSfEngine = sfEngine.getString("sfEngine", "");

        sSite = (sSite!=null && sSite!="") ? sSite.replace("Site","") : sSite;

        // The second argument is true when idName is non-empty, since the comparison ignores case.
        // idName must not be null. Example: "" gives false, and "menu1" gives true.
        bundleObjectTracking.objClickMenu(name, !idName.equalsIgnoreCase(""), idName, sSite, sExperimentId, sSfEngine);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute(eventClickMenu, bundleObjectTracking);
    }

    public void trackingPromotionClick(String creative, String name, String position, String preferences,String item,String Items,String promotionId){

        SharedPreferences site = AppContext.getInstance().getContext().getSharedPreferences("Site", Context.MODE_PRIVATE);
        SharedPreferences experimentId = AppContext.getInstance().getContext().getSharedPreferences("experimentId_Search", Context.MODE_PRIVATE);
        SharedPreferences sfEngine = AppContext.getInstance().getContext().getSharedPreferences("sfEngine", Context.MODE_PRIVATE);

        String sSite = site.getString("DCC", "");
        String sExperimentId = experimentId.getString("experimentId", "");
        String sSfEngine = sfEngine.getString("sfEngine", "");

        sSite = (sSite!=null && sSite!="") ? sSite.replace("Site","") : sSite;

        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // Promotion fields come first, then the site, experiment and engine values read above.
        bundleObjectTracking.promotionClick(creative,name,position,preferences,item,Items,promotionId,sSite,sExperimentId,sSfEngine);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("promotionClick", bundleObjectTracking);
    }

    public void trackingLeftMenu(String option, String action, String section){

        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        String userId = "";
        // Login status here comes from the session id and uses the literal strings "true" and
        // "false", the same text as cTrue and cFalse.
        if (!TextUtils.isEmpty(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId))){
            userId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId);
        }
        String loginStatus = ( !TextUtils.isEmpty(userId) ) ? "true" : "false";

        SharedPreferences site = AppContext.getInstance().getContext().getSharedPreferences("Site", Context.MODE_PRIVATE);
        SharedPreferences experimentId = AppContext.getInstance().getContext().getSharedPreferences("experimentId_Search", Context.MODE_PRIVATE);
        SharedPreferences sfEngine = AppContext.getInstance().getContext().getSharedPreferences("sfEngine", Context.MODE_PRIVATE);

        String sSite = site.getString("DCC", "");
        String sExperimentId = experimentId.getString("experimentId", "");
        String sSfEngine = sfEngine.getString("sfEngine", "");

        sSite = (sSite!=null && sSite!="") ? sSite.replace("Site","") : sSite;

        bundleObjectTracking.objLeftMenu(option, loginStatus, userId, action, section, sSite, sExperimentId, sSfEngine);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        // Firebase event "LeftMenu". trackingLeftMenuLiverpoolAnalytics publishes the same name
        // through LiverpoolAnalytics.
        this.exectute("LeftMenu", bundleObjectTracking);
    }

    public  void trackingClicMenuLiverpoolAnalytics(String menuSelected){
        String userId = "";
        if (!TextUtils.isEmpty(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId))){
            userId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId);
        }

        // The same rule with the test reversed: an empty session gives "false".
        String loginStatus = ( TextUtils.isEmpty(userId) ) ? "false" : "true";

        SharedPreferences site = AppContext.getInstance().getContext().getSharedPreferences("Site", Context.MODE_PRIVATE);
        SharedPreferences experimentId = AppContext.getInstance().getContext().getSharedPreferences("experimentId_Search", Context.MODE_PRIVATE);
        SharedPreferences sfEngine = AppContext.getInstance().getContext().getSharedPreferences("sfEngine", Context.MODE_PRIVATE);

        String sSite = site.getString("DCC", "");
        String sExperimentId = experimentId.getString("experimentId", "");
        String sSfEngine = sfEngine.getString("sfEngine", "");
        sSite = (sSite!=null && sSite!="") ? sSite.replace("Site","") : sSite;

        // The bundle is built by hand instead of through BundleObjectTracking. The keys for
        // selection and login status come from string resources, and the others are literals.
        Bundle bundle = new Bundle();
        bundle.putString(Utilities.getString(R.string.Selection),menuSelected);
        bundle.putString(Utilities.getString(R.string.login_status),loginStatus);
        bundle.putString("site",sSite);
        bundle.putString("experimentId",sExperimentId);
        bundle.putString("sfEngine",sSfEngine);
        // seccion is put under the same literal key that setSectionG4Param uses.
        bundle.putString("seccion",TrackingManager.gaEcommerce);

        // Published with the application context from ShoppingAppApplication instead of
        // AppContext.
        LiverpoolAnalytics.publish(eventClickMenu, bundle, ShoppingAppApplication.getAppContext());
    }

    public void trackingFiltersPLP(String brandName, String cleanPrice, String category, String section,String color, List<String> options){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        bundleObjectTracking.filtersPLP(brandName, cleanPrice,category,section,color,options);
        this.exectute("impresion_filtroPLP", bundleObjectTracking);
    }
    public void trackingFilterPLP(String numberPage, String category, String term, String numberNumber){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.filterPLP(numberPage,category,term,numberNumber);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("filtroPLP", bundleObjectTracking);
    }

    public void trackingSortPLP(String typeOption, String typeSort, String resultNumber){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.sortPLP(typeOption,typeSort,resultNumber);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("ordenPLP", bundleObjectTracking);
    }

    public  void trackingLeftMenuLiverpoolAnalytics(String menuSelected, String preference,String option,String campo){
        String customerId = "";
        String ActionName = "LeftMenu";
        String userId = "";

        // loginStatus depends on the session id, while the user id attached further down comes
        // from ProfileId. The two are read independently, so either one can be empty.
        if (!TextUtils.isEmpty(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId))){
            customerId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SessionId);
        }

        if (!TextUtils.isEmpty(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId))){
            userId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
        }
        String loginStatus = ( TextUtils.isEmpty(customerId) ) ? "false" : "true";
        Utilities.isNullOrBlank(customerId);
        SharedPreferences site = AppContext.getInstance().getContext().getSharedPreferences("Site", Context.MODE_PRIVATE);
        SharedPreferences experimentId = AppContext.getInstance().getContext().getSharedPreferences("experimentId_Search", Context.MODE_PRIVATE);
        SharedPreferences sfEngine = AppContext.getInstance().getContext().getSharedPreferences("sfEngine", Context.MODE_PRIVATE);
        String sSite = site.getString("DCC", "");
        String sExperimentId = experimentId.getString("experimentId", "");
        String sSfEngine = sfEngine.getString("sfEngine", "");
        sSite = (sSite!=null && sSite!="") ? sSite.replace("Site","") : sSite;

        Bundle bundle = new Bundle();
        bundle.putString(Utilities.getString(R.string.Selection), menuSelected);
        // The Option value depends on option: ClpVerTodo gives the clpvertodo resource,
        // "goToNextStep" gives menulateral, and anything else gives filter. Every comparison
        // ignores case, and option must not be null.
        if(option.equalsIgnoreCase(ClpSection.ClpVerTodo)){
            bundle.putString(Utilities.getString(R.string.Option), Utilities.getString(R.string.clpvertodo));
        }else if (option.equalsIgnoreCase("goToNextStep")){
            bundle.putString(Utilities.getString(R.string.Option), Utilities.getString(R.string.menulateral));
        }else{
            bundle.putString(Utilities.getString(R.string.Option), Utilities.getString(R.string.filter));
        }

        bundle.putString(Utilities.getString(R.string.Preference), preference);
        bundle.putString(Utilities.getString(R.string.Action), ActionName);
        // campo is stored under the key from R.string.seccion.
        bundle.putString(Utilities.getString(R.string.seccion),campo);
        bundle.putString(Utilities.getString(R.string.login_status), loginStatus);
        bundle.putString("site",sSite);
        bundle.putString("experimentId",sExperimentId);
        bundle.putString("sfEngine",sSfEngine);

        // The user id is attached only when option is none of ClpVerTodo, "Filtro" and
        // "goToNextStep". Example: "Filtro" gets the filter option text and no user id, while
        // "Ofertas" gets both.
        if(!option.equalsIgnoreCase(ClpSection.ClpVerTodo) && !option.equalsIgnoreCase("Filtro") && !option.equalsIgnoreCase("goToNextStep"))
            bundle.putString(Utilities.getString(R.string.user_id_nc),userId);

        // A Bundle keeps one value per key. If the resource behind R.string.seccion is the text
        // "seccion", this put replaces campo with gaEcommerce.
        bundle.putString("seccion",TrackingManager.gaEcommerce);

        // The event name is ActionName, "LeftMenu", matching the Firebase event from
        // trackingLeftMenu.
        LiverpoolAnalytics.publish(ActionName, bundle, ShoppingAppApplication.getAppContext());
    }

    public void trackingEDD(String resultsPlp, String availability, String skuTALLA, String deliveryOptionsAddress, String date,String may, String pi, String mi, String products, int quantity, double  amount, String error){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // shopCart is passed as null. trackingEDDPurchase is identical except that it forwards its
        // shopCart. Both share "Fecha_estimada_entrega" with trackFEE.
        bundleObjectTracking.objEDD(resultsPlp,availability,skuTALLA,deliveryOptionsAddress,date,may,pi,mi,products,quantity,amount,error,null);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("Fecha_estimada_entrega", bundleObjectTracking);
    }


    public void trackingEDDPurchase(String resultsPlp, String availability, String skuTALLA, String deliveryOptionsAddress, String date,String may, String pi, String mi, String products, int quantity, double amount, String error, String shopCart){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.objEDD(resultsPlp,availability,skuTALLA,deliveryOptionsAddress,date,may,pi,mi,products,quantity,amount,error,shopCart);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("Fecha_estimada_entrega", bundleObjectTracking);
    }

    public void trackingError(String syntax, String errorNumber, String label){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // Error events go out without "seccion".
        bundleObjectTracking.objError(syntax,errorNumber,label);
        this.exectute(eventError, bundleObjectTracking);
    }

    public void trackingApplyPromotionCode(String promotionName, String preference){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // Apply, use and remove share this body exactly. All three log "cupones", and only the
        // caller's promotionName and preference tell them apart.
        bundleObjectTracking.objPromotionCode(promotionName, preference);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("cupones", bundleObjectTracking);
    }

    public void trackingUsePromotionCode(String promotionName, String preference){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.objPromotionCode(promotionName, preference);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("cupones", bundleObjectTracking);
    }

    public void trackingRemovePromotionCode(String promotionName, String preference){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.objPromotionCode(promotionName, preference);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("cupones", bundleObjectTracking);
    }

    public void trackingShowPromotionsAlert(){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // The alert and coupon-list events pass a phase (OPC or MyAccount) in the promotion-name
        // slot and a fixed preference, so the phase text takes that slot in the event.
        bundleObjectTracking.objPromotionCode(TrackingPhase.OPC.toString(), TrackingPreference.CouponsAlert.toString());
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("cupones", bundleObjectTracking);
    }

    public void trackingSeeCoupons(){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.objPromotionCode(TrackingPhase.OPC.toString(), TrackingPreference.SeeCoupons.toString());
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("cupones", bundleObjectTracking);
    }

    public void trackingCouponsAvailable(){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.objPromotionCode(TrackingPhase.OPC.toString(), TrackingPreference.CouponsAvailable.toString());
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("cupones", bundleObjectTracking);
    }

    public void trackingOtherCoupons(){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.objPromotionCode(TrackingPhase.OPC.toString(), TrackingPreference.OtherCoupons.toString());
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("cupones", bundleObjectTracking);
    }

    public void trackingCouponsAvailableMyAccount(){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.objPromotionCode(TrackingPhase.MyAccount.toString(), TrackingPreference.CouponsAvailable.toString());
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("cupones", bundleObjectTracking);
    }

    public void trackingCouponsUnavailableMyAccount(){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.objPromotionCode(TrackingPhase.MyAccount.toString(), TrackingPreference.CouponsUnavailable.toString());
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("cupones", bundleObjectTracking);
    }

    public void trackingViewPromotion(ViewPromotionEventModel viewPromotionEventModel){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.objViewPromotion(viewPromotionEventModel);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        // Promotion views go to LiverpoolAnalytics under eventViewPromotion.
        LiverpoolAnalytics.publish(eventViewPromotion, bundleObjectTracking.toBundle(), AppContext.getInstance().getContext());

    }

    public void trackSelectItem(SelectItemEventDto selectPromotion){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // The DTO is named selectPromotion, but it is sent under eventSelectItem.
        bundleObjectTracking.objSelectItem(selectPromotion);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        LiverpoolAnalytics.publish(eventSelectItem, bundleObjectTracking.toBundle(), AppContext.getInstance().getContext());
    }

    public void trackingSelectPromotion(SelectPromotionEventModel selectPromotion){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.objSelectPromotion(selectPromotion);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        LiverpoolAnalytics.publish(eventSelectPromotion, bundleObjectTracking.toBundle(), AppContext.getInstance().getContext());
    }

    public void trackingBeginCheckout(BeginCheckoutEventModel beginCheckoutEventModel){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.objBeginCheckout(beginCheckoutEventModel);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        // The begin-checkout model is published through LiverpoolAnalytics under
        // eventBeginCheckout.
        LiverpoolAnalytics.publish(eventBeginCheckout, bundleObjectTracking.toBundle(), AppContext.getInstance().getContext());

    }

    public void trackingRefund(String orderId, String amount, Parcelable [] items,Double revenue, Double tax,String coupon, Double shipping){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // Refund amounts are sent in cCurrency to Firebase, unlike purchases, which are published
        // through LiverpoolAnalytics.
        bundleObjectTracking.objRefund(orderId, amount, cCurrency, items, revenue, tax, coupon, shipping);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute(eventRefund, bundleObjectTracking);
    }
    public void trackingPurchase(EventPurchaseModel eventPurchaseModel){
        // A null purchase model is ignored without sending anything.
        if( eventPurchaseModel!=null ){
            BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
            bundleObjectTracking.objPurchase( eventPurchaseModel);
            bundleObjectTracking.addSectionG4Param(gaEcommerce);
            LiverpoolAnalytics.publish(eventPurchase, bundleObjectTracking.toBundle(), AppContext.getInstance().getContext());
        }
    }
    public void trackingMonederoDigital(String position,String action,String amount,String sale,String select,String digitalData){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // The phase is fixed to cPhase for every wallet event.
        bundleObjectTracking.objMonederoDigital(position,action,cPhase,amount,sale,select,digitalData);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        this.exectute("monedero_digital", bundleObjectTracking);
    }


    public static void setSectionG4Param(Bundle param, String seccion){
        // Writes the same "seccion" key for callers that build a plain Bundle, for example before
        // execute, which adds nothing on its own.
        param.putString("seccion", seccion);
    }

    public void trackingFormPayment(String option,String term, String cardBank, String direction, String productDetailDto){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.objFormPayment(option,term,cardBank,direction,productDetailDto);
        // No section is added to this LiverpoolAnalytics event.
        LiverpoolAnalytics.publish("forma_de_pago", bundleObjectTracking.toBundle(), AppContext.getInstance().getContext());
    }

    public void trackingClickMultiSelector(String selection,String quantity){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // The first builder value is fixed to "Mi bolsa". The event name is the literal "click",
        // the same text as eventClick.
        bundleObjectTracking.objClickMultiSelector("Mi bolsa",selection,quantity);
        bundleObjectTracking.addSectionG4Param(gaEcommerce);
        LiverpoolAnalytics.publish("click", bundleObjectTracking.toBundle(), AppContext.getInstance().getContext());
    }


    public void trackingViewItemListWithTM(ViewItemListEventDto eventDto){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        bundleObjectTracking.objViewItemList(eventDto);
        // Firebase twin of trackingViewItemList(ViewItemListEventDto): same parameters and DTO
        // section, sent through exectute.
        bundleObjectTracking.addSectionG4Param(eventDto.getSection());
        this.exectute(eventViewItemList, bundleObjectTracking);
    }

    public void trackingGuideSize(String gender, String component, String seccion, String subseccion){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // The section and subsection go into the builder as regular fields, and no "seccion" G4
        // parameter is added.
        bundleObjectTracking.objEventGuideSize(gender,component,seccion,subseccion);
        this.exectute(eventGuideSize, bundleObjectTracking);
    }

    public void trackingUnhappyStep( String selection, String seccion,String subSeccion){
        BundleObjectTracking bundleObjectTracking = new BundleObjectTracking();
        // The first value is the literal "Ecommerce", the same text as gaEcommerce. It is passed
        // to the builder rather than through addSectionG4Param.
        bundleObjectTracking.objUnhappyStep( "Ecommerce", selection,seccion,subSeccion);
        this.exectute("unhappy_step", bundleObjectTracking);
    }

}
