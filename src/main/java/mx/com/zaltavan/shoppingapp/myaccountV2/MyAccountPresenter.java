/*
 * Presenter for the account screen that starts a logout and handles its answer, as well as the
 * answer to a profile request. Both requests report back through onSuccessResponse or
 * onErrorResponse, and each hides the progress dialog first, which matches the dialog shown by
 * closeSession. A logout with status code 0 clears the user's session state and switches the view
 * to guest; any other code shows the server's error text.
 */
package mx.com.zaltavan.shoppingapp.myaccountV2;

import android.text.TextUtils;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.profilesummary.ProfileDto;
import mx.com.zaltavan.shoppingapp.checkout.step0.controller.ShoppingBagManager;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.SelectedStore;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.firebase.FcmTokenManager;
import mx.com.zaltavan.shoppingapp.common.firebase.TopicsFirebase;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class MyAccountPresenter extends BasePresenter<IMyAccountView> {
    BaseFragment.FragmentInteractionListener interactionListener;
    public MyAccountPresenter(IMyAccountView view, BaseFragment.FragmentInteractionListener interactionListener) {
        super(view);
        this.interactionListener = interactionListener;
    }

    public void closeSession() {
        getView().showProgressDialog(null);
        WebServicesManager.getInstance().requestLogoutService(this);
    }

    /**
     * Status code 0 counts as success for both operations; a profile failure goes through
     * handledProfile(null), which shows nothing.
     */
    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        super.onSuccessResponse(operation, dto);
        getView().hideProgressDialog();

        if (operation == AtgAdapterClient.Operation.Logout) {
            if (dto.getStatus().getStatusCode() == 0) {
                FcmTokenManager.unregisterToken(true);
                AppContext.getInstance().setUserFirstName("");
                AppContext.getInstance().setEmail("");
                interactionListener.bagAnimationUpdate();
                AppContext.getInstance().deleteCustomProducts();
                AppContext.getInstance().setLoggedIn(false);
                AppContext.getInstance().setIsAntiFraudModalCalled(false);
                ShoppingBagManager.getInstance().validateUserSession();
                getView().showGuest();
                SelectedStore.getInstance().Clear();
                TopicsFirebase.unsubscribeToAllTopics();
                AppContext.getInstance().setHasStore(Boolean.FALSE);
             } else {
                getView().showErrorAlert(dto.getStatus().getErrorDescription());
            }
        } else if (operation == AtgAdapterClient.Operation.GetProfile) {
            if (dto.getStatus().getStatusCode() == 0) {
                handledProfile((ProfileDto) dto);
            } else {
                handledProfile(null);
            }
        }
    }

    /**
     * A network or service failure on a profile request takes the same null path as a nonzero
     * status, so the view gets no wallet callback.
     */
    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
        super.onErrorResponse(operation, dto);
        getView().hideProgressDialog();
        if (operation == AtgAdapterClient.Operation.GetProfile) {
            handledProfile(null);
        }
    }

    /**
     * Passes the account number to walletResponse, or an empty string when it is null or empty, so
     * the view never receives null from here. For example, a null getMonederoAccNumber() sends
     * walletResponse(""), and a null dto sends nothing.
     */
    private void handledProfile(ProfileDto dto){
        if (dto != null) {
            getView().walletResponse(!TextUtils.isEmpty(dto.getMonederoAccNumber()) ? dto.getMonederoAccNumber() : "");
        }
    }
}
