/*
 * Collects analytics event parameters into one android.os.Bundle. A caller fills it through one or
 * more of the obj*-style methods and then reads it with toBundle. The constructor creates the
 * Bundle, and the writing methods all put into whichever Bundle the field currently holds. Several
 * calls on one object therefore add up, and a later write to a key replaces the earlier value.
 * Most methods add a key only when its argument is present, either non-null or non-empty depending
 * on the method, so missing data leaves the key out. The static string fields hold the key names,
 * and several of them share a value, so they address the same slot; objMovements swaps in an
 * outside Bundle that later calls then write into.
 */
package mx.com.zaltavan.shoppingapp.common.managers;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.common.base.Strings;

import java.util.List;

import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.AddToCartEventModel;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.BeginCheckoutEventModel;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.EventPurchaseModel;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.RemoveFromCartEventModel;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.SelectPromotionEventModel;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.ViewItemEventModel;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.ViewPromotionEventModel;
import mx.com.zaltavan.shoppingapp.common.taggingDto.ClickEventDto;
import mx.com.zaltavan.shoppingapp.common.taggingDto.ConfProductEventDto;
import mx.com.zaltavan.shoppingapp.common.taggingDto.SelectItemEventDto;
import mx.com.zaltavan.shoppingapp.common.taggingDto.ViewItemListEventDto;

/**
 * Nothing in the class removes keys or clears the Bundle. Reusing one object for a second event
 * therefore carries over every key the first event wrote, unless objMovements first replaces the
 * Bundle.
 */
public class BundleObjectTracking {

    /**
     * The one Bundle that the writing methods put into. It is created in the constructor and
     * replaced only by objMovements. Because it is protected, subclasses can write to it directly
     * as well as through the methods here.
     */
    protected Bundle bundle;
    /**
     * Key names are public static but not final. Assigning one at runtime changes the key that
     * every later call in this class writes, and the key any other reader of the field sees. The
     * public ones can be read by other classes; the private ones are only referenced inside this
     * class.
     */
    public static String cParameterType = "type";
    public static String cParameterStatus = "status";
    public static String cParameterOption = "option";
    public static String cParameterSuccess = "success";
    public static String cParameterResult = "result";
    public static String cParameterSelection = "selection";
    public static String cParameterCodeBar = "code_bar";
    public static String cParameterSKU = "sku";
    public static String cParameterObtain = "obtain";
    public static String cParameterId = "id";
    public static String cParameterTitle = "title";
    public static String cParameterView = "view";
    public static String cParameterWord = "word";
    public static String cParameterValue = "value";
    public static String cParameterCat = "cat";
    public static String cParameterPosition = "position";
    public static String cParameterPage = "page";
    public static String cParameterError = "error";
    public static String cParameterGoTo = "goTo";
    public static String cParameterEvent = "event";
    /**
     * Private keys are used only by methods below. For example, cParameterScreenName is written by
     * objEventClickRatingsReviews and by objEventGuideSize.
     */
    private static String cParameterScreenName = "screenName";
    private static String cParameterSuggestionPosition = "suggest_position";
    private static String cParameterEventCategory = "eventCategory";
    private static String cParameterEventAction = "eventAction";
    private static String cParameterEventLabel = "eventLabel";
    private static String cParameterAction = "action";
    private static String cParameterPhase = "phase";
    /**
     * The text search_term is also held by kFIRParameterSearchTerm and cParamseterSearchTerm.
     * objSiteSearch, objTrack404, objSearch, objEventSiteSearch and objEventCarousel therefore all
     * write the same slot.
     */
    public static String cParameterSearchTerm = "search_term";
    private static String cParameterSearchResult = "search_result";
    private static String cParameterSearchSuggestion = "search_suggestion";
    public static String cParameterOriginalPrice = "original_price";
    public static String cParameterName = "name";
    public static String cParameterPrice = "price";
    private static String cParameterBrand = "brand";
    public static String cParameterCategory = "category";
    private static String cParameterSeller = "seller";
    public static String cParameterSKUSpecific = "sku_especifico";
    public static String cParameterIdTransaction = "id_transaction";
    public static String cParameterPrecioVenta = "sale_price";
    public static String cParameterQuantity = "quantity";
    public static String cParameterPromocion = "offer_type";
    public static String cParameterCartAbandoned = "cart_abandoned";
    /**
     * dimension44, dimension45 and dimension46 are written together as three size slots by
     * objCartProductDelete, objCheckoutPurchaseProduct and objTallasDefault. objTallasCheckout
     * uses dimension44, dimension45 and dimension27 instead.
     */
    private static String cParameterTallasDimension44 = "dimension44";
    private static String cParameterTallasDimension45 = "dimension45";
    private static String cParameterTallasDimension46 = "dimension46";
    private static String cParameterTallasDimension27 = "dimension27";
    public static String cParameterCurrency = "currency";
    public static String cParameterMessage = "message";
    private static String cParameterGift = "gift";
    public static String cParameterContentBool = "content";
    public static String cParameterEdds = "edds";
    public static String cParameterQuantityBag = "quantity_bag";
    public static String cParameterQuantitySave = "quantity_save";
    public static String cParameterFlags = "flags";
    private static String cParameterSubPhase = "sub_phase";
    /**
     * Holds list, the same text as cParamseterList and as the literal list written by objPdpView
     * and objSelectItem, so all of these fill one key.
     */
    private static String cParameterList = "list";
    private static String cParameterListOrigin = "list_origin";
    public static String cParameterBreadCrumb = "breadcrumb";
    private static String cParameterPreference = "preference";
    public static String cParameterDescNotification = "desc";
    public static String cParameterIdNotification = "idNotification";
    /**
     * cParameterTittleNotification shares the value title with cParameterTitle, and
     * cParameterTypeNotification shares type with cParameterType. A notification event and a click
     * event therefore use the same key names.
     */
    public static String cParameterTittleNotification = "title";
    public static String cParameterTypeNotification = "type";
    public static String cParameterMontoMonedero = "monto_monedero";
    public static String cParameterMonedero = "monedero";
    public static String cParameterCargoMonedero = "cargoMonedero";
    public static String cParameterAbonoMonedero = "abonoMonedero";
    public static String cParameterSaldoMonedero = "saldoMonedero";
    private static String cParameterDeliveryEstimation = "delivery_estimation";
    private static String cParameterDeliveryDestination = "delivery_destination";
    private static String cParameterUserID = "userID";
    public static String cParamsTo = "to";
    public static String cParameterPack = "pack";
    public static String cParameterPageType = "pageType";
    public static String cParameterCant = "cant";
    public static String cParameterFlag = "flag";
    public static String cParameterEventInteraction = "event_interaction";
    public static String cParameterEdition = "edition";
    public static String cParameterPlataform = "plataform";
    public static String cParameterPurchaseType = "purchase_type";
    public static String cParameterFormat = "format";
    public static String cParameterLicense = "license";
    public static String cParameterValidity = "validity";
    public static String cParameterLanguage = "language";
    public static String cParameterTotalFilters = "total_filtros";
    public static String cParameterCouponAmount = "couponAmount";
    public static String cParameterSearchEngine = "search_engine";
    public static String cParameterAffiliation = "affiliation";
    public static String cParameterColor = "variant_color";
    public static String cParameterSize = "variant_size";
    public static String cParameterSkuSuggestion = "sku_sugerencia";

    private static String cParameterLegend = "legend";

    /**
     * Standard item and transaction key names. In this class every Parcelable array is stored
     * under kFIRParameterItems, and the cart, purchase, refund, promotion and item-list methods
     * use these names for currency, value, coupon and transaction id.
     */
    public static String kFIRParameterAffiliation = "affiliation";
    public static String kFIRParameterCoupon = "coupon";
    public static String kFIRParameterCurrency = "currency";
    public static String kFIRParameterItemCategory = "item_category";
    public static String kFIRParameterItemID = "item_id";
    public static String kFIRParameterItemName = "item_name";
    public static String kFIRParameterItems = "items";
    public static String kFIRParameterPrice = "price";
    public static String kFIRParameterShipping = "shipping";
    public static String kFIRParameterTax = "tax";
    public static String kFIRParameterTransactionID = "transaction_id";
    public static String kFIRParameterValue = "value";
    public static String kFIRParameterSearchTerm = "search_term";
    /**
     * kFIRParameterType and kFIRParameterContentType both hold content_type. objMoveToBag writes
     * through the first and objClickSharePdpFire through the second, but both land on the same
     * key.
     */
    public static String kFIRParameterType = "content_type";
    public static String kFIRParameterCharacter = "character";
    public static String kFIRParameterContentType = "content_type";
    public static String kFIRParameterLevel = "level";
    public static String kFIRParameterScore = "score";
    public static String kFIRParameterItemListName = "item_list_name";

    /**
     * Same text as the public cParameterSkuSuggestion. objTrackCarruseles, objTabsPdp and
     * objProductClick write through this private copy.
     */
    private static String csku_sugerencia = "sku_sugerencia";
    private static String cSite = "site";
    private static String cExperimentId = "experimentId";
    private static String cExperimentVariant = "experimentVariant";
    private static String ccarousel_name = "carousel_name";
    /**
     * cquantity, cParamseterQuantity and cParameterQuantity all hold quantity. String writes and
     * the int write in objEDD land on the same key, with whichever value type was put last.
     */
    private static String cquantity = "quantity";
    private static String cProductRating = "product_rating";
    private static String cParameterTalla = "talla";

    /**
     * Key sfEngine. It is written together with site and experimentId by objProductClick,
     * objProductDetail, objTallasCheckout, objClickMenu, objLeftMenu and promotionClick.
     */
    private static String cSf = "sfEngine";
    /**
     * Holds flag, the same text as the public cParameterFlag. objProductDetail and
     * objBeginCheckout therefore fill the same key.
     */
    private static String flagRM = "flag";

    private static String cParameterLandCategorySearch = "land_cat_search";
    private static String cParameterUsedFilter = "filtroUsado";
    private static String cParameterFilterValue = "valorFiltro";
    private static String cParameterUsedSort = "sortUsado";

    /**
     * Prefix for the numbered filter keys of filtersPLP. The 1-based index is appended directly,
     * so the first filter is stored under filtros_disponibles1.
     */
    private static String cParamFilterUsed = "filtros_disponibles";

    private static String cParametersStep = "step";

    // Tallas
    private static String cParameterTallasEvent = "event";
    /**
     * The Tallas event keys repeat the values of cParameterEvent, cParameterEventCategory,
     * cParameterEventAction and cParameterEventLabel. objTallasDefault and objTallasCheckout fill
     * the same slots as objOpenViewAT and objTrack404.
     */
    private static String cParameterTallasEventCategory = "eventCategory";
    private static String cParameterTallasEventAction = "eventAction";
    private static String cParameterTallasEventLabel = "eventLabel";
    private static String cParameterTallasDimension69 = "dimension69";

    private static String cParametersColor = "color";
    private static String cParameterMaterial = "material";
    private static String cParameterTexture = "texture";

    /**
     * The cParamseter keys mostly repeat values already held by cParameter keys, namely quantity,
     * list, search_term, search_result and phase. They are separate fields but not separate keys.
     */
    private static String cParamseterQuantity = "quantity";
    private static String cParamseterPantalla = "pantalla";
    private static String cParamseterSearchOrigen = "search_origen";
    private static String cParamseterSearchType = "search_type";
    private static String cParamseterList = "list";
    private static String cParamseterSearchTerm = "search_term";
    private static String cParamseterSearchResult = "search_result";

    private static String cParamseterRedirect = "redirect";
    private static String cParamseterPhase = "phase";
    private static String cParamseterCarouselName = "carousel_name";
    private static String cParamterLoginStatus = "loginStatus";
    /**
     * Key phase_detail, written by objConfProduct, both objViewItemList overloads, objSelectItem,
     * filtersPLP and objClickMultiSelector.
     */
    private static String cParameterPhaseDetail = "phase_detail";


    /**
     * Each instance starts with its own empty Bundle. toBundle therefore returns a usable object
     * unless objMovements was later given null.
     */
    public BundleObjectTracking() {
        bundle = new Bundle();
    }

    /**
     * Returns the field itself, not a copy. Changes the caller makes afterwards show up in this
     * object, and further method calls keep adding to the Bundle already handed out.
     */
    public Bundle toBundle() {
        return bundle;
    }

    /**
     * Writes under the literal key seccion, the same key objTrack404 and objUnhappyStep use.
     * Unlike those methods, it has no check, so a null argument is stored as a null entry instead
     * of being skipped.
     */
    public void addSectionG4Param(String paramValue){
        bundle.putString("seccion", paramValue);
    }

    /**
     * Maps the nine positional values in order to search term, search result, suggestion,
     * suggestion position, sku, search type, search origin, pantalla and selection. The three mesa
     * values follow under literal keys. Each value is added only when non-null, so an empty string
     * is still stored.
     */
    public void objSiteSearch(String paramValue, String paramValue2, String paramValue3, String paramValue4, String paramValue5, String paramValue6, String paramValue7, String paramValue8, String paramValue9, String userMesaName, String userMesaNumber, String userMesaType) {
        if(paramValue != null){
            bundle.putString(cParameterSearchTerm, paramValue);
        }
        if(paramValue2 != null){
            bundle.putString(cParameterSearchResult, paramValue2);
        }
        if(paramValue3 != null){
            bundle.putString(cParameterSearchSuggestion, paramValue3);
        }
        if(paramValue4 != null){
            bundle.putString(cParameterSuggestionPosition, paramValue4);
        }
        if(paramValue5 != null){
            bundle.putString(cParameterSKU, paramValue5);
        }
        if(paramValue6 != null){
            bundle.putString(cParamseterSearchType, paramValue6);
        }
        if(paramValue7 != null){
            bundle.putString(cParamseterSearchOrigen, paramValue7);
        }
        if(paramValue8 != null){
            bundle.putString(cParamseterPantalla, paramValue8);
        }
        if(paramValue9 != null){
            bundle.putString(cParameterSelection, paramValue9);
        }
        if(userMesaName!=null){
            bundle.putString("nombre_mesa", userMesaName);
        }
        if(userMesaNumber!=null){
            bundle.putString("numero_mesa", userMesaNumber);
        }
        if(userMesaType!=null){
            bundle.putString("tipo_mesa", userMesaType);
        }
        // Reads the option from the AppContext singleton at the time of the call. It is added only
        // when neither null nor empty, and the getter is called again for the value that is
        // stored.
        if( ! Strings.isNullOrEmpty(AppContext.getInstance().getTyahOption()) ){
            bundle.putString(cParameterOption, AppContext.getInstance().getTyahOption() );
        }
    }

    /**
     * Arguments are not stored in their listed order, and there is no paramValue2. paramValue3
     * goes to sku_sugerencia, paramValue to carousel_name, paramValue4 to quantity and paramValue5
     * to phase. Quantity is text here, so a count of 3 is stored as "3".
     */
    public void objTrackCarruseles(String paramValue, String paramValue3, String paramValue4, String paramValue5){

        if(paramValue3 != null){
            bundle.putString(csku_sugerencia, paramValue3);
        }
        if(paramValue != null){
            bundle.putString(ccarousel_name, paramValue);
        }
        if(paramValue4 != null){
            bundle.putString(cquantity, paramValue4);
        }
        if(paramValue5 != null){
            bundle.putString(cParamseterPhase, paramValue5);
        }
    }

    /**
     * The first argument is a section stored under seccion, the key addSectionG4Param also writes.
     * The other four go to search_term, eventCategory, eventAction and eventLabel, and each of the
     * five is skipped when null.
     */
    public void objTrack404(String bundleG4, String paramValue2, String paramValue3, String paramValue4, String paramValue5) {
        if(bundleG4 != null){
            bundle.putString("seccion", bundleG4);
        }

        if(paramValue2 != null){
            bundle.putString(cParameterSearchTerm, paramValue2);
        }
        if(paramValue3 != null){
            bundle.putString(cParameterEventCategory, paramValue3);
        }
        if(paramValue4 != null){
            bundle.putString(cParameterEventAction, paramValue4);
        }
        if(paramValue5 != null){
            bundle.putString(cParameterEventLabel, paramValue5);
        }
    }

    /**
     * The values go in order to sku_sugerencia, selection, name, sku, sku_especifico, category,
     * seller, brand and price. Price stays a String here, whereas objEDD stores a double under the
     * same price key.
     */
    public void objTabsPdp(String paramValue, String paramValue2, String paramValue3, String paramValue4, String paramValue5, String paramValue6, String paramValue7, String paramValue8, String paramValue9) {
        if(paramValue != null){
            bundle.putString(csku_sugerencia, paramValue);
        }
        if(paramValue2 != null){
            bundle.putString(cParameterSelection, paramValue2);
        }
        if(paramValue3 != null){
            bundle.putString(cParameterName, paramValue3);
        }
        if(paramValue4 != null){
            bundle.putString(cParameterSKU, paramValue4);
        }
        if(paramValue5 != null){
            bundle.putString(cParameterSKUSpecific, paramValue5);
        }
        if(paramValue6 != null){
            bundle.putString(cParameterCategory, paramValue6);
        }
        if(paramValue7 != null){
            bundle.putString(cParameterSeller, paramValue7);
        }
        if(paramValue8 != null){
            bundle.putString(cParameterBrand, paramValue8);
        }
        if(paramValue9 != null){
            bundle.putString(cParameterPrice, paramValue9);
        }

    }

    /**
     * Writes only the selection key; a null argument leaves the Bundle unchanged.
     */
    public void objSellerInfo(String paramValue) {
        if(paramValue != null){
            bundle.putString(cParameterSelection, paramValue);
        }
    }

    /**
     * Of the nineteen values, paramValue3 to paramValue12 fill list, seller, category, position,
     * brand, sku, original_price, price, name and loginStatus. The first two values are written
     * further down as sku_sugerencia and carousel_name. All values are Strings, so prices pass
     * through as text.
     */
    public void objProductClick(String paramValue, String paramValue2, String paramValue3, String paramValue4, String paramValue5, String paramValue6, String paramValue7, String paramValue8, String paramValue9, String paramValue10, String paramValue11, String paramValue12, String paramValue13, String paramValue14, String paramValue15, String paramValue16, String paramValueSite, String paramValueExperimentID, String paramValueSF) {
        if(paramValue3 != null){
            bundle.putString(cParameterList, paramValue3);
        }
        if(paramValue4 != null){
            bundle.putString(cParameterSeller, paramValue4);
        }
        if(paramValue5 != null){
            bundle.putString(cParameterCategory, paramValue5);
        }
        if(paramValue6 != null){
            bundle.putString(cParameterPosition, paramValue6);
        }
        if(paramValue7 != null){
            bundle.putString(cParameterBrand, paramValue7);
        }
        if(paramValue8 != null){
            bundle.putString(cParameterSKU, paramValue8);
        }
        if(paramValue9 != null){
            bundle.putString(cParameterOriginalPrice, paramValue9);
        }
        if(paramValue10 != null){
            bundle.putString(cParameterPrice, paramValue10);
        }
        if(paramValue11 != null){
            bundle.putString(cParameterName, paramValue11);
        }
        if(paramValue12 != null){
            bundle.putString(cParamterLoginStatus, paramValue12);
        }
        // sku_sugerencia is the one value in this method that must also be non-empty. An empty
        // string passes every other null check and would be stored.
        if(paramValue != null && !paramValue.isEmpty()){
            bundle.putString(csku_sugerencia, paramValue);
        }
        if(paramValue2 != null){
            bundle.putString(ccarousel_name, paramValue2);
        }
        // paramValue14 fills search_suggestion and paramValue15 fills land_cat_search.
        // objProductDetail and objSelectItem write both of these keys as well.
        if (paramValue14 != null) {
            bundle.putString(cParameterSearchSuggestion,paramValue14);
        }
        if (paramValue15 != null) {
            bundle.putString(cParameterLandCategorySearch,paramValue15);
        }
        if(paramValue16 != null){
            bundle.putString(cParamseterPhase, paramValue16);
        }
        // The site, experimentId and sfEngine trio is checked only for null, so an empty string is
        // still written. The same trio is appended by the menu, promotion and size-checkout
        // methods.
        if(paramValueSite != null){
            bundle.putString(cSite, paramValueSite);
        }
        if(paramValueExperimentID != null){
            bundle.putString(cExperimentId, paramValueExperimentID);
        }
        if(paramValueSF != null){
            bundle.putString(cSf, paramValueSF);
        }
    }

    /**
     * Each value written from paramValue to paramValue21 goes through TextUtils.isEmpty, so both
     * null and "" are skipped. The last four, site to flag, use plain null checks, so an empty
     * site, experiment id, engine or flag string is still stored.
     */
    public void objProductDetail(String paramValue, String paramValue2, String paramValue3, String paramValue4, String paramValue5, String paramValue6, String paramValue7, String paramValue8, String paramValue9, String paramValue10, String paramValue11, String paramValue12, String paramValue13, String paramValue14, String paramValue15, String paramValue16, String paramValue17, String paramValue18, String paramValue19, String paramValue20, String paramValue21, String paramValue22, String paramValue23, String paramValue24, String paramValue25) {
        if (!TextUtils.isEmpty(paramValue)){
            bundle.putString(cParameterList, paramValue);
        }
        if (!TextUtils.isEmpty(paramValue2)) {
            bundle.putString(cParameterSeller, paramValue2);
        }
        if (!TextUtils.isEmpty(paramValue3)){
            bundle.putString(cParameterCategory, paramValue3);
        }
        if (!TextUtils.isEmpty(paramValue4)) {
            bundle.putString(cParameterSKU, paramValue4);
        }
        if (!TextUtils.isEmpty(paramValue5)) {
            bundle.putString(cParameterBrand, paramValue5);
        }
        if (!TextUtils.isEmpty(paramValue6)) {
            bundle.putString(cParameterSKUSpecific, paramValue6);
        }
        // Color, talla, material and texture use private keys. objPdpView and objAddToCart write
        // the same color, material and texture names as literal strings.
        if (!TextUtils.isEmpty(paramValue7)) {
            bundle.putString(cParametersColor, paramValue7);
        }
        if (!TextUtils.isEmpty(paramValue8)) {
            bundle.putString(cParameterTalla, paramValue8);
        }
        if (!TextUtils.isEmpty(paramValue9)) {
            bundle.putString(cParameterMaterial, paramValue9);
        }
        if (!TextUtils.isEmpty(paramValue10)) {
            bundle.putString(cParameterTexture, paramValue10);
        }
        if (!TextUtils.isEmpty(paramValue11)) {
            bundle.putString(cParameterGift, paramValue11);
        }
        if (!TextUtils.isEmpty(paramValue12)) {
            bundle.putString(cParameterPrice, paramValue12);
        }
        if (!TextUtils.isEmpty(paramValue13)) {
            bundle.putString(cParameterOriginalPrice, paramValue13);
        }
        if (!TextUtils.isEmpty(paramValue14)) {
            bundle.putString(cParamterLoginStatus, paramValue14);
        }
        if (!TextUtils.isEmpty(paramValue15)) {
            bundle.putString(cParameterName, paramValue15);
        }
        if (!TextUtils.isEmpty(paramValue16)) {
            bundle.putString(cParameterPack, paramValue16);
        }
        if (!TextUtils.isEmpty(paramValue18)) {
            bundle.putString(cParameterBreadCrumb, paramValue18);
        }
        if (!TextUtils.isEmpty(paramValue19)) {
            bundle.putString(cParameterSearchSuggestion, paramValue19);
        }
        if (!TextUtils.isEmpty(paramValue20)) {
            bundle.putString(cParameterLandCategorySearch, paramValue20);
        }
        if (!TextUtils.isEmpty(paramValue21)) {
            bundle.putString(cParameterLegend, paramValue21);
        }
        if (paramValue22 != null) {
            bundle.putString(cSite, paramValue22);
        }
        if (paramValue23 != null) {
            bundle.putString(cExperimentId, paramValue23);
        }
        if (paramValue24 != null) {
            bundle.putString(cSf, paramValue24);
        }

        // flagRM holds flag, so this value shares a key with the flag written by objBeginCheckout
        // and objClickMultiSelector.
        if(paramValue25 != null){
            bundle.putString(flagRM, paramValue25);
        }
    }

    /**
     * Maps in order to title, name, sku, view and event_interaction, each skipped when null.
     */
    public void objClickCarousell(String paramValue, String paramValue2, String paramValue3, String paramValue4, String paramValue5) {
        if(paramValue != null){
            bundle.putString(cParameterTitle, paramValue);
        }
        if(paramValue2 != null){
            bundle.putString(cParameterName, paramValue2);
        }
        if(paramValue3 != null){
            bundle.putString(cParameterSKU, paramValue3);
        }
        if(paramValue4 != null){
            bundle.putString(cParameterView, paramValue4);
        }
        if(paramValue5 != null){
            bundle.putString(cParameterEventInteraction, paramValue5);
        }

    }

    /**
     * Maps in order to type, title, value, view and event_interaction. The type and title keys are
     * the same ones objNotificationData fills with notification status and title.
     */
    public void objClickButton(String paramValue, String paramValue2, String paramValue3, String paramValue4, String paramValue5) {
        if(paramValue != null){
            bundle.putString(cParameterType, paramValue);
        }
        if(paramValue2 != null){
            bundle.putString(cParameterTitle, paramValue2);
        }
        if(paramValue3 != null){
            bundle.putString(cParameterValue, paramValue3);
        }
        if(paramValue4 != null){
            bundle.putString(cParameterView, paramValue4);
        }
        if(paramValue5 != null){
            bundle.putString(cParameterEventInteraction, paramValue5);
        }
    }

    /**
     * Stores an event name plus the eventCategory, eventAction and eventLabel triple used by
     * objTrack404 and objFormPayment.
     */
    public void objOpenViewAT(String paramValue, String paramValue2, String paramValue3, String paramValue4) {
        if(paramValue != null){
            bundle.putString(cParameterEvent, paramValue);
        }
        if(paramValue2 != null){
            bundle.putString(cParameterEventCategory, paramValue2);
        }
        if(paramValue3 != null){
            bundle.putString(cParameterEventAction, paramValue3);
        }
        if(paramValue4 != null){
            bundle.putString(cParameterEventLabel, paramValue4);
        }
    }

    /**
     * The single value goes under name, the same key product methods use for the item name.
     */
    public void objLog(String paramValue) {
        if(paramValue != null){
            bundle.putString(cParameterName, paramValue);
        }
    }

    /**
     * Uses the standard search term key, whose text is the same as cParameterSearchTerm.
     */
    public void objSearch(String paramValue) {
        if(paramValue != null){
            bundle.putString(kFIRParameterSearchTerm, paramValue);
        }
    }

    /**
     * Uses the standard item id, name and category keys as flat strings rather than inside an
     * items array.
     */
    public void objTypeaheadViewItem(String paramValue, String paramValue2, String paramValue3) {
        if(paramValue != null){
            bundle.putString(kFIRParameterItemID, paramValue);
        }
        if(paramValue2 != null){
            bundle.putString(kFIRParameterItemName, paramValue2);
        }
        if(paramValue3 != null){
            bundle.putString(kFIRParameterItemCategory, paramValue3);
        }
    }

    /**
     * Shares the word key with the two typeahead methods below, and event_interaction with the
     * click methods above.
     */
    public void objClickTypeaheadProduct(String paramValue, String paramValue2, String paramValue3) {
        if(paramValue != null){
            bundle.putString(cParameterWord, paramValue);
        }
        if(paramValue2 != null){
            bundle.putString(cParameterSKU, paramValue2);
        }
        if(paramValue3 != null){
            bundle.putString(cParameterEventInteraction, paramValue3);
        }
    }

    /**
     * Maps in order to word, value, result, view and position.
     */
    public void objClickTypeaheadSuggest(String paramValue, String paramValue2, String paramValue3, String paramValue4, String paramValue5) {
        if(paramValue != null){
            bundle.putString(cParameterWord, paramValue);
        }
        if(paramValue2 != null){
            bundle.putString(cParameterValue, paramValue2);
        }
        if(paramValue3 != null){
            bundle.putString(cParameterResult, paramValue3);
        }
        if(paramValue4 != null){
            bundle.putString(cParameterView, paramValue4);
        }
        if(paramValue5 != null){
            bundle.putString(cParameterPosition, paramValue5);
        }
    }

    /**
     * Same shape as objClickTypeaheadSuggest, except the third value goes to cat instead of result
     * and there is no value key.
     */
    public void objClickTypeaheadWordsaved(String paramValue, String paramValue2, String paramValue3, String paramValue4, String paramValue5) {
        if(paramValue != null){
            bundle.putString(cParameterWord, paramValue);
        }
        if(paramValue2 != null){
            bundle.putString(cParameterResult, paramValue2);
        }
        if(paramValue3 != null){
            bundle.putString(cParameterCat, paramValue3);
        }
        if(paramValue4 != null){
            bundle.putString(cParameterView, paramValue4);
        }
        if(paramValue5 != null){
            bundle.putString(cParameterPosition, paramValue5);
        }
    }

    /**
     * A null dto leaves the Bundle unchanged. Phase, category, sub-phase, sku, sku_especifico and
     * item_variant need non-empty text. Action and selection only need to be non-null, so an empty
     * action or selection is still written.
     */
    public void objClick(ClickEventDto clickEventDto){
        if(clickEventDto != null) {
            if(!TextUtils.isEmpty(clickEventDto.getPhase())){
                bundle.putString(cParameterPhase, clickEventDto.getPhase());
            }

            if (clickEventDto.getAction() != null) {
                bundle.putString(cParameterAction, clickEventDto.getAction());
            }
            if (clickEventDto.getSelection() != null) {
                bundle.putString(cParameterSelection, clickEventDto.getSelection());
            }

            if (!TextUtils.isEmpty(clickEventDto.getCategory())) {
                bundle.putString(cParameterCategory, clickEventDto.getCategory());
            }

            if (!TextUtils.isEmpty(clickEventDto.getSubPhase()) ) {
                bundle.putString(cParameterSubPhase, clickEventDto.getSubPhase());
            }

            if (!TextUtils.isEmpty(clickEventDto.getSku()) ) {
                bundle.putString(cParameterSKU, clickEventDto.getSku());
            }
            if (!TextUtils.isEmpty(clickEventDto.getSkuEspecifico()) ) {
                bundle.putString(cParameterSKUSpecific, clickEventDto.getSkuEspecifico());
            }

            if (!TextUtils.isEmpty(clickEventDto.getItemVariant()) ) {
                bundle.putString("item_variant", clickEventDto.getItemVariant());
            }

        }

    }

    /**
     * A null dto writes nothing, and every field needs non-empty text. The five attributes go
     * under numbered literal keys conf_attribute_1 to conf_attribute_5. item_id is a literal with
     * the same text as kFIRParameterItemID.
     */
    public void objConfProduct(ConfProductEventDto confProductEventDto) {
        if(confProductEventDto!= null) {
            if(!TextUtils.isEmpty(confProductEventDto.getPhase())){
                bundle.putString(cParameterPhase, confProductEventDto.getPhase());
            }
            if(!TextUtils.isEmpty(confProductEventDto.getPhaseDetail())){
                bundle.putString(cParameterPhaseDetail, confProductEventDto.getPhaseDetail());
            }
            if (!TextUtils.isEmpty(confProductEventDto.getSubPhase()) ) {
                bundle.putString(cParameterSubPhase, confProductEventDto.getSubPhase());
            }
            if(!TextUtils.isEmpty(confProductEventDto.getItemId())){
                bundle.putString("item_id", confProductEventDto.getItemId());
            }
            if (!TextUtils.isEmpty(confProductEventDto.getItemVariant())) {
                bundle.putString("item_variant", confProductEventDto.getItemVariant());
            }
            if (!TextUtils.isEmpty(confProductEventDto.getConfAttribute1())) {
                bundle.putString("conf_attribute_1", confProductEventDto.getConfAttribute1());
            }
            if (!TextUtils.isEmpty(confProductEventDto.getConfAttribute2())) {
                bundle.putString("conf_attribute_2", confProductEventDto.getConfAttribute2());
            }
            if (!TextUtils.isEmpty(confProductEventDto.getConfAttribute3())) {
                bundle.putString("conf_attribute_3", confProductEventDto.getConfAttribute3());
            }
            if (!TextUtils.isEmpty(confProductEventDto.getConfAttribute4())) {
                bundle.putString("conf_attribute_4", confProductEventDto.getConfAttribute4());
            }
            if (!TextUtils.isEmpty(confProductEventDto.getConfAttribute5())) {
                bundle.putString("conf_attribute_5", confProductEventDto.getConfAttribute5());
            }
        }
    }

    /**
     * Maps in order to code_bar, sku and obtain.
     */
    public void objObtainTypeahead(String paramValue, String paramValue2, String paramValue3) {
        if(paramValue != null){
            bundle.putString(cParameterCodeBar, paramValue);
        }
        if(paramValue2 != null){
            bundle.putString(cParameterSKU, paramValue2);
        }
        if(paramValue3 != null){
            bundle.putString(cParameterObtain, paramValue3);
        }
    }

    /**
     * Maps in order to id, title and sku.
     */
    public void objEventClickCatBlp(String paramValue, String paramValue2, String paramValue3) {
        if(paramValue != null){
            bundle.putString(cParameterId, paramValue);
        }
        if(paramValue2 != null){
            bundle.putString(cParameterTitle, paramValue2);
        }
        if(paramValue3 != null){
            bundle.putString(cParameterSKU, paramValue3);
        }
    }

    /**
     * The sku comes first and the title second, the reverse of objEventClickCatBlp's
     * title-before-sku order.
     */
    public void objEventClickProductplp(String paramValue, String paramValue2) {
        if(paramValue != null){
            bundle.putString(cParameterSKU, paramValue);
        }
        if(paramValue2 != null){
            bundle.putString(cParameterTitle, paramValue2);
        }
    }

    public void objEventClickProductPlpFpos(String paramValue) {
        if(paramValue != null){
            bundle.putString(cParameterSKU, paramValue);
        }
    }

    /**
     * Phase is skipped when null, but selection is written without a check. A null paramValue2
     * still creates the selection key with a null value.
     */
    public void objEventClickButtonBackTop(String paramValue, String paramValue2) {
        if(paramValue != null){
            bundle.putString(cParamseterPhase, paramValue);
        }
        bundle.putString(cParameterSelection, paramValue2);
    }

    /**
     * The last value goes under option, the same key objSiteSearch fills from AppContext.
     * Whichever of the two runs later on one object decides the stored option.
     */
    public void objEventClickRatingsReviews(String paramValue, String paramValue2, String paramValue3, String paramValue4, String paramValue5) {
        if(paramValue != null){
            bundle.putString(cParameterScreenName, paramValue);
        }
        if(paramValue2 != null){
            bundle.putString(cParameterSKU, paramValue2);
        }
        if(paramValue3 != null){
            bundle.putString(cParameterAction, paramValue3);
        }
        if(paramValue4 != null){
            bundle.putString(cProductRating, paramValue4);
        }
        if(paramValue5 != null){
            bundle.putString(cParameterOption, paramValue5);
        }

    }

    /**
     * Maps in order to experimentId, experimentVariant, pantalla, redirect, search_origen,
     * search_term and search_result. The cParamseter keys used here hold the same text as the
     * matching cParameter keys.
     */
    public void objEventSiteSearch(String paramValue, String paramValue2, String paramValue3, String paramValue4, String paramValue5, String paramValue6, String paramValue7) {
        if(paramValue != null){
            bundle.putString(cExperimentId, paramValue);
        }
        if(paramValue2 != null){
            bundle.putString(cExperimentVariant, paramValue2);
        }
        if(paramValue3 != null){
            bundle.putString(cParamseterPantalla, paramValue3);
        }
        if(paramValue4 != null){
            bundle.putString(cParamseterRedirect, paramValue4);
        }
        if(paramValue5 != null){
            bundle.putString(cParamseterSearchOrigen, paramValue5);
        }
        if(paramValue6 != null){
            bundle.putString(cParamseterSearchTerm, paramValue6);
        }
        if(paramValue7 != null){
            bundle.putString(cParamseterSearchResult, paramValue7);
        }
    }

    /**
     * Maps in order to search_term, carousel_name, phase, quantity and sku. Quantity is stored as
     * text.
     */
    public void objEventCarousel(String paramValue, String paramValue2, String paramValue3, String paramValue4, String paramValue5) {
        if(paramValue != null){
            bundle.putString(cParamseterSearchTerm, paramValue);
        }
        if(paramValue2 != null){
            bundle.putString(cParamseterCarouselName, paramValue2);
        }
        if(paramValue3 != null){
            bundle.putString(cParamseterPhase, paramValue3);
        }
        if(paramValue4 != null){
            bundle.putString(cParamseterQuantity, paramValue4);
        }
        if(paramValue5 != null){
            bundle.putString(cParameterSKU, paramValue5);
        }

    }

    /**
     * Only the category key is written.
     */
    public void objEventFilterPlp(String paramValue) {
        if(paramValue != null){
            bundle.putString(cParameterCategory, paramValue);
        }
    }

    /**
     * The page number arrives as a String and is stored as text, for example "2".
     */
    public void objEventPagingPlp(String paramValue, String paramValue2) {
        if(paramValue != null){
            bundle.putString(cParameterCategory, paramValue);
        }
        if(paramValue2 != null){
            bundle.putString(cParameterPage, paramValue2);
        }

    }

    /**
     * The model must not be null, because its getters are called without a check. Items are stored
     * only when the array has at least one element. Original price and value are unboxed into
     * doubles only after the null check, so a missing price leaves the key out instead of
     * throwing.
     */
    public void objPdpView(ViewItemEventModel viewItemEventModel) {

        if (viewItemEventModel.getItems() != null && viewItemEventModel.getItems().length > 0) {
            bundle.putParcelableArray(kFIRParameterItems, viewItemEventModel.getItems());
        }
        if (viewItemEventModel.getOriginalPrice() != null) {
            bundle.putDouble("original_price", viewItemEventModel.getOriginalPrice());
        }
        if (!TextUtils.isEmpty(viewItemEventModel.getCurrency())) {
            bundle.putString("currency", viewItemEventModel.getCurrency());
        }
        if (viewItemEventModel.getValue() != null) {
            bundle.putDouble("value", viewItemEventModel.getValue());
        }
        if (!TextUtils.isEmpty(viewItemEventModel.getBreadcrumb())) {
            bundle.putString("breadcrumb", viewItemEventModel.getBreadcrumb());
        }
        // These string keys are literals whose text matches the constants, for example phase
        // equals cParameterPhase and position equals cParameterPosition.
        if (!TextUtils.isEmpty(viewItemEventModel.getPhase())) {
            bundle.putString("phase", viewItemEventModel.getPhase());
        }
        if (!TextUtils.isEmpty(viewItemEventModel.getPosition())) {
            bundle.putString("position", viewItemEventModel.getPosition());
        }
        if (!TextUtils.isEmpty(viewItemEventModel.getSearchSuggestion())) {
            bundle.putString("search_suggestion", viewItemEventModel.getSearchSuggestion());
        }
        if (!TextUtils.isEmpty(viewItemEventModel.getSkuSugerencia())) {
            bundle.putString("sku_sugerencia", viewItemEventModel.getSkuSugerencia());
        }
        if (!TextUtils.isEmpty(viewItemEventModel.getExperimentId())) {
            bundle.putString("experimentId", viewItemEventModel.getExperimentId());
        }
        if (!TextUtils.isEmpty(viewItemEventModel.getLandCatSearch())) {
            bundle.putString("land_cat_search", viewItemEventModel.getLandCatSearch());
        }
        if (!TextUtils.isEmpty(viewItemEventModel.getList())) {
            bundle.putString("list", viewItemEventModel.getList());
        }
        if (!TextUtils.isEmpty(viewItemEventModel.getSeller())) {
            bundle.putString("seller", viewItemEventModel.getSeller());
        }
        if (!TextUtils.isEmpty(viewItemEventModel.getGift())) {
            bundle.putString("gift", viewItemEventModel.getGift());
        }
        if (!TextUtils.isEmpty(viewItemEventModel.getLegend())) {
            bundle.putString("legend", viewItemEventModel.getLegend());
        }
        if (!TextUtils.isEmpty(viewItemEventModel.getSize())) {
            bundle.putString("size", viewItemEventModel.getSize());
        }
        if (!TextUtils.isEmpty(viewItemEventModel.getColor())) {
            bundle.putString("color", viewItemEventModel.getColor());
        }
        if (!TextUtils.isEmpty(viewItemEventModel.getMaterial())) {
            bundle.putString("material", viewItemEventModel.getMaterial());
        }
        if (!TextUtils.isEmpty(viewItemEventModel.getTexture())) {
            bundle.putString("texture", viewItemEventModel.getTexture());
        }
    }

    /**
     * Score, level and character are stored as Strings under the standard key names.
     */
    public void objPostScore(String paramValue, String paramValue2, String paramValue3) {
        if(paramValue != null){
            bundle.putString(kFIRParameterScore, paramValue);
        }
        if(paramValue2 != null){
            bundle.putString(kFIRParameterLevel, paramValue2);
        }
        if(paramValue3 != null){
            bundle.putString(kFIRParameterCharacter, paramValue3);
        }


    }

    /**
     * Stores the sku and the rating under the generic value key.
     */
    public void objClickRating(String paramValue, String paramValue2) {
        if(paramValue != null){
            bundle.putString(cParameterSKU, paramValue);
        }
        if(paramValue2 != null){
            bundle.putString(cParameterValue, paramValue2);
        }

    }

    /**
     * The same sku is written under both sku and id, so readers of either key find it; the share
     * value goes separately under value.
     */
    public void objClickSharePdp(String paramValue, String paramValue2) {
        if(paramValue != null){
            bundle.putString(cParameterSKU, paramValue);
            bundle.putString(cParameterId, paramValue);
        }
        if(paramValue2 != null){
            bundle.putString(cParameterValue, paramValue2);
        }

    }

    /**
     * The arguments run opposite to the key order. paramValue2 is stored as the item id and
     * paramValue as the content type.
     */
    public void objClickSharePdpFire(String paramValue, String paramValue2) {
        if(paramValue2 != null){
            bundle.putString(kFIRParameterItemID, paramValue2);
        }
        if(paramValue != null){
            bundle.putString(kFIRParameterContentType, paramValue);
        }

    }

    /**
     * The model must not be null. Value and original price are unboxed into doubles only when
     * present. The remaining string fields need non-empty text and mostly use literal keys that
     * match the constants.
     */
    public void objAddToCart(AddToCartEventModel addToCartEventModel) {
        if (!TextUtils.isEmpty(addToCartEventModel.getCurrency())) {
            bundle.putString(kFIRParameterCurrency, addToCartEventModel.getCurrency());
        }
        if (addToCartEventModel.getValue() != null) {
            bundle.putDouble(kFIRParameterValue, addToCartEventModel.getValue());
        }
        if (addToCartEventModel.getOriginalPrice() != null) {
            bundle.putDouble("original_price", addToCartEventModel.getOriginalPrice());
        }
        if (!TextUtils.isEmpty(addToCartEventModel.getDeliveryDestination())) {
            bundle.putString("delivery_destination", addToCartEventModel.getDeliveryDestination());
        }
        if (!TextUtils.isEmpty(addToCartEventModel.getDeliveryEstimation())) {
            bundle.putString("delivery_estimation", addToCartEventModel.getDeliveryEstimation());
        }
        if (!TextUtils.isEmpty(addToCartEventModel.getExperimentId())) {
            bundle.putString("experimentId", addToCartEventModel.getExperimentId());
        }
        if (!TextUtils.isEmpty(addToCartEventModel.getSelectedStore())) {
            bundle.putString("selected_store", addToCartEventModel.getSelectedStore());
        }
        if (!TextUtils.isEmpty(addToCartEventModel.getSize())) {
            bundle.putString("size", addToCartEventModel.getSize());
        }
        if (!TextUtils.isEmpty(addToCartEventModel.getColor())) {
            bundle.putString("color", addToCartEventModel.getColor());
        }
        if (!TextUtils.isEmpty(addToCartEventModel.getMaterial())) {
            bundle.putString("material", addToCartEventModel.getMaterial());
        }
        if (!TextUtils.isEmpty(addToCartEventModel.getTexture())) {
            bundle.putString("texture", addToCartEventModel.getTexture());
        }
        if (!TextUtils.isEmpty(addToCartEventModel.getSeller())) {
            bundle.putString("seller", addToCartEventModel.getSeller());
        }
        if (!TextUtils.isEmpty(addToCartEventModel.getPhase())) {
            bundle.putString("phase", addToCartEventModel.getPhase());
        }
        if (!TextUtils.isEmpty(addToCartEventModel.getItemCategory())) {
            bundle.putString(kFIRParameterItemCategory, addToCartEventModel.getItemCategory());
        }
        if (!TextUtils.isEmpty(addToCartEventModel.getProducts())) {
            bundle.putString("products", addToCartEventModel.getProducts());
        }

        // Builds the content text by hand from sku and quantity. For sku 123 and quantity 2 it
        // produces [{"id": "123", "quantity": "2"}]. The sku is also repeated on its own under
        // content_id, and a null quantity object would appear as the word null.
        if (!TextUtils.isEmpty(addToCartEventModel.getSku())) {
            bundle.putString("content","[{\"id\": \"" + addToCartEventModel.getSku() + "\", \"quantity\": \"" + addToCartEventModel.getQuantity() + "\"}]");
            bundle.putString("content_id", addToCartEventModel.getSku());
        }

        // Items are stored whenever the array is non-null, even with zero elements. objPdpView and
        // objRemoveFromCart instead require at least one element.
        if (addToCartEventModel.getItems() != null) {
            bundle.putParcelableArray(kFIRParameterItems, addToCartEventModel.getItems());
        }

        if (!TextUtils.isEmpty(addToCartEventModel.getUserEmail())) {
            bundle.putString("userEmail", addToCartEventModel.getUserEmail());
        }

    }

    /**
     * Maps in order to title, sku, price, type, variant_color, variant_size, plataform, edition,
     * purchase_type, format, license, validity and language. Each value is skipped when null.
     */
    public void objProductSelected(String paramValue, String paramValue2, String paramValue3, String paramValue4, String paramValue5, String paramValue6, String paramValue7, String paramValue8, String paramValue9, String paramValue10, String paramValue11, String paramValue12, String paramValue13) {

        if(paramValue != null){
            bundle.putString(cParameterTitle, paramValue);
        }
        if(paramValue2 != null){
            bundle.putString(cParameterSKU, paramValue2);
        }
        if(paramValue3 != null){
            bundle.putString(cParameterPrice, paramValue3);
        }
        if(paramValue4 != null){
            bundle.putString(cParameterType, paramValue4);
        }
        if(paramValue5 != null){
            bundle.putString(cParameterColor, paramValue5);
        }
        if(paramValue6 != null){
            bundle.putString(cParameterSize, paramValue6);
        }
        if(paramValue7 != null){
            bundle.putString(cParameterPlataform, paramValue7);
        }
        if(paramValue8 != null){
            bundle.putString(cParameterEdition, paramValue8);
        }
        if(paramValue9 != null){
            bundle.putString(cParameterPurchaseType, paramValue9);
        }
        if(paramValue10 != null){
            bundle.putString(cParameterFormat, paramValue10);
        }
        if(paramValue11 != null){
            bundle.putString(cParameterLicense, paramValue11);
        }
        if(paramValue12 != null){
            bundle.putString(cParameterValidity, paramValue12);
        }
        if(paramValue13 != null){
            bundle.putString(cParameterLanguage, paramValue13);
        }
    }


    /**
     * Stores the value and the type under the generic value and type keys.
     */
    public void objAddNewPhone(String value, String type) {
        if(value != null){
            bundle.putString(cParameterValue, value);
        }
        if(type != null){
            bundle.putString(cParameterType, type);
        }
    }

    public void objSavePhone(String message) {
        if(message != null){
            bundle.putString(cParameterMessage, message);
        }
    }

    /**
     * The sku only needs to be non-null. The three size strings must be non-empty and fill
     * dimension44, dimension45 and dimension46 in that order.
     */
    public void objCartProductDelete(String sku, String talla, String colorSKU, String additionalTallaSKU) {

        if (sku != null) {
            bundle.putString(cParameterSKU, sku);
        }
        if (!TextUtils.isEmpty(talla)) {
            bundle.putString(cParameterTallasDimension44, talla);
        }
        if (!TextUtils.isEmpty(colorSKU)) {
            bundle.putString(cParameterTallasDimension45, colorSKU);
        }
        if (!TextUtils.isEmpty(additionalTallaSKU)) {
            bundle.putString(cParameterTallasDimension46, additionalTallaSKU);
        }
    }

    public void objGiftEnvelopeSelectColor(String value) {
        if(value != null){
            bundle.putString(cParameterValue, value);
        }
    }

    /**
     * Always writes the content key, as text and not as a boolean. Both null and false produce
     * "false", and only true produces "true".
     */
    public void objGiftEnvelopeMessage(Boolean contentValue) {

        if(contentValue == null){
            this.bundle.putString(cParameterContentBool, "false");
        }
        else if(contentValue){
            this.bundle.putString(cParameterContentBool, "true");
        }
        else{
            this.bundle.putString(cParameterContentBool, "false");
        }
    }


    public void objGiftEnvelopeButton(String value) {
        if(value != null){
            bundle.putString(cParameterValue, value);
        }

    }

    public void objCartPromotionCodeClick(String value) {
        if(value != null){
            bundle.putString(cParameterValue, value);
        }
    }

    /**
     * The cart flag goes under the generic value key. Currency, quantity, sku, id_transaction,
     * status and edds follow, each skipped when null.
     */
    public void objCartPayButton(String cart_flag_value, String currency, String quantity, String sku, String id_transaction, String status, String edds_flag) {
        if(cart_flag_value != null){
            bundle.putString(cParameterValue, cart_flag_value);
        }
        if(currency != null){
            bundle.putString(cParameterCurrency, currency);
        }
        if(quantity != null){
            bundle.putString(cParameterQuantity, quantity);
        }
        if(sku != null){
            bundle.putString(cParameterSKU, sku);
        }
        if(id_transaction != null){
            bundle.putString(cParameterIdTransaction, id_transaction);
        }
        if(status != null){
            bundle.putString(cParameterStatus, status);
        }
        if(edds_flag != null){
            bundle.putString(cParameterEdds, edds_flag);
        }

    }

    /**
     * The model must not be null. Items need at least one element, value and original price are
     * unboxed only when present, and error_value needs non-empty text.
     */
    public void objRemoveFromCart(RemoveFromCartEventModel removeFromCartEventModel) {
        if (!TextUtils.isEmpty(removeFromCartEventModel.getCurrency())) {
            bundle.putString(kFIRParameterCurrency, removeFromCartEventModel.getCurrency());
        }
        if (removeFromCartEventModel.getValue() != null) {
            bundle.putDouble(kFIRParameterValue, removeFromCartEventModel.getValue());
        }
        if (removeFromCartEventModel.getOriginalPrice() != null) {
            bundle.putDouble("original_price", removeFromCartEventModel.getOriginalPrice());
        }
        if (!TextUtils.isEmpty(removeFromCartEventModel.getErrorValue())) {
            bundle.putString("error_value", removeFromCartEventModel.getErrorValue());
        }
        if (removeFromCartEventModel.getItems() != null && removeFromCartEventModel.getItems().length > 0) {
            bundle.putParcelableArray(kFIRParameterItems, removeFromCartEventModel.getItems());
        }
    }

    /**
     * The cart quantity goes under quantity_bag and the second value under quantity_save, both as
     * text.
     */
    public void objBagItemQuantity(String cart_quantity, String quantity) {
        if(cart_quantity != null){
            bundle.putString(cParameterQuantityBag, cart_quantity);
        }
        if(quantity != null){
            bundle.putString(cParameterQuantitySave, quantity);
        }

    }

    /**
     * Name, category and type are each written under two keys: one from the cParameter set and one
     * from the standard item set. The type's standard key is content_type. Price goes only under
     * the standard price key, whose text is the same as cParameterPrice.
     */
    public void objMoveToBag(String itemName, String itemId, String itemCategory, String itemType, String flags, String price) {
        if(itemName != null){
            bundle.putString(cParameterName, itemName);
            bundle.putString(kFIRParameterItemName, itemName);
        }
        if(itemId != null){
            bundle.putString(cParameterSKU, itemId);
        }
        if(itemCategory != null){
            bundle.putString(kFIRParameterItemCategory, itemCategory);
            bundle.putString(cParameterCat, itemCategory);
        }
        if(itemType != null){
            bundle.putString(cParameterType, itemType);
            bundle.putString(kFIRParameterType, itemType);
        }
        if(flags != null){
            bundle.putString(cParameterFlags, flags);
        }
        if(price != null){
            bundle.putString(kFIRParameterPrice, price);
        }

    }

    /**
     * The component text is stored under error and the action under success.
     */
    public void objCheckoutShippingEditAcceptClick(String componente, String action) {
        if(componente != null){
            bundle.putString(cParameterError, componente);
        }
        if(action != null){
            bundle.putString(cParameterSuccess, action);
        }

    }

    /**
     * Array overload. Items need at least one element, phase and preference only need to be
     * non-null, and the list name must be non-empty.
     */
    public void objViewItemList(Parcelable[] paramValue, String paramValue2, String paramValue3, String paramValue4){

        if(paramValue != null && paramValue.length > 0){
            bundle.putParcelableArray(kFIRParameterItems,paramValue);
        }

        if(paramValue2 != null){
            bundle.putString(cParameterPhase,paramValue2);
        }

        if(paramValue3 != null){
            bundle.putString(cParameterPreference,paramValue3);
        }
        if( paramValue4 != null && !paramValue4.isEmpty() ){
            bundle.putString(kFIRParameterItemListName,paramValue4);
        }
    }

    /**
     * DTO overload. A null dto writes nothing. Items need at least one element; phase and
     * preference are checked only for null, so "" is still stored. Every other field needs
     * non-empty text.
     */
    public void objViewItemList(ViewItemListEventDto viewItemListEventDto) {
        if( viewItemListEventDto != null ){
            if (viewItemListEventDto.getItems() != null && viewItemListEventDto.getItems().length > 0) {
                bundle.putParcelableArray(kFIRParameterItems,viewItemListEventDto.getItems());
            }
            if (viewItemListEventDto.getPhase() != null) {
                bundle.putString(cParameterPhase,viewItemListEventDto.getPhase());
            }
            if (viewItemListEventDto.getPreference() != null) {
                bundle.putString(cParameterPreference,viewItemListEventDto.getPreference());
            }
            if (!TextUtils.isEmpty(viewItemListEventDto.getItemListName())) {
                bundle.putString(kFIRParameterItemListName,viewItemListEventDto.getItemListName());
            }
            if (!TextUtils.isEmpty(viewItemListEventDto.getPhaseDetail())) {
                bundle.putString(cParameterPhaseDetail,viewItemListEventDto.getPhaseDetail());
            }

            if (!TextUtils.isEmpty(viewItemListEventDto.getList())) {
                bundle.putString(cParamseterList,viewItemListEventDto.getList());
            }
            if (!TextUtils.isEmpty(viewItemListEventDto.getSpecificGenerator())) {
                bundle.putString("specific_generator",viewItemListEventDto.getSpecificGenerator());
            }
            if (!TextUtils.isEmpty(viewItemListEventDto.getGeneratorType())) {
                bundle.putString("generator_type",viewItemListEventDto.getGeneratorType());
            }
            if (!TextUtils.isEmpty(viewItemListEventDto.getGeneratorValue())) {
                bundle.putString("generator_value",viewItemListEventDto.getGeneratorValue());
            }
            if (!TextUtils.isEmpty(viewItemListEventDto.getSearchSuggestion())) {
                bundle.putString(cParameterSearchSuggestion,viewItemListEventDto.getSearchSuggestion());
            }
            if (!TextUtils.isEmpty(viewItemListEventDto.getSelectedStoreCode())) {
                bundle.putString("selected_store_code",viewItemListEventDto.getSelectedStoreCode());
            }

            if (!TextUtils.isEmpty(viewItemListEventDto.getSelectedStore())) {
                bundle.putString("selected_store",viewItemListEventDto.getSelectedStore());
            }

            if (!TextUtils.isEmpty(viewItemListEventDto.getGiftListType())) {
                bundle.putString("gift_list_type",viewItemListEventDto.getGiftListType());
            }

            if (!TextUtils.isEmpty(viewItemListEventDto.getBreadcrumb())) {
                bundle.putString(cParameterBreadCrumb,viewItemListEventDto.getBreadcrumb());
            }

        }
    }

    /**
     * The ten values map in order to id_transaction, sku, title, quantity, offer_type,
     * original_price, sale_price, message, success and cart_abandoned, each skipped when null. The
     * three size strings need non-empty text and fill dimension44, dimension45 and dimension46.
     */
    public void objCheckoutPurchaseProduct(String paramValue, String paramValue2, String paramValue3,
                                           String paramValue4, String paramValue5, String paramValue6,
                                           String paramValue7, String paramValue8, String paramValue9,
                                           String paramValue10, String tallaSKUCompra, String tallaSKUCompra2,
                                           String tallaSKUCompra3) {


        if(paramValue != null){
            bundle.putString(cParameterIdTransaction, paramValue);
        }
        if(paramValue2 != null){
            bundle.putString(cParameterSKU, paramValue2);
        }
        if(paramValue3 != null){
            bundle.putString(cParameterTitle, paramValue3);
        }
        if(paramValue4 != null){
            bundle.putString(cParameterQuantity, paramValue4);
        }
        if(paramValue5 != null){
            bundle.putString(cParameterPromocion, paramValue5);
        }
        if(paramValue6 != null){
            bundle.putString(cParameterOriginalPrice, paramValue6);
        }
        if(paramValue7 != null){
            bundle.putString(cParameterPrecioVenta, paramValue7);
        }
        if(paramValue8 != null){
            bundle.putString(cParameterMessage, paramValue8);
        }
        if(paramValue9 != null){
            bundle.putString(cParameterSuccess, paramValue9);
        }
        if(paramValue10 != null){
            bundle.putString(cParameterCartAbandoned, paramValue10);
        }

        if(!TextUtils.isEmpty(tallaSKUCompra)){
            bundle.putString(cParameterTallasDimension44, tallaSKUCompra);
        }
        if(!TextUtils.isEmpty(tallaSKUCompra2)){
            bundle.putString(cParameterTallasDimension45, tallaSKUCompra2);
        }
        if(!TextUtils.isEmpty(tallaSKUCompra3)){
            bundle.putString(cParameterTallasDimension46, tallaSKUCompra3);
        }

    }

    /**
     * The component text is stored under message.
     */
    public void objMyAccountAcceptChanges(String componente) {

        if(componente != null){
            bundle.putString(cParameterMessage, componente);
        }

    }

    /**
     * Always records the target under to when paramValue is non-null. The null check also keeps
     * the string switch below from being reached with null, which would throw a
     * NullPointerException.
     */
    public void objUniversalLinks(String paramValue, Object param2) {
        if (paramValue!= null){
            bundle.putString(cParamsTo, paramValue);
            // Matching is exact and case-sensitive, so "cart" or "pdp" fall to default and only
            // the to key is written. For example ("PDP", "123") gives to=PDP and sku=123.
            switch (paramValue) {
                case "BLP":
                case "CLP":
                case "PLP":
                    // For these targets param2 must be a String, or the cast throws
                    // ClassCastException. A null param2 is stored as a null cat or sku entry.
                    bundle.putString(cParameterCat, (String) param2);
                    break;
                case "PDP":
                case "GROUPID":
                case "TRACKORDER":
                    bundle.putString(cParameterSKU, (String) param2);
                    break;
                case "Cart":
                    // For Cart, param2 must be a non-null Integer. It is unboxed into an int, so
                    // null throws and a String throws ClassCastException. For example ("Cart", 3)
                    // stores cant=3 as an int.
                    bundle.putInt(cParameterCant,(Integer) param2);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Replaces the Bundle instead of copying into it. Keys written earlier on this object are
     * dropped from it, and later method calls write into the caller's Bundle, which toBundle then
     * returns. Passing null makes later writes throw.
     */
    public void objMovements(Bundle tagBundle) {
        this.bundle = tagBundle;
    }

    /**
     * Status goes to type, option to goTo, componente to idNotification, action to title and
     * opctional to desc. The type and title keys are shared with the click methods.
     */
    public void objNotificationData(String componente, String action, String status , String option, String opctional) {

        if(status != null){
            bundle.putString(cParameterTypeNotification, status);
        }
        if(option != null){
            bundle.putString(cParameterGoTo, option);
        }
        if(componente != null){
            bundle.putString(cParameterIdNotification, componente);
        }
        if(action != null){
            bundle.putString(cParameterTittleNotification, action);
        }
        if(opctional != null){
            bundle.putString(cParameterDescNotification, opctional);
        }
    }

    /**
     * The four event values fill event, eventCategory, eventAction and eventLabel when non-null.
     * The three size strings need non-empty text and fill dimension44, dimension45 and
     * dimension46.
     */
    public void objTallasDefault(String paramValue, String paramValue2, String paramValue3,
                                 String paramValue4, String tallaSKUView, String tallaSKUView2,
                                 String tallaSKUView3) {

        if(paramValue != null){
            bundle.putString(cParameterTallasEvent, paramValue);
        }
        if(paramValue2 != null){
            bundle.putString(cParameterTallasEventCategory, paramValue2);
        }
        if(paramValue3 != null){
            bundle.putString(cParameterTallasEventAction, paramValue3);
        }
        if(paramValue4 != null){
            bundle.putString(cParameterTallasEventLabel, paramValue4);
        }

        if(!TextUtils.isEmpty(tallaSKUView)){
            bundle.putString(cParameterTallasDimension44, tallaSKUView);
        }
        if(!TextUtils.isEmpty(tallaSKUView2)){
            bundle.putString(cParameterTallasDimension45, tallaSKUView2);
        }
        if(!TextUtils.isEmpty(tallaSKUView3)){
            bundle.putString(cParameterTallasDimension46, tallaSKUView3);
        }

    }

    /**
     * The event quartet comes first. The sizes go to dimension44 and dimension45, and the third
     * size goes to dimension27, not dimension46. paramValue6 becomes sku, paramValue7 title and
     * paramValue8 quantity, followed by the site, experimentId and sfEngine trio.
     */
    public void objTallasCheckout(String paramValue, String paramValue2, String paramValue3, String paramValue4, String paramValue5, String paramValue6, String paramValue7, String paramValue8, String tallaSKU, String tallaSKU2, String tallaSKU3, String paramValueSite, String paramValueExperimentID, String paramValueSF) {
        if(paramValue != null){
            bundle.putString(cParameterTallasEvent, paramValue);
        }
        if(paramValue2 != null){
            bundle.putString(cParameterTallasEventCategory, paramValue2);
        }
        if(paramValue3 != null){
            bundle.putString(cParameterTallasEventAction, paramValue3);
        }
        if(paramValue4 != null){
            bundle.putString(cParameterTallasEventLabel, paramValue4);
        }

        if(!TextUtils.isEmpty(tallaSKU)){
            bundle.putString(cParameterTallasDimension44, tallaSKU);
        }
        if(!TextUtils.isEmpty(tallaSKU2)){
            bundle.putString(cParameterTallasDimension45, tallaSKU2);
        }
        if(paramValue6 != null){
            bundle.putString(cParameterSKU, paramValue6);
        }
        if(paramValue8 != null){
            bundle.putString(cParameterQuantity, paramValue8);
        }
        if(paramValue7 != null){
            bundle.putString(cParameterTitle, paramValue7);
        }
        if(!TextUtils.isEmpty(tallaSKU3)){
            bundle.putString(cParameterTallasDimension27, tallaSKU3);
        }
        if(paramValueSite != null){
            bundle.putString(cSite, paramValueSite);
        }
        if(paramValueExperimentID != null){
            bundle.putString(cExperimentId, paramValueExperimentID);
        }
        if(paramValueSF != null){
            bundle.putString(cSf, paramValueSF);
        }

    }

    /**
     * Mixes types: quantity is stored as an int and price as a double. Each has its own positive
     * check rather than a null check, because primitives cannot be null.
     */
    public void objEDD(String paramValue, String paramValue2, String paramValue3, String paramValue4,
                       String paramValue5, String paramValue6, String paramValue7, String paramValue8,
                       String paramValue9, int paramValue10, double paramValue11, String paramValue12, String paramValue13) {
        if(paramValue != null){
            bundle.putString(cParameterAction, paramValue);
        }
        if(paramValue2 != null){
            bundle.putString(cParameterPreference, paramValue2);
        }
        if(paramValue3 != null && !paramValue3.isEmpty()){
            // Keeps at most the first 100 characters. A 130-character estimate is cut to
            // characters 0 to 99; one of exactly 100 characters also takes the substring path but
            // comes back unchanged; shorter text is stored as is.
            String dateTrim = (paramValue3.length() >= 100) ? paramValue3.substring(0,100) : paramValue3;
            bundle.putString(cParameterDeliveryEstimation, dateTrim);
        }
        if(paramValue4 != null){
            bundle.putString(cParameterDeliveryDestination, paramValue4);
        }
        if(paramValue5 != null){
            bundle.putString(cParameterSKU, paramValue5);
        }
        if(paramValue6 != null){
            // Removes every occurrence of sku: and SKU: anywhere in the text, so "sku:123" becomes
            // "123". A mixed-case prefix such as Sku: is left as it is.
            bundle.putString(cParameterSKUSpecific, paramValue6.replace("sku:", "").replace("SKU:",""));
        }
        if(paramValue7 != null){
            bundle.putString(cParameterName, paramValue7);
        }
        if(paramValue8 != null){
            bundle.putString(cParameterGift, paramValue8);
        }
        if(paramValue9 != null){
            bundle.putString(cParameterPhase, paramValue9);
        }
        // Only counts above zero are stored. A quantity of 0 or a negative number leaves the key
        // out, and the same rule applies to the price below.
        if(paramValue10 > 0){
            bundle.putInt(cParameterQuantity, paramValue10);
        }
        if(paramValue11 > 0){
            bundle.putDouble(cParameterPrice, paramValue11);
        }

        if(paramValue12 != null){
            bundle.putString(cParameterUserID, paramValue12);
        }
        if(paramValue13 != null){
            bundle.putString(cParameterId, paramValue13);
        }
    }

    /**
     * Maps to preference, delivery_estimation, delivery_destination, sku, sku_especifico, phase,
     * price, name and loginStatus. Unlike objEDD, the estimate is not trimmed, the sku prefix is
     * not stripped and price stays a String. paramValue11 fills action.
     */
    public void objFEE(String paramValue, String paramValue2, String paramValue3, String paramValue4, String paramValue5, String paramValue6, String paramValue7, String paramValue8, String paramValue9, String paramValue10, String paramValue11) {
        if(paramValue != null){
            bundle.putString(cParameterPreference, paramValue);
        }
        if(paramValue2 != null){
            bundle.putString(cParameterDeliveryEstimation, paramValue2);
        }
        if(paramValue3 != null){
            bundle.putString(cParameterDeliveryDestination, paramValue3);
        }
        if(paramValue4 != null){
            bundle.putString(cParameterSKU, paramValue4);
        }
        if(paramValue5 != null){
            bundle.putString(cParameterSKUSpecific, paramValue5);
        }

        if(paramValue6 != null){
            bundle.putString(cParameterPhase, paramValue6);
        }
        if(paramValue7 != null){
            bundle.putString(cParameterPrice, paramValue7);
        }
        if(paramValue8 != null){
            bundle.putString(cParameterName, paramValue8);
        }
        if(paramValue9 != null){
            bundle.putString(cParamterLoginStatus, paramValue9);
        }
        if(paramValue11 != null){
            bundle.putString(cParameterAction, paramValue11);
        }
    }

    /**
     * The message is stored under error and the user id under userID.
     */
    public void objError(String phase, String message, String userID) {
        if(phase != null){
            bundle.putString(cParameterPhase, phase);
        }
        if(message != null){
            bundle.putString(cParameterError, message);
        }
        if(userID != null){
            bundle.putString(cParameterUserID, userID);
        }
    }

    /**
     * loginStatus is unboxed without a check, so it must be non-null or the call throws. It is
     * always written as the text "true" or "false" under the TrackingManager key. Selection and
     * user id need non-empty text.
     */
    public void objClickMenu(String selection, Boolean loginStatus, String userID, String site, String experimentID, String sfEngine) {
        if(!TextUtils.isEmpty(selection)) {
            bundle.putString(TrackingManager.paramSelection, selection);
        }
        bundle.putString(TrackingManager.paramLoginStatus, (loginStatus ? "true" : "false" ));
        if(!TextUtils.isEmpty(userID)) {
            bundle.putString(TrackingManager.paramUserId, userID);
        }
        if(site != null) {
            bundle.putString( cSite, site );
        }
        if(experimentID != null) {
            bundle.putString(cExperimentId, experimentID);
        }
        if(sfEngine != null) {
            bundle.putString(cSf, sfEngine);
        }
    }


    /**
     * preference and login status are written without checks, so a null value creates the key with
     * a null entry. Selection, option and user id are skipped when empty, and the site trio when
     * null.
     */
    public void objLeftMenu(String selection, String loginStatus, String userID, String option, String paramValue4, String site, String experimentID, String sfEngine) {
        if(!TextUtils.isEmpty(selection)) {
            bundle.putString(TrackingManager.paramSelection, selection);
        }
        if(!TextUtils.isEmpty(option)) {
            bundle.putString(TrackingManager.paramOption, option);
        }
        bundle.putString(cParameterPreference, paramValue4);

        bundle.putString(TrackingManager.paramLoginStatus, loginStatus );
        if(!TextUtils.isEmpty(userID)) {
            bundle.putString(TrackingManager.paramUserId, userID);
        }
        if(site != null) {
            bundle.putString( cSite, site );
        }
        if(experimentID != null) {
            bundle.putString(cExperimentId, experimentID);
        }
        if(sfEngine != null) {
            bundle.putString(cSf, sfEngine);
        }
    }

    /**
     * Name, id, creative and position use TrackingManager key names. Preference, pageType and
     * category use this class's keys. All seven need non-empty text, while the site trio below is
     * checked only for null.
     */
    public void promotionClick(String name, String id, String creative,String position,String preference,String paramValue6,String category,String site, String experimentID, String sfEngine) {
        if(!TextUtils.isEmpty(name)) {
            bundle.putString(TrackingManager.paramName, name);
        }
        if(!TextUtils.isEmpty(id)) {
            bundle.putString(TrackingManager.paramId, id);
        }
        if(!TextUtils.isEmpty(creative)) {
            bundle.putString(TrackingManager.paramCreative, creative);
        }
        if(!TextUtils.isEmpty(position)) {
            bundle.putString(TrackingManager.paramPosition, position);
        }
        if(!TextUtils.isEmpty(preference)) {
            bundle.putString(cParameterPreference, preference);
        }
        if(!TextUtils.isEmpty(paramValue6)) {
            bundle.putString(cParameterPageType, paramValue6);
        }
        if(!TextUtils.isEmpty(category)) {
            bundle.putString(cParameterCategory, category);
        }
        if(site != null) {
            bundle.putString( cSite, site );
        }
        if(experimentID != null) {
            bundle.putString(cExperimentId, experimentID);
        }
        if(sfEngine != null) {
            bundle.putString(cSf, sfEngine);
        }
    }

    /**
     * The second value is stored under preference, not under a key of its own.
     */
    public void objPromotionCode(String phase, String sign) {
        if(phase != null) {
            bundle.putString(cParameterPhase, phase);
        }
        if(sign != null) {
            bundle.putString(cParameterPreference, sign);
        }
    }

    /**
     * The five String arguments must be non-null because isEmpty is called on them directly; a
     * null one throws. Each is written only when non-empty. A null list of filters simply adds no
     * numbered keys.
     */
    public void filtersPLP( String phase, String phaseDetail, String listOrigin, String breadCrumb, String totalFilters, List<String >  activeFilters) {

        if (!phase.isEmpty()){
            bundle.putString(cParameterPhase,phase);
        }
        if (!phaseDetail.isEmpty()){
            bundle.putString(cParameterPhaseDetail,phaseDetail);
        }
        if (!listOrigin.isEmpty()){
            bundle.putString(cParameterListOrigin,listOrigin);
        }
        if(!breadCrumb.isEmpty()){
            bundle.putString(cParameterBreadCrumb,breadCrumb);
        }
        if(!totalFilters.isEmpty()){
            bundle.putString(cParameterTotalFilters,totalFilters);
        }
        if (activeFilters != null){
            int activeFilter = 1;
            if( !activeFilters.isEmpty()){
                // only the first 15 filters get a numbered key
                for (String filter:activeFilters){
                    // Only the first fifteen filters are stored, but the counter keeps running.
                    // With 17 filters, keys filtros_disponibles1 to filtros_disponibles15 are
                    // written and the last two are dropped.
                    if( activeFilter <= 15){
                        String keyFilter = cParamFilterUsed + activeFilter;
                        bundle.putString(keyFilter,filter);
                    }
                    activeFilter++;
                }
            }
        }

    }

    /**
     * All four arguments must be non-null, since isEmpty is called on each. The used filter goes
     * under filtroUsado and its value under valorFiltro.
     */
    public void filterPLP( String listOrigin, String breadCrumb, String usedfilter, String filterValue) {
        if (!listOrigin.isEmpty()){
            bundle.putString(cParameterListOrigin,listOrigin);
        }
        if(!breadCrumb.isEmpty()){
            bundle.putString(cParameterBreadCrumb,breadCrumb);
        }
        if(!usedfilter.isEmpty()){
            bundle.putString(cParameterUsedFilter,usedfilter);
        }
        if(!filterValue.isEmpty()){
            bundle.putString(cParameterFilterValue,filterValue);
        }

    }

    /**
     * The same non-null rule as filterPLP applies. The sort choice is stored under sortUsado.
     */
    public void sortPLP( String listOrigin, String breadCrumb, String usedSort) {
        if (!listOrigin.isEmpty()){
            bundle.putString(cParameterListOrigin,listOrigin);
        }
        if(!breadCrumb.isEmpty()){
            bundle.putString(cParameterBreadCrumb,breadCrumb);
        }
        if(!usedSort.isEmpty()){
            bundle.putString(cParameterUsedSort,usedSort);
        }

    }

    /**
     * Stores the array under the standard items key only when it has at least one element.
     */
    public void objAddCreditCardsItems(Parcelable[] paramValue){

        if(paramValue != null && paramValue.length > 0){
            bundle.putParcelableArray(kFIRParameterItems,paramValue);
        }
    }

    /**
     * The dto must not be null. Items need at least one element, prices are unboxed only when
     * present, and every string field needs non-empty text.
     */
    public void objSelectItem(SelectItemEventDto selectItemEventDto) {
        if(selectItemEventDto.getItems() != null && selectItemEventDto.getItems().length > 0)
        {
            bundle.putParcelableArray(kFIRParameterItems, selectItemEventDto.getItems());
        }
        if(selectItemEventDto.getOriginalPrice() != null)
        {
            bundle.putDouble("original_price", selectItemEventDto.getOriginalPrice());
        }
        if(!TextUtils.isEmpty(selectItemEventDto.getCurrency()))
        {
            bundle.putString("currency", selectItemEventDto.getCurrency());
        }
        if(selectItemEventDto.getValue() != null)
        {
            bundle.putDouble("value", selectItemEventDto.getValue());
        }
        if(!TextUtils.isEmpty(selectItemEventDto.getBreadcrumb()))
        {
            bundle.putString("breadcrumb", selectItemEventDto.getBreadcrumb());
        }
        if(!TextUtils.isEmpty(selectItemEventDto.getPhase()))
        {
            bundle.putString("phase", selectItemEventDto.getPhase());
        }
        if(!TextUtils.isEmpty(selectItemEventDto.getPosition()))
        {
            bundle.putString("position", selectItemEventDto.getPosition());
        }
        if(!TextUtils.isEmpty(selectItemEventDto.getSearchSuggestion()))
        {
            bundle.putString("search_suggestion", selectItemEventDto.getSearchSuggestion());
        }
        if(!TextUtils.isEmpty(selectItemEventDto.getSkuSugerencia()))
        {
            bundle.putString("sku_sugerencia", selectItemEventDto.getSkuSugerencia());
        }
        if(!TextUtils.isEmpty(selectItemEventDto.getLandCatSearch()))
        {
            bundle.putString("land_cat_search", selectItemEventDto.getLandCatSearch());
        }
        if(!TextUtils.isEmpty(selectItemEventDto.getList()))
        {
            bundle.putString("list", selectItemEventDto.getList());
        }
        if(!TextUtils.isEmpty(selectItemEventDto.getSeller()))
        {
            bundle.putString("seller", selectItemEventDto.getSeller());
        }
        if(!TextUtils.isEmpty(selectItemEventDto.getItemListName())){
            bundle.putString(kFIRParameterItemListName,selectItemEventDto.getItemListName());
        }
        // cParameterPhase also holds phase, so this writes the same key again with the same value
        // as the literal phase write above.
        if (!TextUtils.isEmpty(selectItemEventDto.getPhase())){
            bundle.putString(cParameterPhase,selectItemEventDto.getPhase());
        }
        if(!TextUtils.isEmpty(selectItemEventDto.getPhaseDetail())){
            bundle.putString(cParameterPhaseDetail,selectItemEventDto.getPhaseDetail());
        }
        if (!TextUtils.isEmpty(selectItemEventDto.getSpecificGenerator())) {
            bundle.putString("specific_generator",selectItemEventDto.getSpecificGenerator());
        }
        if (!TextUtils.isEmpty(selectItemEventDto.getGeneratorType())) {
            bundle.putString("generator_type",selectItemEventDto.getGeneratorType());
        }
        if (!TextUtils.isEmpty(selectItemEventDto.getGeneratorValue())) {
            bundle.putString("generator_value",selectItemEventDto.getGeneratorValue());
        }
        if(!TextUtils.isEmpty(selectItemEventDto.getSelectedStoreCode())){
            bundle.putString("selected_store_code", selectItemEventDto.getSelectedStoreCode());
        }
        if (!TextUtils.isEmpty(selectItemEventDto.getSelectedStore())) {
            bundle.putString("selected_store",selectItemEventDto.getSelectedStore());
        }
    }

    /**
     * The model must not be null. Items need at least one element and every string field needs
     * non-empty text. Its type and search engine keys are the same ones objSelectPromotion writes.
     */
    public void objViewPromotion(ViewPromotionEventModel viewPromotionEventModel) {
        if (viewPromotionEventModel.getItems() != null && viewPromotionEventModel.getItems().length > 0){
            bundle.putParcelableArray(kFIRParameterItems,viewPromotionEventModel.getItems());
        }
        if (!TextUtils.isEmpty(viewPromotionEventModel.getExperimentId())){
            bundle.putString("experimentId", viewPromotionEventModel.getExperimentId());
        }
        if (!TextUtils.isEmpty(viewPromotionEventModel.getPhase())) {
            bundle.putString(cParameterPhase, viewPromotionEventModel.getPhase());
        }
        if(!TextUtils.isEmpty(viewPromotionEventModel.getSpecificGenerator())){
            bundle.putString("specific_generator", viewPromotionEventModel.getSpecificGenerator());
        }
        if(!TextUtils.isEmpty(viewPromotionEventModel.getGeneratorType())){
            bundle.putString("generator_type", viewPromotionEventModel.getGeneratorType());
        }
        if(!TextUtils.isEmpty(viewPromotionEventModel.getGeneratorValue())){
            bundle.putString("generator_value", viewPromotionEventModel.getGeneratorValue());
        }
        if(!TextUtils.isEmpty(viewPromotionEventModel.getSearchSuggestion())){
            bundle.putString(cParameterSearchSuggestion, viewPromotionEventModel.getSearchSuggestion());
        }
        if(!TextUtils.isEmpty(viewPromotionEventModel.getList())) {
            bundle.putString(cParameterList, viewPromotionEventModel.getList());
        }
        if( !TextUtils.isEmpty( viewPromotionEventModel.getType() ) ) {
            bundle.putString( cParameterType, viewPromotionEventModel.getType() );
        }
        if(!TextUtils.isEmpty(viewPromotionEventModel.getSearchEngine())) {
            bundle.putString(cParameterSearchEngine, viewPromotionEventModel.getSearchEngine());
        }
        if(!TextUtils.isEmpty(viewPromotionEventModel.getSelectedStore())){
            bundle.putString("selected_store", viewPromotionEventModel.getSelectedStore());
        }
        if(!TextUtils.isEmpty(viewPromotionEventModel.getSelectedStoreCode())){
            bundle.putString("selected_store_code", viewPromotionEventModel.getSelectedStoreCode());
        }


    }

    /**
     * Same fields as objViewPromotion plus a category key, under the same emptiness rules, with
     * the model dereferenced without a null check.
     */
    public void objSelectPromotion(SelectPromotionEventModel selectPromotionEventDto) {
        if (selectPromotionEventDto.getItems() != null && selectPromotionEventDto.getItems().length > 0){
            bundle.putParcelableArray(kFIRParameterItems,selectPromotionEventDto.getItems());
        }
        if (!TextUtils.isEmpty(selectPromotionEventDto.getExperimentId())){
            bundle.putString("experimentId", selectPromotionEventDto.getExperimentId());
        }
        if (!TextUtils.isEmpty(selectPromotionEventDto.getCategory())){
            bundle.putString("category", selectPromotionEventDto.getCategory());
        }
        if (!TextUtils.isEmpty(selectPromotionEventDto.getPhase())) {
            bundle.putString(cParameterPhase, selectPromotionEventDto.getPhase());
        }
        if(!TextUtils.isEmpty(selectPromotionEventDto.getSpecificGenerator())){
            bundle.putString("specific_generator", selectPromotionEventDto.getSpecificGenerator());
        }
        if(!TextUtils.isEmpty(selectPromotionEventDto.getGeneratorType())){
            bundle.putString("generator_type", selectPromotionEventDto.getGeneratorType());
        }
        if(!TextUtils.isEmpty(selectPromotionEventDto.getGeneratorValue())){
            bundle.putString("generator_value", selectPromotionEventDto.getGeneratorValue());
        }
        if(!TextUtils.isEmpty(selectPromotionEventDto.getSearchSuggestion())){
            bundle.putString(cParameterSearchSuggestion, selectPromotionEventDto.getSearchSuggestion());
        }
        if(!TextUtils.isEmpty(selectPromotionEventDto.getList())) {
            bundle.putString(cParameterList, selectPromotionEventDto.getList());
        }
        if( !TextUtils.isEmpty( selectPromotionEventDto.getType() ) ) {
            bundle.putString( cParameterType, selectPromotionEventDto.getType() );
        }
        if(!TextUtils.isEmpty(selectPromotionEventDto.getSearchEngine())) {
            bundle.putString(cParameterSearchEngine, selectPromotionEventDto.getSearchEngine());
        }
        if(!TextUtils.isEmpty(selectPromotionEventDto.getSelectedStore())){
            bundle.putString("selected_store", selectPromotionEventDto.getSelectedStore());
        }
        if(!TextUtils.isEmpty(selectPromotionEventDto.getSelectedStoreCode())){
            bundle.putString("selected_store_code", selectPromotionEventDto.getSelectedStoreCode());
        }

    }

    /**
     * Strings need non-empty text and items need at least one element. Shipping, tax and value are
     * nullable and stored as doubles only when present.
     */
    public void objRefund(String affiliation, String coupon,
                          String currency, Parcelable[] items,
                          Double shipping, Double tax,
                          String transactionID, Double value){

        if (!TextUtils.isEmpty(affiliation)) {
            bundle.putString(kFIRParameterAffiliation, affiliation);
        }
        if (!TextUtils.isEmpty(coupon)) {
            bundle.putString(kFIRParameterCoupon, coupon);
        }
        if (!TextUtils.isEmpty(currency)) {
            bundle.putString(kFIRParameterCurrency, currency);
        }
        if(items != null && items.length > 0){
            bundle.putParcelableArray(kFIRParameterItems, items);
        }
        if (!TextUtils.isEmpty(currency)) {
            bundle.putString(kFIRParameterCurrency, currency);
        }
        if(shipping != null){
            bundle.putDouble(kFIRParameterShipping, shipping);
        }
        if(tax != null){
            bundle.putDouble(kFIRParameterTax, tax);
        }
        if (!TextUtils.isEmpty(transactionID)){
            bundle.putString(kFIRParameterTransactionID, transactionID);
        }
        if(value != null){
            bundle.putDouble(kFIRParameterValue, value);
        }

    }

    /**
     * The model must not be null. The coupon amount is stored only when present and above zero, so
     * null, 0.0 or a negative amount leaves the couponAmount key out.
     */
    public void objPurchase(EventPurchaseModel eventPurchaseModel){

        if (! TextUtils.isEmpty(eventPurchaseModel.getAffiliation())) {
            bundle.putString(kFIRParameterAffiliation, eventPurchaseModel.getAffiliation());
        }
        if (! TextUtils.isEmpty(eventPurchaseModel.getCoupon())) {
            bundle.putString(kFIRParameterCoupon, eventPurchaseModel.getCoupon());
        }
        if (eventPurchaseModel.getCouponAmount() != null && eventPurchaseModel.getCouponAmount() > 0d){
            bundle.putDouble(cParameterCouponAmount,eventPurchaseModel.getCouponAmount());
        }
        if (!TextUtils.isEmpty(eventPurchaseModel.getCurrency())) {
            bundle.putString(kFIRParameterCurrency, eventPurchaseModel.getCurrency());
        }

        if (!TextUtils.isEmpty(eventPurchaseModel.getTransactionId())){
            bundle.putString(kFIRParameterTransactionID, eventPurchaseModel.getTransactionId());
        }
        if (eventPurchaseModel.getValue() != null){
            bundle.putDouble(kFIRParameterValue, eventPurchaseModel.getValue());
        }

        if (! TextUtils.isEmpty(eventPurchaseModel.getSelection())) {
            bundle.putString(cParameterSelection, eventPurchaseModel.getSelection());
        }


        // Both wallet values are stored as text under monedero and monto_monedero, and only when
        // non-empty.
        if (! TextUtils.isEmpty(eventPurchaseModel.getWallet()) && eventPurchaseModel.getWallet() != null ) {
            bundle.putString(cParameterMonedero, eventPurchaseModel.getWallet());
        }

        if(!TextUtils.isEmpty(eventPurchaseModel.getWalletAmount()) && eventPurchaseModel.getWalletAmount() != null){
            bundle.putString(cParameterMontoMonedero, eventPurchaseModel.getWalletAmount());
        }

        // Items are added last and only when the array has at least one element.
        if (eventPurchaseModel.getItems() != null && eventPurchaseModel.getItems().length > 0){
            bundle.putParcelableArray(kFIRParameterItems,eventPurchaseModel.getItems());
        }

    }

    /**
     * The model must not be null. String fields need non-empty text, and value and original price
     * are unboxed only when present. llegada, contenido, promociones and eventAction are literal
     * keys; eventAction has the same text as cParameterEventAction.
     */
    public void objBeginCheckout(BeginCheckoutEventModel beginCheckoutEventModel) {

        if( !TextUtils.isEmpty(beginCheckoutEventModel.getCoupon())){
            bundle.putString(kFIRParameterCoupon,beginCheckoutEventModel.getCoupon());
        }

        if( !TextUtils.isEmpty(beginCheckoutEventModel.getCurrency())){
            bundle.putString(kFIRParameterCurrency,beginCheckoutEventModel.getCurrency());
        }

        if(beginCheckoutEventModel.getValue() != null){
            bundle.putDouble(kFIRParameterValue,beginCheckoutEventModel.getValue());
        }

        if(beginCheckoutEventModel.getOriginalPrice() != null){
            bundle.putDouble(cParameterOriginalPrice,beginCheckoutEventModel.getOriginalPrice());
        }

        if( !TextUtils.isEmpty(beginCheckoutEventModel.getLlegada())  ){
            bundle.putString("llegada", beginCheckoutEventModel.getLlegada() );
        }

        if( !TextUtils.isEmpty(beginCheckoutEventModel.getAffiliation())){
            bundle.putString(cParameterAffiliation, beginCheckoutEventModel.getAffiliation());
        }

        if( !TextUtils.isEmpty(beginCheckoutEventModel.getExperimentId())  ){
            bundle.putString("experimentId",beginCheckoutEventModel.getExperimentId());
        }

        if( ! TextUtils.isEmpty(beginCheckoutEventModel.getStep())  ){
            bundle.putString(cParametersStep,beginCheckoutEventModel.getStep());
        }

        if( !TextUtils.isEmpty(beginCheckoutEventModel.getErrorValue())  ){
            bundle.putString("error_value",beginCheckoutEventModel.getErrorValue());
        }

        if( !TextUtils.isEmpty(beginCheckoutEventModel.getContent())  ){
            bundle.putString("contenido",beginCheckoutEventModel.getContent());
        }

        if( !TextUtils.isEmpty(beginCheckoutEventModel.getPromotions())  ){
            bundle.putString("promociones",beginCheckoutEventModel.getPromotions());
        }
        if (!TextUtils.isEmpty(beginCheckoutEventModel.getPhase())){
            bundle.putString(cParameterPhase,beginCheckoutEventModel.getPhase());
        }

        if( ! TextUtils.isEmpty(beginCheckoutEventModel.getFlag())  ){
            bundle.putString(cParameterFlag,beginCheckoutEventModel.getFlag());
        }
        if (! TextUtils.isEmpty(beginCheckoutEventModel.getEventAction())){
            bundle.putString("eventAction",beginCheckoutEventModel.getEventAction());
        }
        // Items are stored whenever the array is non-null, even with zero elements, as in
        // objAddToCart.
        if (beginCheckoutEventModel.getItems() != null){
            bundle.putParcelableArray(kFIRParameterItems,beginCheckoutEventModel.getItems());
        }

        if( !TextUtils.isEmpty(beginCheckoutEventModel.getUserEmail())  ){
            bundle.putString("userEmail",beginCheckoutEventModel.getUserEmail());
        }

    }

    /**
     * Each value must be non-empty. In order they fill id, dimension69, phase, monedero,
     * cargoMonedero, abonoMonedero and saldoMonedero.
     */
    public void objMonederoDigital(String paramValue, String paramValue2, String paramValue3, String paramValue4, String paramValue5, String paramValue6, String paramValue7){
        if( !TextUtils.isEmpty(paramValue)  ){
            bundle.putString(cParameterId, paramValue );
        }
        if( !TextUtils.isEmpty(paramValue2)  ){
            bundle.putString(cParameterTallasDimension69, paramValue2 );
        }
        if( !TextUtils.isEmpty(paramValue3)  ){
            bundle.putString(cParameterPhase, paramValue3 );
        }
        if( !TextUtils.isEmpty(paramValue4)  ){
            bundle.putString(cParameterMonedero, paramValue4 );
        }
        if( !TextUtils.isEmpty(paramValue5)  ){
            bundle.putString(cParameterCargoMonedero, paramValue5 );
        }
        if( !TextUtils.isEmpty(paramValue6)  ){
            bundle.putString(cParameterAbonoMonedero, paramValue6 );
        }
        if( !TextUtils.isEmpty(paramValue7)  ){
            bundle.putString(cParameterSaldoMonedero, paramValue7 );
        }
    }

    /**
     * The action comes first, then category and label, which is the reverse of the category-first
     * order in objTrack404. The last two values go to affiliation and value.
     */
    public void objFormPayment(String paramValue,String paramValue2,String paramValue3,String paramValue4,
                               String paramValue5) {
        if (!TextUtils.isEmpty(paramValue)) {
            bundle.putString(cParameterEventAction, paramValue);
        }

        if (!TextUtils.isEmpty(paramValue2)) {
            bundle.putString(cParameterEventCategory, paramValue2);
        }

        if (!TextUtils.isEmpty(paramValue3)) {
            bundle.putString(cParameterEventLabel, paramValue3);
        }

        if (!TextUtils.isEmpty(paramValue4)) {
            bundle.putString(kFIRParameterAffiliation, paramValue4);
        }
        if(!TextUtils.isEmpty(paramValue5)){
            bundle.putString(cParameterValue,paramValue5);
        }
    }

    /**
     * The third value is stored under flag, which is shared with objBeginCheckout and with the
     * flagRM write in objProductDetail.
     */
    public void objClickMultiSelector(String phase, String phaseDetail, String paramValue3) {
        if (!TextUtils.isEmpty(phase)) {
            bundle.putString(cParameterPhase, phase);
        }

        if (!TextUtils.isEmpty(phaseDetail)) {
            bundle.putString(cParameterPhaseDetail, phaseDetail);
        }

        if (!TextUtils.isEmpty(paramValue3)) {
            bundle.putString(cParameterFlag, paramValue3);
        }
    }

    /**
     * Values are checked only for null, so an empty screen name, action, breadcrumb or sku is
     * still written.
     */
    public void objEventGuideSize(String screenName, String action, String breadcrumb, String sku) {
        if(screenName != null) {
            bundle.putString(cParameterScreenName, screenName);
        }

        if(action != null) {
            bundle.putString( cParameterAction, action );
        }

        if(breadcrumb != null) {
            bundle.putString( cParameterBreadCrumb, breadcrumb );
        }

        if(sku != null) {
            bundle.putString( cParameterSKU, sku );
        }
    }

    /**
     * Each value must be non-empty. The section goes under the literal seccion key used by
     * addSectionG4Param and objTrack404.
     */
    public void objUnhappyStep(String section, String phase, String subPhase, String category){

        if (!TextUtils.isEmpty(section)){
            bundle.putString("seccion",section);
        }
        if (!TextUtils.isEmpty(phase)){
            bundle.putString(cParameterPhase,phase);
        }
        if (!TextUtils.isEmpty(subPhase)){
            bundle.putString(cParameterSubPhase,subPhase);
        }
        if (!TextUtils.isEmpty(category)){
            bundle.putString(cParameterCategory,category);
        }

    }

}
