/*
 * Connects the main screen to back-end requests, account linking, inbox notifications and in-app
 * navigation. loadDataOnBackground keeps a listener and starts one web-service request chosen by a
 * screen code. The reply comes back through onSuccessResponse or onErrorResponse, which set
 * backgroundWorkFinished and pass at most one result object to the listener through
 * onDataLoadWorkFinished. After a confirmAccountLink deep link succeeds, the session is saved and
 * Firebase sign-in starts. firebaseAuthNow then registers the messaging token and copies Firestore
 * inbox documents into the local database. goTo, goToFromDeepLink, goToDeepLinkAppsFlyer and
 * goToShortCut turn notification bundles, links and shortcut actions into requestGoTo calls
 * inherited from BaseController.
 */
package mx.com.zaltavan.shoppingapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.welrotec.idp.mobile.core.ApplicationContextHolder;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.login.LoginDto;
import mx.com.zaltavan.atgadapterclient.dto.checkout.bag.BagProductsCountDto;
import mx.com.zaltavan.atgadapterclient.dto.common.UpdatePasswordResetDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto;
import mx.com.zaltavan.atgadapterclient.dto.targeters.ClpCategorySelectionDto;
import mx.com.zaltavan.atgadapterclient.dto.targeters.TargeterDto;
import mx.com.zaltavan.atgadapterclient.params.giftregistryv2.EventSearchParams;
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication;
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.ShoppingBagManager;
import mx.com.zaltavan.shoppingapp.checkout.step0.view.SummaryProductsFragment;
import mx.com.zaltavan.shoppingapp.checkout.step4.view.ThankyouPageFragment;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.databasemanager.DBManager;
import mx.com.zaltavan.shoppingapp.common.firebase.FcmTokenManager;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.SessionManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.common.notifications.FirebaseMessagingServiceManager;
import mx.com.zaltavan.shoppingapp.creditv2.landing.view.LandingFragment;
import mx.com.zaltavan.shoppingapp.myaccount.login.controller.FirebaseAuthListener;
import mx.com.zaltavan.shoppingapp.myaccount.login.domain.model.LoginAnalytic;
import mx.com.zaltavan.shoppingapp.myaccount.login.model.LoginModel;
import mx.com.zaltavan.shoppingapp.myaccount.login.view.LoginActivity;
import mx.com.zaltavan.shoppingapp.notifications.controller.NotificationAnalyzerWorker;
import mx.com.zaltavan.shoppingapp.notifications.model.FirebaseNotification;
import mx.com.zaltavan.shoppingapp.update.RepositoryUpdate;
import mx.com.zaltavan.shoppingapp.utils.ChangePasswordMonitor;

/**
 * Passes itself as the callback for every web-service request it makes, so all replies are handled
 * by the two response methods below. It also implements FirebaseAuthListener to continue the
 * notification sync once Firebase authentication is done.
 */
public class MainActivityController extends BaseController implements FirebaseAuthListener {

    //region Properties
    private DataLoadListener dataLoadListener;
    /**
     * Set back to false at the start of each load and set to true in each response branch before
     * results are forwarded. onDataLoadWorkFinished hands a real object to the listener only while
     * this is true.
     */
    private boolean backgroundWorkFinished = false;

    /**
     * Used only to enqueue the notification analyzer worker after each snapshot of the personal
     * inbox has been stored.
     */
    private final WorkManager mWorkManager;
    //endregion

    //region Life Cycle
    public MainActivityController() {
        // The environment is set before the WorkManager lookup. That lookup reads the context from
        // the same AppContext singleton.
        initAppContext();
        mWorkManager = WorkManager.getInstance(AppContext.getInstance().getContext());
    }

    private void initAppContext() {
        // Every new controller forces the environment whose identifier is "PRO", replacing any
        // environment set earlier.
        AppContext.getInstance().setEnvironment(AppContext.ApplicationEnvironment.getByIdentifier("PRO"));
    }
    //endregion

    //region Public Methods
    public void loadDataOnBackground(DataLoadListener dataLoadListener, int screenName) {
        // Only the most recent listener is kept, so a second load that starts before the first
        // reply arrives sends both replies to the second caller.
        this.dataLoadListener = dataLoadListener;
        backgroundWorkFinished = false;
        // Screen codes: 0 requests the main menu, 1 the CLP category, 2 logout, 3 the bag product
        // count. Any other number starts no request, and the listener is not called from here.
        if(screenName == 0){
            getMegaMenu();
        }else if(screenName == 1){
            getCLPCategory();
        }else if(screenName == 2){
            getLogout();
        }else if(screenName == 3){
            getBag();
        }

    }

    public void launchUpdate() {
        // Opens the update link in an external viewer through ACTION_VIEW. The cast requires the
        // current activity to be a MainActivity.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(RepositoryUpdate.Companion.getLINk_APP()));
        ((MainActivity) AppContext.getInstance().getCurrentActivity()).startActivity(browserIntent);
    }

    /**
     * The arguments are checked in a fixed order: targeter, CLP category, base DTO, bag count. The
     * first non-null one is forwarded in its own slot and the others stay null. For example, a bag
     * count reply arrives as (null, null, null, count). If backgroundWorkFinished is false, the
     * listener gets four nulls even though a result exists.
     */
    private void onDataLoadWorkFinished(TargeterDto targeterDto, ClpCategorySelectionDto clpCategorySelectionDto, AtgAdapterDto atgAdapterDto, BagProductsCountDto bagProductsCountDto) {
        if(targeterDto != null) {
            if (dataLoadListener != null && backgroundWorkFinished) {
                dataLoadListener.onDataLoadFinished(targeterDto, null, null,null);
            } else if (dataLoadListener != null) {
                dataLoadListener.onDataLoadFinished(null, null, null,null);
            }
        }else if(clpCategorySelectionDto != null) {
            if (dataLoadListener != null && backgroundWorkFinished) {
                dataLoadListener.onDataLoadFinished(null,clpCategorySelectionDto, null,null);
            } else if (dataLoadListener != null) {
                dataLoadListener.onDataLoadFinished(null, null, null,null);
            }
        }else if(atgAdapterDto != null){
            if (dataLoadListener != null && backgroundWorkFinished) {
                dataLoadListener.onDataLoadFinished(null,null, atgAdapterDto,null);
            } else if (dataLoadListener != null) {
                dataLoadListener.onDataLoadFinished(null, null, null,null);
            }
        }else if(bagProductsCountDto != null){
            if (dataLoadListener != null && backgroundWorkFinished) {
                dataLoadListener.onDataLoadFinished(null,null, null,bagProductsCountDto);
            } else if (dataLoadListener != null) {
                dataLoadListener.onDataLoadFinished(null, null, null,null);
            }
        }else if (dataLoadListener != null) {
            dataLoadListener.onDataLoadFinished(null, null, null,null);
        }
    }

    private void getMegaMenu() {
        // The four request helpers differ only in the WebServicesManager call. Each passes this
        // controller so the reply comes back to onSuccessResponse or onErrorResponse.
        WebServicesManager.getInstance().requestMainMenu(this);
    }

    private void getCLPCategory(){
        WebServicesManager.getInstance().requestCLPCategory(this);
    }

    private void getLogout() { WebServicesManager.getInstance().requestLogoutService(this); }

    private void getBag(){
        WebServicesManager.getInstance().requestProductsInBag(this);
    }

    public void cartHeaderDetail(){

        // The local bag copy is removed first, then the header detail request is sent with this
        // controller as the callback.
        ShoppingBagManager.getInstance().deleteLocalShoppingBag();
        ShoppingBagManager.getInstance().cartHeaderDetail(this);

    }
    //endregion

    //region Web Service Methods
    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        // Link-account replies are handled only while MainActivity is the current activity. With
        // any other activity on top, the successful reply is dropped and no session is saved.
        if (operation == AtgAdapterClient.Operation.ActivateLinkAccount) {
            if (AppContext.getInstance().getCurrentActivity().getClass().equals(MainActivity.class)) {
                // The card-link flag is a Boolean with three states. Null sends no analytics. True
                // publishes a link event and a login event, then resets the flag to false so they
                // are sent once. False publishes one link event whose status describes a forced
                // link.
                if (AppContext.getVinculateToCard() != null) {
                    if (AppContext.getVinculateToCard()) {
                        Bundle params = new Bundle();
                        params.putString(Utilities.getString(R.string.event), "vinculacion_de_cuenta");
                        params.putString(Utilities.getString(R.string.screen_name), "LinkAccountScreen");
                        params.putString(Utilities.getString(R.string.account_creation_type), "Facebook");
                        params.putString(Utilities.getString(R.string.status_analytics), "Exito");
                        params.putString("seccion", "Ecommerce");
                        LiverpoolAnalytics.publish(Utilities.getString(R.string.vinculacion_de_cuenta), params, ShoppingAppApplication.getAppContext());
                        params = new Bundle();
                        params.putString(Utilities.getString(R.string.event), Utilities.getString(R.string.Login));
                        params.putString(Utilities.getString(R.string.screen_name), "LinkAccountScreen");
                        params.putString(Utilities.getString(R.string.account_creation_type), "Facebook");
                        params.putString(Utilities.getString(R.string.status_analytics), "Exito");
                        params.putString("seccion", "Ecommerce");
                        LiverpoolAnalytics.publish(Utilities.getString(R.string.Login), params, ShoppingAppApplication.getAppContext());
                        AppContext.setVinculateToCard(false);
                    } else {
                        // Se envia el evento correspondiente al exito en la vinculacion de un cuenta en el escenario de que la tarjeta ingresa ya se encuentra vinculada
                        Bundle params = new Bundle();
                        params.putString(Utilities.getString(R.string.event), "vinculacion_de_cuenta");
                        params.putString(Utilities.getString(R.string.screen_name), "LinkAccountScreen");
                        params.putString(Utilities.getString(R.string.account_creation_type), "Facebook");
                        params.putString(Utilities.getString(R.string.status_analytics), "Éxito en vinculación forzada de cuenta por tarjeta ya agregada");
                        params.putString("seccion", "Ecommerce");
                        LiverpoolAnalytics.publish(Utilities.getString(R.string.vinculacion_de_cuenta), params, ShoppingAppApplication.getAppContext());
                    }
                }
                // This branch assumes the ActivateLinkAccount reply is a LoginDto. Both the cast
                // and the activity cast would throw if that did not hold.
                LoginDto loginCreditDto = (LoginDto) response;
                MainActivity activity = (MainActivity) AppContext.getInstance().getCurrentActivity();

                activity.showDoneAlertNotification(activity.getResources().getString(R.string.link_account_done) + " " + loginCreditDto.getEmailId());

                // The model is what SessionManager keeps locally. Its username and token come from
                // the reply, and the social-media id comes from the reply's social info.
                LoginModel loginModel = new LoginModel();
                loginModel.setUsername(loginCreditDto.getEmailId());
                loginModel.setPassword("1234567890");
                loginModel.setToken(loginCreditDto.getToken());
                loginModel.setSocialMediaId(loginCreditDto.getSocialMediaInfo().getFacebook());

                // Save session information
                AppContext.getInstance().setUserFirstName(loginCreditDto.getFirstName());
                AppContext.getInstance().setEmail(loginCreditDto.getEmailId());
                AppContext.getInstance().setUserCustomerName(loginCreditDto.getFirstName() + " " + loginCreditDto.getLastName());
                // The in-memory session is marked logged in before the stored credit data is
                // cleared and the new user data is written.
                AppContext.getInstance().setLoggedIn(true);

                SessionManager.getInstance().deleteDataCredit();
                SessionManager.getInstance().saveUserLocalData(loginModel, loginCreditDto);

                // The user's gift-registry events are taken from the login reply. The total is set
                // to the list size, so three event details give a total of 3.
                GetUserEventsDto getUserEventsDto = new GetUserEventsDto();
                getUserEventsDto.setEventList(loginCreditDto.getEventDetails());
                getUserEventsDto.setTotalEvents(loginCreditDto.getEventDetails().size());
                AppContext.setUserEvents(getUserEventsDto);

                // When the reply has no token, or an empty one, Firebase sign-in is called with an
                // empty string.
                String entryToken = "";
                if (!TextUtils.isEmpty(loginCreditDto.getToken())) {
                    entryToken = loginCreditDto.getToken();
                }

                // Sign in to Firebase
                FirebaseManager.getInstance().signIn(entryToken, this, false);
                // Return to main
                activity.clearStack();
                // Clears the back stack first, so the home tab opens as the only screen.
                activity.onClickOnTab("home");
            }
        } else {
            // Replies to other operations are routed by the exact runtime class, not by the
            // operation. Because getClass() is compared with ==, a subclass of AtgAdapterDto does
            // not match the AtgAdapterDto branch, and a reply of any unlisted class sets nothing
            // and notifies no one.
            if (response.getClass() == TargeterDto.class) {
                // Unlike the CLP and base-DTO branches, a targeter reply skips the parent class
                // handling and goes straight to the listener.
                TargeterDto targeterDto = (TargeterDto) response;
                backgroundWorkFinished = true;
                onDataLoadWorkFinished(targeterDto,null,null,null);
            }else if(response.getClass() == ClpCategorySelectionDto.class){
                super.onSuccessResponse(operation, response);
                ClpCategorySelectionDto clpCategorySelectionDto = (ClpCategorySelectionDto) response;
                backgroundWorkFinished = true;
                onDataLoadWorkFinished(null,clpCategorySelectionDto,null,null);
            }else if(response.getClass() == AtgAdapterDto.class){
                super.onSuccessResponse(operation, response);
                backgroundWorkFinished = true;
                onDataLoadWorkFinished(null,null,response,null);
            } else if(response.getClass() == BagProductsCountDto.class){
                BagProductsCountDto bagProductsCountDto = (BagProductsCountDto) response;
                // A bag count of zero also removes the custom products held in AppContext, so they
                // do not outlive an empty bag.
                if(bagProductsCountDto.getProductsAdded()==0){
                    AppContext.getInstance().deleteCustomProducts();
                }
                backgroundWorkFinished = true;
                onDataLoadWorkFinished(null,null, null,bagProductsCountDto);
            }else if(response.getClass() == UpdatePasswordResetDto.class){
                // The password-reset result goes to ChangePasswordMonitor only. The data listener
                // is not called for this reply.
                super.onSuccessResponse(operation, response);
                backgroundWorkFinished = true;
                ChangePasswordMonitor.lastPasswordResetVerification(response);
            }
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        // A link-account failure shows the server's error description, and only while MainActivity
        // is current. It does not reach the data listener.
        if (operation == AtgAdapterClient.Operation.ActivateLinkAccount) {
            if (AppContext.getInstance().getCurrentActivity().getClass().equals(MainActivity.class)) {
                ((MainActivity) AppContext.getInstance().getCurrentActivity()).showErrorAlertNotification(response.getStatus().getErrorDescription());
            }
        } else {
            // This operation may have shown a progress dialog, so the dialog is removed and the
            // failure is logged before the shared handling below.
            if(operation == AtgAdapterClient.Operation.GetUpdatePasswordReset){
                ScreenManager.getInstance().deleteProgressDialog();
                Log.e(MainActivityController.class.getSimpleName(), "Got an error response from operation: " + operation);
            }
            // The parent error handling runs only for CLP replies and for base-DTO replies from
            // operations other than the password-reset check. Whatever the type, the listener then
            // gets four nulls.
            if(response.getClass() == ClpCategorySelectionDto.class){
                super.onErrorResponse(operation, response);
            }else if(response.getClass() == AtgAdapterDto.class && operation != AtgAdapterClient.Operation.GetUpdatePasswordReset){
                super.onErrorResponse(operation, response);
            }
            backgroundWorkFinished = true;
            onDataLoadWorkFinished(null,null,null,null);
        }
    }
    //endregion

    //region - Firebase Config

    @Override
    public void firebaseAuthError(LoginAnalytic loginAnalytic) {

    }

    /**
     * Runs once Firebase authentication succeeds. It registers this device's messaging token, then
     * starts both inbox syncs through processNotifications.
     */
    @Override
    public void firebaseAuthNow() {
        //Se registra el token para este dispositivo
        FcmTokenManager.registerToken(true);
        processNotifications();
    }

    public void checkLastPasswordReset() {
        // The check is sent only when the remote switch is on and a user is logged in. The reply
        // is handled by the UpdatePasswordResetDto branch of onSuccessResponse.
        if(FirebaseManager.getInstance().getIsChangePasswordEnabledV2() && AppContext.getInstance().isLoggedIn()){
            getWebServicesManager().requestLastPasswordReset(this);
        }
    }

    private void processNotifications(){
        //Logica inbox
        String customerId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail) != null ? PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail).replace(".", "|") : "";
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        if(!customerId.isEmpty()){
            // Listens to mass notifications whose expirationDate, in epoch milliseconds, is after
            // the moment of the call. A snapshot listener runs onEvent on the first result and
            // again on each later change, and every call to this method adds one more listener.
            db.collection("Inbox").document("NotificationsBox").collection("Notifications").whereGreaterThan("expirationDate", new Date().getTime())
                    .addSnapshotListener(new EventListener<QuerySnapshot>() {
                        @Override
                        public void onEvent(@Nullable QuerySnapshot queryDocumentSnapshots, @Nullable FirebaseFirestoreException e) {

                            // On a query error the snapshot is skipped entirely and nothing is
                            // stored.
                            if (e != null) {
                                e.getMessage();
                                return;
                            }

                            List<String> cities = new ArrayList<>();
                            String lastNotificationRead = null;
                            // The saved last-read value is compared with each message text. A
                            // case-insensitive match stores the notification with read flag 1,
                            // otherwise with 0.
                            lastNotificationRead = AppContext.getLastNotificationReadPreference();
                            DBManager dbManager = new DBManager(AppContext.getInstance().getContext());
                            for (QueryDocumentSnapshot doc : queryDocumentSnapshots) {
                                doc.getData();
                                FirebaseNotification firebaseNotification = doc.toObject(FirebaseNotification.class);
                                firebaseNotification.setId(doc.getId());
                                // The maximum lifetime in days comes from FirebaseManager and is
                                // read again for each document.
                                int daysToExpire = FirebaseManager.getInstance().getExpiracyDays();
                                if (!TextUtils.isEmpty(firebaseNotification.getId())) {
                                    Date dateStart = new Date(firebaseNotification.getStartDateAt());
                                    // A document with no expiration gets start plus daysToExpire.
                                    // For example, with a limit of 30, a notification starting on
                                    // day 0 expires on day 30.
                                    if (firebaseNotification.getExpirationDate() == null) {
                                        Calendar c = Calendar.getInstance();
                                        c.setTime(dateStart);
                                        c.add(Calendar.DAY_OF_YEAR, daysToExpire);
                                        firebaseNotification.setExpirationDate(c.getTime().getTime());
                                    }
                                    Date dateExpiration = new Date(firebaseNotification.getExpirationDate());

                                    //Calculando las fecha máximas para expiración
                                    if (Utilities.daysBetweenDates(dateStart, dateExpiration) > daysToExpire) {
                                        Calendar c = Calendar.getInstance();
                                        c.setTime(dateStart);
                                        c.add(Calendar.DAY_OF_YEAR, daysToExpire);
                                        dateExpiration = c.getTime();
                                        firebaseNotification.setExpirationDate(dateExpiration.getTime());
                                    }
                                    String messageCreatedAt = Utilities.convertLongToTime(firebaseNotification.getStartDateAt());
                                    String messageExpiration = Utilities.convertLongToTime(firebaseNotification.getExpirationDate());

                                    // A notification is stored only if its expiration has not
                                    // passed and its segment is empty or equals "android" in any
                                    // letter case. It is tagged "massive" and filed under the
                                    // stored profile id.
                                    if (!dateExpiration.before(new Date()) && (TextUtils.isEmpty(firebaseNotification.getSegment()) || firebaseNotification.getSegment().equalsIgnoreCase("android")) ){
                                        long idLocal = dbManager.saveNotification(firebaseNotification.getId(), messageCreatedAt, messageExpiration, firebaseNotification.getTitle(), firebaseNotification.getMessage(), firebaseNotification.getTopic(), firebaseNotification.getMessage().equalsIgnoreCase(lastNotificationRead) ? 1 : 0, PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId), "massive");
                                        // Parameters are saved under the notification id only when
                                        // saveNotification did not return -1.
                                        if(idLocal != -1) {
                                            dbManager.saveParameters(firebaseNotification.getId(), (HashMap) firebaseNotification.getParameters());
                                        }

                                    }
                                }

                            }
                            cities.toString();
                        }
                    });
        }
        //Logica Notificaciones
        processPersonalNotifications();
    }

    /**
     * Mirrors processNotifications for the user's own collection, found under UserNotifications by
     * the same email-derived key, and tags rows "personal". After each snapshot is stored, a
     * one-time NotificationAnalyzerWorker is enqueued, so every change to this collection triggers
     * another analysis run.
     */
    private void processPersonalNotifications(){
        final String customerId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail) != null ? PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail).replace(".", "|") : "";

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        if(!customerId.isEmpty()){
            db.collection("Inbox").document("NotificationsBox").collection("UserNotifications").document(customerId).collection("Notifications").whereGreaterThan("expirationDate", new Date().getTime())
                    .addSnapshotListener(new EventListener<QuerySnapshot>() {
                        @Override
                        public void onEvent(@Nullable QuerySnapshot queryDocumentSnapshots, @Nullable FirebaseFirestoreException e) {

                            // On a query error the method returns early, so neither storage nor
                            // the worker runs for that event.
                            if (e != null) {
                                e.getMessage();
                                return;
                            }

                            List<String> notificationList = new ArrayList<>();
                            String lastNotificationRead = null;
                            lastNotificationRead = AppContext.getLastNotificationReadPreference();
                            DBManager dbManager = new DBManager(AppContext.getInstance().getContext());
                            for (QueryDocumentSnapshot doc : queryDocumentSnapshots) {
                                doc.getData();
                                FirebaseNotification firebaseNotification = doc.toObject(FirebaseNotification.class);
                                firebaseNotification.setId(doc.getId());
                                int daysToExpire = FirebaseManager.getInstance().getExpiracyDays();
                                if (!TextUtils.isEmpty(firebaseNotification.getId())) {
                                    // Expiration defaulting and capping follow the same rules and
                                    // numbers as the mass inbox above.
                                    Date dateStart = new Date(firebaseNotification.getStartDateAt());
                                    if (firebaseNotification.getExpirationDate() == null) {
                                        Calendar c = Calendar.getInstance();
                                        c.setTime(dateStart);
                                        c.add(Calendar.DAY_OF_YEAR, daysToExpire);
                                        firebaseNotification.setExpirationDate(c.getTime().getTime());
                                    }
                                    Date dateExpiration = new Date(firebaseNotification.getExpirationDate());

                                    //Calculando las fecha máximas para expiración
                                    if (Utilities.daysBetweenDates(dateStart, dateExpiration) > daysToExpire) {
                                        Calendar c = Calendar.getInstance();
                                        c.setTime(dateStart);
                                        c.add(Calendar.DAY_OF_YEAR, daysToExpire);
                                        dateExpiration = c.getTime();
                                        firebaseNotification.setExpirationDate(dateExpiration.getTime());
                                    }
                                    String messageCreatedAt = Utilities.convertLongToTime(firebaseNotification.getStartDateAt());
                                    String messageExpiration = Utilities.convertLongToTime(firebaseNotification.getExpirationDate());

                                    // The filter is the same as for mass notifications: not
                                    // expired, and segment empty or "android".
                                    if (!dateExpiration.before(new Date()) && (TextUtils.isEmpty(firebaseNotification.getSegment()) || firebaseNotification.getSegment().equalsIgnoreCase("android"))){
                                        long idLocal = dbManager.saveNotification(firebaseNotification.getId(), messageCreatedAt, messageExpiration, firebaseNotification.getTitle(), firebaseNotification.getMessage(), firebaseNotification.getTopic(), firebaseNotification.getMessage().equalsIgnoreCase(lastNotificationRead) ? 1 : 0, PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId), "personal");
                                        if(idLocal != -1) {
                                            dbManager.saveParameters(firebaseNotification.getId(), (HashMap) firebaseNotification.getParameters());
                                        }

                                    }
                                }

                            }

                            //Disparo el worker de notificaciones
                            mWorkManager.enqueue(OneTimeWorkRequest.from(NotificationAnalyzerWorker.class));
                        }
                    });
        }
    }
    //endregion

    //region - Interface

    public void goTo(Bundle bundle) {

        // Notification extras are read by key. goTo and type choose the target; refindment, desc
        // and payload are passed on. The screen is always "notification", and status defaults to
        // an empty string when desc is absent.
        String goTo = (String) bundle.get("goTo");

        String type = (String) bundle.get("type");

        String screen = "notification";

        String refindment = (String) bundle.get("refindment");

        //Ordenes
        String status = bundle.getString("desc", "");

        String payload = bundle.getString("payload");

        //CUANDO LLEGA EN UNA NOTIFICACIÓN
        boolean isSummaryFragments = false;
        // Scans the fragments of the current activity, only when that activity is MainActivity, to
        // see whether checkout is showing. The loop stops at the first summary or thank-you
        // fragment, which also sets the summary flag when it is the summary fragment.
        boolean isCheckoutFragments = false;
        List<Fragment> fragments = AppContext.getInstance().getCurrentActivity().getSupportFragmentManager().getFragments();
        if (fragments != null && AppContext.getInstance().getCurrentActivity().getClass().equals(MainActivity.class)) {
            for (Fragment f : fragments) {
                if (f instanceof SummaryProductsFragment) {
                        isSummaryFragments = true;
                }
                if (f instanceof SummaryProductsFragment || f instanceof ThankyouPageFragment) {
                    isCheckoutFragments = true;
                    break;
                }
            }
        }

        String pedidoSku = (String) bundle.get("sku");
        // For "pedidos" notifications, an empty refindment falls back to the sku. The status is
        // replaced by the bundle's "status" only when it equals the remote-configured delivered
        // status.
        if(type!=null && type.equalsIgnoreCase("pedidos")){
            refindment =(TextUtils.isEmpty(refindment)?pedidoSku:refindment);
            if(!TextUtils.isEmpty(bundle.getString("status"))  && bundle.getString("status").equals(FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.SomsOrderStatusDelivered))){
                status = bundle.getString("status");
            }
        }

        // LastId is the integer id of the shown system notification. It is cancelled, and the
        // first matching entry in Constants.listNotifications is removed. A non-numeric value
        // makes Integer.parseInt throw NumberFormatException.
        String notificacionCodigo = bundle.getString("LastId");
        if(notificacionCodigo!=null) {
            NotificationManagerCompat.from(ShoppingAppApplication.getAppContext()).cancel(Integer.parseInt(notificacionCodigo));
            FirebaseMessagingServiceManager.NotificationCreated notificationCreatedDelete = null;
            for (FirebaseMessagingServiceManager.NotificationCreated notificationCreated : Constants.listNotifications) {
                if (notificationCreated.getIdNotification() == Integer.parseInt(notificacionCodigo)) {
                    notificationCreatedDelete = notificationCreated;
                    break;
                }
            }
            if (notificationCreatedDelete != null)
                Constants.listNotifications.remove(notificationCreatedDelete);
        }

        // Navigation needs both goTo and type. While a checkout fragment is showing, only coupon
        // notifications received over the summary screen go through. For example, type "coupon"
        // over the thank-you page is ignored.
        if (goTo != null && type != null && !isCheckoutFragments) {
            requestGoTo(goTo, type, payload, refindment, screen, goTo, status, "", "");
        } else if (isSummaryFragments && goTo != null && type != null && type.equalsIgnoreCase("coupon")) {
            requestGoTo(goTo, type, payload, refindment, screen, goTo, status, "", "");
        }

    }

    public void goToFromDeepLink(Uri deepLinkUri, boolean fromBlp){

        // A link whose path equals the path of any remote-blocked URL is sent to the default home
        // URL instead. Only paths are compared, so the same path on a different host is still
        // blocked.
        Uri uri = deepLinkUri;

        ArrayList<String> listUrlsLocked = FirebaseManager.getInstance().getUrlsBlocked();

        if (listUrlsLocked != null && listUrlsLocked.size()!=0){
            for (String url:listUrlsLocked) {
                Uri UriLocked = Uri.parse(url);
                if (UriLocked.getPath().equals(deepLinkUri.getPath())){
                    uri = Uri.parse(AppContext.getInstance().getContext().getString(R.string.url_home_default));
                    break;
                }
            }
        }

        // Unless the link comes from a BLP, any link that arrives while a summary or thank-you
        // fragment is showing is dropped.
        List<Fragment> fragments = AppContext.getInstance().getCurrentActivity().getSupportFragmentManager().getFragments();
        if (fragments != null && AppContext.getInstance().getCurrentActivity().getClass().equals(MainActivity.class) && !fromBlp) {
            for (Fragment f : fragments) {
                if (f instanceof SummaryProductsFragment || f instanceof ThankyouPageFragment) {
                    return;
                }
            }
        }

        // The origin string travels with most of the navigation calls below: "DEEPLINK" by
        // default, "blp" for links coming from a BLP.
        String origin = "DEEPLINK";
        if(fromBlp){
            origin = "blp";
        }

        String host;

        // The route key is found by ordered checks: gift-registry or store hosts use the first
        // path segment ("home.jsp" when there is none), the login host maps to "login", and the
        // billing and newsletter redirect URLs map to "web". Any other URL is resolved from its
        // path segments below.
        if(uri.getHost().contains(Utilities.getString(R.string.url_host_gr))){
            if(uri.getPathSegments().size()>0){
                host = uri.getPathSegments().get(0);
            }else{
                host = "home.jsp";
            }
        }else if(uri.getHost().contains(Utilities.getString(R.string.url_login))){
            host = "login";
        }else if(uri.getHost().contains(Utilities.getString(R.string.store))){
            if(uri.getPathSegments().size()>0){
                host = uri.getPathSegments().get(0);
            }else{
                host = "home.jsp";
            }
        }else if(uri.toString().contains(Utilities.getString(R.string.url_redirect_webmodal_facturacion)) || uri.toString().contains(Utilities.getString(R.string.url_redirect_webmodal_boletin))){
            host = "web";
        }else{
            // Examples of the path rules: "/tienda/m/cart" gives "cart" because the second segment
            // is "m". "/tienda/pdp/123" gives "pdp", which is kept. "/tienda/zapatos/cat123" first
            // gives "zapatos", which is neither pdp nor group, so the last segment "cat123" is
            // used and the default branch handles it.
            if(uri.getPathSegments().size()>1 && uri.getPathSegments().get(1).equals("m")){
                host = uri.getPathSegments().get(uri.getPathSegments().size()>2?2:1);
            }else if(!uri.getPathSegments().isEmpty()){
                host = uri.getPathSegments().get(uri.getPathSegments().size()>1?1:0);
                if (!host.equalsIgnoreCase("pdp") && !host.equalsIgnoreCase("group")){
                    host = uri.getPathSegments().get(uri.getPathSegments().size()>1?(uri.getPathSegments().size()-1):0);
                }
            }else{
                host = "";
            }
        }

            switch (host) {
                case "home.jsp":
                case "home":
                    TrackingManager.getInstance().trackingUniversalLink(TrackingManager.vHome,"");
                    requestGoTo("", "home", "", "m", "", "", "", ""); break;
                // The identifier is the last segment. The target fragment is the second segment
                // when there are more than two segments, otherwise "listaderegalos". Logged-out
                // users are sent to LoginActivity with the same bundle under request code 2000.
                case "herramientasdeeventos": {
                    String identifier = uri.getLastPathSegment();
                    String fragment = "listaderegalos";
                    if (uri.getPathSegments().size() > 2)
                        fragment = uri.getPathSegments().get(1);

                    Bundle bundle = new Bundle();
                    bundle.putString("FROM", "DEEPLINK");
                    bundle.putString("GO_TO_FRAGMENT_GR", fragment);
                    bundle.putString("IDENTIFIER", identifier);

                    if (AppContext.getInstance().isLoggedIn()) {
                        requestGoToDeepLinksGR(bundle);
                    } else {
                        Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), LoginActivity.class);
                        intent.putExtras(bundle);
                        AppContext.getInstance().getCurrentActivity().startActivityForResult(intent, 2000);
                    }
                    break;
                }
                // The last segment is used as the event number for an exact-match gift-registry
                // search.
                case "listadeinvitadosvistadeinvitados": {
                    String idEvent = uri.getLastPathSegment();
                    EventSearchParams params = new EventSearchParams();
                    params.setEventNumber(idEvent);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("keyParamsToSearch", params);
                    bundle.putBoolean("keyExactlySearch", true);
                    requestGoTo(bundle, "result_search_gift_registry", "DEEPLINK");
                    break;
                }
                // The bundle always asks for "listaderegalos". Navigation happens only when the
                // path has at most two segments or its second segment is "listaderegalos" in any
                // letter case; any other second segment does nothing.
                case "gestiondeeventos": {
                    String fragment = "";
                    if (uri.getPathSegments().size() > 2)
                        fragment = uri.getPathSegments().get(1);
                    else
                        fragment = "listaderegalos";

                    String identifier = uri.getLastPathSegment();
                    Bundle bundle = new Bundle();

                    bundle.putString("FROM", "DEEPLINK");
                    bundle.putString("GO_TO_FRAGMENT_GR", "listaderegalos");
                    bundle.putString("IDENTIFIER", identifier);

                    if (fragment.equalsIgnoreCase("listaderegalos")) {
                        if (AppContext.getInstance().isLoggedIn()) {
                            requestGoToDeepLinksGR(bundle);
                        } else {
                            Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), LoginActivity.class);
                            intent.putExtras(bundle);
                            AppContext.getInstance().getCurrentActivity().startActivityForResult(intent, 2000);
                        }
                    }
                    break;
                }
                // Opens the login screen only for users who are not logged in. Logged-in users
                // stay where they are.
                case "login":
                    if (!AppContext.getInstance().isLoggedIn()) {
                        Intent intent = new Intent(ApplicationContextHolder.getContext(), LoginActivity.class);
                        intent.putExtra("SCREEN_NAME", "inApp Message");
                        intent.putExtra(Constants._ACTION_NAME_, "Inicia sesión");
                        AppContext.getInstance().getCurrentActivity().startActivityForResult(intent, 2000);
                    }
                    break;
                case "group": {
                    requestGoTo(uri.getLastPathSegment(), "collection", "", origin, "", "", "", "");
                    TrackingManager.getInstance().trackingUniversalLink("GROUPID", uri.getLastPathSegment());
                } break;

                // A path segment "hp", in any letter case, marks a newer SKU format. It is passed
                // as the payload string "true" or "false".
                case "pdp": {
                    Boolean isNewSku = false;
                    for (String split : uri.getPathSegments()) {
                        if (split.equalsIgnoreCase("hp")) {
                            isNewSku = true;
                            break;
                        }
                    }
                    requestGoTo(uri.getLastPathSegment(), "pdp", isNewSku.toString(), origin, "", "", "", "");
                    TrackingManager.getInstance().trackingUniversalLink("PDP", uri.getLastPathSegment());
                } break;
                case "dilisa":
                case "card-request/dilisa":{
                    requestGoTo("credito_v2", "solicitudDepartamental", "", origin, "", "", "", "");
                    break;}
                case "card-request/mini_payments": {
                    requestGoTo("credito_v2", "Tarjeta Minipagos", "", origin, "", "", "", "");
                    break;}
                case "card-request/justme": {
                    requestGoTo("credito_v2", "solicitudJustMe", "", origin, "", "", "", "");
                    break;}
                case "visa":
                case "card-request/visa": {
                    requestGoTo("credito_v2", "solicitudVisa", "", origin, "", "", "", "");
                    break;}
                // Order numbers whose first three characters are "039" lose their first character,
                // so "039123" becomes "39123". The last segment must have at least three
                // characters or substring throws.
                case "common": {
                    String orderNumber = uri.getLastPathSegment();
                    if(orderNumber.substring(0, 3).equals("039"))
                        orderNumber = orderNumber.substring(1);

                    TrackingManager.getInstance().trackingUniversalLink("TRACKORDER",orderNumber);
                    requestGoTo(orderNumber, "myorders", "", origin, "", "", "", ""); break;}
                case "home-credit":
                case "CREDITO-HOME":
                    requestGoTo(uri.getLastPathSegment(), "credit", "", origin, "", "", "", ""); break;
                case "milistaderegalos":
                    requestGoTo(uri.getLastPathSegment(), "milistaderegalos", "", "DEEPLINK", "", "", "", ""); break;
                case "refund-zaltavan-visa":
                    requestGoTo(uri.getLastPathSegment(), "credit_payback_visa", "", origin, "", "", "",""); break;
                case "promotions":
                    requestGoTo(uri.getLastPathSegment(), "credit_promotions", "", origin, "", "", "", ""); break;
                case "cart": {
                    // A path containing the abandoned-cart marker also records the abandonment
                    // time before opening the bag summary.
                    if (uri.getPath().contains(AppContext.getInstance().getContext().getString(R.string.type_abandoned))){
                        AppContext.getInstance().saveTimeCartAbandoned();
                    }
                    requestGoTo(uri.getLastPathSegment(), "summaryproducts", "", origin, "", "", "", ""); break;
                }
                // Spaces in the token are turned into '+' before the activation request. Its reply
                // is handled by the ActivateLinkAccount branch of onSuccessResponse.
                case "confirmAccountLink": {
                    if (uri.getQueryParameter("token") != null) {
                        String token = uri.getQueryParameter("token").replace(" ", "+");
                        WebServicesManager.getInstance().requestActivateLinkAccountService(MainActivityController.this, token);
                    }
                } break;
                case "credit-cards":
                    requestGoTo(uri.getLastPathSegment(), "comparador-tarjetas", "", origin, "", "", "", ""); break;
                case "sostenibilidad":
                    requestGoTo("", "sostenibilidad", "", "DEEPLINK", "", "", "", ""); break;
                case "web":
                    requestGoTo(uri.toString(), "web", "", "notification", "", "", "", ""); break;
                // Any "showPLP" or "plp" text in the URL selects a PLP, otherwise a CLP. With path
                // segments, the last segment is the id and the second segment is the extra
                // argument. With no segments, the pattern is tried on the whole URL and a match
                // opens a CLP with an empty id.
                default: {
                    boolean isPlp = uri.toString().contains("showPLP") || uri.toString().contains("plp");
                    String type = isPlp?"plp":"clp";
                    if (uri.getPathSegments() != null && uri.getPathSegments().size() > 0) {
                        requestGoTo(uri.getLastPathSegment(), type,
                                "", origin,
                                "", "", "", "", false,
                                (uri.getPathSegments() != null && uri.getPathSegments().size() > 1) ? uri.getPathSegments().get(1) : ""
                        );
                    } else {
                        Pattern pattern = Pattern.compile("/tienda/(m/)?([\\w\\-%]+)(/[\\w\\-%]+)*/(cat\\d+|\\d+)?");
                        Matcher matcher = pattern.matcher(uri.toString());
                        if (matcher.find()) {
                            requestGoTo("", "clp", "", origin, "", "", "", "", false, "");
                        }
                    }
                } break;
            }
    }

    /**
     * A null link is ignored. A link with no path segments leaves the key empty, which falls
     * through to the default branch.
     */
    public void goToDeepLinkAppsFlyer(String link) {
        if(link != null) {
            Uri uri = Uri.parse(link);

            String host = "";

            if (uri!=null && !uri.getPathSegments().isEmpty() ) {
                if (uri.getPathSegments().size() > 1 && uri.getPathSegments().get(1).equals("m")) {
                    host = uri.getPathSegments().get(uri.getPathSegments().size() > 2 ? 2 : 1);
                } else {
                    // Except when it is "pdp", the second segment is replaced by the first one
                    // unless the path starts with "tienda". For example, "/card-request/visa"
                    // first gives "visa", then "card-request", and the step below makes it
                    // "card-request/visa".
                    host = uri.getPathSegments().get(uri.getPathSegments().size() > 1 ? 1 : 0);

                    // A store page ("/tienda/cart", "/tienda/pdp/...") is named by the segment after the store's path.
                    if (!host.equalsIgnoreCase("pdp") && !uri.getPathSegments().get(0).equals("tienda")) {
                        host = uri.getPathSegments().get(0);
                    }

                    // When the key contains "GNnO", the second segment (or the only one) is taken
                    // again as the key.
                    if(host.contains("GNnO")){
                        host = uri.getPathSegments().get(uri.getPathSegments().size() > 1 ? 1 : 0);
                    }

                    // "card-request" is followed by the next product segment, the third when there
                    // are more than two, otherwise the second, so keys such as
                    // "card-request/dilisa" match the cases below.
                    if (host.equalsIgnoreCase("card-request")){
                        host = host+"/"+uri.getPathSegments().get(uri.getPathSegments().size() > 2 ? 2 : 1);
                    }
                }
            }

            // Same routing as goToFromDeepLink, but the origin is always "DEEPLINK" and several
            // card-request keys are added. "h11b8r06" is handled like "home.jsp".
            switch (host) {
                case "h11b8r06":
                case "home.jsp":
                    TrackingManager.getInstance().trackingUniversalLink(TrackingManager.vHome,"");
                    requestGoTo("", "home", "", "m", "", "", "", ""); break;
                case "herramientasdeeventos": {
                    String identifier = uri.getLastPathSegment();
                    String fragment = "listaderegalos";
                    if (uri.getPathSegments().size() > 2)
                        fragment = uri.getPathSegments().get(1);

                    Bundle bundle = new Bundle();
                    bundle.putString("FROM", "DEEPLINK");
                    bundle.putString("GO_TO_FRAGMENT_GR", fragment);
                    bundle.putString("IDENTIFIER", identifier);

                    if (AppContext.getInstance().isLoggedIn()) {
                        requestGoToDeepLinksGR(bundle);
                    } else {
                        Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), LoginActivity.class);
                        intent.putExtras(bundle);
                        AppContext.getInstance().getCurrentActivity().startActivityForResult(intent, 2000);
                    }
                    break;
                }
                case "listadeinvitadosvistadeinvitados": {
                    String idEvent = uri.getLastPathSegment();
                    EventSearchParams params = new EventSearchParams();
                    params.setEventNumber(idEvent);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("keyParamsToSearch", params);
                    bundle.putBoolean("keyExactlySearch", true);
                    requestGoTo(bundle, "result_search_gift_registry", "DEEPLINK");
                    break;
                }
                case "gestiondeeventos": {
                    String fragment = "";
                    if (uri.getPathSegments().size() > 2)
                        fragment = uri.getPathSegments().get(1);
                    else
                        fragment = "listaderegalos";

                    String identifier = uri.getLastPathSegment();
                    Bundle bundle = new Bundle();

                    bundle.putString("FROM", "DEEPLINK");
                    bundle.putString("GO_TO_FRAGMENT_GR", "listaderegalos");
                    bundle.putString("IDENTIFIER", identifier);

                    if (fragment.equalsIgnoreCase("listaderegalos")) {
                        if (AppContext.getInstance().isLoggedIn()) {
                            requestGoToDeepLinksGR(bundle);
                        } else {
                            Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), LoginActivity.class);
                            intent.putExtras(bundle);
                            AppContext.getInstance().getCurrentActivity().startActivityForResult(intent, 2000);
                        }
                    }
                    break;
                }

                case "group": {
                    requestGoTo(uri.getLastPathSegment(), "collection", "", "DEEPLINK", "", "", "","");
                    TrackingManager.getInstance().trackingUniversalLink("GROUPID", uri.getLastPathSegment());
                } break;

                case "pdp": {
                    Boolean isNewSku = false;
                    for (String split : uri.getPathSegments()) {
                        if (split.equalsIgnoreCase("hp")) {
                            isNewSku = true;
                            break;
                        }
                    }
                    requestGoTo(uri.getLastPathSegment(), "pdp", isNewSku.toString(), "DEEPLINK", "", "", "","");
                    TrackingManager.getInstance().trackingUniversalLink("PDP", uri.getLastPathSegment());
                } break;
                // Navigation and the request analytics event are posted on the main looper with a
                // 1500 ms delay, scheduled from the current activity's UI thread. The tracking
                // call on the last line runs at once, before the delayed navigation.
                case "solicitudDepartamental": {
                    AppContext.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    requestGoTo(uri.getLastPathSegment(), "credito_v2", "",
                                            "request_card_v2", "", "Zaltavan",
                                            "",""); sendRequestAnalyticsEvent();
                                }
                            }, 1500);
                        }
                    });TrackingManager.getInstance().trackingUniversalLink("MYCARDS",""); break;}
                // Same delayed credit-request navigation as above, but without the universal-link
                // tracking call.
                case "card-request": {
                    AppContext.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    requestGoTo(uri.getLastPathSegment(), "credito_v2", "",
                                            "request_card_v2", "", "Zaltavan",
                                            "",""); sendRequestAnalyticsEvent();
                                }
                            }, 1500);
                        }
                    }); break;}
                case "dilisa":
                case "card-request/dilisa": {
                    requestGoTo("credito_v2", "solicitudDepartamental", "", "DEEPLINK", "", "", "", "");
                    break;}
                // Same delayed flow with the "Just Me" product name, but it waits 2500 ms instead
                // of 1500 ms.
                case "solicitudJustMe": {
                    AppContext.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    requestGoTo(uri.getLastPathSegment(),
                                            "credito_v2", "",
                                            "request_card_v2", "",
                                            "Just Me", "",""); sendRequestAnalyticsEvent();
                                }
                            }, 2500);
                        }
                    });TrackingManager.getInstance().trackingUniversalLink("MYCARDS",""); break;}
                case "card-request/mini_payments": {
                    requestGoTo("credito_v2", "Tarjeta Minipagos", "", "DEEPLINK", "", "", "", "");
                    break;}
                case "card-request/justme": {
                    requestGoTo("credito_v2", "solicitudJustMe", "", "DEEPLINK", "", "", "", "");
                    break;}
                case "visa":
                case "card-request/visa": {
                    requestGoTo("credito_v2", "solicitudVisa", "", "DEEPLINK", "", "", "", "");
                    break;}
                case "solicitudVisa": {
                    AppContext.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    requestGoTo(uri.getLastPathSegment(), "credito_v2", "",
                                            "request_card_v2", "", "Zaltavan VISA",
                                            "",""); sendRequestAnalyticsEvent();
                                }
                            }, 1500);
                        }
                    });TrackingManager.getInstance().trackingUniversalLink("MYCARDS",""); break;}
                case "common": {
                    String orderNumber = uri.getLastPathSegment();
                    if(orderNumber.substring(0, 3).equals("039"))
                        orderNumber = orderNumber.substring(1);

                    TrackingManager.getInstance().trackingUniversalLink("TRACKORDER",orderNumber);
                    requestGoTo(orderNumber, "myorders",
                            "", "DEEPLINK", "", "", "","");
                    break;}

                case "home-credit":
                case "CREDITO-HOME":{ requestGoTo(uri.getLastPathSegment(), "credit", "", "DEEPLINK", "", "", "",""); break;}
                // Opens the credit screen and then sets the LandingFragment flag that asks for the
                // activation path.
                case "activa":
                    requestGoTo(uri.getLastPathSegment(),
                            "credit", "",
                            "DEEPLINK", "",
                            "", "","");
                    LandingFragment.Companion.setGoToActiva(true);
                    break;
                case "actinver-investment-opportunity":
                    requestGoTo(uri.getLastPathSegment(), "actinver_seo", "", "DEEPLINK", "", "", "",""); break;
                case "milistaderegalos":requestGoTo(uri.getLastPathSegment(), "milistaderegalos", "", "DEEPLINK", "", "", "",""); break;
                case "refund-zaltavan-visa": requestGoTo(uri.getLastPathSegment(), "credit_payback_visa", "", "DEEPLINK","", "", "",""); break;
                case "promotions":
                    requestGoTo(uri.getLastPathSegment(), "credit_promotions", "", "DEEPLINK","", "", "",""); break;
                case "cart":
                    if (uri.getPath().contains(AppContext.getInstance().getContext().getString(R.string.type_abandoned))){
                        AppContext.getInstance().saveTimeCartAbandoned();
                    }
                    requestGoTo(uri.getLastPathSegment(), "summaryproducts", "","DEEPLINK" , "" ,"" , "", ""); break;

                case "confirmAccountLink": {
                    if (uri.getQueryParameter("token") != null) {
                        String token = uri.getQueryParameter("token").replace(" ", "+");
                        WebServicesManager.getInstance().requestActivateLinkAccountService(MainActivityController.this, token);
                    }
                } break;
                case "web":{ requestGoTo(uri.toString(), "web", "", "notification", "", "", "", ""); break;
                }
                case "credit-cards":
                    requestGoTo(uri.getLastPathSegment(), "comparador-tarjetas", "", "DEEPLINK", "", "", "","");
                    break;
                // Wishlist detail links are ignored. Other links open a PLP when the URL mentions
                // plp, or a CLP when the store-path pattern matches the raw link string. Anything
                // else does nothing.
                default: {
                    boolean isPlp = uri.toString().contains("showPLP") || uri.toString().contains("plp");
                    String type = isPlp?"plp":"clp";
                    if (!uri.toString().contains("wishlistdetail")){
                        Pattern pattern = Pattern.compile("/tienda/(m/)?([\\w\\-%]+)(/[\\w\\-%]+)*/(cat\\d+|\\d+)?");
                        Matcher matcher = pattern.matcher(link);
                        if (isPlp || matcher.find()) {
                            requestGoTo(uri.getLastPathSegment(), type, "", "DEEPLINK", "", "", "","");
                        }
                    }
                } break;
            }
        }
    }

    /**
     * Maps app-shortcut action strings to screens. The credit shortcut needs a logged-in user,
     * otherwise LoginActivity opens with extras pointing back to "my cards" under request code
     * 2000. Unknown actions are ignored.
     */
    public void goToShortCut(String link) {
        AppContext.getInstance().getCurrentActivity().getSupportFragmentManager();
        switch (link){
            case "home.jsp":{
                TrackingManager.getInstance().trackingUniversalLink(TrackingManager.vHome, "");
                requestGoTo("","home","","m","","","","");
                break;}
            case "android.intent.action.MIS_PEDIDOS": {
                TrackingManager.getInstance().trackingUniversalLink("TRACKORDER", "");
                requestGoTo("", "myorders", "", "DEEPLINK", "", "", "", "");
                break;
            }
            case "android.intent.action.CREDIT":{
                if(AppContext.getInstance().isLoggedIn()) {
                    requestGoTo("","my cards","","DEEPLINK","","","","");
                }else {
                    Intent intent = new Intent(AppContext.getInstance().getCurrentActivity(), LoginActivity.class);
                    intent.putExtra("GO_TO_FRAGMENT","my cards");
                    intent.putExtra("FROM","home");
                    intent.putExtra("IDENTIFIER","my cards");
                    AppContext.getInstance().getCurrentActivity().startActivityForResult(intent, 2000);
                }break;}
            case "android.intent.action.MY_BAG": requestGoTo("","summaryproducts","","DEEPLINK","","","",""); break;
            default:
                break;
        }
    }

    //endregion

    public void sendRequestAnalyticsEvent() {
        // Publishes the card-request event with its section, screen and step tags. It is called
        // after each delayed credit-request navigation above.
        Bundle params = new Bundle();
        params.putString(Utilities.getString(R.string.section_tag),"Crédito y Ahorro");
        params.putString(Utilities.getString(R.string.screen_name_tag), "Iniciar Solicitud");
        params.putString(Utilities.getString(R.string.step_tag),"Solicita tu Tarjeta Liverpool - Llegada qr");
        LiverpoolAnalytics.publish(Utilities.getString(R.string.request_card_tag_af_qr),params, ShoppingAppApplication.getAppContext());
    }

    //region Helper Interfaces
    interface DataLoadListener {
        /**
         * Receives one result in its own slot with the other three null, or four nulls after an
         * error, after an unmatched screen code, or while backgroundWorkFinished is false.
         */
        void onDataLoadFinished(TargeterDto targeterDto, ClpCategorySelectionDto clpCategorySelectionDto, AtgAdapterDto atgAdapterDto, BagProductsCountDto bagProductsCountDto);
    }
    //endregion
}
