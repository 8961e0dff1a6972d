/*
 * Supports the third step of adding a gift registry: getAddress shows a loading dialog and
 * requests the user's delivery addresses for the registry with this controller as the callback,
 * and showCelebrates lets the user pick an event type for one address. Network results reach
 * dataLoadListener after the base callbacks run, as a DTO on success or null on error. A picked
 * value is stored on the given address before the listener hears of it, together with the view
 * passed in.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.controller;

import android.view.View;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.account.address.DeliveryAddress;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseController;
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;

public class GiftRegistryStep3Controller extends BaseController {

    /**
     * Becomes true on the first reply of either kind and stays true afterwards.
     */
    private boolean backgroundWorkFinished = false;

    /**
     * Listener to notify controller when the data has been loaded
     */
    public DataLoadListener dataLoadListener;

    /**
     * GiftRegistryStep3Controller constructor
     */
    public GiftRegistryStep3Controller() {
    }

    /**
     * Send request to web services
     */
    public void getAddress() {
        ScreenManager
            .getInstance()
            .showProgressDialog(AppContext.getInstance().getContext().getString(R.string.loading), R.id.fragment_container);

        WebServicesManager.getInstance().requestGetDeliveryAddressesGR(this);
    }

    /**
     * Event triggered when both background work and main thread work has finished
     */
    private void onDataLoadWorkFinished(AtgAdapterDto  response, AtgAdapterClient.Operation operation) {
        // Without a listener nothing is reported; the caller has already set the flag, so on
        // success the DTO is forwarded.
        if (dataLoadListener == null) {
            return;
        }
        if (!backgroundWorkFinished) {
            dataLoadListener.onDataLoadFinished(null, operation);
        } else {
            dataLoadListener.onDataLoadFinished(response, operation);
        }
    }

    /**
     * Declare the method to return response
     */
    @Override
    public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto  response) {
        super.onSuccessResponse(operation, response);
        backgroundWorkFinished = true;
        this.onDataLoadWorkFinished(response, operation);
    }

    /**
     * Declare the method to return response in error cases
     */
    @Override
    public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto response) {
        super.onErrorResponse(operation, response);
        backgroundWorkFinished = true;
        this.onDataLoadWorkFinished(null, operation);
    }

    /**
     * Show picker dialog
     * @param item item
     * @param eventTypes names of events
     * @param view View
     */
    public void showCelebrates(final DeliveryAddress item, final String[] eventTypes, final View view) {
        Utilities utilities = new Utilities();
        utilities.setOnClickListener(new Utilities.OnClickListener() {
            @Override
            public void onLoadFinished(String value, int index) {
                // Written to the address first, so the listener can read the new name from the
                // same object; dataLoadListener must be set before a choice is made.
                item.setCelebrateName(value);
                dataLoadListener.onEventTypeSelected(value, view);
            }
        });
        // Uses the application context, not an activity, both to build the dialog and to read its
        // title.
        utilities.makeDialogPicker(AppContext.getInstance().getContext(), "", 0, eventTypes, AppContext.getInstance().getContext().getResources().getString(R.string.gift_registry_select_option));
    }

    public interface DataLoadListener {
        void onDataLoadFinished(AtgAdapterDto response, AtgAdapterClient.Operation operation);
        void onEventTypeSelected(String eventTypeName, View view);
    }

}
