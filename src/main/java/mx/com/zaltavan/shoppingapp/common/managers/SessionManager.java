/*
 * Keeps the signed-in user's session: it writes login responses into PropertiesManager, restores a
 * stored session into AppContext, Firebase and the marketing SDKs, and wipes local user data on
 * logout. A Firebase new-login flag starts or stops a static timer that polls the check-profile
 * service every nine minutes, with this singleton as the listener. Replies reach onSuccessResponse
 * or onErrorResponse and then onCheckProfileResponseObtained. That method updates isUserLoggedIn
 * and passes the reply once to the listener stored by doAutomatedLogin. When a logged-in user is
 * reported as logged out, it stops polling and runs the automated login again. The timer and its
 * task are static and shared by the start and stop helpers.
 */
package mx.com.zaltavan.shoppingapp.common.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.melvalor.android.Melvalor;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener;

import java.util.Timer;
import java.util.TimerTask;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient.Operation;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController.AtgAdapterClientListener;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.checkprofile.CheckProfileDto;
import mx.com.zaltavan.atgadapterclient.dto.account.login.LoginDto;
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManagerKoinHolder;
import mx.com.zaltavan.data.common.userManager.UserManagerKoinHolder;
import mx.com.zaltavan.shoppingapp.auth0.IGroupControl;
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.ShoppingBagManager;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.myaccount.login.controller.FirebaseAuthListener;
import mx.com.zaltavan.shoppingapp.myaccount.login.model.LoginModel;
import mx.com.zaltavan.shoppingapp.utils.GroupByTagger;

import org.jetbrains.annotations.NotNull;

/**
 * Implements the ATG adapter listener so the singleton itself can be handed to the check-profile
 * request made by the refresh task.
 */
public class SessionManager implements AtgAdapterClientListener {

    /**
     * Volatile, so the double-checked locking in getInstance never lets another thread see a
     * half-built instance.
     */
    private static volatile SessionManager instance;

    /**
     * Created once in the constructor and runs on the thread named "session_refresher_thread"; the
     * static start and stop helpers schedule onto it and purge it.
     */
    private static Timer sessionRefreshTimer;

    /**
     * A null value means no poll is scheduled. The constructor stores a task that is never
     * scheduled, so the first startSessionTimer cancels it and builds a new one, because a
     * TimerTask can be scheduled only once.
     */
    private static SessionManager.SessionRefreshTask sessionRefreshTask;

    /**
     * A one-shot receiver for the next check-profile reply: it is set in doAutomatedLogin and
     * cleared after one notification or after a bad cast.
     */
    private AtgAdapterClientListener callbackListener;

    /**
     * Used only when a Logout reply arrives, so it must be set through setGroupControlInterface
     * before then.
     */
    private IGroupControl grupoControl;

    private UserManagerKoinHolder userManager = new UserManagerKoinHolder();

    /**
     * Mirrors the last check-profile result; a change from true to false is what triggers
     * onSessionLost.
     */
    public boolean isUserLoggedIn = false;

    /**
     * The first check skips the lock once the instance exists; the second check inside the lock
     * stops two threads that both saw null from each building one.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    private SessionManager() {
        sessionRefreshTask = new SessionRefreshTask();
        sessionRefreshTimer = new Timer("session_refresher_thread");

        // The listener can fire again whenever the Firebase value changes, so the timer is started
        // or stopped on each change for the life of the singleton.
        FirebaseManager.getInstance().getNewLogin(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                try {
                    // Boolean.TRUE.equals treats a missing or non-boolean value as false. For
                    // example, true stops polling, while false or null restarts it.
                    boolean newSession = Boolean.TRUE.equals(snapshot.getValue());
                    if (newSession) {
                        stopSessionTimer();
                    } else {
                        startSessionTimer();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Both email and password must be present; either one alone does not count as stored
     * credentials.
     */
    public boolean hasUserCredentialsStored() {
        return PropertiesManager.getInstance().hasProperty(PropertiesManager.StoredProperty.UserEmail) &&
                PropertiesManager.getInstance().hasProperty(PropertiesManager.StoredProperty.UserPassword);
    }

    /**
     * Refreshes the local shopping bag before it overwrites the stored profile fields. Fields from
     * the login form come from the model, and profile fields come from the response.
     */
    public void saveUserLocalData(LoginModel model, LoginDto responseDTO) {
        ShoppingBagManager.getInstance().refreshLocalShoppingBag();
        final PropertiesManager propsManager = PropertiesManager.getInstance();
        if (model.getUsername() != null) {
            propsManager.writeProperty(PropertiesManager.StoredProperty.UserEmail, model.getUsername().toLowerCase());
            GroupByTagger.getInstance().setLogIn(model.getUsername());
        }
        propsManager.writeProperty(PropertiesManager.StoredProperty.UserPassword, model.getPassword());
        propsManager.writeProperty(PropertiesManager.StoredProperty.Token, model.getToken());
        // The default is "false", which overwrites any earlier session's value; only a non-empty
        // social id on the model sets it to "true".
        propsManager.writeProperty(PropertiesManager.StoredProperty.IsFacebook, "false");

        if (model.getSocialMediaId() != null) {
            if (!model.getSocialMediaId().equalsIgnoreCase("")) {
                propsManager.writeProperty(PropertiesManager.StoredProperty.IsFacebook, "true");
                propsManager.writeProperty(PropertiesManager.StoredProperty.SocialMediaId, model.getSocialMediaId());
                propsManager.writeProperty(PropertiesManager.StoredProperty.SocialMediaName, model.getSocialMediaId());
            }
        } else {
            // With no social id on the model, the Facebook id from the response is still stored as
            // SocialMediaId, but IsFacebook stays "false".
            if (responseDTO.getSocialMediaInfo() != null) {
                if (responseDTO.getSocialMediaInfo().getFacebook() != null && !responseDTO.getSocialMediaInfo().getFacebook().equalsIgnoreCase("")) {
                    propsManager.writeProperty(PropertiesManager.StoredProperty.SocialMediaId, responseDTO.getSocialMediaInfo().getFacebook());
                }
            }
        }
        propsManager.writeProperty(PropertiesManager.StoredProperty.UserFirstName, responseDTO.getFirstName());
        propsManager.writeProperty(PropertiesManager.StoredProperty.EmailId, responseDTO.getEmailId());
        propsManager.writeProperty(PropertiesManager.StoredProperty.Gender, responseDTO.getGender());
        propsManager.writeProperty(PropertiesManager.StoredProperty.Birthday, responseDTO.getBirthday());
        propsManager.writeProperty(PropertiesManager.StoredProperty.ProfileId, responseDTO.getProfileId());
        propsManager.writeProperty(PropertiesManager.StoredProperty.SessionId, responseDTO.getGtmUserId());

        propsManager.writeProperty(PropertiesManager.StoredProperty.UserLastName, responseDTO.getLastName());

        propsManager.writeProperty(PropertiesManager.StoredProperty.UserMotherLastName, responseDTO.getMaternalName());

        // Credit data is stored as a Gson JSON string; a null credit object writes null for the
        // property.
        String json = responseDTO.getDataCredit() != null ? new Gson().toJson(responseDTO.getDataCredit()) : null;
        propsManager.writeProperty(PropertiesManager.StoredProperty.DataCredit, json);

        propsManager.writeProperty(PropertiesManager.StoredProperty.MonederoAccNumber, responseDTO.getMonederoAccNumber());
    }

    /**
     * Same steps as the two-argument overload, except that the given socialMediaId is always
     * written as SocialMediaName, even when the model has no social id.
     */
    public void saveUserLocalData(LoginModel model, LoginDto responseDTO, String socialMediaId) {

        ShoppingBagManager.getInstance().refreshLocalShoppingBag();
        final PropertiesManager propsManager = PropertiesManager.getInstance();

        if (model.getUsername() != null) {
            propsManager.writeProperty(PropertiesManager.StoredProperty.UserEmail, model.getUsername().toLowerCase());
            GroupByTagger.getInstance().setLogIn(model.getUsername());
        }
        propsManager.writeProperty(PropertiesManager.StoredProperty.UserPassword, model.getPassword());
        propsManager.writeProperty(PropertiesManager.StoredProperty.Token, model.getToken());
        propsManager.writeProperty(PropertiesManager.StoredProperty.IsFacebook, "false");
        // Written before the branch below and whatever it decides, so a null argument still writes
        // SocialMediaName.
        propsManager.writeProperty(PropertiesManager.StoredProperty.SocialMediaName, socialMediaId);

        if (model.getSocialMediaId() != null) {
            if (!model.getSocialMediaId().equalsIgnoreCase("")) {
                propsManager.writeProperty(PropertiesManager.StoredProperty.IsFacebook, "true");
                propsManager.writeProperty(PropertiesManager.StoredProperty.SocialMediaId, model.getSocialMediaId());
            }
        } else {
            if (responseDTO.getSocialMediaInfo() != null) {
                if (responseDTO.getSocialMediaInfo().getFacebook() != null && !responseDTO.getSocialMediaInfo().getFacebook().equalsIgnoreCase("")) {
                    propsManager.writeProperty(PropertiesManager.StoredProperty.SocialMediaId, responseDTO.getSocialMediaInfo().getFacebook());
                }
            }
        }
        propsManager.writeProperty(PropertiesManager.StoredProperty.UserFirstName, responseDTO.getFirstName());
        propsManager.writeProperty(PropertiesManager.StoredProperty.EmailId, responseDTO.getEmailId());
        propsManager.writeProperty(PropertiesManager.StoredProperty.Gender, responseDTO.getGender());
        propsManager.writeProperty(PropertiesManager.StoredProperty.Birthday, responseDTO.getBirthday());
        propsManager.writeProperty(PropertiesManager.StoredProperty.ProfileId, responseDTO.getProfileId());
        propsManager.writeProperty(PropertiesManager.StoredProperty.SessionId, responseDTO.getGtmUserId());

        propsManager.writeProperty(PropertiesManager.StoredProperty.UserLastName, responseDTO.getLastName());

        propsManager.writeProperty(PropertiesManager.StoredProperty.UserMotherLastName, responseDTO.getMaternalName());

        String json = responseDTO.getDataCredit() != null ? new Gson().toJson(responseDTO.getDataCredit()) : null;
        propsManager.writeProperty(PropertiesManager.StoredProperty.DataCredit, json);

        propsManager.writeProperty(PropertiesManager.StoredProperty.MonederoAccNumber, responseDTO.getMonederoAccNumber());
    }


    public void saveAuthAccessToken(String accessToken) {
        PropertiesManager.getInstance().writeProperty(PropertiesManager.StoredProperty.Auth0AccessToken, accessToken);
    }

    public void saveAuth0ExpirationToken(String expToken) {
        PropertiesManager.getInstance().writeProperty(PropertiesManager.StoredProperty.Auth0ExpirationToken, expToken);
    }

    /**
     * A null or empty token is skipped, so any refresh token already stored is kept.
     */
    public void saveAuthRefreshAccessToken(String accessToken) {
        PropertiesManager propertiesManager = PropertiesManager.getInstance();
        if (!TextUtils.isEmpty(accessToken))
            propertiesManager.writeProperty(PropertiesManager.StoredProperty.Auth0RefreshAccessToken, accessToken);
    }

    /**
     * Removes the property only when it is present; the two methods below follow the same
     * check-then-remove pattern.
     */
    public void deleteAuth0ExpirationToken() {
        PropertiesManager propertiesManager = PropertiesManager.getInstance();
        if (propertiesManager.hasProperty(PropertiesManager.StoredProperty.Auth0ExpirationToken)) {
            propertiesManager.removeProperty(PropertiesManager.StoredProperty.Auth0ExpirationToken);
        }
    }

    public void deleteAuth0AccessToken() {
        PropertiesManager propertiesManager = PropertiesManager.getInstance();
        if (propertiesManager.hasProperty(PropertiesManager.StoredProperty.Auth0AccessToken)) {
            propertiesManager.removeProperty(PropertiesManager.StoredProperty.Auth0AccessToken);
        }
    }

    public void deleteAuth0RefreshAccessToken() {
        PropertiesManager propertiesManager = PropertiesManager.getInstance();
        if (propertiesManager.hasProperty(PropertiesManager.StoredProperty.Auth0RefreshAccessToken)) {
            propertiesManager.removeProperty(PropertiesManager.StoredProperty.Auth0RefreshAccessToken);
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so all four values must be non-empty for this to
     * return true.
     */
    public boolean isUserInformationStored() {

        final PropertiesManager propertiesManager = PropertiesManager.getInstance();
        final String userFirstName = propertiesManager.readProperty(PropertiesManager.StoredProperty.UserFirstName);
        final String userEmail = propertiesManager.readProperty(PropertiesManager.StoredProperty.EmailId);
        final String profileId = propertiesManager.readProperty(PropertiesManager.StoredProperty.ProfileId);
        final String sessionId = propertiesManager.readProperty(PropertiesManager.StoredProperty.SessionId);

        return !(TextUtils.isEmpty(userFirstName) || TextUtils.isEmpty(userEmail) || TextUtils.isEmpty(profileId) || TextUtils.isEmpty(sessionId));
    }

    /**
     * Rebuilds the in-memory session from stored properties without calling the login service. It
     * marks AppContext as logged in whatever values are read, and then signs in to Firebase with
     * the stored token.
     */
    public void setUserSessionFromStorage(FirebaseAuthListener listener) {
        final PropertiesManager propertiesManager = PropertiesManager.getInstance();
        final String userFirstName = propertiesManager.readProperty(PropertiesManager.StoredProperty.UserFirstName);
        final String userLastName = propertiesManager.readProperty(PropertiesManager.StoredProperty.UserLastName);
        final String userToken = propertiesManager.readProperty(PropertiesManager.StoredProperty.Token);
        final String userSessionId = propertiesManager.readProperty(PropertiesManager.StoredProperty.SessionId);
        final String userProfileId = propertiesManager.readProperty(PropertiesManager.StoredProperty.ProfileId);
        final String userMonederoAccNumber = propertiesManager.readProperty(PropertiesManager.StoredProperty.MonederoAccNumber);

        AppContext.getInstance().setUserFirstName(userFirstName);
        AppContext.getInstance().setUserCustomerName(userFirstName + " " + userLastName);
        AppContext.getInstance().setLoggedIn(true);
        AppContext.getInstance().setMonederoAccNumber(userMonederoAccNumber);

        // A missing token is replaced with "" before it is passed to signIn.
        FirebaseManager.getInstance().signIn(TextUtils.isEmpty(userToken) ? "" : userToken, listener, false);

        // Stored credit JSON is dropped on every restore, so it is present only after a fresh
        // saveUserLocalData.
        deleteDataCredit();

        Melvalor melvalor = Melvalor.getInstance();
        // The stored profile id serves as the user id and as the "ID_ATG1" attribute.
        melvalor.setUserId(userProfileId);
        melvalor.setUserAttribute("ID_ATG1", userProfileId);
        melvalor.setUserAttribute("INICIO_SESION", "true");

        // Runs once Marketing Cloud is ready. Push is turned on or off from the Firebase flag, and
        // the contact is keyed by profile id.
        MarketingCloudSdk.requestSdk(new MarketingCloudSdk.WhenReadyListener() {
            @Override
            public void ready(@NonNull @NotNull MarketingCloudSdk marketingCloudSdk) {

                if(FirebaseManager.getInstance().getEnablePushNotificationsMC()){
                    // Push is enabled only after the Firebase messaging token arrives
                    // successfully; on failure nothing is changed.
                    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                        if(task.isSuccessful()){
                            String token = task.getResult();
                            // The SFMC push module is requested separately, and the token captured
                            // above is handed to it.
                            SFMCSdk.requestSdk(sdk -> sdk.mp(new PushModuleReadyListener() {
                                @Override
                                public void ready(@NonNull PushModuleInterface pushModuleInterface) {
                                    pushModuleInterface.getPushMessageManager()
                                            .enablePush();

                                    pushModuleInterface.getPushMessageManager()
                                            .setPushToken(token);
                                }

                                // The general ready callback forwards to the push-specific one
                                // only when the module really is a PushModuleInterface; any other
                                // module is ignored.
                                @Override
                                public void ready(@NonNull ModuleInterface moduleInterface) {
                                    if (moduleInterface instanceof PushModuleInterface) {
                                        ready((PushModuleInterface) moduleInterface);
                                    }
                                }
                            }));
                        }
                    });


                }else {
                    marketingCloudSdk.getPushMessageManager().disablePush();
                }


                // A null or empty profile id skips every contact and identity update, so no empty
                // key is registered.
                if (userProfileId != null && !userProfileId.isEmpty()) {

                    // Each edit is committed on its own: first the contact key, then the idATG
                    // attribute.
                    marketingCloudSdk.getRegistrationManager().edit().setContactKey(userProfileId.toString()).commit();

                    marketingCloudSdk.getRegistrationManager().edit().setAttribute("idATG", userProfileId).commit();


                    // The same profile id and idATG attribute are also set on the SFMC identity.
                    SFMCSdk.requestSdk(sdk -> {
                        sdk.identity.setProfileId(userProfileId.toString());
                        sdk.identity.setProfileAttribute("idATG", userProfileId.toString());
                    });

                }

            }
        });
    }

    public void deleteDataCredit() {
        final PropertiesManager propertiesManager = PropertiesManager.getInstance();
        if (propertiesManager.hasProperty(PropertiesManager.StoredProperty.DataCredit)) {
            propertiesManager.removeProperty(PropertiesManager.StoredProperty.DataCredit);
        }
    }

    /**
     * Clears everything local that belongs to the logged-in user: tagger login, gift registry
     * preferences, stored profile properties, credit cache, recent-view preferences and the user
     * manager. The Auth0 tokens, IsFacebook, SocialMediaName and MonederoAccNumber are not removed
     * here; the Auth0 tokens have their own delete methods.
     */
    public void deleteUserLocalData() {

        GroupByTagger.getInstance().setLogIn(null);

        AppContext.clearGiftRegistryPreferences();

        final PropertiesManager propertiesManager = PropertiesManager.getInstance();
        propertiesManager.removeProperty(PropertiesManager.StoredProperty.UserEmail);
        propertiesManager.removeProperty(PropertiesManager.StoredProperty.UserPassword);
        propertiesManager.removeProperty(PropertiesManager.StoredProperty.UserFirstName);
        propertiesManager.removeProperty(PropertiesManager.StoredProperty.UserLastName);
        propertiesManager.removeProperty(PropertiesManager.StoredProperty.Token);
        propertiesManager.removeProperty(PropertiesManager.StoredProperty.SocialMediaId);
        propertiesManager.removeProperty(PropertiesManager.StoredProperty.UserMotherLastName);
        propertiesManager.removeProperty(PropertiesManager.StoredProperty.ProfileId);
        propertiesManager.removeProperty(PropertiesManager.StoredProperty.SessionId);
        propertiesManager.removeProperty(PropertiesManager.StoredProperty.EmailId);
        propertiesManager.removeProperty(PropertiesManager.StoredProperty.Gender);
        propertiesManager.removeProperty(PropertiesManager.StoredProperty.Birthday);
        propertiesManager.removeProperty(PropertiesManager.StoredProperty.DataCredit);
        // removeProperty is called even for keys that may be absent, unlike the delete methods
        // above, which check first.
        propertiesManager.removeProperty(PropertiesManager.StoredProperty.ConversationalSearchSessionId);

        final CreditCacheManagerKoinHolder cacheManager = new CreditCacheManagerKoinHolder();

        cacheManager.logoutCleaningCreditValues();

        // Needs AppContext to hold a context already, since the preference files below are opened
        // from it.
        Context context = AppContext.getInstance().getContext();


        SharedPreferences pdpsPreference = context.getSharedPreferences("PDPViewed", Context.MODE_PRIVATE);
        SharedPreferences.Editor pdpsEditor;

        pdpsEditor = pdpsPreference.edit();
        // The viewed-product and viewed-category keys are reset to empty strings, not removed.
        pdpsEditor.putString("PDPViewed", "");
        pdpsEditor.putString("CATEGORY_VIEWED", "");
        // commit writes to disk synchronously before the next file is edited.
        pdpsEditor.commit();

        SharedPreferences sharedPref = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedEditor;
        sharedEditor = sharedPref.edit();
        // The "ExistsSolicitude" flag is reset to "0".
        sharedEditor.putString("ExistsSolicitude", "0");
        sharedEditor.commit();

        userManager.removeUser();
    }


    public void setGroupControlInterface(IGroupControl grupoControl) {
        this.grupoControl = grupoControl;
    }

    /**
     * Returns at once without stored credentials, and then the previous callbackListener is left
     * in place. Otherwise it stores the listener and builds a LoginModel from stored email,
     * password, social id and token.
     */
    public void doAutomatedLogin(AtgAdapterClientListener listener) {
        if (!hasUserCredentialsStored())
            return;

        this.callbackListener = listener;

        final LoginModel model = new LoginModel();
        model.setUsername(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserEmail));
        model.setPassword(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.UserPassword));

        // The social id and token are copied only when they are non-null and non-empty.
        if ((PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SocialMediaId) != null)
                && (!PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SocialMediaId).equalsIgnoreCase(""))) {
            model.setSocialMediaId(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SocialMediaId));
        }
        if (PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.Token) != null) {
            if (!PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.Token).equalsIgnoreCase(""))
                model.setToken(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.Token));
        }

        // The username is blanked for a social login: either IsFacebook is "true" (any case) and a
        // social id is set, or IsFacebook was never stored and a social id is set. For example,
        // IsFacebook "false" with a social id keeps the email.
        if (PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.IsFacebook) != null) {
            if (PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.IsFacebook).equalsIgnoreCase("true")
                    && model.getSocialMediaId() != null && !model.getSocialMediaId().equalsIgnoreCase("")) {
                model.setUsername("");
            }
        } else if (model.getSocialMediaId() != null && !model.getSocialMediaId().equalsIgnoreCase("")) {
            model.setUsername("");
        }
    }


    /**
     * Stops polling first, so no further check-profile replies arrive while the login is redone
     * with no listener.
     */
    public void onSessionLost() {
        stopSessionTimer();
        if (hasUserCredentialsStored()) {
            doAutomatedLogin(null);
        }
    }


    /**
     * isSuccesful tells whether the reply came through the success or the error callback. Every
     * path that does not hit a bad cast ends with one notifyCallbackListener call.
     */
    public void onCheckProfileResponseObtained(@NonNull AtgAdapterDto responseObtained, boolean isSuccesful) {
        final CheckProfileDto dto;
        try {
            dto = ((CheckProfileDto) responseObtained);
        } catch (ClassCastException exc) {
            // A reply of the wrong type is dropped and the waiting listener is discarded without
            // being notified.
            Log.wtf("SessionManager", "onCheckProfileResponseObtained: Got a response with a non CheckProfileDto responseDto");
            callbackListener = null;
            return;
        }

        // An unsuccessful reply is forwarded without touching isUserLoggedIn, so a failed poll
        // does not count as a logout.
        if (!dto.isSuccessful()) {
            notifyCallbackListener(Operation.CheckProfile, responseObtained, isSuccesful);
            return;
        }
        // Only the change from logged in to logged out triggers recovery. The listener is notified
        // before onSessionLost, because doAutomatedLogin(null) may replace it with null.
        if (isUserLoggedIn && !dto.isLoggedIn()) {
            isUserLoggedIn = false;
            notifyCallbackListener(Operation.CheckProfile, responseObtained, isSuccesful);
            onSessionLost();
            return;
        } else {
            // In every other case the flag simply copies the server value; for example, false then
            // true marks the user as logged in.
            isUserLoggedIn = dto.isLoggedIn();
        }
        notifyCallbackListener(Operation.CheckProfile, responseObtained, isSuccesful);
    }

    /**
     * Check-profile replies go to the shared handler marked as successful. Logout replies call
     * grupoControl; the other operations only read their name.
     */
    @Override
    public void onSuccessResponse(Operation operation, AtgAdapterDto responseDto) {
        if (Operation.CheckProfile == operation) {
            onCheckProfileResponseObtained(responseDto, true);
        } else if (Operation.Logout == operation) {
            grupoControl.logoutForVerification();
        } else {
            final String operationName = operation.name();
        }
    }

    /**
     * Same routing as onSuccessResponse, except that check-profile replies are marked as failed.
     */
    @Override
    public void onErrorResponse(Operation operation, AtgAdapterDto error) {
        if (Operation.CheckProfile == operation) {
            onCheckProfileResponseObtained(error, false);
        } else if (Operation.Logout == operation) {
            grupoControl.logoutForVerification();
        } else {
            final String operationName = operation.name();
        }
    }

    /**
     * Calls the listener at most once, then clears it, so a later poll reply does not reach a
     * stale caller.
     */
    private void notifyCallbackListener(@NonNull Operation operation, @NonNull AtgAdapterDto responseDto, boolean isSuccesful) {
        if (callbackListener == null) {
            return;
        } else if (isSuccesful) {
            callbackListener.onSuccessResponse(operation, responseDto);
        } else {
            callbackListener.onErrorResponse(operation, responseDto);
        }
        callbackListener = null;
    }


    /**
     * Cancels the task, and purge then removes cancelled tasks from the timer queue. Setting the
     * field to null lets startSessionTimer know nothing is scheduled.
     */
    private static void stopSessionTimer() {
        if (sessionRefreshTask != null) {
            sessionRefreshTask.cancel();
            sessionRefreshTimer.purge();
            sessionRefreshTask = null;
        }
    }

    /**
     * Any existing task is cancelled first, so only one poll is ever scheduled.
     */
    private static void startSessionTimer() {
        if (sessionRefreshTask != null) {
            stopSessionTimer();
        }
        sessionRefreshTask = new SessionRefreshTask();
        // 9 * 60 * 1000 = 540,000 ms: the first check runs nine minutes after start and then every
        // nine minutes at a fixed rate.
        sessionRefreshTimer.scheduleAtFixedRate(sessionRefreshTask, 9 * 60 * 1000, 9 * 60 * 1000);
    }

    /**
     * Runs on the timer thread. It passes the singleton as the listener, so each reply comes back
     * through onSuccessResponse or onErrorResponse.
     */
    private static class SessionRefreshTask extends TimerTask {
        @Override
        public void run() {
            WebServicesManager.getInstance().requestCheckprofileService(SessionManager.getInstance());
        }
    }

}
