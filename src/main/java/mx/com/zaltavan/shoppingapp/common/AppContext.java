/*
 * Holds process-wide app state in one lazily created singleton and wraps many named
 * SharedPreferences files that screens across the app read and write. In-memory fields carry
 * session details such as login status, user names, the current activity and fragment, checkout
 * choices and card-flow flags, and several getters return an empty string instead of user data
 * while loggedIn is false. Persistent values are written with Gson or as plain primitives, and
 * most readers fall back to null, an empty list or a default when data is missing or cannot be
 * parsed. These values include the abandoned-cart deadline, gift-registry events, custom sizes and
 * products, cached home responses, notification data and one-way tooltip and coupon flags. Helpers
 * that reach preferences through getContext() need setContext to have run first, while others go
 * through the ShoppingAppApplication instance instead.
 */
package mx.com.zaltavan.shoppingapp.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import mx.com.zaltavan.atgadapterclient.dto.browse.home.EndecaHomeDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.EventInfoDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto;
import mx.com.zaltavan.atgadapterclient.params.browse.SearchParams;
import mx.com.zaltavan.data.credit.addCard.AddCardOtpModel;
import mx.com.zaltavan.data.digitalcard.PhisicalCardModel;
import mx.com.zaltavan.data.sel.SelIncodeCaptureParamsModel;
import mx.com.zaltavan.data.sel.SelStartRequestCardInitialDataModel;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.CustomProductObj;
import mx.com.zaltavan.shoppingapp.browse.pdp.model.ProductEDD;
import mx.com.zaltavan.shoppingapp.checkoutonepage.model.BundleObjectTrackingEDD;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.giftregistryv2._base.filters.GiftFilters;
import mx.com.zaltavan.shoppingapp.notifications.model.Notification;
import mx.com.zaltavan.shoppingapp.utils.TagObjectSize.ObjectSize;

/**
 * The private constructor sends all access through getInstance, so every caller shares one set of
 * fields and one globalParams map.
 */
public class AppContext {

    private String state;
    /**
     * Public and without accessors, so callers read and write it directly; it starts false for
     * each new process.
     */
    public boolean disableNavigationCredit = false;
    private long date;
    /**
     * Filled by setContext; most preference helpers below dereference it through
     * getInstance().getContext(), so it must be non-null before they are called.
     */
    private Context context;
    private String name;
    private String email;
    private String notificationBody;
    private String promoSelected;
    private String paymentSelected;
    private String deliverySelected;
    /**
     * Starts as PRODUCTION, resolved in the constructor from the "PRO" identifier, until
     * setEnvironment replaces it.
     */
    private ApplicationEnvironment environment;
    /**
     * Held by direct reference and replaced only through setCurrentActivity; nothing here clears
     * it when that screen goes away.
     */
    private BaseActivity currentActivity;
    private BaseFragment currentFragment;
    private String customerName;
    private String userFirstName;
    private String monederoAccNumber;
    /**
     * Starts as an empty string rather than null, so getMedNumber returns "" until something else
     * is assigned.
     */
    private String medNumber = "";
    private String eventLabel;
    private SearchParams searchParams;
    private boolean signUp;
    private boolean confirmAccountEnableGift;
    private boolean showNotification;
    private String newCoupon;
    private boolean newPayPalAccepted;
    private boolean newPayPalDisassociated;
    /**
     * Reset to false by setLoggedIn(false), so the next login starts with the modal flag cleared.
     */
    private boolean isAntiFraudModalCalled = false;
    private String tyahOption = "";
    /**
     * Gates isLoggedFirstOperation, getUserFirstName, getUserCustomerName, getMonederoAccNumber
     * and getUserID, which all hide their values while this is false.
     */
    private boolean loggedIn;
    private boolean loggedFirstOperation = false;
    private boolean comesFromOpc = false;
    private Bundle notification;
    private String incommingView;
    private ArrayList<CustomProductObj> customProducts;
    private ArrayList<BundleObjectTrackingEDD> listBundleTrackingEDD;
    private ArrayList<ProductEDD> productsEDD;
    private boolean isDriveThru;
    private AddCardOtpModel credit2AddCardOtpModel;
    /**
     * Public as well as exposed through getDeepLinkAppClosed and setDeepLinkAppClosed; the
     * constructor sets it to null.
     */
    public String deepLinkAppClosed;
    private boolean homeBottomSheetExpanded;
    private String locationCnCModule;
    private boolean mustShowDontShareAlert = false;
    private String prevSearch = "";
    private Boolean polimorphinsIsOnResume = false;

    private SelIncodeCaptureParamsModel tmpIncodeParams;
    private boolean isGoToActiva = false;
    private boolean isActiveNewAccount = false;
    private String cardSelected;
    private Boolean hideSelProgressBar;
    private String selectedCardFromPusnNotification;
    private SelStartRequestCardInitialDataModel selInitialData;
    private Boolean comesFromSel;
    private Boolean showBottomSheetActiva = false;
    private Boolean goToComparator = false;
    private Boolean newlyGeneratedCard = false;
    private PhisicalCardModel  phisicalCardSelected;

    /**
     * Untyped in-memory key/value store; getGlobalParams returns this live map, so entries put by
     * any caller are visible to all others, and gift filters sit under "paramsFilters".
     */
    private final Map<String, Object> globalParams;

    /**
     * Created lazily by getInstance() and kept for the life of the process. Kotlin callers read it
     * directly, after the Application has created it.
     */
    public static volatile AppContext instance = null;

    /**
     * Runs once, inside getInstance; getByIdentifier("PRO") matches PRODUCTION, so a new instance
     * never starts with a null environment.
     */
    private AppContext() {
        globalParams = new HashMap<>();
        this.environment = ApplicationEnvironment.getByIdentifier("PRO");
        deepLinkAppClosed = null;
    }

    public String getEmail() {
        return email;
    }

    public String getMedNumber() {
        return medNumber;
    }

    public AddCardOtpModel getCredit2AddCardOtpModel() {
        return credit2AddCardOtpModel;
    }

    public String getDeepLinkAppClosed() {
        return deepLinkAppClosed;
    }

    public void setDeepLinkAppClosed(String deepLinkAppClosed) {
        this.deepLinkAppClosed = deepLinkAppClosed;
    }

    public void setCredit2AddCardModel(AddCardOtpModel credit2AddCardOtpModel) {
        this.credit2AddCardOtpModel = credit2AddCardOtpModel;
    }

    public boolean getIsAntiFraudModalCalled() {
        return isAntiFraudModalCalled;
    }
    /**
     * The Boolean argument is unboxed into a primitive field, so passing null throws
     * NullPointerException.
     */
    public void setIsAntiFraudModalCalled(Boolean mIsAntiFraudModalCalled) {
        isAntiFraudModalCalled = mIsAntiFraudModalCalled;
    }

    public String getTyahOption() {
        return tyahOption;
    }
    public void setTyahOption(String mTyahOption) {
        tyahOption = mTyahOption;
    }



    public String getNotificationBody() {
        return notificationBody;
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each building an instance. The volatile
     * field lets other threads see a fully constructed object.
     */
    public static AppContext getInstance() {
        if(instance == null){
            synchronized (AppContext.class){
                if(instance == null){
                    instance = new AppContext();
                }
            }
        }
        return instance;
    }

    public String getNewCoupon() {
        return newCoupon;
    }

    public void setNewCoupon(String newCoupon) {
        this.newCoupon = newCoupon;
    }

    public boolean isSignUp() {
        return signUp;
    }

    public void setSignUp(boolean signUp) {
        this.signUp = signUp;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNotificationBody(String notificationBody) {
        this.notificationBody = notificationBody;
    }

    public SearchParams getSearchParams() {
        return searchParams;
    }

    public boolean isConfirmAccountEnableGift() {
        return confirmAccountEnableGift;
    }

    public void setConfirmAccountEnableGift(boolean confirmAccountEnableGift) {
        this.confirmAccountEnableGift = confirmAccountEnableGift;
    }

    public boolean isNewPayPalAccepted() {
        return newPayPalAccepted;
    }

    public void setNewPayPalAccepted(boolean newPayPalAccepted) {
        this.newPayPalAccepted = newPayPalAccepted;
    }

    public boolean isNewPayPalDisassociated() {
        return newPayPalDisassociated;
    }

    public void setNewPayPalDisassociated(boolean newPayPalDisassociated) {
        this.newPayPalDisassociated = newPayPalDisassociated;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setPromoSelected(String promoSelected) {
        this.promoSelected = promoSelected;
    }

    public String getPaymentSelected() {
        return paymentSelected;
    }

    public void setPaymentSelected(String paymentSelected) {
        this.paymentSelected = paymentSelected;
    }

    public String getDeliverySelected() {
        return deliverySelected;
    }

    public void setDeliverySelected(String deliverySelected) {
        this.deliverySelected = deliverySelected;
    }


    public ApplicationEnvironment getEnvironment() {
        return environment;
    }

    public void setEnvironment(ApplicationEnvironment environment) {
        this.environment = environment;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(BaseActivity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    public void setCurrentFragment(BaseFragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    /**
     * Each constant carries a short identifier string; getByIdentifier maps such strings back to
     * constants.
     */
    public enum ApplicationEnvironment {
        DEBUG("DEBUG"), DEVELOPMENT("DEV"), QUALITY("QAS"), PRODUCTION("PRO"), SIT("SIT");

        private final String identifier;

        public String getIdentifier() {
            return identifier;
        }

        ApplicationEnvironment(final String identifier) {
            this.identifier = identifier;
        }

        /**
         * Matches without regard to case, so "qas" gives QUALITY and "pro" gives PRODUCTION. A
         * string that matches no identifier, such as "prod", returns null, and a null argument
         * throws IllegalArgumentException, so callers must handle both outcomes.
         */
        public static ApplicationEnvironment getByIdentifier(final String identifier) {
            if (identifier == null) {
                throw new IllegalArgumentException("Identifier can not be null.");
            } else {
                if (identifier.equalsIgnoreCase(DEBUG.getIdentifier())) return DEBUG;
                if (identifier.equalsIgnoreCase(DEVELOPMENT.getIdentifier()))
                    return DEVELOPMENT;
                if (identifier.equalsIgnoreCase(QUALITY.getIdentifier())) return QUALITY;
                if (identifier.equalsIgnoreCase(PRODUCTION.getIdentifier())) return PRODUCTION;
                if (identifier.equalsIgnoreCase(SIT.getIdentifier())) return SIT;

                return null;
            }
        }

    }

    /**
     * hasStore, canCreditV2Launch and hasAddress are declared further down and all start false.
     */
    public boolean getHasStore() {
        return hasStore;
    }

    public boolean getCanCreditV2Launch() {
        return canCreditV2Launch;
    }

    public void setCanCreditV2Launch(boolean canCreditV2Launch) {
        this.canCreditV2Launch = canCreditV2Launch;
    }

    public void setHasStore(boolean hasStore) {
        this.hasStore = hasStore;
    }

    public void setHasAddress(boolean hasAddress) {
        this.hasAddress = hasAddress;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Logging out also clears isAntiFraudModalCalled; logging in leaves it as it was.
     */
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        if(!loggedIn){
            isAntiFraudModalCalled = false;
        }
    }

    /**
     * Returns false while logged out even if the stored flag is true. For example, after
     * setLoggedFirstOperation(true) and setLoggedIn(false) this returns false, and it returns true
     * again after setLoggedIn(true) because the flag itself was not reset.
     */
    public boolean isLoggedFirstOperation() {
        if (!this.isLoggedIn())
            return false;

        return loggedFirstOperation;
    }

    public void setLoggedFirstOperation(boolean loggedFirstOperation) {
        this.loggedFirstOperation = loggedFirstOperation;
    }

    /**
     * The stored name survives logout and comes back on the next login unless setUserFirstName
     * replaces it.
     */
    public String getUserFirstName() {
        if (this.isLoggedIn())
            return userFirstName;
        else
            return "";
    }

    public String getUserCustomerName(){
        if (this.isLoggedIn())
            return customerName;
        else
            return "";
    }
    /**
     * Stores an absolute deadline in epoch milliseconds in the "cart_abandoned" file; isInTimeCart
     * and isInTimeCartAbandoned compare the current time against it.
     */
    public void saveTimeCartAbandoned() {
        SharedPreferences settings = getInstance().getContext().getSharedPreferences("cart_abandoned", Context.MODE_PRIVATE);
        // The remote value is read as seconds; Long.valueOf throws NumberFormatException when it
        // is not a whole number, and nothing here catches it.
        long seconds = Long.valueOf(FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.AbandonedCartTime));
        // Seconds are scaled to milliseconds before adding: with a remote value of 3600 and a
        // current time T, the stored deadline is T + 3,600,000.
        settings.edit().putLong("cart_abandoned_maxtime", (Calendar.getInstance().getTimeInMillis() + (seconds * 1000))).apply();
    }

    /**
     * clear() wipes every key in "cart_abandoned", which in this class holds only the deadline.
     */
    public void deleteTimeCartAbandoned() {
        SharedPreferences settings = getInstance().getContext().getSharedPreferences("cart_abandoned", Context.MODE_PRIVATE);
        settings.edit().clear().apply();
    }

    /**
     * True while the current time is at or before the deadline. With no deadline stored the
     * default 0 is used, so the result is false. Unlike isInTimeCartAbandoned, it leaves an
     * expired deadline in place.
     */
    public boolean isInTimeCart() {
        SharedPreferences settings = getInstance().getContext().getSharedPreferences("cart_abandoned", Context.MODE_PRIVATE);
        long maxtime = settings.getLong("cart_abandoned_maxtime", 0L);
        return !(Calendar.getInstance().getTimeInMillis()>maxtime);
    }

    /**
     * Same comparison as isInTimeCart, but once the deadline has passed it also deletes it, so the
     * cart timer must be saved again before the next check can return true.
     */
    public boolean isInTimeCartAbandoned() {
        boolean result = true;
        SharedPreferences settings = getInstance().getContext().getSharedPreferences("cart_abandoned", Context.MODE_PRIVATE);
        long cartAbandoned = settings.getLong("cart_abandoned_maxtime", 0L);

        if (Calendar.getInstance().getTimeInMillis() > cartAbandoned) {
            result = false;
            deleteTimeCartAbandoned();
        }
        return result;
    }

    public void setUserFirstName(String name) {
        userFirstName = name;
    }

    public void setUserCustomerName(String name){
        customerName = name;
    }

    /**
     * Returns the map itself rather than a copy; changes made by callers affect every later
     * reader, including getGiftFilter.
     */
    public Map<String, Object> getGlobalParams() {
        return globalParams;
    }

    /**
     * Persists across restarts in "loginPreferences"; getLastLogin returns null until this has
     * been called once.
     */
    public void setLastLogin(String lastLogin) {
        AppContext.getInstance().getContext().getSharedPreferences("loginPreferences", Context.MODE_PRIVATE).edit().putString("LastLoginKey", lastLogin).apply();
    }

    public String getLastLogin() {
        return AppContext.getInstance().getContext().getSharedPreferences("loginPreferences", Context.MODE_PRIVATE).getString("LastLoginKey", null);
    }

    /**
     * Serializes the whole DTO to JSON under one key, replacing any earlier list; a null DTO is
     * written as Gson's JSON null.
     */
    public static void setUserEvents(GetUserEventsDto getUserEventsDto){
        SharedPreferences settings = AppContext.getInstance().getContext().getSharedPreferences("gift_registry_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("eventsGiftRegistry", new Gson().toJson(getUserEventsDto));
        editor.apply();
    }


    /**
     * Writes an empty JSON list instead of removing the key, so getSizes afterwards parses "[]"
     * and returns an empty list.
     */
    public static void deleteSizes(){
        ArrayList<ObjectSize> listSizes = new ArrayList<>();
        SharedPreferences settings = ShoppingAppApplication.Companion.getInstance().getSharedPreferences("customSizes", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("listCustomSizes", new Gson().toJson(listSizes));
        editor.apply();
    }

    /**
     * Starts from an empty list, so the caller gets an empty list rather than null when nothing is
     * stored or when reading or parsing throws; the exception is discarded.
     */
    public static ArrayList<ObjectSize> getSizes(){
        ArrayList<ObjectSize> listSizes = new ArrayList<>();
        try{
            SharedPreferences settings = ShoppingAppApplication.Companion.getInstance().getSharedPreferences("customSizes", Context.MODE_PRIVATE);
            String json = settings.getString("listCustomSizes", "");
            if (!TextUtils.isEmpty(json)) {
                Type listType = new TypeToken<ArrayList<ObjectSize>>() {
                }.getType();
                listSizes = new Gson().fromJson(json, listType);
            }
        }catch(Exception e){ }
        return listSizes;
    }

    /**
     * Inserts or replaces one size entry by SKU: it loads the stored list, drops the first entry
     * whose SKU matches without regard to case, appends the new entry and writes the whole list
     * back.
     */
    public static void setSizes(ObjectSize objectSize){
        ArrayList<ObjectSize> listSizes = new ArrayList<>();
        SharedPreferences settings = ShoppingAppApplication.Companion.getInstance().getSharedPreferences("customSizes", Context.MODE_PRIVATE);
        try{
            String json = settings.getString("listCustomSizes", "");
            if (!TextUtils.isEmpty(json)) {
                Type listType = new TypeToken<ArrayList<ObjectSize>>() {
                }.getType();
                listSizes = new Gson().fromJson(json, listType);
            }
        }catch(Exception e){ }
        // The index counter tracks the for-each position so the match can be removed by index. The
        // break right after the removal stops the loop before it touches the modified list.
        if(listSizes.size() > 0){
            int item = 0;
            for (ObjectSize size : listSizes){
                // Entries are compared only when both SKUs are non-empty; an entry with no SKU
                // never matches, so adding it again appends another copy.
                if (!TextUtils.isEmpty(size.getSku()) && !TextUtils.isEmpty(objectSize.getSku())) {
                    if(objectSize.getSku().equalsIgnoreCase(size.getSku())){
                        listSizes.remove(item);
                        break;
                    }
                }
                item++;
            }
        }
        // The new entry always goes to the end: with stored SKUs [A, B, C] and a new entry with
        // SKU "b", B is removed and the result is [A, C, b].
        listSizes.add(objectSize);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("listCustomSizes", new Gson().toJson(listSizes));
        editor.apply();
    }

    /**
     * Kept under its own key in the same gift-registry file as the event list, so
     * clearGiftRegistryPreferences wipes both.
     */
    public static void setSelectedEvent(EventInfoDto eventInfoDto){
        SharedPreferences settings = AppContext.getInstance().getContext().getSharedPreferences("gift_registry_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("paramIdCurrentEvent", new Gson().toJson(eventInfoDto));
        editor.apply();
    }

    /**
     * Returns null when nothing is stored, when the string is empty, or when the context is
     * missing or parsing throws, because the exception is discarded.
     */
    public static GetUserEventsDto getUserEvents() {
        try {
            SharedPreferences settings = AppContext.getInstance().getContext().getSharedPreferences("gift_registry_preferences", Context.MODE_PRIVATE);
            String json = settings.getString("eventsGiftRegistry", "");
            if (!TextUtils.isEmpty(json)) {
                return new Gson().fromJson(json, GetUserEventsDto.class);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Reads through the application instance rather than getContext(), so it works before
     * setContext; it returns null on absence or failure, like getUserEvents.
     */
    public static EventInfoDto getCurrentEvent(){
        try{
            SharedPreferences settings = ShoppingAppApplication.Companion.getInstance().getSharedPreferences("gift_registry_preferences", Context.MODE_PRIVATE);
            String json = settings.getString("paramIdCurrentEvent", "");
            if (!TextUtils.isEmpty(json)) {
                return new Gson().fromJson(json, EventInfoDto.class);
            }
        } catch (Exception e) { }
        return null;
    }

    /**
     * Removes both the event list and the selected event; any exception, such as one from a
     * context that was never set, is discarded.
     */
    public static void clearGiftRegistryPreferences() {
        try {
            SharedPreferences settings = AppContext.getInstance().getContext().getSharedPreferences("gift_registry_preferences", Context.MODE_PRIVATE);
            settings.edit().clear().apply();
        } catch (Exception e) { }
    }

    /**
     * Held only in memory through globalParams, so the filters are lost when the process ends.
     */
    public void setParamsGiftFilter(GiftFilters filters){
        this.getGlobalParams().put("paramsFilters", filters);
    }

    /**
     * Returns null when no filters were stored. The cast assumes that anything placed under
     * "paramsFilters" through getGlobalParams is a GiftFilters, and another type there throws
     * ClassCastException.
     */
    public GiftFilters getGiftFilter(){
        GiftFilters giftFilters = null;
        if(this.getGlobalParams().containsKey("paramsFilters")){
            giftFilters = (GiftFilters) this.getGlobalParams().get("paramsFilters");
        }
        return giftFilters;
    }

    /**
     * Each notification setting is its own boolean key in "notificationcenter", so callers choose
     * and must reuse the key names.
     */
    public static void setNotificationPreference(String key, boolean isPosition){
        SharedPreferences settings = AppContext.getInstance().getContext().getSharedPreferences("notificationcenter", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, isPosition);
        editor.apply();
    }

    /**
     * Defaults to true both when the key was never written and when reading throws, so an unset
     * option reads as on.
     */
    public static boolean getNotificationPreference(String key){
        boolean isPosition = true;
        try{
            SharedPreferences settings = ShoppingAppApplication.Companion.getInstance().getSharedPreferences("notificationcenter", Context.MODE_PRIVATE);
            isPosition = settings.getBoolean(key, isPosition);
        }catch(Exception e){

        }
        return  isPosition;
    }

    /**
     * Only the latest message ID is kept; each call overwrites the previous one.
     */
    public static void setLastNotificationReadPreference(String messageID){
        SharedPreferences settings = AppContext.getInstance().getContext().getSharedPreferences("last_notification_read", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("last_notification_read", messageID);
        editor.apply();
    }

    /**
     * Returns an empty string when no ID was stored or when reading throws.
     */
    public static String getLastNotificationReadPreference(){
        String messageID = "";
        try{
            SharedPreferences settings = ShoppingAppApplication.Companion.getInstance().getSharedPreferences("last_notification_read", Context.MODE_PRIVATE);
            messageID = settings.getString("last_notification_read", "");
        }catch(Exception e){

        }
        return  messageID;
    }

    /**
     * Does nothing when setContext has not run, so a token saved that early is dropped without
     * notice.
     */
    public static void setFirebaseTokenSaved(String value) {
        Context context = AppContext.getInstance().getContext();
        if (context == null) return;

        SharedPreferences prefs = context.getSharedPreferences("firebase_token_saved", Context.MODE_PRIVATE);
        if (prefs == null) return;
        prefs.edit().putString("firebase_token", value).apply();
    }

    /**
     * Returns null when the application instance or the preferences are unavailable, or when no
     * token was saved.
     */
    public static String getFirebaseTokenSaved() {
        String token = null;
        Context context = ShoppingAppApplication.Companion.getInstance();
        if (context == null) return token;
        SharedPreferences prefs = context.getSharedPreferences("firebase_token_saved", Context.MODE_PRIVATE);
        if (prefs == null) return token;

        token = prefs.getString("firebase_token", null);
        return token;
    }

    /**
     * Written through getContext(), so setContext must have run first; the reader uses the
     * application instance instead.
     */
    public static void setVinculateToCard(boolean value){
        SharedPreferences settings = AppContext.getInstance().getContext().getSharedPreferences("vinculate_to_card", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("vinculate_to_card", value);
        editor.apply();
    }

    /**
     * Defaults to false when the key is absent; on an exception it prints the stack trace and
     * still returns false.
     */
    public static Boolean getVinculateToCard(){
        boolean isVinculate = false;
        try {
            SharedPreferences settings = ShoppingAppApplication.Companion.getInstance().getSharedPreferences("vinculate_to_card", Context.MODE_PRIVATE);
            isVinculate = settings.getBoolean("vinculate_to_card", isVinculate);
        }catch(Exception e){
            e.printStackTrace();
        }
        return  isVinculate;
    }

    /**
     * A null DTO is ignored rather than erasing the cached entry. Callers pick keyHome inside
     * "home_services", which also holds "null_search_response", "home_endeca_response" and the
     * tooltip flags, so reusing one of those names overwrites it.
     */
    public static void setContentResponse(EndecaHomeDto endecaHomeDto, String keyHome){
        if(endecaHomeDto == null){
            return;
        }

        SharedPreferences settings = AppContext.getInstance().getContext().getSharedPreferences("home_services", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(keyHome,new Gson().toJson(endecaHomeDto));
        editor.apply();
    }

    /**
     * Returns null when the key is absent or empty or when parsing fails; failures print a stack
     * trace instead of propagating.
     */
    public static EndecaHomeDto getContentResponse(String key) {
        EndecaHomeDto endecaHomeDto = null;
        try {
            SharedPreferences settings = AppContext.getInstance().getContext().getSharedPreferences("home_services", Context.MODE_PRIVATE);
            String nullResponse = settings.getString(key, null);
            if (!TextUtils.isEmpty(nullResponse)) {
                endecaHomeDto = new Gson().fromJson(nullResponse, EndecaHomeDto.class);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return endecaHomeDto;
    }

    /**
     * Skips null input so a missing response never replaces the last cached one.
     */
    public static void setNullSearchResponse(EndecaHomeDto endecaHomeDto) {

        if(endecaHomeDto == null){
            return;
        }

        SharedPreferences settings = AppContext.getInstance().getContext().getSharedPreferences("home_services", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("null_search_response",new Gson().toJson(endecaHomeDto));
        editor.apply();
    }

    /**
     * Returns null when nothing is cached or the JSON cannot be parsed into EndecaHomeDto.
     */
    public static EndecaHomeDto getNullSearchResponse() {
        EndecaHomeDto endecaHomeDto = null;
        try {
            SharedPreferences settings = AppContext.getInstance().getContext().getSharedPreferences("home_services", Context.MODE_PRIVATE);
            String nullResponse = settings.getString("null_search_response", null);
            if (!TextUtils.isEmpty(nullResponse)) {
                endecaHomeDto = new Gson().fromJson(nullResponse, EndecaHomeDto.class);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return endecaHomeDto;
    }

    /**
     * Skips null input, so the previously cached home response stays available as a fallback.
     */
    public static void setHomeResponse(EndecaHomeDto endecaHomeDto) {

        if(endecaHomeDto == null){
            return;
        }

        SharedPreferences settings = AppContext.getInstance().getContext().getSharedPreferences("home_services", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("home_endeca_response",new Gson().toJson(endecaHomeDto));
        editor.apply();
    }

    /**
     * Same read-and-parse pattern as getNullSearchResponse, keyed by "home_endeca_response".
     */
    public static EndecaHomeDto getHomeResponse() {
        EndecaHomeDto endecaHomeDto = null;
        try {
            SharedPreferences settings = AppContext.getInstance().getContext().getSharedPreferences("home_services", Context.MODE_PRIVATE);
            String homeResponse = settings.getString("home_endeca_response", null);
            if (!TextUtils.isEmpty(homeResponse)) {
                endecaHomeDto = new Gson().fromJson(homeResponse, EndecaHomeDto.class);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return endecaHomeDto;
    }

    /**
     * Returns 0 until setErrorServiceResponseCount has stored a value.
     */
    public static int getErrorServiceResponseCount(){
        SharedPreferences settings = AppContext.getInstance().getContext().getSharedPreferences("service_response_preferences", Context.MODE_PRIVATE);
        return settings.getInt("error_service_response_count", 0);
    }

    public static void setErrorServiceResponseCount(int value){
        SharedPreferences settings = AppContext.getInstance().getContext().getSharedPreferences("service_response_preferences", Context.MODE_PRIVATE);
        // commit blocks until the value is written to disk, unlike the apply calls used by most
        // other setters here.
        settings.edit().putInt("error_service_response_count", value).commit();
    }

    /**
     * Only a reader exists in this class; it returns false unless something else has written
     * "fullCheckoutNavigation" to "app_flag_preferences".
     */
    public static boolean getNavigationCheckoutFlag() {
        SharedPreferences sharedPreferences = AppContext.getInstance().getContext().getSharedPreferences("app_flag_preferences", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("fullCheckoutNavigation", false);
    }

    /**
     * False until setWasShownScanBarcodeTooltip runs; nothing in this class resets it, although a
     * clear of "home_services" would.
     */
    public static boolean hasShownScanBarcodeTooltip() {
        SharedPreferences preferences = AppContext.getInstance().getContext().getSharedPreferences("home_services", Context.MODE_PRIVATE);
        return preferences.getBoolean("ScanBarcodeTooltipFlag", false);
    }

    /**
     * One-way flag: it only ever writes true.
     */
    public static void setWasShownScanBarcodeTooltip() {
        SharedPreferences sharedPreferences = AppContext.getInstance().getContext().getSharedPreferences("home_services", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("ScanBarcodeTooltipFlag", true).apply();
    }

    /**
     * Same one-way pattern as the scan-barcode tooltip, under its own key in "home_services".
     */
    public static boolean hasShownZaldeNexTooltip() {
        SharedPreferences preferences = AppContext.getInstance().getContext().getSharedPreferences("home_services", Context.MODE_PRIVATE);
        return preferences.getBoolean("ZaldeNexTooltipFlag", false);
    }

    public static void setWasShownZaldeNexTooltip() {
        SharedPreferences sharedPreferences = AppContext.getInstance().getContext().getSharedPreferences("home_services", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("ZaldeNexTooltipFlag", true).apply();
    }

    /**
     * Only sets the flag to true; nothing in this class clears "coupon_settings".
     */
    public static void setOnPocketMenos5CouponApplied(){
        SharedPreferences sharedPreferences = AppContext.getInstance().getContext().getSharedPreferences("coupon_settings", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("pocket_menos5_applied", true).apply();
    }

    /**
     * Returns false until setOnPocketMenos5CouponApplied has run on this install.
     */
    public static boolean getPocketMenos5CouponAppled(){
        SharedPreferences preferences = AppContext.getInstance().getContext().getSharedPreferences("coupon_settings", Context.MODE_PRIVATE);
        return preferences.getBoolean("pocket_menos5_applied",false);
    }
    /**
     * Declared here, after the methods that use them; each starts false for a new instance.
     */
    private boolean hasStore = false;

    private boolean canCreditV2Launch = false;

    private boolean hasAddress = false;
    
    public boolean isShowNotification() {
        return showNotification;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public Bundle getNotification() {
        return notification;
    }

    public void setNotification(Bundle notification) {
        this.notification = notification;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    /**
     * Reads the stored list, caches it in the customProducts field and returns it. It returns
     * null, not an empty list, when nothing is stored or parsing throws, and in that case the
     * field keeps its previous value.
     */
    public ArrayList<CustomProductObj> getCustomProducts(){
        ArrayList<CustomProductObj> value = null;
        try {
            SharedPreferences settings = ShoppingAppApplication.Companion.getInstance().getSharedPreferences("customProducts", Context.MODE_PRIVATE);
            String json = settings.getString("listCustomProducts", "");
            if (!TextUtils.isEmpty(json)) {
                Type listType = new TypeToken<ArrayList<CustomProductObj>>() {
                }.getType();
                customProducts = new Gson().fromJson(json, listType);
                value = customProducts;
            }
        } catch (Exception e) {

        }
        return value;
    }

    /**
     * Updates the in-memory field and the stored JSON together, so a later getCustomProducts
     * returns the same list contents.
     */
    public void setCustomProducts(ArrayList<CustomProductObj> customProducts){
        this.customProducts =customProducts;
        SharedPreferences settings = AppContext.getInstance().getContext().getSharedPreferences("customProducts", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("listCustomProducts", new Gson().toJson(customProducts));
        editor.apply();
    }

    /**
     * Clears only the stored copy; the customProducts field still holds the last list, but
     * getCustomProducts returns null afterwards because it reads preferences first.
     */
    public void deleteCustomProducts(){
        SharedPreferences settings = AppContext.getInstance().getContext().getSharedPreferences("customProducts", Context.MODE_PRIVATE);
        settings.edit().clear().apply();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns an empty string while logged out, even if an account number was stored earlier.
     */
    public String getMonederoAccNumber() {
        if (AppContext.getInstance().isLoggedIn()) {
            return monederoAccNumber;
        }
        return "";
    }

    public void setMonederoAccNumber(String monederoAccNumber) {
        this.monederoAccNumber = monederoAccNumber;
    }

    public ArrayList<ProductEDD> getProductsEDD() {
        return productsEDD;
    }

    public void setProductsEDD(ArrayList<ProductEDD> productsEDD) {
        this.productsEDD = productsEDD;
    }
    /**
     * The ID returned is the name field, set through setName, and is empty while logged out.
     */
    public String getUserID(){
        if (AppContext.getInstance().isLoggedIn()) {
            return getInstance().getName();
        }
        return "";
    }

    public void setEventLabel(String eventLabel) {
        this.eventLabel = eventLabel;
    }

    public String getIncommingView() {
        return incommingView;
    }

    public void setIncommingView(String mIncommingView) {
        this.incommingView = mIncommingView;
    }

    public boolean isDriveThru() {
        return isDriveThru;
    }

    public void setDriveThru(boolean driveThru) {
        isDriveThru = driveThru;
    }

    public ArrayList<BundleObjectTrackingEDD> getListBundleTrackingEDD() {
        return listBundleTrackingEDD;
    }

    public String getLocationCnCModule() {
        return locationCnCModule;
    }

    public void setLocationCnCModule(String locationCnCModule) {
        this.locationCnCModule = locationCnCModule;
    }

    public void setListBundleTrackingEDD(ArrayList<BundleObjectTrackingEDD> listBundleTrackingEDD) {
        this.listBundleTrackingEDD = listBundleTrackingEDD;
    }

    public void setMustShowDontShareAlert(boolean mustShowDontShareAlert) {
        this.mustShowDontShareAlert = mustShowDontShareAlert;
    }

    /**
     * Stores one notification as JSON under the "notification" key of the "notification" file,
     * replacing any earlier one.
     */
    public void setLastNotificationDeleted(Notification notification){
        SharedPreferences settings = AppContext.getInstance().getContext().getSharedPreferences("notification", Context.MODE_PRIVATE);
        settings.edit().putString("notification", new Gson().toJson(notification)).apply();
    }

    /**
     * Gson returns null for a null string, so this gives null when nothing was stored; malformed
     * JSON is not caught here.
     */
    public Notification getLastNotificationDeleted(){
        SharedPreferences settings = AppContext.getInstance().getContext().getSharedPreferences("notification", Context.MODE_PRIVATE);
        String json = settings.getString("notification", null);
        return new Gson().fromJson(json, Notification.class);
    }

    /**
     * Removes only the deleted-notification key; notification params in the same file stay.
     */
    public void cleanLastNotificationDeleted(){
        removeKeyFromSharedPreferences("notification");
    }

    /**
     * A null map removes the stored params instead of writing JSON null.
     */
    public void setNotificationParams(HashMap<String, String> params){
        if(params != null) {
            SharedPreferences settings = AppContext.getInstance().getContext().getSharedPreferences("notification", Context.MODE_PRIVATE);
            settings.edit().putString("notificationParams", new Gson().toJson(params)).apply();
        } else {
            removeKeyFromSharedPreferences("notificationParams");
        }
    }

    public String getSelectedCardFromPusnNotification() {
        return selectedCardFromPusnNotification;
    }

    public void setSelectedCardFromPusnNotification(String selectedCardFromPusnNotification) {
        this.selectedCardFromPusnNotification = selectedCardFromPusnNotification;
    }

    /**
     * Rebuilds the stored map as String extras on an empty Intent. For example, stored
     * {"type":"promo"} yields an Intent whose extras hold type="promo". It returns null when
     * nothing is stored.
     */
    public Intent getNotificationParams(){
        SharedPreferences settings = AppContext.getInstance().getContext().getSharedPreferences("notification", Context.MODE_PRIVATE);
        String json = settings.getString("notificationParams", null);
        HashMap<String, String> data = new Gson().fromJson(json, HashMap.class);
        if(data != null){
            Bundle map = new Bundle();
            for (String key : data.keySet()) {
                map.putString(key, data.get(key));
            }
            Intent intent = new Intent();
            intent.putExtras(map);
            return intent;
        }
        return null;
    }
    /**
     * Always works on the "notification" file, so only keys kept there can be removed through it.
     */
    private void removeKeyFromSharedPreferences(String key){
        SharedPreferences settings = AppContext.getInstance().getContext().getSharedPreferences("notification", Context.MODE_PRIVATE);
        settings.edit().remove(key).apply();
    }

    /**
     * Returns null until setMyAccountRedirection has stored a value.
     */
    public String getMyAccountRedirection(){
        SharedPreferences settings = AppContext.getInstance().getContext().getSharedPreferences("redirections", Context.MODE_PRIVATE);
        return   settings.getString("MyAccountRedirections", null);
    }

    public void setMyAccountRedirection(String redirectionAccount){
        SharedPreferences settings = AppContext.getInstance().getContext().getSharedPreferences("redirections", Context.MODE_PRIVATE);
        // Uses commit, so the value is on disk before the method returns.
        settings.edit().putString("MyAccountRedirections", redirectionAccount).commit();
    }


    /**
     * Persisted in the "OPC" file rather than kept in a field, so the value survives process
     * restarts; getContext() must be non-null.
     */
    public void setComesFromOpc(Boolean comesFromOpc) {
        SharedPreferences settings = getContext().getSharedPreferences("OPC", Context.MODE_PRIVATE);
        settings.edit().putBoolean("comeFromOpcParam", comesFromOpc).apply();
    }

    /**
     * Defaults to false when the key was never written.
     */
    public Boolean getComesFromOpc() {
        SharedPreferences settings = getContext().getSharedPreferences("OPC", Context.MODE_PRIVATE);
        return  settings.getBoolean("comeFromOpcParam", false);
    }

    public String getPrevSearch() { return prevSearch; }

    public void setPrevSearch(String prevSearch) { this.prevSearch = prevSearch; }

    public void setPolimorphinsIsOnResume(Boolean polimorphinsIsOnResume){this.polimorphinsIsOnResume = polimorphinsIsOnResume;}

    public SelIncodeCaptureParamsModel getTmpIncodeParams() {
        return tmpIncodeParams;
    }

    public void setTmpIncodeParams(SelIncodeCaptureParamsModel mTmpIncodeParams) {
        this.tmpIncodeParams = mTmpIncodeParams;
    }

    public boolean getIsGoToActiva() {
        return isGoToActiva;
    }

    public boolean getIsActiveNewAccount() {
        return isActiveNewAccount;
    }

    public void setIsGoToActiva(Boolean mIsGoToActiva) {
        isGoToActiva = mIsGoToActiva;
    }

    public void setIsActiveNewAccount(Boolean mIsActiveNewAccount) {
        isActiveNewAccount = mIsActiveNewAccount;
    }

    public String getCardSelected() {
        return cardSelected;
    }

    public void setCardSelected(String cardSelected) {
        this.cardSelected = cardSelected;
    }

    public Boolean getSelHideProgressBar() {
        return hideSelProgressBar;
    }

    public void setSelHideProgressBar(Boolean selHideProgressBar) {
        this.hideSelProgressBar = selHideProgressBar;
    }

    public SelStartRequestCardInitialDataModel getSelInitialData() {
        return selInitialData;
    }

    public void setSelInitialData(SelStartRequestCardInitialDataModel selInitialData) {
        this.selInitialData = selInitialData;
    }

    public Boolean getComesFromSel() {
        return comesFromSel;
    }

    public void setComesFromSel(Boolean comesFromSel) {
        this.comesFromSel = comesFromSel;
    }

    public Boolean getShowBottomSheetActiva() {
        return showBottomSheetActiva;
    }

    public void setShowBottomSheetActiva(Boolean showBottomSheetActiva) {
        this.showBottomSheetActiva = showBottomSheetActiva;
    }

    public Boolean getGoToComparator() {
        return goToComparator;
    }

    public void setGoToComparator(Boolean goToComparator) {
        this.goToComparator = goToComparator;
    }

    public Boolean getNewlyGeneratedCard() {
        return newlyGeneratedCard;
    }

    public void setNewlyGeneratedCard(Boolean newlyGeneratedCard) {
        this.newlyGeneratedCard = newlyGeneratedCard;
    }

    public PhisicalCardModel  getPhisicalCardSelected() {
        return phisicalCardSelected;
    }

    public void setPhisicalCardSelected(PhisicalCardModel  phisicalCardSelected) {
        this.phisicalCardSelected = phisicalCardSelected;
    }

    public boolean isHomeBottomSheetExpanded() {
        return homeBottomSheetExpanded;
    }

    /**
     * The Boolean argument is unboxed into a primitive field, so null throws NullPointerException.
     */
    public void setHomeBottomSheetExpanded(Boolean homeBottomSheetExpanded) {
        this.homeBottomSheetExpanded = homeBottomSheetExpanded;
    }
}
