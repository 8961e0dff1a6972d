/*
 * Drives account linking with Auth0. initLinkingProcess configures the shared login manager and
 * logs out for linking; initLoginAuth0 configures it the same way and starts the linking login.
 * When that login succeeds, the new access token becomes the primary account and the stored one
 * the secondary, and both go to the linking service. A successful link triggers a fresh login with
 * the primary token, whose response is saved into the session and app context before moving to the
 * home tab. primaryAccount carries the token from the login callback to that later response.
 */
package mx.com.zaltavan.shoppingapp.auth0;

import android.text.TextUtils;

import com.talmetec.liverpoolanalytics.LiverpoolAnalytics;
import com.auth0.android.result.Credentials;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.login.LoginDto;
import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.GetUserEventsDto;
import mx.com.zaltavan.atgadapterclient.params.account.LinkingAccountsParams;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.SessionManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.MyWallet;
import mx.com.zaltavan.shoppingapp.myaccount.login.managers.LiverpoolLoginManager;
import mx.com.zaltavan.shoppingapp.myaccount.login.model.LoginModel;
import mx.com.zaltavan.shoppingapp.utils.BundleUtil;

public class LinkingAccountsPresenter extends BasePresenter<ILinkingAccountsView> implements IAuth0Authenticate {

    /**
     * Set in OnSuccessLoginAuth0 and read again when the link succeeds, so the follow-up login
     * uses the same token; empty until then.
     */
    public String primaryAccount = "";
    BaseFragment.FragmentInteractionListener interaction;

    public LinkingAccountsPresenter(ILinkingAccountsView ILinkingAccountsView, BaseFragment.FragmentInteractionListener interaction) {
        super(ILinkingAccountsView);
        this.interaction = interaction;
    }


    /**
     * Same builder chain as initLoginAuth0 except the final call; registering this presenter as
     * listener makes the Auth0 results arrive in the callback methods below.
     */
    public void initLinkingProcess()  {
        try {
                LiverpoolLoginManager.INSTANCE
                        .setSchema(Utilities.getString(R.string.auth0_scheme))
                        .setScope(Utilities.getString(R.string.auth0_scope))
                        .setAudience(Utilities.getString(R.string.auth0_audience))
                        .setListener(this)
                        .initAuth0()
                        .linkingLogout();

        } catch (AuthListenerException e) {
            e.printStackTrace();
        }
    }

    public void initLoginAuth0()  {
        try {
                LiverpoolLoginManager.INSTANCE
                        .setSchema(Utilities.getString(R.string.auth0_scheme))
                        .setScope(Utilities.getString(R.string.auth0_scope))
                        .setAudience(Utilities.getString(R.string.auth0_audience))
                        .setListener(this)
                        .initAuth0()
                        .linkingLogin();

        } catch (AuthListenerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Auth0 alerts, logout success and Auth0 errors are ignored, so the screen shows nothing for
     * them.
     */
    @Override
    public void OnAlertAuth0(String message) {
    }

    @Override
    public void OnSuccessLoginAuth0(Credentials credentials) {
        // The token already stored from the current session becomes the secondary account, and the
        // one just returned by this login becomes the primary.
        String secondaryAccount = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.Auth0AccessToken);
        primaryAccount = credentials.getAccessToken();

        LinkingAccountsParams params = new LinkingAccountsParams();
        params.setPrimaryTokenAccount(primaryAccount);
        params.setSecondaryTokenAccount(secondaryAccount);


        // The progress dialog stays up until onSuccessResponse or onErrorResponse hides it.
        this.view.showProgressDialog(null);
        WebServicesManager.getInstance().requestLinkingTwoAccounts(this,params);


    }

    @Override
    public void OnSuccessLogoutAuth0() {
    }

    @Override
    public void OnErrorAuth0(String message) {

    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation requestType, AtgAdapterDto result) {
        switch (requestType) {

            // LoginV5 has no break and falls through, so both login operations save their result
            // the same way.
            case LoginV5:

            case LoginWithtToken:

                saveAllData(result);
                view.hideProgressDialog();
                break;
            case LinkingTwoAccounts:

                // On success the primary token logs in again, through LoginV5 when Firebase
                // enables cookie restore and through the token login service otherwise; either
                // answer returns to the login cases above.
                if (result.isSuccessful()) {
                    if (FirebaseManager.getInstance().isCookiesRestoreEnabled()) {
                        WebServicesManager.getInstance().requestLoginV5(LinkingAccountsPresenter.this, primaryAccount, false);
                    } else WebServicesManager.getInstance().requestLoginWithTokenService(LinkingAccountsPresenter.this, primaryAccount, false);
                } else {
                    // An unsuccessful result only closes the progress dialog, with no alert.
                    view.hideProgressDialog();
                }
                break;
        }
    }

    public void saveAllData(AtgAdapterDto result){


        // Expects a LoginDto; the two login cases in onSuccessResponse call this with their
        // result.
        LoginDto loginDto = (LoginDto) result;
        view.showDoneAlert(loginDto.getFirstName());


        BundleUtil.GenericDataBundle bundle = new BundleUtil.GenericDataBundle();
        // The analytics event category is the stored social media name of the login.
        bundle.setEventCategory(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.SocialMediaName));
        bundle.setEventAction(Utilities.getString(R.string.linking_action_name));
        bundle.setEventLabel(Utilities.getString(R.string.linking_text_process));
        bundle.setSeccion("Ecommerce");
        LiverpoolAnalytics.publish(Utilities.getString(R.string.linking_event), BundleUtil.getInstance().getGENERIC_FLAG(bundle), AppContext.getInstance().getContext());


        AppContext.getInstance().setUserFirstName(loginDto.getFirstName());
        AppContext.getInstance().setEmail(loginDto.getEmailId());
        AppContext.getInstance().setUserCustomerName(loginDto.getFirstName() + " " + loginDto.getLastName());
        AppContext.getInstance().setLoggedIn(true);
        // Stored credit data is cleared before the new user's local session is saved.
        SessionManager.getInstance().deleteDataCredit();
        LoginModel loginModel = new LoginModel();
        loginModel.setUsername(loginDto.getEmailId());
        loginModel.setToken(loginDto.getToken());
        SessionManager.getInstance().saveUserLocalData(loginModel, loginDto, "");

        GetUserEventsDto getEvents_AtgAdapterDto = new GetUserEventsDto();
        getEvents_AtgAdapterDto.setEventList(loginDto.getEventDetails());
        // The event count comes from the list's size, e.g. three event details give a total of
        // three.
        getEvents_AtgAdapterDto.setTotalEvents(loginDto.getEventDetails().size());
        AppContext.setUserEvents(getEvents_AtgAdapterDto);
        // A null or empty token is passed to Firebase as an empty string.
        FirebaseManager.getInstance().signIn(!TextUtils.isEmpty(loginDto.getToken()) ? loginDto.getToken() : "", null, false);
        MyWallet wallet = new MyWallet();

        ScreenManager.getInstance().forceGoToTabHome();
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation requestType, AtgAdapterDto changeResponse) {
        // Every failed request shows the service's error description and closes the progress
        // dialog.
        view.showErrorAlert(changeResponse.getStatus().getErrorDescription());
        view.hideProgressDialog();
    }
}
