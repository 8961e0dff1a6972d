package mx.com.zaltavan.shoppingapp.common.base;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.managers.LogicViewsManager;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.common.managers.webservice.ServiceData;
import mx.com.zaltavan.shoppingapp.splash.SplashActivity;

/**
 * Base for controllers that call the ATG adapter. It clears the progress dialog on every response
 * and routes errors to the current activity.
 */
public abstract class BaseController extends LogicViewsManager implements AtgAdapterClientController.AtgAdapterClientListener {

    /**
     * Interface that define methods to receive updates from controllers.
     */
    public interface ControllerUpdatesListener {
        /**
         * Notification method all controllers should use to notify there is new information available.
         *
         * @param identifier Data identifier.
         * @param data       Data object notified.
         */
        void onControllerUpdateNotification(@NonNull String identifier, @Nullable Object data);
    }

    /**
     * Listener of updates notifications and information.
     */
    protected ControllerUpdatesListener controllerUpdatesListener;

    /**
     * Subclasses overriding this should call super so the progress dialog is still removed.
     */
    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto adapterDto) {
        // We erase the progress dialog.
        ScreenManager.getInstance().deleteProgressDialog();
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto adapterDto) {
        Log.e("BaseController2", "Got an error response from operation: " + operation);
        // No connection sends the user back to the splash screen and finishes the current
        // activity. The progress dialog is removed before the activity finishes.
        if (adapterDto.getStatus().getStatusCode() == AtgAdapterDto.SupportedStatus.NoConnection.getStatusCode()){
            ScreenManager.getInstance().deleteProgressDialog();
            Intent miIntent = new Intent(AppContext.getInstance().getCurrentActivity(), SplashActivity.class);
            AppContext.getInstance().getCurrentActivity().startActivity(miIntent);
            AppContext.getInstance().getCurrentActivity().finish();
            return;
        }

        if(operation != null) {
            if(operation != AtgAdapterClient.Operation.GetUserEvents){
                // No alert is shown for GetUserEvents, PostSearchUserGifttable, or a description
                // exactly equal to "User not found". The empty title is non-null, so showAlert
                // keeps it rather than using the default error title.
                if ((!operation.equals(AtgAdapterClient.Operation.PostSearchUserGifttable)) && !adapterDto.getStatus().getErrorDescription().equals("User not found"))
                    AppContext.getInstance().getCurrentActivity().showAlert(true, "", adapterDto.getStatus().getErrorDescription());
            }
        }

        // We erase the progress dialog.
        ScreenManager.getInstance().deleteProgressDialog();
    }

    /**
     * Sets the class that will listen for controllers updates.
     *
     * @param controllerUpdatesListener Updates listener.
     */
    public void setControllerUpdatesListener(ControllerUpdatesListener controllerUpdatesListener) {
        this.controllerUpdatesListener = controllerUpdatesListener;
    }

    /*
    Webservices manager instance getter
     */
    public ServiceData getWebServicesManager() {
        // Always the shared singleton, never a per-controller instance.
        return WebServicesManager.getInstance();
    }

}
