/*
 * Base presenter that holds a typed view and answers adapter-client callbacks with default
 * handling. A success only hides the view's progress dialog. An error shows the response's error
 * description as an alert on the current activity, then hides the dialog. Subclasses can override
 * either callback, and they get the shared tracking and web-service singletons through the
 * protected accessors.
 */
package mx.com.zaltavan.shoppingapp.common.base;

import java.util.Objects;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.managers.LogicViewsManager;
import mx.com.zaltavan.shoppingapp.common.managers.TrackingManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.common.managers.webservice.ServiceData;
import mx.com.zaltavan.shoppingapp.common.managers.webservice.ServiceDataCredit;

public abstract class BasePresenter<View extends IView> extends LogicViewsManager implements AtgAdapterClientController.AtgAdapterClientListener {
    private final static String LOG_TAG = BasePresenter.class.getSimpleName();

    /**
     * Set only by the one-argument constructor and left null by the no-argument one, which is why
     * both callbacks check it before hiding the dialog.
     */
    public View view;

    public BasePresenter() {
        // Make supper when extend this Class
    }

    public BasePresenter(View view) {
        this.view = view;
    }

    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        Objects.toString(operation);
        if (view != null) {
            view.hideProgressDialog();
        }
    }

    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        Objects.toString(operation);
        // The alert goes to the current activity rather than to view, so it appears even when view
        // is null.
        AppContext.getInstance().getCurrentActivity().showErrorAlertNotification(response.getStatus().getErrorDescription());
        if (view != null) {
            view.hideProgressDialog();
        }
    }

    public View getView() {
        return view;
    }

    protected TrackingManager getTrackingManager() {
        return TrackingManager.getInstance();
    }
    /**
     * Both accessors hand out WebServicesManager singletons, each typed by the interface its
     * callers use.
     */
    protected ServiceData getWebServiceManager() {return WebServicesManager.getInstance();}
    protected ServiceDataCredit getWebServiceManagerMw() {return WebServicesManager.getInstanceCredit2();}
}
