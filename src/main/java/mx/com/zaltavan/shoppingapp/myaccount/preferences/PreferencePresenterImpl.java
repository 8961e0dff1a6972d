/*
 * Drives the preferences screen. Each request shows a progress dialog on the view and goes through
 * WebServicesManager with this presenter as the callback, which answers through onSuccessResponse
 * or onErrorResponse. Successful responses are dispatched by operation to load the preferences,
 * report an update or show store details, and the progress dialog is hidden after the dispatch.
 * onDestroy or onDetach may clear the view reference, so every view call is null-checked.
 */
package mx.com.zaltavan.shoppingapp.myaccount.preferences;

import android.content.Context;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.preferences.NotificationPreferencesDto;
import mx.com.zaltavan.atgadapterclient.dto.account.preferences.Preference;
import mx.com.zaltavan.atgadapterclient.dto.common.StoreDetailsDto;
import mx.com.zaltavan.shoppingapp.common.base.BasePresenter;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.common.managers.webservice.ServiceData;

import org.apache.commons.lang3.BooleanUtils;

public class PreferencePresenterImpl extends BasePresenter<PreferenceView>
        implements PreferencePresenter {

    /**
     * Shared service instance; onDetach sets it to null, so requests must be made before detach.
     */
    public ServiceData webServicesManager = WebServicesManager.getInstance();

    public PreferencePresenterImpl(PreferenceView view, Context context) {
        super(view);
    }

    @Override
    public void savePreferences(List<String> preferences, boolean cartAbandoned) {
        if (this.view != null) {
            this.view.showProgressDialog(null);
        }
        // The flag travels as the string "true" or "false".
        String notifyByEmailSwitch = String.valueOf(cartAbandoned);
        //presetid should always has a value
        if (preferences.size() == 0) {
            preferences.add("0");
        }
        this.webServicesManager.requestUpdatePreferences(this, preferences, notifyByEmailSwitch);
    }

    @Override
    public void getPreferences() {
        if (this.view != null) {
            this.view.showProgressDialog(null);
        }
        this.webServicesManager.requestGetPreferences(this);
    }

    @Override
    public void getVersion() {
        if (this.view != null) {
            this.view.showProgressDialog(null);
        }
        this.webServicesManager.requestShowVersion(this);
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto result) {
        // Any other operation is ignored apart from hiding the progress dialog below.
        switch (operation) {
            case GetPreferences:
                this.loadPreferences(result);
                break;
            case UpdatePreferences:
                this.updatePreferences(result.isSuccessful(), result.getStatus().getErrorDescription());
                break;
            case GetStoreDetails:
                this.onStoreDetailsObtained(result);
                break;
        }
        if (this.view != null) {
            this.view.hideProgressDialog();
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto errorResult) {
        // Any failed operation, including the version request, shows the error alert, and on the
        // fragment that alert also pops the screen.
        if (this.view != null) {
            this.view.hideProgressDialog();
            this.view.showErrorAlert(errorResult.getStatus().getErrorDescription());
        }
    }

    private void loadPreferences(AtgAdapterDto atgAdapterDto) {
        // 1. Preparamos los objetos necesarios
        if (atgAdapterDto.isSuccessful()) {
            // A successful GetPreferences result is cast to NotificationPreferencesDto; the flag
            // is turned into a primitive boolean by BooleanUtils.toBoolean before the list and the
            // switch go to the view.
            NotificationPreferencesDto result = (NotificationPreferencesDto) atgAdapterDto;
            List<Preference> preferences = result.getPreferences();
            boolean cartAbandoned = BooleanUtils.toBoolean(result.getNotifyAbandonedProducts());

            // 2. Desplegamos la información en la pantalla si es necesario
            if (this.view != null) {
                this.view.showPreferences(preferences);
                this.view.checkSwitchCartAbandoned(cartAbandoned);
            }
        } else {
            //Show the error returned by the service
            String errorDescription = atgAdapterDto.getStatus().getErrorDescription();
            if (this.view != null) {
                this.view.showErrorAlert(errorDescription);
            }
        }
    }

    /**
     * Receives the success flag and the error text that onSuccessResponse already read from the
     * response.
     */
    private void updatePreferences(boolean isUpdated, String errorMessage) {
        // 1. Preparamos los objetos necesarios
        if (isUpdated) {
            // 2. Desplegamos el mensaje
            if (this.view != null) {
                this.view.showUpdateAlert();
            }
        } else {
            if (this.view != null) {
                this.view.showErrorAlert(errorMessage);
            }
        }
    }

    private void onStoreDetailsObtained(AtgAdapterDto result) {
        // Only a successful result reaches the alert, with the server name as its message; a
        // failed one shows nothing, and onSuccessResponse still hides the progress dialog.
        if (result.isSuccessful()) {
            StoreDetailsDto resultDto = (StoreDetailsDto) result;
            String appVersion = "5.12.1";
            String server = resultDto.getServer();
            if (view != null) {
                this.view.showStoreDetailAlert(appVersion, server);
            }
        }
    }

    @Override
    public void onDetach() {
        // After this, view calls are skipped and further requests can no longer reach the service
        // manager.
        webServicesManager = null;
        view = null;
    }
}
