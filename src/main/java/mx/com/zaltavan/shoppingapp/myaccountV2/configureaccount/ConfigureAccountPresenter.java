/*
 * Presenter for the account settings screen that requests a logout. On a status code 0 answer it
 * tears down session state: the push token, local user data, cart and custom products, selected
 * stores, the Facebook login, topic subscriptions and, when an account exists, the Auth0 session.
 * Any other status shows the server's error description through the view, while transport errors
 * only hide the progress dialog. It implements the Auth0 callback interface so it can act as the
 * logout listener.
 */
package mx.com.zaltavan.shoppingapp.myaccountV2.configureaccount;

import com.auth0.android.result.Credentials;
import com.facebook.login.LoginManager;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.auth0.AuthListenerException;
import mx.com.zaltavan.shoppingapp.auth0.IAuth0Authenticate;
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.ShoppingBagManager;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.firebase.FcmTokenManager;
import mx.com.zaltavan.shoppingapp.common.firebase.TopicsFirebase;
import mx.com.zaltavan.shoppingapp.common.managers.SessionManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.myaccount.login.managers.LiverpoolLoginManager;

public class ConfigureAccountPresenter extends BasePresenter<IConfigureAccountView>
        implements IAuth0Authenticate {
    BaseFragment.FragmentInteractionListener interactionListener;
    public ConfigureAccountPresenter(IConfigureAccountView view, BaseFragment.FragmentInteractionListener interactionListener) {
        super(view);

        this.interactionListener = interactionListener;
    }

    /**
     * Shows the dialog before the request; both response handlers hide it.
     */
    public void closeSession() {
        getView().showProgressDialog(null);
        WebServicesManager.getInstance().requestLogoutService(this);
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        super.onSuccessResponse(operation, dto);
        getView().hideProgressDialog();

        if (operation == AtgAdapterClient.Operation.Logout) {
            if (dto.getStatus().getStatusCode() == 0) {
                FcmTokenManager.unregisterToken(true);
                SessionManager.getInstance().deleteUserLocalData();
                AppContext.getInstance().setUserFirstName("");
                AppContext.getInstance().setEmail("");
                interactionListener.bagAnimationUpdate();
                AppContext.getInstance().deleteCustomProducts();
                AppContext.getInstance().setLoggedIn(false);
                ShoppingBagManager.getInstance().validateUserSession();
                SelectedStore.getInstance().Clear();
                getView().showGuest();
                LoginManager.getInstance().logOut();
                TopicsFirebase.unsubscribeToAllTopics();
                // The store IDs are blanked separately from Clear(). The cart-header refresh that
                // follows casts the current activity to MainActivity and throws ClassCastException
                // if another activity is in front.
                SelectedStore.getInstance().idNearbyStore = "";
                SelectedStore.getInstance().idFavoriteStore = "";
                ((MainActivity)AppContext.getInstance().getCurrentActivity()).getCartHeaderDetailsWS(Boolean.FALSE);
                // The Auth0 logout runs only when an account is present, with this presenter as
                // listener. Local cleanup is already done by then, so a caught
                // AuthListenerException only prints its trace and the app stays logged out
                // locally.
                if(LiverpoolLoginManager.INSTANCE.initAuth0().getAccount() != null) {
                    try {
                        LiverpoolLoginManager.INSTANCE.initAuth0().setSchema(AppContext.getInstance().getContext().getString(R.string.auth0_scheme)).setListener(this).logout();
                    } catch (AuthListenerException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                getView().showErrorAlert(dto.getStatus().getErrorDescription());
            }
        }
    }

    /**
     * Only hides the dialog; unlike a nonzero status, a transport failure shows no alert.
     */
    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        super.onErrorResponse(operation, dto);
        getView().hideProgressDialog();
    }

    @Override
    public void OnAlertAuth0(String message) {

    }

    @Override
    public void OnErrorAuth0(String error) {

    }

    @Override
    public void OnSuccessLoginAuth0(Credentials credentials) {

    }

    @Override
    public void OnSuccessLogoutAuth0() {

    }
}
