package mx.com.zaltavan.shoppingapp.common.managers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.groupby.tracker.model.AutoSearchEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.blp.Blp;
import mx.com.zaltavan.atgadapterclient.dto.browse.blp.BlpDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.BannerItem;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.EndecaHomeDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.ProductDetailDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.recomendations.RecommendedItem;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.PlpRecord;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.ProductsCategoryData;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.ProductsListingData;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.Redirection;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.Refinement;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.SearchDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.search.SuggestionsData;
import mx.com.zaltavan.atgadapterclient.dto.browse.typeahead.TypeAheadSuggestions;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagDetailsDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.TableStatisticsDto;
import mx.com.zaltavan.atgadapterclient.dto.gifttable.GetEventDetailsResponseDto;
import mx.com.zaltavan.atgadapterclient.params.browse.BlpParams;
import mx.com.zaltavan.atgadapterclient.params.browse.ErrorParams;
import mx.com.zaltavan.atgadapterclient.params.browse.ProductDetailsParams;
import mx.com.zaltavan.atgadapterclient.params.browse.SearchParams;
import mx.com.zaltavan.atgadapterclient.params.gifttable.GetEventDetailsParams;
import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.airtime.step0.Step0SelectNumbersAirTimeFragment;
import mx.com.zaltavan.shoppingapp.browse.blp.model.BlpModel;
import mx.com.zaltavan.shoppingapp.browse.blp.model.BlpWrapper;
import mx.com.zaltavan.shoppingapp.browse.blp.view.BlpFragment;
import mx.com.zaltavan.shoppingapp.browse.clp.view.ClpFragment;
import mx.com.zaltavan.shoppingapp.browse.common.WaysPdpPreferences;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.DetailSellerFragment;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.ModalCollectionPdpActivity;
import mx.com.zaltavan.shoppingapp.browse.pdp.view.PdpFragment;
import mx.com.zaltavan.shoppingapp.browse.plp.view.PlpFragment;
import mx.com.zaltavan.shoppingapp.browse.plp.view.PlpNullSearchFragment;
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.ShoppingBagManager;
import mx.com.zaltavan.shoppingapp.checkout.step0.view.SummaryProductsFragment;
import mx.com.zaltavan.shoppingapp.checkoutonepage.OnePageCheckoutFragment;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.ModalWebViewNavigationActivity;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.firebase.PerformanceManager;
import mx.com.zaltavan.shoppingapp.common.loading.LoaderType;
import mx.com.zaltavan.shoppingapp.common.managers.tracking.models.ViewPromotionEventModel;
import mx.com.zaltavan.shoppingapp.common.webviewnative.WebViewNative;
import mx.com.zaltavan.shoppingapp.common.widgets.scanner.ScanBarcodeFragment;
import mx.com.zaltavan.shoppingapp.common.widgets.scanner.SelectGiftTableFragment;
import mx.com.zaltavan.shoppingapp.creditv2.landing.view.LandingFragment;
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Activity;
import mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.CardComparatorFragment;
import mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.PaybackVisaFragment;
import mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.PromotionsFragment;
import mx.com.zaltavan.shoppingapp.digitalwallet.DigitalWalletAccountFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.EventStatus;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.DefaultListDetailFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.DefaultListFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.GiftRegistryFiltersFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.GiftSuggestionFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.GiftTableOptionFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.HomeAdminGiftRegistryFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.SuspendedGiftRegistryFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.delivery.GiftDeliveryPreferencesFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.event.InfoEventFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.event.OtherGiftTableMenuFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.event.UpdateEventDataFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.AddAndEditNewGuestDialog;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.AddAndEditNewGuestFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.CompanionsToApproveFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.FilterAgeFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.FilterAssistanceFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.FilterGroupFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.GiftManagerFilterFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.GroupsOfGuestsFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.GuestListPrincipalScreenFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.GuestNotificationsDialog;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.ImportGuestDialog;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.ReminderSendingFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.SearchGuestFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.SelectGroupAndCreateDialog;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.managetable.AddOrEditTableDialog;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.managetable.EditTableGuestFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.managetable.GuestListWithoutTableFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.managetable.ManageTableFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.tools.ToolForMyEventFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.GiftRegistrySelect1Fragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.eventsearch.view.EventSearchGiftRegistryFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.eventsearch.view.MyGiftRegistryFragment;
import mx.com.zaltavan.shoppingapp.giftregistryv2.view.eventsearch.view.ResultsSearchGiftRegistryFragment;
import mx.com.zaltavan.shoppingapp.gifttable.view.GiftTableDetailFragment;
import mx.com.zaltavan.shoppingapp.gifttable.view.GiftTableSearchFragment;
import mx.com.zaltavan.shoppingapp.groupid.view.PdpGIDFragment;
import mx.com.zaltavan.shoppingapp.myaccount.deliveryaddresses.DeliveryAddressesFragment;
import mx.com.zaltavan.shoppingapp.myaccountV2.MyAccountFragmentV2;
import mx.com.zaltavan.shoppingapp.myshoppings.purchases.myPurchasesTab.MyShoppingsFragment;
import mx.com.zaltavan.shoppingapp.orders.view.OrdersFragment;
import mx.com.zaltavan.shoppingapp.searchbar.model.SearchBarModel;
import mx.com.zaltavan.shoppingapp.utils.GroupByTagger;

public class LogicViewsManager {

    private final static String LOG_TAG = LogicViewsManager.class.getSimpleName();

    /**
     * Origin labels. Within this class, FROM_URL_TO_PDP is the origin reported when a
     * product-detail lookup fails, and FROM_UPDATE_URL is the origin reported when a deep-linked
     * CLP reply arrives without CLP results.
     */
    public final static String FROM_SEARCH = "Búsqueda";
    public final static String FROM_URL_TO_PDP = "URL a PDP";
    public final static String FROM_UPDATE_URL = "URL actualizada";
    public final static String FROM_CARROUSEL = "Redirección clic carrusel";

    public final static String BACK_FROM_BAG_TO_PDP = "Regresar de bolsa a PDP";

    public final static String ESCANEO_ETIQUETA = "Escaneo etiqueta";

    /**
     * Shared ScreenManager singleton used for loader show and remove calls and for fragment
     * transactions; it is public, so callers reach the same instance through this field.
     */
    public ScreenManager screen = ScreenManager.getInstance();
    /**
     * Origin of the current request as the caller gave it. gotoTypeAhead rewrites it to search-tag
     * labels, goToClp sets it to "clp", and the PDP paths turn "notification" or "DEEPLINK" into
     * "campaña". Callbacks compare it with "DEEPLINK", "scanner" and "sellerpage" and forward it
     * in bundles as fromPdp, fromPlp, errorFrom and BLP_SEARCH.
     */
    private String fromV;
    /**
     * Set to true by a "clp" request whose extra is "gift" and copied into each ClpFragment.
     * Nothing in this class sets it back to false, so it stays true for later CLP screens opened
     * through the same instance.
     */
    private boolean isCLPGT = false;
    /**
     * True only from gotoTypeAhead until the next main requestGoTo call, a goToPdpCollections call
     * or a "brandStores" suggestion. While it is true, the landing methods add suggestionSave to
     * the stored history and build search strings from it. It is only set to true together with
     * suggestionSave, so a true value always comes with a non-null suggestion.
     */
    private Boolean saveSearch;
    /**
     * The type-ahead suggestion being followed. The main requestGoTo sets it to null at the start
     * of each call, and the tracking code in goToPlp, goToBlp and verifyResponse reads it to build
     * "label en breadcrumb" texts.
     */
    private TypeAheadSuggestions suggestionSave;
    /**
     * Holds contentBrowseID when the request comes from the "plp_banner" origin and "" otherwise;
     * trackSiteSearch sends it as the banner search term.
     */
    private String searchTermFromBanner = "";
    /**
     * SKU attached to the next product-detail request from goToPdp. Both callbacks of
     * pdpListenerLogic reset it to "", so a value set through setPlpSkuid applies to one lookup
     * only.
     */
    private String plpSkuid;
    /**
     * True when the request's contentBrowseID is "home" (any case); while true, the PDP failure
     * listeners skip their error alert.
     */
    private boolean isHomeRequest = false;
    String encryptedFullUrl;
    /**
     * Search-origin label put in the PLP bundle as searchOrigen and sent in scanner tracking. A
     * scanner request changes it to "escaneo etiqueta", and no code here sets it back to
     * "typeahead".
     */
    private String search_origen = "typeahead";
    /**
     * Scanner input mode. Only a scanner request assigns it; the value "Camara" picks the camera
     * wording in the scanner tracking calls of verifyResponse.
     */
    private String selection = "";
    /**
     * Raw scanner text kept so the tracking calls can use it when the search reply arrives.
     */
    private String stringScanner;
    /**
     * Set by the overloads that take applyRedirect and left as it is by the others, so a value
     * carries over into later requests. When true, a "plp" request does not force a listing page,
     * and goToBlp sends "clp" instead of "blp" in its client-metadata headers.
     */
    private boolean applyCLPRedirect;
    /**
     * True only for a request whose origin is exactly "scanner". It is reset at the start of each
     * main requestGoTo call and read by verifyResponse and verifyResponsePdp.
     */
    private boolean isScanner;
    /**
     * The text the user typed before choosing a type-ahead suggestion. It fills the SEARCH_STRING
     * values and decides whether tracking reports the typed term apart from the chosen label.
     */
    private String originalSearchTerm;
    public String FROM = "Redirección Categorias";
    /**
     * Push-notification payload that the "credito" branch forwards to
     * MainActivity.launchPushNotification. Only the payload overload writes it and maps null to
     * "", so it is never null, and an earlier value stays for later requests.
     */
    private String payload = "";
    /**
     * Special-promotion id added to category "plp" requests in the default origin branch. setIdPmr
     * sets it, and it keeps its value until replaced.
     */
    private String idPmr = "";

    /**
     * Stores the SKU for the next goToPdp request; pdpListenerLogic clears it once that reply
     * arrives.
     */
    public void setPlpSkuid(String plpSkuid) {
        this.plpSkuid = plpSkuid;
    }

    /**
     * Records applyRedirect in applyCLPRedirect before delegating, so the flag is in place when
     * the "plp" branch and goToBlp read it. enableLandingSC is passed through, while selection,
     * brand name and forcePlp stay null.
     */
    public void requestGoTo(String stringScanner, String type, String isRedirectClp, String from, String extra,
                            String contentBrowseID, String mFragment, String isPlpBlp, boolean applyRedirect,
                            String enableLandingSC) {
        applyCLPRedirect = applyRedirect;
        requestGoTo(stringScanner, type, isRedirectClp, from, extra, contentBrowseID,
                mFragment, isPlpBlp, enableLandingSC, null, null,
                null, "");
    }

    /**
     * The payload comes third, before isRedirectClp, unlike the other overloads. A null payload is
     * stored as "". The call passes null as enableLandingSC, which the main method turns into "".
     */
    public void requestGoTo(String stringScanner, String type, String payload, String isRedirectClp, String from,
                            String extra, String contentBrowseID, String mFragment, String isPlpBlp) {
        this.payload = payload != null ? payload : "";
        requestGoTo(stringScanner, type, isRedirectClp, from, extra, contentBrowseID,
                mFragment, isPlpBlp, null, null, null,
                null, "");
    }

    /**
     * Like the first overload but passes a null enableLandingSC, which the main method replaces
     * with "" before any branch reads it.
     */
    public void requestGoTo(String stringScanner, String type, String isRedirectClp, String from, String extra,
                            String contentBrowseID, String mFragment, String isPlpBlp, boolean applyRedirect) {
        applyCLPRedirect = applyRedirect;
        requestGoTo(stringScanner, type, isRedirectClp, from, extra, contentBrowseID,
                mFragment, isPlpBlp, null, null, null,
                null, "");
    }

    /**
     * Delegates with an empty enableLandingSC and no selection, brand name or forcePlp, leaving
     * applyCLPRedirect as the last overload left it.
     */
    public void requestGoTo(String stringScanner, String type, String isRedirectClp, String from, String extra,
                            String contentBrowseID, String mFragment, String isPlpBlp) {
        requestGoTo(stringScanner, type, isRedirectClp, from, extra, contentBrowseID,
                mFragment, isPlpBlp, "", null, null,
                null, "");
    }

    /**
     * Adds the brand name and forcePlp string that only the "plp" branch reads. forcePlp "true" in
     * any case forces a listing page, and any other non-empty text turns forcing off.
     */
    public void requestGoTo(String stringScanner, String type, String isRedirectClp, String from, String extra,
                            String contentBrowseID, String mFragment, String isPlpBlp, String brandName,
                            String forcePlp) {
        requestGoTo(stringScanner, type, isRedirectClp, from, extra, contentBrowseID,
                mFragment, isPlpBlp, "", null, brandName,
                forcePlp, "");
    }

    /**
     * Adds altType, which the main method reads only when choosing the loader: an altType of "my
     * cards", "credit" or "credito" rules out the generic loader for any type.
     */
    public void requestGoTo(String stringScanner, String type, String isRedirectClp, String from, String extra,
                            String contentBrowseID, String mFragment, String isPlpBlp, String brandName,
                            String forcePlp, String altType) {
        requestGoTo(stringScanner, type, isRedirectClp, from, extra, contentBrowseID,
                mFragment, isPlpBlp, "", null, brandName,
                forcePlp, altType);
    }

    /**
     * Short form used for scanner and landing requests. isRedirectClp, extra, contentBrowseID and
     * isPlpBlp become empty strings, so isHomeRequest ends up false and a "plp" request sends
     * empty refinement options.
     */
    public void requestGoTo(final String stringScanner, String type, String from, String mFragment,
                            String enableLandingSC, String selection) {
        requestGoTo(stringScanner, type, "", from, "", "",
                mFragment, "", enableLandingSC, selection, null,
                null, "");
    }

    /**
     * Central dispatcher. from and contentBrowseID are dereferenced without null checks, so
     * callers must pass non-null values. The lower-cased type is tested against a fixed chain of
     * names, and the first match wins. Branches that need server data send a request and leave the
     * loader to the reply listener. Many local branches remove the loader themselves, and an
     * unknown type only removes it.
     */
    public void requestGoTo(final String stringScanner, String type, String isRedirectClp, String from, String extra,
                            String contentBrowseID, String mFragment, String isPlpBlp, String enableLandingSC,
                            String selection, String brandName, String forcePlp, String altType) {
        // A null or empty type returns before any field changes or a loader appears.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // contentBrowseID is compared ignoring case here but with case in the loader choice below,
        // so "HOME" sets isHomeRequest yet does not by itself select the generic loader.
        isHomeRequest = contentBrowseID.equalsIgnoreCase("home");
        // Scanner mode is reset on each request and set again just below only for the "scanner"
        // origin, so the scanner tracking in verifyResponse, which depends on isScanner, runs only
        // for scanner requests.
        isScanner = false;
        fromV = from;
        // Landing categories are kept only when the target contains "cat" in any case. For
        // example, target "CAT5020" with "x" keeps "x", while target "12345" or a null target
        // gives "". Every later use of enableLandingSC sees this filtered value.
        enableLandingSC = (stringScanner != null && enableLandingSC != null && stringScanner.toLowerCase().contains("cat")) ? enableLandingSC : "";
        // A "plp_banner" origin stores the banner's search term from contentBrowseID; any other
        // origin clears it, so a banner term does not carry over to the next request.
        if (!Strings.isNullOrEmpty(from) && from.equalsIgnoreCase("plp_banner")) {
            this.searchTermFromBanner = contentBrowseID;
        } else {
            this.searchTermFromBanner = "";
        }
        // equals rather than equalsIgnoreCase is used here, so only the exact origin "scanner"
        // turns on scanner mode. It also overwrites selection, which no other branch changes.
        if (from.equals("scanner")) {
            isScanner = true;
            this.stringScanner = stringScanner;
            search_origen = "escaneo etiqueta";
            this.selection = selection;
        }

        // In the loader choice below, the generic loader is used when neither lowerType nor
        // altType is "my cards", "credit" or "credito", the type is not "web" unless the origin is
        // "notification", and the lower-cased origin or the raw contentBrowseID equals
        // "NullSearch", "home" or "search". Because fromLower is lower case, it can match only
        // "home" or "search". Example: type "plp" from "home" gets the generic loader, and type
        // "pdp" from "menu" gets the loader looked up for "pdp".
        final String lowerType = type.toLowerCase();
        final String fromLower = fromV.toLowerCase();

        //Mostrar Loaders por tipo de llamada
        if (!Stream.of("my cards", "credit", "credito").anyMatch(s -> s.equals(lowerType) || s.equals(altType))
                && (!"web".equals(lowerType) || from.equals("notification"))
                && Stream.of("NullSearch", "home", "search").anyMatch(s -> fromLower.equals(s) || contentBrowseID.equals(s))) {
            screen.showProgressDialog("", 0);
        } else {
            screen.showProgressDialog(LoaderType.valueOfKey(lowerType.toLowerCase()));
        }

        // Both are cleared for each direct request, so only the suggestion set in gotoTypeAhead
        // goes into history. When gotoTypeAhead calls this method for a web redirect, addHistoric
        // has already run by then.
        saveSearch = false;
        suggestionSave = null;

        //Redireccion de una colección
        if (("collection".equals(lowerType))) {
            // Collections open PdpGIDFragment straight from the id, with no server call; the "mac
            // collection" branch below differs only in the isMac flag.
            goToPdpGID(stringScanner, false);

            //Redireccion de una comunidad MAC.
        } else if (("mac collection".equals(lowerType))) {
            goToPdpGID(stringScanner, true);

            //Redireccion de búsqueda en Universal
        } else if ("search".equals(lowerType)) {
            // Free-text search of stringScanner at 40 results per page. The reply goes to
            // listenerLogic keyed by the same text, and the search-results tracking is sent as
            // soon as the request is issued, before any reply.
            SearchParams params = new SearchParams();
            params.setSearchString(stringScanner);

            params.setNumberOfItemsperPage(40);
            params.setPageCategories(enableLandingSC);
            WebServicesManager.getInstance().requestSearch(listenerLogic(stringScanner), params);

            //Tracking de Búsqueda en Universal
            TrackingManager.getInstance().trackSearchResults(stringScanner);

            //Redireccion de un CLP de ClpGiftRegistry
        } else if ("clpgiftregistry".equals(lowerType)) {
            // The target is treated as a category id rather than text, with forcePlp false so a
            // listing page is not forced.
            SearchParams params = new SearchParams();
            params.setCategoryId(stringScanner);

            params.setNumberOfItemsperPage(40);
            params.setForcePlp(false);
            params.setPageCategories(enableLandingSC);
            WebServicesManager.getInstance().requestSearch(listenerLogic(stringScanner), params);

            //Redireccion de un BLP
        } else if ("blp".equals(lowerType)) {
            // BLP requests go through goToBlp, which also sends site-search tracking when a typed
            // term and a suggestion are both present.
            goToBlp(stringScanner);

            //Redireccion de CLP
        } else if ("clp".equals(lowerType)) {
            // An extra of "gift" in any case marks the CLP as a gift-table CLP through isCLPGT.
            if (!TextUtils.isEmpty(extra) && extra.equalsIgnoreCase("gift")) {
                isCLPGT = true;
            }
            if (suggestionSave != null && suggestionSave.getBreadCrumb() != null && suggestionSave.getLabel() != null) {
                SearchBarModel.getInstance().setLandingCatPdp(suggestionSave.getBreadCrumb());
                SearchBarModel.getInstance().setSearchSuggestion(suggestionSave.getLabel() + " en " + suggestionSave.getBreadCrumb());
            }
            // Unlike the other search branches, the CLP request takes its page categories from
            // WaysPdpPreferences rather than enableLandingSC, and adds client-metadata headers for
            // a "clp" page with the "show" action.
            String pageCategory = WaysPdpPreferences.Companion.getCategoryTracking();
            SearchParams params = new SearchParams();
            params.setCategoryId(stringScanner);

            params.setNumberOfItemsperPage(40);
            params.setForcePlp(false);
            params.setPageCategories(pageCategory);
            params.setHeaders(Utilities.getClientMetadataHeaders("clp", null, "show"));
            WebServicesManager.getInstance().requestSearch(listenerLogic(stringScanner), params);

            //Redireccion de un PLP
        } else if ("plp".equals(lowerType)) {
            // Nearby and favorite store ids are attached only when non-empty, so store-aware
            // results depend on SelectedStore being filled beforehand.
            SearchParams params = new SearchParams();
            if (!TextUtils.isEmpty(SelectedStore.getInstance().idNearbyStore)) {
                params.setNearByStore(SelectedStore.getInstance().idNearbyStore);
            }
            if (!TextUtils.isEmpty(SelectedStore.getInstance().idFavoriteStore)) {
                params.setFavoriteStore(SelectedStore.getInstance().idFavoriteStore);
            }
            // forcePlp starts as the opposite of applyCLPRedirect and is then overridden by a
            // non-empty forcePlp string: "TRUE" forces the listing page, while "no" turns forcing
            // off.
            params.setForcePlp(!applyCLPRedirect);
            params.setSkip(params.getSkip());
            params.setSortOption("");

            params.setPageCategories(enableLandingSC);
            params.setNumberOfItemsperPage(40);
            // Parameters are reused here: isRedirectClp carries the refinement options, mFragment
            // the encrypted full URL and isPlpBlp the st value, each sent only when non-null.
            if (isRedirectClp != null) {
                params.setRefinementOptions(isRedirectClp);
            }
            if (mFragment != null) {
                params.setEncryptedFullUrl(mFragment);
            }
            if (isPlpBlp != null) {
                params.setSt(isPlpBlp);
            }
            if (!Strings.isNullOrEmpty(brandName)) {
                params.setBrandName(brandName);
            }

            if (!Strings.isNullOrEmpty(forcePlp)) {
                params.setForcePlp(forcePlp.equalsIgnoreCase("true"));
            }

            // Scanner and "plp" origins search by text with an empty category. "giftPhase2" sends
            // the target as a special-promotion value. Every other origin treats the target as a
            // category id and adds idPmr.
            if ("scanner".equals(from) || "plp".equals(from)) {
                params.setSearchString(stringScanner);
                params.setCategoryId("");
                params.setPageCategories(enableLandingSC);
                WebServicesManager.getInstance().requestSearch(listenerLogic(stringScanner), params);
            } else if ("giftPhase2".equals(from)) {
                // The target is sent only as the special-promotion id, with both the search text
                // and the category cleared.
                params.setSearchString("");

                params.setCategoryId("");
                params.setValueIdSpecialPromoPmr(stringScanner);
                params.setPageCategories((stringScanner != null && enableLandingSC != null && stringScanner.toLowerCase().contains("cat")) ? enableLandingSC : "");
                WebServicesManager.getInstance().requestSearch(listenerLogic(stringScanner), params);
            } else {
                // Category browse: the idPmr from setIdPmr is sent along, and client-metadata
                // headers for the current page with the "list" and "browse-show" values are added.
                params.setCategoryId(stringScanner);
                params.setSearchString("");
                params.setPageCategories(enableLandingSC);
                params.setValueIdSpecialPromoPmr(idPmr);
                if (type.equalsIgnoreCase("plp")) {
                    params.setHeaders(Utilities.getClientMetadataHeaders(Utilities.getPage(), "list", "browse-show"));
                }
                WebServicesManager.getInstance().requestSearch(listenerLogic(stringScanner), params);
            }

            //Redirección de un SellerPage
        } else if ("sellerpage".equals(lowerType)) {
            // Seller pages force a listing page and filter by the seller id in the target. goToPlp
            // later recognises the "sellerpage" origin and attaches the seller model.
            SearchParams params = new SearchParams();
            params.setForcePlp(true);
            params.setSkip(params.getSkip());
            params.setNumberOfItemsperPage(40);
            params.setSellerId(stringScanner);
            params.setPageCategories(enableLandingSC);
            WebServicesManager.getInstance().requestSearch(listenerLogic(stringScanner), params);

            //Redireccion de PDP
        } else if ("pdp".equals(lowerType)) {
            // isRedirectClp doubles as the hybrid-product flag. Boolean.parseBoolean gives true
            // only for "true" in any case, so null or "" mean a non-hybrid product.
            goToPdp(stringScanner, Boolean.parseBoolean(isRedirectClp));

            //Redireccion de un video
        } else if ("video".equals(lowerType)) {
            // A video needs no server data, so the loader is removed first, and any error from
            // that removal is ignored.
            try {
                screen.deleteProgressDialog();
            } catch (Exception ignored) {
            }
            // Without an extra, the target itself is used as the video reference.
            if (extra == null) {
                extra = stringScanner;
            }
            screen.showVideo(extra);

            //Redireccion de un WEB
        } else if ("web".equalsIgnoreCase(lowerType) || "innerLink".equalsIgnoreCase(lowerType)) {
            try {
                screen.deleteProgressDialog();
            } catch (Exception ignored) {
            }
            // Links whose path contains /tienda/paginas/ open the native web-view fragment; any
            // other link opens in the modal web-view activity.
            Uri uri = Uri.parse(stringScanner);
            if (uri.getPath() != null && uri.getPath().contains("/tienda/paginas/")) {
                Bundle bundle = new Bundle();
                String redirectionUrl = uri.getPath();
                // The last path segment names the page. For example, the path
                // "/tienda/paginas/ayuda" gives pageName "ayuda", staticPageKey "/paginas/ayuda",
                // fileName "ayuda.html" and the fragment tag "WebViewayudaFragment".
                String pageName = redirectionUrl.substring(redirectionUrl.lastIndexOf("/") + 1);
                bundle.putString("staticPageKey", "/paginas/" + pageName);
                bundle.putString("title", pageName);
                bundle.putBoolean("navigationBar", true);
                bundle.putBoolean("NEW_HEADER", true);
                bundle.putString("fileName", pageName + ".html");
                bundle.putString("pageKey", pageName);
                ScreenManager.getInstance().showFragmentAnimation(WebViewNative.newInstance(), "WebView" + pageName + "Fragment", true, bundle);
            } else {
                new ModalWebViewNavigationActivity();
                // The modal is started for a result, with the PROGRESS_DIALOG screen ordinal as
                // its request code and an empty title.
                final Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), ModalWebViewNavigationActivity.class);
                final Bundle bundle = new Bundle();
                bundle.putString("url", stringScanner);
                bundle.putString("title", "");
                intent.putExtras(bundle);
                AppContext.getInstance().getCurrentActivity().startActivityForResult(intent, ScreenManager.Screens.PROGRESS_DIALOG.ordinal());
            }

        } else if (lowerType.equals("externalLink".toLowerCase()) || lowerType.equals("web external".toLowerCase())) {
            try {
                screen.deleteProgressDialog();
            } catch (Exception ignored) {
            }
            // External links leave the app through an ACTION_VIEW intent handed to
            // ScreenManager.showWeb.
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(stringScanner));
            screen.showWeb(intent);

            //Ir a Home
        } else if ("home".equals(lowerType)) {
            // The home tab switch does not call deleteProgressDialog in this branch.
            final ScreenManager screenManager = ScreenManager.getInstance();
            screenManager.forceGoToTabHome();

        } else if ("gift".equals(lowerType)) {
            // Gift tables are looked up by event number; see goToGift for the reply handling.
            goToGift(stringScanner);

            //Redireccion de Cupon
        } else if ("coupon".equals(lowerType)) {
            // Coupon codes are stored and then shown in the bag summary; see getCoupon.
            getCoupon(stringScanner);

            //Redireccion de Mis lista regalos
        } else if ("default_list".equals(lowerType)) {

            // The three gift-list screens below need no request: the loader is removed, ignoring
            // errors, and the fragment is pushed with a null bundle.
            try {
                screen.deleteProgressDialog();
            } catch (Exception ignored) {
            }
            screen.showFragmentAnimation(new DefaultListFragment(), "DefaultListFragment", true, null);
        } else if ("gift_suggestion".equals(lowerType)) {

            try {
                screen.deleteProgressDialog();
            } catch (Exception ignored) {
            }
            screen.showFragmentAnimation(new GiftSuggestionFragment(), "GiftSuggestionFragment", true, null);
        } else if ("default_detail_list".equals(lowerType)) {

            try {
                screen.deleteProgressDialog();
            } catch (Exception ignored) {
            }
            screen.showFragmentAnimation(new DefaultListDetailFragment(), "DefaultListDetailFragment", true, null);
        } else if ("my cards".equals(lowerType)) {
            // "my cards" goes straight to the credit tab after removing the loader; "credit" below
            // does the same.
            screen.deleteProgressDialog();
            screen.forceGoToTabCredit(false);
        } else if ("comparador-tarjetas".equals(lowerType)) {
            screen.deleteProgressDialog();
            // The comparator is pushed only when it is not already the current fragment, so
            // repeated links do not stack copies. The promotions and payback branches below use
            // the same guard.
            if (!(ScreenManager.getInstance().getCurrentFragment() instanceof CardComparatorFragment)) {
                ScreenManager.getInstance().showFragmentAnimation(CardComparatorFragment.Companion.newInstance(false), "CardComparatorFragment");
            }
        } else if ("request card".equals(lowerType)) {
            // Opens the card comparator after a short delay; see goToRequestCreditCard.
            goToRequestCreditCard();

        } else if ("credit".equals(lowerType)) {
            screen.deleteProgressDialog();
            screen.forceGoToTabCredit(false);
        } else if ("credit_promotions".equals(lowerType)) {
            screen.deleteProgressDialog();
            if (!(ScreenManager.getInstance().getCurrentFragment() instanceof PromotionsFragment)) {
                ScreenManager.getInstance().showFragmentAnimation(PromotionsFragment.Companion.newInstance(), "PromotionsFragment");
            }
        } else if ("credit_payback_visa".equals(lowerType)) {
            screen.deleteProgressDialog();
            if (!(ScreenManager.getInstance().getCurrentFragment() instanceof PaybackVisaFragment)) {
                ScreenManager.getInstance().showFragmentAnimation(PaybackVisaFragment.Companion.newInstance(), "PaybackVisaFragment");
            }
        } else if ("my account".equals(lowerType)) {
            try {
                screen.deleteProgressDialog();
            } catch (Exception ignored) {
            }
            MyAccountFragmentV2 myAccountFragmentV2 = new MyAccountFragmentV2();
            screen.showFragmentAnimation(myAccountFragmentV2, "MyAccountFragmentV2");
        } else if ("air time".equals(lowerType)) {
            try {
                screen.deleteProgressDialog();
            } catch (Exception ignored) {
            }
            Step0SelectNumbersAirTimeFragment fragment = new Step0SelectNumbersAirTimeFragment();
            screen.showFragmentAnimation(fragment, "air time");

        } else if ("cart".equals(lowerType)) {
            // "cart" and "summaryproducts" both land on SummaryProductsFragment, but through
            // different showFragmentAnimation overloads and tags handling.
            ScreenManager.getInstance().deleteProgressDialog();
            screen.showFragmentAnimation(new SummaryProductsFragment(), "SummaryProductsFragment", true, null);

        } else if ("summaryproducts".equals(lowerType)) {
            try {
                screen.deleteProgressDialog();
            } catch (Exception ignored) {
            }
            final SummaryProductsFragment fragment = new SummaryProductsFragment();
            screen.showFragmentAnimation(fragment, "SummaryProductsFragment");
        } else if ("checkout".equals(lowerType)) {
            // Checkout fetches the bag first. A bag with more than zero items opens the one-page
            // checkout; an empty bag, a missing summary or a failed call shows the bag summary
            // instead.
            ShoppingBagManager.getInstance().getShoppingBagDetailsV3(new AtgAdapterClientController.AtgAdapterClientListener() {
                @Override
                public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                    final BagDetailsDto bagSummaryDto = (BagDetailsDto) atgAdapterDto;
                    if (bagSummaryDto.getShoppingBagSumary() != null) {
                        if (bagSummaryDto.getShoppingBagSumary().getTotalItems() > 0) {
                            // Inside this callback, only the non-empty path removes the loader
                            // before showing its fragment.
                            try {
                                screen.deleteProgressDialog();
                            } catch (Exception ignored) {
                            }
                            final OnePageCheckoutFragment fragment = new OnePageCheckoutFragment();
                            screen.showFragmentAnimation(fragment, "OnePageCheckoutFragment");
                            return;
                        }
                    }
                    ScreenManager.getInstance().showFragmentAnimation(new SummaryProductsFragment(), "SummaryProductsFragment", true, null);
                }

                @Override
                public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                    ScreenManager.getInstance().showFragmentAnimation(new SummaryProductsFragment(), "SummaryProductsFragment", true, null);
                }
            });
        } else if ("myorders".equals(lowerType)) {
            try {
                screen.deleteProgressDialog();
            } catch (Exception ignored) {
            }

            // A remote flag chooses between the purchases screen and the orders screen. The orders
            // screen receives the target as ORDER_ID, with CIE_ORDER false and IS_DEEPLINK true.
            if (isMyShoppingsEnable()) {
                screen.showFragmentAnimation(MyShoppingsFragment.newInstance(), "MyShoppingsFragment");
            } else {
                final Bundle bundle = new Bundle();
                bundle.putBoolean("CIE_ORDER", false);
                bundle.putString("ORDER_ID", stringScanner);
                bundle.putBoolean("IS_DEEPLINK", true);
                screen.showFragmentAnimation(OrdersFragment.newInstance(bundle), "OrdersFragment");
            }

        } else if ("myaddresses".equals(lowerType)) {
            try {
                screen.deleteProgressDialog();
            } catch (Exception ignored) {
            }
            // The addresses screen is registered under the tag "OrdersFragment".
            final DeliveryAddressesFragment fragment = new DeliveryAddressesFragment();
            screen.showFragmentAnimation(fragment, "OrdersFragment");
        } else if ("iam_celebrated".equals(lowerType)) {

            try {
                screen.deleteProgressDialog();
            } catch (Exception ignored) {
            }

            // isRedirectClp is parsed with Boolean.parseBoolean and passed to
            // GiftTableSearchFragment under iam_celebrated, so only "true" in any case sets it.
            final boolean isCelebrated = Boolean.parseBoolean(isRedirectClp);
            final GiftTableSearchFragment giftTableSearchFragment = new GiftTableSearchFragment();
            final Bundle bundle = new Bundle();
            bundle.putBoolean("iam_celebrated", isCelebrated);
            screen.showFragmentAnimationWithArguments(giftTableSearchFragment, "GiftTableSearchFragment", bundle);

        } else if ("milistaderegalos".equals(lowerType)) {
            // The loader is not removed on this branch. A link without an event number is the
            // signed-in owner's own list: the first event of the sign-in reply.
            final GetUserEventsDto ownEvents = AppContext.getUserEvents();
            // Worked cases: target "milistaderegalos" with stored events [E1, E2] opens E1, and
            // target "12345" opens 12345. With no stored events, or an empty list, the literal
            // "milistaderegalos" is passed on as the event id.
            final String listEventId = "milistaderegalos".equals(stringScanner) && ownEvents != null && ownEvents.getEventList() != null
                    && !ownEvents.getEventList().isEmpty() ? ownEvents.getEventList().get(0).getEventId() : stringScanner;
            screen.showFragmentAnimation(MyGiftRegistryFragment.newInstance(listEventId), "MyGiftRegistryFragment");

            //ir a ewallet
        } else if ("ewallet".equals(lowerType)) {
            final DigitalWalletAccountFragment walletAccountFragment = new DigitalWalletAccountFragment();
            screen.showFragmentAnimation(walletAccountFragment, "DigitalWalletAccountFragment");

            //ir a orders and tracking
        } else if ("pedidos".equals(lowerType)) {

            try {
                screen.deleteProgressDialog();
            } catch (Exception ignored) {
            }
            // The order-tracking screen gets the target as ORDER_ID, isRedirectClp as the sku and
            // GO_TRACKING true.
            Bundle args = new Bundle();
            args.putString("ORDER_ID", stringScanner);
            args.putString("sku", isRedirectClp);
            args.putBoolean("GO_TRACKING", true);
            screen.gotoOrderAndTracking(args);

            //ir a cuenta de notificaciones
        } else if ("notification".equals(lowerType)) {
            try {
                screen.deleteProgressDialog();
            } catch (Exception ignored) {
            }
            screen.gotoNotifications();
        } else if ("cuponera".equals(lowerType)) {
            // The coupon book needs a signed-in user and its remote flag; without either, the
            // notifications screen opens.
            if (AppContext.getInstance().isLoggedIn() && FirebaseManager.getInstance().isOnePageCouponsEnable()) {
                screen.gotoCoupons();
            } else {
                screen.gotoNotifications();
            }
        } else if ("Tarjeta Minipagos".equalsIgnoreCase(lowerType)) {
            // This sequence disables back navigation, shows the card comparator, finishes the
            // current activity and starts SelV2Activity with a Notification_View entry and a
            // card-type key. The credit branches below repeat the same sequence with different
            // request_card_type_key values.
            ScreenManager.getInstance().setCanGoBack(false);
            AppContext.getInstance().setSelHideProgressBar(false);
            CardComparatorFragment.Companion companion = CardComparatorFragment.Companion;
            ScreenManager.getInstance().showFragmentAnimation(companion.newInstance(false), "CardComparatorFragment");
            companion.newInstance(false).showSelProgressBar(true);
            AppContext.getInstance().getCurrentActivity().finish();
            Intent intent;
            intent = new Intent(AppContext.getInstance().getContext(), SelV2Activity.class);
            intent.putExtra("Notification_View", "beforeRequestCardIndications");
            intent.putExtra("request_card_type_key", "Tarjeta Minipagos");
            AppContext.getInstance().getCurrentActivity().startActivity(intent);
        } else if ("credito_v2".equals(lowerType)) {
            // A switch on a null String throws NullPointerException, so this branch needs a
            // non-null target. Names outside the listed cases fall to default, and nothing further
            // happens.
            switch (stringScanner) {
                case "solicitudDepartamental":
                case "dilisa": {
                    // Department-card requests start the request flow only for a signed-in user; a
                    // guest only sees the comparator.
                    if (AppContext.getInstance().isLoggedIn()) {
                        ScreenManager.getInstance().setCanGoBack(false);
                        AppContext.getInstance().setSelHideProgressBar(false);
                        CardComparatorFragment.Companion c = CardComparatorFragment.Companion;
                        ScreenManager.getInstance().showFragmentAnimation(c.newInstance(false), "CardComparatorFragment");
                        c.newInstance(false).showSelProgressBar(true);
                        AppContext.getInstance().getCurrentActivity().finish();
                        Intent intent = new Intent(AppContext.getInstance().getContext(), SelV2Activity.class);
                        intent.putExtra("Notification_View", "beforeRequestCardIndications");
                        intent.putExtra("request_card_type_key", "Zaltavan");
                        AppContext.getInstance().getCurrentActivity().startActivity(intent);
                    } else {
                        CardComparatorFragment.Companion c = CardComparatorFragment.Companion;
                        ScreenManager.getInstance().showFragmentAnimation(c.newInstance(false), "CardComparatorFragment");
                    }
                    break;
                }
                case "Tarjeta Minipagos":
                case "minipagos": {
                    ScreenManager.getInstance().setCanGoBack(false);
                    AppContext.getInstance().setSelHideProgressBar(false);
                    CardComparatorFragment.Companion c = CardComparatorFragment.Companion;
                    ScreenManager.getInstance().showFragmentAnimation(c.newInstance(false), "CardComparatorFragment");
                    c.newInstance(false).showSelProgressBar(true);
                    AppContext.getInstance().getCurrentActivity().finish();
                    Intent intent = new Intent(AppContext.getInstance().getContext(), SelV2Activity.class);
                    intent.putExtra("Notification_View", "beforeRequestCardIndications");
                    intent.putExtra("request_card_type_key", "Tarjeta Minipagos");
                    AppContext.getInstance().getCurrentActivity().startActivity(intent);
                    break;
                }
                case "visa":
                case "solicitudVisa": {
                    ScreenManager.getInstance().setCanGoBack(false);
                    AppContext.getInstance().setSelHideProgressBar(false);
                    CardComparatorFragment.Companion companion = CardComparatorFragment.Companion;
                    ScreenManager.getInstance().showFragmentAnimation(companion.newInstance(false), "CardComparatorFragment");
                    companion.newInstance(false).showSelProgressBar(true);
                    AppContext.getInstance().getCurrentActivity().finish();
                    Intent intent = new Intent(AppContext.getInstance().getContext(), SelV2Activity.class);
                    intent.putExtra("Notification_View", "beforeRequestCardIndications");
                    intent.putExtra("request_card_type_key", "Zaltavan VISA");
                    AppContext.getInstance().getCurrentActivity().startActivity(intent);
                    break;
                }
                default:
                    break;
            }
        } else if ("credito".equals(lowerType)) {
            // In MainActivity a credit push is handed to MainActivity itself. PUSH_NOT_SINGLETON
            // is a latch set to "true" before launching; while it holds anything other than empty
            // or "false", later credit requests return here at once.
            if (AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
                String resume;
                resume = PropertiesManager.getInstance().readProperty("PUSH_NOT_SINGLETON");
                if (!(TextUtils.isEmpty(resume)) && !(resume.equals("false"))) {
                    return;
                }
                PropertiesManager.getInstance().writeProperty("PUSH_NOT_SINGLETON", "true");
                // The target names the notification. It is mapped to a PUSH_NOT_* key and a
                // promotional flag before both are forwarded with the stored payload.
                String notificationType = getNotificationType(stringScanner);
                Boolean isPromotional = isPromotionalNotification(stringScanner);
                ((MainActivity) AppContext.getInstance().getCurrentActivity()).launchPushNotification(notificationType, isPromotional, payload);
                ((MainActivity) AppContext.getInstance().getCurrentActivity()).selectPushNotification(stringScanner, type);
            } else if (!(ScreenManager.getInstance().getCurrentFragment() instanceof LandingFragment)) {
                // Reached only when the current activity is not MainActivity and the credit
                // landing is not already current; the loader is removed here.
                screen.deleteProgressDialog();
                if (AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
                    if (!TextUtils.isEmpty(stringScanner) && stringScanner.equals("solicitudOnline")) {
                        PropertiesManager.getInstance().writeProperty("solicitudOnline", new Gson().toJson(true));
                    }
                    if (!TextUtils.isEmpty(stringScanner) && stringScanner.equals("ComparadorCredito")) {
                        PropertiesManager.getInstance().writeProperty("ComparadorCredito", new Gson().toJson(true));
                    }
                    screen.forceGoToTabCredit(false);
                }
            }
        } else if ("solicitudVisa".toLowerCase().equals(lowerType)) {
            // "solicitudVisa" is lower-cased before the comparison so it matches the lower-cased
            // type. The loader is removed, then the same card-request sequence runs with the VISA
            // card-type key.
            screen.deleteProgressDialog();
            ScreenManager.getInstance().setCanGoBack(false);
            AppContext.getInstance().setSelHideProgressBar(false);
            CardComparatorFragment.Companion companion = CardComparatorFragment.Companion;
            ScreenManager.getInstance().showFragmentAnimation(companion.newInstance(false), "CardComparatorFragment");
            companion.newInstance(false).showSelProgressBar(true);
            AppContext.getInstance().getCurrentActivity().finish();
            Intent intent = new Intent(AppContext.getInstance().getContext(), SelV2Activity.class);
            intent.putExtra("Notification_View", "beforeRequestCardIndications");
            intent.putExtra("request_card_type_key", "Zaltavan VISA");
            AppContext.getInstance().getCurrentActivity().startActivity(intent);
        } else if ("solicitudDepartamental".toLowerCase().equals(lowerType)) {
            // Same as the branch above, with the department card-type key; the constant is also
            // lower-cased to match lowerType.
            screen.deleteProgressDialog();
            ScreenManager.getInstance().setCanGoBack(false);
            AppContext.getInstance().setSelHideProgressBar(false);
            CardComparatorFragment.Companion companion = CardComparatorFragment.Companion;
            ScreenManager.getInstance().showFragmentAnimation(companion.newInstance(false), "CardComparatorFragment");
            companion.newInstance(false).showSelProgressBar(true);
            AppContext.getInstance().getCurrentActivity().finish();
            Intent intent = new Intent(AppContext.getInstance().getContext(), SelV2Activity.class);
            intent.putExtra("Notification_View", "beforeRequestCardIndications");
            intent.putExtra("request_card_type_key", "Liverpool");
            AppContext.getInstance().getCurrentActivity().startActivity(intent);
        } else if ("credito_v2".equals(lowerType)) {
            switch (stringScanner) {
                case "solicitudDepartamental": {
                    ScreenManager.getInstance().setCanGoBack(false);
                    AppContext.getInstance().setSelHideProgressBar(false);
                    CardComparatorFragment.Companion c = CardComparatorFragment.Companion;
                    ScreenManager.getInstance().showFragmentAnimation(c.newInstance(false), "CardComparatorFragment");
                    c.newInstance(false).showSelProgressBar(true);
                    AppContext.getInstance().getCurrentActivity().finish();
                    Intent intent = new Intent(AppContext.getInstance().getContext(), SelV2Activity.class);
                    intent.putExtra("Notification_View", "beforeRequestCardIndications");
                    intent.putExtra("request_card_type_key", "Zaltavan");
                    AppContext.getInstance().getCurrentActivity().startActivity(intent);
                    break;
                }
                case "Tarjeta Minipagos": {
                    ScreenManager.getInstance().setCanGoBack(false);
                    AppContext.getInstance().setSelHideProgressBar(false);
                    CardComparatorFragment.Companion c = CardComparatorFragment.Companion;
                    ScreenManager.getInstance().showFragmentAnimation(c.newInstance(false), "CardComparatorFragment");
                    c.newInstance(false).showSelProgressBar(true);
                    AppContext.getInstance().getCurrentActivity().finish();
                    Intent intent = new Intent(AppContext.getInstance().getContext(), SelV2Activity.class);
                    intent.putExtra("Notification_View", "beforeRequestCardIndications");
                    intent.putExtra("request_card_type_key", "Tarjeta Minipagos");
                    AppContext.getInstance().getCurrentActivity().startActivity(intent);
                    break;
                }
                case "solicitudVisa": {
                    ScreenManager.getInstance().setCanGoBack(false);
                    AppContext.getInstance().setSelHideProgressBar(false);
                    CardComparatorFragment.Companion companion = CardComparatorFragment.Companion;
                    ScreenManager.getInstance().showFragmentAnimation(companion.newInstance(false), "CardComparatorFragment");
                    companion.newInstance(false).showSelProgressBar(true);
                    AppContext.getInstance().getCurrentActivity().finish();
                    Intent intent = new Intent(AppContext.getInstance().getContext(), SelV2Activity.class);
                    intent.putExtra("Notification_View", "beforeRequestCardIndications");
                    intent.putExtra("request_card_type_key", "Zaltavan VISA");
                    AppContext.getInstance().getCurrentActivity().startActivity(intent);
                    break;
                }
                default:
                    break;
            }
        } else if ("sostenibilidad".equals(lowerType)) {
            // The lower-cased type is stored as the account redirection before MyAccountFragmentV2
            // is created and shown, and the loader is removed afterwards.
            AppContext.getInstance().setMyAccountRedirection(lowerType);
            MyAccountFragmentV2 myAccountFragmentV2 = new MyAccountFragmentV2();
            screen.showFragmentAnimation(myAccountFragmentV2, "MyAccountFragmentV2");
            try {
                screen.deleteProgressDialog();
            } catch (Exception ignored) {
            }
        } else {
            // Unknown types only remove the loader, ignoring any error from the removal.
            try {
                screen.deleteProgressDialog();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Posts to the main looper and shows the card comparator 500 ms later with the Visa-started
     * flag false; the loader shown by requestGoTo is not removed here.
     */
    private void goToRequestCreditCard() {
        final Boolean visaStarted = false;

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> ScreenManager.getInstance().showFragmentAnimation(CardComparatorFragment.Companion.newInstance(visaStarted), "CardComparatorFragment"), 500);

    }

    /**
     * Maps a notification name, ignoring case, to its PUSH_NOT_* key; for example, "promociones"
     * gives "PUSH_NOT_PROMOS", and unknown names give "". The name must be non-null because
     * equalsIgnoreCase is called on it.
     */
    private String getNotificationType(String notification) {
        if (notification.equalsIgnoreCase("incrementoLinea")) {
            return "PUSH_NOT_INCREMENTO";
        } else if (notification.equalsIgnoreCase("ventaCruzada")) {
            return "PUSH_NOT_VTACRUZADA";
        } else if (notification.equalsIgnoreCase("comparadorTarjetas")) {
            return "PUSH_NOT_COMPARADOR";
        } else if (notification.equalsIgnoreCase("HubPagos")) {
            return "PUSH_NOT_HUBPAGOS";
        } else if (notification.equalsIgnoreCase("PlanPagos")) {
            return "PUSH_NOT_PLANPAGOS";
        } else if (notification.equalsIgnoreCase("Promociones")) {
            return "PUSH_NOT_PROMOS";
        } else if (notification.equalsIgnoreCase("PromoExclusiva")) {
            return "PUSH_NOT_PROMOEXCLUSIVA";
        } else if (notification.equalsIgnoreCase("CompraRealizada")) {
            return "PUSH_NOT_COMPRA_REAL";
        } else if (notification.equalsIgnoreCase("PagoRecibido")) {
            return "PUSH_NOT_PAGO_REC";
        } else if (notification.equalsIgnoreCase("SaldoTarjeta")) {
            return "PUSH_NOT_SALDO_TARJ";
        } else if (notification.equalsIgnoreCase("EstadoCuenta")) {
            return "PUSH_NOT_EDOCTA";
        } else if (notification.equalsIgnoreCase("PagoProximo")) {
            return "PUSH_NOT_PAGO_PROX";
        } else if (notification.equalsIgnoreCase("LimiteCredito")) {
            return "PUSH_NOT_LIM_CREDITO";
        } else if (notification.equalsIgnoreCase("RetomarSolicitud")) {
            return "PUSH_NOT_RET_SOLICITUD";
        } else if (notification.equalsIgnoreCase("CuentaActinver")) {
            return "PUSH_NOT_CTA_ACTINVER";
        } else if (notification.equalsIgnoreCase("SegurosCredito")) {
            return "PUSH_NOT_SEGUROS";
        } else if (notification.equalsIgnoreCase("CreaActiva")) {
            return "PUSH_NOT_ACTINVER";
        } else if (notification.equalsIgnoreCase("ActivaKeepInvestment")) {
            return "PUSH_NOT_ACTIVA_KEEP_INVESTMENT";
        } else if (notification.equalsIgnoreCase("ActivaNewAccount")) {
            return "PUSH_NOT_ACTIVA_NEWACCOUNT";
        } else if (notification.equalsIgnoreCase("ActivaOpenAccount")) {
            return "PUSH_NOT_ACTIVA_OPENACCOUNT";
        } else if (notification.equalsIgnoreCase("ActivaFirstInvestment")) {
            return "PUSH_NOT_ACTIVA_FIRST_INVESTMENT";
        } else if (notification.equalsIgnoreCase("ActivaIcreaseLimit")) {
            return "PUSH_NOT_ACTIVA_INCREASE_LIMIT";
        } else {
            return "";
        }
    }

    /**
     * True for 13 names compared ignoring case, such as "incrementoLinea", "Promociones" and the
     * "Activa..." names. Names such as "PagoRecibido", "SaldoTarjeta" or "SegurosCredito" have a
     * key in getNotificationType but return false here. Each name listed here also has a key
     * there.
     */
    private Boolean isPromotionalNotification(String notification) {
        if (notification.equalsIgnoreCase("incrementoLinea") ||
                notification.equalsIgnoreCase("ventaCruzada") ||
                notification.equalsIgnoreCase("comparadorTarjetas") ||
                notification.equalsIgnoreCase("HubPagos") ||
                notification.equalsIgnoreCase("PlanPagos") ||
                notification.equalsIgnoreCase("Promociones") ||
                notification.equalsIgnoreCase("PromoExclusiva") ||
                notification.equalsIgnoreCase("CreaActiva") ||
                notification.equalsIgnoreCase("ActivaNewAccount") ||
                notification.equalsIgnoreCase("ActivaOpenAccount") ||
                notification.equalsIgnoreCase("ActivaFirstInvestment") ||
                notification.equalsIgnoreCase("ActivaIcreaseLimit") ||
                notification.equalsIgnoreCase("ActivaKeepInvestment")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens url in the web view started by ModalWebViewNavigationActivity.startChromeWebView, with
     * the given title and the navigation bar on.
     */
    public void goToWebView(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putBoolean("navigationBar", true);
        ModalWebViewNavigationActivity.startChromeWebView(AppContext.getInstance().getCurrentActivity(), bundle);
    }

    /**
     * ACTION_CALL places the call directly rather than opening the dialer, which Android allows
     * only when the CALL_PHONE permission is granted.
     */
    public void goToCallPhone(String telefono) {
        final Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telefono));
        AppContext.getInstance().getCurrentActivity().startActivity(callIntent);
    }

    /**
     * Sends event type "1" with the target as event number. A status-0 reply opens
     * GiftTableDetailFragment with the whole reply under GiftTableDto and GiftTableSelection 1. A
     * non-zero status only removes the loader, and a failure shows the reply's error text in an
     * alert.
     */
    private void goToGift(String stringScanner) {
        final GetEventDetailsParams params = new GetEventDetailsParams();
        params.setEvent_type(String.valueOf(1));
        params.setEvent_no(stringScanner);
        WebServicesManager.getInstance().getEventDetails(new AtgAdapterClientController.AtgAdapterClientListener() {
            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
                ScreenManager.getInstance().deleteProgressDialog();
                if (response != null) {
                    if (response.getStatus().getStatusCode() == 0) {
                        final GetEventDetailsResponseDto detailsGifTableResponse = (GetEventDetailsResponseDto) response;
                        final Fragment fragment = new GiftTableDetailFragment();
                        final Bundle bundle = new Bundle();
                        bundle.putInt("GiftTableSelection", 1);
                        bundle.putSerializable("GiftTableDto", detailsGifTableResponse);
                        fragment.setArguments(bundle);
                        screen.showFragmentAnimation(fragment, "GiftTableSelection", true, null);
                    }
                }
                try {
                    screen.deleteProgressDialog();
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
                ScreenManager.getInstance().deleteProgressDialog();
                AppContext.getInstance().getCurrentActivity().showAlert(true, Utilities.getString(R.string.error), response.getStatus().getErrorDescription());
                try {
                    screen.deleteProgressDialog();
                } catch (Exception ignored) {
                }
            }
        }, params);
    }

    /**
     * Stores a non-empty code in AppContext. If the bag summary is not on top, gift-registry
     * navigation is cleared and the summary is opened; otherwise onStart is called on the current
     * fragment so its start logic runs again with the new coupon. An empty code does nothing, a
     * null code throws at the isEmpty check, and exceptions from the screen change are discarded.
     */
    private void getCoupon(String stringScanner) {
        if (!stringScanner.isEmpty()) {
            AppContext.getInstance().setNewCoupon(stringScanner);
            try {
                if (ScreenManager.getInstance().getCurrentFragment().getClass() != SummaryProductsFragment.class) {
                    ScreenManager.getInstance().deleteGiftRegistryNavigation();
                    final SummaryProductsFragment fragment = new SummaryProductsFragment();
                    ScreenManager.getInstance().showFragmentAnimation(fragment, "SummaryProductsFragment");
                } else {
                    ScreenManager.getInstance().getCurrentFragment().onStart();
                }
            } catch (Exception ex) {
                ex.getMessage();
            }
        }
    }

    /**
     * Handles a type-ahead pick. It starts a Search performance trace, saves the suggestion and
     * typed term for the later callbacks and tries a web redirect first. The rest is chosen in
     * this order: showView "collection" and "mac collection", type "dynamicFacet_Marca", showView
     * "blp", type "brandStores", the quick-link types, then type "category" and "product", and
     * last showView "clp", "plp", "pdp" and "video". A suggestion matching an earlier test never
     * reaches a later one.
     */
    protected void gotoTypeAhead(final TypeAheadSuggestions type, String originalSearchTerm, boolean isCameraUsed) {
        PerformanceManager.Companion.getInstance().start(PerformanceManager.TraceName.Search, PerformanceManager.AttributeValue.Search, "", false);
        saveSearch = true;
        suggestionSave = type;
        this.originalSearchTerm = originalSearchTerm;
        final String showView;
        // A missing showView becomes "", which matches none of the showView tests.
        if (suggestionSave.getShowView() != null) {
            showView = suggestionSave.getShowView().toLowerCase();
        } else {
            showView = "";
        }
        final String searchType = suggestionSave.getType();
        // getRedirectsToWeb is unboxed in the test below, so the suggestion must carry a value for
        // it.
        final Boolean redirectWeb = suggestionSave.getRedirectsToWeb();

        screen.showProgressDialog("", R.id.fragment_container);

        // A web redirect with a URL is saved to history first, because the requestGoTo call it
        // makes clears saveSearch and suggestionSave.
        if (redirectWeb && !TextUtils.isEmpty(suggestionSave.getRedirectionUrl())) {
            addHistoric(suggestionSave);
            requestGoTo(type.getRedirectionUrl(), "web", "", "search", "", "", "", "", "", "", "", "", "");
            screen.deleteProgressDialog();
            return;
        }

        if (("collection".equals(showView))) {
            // Collection picks are labelled with the search_tag text, the typed term, "|" and the
            // primary text, e.g. search_tag + "tenis" + "|" + primary.
            fromV = AppContext.getInstance().getContext().getString(R.string.search_tag) + originalSearchTerm + "|" + AppContext.getInstance().getContext().getString(R.string.primary);
            goToPdpGID(suggestionSave.getProductId(), false);

        } else if (("mac collection".equals(showView))) {
            goToPdpGID(suggestionSave.getProductId(), true);

        } else if ("dynamicFacet_Marca".equals(searchType)) {
            // Brand-facet suggestions need no navigation here, so only the loader is removed.
            screen.deleteProgressDialog();
        } else if ("blp".equals(showView)) {
            screen.deleteProgressDialog();
            // A BLP suggestion of type searchTerms searches its label as text, and verifyResponse
            // routes the reply. Other BLP suggestions go straight to goToBlp with their category
            // id.
            if ("searchTerms".equals(searchType)) {
                final SearchParams params = new SearchParams();
                if (!TextUtils.isEmpty(SelectedStore.getInstance().idNearbyStore)) {
                    params.setNearByStore(SelectedStore.getInstance().idNearbyStore);
                }
                if (!TextUtils.isEmpty(SelectedStore.getInstance().idFavoriteStore)) {
                    params.setFavoriteStore(SelectedStore.getInstance().idFavoriteStore);
                }

                params.setSearchString(suggestionSave.getLabel());

                params.setNumberOfItemsperPage(40);
                WebServicesManager.getInstance().requestSearch(listenerLogic(suggestionSave.getLabel()), params);
            } else {
                goToBlp(suggestionSave.getCategoryId());
            }
        } else if ("brandStores".equals(searchType)) {
            // Brand-store picks are not written to history through saveSearch. goToBlp still
            // tracks them with the brand_store_of prefix, because suggestionSave stays set.
            saveSearch = false;
            if (!Strings.isNullOrEmpty(type.getRedirectionUrl())) {
                goToBlp(type.getRedirectionUrl());
            }
        } else if (Arrays.asList("quickLinks", "trends", "brand", "searchTerms").contains(searchType)) {
            SearchParams params = new SearchParams();
            if (!TextUtils.isEmpty(SelectedStore.getInstance().idNearbyStore)) {
                params.setNearByStore(SelectedStore.getInstance().idNearbyStore);
            }
            if (!TextUtils.isEmpty(SelectedStore.getInstance().idFavoriteStore)) {
                params.setFavoriteStore(SelectedStore.getInstance().idFavoriteStore);
            }
            params.setSearchString(suggestionSave.getLabel());

            params.setNumberOfItemsperPage(40);
            // Client-metadata headers with the "typeahead" and "search-click" values are added
            // only when the search came from a trend.
            if (WaysPdpPreferences.Companion.isFromTrend()) {
                params.setHeaders(Utilities.getClientMetadataHeaders(Utilities.getPage(), "typeahead", "search-click"));
            }
            WebServicesManager.getInstance().requestSearch(listenerLogic(suggestionSave.getLabel()), params);
        } else {
            if ("category".equals(searchType)) {
                // A category suggestion without a category id is searched by its label. The
                // listener key "label@categoryId" is split again in verifyResponse. For example,
                // "tenis" with an empty id gives "tenis@"; split drops the trailing empty part, so
                // startSearch is "tenis" and the product key is "". A null id gives "tenis@null",
                // and the product key becomes "null".
                if (TextUtils.isEmpty(type.getCategoryId())) {
                    fromV = "Search-" + suggestionSave.getLabel();
                    SearchParams params = new SearchParams();
                    if (!TextUtils.isEmpty(SelectedStore.getInstance().idNearbyStore)) {
                        params.setNearByStore(SelectedStore.getInstance().idNearbyStore);
                    }
                    if (!TextUtils.isEmpty(SelectedStore.getInstance().idFavoriteStore)) {
                        params.setFavoriteStore(SelectedStore.getInstance().idFavoriteStore);
                    }
                    params.setForcePlp(false);
                    params.setCategoryId(suggestionSave.getCategoryId());
                    params.setSkip(params.getSkip());
                    params.setSortOption("");
                    params.setSearchString(suggestionSave.getLabel());
                    params.setNumberOfItemsperPage(40);
                    // The category id doubles as the page categories only when it contains "cat"
                    // in any case, the same rule requestGoTo applies to enableLandingSC.
                    params.setPageCategories((suggestionSave.getCategoryId() != null && suggestionSave.getCategoryId().toLowerCase().contains("cat")) ? suggestionSave.getCategoryId() : "");
                    if (WaysPdpPreferences.Companion.isSearchAction()) {
                        params.setHeaders(Utilities.getClientMetadataHeaders(Utilities.getPage(), "search bar", "search"));
                    }
                    WebServicesManager.getInstance().requestSearch(listenerLogic(type.getLabel() + "@" + suggestionSave.getCategoryId()), params);
                } else {
                    // With a category id present, the category itself is requested, and the origin
                    // becomes the search_tag text plus the typed term.
                    fromV = AppContext.getInstance().getContext().getString(R.string.search_tag) + originalSearchTerm;
                    SearchParams params = new SearchParams();
                    params.setCategoryId(suggestionSave.getCategoryId());

                    params.setPageCategories((suggestionSave.getCategoryId() != null && suggestionSave.getCategoryId().toLowerCase().contains("cat")) ? suggestionSave.getCategoryId() : "");

                    WebServicesManager.getInstance().requestSearch(listenerLogic(suggestionSave.getCategoryId()), params);
                }
            } else if ("product".equals(searchType)) {
                fromV = AppContext.getInstance().getContext().getString(R.string.search_tag) + originalSearchTerm + "|" + AppContext.getInstance().getContext().getString(R.string.primary);
                // The autosuggest hit is tracked only when the typed text equals the chosen label
                // exactly.
                if (this.originalSearchTerm.equals(suggestionSave.getLabel())) {

                    //Tracking AutoSuggest mobile
                    TrackingManager.getInstance().trackSiteSearch("", "1", suggestionSave.getLabel(), "", type.getProductId(), "N", "", "", "");
                }
                SearchBarModel.getInstance().setSearchSuggestion(suggestionSave.getLabel());
                // A null hybrid flag counts as non-hybrid.
                goToPdp(suggestionSave.getProductId(), suggestionSave.getHybrid() != null ? suggestionSave.getHybrid() : false);
            } else if ("clp".equals(showView)) {
                fromV = suggestionSave.getLabel();
                SearchParams params = new SearchParams();
                params.setCategoryId(suggestionSave.getCategoryId());
                params.setPageCategories((suggestionSave.getCategoryId() != null && suggestionSave.getCategoryId().toLowerCase().contains("cat")) ? suggestionSave.getCategoryId() : "");
                WebServicesManager.getInstance().requestSearch(listenerLogic(suggestionSave.getCategoryId()), params);
            } else if ("plp".equals(showView)) {
                // PLP suggestions force a listing page on their category and reuse the
                // suggestion's navigation state as refinement options when present; the origin
                // becomes the label.
                fromV = suggestionSave.getLabel();
                SearchParams params = new SearchParams();
                if (!TextUtils.isEmpty(SelectedStore.getInstance().idNearbyStore)) {
                    params.setNearByStore(SelectedStore.getInstance().idNearbyStore);
                }
                if (!TextUtils.isEmpty(SelectedStore.getInstance().idFavoriteStore)) {
                    params.setFavoriteStore(SelectedStore.getInstance().idFavoriteStore);
                }
                params.setForcePlp(true);
                params.setCategoryId(suggestionSave.getCategoryId());
                if (suggestionSave.getNavigationState() != null) {
                    params.setRefinementOptions(suggestionSave.getNavigationState());
                }
                params.setSkip(params.getSkip());
                params.setSortOption("");
                params.setSearchString("");
                params.setNumberOfItemsperPage(40);
                params.setPageCategories((suggestionSave.getCategoryId() != null && suggestionSave.getCategoryId().toLowerCase().contains("cat")) ? suggestionSave.getCategoryId() : "");

                WebServicesManager.getInstance().requestSearch(listenerLogic(suggestionSave.getCategoryId()), params);
            } else if ("pdp".equals(showView)) {
                fromV = AppContext.getInstance().getContext().getString(R.string.search_tag) + originalSearchTerm + "|" + AppContext.getInstance().getContext().getString(R.string.primary);
                goToPdp(suggestionSave.getProductId(), suggestionSave.getHybrid() != null ? suggestionSave.getHybrid() : false);

            } else if ("video".equals(showView)) {
                // Video suggestions only remove the loader.
                screen.deleteProgressDialog();
            }
        }
    }

    /**
     * Builds ClpFragment by setting its public fields directly, then shows it behind the CLP
     * loader. The search strings come from the suggestion only when saveSearch is true.
     */
    private void goToClp(final String catId, ProductsCategoryData categoryData) {
        // Stored only for signed-in users; see saveLastCategoryViewed.
        saveLastCategoryViewed(catId);
        final Bundle bundleCLP = new Bundle();
        // From here on the origin is "clp", which verifyResponse treats as a navigation origin for
        // the search event of later listing requests.
        fromV = "clp";
        bundleCLP.putString("fromPdp", "clp");
        screen.deleteProgressDialog();
        // String.valueOf turns a missing BLP_NAME into the text "null", which the check below
        // treats like an empty name.
        String blpName = String.valueOf(screen.sendBundle.get("BLP_NAME"));
        final ClpFragment fragment = new ClpFragment();
        fragment.categoryId = catId;
        if (!blpName.isEmpty() && !blpName.equalsIgnoreCase("null")) {
            fragment.catAncester = blpName;
        }
        fragment.data = categoryData;
        fragment.isCLPGT = isCLPGT;
        // saveSearch is only true together with a non-null suggestionSave, so these reads have a
        // suggestion. searchSuggestion joins the label, the type_search_suggested_in string and
        // the breadcrumb.
        fragment.searchString = saveSearch ? suggestionSave.getLabel() : "";
        fragment.searchSuggestion = saveSearch ? suggestionSave.getLabel() + Utilities.getString(R.string.type_search_suggested_in) + suggestionSave.getBreadCrumb() : "";
        fragment.originalSearchString = saveSearch ? originalSearchTerm : "";
        fragment.selection = selection;

        // The search bar shows the suggested text when there is one, and the typed term otherwise.
        if (TextUtils.isEmpty(fragment.searchSuggestion)) {
            SearchBarModel.getInstance().setSearchSuggestion(fragment.originalSearchString);
        } else {
            SearchBarModel.getInstance().setSearchSuggestion(fragment.searchSuggestion);
        }
        ScreenManager.getInstance().showProgressDialog(LoaderType.CLP);
        MainActivity mainActivity;
        // The current activity supplies the getIsAppsFlyer flag; when it is not a MainActivity, a
        // newly constructed MainActivity object is asked instead.
        if (AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
            mainActivity = ((MainActivity) AppContext.getInstance().getCurrentActivity());
        } else {
            mainActivity = new MainActivity();
        }
        // With the flag on, the fragment is shown 5000 ms later on the main looper, and the flag
        // is cleared at that moment. Otherwise the flag is cleared and the fragment shown at once.
        // goToPlp, verifyResponseBLP and verifyResponsePdp repeat this pattern.
        if (mainActivity.getIsAppsFlyer()) {
            final MainActivity activity = mainActivity;
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                activity.setIsAppsFlyerLink(false);
                screen.showFragmentAnimation(fragment, "clp", true, null);
            }, 5000);
        } else {
            mainActivity.setIsAppsFlyerLink(false);
            screen.showFragmentAnimation(fragment, "clp", true, null);
        }
        // History is written only for type-ahead picks, after the fragment is shown or scheduled.
        if (saveSearch) {
            addHistoric(suggestionSave);
        }
    }

    /**
     * Builds the PlpFragment bundle, records the search term in the WaysToPDP preferences and
     * sends site-search tracking chosen by whichever WaysToPDP origin flag is set. It then tracks
     * the first mobile banner and shows the fragment. data must be non-null, because its plp state
     * is read without a check.
     */
    private void goToPlp(final String catId, ProductsListingData data, SuggestionsData suggestions, final Serializable dtoResponse, String searchString, String sellerID) {
        ScreenManager.getInstance().showProgressDialog(LoaderType.PLP);
        saveLastCategoryViewed(catId);

        // Seller details come from the fragment on top: a seller detail screen gives its model, a
        // PDP gives its seller data, and anything else leaves null.
        final Fragment currentFragment = ScreenManager.getInstance().getCurrentFragment();
        DetailSellerFragment.DetailSellerModel sellerData = null;
        if (currentFragment instanceof DetailSellerFragment) {
            sellerData = ((DetailSellerFragment) currentFragment).getModel();
        } else if (currentFragment instanceof PdpFragment) {
            sellerData = ((PdpFragment) currentFragment).getSellerData();
        }

        final PlpFragment fragment = new PlpFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("CATEGORY_ID", catId);
        bundle.putParcelable("DATA", data);
        bundle.putSerializable("Plp", dtoResponse);
        bundle.putParcelable("SUGGESTIONS", suggestions);
        bundle.putString("selection", selection);
        bundle.putString("searchOrigen", search_origen);
        bundle.putString("SEARCH_STRING", "");
        bundle.putString("SEARCH_STRING_TYPED", "");
        // fromPlp is set for type-ahead picks and seller pages only. Seller pages also get
        // sellerIDPage from the sellerID argument, which verifyResponse fills with the search key.
        if (saveSearch) {
            bundle.putString("fromPlp", fromV);
        } else if (fromV != null && fromV.equals("sellerpage")) {
            bundle.putString("fromPlp", fromV);
            bundle.putString("sellerIDPage", sellerID);
        }
        // The seller model is attached only for the "sellerpage" origin, compared ignoring case;
        // any other origin puts null under MODEL.
        bundle.putParcelable("MODEL", (fromV != null && fromV.equalsIgnoreCase("sellerpage")) ? sellerData : null);
        SharedPreferences waysPdp = AppContext.getInstance().getContext().getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = waysPdp.edit();
        // The WaysToPDP "Search" entry takes the server's original search term when a plp state
        // exists, and the searchString argument otherwise.
        if (data.getPlpState() != null) {
            editor.putString("Search", data.getPlpState().getOriginalSearchTerm());
        } else {
            editor.putString("Search", searchString);
        }
        editor.apply();
        // SEARCH_STRING and SEARCH_STRING_TYPED prefer the typed term and fall back to the
        // server's original term.
        if (data.getPlpState() != null && !TextUtils.isEmpty(data.getPlpState().getOriginalSearchTerm())) {
            bundle.putString("SEARCH_STRING", originalSearchTerm != null && !TextUtils.isEmpty(originalSearchTerm) ? originalSearchTerm : data.getPlpState().getOriginalSearchTerm());
            bundle.putString("SEARCH_STRING_TYPED", originalSearchTerm != null && !TextUtils.isEmpty(originalSearchTerm) ? originalSearchTerm : data.getPlpState().getOriginalSearchTerm());
            //Create the search terms to send in the SiteSearch
            String search;
            String position;
            String searchTrackKey;
            String trackingKey = "";
            if (waysPdp.getBoolean("isHistory", false)) {
                position = String.valueOf(waysPdp.getInt("historyPosition", 0));
                if (suggestionSave != null && !TextUtils.isEmpty(suggestionSave.getBreadCrumb()) && !suggestionSave.getBreadCrumb().equals("Todos los departamentos")) {
                    searchTrackKey = suggestionSave.getLabel() + " en " + suggestionSave.getBreadCrumb();
                } else {
                    searchTrackKey = data.getPlpState().getOriginalSearchTerm();
                }
                editor.putBoolean("isHistory", false);
                editor.apply();
                search = "";
                trackingKey = "Busqueda guardada";
            } else if (waysPdp.getBoolean("isSuggestion", false) && suggestionSave != null) {
                // A suggestion hit is taken only when a suggestion is present, and reads its
                // position from searchTermsSelectedItemPosition.
                position = waysPdp.getString("searchTermsSelectedItemPosition", "");
                search = originalSearchTerm;
                searchTrackKey = setSuggestionText(suggestionSave.getLabel(), suggestionSave.getBreadCrumb());
                editor.putBoolean("isSuggestion", false);
                editor.apply();
                trackingKey = "Busqueda con sugerencia";
            } else if (waysPdp.getBoolean("isSearchBrands", false)) {
                // A brand hit also clears its stored position. Its trackingKey stays empty and
                // becomes "Busqueda con enter" below.
                position = waysPdp.getString("searchBrandsItemSelectedPosition", "");
                search = originalSearchTerm;
                searchTrackKey = suggestionSave != null ? setSuggestionText(suggestionSave.getLabel(), suggestionSave.getBreadCrumb()) : "";
                editor.putString("searchBrandsItemSelectedPosition", "");
                editor.putBoolean("isSearchBrands", false);
                editor.apply();

            } else if (waysPdp.getBoolean("isSearchTerms", false)) {
                // Search-term hits share the searchTermsSelectedItemPosition key with suggestion
                // hits.
                position = waysPdp.getString("searchTermsSelectedItemPosition", "");
                search = originalSearchTerm;
                searchTrackKey = "";
                if (suggestionSave != null) {
                    searchTrackKey = setSuggestionText(suggestionSave.getLabel(), suggestionSave.getBreadCrumb());
                }
                editor.putBoolean("isSearchTerms", false);
                editor.apply();
                trackingKey = "Busqueda con sugerencia";
            } else {
                // With no flag set, the server term is tracked with no position and no suggestion
                // text.
                search = data.getPlpState().getOriginalSearchTerm();
                searchTrackKey = "";
                position = "";
            }
            // The flag stored under the key "false" marks a banner origin. When set, it chooses
            // the banner tracking key; otherwise an empty key becomes "Busqueda con enter". It is
            // reset to false after tracking.
            String totalRecords = String.valueOf(data.getPlpState().getTotalNumRecs());
            if (waysPdp.getBoolean("false", false)) {
                trackingKey = TrackingManager.cParamseterSearchOrigenBanner;
            } else if (trackingKey.isEmpty()) {
                trackingKey = "Busqueda con enter";
            }
            TrackingManager.getInstance().trackSiteSearch(search, totalRecords, searchTrackKey, position, "", trackingKey, waysPdp.getBoolean("false", false) ? TrackingManager.cParamseterSearchOrigenBanner : TrackingManager.vTHead, "Búsqueda exitosa PLP");
            editor.putBoolean("false", false);
            editor.apply();
            // The search bar shows the tracked suggestion text, which is "" when no suggestion was
            // used.
            SearchBarModel.getInstance().setSearchSuggestion(searchTrackKey);
        } else if (suggestionSave != null && !TextUtils.isEmpty(suggestionSave.getLabel())) {
            // Reached without a server search term but with a suggestion. The typed term is
            // tracked only when it differs from the label: typed "ten" with label "tenis" tracks
            // "ten", while typed "tenis" tracks "". originalSearchTerm must be non-null here.
            String searchStringTrackingSite = originalSearchTerm.equals(suggestionSave.getLabel()) ? "" : originalSearchTerm;
            String position = "";
            String suggestionSearchTrack = "";
            // A category-list hit switches to the typed term, its stored position and the
            // suggestion text; this flag is not cleared here.
            if (waysPdp.getBoolean("isSearchCategories", false)) {
                position = waysPdp.getString("searchCategoriesSelectedItemPosition", "");
                searchStringTrackingSite = originalSearchTerm;
                suggestionSearchTrack = setSuggestionText(suggestionSave.getLabel(), suggestionSave.getBreadCrumb());
            }

            TrackingManager.getInstance().trackSiteSearch(searchStringTrackingSite, String.valueOf(data.getPlpState() != null ? data.getPlpState().getTotalNumRecs() : 0), suggestionSearchTrack, position, "", "N", "", waysPdp.getBoolean("false", false) ? TrackingManager.cParamseterSearchOrigenBanner : TrackingManager.vTHead, TrackingManager.cParamSuccesSearchPlp);
            bundle.putString("SEARCH_STRING", suggestionSave.getLabel());
            String typedSearchString = "";
            // The typed term wins, then the server term; if neither exists, "" is used.
            if (originalSearchTerm != null && !TextUtils.isEmpty(originalSearchTerm)) {
                typedSearchString = originalSearchTerm;
            } else {
                if (data.getPlpState() != null && (data.getPlpState().getOriginalSearchTerm() != null)) {
                    typedSearchString = data.getPlpState().getOriginalSearchTerm();
                }
            }
            bundle.putString("SEARCH_STRING_TYPED", typedSearchString);
            SearchBarModel.getInstance().setSearchSuggestion(suggestionSearchTrack);
        }

        // Only the first item of the mobile banner zone is tracked as a promotion view, so that
        // zone needs at least one banner item.
        if (data.getTemplate() != null && data.getTemplate().getZones() != null && data.getTemplate().getZones().getBannerMobile() != null) {
            trackViewPromotionEvent((BannerItem) data.getTemplate().getZones().getBannerMobile().getContent().getBannerItems().get(0), data);
        }

        MainActivity mainActivity;
        if (AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
            mainActivity = ((MainActivity) AppContext.getInstance().getCurrentActivity());
        } else {
            mainActivity = new MainActivity();
        }
        if (mainActivity.getIsAppsFlyer()) {
            final MainActivity activity = mainActivity;
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                activity.setIsAppsFlyerLink(false);
                screen.showFragmentAnimation(fragment, "plp", true, bundle);
            }, 5000);
        } else {
            mainActivity.setIsAppsFlyerLink(false);
            screen.showFragmentAnimation(fragment, "plp", true, bundle);
        }
        // History is added after the fragment is shown or scheduled, and only for type-ahead
        // picks.
        if (saveSearch) {
            addHistoric(suggestionSave);
        }
    }

    /**
     * Sends a view-promotion event for one PLP banner. The subcategory is "Categoria" when the plp
     * state has a category id and "Busqueda Exitosa" otherwise.
     */
    private void trackViewPromotionEvent(BannerItem bannerItem, ProductsListingData data) {
        BannerItem[] bannerItems = {bannerItem};

        ViewPromotionEventModel event;
        String subCategoria = "Busqueda Exitosa";

        if (!Strings.isNullOrEmpty(data.getPlpState().getCategoryId())) {
            subCategoria = "Categoria";
        }

        // The reference is the original search term, or else the label of the first navigation
        // ancestor, so a listing without a term needs at least one ancestor.
        String rec = !Strings.isNullOrEmpty(data.getPlpState().getOriginalSearchTerm()) ? data.getPlpState().getOriginalSearchTerm() : ((Refinement) data.getNavigation().getAncester().get(0)).getLabel();
        String searchString = SearchBarModel.getInstance().getSearchSuggestion();

        String listLabel = data.getLabel();

        // An empty list label falls back to the search term; a non-empty result is sent with
        // "|principal" appended, and an empty one as "".
        if (Strings.isNullOrEmpty(data.getLabel()))
            listLabel = data.getPlpState().getOriginalSearchTerm();

        // The sfEngine preference value is read as is, with "" when missing.
        String sfGuardado = AppContext.getInstance().getContext().getSharedPreferences("sfEngine", Context.MODE_PRIVATE).getString("sfEngine", "");

        event = new ViewPromotionEventModel("Ecommerce", "plp", "Y", subCategoria, rec, searchString, Strings.isNullOrEmpty(listLabel) ? "" : listLabel + "|principal", "Estatico", sfGuardado, "", "", Utilities.convertFrom(bannerItems));
        TrackingManager.getInstance().trackingViewPromotion(event);
    }

    /**
     * Sends a banner-origin site search with the stored sfEngine value in both engine fields,
     * searchTermFromBanner and the result count from the plp state.
     */
    private void trackSiteSearch(ProductsListingData data) {
        String sfEngineGuardado = AppContext.getInstance().getContext().getSharedPreferences("sfEngine", Context.MODE_PRIVATE).getString("sfEngine", "");
        TrackingManager.getInstance().trackingSiteSearch(sfEngineGuardado, sfEngineGuardado, "Busqueda exitosa PLP", "N", TrackingManager.cParamseterSearchOrigenBanner, searchTermFromBanner, String.valueOf(data.getPlpState().getTotalNumRecs()));
    }

    /**
     * Opens the group-id product page without a server call, removing the loader first because no
     * request follows.
     */
    private void goToPdpGID(final String product, final Boolean isMac) {
        try {
            screen.deleteProgressDialog();
        } catch (Exception ignored) {
        }
        //Check Black List
        for (String productID : FirebaseManager.getInstance().getProductsBlackList()) {
            // A product on the remote black list, compared ignoring case, sends the user home
            // instead.
            if (productID.equalsIgnoreCase(product)) {
                ScreenManager.getInstance().forceGoToHome();
                return;
            }
        }
        final Bundle bundle = new Bundle();
        bundle.putBoolean("isMac", isMac);
        bundle.putString("productId", product);
        // Notification origins are relabelled "campaña" before being passed as fromPdp.
        if (!TextUtils.isEmpty(fromV)) {
            if (fromV.equalsIgnoreCase("notification")) {
                fromV = "campaña";
            }
        }
        bundle.putString("fromPdp", fromV);
        final Fragment fragment = Fragment.instantiate(AppContext.getInstance().getContext(), PdpGIDFragment.class.getName());
        screen.showFragmentAnimation(fragment, "PdpGIDFragment", true, bundle);
        if (saveSearch) {
            addHistoric(suggestionSave);
        }
    }

    /**
     * Checks the black list, then requests product details with the SKU from setPlpSkuid; the
     * reply goes to pdpListenerLogic, keyed by the product id.
     */
    private void goToPdp(final String product, final Boolean isHybrid) {
        //Check Black List
        for (String productID : FirebaseManager.getInstance().getProductsBlackList()) {
            if (productID.equalsIgnoreCase(product)) {
                ScreenManager.getInstance().forceGoToHome();
                return;
            }
        }
        final ProductDetailsParams params = new ProductDetailsParams();
        params.setProductId(product);
        params.setHybridProduct(isHybrid);
        params.setSkuId(plpSkuid);
        WebServicesManager.getInstance().requestProductDetail(pdpListenerLogic(product), params);
    }

    /**
     * Product lookup for a collection modal. saveSearch is cleared so the result is not written to
     * history, and a loader is shown in the fragment container. The reply goes to
     * pdpListenerLogicCollections with the collection id; unlike goToPdp, no SKU is sent.
     */
    public void goToPdpCollections(final String product, final String collectionId, final Boolean isHybrid) {
        saveSearch = false;
        try {
            screen.showProgressDialog("", R.id.fragment_container);
        } catch (Exception e) {
        }
        //Check Black List
        for (String productID : FirebaseManager.getInstance().getProductsBlackList()) {
            if (productID.equalsIgnoreCase(product)) {
                ScreenManager.getInstance().forceGoToHome();
                return;
            }
        }

        final ProductDetailsParams params = new ProductDetailsParams();
        params.setProductId(product);
        params.setHybridProduct(isHybrid);
        WebServicesManager.getInstance().requestProductDetail(pdpListenerLogicCollections(product, collectionId), params);
    }


    /**
     * Computes site-search tracking for a brand page when both a typed term and a suggestion
     * exist. It then requests the brand page with metadata headers and sets the search bar text as
     * soon as the request is sent.
     */
    private void goToBlp(final String category) {
        final SharedPreferences waysPdp = AppContext.getInstance().getContext().getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = waysPdp.edit();
        String suggestion = "";
        String suggestionText = "";

        // Without tracking, the search bar falls back to the bare label.
        if (suggestionSave != null && !TextUtils.isEmpty(suggestionSave.getLabel())) {
            suggestion = suggestionSave.getLabel();
        }
        if (originalSearchTerm != null && suggestionSave != null) {
            String searchKeyWord;
            String searchType;
            String position;
            if (waysPdp.getBoolean("isHistory", false)) {
                searchKeyWord = originalSearchTerm;
                position = String.valueOf(waysPdp.getInt("historyPosition", 0));
                if (!TextUtils.isEmpty(suggestionSave.getBreadCrumb()) && !suggestionSave.getBreadCrumb().equals("Todos los departamentos")) {
                    suggestionText = suggestionSave.getLabel() + " en " + suggestionSave.getBreadCrumb();
                } else if (!TextUtils.isEmpty(suggestionSave.getLabel())) {
                    suggestionText = suggestionSave.getLabel();
                }

                editor.putBoolean("isHistory", false);
                editor.apply();
                searchType = "Busqueda guardada";
            } else {
                // The search type defaults to "Busqueda con sugerencia"; a brand hit or no flag
                // resets it to "", which becomes "Busqueda con enter" below.
                searchType = "Busqueda con sugerencia";
                if (waysPdp.getBoolean("isSuggestion", false)) {
                    position = waysPdp.getString("searchTermsSelectedItemPosition", "");
                    searchKeyWord = originalSearchTerm;
                    if (suggestionSave != null) {
                        suggestion = setSuggestionText(suggestionSave.getLabel(), suggestionSave.getBreadCrumb());
                    }
                    editor.putBoolean("isSuggestion", false);
                    editor.apply();
                    suggestionText = suggestion;
                } else if (waysPdp.getBoolean("isSearchBrands", false)) {
                    position = waysPdp.getString("searchBrandsItemSelectedPosition", "");
                    searchKeyWord = originalSearchTerm;
                    suggestionText = setSuggestionText(suggestionSave.getLabel(), suggestionSave.getBreadCrumb());

                    editor.putString("searchBrandsItemSelectedPosition", "");
                    editor.putBoolean("isSearchBrands", false);
                    editor.apply();
                    searchType = "";
                } else if (waysPdp.getBoolean("isSearchTerms", false)) {
                    position = waysPdp.getString("searchTermsSelectedItemPosition", "");
                    searchKeyWord = originalSearchTerm;
                    suggestionText = setSuggestionText(suggestionSave.getLabel(), suggestionSave.getBreadCrumb());
                    editor.putBoolean("isSearchTerms", false);
                    editor.apply();
                } else {
                    // Without any flag, the label itself is tracked as the keyword, with no
                    // position.
                    if (!TextUtils.isEmpty(suggestionSave.getLabel())) {
                        searchKeyWord = suggestionSave.getLabel();
                    } else {
                        searchKeyWord = "";
                    }
                    searchType = "";
                    position = "";
                }
            }
            // Brand-store suggestions are tracked with the brand_store_of text in front, e.g. that
            // text + " " + "tenis en Deportes".
            String trackedSuggestion = "brandStores".equals(suggestionSave.getType())
                    ? AppContext.getInstance().getContext().getResources().getString(R.string.brand_store_of) + " " + suggestionText
                    : suggestionText;
            String productId = suggestionSave.getProductId();
            if (waysPdp.getBoolean("false", false)) {
                searchType = TrackingManager.cParamseterSearchOrigenBanner;
            } else if (searchType.isEmpty()) {
                searchType = "Busqueda con enter";
            }
            // The result label is "Búsqueda exitosa BLP" unless the keyword is exactly "Error
            // 404".
            TrackingManager.getInstance().trackSiteSearch(searchKeyWord, "", trackedSuggestion, position, productId, searchType, waysPdp.getBoolean("false", false) ? TrackingManager.cParamseterSearchOrigenBanner : TrackingManager.vTHead, !searchKeyWord.equals("Error 404") ? "Búsqueda exitosa BLP" : "Error 404");
            suggestion = suggestionText;
        }
        final BlpParams params = new BlpParams(category);
        // applyCLPRedirect decides whether the headers describe a "clp" or a "blp" page.
        String page = applyCLPRedirect ? "clp" : "blp";
        params.setHeaders(Utilities.getClientMetadataHeaders(page, null, "show"));
        WebServicesManager.getInstance().requestBlp(blpListenerLogic(category), params);
        // The search bar is set when the request is sent, not when the reply arrives.
        SearchBarModel.getInstance().setSearchSuggestion(suggestion);
    }

    /**
     * Stores the reply's null-page content where the null-search screen reads it, then opens
     * PlpNullSearchFragment with the server's original term, the origin and the whole reply.
     * Exceptions, for example from a missing plp state, are printed, and the screen is not shown.
     */
    private void goToNullSearch(final SearchDto dto) {
        try {
            final EndecaHomeDto contentNullError = new EndecaHomeDto();
            contentNullError.setHomePageContent(dto.getNullPageContent());
            AppContext.setNullSearchResponse(contentNullError);
            final Bundle bundle = new Bundle();
            final String searchString = dto.getPlpResults().getPlpState().getOriginalSearchTerm();
            bundle.putString("SEARCH_STRING", searchString != null ? searchString : "");
            bundle.putString("errorFrom", fromV);
            bundle.putSerializable("DATA", dto);
            bundle.putString("search_original_term", originalSearchTerm);
            screen.showFragmentAnimation(new PlpNullSearchFragment(), "PlpNullSearchFragment", true, bundle);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Like goToNullSearch, but stores the error-page content under "nf_404_response" and adds
     * errorDescription. The fromV parameter shadows the field, so errorFrom is the origin the
     * caller passed, and SEARCH_STRING is the typed term rather than searchString.
     */
    private void goTo404Landing(SearchDto dto, String searchString, String fromV, String errorDescription) {
        try {
            final EndecaHomeDto contentNullError = new EndecaHomeDto();
            contentNullError.setHomePageContent(dto.getErrorPageContent());
            AppContext.setContentResponse(contentNullError, "nf_404_response");
            final Bundle bundle = new Bundle();
            bundle.putString("SEARCH_STRING", originalSearchTerm);
            bundle.putString("errorFrom", fromV);
            bundle.putString("errorDescription", errorDescription);
            bundle.putSerializable("DATA", dto);
            bundle.putString("search_original_term", originalSearchTerm);
            screen.showFragmentAnimation(new PlpNullSearchFragment(), "PlpNullSearchFragment", true, bundle);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A status-0 reply goes to verifyResponsePdp; any other status, or a failure, leads to the
     * not-found suggestions. A DEEPLINK origin is relabelled as the URL-to-PDP origin first.
     * plpSkuid is cleared in both callbacks.
     */
    private AtgAdapterClientController.AtgAdapterClientListener pdpListenerLogic(String product) {
        return new AtgAdapterClientController.AtgAdapterClientListener() {
            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                if (atgAdapterDto.getStatus().getStatusCode() == 0) {
                    ProductDetailDto productDetailDto = (ProductDetailDto) atgAdapterDto;
                    verifyResponsePdp(productDetailDto, product);
                } else {
                    if (!TextUtils.isEmpty(fromV) && fromV.equals("DEEPLINK")) {
                        fromV = FROM_URL_TO_PDP;
                    }
                    get404Suggestions(fromV, Utilities.getString(R.string.msg_error_connection));
                }
                plpSkuid = "";
            }

            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                // verifyResponse with null only removes the loader.
                verifyResponse(null, product);
                if (!TextUtils.isEmpty(fromV) && fromV.equals("DEEPLINK")) {
                    fromV = "URL a PDP";
                } else {
                    // Home requests skip the alert, so a failed product from the home screen goes
                    // straight to the suggestions.
                    if (!isHomeRequest) {
                        isHomeRequest = false;
                        AppContext.getInstance().getCurrentActivity().showAlert(true, Utilities.getString(R.string.error), atgAdapterDto.getStatus().getErrorDescription());
                    }
                }
                get404Suggestions(fromV, atgAdapterDto.getStatus().getErrorDescription());
                plpSkuid = "";
            }
        };
    }

    /**
     * Like pdpListenerLogic but ends in verifyResponsePdpCollections. A non-zero status shows
     * suggestions under the URL-to-PDP origin, and a failed lookup from a DEEPLINK origin returns
     * home.
     */
    private AtgAdapterClientController.AtgAdapterClientListener pdpListenerLogicCollections(String product, String collectionId) {
        return new AtgAdapterClientController.AtgAdapterClientListener() {
            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                if (atgAdapterDto.getStatus().getStatusCode() == 0) {
                    ProductDetailDto productDetailDto = (ProductDetailDto) atgAdapterDto;
                    verifyResponsePdpCollections(productDetailDto, product, collectionId);
                } else {
                    get404Suggestions(FROM_URL_TO_PDP, Utilities.getString(R.string.msg_error_connection));
                }
            }

            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                verifyResponsePdpCollections(null, product, collectionId);
                if (!TextUtils.isEmpty(fromV) && fromV.equals("DEEPLINK")) {
                    screen.forceGoToHome();
                } else {
                    if (!isHomeRequest) {
                        isHomeRequest = false;
                        AppContext.getInstance().getCurrentActivity().showAlert(true, Utilities.getString(R.string.error), atgAdapterDto.getStatus().getErrorDescription());
                    }
                }
            }
        };
    }

    /**
     * searchString is the routing key handed to verifyResponse, either a plain term or
     * "label@categoryId". On status 0 the reply is routed first, and then its search-attribution
     * token, when non-empty, is stored under searchAttributionToken. A non-zero status goes to the
     * not-found suggestions.
     */
    public AtgAdapterClientController.AtgAdapterClientListener listenerLogic(final String searchString) {
        return new AtgAdapterClientController.AtgAdapterClientListener() {

            @Override
            public void onSuccessResponse(final AtgAdapterClient.Operation operation, final AtgAdapterDto atgAdapterDto) {
                if (atgAdapterDto.getStatus().getStatusCode() == 0) {

                    final SearchDto dto = (SearchDto) atgAdapterDto;
                    dto.getPageType();
                    verifyResponse(dto, searchString);

                    // getPlpResults is read without a null check after routing, so a status-0
                    // reply must include PLP results.
                    if (dto.getPlpResults().getMetadata() != null && dto.getPlpResults().getMetadata().getSearchAttributionToken() != null && !dto.getPlpResults().getMetadata().getSearchAttributionToken().isEmpty()) {
                        SharedPreferences preferences = AppContext.getInstance().getContext().getSharedPreferences("searchAttributionToken", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("searchAttributionToken", dto.getPlpResults().getMetadata().getSearchAttributionToken());
                        editor.apply();
                    }
                } else {
                    get404Suggestions(fromV, Utilities.getString(R.string.msg_error_connection));
                }
            }

            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                atgAdapterDto.getStatus().getErrorDescription();
                verifyResponse(null, searchString);
                // A failed search from a DEEPLINK origin shows the not-found suggestions; any
                // other origin removes the loader and gets an alert with the server's error text.
                if (!TextUtils.isEmpty(fromV) && fromV.equals("DEEPLINK")) {
                    get404Suggestions(fromV, atgAdapterDto.getStatus().getErrorDescription());
                } else {
                    ScreenManager.getInstance().deleteProgressDialog();
                    AppContext.getInstance().getCurrentActivity().showAlert(true, Utilities.getString(R.string.error), atgAdapterDto.getStatus().getErrorDescription());
                }
            }
        };
    }

    /**
     * Status 0 removes the loader, stores the category as last viewed and opens the brand page
     * when the reply has a targeter; without one, the reply's error text or the connection message
     * is shown as a notice. A non-zero status shows a connection-error alert. A failure removes
     * the loader and shows the not-found suggestions, printing any exception.
     */
    private AtgAdapterClientController.AtgAdapterClientListener blpListenerLogic(final String category) {
        return new AtgAdapterClientController.AtgAdapterClientListener() {
            @Override
            public void onSuccessResponse(final AtgAdapterClient.Operation operation, final AtgAdapterDto atgAdapterDto) {
                if (atgAdapterDto.getStatus().getStatusCode() == 0) {
                    ScreenManager.getInstance().deleteProgressDialog();
                    saveLastCategoryViewed(category);
                    final BlpDto blpDto = (BlpDto) atgAdapterDto;
                    if (blpDto.getTargeter() != null) {
                        verifyResponseBLP(blpDto.getTargeter(), category);
                    } else {
                        String error;
                        if (blpDto.getStatus().getErrorDescription() != null) {
                            error = blpDto.getStatus().getErrorDescription();
                        } else {
                            error = Utilities.getString(R.string.msg_error_connection);
                        }
                        AppContext.getInstance().getCurrentActivity().showAlert(true, Utilities.getString(R.string.aviso), error);

                    }
                } else {
                    AppContext.getInstance().getCurrentActivity().showAlert(true, Utilities.getString(R.string.error), Utilities.getString(R.string.msg_error_connection));

                }
            }

            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                try {
                    screen.deleteProgressDialog();
                    get404Suggestions(fromV, atgAdapterDto.getStatus().getErrorDescription());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Shows the BLP loader and builds the BlpFragment bundle from the converted model. Type-ahead
     * picks are written to history and labelled BLP_SEARCH with the origin, or with "Search-" plus
     * the label when no origin is set. A null blp shows nothing further.
     */
    private void verifyResponseBLP(Blp blp, final String category) {
        ScreenManager.getInstance().showProgressDialog(LoaderType.BLP);
        if (blp != null) {
            final BlpModel blpModel = BlpWrapper.convertToBlpModel(blp);
            final Bundle bundle = new Bundle();
            if (saveSearch) {
                addHistoric(suggestionSave);
                bundle.putString("BLP_SEARCH", TextUtils.isEmpty(fromV) ? "Search-" + suggestionSave.getLabel() : fromV);
            }
            bundle.putParcelable("BLP_MODEL", blpModel);
            bundle.putString("BLP_NAME", blp.getBlpName());
            bundle.putString("BLP_CAT", category);
            MainActivity mainActivity;
            if (AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
                mainActivity = ((MainActivity) AppContext.getInstance().getCurrentActivity());
            } else {
                mainActivity = new MainActivity();
            }
            if (mainActivity.getIsAppsFlyer()) {
                final MainActivity activity = mainActivity;
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    activity.setIsAppsFlyerLink(false);
                    screen.showFragmentAnimation(Fragment.instantiate(AppContext.getInstance().getContext(), BlpFragment.class.getName()), "blp", true, bundle);
                }, 5000);
            } else {
                mainActivity.setIsAppsFlyerLink(false);
                screen.showFragmentAnimation(Fragment.instantiate(AppContext.getInstance().getContext(), BlpFragment.class.getName()), "blp", true, bundle);
            }
        }

    }

    /**
     * Routes a search reply: the key is split first, then a server redirection takes precedence
     * over the page type. A null reply or a non-zero status only removes the loader.
     */
    private void verifyResponse(SearchDto dto, String product) {
        String startSearch = "";
        String pageType;
        // The key "label@categoryId" is split at "@": "tenis@cat123" gives startSearch "tenis" and
        // product "cat123". Keys without "@" stay as they are, with startSearch "".
        if (!TextUtils.isEmpty(product) && product.contains("@")) {
            String[] chunk = product.split("@");
            startSearch = chunk.length > 0 ? chunk[0] : "";
            product = chunk.length > 1 ? chunk[1] : "";
        }
        if (dto != null) {
            if (dto.getStatus().getStatusCode() == 0) {
                if (dto.getRedirection() != null) {
                    final Redirection redirection = dto.getRedirection();
                    final String redirect;
                    // A "home" key forces the home redirect whatever the redirection says.
                    if (product.equalsIgnoreCase("home")) {
                        redirect = "home";
                    } else if (redirection.getRedirectToWeb() != null && redirection.getRedirectToWeb()) {
                        if (redirection.getType().equals("web")) {
                            redirect = redirection.getType();
                        } else {
                            redirect = "web external";
                        }
                    } else {
                        redirect = redirection.getType();
                    }
                    // redireccion colección
                    if (("collection".equals(redirect))) {
                        goToPdpGID(redirection.getTo(), false);
                        // For DEEPLINK origins, each landing also sends a universal-link event
                        // naming the page kind and the key.
                        if (!TextUtils.isEmpty(fromV) && fromV.equals("DEEPLINK")) {
                            TrackingManager.getInstance().trackingUniversalLink("GROUPID", product);
                        }

                        // redireccion a comunidad MAC
                    } else if (("mac collection".equals(redirect))) {
                        goToPdpGID(redirection.getTo(), true);
                        if (!TextUtils.isEmpty(fromV) && fromV.equals("DEEPLINK")) {
                            TrackingManager.getInstance().trackingUniversalLink("GROUPID", product);
                        }
                        // redireccion BLP
                    } else if ("blp".equals(redirect)) {
                        // BLP redirects show the BLP loader and set the search bar to "label en
                        // breadcrumb" when the suggestion has both.
                        ScreenManager.getInstance().showProgressDialog(LoaderType.BLP);
                        if (suggestionSave != null && suggestionSave.getBreadCrumb() != null && suggestionSave.getLabel() != null) {
                            SearchBarModel.getInstance().setSearchSuggestion(suggestionSave.getLabel() + " en " + suggestionSave.getBreadCrumb());
                        }
                        goToBlp(redirection.getTo());
                        if (!TextUtils.isEmpty(fromV) && fromV.equals("DEEPLINK")) {
                            TrackingManager.getInstance().trackingUniversalLink("BLP", product);
                        }
                        // redireccion CLP
                    } else if ("clp".equals(redirect)) {
                        // A CLP redirect issues a new category search, whose reply comes back
                        // through listenerLogic into this method.
                        SearchParams params = new SearchParams();
                        params.setCategoryId(redirection.getTo());
                        params.setSkip(params.getSkip());
                        params.setNumberOfItemsperPage(40);
                        ScreenManager.getInstance().showProgressDialog(LoaderType.CLP);
                        WebServicesManager.getInstance().requestSearch(listenerLogic(redirection.getTo()), params);
                        if (!TextUtils.isEmpty(fromV) && fromV.equals("DEEPLINK")) {
                            TrackingManager.getInstance().trackingUniversalLink("CLP", product);
                        }
                        // redireccion PLP
                    } else if ("plp".equals(redirect)) {
                        // A PLP redirect forces a listing page on the redirection target, with its
                        // refinement when present and the stored store ids.
                        SearchParams params = new SearchParams();
                        if (!TextUtils.isEmpty(SelectedStore.getInstance().idNearbyStore)) {
                            params.setNearByStore(SelectedStore.getInstance().idNearbyStore);
                        }
                        if (!TextUtils.isEmpty(SelectedStore.getInstance().idFavoriteStore)) {
                            params.setFavoriteStore(SelectedStore.getInstance().idFavoriteStore);

                        }
                        params.setForcePlp(true);
                        params.setCategoryId(redirection.getTo());
                        if (redirection.getRefinement() != null) {
                            params.setRefinementOptions(redirection.getRefinement());
                        }
                        params.setSkip(params.getSkip());
                        params.setSortOption("");
                        params.setSearchString("");
                        params.setNumberOfItemsperPage(40);
                        params.setEncryptedFullUrl(params.getEncryptedFullUrl());

                        ScreenManager.getInstance().showProgressDialog(LoaderType.PLP);
                        WebServicesManager.getInstance().requestSearch(listenerLogic(redirection.getTo()), params);

                        // redireccion PDP
                    } else if ("pdp".equals(redirect)) {
                        goToPdp(redirection.getTo(), redirection.getHybrid() != null ? redirection.getHybrid() : false);
                        if (!TextUtils.isEmpty(fromV) && fromV.equals("DEEPLINK")) {
                            TrackingManager.getInstance().trackingUniversalLink("PDP", product);
                        }

                        // redireccion web
                    } else if ("web".equals(redirect)) {
                        // A non-empty target goes to redirectTo. Otherwise, a redirection URL
                        // containing /tienda/paginas/ opens the native static page, and any other
                        // URL opens the modal web view.
                        if (!Strings.isNullOrEmpty(redirection.getTo())) {
                            redirectTo(redirection);
                        } else if (!Strings.isNullOrEmpty(redirection.getRedirectionUrl())) {
                            if (redirection.getRedirectionUrl() != null && redirection.getRedirectionUrl().contains("/tienda/paginas/")) {
                                Bundle bundle = new Bundle();
                                String redirectionUrl = redirection.getRedirectionUrl();
                                String pageName = redirectionUrl.substring(redirectionUrl.lastIndexOf("/") + 1);
                                bundle.putString("staticPageKey", "/paginas/" + pageName);
                                bundle.putString("title", pageName);
                                bundle.putBoolean("navigationBar", true);
                                bundle.putBoolean("NEW_HEADER", true);
                                bundle.putString("fileName", pageName + ".html");
                                bundle.putString("pageKey", pageName);
                                ScreenManager.getInstance().showFragmentAnimation(WebViewNative.newInstance(), "WebView" + pageName + "Fragment", true, bundle);
                            } else {
                                new ModalWebViewNavigationActivity();
                                final Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), ModalWebViewNavigationActivity.class);
                                final Bundle bundle = new Bundle();
                                bundle.putString("url", redirection.getRedirectionUrl());
                                bundle.putBoolean("isFromRedirection", true);
                                bundle.putBoolean("NEW_HEADER", true);
                                intent.putExtras(bundle);
                                AppContext.getInstance().getCurrentActivity().startActivity(intent);
                                // The loader is shown again after the modal web view is started.
                                ScreenManager.getInstance().showProgressDialog("", R.id.fragment_container);
                            }

                        }
                        // redirección Home
                    } else if ("home".equals(redirect)) {
                        ScreenManager.getInstance().forceGoToHome();
                        if (!TextUtils.isEmpty(fromV) && fromV.equals("DEEPLINK")) {
                            TrackingManager.getInstance().trackingUniversalLink(TrackingManager.vHome, "");
                        }
                    } else if ("gift".equals(redirect)) {
                        goToGift(redirection.getTo());
                        // redirección externa
                    } else if ("web external".equals(redirect)) {
                        // The redirection URL, not the target, is opened outside the app.
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(redirection.getRedirectionUrl()));
                        screen.showWeb(intent);
                    }

                    //Redirecciones según view
                } else {
                    // A "home" key forces the home page; otherwise the server page type is used
                    // lower-cased, so getPageType must be non-null.
                    if (product != null && product.equalsIgnoreCase("home")) {
                        pageType = "home";
                    } else {
                        pageType = dto.getPageType().toLowerCase();
                    }
                    // Home Page View
                    if ("home".equals(pageType)) {
                        // Home pages remove the loader after switching.
                        ScreenManager.getInstance().forceGoToHome();
                        if (!TextUtils.isEmpty(fromV) && fromV.equals("DEEPLINK")) {
                            TrackingManager.getInstance().trackingUniversalLink(TrackingManager.vHome, "");
                        }
                        screen.deleteProgressDialog();
                        // BLP Page View
                    } else if ("blp".equals(pageType)) {
                        try {
                            screen.deleteProgressDialog();
                        } catch (Exception ignored) {
                        }
                        // A BLP page without BLP data only removes the loader.
                        if (dto.getBlpResults() != null && dto.getBlpResults().getBlp() != null) {
                            verifyResponseBLP(dto.getBlpResults().getBlp(), product);
                        } else {
                            ScreenManager.getInstance().deleteProgressDialog();
                        }
                    } else if (!"plp".equals(pageType) && dto.getNullSearch() || "clp".equals(pageType)) {
                        // Clp data
                        if ("clp".equals(pageType)) {
                            // The enclosing condition groups as (not "plp" and null search) or
                            // "clp", because && binds tighter than ||, so this block handles CLP
                            // pages and non-PLP null searches. A deep-linked CLP without CLP data
                            // goes to the not-found suggestions with the updated-URL origin.
                            if (!TextUtils.isEmpty(fromV) && fromV.equals("DEEPLINK") && dto.getClpResults() == null) {
                                get404Suggestions(FROM_UPDATE_URL, Utilities.getString(R.string.msg_error_connection));
                                screen.deleteProgressDialog();
                                return;
                            }
                            handleCLP(dto, product);

                            // Collections Group id
                        } else if ("collection".equals(pageType)) {
                            // Collection pages open the collection product modal with the
                            // redirection target and an empty collection id.
                            if (!TextUtils.isEmpty(fromV) && fromV.equals("DEEPLINK")) {
                                TrackingManager.getInstance().trackingUniversalLink("GROUPID", product);
                            }
                            goToPdpCollections(dto.getRedirection().getTo(), "", dto.getRedirection().getHybrid() != null ? dto.getRedirection().getHybrid() : false);

                        } else if ("blp".equals(pageType) && dto.getClpResults() != null) {
                            if (!TextUtils.isEmpty(fromV) && fromV.equals("DEEPLINK")) {
                                TrackingManager.getInstance().trackingUniversalLink("BLP", product);
                            }
                            goToBlp(dto.getRedirection().getTo());

                        } else if (dto.getNullSearch()) {
                            // A null search from the scanner while the scan screen is current is
                            // reported back to that screen through onSearchFailed(null); otherwise
                            // the null-search page opens.
                            if (!TextUtils.isEmpty(fromV) && fromV.equals("scanner") && AppContext.getInstance().getCurrentFragment() != null && AppContext.getInstance().getCurrentFragment() instanceof ScanBarcodeFragment) {
                                ((ScanBarcodeFragment) AppContext.getInstance().getCurrentFragment()).onSearchFailed(null);
                            } else {
                                goToNullSearch(dto);
                            }
                        } else {
                            // Remaining cases open the PLP with an empty category id and remove
                            // the loader.
                            goToPlp("", dto.getPlpResults(), dto.getSuggestions(), dto, startSearch, product);
                            screen.deleteProgressDialog();
                        }
                        // PLP Page View
                    } else if (dto.getPlpResults() == null) {
                        // With no PLP results at all, a scanner request records a failed scan, and
                        // the loader is removed.
                        if (isScanner) {
                            TrackingManager.getInstance().trackingObtainTypeaheadScanCodeBar(stringScanner, "", false);
                        }
                        try {
                            screen.deleteProgressDialog();
                        } catch (Exception ignored) {
                        }
                    } else if (dto.getPlpResults().getRecords().size() == 1) {
                        // A single result skips the listing and opens the product, or the group
                        // page for a "collection" or "mac collection" group. For type-ahead picks,
                        // "|" plus the primary text is appended to the origin.
                        if (saveSearch) {
                            fromV = fromV + "|" + AppContext.getInstance().getContext().getString(R.string.primary);
                        }

                        final PlpRecord record = (PlpRecord) dto.getPlpResults().getRecords().get(0);
                        if (record.getGroupType() != null && (record.getGroupType().equalsIgnoreCase("collection") || record.getGroupType().equalsIgnoreCase("mac collection"))) {
                            goToPdpGID(record.getProductId(), record.getGroupType().equalsIgnoreCase("mac collection"));
                            if (!TextUtils.isEmpty(fromV) && fromV.equals("DEEPLINK")) {
                                TrackingManager.getInstance().trackingUniversalLink("GROUPID", product);
                            }
                        } else {
                            // Tracking here depends on the isHistory flag, which is read but not
                            // cleared. A label equal to the product id is tracked as a direct hit.
                            // A suggestion without a category id tracks its label. A category
                            // suggestion tracks "label en breadcrumb" with its stored position.
                            final SharedPreferences waysPdp = AppContext.getInstance().getContext().getSharedPreferences("WaysToPDP", Context.MODE_PRIVATE);
                            boolean isHistory = waysPdp.getBoolean("isHistory", false);
                            if (suggestionSave != null && suggestionSave.getLabel() != null && suggestionSave.getLabel().equals(record.getProductId())) {
                                if (isHistory) {
                                    TrackingManager.getInstance().trackSiteSearch("", "1", suggestionSave.getLabel(), "", record.getProductId(), "N", "", "", "Búsqueda exitosa PDP");
                                    SearchBarModel.getInstance().setSearchSuggestion(suggestionSave.getLabel());
                                } else {
                                    TrackingManager.getInstance().trackSiteSearch(record.getProductId(), "1", "", "", record.getProductId(), "N", "", "", "Búsqueda exitosa PDP");
                                }
                            } else {
                                if (suggestionSave != null && TextUtils.isEmpty(suggestionSave.getCategoryId())) {
                                    TrackingManager.getInstance().trackSiteSearch(isHistory ? "" : suggestionSave.getLabel(), "1", isHistory ? suggestionSave.getLabel() : "", "", record.getProductId(), "N", "", "", "Búsqueda exitosa PDP");
                                    SearchBarModel.getInstance().setSearchSuggestion(suggestionSave.getLabel());

                                } else {
                                    // The position comes from historyPosition for history hits and
                                    // Position otherwise, defaulting to 1.
                                    String searchTerms = String.valueOf(waysPdp.getInt(isHistory ? "historyPosition" : "Position", 1));
                                    if (suggestionSave != null) {
                                        TrackingManager.getInstance().trackSiteSearch(isHistory ? "" : suggestionSave.getLabel(), "1", suggestionSave.getLabel() + " en " + suggestionSave.getBreadCrumb(), searchTerms, "", "N", "", "", "Búsqueda exitosa PDP");
                                        SearchBarModel.getInstance().setSearchSuggestion(suggestionSave.getLabel() + " en " + suggestionSave.getBreadCrumb());
                                    }
                                }
                            }

                            goToPdp(record.getProductId(), record.getHybrid() != null ? record.getHybrid() : false);
                            if (!TextUtils.isEmpty(fromV) && fromV.equals("DEEPLINK")) {
                                TrackingManager.getInstance().trackingUniversalLink("PDP", product);
                            }
                        }
                        // Scanner requests also record a successful scan and a site search whose
                        // wording depends on whether selection is "Camara".
                        if (isScanner) {
                            TrackingManager.getInstance().trackingObtainTypeaheadScanCodeBar(stringScanner, record.getProductId(), true);
                            String searchOrigin;
                            if (selection != null && selection.equals("Camara")) {
                                searchOrigin = "Busqueda con escaner camara";
                            } else {
                                searchOrigin = "Busqueda con escaner escrito";
                            }
                            TrackingManager.getInstance().trackSiteSearch(stringScanner, "1", "", "", "", searchOrigin, search_origen, "Búsqueda exitosa PDP", "");
                        }
                    } else {
                        // Scanner requests with several or zero results record the scan outcome.
                        // selection is read here, so a scanner request must supply it.
                        if (isScanner && dto.getPlpResults().getRecords().size() > 1) {
                            TrackingManager.getInstance().trackingObtainTypeaheadScanCodeBar(stringScanner, "plp", true);
                            TrackingManager.getInstance().trackSiteSearch(stringScanner, "1", "", "", "", selection.equals("Camara") ? "Busqueda con escaner camara" : "Busqueda con escaner escrito", search_origen, "plp", "");
                        } else if (isScanner && dto.getPlpResults().getRecords().size() == 0) {
                            TrackingManager.getInstance().trackingObtainTypeaheadScanCodeBar(stringScanner, "", false);
                            TrackingManager.getInstance().trackSiteSearch(stringScanner, "1", "", "", "", selection.equals("Camara") ? "Busqueda con escaner camara" : "Busqueda con escaner escrito", search_origen, "No encontramos el producto", "");

                        }
                        // The origin for GroupByTagger.trackSearchEvent is NAVIGATION for an
                        // empty, "clp" or "Menu_Departamentos" origin. Any other origin gives SAYT
                        // when the key is non-empty and SEARCH otherwise. Example: origin "search"
                        // with key "tenis@" splits to product "", so the origin is SEARCH.
                        AutoSearchEvent.Origin origin = AutoSearchEvent.Origin.NAVIGATION;
                        if (!TextUtils.isEmpty(fromV) && !fromV.equals("clp") && !fromV.equals("Menu_Departamentos")) {
                            origin = !TextUtils.isEmpty(product) ? AutoSearchEvent.Origin.SAYT : AutoSearchEvent.Origin.SEARCH;
                        }

                        // Page Null Search
                        if (dto.getNullSearch()) {
                            // A null search opens the null-search page even when records exist.
                            goToNullSearch(dto);
                            screen.deleteProgressDialog();
                        } else {
                            // A reply without plp state opens the PLP without the search event.
                            if (dto.getPlpResults() == null || dto.getPlpResults().getPlpState() == null) {
                                goToPlp("", dto.getPlpResults(), dto.getSuggestions(), dto, startSearch, product);
                                screen.deleteProgressDialog();
                                return;
                            }
                            GroupByTagger.getInstance().trackSearchEvent(origin, dto.getPlpResults().getPlpState().getId(),
                                    dto.getPlpResults().getPlpState().getArea());

                            // When records are present, the PLP opens under the state's category
                            // id; an empty list shows the not-found suggestions with the not-found
                            // message.
                            if (!dto.getPlpResults().getRecords().isEmpty()) {
                                goToPlp(dto.getPlpResults().getPlpState().getCategoryId(), dto.getPlpResults(), dto.getSuggestions(), dto, startSearch, product);
                            } else {
                                get404Suggestions(fromV, Utilities.getString(R.string.message_404_notfound));
                            }

                            if (!TextUtils.isEmpty(fromV) && fromV.equals("DEEPLINK")) {
                                TrackingManager.getInstance().trackingUniversalLink("PLP", product);
                            }
                        }
                    }

                }
            } else {
                screen.deleteProgressDialog();
            }

        } else {
            screen.deleteProgressDialog();
        }
    }

    /**
     * Targets FACTURA, MICREDITO and TIEMPOAIRE, compared ignoring case, open the invoice, credit
     * tab and air-time screens. Any other target is opened outside the app through ACTION_VIEW,
     * and failures there are ignored. The loader is removed after every branch.
     */
    public void redirectTo(final Redirection redirection) {
        if (redirection.getTo().equalsIgnoreCase("FACTURA")) {
            ScreenManager.getInstance().goToInvoiceFragment(null);
            // After the invoice screen opens, the current fragment's interaction listener receives
            // "interactionShowMainMenu" with false.
            AppContext.getInstance().getCurrentFragment().getInteractionListener().onFragmentInteraction("interactionShowMainMenu", false);
        } else if (redirection.getTo().equalsIgnoreCase("MICREDITO")) {
            ScreenManager.getInstance().forceGoToTabCredit(false);
        } else if (redirection.getTo().equalsIgnoreCase("TIEMPOAIRE")) {
            final Step0SelectNumbersAirTimeFragment fragment = new Step0SelectNumbersAirTimeFragment();
            ScreenManager.getInstance().showFragmentAnimation(fragment, "air time");
        } else {
            try {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(redirection.getTo()));
                screen.showWeb(intent);
            } catch (Exception ignored) {
            }
        }
        ScreenManager.getInstance().deleteProgressDialog();
    }

    /**
     * Asks the server for not-found suggestions with 40 records, the login state and the visitor
     * id. Only a status-0 errorSugestion reply with error search "404", or a null search, is used:
     * error-page content opens the 404 landing, and otherwise the suggestions open as a PLP. from
     * and description reach only the 404 landing.
     */
    public void get404Suggestions(final String from, final String description) {
        final ErrorParams errorParams = new ErrorParams();
        errorParams.setNumOfRecs(40);
        errorParams.setLoggedIn(AppContext.getInstance().isLoggedIn());
        errorParams.setVisitorid(GroupByTagger.getVisitorID());

        WebServicesManager.getInstance().request404Error(new AtgAdapterClientController.AtgAdapterClientListener() {
            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                if (atgAdapterDto.getStatus().getStatusCode() == 0) {
                    final AtgAdapterClient.Operation operation_404Search = AtgAdapterClient.Operation.errorSugestion;
                    if (operation.equals(operation_404Search)) {

                        final SearchDto dto = (SearchDto) atgAdapterDto;
                        if (dto.getErrorSearch().equals("404") || dto.getNullSearch()) {
                            if (dto.getErrorPageContent() != null) {
                                goTo404Landing(dto, "", from, description);
                            } else {
                                goToPlp("", dto.getPlpResults(), dto.getSuggestions(), dto, "", "");
                            }
                        }

                    }
                }
            }

            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                atgAdapterDto.getStatus().getErrorDescription();
            }
        }, errorParams);
    }

    /**
     * True when the CLP results, their category id or that id's text is missing; a category id of
     * "" counts as invalid.
     */
    private boolean isCategoryIdInvalid(SearchDto dto) {
        return dto.getClpResults() == null || dto.getClpResults().getCategoryId() == null || TextUtils.isEmpty(dto.getClpResults().getCategoryId());
    }

    /**
     * A missing CLP result shows an error alert whose OK button removes the loader again.
     * Otherwise the CLP opens with its category id, or "" when that id is invalid.
     */
    private void handleCLP(SearchDto dto, String product) {
        if (!TextUtils.isEmpty(fromV) && fromV.equals("DEEPLINK")) {
            TrackingManager.getInstance().trackingUniversalLink("CLP", product);
        }
        final Bundle bundle = new Bundle();
        bundle.putString("fromPdp", "clp");
        if (dto.getClpResults() == null) {
            ScreenManager.getInstance().deleteProgressDialog();
            AppContext.getInstance().getCurrentActivity().showAlert(true, Utilities.getString(R.string.error), Utilities.getString(R.string.msg_error_connection), AppContext.getInstance().getContext().getString(R.string.alert_default_ok_text), (dialog, which) -> {
                try {
                    screen.deleteProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } else {
            String categoryId = isCategoryIdInvalid(dto) ? "" : dto.getClpResults().getCategoryId();
            goToClp(categoryId, dto.getClpResults());
        }
    }

    /**
     * On success, stores the product as last viewed (signed-in users only) and its first-level
     * parent as the last category, and writes history for type-ahead picks. It then shows the PDP
     * with the reply as Gson JSON and sends an Analytics screen view with a detail action and one
     * impression per recommended item.
     */
    private void verifyResponsePdp(final ProductDetailDto dto, final String product) {
        if (dto != null) {
            final int responseStatus = dto.getStatus().getStatusCode();
            if (responseStatus == AtgAdapterDto.SupportedStatus.Success.getStatusCode()) {
                saveLastPdpViewed(dto.getProductInfo().getProductId());
                saveLastCategoryViewed(dto.getProductInfo().getFirstLevelParent());

                if (saveSearch) addHistoric(suggestionSave);
                try {

                    ScreenManager.getInstance().showProgressDialog(LoaderType.PDP);
                    final PdpFragment pdpFragment = new PdpFragment();
                    final Bundle bundle = new Bundle();
                    final Gson gson = new Gson();

                    bundle.putString("productId", product);
                    bundle.putString("productData", gson.toJson(dto));
                    bundle.putBoolean("fromScanner", isScanner);
                    // "notification" and "DEEPLINK" origins become "campaña" before reaching the
                    // PDP.
                    if (!TextUtils.isEmpty(fromV)) {
                        if (fromV.equalsIgnoreCase("notification") || fromV.equalsIgnoreCase("DEEPLINK")) {
                            fromV = "campaña";
                        }
                    }
                    bundle.putString("fromPdp", fromV);
                    pdpFragment.setArguments(bundle);
                    MainActivity mainActivity;
                    if (AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
                        mainActivity = ((MainActivity) AppContext.getInstance().getCurrentActivity());
                    } else {
                        mainActivity = new MainActivity();
                    }
                    if (mainActivity.getIsAppsFlyer()) {
                        final MainActivity main = mainActivity;
                        // new Handler() with no argument binds to the looper of the thread running
                        // this code, unlike the main-looper handlers used elsewhere; the delay is
                        // the same 5000 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                main.setIsAppsFlyerLink(false);
                                screen.showFragmentAnimation(pdpFragment, "pdp", true, null);
                            }
                        }, 5000);
                    } else {
                        mainActivity.setIsAppsFlyerLink(false);
                        screen.showFragmentAnimation(pdpFragment, "pdp", true, null);
                    }

                } catch (Exception ignored) {
                }
                // position numbers the impressions from 1 in list order, so three recommendations
                // get positions 1, 2 and 3.
                int position = 0;
                // Missing product fields are sent as "", and the brand is "".
                final Product product1 = new Product()
                        .setId(!TextUtils.isEmpty(dto.getProductInfo().getProductId()) ? dto.getProductInfo().getProductId() : "")
                        .setName(!TextUtils.isEmpty(dto.getProductInfo().getDisplayName()) ? dto.getProductInfo().getDisplayName() : "")
                        .setCategory(!TextUtils.isEmpty(dto.getProductInfo().getFirstLevelParent()) ? dto.getProductInfo().getFirstLevelParent() : "")
                        .setBrand("")
                        .setVariant(!TextUtils.isEmpty(dto.getProductInfo().getDefaultSkuId()) ? dto.getProductInfo().getDefaultSkuId() : "");

                final ProductAction productAction = new ProductAction(ProductAction.ACTION_DETAIL);

                final HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder().addProduct(product1).setProductAction(productAction);
                if (dto.getRecommendations() != null && dto.getRecommendations().getRecommendedItems() != null) {
                    for (RecommendedItem item : dto.getRecommendations().getRecommendedItems()) {
                        position++;
                        builder.addImpression(new Product()
                                .setId(!TextUtils.isEmpty(item.getProductId()) ? item.getProductId() : "")
                                .setName(!TextUtils.isEmpty(item.getDisplayName()) ? item.getDisplayName() : "")
                                .setCategory(!TextUtils.isEmpty(dto.getProductInfo().getFirstLevelParent()) ? dto.getProductInfo().getFirstLevelParent() : "")
                                .setBrand("")
                                .setPosition(position), TrackingManager.gaProductRecommendation);
                    }

                }
                // The tracker's screen name is set before sending, so the hit carries the product
                // detail screen name.
                final Tracker pdpViewTracker = TrackingManager.getInstance().getGoogleAnalyticsTracker();
                pdpViewTracker.setScreenName(TrackingManager.gaProductDetailScreen);
                pdpViewTracker.send(builder.build());
            } else {
                try {
                    screen.deleteProgressDialog();
                } catch (Exception ignored) {
                }
            }
        } else {
            try {
                screen.deleteProgressDialog();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * On success, stores the last viewed product and category, removes the loader and starts
     * ModalCollectionPdpActivity with the product JSON, collections true and the collection id.
     * History is written before the activity starts, and any other outcome only removes the
     * loader.
     */
    private void verifyResponsePdpCollections(final ProductDetailDto dto, final String product,
                                              final String idCollection) {
        if (dto != null) {
            final int responseStatus = dto.getStatus().getStatusCode();
            if (responseStatus == AtgAdapterDto.SupportedStatus.Success.getStatusCode()) {
                saveLastPdpViewed(dto.getProductInfo().getProductId());
                saveLastCategoryViewed(dto.getProductInfo().getFirstLevelParent());
                try {
                    screen.deleteProgressDialog();
                } catch (Exception ignored) {
                }
                new ModalCollectionPdpActivity();
                final Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), ModalCollectionPdpActivity.class);
                final Bundle bundle = new Bundle();
                final Gson gson = new Gson();
                bundle.putString("productId", product);
                bundle.putString("productData", gson.toJson(dto));
                bundle.putBoolean("collections", true);
                bundle.putString("idCollection", idCollection);
                intent.putExtras(bundle);
                if (saveSearch) addHistoric(suggestionSave);
                AppContext.getInstance().getCurrentActivity().startActivity(intent);
            } else {
                try {
                    screen.deleteProgressDialog();
                } catch (Exception ignored) {
                }
            }
        } else {
            try {
                screen.deleteProgressDialog();
            } catch (Exception ignored) {
            }
        }
    }


    /**
     * Puts the label in the search bar and appends the suggestion to the Historic JSON list.
     * Entries count as equal only when their whole Gson JSON matches, so two picks that differ in
     * any field are both kept.
     */
    private void addHistoric(final TypeAheadSuggestions model) {
        ScreenManager.getInstance().textSearchBar(model.getLabel());
        final SharedPreferences routePref = AppContext.getInstance().getContext().getSharedPreferences("Historic", Context.MODE_PRIVATE);
        String json = routePref.getString("Historic", null);
        List<TypeAheadSuggestions> historyList;
        final Gson gson = new Gson();
        if (json != null) {
            historyList = gson.fromJson(json, new TypeToken<List<TypeAheadSuggestions>>() {
            }.getType());
            final String modelSave = gson.toJson(model, TypeAheadSuggestions.class);
            Boolean findVal = false;
            int pos = 0;
            // Only the first match is removed, so the repeated search ends up last.
            for (int i = 0; i < historyList.size(); i++) {
                String found = gson.toJson(historyList.get(i), TypeAheadSuggestions.class);
                String saveT = modelSave;
                if (found.equals(saveT)) {
                    findVal = true;
                    pos = i;
                    break;
                }
            }

            // A repeated search is moved to the end of the list
            if (findVal) {
                historyList.remove(pos);
            }
        } else {
            historyList = new ArrayList<>();
        }
        historyList.add(model);

        // The list is capped at 10 by dropping index 0, the oldest entry. Example: 10 entries plus
        // a new one gives 11, and the first is removed, leaving 10; a repeat keeps the size
        // unchanged.
        if (historyList.size() > 10) {
            historyList.remove(0);
        }
        final String jsonFinal = gson.toJson(historyList);
        final SharedPreferences.Editor routePrefsEditor = routePref.edit();
        routePrefsEditor.putString("Historic", jsonFinal);
        // commit writes synchronously, so a read of Historic right after this sees the new list.
        routePrefsEditor.commit();
    }

    /**
     * Removes the first entry whose Gson JSON equals the given suggestion; with no stored list, it
     * writes an empty list.
     */
    protected void deleteHistoric(final TypeAheadSuggestions model) {
        final SharedPreferences routePref = AppContext.getInstance().getContext().getSharedPreferences("Historic", Context.MODE_PRIVATE);
        String json = routePref.getString("Historic", null);
        List<TypeAheadSuggestions> historyList;
        final Gson gson = new Gson();
        if (json != null) {
            historyList = gson.fromJson(json, new TypeToken<List<TypeAheadSuggestions>>() {
            }.getType());
            final String modelSave = gson.toJson(model, TypeAheadSuggestions.class);
            Boolean findVal = false;
            int pos = 0;
            for (int i = 0; i < historyList.size(); i++) {
                TypeAheadSuggestions item = historyList.get(i);
                String found = gson.toJson(item, TypeAheadSuggestions.class);
                String saveT = modelSave;
                if (found.equals(saveT)) {
                    findVal = true;
                    pos = i;
                    break;
                }
            }
            if (findVal) {
                historyList.remove(pos);
            }
        } else {
            historyList = new ArrayList<>();
        }
        final String jsonFinal = gson.toJson(historyList);
        final SharedPreferences.Editor routePrefsEditor = routePref.edit();
        routePrefsEditor.putString("Historic", jsonFinal);
        routePrefsEditor.commit();
    }

    /**
     * Overwrites the single stored category id; a null id or a signed-out user changes nothing.
     */
    private void saveLastCategoryViewed(String catId) {
        if (catId != null) {
            if (AppContext.getInstance().isLoggedIn()) {
                SharedPreferences categoryViewedPrefs = AppContext.getInstance().getContext().getSharedPreferences("CATEGORY_VIEWED", Context.MODE_PRIVATE);
                final SharedPreferences.Editor routePrefsEditor = categoryViewedPrefs.edit();
                routePrefsEditor.putString("CATEGORY_VIEWED", catId);
                routePrefsEditor.commit();
            }
        }
    }

    /**
     * Returns the stored category id, or null when none was saved.
     */
    protected String getLastCategoryViewed() {
        SharedPreferences categoryViewedPrefs = AppContext.getInstance().getContext().getSharedPreferences("CATEGORY_VIEWED", Context.MODE_PRIVATE);
        String categoryId = null;
        categoryId = categoryViewedPrefs.getString("CATEGORY_VIEWED", null);

        return categoryId;
    }


    /**
     * Keeps a comma-separated list of up to 12 product ids, oldest first, for signed-in users and
     * non-empty ids. An id already present is moved to the end.
     */
    public void saveLastPdpViewed(String productId) {

        if (AppContext.getInstance().isLoggedIn() && !TextUtils.isEmpty(productId)) {

            final SharedPreferences routePref = AppContext.getInstance().getContext().getSharedPreferences("PDPViewed", Context.MODE_PRIVATE);
            final SharedPreferences.Editor routePrefsEditor = routePref.edit();
            List<String> recentlyViewedProducts = getRecentlyViewedProducts();

            for (int i = 0; i < recentlyViewedProducts.size(); i++) {
                if (recentlyViewedProducts.get(i).equals(productId)) {
                    recentlyViewedProducts.remove(i);
                    break;
                }
            }

            recentlyViewedProducts.add(productId);

            // With one id, the plain id is stored, which getRecentlyViewedProducts reads back as a
            // one-element list.
            if (recentlyViewedProducts.size() == 1) {

                routePrefsEditor.putString("PDPViewed", productId);
                routePrefsEditor.commit();

            } else if (recentlyViewedProducts.size() > 12) {
                // Keep only the 12 most recent products
                List<String> newRecentlyViewed = new ArrayList<>();
                // Walks from the end to keep the 12 newest ids, then reverses them to restore
                // oldest-first order. Example: A..L stored and M viewed gives 13 ids, and B..M are
                // kept.
                int index = 0;
                for (int i = (recentlyViewedProducts.size() - 1); i >= 0; i--) {
                    if (index < 12) {
                        newRecentlyViewed.add(recentlyViewedProducts.get(i));
                        index = index + 1;
                    } else {
                        break;
                    }
                }

                Collections.reverse(newRecentlyViewed);
                String productListStringValue = TextUtils.join(",", newRecentlyViewed);
                routePrefsEditor.putString("PDPViewed", productListStringValue);
                routePrefsEditor.commit();

            } else {
                // Up to 12 ids are joined with commas, so [A, B] becomes "A,B".
                String productListStringValue = TextUtils.join(",", recentlyViewedProducts);
                routePrefsEditor.putString("PDPViewed", productListStringValue);
                routePrefsEditor.commit();
            }
        }

    }

    /**
     * Reads PDPViewed back as a mutable list: "A,B" gives [A, B] and "A" gives [A]. Empty parts,
     * as in "A,,B", or a stored "" are dropped, and no stored value gives an empty list.
     */
    protected ArrayList<String> getRecentlyViewedProducts() {
        SharedPreferences recentlyViewedPrefs = AppContext.getInstance().getContext().getSharedPreferences("PDPViewed", Context.MODE_PRIVATE);
        String pdps = null;
        pdps = recentlyViewedPrefs.getString("PDPViewed", null);
        ArrayList<String> productIds = new ArrayList<String>();
        if (pdps != null) {
            if (pdps.contains(",")) {
                productIds = new ArrayList<String>(Arrays.asList(pdps.split(",")));
            } else {
                productIds.add(pdps);
            }
            // remove empty entries
            Iterator<String> iter = productIds.iterator();
            while (iter.hasNext()) {
                if (iter.next().equalsIgnoreCase("")) {
                    iter.remove();
                }
            }
        }

        return productIds;
    }

    /**
     * Stores the address under ADDRESS_ACTUAL; a null address is ignored.
     */
    public void saveLastAddressTemporal(String address) {
        if (address != null) {
            SharedPreferences addressActualPrefs = AppContext.getInstance().getContext().getSharedPreferences("ADDRESS_ACTUAL", Context.MODE_PRIVATE);
            final SharedPreferences.Editor routePrefsEditor = addressActualPrefs.edit();
            routePrefsEditor.putString("ADDRESS_ACTUAL", address);
            routePrefsEditor.commit();
        }
    }

    protected void deleteAddressTemporal() {
        SharedPreferences addressActualPrefs = AppContext.getInstance().getContext().getSharedPreferences("ADDRESS_ACTUAL", Context.MODE_PRIVATE);
        final SharedPreferences.Editor routePrefsEditor = addressActualPrefs.edit();
        // Putting null into a SharedPreferences editor removes the key.
        routePrefsEditor.putString("ADDRESS_ACTUAL", null);
        routePrefsEditor.commit();
    }

    /**
     * Opens gift-registry screens and dialogs by key, passing the bundle on. Dialogs are shown on
     * the current activity's support fragment manager, and unknown keys do nothing.
     */
    public void requestGoTo(Bundle bundle, String to, String bundleVersion) {
        switch (to) {
            case "giftregistry": {
                screen.showAddFragmentTab(new GiftRegistryFiltersFragment(), "GiftRegistryFiltersFragment", true, bundle);
                break;
            }
            case "lis_guest_groups": {
                new GroupsOfGuestsFragment().setArguments(bundle);
                screen.showFragmentAnimation(new GroupsOfGuestsFragment(), "GroupsOfGuestsFragment", true, bundle);
                break;
            }
            case "add_edit_table": {
                final AddOrEditTableDialog dialogFragment = new AddOrEditTableDialog();
                dialogFragment.setArguments(bundle);
                dialogFragment.show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), "AddOrEditTableDialog");
                break;
            }
            case "select_group": {
                new SelectGroupAndCreateDialog().show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), "SelectGroupAndCreateDialog");
                break;
            }
            case "filter_group": {
                screen.showFragmentAnimation(new FilterGroupFragment(), "FilterGroupFragment", true, bundle);
                break;
            }
            case "import_dialog": {
                new ImportGuestDialog().show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), "ImportGuestDialog");
                break;
            }
            case "guest_edit": {
                screen.showFragmentAnimation(new AddAndEditNewGuestFragment(), "AddAndEditNewGuestFragment", true, bundle);
                break;
            }
            case "filter_age": {
                screen.showFragmentAnimation(new FilterAgeFragment(), "FilterAgeFragment", true, bundle);
                break;
            }
            case "add_guest_table": {
                screen.showFragmentAnimation(new GuestListWithoutTableFragment(), "GuestListWithoutTableFragment", true, bundle);
                break;
            }
            case "notification_guest": {
                final GuestNotificationsDialog dialogFragment = new GuestNotificationsDialog();
                dialogFragment.setArguments(bundle);
                dialogFragment.show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), "GuestNotificationsDialog");
                break;
            }
            case "acompanist_edit": {
                new AddAndEditNewGuestDialog().show(AppContext.getInstance().getCurrentActivity().getSupportFragmentManager(), "AddAndEditNewGuestDialog");
                break;
            }
            case "delivery_preferences": {
                screen.showFragmentAnimation(new GiftDeliveryPreferencesFragment(), "GiftDeliveryPreferencesFragment", true, bundle);
                break;
            }
            case "gift_filter_manager": {
                screen.showFragmentAnimation(new GiftManagerFilterFragment(), "GiftManagerFilterFragment", true, bundle);
                break;
            }
            case "edit_table_guest": {
                screen.showFragmentAnimation(EditTableGuestFragment.newInstance(), "EditTableGuestFragment", true, bundle);
                break;
            }
            case "guest_list_principal": {
                screen.showFragmentAnimation(new GuestListPrincipalScreenFragment(), "GuestListPrincipalScreenFragment", true, bundle);
                break;
            }
            case "default_list": {
                screen.showFragmentAnimation(new DefaultListFragment(), "DefaultListFragment", true, null);
                break;
            }
            case "update_event": {
                screen.showFragmentAnimation(UpdateEventDataFragment.newInstance(bundle), "UpdateEventDataFragment", true, bundle);
                break;
            }
            case "result_search_gift_registry": {
                screen.showFragmentAnimation(new ResultsSearchGiftRegistryFragment(), "GiftRegistryFragment", true, bundle);
                break;
            }
            case "selectGiftTable": {
                // The gift-table picker needs a keyTo entry. It is registered as the current
                // fragment, then added over the container's existing fragment with custom
                // animations and the back-stack name "SelectGiftTableFragment".
                if (bundle != null && bundle.containsKey("keyTo")) {
                    screen.deleteProgressDialog();
                    final SelectGiftTableFragment selectGiftTableFragment = new SelectGiftTableFragment();
                    AppContext.getInstance().setCurrentFragment(selectGiftTableFragment);
                    selectGiftTableFragment.setArguments(bundle);
                    AppContext.getInstance().getCurrentActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.push_in, R.anim.push_out, R.anim.pop_in, R.anim.pop_out)
                            .add(R.id.fragment_container, selectGiftTableFragment)
                            .addToBackStack("SelectGiftTableFragment")
                            .commit();
                }
                break;
            }
            case "filter_assistance": {
                screen.showFragmentAnimation(new FilterAssistanceFragment(), "FilterAssistanceFragment", true, bundle);
                break;
            }
            case "gift_create_table": {
                screen.showFragmentAnimation(new GiftRegistrySelect1Fragment(), "GiftRegistrySelect1Fragment", true, bundle);
                break;
            }
            case "gitf_info_event": {
                final Fragment infoEventFragment = new InfoEventFragment();
                infoEventFragment.setArguments(bundle);
                screen.showFragmentAnimation(infoEventFragment, "InfoEventFragment", true, bundle);
                break;
            }
            case "search_guest": {
                screen.showFragmentAnimation(new SearchGuestFragment(), "SearchGuestFragment", true, bundle);
                break;
            }
            case "event_search_gift": {
                screen.showFragmentAnimation(new EventSearchGiftRegistryFragment(), "EventSearchGiftRegistryFragment", true, bundle);
                break;
            }
            case "gift_tools": {
                screen.showFragmentAnimation(new ToolForMyEventFragment(), "ToolForMyEventFragment", true, bundle);
                break;
            }
            case "guest_to_approve": {
                final Fragment fragment = new CompanionsToApproveFragment();
                fragment.setArguments(bundle);
                screen.showFragmentAnimation(fragment, "CompanionsToApproveFragment", true, bundle);
                break;
            }
            case "gift_other_table": {
                screen.showFragmentAnimation(new OtherGiftTableMenuFragment(), "OtherGiftTableMenuFragment", true, bundle);
                break;
            }
            case "default_detail_list": {
                screen.showFragmentAnimation(new DefaultListDetailFragment(), "DefaultListDetailFragment", true, bundle);
                break;
            }
            case "organizador_mesa": {
                screen.showFragmentAnimation(ManageTableFragment.newInstance(bundle), "ManageTableFragment", true, bundle);
                break;
            }
            case "gift_table_options": {
                screen.showFragmentAnimation(new GiftTableOptionFragment(), "GiftTableOptionFragment", true, bundle);
                break;
            }
            case "scanner": {
                screen.deleteProgressDialog();
                Bundle scannerBundle = new Bundle();
                // The scanner gets a new bundle holding the fixed keyType value instead of the
                // caller's bundle.
                scannerBundle.putInt("keyType", 99);
                screen.showFragmentAnimation(ScanBarcodeFragment.newInstance(scannerBundle), "ScanBarcodeFragment");
                break;
            }
            case "send_reminder": {
                screen.showFragmentAnimation(new ReminderSendingFragment(), "ReminderSendingFragment", true, bundle);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Needs both IDENTIFIER and GO_TO_FRAGMENT_GR in the bundle; otherwise nothing happens and no
     * loader appears. The user's events are fetched with the stored email and profile id and
     * cached in AppContext. The event whose id matches IDENTIFIER, ignoring case, is passed with
     * the action to verifyGoToDeepLinksGR.
     */
    public void requestGoToDeepLinksGR(Bundle dataBundle) {
        String eventIdValue = "";
        String actionValue = "";

        if (dataBundle != null && dataBundle.containsKey("IDENTIFIER")) {
            eventIdValue = dataBundle.getString("IDENTIFIER");
        }

        if (dataBundle != null && dataBundle.containsKey("GO_TO_FRAGMENT_GR")) {
            actionValue = dataBundle.getString("GO_TO_FRAGMENT_GR");
        }

        if (!TextUtils.isEmpty(eventIdValue) && !TextUtils.isEmpty(actionValue)) {
            screen.showProgressDialog("Recuperando Información", R.id.fragment_container);
            String profileID = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId);
            String email = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.EmailId);
            final String eventId = eventIdValue;
            final String action = actionValue;
            WebServicesManager.getInstance().requestGetUserEvents(email, profileID, new AtgAdapterClientController.AtgAdapterClientListener() {
                @Override
                public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                    if (atgAdapterDto != null) {
                        GetUserEventsDto response = (GetUserEventsDto) atgAdapterDto;
                        // The cached events are what the "milistaderegalos" branch of requestGoTo
                        // reads.
                        AppContext.setUserEvents(response);
                        int totalEvents = response.getTotalEvents() != null ? response.getTotalEvents() : 0;
                        EventInfoDto selectedEvent = null;
                        if (totalEvents > 0 && response.getEventList() != null) {
                            for (EventInfoDto event : response.getEventList()) {
                                // No match leaves the event null, and verifyGoToDeepLinksGR then
                                // shows the no-permission alert.
                                if (event.getEventId().equalsIgnoreCase(eventId)) {
                                    selectedEvent = event;
                                    break;
                                }
                            }
                        }
                        verifyGoToDeepLinksGR(action, selectedEvent);
                    } else {
                        verifyGoToDeepLinksGR(null, null);
                    }
                }

                @Override
                public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                    verifyGoToDeepLinksGR(null, null);
                }
            });
        }
    }

    /**
     * With an action and a matching event, returns early if a HomeAdminGiftRegistryFragment is
     * already in MainActivity's fragment list; otherwise it stores the event as selected and opens
     * the screen for the action. A null action or event removes the loader and shows the
     * no-permission alert.
     */
    private void verifyGoToDeepLinksGR(String destinity, EventInfoDto event) {

        if (destinity != null && event != null) {
            // Stop if the gift registry admin screen is already shown
            List<Fragment> allFragments = AppContext.getInstance().getCurrentActivity().getSupportFragmentManager().getFragments();
            if (allFragments != null && AppContext.getInstance().getCurrentActivity() instanceof MainActivity) {
                for (Fragment fragment : allFragments) {
                    if (fragment instanceof HomeAdminGiftRegistryFragment) {
                        try {
                            screen.deleteProgressDialog();
                        } catch (Exception e) {
                        }
                        return;
                    }
                }
            }
            AppContext.setSelectedEvent(event);
            // Unknown actions still store the selected event, but open nothing and leave the
            // loader in place.
            switch (destinity) {
                case "listadeinvitados":
                    try {
                        screen.deleteProgressDialog();
                    } catch (Exception e) {

                    }
                    // These calls use the bundle overload with a null bundle.
                    requestGoTo(null, "guest_list_principal", "DEEPLINK");
                    break;
                case "herramientasparamievento":
                    try {
                        screen.deleteProgressDialog();
                    } catch (Exception e) {

                    }
                    requestGoTo(null, "gift_tools", "DEEPLINK");
                    break;

                case "listaderegalos":
                    try {
                        screen.deleteProgressDialog();
                    } catch (Exception e) {

                    }
                    // An event suspended for time opens the suspended screen instead of the admin
                    // home; both are tagged "HomeAdminGiftRegistryFragment".
                    ScreenManager.getInstance().showFragmentAnimation((event.getEventStatus().equalsIgnoreCase(EventStatus.SuspendedForTime.getStatus())) ? SuspendedGiftRegistryFragment.newInstance() : new HomeAdminGiftRegistryFragment(), "HomeAdminGiftRegistryFragment");
                    break;

                case "gestiondemesa":
                    // Table management first fetches the table statistics and passes them under
                    // keyTablestatistics to the organizer screen; the loader is removed in both
                    // callbacks.
                    WebServicesManager.getInstance().requestGetTableStatistics(event.getEventId(), new AtgAdapterClientController.AtgAdapterClientListener() {
                        @Override
                        public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                            if (atgAdapterDto != null) {
                                TableStatisticsDto response = (TableStatisticsDto) atgAdapterDto;
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("keyTablestatistics", response.getTableStatistics());
                                requestGoTo(bundle, "organizador_mesa", "ToolForMyEventFragment");
                            }
                            try {
                                screen.deleteProgressDialog();
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto atgAdapterDto) {
                            try {
                                screen.deleteProgressDialog();
                            } catch (Exception e) {
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        } else {
            try {
                screen.deleteProgressDialog();
            } catch (Exception ignored) {
            }
            AppContext.getInstance().getCurrentActivity().showAlert(true, "", "No tienes permiso para ver este evento");
        }
    }

    /**
     * Joins the label and category with " en ": ("tenis", "Deportes") gives "tenis en Deportes",
     * ("tenis", null) gives "tenis", (null, "Deportes") gives "", and (null, null) returns null.
     */
    private String setSuggestionText(String suggestion, String category) {
        if (!Strings.isNullOrEmpty(suggestion) && !Strings.isNullOrEmpty(category)) {
            return suggestion + " en " + category;
        } else if (Strings.isNullOrEmpty(category)) {
            return suggestion;
        }
        return "";
    }

    /**
     * Remote flag that makes the "myorders" type open MyShoppingsFragment instead of
     * OrdersFragment.
     */
    private boolean isMyShoppingsEnable() {
        return FirebaseManager.getInstance().isMisComprasSBBEnabled();
    }

    /**
     * Sets the promotion id sent by later category "plp" requests; this class never clears it.
     */
    public void setIdPmr(String idPmr) {
        this.idPmr = idPmr;
    }
}
